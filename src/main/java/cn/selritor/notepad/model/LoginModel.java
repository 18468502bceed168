/*
 * Wraps the login endpoints: one request asks for a verification code, and two overloads of login
 * post to the same API_LOGIN URL, one with that code and one with a password. All three are
 * POST_JSON calls on the BASE_APP_API base built through RequestParams. The code-based pair
 * carries globalRoaming, while the password login does not.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.LoginBean;
import cn.selritor.notepad.bean.VerificationCodeBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import io.rong.imlib.MD5;

public class LoginModel extends BaseModel {

    /**
     * The "type" key is fixed to "1" here, and callers cannot change it.
     */
    public void getVerificationCode(String phone, String roming, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_VERIFICATION).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("type", "1")
                .addParams("globalRoaming", roming)
                .setOnResponseClass(VerificationCodeBean.class).setOnResponse(iResponse)
                .request();
    }

    public void login(String phone, String code, String roming, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_LOGIN).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("globalRoaming", roming)
                .setOnResponseClass(LoginBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * The raw password is never added to the request; only the value returned by
     * MD5.encrypt(password, true) is sent under "password".
     */
    public void login(String phone, String password, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_LOGIN).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("password", MD5.encrypt(password, true))
                .setOnResponseClass(LoginBean.class).setOnResponse(iResponse)
                .request();
    }
}
