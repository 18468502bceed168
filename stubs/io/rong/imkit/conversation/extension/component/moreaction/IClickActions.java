// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension.component.moreaction;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.model.UiMessage;

/** An action on the messages selected in a conversation (shown in the long-press menu when filter passes). */
public interface IClickActions {
    String obtainTitle(Context context);

    Drawable obtainDrawable(Context context);

    void onClick(Fragment fragment, List<UiMessage> selected);

    boolean filter(UiMessage message);
}
