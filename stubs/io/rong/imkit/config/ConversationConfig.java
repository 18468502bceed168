// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.InformationNotificationMessageItemProvider;
import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imkit.model.UiMessage;

/** Message item providers and the actions of the conversation screen. */
public class ConversationConfig {
    public boolean rc_enable_mentioned_message = true;
    private boolean enableReadReceipt = true;
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
    private final List<IClickActions> moreClickActions = new ArrayList<>();

    ConversationConfig() {
        providers.add(new InformationNotificationMessageItemProvider());
        moreClickActions.add(new ForwardClickActions());
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    /** The provider that claims the message, or null for the kit's plain row. */
    public BaseMessageItemProvider<?> getMessageProvider(UiMessage message) {
        for (BaseMessageItemProvider<?> p : providers) {
            if (p.isItemViewType(message)) return p;
        }
        return null;
    }

    public int indexOf(BaseMessageItemProvider<?> provider) {
        return providers.indexOf(provider);
    }

    public BaseMessageItemProvider<?> getProvider(int index) {
        return index < 0 || index >= providers.size() ? null : providers.get(index);
    }

    /** The live list: callers may remove from it. */
    public List<IClickActions> getMoreClickActions() {
        return moreClickActions;
    }

    public void addMoreClickAction(int index, IClickActions action) {
        moreClickActions.add(Math.min(Math.max(index, 0), moreClickActions.size()), action);
    }

    public void setEnableReadReceipt(boolean enable) {
        enableReadReceipt = enable;
    }

    public boolean isEnableReadReceipt() {
        return enableReadReceipt;
    }
}
