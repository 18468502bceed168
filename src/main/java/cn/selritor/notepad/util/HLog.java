package cn.selritor.notepad.util;

import android.util.Log;

public class HLog {
    private static final String TAG = "HLog";
    private static final int MAX_LENGTH = 3000;

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logcat cuts long lines, so the text is printed in pieces of MAX_LENGTH characters.
     */
    public static void maxPrint(String tag, String msg) {
        if (msg == null) {
            Log.e(tag, "null");
            return;
        }
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.e(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
    }
}
