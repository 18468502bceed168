/*
 * Draws centered grey text strips for two content types: the kit's information notifications and
 * ServeNoticeMessage. The strips have no portrait, bubble, read state, progress or warning icon.
 * The text view is built in code on a translucent rounded background. textOf produces one string
 * that serves both as the strip text and as the conversation-list summary. Taps are never handled.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selritor.notepad.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

/**
 * 小灰条通知：替换融云的 InformationNotificationMessage 样式，并显示服务通知
 */
public class CustomNtfMessageItemProvider extends BaseMessageItemProvider<MessageContent> {

    public CustomNtfMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.showReadState = false;
        mConfig.showProgress = false;
        mConfig.showWarning = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0x1A over black gives a faint dark tint behind the grey text.
        background.setColor(0x1A000000);
        // The corner radius and the padding both come from the 5dp dimension, and the horizontal
        // padding is twice the vertical.
        background.setCornerRadius(padding);
        TextView textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackground(background);
        return new ViewHolder(context, textView);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, MessageContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(textOf(content));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false reports every tap as unhandled.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Unlike the card providers, this one does not check the destruct flag.
        return messageContent instanceof InformationNotificationMessage || messageContent instanceof ServeNoticeMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        return new SpannableString(textOf(content));
    }

    private static String textOf(MessageContent content) {
        // A title is put in front with a full-width colon: title "Notice" with content "Closed"
        // gives "Notice：Closed". Null content becomes empty text, and an empty title leaves just
        // the content.
        if (content instanceof ServeNoticeMessage) {
            ServeNoticeMessage notice = (ServeNoticeMessage) content;
            String text = notice.getContent() == null ? "" : notice.getContent();
            return TextUtils.isEmpty(notice.getTitle()) ? text : notice.getTitle() + "：" + text;
        }
        // Any content other than a notice is cast to InformationNotificationMessage. This relies
        // on isMessageViewType admitting only these two types. A null message gives an empty
        // string.
        String text = ((InformationNotificationMessage) content).getMessage();
        return text == null ? "" : text;
    }
}
