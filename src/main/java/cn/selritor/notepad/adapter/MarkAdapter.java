/*
 * Binds bookmark rows: each row loads a thumbnail, shows a page label and carries a selection
 * indicator that appears only in select mode. setSelectType switches that mode for the whole list
 * and rebinds every row, while each item's own selected flag drives the indicator's state.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BookMarkBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarkAdapter extends BaseQuickAdapter<BookMarkBean.DataBean, BaseViewHolder> {

    /**
     * Hides the inherited mContext, so image loading and string lookup use the context passed to
     * the constructor.
     */
    private final Context mContext;
    /**
     * Starts false, so indicators stay hidden until setSelectType(true) is called.
     */
    private boolean selectType = false;

    public MarkAdapter(Context mContext, List<BookMarkBean.DataBean> data) {
        super(R.layout.item_mark, data);
        this.mContext = mContext;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
        // Every visible row's indicator depends on this flag, so all rows are rebound, not just
        // one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMarkBean.DataBean item) {

        ImageLoader.loadImage(mContext, item.getShrinkIcon(), helper.getView(R.id.iv_item_mark_pic));

        ImageView selectView = helper.getView(R.id.iv_item_mark_select);
        selectView.setVisibility(selectType ? View.VISIBLE : View.GONE);
        helper.setVisible(R.id.iv_item_mark_select, selectType);
        helper.setText(R.id.tv_item_mark_page, String.format(mContext.getString(R.string.page_index), item.getExercisePage()));

        // The selected state is applied even while the indicator is hidden, so it is already
        // correct when select mode is turned on.
        selectView.setSelected(item.isSelected());
        // Taps on the thumbnail reach the adapter's item-child click listener rather than the
        // whole-row item click.
        helper.addOnClickListener(R.id.iv_item_mark_pic);
    }

}
