/*
 * Shows each conversation as a participant avatar by looking up the cached contact for its target
 * id in TemporaryEntity. A contact with an icon URL gets the loaded image and no name. A contact
 * without one gets the default portrait with the last two characters of its name. A conversation
 * with no cached contact gets the default portrait alone.
 */
package cn.selritor.notepad.adapter;

import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class SelectJoinerAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public SelectJoinerAdapter(List<Conversation> data) {
        super(R.layout.item_calendar_joiner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        // Null entries return at once, leaving whatever the recycled view showed before.
        if (item == null) return;
        String id = item.getTargetId();
        // Reads only what TemporaryEntity has already cached; no lookup request is made here.
        ContactBean.DataBean contact = TemporaryEntity.getInstance().getMapContact(id);
        // With no cached contact the default portrait is shown and the name is hidden.
        if (contact != null) {
            String url = contact.getFriendIcon();
            String userName = contact.getName();
            if (url != null && url.length() > 0) {
                ImageLoader.loadImage(mContext, url, (ImageView) helper.getView(R.id.iv_item_calendar_joiner_portrait));
                helper.setVisible(R.id.tv_item_calendar_joiner_name, false);
            } else {
                ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_calendar_joiner_portrait));
                helper.setVisible(R.id.tv_item_calendar_joiner_name, true);
                // Same shortening as the other contact adapters: a name longer than two characters
                // keeps its last two.
                helper.setText(R.id.tv_item_calendar_joiner_name, userName.length() > 2 ? userName.substring(userName.length() - 2) : userName);
            }
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_calendar_joiner_portrait));
            helper.setVisible(R.id.tv_item_calendar_joiner_name, false);
        }
    }
}
