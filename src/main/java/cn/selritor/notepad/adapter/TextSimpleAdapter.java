/*
 * Shows one string per row in item_text_simple, with the image view always hidden.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 纯文字列表
 */
public class TextSimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TextSimpleAdapter(List<String> data) {
        super(R.layout.item_text_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // setGone with false removes the img view (GONE), so only the text takes space.
        helper.setText(R.id.text, item).setGone(R.id.img, false);
    }
}
