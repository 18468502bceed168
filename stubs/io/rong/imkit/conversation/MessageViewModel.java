// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.event.uievent.ScrollEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.Conversation;

/** The messages a ConversationFragment shows, oldest first. */
public class MessageViewModel {
    final List<UiMessage> uiMessages = new ArrayList<>();
    private final RecyclerView list;
    private final Conversation.ConversationType type;
    private final String targetId;

    MessageViewModel(RecyclerView list, Conversation.ConversationType type, String targetId) {
        this.list = list;
        this.type = type;
        this.targetId = targetId;
    }

    public List<UiMessage> getUiMessages() {
        return uiMessages;
    }

    public String getCurTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getCurConversationType() {
        return type;
    }

    public void refreshSingleMessage(UiMessage message) {
        int i = uiMessages.indexOf(message);
        if (i >= 0 && list.getAdapter() != null) list.getAdapter().notifyItemChanged(i);
    }

    /** Position of the first message sent at or after the time, else the last position. */
    public int findPositionBySendTime(long sentTime) {
        for (int i = 0; i < uiMessages.size(); i++) {
            if (uiMessages.get(i).getSentTime() >= sentTime) return i;
        }
        return uiMessages.size() - 1;
    }

    public void executePageEvent(ScrollEvent event) {
        if (event.getPosition() >= 0) list.scrollToPosition(event.getPosition());
    }
}
