/*
 * Adds a friend by phone number through ContactListModel and forwards either the result bean or
 * the error message to ContactListView. The error code is not passed on, and with a null mView the
 * reply is dropped. phone is handed to the model unchanged.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.model.ContactListModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.ContactListView;

public class ContactListPresenter extends BasePresenter<ContactListView, ContactListModel> {
    public ContactListPresenter(ContactListView mView) {
        super(mView);
    }

    @Override
    public ContactListModel getModel() {
        return new ContactListModel();
    }

    public void addFriendsByPhone(String phone) {
        mModel.addFriendsByPhone(phone, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.addFriendsByPhoneSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.addFriendsByPhoneFailure(errorMsg);
                }
            }
        });
    }
}
