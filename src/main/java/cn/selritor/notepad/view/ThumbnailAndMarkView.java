/*
 * Callbacks for a book's page thumbnails and bookmarks, and for deleting point-code data. Each has
 * a success and a failure call; the deletion's success carries no data.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BookMarkBean;
import cn.selritor.notepad.bean.BookThumbnailBean;

public interface ThumbnailAndMarkView extends IBaseView {
    void getThumbnailSuccess(BookThumbnailBean bean);

    void getThumbnailFailure(String error);

    void getMarkSuccess(BookMarkBean bean);

    void getMarkFailure(String error);

    void deletedPointCodeSuccess();

    void deletedPointCodeFailure(String error);
}
