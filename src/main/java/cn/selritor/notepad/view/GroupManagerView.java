/*
 * Callbacks for reading class administrator status, disbanding a class and setting administrator
 * rights. The disband and set-status successes echo the request's userGroupId, or isManager with
 * memberId, rather than only a server bean.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupManagerStatusBean;

public interface GroupManagerView extends IBaseView {
    /**
     * 获取班级管理员权限状态 成功
     */
    void getGroupManagerStatusSuccess(GroupManagerStatusBean statusBean);

    /**
     * 获取班级管理员权限状态 失败
     */
    void getGroupManagerStatusFailure(String error);

    /**
     * 解散班级 成功
     */
    void disbandGroupSuccess(BaseStringBean baseStringBean, String userGroupId);

    /**
     * 解散班级 失败
     */
    void disbandGroupFailure(String error);

    /**
     * 添加/撤销管理员权限 成功
     */
    void setGroupManagerStatusSuccess(boolean isManager, String memberId);

    /**
     * 添加/撤销管理员权限 失败
     */
    void setGroupManagerStatusFailure(String error);

}
