/*
 * Runs one exam paper through both roles at a landscape tablet size. Seeded users, a team and a
 * paper come first. The student writes and submits through DrawTest.writeNewBook, then the test
 * signs in as the teacher to record a voice comment, and signs back in as the student to read the
 * report and see the mark. The one-slot main array is handed to ChatTest.signIn and then read back
 * as the current activity, and close signs out whatever activity it holds. The steps must run in
 * this order, since each sign-in continues from the activity the previous part left.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.calendar.CalendarTest.frag;
import static cn.selritor.notepad.calendar.CalendarTest.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.WebActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import server.ExamSeed;
import server.Seed;

/** An exam paper written with the pen, submitted, reviewed by the teacher; the student opens its report and annotation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ExamPaperTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Before
    public void im() {
        // The sign-in and sign-out helpers from ChatTest run below, so this setup runs before
        // every test.
        MyApplication.getInstance().initRongSdk();
    }

    /**
     * An array rather than a plain field, so ChatTest.signIn can put the new activity into it and
     * close sees the latest one.
     */
    private final MainActivity[] main = new MainActivity[1];

    @After
    public void close() {
        if (main[0] != null && !main[0].isDestroyed()) ChatTest.signOut(main[0]);
    }

    @Test
    public void submittedExamPaperShowsTheTeachersAnnotation() throws Exception {
        Seed.user("13800002201", "林老师", 1);
        Seed.user("13800002202", "何同学", 2);
        // The paper is tied to the team built from both seeded users.
        ExamSeed.paper(Seed.team("林老师的班级", "13800002201", "13800002202"), "1002");
        DrawFragment draw = DrawTest.writeNewBook("13800002202", 101, 1);
        // Stored at once, so close can sign out this activity even if a later step fails.
        main[0] = (MainActivity) draw.requireActivity();
        DrawTest.awaitServerDots(draw, "101.1", 4);
        View paper = draw.requireView().findViewById(R.id.layout_paper_menu);
        // The paper menu appears only after the written page has reached the server.
        await(() -> paper.getVisibility() == View.VISIBLE);
        paper.findViewById(R.id.submit_flag).performClick();
        // Submitting is confirmed once the report flag turns selected.
        await(paper.findViewById(R.id.report_flag)::isSelected);

        ChatTest.signIn(main[0], "13800002201", "林老师", main);
        // Granted before the touch below, so recording a voice comment is not blocked by the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The long id of the handed-in paper is narrowed to int for the event; posting it opens
        // that paper's comment detail in the teacher's session.
        EventBus.getDefault().post(new Events.CommentSwitchEvent((int) ExamSeed.handedIn("13800002202")));
        CommentDetailFragment review = frag(main[0], CommentDetailFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> "待点评".contentEquals(text(review, R.id.tv_item_comment_status).getText()));
        long now = SystemClock.uptimeMillis();
        // A touch down at (30, 30) on the voice layout; the following one-second idle lets the
        // recording popup appear before its start button is clicked.
        review.requireView().findViewById(R.id.layoutTouchVoice).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main[0], R.id.iv_popup_voice_comment_start);
        android.widget.TextView time = (android.widget.TextView) TestApp.find(main[0], R.id.tv_popup_voice_comment_time);
        // Each poll moves the main looper's clock on 300 ms, so the recording timer advances until
        // it reads 00:02.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return "00:02".contentEquals(time.getText());
        });
        // Robolectric's recorder writes no sound: the microphone's bytes go where the popup records
        Files.write(new File(main[0].getExternalFilesDir(null), "00.wav").toPath(), new byte[]{1, 2, 3, 4});
        // Finishing uploads the comment; the list status then changes to the reviewed text.
        click(main[0], R.id.iv_popup_voice_comment_finish);
        await(() -> "已点评".contentEquals(text(review, R.id.tv_item_comment_status).getText()));

        ChatTest.signIn(main[0], "13800002202", "何同学", main);
        click(main[0], R.id.group_note);
        // The student's shelf loads asynchronously, so the test waits for the notebook's cell
        // before tapping its cover.
        await(() -> ShelfTest.cell(main[0], "A4 作业本") != null);
        ShelfTest.cell(main[0], "A4 作业本").findViewById(R.id.iv_item_note_cover).performClick();
        View annotation = frag(main[0], DrawFragment.class).requireView().findViewById(R.id.annotation_flag);
        await(() -> annotation.getVisibility() == View.VISIBLE);
        // The annotation report opens in the web view at the address the server gave; it tells what was handed in and marked.
        frag(main[0], DrawFragment.class).requireView().findViewById(R.id.report_flag).performClick();
        WebActivity web = TestApp.start(WebActivity.class, TestApp.next(main[0]));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // Reads the report from the URL the web view last loaded; the assertion message is the
        // report itself, so a failure shows what the server sent.
        try (InputStream in = new URL(url).openStream()) {
            String report = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(report, report.contains("何同学 提交 1 页，已批注 1 页") && report.contains("第 1 页：提交于"));
        }
        annotation.performClick();
        LayoutTouchVoiceComment marks = frag(main[0], WindowDetailFragment.class).requireView().findViewById(R.id.layout_touch_voice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The teacher's single voice comment shows as exactly one mark on the page.
        await(() -> marks.getCount() == 1);
    }
}
