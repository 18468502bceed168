/*
 * Downloads one URL into a fixed folder on shared external storage while a full-width
 * UploadOfflineDataDialog shows the progress. The constructor builds and shows the dialog at once,
 * and the dialog's stop action cancels the call stored in call. download names the file after the
 * URL's last path segment, creates the folder and file, and enqueues an OkHttp request with a
 * Range header from mAlreadyDownLength. onResponse writes straight into the final file and posts
 * progress, toasts and the completion message to the main looper, since the callback runs on
 * OkHttp's thread. The byte counters stay on the instance between download calls.
 */
package cn.selritor.notepad.util;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.UploadOfflineDataDialog;
import cn.selritor.notepad.widget.pop.SuperToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadUtil {
    private final UploadOfflineDataDialog dialog;
    /**
     * Bytes written so far; it is both the Range start and the seek offset, and it is reloaded
     * from the file pointer after each response.
     */
    private long mAlreadyDownLength = 0;
    /**
     * 0 until the first successful response, then its Content-Length, or -1 if the server declared
     * none.
     */
    private long mTotalLength = 0;
    private Call call;

    public DownloadUtil(Activity activity) {
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        Activity dlActivity = mActivityWeakReference.get();

        // The dialog is shown before any download starts, so this constructor has to run on the
        // main thread.
        dialog = new UploadOfflineDataDialog(dlActivity);
        Window window = dialog.getWindow();
        // Zero decor padding together with a MATCH_PARENT width makes the dialog span the full
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setData(dlActivity.getString(R.string.download_hint), "");
        // Stopping cancels the current call; the cancel then surfaces in onFailure or the catch
        // block, and both of those toast and dismiss.
        dialog.setOnStopListener(() -> {
            if (call != null) {
                call.cancel();
            }
        });
        dialog.show();
    }

    public void download(String url) {
        // An invalid URL just closes the dialog with no message.
        if (!StringUtil.isWebUrl(url)) {//判断否是正常的网址
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            return;
        }
        // 创建资源保存路径
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/错题集/";
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdir makes only the final folder, directly under the storage root.
            dir.mkdir();
        }
        File localFile = new File(dirPath, fileName);
        if (!localFile.exists()) {
            try {
                // The empty file is not needed for writing, because the rw mode below creates it
                // as well.
                localFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //构造request对象
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("RANGE", "bytes=" + mAlreadyDownLength + "-")//断点续传要用到的，指示下载的区间
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast(R.string.download_error));
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                }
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
                        // There is no temp file here: bytes go straight into the final file, so an
                        // interrupted download leaves a partial file at that path.
                        randomAccessFile = new RandomAccessFile(localFile, "rw");
                        if (mTotalLength == 0) {
                            // -1 means the server did not declare a length.
                            mTotalLength = body.contentLength();
                            // Pre-sizes the file to the declared length; with -1 the length is set
                            // to 0 and the file grows as data is written.
                            randomAccessFile.setLength(Math.max(mTotalLength, 0));
                        }
                        if (mAlreadyDownLength != 0) {
                            randomAccessFile.seek(mAlreadyDownLength);
                        }
                        // Shared by both completion paths: it shows the folder, not the full file
                        // path, and closes the dialog.
                        Runnable downloaded = () -> {
                            SuperToast.customCenterLong("下载成功，存储路径：" + dirPath).show();
                            try {
                                dialog.dismiss();
                            } catch (Exception ignore) {
                            }
                        };
                        byte[] buffer = new byte[2048];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            randomAccessFile.write(buffer, 0, len);
                            mAlreadyDownLength += len;
                            // Declared inside the loop so that each posted lambda captures its own
                            // value; for example, 3000 of 6000 bytes posts 50.
                            int radio = (int) (mAlreadyDownLength * 1f / mTotalLength * 100);
                            // 回调进度条
                            new Handler(Looper.getMainLooper()).post(() ->
                                    dialog.setProgress(radio));
                            // The 500 ms delay puts the dismissal after the final progress post
                            // already queued on the main looper.
                            if (radio == 100) {
                                new Handler(Looper.getMainLooper()).postDelayed(downloaded, 500);
                            }
                        }
                        // Without a declared length the file is complete when the stream ends.
                        if (mTotalLength < 0) {
                            new Handler(Looper.getMainLooper()).post(downloaded);
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast(R.string.download_error));
                        try {
                            dialog.dismiss();
                        } catch (Exception ignore) {
                        }
                    }
                } catch (Exception e) {
                    // 关闭下载对话框，展示错误信息
                    HLog.e(e.getMessage());
                    // A SocketException picks the interrupted message; any other exception shows
                    // the generic download error.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast(e instanceof SocketException ?
                            R.string.download_interrupt : R.string.download_error));
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                    }
                } finally {
                    try {
                        if (randomAccessFile != null) {
                            // Kept even after a failure, so the next download on this instance
                            // resumes from the real write position.
                            mAlreadyDownLength = randomAccessFile.getFilePointer();
                            randomAccessFile.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        // A failure while closing the streams also closes the dialog.
                        try {
                            dialog.dismiss();
                        } catch (Exception ignore) {
                        }
                        HLog.e(e.getMessage());
                    }
                }
            }

        });
    }
}
