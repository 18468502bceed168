/*
 * Shows one centred line of tip text with an icon on its left; the text is set at construction and
 * can be replaced later through setNewValue.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;

/**
 * List header of the window page telling how many interaction messages are unread.
 */
public class LayoutWindowMessage extends FrameLayout {
    private final TextView mTip;

    /**
     * There is no AttributeSet constructor, so this view is created in code and cannot be inflated
     * from XML.
     */
    public LayoutWindowMessage(Context context, String tip) {
        super(context);
        int pad = getResources().getDimensionPixelSize(R.dimen.sw_10dp);
        mTip = new TextView(context);
        mTip.setGravity(Gravity.CENTER_VERTICAL);
        mTip.setPadding(pad, pad, pad, pad);
        // The same padding also separates the icon from the text.
        mTip.setCompoundDrawablePadding(pad);
        mTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_window_message, 0, 0, 0);
        mTip.setTextColor(ContextCompat.getColor(context, R.color.color_3d5cff));
        addView(mTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setNewValue(tip);
    }

    public void setNewValue(String tip) {
        mTip.setText(tip);
    }
}
