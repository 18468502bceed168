/*
 * Draws every conversation-list row in code, without a layout file, and fills it from the
 * conversation. onCreateViewHolder builds a fixed tree: the portrait is child 0, a title and
 * summary column is child 1, and a time and unread column is child 2. bindViewHolder finds its
 * views again by those child indexes, so the two methods must change together. The name and
 * portrait come first from the app's recent-contact cache, then from the kit's user info for
 * private chats, then from the conversation's own fields. The summary comes from the message
 * provider the kit resolves for the latest message, which lets custom card types set their own
 * preview text.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.MessageGroupInfoBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 会话列表条目：名称、头像、群人数取自服务端会话信息（TemporaryEntity 最近联系人），
 * 没有时用融云用户信息；自定义消息的摘要取自对应的消息 provider
 */
public class CustomConversationProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        // Claims every conversation, group or private alike.
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        // Both sizes come from dimension resources: p is the padding used throughout, and size
        // sets the avatar edge and the badge shape.
        int p = c.getResources().getDimensionPixelSize(R.dimen.sw_10dp);
        int size = c.getResources().getDimensionPixelSize(R.dimen.sw_40dp);
        LinearLayout row = new LinearLayout(c);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(p, p, p, p);
        LinearLayout col = new LinearLayout(c);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setPadding(p, 0, p, 0);
        TextView title = new TextView(c);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setSingleLine(true);
        TextView summary = new TextView(c);
        summary.setTextColor(Color.GRAY);
        summary.setSingleLine(true);
        summary.setEllipsize(TextUtils.TruncateAt.END);
        col.addView(title);
        col.addView(summary);
        LinearLayout side = new LinearLayout(c);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        TextView time = new TextView(c);
        time.setTextSize(12);
        time.setTextColor(Color.GRAY);
        TextView unread = new TextView(c);
        unread.setTextSize(11);
        unread.setTextColor(Color.WHITE);
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(size / 2);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        // A corner radius as large as the whole avatar edge exceeds half the badge height, which
        // rounds the badge ends fully into a pill.
        badge.setCornerRadius(size);
        unread.setBackground(badge);
        side.addView(time);
        side.addView(unread);
        // The ImageView is kept in no field; bindViewHolder reaches it as child 0.
        row.addView(new ImageView(c), new LinearLayout.LayoutParams(size, size));
        // Zero width with weight 1 lets the text column take the space left between the avatar and
        // the side column. A long summary then ellipsizes instead of pushing the time off the row.
        row.addView(col, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(side);
        return new ViewHolder(c, row);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Context context = holder.getContext();
        // Views are found by their position in the tree built in onCreateViewHolder. Reordering
        // the addView calls there breaks these casts.
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView portrait = (ImageView) row.getChildAt(0);
        LinearLayout col = (LinearLayout) row.getChildAt(1);
        LinearLayout side = (LinearLayout) row.getChildAt(2);
        Conversation conversation = item.mCore;
        String targetId = conversation.getTargetId();
        boolean group = conversation.getConversationType() == Conversation.ConversationType.GROUP;
        MessageGroupInfoBean.DataBean info = TemporaryEntity.getInstance().getMapRecentContact(targetId);
        // Group targets skip the user lookup. For groups, the name and icon fall back from the
        // cache straight to the conversation's own fields.
        UserInfo user = group ? null : RongUserInfoManager.getInstance().getUserInfo(targetId);

        // The name comes from the first non-empty of four sources: the cached contact name, then
        // the kit user name, then the conversation title. If all three are empty, the raw target
        // id is used.
        String name = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName()
                : user != null && !TextUtils.isEmpty(user.getName()) ? user.getName()
                : !TextUtils.isEmpty(conversation.getConversationTitle()) ? conversation.getConversationTitle() : targetId;
        // 群聊名称后显示群成员人数
        if (group && info != null && info.getUserInfo() != null && info.getUserInfo().getMsgNum() != null) {
            // With msgNum 12, a group named Team shows as "Team(12)". Private chats and groups
            // without cached data get no suffix.
            name = name + "(" + info.getUserInfo().getMsgNum() + ")";
        }
        ((TextView) col.getChildAt(0)).setText(name);
        ((TextView) col.getChildAt(1)).setText(summaryOf(context, conversation));

        // The icon can be a String URL, a Uri, or the conversation's portrait URL, so it is held
        // as Object for Glide to load. A failed load shows the blue circle drawable.
        Object icon = info != null && !TextUtils.isEmpty(info.getUserIcon()) ? info.getUserIcon()
                : user != null && user.getPortraitUri() != null ? user.getPortraitUri() : conversation.getPortraitUrl();
        Glide.with(portrait).load(icon).placeholder(R.drawable.shape_solid_blue_circle).error(R.drawable.shape_solid_blue_circle)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(portrait);

        // A sent time of zero or less shows nothing. A time from today shows as hour and minute,
        // such as 14:05; older times show as month and day.
        long sentTime = conversation.getSentTime();
        ((TextView) side.getChildAt(0)).setText(sentTime <= 0 ? "" : DateUtils.isToday(sentTime)
                ? DateFormat.format("HH:mm", sentTime) : DateFormat.format("MM-dd", sentTime));
        TextView unread = (TextView) side.getChildAt(1);
        int count = conversation.getUnreadMessageCount();
        // Counts above 99 show as "99+". At 0 the badge is INVISIBLE rather than GONE, so it still
        // takes up its space in the side column.
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        // Pinned conversations get a light grey background. Setting white in the other case
        // matters because rows are reused for other conversations.
        row.setBackgroundColor(conversation.isTop() ? 0xFFF2F2F2 : Color.WHITE);

        // The listeners are set again on every bind, so each one captures the item now bound and
        // not the item from an earlier use of the row.
        row.setOnClickListener(v -> {
            if (listener != null) listener.onViewClick(IViewProviderListener.CLICK, item);
        });
        // When no listener is set, a long click reports false, meaning unhandled.
        row.setOnLongClickListener(v -> listener != null && listener.onViewLongClick(IViewProviderListener.LONG_CLICK, item));
    }

    /** 自定义消息用其 provider 的摘要，其余用融云默认摘要 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CharSequence summaryOf(Context context, Conversation conversation) {
        // A conversation without a latest message gets an empty summary.
        MessageContent content = conversation.getLatestMessage();
        if (content == null) return "";
        // A throwaway UiMessage wraps the latest content only so the kit can pick the provider
        // registered for that content type.
        BaseMessageItemProvider provider = RongConfigCenter.conversationConfig()
                .getMessageProvider(new UiMessage(Message.obtain(conversation.getTargetId(), conversation.getConversationType(), content)));
        Spannable summary = provider == null ? null : provider.getSummarySpannable(context, content);
        // Falls back to the kit's default summary when no provider is found or when the provider
        // returns null.
        return summary != null ? summary : BaseMessageItemProvider.summaryOf(content);
    }
}
