/*
 * Robolectric test of a schedule's reminder, from the picker through the alarm to the dialog,
 * against the shared test backend. The reminder option is chosen through SelectLevelActivity, and
 * saving leaves an alarm in the shadow AlarmManager aimed at CalendarRemindReceiver. Firing that
 * alarm leads to a calendar-type DialogActivity, whose confirm button closes it and opens the
 * schedule's detail on the main screen.
 */
package cn.selritor.notepad.calendar;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.calendar.CalendarTest.frag;
import static cn.selritor.notepad.calendar.CalendarTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.DialogActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.SelectLevelActivity;
import cn.selritor.notepad.broadcast.CalendarRemindReceiver;
import cn.selritor.notepad.fragment.CalendarDetailFragment;
import cn.selritor.notepad.fragment.CreateCalendarFragment;

/** A schedule's reminder falls due, DialogActivity shows it and "look" opens the schedule. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Runs once before the class's tests, on the shared server.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void reminderFallsDueAndOpensTheSchedule() {
        MainActivity main = CalendarTest.signIn("13800001601", "提醒老师");
        click(main, R.id.group_calendar);
        click(main, R.id.iv_add_calendar);
        CreateCalendarFragment create = frag(main, CreateCalendarFragment.class);
        text(create, R.id.et_create_calendar_title).setText("值周交接");
        // The reminder option uses the same picker activity as the level, and it is driven the
        // same way as in CalendarTest.create.
        create.requireView().findViewById(R.id.item_remind).performClick();
        Intent pick = next(main);
        SelectLevelActivity remind = start(SelectLevelActivity.class, pick);
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) remind.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.getChildAt(2).performClick();
        // The third row stands for "日程开始时", and the picker returns it under "result".
        assertEquals("日程开始时", shadowOf(remind).getResultIntent().getStringExtra("result"));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(remind).getResultIntent());
        text(create, R.id.tv_save).performClick();
        await(() -> !create.isAdded());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Takes the first alarm whose pending intent targets CalendarRemindReceiver; orElseThrow
        // fails the test when there is none.
        ShadowAlarmManager.ScheduledAlarm check = alarms.getScheduledAlarms().stream().filter(a -> a.operation != null
                && CalendarRemindReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElseThrow();
        // The alarm must repeat at most once a minute.
        assertTrue(check.interval <= 60_000);
        alarms.fireAlarm(check);
        Intent[] shown = new Intent[1];
        // Each poll takes the next started activity, so any other starts are skipped until a
        // calendar-type DialogActivity shows up.
        await(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && shown[0].getComponent() != null && DialogActivity.class.getName().equals(shown[0].getComponent().getClassName())
                && shown[0].getIntExtra("type", 0) == DialogActivity.TYPE_CALENDAR);
        DialogActivity dialog = start(DialogActivity.class, shown[0]);
        assertEquals("值周交接", ((TextView) TestApp.find(dialog, R.id.title)).getText().toString());
        // Confirming finishes the dialog and opens the schedule's detail in main.
        click(dialog, R.id.sure);
        assertTrue(dialog.isFinishing());
        CalendarDetailFragment detail = frag(main, CalendarDetailFragment.class);
        await(() -> "值周交接".contentEquals(text(detail, R.id.tv_calendar_detail_title).getText()));
    }
}
