// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class MessageItemLongClickActionManager {
    private static final MessageItemLongClickActionManager INSTANCE = new MessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    public static MessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.add(action);
        actions.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
    }

    /** Highest priority first. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return new ArrayList<>(actions);
    }
}
