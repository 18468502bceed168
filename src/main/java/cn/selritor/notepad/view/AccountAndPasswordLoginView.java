/*
 * Callbacks for an account-and-password login: a LoginBean on success or an error string on
 * failure.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.LoginBean;

public interface AccountAndPasswordLoginView extends IBaseView {

    /**
     * 登录 成功
     */
    void loginSuccess(LoginBean loginBean);

    /**
     * 登录 失败
     */
    void loginFailure(String error);

}
