/*
 * Asks the app API for every team a given user has joined or created, posting userId as JSON and
 * expecting a FriendJoinTeamBean through the caller's IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.FriendJoinTeamBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class FriendJoinTeamModel extends BaseModel {

    // 获取该用户加入或创建的所有团队
    public void getAllTeamInfo(String userId, IResponseView iResponse) {
        // userId is sent exactly as passed; this method does not fill it from the signed-in
        // account.
        new RequestParams()
                .setUrl(GlobalUrl.API_ALL_TEAM_INFO)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", userId)
                .setOnResponseClass(FriendJoinTeamBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
