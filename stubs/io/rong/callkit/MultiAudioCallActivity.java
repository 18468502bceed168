// Stand-in for the RongCloud call kit's multi-person call screen (not served by any registry): a plain call without media.
package io.rong.callkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;

/** Opened by the action io.rong.intent.action.voip.MULTIAUDIO: calls the invitedUsers of group targetId until hung up. */
public class MultiAudioCallActivity extends SingleCallActivity {
    @Override
    protected String callees() {
        List<String> names = new ArrayList<>();
        ArrayList<String> invited = getIntent().getStringArrayListExtra("invitedUsers");
        for (String id : invited == null ? new ArrayList<String>() : invited) {
            if (!id.equals(RongIMClient.getInstance().getCurrentUserId())) names.add(nameOf(id));
        }
        return String.join("、", names);
    }
}
