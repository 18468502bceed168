/*
 * Shows chat messages handed over through the static mList field and, when one is tapped, asks the
 * app to open that message's conversation at its send time. The caller must assign mList before
 * the fragment initialises, because initData builds the adapter from it and the item handler
 * indexes it by position. On a tap, a display name and icon are looked up in the cached contacts,
 * falling back to the user's groups, then packed with the target id into a bundle that is posted
 * on EventBus as a ConversationSwitchEvent.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.adapter.FindMessageAdapter;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityRelatedRecordBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.Events;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelatedRecordFragment extends BaseFragment<IBasePresenter, ActivityRelatedRecordBinding> {

    /**
     * Static, so it is shared by every instance and outlives any one fragment;
     * SearchFragment.toRecord assigns it just before starting this fragment.
     */
    public static List<Message> mList;
    private FindMessageAdapter mAdapter;

    /**
     * The arguments bundle is empty; all input arrives through mList.
     */
    public static RelatedRecordFragment getInstance() {
        Bundle bundle = new Bundle();
        RelatedRecordFragment fragment = new RelatedRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new FindMessageAdapter(mList);
        mBinding.rvRelatedRecord.setAdapter(mAdapter);
        mBinding.rvRelatedRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title click only closes the page when the host is a MainActivity.
        mBinding.layoutTitleRelatedRecord.setOnClickListener(() -> {
            if (mContext instanceof MainActivity) {
                finish();
            }
        });

        // The position indexes mList directly, which lines up with the rows because the adapter
        // was built from that same list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Message message = mList.get(position);
            String targetId = message.getTargetId();
            // 私聊的targetId带有"_"后缀时，取前半部分查找联系人
            String contactId = targetId;
            // Example: a private targetId "123_45" looks up contact "123"; group targets and ids
            // without "_" are used unchanged. The full targetId is still what goes into the
            // bundle.
            if ((message.getConversationType() == Conversation.ConversationType.PRIVATE) && !TextUtils.isEmpty(targetId) && targetId.contains("_")) {
                String[] split = targetId.split("_");
                contactId = split[0];
            }
            // On a cache miss, each user group's id is compared as a string with contactId, and
            // the first match becomes a contact bean carrying the team name, id and icon.
            ContactBean.DataBean contactBean = TemporaryEntity.getInstance().getMapContact(contactId);
            if (contactBean == null) {
                List<UserGroupBean> userGroups = UserManager.getUserGroups();
                for (UserGroupBean bean : userGroups) {
                    if ((bean.getId() + "").equals(contactId)) {
                        contactBean = new ContactBean.DataBean();
                        contactBean.setName(bean.getTeamName());
                        contactBean.setFriendId(bean.getId() + "");
                        contactBean.setFriendIcon(bean.getIcon());
                        break;
                    }
                }
            }
            Bundle bundle = new Bundle();
            // If neither lookup matches, name, icon and title are left out and only the id, search
            // flag, time and type are sent.
            if (contactBean != null) {
                // Only private chats carry an icon; both kinds get the name.
                if (Conversation.ConversationType.PRIVATE == message.getConversationType()) {
                    bundle.putString("name", contactBean.getName());
                    bundle.putString("icon", contactBean.getFriendIcon());
                } else {
                    bundle.putString("name", contactBean.getName());
                }
                bundle.putString("title", contactBean.getName());
            }
            bundle.putString("id", targetId);
            bundle.putBoolean("search", true);
            // The message's send time, in milliseconds, tells the opened conversation which point
            // to show.
            bundle.putLong("indexTime", message.getSentTime());
            // The lower-cased type name, the same form SearchFragment.toConversation puts in its
            // bundle.
            bundle.putString("ConversationType", message.getConversationType().getName().toLowerCase());
            bundle.putString("targetId", targetId);
            EventBus.getDefault().post(new Events.ConversationSwitchEvent(message.getConversationType(), targetId, bundle));
        });

    }

    @Override
    public void onClick(View v) {

    }
}
