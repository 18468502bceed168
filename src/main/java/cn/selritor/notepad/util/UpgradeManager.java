/*
 * Each downloadApk starts one asynchronous OkHttp call and streams the body into a .tmp file
 * beside the target. Only after the whole body is written is that file renamed to the final name
 * and its path passed to Utils.installApk. Progress and failure reach the listener on OkHttp's
 * background callback thread, so the listener must be set before downloading. cancelDownload
 * cancels the stored call, and a cancelled call reports no error.
 */
package cn.selritor.notepad.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new APK to the app's external Downloads folder as RZ_note_{version}.apk, the path
 * UpgradeActivity checks, reporting "n%" progress, then opens the installer.
 */
public class UpgradeManager {
    private final Context context;
    private OnUpdateListener listener;
    /**
     * Holds only the latest call; a second downloadApk replaces it, so cancelDownload then reaches
     * only the newer download.
     */
    private Call call;

    public UpgradeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public UpgradeManager setUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void downloadApk(String url, String versionName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to internal storage when getExternalFilesDir returns null, for example when
        // external storage is unavailable.
        if (dir == null) dir = context.getFilesDir();
        File apk = new File(dir, "RZ_note_" + versionName + ".apk");
        // Writing under a separate .tmp name means a partial download never sits at the APK path.
        File tmp = new File(dir, apk.getName() + ".tmp");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HLog.e("UpgradeManager: " + e.getMessage());
                // isCanceled separates a user cancel from a real failure, so cancelling stays
                // silent.
                if (!call.isCanceled() && listener != null) listener.error();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx response or a missing body goes to the same catch as an I/O error.
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // Capped at 99 so that 100% is sent only after the rename; e.g. 512 of
                            // 1024 bytes gives 49. With an unknown length (-1) it stays 0.
                            int percent = total > 0 ? (int) (done * 99 / total) : 0;
                            // Only a changed value is reported, so the listener gets at most one
                            // call per percentage.
                            if (percent != last && listener != null) listener.update(percent + "%");
                            last = percent;
                        }
                    }
                    if (!tmp.renameTo(apk)) throw new IOException("rename failed");
                    if (listener != null) listener.update("100%");
                    Utils.installApk(context, apk.getPath());
                } catch (Exception e) {
                    HLog.e("UpgradeManager: " + e.getMessage());
                    // Deletes the partial file on any failure, cancel included.
                    tmp.delete();
                    if (!call.isCanceled() && listener != null) listener.error();
                }
            }
        });
    }

    public void cancelDownload() {
        if (call != null) call.cancel();
    }

    public interface OnUpdateListener {
        void update(String progress);

        void error();
    }
}
