/*
 * Decides which incoming messages get no system notification: command, bubble-count, both
 * invitation types and information notices always, and any other message as the default
 * interceptor decides.
 */
package cn.selritor.notepad.widget.chat;

import cn.selritor.notepad.message.AdminGroupInvitationMessage;
import cn.selritor.notepad.message.BubbleCountsMessage;
import cn.selritor.notepad.message.CommandMessageMessage;
import cn.selritor.notepad.message.GroupInvitationMessage;

import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

/**
 * 不为命令、气泡数、团队邀请（应用内处理）和小灰条通知弹系统通知
 */
public class CustomNotificationInterceptor extends DefaultInterceptor {

    @Override
    public boolean isNotificationIntercepted(Message message) {
        // A missing message or missing content counts as intercepted, so no notification is shown
        // for it.
        if (message == null || message.getContent() == null) return true;
        return message.getContent() instanceof CommandMessageMessage
                || message.getContent() instanceof BubbleCountsMessage
                || message.getContent() instanceof GroupInvitationMessage
                || message.getContent() instanceof AdminGroupInvitationMessage
                || message.getContent() instanceof InformationNotificationMessage
                || super.isNotificationIntercepted(message);
    }
}
