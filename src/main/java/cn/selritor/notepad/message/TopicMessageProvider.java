/*
 * Displays TopicMessage items, whose text is the JSON of a TopicMessageBean, and opens an analysis
 * page when one is tapped. On bind, the bean's type picks between a base64 thumbnail shown in an
 * ImageView (type 3) and the topic loaded into a MyWebView. A click listener is also attached to
 * view v. Both that listener and onItemClick call toJump. toJump records the conversation through
 * UserManager, sets the photo-search source to 3 and pushes an AssistSearchAnalysisFragment onto
 * MainActivity.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.ChatUserInfoBean;
import cn.selritor.notepad.bean.TopicMessageBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.fragment.AssistSearchAnalysisFragment;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.widget.MyWebView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 选题消息
 */
public class TopicMessageProvider extends BaseMessageItemProvider<TopicMessage> {

    /**
     * The base class reads these flags: portrait, read state, progress and warning are shown, and
     * the kit's content bubble is off.
     */
    public TopicMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_topic, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, TopicMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        String strContent = content.getContent();
        // The listener from an earlier bind is removed first, so a reused holder with empty or
        // unparsable content does not stay clickable with the old message's data.
        parentHolder.getView(R.id.v).setOnClickListener(null);
        if (!TextUtils.isEmpty(strContent)) {
            // content is a JSON string of TopicMessageBean. A failed parse returns before the stem
            // views are touched, so a reused holder keeps the previous message's stem views.
            TopicMessageBean topicMessageBean = GsonUtil.fromJson(content.getContent(), TopicMessageBean.class);
            if (topicMessageBean == null) {
                return;
            }
            // These views are looked up on parentHolder, the whole item, rather than on the
            // content holder passed in as holder.
            MyWebView web_stem = (MyWebView) parentHolder.getView(R.id.stemContent);
            ImageView iv_stem = (ImageView) parentHolder.getView(R.id.iv_stem);

            // 类型 3 显示题目缩略图，其余显示题干网页
            if (topicMessageBean.getType() == 3) {
                parentHolder.getView(R.id.iv_stem).setVisibility(View.VISIBLE);
                web_stem.setVisibility(View.GONE);
                String topicImageThumbnail = topicMessageBean.getTopicImageThumbnail();
                // If the thumbnail is empty or base64ToBitmap returns null, iv_stem keeps whatever
                // bitmap it showed before.
                if (!TextUtils.isEmpty(topicImageThumbnail)) {
                    Bitmap bitmap = ImageLoader.base64ToBitmap(topicImageThumbnail);
                    if (bitmap != null) {
                        iv_stem.setImageBitmap(bitmap);
                    }
                }
            } else {
                parentHolder.getView(R.id.iv_stem).setVisibility(View.GONE);
                web_stem.setVisibility(View.VISIBLE);
                // The topic string is handed to MyWebView.loadData unchanged.
                web_stem.loadData(topicMessageBean.getTopic());
            }
            // The lambda captures strContent and message from this bind, so a tap always jumps
            // with the data this item was bound to.
            parentHolder.getView(R.id.v).setOnClickListener((view) -> {
                toJump(strContent, parentHolder, message);
            });
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TopicMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // This runs the same jump as the view-v listener and returns false.
        toJump(content.getContent(), holder, message);
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // A TopicMessage marked destruct is not claimed by this provider.
        return messageContent instanceof TopicMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TopicMessage topicMessage) {
        return null;
    }


    private void toJump(String content, ViewHolder holder, UiMessage message) {
        if (!TextUtils.isEmpty(content)) {
            TopicMessageBean topicMessageBean = GsonUtil.fromJson(content, TopicMessageBean.class);
            if (topicMessageBean != null) {
                String targetId = message.getTargetId();
                // Only PRIVATE maps to TYPE_PRIVATE; every other conversation type is stored as
                // TYPE_GROUP.
                String typeChat = message.getConversationType() == Conversation.ConversationType.PRIVATE ? BaseConstant.TYPE_PRIVATE : BaseConstant.TYPE_GROUP;
                ChatUserInfoBean infoBean = new ChatUserInfoBean();
                infoBean.setTargetId(targetId);
                infoBean.setConversationType(typeChat);
                UserManager.saveCurrentChatInfo(infoBean);

                // The source value 3 is saved before the fragment is pushed, and it is saved even
                // if the context is not a MainActivity.
                UserManager.savePhotoSearchSource(3);

                if (holder.getContext() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) holder.getContext();
                    // The fragment receives the bean's id and type, the flag true, and the whole
                    // parsed bean.
                    mainActivity.pushFragment(AssistSearchAnalysisFragment.getInstance(topicMessageBean.getId(), topicMessageBean.getType(), true, topicMessageBean), 0);
                }
            }
        }
    }
}
