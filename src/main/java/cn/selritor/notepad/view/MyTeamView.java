/*
 * Reports the user's created and joined teams, or the error text when the request fails.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.MyCreateJoinTeamBean;

public interface MyTeamView extends IBaseView {
    void getMyTeamSuccess(MyCreateJoinTeamBean bean);

    void getMyTeamFailure(String error);
}
