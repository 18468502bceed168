// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private MessageInterceptor interceptor;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The app key is not checked: the relay knows users by their token alone. */
    public static void init(Context context, String appKey, boolean enablePush) {
        IMCenter.getInstance().init(context.getApplicationContext());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongCoreClient.getInstance().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongCoreClient.getInstance().setConnectionStatusListener(listener);
    }

    public void logout() {
        RongCoreClient.getInstance().logout();
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    MessageInterceptor getMessageInterceptor() {
        return interceptor;
    }
}
