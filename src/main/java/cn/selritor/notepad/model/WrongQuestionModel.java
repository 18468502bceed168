/*
 * Fetches the user's wrong-question list with a single POST_JSON request and hands the reply,
 * parsed into WrongQuestionBean, to the caller's IResponseView. The class keeps no state.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.WrongQuestionBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class WrongQuestionModel extends BaseModel {

    public void getData(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_USER_WRONG_TOPIC)
                .setMethod(RequestMethod.POST_JSON)
                .addParams("", "")
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(WrongQuestionBean.class)
                .setOnResponse(iResponse)
                .request();

    }
}
