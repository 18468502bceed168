/*
 * Grants or revokes group admin rights for several members in one call, posting a JSON body
 * through NetUtils instead of the RequestParams chain the other models use.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManagerListModel extends BaseModel {

    /**
     * status "1" makes the members in ids admins, "2" revokes them. The raw reply goes to callback.
     */
    public void addOrDeletedAdminister(String groupId, List<String> ids, String status,
                                       IRequestCallback callback, Context mContext) {
        // Gson serializes the map, so ids becomes a JSON array of strings and status stays a
        // string such as "1" or "2".
        Map<String, Object> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("ids", ids);
        body.put("status", status);
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_ADD_OR_DELETED_ADMIN,
                GsonUtil.toJson(body), callback, mContext);
    }
}
