/*
 * Looks up users by phone and invites members to a group through the app API. Because it extends
 * ContactListModel, it also inherits addFriendsByPhone, so one instance serves both the lookup and
 * the friend request.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.InviteGroupMemberBean;
import cn.selritor.notepad.bean.UserInfoByPhoneBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AddFriendByPhoneModel extends ContactListModel {

    /**
     * Sends phone together with groupId and type in one JSON POST and declares UserInfoByPhoneBean
     * as the reply type.
     */
    public void getUserInfoByPhone(String phone, String type, String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_PHONE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("groupId", groupId)
                .addParams("type", type)
                .setOnResponseClass(UserInfoByPhoneBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Takes a single id, but the request bean holds a list, so ids is wrapped. For example,
     * groupId "7" with ids "42" becomes a bean with groupId "7" and ids ["42"].
     */
    public void iviteGroupMemberById(String groupId, String ids, IResponseView<BaseStringBean> iResponse) {
        InviteGroupMemberBean bean = new InviteGroupMemberBean();
        bean.setGroupId(groupId);
        List<String> list = new ArrayList<>();
        list.add(ids);
        bean.setIds(list);
        // The whole bean is passed with addParamsClass in place of separate addParams key/value
        // pairs. The callback is typed to BaseStringBean, so a mismatched IResponseView fails to
        // compile.
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_TEAM_PEOPLE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .addParamsClass(bean)
                .request();
    }
}
