/*
 * Opens or creates the user's notebook for a scanned book page. The handler first merges the cloud
 * book list into the local Room tables. It then checks whether the page's dot book and page ids
 * map to a book already in MyBook. If so, it posts events to switch to that book. Otherwise it
 * asks the server to add the book, resolves the new book id, inserts it locally and posts the same
 * events. Failure paths clear MyApplication.runDrawFlag, and most also show a "create failed"
 * toast.
 */
package cn.selritor.notepad.service;

import android.content.Intent;
import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.room.BookLibraryDao;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.room.MyBookDao;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CreateNoteService extends BaseIntentService {

    public CreateNoteService() {
        super("addNote");
    }

    @Override
    protected void onHandleIntent(Intent createNoteIntent) {
        // A null intent carries no QR data or ids, so the handler returns before any request is
        // made.
        if (createNoteIntent == null) return;
        QRBean code = (QRBean) createNoteIntent.getSerializableExtra("data");
        String bookLibrarySBookId = createNoteIntent.getStringExtra("bookId");
        // Missing dot ids default to -1 and are still passed to the lookup and the page key.
        int dotBookID = createNoteIntent.getIntExtra("dotBookID", -1);
        int dotPageID = createNoteIntent.getIntExtra("dotPageID", -1);
        BookLibraryDao bookLibraryDao = AppDatabase.getInstance().bookLibraryDao();
        final MyBookDao myBookDao = AppDatabase.getInstance().myBookDao();
        // The local lookup runs only inside the callback, after the cloud list has been merged.
        // This way a book that exists on the server but not yet locally is found instead of being
        // created again.
        getNoteBook(bookLibraryDao, myBookDao, () -> {
            // The library row for the dot book and page supplies sBookId, which is matched against
            // MyBook by exercise id. A missing library row goes straight to creating a book.
            BookLibrary targetBookLibrary = bookLibraryDao.getTargetBookLibrary(dotBookID, dotPageID);
            MyBook targetBookWithExerciseId = targetBookLibrary == null ? null : myBookDao.getTargetBookWithExerciseId(
                    targetBookLibrary
                            .sBookId);
            if (targetBookWithExerciseId != null) {
                EventBus.getDefault().post(new EventBean(EventBean.CODE_ADD_NEW_BOOK));
                // The page key is built as dotBookID.dotPageID; for example, book 12, page 3 gives
                // "12.3".
                EventBus.getDefault().post(new Events.NoteSwitchEvent(targetBookWithExerciseId.sBookId, dotBookID + "." + dotPageID));
            } else {
                addNewBook(code, bookLibrarySBookId, dotBookID, dotPageID);
            }
        });
    }

    /**
     * Fetches the cloud book collection, inserts each usable entry into MyBook, updates the
     * matching library row's ip, and only then invokes callBack. On failure the callback is never
     * run, so no lookup or creation follows.
     */
    private void getNoteBook(BookLibraryDao bookLibraryDao, MyBookDao myBookDao, CallBack callBack) {
        new RequestParams()
                .setUrl(GlobalUrl.API_CLOUD_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(CloudBookBean.class)
                .setOnResponse(new IResponseView<CloudBookBean>() {
                    @Override
                    public void onSuccess(CloudBookBean obj) {
                        super.onSuccess(obj);
                        for (CloudBookBean.BookCollectionBean bookCollectionBean : obj.getData().getBookCollection()) {
                            // An entry with a zero book id, width or height is skipped. For
                            // example, a book with width 0 is neither inserted nor used to update
                            // the library.
                            if (bookCollectionBean.getBookId() == 0L || bookCollectionBean.getWidth() == 0 || bookCollectionBean.getHeight() == 0) {
                                continue;
                            }
                            myBookDao.insertWrap(bookCollectionBean);
                            bookLibraryDao.updateWrap(bookCollectionBean.getExerciseId(), bookCollectionBean.getIp());
                        }
                        callBack.onResult();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        MyApplication.runDrawFlag = false;
                        ToastUtil.showToast(R.string.book_create_fail);
                    }
                })
                .request();
    }

    private void addNewBook(QRBean code, String bookLibrarySBookId, int dotBookID, int dotPageID) {
        // A request made too soon after the previous one is dropped silently. Both response paths
        // below reset the timer so that a later scan can go through.
        if (TimeUtil.isFastRequestTime()) return;
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("editionId", code.getEditionId())
                .addParams("bookName", code.getMaterialsName())
                .addParams("materialCode", code.getClassifyType())
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean obj) {
                        TimeUtil.resetFastRequestTime();
                        // A non-200 code is treated as a failure even though the HTTP request
                        // itself completed.
                        if (obj.getCode() != 200) {
                            MyApplication.runDrawFlag = false;
                            ToastUtil.showToast(getString(R.string.book_create_fail));
                            return;
                        }
                        // If the returned data is empty or not numeric, it cannot serve as the new
                        // book id, so the cloud list is fetched again to find the book.
                        if (TextUtils.isEmpty(obj.getData()) || !NumberUtil.isNumeric(obj.getData())) {
                            new RequestParams()
                                    .setUrl(GlobalUrl.API_CLOUD_BOOK)
                                    .setMethod(RequestMethod.POST_JSON)
                                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                                    .setOnResponseClass(CloudBookBean.class)
                                    .setOnResponse(new IResponseView<CloudBookBean>() {
                                        @Override
                                        public void onSuccess(CloudBookBean obj) {
                                            super.onSuccess(obj);
                                            boolean flag = false;
                                            for (CloudBookBean.BookCollectionBean item : obj.getData().getBookCollection()) {
                                                // The book id comes from the first entry that is
                                                // unsealed (isSealed "0") and whose exercise id
                                                // equals the requested library book id; any later
                                                // matches are ignored.
                                                if (TextUtils.equals("0", item.getIsSealed()) && TextUtils.equals(bookLibrarySBookId, item.getExerciseId())) {
                                                    flag = true;
                                                    next(String.valueOf(item.getBookId()), code, bookLibrarySBookId, dotBookID, dotPageID);
                                                    break;
                                                }
                                            }
                                            // If no unsealed book matches, the new book cannot be
                                            // identified, so the draw flag is cleared and a toast
                                            // is shown.
                                            if (!flag) {
                                                MyApplication.runDrawFlag = false;
                                                ToastUtil.showToast(getString(R.string.book_create_fail));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String code, String msg) {
                                            super.onFailure(code, msg);
                                            // This inner failure clears the draw flag without
                                            // showing a toast.
                                            MyApplication.runDrawFlag = false;
                                        }
                                    })
                                    .request();

                        } else {
                            // A numeric data string is used directly as the new book's id.
                            next(obj.getData(), code, bookLibrarySBookId, dotBookID, dotPageID);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        TimeUtil.resetFastRequestTime();
                        ToastUtil.showToast(getString(R.string.book_create_fail));
                        MyApplication.runDrawFlag = false;
                    }
                }).request();
    }

    /**
     * Posts the switch event first, then records the book in MyBook and posts CODE_ADD_NEW_BOOK.
     * The name comes from the QR data; size, printing id and ip come from the library row for
     * bookLibrarySBookId. That row's fields are read directly, so the row is expected to exist.
     */
    private void next(String objectId, QRBean code, String bookLibrarySBookId, int dotBookID, int dotPageID) {
        EventBus.getDefault().post(new Events.NoteSwitchEvent(objectId, dotBookID + "." + dotPageID));

        BookLibrary bookLibrary = AppDatabase.getInstance().bookLibraryDao().getById(bookLibrarySBookId);
        AppDatabase.getInstance().myBookDao().insertWrap(new MyBook(objectId, code.getMaterialsName(), bookLibrarySBookId, bookLibrary.height, bookLibrary.width, 0, bookLibrary.printingId, 0, bookLibrary.ip));
        EventBus.getDefault().post(new EventBean(EventBean.CODE_ADD_NEW_BOOK));
    }

    /**
     * Lets getNoteBook report that the cloud merge has finished, so the handler can continue with
     * the local lookup.
     */
    private interface CallBack {

        void onResult();
    }
}
