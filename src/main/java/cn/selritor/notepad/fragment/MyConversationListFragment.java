/*
 * Extends the RongIM conversation list screen so that each reported change of its conversation
 * list is forwarded to a single listener set from outside.
 */
package cn.selritor.notepad.fragment;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;

import java.util.List;

/**
 * 消息页的会话列表：每次列表刷新后把当前会话交给 MessageFragment（补全名称头像、未读数）
 */
public class MyConversationListFragment extends ConversationListFragment {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Only one listener is kept, the last one set; while none is set, updates are dropped.
     */
    @Override
    protected void onConversationListChanged(List<BaseUiConversation> conversations) {
        if (onClickListener != null) {
            onClickListener.onUpdate(conversations);
        }
    }

    public interface OnClickListener {
        void onUpdate(List<BaseUiConversation> list);
    }
}
