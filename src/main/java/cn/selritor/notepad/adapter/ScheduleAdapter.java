/*
 * Binds schedule entries into swipeable rows showing an indicator tinted by urgency, a title, a
 * description and a start-end time range. Taps on the row content go out through the base
 * adapter's child click mechanism. The delete button in the swipe menu closes the menu and reports
 * the item id through RemoveScheduleCallback, which is optional and set through a chainable
 * setter.
 */
package cn.selritor.notepad.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CalendarServerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<CalendarServerBean.ScheduleListBean, BaseViewHolder> {

    /**
     * Null until setOnRemoveScheduleCallback is called; until then a delete tap only closes the
     * menu.
     */
    private RemoveScheduleCallback callback;

    public interface RemoveScheduleCallback {
        void onResult(int id);
    }

    public ScheduleAdapter(List<CalendarServerBean.ScheduleListBean> data) {
        super(R.layout.item_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarServerBean.ScheduleListBean item) {
        helper.addOnClickListener(R.id.cl_item_content);
        EasySwipeMenuLayout mEasySwipeMenuLayout = helper.getView(R.id.easyMenu_layout);
        ImageView v = helper.getView(R.id.iv_indicator);
        // The tint comes from getColor, so any urgency value maps to a parsable color string.
        v.setImageTintList(ColorStateList.valueOf(Color.parseColor(getColor(item.getUrgentLevel()))));
        // With an empty type the row shows the details, or a fixed placeholder text when the
        // details are empty too; with any type it shows the simple content instead. For example,
        // an empty type with empty details gives the placeholder.
        helper.setText(R.id.tv_item_name, item.getTitle()).
                setText(R.id.tv_item_describe, TextUtils.isEmpty(item.getType()) ? TextUtils.isEmpty(item.getDetails()) ? "暂无详情" : item.getDetails() : item.getSimpleContent()).
                setText(R.id.tv_item_time, item.getStartTime() + "-" + item.getEndTime());

        helper.getView(R.id.tv_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swipe menu before reporting, so the row is not left open when the
                // list changes.
                mEasySwipeMenuLayout.resetStatus();
                if (callback != null) {
                    callback.onResult(item.getId());
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ScheduleAdapter setOnRemoveScheduleCallback(RemoveScheduleCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Maps an urgency level to a hex color string: 0, 1 and 2 each have their own color, and every
     * other value, negatives included, gets the default.
     */
    private String getColor(int level) {
        switch (level) {
            case 0:
                return "#E83C51";
            case 1:
                return "#FFAB1D";
            case 2:
                return "#5EB8FF";
            default:
                return "#65CE51";
        }

    }
}
