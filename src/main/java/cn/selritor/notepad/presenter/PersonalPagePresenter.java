/*
 * Bridges a personal page view to PersonalPageModel: each public method passes its arguments to
 * one model request and routes the IResponseView result to a matching success or failure method on
 * PersonalPageView. Callers learn the outcome only through the view, not through return values.
 * Except for the failure path of addSharedBooks, every callback checks mView for null and drops
 * the result when no view is attached. On failure only errorMsg reaches the user; the code
 * argument is ignored everywhere.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupSharedBooksBean;
import cn.selritor.notepad.bean.PersonalDynamicBean;
import cn.selritor.notepad.model.PersonalPageModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.PersonalPageView;

public class PersonalPagePresenter extends BasePresenter<PersonalPageView, PersonalPageModel> {
    public PersonalPagePresenter(PersonalPageView mView) {
        super(mView);
    }

    @Override
    public PersonalPageModel getModel() {
        return new PersonalPageModel();
    }

    /**
     * page and limit are strings handed to the model unchanged, and the whole PersonalDynamicBean
     * goes to the view without inspection.
     */
    public void getDynamic(String id, String page, String limit) {
        mModel.getDynamic(id, page, limit, new IResponseView<PersonalDynamicBean>() {
            @Override
            public void onSuccess(PersonalDynamicBean bean) {
                if (mView != null) {
                    mView.getPersonDynamicSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getPersonDynamicFailure(errorMsg);
                }
            }
        });
    }

    /**
     * friendId and remarks are sent as given, with no trimming or empty check here.
     */
    public void updateRemarks(String friendId, String remarks) {
        mModel.updateRemarks(friendId, remarks, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.updateRemarksSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.updateRemarksFailure(errorMsg);
                }
            }
        });
    }

    public void deleteFriend(String friendId) {
        mModel.deleteFriend(friendId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.deleteFriendSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deleteFriendFailure(errorMsg);
                }
            }
        });
    }

    /** Notebooks the friend shares with me. */
    public void getSharedBooks(String friendId) {
        mModel.getFriendSharedNoteBook(friendId, new IResponseView<GroupSharedBooksBean>() {
            @Override
            public void onSuccess(GroupSharedBooksBean bean) {
                if (mView != null) {
                    mView.onGetSharedNotBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.onGetSharedNotBookFail(errorMsg);
                }
            }
        });
    }

    /** Adds a shared notebook to my shelf; the view gets the server's message. */
    public void addSharedBooks(String groupId, String bookId, String friendId) {
        // groupId, bookId and friendId are all passed straight to addFriendSharedNoteBook.
        mModel.addFriendSharedNoteBook(groupId, bookId, friendId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    // Only bean.getData() is forwarded here, unlike the other success paths in
                    // this class, which pass the whole bean.
                    mView.onAddSharedNotBookSuccess(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Failure skips the view entirely and shows errorMsg as a toast, so it runs even
                // when mView is null.
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
