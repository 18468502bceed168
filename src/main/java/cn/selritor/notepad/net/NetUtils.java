/*
 * Process-wide entry point over the request manager returned by
 * RequestFactory.getRequestManager(). Each method forwards a request together with a wrapping
 * IRequestCallback that skips a null caller callback. The GET and both POST methods move every
 * callback onto the main thread with a Handler on the main Looper, so callers can touch UI
 * directly. postFile instead calls back on whatever thread the manager uses.
 */
package cn.selritor.notepad.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * 网络请求管理
 */
public class NetUtils {

    /**
     * Created lazily in getInstance and shared after that.
     */
    private static NetUtils mInstance;

    /**
     * Checks for null, then locks on the class and checks again, so concurrent first calls create
     * only one instance.
     */
    public static NetUtils getInstance() {
        if (mInstance == null) {
            synchronized (NetUtils.class) {
                if (mInstance == null) {
                    mInstance = new NetUtils();
                }
            }
        }
        return mInstance;
    }

    public Call get(final String url, final IRequestCallback callback) {
        // Returns the manager's Call, so the caller can cancel the request.
        return RequestFactory.getRequestManager().get(url, new IRequestCallback() {
            @Override
            public void onSuccess(final String success) {
                if (callback != null) {
                    // Posting to the main Looper defers the callback until the main thread's queue
                    // reaches it.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(success));
                }
            }

            @Override
            public void onError(String error, final String msg) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onError(error, msg));
                }
            }

            @Override
            public void onFailure(final Throwable throwable) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(throwable));
                }
            }
        });
    }

    public Call postFile(final String url,
                         Map<String, String> params,
                         Map<String, File> paramFiles,
                         final IRequestCallback callback) {
        // Unlike the other methods, this wrapper calls the callback directly on the manager's
        // callback thread with no main-thread hop.
        return RequestFactory.getRequestManager().postFile(url, params, paramFiles, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (callback != null) {
                    callback.onSuccess(success);
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (callback != null) {
                    callback.onError(error, msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    callback.onFailure(throwable);
                }
            }
        });
    }

    public Call post(final String url,
                     String json,
                     final IRequestCallback callback, final Context mContext) {
        // Forwards the caller's Context unchanged, with callbacks moved to the main thread as in
        // get.
        return RequestFactory.getRequestManager().post(url, json, new IRequestCallback() {
            @Override
            public void onSuccess(final String success) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(success));
                }
            }

            @Override
            public void onError(String error, final String msg) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onError(error, msg));
                }
            }

            @Override
            public void onFailure(final Throwable throwable) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(throwable));
                }
            }
        }, mContext);
    }

    public Call post(final String url,
                     String tag, String json,
                     final IRequestCallback callback, final Context mContext) {
        // Like the other post, but also passes tag through to the manager.
        return RequestFactory.getRequestManager().post(url, tag, json, new IRequestCallback() {
            @Override
            public void onSuccess(final String success) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(success));
                }
            }

            @Override
            public void onError(String error, final String msg) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onError(error, msg));
                }
            }

            @Override
            public void onFailure(final Throwable throwable) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(throwable));
                }
            }
        }, mContext);
    }
}
