package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.ContactBean;

/**
 * The contact list and the unread count each report success or failure. The count arrives boxed as
 * an Integer.
 */
public interface ContactView extends IBaseView {

    /**
     * 获取联系人 成功
     */
    void getContactSuccess(ContactBean contactBean);

    /**
     * 获取联系人 失败
     */
    void getContactFailure(String error);

    /**
     * 获取未读状态
     * @param num 未读个数
     */
    void getNewContactApplyUnReadSuccess(Integer num);

    /**
     * 获取未读状态
     */
    void getNewContactApplyUnReadFailure(String error);

}
