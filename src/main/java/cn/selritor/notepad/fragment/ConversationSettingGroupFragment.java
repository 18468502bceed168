/*
 * Settings screen for one group conversation, identified by the "id" argument, which loads the
 * group's details through the presenter and renders them into the bound layout. Data flows one
 * way: initData asks the presenter for group info, and the getTeamInfoSuccess callback fills the
 * name, icon, member grids, switches and row visibility from the returned bean. The other
 * presenter callbacks, EventBus events and click handlers mostly trigger another load or close the
 * screen. The loaded bean and the inTeam flag are shared by the click handlers. The handlers that
 * depend on the bean do nothing until the first load has filled it.
 */
package cn.selritor.notepad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.AddTeamAnnouncementActivity;
import cn.selritor.notepad.activity.EditDataActivity;
import cn.selritor.notepad.activity.TeamAnnouncementActivity;
import cn.selritor.notepad.activity.TeamCodeActivity;
import cn.selritor.notepad.activity.TeamGroupQRCodeActivity;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.AddGroupPeopleBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.GroupInfoBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.MessageTeamBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityConversationSettingGroupBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.popup.PopupPic;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.ConversationSettingGroupPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GlideEngine;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageFileCropEngine;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.ConversationSettingGroupView;
import cn.selritor.notepad.widget.ItemSettingSwitch;
import cn.selritor.notepad.widget.pop.ReportPop;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationSettingGroupFragment extends BaseFragment<ConversationSettingGroupPresenter, ActivityConversationSettingGroupBinding> implements ConversationSettingGroupView {

    /**
     * The bundle is expected to carry the group id under "id". Without arguments initData returns
     * early, so nothing loads and no EventBus subscription is made.
     */
    public static ConversationSettingGroupFragment getInstance(Bundle bundle) {
        ConversationSettingGroupFragment fragment = new ConversationSettingGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ConversationSettingGroupPresenter createPresenter() {
        return new ConversationSettingGroupPresenter(this);
    }

    /**
     * Group target id taken from the arguments; every presenter, IM and navigation call in this
     * class uses it.
     */
    private String id;
    /**
     * Starts true, so initDefaultText does nothing until a loaded bean reports a non-team group.
     */
    private boolean inTeam = true;
    /**
     * Null until the first successful load; the announcement, name, nickname and icon handlers
     * check for null before using it.
     */
    private GroupInfoBean.DataBean bean;
    /**
     * Cropped image chosen by the camera or album picker; uploadGroupIcon reads it right after it
     * is set.
     */
    private File filePortrait;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration with EventBus happens only past this check, so receiveLoadFriend is active
        // only when arguments were given.
        if (getArguments() == null) {
            return;
        }
        EventBus.getDefault().register(this);
        id = getArguments().getString("id");
        // Both rows start hidden; getTeamInfoSuccess decides later whether they appear.
        mBinding.itemTeamName.setVisibility(View.GONE);
        mBinding.itemConversationGroupMyName.setVisibility(View.GONE);
        // The group info request runs half a second later on the handler of the thread that calls
        // initData, so the screen shows its layout defaults until the response arrives.
        new Handler().postDelayed(() -> mPresenter.getGroupInfo(id), 500);
    }

    /**
     * Sets the wording used for ordinary groups. It must run after inTeam holds the loaded value,
     * which is why getTeamInfoSuccess calls it near its end.
     */
    private void initDefaultText() {
        if (inTeam) {
            return;
        }
        mBinding.itemTeamName.setTip1("群名称");
        mBinding.itemTeamQrCode.setTip1("群二维码");
        mBinding.itemTeamVerificationCode.setTip1("群邀请码");
        mBinding.tvGroupAnnouncementFlag.setText("群公告");
        mBinding.itemConversationGroupMyName.setTip1(getString(R.string.my_name_in_this_group));
        mBinding.itemConversationGroupManagement.setTip1("群管理");
        mBinding.tvConversationGroupExit.setText(getString(R.string.exit_group));
    }

    /**
     * Called on every successful load, so the switch listeners are replaced each time the group
     * info is refreshed.
     */
    private void setCheckListener() {
        mBinding.itemConversationGroupToTop.setSwitchChangeListener(new ItemSettingSwitch.SwitchChangeListener() {
            @Override
            public void onChange(boolean isCheck) {
                // The local pin state is changed through the IM SDK first, then the server is told
                // which setting changed; "1" is the code passed for pinning.
                IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, id, isCheck, false, null);
                mPresenter.updateUserInfoSetting(id, "1");
            }
        });
        mBinding.itemConversationGroupMessageDoNotDisturb.setSwitchChangeListener(new ItemSettingSwitch.SwitchChangeListener() {
            @Override
            public void onChange(boolean isCheck) {
                // A checked switch maps to DO_NOT_DISTURB and an unchecked one to NOTIFY; "2" is
                // the code sent to the server for this switch.
                IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, id, isCheck ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
                mPresenter.updateUserInfoSetting(id, "2");
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.itemConversationGroupReport.setOnClickListener(view -> new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .asCustom(new ReportPop(mContext)
                        .setOnItemClickListener(() -> ToastUtil.showToast(R.string.report_success)))
                .show());
        // The title view is given the fragment's finish method as its click handler.
        mBinding.layoutTitleConversationGroup.setOnClickListener(this::finish);
        // The group icon is sent only when a bean is loaded; before that an empty string is
        // passed.
        mBinding.itemTeamQrCode.setOnClickListener(view -> TeamGroupQRCodeActivity.startActivity(mContext, mBinding.itemTeamQrCode.getTip1(), mBinding.tvConversationGroupName.getText().toString(), bean != null ? bean.getGroupIcon() : "", id));
        mBinding.itemTeamVerificationCode.setOnClickListener(view -> TeamCodeActivity.startActivity(mContext, id, mBinding.itemTeamVerificationCode.getTip1()));
        mBinding.itemTeamName.setOnClickListener(view -> EditDataActivity.startActivity(mContext, id, mBinding.tvConversationGroupName.getText().toString(), EditDataActivity.TYPE_EDIT_TEAM_NAME, inTeam));
        // Before the first load the nickname row does nothing, because it needs the stored group
        // nickname.
        mBinding.itemConversationGroupMyName.setOnClickListener(view -> {
            if (bean != null) {
                EditDataActivity.startActivity(mContext, id, bean.getGroupNick(), EditDataActivity.TYPE_EDIT_MY_NIKE_NAME, inTeam);
            }
        });
        // These rows forward their clicks through performClick, so each action keeps a single
        // handler.
        mBinding.itemTeamNameLand.setOnClickListener(view -> mBinding.itemTeamName.performClick());
        mBinding.itemTeamQrCodeLand.setOnClickListener(view -> mBinding.itemTeamQrCode.performClick());
        mBinding.itemTeamVerificationCodeLand.setOnClickListener(view -> mBinding.itemTeamVerificationCode.performClick());
        mBinding.tvGroupAnnouncement.setOnClickListener(view -> {
            if (bean == null) {
                return;
            }
            // Only post values 1 or 2 may add or edit the announcement. An empty notice id opens
            // the add mode and any other value opens edit mode.
            if (bean.getPost() == 2 || bean.getPost() == 1) {
                AddTeamAnnouncementActivity.startActivity(mContext, id, bean.getNoticeId(), bean.getNoticeContent(), TextUtils.isEmpty(bean.getNoticeId()) ? AddTeamAnnouncementActivity.TYPE_ADD : AddTeamAnnouncementActivity.TYPE_EDIT);
            }
        });
        mBinding.tvGroupAnnouncementFlag.setOnClickListener(view -> {
            // Opening the announcement list needs the same post values as editing it.
            if (bean != null && (bean.getPost() == 2 || bean.getPost() == 1)) {
                TeamAnnouncementActivity.startActivity(mContext, id);
            }
        });
        mBinding.tvConversationGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // Changing the group icon is limited to post values 1 or 2, the same rule that
                // shows the camera badge in getTeamInfoSuccess.
                if (bean.getPost() == 2 || bean.getPost() == 1) {
                    showPicPopup();
                }
            }
        });
        mBinding.itemConversationGroupClearChatHistory.setOnClickListener(view -> showPopCleanChat());
        mBinding.itemConversationGroupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key joins the search fragment's class name with the "2" passed to
                // getInstance. A bundle sent back under this key closes this screen and is
                // forwarded to MyConversationFragment.
                String passID = FindMessageFragment.class.getName() + "2";
                startFragment(FindMessageFragment.getInstance(BaseConstant.TYPE_GROUP, id, "2"), stack);
                registerPassParameter(passID, ConversationSettingGroupFragment.this, bundle -> {
                    finish();
                    passParameter(MyConversationFragment.class.getName(), bundle);
                });
            }
        });
        // Mode 0 is passed for the full member list.
        mBinding.tvConversationGroupMemberLookMore.setOnClickListener(view -> startFragment(GroupMemberFragment.getInstance(id, 0), stack));
        mBinding.itemConversationGroupManagement.setOnClickListener(view -> {
            // The management row's current label is passed on to the next screen.
            startFragment(GroupManagerFragment.getInstance(id, mBinding.itemConversationGroupManagement.getTip1()), stack);
        });
        mBinding.tvConversationGroupExit.setOnClickListener(view -> showPopQuitGroup());
    }

    /**
     * Confirmation before leaving the group. Only the confirm button acts: it shows loading and
     * asks the presenter to quit, and quitGroupSuccess or quitGroupFailure hides the loading
     * again.
     */
    private void showPopQuitGroup() {
        new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .asCustom(new TipPopup(mContext)
                        .setTip("是否确认退出群组", "")
                        .setButton("取消", "退出")
                        .setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_e63f3f))
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                showLoading();
                                mPresenter.quitGroup(id);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }))
                .show();
    }

    /**
     * Confirmation before clearing the local message history of this group through the IM SDK. The
     * result is reported only by a toast, and cancel does nothing.
     */
    private void showPopCleanChat() {
        new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .asCustom(new TipPopup(mContext)
                        .setTip("是否清空聊天记录", "")
                        .setButton("", "删除")
                        .setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_ff5757))
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                IMCenter.getInstance().deleteMessages(Conversation.ConversationType.GROUP, id, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        ToastUtil.showToast("删除成功");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        ToastUtil.showToast("删除失败");
                                    }
                                });
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }))
                .show();
    }

    /**
     * Bottom sheet anchored to the attach view that lets the user take a photo or pick one from
     * the album. Both paths crop the image, upload it and show it locally.
     */
    private void showPicPopup() {
        new XPopup.Builder(mContext).popupAnimation(PopupAnimation.TranslateFromBottom).atView(mBinding.attach).hasNavigationBar(false).asCustom(new PopupPic(ConversationSettingGroupFragment.this).setSelectPicListener(new PopupPic.SelectPicListener() {
            @Override
            public void onClickCamera() {
                PictureSelector.create(requireContext())
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(new ImageFileCropEngine())
                        .forResultActivity(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The first result's crop output is used, so the crop engine must
                                // have produced a cut path for the File to point at a real image.
                                String cutPath = result.get(0).getCutPath();
                                filePortrait = new File(cutPath);
                                // The preview is loaded locally right after the upload starts, so
                                // it appears before the server confirms the new icon.
                                uploadGroupIcon();
                                ImageLoader.loadImagePortrait(mContext, cutPath, mBinding.ivConversationGroupIcon);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onClickAlbum() {
                // Album mode allows a single image that returns right after it is tapped, with no
                // camera tile in the grid, so result holds the one chosen item.
                PictureSelector.create(requireContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDisplayCamera(false)
                        .setSelectionMode(1)
                        .isDirectReturnSingle(true)
                        .setCropEngine(new ImageFileCropEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                String cutPath = result.get(0).getCutPath();
                                filePortrait = new File(cutPath);
                                uploadGroupIcon();
                                ImageLoader.loadImagePortrait(mContext, cutPath, mBinding.ivConversationGroupIcon);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        })).show();
    }

    private void uploadGroupIcon() {
        // Two steps: the file upload returns a path, then the presenter binds that path to the
        // group. An upload failure shows its message and reloads the group info.
        FileManager.uploadFile(filePortrait, new FileManager.UploadFileListener() {
            @Override
            public void uploadSuccess(String path) {
                mPresenter.uploadGroupIcon(id, path);
            }

            @Override
            public void uploadFailure(String errorMsg) {
                ToastUtil.showToast(errorMsg);
                mPresenter.getGroupInfo(id);
            }
        });
    }


    @Override
    public void getTeamInfoSuccess(GroupInfoBean result) {
        // A null result leaves the screen as it is. Every step below assumes a non-null data bean.
        if (result == null) {
            return;
        }
        this.bean = result.getData();
        mBinding.tvConversationGroupName.setText(bean.getGroupName());
        // Admins always see the QR code and invite code rows. Other members lose them only when
        // isMemberSharing is 1.
        if (bean.isAdmin()) {
            mBinding.itemTeamQrCode.setVisibility(View.VISIBLE);
            mBinding.itemTeamVerificationCode.setVisibility(View.VISIBLE);
        } else {
            if (bean.getIsMemberSharing() == 1) {
                mBinding.itemTeamQrCode.setVisibility(View.GONE);
                mBinding.itemTeamVerificationCode.setVisibility(View.GONE);
            } else {
                mBinding.itemTeamQrCode.setVisibility(View.VISIBLE);
                mBinding.itemTeamVerificationCode.setVisibility(View.VISIBLE);
            }
        }
        // Switch states are applied before setCheckListener attaches the listeners in this call.
        mBinding.itemConversationGroupToTop.setSwitch(bean.getIsTopping() == 1);
        mBinding.itemConversationGroupMessageDoNotDisturb.setSwitch(bean.getIsAlert() == 1);
        setCheckListener();
        inTeam = bean.isTeam();
        // In team mode pinning is forced on and unlocked. The cached user group with this id gets
        // the loaded icon if it differs.
        if (inTeam) {
            mBinding.itemConversationGroupToTop.setSwitch(true);
            mBinding.itemConversationGroupToTop.setProhibit(false);
            List<UserGroupBean> userGroups = UserManager.getUserGroups();
            boolean hasUpdate = false;
            // Group ids are compared as strings. The loop stops at the first match, so at most one
            // entry changes.
            for (UserGroupBean userGroup : userGroups) {
                if (TextUtils.equals(String.valueOf(userGroup.getId()), id) && !TextUtils.equals(userGroup.getIcon(), bean.getGroupIcon())) {
                    userGroup.setIcon(bean.getGroupIcon());
                    hasUpdate = true;
                    break;
                }
            }
            // The cache is saved and the drawer refresh event is posted only when an icon actually
            // changed, which avoids writes on every reload.
            if (hasUpdate) {
                UserManager.saveUserGroups(userGroups);
                EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_DRAWER_GROUP));
            }
        } else {
            mBinding.itemConversationGroupToTop.setProhibit(true);
        }
        // Friend ids of the administrators, used together with the current user id to test whether
        // that user may manage the group.
        List<String> managerIds = new ArrayList<>(bean.getAdministratorList().size());
        for (GroupInfoBean.TeamUserBean groupId : bean.getAdministratorList()) {
            managerIds.add(groupId.getFriendId());
        }
        mBinding.ivConversationGroupCamera.setVisibility(bean.getPost() == 2 || bean.getPost() == 1 ? View.VISIBLE : View.GONE);
        // Renaming is offered only for non-team groups and only to the admin or a listed
        // administrator.
        if (!inTeam && (bean.isAdmin() || managerIds.contains(UserManager.getUserId()))) {
            mBinding.itemTeamName.setVisibility(View.VISIBLE);
            mBinding.itemTeamNameLand.setVisibility(View.VISIBLE);
        } else {
            mBinding.itemTeamName.setVisibility(View.GONE);
            mBinding.itemTeamNameLand.setVisibility(View.GONE);
        }
        mBinding.tvGroupAnnouncement.setText(bean.getNoticeContent());
        mBinding.itemConversationGroupMyName.setTip2(bean.getGroupNick());
        mBinding.tvGroupAnnouncement.setText(bean.getNoticeContent());
        List<ContactBean.UserBean> mList = new ArrayList<>();
        // Each member is copied into a summary list for the recent contact. The IM user info cache
        // is refreshed with the member's name in this group.
        if (bean.getGroupUserList().size() > 0) {
            String currentGroupId = UserManager.getCurrentGroupId();
            for (GroupInfoBean.TeamUserBean userBean : bean.getGroupUserList()) {
                ContactBean.UserBean userBean1 = new ContactBean.UserBean();
                userBean1.setUserName(userBean.getName());
                userBean1.setUserIcon(userBean.getFriendIcon());
                mList.add(userBean1);
                // The user id gets "_" plus the current group id when one is set. For example,
                // friend "42" with current group "7" is cached as "42_7", and with no current
                // group as plain "42".
                RongUserInfoManager.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(id, userBean.getFriendId() + (TextUtils.isEmpty(currentGroupId) ? "" : ("_" + currentGroupId)), userBean.getName()));
            }
            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_GROUP_USER_NICK_NAME));
        }
        // The cached recent contact, if present, gets the new name, icon, member list and member
        // count. The whole recent contact map is then written out as JSON.
        MessageGroupInfoBean.DataBean mapRecentContact = TemporaryEntity.getInstance().getMapRecentContact(id);
        if (mapRecentContact != null) {
            mapRecentContact.setName(bean.getGroupName());
            mapRecentContact.setUserIcon(bean.getGroupIcon());
            MessageGroupInfoBean.UserInfoBean userInfo = mapRecentContact.getUserInfo();
            MessageGroupInfoBean.UserInfoBean userInfoBean = new MessageGroupInfoBean.UserInfoBean();
            // An existing user info object is updated in place. Otherwise the freshly built object
            // is attached, so the unused one is simply dropped.
            if (userInfo != null) {
                userInfo.setUserList(mList);
                userInfo.setMsgNum(bean.getGroupUserList().size());
            } else {
                userInfoBean.setUserList(mList);
                userInfoBean.setMsgNum(bean.getGroupUserList().size());
                mapRecentContact.setUserInfo(userInfoBean);
            }
            MessageTeamBean team = new MessageTeamBean();
            team.setMapBean(TemporaryEntity.getInstance().getMapRecentContact());
            FileManager.saveMessageList(GsonUtil.toJson(team));
        }
        // The "more" link needs at least 16 members and a myPost below 16. Admins and
        // administrators get 14 and others get 15 when onlyLeaderOperation is 0, otherwise 16. For
        // example, 20 members and a plain member with onlyLeaderOperation 1 gives 16, so the link
        // stays hidden.
        boolean isOverLimitForMember = bean.getGroupUserList().size() >= 16;
        int myPost = bean.isAdmin() || managerIds.contains(UserManager.getUserId()) ? 14 : bean.getOnlyLeaderOperation() == 0 ? 15 : 16;
        mBinding.tvConversationGroupMemberLookMore.setVisibility(isOverLimitForMember && 16 > myPost ? View.VISIBLE : View.GONE);
        // The member grid treats administrators like the admin, while the manager grid below gets
        // only the isAdmin flag. Both reload the group info when their callback fires.
        mBinding.rvLayoutGroupRecyclerGroupMember.setData(this, stack, bean.getGroupUserList(), bean.getGroupUserList(), 0, inTeam, id, bean.isAdmin() || managerIds.contains(UserManager.getUserId()), bean.getOnlyLeaderOperation(), bean.getIsMemberSharing(), bundle -> mPresenter.getGroupInfo(id));
        mBinding.rvLayoutGroupRecyclerManager.setData(this, stack, bean.getAdministratorList(), bean.getGroupUserList(), 1, inTeam, id, bean.isAdmin(), bean.getOnlyLeaderOperation(), bean.getIsMemberSharing(), bundle -> mPresenter.getGroupInfo(id));
        String groupIcon = bean.getGroupIcon();
        // With no icon URL the single image is hidden and a composite avatar is built from the
        // member list. Otherwise the URL is loaded into the single image view.
        if (groupIcon == null || groupIcon.length() <= 0) {
            mBinding.ivConversationGroupIcon.setVisibility(View.GONE);
            mBinding.ivConversationGroupIconGroup.setVisibility(View.VISIBLE);
            List<ContactBean.UserBean> avatarList = getList(bean.getGroupUserList());
            mBinding.ivConversationGroupIconGroup.setList(avatarList);
        } else {
            ImageLoader.loadImage(mContext, bean.getGroupIcon(), mBinding.ivConversationGroupIcon);
            mBinding.ivConversationGroupIcon.setVisibility(View.VISIBLE);
            mBinding.ivConversationGroupIconGroup.setVisibility(View.GONE);
        }
        // The admin sees group management but no exit button; every other member sees the reverse.
        mBinding.itemConversationGroupManagement.setVisibility(bean.isAdmin() ? View.VISIBLE : View.GONE);
        mBinding.tvConversationGroupExit.setVisibility(bean.isAdmin() ? View.GONE : View.VISIBLE);
        hideLoading();
        mBinding.itemConversationGroupMyName.setVisibility(View.VISIBLE);
        // Runs after inTeam is assigned above, so the wording follows the loaded group type.
        initDefaultText();
        // Students lose these rows whatever was decided above. This block must stay last, or an
        // earlier visibility change would undo it.
        if (UserManager.isStudent()) {
            mBinding.divider.setVisibility(View.GONE);
            mBinding.itemTeamQrCode.setVisibility(View.GONE);
            mBinding.itemTeamQrCodeLand.setVisibility(View.GONE);
            mBinding.itemTeamVerificationCode.setVisibility(View.GONE);
            mBinding.itemTeamVerificationCodeLand.setVisibility(View.GONE);
            mBinding.itemConversationGroupToTop.setVisibility(View.GONE);
            mBinding.itemConversationGroupMessageDoNotDisturb.setVisibility(View.GONE);
            mBinding.itemConversationGroupManagement.setVisibility(View.GONE);
            mBinding.tvConversationGroupExit.setVisibility(View.GONE);
        }
    }

    /**
     * Turns group members into avatar entries for the composite icon. A null or empty input gives
     * an empty list.
     */
    private List<ContactBean.UserBean> getList(List<GroupInfoBean.TeamUserBean> mList) {
        List<ContactBean.UserBean> list = new ArrayList<>();
        if (mList == null || mList.size() == 0) {
            return list;
        }
        for (GroupInfoBean.TeamUserBean userBean : mList) {
            // Entries whose name is exactly "add_add" or "remove_remove" are skipped, so only real
            // members feed the avatar.
            if ("add_add".equals(userBean.getName()) || "remove_remove".equals(userBean.getName())) {
                continue;
            }
            ContactBean.UserBean userBean1 = new ContactBean.UserBean();
            userBean1.setUserName(userBean.getName());
            userBean1.setUserIcon(userBean.getFriendIcon());
            list.add(userBean1);
        }
        return list;
    }

    @Override
    public void getTeamInfoFailure(String code, String errorMsg) {
        // Codes "207" and "218" remove the local conversation, close this screen and send
        // result_code 207 to MyConversationFragment in both cases.
        if (TextUtils.equals(code, "207") || TextUtils.equals(code, "218")) {
            IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, id, null);
            finish();
            Bundle bundle = new Bundle();
            bundle.putInt("result_code", 207);
            passParameter(MyConversationFragment.class.getName(), bundle);
        }
        // For these two codes the server message is replaced by fixed text. Any other code shows
        // the server message unchanged.
        if (TextUtils.equals("207", code)) {
            errorMsg = "群组不存在或已解散";
        } else if (TextUtils.equals("218", code)) {
            errorMsg = "您已经不是该群成员";
        }
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void uploadTeamIconSuccess(BaseStringBean result, String teamIcon) {
        // The in-memory recent contact takes the new icon even when it is empty. The view below is
        // updated only for a non-empty icon, so an empty one leaves the local preview from the
        // picker.
        MessageGroupInfoBean.DataBean mapRecentContact = TemporaryEntity.getInstance().getMapRecentContact(id);
        if (mapRecentContact != null) {
            mapRecentContact.setUserIcon(teamIcon);
        }
        if (teamIcon != null && teamIcon.length() > 0) {
            ImageLoader.loadImage(mContext, teamIcon, mBinding.ivConversationGroupIcon);
            mBinding.ivConversationGroupIcon.setVisibility(View.VISIBLE);
            mBinding.ivConversationGroupIconGroup.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
    }

    @Override
    public void uploadTeamIconFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void addGroupMemberSuccess(BaseStringBean result) {
        hideLoading();
        ToastUtil.showToast(result.getMessage());
    }

    @Override
    public void onUpdateUserInfoSettingSuccess() {

    }

    @Override
    public void addGroupMemberFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void quitGroupSuccess(BaseStringBean result) {
        hideLoading();
        EventBus.getDefault().post(new EventBean(EventBean.CODE_QUIT_GROUP));
        UserGroupBean userGroupByGroupId = UserManager.getUserGroupByGroupId(id);
        if (userGroupByGroupId != null) {
            ToastUtil.showToast(getResources().getString(R.string.quit_team_quite_sucess));
            Events.ReceiveDeleteGroup deleteGroup = new Events.ReceiveDeleteGroup();
            deleteGroup.setGroupBean(userGroupByGroupId);
            deleteGroup.setSwitchTeam(true);
            EventBus.getDefault().post(deleteGroup);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.exit_group_success));
            EventBean bean = new EventBean(EventBean.CODE_REFRESH_CONTACT_BY_DELETE_GROUP);
            bean.setFriendId(id);
            bean.setConversationType(Conversation.ConversationType.GROUP);
            EventBus.getDefault().post(bean);
        }
        finish();
    }

    @Override
    public void quitGroupFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onClick(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        switch (events.getCode()) {
            case EventBean.CODE_TRANSFER_GROUP:
            case EventBean.CODE_DISBAND_GROUP:
                finish();
                break;
            case EventBean.CODE_CHANGE_GROUP_MEMBER_DATA:
                // 刷新群信息
                mPresenter.getGroupInfo(id);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 13 is expected to return the chosen conversations under "select". Their
            // target ids are sent with this group id as JSON to add them as members.
            if (requestCode == 13) {
                ArrayList<Conversation> selectList = data.getParcelableArrayListExtra("select");
                if (selectList != null && selectList.size() > 0) {
                    List<String> ids = new ArrayList<>();
                    for (Conversation select : selectList) {
                        ids.add(select.getTargetId());
                    }
                    AddGroupPeopleBean bean = new AddGroupPeopleBean();
                    bean.setIds(ids);
                    bean.setGroupId(id);
                    mPresenter.addGroupMember(GsonUtil.toJson(bean));
                    // Loading is shown only when at least one conversation was chosen, which
                    // matches the hideLoading calls in the add-member callbacks.
                    showLoading();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData after the parent has torn down.
        EventBus.getDefault().unregister(this);
    }
}
