// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Client API over the in-memory store and relay connection kept by {@link RongCoreClient}. */
public class RongIMClient {
    /**
     * Every call here runs on the caller's thread. Each callback gets onSuccess before the method
     * returns, and onError is never called. The SDK instead delivers callbacks later.
     */
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"), RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"), NOT_IN_GROUP(22406, "not in group"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        public static ErrorCode of(int code) {
            for (ErrorCode e : values()) {
                if (e.code == code) return e;
            }
            return UNKNOWN;
        }
    }

    public enum ConnectionErrorCode { RC_NET_UNAVAILABLE, RC_CONN_TOKEN_INCORRECT, UNKNOWN }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: messages still to come in this batch; offline: waiting on the server before this connection. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        RongCoreClient.getInstance().registerMessageTypes(types);
    }

    public static void connect(String token, ConnectCallback callback) {
        RongCoreClient.getInstance().connect(token, callback);
    }

    public String getCurrentUserId() {
        return RongCoreClient.getInstance().getCurrentUserId();
    }

    public void logout() {
        RongCoreClient.getInstance().logout();
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = RongCoreClient.getInstance().getConversationList(types);
        if (callback != null) callback.onSuccess(list);
    }

    /**
     * Unlike the SDK, the unread count is computed synchronously here, and there is no error path.
     */
    public void getUnreadCount(Conversation.ConversationType[] types, boolean containBlocked, ResultCallback<Integer> callback) {
        int n = RongCoreClient.getInstance().getUnreadCount(types, containBlocked);
        if (callback != null) callback.onSuccess(n);
    }

    /** Newest first; count 0 means no limit; beginTime 0 means from the newest message, else older than it. */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count, long beginTime,
                               ResultCallback<List<Message>> callback) {
        long end = beginTime > 0 ? beginTime - 1 : Long.MAX_VALUE;
        List<Message> list = RongCoreClient.getInstance().search(type, targetId, keyword, 0, end, 0, count);
        if (callback != null) callback.onSuccess(list);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s = RongCoreClient.getInstance().getNotificationStatus(type, targetId);
        if (callback != null) callback.onSuccess(s);
    }

    /** Typing status is not relayed. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }
}
