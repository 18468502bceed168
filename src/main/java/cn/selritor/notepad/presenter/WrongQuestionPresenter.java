/*
 * Fetches the wrong-question data through WrongQuestionModel with no parameters. The bean goes to
 * the view's success method, or the error message goes to its error method, and the result is
 * dropped when mView is null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.WrongQuestionBean;
import cn.selritor.notepad.model.WrongQuestionModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.WrongQuestionView;

public class WrongQuestionPresenter extends BasePresenter<WrongQuestionView, WrongQuestionModel> {
    public WrongQuestionPresenter(WrongQuestionView mView) {
        super(mView);
    }

    @Override
    public WrongQuestionModel getModel() {
        return new WrongQuestionModel();
    }

    public void getData() {
        mModel.getData(new IResponseView<WrongQuestionBean>() {
            @Override
            public void onSuccess(WrongQuestionBean bean) {
                if (mView != null) {
                    mView.success(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.error(errorMsg);
                }
            }
        });
    }
}
