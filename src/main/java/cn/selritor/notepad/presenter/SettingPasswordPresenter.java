package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.UpdateStatusBean;
import cn.selritor.notepad.bean.VerificationCodeBean;
import cn.selritor.notepad.model.SettingPasswordModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.ForgetPassWordView;

public class SettingPasswordPresenter extends BasePresenter<ForgetPassWordView, SettingPasswordModel> {
    public SettingPasswordPresenter(ForgetPassWordView mView) {
        super(mView);
    }

    @Override
    public SettingPasswordModel getModel() {
        return new SettingPasswordModel();
    }

    public void getVerificationCode(String phone) {
        mModel.getVerificationCode(phone, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean bean) {
                if (mView != null) {
                    mView.getVerificationCodeSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getVerificationCodeFailure(errorMsg);
                }
            }
        });
    }

    public void resetPassword(String phone, String verifyCode, String password) {
        mModel.resetUserPassWord(phone, verifyCode, password, new IResponseView<UpdateStatusBean>() {
            @Override
            public void onSuccess(UpdateStatusBean bean) {
                if (mView != null) {
                    mView.submitSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.submitFailure(errorMsg);
                }
            }
        });
    }
}
