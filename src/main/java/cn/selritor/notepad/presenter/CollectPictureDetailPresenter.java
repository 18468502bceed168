/*
 * Deletes one collected item by its record id and tells CollectPictureDetailView the result: the
 * BaseStringBean on success or the error message on failure.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.model.CollectPictureDetailModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.CollectPictureDetailView;

public class CollectPictureDetailPresenter extends BasePresenter<CollectPictureDetailView, CollectPictureDetailModel> {
    public CollectPictureDetailPresenter(CollectPictureDetailView mView) {
        super(mView);
    }

    /**
     * Runs inside the BasePresenter constructor.
     */
    @Override
    public CollectPictureDetailModel getModel() {
        return new CollectPictureDetailModel();
    }

    public void deleteCollect(String recordId) {
        mModel.deleteCollect(recordId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                // Guarded because BasePresenter.destroy nulls mView; a reply that arrives after
                // the screen closes is dropped.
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
}
