/*
 * Sends a create-team request built from three text fields and returns the result through the
 * caller's IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class CreateTeamNewModel extends BaseModel {

    // 创建团队：名称、行业、人数（均为界面上的文字）
    public void createTeam(String teamName, String trade, String teamNum, IResponseView iResponse) {
        // The three values go into a JSON POST body. ServerUserGroupBean is given as the response
        // type and iResponse as its receiver, and request() then sends it.
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_TEAM)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamName", teamName)
                .addParams("trade", trade)
                .addParams("teamNum", teamNum)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
