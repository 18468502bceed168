/*
 * Keeps a boolean checked flag and adds state_checked to the drawable state while it is set, so
 * state-list backgrounds repaint when it changes.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout with a checked state; children with duplicateParentState follow it too.
 */
public class CheckableConstraintLayout extends ConstraintLayout implements Checkable {
    /**
     * A shared one-entry state set, merged in only while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean mChecked;

    public CheckableConstraintLayout(Context context) {
        this(context, null);
    }

    public CheckableConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // do no work.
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
        // Asks the parent for one extra free slot, which gives mergeDrawableStates room to add
        // state_checked after the inherited states.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
