// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.message.TextMessage;

public class MessageItemLongClickActionManager {
    private static final MessageItemLongClickActionManager INSTANCE = new MessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    /** The kit's own entries: copy a text message's text, delete the message from this device. */
    private MessageItemLongClickActionManager() {
        // Only copy and delete are built in here, while the kit's own manager also registers
        // further default entries such as recall and forward.
        addMessageItemLongClickAction(new MessageItemLongClickAction.Builder().title("复制").priority(2)
                .showFilter(m -> m.getContent() instanceof TextMessage).actionListener((c, m) -> {
                    ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(null, ((TextMessage) m.getContent()).getContent()));
                    return true;
                }).build());
        addMessageItemLongClickAction(new MessageItemLongClickAction.Builder().title("删除").priority(1).actionListener((c, m) -> {
            IMCenter.getInstance().deleteMessages(m.getConversationType(), m.getTargetId(), new int[]{m.getMessageId()}, null);
            return true;
        }).build());
    }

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
