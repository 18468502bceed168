/*
 * Hosts the conversation list as a child fragment, fills in display info for conversation targets
 * that are not yet cached, and offers a title-bar menu for scanning, the "CT" module, team
 * creation and adding contacts. initData registers with EventBus and restores the saved
 * recent-contact map from FileManager into TemporaryEntity. onResume creates
 * MyConversationListFragment once, and each list update goes to getUserInfo. getUserInfo collects
 * uncached targets and sends them, after a 200 ms debounce in TimeHandler, to the presenter.
 * getGroupInfoSuccess merges the answer into the cache, saves it to file and refreshes the child
 * list. EventBus codes 0 and 1 rebuild or reload the list.
 */
package cn.selritor.notepad.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.ScanActivity;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.MessageGroupIdBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.MessageTeamBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.FragmentMessageBinding;
import cn.selritor.notepad.presenter.MessagePresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.view.MessageView;
import cn.selritor.notepad.widget.LayoutMenuMessage;
import cn.selritor.notepad.widget.pop.ActivationCodePop;
import cn.selritor.notepad.widget.pop.ActivationCodeRePop;

import com.lxj.xpopup.XPopup;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<MessagePresenter, FragmentMessageBinding> implements MessageView {
    private final String TAG = "MessageFragment";
    /**
     * Null until loadConversationList creates it. Event code 0 sets it back to null to force a new
     * child fragment.
     */
    private MyConversationListFragment myConversationListFragment;
    private MainActivity mainActivity;
    /**
     * Created on the first batch of uncached targets in getUserInfo.
     */
    private TimeHandler timeHandler;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unregistered in onDestroyView. receiveLoadFriend is the subscriber.
        EventBus.getDefault().register(this);
        this.mainActivity = (MainActivity) getActivity();
        this.mBinding.layoutTitleMessage.setMainActivity(this.mainActivity);
        this.mBinding.layoutTitleMessage.setIcon(R.drawable.icon_add_calendar);

        // A missing or empty saved string, or one that parses to null, leaves TemporaryEntity's
        // map as it is.
        String messageList = FileManager.getMessageList();
        if (messageList != null && messageList.length() > 0) {
            MessageTeamBean bean = GsonUtil.fromJson(messageList, MessageTeamBean.class);
            if (bean != null) {
                TemporaryEntity.getInstance().setMapRecentContact(bean.getMapBean());
            }
        }
    }

    /**
     * Each call, including every onResume, drops a pending debounced lookup. The child fragment is
     * built only when the reference is null, so later resumes reuse the existing one.
     */
    private void loadConversationList() {
        if (this.timeHandler != null) {
            this.timeHandler.removeMessages(1);
        }
        if (this.myConversationListFragment == null) {
            Log.e(this.TAG, "LoadList: 重新构建会话列表");
            MyConversationListFragment listFragment = new MyConversationListFragment();
            this.myConversationListFragment = listFragment;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container, listFragment);
            // commitAllowingStateLoss lets the replace commit even after the host's state has been
            // saved, at the cost of that transaction not being restored.
            transaction.commitAllowingStateLoss();
            // Runs on every list update the child reports: it refreshes the unread count and looks
            // up info for uncached targets.
            this.myConversationListFragment.setOnClickListener(list -> {
                this.mainActivity.unReadMessage();
                Log.e(this.TAG, "onUpdate: " + list.size());
                getUserInfo(list);
            });
        }
    }

    /**
     * Reached from event code 1. It reloads the child list through onLoad, while RefreshList uses
     * onRefresh after new info is cached.
     */
    private void LoadList() {
        Log.e(this.TAG, "LoadList: 重新拉取");
        if (this.myConversationListFragment != null) {
            this.myConversationListFragment.onLoad();
        }
        this.mainActivity.unReadMessage();
    }

    private void RefreshList() {
        Log.e(this.TAG, "RefreshList: 重新刷新");
        if (this.myConversationListFragment != null) {
            this.myConversationListFragment.onRefresh();
        }
        this.mainActivity.unReadMessage();
    }

    /**
     * Builds a request entry for each conversation with a non-empty targetId whose cached entry is
     * missing or null.
     */
    private void getUserInfo(List<BaseUiConversation> list) {
        List<MessageGroupIdBean.DataBean> list2 = new ArrayList<>();
        for (BaseUiConversation uiConversation : list) {
            String targetId = uiConversation.mCore.getTargetId();
            Conversation.ConversationType conversationType = uiConversation.mCore.getConversationType();
            if (TextUtils.isEmpty(targetId)) continue;

            boolean isContains = TemporaryEntity.getInstance().getMapRecentContact().containsKey(targetId);
            if (!isContains || TemporaryEntity.getInstance().getMapRecentContact(targetId) == null) {
                MessageGroupIdBean.DataBean idBean = new MessageGroupIdBean.DataBean();
                idBean.setId(targetId);
                // An id containing "_" becomes type "3". If its first part passes Utils.isRobot,
                // only that part is sent, as type "1". For example, "abc_def" with "abc" not a
                // robot is sent whole as type "3".
                if (targetId.contains("_")) {
                    String[] split = targetId.split("_");
                    idBean.setType("3");
                    if (Utils.isRobot(split[0])) {
                        idBean.setId(split[0]);
                        idBean.setType("1");
                    }
                } else {
                    // An id without "_" is type "1" for private conversations and "2" for every
                    // other type.
                    idBean.setType(Conversation.ConversationType.PRIVATE == conversationType ? "1" : "2");
                }
                list2.add(idBean);
            }
        }
        if (list2.size() > 0) {
            if (this.timeHandler == null) {
                this.timeHandler = new TimeHandler(this.mainActivity);
            }
            // This debounces the lookup: a newer batch cancels the queued one. If updates arrive
            // at 0 ms and 150 ms, one request is made at 350 ms with the second batch.
            this.timeHandler.removeMessages(1);
            Message message = new Message();
            message.what = 1;
            message.obj = list2;
            this.timeHandler.sendMessageDelayed(message, 200L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        firstCome = false;
        loadConversationList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Removes any queued lookup so the handler does not call the presenter after the view is
        // gone.
        if (this.timeHandler != null) this.timeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title bar shows the overlay and the menu together, and tapping the overlay hides
        // both.
        this.mBinding.layoutTitleMessage.setClickListener(() -> {
            this.mBinding.viewMessageClick.setVisibility(View.VISIBLE);
            this.mBinding.layoutMenuMessage.setVisibility(View.VISIBLE);
        });
        this.mBinding.viewMessageClick.setOnClickListener(v -> {
            this.mBinding.viewMessageClick.setVisibility(View.GONE);
            this.mBinding.layoutMenuMessage.setVisibility(View.GONE);
        });
        this.mBinding.ivIconSearch.setOnClickListener(v -> startFragment(SearchFragment.getInstance(), 0));
        this.mBinding.layoutMenuMessage.setClickListener(new LayoutMenuMessage.ClickListener() {
            @Override
            public void onClickScan() {
                mBinding.layoutMenuMessage.setVisibility(View.GONE);
                ScanActivity.startActivity(getActivity(), 1010);
            }

            @Override
            public void onClickSelfHelpErrorBook() {
                mBinding.layoutMenuMessage.setVisibility(View.GONE);
                // A status of 0 opens ActivationCodePop and 1 opens ActivationCodeRePop. Any other
                // value stores photo-search source 1, returns to the root and opens
                // AssistDocSkewFragment.
                int code = UserManager.getModuleActivationStatus("CT");
                switch (code) {
                    case 0:
                        new XPopup.Builder(requireActivity())
                                .hasNavigationBar(false)
                                .asCustom(new ActivationCodePop(requireActivity(), "CT"))
                                .show();
                        break;
                    case 1:
                        new XPopup.Builder(requireActivity())
                                .hasNavigationBar(false)
                                .asCustom(new ActivationCodeRePop(requireActivity(), "CT"))
                                .show();
                        break;
                    default:
                        UserManager.savePhotoSearchSource(1);
                        MessageFragment.this.finishToRoot(0);
                        startFragment(AssistDocSkewFragment.getInstance(),0,true);
                        break;

                }
            }

            @Override
            public void onClickCreateTeam() {
                mBinding.layoutMenuMessage.setVisibility(View.GONE);
                startFragment(SelectContactFragment.getInstance(SelectContactFragment.CODE_CREATE_TEAM, "", ""), 0);
            }

            @Override
            public void onClickAddContact() {
                mBinding.layoutMenuMessage.setVisibility(View.GONE);
                startFragment(AddContactFragment.getInstance(), 0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) return;
        int code = events.getCode();
        // Code 0 discards the child reference so loadConversationList replaces it in the
        // container. Code 1 reloads the existing list, and other codes are ignored.
        if (code == 0) {
            this.myConversationListFragment = null;
            loadConversationList();
        } else if (code == 1) {
            LoadList();
        }

    }

    @Override
    public void getGroupInfoSuccess(MessageGroupInfoBean bean) {
        if (bean == null) return;
        Map<String, MessageGroupInfoBean.DataBean> data = bean.getData();
        // An empty result returns before saving, so the file and the child list stay unchanged.
        if (data.size() < 1) return;

        for (Map.Entry<String, MessageGroupInfoBean.DataBean> result : data.entrySet()) {
            if (result == null) continue;
            String targetId = result.getKey();
            MessageGroupInfoBean.DataBean dataBean = result.getValue();
            TemporaryEntity.getInstance().addMapRecentContact(targetId, dataBean);
        }
        // The whole merged map is saved in the same MessageTeamBean format that initData reads
        // back.
        MessageTeamBean bean1 = new MessageTeamBean();
        bean1.setMapBean(TemporaryEntity.getInstance().getMapRecentContact());
        FileManager.saveMessageList(GsonUtil.toJson(bean1));
        RefreshList();
    }

    @Override
    public void getGroupInfoFailure(String error) {
        // Only a toast is shown. The targets stay uncached, so the next list update requests them
        // again.
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Holds only a weak reference to the activity. Being an inner class, it uses the fragment's
     * presenter, context and mainActivity directly.
     */
    private class TimeHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public TimeHandler(Activity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = this.mWeakReference.get();
            // Acts only while the activity is still reachable and only for message 1.
            if (activity != null && msg.what == 1) {
                List<MessageGroupIdBean.DataBean> list = (List<MessageGroupIdBean.DataBean>) msg.obj;
                if (list.size() > 0) {
                    MessageGroupIdBean groupIdBean = new MessageGroupIdBean();
                    groupIdBean.setUserIds(list);
                    mPresenter.getGroupInfo(groupIdBean, mContext);
                }
                mainActivity.unReadMessage();
            }
            // After each handled message, anything else still queued on this handler is dropped.
            removeCallbacksAndMessages(null);
        }
    }
}
