/*
 * Callbacks for loading class members and transferring a class, each with a success bean or an
 * error-string failure.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupMemberBean;

public interface GroupMemberView extends IBaseView {

    /**
     * 获取班级成员 成功
     */
    void getGroupMemberSuccess(GroupMemberBean infoBean);

    /**
     * 获取班级成员 失败
     */
    void getGroupMemberFailure(String error);

    /**
     * 转让班级 成功
     */
    void transferGroupSuccess(BaseStringBean baseStringBean);

    /**
     * 转让班级 失败
     */
    void transferGroupFailure(String error);

}
