/*
 * Shows an answer message as a card with a subject, the answerer's name and an answer image, and
 * on click opens the correcting screen inside MainActivity. Binding and clicking each parse the
 * message's JSON content into a TopicAnswerMessageBean on their own. A click also fills in the
 * sender id and stores the current conversation through UserManager before it pushes the fragment.
 * The screen opens only when the row's context is a MainActivity.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.ChatUserInfoBean;
import cn.selritor.notepad.bean.TopicAnswerMessageBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.fragment.CorrectingFragment;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 学生作答消息：作答图片；点击进入批改页（CorrectingFragment 类型 1）
 */
public class TopicAnswerMessageProvider extends BaseMessageItemProvider<TopicAnswerMessage> {

    public TopicAnswerMessageProvider() {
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
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, TopicAnswerMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Empty content gives a null bean. The subject is then blank, the tip is empty and the
        // image is hidden.
        TopicAnswerMessageBean bean = TextUtils.isEmpty(content.getContent()) ? null : GsonUtil.fromJson(content.getContent(), TopicAnswerMessageBean.class);
        ImageView pic = (ImageView) holder.getView(R.id.iv_item_message_card_pic);
        ((TextView) holder.getView(R.id.tv_item_message_card_title)).setText("作答");
        ((TextView) holder.getView(R.id.tv_item_message_card_content)).setText(bean == null ? null : bean.getTopicSubject());
        ((TextView) holder.getView(R.id.tv_item_message_card_tip)).setText(bean == null || bean.getName() == null ? "" : "作答人：" + bean.getName());
        // The image is shown only for a parsed bean with a non-empty image address. Checking the
        // resulting visibility below therefore also guards the bean against null.
        pic.setVisibility(bean != null && !TextUtils.isEmpty(bean.getAnswerImage()) ? View.VISIBLE : View.GONE);
        if (pic.getVisibility() == View.VISIBLE) {
            ImageLoader.loadImage(holder.getContext(), bean.getAnswerImage(), pic);
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TopicAnswerMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        if (TextUtils.isEmpty(content.getContent())) return false;
        TopicAnswerMessageBean bean = GsonUtil.fromJson(content.getContent(), TopicAnswerMessageBean.class);
        // Empty or unparsable content makes the click unhandled before any state is saved.
        if (bean == null) return false;
        // 批改结果发回当前会话；作答人按不带群后缀的用户 id 查询
        String sender = message.getSenderUserId();
        // For example, a sender id of 1001_88 becomes 1001. A null sender stays null.
        bean.setSendUserId(sender == null ? null : sender.split("_")[0]);
        ChatUserInfoBean infoBean = new ChatUserInfoBean();
        infoBean.setTargetId(message.getTargetId());
        // Only private chats map to TYPE_PRIVATE. Every other conversation type is stored as
        // TYPE_GROUP.
        infoBean.setConversationType(message.getConversationType() == Conversation.ConversationType.PRIVATE ? BaseConstant.TYPE_PRIVATE : BaseConstant.TYPE_GROUP);
        // The chat info is saved before the fragment is pushed. It stays saved even if the context
        // check below fails.
        UserManager.saveCurrentChatInfo(infoBean);
        // pushFragment is called through MainActivity. Any other host leaves the screen closed,
        // and the click returns false.
        if (holder.getContext() instanceof MainActivity) {
            ((MainActivity) holder.getContext()).pushFragment(CorrectingFragment.getInstance(bean, 1), 0);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destructing are not claimed by this provider.
        return messageContent instanceof TopicAnswerMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TopicAnswerMessage content) {
        return new SpannableString("[作答]");
    }
}
