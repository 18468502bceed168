/*
 * Robolectric tests that drive the main activity, the draw fragment and the thumbnail picker on a
 * landscape tablet-sized screen. Pen dots are fed through PenCommAgent, and results are checked
 * against the backend's pages and the IM client's stored messages. Each test records its
 * MainActivity in the static last so the @After hook can sign it out; the first test also calls
 * close itself between two sign-ins. The helpers poll rather than block: idle drains the main
 * looper, inked waits on a flag set by the presenter's callback, and replay steps the looper one
 * task at a time while advancing the shadow clock.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tqltech.tqlpencomm.PenCommAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenOfflineActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.model.NoteModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.book.PageCodePointCallback;
import cn.selritor.notepad.pen.PenTest;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.surfaceview.PenView;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Pages picked in the thumbnails sent to a chat; the eraser and the replay of a page; offline strokes of a new book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PagesTest {
    /**
     * Runs once before the class's tests and asks the shared backend for its port, discarding the
     * result.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /**
     * Runs before each test, so every test starts after the application's IM SDK setup call.
     */
    @Before
    public void im() {
        MyApplication.getInstance().initRongSdk();
    }

    private static MainActivity last;

    @After
    public void close() {
        // Skips sign-out when no activity was recorded or it is already destroyed. Clearing last
        // afterwards lets close run twice in one test, as the thumbnail test does, without signing
        // the same activity out again.
        if (last != null && !last.isDestroyed()) ChatTest.signOut(last);
        last = null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so UI work posted after a fed stroke takes
        // effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pictures of one chat with this direction. */
    private static List<Message> images(String target, Message.MessageDirection direction) {
        // Reads the private conversation with target from the IM client and keeps only image
        // messages in the given direction; the list is empty when none match.
        return RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, target).stream()
                .filter(m -> m.getContent() instanceof ImageMessage && m.getMessageDirection() == direction)
                .collect(Collectors.toList());
    }

    /** The page's dots as the page view reads them back, without the erased ones (alpha 0). */
    private static List<DrawDot> inked(DrawFragment draw, String pageId) {
        List<DrawDot> dots = new ArrayList<>();
        // A one-element array, because the anonymous callback must set the flag that await polls.
        boolean[] done = {false};
        // The presenter loads the page of the static bookId. On success, each bean's dot list is
        // flattened and dots with alpha 0 are dropped.
        draw.mPresenter.refreshPageDataWithCallback(DrawFragment.bookId, pageId, new PageCodePointCallback() {
            @Override
            public void success(ArrayList<BookPointDrawDotBean.DataBean> beans) {
                for (BookPointDrawDotBean.DataBean b : beans) b.getText().stream().filter(d -> d.alpha != 0).forEach(dots::add);
                done[0] = true;
            }

            @Override
            public void error() {
                // An error still sets done so the wait ends; the caller then gets an empty list,
                // which never matches the counts the tests wait for.
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return dots;
    }

    @Test
    public void twoPagesPickedInThumbnailsReachTheChatAsPictures() throws Exception {
        MainActivity[] main = new MainActivity[1];
        String a = ChatTest.signIn(null, "13800002301", "秦同学", main);
        String b = ChatTest.signIn(main[0], "13800002302", "汉同学", main);
        // Signed in as the second user, who opens the chat with a and says a line, so the
        // conversation exists before any picture is sent.
        ChatTest.openChat(main[0], a);
        ChatTest.say(main[0], "发两页笔记给我");
        ChatTest.shown(main[0], "发两页笔记给我");
        // Recording the activity and calling close signs the second user out before the first user
        // writes a new book.
        last = main[0];
        close();

        // Writes book 100, page 8; awaitServerDots then waits for four dots on the server page
        // "100.8".
        DrawFragment draw = DrawTest.writeNewBook("13800002301", 100, 8);
        MainActivity writer = last = (MainActivity) draw.requireActivity();
        DrawTest.awaitServerDots(draw, "100.8", 4);
        // Four strokes fed for page 9 of the same book give the notebook a second page; idle after
        // each lets the app handle it.
        for (int i = 0; i < 4; i++) {
            PenCommAgent.feedDots(PenCommAgent.stroke(100, 9, 40 + i, 10, 50 + i, 20));
            idle();
        }
        // Polls for up to ten seconds for page 100.9 to have dots on the server; the loop ends at
        // the deadline even if none arrived.
        long end = System.currentTimeMillis() + 10_000;
        while (DrawTest.serverDots(draw, "100.9") <= 0 && System.currentTimeMillis() < end) Thread.yield();
        pickPages(draw, writer, 2);
        while (shadowOf(writer).getNextStartedActivityForResult() != null) ;
        TestApp.click(writer, R.id.tv_popup_mark_tip_send);
        // Robolectric records the started activity without launching it, so the picker is started
        // by hand with the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(writer).getNextStartedActivityForResult();
        LastContactActivity chats = TestApp.start(LastContactActivity.class, pick.intent);
        RecyclerView rows = chats.findViewById(R.id.rv_select_contact);
        // Gives the picker's list 300 ms of looper time, then waits for a contact row to bind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> rows.findViewById(R.id.cl_item_member) != null);
        rows.findViewById(R.id.cl_item_member).performClick();
        TestApp.click(chats, R.id.tv_last_contact_sure);
        // Hands the picker's result code and intent back to the writer, as the system would after
        // the picker finishes.
        shadowOf(writer).receiveResult(pick.intent, shadowOf(chats).getResultCode(), shadowOf(chats).getResultIntent());
        // Waits until the IM client holds exactly two image messages to b with status SENT, one
        // per picked page.
        await(() -> images(b, Message.MessageDirection.SEND).stream().filter(m -> m.getSentStatus() == Message.SentStatus.SENT).count() == 2);

        // Signs the recipient in on the writer's activity and waits for the chat to show the image
        // preview text.
        ChatTest.signIn(writer, "13800002302", "汉同学", main);
        last = main[0];
        ChatTest.shown(main[0], "[图片]");
        List<Message> got = images(a, Message.MessageDirection.RECEIVE);
        assertEquals(2, got.size());
        for (Message m : got) {
            // Downloads each picture from its media URL; BitmapFactory returns null for data it
            // cannot decode, so each must be a real image.
            assertNotNull(BitmapFactory.decodeStream(new URL(((ImageMessage) m.getContent()).getMediaUrl().toString()).openStream()));
        }
    }

    /** Opens the notebook's pages from its editor, picks the first `count` in the selection mode and goes on. */
    private static void pickPages(DrawFragment draw, MainActivity writer, int count) {
        // The save-with-icon button opens the thumbnail-and-mark fragment; three seconds of looper
        // time let it load.
        draw.requireView().findViewById(R.id.iv_save_with_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> ShelfTest.fragment(writer.getSupportFragmentManager(), ThumbnailAndMarkFragment.class) != null);
        View pages = ShelfTest.fragment(writer.getSupportFragmentManager(), ThumbnailAndMarkFragment.class).requireView();
        await(() -> pages.findViewById(R.id.rv_layout_thumbnail) != null);
        // tv_save switches the thumbnails into selection mode. The grid is re-read on every poll
        // until it holds exactly count children, so count must equal the notebook's page count: 2
        // in the send test and 1 in the archived test.
        pages.findViewById(R.id.tv_save).performClick();
        RecyclerView[] grid = new RecyclerView[1];
        await(() -> (grid[0] = pages.findViewById(R.id.rv_layout_thumbnail)).getChildCount() == count);
        // Taps the picture in each of the first count cells; next then brings up the popup whose
        // send or delete action the callers tap.
        for (int i = 0; i < count; i++) grid[0].getChildAt(i).findViewById(R.id.iv_item_thumbnail_pic).performClick();
        pages.findViewById(R.id.tv_thumbnail_next).performClick();
    }

    @Test
    public void deletingAPageOfAnArchivedBookSaysWhy() {
        DrawFragment draw = DrawTest.writeNewBook("13800002306", 100, 11);
        MainActivity writer = last = (MainActivity) draw.requireActivity();
        DrawTest.awaitServerDots(draw, "100.11", 4);
        boolean[] sealed = {false};
        // Archives the book through the model, not the UI. Only onSuccess is overridden, so the
        // await ends only when the call succeeds.
        new NoteModel().sealedBook(DrawFragment.bookId, new IResponseView<Object>() {
            @Override
            public void onSuccess(Object bean) {
                sealed[0] = true;
            }
        });
        await(() -> sealed[0]);
        pickPages(draw, writer, 1);
        TestApp.click(writer, R.id.tv_popup_mark_tip_delete);
        TestApp.click(writer, R.id.tv_popup_tip_sure);
        // Deleting the single picked page of the archived book must end in the app's toast saying
        // the notebook is archived and cannot be changed.
        await(() -> "笔记本已归档，不能修改".equals(PenTest.toast()));
    }

    @Test
    public void erasedStrokeIsGoneFromTheServerPage() {
        DrawFragment draw = DrawTest.writeNewBook("13800002303", 100, 10);
        last = (MainActivity) draw.requireActivity();
        DrawTest.awaitServerDots(draw, "100.10", 4);
        // A second stroke at 60..70 lies away from the first, so the eraser can remove one stroke
        // and leave the other.
        PenCommAgent.feedDots(PenCommAgent.stroke(100, 10, 60, 60, 70, 70));
        idle();
        // Switches the pen view to eraser mode before the touches.
        draw.requireView().findViewById(R.id.iv_draw_bottom_menu_eraser).performClick();
        PenView pen = draw.requireView().findViewById(R.id.pen_view);
        long t = SystemClock.uptimeMillis();
        // Every event shares one timestamp; await repeats the down event until onTouchEvent
        // returns true.
        await(() -> pen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        // The rubber sweeps the page's top left corner, where the first stroke (10..30) lies.
        float w = pen.getWidth() / 3f, h = pen.getHeight() / 4f;
        // Zigzags over the top-left area in rows 15 px apart, going right to w and back to x 0
        // seven pixels lower. For example, with h = 200 the loop makes 14 passes (y = 0, 15, …,
        // 195).
        for (float y = 0; y <= h; y += 15) {
            pen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, y, 0));
            pen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y + 7, 0));
        }
        pen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, h, 0));
        // Polls for up to ten seconds until the server page reads back three inked dots, then
        // reads it once more. Every remaining dot must have x of at least 60, the second stroke's
        // area.
        long end = System.currentTimeMillis() + 10_000;
        while (inked(draw, "100.10").size() != 3 && System.currentTimeMillis() < end) Thread.yield();
        List<DrawDot> left = inked(draw, "100.10");
        assertEquals(3, left.size());
        assertTrue(left.stream().allMatch(d -> d.x >= 60));
    }

    @Test
    public void offlineStrokesOfANewBookMakeItsNotebook() {
        // Runs PenTest's device setup before signing in.
        new PenTest().device();
        MainActivity main = last = TestApp.signIn("13800002305", "离线新本");
        TestApp.click(main, R.id.group_note);
        // Waits until the local book library returns an entry for 100 and 3 before any offline
        // dots are fed.
        await(() -> AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(100, 3) != null);
        PenTest.simulatePen("TQL-E", "00:11:22:33:02:05");
        // The offline dots are queued for the simulated pen's address before connect, so
        // connecting leads to PenOfflineActivity, which is started by hand from the intent.
        PenCommAgent.feedOfflineDots("00:11:22:33:02:05", PenCommAgent.stroke(100, 3, 10, 10, 20, 20, 30, 15));
        PenTest.connect(main);
        PenOfflineActivity offline = TestApp.start(PenOfflineActivity.class, TestApp.next(main));
        // Confirming the upload must finish the offline screen and show the upload-success toast.
        TestApp.click(offline, R.id.tv_confirm);
        await(offline::isFinishing);
        assertEquals("离线数据上传成功！", PenTest.toast());
        // The uploaded page makes a notebook appear on the shelf; tapping its cover opens the draw
        // fragment.
        await(() -> ShelfTest.cell(main, "A5 智能笔记本") != null);
        ShelfTest.cell(main, "A5 智能笔记本").findViewById(R.id.iv_item_note_cover).performClick();
        await(() -> ShelfTest.fragment(main.getSupportFragmentManager(), DrawFragment.class) != null);
        DrawFragment draw = ShelfTest.fragment(main.getSupportFragmentManager(), DrawFragment.class);
        // The offline stroke must be on the server as four dots on page 100.3.
        assertEquals(4, DrawTest.serverDots(draw, "100.3"));
        // The page menu names the page by its printed number.
        RecyclerView menu = draw.requireView().findViewById(R.id.rv_layout_page_menu);
        await(() -> menu.getChildCount() == 1);
        assertEquals("3", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_item_page_menu)).getText().toString());
    }

    /** Runs the replay until it stops; the seek bar's values (per mille of the page's dots) as they change. */
    private static List<Integer> replay(SeekBar bar, View play) throws InterruptedException {
        List<Integer> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        // Loops until a progress value has been seen and play is no longer selected, or ten
        // seconds pass; play stays selected while the replay runs.
        while ((seen.isEmpty() || play.isSelected()) && System.currentTimeMillis() < end) {
            // When nothing on the looper is due, the shadow clock moves 20 ms so the next replay
            // step becomes due, and a short sleep lets other threads run.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(20)); // the replay draws a dot every 20 ms
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            int p = bar.getProgress();
            // Records nonzero progress only when it differs from the last recorded value, so each
            // step appears once and the final reset to 0 is left out.
            if (p > 0 && (seen.isEmpty() || seen.get(seen.size() - 1) != p)) seen.add(p);
        }
        return seen;
    }

    @Test
    public void replayAndSeekRedrawThePageDotByDot() throws Exception {
        DrawFragment draw = DrawTest.writeNewBook("13800002304", 100, 11);
        last = (MainActivity) draw.requireActivity();
        DrawTest.awaitServerDots(draw, "100.11", 4);
        // The more menu holds the replay action; the sleep keeps the next tap from being dropped.
        draw.requireView().findViewById(R.id.iv_draw_bottom_menu_more).performClick();
        idle();
        Thread.sleep(600); // a second tap within 500 ms is dropped
        TestApp.click(last, R.id.tv_popup_more_replay);
        SeekBar bar = draw.requireView().findViewById(R.id.pb_window_video);
        View play = draw.requireView().findViewById(R.id.iv_iv_play_draw_play);
        List<Integer> all = replay(bar, play);
        int n = all.size(); // one step a dot, in per mille of the page's dots
        assertEquals(all.toString(), 4, n);
        // With n = 4, step i is (i+1)/4 of 1000, giving 250, 500, 750 and 1000; once the run ends
        // the bar is back at 0.
        for (int i = 0; i < n; i++) assertEquals((int) ((i + 1) / (n * 1.0f) * 1000), (int) all.get(i));
        assertEquals(0, bar.getProgress());

        // Lets the finished replay settle for 200 ms of looper time before seeking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The user drags the seek bar to 60 %: the dots before it are drawn at once, the rest one by one.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.6f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at that point seek the bar and start the replay again from there.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        List<Integer> seen = replay(bar, play);
        // The first value after the seek must be 600 within 10. The rest must equal the tail of
        // the full run from index n × first / 1000; with 600 that is 4 × 600 × 0.001 = 2.4,
        // truncated to 2, leaving 750 and 1000.
        assertEquals(600, seen.get(0), 10);
        assertEquals(all.subList((int) (n * seen.get(0) * 0.001f), n), seen.subList(1, seen.size()));
    }
}
