/*
 * Posts one request for the user's teams, filtered by a type string that is passed through
 * unchanged as the "type" parameter. The reply is read as MyCreateJoinTeamBean and handed to the
 * caller's IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.MyCreateJoinTeamBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class MyTeamModel extends BaseModel {
    public void getMyTeamData(String type, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_MY_TEAM).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("type", type)
                .setOnResponseClass(MyCreateJoinTeamBean.class).setOnResponse(iResponse)
                .request();
    }
}
