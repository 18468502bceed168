// Stand-in for haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * A week-day bar over one month grid; a horizontal fling moves a month. The grid is the MonthView
 * class named by the layout attribute month_view (any namespace), else a plain built-in one.
 */
public class CalendarView extends LinearLayout {
    private final MonthView monthView;
    private int showYear, showMonth;
    private Calendar selected = BaseView.today();
    private Map<String, Calendar> schemeMap;
    private OnCalendarSelectListener selectListener;
    private OnCalendarLongClickListener longClickListener;
    private boolean preventLongPressedSelected;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        weekBar.setPadding(0, pad, 0, pad);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF666666);
            weekBar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = createMonthView(context, attribute(attrs, "month_view"));
        monthView.mDelegate = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showMonth(selected.getYear(), selected.getMonth(), false);
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
        }
        return null;
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className == null || className.isEmpty()) return new DefaultMonthView(context);
        try {
            return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + className, e);
        }
    }

    public int getCurYear() {
        return BaseView.today().getYear();
    }

    public int getCurMonth() {
        return BaseView.today().getMonth();
    }

    /** Shows the current month with today selected. */
    public void scrollToCurrent(boolean smoothScroll) {
        // smoothScroll is ignored in this stub, which swaps the month at once; in the library,
        // true animates the scroll to the current month.
        selected = BaseView.today();
        showMonth(selected.getYear(), selected.getMonth(), true);
    }

    /** Replaces all marks; keys are Calendar.toString() of the marked days. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemeMap = map;
        monthView.updateSchemes(map);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void showMonth(int year, int month, boolean notify) {
        boolean changed = year != showYear || month != showMonth;
        showYear = year;
        showMonth = month;
        monthView.setup(year, month, selected, schemeMap);
        if (notify && changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    void onSwipe(int direction) {
        int index = showYear * 12 + showMonth - 1 + direction;
        if (index / 12 < BaseView.MIN_YEAR || index / 12 >= BaseView.MAX_YEAR) return;
        showMonth(index / 12, index % 12 + 1, true);
    }

    void onDayClick(Calendar calendar) {
        if (!monthView.isInRange(calendar)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(calendar);
            return;
        }
        selected = calendar;
        if (calendar.isCurrentMonth()) {
            monthView.mSelected = calendar;
            monthView.invalidate();
        } else {
            showMonth(calendar.getYear(), calendar.getMonth(), true);
            calendar = monthView.mItems.get(monthView.mItems.indexOf(calendar));
        }
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }

    void onDayLongClick(Calendar calendar) {
        if (longClickListener == null) return;
        if (!monthView.isInRange(calendar)) {
            longClickListener.onCalendarLongClickOutOfRange(calendar);
            return;
        }
        if (!preventLongPressedSelected && calendar.isCurrentMonth()) {
            selected = calendar;
            monthView.mSelected = calendar;
            monthView.invalidate();
        }
        longClickListener.onCalendarLongClick(calendar);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Built-in grid: a filled selected cell, a scheme dot, the day and its lunar text. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            if (calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            float cx = x + mItemWidth / 2f;
            boolean current = calendar.isCurrentMonth();
            canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine - mItemHeight / 6f,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : current ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, y + mTextBaseLine + mItemHeight / 6f,
                    isSelected ? mSelectedLunarTextPaint : calendar.isCurrentDay() ? mCurDayLunarTextPaint
                            : current ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
