/*
 * Renders BuyNoticeMessage items in the RongIM chat list with the card layout and opens the order
 * screen when one is tapped. isMessageViewType decides which messages this provider takes.
 * onCreateMessageContentViewHolder inflates the card, bindMessageContentViewHolder fills it, and
 * getSummarySpannable supplies the one-line preview.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.OrderActivity;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 购买通知：点击查看我的订单
 */
public class BuyNoticeMessageProvider extends BaseMessageItemProvider<BuyNoticeMessage> {

    /**
     * showContentBubble is off so the card is shown without the content bubble; portrait, read
     * state, progress and warning stay on.
     */
    public BuyNoticeMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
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
     * A null title falls back to the fixed heading. A null content is passed to setText as is. The
     * tip line is always the same fixed text.
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, BuyNoticeMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getView(R.id.tv_item_message_card_title)).setText(content.getTitle() == null ? "购买通知" : content.getTitle());
        ((TextView) holder.getView(R.id.tv_item_message_card_content)).setText(content.getContent());
        ((TextView) holder.getView(R.id.tv_item_message_card_tip)).setText("点击查看订单");
    }

    /**
     * Any tap opens the order screen regardless of which message it was, and returning true
     * reports the click as handled.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, BuyNoticeMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        OrderActivity.startActivity(holder.getContext());
        return true;
    }

    /**
     * Destruct messages are excluded, so this provider never draws one.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof BuyNoticeMessage && !messageContent.isDestruct();
    }

    /**
     * A null title yields just the prefix; a title of 会员 gives [购买通知] 会员.
     */
    @Override
    public Spannable getSummarySpannable(Context context, BuyNoticeMessage content) {
        return new SpannableString("[购买通知] " + (content.getTitle() == null ? "" : content.getTitle()));
    }
}
