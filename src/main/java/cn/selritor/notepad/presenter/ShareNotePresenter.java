/*
 * Forwards note-book sharing requests from a share screen to ShareNoteModel and turns each
 * asynchronous reply into a call on ShareNoteView. Both public methods follow the same pattern.
 * Each passes its arguments and an IResponseView callback to the model. On success or failure it
 * calls the matching view method, but only when mView is not null, since mView may be null by the
 * time the reply comes back.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseObjectBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.model.ShareNoteModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.ShareNoteView;

public class ShareNotePresenter extends BasePresenter<ShareNoteView, ShareNoteModel> {
    public ShareNotePresenter(ShareNoteView mView) {
        super(mView);
    }

    @Override
    public ShareNoteModel getModel() {
        // Returns a fresh ShareNoteModel on every call; nothing is stored here.
        return new ShareNoteModel();
    }

    /**
     * sharePermission is handed to the model unchanged; this method does not check its range.
     */
    public void shareNoteBook2Group(String bookId,String groupId,int sharePermission){
        mModel.shareNoteBook2Group(bookId, groupId, sharePermission, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if(mView != null){
                    mView.onShareAllGroupSuceess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if(mView != null){
                    mView.onShareAllGroupFail(errorMsg);
                }
            }
        });

    }


    public void closeShareNoteBook2Group(String bookId,String groupId){
        mModel.closeShareNoteBookGroup(bookId,groupId, new IResponseView<BaseObjectBean>() {
            @Override
            public void onSuccess(BaseObjectBean bean) {
                super.onSuccess(bean);
                if(mView != null){
                    mView.onCloseShareGroupSuceess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if(mView != null){
                    // A failed close is reported through onShareAllGroupFail, the same view
                    // callback the share request uses, so the callback name alone does not tell
                    // the view which operation failed.
                    mView.onShareAllGroupFail(errorMsg);
                }
            }
        });

    }

}
