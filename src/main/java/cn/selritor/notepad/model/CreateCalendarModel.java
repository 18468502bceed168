/*
 * Posts a calendar JSON body to the publish endpoint through the NetUtils client.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.NetUtils;

public class CreateCalendarModel extends BaseModel {

    // 发布日程，json 为请求体（编辑时带 id）
    public void publishCalendar(String json, IRequestCallback callback, Context mContext) {
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_PUBLISH_CALENDAR;
        // The JSON string, callback and context are handed on unchanged. No checks are made here.
        NetUtils.getInstance().post(url, json, callback, mContext);
    }
}
