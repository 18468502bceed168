package cn.selritor.notepad.activity;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.contact.Steps.idled;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import server.Seed;

/** A teacher of the team leaves a voice comment on a page of a notebook shared with the team; its owner sees it. */
@RunWith(RobolectricTestRunner.class)
public class SharedBookCommentTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /** The owner's written page, sent as the pen upload sends it. */
    private static void writePage(String bookId, String pageId) {
        Map<String, Object> body = new HashMap<>();
        body.put("bookId", bookId);
        body.put("pageId", pageId);
        body.put("points", new Object[]{Map.of("x", 10, "y", 10, "type", 0), Map.of("x", 40, "y", 40, "type", 2)});
        boolean[] done = new boolean[1];
        new RequestParams().setUrl(GlobalUrl.API_UPLOAD_DOT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParamsClass(body).setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        done[0] = true;
                    }
                }).request();
        await(() -> done[0]);
    }

    /** The member opens the owner's shared book from the owner's personal page, showing this many comments. */
    private static PersonalPageActivity openBook(String ownerId, int comments) {
        PersonalPageActivity page = start(PersonalPageActivity.class, new Intent().putExtra("id", ownerId).putExtra("type", ""));
        click(page, R.id.cl_item_1);
        LayoutTouchVoiceComment layer = (LayoutTouchVoiceComment) find(page, R.id.layoutTouchVoice);
        await(() -> idled(layer.getHeight() > layer.getWidth() && layer.getCount() == comments)); // the layer spans the portrait page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the page fills its comment layer 500 ms after loading
        return page;
    }

    /** A finger on the page at (100, 120) for this long. */
    private static void press(View layer, long millis) {
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 120, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 120, 0));
    }

    @Test
    public void memberRecordsVoiceCommentThatShowsWhenReopened() throws Exception {
        Seed.user("13800001311", "李老师", 1);
        String[] ids = ShareNoteTest.team("13800001310", "13800001311");
        writePage(ids[1], "100.3");
        ShareNoteActivity share = start(ShareNoteActivity.class, new Intent().putExtra("groupId", ids[0]).putExtra("bookId", ids[1]));
        click(share, R.id.ll_share_note_share_group);
        await(share::isFinishing);

        ShareNoteTest.signIn("13800001311", "李老师");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // every clip plays 2 s
        PersonalPageActivity page = openBook(ids[3], 0);
        LayoutTouchVoiceComment layer = page.findViewById(R.id.layoutTouchVoice);
        press(layer, ViewConfiguration.getLongPressTimeout() + 100);
        click(page, R.id.iv_popup_voice_comment_start);
        // Robolectric's recorder writes no sound: the test stands for the microphone.
        Files.write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "00.wav").toPath(), new byte[]{1, 2, 3});
        TextView time = (TextView) find(page, R.id.tv_popup_voice_comment_time);
        await(() -> "00:02".contentEquals(time.getText()));
        click(page, R.id.iv_popup_voice_comment_finish);
        await(() -> idled(!time.isShown() && layer.getCount() == 1)); // the popup's own mark is gone, the server's is in

        // Opened again, the page shows the comment from the server where it was left; a tap shows its length.
        PersonalPageActivity again = openBook(ids[3], 1);
        press(again.findViewById(R.id.layoutTouchVoice), 10);
        assertEquals("00:02", ((TextView) find(again, R.id.tv_popup_voice_comment_time)).getText().toString());

        // The owner sees the member's comment on the page, whose written image the server serves.
        ShareNoteTest.signIn("13800001310", "王老师");
        PersonalPageActivity mine = openBook(ids[3], 1);
        ImageView image = mine.findViewById(R.id.iv_book_detail_page);
        await(() -> idled(image.getDrawable() != null));
        // The page strip under the page shows the gap, page 3 and the gap.
        RecyclerView strip = mine.findViewById(R.id.rv_book_detail_indexlist);
        await(() -> idled(strip.getChildCount() == 3 && strip.getChildAt(1).getHeight() > 0));
    }
}
