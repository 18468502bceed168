/*
 * Removes one saved item from the picture viewer with a single JSON POST.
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
 *     desc   : 收藏页面的图片浏览页面的网络处理类
 * </pre>
 */

public class CollectPictureDetailModel extends BaseModel {

    /**
     * 删除收藏
     *
     * @param recordId
     * @param iResponse
     */
    public void deleteCollect(String recordId, IResponseView iResponse) {
        // Only recordId is sent. The caller's iResponse is paired with BaseStringBean as the
        // declared reply type.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_COLLECT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("recordId", recordId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
