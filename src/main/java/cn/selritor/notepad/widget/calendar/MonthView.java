/*
 * Draws each day cell of a month grid for the calendar library's month view. A cell shows its day
 * number and lunar text, a numeric badge in the top-right corner, and up to two schedule bars,
 * each with a colored dot and a three-character preview. The selected cell gets a filled inset
 * rectangle and installs a touch listener. When the lower part of that cell is pressed, the
 * listener posts the cell's schedule list on the default EventBus. Schedules arrive as the cell's
 * schemes, and each scheme holds a CalendarServerBean.ScheduleListBean as its object.
 */
package cn.selritor.notepad.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.NumberUtil;

import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p> 月视图               </p>
 *
 */
public class MonthView extends com.haibin.calendarview.MonthView {

    /**
     * 文本的画笔
     */
    private final Paint mTextPaint = new Paint();
    /**
     * 标记圆点的画笔
     */
    private final Paint mSchemeBasicPaint = new Paint();
    /**
     * 圆点半径
     */
    private final float mRadio;

    /**
     * 圆点坐标偏移量
     */
    private final int mPadding;

    private float mInitTextBaseLine;

    private int mRadius;

    public MonthView(Context context) {
        super(context);

        //文本画笔初始化
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sw_9sp));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sw_12sp));

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);

        //自定义临时变量
        mRadio = getResources().getDimensionPixelSize(R.dimen.sw_7dp);
        mPadding = getResources().getDimensionPixelSize(R.dimen.sw_4dp);
    }

    @Override
    protected void onPreviewHook() {
        mInitTextBaseLine = mTextBaseLine;
        // Integer math: a 110 px short side gives 110 / 11 * 4 = 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 4;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Inset by mPadding on all sides so the highlight leaves a gap toward neighboring cells.
        canvas.drawRect(x + mPadding, y + mPadding,
                x + mItemWidth - mPadding, y + mItemHeight - mPadding,
                mSelectedPaint);
        // One listener serves the whole view, and each selected-cell draw replaces it, so it
        // always tests against the most recently drawn selected cell.
        setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The hit area spans the cell's width and runs from 3/5 to 6/5 of a cell height
                // below the cell's top; with y 200 and height 100 that is y 260 to 320, which
                // reaches into the row below.
                if (event.getX() >= x && event.getX() <= x + mItemWidth
                        && (event.getY() <= y + mItemHeight * 6 / 5.0f)
                        && (event.getY() >= y + mItemHeight * 3 / 5.0f)) {
                    if (calendar.getSchemes() == null) {
                        // Returning false leaves the touch unconsumed when the day has no
                        // schedules.
                        return false;
                    }
                    ArrayList<CalendarServerBean.ScheduleListBean> mList = new ArrayList<>();
                    for (Calendar.Scheme scheme : calendar.getSchemes()) {
                        // Every scheme object must be a ScheduleListBean, or this cast throws.
                        mList.add((CalendarServerBean.ScheduleListBean) scheme.getObj());
                    }
                    EventBus.getDefault().post(new Events.ScheduleListSwitchEvent(mList));
                    return true;
                }
            }
            return false;
        });
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The badge is drawn only when the scheme string parses to a nonzero number.
        if (NumberUtil.parseInt(calendar.getScheme()) != 0) {
            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            // bounds is mRadio wide and 2*mRadio tall at the top-right inset; its center matches
            // the circle's center and is used to place the badge text.
            RectF bounds = new RectF(x + mItemWidth - mPadding - mRadio, y + mPadding,
                    x + mItemWidth - mPadding, y + mPadding + mRadio * 2);
            canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, y + mPadding + mRadio, mRadio, mSchemeBasicPaint);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // Subtracting half of top and half of bottom centers the glyphs vertically; with top
            // -10 and bottom 3 the baseline falls 3.5 px below the center.
            int baseLine = (int) (bounds.centerY() - metrics.top / 2 - metrics.bottom / 2);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(calendar.getScheme(), bounds.centerX(), baseLine, mTextPaint);
        }

        //是否是最后一行
        boolean isLastLine = y >= (mLineCount - 1) * mItemHeight && y <= mItemHeight * mLineCount;
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes == null || schemes.size() == 0) {
            return;
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.sw_4dp);
        float height = (mItemHeight / 6.0f);
        // Bars start three quarters of the way down the cell and are a sixth of its height tall;
        // in a 120 px cell the first bar covers y+90 to y+110, and the next one starts 4dp further
        // down.
        int startY = (y + (mItemHeight * 3 / 4));
        for (int i = 0; i < calendar.getSchemes().size(); i++) {
            // Only indexes 0 and 1 are drawn, and only index 0 on the last row.
            if (isLastLine && i > 0) {
                continue;
            }
            if (i > 1) {
                continue;
            }

            // The shared mSchemePaint is recolored three times: light background bar first, then
            // the dot in the scheme's own color, then the text in dark grey.
            mSchemePaint.setColor(Color.parseColor("#cad7ff"));
            RectF rect = new RectF(x + padding, startY, x + mItemWidth - padding, startY + height);
            canvas.drawRoundRect(rect, getResources().getDimensionPixelSize(R.dimen.sw_4dp), getResources().getDimensionPixelSize(R.dimen.sw_4dp), mSchemePaint);

            Calendar.Scheme scheme = calendar.getSchemes().get(i);
            mSchemePaint.setColor(scheme.getShcemeColor());

            float circleX = x + padding * 3;
            canvas.drawCircle(circleX, startY + height / 2, getResources().getDimensionPixelSize(R.dimen.sw_4dp), mSchemePaint);

            mSchemePaint.setColor(Color.parseColor("#5C687B"));
            String text = ((CalendarServerBean.ScheduleListBean) scheme.getObj()).getContent();
            // Text is cut to its first three characters to fit the narrow cell.
            if (!TextUtils.isEmpty(text) && text.length() > 3) {
                text = text.substring(0, 3);
            }
            Paint.FontMetrics metrics = mSchemePaint.getFontMetrics();
            int baseLine = (int) (rect.centerY() - metrics.top / 2 - metrics.bottom / 2);
            // Text starts twice 4dp to the right of the dot's center.
            canvas.drawText(text, circleX + (2.0f * getResources().getDimension(R.dimen.sw_4dp)), baseLine, mSchemePaint);
            startY += (padding + height);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number sits a sixth of a cell height above y, and the lunar text sits 5dp below
        // y, both offset by mTextBaseLine.
        int top = y - mItemHeight / 6;
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sw_5dp);
        boolean isInRange = isInRange(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + dimensionPixelSize, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + dimensionPixelSize,
                    mCurMonthLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint:
                            calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // Plain-day lunar text: today within range gets today's lunar paint, other
            // current-month days get the month lunar paint, and all others get the other-month
            // lunar paint.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + dimensionPixelSize,
                    calendar.isCurrentDay() && isInRange? mCurDayLunarTextPaint : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
