/*
 * Callbacks for a team's member list, covering loading the members and removing one. Each gives a
 * bean on success or an error string on failure.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.MemberListBean;

public interface MemberListView extends IBaseView {
    void getDataSuccess(MemberListBean bean);

    void getDataFailure(String error);

    void removeGroupMemberSuccess(BaseStringBean bean);

    void removeGroupMemberFailure(String error);
}
