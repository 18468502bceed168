/*
 * Callbacks for loading team invitations, delivered as one FriendJoinTeamBean or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.FriendJoinTeamBean;

public interface FriendJoinTeamView extends IBaseView {

    /**
     * 获取邀请 成功
     */
    void getAllTeamInfoSuccess(FriendJoinTeamBean bean);

    /**
     * 获取邀请 失败
     */
    void getAllTeamInfoFailure(String error);


}
