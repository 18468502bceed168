/*
 * Covers what a student does with a written page after writing it: handing it in to a team through
 * the publish screen, sharing it to a chat, and bookmarking it. Each test first writes on book 100
 * through write, which wraps DrawTest.writeNewBook and records the writing activity in writer. The
 * last field holds the activity that close signs out, so tests that switch users update it as they
 * go. today and find are the helpers that reach the teacher's calendar view of the day's
 * submissions.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.calendar.CalendarTest;
import cn.selritor.notepad.contact.Steps;
import cn.selritor.notepad.widget.calendar.MonthView;
import server.Seed;

/** A written page bookmarked, handed in to the teacher through the publish screen, shared to a chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HandInTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Before
    public void im() {
        MyApplication.getInstance().initRongSdk();
    }

    /**
     * writer is set by each call to write; last is whatever activity is signed in when the test
     * ends.
     */
    private static MainActivity writer, last;

    @After
    public void close() {
        if (last != null && !last.isDestroyed()) ChatTest.signOut(last);
    }

    /**
     * Always uses book 100 and waits for the first stroke's 4 dots before handing the fragment
     * back.
     */
    private static DrawFragment write(String phone, int page) {
        DrawFragment draw = DrawTest.writeNewBook(phone, 100, page);
        DrawTest.awaitServerDots(draw, "100." + page, 4);
        writer = (MainActivity) draw.requireActivity();
        return draw;
    }

    /**
     * Depth-first search that returns the first view of the type, v itself included, or null when
     * the tree holds none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T f = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps today's cell on the calendar's month view, as the teacher opens the day's submissions. */
    private static CommentFragment today(MainActivity main) {
        main.findViewById(R.id.group_calendar).performClick();
        MonthView month = find(CalendarTest.frag(main, CalendarFragment.class).requireView(), MonthView.class);
        LocalDate day = LocalDate.now();
        // Cell index in a seven-column grid whose weeks start on Sunday: getDayOfWeek gives 1 to 7
        // for Monday to Sunday, and % 7 turns Sunday into 0. A month that starts on a Wednesday
        // gives 3, so day 10 lands at 3 + 9 = 12.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // With 100-pixel cells, index 12 is row 1, column 5, so the tap lands at (550, 120).
        float x = index % 7 * 100 + 50, y = index / 7 * 100 + 20;
        // Each poll measures, lays out and draws the view at 700 × 600, then taps the cell,
        // repeating until the comment list fragment has opened.
        await(() -> {
            if (ShelfTest.fragment(main.getSupportFragmentManager(), CommentFragment.class) != null) return true;
            month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            month.layout(0, 0, 700, 600);
            month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
            long now = SystemClock.uptimeMillis();
            month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            return false;
        });
        return CalendarTest.frag(main, CommentFragment.class);
    }

    @Test
    public void pageHandedInToTheTeamReachesTheTeachersDay() {
        Seed.user("13800001101", "吴老师", 1);
        Seed.user("13800001102", "郑同学", 2);
        Seed.team("吴老师的班级", "13800001101", "13800001102");
        DrawFragment draw = write("13800001102", 5);
        MainActivity main = last = writer;
        // The publish screen lists the student's teams; picking the only one and confirming closes
        // the screen.
        draw.requireView().findViewById(R.id.iv_draw_bottom_menu_publish).performClick();
        CommitPublishFragment publish = CalendarTest.frag(main, CommitPublishFragment.class);
        RecyclerView teams = publish.requireView().findViewById(R.id.rv_commit_publish);
        await(() -> teams.findViewById(R.id.cl_item_member) != null);
        assertEquals("吴老师的班级", ((android.widget.TextView) teams.findViewById(R.id.tv_item_member_name)).getText().toString());
        teams.findViewById(R.id.cl_item_member).performClick();
        publish.requireView().findViewById(R.id.tv_commit_publish_sure).performClick();
        await(() -> !publish.isAdded());

        // Same one-slot array pattern, so the signed-in teacher's activity can be read back and
        // handed to close through last.
        MainActivity[] teacher = {main};
        ChatTest.signIn(main, "13800001101", "吴老师", teacher);
        last = teacher[0];
        CommentFragment list = today(teacher[0]);
        await(() -> list.requireView().findViewById(R.id.cl_item_comment) != null);
        assertEquals("郑同学", CalendarTest.text(list, R.id.tv_item_comment_name).getText().toString());
    }

    @Test
    public void pageSharedToAChatReachesTheOtherUser() {
        MainActivity[] main = new MainActivity[1];
        // The value returned for the first user is what openChat uses later to open the chat with
        // that user.
        String a = ChatTest.signIn(null, "13800001103", "冯同学", main);
        ChatTest.signIn(main[0], "13800001104", "陈同学", main);
        ChatTest.openChat(main[0], a);
        ChatTest.say(main[0], "借我看看笔记");
        ChatTest.shown(main[0], "借我看看笔记");
        ChatTest.signOut(main[0]);

        // The loop drains activities already started for result, so the next one seen comes from
        // the share button.
        DrawFragment draw = write("13800001103", 6);
        while (shadowOf(writer).getNextStartedActivityForResult() != null) ;
        draw.requireView().findViewById(R.id.iv_draw_bottom_menu_shared).performClick();
        await(() -> shadowOf(writer).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(writer).getNextStartedActivityForResult();
        // The share button starts the contact picker with request code 11.
        assertEquals(11, pick.requestCode);
        LastContactActivity chats = TestApp.start(LastContactActivity.class, pick.intent);
        RecyclerView rows = chats.findViewById(R.id.rv_select_contact);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> rows.findViewById(R.id.cl_item_member) != null);
        rows.findViewById(R.id.cl_item_member).performClick();
        TestApp.click(chats, R.id.tv_last_contact_sure);
        // Hands the picker's result back to the writing activity, as Android would when the picker
        // closes.
        shadowOf(writer).receiveResult(pick.intent, shadowOf(chats).getResultCode(), shadowOf(chats).getResultIntent());

        // The other user signs in and opens the same chat, which must now show the shared page's
        // owner line.
        ChatTest.signIn(writer, "13800001104", "陈同学", main);
        ChatTest.openChat(main[0], a);
        last = main[0];
        ChatTest.shown(main[0], "所有者：冯同学");
    }

    @Test
    public void bookmarkedPageIsListedInTheBookmarks() throws InterruptedException {
        DrawFragment draw = write("13800001105", 7);
        last = writer;
        View mark = draw.requireView().findViewById(R.id.layout_bottom_menu_draw).findViewById(R.id.iv_draw_mark);
        mark.performClick();
        await(mark::isSelected);
        Thread.sleep(600); // a second tap within 500 ms is dropped
        // A long press, not a tap, opens the list of bookmarked pages.
        mark.performLongClick();
        RecyclerView marks = (RecyclerView) TestApp.find(writer, R.id.rv_mark);
        await(() -> marks.findViewById(R.id.tv_item_mark_page) != null);
        assertEquals(1, marks.getAdapter().getItemCount());
        assertEquals("第7页", ((android.widget.TextView) marks.findViewById(R.id.tv_item_mark_page)).getText().toString());
    }

    @Test
    public void holdingTheMarkKeepsTheBookmark() throws InterruptedException {
        DrawFragment draw = write("13800001106", 8);
        last = writer;
        View mark = draw.requireView().findViewById(R.id.iv_draw_mark);
        mark.performClick();
        await(mark::isSelected);
        Thread.sleep(600); // a second tap within 500 ms is dropped
        long t = SystemClock.uptimeMillis();
        // A held touch: down, one second of main-looper time, then up at the same point.
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        RecyclerView marks = (RecyclerView) TestApp.find(writer, R.id.rv_mark);
        await(() -> marks.findViewById(R.id.tv_item_mark_page) != null);
        // After two more seconds the mark must still be selected, so holding it does not clear the
        // bookmark.
        Steps.idleFor(2000);
        assertTrue(mark.isSelected());
    }
}
