/*
 * Fetches a book's thumbnail and mark data from the network with a local cache fallback, and
 * deletes point codes for given pages. getThumbnailData and getMarkData share one pattern. On
 * success the bean goes to the view and is then saved as JSON through FileManager under the
 * bookId. On failure the saved JSON is read back and parsed with GsonUtil; if that works, it is
 * reported as a success, so the view sees cached data instead of an error. deletedPointCode uses
 * IRequestCallback instead, receives the raw response string and decides success itself from the
 * parsed status code.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.BookMarkBean;
import cn.selritor.notepad.bean.BookThumbnailBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.model.ThumbnailAndMarkModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.view.ThumbnailAndMarkView;

import java.util.List;

public class ThumbnailAndMarkPresenter extends BasePresenter<ThumbnailAndMarkView, ThumbnailAndMarkModel> {
    public ThumbnailAndMarkPresenter(ThumbnailAndMarkView mView) {
        super(mView);
    }

    @Override
    public ThumbnailAndMarkModel getModel() {
        return new ThumbnailAndMarkModel();
    }

    public void getThumbnailData(String bookId){
        mModel.getThumbnailData(bookId, new IResponseView<BookThumbnailBean>() {
            @Override
            public void onSuccess(BookThumbnailBean bean) {
                super.onSuccess(bean);
                // The cache is written after the view is notified and even when mView is null, so
                // a reply that arrives with no view still refreshes the stored copy used by the
                // failure path.
                if(mView != null){
                    mView.getThumbnailSuccess(bean);
                }
                //将数据保存到本地，做缓存
                FileManager.saveBookThumbnail(bookId, GsonUtil.toJson(bean));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // With no view there is nothing to report to, so the cache is not read at all.
                if(mView == null){
                    return;
                }
                //读取本地缓存
                String bookThumbnail = FileManager.getBookThumbnail(bookId);
                // A missing or empty cache string goes straight to the failure callback; a
                // non-empty one is parsed, and a null parse result also ends as a failure carrying
                // the network errorMsg.
                if(bookThumbnail != null && bookThumbnail.length() > 0){
                    BookThumbnailBean bean = GsonUtil.fromJson(bookThumbnail, BookThumbnailBean.class);
                    if(bean != null) {
                        // Cached data goes through the normal success callback, so the view cannot
                        // tell it apart from a fresh reply.
                        mView.getThumbnailSuccess(bean);
                    } else {
                        mView.getThumbnailFailure(errorMsg);
                    }
                } else {
                    mView.getThumbnailFailure(errorMsg);
                }
            }
        });
    }


    public void getMarkData(String bookId){
        mModel.getMarkData(bookId, new IResponseView<BookMarkBean>() {
            @Override
            public void onSuccess(BookMarkBean bean) {
                super.onSuccess(bean);
                if(mView != null){
                    mView.getMarkSuccess(bean);
                }
                // Mark data is cached the same way as thumbnails: after the view call, whether or
                // not mView is null.
                FileManager.saveBookMark(bookId, GsonUtil.toJson(bean));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if(mView == null){
                    return;
                }
                // Same fallback as getThumbnailData: cached marks stand in for the network reply
                // when present and parseable.
                String bookMark = FileManager.getBookMark(bookId);
                if(bookMark != null && bookMark.length() > 0){
                    BookMarkBean bean = GsonUtil.fromJson(bookMark, BookMarkBean.class);
                    if(bean != null) {
                        mView.getMarkSuccess(bean);
                    } else {
                        mView.getMarkFailure(errorMsg);
                    }
                } else {
                    mView.getMarkFailure(errorMsg);
                }
            }
        });
    }

    /**
     * The list of page ids, the book id and mContext go to the model; the callback works on the
     * raw response string instead of a typed bean.
     */
    public void deletedPointCode(List<String> pageId, String bookId){
        mModel.deletedPointCode(pageId, bookId,new IRequestCallback(){
            @Override
            public void onSuccess(String success) {
                // Logs the raw response text at error level even on this success path.
                HLog.e("删除成功：" + success);
                if(mView == null){
                    return;
                }
                // The body is parsed here because IRequestCallback delivers a String. Only a code
                // of exactly 200 counts as success, so a body that parses with code 500 is
                // reported as a failure carrying its message.
                BaseBean bean = GsonUtil.fromJson(success, BaseBean.class);
                if(bean != null && bean.getCode() == 200){
                    mView.deletedPointCodeSuccess();
                } else {
                    // If the body does not parse at all, the raw response text itself becomes the
                    // failure message.
                    mView.deletedPointCodeFailure(bean != null ? bean.getMessage() : success);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(mView != null){
                    // Transport-level failures arrive as a Throwable, whose getMessage() may be
                    // null.
                    mView.deletedPointCodeFailure(t.getMessage());
                }
            }

            // onError receives its arguments as message then code, the reverse order of
            // IResponseView.onFailure.
            @Override
            public void onError(String errorMsg, String code) {
                if(mView != null){
                    mView.deletedPointCodeFailure(errorMsg);
                }
            }
        },mContext);
    }
}
