/*
 * Callbacks for the password reset requests, fetching a verification code and submitting, each
 * with a success method and an error-string failure.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;

public interface ForgetPassWordView extends IBaseView {

    /**
     * 获取验证码 成功
     */
    void getVerificationCodeSuccess();

    /**
     * 获取验证码 失败
     */
    void getVerificationCodeFailure(String error);

    /**
     * 提交 成功
     */
    void submitSuccess(BaseStringBean stringBean);

    /**
     * 提交 失败
     */
    void submitFailure(String error);

}
