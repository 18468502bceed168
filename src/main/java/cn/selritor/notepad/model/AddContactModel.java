/*
 * Sends friend-request and team-joining calls to the app API. Each method builds one RequestParams
 * chain with a GlobalUrl endpoint, JSON POST, the app base URL, its fields, the reply bean class
 * and the caller's IResponseView, then ends with request(). No fields are kept, so the methods can
 * be called in any order. Each call's result reaches the caller only through iResponse, since
 * every method returns void.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class AddContactModel extends BaseModel {

    /**
     * 申请添加好友
     *
     * @param userId
     * @param explain
     * @param remarks
     * @param iResponse
     */
    public void addContact(String userId, String explain, String remarks, IResponseView iResponse) {
        // Sends userId, explain and remarks as three fields and declares BaseStringBean as the
        // reply type. No argument is checked here, so null or empty values are handed on to
        // addParams unchanged.
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_CONTACT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", userId)
                .addParams("explain", explain)
                .addParams("remarks", remarks)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 申请编码
     *
     * @param groupId
     * @param iResponse
     */
    public void createTeamCode(String groupId, IResponseView iResponse) {
        // Only groupId is sent. The reply is declared as CreateTeamCodeBean rather than the
        // BaseStringBean used by addContact, so the caller's iResponse must expect that type.
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_TEAM_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(CreateTeamCodeBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 编码链接部分，获取群组信息
     *
     * @param teamCode
     * @param iResponse
     */
    public void getGroupInfo(String teamCode, IResponseView iResponse) {
        // Sends only teamCode to API_ADD_FRIEND_TO_GROUP and declares JoinTeamGetGroupInfoBean as
        // the reply. The caller receives group details keyed by the code rather than by a groupId.
        new RequestParams().
                setUrl(GlobalUrl.API_ADD_FRIEND_TO_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamCode", teamCode)
                .setOnResponseClass(JoinTeamGetGroupInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Joins by groupId rather than by code. The reply class is ServerUserGroupBean, so the
     * caller's iResponse must expect that type, not BaseStringBean.
     */
    public void joinNewTeam(String groupId, IResponseView iResponse) {
        new RequestParams().
                setUrl(GlobalUrl.API_ADD_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
