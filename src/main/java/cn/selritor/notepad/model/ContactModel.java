/*
 * Fetches the contact list and the unread count of invitations. Both are JSON POSTs to the app
 * base URL that add no fields of their own.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.ContactUnReadBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class ContactModel extends BaseModel {

    /**
     * 获取服务器联系人列表
     *
     * @param iResponse
     */
    public void getContactList(IResponseView iResponse) {
        // No addParams call is made, so only the endpoint and the ContactBean reply class set this
        // request apart from getNewApplyUnRead.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_CONTACT_LIST)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ContactBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 获取联系人首页，邀请消息未读信息
     *
     * @param iResponse
     */
    public void getNewApplyUnRead(IResponseView iResponse) {
        // Builds the same field-less request as getContactList, declared to return
        // ContactUnReadBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_Apply_UNREAD)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ContactUnReadBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
