// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.mention;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** Watches inputs for "@" in group conversations and inserts picked members as "@name " where the "@" was typed. */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private EditText editText;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void createInstance(Conversation.ConversationType type, String targetId, EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an "@" typed in a group, with mentions enabled and a listener set, reaches
                // the app; the listener's result is ignored, unlike the SDK, which then opens its
                // own member picker.
                if (count == 1 && s.charAt(start) == '@' && type == Conversation.ConversationType.GROUP
                        && RongConfigCenter.conversationConfig().rc_enable_mentioned_message && listener != null) {
                    editText = edit;
                    listener.onMentionedInput(type, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    public void mentionMember(UserInfo userInfo) {
        if (editText == null || userInfo == null) return;
        int at = editText.getSelectionStart() < 0 ? editText.length() : editText.getSelectionStart();
        boolean typedAt = at > 0 && editText.getText().charAt(at - 1) == '@';
        // Only the "@name " text is inserted; the SDK also records the member as mention data on
        // the sent message, which this stub does not do.
        editText.getText().insert(at, (typedAt ? "" : "@") + userInfo.getName() + " ");
    }
}
