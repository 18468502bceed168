/*
 * Callbacks for joining a team, covering a group-info lookup and the join itself. Each reports a
 * result bean or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;

public interface JoinNewTeamView extends IBaseView {
    void joinNewTeamSuccess(ServerUserGroupBean bean);

    void joinNewTeamFailure(String error);

    void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean);

    void getGroupInfoFailure(String error);
}
