/*
 * Backs the group settings screen. It reads group info, changes the group icon, adds members,
 * leaves the group and switches per-group settings, each through ConversationSettingGroupModel,
 * with results sent to ConversationSettingGroupView. Most requests use IResponseView and get a
 * parsed bean. addGroupMember uses IRequestCallback, gets the reply as text and parses it here. No
 * method needs another to have run first, and every callback that touches the view checks mView
 * first.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupInfoBean;
import cn.selritor.notepad.model.ConversationSettingGroupModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.view.ConversationSettingGroupView;

public class ConversationSettingGroupPresenter extends BasePresenter<ConversationSettingGroupView, ConversationSettingGroupModel> {
    public ConversationSettingGroupPresenter(ConversationSettingGroupView mView) {
        super(mView);
    }

    @Override
    public ConversationSettingGroupModel getModel() {
        return new ConversationSettingGroupModel();
    }

    public void getGroupInfo(String groupId) {
        mModel.getGroupInfo(groupId, new IResponseView<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean bean) {
                if (mView != null) {
                    mView.getTeamInfoSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The view tells removed groups apart by the code, so it gets the code first.
                if (mView != null) {
                    mView.getTeamInfoFailure(code, errorMsg);
                }
            }
        });
    }

    /**
     * The success hands back the groupIcon that was sent, not a value from the reply.
     */
    public void uploadGroupIcon(String groupId, String groupIcon) {
        mModel.uploadGroupIcon(groupId, groupIcon, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.uploadTeamIconSuccess(bean, groupIcon);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.uploadTeamIconFailure(errorMsg);
                }
            }
        });
    }

    /**
     * json is the finished AddGroupPeopleBean body; the model returns the raw reply.
     */
    public void addGroupMember(String json) {
        // mContext is inherited from the base class and goes to the model with the callback.
        // Success needs a parsed reply with code 200; a null parse gives a null failure message.
        // onError and onFailure both end in addGroupMemberFailure.
        mModel.addGroupPeople(json, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                if (bean != null && bean.getCode() == 200) {
                    mView.addGroupMemberSuccess(bean);
                } else {
                    mView.addGroupMemberFailure(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    mView.addGroupMemberFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    mView.addGroupMemberFailure(throwable.getMessage());
                }
            }
        }, mContext);
    }

    /**
     * The reply bean is passed to the view unchanged; only the message reaches it on failure.
     */
    public void quitGroup(String groupId) {
        mModel.quitGroup(groupId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.quitGroupSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.quitGroupFailure(errorMsg);
                }
            }
        });
    }

    /**
     * type "1" is the pin switch, "2" do-not-disturb. A group setting carries no friend id.
     */
    public void updateUserInfoSetting(String groupId, String type) {
        // A failure only goes to the log, and no view method runs. A success passes nothing from
        // the reply to the view.
        mModel.updateUserInfoSetting(groupId, "", type, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.onUpdateUserInfoSettingSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                HLog.e("updateUserInfoSetting: " + code + " " + errorMsg);
            }
        });
    }
}
