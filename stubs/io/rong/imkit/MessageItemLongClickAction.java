// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.UiMessage;

/** An entry of the menu shown on a long press of a message. */
public class MessageItemLongClickAction {
    public interface Filter {
        boolean filter(UiMessage message);
    }

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UiMessage message);
    }

    private final String title;
    private final int priority;
    private final Filter filter;
    private final MessageItemLongClickListener listener;

    private MessageItemLongClickAction(Builder b) {
        title = b.title;
        priority = b.priority;
        filter = b.filter;
        listener = b.listener;
    }

    public String getTitle(Context context) {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public boolean filter(UiMessage message) {
        return filter == null || filter.filter(message);
    }

    public boolean onClick(Context context, UiMessage message) {
        return listener != null && listener.onMessageItemLongClick(context, message);
    }

    public static class Builder {
        private String title;
        private int priority;
        private Filter filter;
        private MessageItemLongClickListener listener;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder showFilter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(this);
        }
    }
}
