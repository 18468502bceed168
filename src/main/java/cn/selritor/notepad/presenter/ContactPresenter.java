/*
 * Loads the contact list and the number of unread new contact applications, each through
 * ContactModel, and hands the results to ContactView. The two requests share no state here, so
 * either can run without the other. Each reports through its own pair of success and failure
 * methods.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.ContactUnReadBean;
import cn.selritor.notepad.model.ContactModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.ContactView;

public class ContactPresenter extends BasePresenter<ContactView, ContactModel> {
    public ContactPresenter(ContactView mView) {
        super(mView);
    }

    @Override
    public ContactModel getModel() {
        return new ContactModel();
    }

    public void getContactList() {
        mModel.getContactList(new IResponseView<ContactBean>() {
            @Override
            public void onSuccess(ContactBean bean) {
                if (mView != null) {
                    mView.getContactSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getContactFailure(errorMsg);
                }
            }
        });
    }

    public void getNewApplyUnRead() {
        mModel.getNewApplyUnRead(new IResponseView<ContactUnReadBean>() {
            @Override
            public void onSuccess(ContactUnReadBean bean) {
                // A success whose data is null is dropped, so no view method runs at all for that
                // reply.
                if (mView != null && bean.getData() != null) {
                    mView.getNewContactApplyUnReadSuccess(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getNewContactApplyUnReadFailure(errorMsg);
                }
            }
        });
    }
}
