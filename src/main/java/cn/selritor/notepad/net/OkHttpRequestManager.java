/*
 * Offers a second request path behind IRequestManager, where callers pass full URLs and get back
 * the raw response text or an IOException through IRequestCallback. get and both post overloads go
 * through addCallBack on the client shared with OkHttpRequest, so they use its cookies and
 * interceptors, and the tagged post can be cancelled with OkHttpRequest.cancelByTag. postFile uses
 * its own client with long timeouts and a simpler success check. Callbacks are posted through a
 * Handler on the looper of the thread that first creates the singleton.
 */
package cn.selritor.notepad.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.selritor.notepad.activity.DialogActivity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.ResultData;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.util.ActivityManager;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OkHttpRequestManager implements IRequestManager {
    private static final MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient okHttpClient = OkHttpRequest.S_OK_HTTP_CLIENT;
    /**
     * new Handler() binds to the calling thread's looper. The instance is made on the first
     * getInstance() call, so that thread must have a looper, and every callback below runs on it.
     */
    private final Handler handler = new Handler();
    public static String auth;

    public static OkHttpRequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Plain GET with no tag or extra headers; addCallBack handles the result.
     */
    @Override
    public Call get(String url, IRequestCallback requestCallback) {
        Request request = new Request.Builder().url(url).get().build();
        Call call = addCallBack(requestCallback, request);
        return call;
    }


    @Override
    public Call postFile(String url, Map<String, String> params, Map<String, File> paramFiles, IRequestCallback requestCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
                builder.addFormDataPart(key, Objects.requireNonNull(params.get(key)));
        }
        for (String key : paramFiles.keySet()) {
                builder.addFormDataPart(key, paramFiles.get(key).getName(), RequestBody.create(MediaType.parse("file/*"), paramFiles.get(key)));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // A separate client with 500 s timeouts, built on each call so that uploads are not cut
        // off at 30 s. It has none of the shared client's cookies, interceptors or TLS setup, and
        // its calls are not visible to cancelByTag.
        OkHttpClient okHttpClient1 = new OkHttpClient.Builder()
                .connectTimeout(500000, TimeUnit.MILLISECONDS)
                .writeTimeout(500000, TimeUnit.MILLISECONDS)
                .readTimeout(500000, TimeUnit.MILLISECONDS)
                .build();
        Call call = okHttpClient1.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.post(() -> {
                    requestCallback.onFailure(e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        result = response.body().string();
                        // The ResultData is built only to check that the body parses; a failure
                        // reports a request error, but its codes are not inspected.
                        ResultData resultData = new ResultData(result);

                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.post(() -> {
                            requestCallback.onFailure(new IOException("数据请求异常"));
                        });
                        return;
                    }
                    // Any 2xx status with a non-empty body succeeds; an empty body triggers
                    // neither callback.
                    if (result.length() > 0) {
                        String finalResult = result;
                        handler.post(() -> {
                            requestCallback.onSuccess(finalResult);
                        });
                    }
                } else {
                    // Closes the unread body before reporting the HTTP reason phrase.
                    response.close();
                    handler.post(() -> {
                        requestCallback.onFailure(new IOException(response.message()));
                    });
                }
            }
        });
        return call;
    }

    /**
     * JSON POST without a tag; this method does not use context.
     */
    @Override //POST
    public Call post(String url, String requestBodyJson, IRequestCallback requestCallback, Context context) {
        RequestBody body = RequestBody.create(TYPE_JSON, requestBodyJson);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        return addCallBack(requestCallback, request);
    }

    /**
     * 带标记的请求<br>
     * 可用于取消请求<br>
     */
    @Override
    public Call post(String url, String requestBodyJson, String tag, IRequestCallback requestCallback, Context context) {
        // OkHttpRequest.cancelByTag and requestIsRunning match calls against this tag.
        RequestBody body = RequestBody.create(TYPE_JSON, requestBodyJson);
        Request request = new Request.Builder()
                .url(url).tag(tag)
                .post(body)
                .build();
        return addCallBack(requestCallback, request);
    }

    //添加返回
    private Call addCallBack(final IRequestCallback requestCallback, Request request) {
        // Used by get and both post methods. Only HTTP 200 can succeed, and then the body must
        // pass the ResultData checks below; codes 5026, 5036, 5037 and 5040 trigger their side
        // effects with no callback at all.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                e.printStackTrace();
                handler.post(() -> {
                    requestCallback.onFailure(e);
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.code() == 200) {
                    String result = "";
                    try {
                        result = response.body().string();
                        ResultData resultData = new ResultData(result);
                        // A non-zero code decides on its own: the special codes act, any code
                        // other than 200 fails with the server message, and 200 falls through to
                        // success.
                        if (resultData.getCode() != 0) {
                            if (resultData.getCode() == 5026) {
                                RongIM.getInstance().logout();
                                EventBus.getDefault().post(new EventBean(30));
                                return;
                            }
                            if (resultData.getCode() == 5037) {
                                showInvalidatePop(5037);
                                return;
                            }
                            if (resultData.getCode() == 5036) {
                                showInvalidatePop(5036);
                                return;
                            }
                            if (resultData.getCode() == 5040) {
                                showInvalidatePop(5040);
                                return;
                            }
                            if (resultData.getCode() != 200) {
                                handler.post(() -> {
                                    requestCallback.onFailure(new IOException(resultData.getMessage()));
                                });
                                return;
                            }
                        } else {
                            // With code 0 the status and result fields decide. Status 0 or 200
                            // succeeds unless result is non-empty and not "success", e.g. status
                            // 200 with result "fail" fails with getErrorMsg(); any other status
                            // fails with getErrorInfo().
                            if (resultData.getStatus() == 0 || resultData.getStatus() == 200) {
                                if (!TextUtils.isEmpty(resultData.getResult()) && !TextUtils.equals(resultData.getResult(), "success")) {
                                    handler.post(() -> {
                                        requestCallback.onFailure(new IOException(resultData.getErrorMsg()));
                                    });
                                    return;
                                }
                            } else {
                                handler.post(() -> {
                                    requestCallback.onFailure(new IOException(resultData.getErrorInfo()));
                                });
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.post(() -> {
                            requestCallback.onFailure(new IOException("数据解析异常"));
                        });
                        return;
                    }
                    // An empty body passes every check above yet reports nothing.
                    if (result.length() > 0) {
                        String finalResult = result;
                        handler.post(() -> {
                            requestCallback.onSuccess(finalResult);
                        });
                    }
                } else {
                    // Statuses other than 200, other 2xx included, close the body and fail with
                    // the reason phrase.
                    response.close();
                    handler.post(() -> {
                        requestCallback.onFailure(new IOException(response.message()));
                    });
                }
            }
        });
        return call;
    }

    /**
     * Behaves like OkHttpRequest.showInvalidatePop: it sets CT, CO and CE to 1 and opens
     * DialogActivity as type 3, with the code as category, on the current activity if there is
     * one. It is called on OkHttp's worker thread.
     */
    private static void showInvalidatePop(int category) {
        UserManager.saveModuleActivationStatus("CT",1);
        UserManager.saveModuleActivationStatus("CO",1);
        UserManager.saveModuleActivationStatus("CE",1);
        Activity activity = ActivityManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DialogActivity.class);
            intent.putExtra("type", 3)
                    .putExtra("category", category)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * The JVM creates INSTANCE once, on the first getInstance(), under class-initialisation
     * locking.
     */
    private static class SingletonHolder {
        private static final OkHttpRequestManager INSTANCE = new OkHttpRequestManager();
    }
}
