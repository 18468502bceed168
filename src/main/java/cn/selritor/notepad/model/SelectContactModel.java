/*
 * Sends group-member and group-folder requests. Each takes a JSON string built by the caller,
 * posts it through the NetUtils singleton, and hands the outcome to the given IRequestCallback.
 * The class keeps no state.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.NetUtils;

public class SelectContactModel extends BaseModel {

    // 添加群组成员，json 为请求体
    public void addGroupPeople(String json,
                               IRequestCallback callback,
                               Context mContext) {

        // The address is BASE_URL joined to the endpoint path, because this post call is given no
        // base-URL type. The json string is passed on unchanged.
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_ADD_GROUP_PEOPLE;
        NetUtils.getInstance().post(url, json, callback, mContext);
    }

    // 创建群组目录，json 为请求体
    public void createGroupCat(String json,
                               IRequestCallback callback,
                               Context mContext) {

        String url = GlobalUrl.BASE_URL + GlobalUrl.API_CREATE_GROUP_CAT;
        NetUtils.getInstance().post(url, json, callback, mContext);
    }
}
