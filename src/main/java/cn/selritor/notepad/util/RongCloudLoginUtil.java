package cn.selritor.notepad.util;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Connects the IM with the token the app got at login. onLoginFailure means the token was
 * refused (the user has to log in again); onError means the IM could not be reached.
 */
public class RongCloudLoginUtil {

    public interface RongCloudLoginListener {
        void onLoginSuccess();

        void onLoginFailure();

        void onError();
    }

    public static void loginRongCloud(String token, RongCloudLoginListener listener) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                HLog.e("RongCloud connected: " + userId);
                if (listener != null) listener.onLoginSuccess();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                HLog.e("RongCloud connect error: " + e);
                if (listener == null) return;
                if (e == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                    listener.onLoginFailure();
                } else {
                    listener.onError();
                }
            }
        });
    }

    public static void logoutRongCloud() {
        RongIM.getInstance().logout();
    }
}
