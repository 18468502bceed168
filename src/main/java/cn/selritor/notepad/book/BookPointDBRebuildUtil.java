/*
 * Sends pen strokes to the server by two paths that meet in send(). saveWriteTask and
 * saveWriteTaskMustSaveIcon read one page's dots from Room, find that page's note book and post
 * the dots. These uploads pass through a static FIFO queue, and each finished upload's callback
 * calls next() to start the following one. receiveOfflineDot collects dots read back from the pen
 * in offlineDots, and uploadOfflineData posts them page after page, creating a note book first
 * when only a printed-book entry exists. Either path can then ask the server to redraw the page's
 * write icon.
 */
package cn.selritor.notepad.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.PenOfflineActivity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.common.ICallBack;
import cn.selritor.notepad.fragment.DrawFragment;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.room.DrawDotDao;
import cn.selritor.notepad.room.MyBook;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.widget.broadcast.LocalBroadcastUtil;

import com.tqltech.tqlpencomm.bean.Dot;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the pen dots stored in Room for a page ("book.page") to the note book written on it,
 * and the pen's offline dots. Uploads run one at a time on the main thread, so a page is never
 * sent twice while a request for it is in flight. A request that never answers (the session
 * codes OkHttpRequest swallows) holds the queue for at most 30 seconds.
 */
public class BookPointDBRebuildUtil {
    /**
     * 当前笔迹颜色
     */
    public static int currentColor = Color.BLACK;
    /**
     * Filled by receiveOfflineDot and emptied only by clearOfflineDot. The synchronized wrapper
     * guards single calls but not iteration, which is why uploadOfflineData locks the list while
     * walking it.
     */
    private static final List<DrawDot> offlineDots = Collections.synchronizedList(new ArrayList<>());
    /**
     * Pending page uploads in arrival order; only next() takes them out.
     */
    private static final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * True from the moment next() starts a task until a next() call finds the queue empty;
     * busySince is the time of the last next() call.
     */
    private static boolean busy;
    private static long busySince;

    /**
     * Drops the alpha byte and prints six upper-case hex digits, so opacity is lost; for example,
     * Color.BLACK (0xFF000000) gives "#000000" and 0x80FF0000 gives "#FF0000".
     */
    public static String getColorString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Any string Color.parseColor rejects yields opaque black instead of an exception.
     */
    public static int getColorInt(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /**
     * The dot type is stored as its enum ordinal, so stored values follow the pen library's enum
     * order. The colour goes through getColorString, and 1 and false fill further DrawDot fields
     * as fixed values.
     */
    public static DrawDot toDrawDot(Dot dot) {
        return new DrawDot(dot.Counter, dot.SectionID, dot.OwnerID, dot.BookID, dot.PageID, dot.timelong, dot.x, dot.y,
                dot.fx, dot.fy, dot.force, dot.type.ordinal(), 1, getColorString(dot.color), dot.angle, false);
    }

    /**
     * Uploads the stored dots of pageId; with clearUploaded the sent rows are then deleted, so
     * only dots written meanwhile stay local. A page with no stored dots succeeds at once.
     */
    public static void saveWriteTask(Context context, String pageId, boolean clearUploaded, ICallBack callBack) {
        // next() runs before the caller's callback, so the following upload has already started
        // when the caller hears about this one.
        queue.add(() -> uploadPage(pageId, clearUploaded, new ICallBack() {
            @Override
            public void onSuccess() {
                next();
                callBack.onSuccess();
            }

            @Override
            public void onFail() {
                next();
                callBack.onFail();
            }
        }));
        // Starts the queue head at once when idle. When busy, the new task waits for the running
        // one to finish, unless busySince is more than 30000 ms old; then the head starts anyway,
        // which may be an earlier task rather than this one. For example, with busy since t=0, a
        // call at t=10 s only queues, while a call at t=31 s starts the head.
        if (!busy || SystemClock.elapsedRealtime() - busySince > 30000) next();
    }

    /**
     * As saveWriteTask, then always has the server redraw the page's write icon. callBack (may be
     * null) gets the raw reply of the icon request, whose data carries shrinkIcon / writeIcon.
     */
    public static void saveWriteTaskMustSaveIcon(Context context, String pageId, boolean clearUploaded, IRequestCallback callBack) {
        saveWriteTask(context, pageId, clearUploaded, new ICallBack() {
            @Override
            public void onSuccess() {
                // The note book is looked up again because uploadPage reports success without any
                // lookup when the page has no stored dots. A bad pageId or a missing book goes to
                // onFail.
                int[] bp = parsePage(pageId);
                String sBookId = bp == null ? null : findNote(bp[0], bp[1]);
                if (sBookId == null) {
                    onFail();
                } else {
                    saveWriteIcon(context, sBookId, pageId, callBack);
                }
            }

            @Override
            public void onFail() {
                // callBack may be null. An upload failure and a missing note book both reach the
                // caller as an IOException carrying the app's error text.
                if (callBack != null) callBack.onFailure(new IOException(context.getString(R.string.error)));
            }
        });
    }

    public static void receiveOfflineDot(Dot dot) {
        // The caller's Dot is changed in place, and its colour is fixed on arrival, so later
        // changes to currentColor leave stored dots alone.
        dot.setColor(currentColor);
        offlineDots.add(toDrawDot(dot));
    }

    public static void clearOfflineDot() {
        offlineDots.clear();
    }

    /**
     * Uploads the offline dots page by page, reporting progress (percent) by local broadcast,
     * then success or failure. A printed book with no notebook yet gets one first; pages of books
     * the library does not hold are skipped.
     */
    public static void uploadOfflineData(PenOfflineActivity activity) {
        // LinkedHashMap keeps pages in the order of their first dot and keeps dots in arrival
        // order. The key "bookId.pageId" is the format parsePage reads; for example, book 12, page
        // 3 becomes "12.3".
        Map<String, List<DrawDot>> pages = new LinkedHashMap<>();
        synchronized (offlineDots) {
            for (DrawDot dot : offlineDots) {
                pages.computeIfAbsent(dot.bookId + "." + dot.pageId, k -> new ArrayList<>()).add(dot);
            }
        }
        // Dots received after the loop above are not part of this run, and offlineDots is not
        // cleared here.
        uploadOfflinePage(activity, new ArrayList<>(pages.entrySet()), 0);
    }

    /**
     * Recurses with index + 1 only from the success callback, so pages go strictly one at a time
     * and the first failure ends the run. With no offline dots at all, it reports success at once.
     */
    private static void uploadOfflinePage(Context context, List<Map.Entry<String, List<DrawDot>>> pages, int index) {
        if (index >= pages.size()) {
            LocalBroadcastUtil.sendBroadcast(EventBean.CODE_OFFLINE_DATA_UPDATE_SUCCESS);
            return;
        }
        String pageId = pages.get(index).getKey();
        List<DrawDot> dots = pages.get(index).getValue();
        // Each entry was created with its first dot, so dots is never empty; that dot gives the
        // book and page ids.
        String sBookId = findNote(dots.get(0).bookId, dots.get(0).pageId);
        // On success, posts the icon request without a callback when a note book was known,
        // broadcasts progress as a whole percent by integer division, then moves on; for example,
        // with 3 pages, indexes 0, 1 and 2 give 33, 66 and 100.
        ICallBack done = new ICallBack() {
            @Override
            public void onSuccess() {
                if (sBookId != null) saveWriteIcon(context, sBookId, pageId, null);
                LocalBroadcastUtil.sendBroadcast(new Intent(EventBean.CODE_OFFLINE_DATA_UPLOAD_PROGRESS)
                        .putExtra("progress", (index + 1) * 100 / pages.size()));
                uploadOfflinePage(context, pages, index + 1);
            }

            @Override
            public void onFail() {
                // Failure is broadcast once; later pages are not tried, and offlineDots keeps
                // every dot.
                LocalBroadcastUtil.sendBroadcast(EventBean.CODE_OFFLINE_DATA_UPDATE_FAIL);
            }
        };
        BookLibrary library = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(dots.get(0).bookId, dots.get(0).pageId);
        // A page of an unknown book is logged and counted as success, so progress still reaches
        // 100; no icon request follows because sBookId is null.
        if (sBookId == null && library == null) {
            HLog.e("offline dots of unknown book " + pageId);
            done.onSuccess();
        } else if (sBookId == null) {
            // After addNote inserts the new book, the same index runs again, expecting findNote to
            // return it this time.
            addNote(library, () -> uploadOfflinePage(context, pages, index), done);
        } else {
            send(sBookId, pageId, dots, done);
        }
    }

    /** Creates the notebook of a printed book on the shelf as live writing does (CreateNoteService), then goes on. */
    private static void addNote(BookLibrary library, Runnable then, ICallBack done) {
        QRBean code = GsonUtil.fromJson(library.qrCode, QRBean.class);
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
                        // Only code 200 with numeric data, the new book's id, counts as success;
                        // anything else ends the offline run through done.onFail.
                        if (obj.getCode() != 200 || !NumberUtil.isNumeric(obj.getData())) {
                            done.onFail();
                            return;
                        }
                        // Stored locally before continuing, because findNote reads only the Room
                        // database.
                        AppDatabase.getInstance().myBookDao().insertWrap(new MyBook(obj.getData(), code.getMaterialsName(), library.sBookId,
                                library.height, library.width, 0, library.printingId, 0, library.ip));
                        then.run();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        done.onFail();
                    }
                })
                .request();
    }

    /**
     * With an empty queue busy turns false, so the next saveWriteTask starts at once. busySince is
     * reset on every call, which restarts the 30-second window.
     */
    private static void next() {
        Runnable task = queue.poll();
        busy = task != null;
        busySince = SystemClock.elapsedRealtime();
        if (task != null) task.run();
    }

    private static void uploadPage(String pageId, boolean clearUploaded, ICallBack callBack) {
        int[] bp = parsePage(pageId);
        // For example, "12.3" gives {12, 3}, while "12" or null gives null and fails at once.
        if (bp == null) {
            callBack.onFail();
            return;
        }
        DrawDotDao dao = AppDatabase.getInstance().drawDotDao();
        List<DrawDot> dots = dao.getAllWithBookAndPageID(bp[0], bp[1]);
        if (dots.isEmpty()) {
            callBack.onSuccess();
            return;
        }
        String sBookId = findNote(bp[0], bp[1]);
        if (sBookId == null) {
            callBack.onFail();
            return;
        }
        // The bound for deleteUploaded is taken from the rows read now, before sending, so
        // deletion follows what was uploaded rather than what is stored when the reply arrives.
        long maxId = dots.get(dots.size() - 1).id;
        send(sBookId, pageId, dots, new ICallBack() {
            @Override
            public void onSuccess() {
                // Rows are deleted only after the server accepted them, so a failed upload leaves
                // them for a later try.
                if (clearUploaded) dao.deleteUploaded(bp[0], bp[1], maxId);
                callBack.onSuccess();
            }

            @Override
            public void onFail() {
                callBack.onFail();
            }
        });
    }

    private static void send(String sBookId, String pageId, List<DrawDot> dots, ICallBack callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("bookId", sBookId);
        body.put("pageId", pageId);
        body.put("points", dots);
        // Every dot row goes whole into one JSON body. Whatever the request layer passes to
        // onSuccess counts as success; the reply's code is not inspected here, unlike in addNote.
        new RequestParams()
                .setUrl(GlobalUrl.API_UPLOAD_DOT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamsClass(body)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        HLog.e("writeTask " + pageId + " failed: " + code + " " + errorMsg);
                        callBack.onFail();
                    }
                })
                .request();
    }

    private static void saveWriteIcon(Context context, String sBookId, String pageId, IRequestCallback callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("bookId", sBookId);
        body.put("pageId", pageId);
        // Goes through NetUtils with the caller's callback passed as is, null included, so the raw
        // reply reaches the caller.
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_SAVE_WRITE_ICON_V2, GsonUtil.toJson(body), callBack, context);
    }

    private static int[] parsePage(String pageId) {
        // split takes a regex, hence the escaped dot. Parts past the second are ignored, so
        // "12.3.9" gives {12, 3}, and conversion is left to NumberUtil.parseInt.
        String[] bp = pageId == null ? new String[0] : pageId.split("\\.");
        return bp.length < 2 ? null : new int[]{NumberUtil.parseInt(bp[0]), NumberUtil.parseInt(bp[1])};
    }

    /**
     * The note book a pen page belongs to: the open one when it is written on that printed book,
     * else the unsealed book on the shelf for it; null when there is none.
     */
    private static String findNote(int bookId, int pageId) {
        AppDatabase db = AppDatabase.getInstance();
        BookLibrary library = db.bookLibraryDao().getTargetBookLibrary(bookId, pageId);
        if (library == null) return null;
        // DrawFragment.bookId, the book open for drawing, is checked first so that writing on that
        // printed book goes to the open note book. It wins only when its exerciseId equals the
        // library's sBookId; otherwise the shelf lookup below decides.
        MyBook open = TextUtils.isEmpty(DrawFragment.bookId) ? null : db.myBookDao().getTargetBookWithSBookId(DrawFragment.bookId);
        if (open != null && TextUtils.equals(open.exerciseId, library.sBookId)) return open.sBookId;
        MyBook book = db.myBookDao().getTargetBookWithExerciseId(library.sBookId);
        return book == null ? null : book.sBookId;
    }
}
