/*
 * Keeps per-user and per-book values in one private SharedPreferences file, and sends files to the
 * app's upload endpoints. Most keys are a fixed prefix plus a user or book id. The message list
 * and window switch are keyed by the stored current user id, so saveCurrentUserId has to run
 * before they are used. cleanFile wipes every key at once, settings included. The upload methods
 * build file POST requests whose replies go to a listener or to a response view.
 */
package cn.selritor.notepad.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.WriteReplyBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.io.File;

/**
 * 文件管理类<br>
 * Per-user cached data and settings (SharedPreferences "file", wiped by cleanFile on logout) and
 * file uploads.
 */
public class FileManager {
    /**
     * Created on first use from the application instance and reused for every later call.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String TABLE_NAME = "file";
    //当前使用的用户（或团队）id
    private static final String CURRENT_USER_ID = "currentUserId";
    //悬浮窗是否展示
    private static final String WINDOW_SHOW = "windowShow_";
    //个性化推荐
    private static final String CUSTOM_RECOMMEND = "customRecommend_";
    /**
     * Like the prefixes above, these get an id appended: bookId "7" with BOOK_MARK gives
     * "bookMark_7", so each book or user keeps its own entry.
     */
    private static final String MESSAGE_LIST = "messageList_";
    private static final String CONTACT_DATA = "contactData_";
    private static final String BOOK_THUMBNAIL = "bookThumbnail_";
    private static final String BOOK_MARK = "bookMark_";
    private static final String BOOK_PAGE = "bookPage_";

    public interface UploadFileListener {
        void uploadSuccess(String url);

        void uploadFailure(String errorMsg);
    }

    public static void saveCurrentUserId(String userId) {
        saveString(CURRENT_USER_ID, userId);
    }

    public static String getCurrentUserId() {
        // Returns an empty string when no user id has been saved, or after cleanFile.
        return getSharedPreferences().getString(CURRENT_USER_ID, "");
    }

    public static void setWindowShow(String userId, boolean show) {
        getSharedPreferences().edit().putBoolean(WINDOW_SHOW + userId, show).apply();
    }

    /** For the current user; shown unless switched off. */
    public static boolean getWindowShow() {
        return getSharedPreferences().getBoolean(WINDOW_SHOW + getCurrentUserId(), true);
    }

    public static void saveCustomRecommend(String userId, boolean recommend) {
        getSharedPreferences().edit().putBoolean(CUSTOM_RECOMMEND + userId, recommend).apply();
    }

    public static boolean getCustomRecommend(String userId) {
        // Defaults to true for a user with no stored value.
        return getSharedPreferences().getBoolean(CUSTOM_RECOMMEND + userId, true);
    }

    /** Recent conversation info (json) of the current user. */
    public static void saveMessageList(String json) {
        // Keyed by whichever user id is current at call time, so after a switch the previous
        // user's list is no longer read.
        saveString(MESSAGE_LIST + getCurrentUserId(), json);
    }

    public static String getMessageList() {
        return getString(MESSAGE_LIST + getCurrentUserId());
    }

    public static void saveContactData(String userId, String json) {
        saveString(CONTACT_DATA + userId, json);
    }

    public static void saveBookThumbnail(String bookId, String json) {
        saveString(BOOK_THUMBNAIL + bookId, json);
    }

    public static String getBookThumbnail(String bookId) {
        return getString(BOOK_THUMBNAIL + bookId);
    }

    public static void saveBookMark(String bookId, String json) {
        saveString(BOOK_MARK + bookId, json);
    }

    public static String getBookMark(String bookId) {
        return getString(BOOK_MARK + bookId);
    }

    public static void saveBookPage(String key, String json) {
        saveString(BOOK_PAGE + key, json);
    }

    public static String getBookPage(String key) {
        return getString(BOOK_PAGE + key);
    }

    public static void cleanFile() {
        // commit writes synchronously, so the wipe is on disk before the method returns. It also
        // drops the current user id and every switch stored here.
        getSharedPreferences().edit().clear().commit();
    }

    /**
     * 上传文件，成功时回传文件地址。
     */
    public static void uploadFile(File file, UploadFileListener listener) {
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("file", file)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        // A null listener drops the result, but the request still runs.
                        if (listener == null) return;
                        // Success needs a non-empty data string, which is taken as the file's
                        // address. An empty reply is reported as a failure with the server's
                        // message, or with "" when the bean itself is null.
                        if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                            listener.uploadSuccess(bean.getData());
                        } else {
                            listener.uploadFailure(bean == null ? "" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (listener != null) listener.uploadFailure(errorMsg);
                    }
                })
                .request();
    }

    /**
     * 上传单个文件（如录音），返回的地址在WriteReplyBean中。
     */
    public static void uploadFile(File file, String fileName, String fileType, IResponseView<WriteReplyBean> response) {
        // Uses the same endpoint as uploadFileUniverse, but sends one file under the voice part
        // plus its name and type. The reply goes to the caller's response view unchanged.
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD_UNIVERSE)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("fileName", fileName)
                .addParams("fileType", fileType)
                .addParamFiles("voice", file)
                .setOnResponseClass(WriteReplyBean.class)
                .setOnResponse(response)
                .request();
    }

    /**
     * 同时上传图片和录音，返回两者的地址。
     */
    public static void uploadFileUniverse(File imgFile, File voiceFile, IResponseView<WriteReplyBean> response) {
        // Both files go in one request, as the img and voice parts.
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD_UNIVERSE)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("img", imgFile)
                .addParamFiles("voice", voiceFile)
                .setOnResponseClass(WriteReplyBean.class)
                .setOnResponse(response)
                .request();
    }

    private static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // A missing key reads as an empty string, never null.
        return getSharedPreferences().getString(key, "");
    }

    private static SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = MyApplication.getInstance()
                    .getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }
}
