/*
 * Callbacks for a team's announcements: loading the list, pinning one to the top and deleting one.
 * Each reports a bean on success or error text on failure.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.TeamAnnouncementBean;

public interface TeamAnnouncementView extends IBaseView {
    void getTeamAnnouncementSuccess(TeamAnnouncementBean bean);

    void getTeamAnnouncementFailure(String error);

    void topTeamAnnouncementSuccess(BaseStringBean bean);

    void topTeamAnnouncementFailure(String error);

    void deleteTeamAnnouncementSuccess(BaseStringBean bean);

    void deleteTeamAnnouncementFailure(String error);
}
