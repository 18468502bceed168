/*
 * Robolectric tests of the class feed, its interaction messages, a student's personal page and a
 * recorded voice comment, run against the shared test backend. Users, teams and handed-in tasks
 * are seeded on the server first, and the users then sign in in turn through CalendarTest.signIn.
 * EventBus posts switch the teacher's screens: CommentSwitchEvent opens a task's review and
 * WindowSwitchEvent opens a feed detail. publish is the step the other tests build on, taking a
 * handed-in task into the class feed through the review screen.
 */
package cn.selritor.notepad.calendar;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.calendar.CalendarTest.frag;
import static cn.selritor.notepad.calendar.CalendarTest.text;
import static cn.selritor.notepad.contact.Steps.idled;
import static cn.selritor.notepad.contact.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.fragment.CommentDetailFragment;
import cn.selritor.notepad.fragment.InteractiveMessageFragment;
import cn.selritor.notepad.fragment.WindowDetailFragment;
import cn.selritor.notepad.fragment.WindowFragment;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import cn.selritor.notepad.widget.LayoutWindowDetail;
import cn.selritor.notepad.widget.LayoutWindowMessage;
import server.Seed;
import server.TaskSeed;

/** The class feed and its interaction messages, reached from the window tab's new-dynamic badge; a voice comment. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Runs once before this class's tests, on the same shared server the other calendar tests use.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /**
     * Depth-first, with v itself checked first; returns the first view of the type in child order,
     * or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void newDynamicsBadgeOpensTheFeedItsMessagesAndAnItem() {
        Seed.user("13800001611", "吴老师", 1);
        Seed.user("13800001612", "郑同学", 2);
        long team = Seed.team("吴老师的班级", "13800001611", "13800001612");
        // handIn returns the id of the new task, which the review and detail events then use.
        long task = TaskSeed.handIn("13800001612", team);
        MainActivity teacher = CalendarTest.signIn("13800001611", "吴老师");
        publish(teacher, task);
        EventBus.getDefault().post(new Events.WindowSwitchEvent("" + task, "" + task, null));
        WindowDetailFragment liked = frag(teacher, WindowDetailFragment.class);
        // The detail layout may exist before it is enabled, so the await waits for both before the
        // tap.
        await(() -> find(liked.requireView(), LayoutWindowDetail.class) != null && find(liked.requireView(), LayoutWindowDetail.class).isEnabled());
        // Its second child is tapped, and the popup below must then read "点赞成功".
        find(liked.requireView(), LayoutWindowDetail.class).getChildAt(1).performClick();
        await(() -> {
            // The text is read from the latest popup window the application has shown, and only
            // while that window is still showing.
            android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() && find(w.getContentView(), TextView.class) != null
                    && "点赞成功".contentEquals(find(w.getContentView(), TextView.class).getText());
        });

        MainActivity student = CalendarTest.signIn("13800001612", "郑同学");
        // the counts are matched to the active team once the team list is in; the IM count message asks again
        await(() -> !UserManager.getCurrentGroupId().isEmpty());
        // Posting the unread-message event prompts the counts again, now that the team is known.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_UNREAD_MSG));
        await(() -> student.findViewById(R.id.tv_item_window_count).getVisibility() == View.VISIBLE);
        click(student, R.id.group_window);
        WindowFragment feed = frag(student, WindowFragment.class);
        RecyclerView rows = feed.requireView().findViewById(R.id.rv_window);
        // Waits for both a feed row and the interaction-message entry, since they may arrive
        // separately.
        await(() -> rows.findViewById(R.id.cl_item_window) != null && find(rows, LayoutWindowMessage.class) != null);
        assertEquals("郑同学", ((TextView) rows.findViewById(R.id.tv_item_window_name)).getText().toString());

        long calm = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > calm); // the count answers still on their way land first
        find(rows, LayoutWindowMessage.class).performClick();
        InteractiveMessageFragment messages = frag(student, InteractiveMessageFragment.class);
        await(() -> messages.requireView().findViewById(R.id.tv_item_message_name) != null);
        assertEquals("吴老师 赞了你的作品", text(messages, R.id.tv_item_message_name).getText().toString());
        // Pops the messages screen off the window tab's stack, so the feed rows are back.
        student.popLatest(MainActivity.FRAGMENT_GROUP_WINDOW);

        // Tapping the feed row opens that work's detail, headed with the student's name.
        rows.findViewById(R.id.cl_item_window).performClick();
        WindowDetailFragment detail = frag(student, WindowDetailFragment.class);
        await(() -> "郑同学".contentEquals(text(detail, R.id.tv_item_window_detail_name).getText()));
    }

    /** The teacher opens the handed-in page for review and makes it public to the class feed. */
    private static void publish(MainActivity teacher, long task) {
        // The event carries the task id as an int.
        EventBus.getDefault().post(new Events.CommentSwitchEvent((int) task));
        CommentDetailFragment review = frag(teacher, CommentDetailFragment.class);
        // Advancing the looper clock by 500 ms lets the review's delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> "同学".contentEquals(text(review, R.id.tv_item_comment_name_on_portrait).getText()));
        View publish = review.requireView().findViewById(R.id.iv_detail_publish);
        long calm = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > calm); // the switch taps the calendar tab: past its fast-click guard
        // publish is selected once the work is public, so the await on isSelected waits for the
        // server's answer.
        publish.performClick();
        await(publish::isSelected);
    }

    @Test
    public void personalPageListsTheStudentsPublicWorksUnderTheirDay() {
        Seed.user("13800001615", "褚老师", 1);
        Seed.user("13800001616", "卫同学", 2);
        long team = Seed.team("褚老师的班级", "13800001615", "13800001616");
        // Two works handed in on the same day, so the personal page should group them under one
        // day.
        long first = TaskSeed.handIn("13800001616", team), second = TaskSeed.handIn("13800001616", team);
        MainActivity teacher = CalendarTest.signIn("13800001615", "褚老师");
        publish(teacher, first);
        // Pops the first review off the calendar tab's stack before the second publish opens its
        // own review.
        teacher.popLatest(MainActivity.FRAGMENT_GROUP_CALENDAR);
        publish(teacher, second);
        click(teacher, R.id.group_contact);
        row(teacher, R.id.rv_fragment_contact, "卫同学").findViewById(R.id.cl_item_contact).performClick();
        // The contact row starts PersonalPageActivity, which the test then starts from the
        // captured intent.
        PersonalPageActivity page = TestApp.start(PersonalPageActivity.class, next(teacher));
        ViewGroup works = page.findViewById(R.id.ll_personal_page);
        // One child means the day group has been filled.
        await(() -> works.getChildCount() == 1);
        TextView day = works.findViewById(R.id.tv_layout_personal_page_day);
        // The day label is the day of the month, padded to two digits.
        assertEquals(String.format("%02d", java.time.LocalDate.now().getDayOfMonth()), day.getText().toString());
        RecyclerView pictures = works.findViewById(R.id.rv_layout_personal_page);
        await(() -> idled(pictures.getChildCount() == 2));
        pictures.getChildAt(1).findViewById(R.id.iv_item_personal_page_content).performClick();
        Fragment[] detail = new Fragment[1];
        // The detail opens inside the personal page's own fragment manager, not main's.
        await(() -> idled((detail[0] = CalendarTest.search(page.getSupportFragmentManager(), WindowDetailFragment.class)) != null));
        await(() -> "卫同学".contentEquals(text(detail[0], R.id.tv_item_window_detail_name).getText()));
        assertEquals(String.valueOf(first), detail[0].requireArguments().getString("taskId")); // the older one, second in its day
    }

    @Test
    public void personalPageListsTheWorksOnceAfterARemark() {
        Seed.user("13800001617", "蒋老师", 1);
        Seed.user("13800001618", "沈同学", 2);
        long task = TaskSeed.handIn("13800001618", Seed.team("蒋老师的班级", "13800001617", "13800001618"));
        // The two users are also made friends on the server.
        Seed.friends("13800001617", "13800001618");
        MainActivity teacher = CalendarTest.signIn("13800001617", "蒋老师");
        publish(teacher, task);
        click(teacher, R.id.group_contact);
        row(teacher, R.id.rv_fragment_contact, "沈同学").findViewById(R.id.cl_item_contact).performClick();
        PersonalPageActivity page = TestApp.start(PersonalPageActivity.class, next(teacher));
        ViewGroup works = page.findViewById(R.id.ll_personal_page);
        await(() -> works.getChildCount() == 1);
        // The more menu's edit-name popup sets a remark of "小沈"; the page's name must then show
        // it.
        click(page, R.id.iv_personal_page_more);
        click(page, R.id.tv_popup_page_edit_name);
        ((TextView) TestApp.find(page, R.id.et_popup_edit_name)).setText("小沈");
        click(page, R.id.tv_popup_edit_name_sure);
        await(() -> "小沈".contentEquals(((TextView) page.findViewById(R.id.tv_personal_page_name)).getText()));
        // The refresh after the remark must not add a second day group.
        assertEquals(1, works.getChildCount());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void teacherRecordsAVoiceCommentOnASubmission() throws Exception {
        Seed.user("13800001613", "冯老师", 1);
        Seed.user("13800001614", "陈同学", 2);
        long task = TaskSeed.handIn("13800001614", Seed.team("冯老师的班级", "13800001613", "13800001614"));
        MainActivity teacher = CalendarTest.signIn("13800001613", "冯老师");
        // Microphone permission is granted ahead of time, so recording proceeds without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EventBus.getDefault().post(new Events.CommentSwitchEvent((int) task));
        CommentDetailFragment review = frag(teacher, CommentDetailFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> "待点评".contentEquals(text(review, R.id.tv_item_comment_status).getText()));
        LayoutTouchVoiceComment page = review.requireView().findViewById(R.id.layoutTouchVoice);
        long now = SystemClock.uptimeMillis();
        // Only a press is sent, with no lift; then a second of looper time passes before the
        // popup's start button is tapped.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(teacher, R.id.iv_popup_voice_comment_start);
        TextView time = (TextView) TestApp.find(teacher, R.id.tv_popup_voice_comment_time);
        // Each round advances the looper by 300 ms until the recording timer reads "00:02".
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return "00:02".contentEquals(time.getText());
        });
        // Robolectric's recorder writes no sound: the microphone's bytes go where the popup records
        Files.write(new File(teacher.getExternalFilesDir(null), "00.wav").toPath(), new byte[]{1, 2, 3, 4});
        click(teacher, R.id.iv_popup_voice_comment_finish);
        await(() -> "已点评".contentEquals(text(review, R.id.tv_item_comment_status).getText()));
        // One voice point has been added to the page.
        assertEquals(1, page.getCount());
    }
}
