// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.messgelist.processor;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.Conversation;

public class ConversationProcessorFactory {
    private static final ConversationProcessorFactory INSTANCE = new ConversationProcessorFactory();
    private final Processor processor = new Processor();

    public static class Processor {
        /** Runs the item click of the message's row in the conversation on screen. */
        public void onMessageItemClick(UiMessage message) {
            ConversationFragment.performMessageClick(message);
        }
    }

    public static ConversationProcessorFactory getInstance() {
        return INSTANCE;
    }

    public Processor getProcessor(Conversation.ConversationType type) {
        return processor;
    }
}
