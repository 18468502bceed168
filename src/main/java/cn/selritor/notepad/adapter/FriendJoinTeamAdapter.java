package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.FriendJoinTeamBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 好友加入的团队
 */
public class FriendJoinTeamAdapter extends BaseQuickAdapter<FriendJoinTeamBean.DataBean, BaseViewHolder> {

    public FriendJoinTeamAdapter(List<FriendJoinTeamBean.DataBean> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendJoinTeamBean.DataBean item) {
        GroupMemberAdapter.bindRow(helper, item.getIcon(), item.getGroupName(), R.drawable.bg_default_group_portrait_small);
    }
}
