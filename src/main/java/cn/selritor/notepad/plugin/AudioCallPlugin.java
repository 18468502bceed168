/*
 * Adds an audio-call entry to the RongCloud chat extension panel. onClick stores the context,
 * conversation type and target id, then checks the audio permissions. It either starts at once or
 * asks the extension, whose answer comes back through onRequestPermissionResult.
 * startAudioActivity refuses when a call is already running or the network is down, and asks for
 * confirmation until the user has confirmed once. call starts a one-to-one call in a private chat.
 * In a group chat it fetches the members from the app server and opens a member picker;
 * onActivityResult turns the picker's result into a multi-person audio call. Later steps read the
 * fields set in onClick, so onClick must run first.
 */
package cn.selritor.notepad.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.GroupInfoBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.rong.CallSelectMemberActivity;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.util.CallKitUtils;
import io.rong.callkit.util.RongCallPermissionUtil;
import io.rong.callkit.util.permission.PermissionType;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AudioCallPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * Application context set in onClick. startAudioActivity stops while it is null, and
     * activities started from it need FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private static final String TAG = "AudioCallPlugin";
    /**
     * Request code handed to the extension's permission request; the answer arrives in
     * onRequestPermissionResult.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO_PERMISSION = 101;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ic_phone_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_voip_audio);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension, int index) {
        this.context = fragment.requireActivity().getApplicationContext();
        conversationType = rongExtension.getConversationType();
        targetId = rongExtension.getTargetId();
        Log.i(AudioCallPlugin.TAG, "---- targetId==" + targetId);
        // Converts the call library's permission types into plain permission names for the check
        // and for the request.
        PermissionType[] permissionTypes = RongCallPermissionUtil.getAudioCallPermissions();
        String[] permissions = new String[permissionTypes.length];
        for (int i = 0; i < permissionTypes.length; i++) {
            permissions[i] = permissionTypes[i].getPermissionName();
        }
        if (RongCallPermissionUtil.checkPermissions(fragment.getActivity(), permissions)) {
            Log.i(AudioCallPlugin.TAG, "---- startAudioActivity ----");
            startAudioActivity(fragment, rongExtension);
        } else {
            Log.i(AudioCallPlugin.TAG, "---- requestPermissionForPluginResult ----");
            // Passing this as the callback routes the user's answer to onRequestPermissionResult.
            rongExtension.requestPermissionForPluginResult(permissions, REQUEST_CODE_RECORD_AUDIO_PERMISSION, this);
        }
    }

    private void startAudioActivity(Fragment fragment, RongExtension rongExtension) {
        if (this.context == null) {
            return;
        }
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // A session with a positive start time counts as a call in progress. The toast names the
        // media type of that running call, not of the new one.
        if (session != null && session.getStartTime() > 0) {
            String toastStr =
                    session.getMediaType() == RongCallCommon.CallMediaType.AUDIO
                            ? fragment.getString(R.string.rc_voip_call_audio_start_fail)
                            : fragment.getString(R.string.rc_voip_call_video_start_fail);
            ToastUtil.showToast(toastStr);
            return;
        }
        if (!CallKitUtils.isNetworkAvailable(context)) {
            ToastUtil.showToast(fragment.getString(R.string.rc_voip_call_network_error));
            return;
        }

        // When the stored flag is already set the call goes ahead. Otherwise only the dialog's
        // confirm action sets the flag and calls, so the dialog keeps appearing until it is
        // confirmed once.
        if (SharedPreferenceUtils.audioCallLimit(context)) {
            call(rongExtension);
        } else {
            XPopup.Builder builder = new XPopup.Builder(fragment.requireActivity())
                    .popupWidth(context.getResources().getDimensionPixelOffset(R.dimen.sw_400dp))
                    .hasNavigationBar(false);
            ConfirmPopupView confirmPopupView = builder
                    .asConfirm(context.getString(R.string.audio_call_limit_title), context.getString(R.string.audio_call_limit_content),
                            null, context.getString(R.string.sure), () -> {
                                SharedPreferenceUtils.setAudioCallLimit(context, true);
                                call(rongExtension);
                            }, null, true);
            confirmPopupView.show();
        }

    }

    private void call(RongExtension rongExtension) {
        // Conversation types other than PRIVATE and GROUP fall through both branches, so nothing
        // is started.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            // Implicit action restricted to this app's own package by setPackage, so only a
            // handler inside the app can receive it.
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
            intent.putExtra("conversationType", conversationType.getName().toLowerCase());
            Log.i(AudioCallPlugin.TAG, "---- conversationType.getName().toLowerCase() =-" + conversationType.getName().toLowerCase());
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            Log.i(AudioCallPlugin.TAG, "---- callAction=" + RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.i(AudioCallPlugin.TAG, "getPackageName===" + context.getPackageName());
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            // Asynchronous: the picker opens only after the server returns the group's member
            // list.
            getGroupInfo(targetId, new IResponseView<GroupInfoBean>() {
                @Override
                public void onSuccess(GroupInfoBean groupInfoBean) {
                    super.onSuccess(groupInfoBean);
                    // A missing body or an empty member list shows a generic error toast instead
                    // of the picker.
                    if (groupInfoBean != null && groupInfoBean.getData() != null && !groupInfoBean.getData().getGroupUserList().isEmpty()) {
                        Intent intent = new Intent(context, CallSelectMemberActivity.class);

                        String mine = RongIMClient.getInstance().getCurrentUserId();
                        ArrayList<String> selectedUserIds = new ArrayList<>();
                        // The picker starts with only the current user invited; everyone else is
                        // offered as an observer.
                        selectedUserIds.add(mine);
                        ArrayList<String> observerUserIds = new ArrayList<>();
                        String currentGroupId = UserManager.getCurrentGroupId();
                        List<GroupInfoBean.TeamUserBean> groupUserList = groupInfoBean.getData().getGroupUserList();
                        // Sorts the bean's list in place by member name using Chinese collation,
                        // so the picker lists members in that order.
                        Collections.sort(groupUserList, (o1, o2) -> {
                            Collator collator = Collator.getInstance(Locale.CHINA);
                            return collator.compare(o1.getName(), o2.getName());
                        });
                        for (GroupInfoBean.TeamUserBean userInfo : groupUserList) {
                            // With friend id "1001" and current group id "g7" this gives
                            // "1001_g7"; with no current group id it stays "1001".
                            String userId = userInfo.getFriendId() + (TextUtils.isEmpty(currentGroupId) ? "" : "_" + currentGroupId);
                            observerUserIds.add(userId);
                        }
                        intent.putStringArrayListExtra("allObserver", observerUserIds);
                        intent.putStringArrayListExtra("invitedMembers", selectedUserIds);
                        intent.putExtra("conversationType", conversationType.getValue());
                        intent.putExtra("groupId", targetId);
                        intent.putExtra("mediaType", RongCallCommon.CallMediaType.AUDIO.getValue());
                        // Request code 0x6e (110) marks the picker's result in onActivityResult.
                        rongExtension.startActivityForPluginResult(intent, 0x6e, AudioCallPlugin.this);
                    } else {
                        ToastUtil.showToast(R.string.error);
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    super.onFailure(code, message);
                    // Shows the server's message as returned.
                    ToastUtil.showToast(message);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other non-OK result starts nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The picker reports a remote hang-up through this extra, and no call is started in that
        // case.
        if (requestCode == 0x6e && data.getBooleanExtra("remote_hangup", false)) {
            RLog.d(TAG, "Remote exit, end the call.");
            return;
        }
        // Any other OK result starts a multi-person audio call with the picker's invitees and
        // observers.
        Intent intent = new Intent("io.rong.intent.action.voip.MULTIAUDIO");
        ArrayList<String> targetIds = data.getStringArrayListExtra("invited");
        ArrayList<String> observerIds = data.getStringArrayListExtra("observers");
        // Adds the current user to the picker's invited list before it is passed on.
        targetIds.add(RongIMClient.getInstance().getCurrentUserId());
        intent.putExtra("conversationType", conversationType.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.putStringArrayListExtra("invitedUsers", targetIds);
        intent.putStringArrayListExtra("observers", observerIds);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public boolean onRequestPermissionResult(
            Fragment fragment, RongExtension rongExtension, int requestCode, String[] permissions, int[] grantResults) {
        // Uses the fragment's context only for the check; startAudioActivity still relies on the
        // context stored by onClick.
        Context context = fragment.getContext();
        if (RongCallPermissionUtil.checkPermissions(context, permissions)) {
            startAudioActivity(fragment, rongExtension);
        } else {
            RongCallPermissionUtil.showRequestPermissionFailedAlter(context, permissions, grantResults);
        }
        // Returning true marks the permission result as handled by this plugin.
        return true;
    }


    /**
     * 根据群组ID获取群信息
     */
    public void getGroupInfo(String groupId, IResponseView<GroupInfoBean> iResponse) {
        // Sends groupId as a JSON POST to the app API. The reply is parsed into GroupInfoBean and
        // delivered to iResponse's onSuccess or onFailure.
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_INFO)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupInfoBean.class)
                .setOnResponse(iResponse).request();
    }
}
