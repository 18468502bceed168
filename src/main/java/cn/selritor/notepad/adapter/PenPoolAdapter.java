/*
 * Binds each PenBean into one item layout, showing its name and its id in two text views, with no
 * click handling or other state.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PenBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PenPoolAdapter extends BaseQuickAdapter<PenBean, BaseViewHolder> {

    public PenPoolAdapter(List<PenBean> data) {
        super(R.layout.layout_paint_item_pool, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PenBean item) {
        helper.setText(R.id.tv_paint_name,item.getName())
                .setText(R.id.tv_paint_id,item.getId());
    }
}
