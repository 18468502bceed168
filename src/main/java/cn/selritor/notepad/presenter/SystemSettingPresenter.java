/*
 * Sends a logout request through SystemSettingModel and reports the outcome to SystemSettingView
 * with logoutSuccess or logoutFailure, each only while mView is not null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.model.SystemSettingModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.SystemSettingView;

public class SystemSettingPresenter extends BasePresenter<SystemSettingView, SystemSettingModel> {

    public SystemSettingPresenter(SystemSettingView mView) {
        super(mView);
    }

    @Override
    public SystemSettingModel getModel() {
        return new SystemSettingModel();
    }

    public void logout() {
        // The raw IResponseView type is used, so the success payload arrives as a plain Object and
        // is never read; only the outcome is passed on.
        mModel.logout(new IResponseView() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.logoutSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.logoutFailure();
                }
            }
        });
    }
}
