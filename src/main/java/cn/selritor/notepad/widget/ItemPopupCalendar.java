/*
 * Popup calendar row that fills its title, time, location and urgency dot from one schedule entry;
 * all content comes through setData, which can be called again to rebind the same view.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.databinding.ItemPopupCalendarBinding;

public class ItemPopupCalendar extends ConstraintLayout {
    private final ItemPopupCalendarBinding mBinding;
    private final Context mContext;

    public ItemPopupCalendar(Context context) {
        super(context);
        mContext = context;
        mBinding = ItemPopupCalendarBinding.inflate(LayoutInflater.from(context), this, true);
    }


    public void setData(CalendarServerBean.ScheduleListBean bean) {

        mBinding.tvItemPopupCalendarTitle.setText(bean.getTitle());
        mBinding.tvItemPopupCalendarTime.setText(bean.getStartTime() + "-" + bean.getEndTime());
        // A 00:00-00:00 range or an isAllDay flag of 1 overwrites the start-end text set just
        // above with the all-day label.
        if ((bean.getStartTime().equals("00:00") && bean.getEndTime().equals("00:00")) || bean.getIsAllDay() == 1) {
            mBinding.tvItemPopupCalendarTime.setText("全天");
        }

        // An empty position leaves the location view's existing text as it is.
        if (bean.getPosition().length() > 0) {
            mBinding.tvItemPopupCalendarLocation.setText(bean.getPosition());
        }
        mBinding.ivItemPopupCalendarPoint.setBackgroundResource(getBg(bean.getUrgentLevel()));
    }

    /**
     * Urgency level 0, 1 and 2 map to the red, yellow and blue dot drawables; any other value,
     * such as 3 or -1, falls through to green.
     */
    private int getBg(int urgentLevel) {
        switch (urgentLevel) {
            case 0:
                return R.drawable.bg_red_8_all;
            case 1:
                return R.drawable.bg_yellow_8_all;
            case 2:
                return R.drawable.bg_blue_8_all;
        }
        return R.drawable.bg_green_8_all;
    }

}
