/*
 * Reads one page of the user's saved items through a single JSON POST.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.CollectBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * <pre>
 *     desc   : 收藏页面的网络请求处理类
 * </pre>
 */

public class CollectModel extends BaseModel {

    /**
     * 获取收藏的数据
     *
     * @param page
     * @param limit
     * @param iResponse
     */
    public void getData(String page, String limit, IResponseView iResponse) {
        // page and limit travel as strings and are not checked. A page of 1 with a limit of 20 is
        // sent as "1" and "20", and an empty string reaches the server unchanged.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_COLLECT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(CollectBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
