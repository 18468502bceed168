/*
 * Renders a live-class message as a card with its title, start time and a fixed hint, and opens
 * the live screen on click. The constructor sets the display flags, each holder inflates the
 * shared card layout, and each bind rewrites all three text views from the message.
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
import cn.selritor.notepad.activity.LiveActivity;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 直播课消息：标题、开始时间；点击进入直播页
 */
public class LiveMessageProvider extends BaseMessageItemProvider<LiveMessage> {

    public LiveMessageProvider() {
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
     * A null title becomes empty, so the heading shows only its prefix. The start-time line stays
     * blank unless a start time is present.
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, LiveMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getView(R.id.tv_item_message_card_title)).setText("直播：" + (content.getTitle() == null ? "" : content.getTitle()));
        ((TextView) holder.getView(R.id.tv_item_message_card_content)).setText(TextUtils.isEmpty(content.getStartTime()) ? "" : "开始时间：" + content.getStartTime());
        ((TextView) holder.getView(R.id.tv_item_message_card_tip)).setText("点击进入直播间");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, LiveMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // An id is required to open the live screen; without one the click is left unhandled. The
        // url is passed on as it is and may be null.
        if (TextUtils.isEmpty(content.getId())) return false;
        LiveActivity.startActivity(holder.getContext(), content.getId(), content.getUrl());
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destructing are not claimed by this provider.
        return messageContent instanceof LiveMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, LiveMessage content) {
        // The summary uses the same null-to-empty rule for the title as the card heading.
        return new SpannableString("[直播] " + (content.getTitle() == null ? "" : content.getTitle()));
    }
}
