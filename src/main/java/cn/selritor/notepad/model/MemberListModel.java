/*
 * Fetches a group's member list through a RequestParams POST_JSON call and removes members through
 * NetUtils directly.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.bean.MemberListBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class MemberListModel extends BaseModel {

    public void getData(String groupId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_MEMBER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(MemberListBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * Unlike getData, this bypasses RequestParams. The URL is GlobalUrl.BASE_URL joined with the
     * path, and the caller must supply the body already serialized as JSON. The reply goes to an
     * IRequestCallback, together with the given Context, instead of an IResponseView.
     */
    public void removeGroupPeople(String json, IRequestCallback callback, Context mContext) {
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_REMOVE_TEAM_PEOPLE;
        NetUtils.getInstance().post(url, json, callback, mContext);
    }
}
