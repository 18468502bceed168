// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** One week row (Sunday first) holding the selected day, today by default; a tap selects a day. */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
        mSelected = today();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / 7 * 3 / 4;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty() || !mItems.contains(mSelected)) {
            fill(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay(), 7, 0, null);
        }
        measureCells(getWidth(), getHeight(), 1);
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + i * mItemWidth;
            boolean isSelected = calendar.equals(mSelected);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, true);
                // As in MonthView, the library sets its scheme paint colour from the day before
                // this call, and this stub does not.
                if (drawScheme) onDrawScheme(canvas, calendar, x);
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        if (mItemWidth == 0 || x < getPaddingLeft()) return null;
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        return col < mItems.size() ? mItems.get(col) : null;
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
