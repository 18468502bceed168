/*
 * Shows the avatars of picked contacts: the loaded icon when the contact has a URL, otherwise the
 * default portrait with the last two characters of the name over it.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectContactHeadAdapter extends BaseQuickAdapter<ContactBean.DataBean, BaseViewHolder> {

    /**
     * Shadows the base adapter's mContext, so images load with the context the caller passed in.
     */
    private final Context mContext;


    public SelectContactHeadAdapter(Context context, List<ContactBean.DataBean> data) {
        super(R.layout.item_select_contact_head, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.DataBean item) {

        String url = item.getFriendIcon();
        String userName = item.getName();
        // Null and empty URLs both take the default branch, which shows the name text; the image
        // branch hides it.
        if (url != null && url.length() > 0) {
            ImageLoader.loadImage(mContext, url, (ImageView) helper.getView(R.id.iv_item_select_contact_head_portrait));
            helper.setVisible(R.id.tv_item_select_contact_head_name, false);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_select_contact_head_portrait));
            helper.setVisible(R.id.tv_item_select_contact_head_name, true);
            // A name longer than two characters keeps only its last two; shorter names show whole.
            helper.setText(R.id.tv_item_select_contact_head_name, userName.length() > 2 ? userName.substring(userName.length() - 2) : userName);
        }
    }

}
