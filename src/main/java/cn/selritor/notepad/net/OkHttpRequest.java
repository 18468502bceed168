/*
 * Builds and sends the app's HTTP calls through one shared OkHttp client and hands results back to
 * IResponse callbacks on the main thread. request() turns a RequestParams into a URL, tag and body
 * according to its RequestMethod, adds its headers and passes the request to enqueue(). The
 * enqueue() callback reads the body into a ResultData, routes codes 5026, 5036, 5037 and 5040 to
 * side effects, and otherwise parses the body and posts a success or an error. The static client
 * keeps per-host cookies in memory, mirrors them into UserManager and reads them back from there
 * when memory has none. cancelByTag and requestIsRunning find calls through the client's
 * dispatcher by the tag that request() sets.
 */
package cn.selritor.notepad.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.selritor.notepad.activity.DialogActivity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.ResultData;
import cn.selritor.notepad.broadcast.NetWorkBroadCastReceiver;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.util.ActivityManager;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;

import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * OkHttp请求
 */
public class OkHttpRequest {


    /**
     * Shared by every request here and by OkHttpRequestManager, so both use the same cookies,
     * interceptors, TLS setup and dispatcher, and cancelByTag scans calls from both.
     */
    public static final OkHttpClient S_OK_HTTP_CLIENT;


    private static RequestParams requestParams = null;

    /**
     * Cookies per host name, guarded by synchronizing on the map itself; it starts empty in each
     * process and is filled from responses.
     */
    private final static HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    static {

        // All three timeouts are 30 s. requireNonNull makes class initialisation fail if
        // OkhttpUtils returns null for the socket factory or the trust manager, so the client is
        // never built without them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(Objects.requireNonNull(OkhttpUtils.setCertificates()),
                        Objects.requireNonNull(OkhttpUtils.getX509TrustManager()))
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                        // A response's cookies replace earlier ones with the same name, domain and
                        // path for that host, both in memory and in storage.
                        synchronized (cookieStore) {
                            // Starts from what loadForRequest would send now, which may come from
                            // storage; the nested lock on cookieStore inside that call is allowed
                            // because Java monitors are reentrant.
                            List<Cookie> merged = new ArrayList<>(loadForRequest(httpUrl));
                            for (Cookie cookie : list) {
                                // Drops any cookie that matches the incoming one by name, domain
                                // and path. Cookies already added from this response are in merged
                                // too, so a later duplicate replaces an earlier one: incoming
                                // a(/), b(/), a(/) end as b, a, holding the second a's value.
                                for (Iterator<Cookie> it = merged.iterator(); it.hasNext(); ) {
                                    Cookie old = it.next();
                                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                                            && old.path().equals(cookie.path())) {
                                        it.remove();
                                    }
                                }
                                merged.add(cookie);
                            }
                            // The list is keyed by request host, not by cookie domain, so
                            // loadForRequest returns it only for URLs with that same host.
                            cookieStore.put(httpUrl.host(), merged);
                            // Stored as Gson JSON so that loadForRequest can rebuild the list when
                            // memory has nothing for the host.
                            UserManager.saveCookie(httpUrl.host(), GsonUtil.toJson(merged));
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> cookies;
                        synchronized (cookieStore) {
                            cookies = cookieStore.get(httpUrl.host());
                        }
                        // An empty list counts as missing, so storage is read. The parsed list is
                        // not put back into cookieStore, so this read repeats on each request
                        // until a response saves cookies for the host.
                        if (cookies == null || cookies.size() == 0) {
                            Type type = new TypeToken<List<Cookie>>() {
                            }.getType();
                            cookies = GsonUtil.getInstance().fromJson(UserManager.getCookie(httpUrl.host()), type);
                        }
                        // Returns an empty list rather than null when neither memory nor storage
                        // has cookies.
                        return cookies == null ? new ArrayList<>() : cookies;
                    }
                })
                .addInterceptor(new ListIntercept())

                .addInterceptor(genericClient());
        S_OK_HTTP_CLIENT = builder.build();

    }

    /**
     * Builds the query string for GET. Null or empty params give "", which leaves the URL
     * unchanged. Otherwise it is "?" followed by key=value pairs joined by "&" in HashMap order,
     * e.g. {page=1, size=20} gives "?page=1&size=20" or the reverse. Keys and values are
     * concatenated as given, so callers must pass URL-ready text.
     */
    private static String createGetParams(RequestParams params) {
        String getUrl = "";
        HashMap<String, Object> paramsMap = params.getParams();
        if (paramsMap == null || paramsMap.size() == 0) {
            return getUrl;
        }
        StringBuilder urlBuilder = new StringBuilder("?");
        for (Iterator<String> iterator = paramsMap.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            urlBuilder.append(key).append("=").append(paramsMap.get(key));
            if (iterator.hasNext()) {
                urlBuilder.append("&");
            }
        }
        getUrl = urlBuilder.toString();
        return getUrl;
    }

    /**
     * Form body for PUT, DELETE and POST. It returns null when there are no params; DELETE then
     * sends no body, and PUT and POST get a zero-length body through createPostOrEmptyParams. Each
     * value's toString() is used, so a null value throws.
     */
    private static FormBody createPostParams(RequestParams params) {
        HashMap<String, Object> paramsMap = params.getParams();
        if (paramsMap == null || paramsMap.size() == 0) {
            return null;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Iterator iterator = paramsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            builder.add(key, paramsMap.get(key).toString());
        }
        return builder.build();
    }

    private static MultipartBody createPostFileParams(RequestParams params) {
        HashMap<String, Object> paramsMap = params.getParams();
        HashMap<String, File> fileParamsMap = params.getParamFiles();
        if (fileParamsMap == null || fileParamsMap.size() == 0) {
            return null;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        Iterator iterator = paramsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            builder.addFormDataPart(key, paramsMap.get(key).toString());
        }
        Iterator fileiterator = fileParamsMap.keySet().iterator();
        while (fileiterator.hasNext()) {
            String key = (String) fileiterator.next();
            // When a repeat name is set, every file goes under that one field name and the map
            // keys are ignored, so several files arrive as one repeated field.
            if (!TextUtils.isEmpty(params.getRepeatsFileParamsName())) {
                builder.addFormDataPart(params.getRepeatsFileParamsName(), fileParamsMap.get(key).getName(), RequestBody.create(MediaType.parse("file/*"), fileParamsMap.get(key)));
            } else {
                builder.addFormDataPart(key, fileParamsMap.get(key).getName(), RequestBody.create(MediaType.parse("file/*"), fileParamsMap.get(key)));
            }
        }
        return builder.build();
    }

    /**
     * Each header is appended with addHeader, so a name already set on the builder keeps its value
     * and gains a second one; with no headers the request is simply built.
     */
    public static Request addHeaders(Request.Builder builder, RequestParams params) {
        HashMap<String, String> map = params.getHeaders();
        if (map == null || map.size() == 0) {
            return builder.build();
        }
        for (String key : map.keySet()) {
            builder.addHeader(key, map.get(key));
        }
        return builder.build();
    }


    /**
     * 取消某一个tag 的网络请求
     */
    public static void cancelByTag(String tag) {
        if (tag == null) {
            return;
        }
        // Queued and running calls are separate dispatcher lists, so both are scanned. A cancelled
        // call still reaches onFailure in enqueue, so its callback receives code -10000.
        for (Call call : S_OK_HTTP_CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                Log.e("rz", "tag = " + call.request().tag() + " cancel queued request url " + call.request().url().toString());
                call.cancel();
            }
        }
        for (Call call : S_OK_HTTP_CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                Log.e("rz", "tag = " + call.request().tag() + " cancel running request url " + call.request().url().toString());
                call.cancel();
            }
        }
    }

    /**
     * Returns true at the first queued or running call whose tag is equal; a null tag gives false.
     */
    public static boolean requestIsRunning(String tag) {
        if (tag == null) {
            return false;
        }
        for (Call call : S_OK_HTTP_CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                HLog.e(tag + " is requesting");
                return true;
            }
        }

        for (Call call : S_OK_HTTP_CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                HLog.e(tag + " is requesting");
                return true;
            }
        }

        return false;
    }

    /**
     * 真正的网络请求
     * OkHttp请求
     */
    public static Call request(RequestParams params) {

        OkHttpRequest.requestParams = params;

        Request.Builder builder = new Request.Builder();
        // Every URL is GlobalUrl.BASE_URL followed by params.getUrl(); only GET adds a query
        // string.
        String baseUrl = getMyBaseUrl();
        if (params.getMethod() == RequestMethod.GET) {
            builder = builder.url(baseUrl + params.getUrl() + createGetParams(params)).tag(params.getTag())
                    .get();
        } else if (params.getMethod() == RequestMethod.PUT) {
            // OkHttp requires a body for PUT and POST, so a zero-length body is used when there
            // are no form params.
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .put(createPostOrEmptyParams(params));
        } else if (params.getMethod() == RequestMethod.DELETE) {
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .delete(createPostParams(params));
        } else if (params.getMethod() == RequestMethod.DELETE_JSON) {
            // The JSON text from createJsonParams is sent as the DELETE body, which OkHttp allows.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), createJsonParams(params));
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .delete(requestBody);
        } else if (params.getMethod() == RequestMethod.POST_JSON) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), createJsonParams(params));
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .post(requestBody);
        } else if (params.getMethod() == RequestMethod.POST) {
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .post(createPostOrEmptyParams(params));
        } else if (params.getMethod() == RequestMethod.POST_JSON_FILE) {

            // Sends the single file from getFile() as the raw body, typed as markdown text, not as
            // multipart.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), params.getFile());
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .post(requestBody);
        } else if (params.getMethod() == RequestMethod.POST_FILE) {
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .post(createPostFileParams(params));
        } else if (params.getMethod() == RequestMethod.POST_LIST) {

            // The body is the JSON of a new ListRequestBody, so the values in params are not sent
            // for this method.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.toJson(new ListRequestBody()));
            ListRequestBody requestBody1 = new ListRequestBody();
            builder = builder.url(baseUrl + params.getUrl()).tag(params.getTag())
                    .post(requestBody);


        }

        // Headers are added after the method and body are set, and the call is queued at once; the
        // returned Call can be cancelled directly or by its tag.
        Request request = addHeaders(builder, params);
        return enqueue(request, params);
    }


    /**
     * Wraps createPostParams so that PUT and POST never pass null to OkHttp, which rejects a
     * missing body for those methods.
     */
    private static RequestBody createPostOrEmptyParams(RequestParams params) {
        FormBody body = createPostParams(params);
        return body != null ? body : RequestBody.create(null, new byte[0]);
    }

    private static String getMyBaseUrl() {


        return GlobalUrl.BASE_URL;

    }


    /**
     * A set params class takes precedence and Gson serialises it whole. Otherwise the map becomes
     * a JSON object with null values dropped, e.g. {title=a, tag=null} gives {"title":"a"}. An
     * empty map gives "", and any exception is printed and gives null.
     */
    private static String createJsonParams(RequestParams params) {
        try {
            if (params.getParamsClass() != null) {
                return GsonUtil.getInstance().toJson(params.getParamsClass());
            } else {
                String getUrl = "";
                JSONObject jsonParam = new JSONObject();
                HashMap<String, Object> paramsMap = params.getParams();
                if (paramsMap == null || paramsMap.size() == 0) {
                    return getUrl;
                }
                for (String key : paramsMap.keySet()) {
                    Object value = paramsMap.get(key);
                    if (value != null) {
                        jsonParam.put(key, value);
                    }
                }
                getUrl = jsonParam.toString();

                return getUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queues the call on the shared client. OkHttp runs both callbacks on its worker thread, so
     * every IResponse call is posted to the main looper; the code 5026 branch and
     * showInvalidatePop run on the worker thread.
     */
    private static <W> Call enqueue(Request request, final RequestParams params) {
        Call call = S_OK_HTTP_CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Transport failures, cancellation included, always report code -10000; only the
                // message changes, depending on whether the connectivity receiver reports a
                // connection.
                if (!NetWorkBroadCastReceiver.isConnect()) {
                    postErrorMsg(params.getResponseCallback(), "-10000", "请检查网络");
                } else {
                    postErrorMsg(params.getResponseCallback(), "-10000", "数据请求失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                try {
                    // string() reads the whole body and closes it, so nothing below reads the body
                    // again.
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    postErrorMsg(params.getResponseCallback(), "-10000", "数据请求失败");
                    return;
                }
                ResultData resultData;
                try {
                    // A body that ResultData cannot take is reported as a parse error before the
                    // HTTP status is checked.
                    resultData = new ResultData(result);
                } catch (Exception e) {
                    postErrorMsg(params.getResponseCallback(), "-10000", "数据解析异常");
                    return;
                }
                try {

                    // Success needs both HTTP 200 and a ResultData code of 200.
                    if (response.code() == 200) {
                        if (resultData.getCode() == 200) {

                            // A null response class, or Object.class paired with Object[].class,
                            // delivers the raw body string. Otherwise Object[].class as the list
                            // type means one object of the response class is parsed, e.g. class X
                            // with Object[].class gives an X; any other list type is parsed as a
                            // list.
                            if (params.getResponseClass() == null || (params.getResponseClass() == Object.class && params.getResponseList() == Object[].class)) {
                                postSuccessful(params.getResponseCallback(), result);
                            } else if (params.getResponseList() == Object[].class) {
                                W response1 = parse(params, result);
                                postSuccessful(params.getResponseCallback(), response1);

                            } else {
                                W response1 = parseList(params, result);

                                postSuccessful(params.getResponseCallback(), response1);

                            }
                        } else if (resultData.getCode() == 5026) {

                            // Code 5026 logs out of RongIM and posts EventBean(30); the caller's
                            // callback gets neither success nor failure.
                            RongIM.getInstance().logout();
                            EventBus.getDefault().post(new EventBean(30));
                        } else if (resultData.getCode() == 5037) {
                            // Codes 5036, 5037 and 5040 open the activation dialog with the code
                            // as its category, and they also skip the callback.
                            showInvalidatePop(5037);
                        } else if (resultData.getCode() == 5036) {
                            showInvalidatePop(5036);
                        } else if (resultData.getCode() == 5040) {
                            showInvalidatePop(5040);
                        } else {
                            // Any other business code fails with that code, or with the HTTP
                            // status when the code is 0; e.g. HTTP 200 with code 401 gives "401".
                            postErrorMsg(params.getResponseCallback(), resultData.getCode() != 0 ? resultData.getCode() + "" : response.code() + "", resultData.getMessage());
                        }
                    } else {
                        // Non-200 HTTP statuses pick the code the same way and pass the server's
                        // message, e.g. HTTP 500 with code 0 gives "500".
                        try {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (params.getResponseCallback() != null) {
                                    params.getResponseCallback().onFailure(resultData.getCode() != 0
                                            ? resultData.getCode() + "" : response.code() + "", resultData.getMessage());
                                }
                            });
                        } catch (Exception e) {
                            postErrorMsg(params.getResponseCallback(), resultData.getCode() != 0 ? resultData.getCode() + "" : response.code() + "", "数据请求异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown by parse or parseList end here and are reported as a
                    // request error.
                    postErrorMsg(params.getResponseCallback(), resultData.getCode() != 0 ? resultData.getCode() + "" : response.code() + "", "数据请求异常");
                }
            }
        });
        return call;
    }

    /**
     * Sets the status of modules CT, CO and CE to 1, then has the current activity open
     * DialogActivity as type 3 with the code as its category. With no current activity the status
     * is still saved, but no dialog opens. CLEAR_TOP with SINGLE_TOP reuses a DialogActivity
     * already in the task and hands it the new intent instead of stacking another one.
     */
    private static void showInvalidatePop(int category) {
        UserManager.saveModuleActivationStatus("CT", 1);
        UserManager.saveModuleActivationStatus("CO", 1);
        UserManager.saveModuleActivationStatus("CE", 1);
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
     * A null callback is skipped; otherwise onFailure runs on the main looper.
     */
    private static void postErrorMsg(final IResponse errorMsg, final String code, final String msg) {
        if (errorMsg != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                errorMsg.onFailure(code, msg);
            });
        }
    }

    /**
     * Follows the same rule as postErrorMsg, but calls onSuccess.
     */
    private static <T> void postSuccessful(final IResponse<T> successful, final T response) {
        if (successful != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                successful.onSuccess(response);
            });
        }
    }

    /**
     * Skips parsing when no callback would receive the value; otherwise ResponseParser, using the
     * shared Gson, maps the body to the response class. The cast is unchecked, so a wrong type
     * shows up only where the caller uses the value.
     */
    private static <T> T parse(RequestParams params, String result) {
        if (params.getResponseCallback() == null) {
            return null;
        }
        return (T) new ResponseParser<T>().parse(GsonUtil.getInstance(), result, params.getResponseClass());
    }

    /**
     * Works like parse, but for the list type from getResponseList().
     */
    private static <W> W parseList(RequestParams params, String result) {
        if (params.getResponseCallback() == null) {
            return null;
        }
        return (W) new ResponseParser<W>().parseList(GsonUtil.getInstance(), result, params.getResponseList());
    }


    /**
     * Body-level logging interceptor. It is added after ListIntercept, so it sees each request in
     * the form ListIntercept passes on.
     */
    public static HttpLoggingInterceptor genericClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (!TextUtils.isEmpty(message)) {
                    message.length();
                }

            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

}
