// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The input area under a conversation: a text input with a send button and a "+" button that
 * opens the plugin panel of the extension config. The input row is the app's
 * rc_extension_input_panel layout when it has one (ids edit_btn, input_panel_send_btn,
 * input_panel_add_btn), else a row built here.
 */
public class RongExtension extends LinearLayout {
    public static class InputPanel {
        private final View root;

        InputPanel(View root) {
            this.root = root;
        }

        public View getRootView() {
            return root;
        }
    }

    private InputPanel inputPanel;
    private EditText edit;
    private final GridLayout board;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private IPluginModule resultPlugin;
    private IPluginRequestPermissionResultCallback permissionCallback;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        board = new GridLayout(context);
        board.setColumnCount(4);
        board.setVisibility(GONE);
        View root = null;
        View send = null;
        View add = null;
        int layout = getResources().getIdentifier("rc_extension_input_panel", "layout", context.getPackageName());
        if (layout != 0) {
            root = LayoutInflater.from(context).inflate(layout, this, false);
            edit = find(root, "edit_btn");
            send = find(root, "input_panel_send_btn");
            add = find(root, "input_panel_add_btn");
        }
        // The fallback row has only a text input, a send button and a "+" button; the SDK's input
        // panel also has voice and emoji input, which this stub leaves out.
        if (edit == null || send == null || add == null) {
            LinearLayout row = new LinearLayout(context);
            edit = new EditText(context);
            send = new Button(context);
            add = new ImageView(context);
            row.addView(add);
            row.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(send);
            root = row;
        }
        if (send instanceof TextView && ((TextView) send).getText().length() == 0) ((TextView) send).setText("发送");
        if (add instanceof ImageView && ((ImageView) add).getDrawable() == null) ((ImageView) add).setImageResource(android.R.drawable.ic_input_add);
        send.setOnClickListener(v -> sendText());
        add.setOnClickListener(v -> board.setVisibility(board.getVisibility() == VISIBLE ? GONE : VISIBLE));
        inputPanel = new InputPanel(root);
        addView(root);
        addView(board);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }

    /** Ties the extension to its conversation and fills the plugin panel from the extension config. */
    public void bind(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        RongMentionManager.getInstance().createInstance(type, targetId, edit);
        board.removeAllViews();
        List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        Context c = getContext();
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule p = plugins.get(i);
            LinearLayout cell = new LinearLayout(c);
            cell.setOrientation(VERTICAL);
            cell.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            ImageView icon = new ImageView(c);
            icon.setImageDrawable(p.obtainDrawable(c));
            TextView title = new TextView(c);
            title.setText(p.obtainTitle(c));
            cell.addView(icon, new LayoutParams(48 * dp, 48 * dp));
            cell.addView(title);
            int index = i;
            cell.setOnClickListener(v -> {
                board.setVisibility(GONE);
                p.onClick(fragment, this, index);
            });
            board.addView(cell);
        }
    }

    private void sendText() {
        String text = edit.getText().toString().trim();
        if (text.isEmpty() || targetId == null) return;
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        edit.setText("");
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginRequestPermissionResultCallback callback) {
        permissionCallback = callback;
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Hands an activity result to the plugin that asked for it. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null) resultPlugin.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionCallback != null) permissionCallback.onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
    }
}
