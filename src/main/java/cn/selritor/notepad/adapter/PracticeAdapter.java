/*
 * Renders each practice item's question title as web content in a MyWebView and exposes the see
 * view as a child click target for the host.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.AssistSearchResultBean;
import cn.selritor.notepad.widget.MyWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PracticeAdapter extends BaseQuickAdapter<AssistSearchResultBean.PracticeBean, BaseViewHolder> {

    public PracticeAdapter(List<AssistSearchResultBean.PracticeBean> data) {
        super(R.layout.item_assist_search_practice,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistSearchResultBean.PracticeBean item) {
        ((MyWebView)helper.getView(R.id.content)).loadData(item.getQuestTitle());
        // The tap goes through the base adapter's item-child click listener, so the host decides
        // what happens when a practice is opened.
        helper.addOnClickListener(R.id.see);
    }
}
