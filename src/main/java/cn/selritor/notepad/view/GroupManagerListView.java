/*
 * Callbacks for adding or revoking a class administrator, with the server bean or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;

public interface GroupManagerListView extends IBaseView {


    /**
     * 添加/撤销管理员 成功
     */
    void addOrDeleteSuccess(BaseStringBean baseStringBean);

    /**
     * 添加/撤销管理员 失败
     */
    void addOrDeleteFailure(String error);

}
