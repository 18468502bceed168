/*
 * Renders bookmark thumbnails in item_thumbnail rows. Each row loads the shrunken icon and shows a
 * submitted badge when the flag equals 1. A selection icon appears only when the adapter was built
 * in select mode, and taps on the picture reach the adapter's child-click listener.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BookThumbnailBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThumbnailAdapter extends BaseQuickAdapter<BookThumbnailBean.BookMarkBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Fixed at construction. It decides for every row whether the select icon is visible or gone.
     */
    private boolean selectType = false;

    public ThumbnailAdapter(Context context, List<BookThumbnailBean.BookMarkBean> data, boolean setSelect) {
        super(R.layout.item_thumbnail, data);
        mContext = context;
        this.selectType = setSelect;
    }


    @Override
    protected void convert(BaseViewHolder helper, BookThumbnailBean.BookMarkBean item) {
        ImageLoader.loadImage(mContext, item.getShrinkIcon(), (ImageView) helper.getView(R.id.iv_item_thumbnail_pic));
        helper.setVisible(R.id.iv_item_thumbnail_submit, item.getIsSubmit() == 1);
        ImageView ivItemThumbnailSelect = helper.getView(R.id.iv_item_thumbnail_select);
        ivItemThumbnailSelect.setVisibility(selectType ? View.VISIBLE : View.GONE);
        // This is set on every bind because a recycled view would otherwise keep the previous
        // row's selected state.
        ivItemThumbnailSelect.setSelected(item.isSelected());
        helper.addOnClickListener(R.id.iv_item_thumbnail_pic);
    }

}
