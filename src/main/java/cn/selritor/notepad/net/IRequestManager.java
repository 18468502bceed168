/*
 * Contract for the low-level HTTP layer, which returns an OkHttp Call for each GET, JSON POST
 * (with or without a tag) or multipart file POST. Results go to an IRequestCallback.
 */
package cn.selritor.notepad.net;

import android.content.Context;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public interface IRequestManager {
    Call get(String url, IRequestCallback callback);

    Call post(String url, String requestBody, IRequestCallback callback, Context mContext);

    Call post(String url, String tag, final String requestBody, IRequestCallback callback, Context mContext);


    /**
     * Plain values go in params and files in paramFiles, both keyed by form field name.
     */
    Call postFile(String url, Map<String, String> params, Map<String, File> paramFiles, IRequestCallback callback);
}
