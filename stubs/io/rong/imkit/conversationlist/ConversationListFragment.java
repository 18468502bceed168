// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;

/**
 * The private, group and system conversations of the connected user, drawn by the conversation
 * list providers; a click opens the conversation through RouteUtils. The view is the app's
 * rc_conversationlist_fragments layout when it has one (id rc_conversation_list), else a list.
 */
public class ConversationListFragment extends Fragment {
    protected final List<BaseUiConversation> mConversations = new ArrayList<>();
    private RecyclerView list;
    private final PrivateConversationProvider fallback = new PrivateConversationProvider();
    private final Runnable onChange = () -> new Handler(Looper.getMainLooper()).post(this::onRefresh);

    private final IViewProviderListener<BaseUiConversation> listener = new IViewProviderListener<BaseUiConversation>() {
        @Override
        public void onViewClick(int clickType, BaseUiConversation data) {
            RouteUtils.routeToConversationActivity(requireContext(), data.mCore.getConversationType(), data.mCore.getTargetId(), null);
        }

        // A long press on a row does nothing in this stub, whereas the SDK's conversation list
        // opens a menu to pin or delete the conversation.
        @Override
        public boolean onViewLongClick(int clickType, BaseUiConversation data) {
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context c = requireContext();
        int layout = getResources().getIdentifier("rc_conversationlist_fragments", "layout", c.getPackageName());
        View root = layout == 0 ? null : inflater.inflate(layout, container, false);
        list = root == null ? null : root.findViewById(getResources().getIdentifier("rc_conversation_list", "id", c.getPackageName()));
        if (list == null) root = list = new RecyclerView(c);
        list.setLayoutManager(new LinearLayoutManager(c));
        list.setAdapter(new Adapter());
        RongCoreClient.getInstance().addChangeListener(onChange);
        RongUserInfoManager.getInstance().addObserver(onChange);
        onRefresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongCoreClient.getInstance().removeChangeListener(onChange);
        RongUserInfoManager.getInstance().removeObserver(onChange);
    }

    /** Reloads the list from the store. */
    public void onRefresh() {
        if (list == null || getContext() == null) return;
        mConversations.clear();
        for (Conversation c : RongCoreClient.getInstance().getConversationList(Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM)) {
            mConversations.add(new BaseUiConversation(getContext(), c));
        }
        list.getAdapter().notifyDataSetChanged();
        onConversationListChanged(mConversations);
    }

    /** Same as onRefresh: the store holds every conversation, so there is no next page. */
    public void onLoad() {
        onRefresh();
    }

    /** Called after each reload with the shown conversations. */
    protected void onConversationListChanged(List<BaseUiConversation> conversations) {
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private ProviderManager<BaseUiConversation> providers() {
            return RongConfigCenter.conversationListConfig().getProviderManager();
        }

        @Override
        public int getItemViewType(int position) {
            return providers().getProviderIndex(mConversations.get(position));
        }

        private IViewProvider<BaseUiConversation> provider(int viewType) {
            IViewProvider<BaseUiConversation> p = providers().getProvider(viewType);
            return p == null ? fallback : p;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return provider(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            provider(getItemViewType(position)).bindViewHolder(holder, mConversations.get(position), position, mConversations, listener);
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
