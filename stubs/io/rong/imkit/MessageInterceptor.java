// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface MessageInterceptor {
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);
}
