/*
 * Callbacks for adding or editing a class announcement; editing declares only a success callback
 * here.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;

public interface AddTeamAnnouncementView extends IBaseView {

    /**
     * 添加班级公告 失败
     */
    void addTeamAnnouncementFailure(String error);

    /**
     * 添加班级公告 成功
     */
    void addTeamAnnouncementSuccess(BaseStringBean baseBean);
    /**
     * 编辑班级公告 成功
     */
    void editTeamAnnouncementSuccess(BaseStringBean baseBean);
}
