/*
 * Callbacks for creating a class; failure reports a code string alongside the error message.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.ServerUserGroupBean;

public interface CreateTeamNewView extends IBaseView {

    /**
     * 创建班级 成功
     */
    void createTeamSuccess(ServerUserGroupBean userGroupBean);

    /**
     * 创建班级 失败
     */
    void createTeamFailure(String error, String code);

}
