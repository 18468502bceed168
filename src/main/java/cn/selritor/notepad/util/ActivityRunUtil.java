/*
 * Process-level helpers: one checks whether any process of this app is shown in the foreground,
 * and the other ends the current process.
 */
package cn.selritor.notepad.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ActivityRunUtil {

    /**
     * True when a process of this app is shown to the user.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // startsWith also matches the app's extra processes, whose names begin with the
            // package name, such as "package:suffix".
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void killApp() {
        // killProcess ends the process; System.exit follows as a second way to stop if control
        // ever returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
