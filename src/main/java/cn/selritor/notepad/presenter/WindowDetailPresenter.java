/*
 * Serves a detail screen for one task message. It loads the detail and its paged comments, adds
 * comments, and runs the top, delete, like, delete-collect, correctingTask1 and
 * delete-correcting-voice requests. Each method makes one WindowDetailModel call with an
 * IResponseView callback and forwards the bean or the error message to a paired view method.
 * Results are dropped when mView is null. addWindowDetailCommentData and deleteCorrectingVoice
 * also carry a caller argument into their success callback, so the view receives it together with
 * the result.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.bean.WindowDetailCommentBean;
import cn.selritor.notepad.model.WindowDetailModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.WindowDetailView;

import java.io.File;
import java.util.List;

public class WindowDetailPresenter extends BasePresenter<WindowDetailView, WindowDetailModel> {
    public WindowDetailPresenter(WindowDetailView mView) {
        super(mView);
    }

    @Override
    public WindowDetailModel getModel() {
        return new WindowDetailModel();
    }

    /**
     * type is forwarded as an int without checks; which values are accepted is left to the model.
     */
    public void getWindowDetailDetailData(String taskId, String msgId, int type) {
        mModel.getWindowDetailData(taskId, msgId, type, new IResponseView<WindowDetailBean>() {
            @Override
            public void onSuccess(WindowDetailBean bean) {
                if (mView != null) {
                    mView.getWindowDetailSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getWindowDetailFailure(errorMsg);
                }
            }
        });
    }

    /**
     * msgId is a long here, unlike the String msgId of the other methods. page and limit are
     * strings passed through for paging.
     */
    public void getWindowDetailCommentData(long msgId, String page, String limit) {
        mModel.getWindowDetailCommentData(msgId, page, limit, new IResponseView<WindowDetailCommentBean>() {
            @Override
            public void onSuccess(WindowDetailCommentBean bean) {
                if (mView != null) {
                    mView.getWindowCommentSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getWindowCommentFailure(errorMsg);
                }
            }
        });
    }

    /** isVoiceComment is handed back to the view unchanged. */
    public void addWindowDetailCommentData(String msgId, String content, String parentId, boolean isVoiceComment) {
        // isVoiceComment is not sent to the model; the anonymous callback captures it, which works
        // because the parameter is effectively final.
        mModel.addWindowDetailCommentData(msgId, content, parentId, new IResponseView<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (mView != null) {
                    mView.addWindowCommentSuccess(bean, isVoiceComment);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.addWindowCommentFailure(errorMsg);
                }
            }
        });
    }

    public void topWindowData(String taskId) {
        // The BaseBooleanBean result is handed to topWindowSuccess without reading its value here.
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

    /** Deletes the task (WindowDetailModel.deleteTask). */
    public void deleteWindowData(String taskId) {
        mModel.deleteTask(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    // The view gets the raw BaseBooleanBean and must inspect it itself to see what
                    // the server answered.
                    mView.deleteSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deleteFailure(errorMsg);
                }
            }
        });
    }

    public void likeWindowData(String msgId) {
        mModel.likeWindowData(msgId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    mView.articleLikeSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.articleLikeFailure(errorMsg);
                }
            }
        });
    }

    public void deleteCollect(String recordId) {
        mModel.deleteCollect(recordId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.deleteCollectSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deleteCollectFailure(errorMsg);
                }
            }
        });
    }

    public void correctingTask1(String taskId, List<File> files) {
        // files goes to the model as given; this method does not check for a null or empty list.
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
                    // voiceId comes from the captured parameter, not from the response, so the
                    // view knows which voice this result refers to.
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
