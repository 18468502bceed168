/*
 * Wraps one LocalBroadcastManager held in a static field. init creates it and registers an
 * app-lifetime receiver for the offline-data action; registerReceiver also creates it on demand.
 * Sending or unregistering before either call does nothing.
 */
package cn.selritor.notepad.widget.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.selritor.notepad.activity.PenOfflineActivity;
import cn.selritor.notepad.bean.EventBean;

/**
 * In-process broadcasts. A receiver registered for a LifecycleOwner is unregistered when the
 * owner is destroyed.
 */
public class LocalBroadcastUtil {
    private static LocalBroadcastManager manager;

    /** The app-wide receiver: a pen reporting offline strokes opens PenOfflineActivity. */
    public static void init(Context context) {
        // Only the application context is kept, so the receiver holds no activity;
        // FLAG_ACTIVITY_NEW_TASK is required because an activity is started from a non-activity
        // context.
        Context app = context.getApplicationContext();
        manager = LocalBroadcastManager.getInstance(app);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                app.startActivity(new Intent(app, PenOfflineActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter(EventBean.CODE_RECEIVE_OFFLINE_DATA));
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Intent intent) {
        if (manager != null) manager.sendBroadcast(intent);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String... actions) {
        if (manager == null) manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        // All given actions go into one filter, so the receiver is registered once for all of
        // them.
        for (String action : actions) {
            filter.addAction(action);
        }
        manager.registerReceiver(receiver, filter);
        // Only a LifecycleOwner context, such as a ComponentActivity, gets automatic removal on
        // destroy; for any other context the caller must call unregisterReceiver itself.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) unregisterReceiver(receiver);
            });
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (manager != null) manager.unregisterReceiver(receiver);
    }
}
