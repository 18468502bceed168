/*
 * Binds one interaction message per row into item_interactive_message. Each row shows a portrait,
 * a header line, the content, the time, an unread dot and an optional picture. The portrait is the
 * remote user icon, or a default image with the last two characters of the user name drawn over
 * it. The header joins the user name, the operation and an optional reply name. Taps on the
 * content area and on the delete view go to the base adapter's child click listener, so the
 * hosting screen decides what opening or deleting does.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.InteractiveMessageBean;
import cn.selritor.notepad.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 互动消息：谁对哪条作品做了什么操作，可打开或删除
 */
public class InteractiveMessageAdapter extends BaseQuickAdapter<InteractiveMessageBean.DataBean, BaseViewHolder> {

    public InteractiveMessageAdapter(Context context, List<InteractiveMessageBean.DataBean> data) {
        super(R.layout.item_interactive_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractiveMessageBean.DataBean item) {
        ImageView portrait = helper.getView(R.id.iv_item_message_portrait);
        // A null user name becomes an empty string, so the length check and the concatenation
        // below never see null.
        String name = item.getUserName() == null ? "" : item.getUserName();
        // The overlay text is cleared when a real icon loads because view holders are recycled and
        // could still carry the initials of an earlier row.
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            ImageLoader.loadImage(mContext, item.getUserIcon(), portrait);
            helper.setText(R.id.tv_item_message_name_on_portrait, "");
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, portrait);
            // Only the last two characters go over the default portrait: "王小明" shows "小明". A name
            // of two or fewer characters is shown whole, and an empty name leaves the overlay
            // blank.
            helper.setText(R.id.tv_item_message_name_on_portrait, name.length() > 2 ? name.substring(name.length() - 2) : name);
        }
        // With a null or empty reply name the header is just name, space and operation, with no
        // trailing space; the unread dot shows only when isRead is 0.
        String reply = item.getReplyName();
        // e.g. "张三 回复了 李四"
        helper.setText(R.id.tv_item_message_name, name + " " + item.getOperation()
                + (TextUtils.isEmpty(reply) ? "" : " " + reply))
                .setText(R.id.tv_item_message_content, item.getContent())
                .setText(R.id.tv_item_message_time, item.getCommitTime())
                .setVisible(R.id.v_item_message_unread, item.getIsRead() == 0);
        ImageView pic = helper.getView(R.id.iv_item_message_pic);
        // With setGone, true shows the view and false removes it. getCommentIcon() must be
        // non-null because isEmpty is called on it directly.
        helper.setGone(R.id.iv_item_message_pic, !item.getCommentIcon().isEmpty());
        if (!item.getCommentIcon().isEmpty()) ImageLoader.loadImage(mContext, item.getCommentIcon(), pic);
        // Both views report through the same child click listener, and the host tells them apart
        // by view id.
        helper.addOnClickListener(R.id.cl_item_message_content, R.id.tv_item_message_delete);
    }
}
