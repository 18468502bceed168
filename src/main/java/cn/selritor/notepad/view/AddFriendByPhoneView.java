/*
 * Callbacks for looking up a user by phone number and inviting group members; it extends
 * ContactListView, so implementers also receive the add-friend-by-phone results.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.UserInfoByPhoneBean;

public interface AddFriendByPhoneView extends ContactListView {
    /**
     * 通过电话号码获取用户信息 成功
     */
    void getUserInfoByPhoneSuccess(UserInfoByPhoneBean bean);

    /**
     * 通过电话号码获取用户信息 失败
     */
    void getUserInfoByPhoneFailure(String error);

    //群组邀请成员    成功
    void onInviteGroupMemberSuccess();
    //群组邀请成员    失败
    void onInviteGroupMemberFail(String error);
}
