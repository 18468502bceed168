/*
 * Manages the book shelf and reports each reply to NoteView. It loads book metadata and the cloud
 * shelf, adds a book from a scanned code and fetches a book's teaching material. It also renames,
 * seals and deletes books. Most methods forward a typed bean on success and errorMsg on failure,
 * but some differ. getAllBookInfo falls back to local data on failure. toCodeCreatBook reloads the
 * cloud shelf after success and shows a toast on failure. getNoteTeaMaterial hands the bookId
 * back.
 */
package cn.selritor.notepad.presenter;

import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.NoteBookBean;
import cn.selritor.notepad.bean.NoteTeaMaterialBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.model.NoteModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.NoteView;

public class NotePresenter extends BasePresenter<NoteView, NoteModel> {
    public NotePresenter(NoteView mView) {
        super(mView);
    }

    @Override
    public NoteModel getModel() {
        return new NoteModel();
    }

    /**
     * Printed-form metadata of all books. When it cannot be fetched the view goes on with the copy
     * stored locally.
     */
    public void getAllBookInfo() {
        mModel.getAllBookInfo(new IResponseView<NoteBookBean>() {
            @Override
            public void onSuccess(NoteBookBean bean) {
                if (mView != null) {
                    // The same reply feeds two view calls in this order: the whole bean, then its
                    // getData() part alone.
                    mView.getAllBookMetaDataSuccess(bean);
                    mView.getAllNoteFormMetaSuccess(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    // Any failure, whatever its code, sends the view to loadFromDatabase, and
                    // errorMsg is dropped.
                    mView.loadFromDatabase();
                }
            }
        });
    }

    public void getCloudBookInfo(boolean needNotify) {
        mModel.getCloudBookInfo(new IResponseView<CloudBookBean>() {
            @Override
            public void onSuccess(CloudBookBean bean) {
                if (mView != null) {
                    // needNotify is never sent to the server; it is passed back unchanged.
                    // toCodeCreatBook calls this method with false after adding a book.
                    mView.getCloudBookSuccess(bean, needNotify);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getCloudBookFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Adds the scanned book to the shelf under pageName, or under the book's own name when
     * pageName is empty, then reloads the shelf.
     */
    public void toCodeCreatBook(QRBean bean, String pageName) {
        // TextUtils.isEmpty is true for null or an empty string, so either case falls back to
        // getMaterialsName(). For example, pageName "Algebra" names the book Algebra, while an
        // empty pageName uses the material's name.
        String bookName = TextUtils.isEmpty(pageName) ? bean.getMaterialsName() : pageName;
        // Here the callback is the first argument to the model, followed by the edition id, the
        // chosen name and the classify type.
        mModel.toCodeCreatBook(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean result) {
                if (mView != null) {
                    mView.getCodeCreatBookSuccess();
                    // The reload sits inside the mView check, so it runs only while a view is set.
                    // It is a new request that reports through its own callback.
                    getCloudBookInfo(false);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The failure toast shows whether or not a view is attached, and the server's
                // errorMsg is not shown.
                ToastUtil.showToast(R.string.book_create_fail);
            }
        }, bean.getEditionId(), bookName, bean.getClassifyType());
    }

    public void getNoteTeaMaterial(String bookId) {
        mModel.getNoteTeaMaterial(bookId, new IResponseView<NoteTeaMaterialBean>() {
            @Override
            public void onSuccess(NoteTeaMaterialBean bean) {
                if (mView != null) {
                    // bookId is captured from the call and returned with the bean, so the view can
                    // match the material to the book it asked about.
                    mView.getNoteTeaMaterialSuccess(bean, bookId);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getNoteTeaMaterialFailure(errorMsg);
                }
            }
        });
    }

    public void renameBook(String bookId, String bookName) {
        mModel.renameBook(bookId, bookName, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.renameBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.renameBookFailure(errorMsg);
                }
            }
        });
    }

    public void sealedBook(String bookId) {
        mModel.sealedBook(bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.sealedBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.sealedBookFailure(errorMsg);
                }
            }
        });
    }

    public void deleteBook(String bookId, int type) {
        // type is passed to the model unchanged; this class does not interpret it.
        mModel.deleteBook(bookId, type, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.deleteBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deleteBookFailure(errorMsg);
                }
            }
        });
    }
}
