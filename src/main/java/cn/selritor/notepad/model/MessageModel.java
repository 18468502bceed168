/*
 * Fetches message group info: it serializes a MessageGroupIdBean to JSON with GsonUtil and posts
 * it through NetUtils to GlobalUrl.BASE_URL plus the group-info path, with the reply going to an
 * IRequestCallback.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.bean.MessageGroupIdBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.util.GsonUtil;

import okhttp3.Call;

public class MessageModel extends BaseModel {
    private Call post;

    public void getGroupInfo(MessageGroupIdBean bean, IRequestCallback callback, Context mContext) {
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_GET_MESSAGE_GROUP_INFO;
        String json = GsonUtil.toJson(bean);
        NetUtils.getInstance().post(url, json, callback, mContext);
    }
}
