/*
 * Builds its whole layout in code: a weighted EditText and a send label share one row, and the
 * window is pinned to the bottom at full width. The click handler reads the field at click time
 * and hands the result to whichever listener is set then. The listener can therefore be attached
 * after construction, and taps before that do nothing.
 */
package cn.selritor.notepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;

/**
 * Comment input docked at the bottom with the keyboard open. Send passes the trimmed text to the
 * listener and leaves the dialog open; the caller dismisses it once the comment is saved.
 */
public class InputTextMsgDialog extends Dialog {
    private OnTextSendListener mListener;

    public InputTextMsgDialog(Context context, int theme, String hint) {
        super(context, theme);
        // 12dp in pixels, reused for the row padding and the send label padding.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setMaxLines(4);
        // Width 0 with weight 1 lets the field take all the space the send label leaves.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(16);
        send.setPadding(pad, pad, pad, pad);
        send.setTextColor(context.getResources().getColor(R.color.color_3d5cff));
        send.setOnClickListener(v -> {
            if (mListener != null) {
                // The text may be empty after trimming but is never null, and the field is not
                // cleared here.
                mListener.onTextSend(input.getText().toString().trim());
            }
        });
        root.addView(send);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Always-visible opens the keyboard together with the dialog, and adjust-resize keeps
            // the row above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Focus goes to the field so typing lands there at once.
        input.requestFocus();
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mListener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
