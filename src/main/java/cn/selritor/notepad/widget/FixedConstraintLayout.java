/*
 * Overrides measuring so the height is forced to exactly width * 9 / 16, whatever height the
 * parent offers.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Video container whose height is fixed to 9/16 of its width.
 */
public class FixedConstraintLayout extends ConstraintLayout {

    public FixedConstraintLayout(Context context) {
        super(context);
    }

    public FixedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken even from an UNSPECIFIED spec, and integer division rounds down: a
        // width of 1080 gives a height of 607.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
    }
}
