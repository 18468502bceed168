/*
 * Drives the pen-to-notebook path end to end under Robolectric, and other test classes reuse its
 * helpers. writeNewBook signs in, waits for the printed-book library, connects a simulated pen,
 * feeds one stroke and runs the note-creation service by hand, then returns the drawing fragment
 * that opens. serverDots and awaitServerDots read the page back through that fragment's presenter,
 * so a test can check how many dots the server holds after more strokes. The static main field is
 * set by writeNewBook and read by the @After hook, so writeNewBook must run before anything that
 * needs it.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.os.Looper;

import com.tqltech.tqlpencomm.PenCommAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.activity.SharedPictureActivity;
import cn.selritor.notepad.bean.BookPointDrawDotBean;
import cn.selritor.notepad.book.PageCodePointCallback;
import cn.selritor.notepad.pen.PenTest;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.service.CreateNoteService;

/** Pen on a new printed book: writing creates the notebook, the page shows, strokes reach the server. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {
    @BeforeClass
    public static void backend() {
        // The returned port is dropped; the call runs once before any test in the class, ahead of
        // the first sign-in.
        TestBackend.SERVER.port();
    }

    /**
     * Static because the static writeNewBook sets it, and ExamPaperTest and HandInTest also call
     * writeNewBook; close clears it again.
     */
    private static MainActivity main;

    /** The app leaves the screen between tests: its fragments stop listening for pen dots. */
    @After
    public void close() {
        if (main == null) return;
        // The fragment lookup can come back null when no drawing page was opened, hence the null
        // guard; isRegistered keeps EventBus from being asked to unregister a screen that never
        // subscribed.
        for (Object screen : new Object[]{main, ShelfTest.fragment(main.getSupportFragmentManager(), DrawFragment.class)}) {
            if (screen != null && EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
        }
        main = null;
    }

    /** Signs in, loads the printed-book library, connects a pen and writes one stroke on bookNo.page. */
    static DrawFragment writeNewBook(String phone, int bookNo, int page) {
        new PenTest().device();
        // Clears the book id an earlier test left, so serverDots reads the notebook this call
        // creates rather than a stale one.
        DrawFragment.bookId = null;
        main = TestApp.signIn(phone, "写字");
        TestApp.click(main, R.id.group_note);
        // The pen must not write until the library holds an entry for this book number and page.
        await(() -> AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(bookNo, page) != null);
        // The address ends with the phone's characters from index 9 on, e.g. "13800000221" gives
        // "21", so each phone number gets its own pen address.
        PenTest.simulatePen("TQL-D", "00:11:22:33:02:" + phone.substring(9));
        PenTest.connect(TestApp.start(PenActivity.class, null));
        // This stroke has three points; the tests expect it to show as 4 dots on the server.
        PenCommAgent.feedDots(PenCommAgent.stroke(bookNo, page, 10, 10, 20, 20, 30, 30));
        Intent[] service = new Intent[1];
        // Each poll takes the next started service and keeps only one aimed at CreateNoteService;
        // others are consumed and dropped. The one-slot array lets the lambda store the match.
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(CreateNoteService.class.getName())) service[0] = next;
            return service[0] != null;
        });
        // Robolectric does not run started services on its own, so the test builds the service
        // from the captured intent and delivers it with start id 1.
        Robolectric.buildService(CreateNoteService.class, service[0]).create().startCommand(0, 1);
        await(() -> ShelfTest.fragment(main.getSupportFragmentManager(), DrawFragment.class) != null);
        return ShelfTest.fragment(main.getSupportFragmentManager(), DrawFragment.class);
    }

    /**
     * The counter uses -1 for "no answer yet" and -2 for an error reply; otherwise it holds the
     * total size of every bean's text list. For example, beans holding 4 and 3 entries give 7, and
     * a null text counts as 0.
     */
    public static int serverDots(DrawFragment draw, String pageId) {
        AtomicInteger count = new AtomicInteger(-1);
        draw.mPresenter.refreshPageDataWithCallback(DrawFragment.bookId, pageId, new PageCodePointCallback() {
            @Override
            public void success(ArrayList<BookPointDrawDotBean.DataBean> beans) {
                int n = 0;
                for (BookPointDrawDotBean.DataBean b : beans) n += b.getText() == null ? 0 : b.getText().size();
                count.set(n);
            }

            @Override
            public void error() {
                count.set(-2);
            }
        });
        // Blocks until either callback fires, so an error comes back as -2 rather than hanging.
        await(() -> count.get() != -1);
        return count.get();
    }

    /** Asks the server, as the page view does, until the page holds count dots. */
    static void awaitServerDots(DrawFragment draw, String pageId, int count) {
        // Keeps asking for up to 10 seconds; the final assertEquals asks once more, so a failure
        // reports the latest count.
        long end = System.currentTimeMillis() + 10_000;
        while (serverDots(draw, pageId) != count && System.currentTimeMillis() < end) Thread.yield();
        assertEquals(count, serverDots(draw, pageId));
    }

    @Test
    public void writtenStrokesComeBackAsThePage() {
        DrawFragment draw = writeNewBook("13800000221", 100, 2);
        awaitServerDots(draw, "100.2", 4);
        // Four more two-point strokes, each counted as 3 dots, so the page ends at 4 + 4 × 3 = 16;
        // idling the main looper after each lets the app handle the dots before the next stroke.
        for (int i = 0; i < 4; i++) {
            PenCommAgent.feedDots(PenCommAgent.stroke(100, 2, 40 + i, 10, 50 + i, 20));
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitServerDots(draw, "100.2", 4 + 4 * 3);
    }

    @Test
    public void lastStrokesOfAPageAreStoredWhenANewPageIsWritten() {
        DrawFragment draw = writeNewBook("13800000223", 100, 6);
        awaitServerDots(draw, "100.6", 4);
        PenCommAgent.feedDots(PenCommAgent.stroke(100, 6, 40, 10, 50, 20));
        shadowOf(Looper.getMainLooper()).idle();
        // A stroke on page 7 follows the single stroke on page 6; the check below expects page 6
        // to reach 4 + 3 dots only once the pen has moved to the new page.
        PenCommAgent.feedDots(PenCommAgent.stroke(100, 7, 10, 10, 20, 20));
        shadowOf(Looper.getMainLooper()).idle();
        awaitServerDots(draw, "100.6", 4 + 3);
    }

    @Test
    public void pageSavedToGalleryAsPicture() {
        DrawFragment draw = writeNewBook("13800000222", 100, 4);
        awaitServerDots(draw, "100.4", 4);
        PenCommAgent.feedDots(PenCommAgent.stroke(100, 4, 60, 60, 70, 70));
        shadowOf(Looper.getMainLooper()).idle();
        // The "more" menu opens a popup whose share-picture button starts SharedPictureActivity
        // with the intent checked below.
        draw.getView().findViewById(R.id.iv_draw_bottom_menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.click(main, R.id.iv_popup_more_shared_pic);
        Intent picture = TestApp.next(main);
        assertEquals(SharedPictureActivity.class.getName(), picture.getComponent().getClassName());
        SharedPictureActivity shared = TestApp.start(SharedPictureActivity.class, picture);
        TestApp.click(shared, R.id.iv_shared_picture_download);
        assertEquals("保存成功，请到相册查看", PenTest.toast());
        // The first insert seen by the shadow content resolver is the saved image; its MIME type
        // must be PNG.
        ContentValues saved = shadowOf(shared.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }
}
