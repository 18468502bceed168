/*
 * Uploads the paper dots cached in the Room table to the school platform and can ask the platform
 * to build the student's file. Callers report how many dots are cached, and once that reaches
 * BATCH, upload reads the whole table, posts it with the user id, and on success removes the rows
 * it sent. The static uploading flag belongs to upload, which the teacher class also calls, so
 * only one request of either kind runs at a time.
 */
package cn.selritor.notepad.book;

import android.app.Activity;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.common.ICallBack;
import cn.selritor.notepad.common.IResultCallBack;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.PaperDot;
import cn.selritor.notepad.room.PaperDotDao;
import cn.selritor.notepad.util.HLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Student writing on school paper: the cached paper dots go to the school platform in batches.
 */
public class PaperPointDBRebuildUtil {
    /**
     * Cached dots that make a batch; callers pass 999 to force the upload.
     */
    static final int BATCH = 500;
    /**
     * Set just before the request goes out and cleared first in both reply callbacks. While it is
     * set, further upload calls return at once without any callback.
     */
    private static boolean uploading;

    public static void setCurrentCacheCountAndUpload(Activity activity, int count, ICallBack callBack) {
        // Below the threshold nothing happens and neither callback runs: 499 returns here, 500
        // goes on.
        if (count < BATCH) return;
        // The reply body is dropped, so only success or failure reaches the caller. If an upload
        // is already running, neither is called.
        upload(GlobalUrl.API_SCHOOL_PAPER_SAVE_POINT, result -> callBack.onSuccess(), callBack::onFail);
    }

    /**
     * Has the school platform build the student's file from the uploaded dots.
     */
    public static void saveWriteIcon(Activity activity) {
        new RequestParams()
                .setUrl(GlobalUrl.API_SCHOOL_PAPER_SAVE_WRITE_ICON)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", UserManager.getUserId())
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // Only failure is handled here, by logging the code and message; the
                        // caller is not told either way.
                        HLog.e("createFile failed: " + code + " " + errorMsg);
                    }
                })
                .request();
    }

    /**
     * Sends all cached paper dots to url and deletes the sent ones on success. One upload at a
     * time; nothing cached counts as success.
     */
    static void upload(String url, IResultCallBack success, Runnable failure) {
        if (uploading) return;
        PaperDotDao dao = AppDatabase.getInstance().paperDotDao();
        List<PaperDot> dots = dao.getAll();
        if (dots.isEmpty()) {
            // An empty table succeeds with a null result and never sets the flag, so it cannot
            // block later uploads.
            success.onSuccess(null);
            return;
        }
        uploading = true;
        // Taken from the last row read, before sending, so deleteUploaded acts on this snapshot
        // and not on rows added while the request is in flight.
        long maxId = dots.get(dots.size() - 1).id;
        Map<String, Object> body = new HashMap<>();
        body.put("userId", UserManager.getUserId());
        body.put("points", dots);
        new RequestParams()
                .setUrl(url)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamsClass(body)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        uploading = false;
                        dao.deleteUploaded(maxId);
                        success.onSuccess(bean.getData());
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        uploading = false;
                        HLog.e("paper upload failed: " + code + " " + errorMsg);
                        failure.run();
                    }
                })
                .request();
    }
}
