/*
 * Builds the writing screen's server calls: loading a book's pages and their point-code data,
 * deleting page data, toggling bookmarks, sealing, submitting, and uploading eraser results. Each
 * call posts a JSON body to the app API base and hands the typed response to the caller's
 * IResponseView. No state is kept between calls. The three load calls share a tag built from the
 * book id, and the five other calls carry no tag.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.bean.DeletePageBean;
import cn.selritor.notepad.bean.NoteCloudBookBean;
import cn.selritor.notepad.bean.request.PointCodeDataIdRespBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * Requests of the writing screen. Page loads are tagged bookId + TAG, so the screen can cancel them
 * when it closes.
 */
public class DrawModel extends BaseModel {
    /**
     * A suffix appended to a book id. For example, book 42 gives the tag 42_draw, which is the
     * same for every tagged request on that book.
     */
    public static final String TAG = "_draw";

    // 获取笔记本的页列表
    public void getNoteCloudBook(String bookId, IResponseView iResponse) {
        // The tag groups this request with the other page loads of the same book.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NOTE_CLOUD_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addTag(bookId + TAG)
                .addParams("bookId", bookId)
                .setOnResponseClass(NoteCloudBookBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 根据笔记本id和页码获取点码数据id
    public void getPointCodeDataId(String bookId, String pageId, IResponseView iResponse) {
        // Both ids are sent, and the book id also forms the tag.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_POINT_CODE_DATA_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addTag(bookId + TAG)
                .addParams("bookId", bookId)
                .addParams("pageId", pageId)
                .setOnResponseClass(PointCodeDataIdRespBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 根据数据id获取点码
    public void getPointCodeData(String bookId, String dataId, IResponseView iResponse) {
        // Here bookId is used only for the tag. The body carries just dataId.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addTag(bookId + TAG)
                .addParams("dataId", dataId)
                .setOnResponseClass(BookPointDrawDotBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 删除页的点码
    public void deletedPointCode(List<String> pageIds, String bookId, IResponseView iResponse) {
        // The page ids and book id are packed into one bean and sent as the body, rather than as
        // separate params, so that the id list can be sent.
        DeletePageBean bean = new DeletePageBean();
        bean.setBookId(bookId);
        bean.setPageId(pageIds);
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETED_POINT_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamsClass(bean)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 切换页的书签，data 为切换后的状态
    public void saveBookMark(String bookId, String pageId, IResponseView iResponse) {
        // Untagged, so this call is not grouped with the page loads of the book.
        new RequestParams()
                .setUrl(GlobalUrl.API_SAVE_BOOK_MARK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("pageId", pageId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 书写落入归档区后封存笔记本
    public void sealedPage(String bookId, String pageId, IResponseView iResponse) {
        // Untagged like the other write calls. Both the book id and the page id are sent.
        new RequestParams()
                .setUrl(GlobalUrl.API_SEALED_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("pageId", pageId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 提交试卷
    public void submitPaperBook(String bookId, IResponseView iResponse) {
        // Only the book id is sent. The response is read as a string bean.
        new RequestParams()
                .setUrl(GlobalUrl.API_PAPER_BOOK_SUBMIT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    // 上传橡皮擦除结果：codeIdStr -> 被擦除点的下标，整体作为请求体
    public void updatePointCodeData(Map<String, List<Integer>> erased, IResponseView iResponse) {
        // The map itself becomes the body. For example, {"c1":[0,3]} reports two erased points
        // under one code id.
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_POINT_CODE_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamsClass(erased)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
