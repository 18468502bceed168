/*
 * Callbacks for the window screen, covering its main data and the unread data. Each is reported as
 * a bean or as error text.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.ContactUnReadBean;
import cn.selritor.notepad.bean.WindowBean;

public interface WindowView extends IBaseView {
    void getWindowDataSuccess(WindowBean bean);

    void getWindowDataFailure(String error);

    void getUnReadDataSuccess(ContactUnReadBean bean);

    void getUnReadDataFailure(String error);
}
