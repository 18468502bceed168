/*
 * Checks two ways to play media. A live class seeded for a team sends its message to the system
 * notice chat; tapping it opens the live screen with the server's title, lecturer and state, and
 * the float button, after overlay permission is granted, moves the class into a float window and
 * closes the screen. A seeded textbook lesson, opened from the notes tab's materials, starts the
 * video screen on the lesson's URL. view finds views by type and text throughout.
 */
package cn.selritor.notepad.web;

import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.activity.LiveActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.activity.VideoPlayActivity;
import cn.selritor.notepad.assist.WrongQuestionTest;
import cn.selritor.notepad.fragment.ChatTest;
import cn.selritor.notepad.widget.ItemNoteMaterialFolder;
import cn.selritor.notepad.widget.video.FloatWindow;
import cn.selritor.notepad.widget.video.LiveControlVideo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import server.LessonSeed;
import server.Seed;

/** The live message of a class published for the team opens the live class, which shows the details the server holds and floats; a textbook's video plays. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Calls the test server's port once before the tests run; the value is discarded.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void liveClassOpensFromTheSystemNotice() {
        Seed.user("13800000731", "听课者", 2);
        long now = System.currentTimeMillis();
        // The class began a minute ago and ends an hour from now, so it is live when the screen
        // opens.
        LessonSeed.live(Seed.team("直播班", "13800000731"), "二次函数复习", "王老师", now - 60_000, now + 3_600_000);
        // Starts the app's chat SDK before signing in.
        MyApplication.getInstance().initRongSdk();
        MainActivity main = PortalTest.signIn("13800000731", "听课者");
        // The server sent the team the live message: it waits in the system notice chat.
        ChatTest.openFromList(main, "系统通知");
        View card = WrongQuestionTest.shown(main, "直播：二次函数复习");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        LiveActivity live = start(LiveActivity.class, TestApp.next(main));
        TextView title = (TextView) find(live, R.id.tv_title);
        // The live screen's details arrive from the server, so the title is awaited before the
        // other fields are checked.
        await(() -> "二次函数复习".contentEquals(title.getText()));
        assertEquals("王老师", ((TextView) find(live, R.id.tv_lecturer_name)).getText().toString());
        assertEquals("直播中", ((TextView) find(live, R.id.tv_state)).getText().toString());

        // The float button asks for the overlay permission in settings; once granted the class floats over the app.
        ((LiveControlVideo) find(live, R.id.layout_video)).getSwitchWindow().performClick();
        // The switch starts the overlay settings screen for a result.
        Intent ask = shadowOf(live).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        // Permission is granted before the result comes back, so the screen finds it when it
        // checks again.
        shadowOf(live).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(FloatWindow.get() != null && live.isFinishing());
    }

    /**
     * Depth-first search for the first view of this type, and, when text is given, with exactly
     * that text; the cast means text may be given only for text view types. Returns null when
     * nothing matches.
     */
    private static <T extends View> T view(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = view(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void textbookVideoPlaysFromTheNotesMaterials() {
        Seed.user("13800001903", "看视频", 3);
        // Seeds a textbook lesson for this user; the returned URL is the one the player must load.
        String url = LessonSeed.textbook("13800001903", "七年级数学上册", "有理数的加法");
        MainActivity main = PortalTest.signIn("13800001903", "看视频");
        TestApp.click(main, R.id.group_note);
        View root = main.getWindow().getDecorView();
        await(() -> view(root, TextView.class, "有理数的加法") != null);
        // The folder's first child is tapped before the lesson title.
        view(root, ItemNoteMaterialFolder.class, null).getChildAt(0).performClick();
        view(root, TextView.class, "有理数的加法").performClick();

        VideoPlayActivity play = start(VideoPlayActivity.class, TestApp.next(main));
        StandardGSYVideoPlayer player = view(play.getWindow().getDecorView(), StandardGSYVideoPlayer.class, null);
        assertEquals("有理数的加法", player.getTitleTextView().getText().toString());
        ShadowVideoView screen = shadowOf(view(player, VideoView.class, null));
        // The video view was given the seeded URL and told to start.
        assertEquals(url, screen.getVideoURIString());
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
    }
}
