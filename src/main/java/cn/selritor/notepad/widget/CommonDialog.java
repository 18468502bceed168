/*
 * Builds its whole layout in code: a vertical LinearLayout holding the bold title, the message and
 * a right-aligned row with cancel then submit, all sized in dp converted with the display density.
 * Both buttons read the single listener at click time, so setData and setOnMenuClickListener work
 * before or after show().
 */
package cn.selritor.notepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;

/**
 * Confirmation dialog with a title, a message, cancel and submit. The buttons only notify the
 * listener (cancel without a listener dismisses); the caller decides when to dismiss.
 */
public class CommonDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    /**
     * Null until set. When it is null, cancel dismisses and submit does nothing.
     */
    private OnMenuClickListener mListener;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_center);
        // The sides and top get 24 dp of padding, and the bottom gets 8 dp, since the buttons' own
        // padding adds more space there.
        int pad = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mTitle);
        mMessage = new TextView(context);
        mMessage.setTextSize(15);
        mMessage.setPadding(0, dp(12), 0, dp(12));
        root.addView(mMessage);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, R.string.cancel);
        // With a listener set, cancel leaves the dialog open; the listener has to dismiss it.
        cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancelClicked();
            } else {
                dismiss();
            }
        });
        TextView submit = button(context, R.string.sure);
        // Submit with no listener does nothing and the dialog stays open.
        submit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSubmitClicked();
            }
        });
        buttons.addView(cancel);
        buttons.addView(submit);
        root.addView(buttons);
        // The content asks for 400 dp of width and wraps its height.
        setContentView(root, new ViewGroup.LayoutParams(dp(400), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        view.setTextColor(context.getResources().getColor(R.color.color_3d5cff));
        return view;
    }

    /**
     * Converts dp to pixels with rounding: 24 dp at density 2.75 gives 66.
     */
    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    public void setData(String title, String message) {
        mTitle.setText(title);
        mMessage.setText(message);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public interface OnMenuClickListener {
        void onSubmitClicked();

        void onCancelClicked();
    }
}
