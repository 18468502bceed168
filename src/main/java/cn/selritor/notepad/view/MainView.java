/*
 * Callbacks for the main screen: user info, joining and changing teams, team codes, logout, group
 * applications, bubble counts and the user's teams. Most requests pair a success bean with an
 * error string. User info, logout, bubble count and my-team report success only. A team change
 * fails with a result code, a message and the requested team instead of one string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.ApplyGroupBean;
import cn.selritor.notepad.bean.BubbleCountBean;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.MyTeamBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.bean.UserInfoBean;

public interface MainView extends IBaseView {
    void getUserInfoSuccess(UserInfoBean bean);

    void joinNewTeamSuccess(ServerUserGroupBean bean);

    void joinNewTeamFailure(String error);

    void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean);

    void getGroupInfoFailure(String error);

    void createTeamCodeSuccess(CreateTeamCodeBean bean);

    void createTeamCodeFailure(String error);

    /** shareBook: offer to share local notebooks with the new team. */
    void onTeamChangeSuccess(ServerUserGroupBean bean, boolean shareBook);

    /** code is the server result code (e.g. "218"), tag the message, bean the team asked for. */
    void onTeamChangeFail(String code, String tag, UserGroupBean bean);

    void loginOutSuccess();

    void getNewGroupListSuccess(ApplyGroupBean bean);

    void getNewGroupListFailure(String error);

    void getBubbleCountSuccess(BubbleCountBean bean);

    void getMyTeamSuccess(MyTeamBean bean);
}
