/*
 * Handles incoming contact requests: listing them, agreeing to one by id and deleting a notice by
 * id. Each is a single POST_JSON RequestParams chain on the BASE_APP_API base, and both actions
 * read their reply as BaseStringBean.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.NewContactBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class NewContactModel extends BaseModel {
    public void getNewContactList(IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_NEW_CONTACT_LIST).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(NewContactBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * id is an int here, not a String, and goes into the body under "id" unconverted.
     */
    public void agreeApply(int id, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_AGREE_APPLY).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * Posts to the API_DELETE_APPLY constant under the key "noticeId", which differs from the "id"
     * key that agreeApply uses.
     */
    public void deletedNotice(int noticeId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_DELETE_APPLY).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("noticeId", noticeId)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }
}
