/*
 * Requests a team code for a group by posting its groupId as JSON and parsing the reply into
 * CreateTeamCodeBean.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class TeamCodeModel extends BaseModel {

    //生成二维码
    public void createTeamCode(String groupId, IResponseView iResponseView) {
        // Sends the same request as TeamGroupQRCodeModel.createTeamCode, but the view here is a
        // raw IResponseView.
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_TEAM_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(CreateTeamCodeBean.class)
                .setOnResponse(iResponseView)
                .request();
    }
}
