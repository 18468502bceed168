/*
 * Robolectric tests drive the calendar screens against the shared test backend, with several users
 * signing in turn on one application. signIn switches the current user, create fills and saves the
 * create screen, openToday taps today in the drawn month, and openDetail opens the day's first
 * schedule. frag and search find whichever fragment is on top in the main screen's nested fragment
 * managers. A two-user test signs in the guest first to read its id, then the owner creates the
 * schedule, then the guest signs in again, so the later helpers act on whoever signed in last.
 */
package cn.selritor.notepad.calendar;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;

import cn.selritor.notepad.contact.Steps;
import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.SelectLevelActivity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.fragment.BaseFragment;
import cn.selritor.notepad.fragment.CalendarDetailFragment;
import cn.selritor.notepad.fragment.CalendarFragment;
import cn.selritor.notepad.fragment.CreateCalendarFragment;
import cn.selritor.notepad.fragment.ScheduleListFragment;
import cn.selritor.notepad.fragment.SelectContactFragment;
import cn.selritor.notepad.widget.ItemSetting;
import cn.selritor.notepad.widget.broadcast.LocalBroadcastUtil;
import cn.selritor.notepad.widget.calendar.MonthView;
import io.rong.imlib.model.Conversation;

/** The month calendar and a day's list, creating and editing a schedule, opening one as its owner or a participant. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Runs once before this class's tests; only the call on the shared server matters, and its
     * return value is dropped.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /** Signs in after dropping the screens earlier users' sessions started, so the login's next screen is read. */
    public static MainActivity signIn(String phone, String name) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // A phone with no code recorded on the server takes the first sign-in path, which uses the
        // name; a returning phone goes through Steps.signInAgain, and the name is ignored.
        if (TestBackend.SERVER.lastCode(phone) == null) return TestApp.signIn(phone, name);
        return Steps.signInAgain(phone);
    }

    /** The shown fragment of this type in any of the main screen's stacks. */
    public static <T extends Fragment> T frag(MainActivity main, Class<T> type) {
        // A one-element array lets the lambda store what it found, since a lambda can only capture
        // effectively final locals.
        Fragment[] found = new Fragment[1];
        // await repeats the search until it succeeds, because fragment transactions may not have
        // settled when the caller arrives.
        await(() -> (found[0] = search(main.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    /**
     * Depth-first search, newest fragment first at each level, recursing into child managers; it
     * returns the first fragment of the type that is added, not being removed and has a view, or
     * null when none matches.
     */
    static Fragment search(FragmentManager manager, Class<?> type) {
        // The fragments are copied before reversing so the manager's own list is left in its
        // order; reversing puts the top of a stack ahead of what lies under it.
        java.util.List<Fragment> all = new ArrayList<>(manager.getFragments());
        java.util.Collections.reverse(all);
        for (Fragment f : all) {
            // isRemoving excludes a fragment that is still being popped and keeps its view for a
            // while, so an await after finish does not find the closing one again.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) return f;
            // A fragment that does not match still has its children searched.
            Fragment inner = search(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Throws if the fragment has no view yet, or if the view with this id is not a TextView.
     */
    public static TextView text(Fragment f, int id) {
        return (TextView) f.requireView().findViewById(id);
    }

    /** "+" on the calendar tab: title, urgency through its picker, participants, save. */
    static void create(MainActivity main, String title, String... with) {
        click(main, R.id.group_calendar);
        click(main, R.id.iv_add_calendar);
        CreateCalendarFragment create = frag(main, CreateCalendarFragment.class);
        text(create, R.id.et_create_calendar_title).setText(title);
        // item_level starts SelectLevelActivity for a result; the test starts that activity itself
        // from the captured intent and hands its result back to main.
        create.requireView().findViewById(R.id.item_level).performClick();
        android.content.Intent pick = next(main);
        SelectLevelActivity level = start(SelectLevelActivity.class, pick);
        // The picker's list is taken as the first child of the first child of the content view, so
        // this breaks if that layout gains another wrapper.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) level.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The third row; createThenEditSchedule's check shows that it yields the level "紧急不重要".
        list.getChildAt(2).performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(level).getResultIntent());
        if (with.length > 0) {
            text(create, R.id.tv_joiner).performClick();
            SelectContactFragment picker = frag(main, SelectContactFragment.class);
            await(() -> text(picker, R.id.tv_select_contact_count).length() > 0); // its list has come, as the user sees it before picking
            // Each participant id becomes a private conversation whose target id is that user's
            // id.
            ArrayList<Conversation> select = new ArrayList<>();
            for (String id : with) {
                Conversation c = new Conversation();
                c.setTargetId(id);
                c.setConversationType(Conversation.ConversationType.PRIVATE);
                select.add(c);
            }
            // The chosen conversations go to the picker under "select", with a key built from its
            // class name and 13, and then the picker is closed.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("select", select);
            ((BaseFragment<?, ?>) picker).passParameter(SelectContactFragment.class.getName() + 13, bundle);
            ((BaseFragment<?, ?>) picker).finish();
        }
        text(create, R.id.tv_save).performClick();
        // Saving closes the create screen, so its removal marks the save as done.
        await(() -> !create.isAdded());
    }

    /** Draws the month and taps today's cell, then the strip under it as MonthView takes it (each finger lifted: one held down is a long press), until the day's list opens and stays. */
    static ScheduleListFragment openToday(MainActivity main) {
        MonthView month = findMonth(frag(main, CalendarFragment.class).requireView());
        LocalDate today = LocalDate.now();
        // Cells are counted from a Sunday column: the day-of-week value (Monday 1 to Sunday 7) mod
        // 7 puts Sunday at 0. For example, if the 1st is a Wednesday (3) and today is the 10th,
        // then index = 3 + 9 = 12, which is row 1, column 5.
        int index = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + today.getDayOfMonth() - 1;
        await(() -> {
            if (search(main.getSupportFragmentManager(), ScheduleListFragment.class) != null) return true;
            // A 700 by 600 frame gives seven columns 100 px wide; the taps below also take rows as
            // 100 px high.
            month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            month.layout(0, 0, 700, 600);
            month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
            long now = SystemClock.uptimeMillis();
            // x is the centre of the column and y the top of the row; with index 12 this gives x =
            // 550 and y = 100, so the day tap lands at y 120 and the strip tap at y 190.
            int x = index % 7 * 100 + 50, y = index / 7 * 100;
            month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y + 20, 0)); // the day
            month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y + 20, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 100, MotionEvent.ACTION_DOWN, x, y + 90, 0)); // its strip
            // Runs the main-looper tasks already due, without moving its clock, while the strip's
            // finger is down.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            month.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 150, MotionEvent.ACTION_UP, x, y + 90, 0));
            // Returning false makes await draw and tap again; the next round first checks whether
            // the list has opened.
            return false;
        });
        return frag(main, ScheduleListFragment.class);
    }

    /** The text of the latest toast, shown plain or in the app's own toast view. */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast was shown; a toast with its own view yields the first
        // TextView text in that view.
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(t.getView());
    }

    /**
     * Depth-first, in child order; returns null when no TextView is found.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = firstText(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /**
     * Depth-first, returning the first MonthView found, or null.
     */
    static MonthView findMonth(View v) {
        if (v instanceof MonthView) return (MonthView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MonthView m = findMonth(((ViewGroup) v).getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }

    private static View inList(MainActivity main, int id) {
        return frag(main, ScheduleListFragment.class).requireView().findViewById(id);
    }

    /**
     * Counts the adapter's data rather than the laid-out child views, so rows scrolled out of
     * sight are counted too.
     */
    private static int rows(MainActivity main) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) inList(main, R.id.recyclerView)).getAdapter()).getData().size();
    }

    /**
     * Only the list's first row is checked and opened, so the schedule being sought must be the
     * first of today's schedules.
     */
    private static CalendarDetailFragment openDetail(MainActivity main, String title) {
        openToday(main);
        await(() -> frag(main, ScheduleListFragment.class).requireView().findViewById(R.id.cl_item_content) != null);
        ScheduleListFragment list = frag(main, ScheduleListFragment.class);
        assertEquals(title, text(list, R.id.tv_item_name).getText().toString());
        list.requireView().findViewById(R.id.cl_item_content).performClick();
        CalendarDetailFragment detail = frag(main, CalendarDetailFragment.class);
        // The detail view loads after it opens, so its title is awaited rather than read at once.
        await(() -> title.contentEquals(text(detail, R.id.tv_calendar_detail_title).getText()));
        return detail;
    }

    @Test
    public void createThenEditSchedule() {
        MainActivity main = signIn("13800000601", "日程老师");
        create(main, "教研会");
        CalendarDetailFragment detail = openDetail(main, "教研会");
        // This is the level picked from the third row in create.
        assertEquals("紧急不重要", text(detail, R.id.tv_calendar_detail_level).getText().toString());
        // The owner sees "删除日程" here, while a participant sees "拒绝" (see
        // participantRejectsAndSharesOwnerDeletes).
        assertEquals("删除日程", text(detail, R.id.tv_delete_calendar).getText().toString());

        // iv_icon_scan reopens the create screen, filled with this schedule.
        detail.requireView().findViewById(R.id.iv_icon_scan).performClick();
        await(() -> "教研会".contentEquals(text(frag(main, CreateCalendarFragment.class), R.id.et_create_calendar_title).getText()));
        CreateCalendarFragment edit = frag(main, CreateCalendarFragment.class);
        text(edit, R.id.et_create_calendar_title).setText("教研会（改）");
        allDay(edit).performClick();
        text(edit, R.id.tv_save).performClick();
        await(() -> !edit.isAdded());
        // The open detail takes up the new title once the edit is saved.
        await(() -> "教研会（改）".contentEquals(text(detail, R.id.tv_calendar_detail_title).getText()));

        // Edited again, it is still all-day: the switch is on and the start has no minutes.
        detail.requireView().findViewById(R.id.iv_icon_scan).performClick();
        await(() -> "教研会（改）".contentEquals(text(frag(main, CreateCalendarFragment.class), R.id.et_create_calendar_title).getText()));
        CreateCalendarFragment again = frag(main, CreateCalendarFragment.class);
        assertTrue(allDay(again).isChecked());
        // The start tip must be exactly today's ISO date, with no time part.
        assertEquals(LocalDate.now().toString(), ((ItemSetting) again.requireView().findViewById(R.id.item_start)).getTip2());
    }

    /**
     * The switch inside the all-day setting row.
     */
    private static CompoundButton allDay(CreateCalendarFragment create) {
        return create.requireView().findViewById(R.id.item_all_day).findViewById(R.id.switch_item_setting_with_switch);
    }

    @Test
    public void titleIsRequired() {
        MainActivity main = signIn("13800000602", "空标题");
        click(main, R.id.group_calendar);
        click(main, R.id.iv_add_calendar);
        CreateCalendarFragment create = frag(main, CreateCalendarFragment.class);
        assertEquals(View.VISIBLE, text(create, R.id.tv_save).getVisibility());
        // The title is left empty, so saving must show the toast and leave the same create
        // fragment on top.
        text(create, R.id.tv_save).performClick();
        assertEquals("请输入标题", toast());
        assertEquals(create, frag(main, CreateCalendarFragment.class));
    }

    @Test
    public void participantSeesTheDayAndRefreshesOnCommand() {
        signIn("13800000603", "参与者");
        // Signing the guest in first gives its user id, which the owner then invites.
        String guest = UserManager.getUserId();
        create(signIn("13800000604", "发起人"), "家长会", guest);
        MainActivity main = signIn("13800000603", "参与者");
        openDetail(main, "家长会");

        // Pops back to the stack's root and waits until no day list is shown.
        main.popToRoot(1);
        await(() -> search(main.getSupportFragmentManager(), ScheduleListFragment.class) == null);
        com.haibin.calendarview.CalendarView view = frag(main, CalendarFragment.class).requireView().findViewById(R.id.calendarView);
        // The month's scheme marks are emptied before the calendar-message broadcast, and the
        // second openDetail must still find the schedule after that refresh.
        view.setSchemeDate(new HashMap<>());
        LocalBroadcastUtil.sendBroadcast(EventBean.CODE_CALENDAR_MESSAGE);
        openDetail(main, "家长会");
    }

    @Test
    public void participantRejectsAndSharesOwnerDeletes() {
        signIn("13800000605", "参与者二");
        String guest = UserManager.getUserId();
        MainActivity first = signIn("13800000606", "发起人二");
        String ownerId = UserManager.getUserId();
        create(first, "运动会", guest);
        MainActivity main = signIn("13800000605", "参与者二");
        CalendarDetailFragment detail = openDetail(main, "运动会");
        // As a participant the button reads "拒绝"; tapping it rejects, and its text changes to
        // "已拒绝".
        assertEquals("拒绝", text(detail, R.id.tv_delete_calendar).getText().toString());
        text(detail, R.id.tv_delete_calendar).performClick();
        await(() -> "已拒绝".contentEquals(text(detail, R.id.tv_delete_calendar).getText()));

        // Sharing starts LastContactActivity, and its result is faked as a "select" list holding a
        // private chat with the owner.
        detail.requireView().findViewById(R.id.iv_icon_shared).performClick();
        android.content.Intent pick = next(main);
        assertEquals(LastContactActivity.class.getName(), pick.getComponent().getClassName());
        Conversation chat = new Conversation();
        chat.setTargetId(ownerId);
        chat.setConversationType(Conversation.ConversationType.PRIVATE);
        ArrayList<Conversation> select = new ArrayList<>(java.util.List.of(chat));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("select", select));
        // After the send, the detail closes and a "发送成功" toast appears.
        await(() -> !detail.isAdded());
        assertEquals("发送成功", toast());

        MainActivity owner = signIn("13800000606", "发起人二");
        CalendarDetailFragment own = openDetail(owner, "运动会");
        // The owner's delete closes the detail and empties the day's list.
        text(own, R.id.tv_delete_calendar).performClick();
        await(() -> !own.isAdded());
        await(() -> rows(owner) == 0);
    }

    @Test
    public void participantsDeleteCountsAsRefusal() {
        signIn("13800000607", "参与者三");
        String guest = UserManager.getUserId();
        create(signIn("13800000608", "发起人三"), "春游", guest);
        MainActivity main = signIn("13800000607", "参与者三");
        openToday(main);
        await(() -> inList(main, R.id.tv_item_delete) != null);
        // The participant deletes from the list row itself, not from the detail.
        inList(main, R.id.tv_item_delete).performClick();
        await(() -> rows(main) == 0);

        MainActivity owner = signIn("13800000608", "发起人三");
        CalendarDetailFragment own = openDetail(owner, "春游");
        // The schedule is still there for the owner, whose button still offers deletion.
        assertEquals("删除日程", text(own, R.id.tv_delete_calendar).getText().toString());
    }
}
