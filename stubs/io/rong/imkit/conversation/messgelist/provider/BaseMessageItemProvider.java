// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * A message row: the kit builds the frame (portrait, sender name, send state) and puts the
 * subclass's content view inside it.
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> implements IViewProvider<UiMessage> {
    public static class MessageItemProviderConfig {
        /**
         * This stub never reads showReadState, so no read receipt is drawn, unlike the SDK, which
         * shows read state on sent messages when this is set.
         */
        public boolean showReadState;
        public boolean showPortrait = true;
        /**
         * This stub never reads showContentBubble: the content sits in a plain FrameLayout with no
         * bubble background, whereas the SDK draws a bubble when this is true.
         */
        public boolean showContentBubble = true;
        public boolean showProgress = true;
        public boolean showWarning = true;
        public boolean centerInHorizontal;
    }

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getContent());
    }

    private static class Frame extends ViewHolder {
        final LinearLayout row;
        final ImageView left;
        final ImageView right;
        final TextView name;
        final TextView state;
        final FrameLayout box;
        final ViewHolder content;

        Frame(Context c, LinearLayout row, ImageView left, ImageView right, TextView name, TextView state, FrameLayout box, ViewHolder content) {
            super(c, row);
            this.row = row;
            this.left = left;
            this.right = right;
            this.name = name;
            this.state = state;
            this.box = box;
            this.content = content;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        int dp = (int) c.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(c);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(8 * dp, 6 * dp, 8 * dp, 6 * dp);
        ImageView left = new ImageView(c);
        ImageView right = new ImageView(c);
        LinearLayout col = new LinearLayout(c);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setPadding(6 * dp, 0, 6 * dp, 0);
        TextView name = new TextView(c);
        name.setTextColor(Color.GRAY);
        FrameLayout box = new FrameLayout(c);
        TextView state = new TextView(c);
        state.setTextColor(Color.RED);
        ViewHolder content = onCreateMessageContentViewHolder(box, viewType);
        box.addView(content.itemView);
        col.addView(name);
        col.addView(box);
        row.addView(left, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        row.addView(state);
        row.addView(col, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(right, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        return new Frame(c, row, left, right, name, state, box, content);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindViewHolder(ViewHolder holder, UiMessage ui, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Frame f = (Frame) holder;
        Context c = f.getContext();
        Message m = ui.getMessage();
        boolean sent = m.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = mConfig.centerInHorizontal;
        f.row.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
        f.left.setVisibility(!center && mConfig.showPortrait && !sent ? View.VISIBLE : View.GONE);
        f.right.setVisibility(!center && mConfig.showPortrait && sent ? View.VISIBLE : View.GONE);
        String senderId = m.getSenderUserId();
        UserInfo u = senderId == null ? null : RongUserInfoManager.getInstance().getUserInfo(senderId);
        UserInfo who = u != null ? u : new UserInfo(senderId, senderId, null);
        String nick = ui.getNickname();
        if (TextUtils.isEmpty(nick) && m.getConversationType() == Conversation.ConversationType.GROUP && senderId != null) {
            GroupUserInfo g = RongUserInfoManager.getInstance().getGroupUserInfo(m.getTargetId(), senderId);
            nick = g != null ? g.getNickname() : null;
        }
        f.name.setText(TextUtils.isEmpty(nick) ? who.getName() : nick);
        f.name.setVisibility(!center && !sent && m.getConversationType() == Conversation.ConversationType.GROUP ? View.VISIBLE : View.GONE);
        ImageView portrait = sent ? f.right : f.left;
        if (portrait.getVisibility() == View.VISIBLE) {
            String url = who.getPortraitUri() == null ? null : who.getPortraitUri().toString();
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(c, url, portrait, m);
            portrait.setOnClickListener(v -> {
                ConversationClickListener l = IMCenter.getConversationClickListener();
                if (l != null) l.onUserPortraitClick(c, m.getConversationType(), who, m.getTargetId());
            });
        }
        // Send state appears only as red text ("!" on failure, "…" while sending) in place of the
        // SDK's warning icon and progress spinner, and tapping the "!" does not resend the message
        // as the SDK's warning icon does.
        Message.SentStatus s = m.getSentStatus();
        f.state.setText(sent && s == Message.SentStatus.FAILED && mConfig.showWarning ? "!"
                : sent && s == Message.SentStatus.SENDING && mConfig.showProgress ? "…" : "");
        bindMessageContentViewHolder(f, f.content, (T) ui.getContent(), ui, position, list, listener);
        f.box.setOnClickListener(v -> {
            ConversationClickListener l = IMCenter.getConversationClickListener();
            if (l == null || !l.onMessageClick(c, v, m)) clickItem(f, ui, position, list, listener);
        });
        f.box.setOnLongClickListener(v -> {
            ConversationClickListener l = IMCenter.getConversationClickListener();
            if (l != null && l.onMessageLongClick(c, v, m)) return true;
            return listener != null && listener.onViewLongClick(IViewProviderListener.LONG_CLICK, ui);
        });
    }

    /** Runs the provider's item click for a row made by this provider. */
    @SuppressWarnings("unchecked")
    public boolean clickItem(ViewHolder holder, UiMessage ui, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return onItemClick(holder, (T) ui.getContent(), ui, position, list, listener);
    }

    /** A one-line description of a message body, for lists and notifications. */
    public static String summaryOf(MessageContent content) {
        if (content == null) return "";
        if (content instanceof TextMessage) return String.valueOf(((TextMessage) content).getContent());
        if (content instanceof ImageMessage) return "[图片]";
        if (content instanceof InformationNotificationMessage) return String.valueOf(((InformationNotificationMessage) content).getMessage());
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return "[" + (tag == null ? content.getClass().getSimpleName() : tag.value()) + "]";
    }
}
