/*
 * Looks up a user by phone number and invites a user into a group, forwarding each reply to
 * AddFriendByPhoneView. The invite takes the DataBean type the lookup returns, and only its id is
 * sent.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.UserInfoByPhoneBean;
import cn.selritor.notepad.model.AddFriendByPhoneModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.AddFriendByPhoneView;

public class AddFriendByPhonePresenter extends BasePresenter<AddFriendByPhoneView, AddFriendByPhoneModel> {
    public AddFriendByPhonePresenter(AddFriendByPhoneView mView) {
        super(mView);
    }

    @Override
    public AddFriendByPhoneModel getModel() {
        return new AddFriendByPhoneModel();
    }

    /**
     * phone, type and groupId are handed to the model unchanged.
     */
    public void getUserInfoByPhone(String phone, String type, String groupId) {
        mModel.getUserInfoByPhone(phone, type, groupId, new IResponseView<UserInfoByPhoneBean>() {
            @Override
            public void onSuccess(UserInfoByPhoneBean bean) {
                if (mView != null) {
                    mView.getUserInfoByPhoneSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getUserInfoByPhoneFailure(errorMsg);
                }
            }
        });
    }

    /**
     * user must not be null; its getId() value is what the model sends, together with groupId.
     */
    public void inviteGroupMemberById(String groupId, UserInfoByPhoneBean.DataBean user) {
        mModel.iviteGroupMemberById(groupId, user.getId(), new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                // The reply bean is not passed on; the view only learns that the invite succeeded.
                if (mView != null) {
                    mView.onInviteGroupMemberSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.onInviteGroupMemberFail(errorMsg);
                }
            }
        });
    }
}
