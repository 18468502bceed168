package cn.selritor.notepad.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 反馈图片：路径为 "add" 的项是添加按钮，其余为已选图片，可删除
 */
public class FeedBackAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public FeedBackAdapter(Context context, List<LocalMedia> data) {
        super(R.layout.item_feed_back, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView image = helper.getView(R.id.iv_item_feed_back);
        boolean add = "add".equals(item.getPath());
        if (add) {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_add_cover, image);
        } else {
            ImageLoader.loadImage(mContext, item.getAvailablePath(), image);
        }
        helper.setGone(R.id.iv_item_feed_back_delete, !add);
        helper.addOnClickListener(R.id.iv_item_feed_back, R.id.iv_item_feed_back_delete);
    }
}
