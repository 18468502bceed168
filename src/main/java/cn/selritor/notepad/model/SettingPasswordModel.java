/*
 * Builds the two password-reset requests. One asks for a verification code for a phone number, and
 * the other submits that code with a new password. Each is a RequestParams chain that posts JSON
 * to the app API base and parses the reply into the named bean class for the IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.UpdateStatusBean;
import cn.selritor.notepad.bean.VerificationCodeBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import io.rong.imlib.MD5;

public class SettingPasswordModel extends BaseModel {

    /**
     * 获取验证码
     *
     * @param userPhone 手机号
     */
    public void getVerificationCode(String userPhone, IResponseView iResponse) {
        // The type field is sent as the string "2", not as an int.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_VERIFICATION)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", userPhone)
                .addParams("type", "2")
                .setOnResponseClass(VerificationCodeBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void resetUserPassWord(String userPhone,
                                  String verfyCode,
                                  String passWord,
                                  IResponseView<UpdateStatusBean> resetPassWordBeanIResponseView) {
        // The same password goes into the body twice: as entered under mwPassword, and under
        // newpassword as the result of MD5.encrypt(passWord, true) from io.rong.imlib. The
        // response view is typed to UpdateStatusBean to match setOnResponseClass.
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_PASSWORD)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", userPhone)
                .addParams("mwPassword", passWord)
                .addParams("newpassword", MD5.encrypt(passWord, true))
                .addParams("code", verfyCode)
                .setOnResponseClass(UpdateStatusBean.class)
                .setOnResponse(resetPassWordBeanIResponseView)
                .request();
    }
}
