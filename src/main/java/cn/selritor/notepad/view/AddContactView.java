/*
 * Callbacks for adding a contact, fetching a group's info, joining a team and generating a class
 * invitation code, each with a success method and a failure method taking an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;

public interface AddContactView extends IBaseView {

    /**
     * 添加联系人 成功
     */
    void addContactSuccess(BaseStringBean baseStringBean);

    /**
     * 添加联系人 失败
     */
    void addContactFailure(String error);

    void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean);

    void getGroupInfoFailure(String error);

    /**
     * The join result carries the joined group as a ServerUserGroupBean.
     */
    void joinNewTeamSuccess(ServerUserGroupBean bean);

    void joinNewTeamFailure(String error);

    /**
     * 生成班级邀请码 成功
     */
    void createTeamCodeSuccess(CreateTeamCodeBean baseStringBean);

    /**
     * 生成班级邀请码 失败
     */
    void createTeamCodeFailure(String error);

}
