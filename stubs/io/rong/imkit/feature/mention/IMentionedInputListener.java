// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** Called when "@" is typed; true means the app picks the member itself. */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
