/*
 * Sends two POST_JSON requests to the BASE_APP_API base: one joins a group by id and one looks up
 * group info from a team code. MainModel builds identical requests under the same method names, so
 * a change to either endpoint's parameters has to be made in both classes.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class JoinNewTeamModel extends BaseModel {

    public void joinNewTeam(String groupId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_ADD_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * The lookup posts to the API_ADD_FRIEND_TO_GROUP constant with teamCode and reads the reply
     * as JoinTeamGetGroupInfoBean.
     */
    public void getGroupInfo(String teamCode, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_FRIEND_TO_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamCode", teamCode)
                .setOnResponseClass(JoinTeamGetGroupInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
