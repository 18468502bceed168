/*
 * Serves the teacher's grading detail screen: it loads a task, loads pen points drawn on a book
 * page, and sends top, collect, publish, grading-upload and voice-delete actions. Every method
 * except correctingTask1 sends a JSON POST to the app base URL; correctingTask1 sends a file
 * upload instead. Point data can be fetched in one step with getBookPointCode, or by id through
 * getPointCodeDataId and then getBookPointByCodeId. Both routes end in BookPointDrawDotBean. No
 * state is shared between calls.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.bean.request.PointCodeDataIdReqBean;
import cn.selritor.notepad.bean.request.PointCodeDataIdRespBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     desc   : 作业批改详情页面的网络处理类
 * </pre>
 */

public class CommentDetailModel extends BaseModel {

    /**
     * 老师端获取对应批改的任务的详情
     *
     * @param taskId
     * @param iResponse
     */
    public void getCommentDetailData(String taskId, IResponseView iResponse) {
        // Fetches by taskId and declares WindowDetailBean as the reply type.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_DETAIL)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .setOnResponseClass(WindowDetailBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 获取批改页面部分的采集点数据
     *
     * @param pageId
     * @param bookId
     * @param studentId
     * @param orders
     * @param iResponse
     */
    public void getBookPointCode(String pageId, String bookId, String studentId, String orders, IResponseView iResponse) {
        // type is fixed to "1" here, so callers cannot choose it. pageId, bookId, studentId and
        // orders are passed through as the given strings.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .addParams("orders", orders)
                .addParams("type", "1")
                .addParams("studentId", studentId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 获取坐标点的data id
     *
     * @param reqBean
     * @param iResponse
     */
    public void getPointCodeDataId(PointCodeDataIdReqBean reqBean, IResponseView<PointCodeDataIdRespBean> iResponse) {
        // The request bean is passed whole with addParamsClass. The callback is typed to
        // PointCodeDataIdRespBean, so a mismatched IResponseView fails at compile time.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_POINT_CODE_DATA_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(PointCodeDataIdRespBean.class)
                .setOnResponse(iResponse)
                .addParamsClass(reqBean)
                .request();
    }

    /**
     * 根据 data id 获取点坐标数据
     *
     * @param dataId
     * @param iResponse
     */
    public void getBookPointByCodeId(String dataId, IResponseView iResponse) {
        // Sends only dataId and declares the same BookPointDrawDotBean reply as getBookPointCode,
        // so one drawing path can handle either result.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("dataId", dataId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 作业批改 —— 置顶功能的实现
     *
     * @param taskId
     * @param iResponse
     */
    public void topWindowData(String taskId, IResponseView iResponse) {
        // Top, collect, publish and voice delete all declare BaseBooleanBean as the reply, unlike
        // the BaseStringBean declared for the upload.
        new RequestParams()
                .setUrl(GlobalUrl.API_TOP_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 作业批改收藏功能的实现
     *
     * @param bookId
     * @param pageId
     * @param iResponse
     */
    public void collectionData(String bookId, String pageId, IResponseView iResponse) {
        // Collecting is keyed by bookId and pageId rather than by taskId.
        new RequestParams()
                .setUrl(GlobalUrl.API_COLLECT_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 公开功能的实现
     *
     * @param taskId
     * @param type
     * @param iResponse
     */
    public void publishData(String taskId, int type, IResponseView iResponse) {
        // type is sent as an int here, whereas getBookPointCode sends its type as the string "1".
        new RequestParams()
                .setUrl(GlobalUrl.API_PUBLISH_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParams("type", type)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 上传批改文件，只提交列表中的第一个文件
     *
     * @param taskId
     * @param file
     * @param iResponse
     */
    public void correctingTask1(String taskId, List<File> file, IResponseView iResponse) {
        // Uses POST_FILE rather than POST_JSON, so taskId travels with a file part named "file".
        // Only file.get(0) is attached: a list of three files uploads the first and leaves the
        // other two. An empty list throws IndexOutOfBoundsException, and a null list throws
        // NullPointerException, before request() is reached.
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

    /**
     * 作业批改的语音删除接口
     *
     * @param voiceId
     * @param iResponse
     */
    public void deleteCorrectingVoice(String voiceId, IResponseView iResponse) {
        // Deletes by voiceId alone; no taskId is sent.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_CORRECTION_VOICE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("voiceId", voiceId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
