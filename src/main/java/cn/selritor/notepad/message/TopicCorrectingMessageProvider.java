/*
 * Displays TopicCorrectingMessage items in the conversation list and turns a tap into navigation.
 * isMessageViewType claims each TopicCorrectingMessage that is not marked destruct.
 * onCreateMessageContentViewHolder inflates the item layout. On a tap, toJump parses the message
 * text as a TopicCorrectingMessageBean, stores the conversation's target id and type through
 * UserManager, and then pushes a CorrectingFragment built from that bean onto MainActivity.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.ChatUserInfoBean;
import cn.selritor.notepad.bean.TopicCorrectingMessageBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.fragment.CorrectingFragment;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.util.GsonUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 纠错消息
 */
public class TopicCorrectingMessageProvider extends BaseMessageItemProvider<TopicCorrectingMessage> {

    /**
     * The base class reads these mConfig flags: portrait, read state, send progress and the
     * warning mark are shown, while the kit's content bubble is turned off.
     */
    public TopicCorrectingMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_topic_correcting, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, TopicCorrectingMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        content.getContent();
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TopicCorrectingMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The tap is handled here, yet false is still returned; toJump does nothing when the
        // content is empty or cannot be parsed.
        toJump(content.getContent(), holder, message);
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages marked destruct fail this check, so this provider does not render them.
        return messageContent instanceof TopicCorrectingMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TopicCorrectingMessage topicMessage) {
        // Returning null supplies no summary text for this message type.
        return null;
    }

    private void toJump(String content, ViewHolder holder, UiMessage message) {
        if (!TextUtils.isEmpty(content)) {
            TopicCorrectingMessageBean correctingMessageBean = GsonUtil.fromJson(content, TopicCorrectingMessageBean.class);
            if (correctingMessageBean != null) {
                String targetId = message.getTargetId();
                // Any conversation type other than PRIVATE maps to TYPE_GROUP; for example, a
                // GROUP conversation and any other non-private type both become TYPE_GROUP.
                String typeChat = message.getConversationType() == Conversation.ConversationType.PRIVATE ? BaseConstant.TYPE_PRIVATE : BaseConstant.TYPE_GROUP;
                ChatUserInfoBean infoBean = new ChatUserInfoBean();
                infoBean.setTargetId(targetId);
                infoBean.setConversationType(typeChat);
                // The chat info is saved before the context check, so it is stored even when no
                // fragment is pushed.
                UserManager.saveCurrentChatInfo(infoBean);
                if (holder.getContext() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) holder.getContext();
                    // The bean and the value 2 are passed to the fragment factory unchanged;
                    // pushFragment's second argument here is 0.
                    mainActivity.pushFragment(CorrectingFragment.getInstance(correctingMessageBean, 2), 0);
                }
            }
        }
    }
}
