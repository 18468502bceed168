/*
 * Binds each team notice into item_team_announcement with its content, a publisher and time line,
 * and a pin button whose caption follows isTop. Taps on the content, pin and delete views go to
 * the child click listener for the host to act on.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.TeamAnnouncementBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 群公告列表：内容、发布人和时间，可编辑、置顶或删除
 */
public class TeamAnnouncementAdapter extends BaseQuickAdapter<TeamAnnouncementBean.DataBean, BaseViewHolder> {

    public TeamAnnouncementAdapter(Context context, List<TeamAnnouncementBean.DataBean> data) {
        super(R.layout.item_team_announcement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAnnouncementBean.DataBean item) {
        // An isTop of 1 shows "取消置顶" and any other value "置顶". Name and time are joined by two
        // spaces, and a null part prints as "null".
        helper.setText(R.id.tv_team_announcement_content, item.getNoticeContent())
                .setText(R.id.tv_team_announcement_name, item.getName() + "  " + item.getCreateTime())
                .setText(R.id.tv_item_announcement_top, item.getIsTop() == 1 ? "取消置顶" : "置顶")
                .setText(R.id.tv_item_announcement_delete, "删除");
        helper.addOnClickListener(R.id.cl_item_announcement_content, R.id.tv_item_announcement_top, R.id.tv_item_announcement_delete);
    }
}
