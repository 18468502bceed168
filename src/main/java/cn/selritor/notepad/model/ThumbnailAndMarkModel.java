/*
 * Loads a book's thumbnail and bookmark data and deletes pages from it. The two reads use the
 * RequestParams chain: they post bookId as JSON and parse into BookThumbnailBean or BookMarkBean
 * for an IResponseView. The delete bypasses that chain. It serialises a DeletePageBean with
 * GsonUtil and posts it through NetUtils with a full URL, reporting to an IRequestCallback.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.bean.BookMarkBean;
import cn.selritor.notepad.bean.BookThumbnailBean;
import cn.selritor.notepad.bean.DeletePageBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;

import java.util.List;

public class ThumbnailAndMarkModel extends BaseModel {

    /**
     * 获取缩略图 信息（和 书签 效果类似）
     *
     * @param bookId     笔记id
     * @param IViewGroup
     */
    public void getThumbnailData(String bookId, IResponseView IViewGroup) {
        // Same request shape as getMarkData; only the endpoint and the reply bean differ.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_THUMBNAIL)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BookThumbnailBean.class)
                .setOnResponse(IViewGroup)
                .request();
    }

    /**
     * 获取 书签数据 信息
     *
     * @param bookId
     * @param IViewGroup
     */
    public void getMarkData(String bookId, IResponseView IViewGroup) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_MARK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BookMarkBean.class)
                .setOnResponse(IViewGroup)
                .request();
    }

    //删除点阵码
    public void deletedPointCode(List<String> pageIds,
                                 String bookId,
                                 IRequestCallback callback,
                                 Context mContext) {
        // The URL is assembled by hand because NetUtils.post is given no base-URL type.
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_DELETED_POINT_CODE;
        // bookId and the list of page ids go into one DeletePageBean, so a single request names
        // several pages of the same book.
        DeletePageBean requestBean = new DeletePageBean();
        requestBean.setBookId(bookId);
        requestBean.setPageId(pageIds);
        // The JSON is built once so that the same string is both logged through HLog.e and posted.
        // An empty pageIds list is still sent.
        String params = GsonUtil.toJson(requestBean);
        HLog.e("删除页数据：" + params);
        NetUtils.getInstance().post(url, params, callback, mContext);
    }

}
