/*
 * Member picker for sharing a notebook. The selection is a set of user ids, filled from the beans
 * marked shared whenever setNewData runs, then toggled by row taps that the adapter handles
 * itself. After each toggle it redraws the tapped row and reports the new count to the optional
 * listener. Data passed to the constructor does not fill the set; only setNewData does.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ShareNoteGroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 分享/协作笔记本的成员选择。已分享的成员初始为选中，点击行切换选择
 */
public class ShareNote2MembersAdapter extends BaseQuickAdapter<ShareNoteGroupBean.GroupUserBean, BaseViewHolder> {

    /**
     * A LinkedHashSet drops duplicate ids and keeps the order in which they were added, which
     * getTotalDatas preserves.
     */
    private final Set<String> selectIds = new LinkedHashSet<>();
    private OnSelcetedChangeListener listener;

    public ShareNote2MembersAdapter(int layoutResId, List<ShareNoteGroupBean.GroupUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(List<ShareNoteGroupBean.GroupUserBean> data) {
        // Clearing first keeps selections from a previous list out of the new one, and a null list
        // leaves the set empty.
        selectIds.clear();
        if (data != null) {
            for (ShareNoteGroupBean.GroupUserBean bean : data) {
                if (bean.isShared()) selectIds.add(bean.getUserId());
            }
        }
        // The set is filled before the base adapter refreshes, so the rebound rows read the new
        // check state.
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareNoteGroupBean.GroupUserBean item) {
        GroupMemberAdapter.bindRow(helper, item.getUserIcon(), item.getUserName(), R.drawable.bg_default_portrait);
        helper.setGone(R.id.cb_item_member_select, true)
                .setChecked(R.id.cb_item_member_select, selectIds.contains(item.getUserId()));
        // A new listener is set on each bind, replacing the one from the view's previous item.
        // remove returns false when the id was absent, and the id is then added, so each tap flips
        // membership.
        helper.setOnClickListener(R.id.cl_item_member, v -> {
            if (!selectIds.remove(item.getUserId())) selectIds.add(item.getUserId());
            // The position is read at click time, so the row redrawn is where the item sits now.
            notifyItemChanged(helper.getLayoutPosition());
            refreshCountNum();
        });
    }

    /**
     * Reports the number of selected members to the listener.
     */
    public void refreshCountNum() {
        // Does nothing until a listener is set. It is public, so a count can also be pushed
        // without a tap, e.g. after setNewData fills the set.
        if (listener != null) listener.onSelectedChange(selectIds.size());
    }

    /**
     * User ids of the selected members.
     */
    public List<String> getTotalDatas() {
        // A new list is returned, so callers may change it without touching the selection.
        return new ArrayList<>(selectIds);
    }

    public void setOnSelcetedChangeListener(OnSelcetedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelcetedChangeListener {
        void onSelectedChange(int totalCount);
    }
}
