/*
 * Loads and updates the sharing of a notebook among team members by delegating to
 * ShareNote2MembersModel and forwarding IResponseView outcomes to ShareNote2MembersView.
 * getShareInfos hands the whole ShareNoteGroupBean to the view, while doShareNote reports success
 * without any response data. Both methods pass only the error message on failure and do nothing
 * when mView is null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ShareNoteGroupBean;
import cn.selritor.notepad.model.ShareNote2MembersModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.ShareNote2MembersView;

import java.util.List;

public class ShareNote2MembersPresenter extends BasePresenter<ShareNote2MembersView, ShareNote2MembersModel> {
    public ShareNote2MembersPresenter(ShareNote2MembersView mView) {
        super(mView);
    }

    @Override
    public ShareNote2MembersModel getModel() {
        return new ShareNote2MembersModel();
    }

    /** Team members and whether the notebook is shared with each. */
    public void getShareInfos(String bookId, String groupId) {
        // bookId and groupId are forwarded unchanged; the view receives the bean as the model
        // delivers it.
        mModel.getShareInfos(bookId, groupId, new IResponseView<ShareNoteGroupBean>() {
            @Override
            public void onSuccess(ShareNoteGroupBean bean) {
                if (mView != null) {
                    mView.onGetShareUsersSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.onGetShareUsersFail(errorMsg);
                }
            }
        });
    }

    /** Shares the notebook with exactly the users in userIds. */
    public void doShareNote(List<String> userIds, String groupId, String bookId) {
        // userIds is passed to the model as the caller built it, with no empty or duplicate check
        // here.
        mModel.doShareNote(userIds, groupId, bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    // The BaseStringBean is dropped, so the view learns only that the request
                    // succeeded, not any server message.
                    mView.onDoShareSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.onDoShareFail(errorMsg);
                }
            }
        });
    }
}
