/*
 * Gathers many account and team requests: user info, team join and lookup, team code creation,
 * switching the active team, sharing a notebook to a group, logout, pending group applications,
 * module activation, bubble count and the user's teams. Each method is one RequestParams chain on
 * the BASE_APP_API base ending in request(), carrying the caller's IResponseView and an expected
 * bean class. Three methods use GET with no parameters; the rest use POST_JSON. The class declares
 * no fields.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.ApplyGroupBean;
import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.BubbleCountBean;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.ModuleActivationStatus;
import cn.selritor.notepad.bean.MyTeamBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.bean.UserInfoBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class MainModel extends BaseModel {

    /**
     * Uses GET with no parameters, and the reply is read as UserInfoBean.
     */
    public void getUserInfo(IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_USER_DATA).setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(UserInfoBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * Same request as JoinNewTeamModel.joinNewTeam, so keep the two in step when this endpoint's
     * parameters change.
     */
    public void joinNewTeam(String groupId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_ADD_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class).setOnResponse(iResponse)
                .request();
    }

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

    public void createTeamCode(String groupId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_CREATE_TEAM_CODE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("groupId", groupId)
                .setOnResponseClass(CreateTeamCodeBean.class).setOnResponse(iResponse)
                .request();
    }


    /**
     * id is a long and teamType an int, and both reach addParams unconverted, unlike the String
     * ids most other methods here take.
     */
    public void changeTeam(long id, int teamType, IResponseView<ServerUserGroupBean> iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_CHANGE_ACTIVE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamType", teamType)
                .addParams("id", id)
                .setOnResponseClass(ServerUserGroupBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * 分享笔记本给群
     */
    public void shareNoteBook2Group(String bookid, String groupId, int shareType, IResponseView<BaseStringBean> iResponse) {
        // The book id is part of the path, not the body: for bookid "42" the URL becomes
        // API_SHARE_NOTEBOOK_TO_GROUP + "/42", and a null bookid is concatenated as the text
        // "null". groupId and shareType travel as body parameters.
        new RequestParams().setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + bookid).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("shareType", shareType)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * Logout posts an empty parameter set and reads the reply as a plain BaseBean.
     */
    public void logout(IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_LOGOUT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void getNewGroupList(IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_NEW_Apply_GROUP).setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ApplyGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 获取模块激活状态
     */
    public void getModuleActivationStatus(IResponseView<ModuleActivationStatus> iResponse) {
        // The user id is read from UserManager.getUserId() at the moment of the call rather than
        // passed in, so the request carries whatever value that returns then.
        new RequestParams().setUrl(GlobalUrl.API_MODULE_ACTIVATION_STATUS).setMethod(RequestMethod.POST_JSON)
                .addParams("userId", UserManager.getUserId())
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).
                        setOnResponseClass(ModuleActivationStatus.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * 获取气泡条数
     */
    public void getBubbleCount(IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_BUBBLE_COUNT).setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BubbleCountBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Posts to API_GET_JOIN_TEAM with no parameters, and the reply is read as MyTeamBean.
     */
    public void getMyTeam(IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_JOIN_TEAM).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(MyTeamBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
