/*
 * Downloads one URL into the app's external Downloads directory and reports to an optional
 * OnDownloadListener. download checks the URL and reports success at once if a file already sits
 * at the path. Otherwise it enqueues an OkHttp request whose Range header starts at
 * mAlreadyDownLength. onResponse streams the body into a .tmp file through RandomAccessFile,
 * reports percentages and moves the temp file onto the final path when done. The two byte counters
 * live on the instance and are never reset, so a later download on the same instance requests and
 * seeks from where the last one stopped.
 */
package cn.selritor.notepad.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private final Context context;
    private OnDownloadListener onDownloadListener;
    /**
     * Bytes written so far from the start of the file; used as the Range start and the seek
     * offset, and reloaded from the file pointer after every response.
     */
    private long mAlreadyDownLength = 0;
    /**
     * 0 until the first successful response, then its Content-Length, or -1 when the server
     * declared none.
     */
    private long mTotalLength = 0;
    private Call call;

    public DownloadManager(Activity activity) {
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        context = mActivityWeakReference.get();
    }

    public DownloadManager setDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    /**
     * fileName_suffix is the name, with extension, inside the Downloads directory. start and the
     * early error and success run on the caller's thread; progress, the final success and later
     * errors arrive on OkHttp's background thread.
     */
    public void download(String url, String fileName_suffix) {
        if (!StringUtil.isWebUrl(url)) {//判断否是正常的网址
            if (onDownloadListener != null) {
                onDownloadListener.error("非法地址");
            }
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; requireNonNull
        // turns that into a NullPointerException thrown to the caller here.
        File file = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        String dirPath = file.getAbsolutePath();
        String path = dirPath + File.separator + fileName_suffix;
        File localFile = new File(path);
        // Data is written beside the path and moved onto it once complete, so a file at the path
        // is a finished download: it is reported as success, and no request is made.
        File tmpFile = new File(path + ".tmp");
        if (localFile.exists()) {
            if (onDownloadListener != null) {
                onDownloadListener.success(path);
            }
            return;
        }
        if (onDownloadListener != null) {
            onDownloadListener.start();
        }

        
        //构造request对象
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();
        // On a fresh instance the header is bytes=0-, the whole file; after an interrupted attempt
        // it starts at the saved offset.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("RANGE", "bytes=" + mAlreadyDownLength + "-")//断点续传要用到的，指示下载的区间
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onDownloadListener != null) {
                    onDownloadListener.error(e.getMessage());
                }
                HLog.e(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    ResponseBody body = response.body();
                    // An error status carries an error page, not the file.
                    if (response.isSuccessful() && body != null) {
                        is = body.byteStream();
                        // Mode rw creates the temp file if needed and keeps its earlier bytes, so
                        // a resumed write continues the partial file.
                        randomAccessFile = new RandomAccessFile(tmpFile, "rw");
                        // Only the first response sets the total, and the file is pre-sized to
                        // that content length; -1 means the server did not declare one.
                        if (mTotalLength == 0) {
                            mTotalLength = body.contentLength();
                            randomAccessFile.setLength(Math.max(mTotalLength, 0));
                        }
                        // Continue after the bytes already written; at 0 the pointer is already at
                        // the start.
                        if (mAlreadyDownLength != 0) {
                            randomAccessFile.seek(mAlreadyDownLength);
                        }
                        byte[] buffer = new byte[2048];
                        int len;
                        int radio;
                        while ((len = is.read(buffer)) != -1) {
                            randomAccessFile.write(buffer, 0, len);
                            mAlreadyDownLength += len;
                            // Example: mTotalLength 5000 with 2500 bytes written gives 2500 * 1f /
                            // 5000 * 100 = 50, reported as "50%"; the int cast truncates, so 4999
                            // bytes still reads 99.
                            radio = (int) (mAlreadyDownLength * 1f / mTotalLength * 100);
                            // 回调进度条 (only with a declared length)
                            if (onDownloadListener != null && mTotalLength > 0) {
                                onDownloadListener.progress(radio + "%");
                            }
                            // When the written bytes equal the declared length the ratio is
                            // exactly 100; success fires only if the temp file is moved onto the
                            // final path.
                            if (radio == 100 && tmpFile.renameTo(localFile)) {
                                if (onDownloadListener != null) {
                                    onDownloadListener.success(path);
                                }
                            }
                        }
                        // Without a declared length the file is complete when the stream ends.
                        if (mTotalLength < 0 && tmpFile.renameTo(localFile) && onDownloadListener != null) {
                            onDownloadListener.success(path);
                        }
                    } else {
                        onDownloadListener.error("响应出错");
                    }
                } catch (Exception e) {
                    if (onDownloadListener != null) {
                        onDownloadListener.error(e.getMessage());
                    }
                    HLog.e(e.getMessage());
                } finally {
                    try {
                        if (randomAccessFile != null) {
                            // The pointer is saved even after an exception or cancel, so the next
                            // download on this instance resumes from the real end of the written
                            // data.
                            mAlreadyDownLength = randomAccessFile.getFilePointer();
                            randomAccessFile.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        HLog.e(e.getMessage());
                    }
                }
            }

        });
    }

    /**
     * A cancelled call ends in onFailure or in the exception handler of onResponse; the bytes
     * written so far stay in the temp file.
     */
    public void cancelDownload() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Some callbacks arrive on a background thread, so implementations that touch views must
     * switch to the main thread themselves.
     */
    public interface OnDownloadListener {
        /**
         * 开始下载
         */
        void start();

        /**
         * 下载成功
         *
         * @param downloadFilePath 已下载文件的路径
         */
        void success(String downloadFilePath);

        /**
         * 下载进度
         *
         * @param progress 进度百分比，如 50%
         */
        void progress(String progress);

        /**
         * 下载失败
         *
         * @param msg 失败信息
         */
        void error(String msg);
    }
}
