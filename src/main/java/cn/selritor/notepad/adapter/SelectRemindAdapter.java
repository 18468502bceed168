/*
 * Lists group members for choosing whom to remind. Each row is drawn by GroupMemberAdapter.bindRow
 * from the member's friend icon and name, and row taps go to the child click listener; the
 * constructor passes no data, so the list is filled later.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.GroupMemberBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 选择提醒的群成员
 */
public class SelectRemindAdapter extends BaseQuickAdapter<GroupMemberBean.DataBean, BaseViewHolder> {

    public SelectRemindAdapter() {
        super(R.layout.item_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean.DataBean item) {
        GroupMemberAdapter.bindRow(helper, item.getFriendIcon(), item.getName(), R.drawable.bg_default_portrait);
        helper.addOnClickListener(R.id.cl_item_member);
    }
}
