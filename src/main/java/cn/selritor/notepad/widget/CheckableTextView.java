/*
 * Holds a checked flag that only setChecked or toggle changes. It feeds state_checked into the
 * drawable state so selectors for background and text colour react to it.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a checked state for state_checked selectors. Taps do not toggle it; callers set
 * the state.
 */
public class CheckableTextView extends AppCompatTextView implements Checkable {
    /**
     * A one-entry state set, merged only while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean mChecked;

    public CheckableTextView(Context context) {
        this(context, null);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle as the default style attribute, as a plain TextView
        // does.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skips the refresh when the value is unchanged.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one slot beyond what the parent needs so state_checked can be merged into the
        // array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
