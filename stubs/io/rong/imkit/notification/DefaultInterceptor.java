// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.notification;

import io.rong.imlib.model.Message;

/** Decides whether a received message gets a system notification; subclass to intercept. */
public class DefaultInterceptor {
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }
}
