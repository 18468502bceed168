package cn.selritor.notepad.adapter;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PublishTeacherBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布到团队：按团队id多选，已提交的团队不可选
 */
public class CommitPublishAdapter extends BaseQuickAdapter<PublishTeacherBean.GroupUserBean, BaseViewHolder> {

    private final List<String> selectIds = new ArrayList<>();

    public CommitPublishAdapter(Context context, List<PublishTeacherBean.GroupUserBean> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishTeacherBean.GroupUserBean item) {
        bindRow(helper, item, selectIds.contains(item.getGroupId()));
    }

    /**
     * Shared with CommitPublishGroupUserAdapter: a submitted row shows "已提交" instead of a
     * check box.
     */
    static void bindRow(BaseViewHolder helper, PublishTeacherBean.GroupUserBean item, boolean selected) {
        GroupMemberAdapter.bindRow(helper, item.getGroupIcon(), item.getGroupName(), R.drawable.bg_default_group_portrait_small);
        boolean submitted = item.getIsSubmit() == 1;
        helper.setGone(R.id.tv_item_member_tip, submitted).setText(R.id.tv_item_member_tip, "已提交")
                .setGone(R.id.cb_item_member_select, !submitted)
                .setChecked(R.id.cb_item_member_select, selected);
        helper.addOnClickListener(R.id.cl_item_member);
    }

    /**
     * Toggles the id in the selection.
     */
    public void setSelect(String id) {
        if (!selectIds.remove(id)) selectIds.add(id);
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        return selectIds.size();
    }

    public List<String> getSelectId() {
        return new ArrayList<>(selectIds);
    }
}
