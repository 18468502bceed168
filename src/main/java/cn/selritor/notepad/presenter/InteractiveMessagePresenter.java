/*
 * Pages through interactive messages, deletes one by comment id and resets them all, routing each
 * model reply to InteractiveMessageView. Each method builds a fresh IResponseView whose callbacks
 * run only when mView is set. Success passes the typed bean, and failure passes errorMsg alone.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.InteractiveMessageBean;
import cn.selritor.notepad.model.InteractiveMessageModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.InteractiveMessageView;

public class InteractiveMessagePresenter extends BasePresenter<InteractiveMessageView, InteractiveMessageModel> {
    public InteractiveMessagePresenter(InteractiveMessageView mView) {
        super(mView);
    }

    @Override
    public InteractiveMessageModel getModel() {
        return new InteractiveMessageModel();
    }

    public void getData(String current, String size) {
        // current and size stay strings and go to the model untouched. Paging arithmetic, such as
        // asking for page 2 with size 20, is left to the caller.
        mModel.getData(current, size, new IResponseView<InteractiveMessageBean>() {
            @Override
            public void onSuccess(InteractiveMessageBean bean) {
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }

    public void deleteData(String commentId) {
        mModel.deleteData(commentId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    // commentId is captured from the call and handed back with the bean, so the
                    // view can match the reply to the comment it asked to delete.
                    mView.deleteSuccess(bean, commentId);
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

    public void resetWindowData() {
        // No arguments go to the model. Success is reported through resetSuccessAll with the
        // BaseStringBean as returned.
        mModel.resetWindowData(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.resetSuccessAll(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.resetFailure(errorMsg);
                }
            }
        });
    }
}
