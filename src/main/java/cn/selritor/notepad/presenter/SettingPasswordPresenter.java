package cn.selritor.notepad.presenter;

import cn.selritor.notepad.view.ForgetPassWordView;

/** The same requests as a forgotten password: a type "2" code, then the new password. */
public class SettingPasswordPresenter extends ForgetPassWordPresenter {
    public SettingPasswordPresenter(ForgetPassWordView mView) {
        super(mView);
    }

    public void resetPassword(String phone, String verifyCode, String password) {
        submit(phone, verifyCode, password);
    }
}
