/*
 * Callbacks for saving profile fields and uploading a portrait; each success also passes back the
 * requestCode, so one implementer can tell the requests apart.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.EditPersonalInfoBean;

public interface EditPersonalInfoView extends IBaseView {

    /**
     * 提交到服务器 成功
     */
    void uploadDataSuccess(int requestCode, EditPersonalInfoBean data);

    /**
     * 提交到服务器 失败
     */
    void uploadDataFailure(String error);

    /**
     * 上传到服务器 成功
     */
    void uploadPortraitSuccess(int requestCode, String data);

    /**
     * 上传到服务器 失败
     */
    void uploadPortraitFailure(String error);

}
