package cn.selritor.notepad.web;

import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.SERVER;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.LiveActivity;

/** Job 44: a live message opens the live class, which shows the details the server holds. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void liveClassShowsItsDetails() {
        PortalTest.signIn("13800000731", "听课者");
        long now = System.currentTimeMillis();
        String id = SERVER.addLive("二次函数复习", "王老师", now - 60_000, now + 3_600_000);
        // As LiveMessageProvider starts it for a tapped live message.
        LiveActivity live = start(LiveActivity.class, new Intent().putExtra("id", id).putExtra("url", SERVER.baseUrl() + "/live/" + id + ".m3u8"));
        TextView title = (TextView) find(live, R.id.tv_title);
        await(() -> "二次函数复习".contentEquals(title.getText()));
        assertEquals("王老师", ((TextView) find(live, R.id.tv_lecturer_name)).getText().toString());
        assertEquals("直播中", ((TextView) find(live, R.id.tv_state)).getText().toString());
    }
}
