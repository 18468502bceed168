/*
 * Supplies an IntentService base for the app's services. On API 26 and above, its onCreate
 * registers a silent notification channel named after the package and moves the service to the
 * foreground with an empty notification. Subclasses put their own work in onHandleIntent or
 * onStartCommand.
 */
package cn.selritor.notepad.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class BaseIntentService extends IntentService {
    public BaseIntentService(String name) {
        super(name);
    }

    public BaseIntentService() {
        super("default constructor");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 26 no channel or notification is created, and the service is not moved to the
        // foreground.
        if (Build.VERSION.SDK_INT >= 26) {
            final String CHANNEL_ID = getPackageName();
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    getPackageName(),
                    NotificationManager.IMPORTANCE_NONE
            );
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .build();
            // Notification id 1 is used by every subclass, because each one runs this same
            // onCreate.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

}
