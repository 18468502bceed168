/*
 * Callbacks for creating a class, receiving a CreateTeamBean on success or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.CreateTeamBean;

public interface CreateTeamView extends IBaseView {

    /**
     * 创建班级 成功
     */
    void createTeamSuccess(CreateTeamBean userGroupBean);

    /**
     * 创建班级 失败
     */
    void createTeamFailure(String error);

}
