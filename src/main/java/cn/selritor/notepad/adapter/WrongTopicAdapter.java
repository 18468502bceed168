/*
 * Loads each wrong topic's title into a MyWebView. Each row's "see" control reaches the
 * child-click listener, which WrongTopicListAdapter uses to open the analysis page.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.AssistWrongTopicBean;
import cn.selritor.notepad.widget.MyWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WrongTopicAdapter extends BaseQuickAdapter<AssistWrongTopicBean.DataBean, BaseViewHolder> {

    public WrongTopicAdapter(List<AssistWrongTopicBean.DataBean> list) {
        super(R.layout.item_assist_search_practice, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, AssistWrongTopicBean.DataBean item) {
        MyWebView content = helper.getView(R.id.content);
        content.loadData(item.getQuestTitle());
        helper.addOnClickListener(R.id.see);
    }
}
