/*
 * Robolectric tests that drive the app's screens against the shared test backend, after seeding
 * users, a team and a handed-in task through Seed and TaskSeed. The first test signs in a teacher,
 * opens today's submissions by sending synthetic touches to the month view, filters them through
 * the status popup, collects the page and then deletes it from the favourites screen. The second
 * posts the same event a push would, opening a feed item, and likes then unlikes it, checking the
 * popup text each time. The helpers find and popup walk view trees for a type and optional text;
 * tapToday and pick bundle the calendar and filter steps.
 */
package cn.selritor.notepad.calendar;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.calendar.CalendarTest.frag;
import static cn.selritor.notepad.calendar.CalendarTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.CollectActivity;
import cn.selritor.notepad.activity.CollectPictureDetailActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.fragment.CalendarFragment;
import cn.selritor.notepad.fragment.CommentDetailFragment;
import cn.selritor.notepad.fragment.CommentFragment;
import cn.selritor.notepad.fragment.WindowDetailFragment;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.widget.LayoutWindowDetail;
import cn.selritor.notepad.widget.pop.CommentStatusPop;
import cn.selritor.notepad.widget.calendar.MonthView;
import org.greenrobot.eventbus.EventBus;
import server.Seed;
import server.TaskSeed;

/** A teacher reviews a page handed in today and collects it (favourites: list, open, delete); a feed item opened from a push. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Runs once before the tests; reading SERVER's port brings TestBackend's shared server into
     * use before any Seed call.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /** Taps today's cell on the month view, as a teacher opens the day's submissions. */
    private static CommentFragment tapToday(MainActivity main) {
        // The month view is looked up inside the calendar fragment, which is shown after the
        // calendar tab has been clicked.
        MonthView month = CalendarTest.findMonth(frag(main, CalendarFragment.class).requireView());
        LocalDate today = LocalDate.now();
        // Index of today's cell in a grid whose first column is Sunday: getValue gives Monday 1 to
        // Sunday 7, and % 7 turns Sunday into 0. For a month starting on a Wednesday (3) and today
        // the 10th, index = 3 + 10 - 1 = 12.
        int index = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + today.getDayOfMonth() - 1;
        // Each round first checks whether the comment list has opened, so no second tap follows a
        // successful one; otherwise it measures, lays out and draws the view in a 700 by 600 box,
        // which gives it cell geometry, then taps.
        await(() -> {
            if (CalendarTest.search(main.getSupportFragmentManager(), CommentFragment.class) != null) return true;
            month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            month.layout(0, 0, 700, 600);
            month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
            long now = SystemClock.uptimeMillis();
            // Cells are taken as 100 px wide, with integer division for the row. For index 12: x =
            // 5 * 100 + 50 = 550, the middle of column 5, and y = 1 * 100 + 20 = 120, near the top
            // of row 1.
            float x = index % 7 * 100 + 50, y = index / 7 * 100 + 20;
            month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // The up event at the same point 50 ms after the down makes the pair read as a tap.
            month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            return false;
        });
        return frag(main, CommentFragment.class);
    }

    /** The status filter: opens CommentStatusPop and picks one status. */
    private static void pick(MainActivity main, CommentFragment list, String status) {
        // Clicking the status bar of the list opens the popup; its entries are then searched from
        // the activity's decor view.
        list.requireView().findViewById(R.id.ll_comment_status).performClick();
        View root = main.getWindow().getDecorView();
        await(() -> find(root, CommentStatusPop.class, null) != null);
        // Within the popup, the first TextView whose text equals status is clicked.
        find(find(root, CommentStatusPop.class, null), android.widget.TextView.class, status).performClick();
    }

    @Test
    public void teacherOpensTodaysSubmissionAndCollectsIt_favourites() {
        // One teacher and one student share a team and the student hands in a task, so today's
        // list holds exactly that student's entry.
        Seed.user("13800000611", "钱老师", 1);
        Seed.user("13800000612", "孙同学", 2);
        long team = Seed.team("钱老师的班级", "13800000611", "13800000612");
        TaskSeed.handIn("13800000612", team);
        MainActivity main = CalendarTest.signIn("13800000611", "钱老师");
        click(main, R.id.group_calendar);
        CommentFragment list = tapToday(main);
        await(() -> list.requireView().findViewById(R.id.cl_item_comment) != null);
        assertEquals("孙同学", text(list, R.id.tv_item_comment_name).getText().toString());
        // For this fresh hand-in, the reviewed filter empties the list and the all filter brings
        // the row back, so both filter paths are exercised.
        pick(main, list, "已点评");
        await(() -> list.requireView().findViewById(R.id.cl_item_comment) == null);
        pick(main, list, "全部");
        await(() -> list.requireView().findViewById(R.id.cl_item_comment) != null);

        list.requireView().findViewById(R.id.cl_item_comment).performClick();
        CommentDetailFragment detail = frag(main, CommentDetailFragment.class);
        View collect = detail.requireView().findViewById(R.id.iv_comment_detail_collect);
        // Advances the main looper 500 ms so that delayed posts of the detail screen run before
        // the label is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> "同学".contentEquals(text(detail, R.id.tv_item_comment_name_on_portrait).getText()));
        collect.performClick();
        // The collect icon turns selected once the collect has been recorded.
        await(collect::isSelected);

        // startActivity only records the intent; next takes it from main and start builds the
        // favourites screen from it.
        CollectActivity.startActivity(main);
        CollectActivity favourites = start(CollectActivity.class, next(main));
        RecyclerView rows = favourites.findViewById(R.id.rv_collect);
        await(() -> rows.findViewById(R.id.cl_item_collect) != null);
        assertEquals("孙同学", ((android.widget.TextView) rows.findViewById(R.id.tv_item_collect_name)).getText().toString());
        rows.findViewById(R.id.cl_item_collect).performClick();
        CollectPictureDetailActivity picture = start(CollectPictureDetailActivity.class, next(favourites));
        // The scan icon asks for deletion, and the popup's confirm button carries it out, which
        // closes the picture screen.
        picture.findViewById(R.id.iv_icon_scan).performClick();
        click(picture, R.id.tv_popup_tip_sure);
        await(picture::isFinishing);
        // rows still belongs to the live favourites screen, so this wait sees its list refresh
        // after the deletion.
        await(() -> rows.findViewById(R.id.cl_item_collect) == null);
    }

    /**
     * Depth-first search: returns the first view of the given type, and when text is non-null it
     * must also be a TextView showing exactly that text; returns null when nothing matches.
     */
    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()))) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * True only when the latest popup window recorded by Robolectric is still showing and contains
     * a TextView with this text; false when none was shown.
     */
    private static boolean popup(String text) {
        android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing() && find(w.getContentView(), android.widget.TextView.class, text) != null;
    }

    @Test
    public void feedItemFromPushIsLikedAndUnliked() {
        Seed.user("13800000613", "李老师", 1);
        Seed.user("13800000614", "周同学", 2);
        long team = Seed.team("李老师的班级", "13800000613", "13800000614");
        // The id of the handed-in task is passed as both leading arguments of the switch event.
        String task = String.valueOf(TaskSeed.handIn("13800000614", team));
        MainActivity main = CalendarTest.signIn("13800000614", "周同学");
        // Posting this event stands in for a push being opened, and leads to the window detail
        // fragment.
        EventBus.getDefault().post(new Events.WindowSwitchEvent(task, task, null));
        WindowDetailFragment detail = frag(main, WindowDetailFragment.class);
        // Waits until the bar exists and is enabled, so the like tap is not sent to a bar that is
        // still loading.
        await(() -> find(detail.requireView(), LayoutWindowDetail.class, null) != null
                && find(detail.requireView(), LayoutWindowDetail.class, null).isEnabled());
        LayoutWindowDetail bar = (LayoutWindowDetail) find(detail.requireView(), LayoutWindowDetail.class, null);
        // The bar's second child is tapped as the like button, both here and below.
        bar.getChildAt(1).performClick();
        await(() -> popup("点赞成功"));
        // Idles three seconds so the first popup's delayed work finishes before the second tap,
        // whose popup is then the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        bar.getChildAt(1).performClick();
        await(() -> popup("取消点赞"));
    }
}
