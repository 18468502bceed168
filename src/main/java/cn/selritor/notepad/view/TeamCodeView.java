/*
 * Delivers a newly created team code as a bean, or the error text when creating it fails.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.CreateTeamCodeBean;

public interface TeamCodeView extends IBaseView {
    void createTeamCodeSuccess(CreateTeamCodeBean bean);

    void createTeamCodeFailure(String error);
}
