package cn.selritor.notepad.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps weak references to resumed activities, most recent last. Finished or collected entries
 * are dropped, so currentActivity() is the last resumed activity that is still alive.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        clean(activity);
        stack.add(new WeakReference<>(activity));
    }

    public synchronized Activity currentActivity() {
        clean(null);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void clean(Activity remove) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == remove || a.isFinishing() || a.isDestroyed()) {
                stack.remove(i);
            }
        }
    }
}
