/*
 * Sends the two group edit requests: renaming a group and changing the caller's nickname inside
 * it. Each method builds one RequestParams chain that posts the fields as JSON to the app API base
 * URL. The chain names BaseStringBean as the response class and hands on the caller's
 * IResponseView, so the outcome reaches the caller only through that callback.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class EditDataModel extends BaseModel {

    // 修改团队/群名称
    public void editTeamName(String groupId, String groupName, IResponseView iResponse) {
        // Both ids are sent as given; nothing here checks them for null or empty values before the
        // request goes out.
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_TEAM_NAME)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("groupName", groupName)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 修改我在团队/群内的昵称
    public void editTeamNick(String groupId, String groupNick, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_TEAM_NICK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("groupNick", groupNick)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
