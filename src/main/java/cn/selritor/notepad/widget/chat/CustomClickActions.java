/*
 * Supplies a forward action for the chat's multi-select menu. A tap loads the private and group
 * conversations, drops robot targets and shows a multi-choice dialog; on confirm, each chosen
 * conversation receives every selected message as a new message. filter decides which messages
 * allow the action, and nameOf picks the label shown for each conversation.
 */
package cn.selritor.notepad.widget.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.message.ServeNoticeMessage;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发：替换融云自带的转发，在最近会话（不含机器人）中多选后逐条转发所选消息
 */
public class CustomClickActions implements IClickActions {

    @Override
    public String obtainTitle(Context context) {
        return "转发";
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_share);
    }

    @Override
    public void onClick(Fragment fragment, List<UiMessage> selected) {
        Context context = fragment.requireContext();
        // The list loads asynchronously, and the dialog is built in the callback using the context
        // captured above.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<Conversation> targets = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (Conversation c : conversations) {
                    // targets and names are filled together, so a dialog index points to the same
                    // conversation in both lists.
                    if (Utils.isRobot(c.getTargetId())) continue;
                    targets.add(c);
                    names.add(nameOf(c));
                }
                if (targets.isEmpty()) {
                    ToastUtil.showToast("没有可转发的会话");
                    return;
                }
                // Starts with nothing checked and is updated by the dialog's listener; the send
                // button reads it afterwards.
                boolean[] checked = new boolean[targets.size()];
                new AlertDialog.Builder(context)
                        .setTitle("转发给")
                        .setMultiChoiceItems(names.toArray(new String[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("发送", (d, w) -> {
                            int sent = 0;
                            for (int i = 0; i < targets.size(); i++) {
                                if (!checked[i]) continue;
                                // sent counts chosen conversations, not messages. The toast
                                // appears only when at least one was chosen, and confirming with
                                // none checked does nothing.
                                forward(targets.get(i), selected);
                                sent++;
                            }
                            if (sent > 0) ToastUtil.showToast("已转发");
                        })
                        .show();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtil.showToast(e.getMessage());
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    @Override
    public boolean filter(UiMessage message) {
        // Messages with no content, self-destruct messages, grey information notices and
        // ServeNoticeMessage cannot be forwarded.
        return message.getContent() != null && !message.getContent().isDestruct()
                && !(message.getContent() instanceof InformationNotificationMessage)
                && !(message.getContent() instanceof ServeNoticeMessage);
    }

    private static void forward(Conversation target, List<UiMessage> selected) {
        for (UiMessage ui : selected) {
            // The original content object is reused in a new message addressed to the target
            // conversation.
            Message message = Message.obtain(target.getTargetId(), target.getConversationType(), ui.getContent());
            if (ui.getContent() instanceof ImageMessage) {
                // Image messages go through the media send call and every other content type
                // through the plain send call, with no callbacks in either case.
                IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
            } else {
                IMCenter.getInstance().sendMessage(message, null, null, null);
            }
        }
    }

    private static String nameOf(Conversation c) {
        // Fallback order for the label: the cached recent-contact name, then the user's name for
        // private chats, then the conversation title, and finally the raw target id.
        MessageGroupInfoBean.DataBean info = TemporaryEntity.getInstance().getMapRecentContact(c.getTargetId());
        if (info != null && !TextUtils.isEmpty(info.getName())) return info.getName();
        UserInfo user = c.getConversationType() == Conversation.ConversationType.PRIVATE ? RongUserInfoManager.getInstance().getUserInfo(c.getTargetId()) : null;
        if (user != null && !TextUtils.isEmpty(user.getName())) return user.getName();
        return TextUtils.isEmpty(c.getConversationTitle()) ? c.getTargetId() : c.getConversationTitle();
    }
}
