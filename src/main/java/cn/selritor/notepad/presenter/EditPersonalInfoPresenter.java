/*
 * Uploads a portrait file, and in a separate call the profile data, reporting each to
 * EditPersonalInfoView. uploadPortrait hands the reply's data string to the view, and uploadData
 * takes an icon string from its caller. The presenter does not chain the two itself. With a null
 * mView, either reply is dropped.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EditPersonalInfoBean;
import cn.selritor.notepad.model.EditPersonalInfoModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.EditPersonalInfoView;

import java.io.File;

/**
 * requestCode (the screen's isJoin flag) is handed back unchanged with each success.
 */
public class EditPersonalInfoPresenter extends BasePresenter<EditPersonalInfoView, EditPersonalInfoModel> {
    public EditPersonalInfoPresenter(EditPersonalInfoView mView) {
        super(mView);
    }

    @Override
    public EditPersonalInfoModel getModel() {
        return new EditPersonalInfoModel();
    }

    public void uploadPortrait(File file, int requestCode) {
        mModel.uploadPortrait(file, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView == null) return;
                // A success reply is not enough: missing or empty data turns it into
                // uploadPortraitFailure with the reply's message. So the view never gets an empty
                // portrait value from this path.
                if (bean.getData() != null && !bean.getData().isEmpty()) {
                    mView.uploadPortraitSuccess(requestCode, bean.getData());
                } else {
                    mView.uploadPortraitFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.uploadPortraitFailure(errorMsg);
                }
            }
        });
    }

    /**
     * userIcon, name and gender go to the model as given, and the whole reply bean is passed to
     * the view.
     */
    public void uploadData(String userIcon, String name, String gender, int requestCode) {
        mModel.uploadData(userIcon, name, gender, new IResponseView<EditPersonalInfoBean>() {
            @Override
            public void onSuccess(EditPersonalInfoBean bean) {
                if (mView != null) {
                    mView.uploadDataSuccess(requestCode, bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.uploadDataFailure(errorMsg);
                }
            }
        });
    }
}
