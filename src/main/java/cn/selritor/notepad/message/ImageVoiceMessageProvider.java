/*
 * Shows a written-reply message as a card with an image and a voice length, and plays or stops its
 * voice on click. Binding and clicking both turn the message's JSON payload into an
 * ImageVoiceMessageBean through parse. A null bean hides the image on bind and makes a click
 * unhandled. For both the image and the voice, a file on this device is preferred over a remote
 * address. Playback goes through the single VoicePlayerManager instance, so all cards of this type
 * share one player state.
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
import cn.selritor.notepad.bean.ImageVoiceMessageBean;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.util.List;

/**
 * 书写回复消息：书写图片 + 语音；点击播放 / 停止语音。本机发送的优先用本地文件
 */
public class ImageVoiceMessageProvider extends BaseMessageItemProvider<ImageVoiceMessage> {

    public ImageVoiceMessageProvider() {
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
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, ImageVoiceMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ImageVoiceMessageBean bean = parse(content);
        ImageView pic = (ImageView) holder.getView(R.id.iv_item_message_card_pic);
        ((TextView) holder.getView(R.id.tv_item_message_card_title)).setText("书写回复");
        ((TextView) holder.getView(R.id.tv_item_message_card_content)).setText(bean == null || TextUtils.isEmpty(bean.getVoiceTime()) ? ""
                : "▶ 语音 " + bean.getVoiceTime() + "\"");
        // The tip row is hidden here, while the other card providers in this package fill it with
        // text.
        holder.getView(R.id.tv_item_message_card_tip).setVisibility(View.GONE);
        // Visibility is set on every bind, because a recycled row could otherwise keep the
        // previous message's image state.
        pic.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) return;
        // The image source is chosen in this order: an existing local file, then the remote URL,
        // then the embedded base64 thumbnail. For example, if the local file was deleted and a
        // remote URL is present, the remote URL is loaded.
        if (new File(bean.getImgLocalPath()).isFile()) {
            ImageLoader.loadImage(holder.getContext(), bean.getImgLocalPath(), pic);
        } else if (!TextUtils.isEmpty(bean.getRemoteUrl())) {
            ImageLoader.loadImage(holder.getContext(), bean.getRemoteUrl(), pic);
        } else {
            pic.setImageBitmap(ImageLoader.base64ToBitmap(bean.getThumbnailImage()));
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageVoiceMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ImageVoiceMessageBean bean = parse(content);
        if (bean == null) return false;
        VoicePlayerManager manager = VoicePlayerManager.getInstance();
        // A click while the player reports that it is playing only stops it, even if another
        // card's voice is the one playing. A second click is needed to start this card's voice.
        if (manager.checkPlayStatus()) {
            manager.stop();
            return true;
        }
        // If the local path is not an existing file, the remote voice URL is used instead. If that
        // is empty too, the click is left unhandled.
        String voice = new File(bean.getVoiceLocalPath()).isFile() ? bean.getVoiceLocalPath() : bean.getVoiceUrl();
        if (TextUtils.isEmpty(voice)) return false;
        manager.setData(voice);
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImageVoiceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageVoiceMessage content) {
        return new SpannableString("[书写回复]");
    }

    private static ImageVoiceMessageBean parse(ImageVoiceMessage content) {
        // Empty content returns null at once, without calling Gson.
        return TextUtils.isEmpty(content.getContent()) ? null : GsonUtil.fromJson(content.getContent(), ImageVoiceMessageBean.class);
    }
}
