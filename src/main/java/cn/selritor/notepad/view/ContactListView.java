/*
 * Callbacks for adding a friend by phone number; AddFriendByPhoneView extends this interface and
 * inherits both methods.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;

public interface ContactListView extends IBaseView {

    /**
     * 添加联系人 成功
     */
    void addFriendsByPhoneSuccess(BaseStringBean baseStringBean);

    /**
     * 添加联系人 失败
     */
    void addFriendsByPhoneFailure(String error);


}
