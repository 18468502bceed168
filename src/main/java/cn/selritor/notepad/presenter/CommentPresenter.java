/*
 * Asks CommentModel for a student task by date and type and hands the reply to CommentView, or
 * only the error message on failure. When mView is null, the reply is dropped.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.CommentBean;
import cn.selritor.notepad.model.CommentModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.CommentView;

public class CommentPresenter extends BasePresenter<CommentView, CommentModel> {
    public CommentPresenter(CommentView mView) {
        super(mView);
    }

    @Override
    public CommentModel getModel() {
        return new CommentModel();
    }

    /**
     * type goes into the request and comes back with the success, so each reply reaches the view
     * tagged with the type it was asked for.
     */
    public void getStudentTask(String date, int type) {
        mModel.getStudentTask(date, type, new IResponseView<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {
                if (mView != null) {
                    mView.getDataSuccess(bean, type);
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
}
