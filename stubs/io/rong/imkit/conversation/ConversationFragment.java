// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.PlainMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * One conversation: its messages in a RecyclerView (registered providers for their types, a plain
 * row otherwise) above a RongExtension. The view is the app's rc_conversation_fragment layout when
 * it has one (ids rc_message_list, rc_extension), else built here. The conversation comes from
 * the arguments or the activity intent: targetId (or id) and ConversationType ("group" or not).
 */
public class ConversationFragment extends Fragment implements View.OnClickListener {
    private static final int PLAIN = 10000;
    private static ConversationFragment showing;
    protected MessageViewModel mMessageViewModel;
    private RongExtension extension;
    private RecyclerView list;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final PlainMessageItemProvider plain = new PlainMessageItemProvider();
    private final Runnable onChange = () -> new Handler(Looper.getMainLooper()).post(this::reload);

    /** Whether this conversation is on screen now. */
    public static boolean isShowing(Conversation.ConversationType type, String targetId) {
        ConversationFragment f = showing;
        return f != null && f.type == type && f.targetId != null && f.targetId.equals(targetId);
    }

    /** Runs the item click of the message's row in the conversation on screen. */
    public static void performMessageClick(UiMessage message) {
        ConversationFragment f = showing;
        if (f == null || f.mMessageViewModel == null) return;
        List<UiMessage> all = f.mMessageViewModel.uiMessages;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getMessageId() != message.getMessageId()) continue;
            RecyclerView.ViewHolder h = f.list.findViewHolderForAdapterPosition(i);
            if (h instanceof ViewHolder) f.providerOf(all.get(i)).clickItem((ViewHolder) h, all.get(i), i, all, f.listener);
            return;
        }
    }

    private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
        // Message clicks are dropped in this stub, unlike the kit's fragment, which hands them to
        // its MessageViewModel to handle.
        @Override
        public void onViewClick(int clickType, UiMessage data) {
        }

        @Override
        public boolean onViewLongClick(int clickType, UiMessage data) {
            return showLongClickMenu(data);
        }
    };

    /**
     * Does nothing in this stub, unlike the kit's fragment, which uses this handler for clicks on
     * its own controls.
     */
    @Override
    public void onClick(View v) {
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readTarget(getArguments());
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        if (intent != null) readTarget(intent.getExtras());
        Context c = requireContext();
        int layout = getResources().getIdentifier("rc_conversation_fragment", "layout", c.getPackageName());
        View root = layout == 0 ? null : inflater.inflate(layout, container, false);
        list = root == null ? null : root.findViewById(getResources().getIdentifier("rc_message_list", "id", c.getPackageName()));
        extension = root == null ? null : root.findViewById(getResources().getIdentifier("rc_extension", "id", c.getPackageName()));
        if (list == null || extension == null) {
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            list = new RecyclerView(c);
            extension = new RongExtension(c);
            box.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            box.addView(extension);
            root = box;
        }
        LinearLayoutManager lm = new LinearLayoutManager(c);
        lm.setStackFromEnd(true);
        list.setLayoutManager(lm);
        mMessageViewModel = new MessageViewModel(list, type, targetId);
        list.setAdapter(new Adapter());
        extension.bind(this, type, targetId);
        RongCoreClient.getInstance().removeChangeListener(onChange);
        RongCoreClient.getInstance().addChangeListener(onChange);
        RongUserInfoManager.getInstance().removeObserver(onChange);
        RongUserInfoManager.getInstance().addObserver(onChange);
        reload();
        return root;
    }

    private void readTarget(Bundle b) {
        if (b == null) return;
        String id = b.getString("targetId", b.getString("id"));
        if (id == null || id.isEmpty()) return;
        targetId = id;
        type = "group".equalsIgnoreCase(b.getString("ConversationType")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
    }

    /**
     * This stub re-reads the conversation's whole message list on every change, whereas the kit
     * loads history in pages as the user scrolls back.
     */
    private void reload() {
        if (mMessageViewModel == null || targetId == null) return;
        Map<Integer, UiMessage> old = new HashMap<>();
        for (UiMessage u : mMessageViewModel.uiMessages) old.put(u.getMessageId(), u);
        int before = mMessageViewModel.uiMessages.size();
        mMessageViewModel.uiMessages.clear();
        for (Message m : RongCoreClient.getInstance().getMessages(type, targetId)) {
            UiMessage u = old.get(m.getMessageId());
            mMessageViewModel.uiMessages.add(u != null && u.getMessage() == m ? u : new UiMessage(m));
        }
        list.getAdapter().notifyDataSetChanged();
        if (mMessageViewModel.uiMessages.size() > before) list.scrollToPosition(mMessageViewModel.uiMessages.size() - 1);
    }

    private BaseMessageItemProvider<?> providerOf(UiMessage m) {
        BaseMessageItemProvider<?> p = RongConfigCenter.conversationConfig().getMessageProvider(m);
        return p == null ? plain : p;
    }

    /** The long-press menu: registered long-click actions and the conversation's more-click actions that accept the message. */
    private boolean showLongClickMenu(UiMessage m) {
        List<String> titles = new ArrayList<>();
        List<Runnable> runs = new ArrayList<>();
        Context c = requireContext();
        for (MessageItemLongClickAction a : MessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions()) {
            if (!a.filter(m)) continue;
            titles.add(a.getTitle(c));
            runs.add(() -> a.onClick(c, m));
        }
        for (IClickActions a : RongConfigCenter.conversationConfig().getMoreClickActions()) {
            if (!a.filter(m)) continue;
            titles.add(a.obtainTitle(c));
            runs.add(() -> a.onClick(this, Collections.singletonList(m)));
        }
        if (titles.isEmpty()) return false;
        new AlertDialog.Builder(c).setItems(titles.toArray(new String[0]), (d, which) -> runs.get(which).run()).show();
        return true;
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            BaseMessageItemProvider<?> p = RongConfigCenter.conversationConfig().getMessageProvider(mMessageViewModel.uiMessages.get(position));
            return p == null ? PLAIN : RongConfigCenter.conversationConfig().indexOf(p);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ConversationConfig config = RongConfigCenter.conversationConfig();
            return (viewType == PLAIN || config.getProvider(viewType) == null ? plain : config.getProvider(viewType)).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UiMessage m = mMessageViewModel.uiMessages.get(position);
            providerOf(m).bindViewHolder(holder, m, position, mMessageViewModel.uiMessages, listener);
        }

        @Override
        public int getItemCount() {
            return mMessageViewModel.uiMessages.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showing = this;
        RongCoreClient.getInstance().setOpenConversation(type, targetId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (showing == this) {
            showing = null;
            RongCoreClient.getInstance().setOpenConversation(null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongCoreClient.getInstance().removeChangeListener(onChange);
        RongUserInfoManager.getInstance().removeObserver(onChange);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (extension != null) extension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
