/*
 * Callbacks for picking contacts, either to add members to a group or for the createGroupCat
 * request. Each gives a bean or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CreateGroupCatBean;

public interface SelectContactView extends IBaseView {
    void addGroupMemberSuccess(BaseStringBean bean);

    void addGroupMemberFailure(String error);

    void createGroupCatSuccess(CreateGroupCatBean bean);

    void createGroupCatFailure(String error);
}
