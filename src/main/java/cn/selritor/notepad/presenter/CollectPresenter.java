/*
 * Fetches one page of collected items and hands the CollectBean or the error message to
 * CollectView.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.CollectBean;
import cn.selritor.notepad.model.CollectModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.CollectView;

public class CollectPresenter extends BasePresenter<CollectView, CollectModel> {
    public CollectPresenter(CollectView mView) {
        super(mView);
    }

    @Override
    public CollectModel getModel() {
        return new CollectModel();
    }

    /**
     * page and limit are strings passed to the model as given; paging state is kept by the caller,
     * not here.
     */
    public void getData(String page, String limit) {
        mModel.getData(page, limit, new IResponseView<CollectBean>() {
            @Override
            public void onSuccess(CollectBean bean) {
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The failure code is dropped, and the view only gets the message.
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }
}
