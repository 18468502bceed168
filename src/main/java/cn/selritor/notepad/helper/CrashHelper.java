/*
 * Once init is called, installs itself as the process-wide default uncaught exception handler. It
 * keeps the handler it replaced, so crashes still reach that handler after being logged.
 */
package cn.selritor.notepad.helper;

import android.content.Context;
import android.util.Log;

import cn.selritor.notepad.util.HLog;

/**
 * Logs an uncaught exception, then hands it on to the handler that was installed before.
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public void init(Context context) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging is guarded so that a failure while formatting or writing the log cannot stop the
        // previous handler from running.
        try {
            HLog.e("crash in " + thread.getName() + ": " + Log.getStackTraceString(ex));
        } catch (Throwable ignore) {
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
