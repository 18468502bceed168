/*
 * Callbacks for renaming a class; success also returns the new name passed as userGroupName.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;

public interface EditDataView extends IBaseView {

    /**
     * 修改班级名称 成功
     */
    void editTeamNameSuccess(BaseStringBean baseStringBean, String userGroupName);

    /**
     * 修改班级名称 失败
     */
    void editTeamNameFailure(String error);

}
