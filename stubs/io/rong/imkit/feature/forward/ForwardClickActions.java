// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.forward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.model.UiMessage;

/** The kit's forward action; this stand-in has no forward screen and says so. */
public class ForwardClickActions implements IClickActions {
    @Override
    public String obtainTitle(Context context) {
        return "转发";
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_share);
    }

    @Override
    public void onClick(Fragment fragment, List<UiMessage> selected) {
        Toast.makeText(fragment.requireContext(), "不支持转发", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean filter(UiMessage message) {
        return true;
    }
}
