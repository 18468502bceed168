/*
 * Runs the settings screen for a one-to-one conversation identified by the "targetId" argument. It
 * loads the saved settings from the app server and shows the pin-to-top and do-not-disturb
 * switches. It copies those values into the IM SDK and shows the friend's name and avatar. Switch
 * listeners are attached only after that load finishes, success or failure. From then on, each
 * toggle is applied to the SDK and reported to the server. The screen also offers report, message
 * search, clearing history, deleting the friend, and opening the profile. Server calls go through
 * RequestParams and take realId, the part of targetId before the first underscore.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ConversationSettingBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.UpdateStatusBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityConversationSettingPersonalBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.pop.ReportPop;

import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话页面设置界面
 */
public class ConversationSettingPersonalFragment extends BaseFragment<IBasePresenter, ActivityConversationSettingPersonalBinding> {
    /**
     * Conversation id used for every IM SDK call, the recent-contact cache and the events posted
     * after a delete.
     */
    private String targetId;
    /**
     * Example: targetId "abc_1" gives "abc". A targetId that is empty or has no underscore is used
     * as is.
     */
    private String realId;

    /**
     * Expects a "targetId" string in the bundle.
     */
    public static ConversationSettingPersonalFragment getInstance(Bundle bundle) {
        ConversationSettingPersonalFragment fragment = new ConversationSettingPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is loaded, and the switch listeners are never attached.
        if (getArguments() == null) {
            return;
        }
        targetId = getArguments().getString("targetId");
        realId = targetId;
        if (!TextUtils.isEmpty(targetId) && targetId.contains("_")) {
            realId = targetId.split("_")[0];
        }
        getUserInfoSetting(realId, new IResponseView<ConversationSettingBean>() {
            @Override
            public void onSuccess(ConversationSettingBean conversationSettingBean) {
                super.onSuccess(conversationSettingBean);
                // Only the value 1 turns a switch on; any other value leaves it off.
                mBinding.itemConversationPersonalToTop.setSwitch(conversationSettingBean.getData().getIsTopping() == 1);
                mBinding.itemConversationPersonalMessageDoNotDisturb.setSwitch(conversationSettingBean.getData().getIsAlert() == 1);
                String iconPath = conversationSettingBean.getData().getUserIcon();
                String userName = conversationSettingBean.getData().getName();
                if (iconPath != null && iconPath.length() > 0) {
                    ImageLoader.loadImage(mContext, iconPath, mBinding.ivConversationPersonal);
                } else {
                    // Without an icon, the last two characters of the name go on the placeholder;
                    // for example "王小明" shows "小明", and names of one or two characters are shown
                    // whole.
                    String name = userName.length() <= 2 ? userName : userName.substring(userName.length() - 2);
                    mBinding.tvConversationPersonalNameOnPortrait.setText(name);
                }
                mBinding.tvConversationPersonalName.setText(userName);

                //会话置顶
                IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, targetId, conversationSettingBean.getData().getIsTopping() == 1, false, null);
                // The server values are also written to the IM SDK, so the local pin and
                // notification state match the switches.
                IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId,
                        conversationSettingBean.getData().getIsAlert() == 1 ?
                                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);


                // Attached after the switches are set, so filling them from the server does not
                // send updates back.
                setCheckListener();
                // Refreshes the cached recent-contact entry with the latest name and icon, if one
                // exists for this conversation.
                MessageGroupInfoBean.DataBean tmpFriend = TemporaryEntity.getInstance().getMapRecentContact(targetId);
                if (tmpFriend != null) {
                    tmpFriend.setUserIcon(iconPath);
                    tmpFriend.setName(userName);
                }
            }

            @Override
            public void onFailure(String code, String errMsg) {
                super.onFailure(code, errMsg);
                // On failure only the do-not-disturb switch is restored, from the SDK's local
                // status; the pin switch keeps its default.
                RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        mBinding.itemConversationPersonalMessageDoNotDisturb.setSwitch(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });

                // Listeners are attached here too, so the switches still work when the settings
                // request fails.
                setCheckListener();
            }
        });
    }

    /**
     * Each switch applies the new state to the IM SDK at once, then posts type "1" for pin or "2"
     * for do-not-disturb. The post carries realId and an empty groupId; the callbacks only defer
     * to the base handlers.
     */
    private void setCheckListener() {
        mBinding.itemConversationPersonalToTop.setSwitchChangeListener(isCheck -> {
            IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, ConversationSettingPersonalFragment.this.targetId, isCheck, false, null);
            updateUserInfoSetting(ConversationSettingPersonalFragment.this.realId, "1", new IResponseView<BaseStringBean>() {
                @Override
                public void onSuccess(BaseStringBean s) {
                    super.onSuccess(s);
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    super.onFailure(code, errMsg);
                }
            });
        });
        mBinding.itemConversationPersonalMessageDoNotDisturb.setSwitchChangeListener(isCheck -> {
            IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId,
                    isCheck ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
            updateUserInfoSetting(ConversationSettingPersonalFragment.this.realId, "2", new IResponseView<BaseStringBean>() {
                @Override
                public void onSuccess(BaseStringBean s) {
                    super.onSuccess(s);
                }

                @Override
                public void onFailure(String code, String errMsg) {
                    super.onFailure(code, errMsg);
                }
            });
        });
    }

    /**
     * No presenter; this screen makes its requests directly with RequestParams.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void setListener() {
        super.setListener();

        // Picking a report reason only shows a success toast; no request is sent here.
        mBinding.itemConversationPersonalReport.setOnClickListener(v -> {
            new XPopup.Builder(mContext).hasNavigationBar(false)
                    .asCustom(new ReportPop(mContext)
                            .setOnItemClickListener(() -> ToastUtil.showToast(R.string.report_success)))
                    .show();
        });

        mBinding.layoutTitleConversationPersonal.setOnClickListener(this::finish);

        //查找聊天记录
        mBinding.itemConversationPersonalSearch.setOnClickListener(v -> {
            // The key is registered below. When a bundle is passed back under it, this screen
            // finishes and forwards the bundle to MyConversationFragment's key.
            String key = FindMessageFragment.class.getName() + "1";
            startFragment(FindMessageFragment.getInstance(BaseConstant.TYPE_PRIVATE, targetId, "1"), stack);
            registerPassParameter(key, this, bundle -> {
                finish();
                passParameter(MyConversationFragment.class.getName(), bundle);
            });
        });

        //清除聊天记录
        mBinding.itemConversationPersonalClearChatHistory.setOnClickListener(v -> {
            HLog.e("清除聊天记录");
            showPopCleanChat();
        });

        //删除好友
        if (TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            // Delete is offered only when no current group id is set; otherwise the button is
            // hidden.
            mBinding.tvConversationPersonalDeleteFriend.setVisibility(View.VISIBLE);
            mBinding.tvConversationPersonalDeleteFriend.setOnClickListener(v -> {
                HLog.e("删除");
                deleteFriend(realId, new IResponseView<UpdateStatusBean>() {
                    @Override
                    public void onSuccess(UpdateStatusBean updateStatusBean) {
                        super.onSuccess(updateStatusBean);
                        // Counts as deleted only when the body is non-null, its code is 200 and
                        // isOk holds. It then posts events to leave the conversation page, refresh
                        // the friend list and refresh contacts for this targetId, and closes.
                        if (updateStatusBean != null && updateStatusBean.getCode() == 200 && updateStatusBean.isOk()) {
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_QUIT_CONVERTATION_PAGE));
                            EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_FRIEND));
                            EventBean eventBean = new EventBean(EventBean.CODE_REFRESH_CONTACT_BY_DELETE_FRIEND);
                            eventBean.setFriendId(targetId);
                            eventBean.setConversationType(Conversation.ConversationType.PRIVATE);
                            EventBus.getDefault().post(eventBean);

                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errMsg) {
                        super.onFailure(code, errMsg);
                    }
                });
            });
        } else {
            mBinding.tvConversationPersonalDeleteFriend.setVisibility(View.GONE);
        }
//点名字进入个人详情界面
        mBinding.tvConversationPersonalName.setOnClickListener(v -> {
            // Opens the profile for targetId with an empty second argument and true.
            PersonalPageActivity.startActivity(mContext, targetId, "", true);
        });
    }

    //删除好友
    public void deleteFriend(String friendId, IResponseView iResponseView) {
        // Posts friendId as JSON to the app API; the reply is parsed into UpdateStatusBean and
        // passed to the raw-typed callback.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_FRIEND)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .setOnResponseClass(UpdateStatusBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    //设置单聊置顶、勿扰设置
    public void updateUserInfoSetting(String friendId, String type, IResponseView<BaseStringBean> iResponseView) {
        // groupId is always empty here, which marks the setting as belonging to a one-to-one chat.
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_USERINFO_SETTING)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", "")
                .addParams("friendId", friendId)
                .addParams("type", type)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    //获取单聊设置
    public void getUserInfoSetting(String friendId, IResponseView<ConversationSettingBean> iResponseView) {
        // Reads the stored pin and alert flags, name and icon for friendId into
        // ConversationSettingBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USERINFO_SETTING)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .setOnResponseClass(ConversationSettingBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    /**
     * 确认清空聊天记录
     */
    private void showPopCleanChat() {
        // The confirm button is tinted red. Confirming deletes this private conversation's
        // messages through IMCenter and toasts the outcome; cancel does nothing.
        new XPopup.Builder(mContext).hasNavigationBar(false)
                .asCustom(new TipPopup(mContext).setTip("是否清空聊天记录", "").setButton("", "删除")
                        .setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_ff5757))
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                IMCenter.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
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

}
