// Stand-in for haibin CalendarView (not served by any registry): shared paints and touch handling of MonthView/WeekView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class BaseView extends View {
    static final int MIN_YEAR = 1900, MAX_YEAR = 2100;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    final List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    CalendarView mDelegate;
    private final GestureDetector detector;
    private long downTime = -1;

    BaseView(Context context) {
        super(context);
        // The colours, text sizes and fills set here are fixed values. The library's month and
        // week views take them from the attributes set on CalendarView.
        float sp = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        text(mCurMonthTextPaint, 0xFF333333, 16 * sp);
        text(mOtherMonthTextPaint, 0xFFBBBBBB, 16 * sp);
        text(mSchemeTextPaint, 0xFF333333, 16 * sp);
        text(mSelectTextPaint, 0xFF3366FF, 16 * sp);
        text(mCurDayTextPaint, 0xFFE83C51, 16 * sp);
        text(mCurMonthLunarTextPaint, 0xFF999999, 10 * sp);
        text(mOtherMonthLunarTextPaint, 0xFFD6D6D6, 10 * sp);
        text(mSelectedLunarTextPaint, 0xFF3366FF, 10 * sp);
        text(mCurDayLunarTextPaint, 0xFFE83C51, 10 * sp);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFE83C51);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFEFF3FF);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar c = calendarAt(e.getX(), e.getY());
                if (c == null) return false;
                if (mDelegate != null) {
                    mDelegate.onDayClick(c);
                } else if (isInRange(c)) {
                    mSelected = c;
                    invalidate();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar c = calendarAt(e.getX(), e.getY());
                if (c != null && mDelegate != null) mDelegate.onDayLongClick(c);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (mDelegate == null || e1 == null || Math.abs(vx) < Math.abs(vy)
                        || Math.abs(e2.getX() - e1.getX()) < getWidth() / 10f) return false;
                mDelegate.onSwipe(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private static void text(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A gesture whose finger-down a touch listener took is not this view's: no tap on its finger-up.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downTime = event.getDownTime();
        else if (event.getDownTime() != downTime) return super.onTouchEvent(event);
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    abstract Calendar calendarAt(float x, float y);

    /** Baseline that centres the day text vertically in a cell. */
    void measureCells(int width, int height, int rows) {
        mItemWidth = (width - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = height / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    protected final boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() < MAX_YEAR;
    }

    protected void onPreviewHook() {
    }

    static Calendar day(java.util.Calendar c, int shownMonth) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        day.setCurrentMonth(shownMonth == 0 || shownMonth == day.getMonth());
        day.setCurrentDay(day.equals(today()));
        return day;
    }

    static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** Fills mItems with count days from the Sunday on or before the given day. */
    void fill(int year, int month, int dayOfMonth, int count, int shownMonth, Map<String, Calendar> schemes) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, dayOfMonth);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        mItems.clear();
        for (int i = 0; i < count; i++) {
            Calendar day = day(c, shownMonth);
            if (schemes != null) day.mergeScheme(schemes.get(day.toString()));
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    void updateSchemes(Map<String, Calendar> schemes) {
        for (Calendar day : mItems) day.mergeScheme(schemes == null ? null : schemes.get(day.toString()));
        invalidate();
    }
}
