/*
 * Robolectric test of a micro-lesson and a review schedule in a student's day, against the shared
 * test backend. The server is seeded with a lesson and a handed-in task. The teacher's voice
 * comment is uploaded straight through CommentDetailModel instead of the review screen. The
 * student then opens today's list, plays the lesson and opens the review, and the test checks the
 * played video's URI and the comment's voice point.
 */
package cn.selritor.notepad.calendar;

import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.calendar.CalendarTest.frag;
import static cn.selritor.notepad.calendar.CalendarTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.fragment.CalendarDetailCommentFragment;
import cn.selritor.notepad.fragment.CalendarDetailWkFragment;
import cn.selritor.notepad.fragment.ScheduleListFragment;
import cn.selritor.notepad.model.CommentDetailModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import server.LessonSeed;
import server.Seed;
import server.TaskSeed;

/** A day's micro-lesson plays the server's video; the review schedule shows the teacher's voice comment. */
@RunWith(RobolectricTestRunner.class)
public class MicroLessonTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /** The day list's row whose title reads title. */
    private static View row(MainActivity main, String title) {
        RecyclerView list = frag(main, ScheduleListFragment.class).requireView().findViewById(R.id.recyclerView);
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View r = list.getChildAt(i).findViewById(R.id.cl_item_content);
                if (r != null && title.equals(((android.widget.TextView) r.findViewById(R.id.tv_item_name)).getText().toString())) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void microLessonPlaysAndReviewCommentShows() throws Exception {
        Seed.user("13800001901", "吴老师", 1);
        Seed.user("13800001902", "郑同学", 2);
        long team = Seed.team("吴老师的班级", "13800001901", "13800001902");
        // microLesson returns the video's address, which must match the URI the player hands to
        // its VideoView.
        String video = LessonSeed.microLesson("13800001901", "13800001902", "分数的意义");
        String task = String.valueOf(TaskSeed.handIn("13800001902", team));
        CalendarTest.signIn("13800001901", "吴老师");
        // The teacher's recording at (300, 400), 5 s, uploaded as CommentDetailFragment does.
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "300,400,5.wav");
        // A few bytes are enough, since only the upload is needed, not real audio.
        Files.write(voice.toPath(), "RIFF".getBytes());
        boolean[] sent = {false};
        // The upload goes through the model directly; sent is set only in onSuccess, so the await
        // below waits for a successful answer.
        new CommentDetailModel().correctingTask1(task, List.of(voice), new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                sent[0] = true;
            }
        });
        await(() -> sent[0]);

        MainActivity main = CalendarTest.signIn("13800001902", "郑同学");
        // The student's day lists both the lesson and the review schedule.
        CalendarTest.openToday(main);
        row(main, "分数的意义").performClick();
        CalendarDetailWkFragment lesson = frag(main, CalendarDetailWkFragment.class);
        // Lets the lesson screen's delayed tasks run before its title is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> "分数的意义".contentEquals(text(lesson, R.id.tv_calendar_detail_title).getText()));
        StandardGSYVideoPlayer player = lesson.requireView().findViewById(R.id.player);
        // the centre start button sits just before the fullscreen button
        player.getChildAt(player.indexOfChild(player.getFullscreenButton()) - 1).performClick();
        // The VideoView inside the player, read through its shadow for the URI and state.
        ShadowVideoView screen = shadowOf(FeedTest.find(player, VideoView.class));
        assertEquals(video, screen.getVideoURIString());
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());

        // Closing the lesson returns to the day's list, where the review row is then tapped.
        lesson.finish();
        row(main, "作业点评").performClick();
        CalendarDetailCommentFragment review = frag(main, CalendarDetailCommentFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LayoutTouchVoiceComment points = review.requireView().findViewById(R.id.layoutTouchVoice);
        // The one uploaded recording should appear as one voice point.
        await(() -> points.getCount() == 1);
    }
}
