/*
 * Sends the logout request for the settings screen.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * Description: 设置界面
 */
public class SystemSettingModel extends BaseModel {

    public void logout(IResponseView iResponseView) {
        // The POST adds no parameters of its own. The raw IResponseView receives the reply parsed
        // only as the generic BaseBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_LOGOUT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponseView)
                .request();
    }
}
