/*
 * Loads the paged window list and the unread data for a list screen through WindowModel,
 * forwarding each IResponseView result to a success or failure method on WindowView. The two
 * requests share no state here and can be issued independently. Each callback drops its result
 * when mView is null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.ContactUnReadBean;
import cn.selritor.notepad.bean.WindowBean;
import cn.selritor.notepad.model.WindowModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.WindowView;

public class WindowPresenter extends BasePresenter<WindowView, WindowModel> {
    public WindowPresenter(WindowView mView) {
        super(mView);
    }

    @Override
    public WindowModel getModel() {
        return new WindowModel();
    }

    /**
     * page and limit are strings handed to the model unchanged.
     */
    public void getWindowData(String page, String limit) {
        mModel.getWindowData(page, limit, new IResponseView<WindowBean>() {
            @Override
            public void onSuccess(WindowBean bean) {
                if (mView != null) {
                    mView.getWindowDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getWindowDataFailure(errorMsg);
                }
            }
        });
    }

    public void getUnReadData() {
        // Takes no arguments; the model decides which unread data is fetched.
        mModel.getUnReadData(new IResponseView<ContactUnReadBean>() {
            @Override
            public void onSuccess(ContactUnReadBean bean) {
                if (mView != null) {
                    mView.getUnReadDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getUnReadDataFailure(errorMsg);
                }
            }
        });
    }
}
