// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** A month grid of 6 weeks x 7 days; subclasses draw each cell through the three hooks. */
public abstract class MonthView extends BaseView {
    protected int mLineCount = 6;

    public MonthView(Context context) {
        super(context);
    }

    void setup(int year, int month, Calendar selected, java.util.Map<String, Calendar> schemes) {
        mSelected = selected;
        fill(year, month, 1, mLineCount * 7, month, schemes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // This stub derives the row height from the width, three quarters of a cell's width per
        // row, whereas the library takes it from its calendar height attribute.
        int height = width / 7 * 3 / 4 * mLineCount;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) height = MeasureSpec.getSize(heightMeasureSpec);
        else if (mode == MeasureSpec.AT_MOST) height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) return;
        measureCells(getWidth(), getHeight(), mLineCount);
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            boolean isSelected = calendar.equals(mSelected);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                // The library sets its scheme paint to the day's scheme colour, or the theme
                // colour when that is 0, before this call; this stub makes no such step.
                if (drawScheme) onDrawScheme(canvas, calendar, x, y);
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        if (mItemWidth == 0 || mItemHeight == 0 || x < getPaddingLeft()) return null;
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int index = (int) (y / mItemHeight) * 7 + col;
        return col < 7 && index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /** Draws the selected cell; returning true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
