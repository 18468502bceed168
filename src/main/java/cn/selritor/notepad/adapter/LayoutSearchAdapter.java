/*
 * Binds each search hit into item_member through GroupMemberAdapter.bindRow with the default
 * portrait, then adds the content line. Row taps go to the child click listener for
 * cl_item_member.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.SearchBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索结果（联系人或聊天记录）：头像、名字和内容
 */
public class LayoutSearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    public LayoutSearchAdapter(List<SearchBean> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        GroupMemberAdapter.bindRow(helper, item.getUserIcon(), item.getUserName(), R.drawable.bg_default_portrait);
        // getContent() must be non-null. An empty string hides the content view (GONE), so the row
        // collapses to just the name.
        helper.setGone(R.id.tv_item_member_content, item.getContent().length() > 0)
                .setText(R.id.tv_item_member_content, item.getContent());
        helper.addOnClickListener(R.id.cl_item_member);
    }
}
