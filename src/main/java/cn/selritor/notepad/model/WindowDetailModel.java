/*
 * Sends the requests behind a window item's detail screen, covering the item itself, its comments,
 * actions on the task or message, correction files and voices, and a book point-code map. Each
 * method builds a fresh RequestParams, sets a URL constant from GlobalUrl, the request method, the
 * app API base URL and its parameters, names the bean class the response is parsed into, attaches
 * the caller's IResponseView and calls request(). The class keeps no fields, so calls are
 * independent and can come in any order. Results reach the caller only through the IResponseView
 * callbacks.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.BookPointCodeBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.bean.WindowDetailCommentBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.HLog;

import java.io.File;
import java.util.List;

public class WindowDetailModel extends BaseModel {

    /**
     * taskId is sent under the key "id", not "taskId", next to msgId and the caller's int type,
     * and the reply is parsed into WindowDetailBean.
     */
    public void getWindowDetailData(String taskId, String msgId, int type, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_DETAIL1)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .addParams("id", taskId)
                .addParams("type", type)
                .setOnResponseClass(WindowDetailBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //获取评论
    public void getWindowDetailCommentData(final long msgId, String page, String limit, IResponseView iResponse) {
        // Unlike the other methods, msgId is a long here, while page and limit are passed through
        // as strings for the server to page the comment list.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_COMMENT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(WindowDetailCommentBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * msgId arrives as a String but is sent as a number, and parentId is passed through unchanged.
     */
    public void addWindowDetailCommentData(String msgId, String commentContent, String parentId, IResponseView iResponse) {

        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_WINDOW_COMMENT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", Long.parseLong(msgId))
                .addParams("commentContent", commentContent)
                .addParams("parentId", parentId)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /*******************操作任务************************/

    //置顶
    public void topWindowData(String taskId, IResponseView iResponse) {
        // Pins a task by its taskId, and the reply is read as a BaseBooleanBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_TOP_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //删除任务
    public void deleteTask(String taskId, IResponseView iResponse) {
        // Deletion uses the API_PUBLISH_TASK URL with type fixed at 0, not a URL of its own.
        new RequestParams()
                .setUrl(GlobalUrl.API_PUBLISH_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParams("type", 0)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //收藏
    public void collectionWindowData(String msgId, IResponseView iResponse) {
        // Logs the msgId at error level before the request is built.
        HLog.e("msgId:" + msgId);
        new RequestParams()
                .setUrl(GlobalUrl.API_COLLECTION_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //点赞
    public void likeWindowData(String msgId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_LIKE_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //删除收藏
    public void deleteCollect(String recordId, IResponseView iResponse) {
        // Removes a collection entry by its recordId rather than by msgId, and the reply is read
        // as a BaseStringBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_COLLECT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("recordId", recordId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //上传批改文件
    public void correctingTask1(String taskId, List<File> file, IResponseView iResponse) {
        // Sends a multipart upload through POST_FILE, with the taskId as a plain parameter.
        new RequestParams()
                .setUrl(GlobalUrl.API_CORRECTION_TASK)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParamFiles("file", file.get(0))
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    //删除批改语音
    public void deleteCorrectingVoice(String voiceId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_CORRECTION_VOICE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("voiceId", voiceId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 获取课本点位图
    public void getBookPointCode(String pageId, String bookId, String studentId, String orders,
                                 IResponseView iResponse) {
        // Sends the same parameters as WindowVideoModel.getBookPointCode, with type fixed at the
        // string "1", but parses the reply into BookPointCodeBean rather than
        // BookPointDrawDotBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .addParams("orders", orders)
                .addParams("type", "1")
                .addParams("studentId", studentId)
                .setOnResponseClass(BookPointCodeBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
