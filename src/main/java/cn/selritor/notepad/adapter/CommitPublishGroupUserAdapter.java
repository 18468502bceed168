package cn.selritor.notepad.adapter;

import android.content.Context;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.SectionGroupUser;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交给群组成员：群组名作分组头，成员按 "群组id_成员id" 多选
 */
public class CommitPublishGroupUserAdapter extends BaseSectionQuickAdapter<SectionGroupUser, BaseViewHolder> {

    private final List<String> selectIds = new ArrayList<>();

    public CommitPublishGroupUserAdapter(Context context, List<SectionGroupUser> data) {
        super(R.layout.item_member, R.layout.item_select_title, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionGroupUser item) {
        helper.setText(R.id.tv_item_select_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionGroupUser item) {
        CommitPublishAdapter.bindRow(helper, item.t, selectIds.contains(item.t.getId() + "_" + item.t.getGroupId()));
    }

    /**
     * Toggles the key in the selection.
     */
    public void setSelect(String key) {
        if (!selectIds.remove(key)) selectIds.add(key);
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        return selectIds.size();
    }

    public List<String> getSelectId() {
        return new ArrayList<>(selectIds);
    }
}
