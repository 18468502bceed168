/*
 * Backs a comment detail screen for a task. It loads the task's details, streams a page's pen
 * strokes in batches, pins, collects and publishes the task, and uploads or deletes voice
 * corrections. Each action sends one model request and forwards the result to a matching success
 * or failure method on CommentDetailView, passing errors as a message only. Stroke loading is the
 * one multi-step flow: the public getBookPointCode reports a size to the view, then a private
 * overload requests one batch at a time until a batch comes back empty or a request fails.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.model.CommentDetailModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.view.CommentDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailPresenter extends BasePresenter<CommentDetailView, CommentDetailModel> {
    public CommentDetailPresenter(CommentDetailView mView) {
        super(mView);
    }

    /**
     * Called from the BasePresenter constructor, so it must not use fields of this class.
     */
    @Override
    public CommentDetailModel getModel() {
        return new CommentDetailModel();
    }

    public void getCommentDetailData(String taskId) {
        mModel.getCommentDetailData(taskId, new IResponseView<WindowDetailBean>() {
            @Override
            public void onSuccess(WindowDetailBean bean) {
                if (mView != null) {
                    mView.getCommentDetailSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getCommentDetailFailure(errorMsg);
                }
            }
        });
    }

    public void getBookPointCode(String pageId, String bookId, String studentId) {
        // The value from WindowVideoPresenter.countSize is reported synchronously, before the
        // first batch request is sent.
        if (mView != null) mView.getBookPointCountSize(WindowVideoPresenter.countSize(bookId));
        // Batches start at 1.
        getBookPointCode(pageId, bookId, studentId, 1);
    }

    /**
     * The strokes come in batches: orders is the 1-based batch number. Each non-empty batch goes to
     * the view, and the first empty one ends the load.
     */
    private void getBookPointCode(String pageId, String bookId, String studentId, int orders) {
        mModel.getBookPointCode(pageId, bookId, studentId, String.valueOf(orders), new IResponseView<BookPointDrawDotBean>() {
            @Override
            public void onSuccess(BookPointDrawDotBean bean) {
                // Returning here also ends the chain, so destroy stops any further batch requests.
                if (mView == null) return;
                ArrayList<DrawDot> dots = new ArrayList<>();
                List<BookPointDrawDotBean.DataBean> data = bean.getData();
                // A null data list, or items with null text, add nothing, so such a reply counts
                // as empty and finishes the load.
                if (data != null) {
                    for (BookPointDrawDotBean.DataBean item : data) {
                        if (item.getText() != null) dots.addAll(item.getText());
                    }
                }
                // Example: batches 1 and 2 hold strokes and batch 3 is empty. After three
                // requests, the view has received getBookPointCodeSuccess twice and then
                // getBookPointCodeFinished once.
                if (dots.isEmpty()) {
                    mView.getBookPointCodeFinished();
                } else {
                    mView.getBookPointCodeSuccess(dots);
                    // The next batch is requested only after this one has been delivered, so
                    // batches arrive in order with one request in flight at a time.
                    getBookPointCode(pageId, bookId, studentId, orders + 1);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // A failure at any batch stops the chain; batches already sent to the view stay
                // delivered, and getBookPointCodeFinished is not called.
                if (mView != null) {
                    mView.getBookPointCodeFailure(errorMsg);
                }
            }
        });
    }

    public void topWindowData(String taskId) {
        mModel.topWindowData(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    mView.topWindowSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.topWindowFailure(errorMsg);
                }
            }
        });
    }

    public void collectionData(String bookId, String pageId) {
        mModel.collectionData(bookId, pageId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    mView.collectionSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.collectionFailure(errorMsg);
                }
            }
        });
    }

    /**
     * type is passed to the model as given.
     */
    public void publishData(String taskId, int type) {
        mModel.publishData(taskId, type, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    mView.publishSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.publishFailure(errorMsg);
                }
            }
        });
    }

    /**
     * All files are handed to the model as one list.
     */
    public void correctingTask1(String taskId, List<File> files) {
        mModel.correctingTask1(taskId, files, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.correctingTaskSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.correctingTaskFailure(errorMsg);
                }
            }
        });
    }

    public void deleteCorrectingVoice(String voiceId) {
        mModel.deleteCorrectingVoice(voiceId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    // voiceId is handed back with the bean so the view knows which voice was
                    // deleted.
                    mView.deleteCorrectingSuccess(bean, voiceId);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deleteCorrectingFailure(errorMsg);
                }
            }
        });
    }
}
