/*
 * Requests a verification code, then logs in either with that code or with a password. Both login
 * methods use a callback built by loginResponse, so success and failure reach
 * AccountAndPasswordLoginView the same way whichever login was used.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.LoginBean;
import cn.selritor.notepad.bean.VerificationCodeBean;
import cn.selritor.notepad.model.LoginModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.AccountAndPasswordLoginView;

/**
 * Code request, code login and password login. The view has no code callbacks, so the code
 * request reports only its failure, as a toast.
 */
public class LoginPresenter extends BasePresenter<AccountAndPasswordLoginView, LoginModel> {
    public LoginPresenter(AccountAndPasswordLoginView mView) {
        super(mView);
    }

    @Override
    public LoginModel getModel() {
        return new LoginModel();
    }

    /**
     * onFailure is the caller's hook for a failed code request and runs only while mView is set.
     * Both toasts show whether or not a view is attached.
     */
    public void getVerificationCode(String phone, String roaming, Runnable onFailure) {
        mModel.getVerificationCode(phone, roaming, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean bean) {
                ToastUtil.showToast("发送成功");
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
                if (mView != null) onFailure.run();
            }
        });
    }

    /**
     * roaming is passed to the code login but not to the password login, which uses the model's
     * shorter login overload.
     */
    public void loginByCode(String phone, String code, String roaming) {
        mModel.login(phone, code, roaming, loginResponse());
    }

    public void loginByPassword(String phone, String password) {
        mModel.login(phone, password, loginResponse());
    }

    /**
     * A new callback is built for each login request; both reply paths check mView before touching
     * the view.
     */
    private IResponseView<LoginBean> loginResponse() {
        return new IResponseView<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                if (mView != null) mView.loginSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) mView.loginFailure(errorMsg);
            }
        };
    }
}
