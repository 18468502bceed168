/*
 * Drives the drawing screen for a notebook. It loads a book's pages, opens one page and fills the
 * view with that page's dots. It also deletes point codes for pages, toggles bookmarks, seals a
 * page, submits the book and uploads eraser data. Opening runs as a chain: getNoteCloudBook
 * reports the book, picks a page and calls getBookPagePointCode. That method marks the page
 * current before refreshPageDataWithCallback fetches a data id and then the point data under it.
 * The other actions are single DrawModel requests whose outcome goes straight to DrawView.
 */
package cn.selritor.notepad.presenter;

import android.text.TextUtils;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.bean.NoteCloudBookBean;
import cn.selritor.notepad.bean.request.PointCodeDataIdRespBean;
import cn.selritor.notepad.book.PageCodePointCallback;
import cn.selritor.notepad.model.DrawModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.view.DrawView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawPresenter extends BasePresenter<DrawView, DrawModel> {
    public DrawPresenter(DrawView mView) {
        super(mView);
    }

    @Override
    public DrawModel getModel() {
        return new DrawModel();
    }

    /**
     * Loads the page list, then opens pageId, or the first page when pageId is empty.
     */
    public void getNoteCloudBook(String bookId, String pageId, boolean isRemove) {
        mModel.getNoteCloudBook(bookId, new IResponseView<NoteCloudBookBean>() {
            @Override
            public void onSuccess(NoteCloudBookBean bean) {
                if (mView == null) return;
                // The book reaches the view before any page is loaded, so getNoteCloudBookSuccess
                // runs ahead of getNoteCloudBookPageSuccess.
                mView.getNoteCloudBookSuccess(bookId, bean, isRemove);
                // Example: pageId "" with pages p1 and p2 opens p1. pageId "p2" opens p2 even
                // though it is not first. pageId "" with no pages loads nothing.
                String target = pageId;
                if (TextUtils.isEmpty(target) && !bean.getData().isEmpty()) {
                    target = bean.getData().get(0).getPageId();
                }
                if (!TextUtils.isEmpty(target)) {
                    getBookPagePointCode(bookId, target);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.showError();
                }
            }
        });
    }

    /**
     * Makes pageId the current page, then loads its strokes into the view's cache and canvas.
     */
    public void getBookPagePointCode(String bookId, String pageId) {
        if (mView == null) return;
        mView.getNoteCloudBookPageSuccess(bookId, pageId);
        // The view calls in this callback carry no null check, because refreshPageDataWithCallback
        // invokes it only after checking mView.
        refreshPageDataWithCallback(bookId, pageId, new PageCodePointCallback() {
            @Override
            public void success(ArrayList<BookPointDrawDotBean.DataBean> beans) {
                // Flattens the text lists of all returned items into one list, skipping items
                // whose text is null. Example: items holding 3 dots, null and 2 dots give 5 dots.
                ArrayList<DrawDot> dots = new ArrayList<>();
                for (BookPointDrawDotBean.DataBean item : beans) {
                    if (item.getText() != null) dots.addAll(item.getText());
                }
                mView.refreshMemoryCache(bookId, pageId, true, true, true, dots);
            }

            @Override
            public void error() {
                mView.showError();
            }
        });
    }

    /**
     * The page's strokes come in two steps: its data id, then the point codes under that id. No
     * data id means an empty page. The callback runs only while the view is attached.
     */
    public void refreshPageDataWithCallback(String bookId, String pageId, PageCodePointCallback callback) {
        mModel.getPointCodeDataId(bookId, pageId, new IResponseView<PointCodeDataIdRespBean>() {
            @Override
            public void onSuccess(PointCodeDataIdRespBean bean) {
                if (mView == null) return;
                if (TextUtils.isEmpty(bean.getData())) {
                    callback.success(new ArrayList<>());
                    return;
                }
                // The second request is keyed by the data id from the first reply, not by pageId.
                // mView is checked again in its reply because the field can change between the two
                // replies.
                mModel.getPointCodeData(bookId, bean.getData(), new IResponseView<BookPointDrawDotBean>() {
                    @Override
                    public void onSuccess(BookPointDrawDotBean dots) {
                        if (mView == null) return;
                        // Null data becomes an empty list, and non-null data is copied into a new
                        // ArrayList, so the callback gets its own list rather than the bean's.
                        callback.success(dots.getData() == null ? new ArrayList<>() : new ArrayList<>(dots.getData()));
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // A failure at either step reaches callback.error, which
                        // getBookPagePointCode turns into showError.
                        if (mView != null) callback.error();
                    }
                });
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) callback.error();
            }
        });
    }

    public void deletedPointCode(List<String> pageIds, String bookId) {
        mModel.deletedPointCode(pageIds, bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    // The view gets the page ids that were sent, not data from the reply.
                    mView.deletedPointCodeSuccess(pageIds);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deletedPointCodeFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Toggles the page's bookmark; the reply carries the new state.
     */
    public void markBook(String pageId, String bookId) {
        // The parameters arrive as pageId then bookId, but saveBookMark takes bookId first, so the
        // call swaps them.
        mModel.saveBookMark(bookId, pageId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    mView.markBookSuccess(bean.isData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.markBookFailure(errorMsg);
                }
            }
        });
    }

    public void doSealedPage(String bookId, String pageId) {
        mModel.sealedPage(bookId, pageId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.onSealedPageSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The failure carries no message; the view only learns that sealing failed.
                if (mView != null) {
                    mView.onSealedPageFailure();
                }
            }
        });
    }

    public void submitPaperBook(String bookId) {
        mModel.submitPaperBook(bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.submitPaperBookSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.submitPaperBookFailure(errorMsg);
                }
            }
        });
    }

    /**
     * erased is sent to updatePointCodeData as given, and the reply bean is passed to the view on
     * success.
     */
    public void uploadEraserData(HashMap<String, List<Integer>> erased) {
        mModel.updatePointCodeData(erased, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    mView.uploadEraserDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.uploadEraserDataFailure(errorMsg);
                }
            }
        });
    }
}
