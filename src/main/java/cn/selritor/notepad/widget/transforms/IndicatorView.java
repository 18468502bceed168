/*
 * Draws one rounded shape per page in a single row, sized from a unit of 4dp. The banner reports
 * the page count and each selected page. It places the view by the layout params this class
 * returns. The measured width follows the page count and style, so a count change asks for a new
 * layout.
 */
package cn.selritor.notepad.widget.transforms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Page indicator drawn at the bottom centre of a banner. Style 0 draws dots, 1 short bars, 2 dots
 * whose selected one stretches into a rounded bar.
 */
public class IndicatorView extends View implements Indicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mUnit;
    private int mStyle, mCount, mPosition;

    public IndicatorView(Context context) {
        super(context);
        // Every size below is a multiple of this 4dp unit. At density 2 the unit is 8px, so a dot
        // is 16px tall.
        mUnit = 4 * getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorStyle(int style) {
        mStyle = style;
        invalidate();
        return this;
    }

    @Override
    public void initIndicatorCount(int count) {
        mCount = count;
        mPosition = 0;
        // With zero or one page the indicator is hidden, and the width is re-measured because it
        // depends on the count.
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when the count is 0, which also avoids a modulo by zero. The modulo maps a
        // looping banner's large positions back to a page; with 3 pages, position 7 selects page
        // 1.
        if (mCount == 0) return;
        mPosition = position % mCount;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RelativeLayout.LayoutParams getParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Sits 3 units, that is 12dp, above the banner's bottom edge.
        lp.bottomMargin = (int) (mUnit * 3);
        return lp;
    }

    /** Width of one slot: a mark of 2 units (4 for bars) plus a gap of 2. */
    private float slot() {
        return mUnit * (mStyle == 1 ? 6 : 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Style 2 reserves 2 more units for the stretched selected dot. At density 2 with style 0
        // and 3 pages this gives 96 by 16 px.
        float extra = mStyle == 2 ? mUnit * 2 : 0;
        setMeasuredDimension((int) (slot() * mCount + extra), (int) (mUnit * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius equals half the height, so dots come out round and bars get fully
        // rounded ends.
        float h = mUnit * 2, r = mUnit;
        float mark = mStyle == 1 ? mUnit * 4 : h;
        float x = 0;
        for (int i = 0; i < mCount; i++) {
            boolean selected = i == mPosition;
            float w = mark + (mStyle == 2 && selected ? mUnit * 2 : 0);
            mPaint.setColor(selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawRoundRect(x, 0, x + w, h, r, r, mPaint);
            // Moves on by the drawn width plus a fixed 2-unit gap. The stretched dot in style 2
            // shifts the rest right by 2 units, which the extra measured width covers.
            x += w + (slot() - mark);
        }
    }
}
