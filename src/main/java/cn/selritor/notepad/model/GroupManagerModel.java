/*
 * Reads and changes a group's management settings and disbands a group. getGroupManagerStatus
 * fetches all settings at once as a GroupManagerStatusBean. setGroupManagerStatus flips a single
 * switch chosen by type, and disbandGroup removes the group. All three post JSON to the app API
 * and report through the caller's IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupManagerStatusBean;
import cn.selritor.notepad.bean.GroupManagerStatusSetBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class GroupManagerModel extends BaseModel {

    //获取群管理设置
    public void getGroupManagerStatus(String groupId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GROUP_MANAGER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupManagerStatusBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * Toggles one switch. type: 1 仅限群管理操作 2允许群内分享 3开启群验证 4全体禁言; the reply's data
     * is the switch's new state.
     */
    public void setGroupManagerStatus(String groupId, String type, IResponseView iResponse) {
        // type is sent as a string such as "4"; the caller should read the new state from the
        // GroupManagerStatusSetBean rather than assume which way the switch went.
        new RequestParams().setUrl(GlobalUrl.API_SET_GROUP_MANAGER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("type", type)
                .setOnResponseClass(GroupManagerStatusSetBean.class).setOnResponse(iResponse)
                .request();
    }

    //解散群
    public void disbandGroup(String groupId, IResponseView iResponse) {
        // Only groupId is sent and no confirmation happens here, so the disband request goes out
        // as soon as this is called.
        new RequestParams().setUrl(GlobalUrl.API_DISBAND_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }
}
