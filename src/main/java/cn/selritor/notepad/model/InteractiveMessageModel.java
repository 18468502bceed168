/*
 * Builds and sends three POST_JSON requests against the BASE_APP_API base: a fetch that takes
 * current and size, a delete by comment id, and a reset that takes no id from the caller. Each
 * method is one fluent RequestParams chain ending in request(). That chain receives the caller's
 * IResponseView and the bean class the reply is read as. The class declares no fields, so nothing
 * carries over between calls.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.InteractiveMessageBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class InteractiveMessageModel extends BaseModel {

    /**
     * current and size are passed through as strings unchanged, so any paging arithmetic is left
     * to the caller.
     */
    public void getData(String current, String size, IResponseView iResponse) {

        //获取互动消息
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("current", current)
                .addParams("size", size)
                .setOnResponseClass(InteractiveMessageBean.class)
                .setOnResponse(iResponse)
                .request();
    }


    //通过互动消息id
    public void deleteData(String commentId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_COMMENT_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("commentId", commentId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The "id" key goes out with an empty value rather than a caller-supplied one, so this method
     * takes only the callback.
     */
    public void resetWindowData(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", "")
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
