/*
 * Callbacks for a person's page: their activity feed, remarks, deleting or adding them as a
 * contact, and notebooks shared in a group. Each request has a success and a failure call, except
 * adding a shared notebook, which has no failure call.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupSharedBooksBean;
import cn.selritor.notepad.bean.PersonalDynamicBean;

public interface PersonalPageView extends IBaseView {
    void getPersonDynamicSuccess(PersonalDynamicBean bean);

    void getPersonDynamicFailure(String error);

    void updateRemarksSuccess(BaseStringBean bean);

    void updateRemarksFailure(String error);

    void deleteFriendSuccess(BaseStringBean bean);

    void deleteFriendFailure(String error);

    void addContactSuccess(BaseStringBean bean);

    void addContactFailure(String error);

    /** msg is the server's message. */
    void onAddSharedNotBookSuccess(String msg);

    void onGetSharedNotBookSuccess(GroupSharedBooksBean bean);

    void onGetSharedNotBookFail(String error);
}
