/*
 * A chainable builder that gathers everything needed for one HTTP call: the method, the base-URL
 * choice or explicit base URL, the path, the body parameters or a body object, the files, the
 * headers, the response callback and the expected response class or array class. request() passes
 * the whole object to OkHttpRequest and keeps the returned Call so cancel() can abort it later.
 * Every setter returns this, so calls can be chained. The map getters return the live maps, so
 * changes made through them alter the pending request.
 */
package cn.selritor.notepad.net;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class RequestParams {

    /**
     * Defaults to POST_JSON, so a request that never calls setMethod is sent with that method.
     */
    private RequestMethod mMethod = RequestMethod.POST_JSON;

    private RequestBaseUrl mBaseUrltype = RequestBaseUrl.BASE_APP_API;

    private String baseUrl;
    private String mUrl;

    /**
     * Put semantics apply, so adding the same key twice keeps only the last value.
     */
    private final HashMap<String, Object> mParams = new HashMap<>();

    private final HashMap<String, File> mParamFiles = new HashMap<>();

    private final HashMap<String, String> mHeaders = new HashMap<>();

    private IResponse mResponseCallback;

    /**
     * Names the single file key that may be added several times. The empty default turns that
     * behaviour off.
     */
    private String mRepeats = "";
    private String tag = "";
    private Class classType = Object.class;
    private Class<Object[]> listType = Object[].class;
    private Object object;
    /**
     * Suffix counter for the repeated file key. It starts at 0, is shared by every add of that key
     * and is never reset.
     */
    int num = 0;
    private File file;
    private Call call;

    public String getBaseUrl() {
        return baseUrl;
    }

    public RequestParams setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public File getFile() {
        return file;
    }

    public RequestParams setFile(File file) {
        this.file = file;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public RequestParams setUrl(String url) {
        mUrl = url;
        return this;
    }

    public RequestBaseUrl getBaseUrlType() {
        return mBaseUrltype;
    }

    public RequestParams setBaseUrlType(RequestBaseUrl baseUrl) {
        mBaseUrltype = baseUrl;
        return this;
    }

    public RequestMethod getMethod() {
        return mMethod;
    }

    public RequestParams setMethod(RequestMethod method) {
        mMethod = method;
        return this;
    }

    public RequestParams addParamsClass(Object object) {
        this.object = object;
        return this;
    }

    public Object getParamsClass() {
        return object;
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public RequestParams addParams(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public String getTag() {
        return tag;
    }

    public RequestParams addTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestParams setRepeatsFileParamsName(String key) {
        mRepeats = key;
        return this;
    }

    public String getRepeatsFileParamsName() {
        return mRepeats;
    }

    public RequestParams addParamFiles(String key, File value) {
        // Example: after setRepeatsFileParamsName("img"), three addParamFiles("img", f) calls
        // store img0, img1 and img2. Any other key overwrites an earlier file with the same key.
        // setRepeatsFileParamsName must be called first, because earlier adds were stored under
        // the plain key.
        if (!TextUtils.isEmpty(mRepeats) && mRepeats.equals(key)) {
            mParamFiles.put(key + num, value);
            num++;
        } else {
            mParamFiles.put(key, value);
        }
        return this;
    }

    public HashMap<String, File> getParamFiles() {
        return mParamFiles;
    }

    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public RequestParams addHeaders(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public IResponse getResponseCallback() {
        return mResponseCallback;
    }

    public RequestParams setOnResponse(IResponse responseCallback) {
        mResponseCallback = responseCallback;
        return this;
    }

    public Class getResponseClass() {
        return classType;
    }

    public RequestParams setOnResponseClass(Class classType) {
        this.classType = classType;
        return this;
    }

    public Class<Object[]> getResponseList() {
        return listType;
    }

    /**
     * Accepts a raw Class and stores it in the Object[] typed field without a check, so the caller
     * must pass an array class.
     */
    public RequestParams setOnResponseList(Class listType) {
        this.listType = listType;
        return this;
    }

    /**
     * Sends the request with the current settings, so every setter should be called before this.
     * The Call is kept for cancel().
     */
    public RequestParams request() {
        call = OkHttpRequest.request(this);
        return this;
    }
    /**
     * Does nothing when request() has not been called yet.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
