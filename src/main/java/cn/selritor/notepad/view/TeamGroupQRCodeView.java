/*
 * Receives the team code bean for a QR code screen, or error text on failure.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.CreateTeamCodeBean;

public interface TeamGroupQRCodeView extends IBaseView {
    void onCodeSuccess(CreateTeamCodeBean bean);

    void onCodeFail(String error);
}
