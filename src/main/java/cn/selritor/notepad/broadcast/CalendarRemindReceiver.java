/*
 * Polls the server once a minute for schedules whose reminder has fallen due. start arms a
 * repeating wake-up alarm that broadcasts to this receiver. onReceive skips the request when there
 * is no user id, and otherwise starts DialogActivity once for each schedule the server returns, so
 * three due schedules give three launches.
 */
package cn.selritor.notepad.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.selritor.notepad.activity.DialogActivity;
import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.bean.ExpireCalendarBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * Once a minute asks which schedules' reminders have fallen due and shows each in DialogActivity.
 */
public class CalendarRemindReceiver extends BroadcastReceiver {
    private static final long MINUTE = 60 * 1000L;

    /** Starts the minute check; a later call replaces the earlier alarm. */
    public static void start(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same explicit intent give the same PendingIntent on every call,
        // which is how a new call replaces the earlier alarm.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0,
                new Intent(context, CalendarRemindReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP wakes the device, and the first broadcast comes one minute from now. The
        // system may shift repeating alarms, so the spacing is not exact.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + MINUTE, MINUTE, operation);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(UserManager.getUserId())) return;
        // The reply arrives after onReceive has returned, so the application context is kept for
        // starting the activities.
        Context app = context.getApplicationContext();
        new RequestParams()
                .setUrl(GlobalUrl.API_EXPIRE_CALENDAR)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("", "")
                .setOnResponseClass(ExpireCalendarBean.class)
                .setOnResponse(new IResponseView<ExpireCalendarBean>() {
                    @Override
                    public void onSuccess(ExpireCalendarBean bean) {
                        for (CalendarServerBean.ScheduleListBean schedule : bean.getData()) {
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // non-activity context.
                            app.startActivity(new Intent(app, DialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("type", DialogActivity.TYPE_CALENDAR).putExtra("data", schedule));
                        }
                    }
                })
                .request();
    }
}
