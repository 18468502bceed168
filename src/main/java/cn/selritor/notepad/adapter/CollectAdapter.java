/*
 * Binds favourite items to rows showing the owner's portrait or a name placeholder, the owner's
 * name, the collection time, a "来源：" source line and the collected picture. Clicks on the row
 * container cl_item_collect are reported through the adapter's child-click listener, not its
 * item-click listener.
 */
package cn.selritor.notepad.adapter;

import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CollectBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectAdapter extends BaseQuickAdapter<CollectBean.DataBean, BaseViewHolder> {

    public CollectAdapter(List<CollectBean.DataBean> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.DataBean item) {
        String userIcon = item.getUserIcon();
        String userName = item.getUserName();
        // An icon counts as present whenever it is non-null and non-empty; its format is not
        // checked, unlike AvatarAdapter's web-URL test.
        if (userIcon != null && userIcon.length() > 0) {
            //头像图片
            ImageLoader.loadImage(mContext, userIcon, (ImageView) helper.getView(R.id.iv_item_collect_portrait));
            helper.setVisible(R.id.tv_item_collect_name_on_portrait, false);
        } else {
            //头像默认背景
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_collect_portrait));
            helper.setVisible(R.id.tv_item_collect_name_on_portrait, true);
            // A name longer than two characters is cut to its last two, e.g. "ABC" becomes "BC".
            helper.setText(R.id.tv_item_collect_name_on_portrait, userName.length() <= 2 ? userName : userName.substring(userName.length() - 2));
        }
        //昵称
        helper.setText(R.id.tv_item_collect_name, userName);
        //收藏时间
        helper.setText(R.id.tv_item_collect_time, item.getCollectionTime());
        //收藏来源
        helper.setText(R.id.tv_item_collect_from, "来源：" + item.getSource());
        //收藏图片
        ImageLoader.loadImage(mContext, item.getCollectionIcon(), (ImageView) helper.getView(R.id.iv_item_collect_pic));
        helper.addOnClickListener(R.id.cl_item_collect);
    }
}
