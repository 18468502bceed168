/*
 * Renders a team-invitation chat message as a card, and turns a click on the card into an app
 * event. The constructor sets the item display flags once. onCreateMessageContentViewHolder
 * inflates the shared card layout. bindMessageContentViewHolder fills the title, body and date
 * from the message each time a row is bound. A click copies the group fields into a temporary
 * UserGroupBean and posts it on the default EventBus, so the prompt itself is left to whatever
 * subscriber handles ReceiveInvitationTempMsg.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.NumberUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 团队邀请卡片：点击弹出同意 / 拒绝（MainActivity 收到 ReceiveInvitationTempMsg 后显示 TeamInvitationPop）
 */
public class GroupSystemInvitationMessageProvider extends BaseMessageItemProvider<GroupSystemInvitationMessage> {

    public GroupSystemInvitationMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        // The content bubble is turned off, so the card layout is drawn without the default bubble
        // around it.
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_card, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    /**
     * Runs on every bind of a recycled row, so all three text views are set on each call. An empty
     * or missing title falls back to the fixed default title.
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, GroupSystemInvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getView(R.id.tv_item_message_card_title)).setText(TextUtils.isEmpty(content.getMsgTitle()) ? "团队邀请" : content.getMsgTitle());
        ((TextView) holder.getView(R.id.tv_item_message_card_content)).setText(String.format("%s 邀请你加入", content.getGroupName()));
        ((TextView) holder.getView(R.id.tv_item_message_card_tip)).setText(content.getMsgDate());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, GroupSystemInvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Without a content id the click is reported as unhandled by returning false, and no event
        // is posted.
        if (TextUtils.isEmpty(content.getContentId())) return false;
        UserGroupBean bean = new UserGroupBean();
        // The message carries the group id as a string, so it goes through NumberUtil.parseLong to
        // fit the bean's numeric id.
        bean.setId(NumberUtil.parseLong(content.getGroupId()));
        bean.setTeamName(content.getGroupName());
        bean.setIcon(content.getGroupIcon());
        bean.setContentId(content.getContentId());
        bean.setTemp(true);
        // Posting the event is the whole effect of the click. Returning true afterwards marks the
        // click as consumed.
        EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg(bean));
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destructing are not claimed by this provider.
        return messageContent instanceof GroupSystemInvitationMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, GroupSystemInvitationMessage content) {
        // A null group name becomes an empty string, so the summary is then just the bracketed
        // prefix.
        return new SpannableString("[团队邀请] " + (content.getGroupName() == null ? "" : content.getGroupName()));
    }
}
