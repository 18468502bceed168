/*
 * Callbacks for the drawing screen's requests: loading cloud notebooks and pages, submitting paper
 * books, sealing pages, saving a share image, uploading eraser data, bookmarking and deleting
 * point codes, plus calls asking the implementer to refresh the canvas and memory cache.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.NoteCloudBookBean;
import cn.selritor.notepad.bean.ShareDataBean;
import cn.selritor.notepad.room.DrawDot;

import java.util.ArrayList;
import java.util.List;

public interface DrawView extends IBaseView {

    /**
     * 获取笔记本列表 成功
     */
    void getNoteCloudBookSuccess(String bookId, NoteCloudBookBean data, boolean is_page_book);

    /**
     * 获取笔记本列表 失败
     */
    void showError();

    /**
     * 提交纸质本 成功
     */
    void submitPaperBookSuccess();

    /**
     * 提交纸质本 失败
     */
    void submitPaperBookFailure(String error);

    /**
     * Sealing a page reports success or failure with no payload.
     */
    void onSealedPageSuccess();

    void onSealedPageFailure();

    void getNoteCloudBookPageSuccess(String bookName, String authorName);

    void refreshCanvas(boolean isPb);

    /**
     * Success hands over the saved share image as a ShareDataBean.
     */
    void saveWriteIconSuccess(ShareDataBean shareImageSavePath);

    void saveWriteIconFailure(String error);

    /**
     * 上传橡皮擦 成功
     */
    void uploadEraserDataSuccess(BaseBooleanBean booleanBean);

    /**
     * 上传橡皮擦 失败
     */
    void uploadEraserDataFailure(String error);

    /**
     * Success passes the isBookMark flag.
     */
    void markBookSuccess(boolean isBookMark);

    void markBookFailure(String error);

    /**
     * 设置了橡皮设置，刷新内存缓存
     */
    void refreshMemoryCache(String lastBookId, String lastPageId, boolean isMiss, boolean isPb, boolean isDouble, ArrayList<DrawDot> data);

    /**
     * 删除点码 失败
     */
    void deletedPointCodeFailure(String error);

    /**
     * 删除点码 成功
     */
    void deletedPointCodeSuccess(List<String> deleteList);

}
