/*
 * Shows a month calendar marked with schedule counts and lets the user open, create or search
 * entries. initData registers with EventBus, records the current year and month, registers a local
 * broadcast receiver and starts CalendarRemindReceiver. Requests go through
 * CalendarPresenter.getCalendarData, and getDataSuccess turns the server's per-date map into
 * library Calendar objects carrying a count text, a day color and one colored dot per schedule.
 * Becoming visible, EventBus events and the broadcast all refetch mYear/mMonth, while a month
 * swipe fetches the swiped month and sets the title arrows relative to the current month. Tapping
 * a day with a positive count opens CommentFragment; a long press or the add button opens
 * CreateCalendarFragment.
 */
package cn.selritor.notepad.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.book.BookPointDBRebuildUtil;
import cn.selritor.notepad.broadcast.CalendarRemindReceiver;
import cn.selritor.notepad.databinding.FragmentCalendarBinding;
import cn.selritor.notepad.presenter.CalendarPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.CalendarView;
import cn.selritor.notepad.widget.broadcast.LocalBroadcastUtil;

import com.haibin.calendarview.Calendar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment extends BaseFragment<CalendarPresenter, FragmentCalendarBinding>
        implements CalendarView, com.haibin.calendarview.CalendarView.OnCalendarSelectListener
        , com.haibin.calendarview.CalendarView.OnCalendarLongClickListener, com.haibin.calendarview.CalendarView.OnMonthChangeListener {

    /**
     * Set once to the current year and month and never changed by onMonthChange. Every data
     * refresh and every arrow comparison uses these values.
     */
    private int mYear, mMonth;
    /**
     * Plain cast of the host activity, so hosting this fragment in another activity throws
     * ClassCastException.
     */
    private MainActivity mainActivity;

    @Override
    protected CalendarPresenter createPresenter() {
        return new CalendarPresenter(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; both subscriber methods below depend on it.
        EventBus.getDefault().register(this);
        mainActivity = (MainActivity) getActivity();
        mBinding.layoutTitleCalendar.setFragment(this, mainActivity);
        //初始化年月
        mYear = mBinding.calendarView.getCurYear();
        mMonth = mBinding.calendarView.getCurMonth();
        mBinding.calendarView.scrollToCurrent(true);
        mBinding.layoutTitleCalendar.setTitleDate(mYear + "年" + mMonth + "月");
        // Any local broadcast with action CODE_CALENDAR_MESSAGE triggers a refetch.
        LocalBroadcastUtil.registerReceiver(mContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Refetches use mYear/mMonth, not whichever month is currently on screen.
                mPresenter.getCalendarData(mYear + "", mMonth + "", true);
            }
        }, EventBean.CODE_CALENDAR_MESSAGE);
        CalendarRemindReceiver.start(mContext);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_calendar:
                // The title tap hides both arrows and scrolls back to the current month.
                mBinding.layoutTitleCalendar.hideAllIcon();
                mBinding.calendarView.scrollToCurrent(true);
                break;
            //手动添加日程
            case R.id.iv_add_calendar:
                // Stack 1 is popped back to its root before every push here except startSearch, so
                // at most one child sits over the calendar.
                finishToRoot(1);
                // A new schedule opened from the add button is preset to the current time.
                startFragment(CreateCalendarFragment.getInstance(null, System.currentTimeMillis()), 1, true);
                break;
        }
    }

    @Override
    protected void onVisible() {
        mPresenter.getCalendarData(mYear + "", mMonth + "", true);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // While the main activity's navigationPostion is still 1, scroll position and child stack
        // are kept; otherwise the calendar returns to today and stack 1 is cleared.
        if ((mContext instanceof MainActivity) && ((MainActivity) mContext).navigationPostion == 1) return;
        mBinding.calendarView.scrollToCurrent(false);
        finishToRoot(1);
    }

    /**
     * 搜索事件
     */
    public void startSearch() {
        startFragment(SearchFragment.getInstance(), 1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCreateCalender(EventBean events) {
        if (events == null) return;
        //刷新日历
        if (events.getCode() == EventBean.CODE_CREATE_CALENDAR) {
            mPresenter.getCalendarData(mYear + "", mMonth + "", true);
        }
    }


    /**
     * 接收事件信息-- 刷新日程
     *
     * @param msg 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receive(Events.ReceiveCalendarMsgCount msg) {
        mPresenter.getCalendarData(mYear + "", mMonth + "", true);
    }


    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCalendar.setOnClickListener(this);
        mBinding.ivAddCalendar.setOnClickListener(this);
        mBinding.calendarView.setOnMonthChangeListener(this);
        mBinding.calendarView.setOnCalendarSelectListener(this);
        mBinding.calendarView.setOnCalendarLongClickListener(this, true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 根据日期获取日历事件
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String
            text, List<CalendarServerBean.ScheduleListBean> mGridData) {
        // The scheme text is the day's count, parsed back in onCalendarSelect; each schedule adds
        // a dot storing its bean as the object.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        for (CalendarServerBean.ScheduleListBean bean : mGridData) {
            Calendar.Scheme schemeDot = new Calendar.Scheme();
            schemeDot.setObj(bean);
            int urgentLevel = bean.getUrgentLevel();//0紧急重要，1紧急不重要，2不紧急重要，
            String color_hex = "#65CE51";
            // Levels 0, 1 and 2 pick their own hex color; any other level keeps "#65CE51".
            switch (urgentLevel) {
                case 0:
                    color_hex = "#E83C51";
                    break;
                case 1:
                    color_hex = "#FFAB1D";//黄色
                    break;
                case 2:
                    color_hex = "#5EB8FF";
                    break;
            }
            schemeDot.setShcemeColor(BookPointDBRebuildUtil.getColorInt(color_hex));
            calendar.addScheme(schemeDot);
        }
        return calendar;
    }

    @Override
    public void getDataSuccess(CalendarServerBean bean) {
        //标记日程：红色、灰色
        Map<String, Calendar> map = new HashMap<>();
        // Keys are split on "-" into year, month and day; a key with fewer than three parts or
        // non-numeric parts throws and is skipped by the empty catch.
        for (String s : bean.getData().keySet()) {
            CalendarServerBean.Bean bean1 = bean.getData().get(s);
            if (bean1 == null || TextUtils.isEmpty(s)) continue;
            try {
                String[] split = s.split("-");
                // Count 3 gives "#E83C51" and text "3"; count 0 with total 5 gives "#cfcfcf" and
                // "5"; both 0 give the fully transparent "#00000000" and "0", and a negative total
                // also shows "0" through Math.max.
                Calendar calendar = getSchemeCalendar(
                        Integer.parseInt(split[0]),
                        Integer.parseInt(split[1]),
                        Integer.parseInt(split[2]),
                        Color.parseColor(bean1.getTaskCount() > 0 ? "#E83C51" : (bean1.getTaskTotalCount() > 0 ? "#cfcfcf" : "#00000000")),
                        String.valueOf(bean1.getTaskCount() > 0 ? bean1.getTaskCount() : Math.max(bean1.getTaskTotalCount(), 0)),
                        bean1.getNewScheduleList());
                // Keyed by Calendar.toString(), the key the library uses to match scheme data to
                // days.
                map.put(calendar.toString(), calendar);
            } catch (Exception ignored) {
            }
        }
        mBinding.calendarView.setSchemeDate(map);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(errorMsg))
            ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        finishToRoot(1);
        // Only days whose scheme text parses to a positive count open CommentFragment; the date
        // string is unpadded, e.g. year-5-7.
        int scheme = NumberUtil.parseInt(calendar.getScheme());
        if (scheme > 0) {
            startFragment(CommentFragment.getInstance(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()), 1, true);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Example: with mMonth 6, swiping to month 8 of mYear fetches month 8 and shows the left
        // icon, month 4 shows the right icon, month 6 hides both.
        mBinding.layoutTitleCalendar.setTitleDate(year + "年" + month + "月");
        mPresenter.getCalendarData(year + "", month + "", true);
        if (year == mYear && month == mMonth)
            mBinding.layoutTitleCalendar.hideAllIcon();
        if (year > mYear || (year == mYear && month > mMonth))
            mBinding.layoutTitleCalendar.onShowLeftIcon();
        if (year < mYear || (year == mYear && month < mMonth))
            mBinding.layoutTitleCalendar.onShowRightIcon();
    }


    @Override
    public void onCalendarLongClick(Calendar calendar) {
        finishToRoot(1);
        // The pressed day's timestamp presets the new schedule's time.
        startFragment(CreateCalendarFragment.getInstance(null, calendar.getTimeInMillis()), 1, true);
    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }
}
