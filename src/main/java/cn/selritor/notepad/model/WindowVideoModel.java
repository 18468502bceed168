/*
 * Requests book point-code drawing data for the video window, either by page, book, student and
 * order or by a dataId, and also requests a point-code identifier from a request bean. Each method
 * builds a fresh RequestParams and hands the parsed reply to the caller's IResponseView. The class
 * keeps no state.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.bean.request.PointCodeDataIdReqBean;
import cn.selritor.notepad.bean.request.PointCodeDataIdRespBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class WindowVideoModel extends BaseModel {

    // 获取课本点位图
    public void getBookPointCode(String pageId, String bookId, String studentId, String orders,
                                 IResponseView iResponse) {
        // Uses the same URL and parameters as WindowDetailModel.getBookPointCode, type fixed at
        // "1", but parses into BookPointDrawDotBean so the result matches getBookPointByCodeId.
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
     * @Description: 获取点位图唯一标示
     */
    public void getPointCodeDataId(PointCodeDataIdReqBean reqBean, IResponseView<PointCodeDataIdRespBean> iResponse) {
        // The request body is taken from reqBean's fields through addParamsClass rather than from
        // single addParams calls, and the callback is typed to PointCodeDataIdRespBean.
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
     * @Description: 根据dataId 标示获取点位图信息
     */
    public void getBookPointByCodeId(String dataId, IResponseView iResponse) {
        // Looks data up by a single dataId string and parses the reply into the same
        // BookPointDrawDotBean as getBookPointCode.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("dataId", dataId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
