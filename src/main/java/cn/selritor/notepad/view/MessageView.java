/*
 * Reports a group-info request to a message screen, as a bean or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.MessageGroupInfoBean;

public interface MessageView extends IBaseView {
    void getGroupInfoSuccess(MessageGroupInfoBean bean);

    void getGroupInfoFailure(String error);
}
