/*
 * Draws each day of a single-week calendar strip for the calendar library. Each cell shows a
 * weekday label and day number near its left edge, and the selected day gets a filled inset
 * rectangle behind it. When the day's scheme string is a nonzero integer, a colored circle with
 * that number is also drawn. Sizes and offsets are density-scaled dp values computed in the
 * constructor, while the base class's month text paints are restyled on every text draw.
 */
package cn.selritor.notepad.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.selritor.notepad.R;

import com.haibin.calendarview.Calendar;

/**
 * 周视图
 */
public class WeekView extends com.haibin.calendarview.WeekView {

    /**
     * 文本的画笔
     */
    private Paint mTextPaint = new Paint();
    /**
     * 画周
     */
    private Paint mWeekPaint = new Paint();
    /**
     * 标记圆点的画笔
     */
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * 圆点坐标偏移量
     */
    private int mPadding;

    private float mSchemeBaseLine;

    private float mRadio;

    public WeekView(Context context) {
        super(context);
        //文本画笔初始化
        mTextPaint.setTextSize(dipToPx(context, 12));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xffED5353);
        mSchemeBasicPaint.setFakeBoldText(true);

        mWeekPaint.setTextSize(dipToPx(context, 12));
        mWeekPaint.setAntiAlias(true);
        mWeekPaint.setStyle(Paint.Style.FILL);
        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mWeekPaint.setColor(0xff666666);

        //自定义临时变量
        mRadio = dipToPx(getContext(), 10);
        mPadding = dipToPx(getContext(), 4);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        float fontHeight = metrics.bottom - metrics.top;
        // Positions the badge text's baseline relative to a circle of radius mRadio, plus 1dp
        // extra downward.
        mSchemeBaseLine = mRadio - metrics.descent + fontHeight / 2 + dipToPx(getContext(), 1);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The selected fill is inset by mPadding from every cell edge.
        canvas.drawRect(x + mPadding, mPadding,
                x + mItemWidth - mPadding, mItemHeight - mPadding,
                mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Any parse failure, including a null or non-numeric scheme, leaves 0, so nothing is
        // drawn.
        int schemeValue = 0;
        try {
            schemeValue = Integer.parseInt(calendar.getScheme());
        } catch (Exception e) {
        }

        if (schemeValue != 0) {
            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2.0f, mSchemeBaseLine + mPadding, mRadio, mSchemeBasicPaint);
            // mTextPaint keeps Paint's default left alignment, so half the measured width is
            // subtracted to center the number on the circle.
            canvas.drawText(calendar.getScheme(), x + mItemWidth / 2.0f - getTextWidth(calendar.getScheme()) / 2.0f,
                    mSchemeBaseLine + mPadding + mPadding, mTextPaint);
        }
    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The label and the day number share an x 20dp from the cell's left edge, not the cell's
        // center.
        int cx = x + getResources().getDimensionPixelSize(R.dimen.sw_20dp);
        int top = getResources().getDimensionPixelSize(R.dimen.sw_9dp);
        // These base-class paints are reset on every draw, so any size or color set elsewhere is
        // overwritten here.
        mCurMonthTextPaint.setTextSize(dipToPx(getContext(), 20));
        mCurMonthTextPaint.setColor(0xff333333);
        mOtherMonthTextPaint.setTextSize(dipToPx(getContext(), 20));
        mOtherMonthTextPaint.setColor(0xff666666);
        String week = getWeekString(calendar.getWeek());

        canvas.drawText(week, cx, getResources().getDimensionPixelSize(R.dimen.sw_20dp), mWeekPaint);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 12dp at density 2.75 is 33.0 +
        // 0.5, which gives 33.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private String getWeekString(int week) {
        // Values 1 to 6 map to Monday through Saturday; any other value, including 0, gives
        // Sunday.
        switch (week) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            default:
                return "周日";
        }
    }
}
