/*
 * Fetches the paged window list and the count of unread dynamic items, each as a single stateless
 * POST_JSON request built through RequestParams. Results come back parsed into WindowBean or
 * ContactUnReadBean through the caller's IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.ContactUnReadBean;
import cn.selritor.notepad.bean.WindowBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class WindowModel extends BaseModel {

    /**
     * page and limit are strings passed through unchanged, so the server does any parsing or range
     * checks.
     */
    public void getWindowData(String page, String limit, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(WindowBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //未读信息
    public void getUnReadData(IResponseView iResponse) {
        // Takes no input and only reports through the callback, with the reply read as a
        // ContactUnReadBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC_COUNT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("", "")
                .setOnResponseClass(ContactUnReadBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
