/*
 * Loads a group's member list and hands group ownership to another member, posting JSON to the app
 * API and reporting through the caller's IResponseView as a GroupMemberBean or BaseStringBean.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupMemberBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class GroupMemberModel extends BaseModel {

    /**
     * Returns at once; the member list arrives later in iResponse, so callers cannot read it right
     * after this call.
     */
    public void getGroupMember(String groupId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_MEMBER_DATA).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupMemberBean.class).setOnResponse(iResponse)
                .request();
    }

    //转让群主给 friendId
    public void transferGroup(String groupId, String friendId, IResponseView iResponse) {
        // friendId names the member who becomes owner; it is sent as given, with no check here
        // that it belongs to groupId.
        new RequestParams().setUrl(GlobalUrl.API_TRANSFER_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("friendId", friendId)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }
}
