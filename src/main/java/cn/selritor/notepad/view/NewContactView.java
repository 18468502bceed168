/*
 * Callbacks for a new-contacts list: loading it, accepting an application and deleting a notice.
 * Both row actions return the position on success so that row can be updated; their failures carry
 * only text.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.NewContactBean;

/**
 * position is the list row the request was made for.
 */
public interface NewContactView extends IBaseView {
    void getNewContactListSuccess(NewContactBean bean);

    void getNewContactListFailure(String error);

    void agreeApplySuccess(BaseStringBean bean, int position);

    void agreeApplyFailure(String error);

    void deletedNoticeSuccess(BaseStringBean bean, int position);

    void deletedNoticeFailure(String error);
}
