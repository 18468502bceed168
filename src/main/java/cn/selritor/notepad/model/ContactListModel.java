/*
 * Sends a friend request by phone number. AddFriendByPhoneModel extends this class, so the method
 * is available there as well.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * <pre>
 *     desc   : 通过手机号添加好友
 * </pre>
 */

public class ContactListModel extends BaseModel {

    /**
     * 添加好友申请
     *
     * @param phone
     * @param iResponse
     */
    public void addFriendsByPhone(String phone, IResponseView iResponse) {
        // Only phone is sent, and the reply is declared as BaseStringBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_FRIEND_BY_PHONE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
