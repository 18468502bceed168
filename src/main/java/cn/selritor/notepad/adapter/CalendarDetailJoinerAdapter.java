/*
 * Binds schedule participants to portrait cells. A non-empty friend icon URL is loaded as the
 * image. Otherwise a default background appears with the name's last two characters shown over it.
 */
package cn.selritor.notepad.adapter;

import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CalendarDetailBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 日程详情参与者适配器
 */
public class CalendarDetailJoinerAdapter extends BaseQuickAdapter<CalendarDetailBean.ParticipantBean, BaseViewHolder> {

    public CalendarDetailJoinerAdapter(List<CalendarDetailBean.ParticipantBean> data) {
        super(R.layout.item_calendar_detail_joiner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarDetailBean.ParticipantBean item) {
        // A null entry returns early, leaving a recycled row with whatever it showed when last
        // bound.
        if (item == null) {
            return;
        }
        String userIcon = item.getFriendIcon();
        String name = item.getName();
        if (userIcon != null && userIcon.length() > 0) {
            ImageLoader.loadImage(mContext, userIcon, (ImageView) helper.getView(R.id.iv_item_calendar_joiner_portrait));
            helper.setVisible(R.id.tv_item_calendar_joiner_name, false);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_calendar_joiner_portrait));
            helper.setVisible(R.id.tv_item_calendar_joiner_name, true);
            // A name longer than two characters is cut to its last two, e.g. "ABCD" shows "CD";
            // shorter names show whole.
            helper.setText(R.id.tv_item_calendar_joiner_name, name.length() > 2 ? name.substring(name.length() - 2) : name);
        }
    }
}
