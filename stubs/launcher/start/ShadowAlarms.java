// The start's alarm service (part of the start, no part of the app): Robolectric keeps the alarms that each context's
// AlarmManager sets apart; as on a device, they are one service here: setting an alarm replaces its PendingIntent's
// alarm from any context, and the launcher delivers each one that falls due (Launcher.alarms).
package start;

import android.app.AlarmManager;
import android.app.PendingIntent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AlarmManager.class)
public class ShadowAlarms extends ShadowAlarmManager {
    static final List<ShadowAlarms> ALL = new CopyOnWriteArrayList<>();

    public ShadowAlarms() {
        ALL.add(this);
    }

    @Implementation
    @Override
    protected void cancel(PendingIntent operation) {
        for (ShadowAlarms a : ALL) a.cancelHere(operation);
    }

    private void cancelHere(PendingIntent operation) {
        super.cancel(operation);
    }
}
