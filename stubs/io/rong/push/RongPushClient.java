// Stand-in for the RongCloud push SDK (not served by any registry): only the members this app calls. No vendor push here.
package io.rong.push;

import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public static void setPushConfig(PushConfig pushConfig) {
    }

    /** No vendor channel runs here: messages come through the kit's own connection. */
    public static PushType getCurrentPushType(Context context) {
        return PushType.RONG;
    }
}
