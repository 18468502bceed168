/*
 * Lists new contact applications, accepts one and deletes a notice, reporting each reply to
 * NewContactView. The two row actions take a list position besides the server id and hand it back
 * on success, so the presenter keeps no row state of its own. Every failure passes only errorMsg.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.NewContactBean;
import cn.selritor.notepad.model.NewContactModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.NewContactView;

public class NewContactPresenter extends BasePresenter<NewContactView, NewContactModel> {
    public NewContactPresenter(NewContactView mView) {
        super(mView);
    }

    @Override
    public NewContactModel getModel() {
        return new NewContactModel();
    }

    public void getNewContactList() {
        // The NewContactBean is passed on unread; nothing reaches the view once mView is null.
        mModel.getNewContactList(new IResponseView<NewContactBean>() {
            @Override
            public void onSuccess(NewContactBean bean) {
                if (mView != null) {
                    mView.getNewContactListSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getNewContactListFailure(errorMsg);
                }
            }
        });
    }

    /** position is handed back so the view can update that row. */
    public void agreeApply(int id, int position) {
        // Only id goes to the server; position stays in the callback. For example, agreeApply(42,
        // 3) sends id 42 and on success calls agreeApplySuccess(bean, 3).
        mModel.agreeApply(id, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.agreeApplySuccess(bean, position);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.agreeApplyFailure(errorMsg);
                }
            }
        });
    }

    public void deletedNotice(int noticeId, int position) {
        // Same pattern as agreeApply: noticeId is sent, and position is returned with the
        // BaseStringBean on success. A failure does not carry the position.
        mModel.deletedNotice(noticeId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.deletedNoticeSuccess(bean, position);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deletedNoticeFailure(errorMsg);
                }
            }
        });
    }
}
