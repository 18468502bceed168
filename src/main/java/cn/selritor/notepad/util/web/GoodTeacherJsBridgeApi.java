/*
 * Connects a web page in a WebView with native screens: page script calls the @JavascriptInterface
 * methods to preview an image or document, start location sign-in, load the user's identity, or
 * pick files, and native code answers by running the page's global functions getClockInInfo,
 * getUserInfo and getUploadFile on the main thread. Uploading takes two steps that share the
 * fields callBack and OType. CallbackUploadFile checks the request and stores those fields.
 * uploadAndCallbackWrapper then receives local paths, shows a loading popup, uploads each file on
 * a pool and, once a latch has counted every file, hands the collected results to getUploadFile.
 * Document and sign-in picks return to the hosting activity under request codes 33333 and 44444.
 */
package cn.selritor.notepad.util.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.FullWebActivity;
import cn.selritor.notepad.activity.LocationSignInActivity;
import cn.selritor.notepad.activity.LookPictureMessageActivity;
import cn.selritor.notepad.bean.GoodTeacherFile;
import cn.selritor.notepad.bean.HttpResponse2;
import cn.selritor.notepad.bean.LookPictureBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.popup.LoadingPopupWindow;
import cn.selritor.notepad.util.GlideEngine;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ToastUtil;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * 本类暴露的方法名,都不能做任何改动
 */
public class GoodTeacherJsBridgeApi {

    /**
     * Page that every evaluateJavascript call in this class targets.
     */
    private final WebView webView;
    /**
     * Activity that launches every screen and picker; startActivityForResult delivers results to
     * its onActivityResult, and its decor view anchors the loading popup.
     */
    private final Activity context;
    /**
     * CPU核心数
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数
     */
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * 最大线程数
     */
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;
    /**
     * 线程保持活跃时间（单位：秒）
     */
    private static final int keepAliveTime = 30;
    /**
     * 自定义线程池
     */
    private final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    /**
     * 提示框
     */
    private final LoadingPopupWindow loading;

    /**
     * Pool sizes follow the CPU count: on an 8-core device the core size is max(2, min(7, 4)) = 4
     * and the maximum is 17, and because the LinkedBlockingDeque is unbounded, extra uploads wait
     * in the queue instead of adding threads beyond the core size.
     */
    public GoodTeacherJsBridgeApi(WebView webView, Activity activity) {
        this.webView = webView;
        context = activity;
        loading = new LoadingPopupWindow(activity, "正在上传");
        // Lets idle core threads end after the 30-second keep-alive too, so the pool holds no
        // threads between uploads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * 预览图片文件
     */
    @JavascriptInterface
    public void CallbackPreviewImage(String path) {
        // The viewer's static list is replaced with a one-item list before the start call, and
        // index 0 points at that item.
        LookPictureMessageActivity.mList = Collections.singletonList(new LookPictureBean().setPath(path));
        LookPictureMessageActivity.startActivity(context, 0);
    }

    /**
     * 网页文件
     */
    @JavascriptInterface
    public void CallbackPreviewDocument(String path) {
        // The path is forwarded unchanged as the "data" extra.
        context.startActivity(new Intent(context, FullWebActivity.class)
                .putExtra("data", path));
    }

    /**
     * 打卡，跳转到定位签到
     */
    @JavascriptInterface
    public void CallbackClockIn(String data) {
        // The raw string from the page goes along as the "data" extra; the result returns to the
        // hosting activity under request code 44444.
        context.startActivityForResult(new Intent(context, LocationSignInActivity.class)
                .putExtra("data", data), 44444);
    }

    /**
     * 地理定位
     */
    public void locationSignIn() {
        // Not exposed to page script; it asks the page for clock-in info by calling getClockInInfo
        // on the main thread, and whatever the page returns is only logged.
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript("javascript:getClockInInfo()", s -> {
            HLog.e("XueNote : getClockInInfo " + s);
        }));
    }


    /**
     * 回调登录信息
     */
    @JavascriptInterface
    public void CallbackUserInfo() {
        // Builds the query string from the map: the first pair gets "?" and each later pair gets
        // "&", so the single Phone entry yields "?Phone=" followed by the stored phone.
        Map<String, String> params = new HashMap<>();
        params.put("Phone", UserManager.getUserPhone());
        StringBuilder data = new StringBuilder();
        for (String s : params.keySet()) {
            data.append(TextUtils.isEmpty(data) ? "?" : "&");
            data.append(s).append("=").append(params.get(s));
        }
        NetUtils.getInstance().get(GlobalUrl.API_CUSTOM_BOOK_GOOD_TEACHER_IDENTITY + data, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed twice: once as HttpResponse2 to read the status code, and
                // again as a JSONObject so Data can be taken as raw text whatever its JSON shape.
                HttpResponse2 base = GsonUtil.fromJson(result, HttpResponse2.class);
                if (base != null) {
                    if (base.getStatusCode() == 200) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.has("Data")) {
                                // JSONObject.getString returns Data as text, so an object or array
                                // arrives in its JSON form; it is saved before the page is told.
                                String s = object.getString("Data");
                                UserManager.saveGoodTeacherIdentity(s);
                                // 作为转义后的 JS 字符串字面量传入
                                String name = "javascript:getUserInfo(" + JSONObject.quote(s) + ")";
                                // JSONObject.quote wraps and escapes the value, so a Data of a"b
                                // reaches the page as the literal "a\"b"; the call is posted to
                                // the main thread and its return value is only logged.
                                new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(name, s1 -> {
                                    HLog.e("result : " + s1);
                                }));
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; like a non-200 status or absent Data,
                            // they leave the page without a getUserInfo call.
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Request errors and failures are ignored, so the page gets no getUserInfo call in
            // those cases.
            @Override
            public void onError(String errorString, String result) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


    /**
     * Name of the page callback from the last accepted CallbackUploadFile; it is stamped on each
     * uploaded item, and a later accepted request replaces it.
     */
    private String callBack;
    /**
     * OType from the last accepted CallbackUploadFile, sent as a form field with every file
     * upload.
     */
    private String OType;

    /**
     * 上传文件
     */
    @JavascriptInterface
    public void CallbackUploadFile(String data) {
        try {
            // The page sends JSON with OType, fileType and callback; a missing key or bad JSON
            // throws and is printed by the outer catch, with no toast and no picker.
            JSONObject object = new JSONObject(data);
            String OType = object.getString("OType");
            int fileType = object.getInt("fileType");
            String callback = object.getString("callback");
            // Only fileType 0 to 4 is accepted; for example, 5 shows the not-supported toast and
            // leaves callBack and OType as they were.
            List<Integer> fileTypeArray = Arrays.asList(0, 1, 2, 3, 4);
            if (!fileTypeArray.contains(fileType)) {
                ToastUtil.showToast(R.string.good_teacher_operate_not_support);
            } else {
                // Stored before any picker opens because the upload step reads them later, after
                // the pick returns.
                this.callBack = callback;
                this.OType = OType;
                // 0 opens all media, 1 images, 2 video and 3 audio in the gallery picker; 4 falls
                // to the system document picker below.
                if (fileType == 0 || fileType == 1 || fileType == 2 || fileType == 3) {

                    // Allows up to 9 items and shows no camera entry; the chosen items feed
                    // straight into the upload step.
                    PictureSelector.create(context)
                            .openGallery(fileType == 0 ? SelectMimeType.ofAll() : fileType == 1 ? SelectMimeType.ofImage() : fileType == 2 ? SelectMimeType.ofVideo() : SelectMimeType.ofAudio())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isWithSelectVideoImage(true)
                            .setMaxSelectNum(9)
                            .isDisplayCamera(false)
                            .isFastSlidingSelect(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // A cancel, or a null or empty pick, does nothing, so no
                                    // loading popup appears.
                                    if (result != null && !result.isEmpty()) {
                                        // Each LocalMedia becomes its real local path, in
                                        // selection order.
                                        uploadAndCallbackWrapper(result.stream().map(LocalMedia::getRealPath).collect(Collectors.toList()));
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                } else {
                    String[] mimeTypes = {
                            "application/msword",//.doc
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//.docx
                            "application/vnd.ms-excel",//.xls
                            "application/x-excel",//.xls
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//.xlsx
                            "application/vnd.ms-powerpoint",//.ppt
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation",//.pptx
                            "application/pdf",//.pdf
                            "application/x-rar-compressed",//.rar
                            "application/zip"//.zip
                    };
                    Intent intent;
                    // ACTION_OPEN_DOCUMENT needs API 19 (KITKAT); older releases fall back to
                    // ACTION_GET_CONTENT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    } else {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                    }
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);//是否允许多选
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    intent.setType("*/*");
                    // Picked documents return to the hosting activity under request code 33333;
                    // this method does not upload them.
                    context.startActivityForResult(intent, 33333);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so the caller needs one, as the main
     * thread has; after 500 ms a new plain thread runs the upload, because that step blocks on a
     * latch.
     */
    public void uploadAndCallbackWrapper(List<String> paths) {
        showLoading();
        new Handler().postDelayed(() -> new Thread(() -> uploadAndCallbackDelayed(paths)).start(), 500);
    }

    private void uploadAndCallbackDelayed(List<String> paths) {
        // A null or empty list returns without any request or page call.
        if (paths != null && !paths.isEmpty()) {
            // Gathers the Data item of each successful upload; failed files are left out, so this
            // list can be shorter than paths.
            List<Object> result = new ArrayList<>();
            try {
                // One count per path, and each path must count down exactly once, on success,
                // error, failure or a throw while queuing, or the await below never returns; with
                // 3 paths where one fails, the latch still reaches 0 and result holds 2 items.
                CountDownLatch countDownLatch = new CountDownLatch(paths.size());
                for (String path : paths) {
                    try {
                        Map<String, String> parameter = new HashMap<>();
                        // Each request carries the shared OType as a form field and the file under
                        // the part name "file".
                        parameter.put("OType", OType);
                        Map<String, File> fileParams = new HashMap<>();
                        fileParams.put("file", new File(path));
                        // Each file is a separate pool task, so uploads run in parallel up to the
                        // pool's core size.
                        threadPoolExecutor.execute(() -> NetUtils.getInstance().postFile(GlobalUrl.API_CUSTOM_BOOK_GOOD_TEACHER_FILE_UPLOAD, parameter, fileParams, new IRequestCallback() {

                            @Override
                            public void onSuccess(String result1) {
                                GoodTeacherFile bean = GsonUtil.fromJson(result1, GoodTeacherFile.class);
                                if (bean != null) {
                                    // Only status 200 with non-null Data counts; setCallback puts
                                    // the stored callback name on the item before it is added.
                                    if (bean.getStatusCode() == 200 && bean.getData() != null) {
                                        result.add(bean.getData().setCallback(callBack));
                                    }
                                }
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError(String errorString, String result1) {
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                countDownLatch.countDown();
                            }
                        }));
                    } catch (Exception e) {
                        // Counts down when building or queuing the request throws, keeping the
                        // latch total right.
                        countDownLatch.countDown();
                    }
                }
                // Blocks this background thread, not the main thread, until every file has
                // reported.
                countDownLatch.await();
                // The popup is dismissed before the page is called, whatever the number of
                // successes.
                hideLoading();
                // 作为转义后的 JS 字符串字面量传入
                String name = "javascript:getUploadFile(" + JSONObject.quote(GsonUtil.toJson(result)) + ")";
                // The list is turned into JSON and then quoted, so the page gets a string rather
                // than an array; if every upload failed, getUploadFile receives the text [].
                new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(name, s1 -> {
                    HLog.e("result : " + s1);
                }));
            } catch (Exception e) {
                // An interrupted await or other error is only printed, and the page gets no
                // getUploadFile call.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the popup centred on the activity's decor view; the show is posted to that view so it
     * runs on the UI thread, and a failure to show is printed and ignored.
     */
    private void showLoading() {
        if (!loading.isShowing()) {
            context.getWindow().getDecorView().post(() -> {
                try {
                    loading.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Dismissal is posted to the popup's own view root; any exception, whether from reaching the
     * root or from dismiss, is swallowed.
     */
    private void hideLoading() {
        try {
            loading.getViewRoot().post(() -> {
                try {
                    loading.dismiss();
                } catch (Exception ignored) {
                }
            });
        } catch (Exception ignored) {
        }
    }

}
