/*
 * Every toast request goes through runOnMain. It runs the toast at once when the caller is already
 * on the main thread, and otherwise posts it to a Handler bound to the main looper.
 */
package cn.selritor.notepad.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.selritor.notepad.widget.pop.SuperToast;

/**
 * Shows the app's custom toast (SuperToast) on the main thread, from any thread.
 */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        // Null or empty text shows nothing; the resource-id overloads make no such check.
        if (TextUtils.isEmpty(msg)) return;
        runOnMain(() -> SuperToast.custom(msg).show());
    }

    public static void showToast(int resId) {
        runOnMain(() -> SuperToast.custom(resId).show());
    }

    public static void showLongToast(int resId) {
        runOnMain(() -> SuperToast.customDurationLong(resId).show());
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
