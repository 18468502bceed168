/*
 * Shows a group's management switches and lets the user toggle them, hand ownership to another
 * member, or disband the group. On start it reads the group id and name from its arguments,
 * registers on the default EventBus and asks the presenter for the current switch states. The
 * presenter answers through the GroupManagerView callbacks, which set the four switches. Each
 * switch row sends its type code "1" to "4" to the presenter, and the success callback sets only
 * the matching switch. Disbanding goes through a confirm popup, then updates the stored group list
 * and posts events before closing; a CODE_TRANSFER_GROUP event from the member screen also closes
 * it.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.GroupManagerStatusBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityGroupManagerBinding;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.GroupManagerPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.GroupManagerView;

import com.lxj.xpopup.XPopup;

import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManagerFragment extends BaseFragment<GroupManagerPresenter, ActivityGroupManagerBinding>
        implements GroupManagerView {

    /**
     * Read from the arguments in initData and used as the key for every presenter call; stays null
     * if the fragment has no arguments.
     */
    private String groupId;
    private String groupName;

    /**
     * Stores both values under the keys "groupId" and "groupName", which initData reads back, so
     * fragments built here always have non-null arguments.
     */
    public static GroupManagerFragment getInstance(String groupId, String groupName) {

        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("groupName", groupName);
        GroupManagerFragment groupManagerFragment = new GroupManagerFragment();
        groupManagerFragment.setArguments(bundle);

        return groupManagerFragment;
    }

    @Override
    protected GroupManagerPresenter createPresenter() {
        return new GroupManagerPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Without arguments it returns before registering on the bus or fetching, so the switches
        // keep their layout defaults.
        if (getArguments() == null)
            return;

        // Needed so receiveLoadFriend gets the transfer event; onDestroy undoes this registration.
        EventBus.getDefault().register(this);

        groupId = getArguments().getString("groupId");
        groupName = getArguments().getString("groupName");

        // The answer arrives in getGroupManagerStatusSuccess or getGroupManagerStatusFailure.
        mPresenter.getGroupManagerStatus(groupId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleGroupManager.setOnClickListener(() -> finish());
        mBinding.layoutTitleGroupManager.setTitle(groupName);
        // Codes: 1 only admins operate, 2 members may share, 3 join verification, 4 everyone
        // muted; setGroupManagerStatusSuccess matches the same codes.
        mBinding.itemSettingOnlyOwner.setOnClickListener(view -> setStatus("1"));
        mBinding.itemSettingAllowSharedGroup.setOnClickListener(view -> setStatus("2"));
        mBinding.itemSettingGroupVerification.setOnClickListener(view -> setStatus("3"));
        mBinding.itemSettingAllMute.setOnClickListener(view -> setStatus("4"));
        // A row click only sends a request; the switch itself changes only in the presenter
        // callbacks below.
        mBinding.itemSettingOnlyOwner.setSwitchUnClick();
        mBinding.itemSettingAllowSharedGroup.setSwitchUnClick();
        mBinding.itemSettingGroupVerification.setSwitchUnClick();
        mBinding.itemSettingAllMute.setSwitchUnClick();
        // Type 1 opens the member list in transfer-owner mode rather than plain viewing.
        mBinding.itemSettingTransferOwner.setOnClickListener(
                view -> startFragment(GroupMemberFragment.getInstance(groupId, 1),stack));
        mBinding.tvDisbandGroup.setOnClickListener(view -> showPopQuitGroup());
    }

    /**
     * Only the confirm button sends the disband request; cancelling does nothing and leaves the
     * screen as it is.
     */
    private void showPopQuitGroup() {
        new XPopup.Builder(mContext).hasNavigationBar(false).
                asCustom(new TipPopup(mContext).setTip("是否确认解散群组", "")
                        .setButton("取消", "解散")
                        .setButtonColor(0,ContextCompat.getColor(mContext,R.color.color_e63f3f))
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                mPresenter.disbandGroup(groupId);
                                // The loading indicator is hidden again in disbandGroupSuccess or
                                // disbandGroupFailure.
                                showLoading();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        })).show();
    }

    private void setStatus(String type) {
        mPresenter.setGroupManagerStatus(groupId, type);
    }

    @Override
    public void getGroupManagerStatusSuccess(GroupManagerStatusBean groupManagerStatusBean) {
        if (groupManagerStatusBean == null)
            return;

        // Each flag counts as on only when it equals 1, so a value of 0 or any other number shows
        // the switch off.
        GroupManagerStatusBean.DataBean dataBean = groupManagerStatusBean.getData();
        // 0 未被管理 1 被管理
        mBinding.itemSettingOnlyOwner.setSwitch(dataBean.getOnlyLeaderOperation() == 1);
        // 0 不支持分享 1支持分享
        mBinding.itemSettingAllowSharedGroup.setSwitch(dataBean.getIsMemberSharing() == 1);
        // 0 不需要验证 ，1需要验证
        mBinding.itemSettingGroupVerification.setSwitch(dataBean.getIsExamine() == 1);
        mBinding.itemSettingAllMute.setSwitch(dataBean.getAllProhibitionsSpeak() == 1);
    }

    @Override
    public void getGroupManagerStatusFailure(String errorMsg) {

        if (errorMsg == null)
            return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    /**
     * The type echoes the code sent by setStatus; an unknown code changes no switch.
     */
    @Override
    public void setGroupManagerStatusSuccess(boolean isOpen, String type) {
        // 1 仅限群管理操作 2允许群内分享 3开启群验证 4全体禁言
        if ("1".equals(type))
            mBinding.itemSettingOnlyOwner.setSwitch(isOpen);
        else if ("2".equals(type))
            mBinding.itemSettingAllowSharedGroup.setSwitch(isOpen);
        else if ("3".equals(type))
            mBinding.itemSettingGroupVerification.setSwitch(isOpen);
        else if ("4".equals(type))
            mBinding.itemSettingAllMute.setSwitch(isOpen);
    }

    @Override
    public void setGroupManagerStatusFailure(String errorMsg) {

        // A null message means no toast, so the failure passes silently.
        if (errorMsg == null)
            return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void disbandGroupSuccess(BaseStringBean baseStringBean, String groupId) {
        hideLoading();
        // Finds the stored group whose id, turned into a string, equals the disbanded id; for
        // example an id of 42 matches "42". If none matches, bean stays null.
        UserGroupBean bean = null;
        for (UserGroupBean userGroupBean : UserManager.getUserGroups()){
            if (("" + userGroupBean.getId()).equals(groupId)){
                bean = userGroupBean;
                break;
            }
        }

        // A non-null result is treated as the new active group: its icon, token and id are saved,
        // and it becomes the user id only when its teamType is 2.
        UserGroupBean userGroupBean = UserManager.removeUserGroupInfo(bean);
        if (userGroupBean!=null){
            ToastUtil.showToast(getResources().getString(R.string.quit_team_quite_sucess));
            if (userGroupBean.getTeamType()==2){
                UserManager.saveUserId(""+userGroupBean.getId());
            }
            UserManager.saveUserIcon(userGroupBean.getIcon());
            UserManager.saveRongToken(userGroupBean.getRongToken());
            FileManager.saveCurrentUserId(""+userGroupBean.getId());
            EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_NEW_TEAM));
        }else{

            // Otherwise a refresh event carries the group id and the GROUP conversation type so
            // contact lists can drop it.
            ToastUtil.showToast(getResources().getString(R.string.disband_group_success));
            EventBean eventBean1 = new EventBean(EventBean.CODE_REFRESH_CONTACT_BY_DELETE_GROUP);
            eventBean1.setFriendId(groupId);
            eventBean1.setConversationType(Conversation.ConversationType.GROUP);
            EventBus.getDefault().post(eventBean1);

        }
        // Runs on both branches: the screen closes and CODE_DISBAND_GROUP is always posted after
        // the branch's own event.
        finish();
        EventBus.getDefault().post(new EventBean(EventBean.CODE_DISBAND_GROUP));
    }

    @Override
    public void disbandGroupFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null)
            return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Called on the main thread for every EventBean; only CODE_TRANSFER_GROUP, posted by
     * GroupMemberFragment after a transfer succeeds, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null)
            return;
        if (events.getCode() == EventBean.CODE_TRANSFER_GROUP){
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }


}
