/*
 * Binds paper topics into rows, each with a MyWebView for the question body, a "see" control
 * routed to the child-click listener and a serial number label.
 */
package cn.selritor.notepad.adapter;

import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.WrongQuestionBean;
import cn.selritor.notepad.widget.MyWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WrongTopicSerialNumAdapter extends BaseQuickAdapter<WrongQuestionBean.TopicBean, BaseViewHolder> {

    public WrongTopicSerialNumAdapter(List<WrongQuestionBean.TopicBean> list) {
        super(R.layout.item_assist_search_practice_paper, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, WrongQuestionBean.TopicBean item) {
        MyWebView content = helper.getView(R.id.content);
        content.loadData(item.getDry());
        helper.addOnClickListener(R.id.see);
        // Uses the topic's own sort label when it is present. Otherwise it shows the 1-based
        // layout position, so position 0 shows "1".
        helper.setText(R.id.serialNum, !TextUtils.isEmpty(item.getTopicSort()) ? item.getTopicSort()
                : String.valueOf(helper.getLayoutPosition() + 1));
    }
}
