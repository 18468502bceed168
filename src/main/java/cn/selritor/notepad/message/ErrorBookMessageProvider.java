/*
 * Shows an error-book message as a card and sends taps to the app's wrong-question screens.
 * Binding sets a fixed title and the message text, plus a tip that depends on whether extra holds
 * a paper id. The click handler runs the same extra test, so the tip always names the screen the
 * tap opens. Navigation happens only when the host is MainActivity.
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
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.WrongQuestionBean;
import cn.selritor.notepad.fragment.WrongQuestionFragment;
import cn.selritor.notepad.fragment.WrongQuestionPaperFragment;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 错题本消息：带试卷 id（extra）时打开该错题试卷，否则打开错题本
 */
public class ErrorBookMessageProvider extends BaseMessageItemProvider<ErrorBookMessage> {

    public ErrorBookMessageProvider() {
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

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, ErrorBookMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getView(R.id.tv_item_message_card_title)).setText("错题本");
        ((TextView) holder.getView(R.id.tv_item_message_card_content)).setText(content.getContent());
        ((TextView) holder.getView(R.id.tv_item_message_card_tip)).setText(TextUtils.isEmpty(content.getExtra()) ? "点击查看错题本" : "点击查看错题试卷");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ErrorBookMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The cast needs MainActivity; any other host reports the tap as unhandled.
        if (!(holder.getContext() instanceof MainActivity)) return false;
        MainActivity mainActivity = (MainActivity) holder.getContext();
        if (TextUtils.isEmpty(content.getExtra())) {
            mainActivity.pushFragment(WrongQuestionFragment.getInstance(), 0);
        } else {
            // The paper id in extra is wrapped in a WrongQuestionBean.DataBean, the argument that
            // WrongQuestionPaperFragment.getInstance takes.
            mainActivity.pushFragment(WrongQuestionPaperFragment.getInstance(new WrongQuestionBean.DataBean(content.getExtra())), 0);
        }
        // Both branches report the tap as handled.
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not claimed by this provider.
        return messageContent instanceof ErrorBookMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, ErrorBookMessage content) {
        // Null content gives just "[错题本] " with nothing after it.
        return new SpannableString("[错题本] " + (content.getContent() == null ? "" : content.getContent()));
    }
}
