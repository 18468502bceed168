/*
 * Edits the user's profile with two requests. uploadPortrait sends a file with the POST_FILE
 * method and gets back a BaseStringBean holding the stored file address. That address can then be
 * passed to uploadData as userIcon, which posts icon, name and gender as JSON and expects an
 * EditPersonalInfoBean.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EditPersonalInfoBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.io.File;

public class EditPersonalInfoModel extends BaseModel {

    // 上传头像，返回文件地址
    public void uploadPortrait(File file, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("file", file)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 修改个人信息；userIcon 为空时不换头像
    public void uploadData(String userIcon, String name, String gender, IResponseView iResponse) {
        // gender travels as a string and is not checked against any set of values here; all three
        // fields are added even when null.
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_PERSONAL_INFO)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userIcon", userIcon)
                .addParams("name", name)
                .addParams("gender", gender)
                .setOnResponseClass(EditPersonalInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
