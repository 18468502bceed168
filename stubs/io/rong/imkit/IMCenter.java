// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationClickListener conversationClickListener;
    private Context context;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public Context getContext() {
        return context;
    }

    void init(Context ctx) {
        if (context != null) return;
        context = ctx;
        addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                notifyIfNeeded(message);
                return false;
            }
        });
    }

    /** Listeners are skipped for a message the RongIM message interceptor takes. */
    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongCoreClient.getInstance().addReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message m, int left, boolean hasPackage, boolean offline) {
                MessageInterceptor i = RongIM.getInstance().getMessageInterceptor();
                if (i != null && i.interceptReceivedMessage(m, left, hasPackage, offline)) return true;
                return listener.onReceived(m, left, hasPackage, offline);
            }
        });
    }

    /**
     * This stub ignores pushData. The RongCloud kit sends it along with the message's push
     * notification.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor i = RongIM.getInstance().getMessageInterceptor();
        if (i != null && i.interceptOnSendMessage(message)) return;
        RongCoreClient.getInstance().send(message, pushContent, intercepted(i, callback));
    }

    /** The callback the engine calls: the interceptor sees the sent message before the caller's callback. */
    private static IRongCallback.ISendMediaMessageCallback intercepted(MessageInterceptor i, IRongCallback.ISendMessageCallback callback) {
        return new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (i != null) i.interceptOnSentMessage(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode e) {
                if (i != null) i.interceptOnSentMessage(m);
                if (callback != null) callback.onError(m, e);
            }

            @Override
            public void onProgress(Message m, int progress) {
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(m, progress);
            }

            @Override
            public void onCanceled(Message m) {
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) ((IRongCallback.ISendMediaMessageCallback) callback).onCanceled(m);
            }
        };
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** An image's local file is uploaded to the relay first (progress reported), then the message travels with its URL. */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        MessageInterceptor i = RongIM.getInstance().getMessageInterceptor();
        if (i != null && i.interceptOnSendMessage(message)) return;
        RongCoreClient.getInstance().sendMediaMessage(message, pushContent, intercepted(i, callback));
    }

    /**
     * The callback gets true at once, whatever the engine does. In RongCloud, the callback reports
     * the delete's actual result once it finishes. The other delete, remove and set-to-top calls
     * below work the same way here.
     */
    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongCoreClient.getInstance().deleteMessages(type, targetId, null);
        if (callback != null) callback.onSuccess(true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongCoreClient.getInstance().deleteMessages(type, targetId, messageIds == null ? new int[0] : messageIds);
        if (callback != null) callback.onSuccess(true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongCoreClient.getInstance().removeConversation(type, targetId);
        if (callback != null) callback.onSuccess(true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, boolean needCreate,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongCoreClient.getInstance().setConversationToTop(type, targetId, top, needCreate);
        if (callback != null) callback.onSuccess(true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // The callback echoes the status that was asked for, right away. In RongCloud, it gets the
        // status the engine actually stored, once the call completes.
        RongCoreClient.getInstance().setNotificationStatus(type, targetId, status);
        if (callback != null) callback.onSuccess(status);
    }

    /** A counted message outside the open conversation gets a system notification unless muted or intercepted. */
    private void notifyIfNeeded(Message m) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        if ((tag.flag() & MessageTag.ISCOUNTED) == 0 || ConversationFragment.isShowing(m.getConversationType(), m.getTargetId())
                || RongCoreClient.getInstance().getNotificationStatus(m.getConversationType(), m.getTargetId())
                == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                || RongConfigCenter.notificationConfig().getInterceptor().isNotificationIntercepted(m)) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("rc_notification", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon;
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "rc_notification")
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(u != null ? u.getName() : m.getSenderUserId())
                .setContentText(io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider.summaryOf(m.getContent()))
                .setAutoCancel(true);
        if (launch != null) b.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        nm.notify(m.getTargetId().hashCode(), b.build());
    }
}
