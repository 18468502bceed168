/*
 * Runs photo search end to end under Robolectric with native graphics on a landscape tablet
 * configuration. The test seeds two bank questions whose pictures are generated PNGs and signs a
 * teacher in. It then opens the photo-search plugin from a chat, and a non-matching photo is
 * expected to reach the no-result screen while a matching one reaches the analysis, answer and
 * practice screens. png draws each picture, and photograph feeds it through the gallery picker,
 * the straightening preview and the cut screen. next, latest, shown and open walk the activity's
 * nested fragment managers to find those screens. TopicAnswerTest reuses png, photograph, next and
 * shown.
 */
package cn.selritor.notepad.assist;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.contact.Steps;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.fragment.AssistDocSkewFragment;
import cn.selritor.notepad.fragment.AssistDocSkewPreviewFragment;
import cn.selritor.notepad.fragment.AssistSearchAnalysisFragment;
import cn.selritor.notepad.fragment.AssistSearchAnswerRethinkFragment;
import cn.selritor.notepad.fragment.AssistSearchPracticeFragment;
import cn.selritor.notepad.fragment.AssistSearchCutFragment;
import cn.selritor.notepad.fragment.AssistSearchNoneFragment;
import cn.selritor.notepad.fragment.ChatTest;
import cn.selritor.notepad.web.PortalTest;
import server.LessonSeed;
import server.Seed;
import start.Gallery;

/** A teacher's photographed question is straightened, cut into areas by the paper-cut stand-in and matched by its picture against the question bank; its analysis shows the answer and practice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PhotoSearchTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void photoOfBankQuestionOpensItsAnalysis() {
        // The returned picture reference is later expected inside the analysis HTML; the same bar,
        // (60,80)-(340,120), is photographed at the second attempt so the search can match q-751.
        String picture = LessonSeed.question("q-751", "数学", "x=3", png(60, 80, 340, 120));
        // A second question of the same subject, with its bar in a different place, so the bank
        // holds another maths question.
        LessonSeed.question("q-752", "数学", "x=5", png(40, 200, 200, 260));
        Seed.user("13800000751", "搜题老师", 1);
        // The student's id, as a string, is the target passed to openChat.
        String student = String.valueOf(Seed.user("13800000752", "搜题学生", 2));
        // The Rong SDK is initialised before sign-in, ahead of opening the chat.
        MyApplication.getInstance().initRongSdk();
        MainActivity main = PortalTest.signIn("13800000751", "搜题老师");
        // The teacher searches from a chat with the student, through its photo-search plugin.
        ChatTest.openChat(main, student);
        click(main, R.id.input_panel_add_btn);
        ((View) WrongQuestionTest.shown(main, main.getString(R.string.str_pboto_search)).getParent()).performClick();
        // A photo of something else finds nothing.
        photograph(main, png(150, 20, 250, 280));
        await(() -> shown(main, AssistSearchNoneFragment.class));
        // Back to the camera screen.
        main.findViewById(R.id.layout_title_search_none).findViewById(R.id.iv_layout_title_back).performClick();
        main.findViewById(R.id.layout_title_search_cut).findViewById(R.id.iv_layout_title_back).performClick();
        photograph(main, png(60, 80, 340, 120));
        View page = next(main, AssistSearchAnalysisFragment.class, null);
        WebView stem = page.findViewById(R.id.stemContent);
        // The stem is loaded with loadDataWithBaseURL, so the test polls until the loaded HTML
        // contains the seeded picture reference.
        await(() -> shadowOf(stem).getLastLoadDataWithBaseURL() != null && shadowOf(stem).getLastLoadDataWithBaseURL().data.contains(picture));
        page.findViewById(R.id.answer_container).performClick();
        WebView answer = next(main, AssistSearchAnswerRethinkFragment.class, null).findViewById(R.id.content);
        await(() -> shadowOf(answer).getLastLoadDataWithBaseURL() != null && shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("x=3"));
        // Practice: the bank's other question of the subject.
        page.findViewById(R.id.practice_container).performClick();
        RecyclerView practice = next(main, AssistSearchPracticeFragment.class, null).findViewById(R.id.recyclerView);
        // The practice list must hold exactly one item.
        assertEquals(1, practice.getAdapter().getItemCount());
    }

    /** A white 400×300 picture with one black bar, as PNG. */
    static byte[] png(int left, int top, int right, int bottom) {
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 400, 300);
        g.setColor(java.awt.Color.BLACK);
        // fillRect takes a width and height, not corners: png(60, 80, 340, 120) draws a 280×40 bar
        // with its top-left corner at (60, 80).
        g.fillRect(left, top, right - left, bottom - top);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            // Writing to an in-memory stream is not expected to fail; the checked exception is
            // wrapped so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Picks the picture from the device's gallery on the camera screen, straightens it and taps the one area it is cut into. */
    static void photograph(MainActivity main, byte[] png) {
        // The name carries uptimeMillis, so repeated calls in one run write distinct files.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "question" + SystemClock.uptimeMillis() + ".jpg");
        // As a photo (over 1 KB, or the gallery leaves it out).
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The PNG is decoded to an Android Bitmap and re-encoded as a JPEG at quality 100.
            BitmapFactory.decodeByteArray(png, 0, png.length).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The file is added to the gallery that the picker lists.
        Gallery.add(photo);
        // The granted read permission lets the picker list images without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The current preview and cut views, or null, are captured before the picture is taken.
        // next then waits for new screens, not ones still stacked from an earlier call such as the
        // first photograph in the test above.
        View preview = latest(main.getSupportFragmentManager(), AssistDocSkewPreviewFragment.class, null);
        View cut = latest(main.getSupportFragmentManager(), AssistSearchCutFragment.class, null);
        // The gallery ignores taps within 600 ms of the device's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(main, AssistDocSkewFragment.class, null).findViewById(R.id.gallery).performClick();
        // The picker activity is started by hand from the intent the camera screen recorded.
        PictureSelectorSupporterActivity gallery = TestApp.start(PictureSelectorSupporterActivity.class, TestApp.next(main));
        View[] picture = new View[1];
        // The lambda stores the thumbnail it finds in picture[0], since a lambda can only assign
        // through an effectively final holder.
        await(() -> Steps.idled((picture[0] = gallery.findViewById(com.luck.picture.lib.R.id.ivPicture)) != null));
        ((View) picture[0].getParent()).performClick();
        // The picker finishing marks the selection as handed back to the app.
        await(() -> Steps.idled(gallery.isFinishing()));
        next(main, AssistDocSkewPreviewFragment.class, preview).findViewById(R.id.done).performClick();
        View areas = next(main, AssistSearchCutFragment.class, cut).findViewById(R.id.img);
        // The test waits for layout, since the tap point below is derived from the view's size.
        await(() -> Steps.idled(areas.getWidth() > 0));
        // The tap lands at the centre of the cut image; an 800×600 view would give (400, 300).
        float x = areas.getWidth() / 2f, y = areas.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event follows the DOWN event 50 ms later at the same point, forming a tap on the
        // area under it.
        areas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view of a screen of this type other than the old one (earlier ones stay in the stack), waiting for it. */
    static View next(MainActivity main, Class<?> type, View old) {
        View[] v = new View[1];
        // When old is null, any found view satisfies the wait; otherwise the wait lasts until a
        // different view of the type is the latest.
        await(() -> (v[0] = latest(main.getSupportFragmentManager(), type, null)) != null && v[0] != old);
        return v[0];
    }

    private static View latest(FragmentManager fm, Class<?> type, View found) {
        for (Fragment f : fm.getFragments()) {
            // The search is depth-first over each fragment manager. A matching, added fragment
            // that has a view replaces found, and its children are not searched. Any other
            // fragment passes found through its children, so the last match in iteration order
            // wins.
            found = type.isInstance(f) && f.isAdded() && f.getView() != null ? f.getView() : latest(f.getChildFragmentManager(), type, found);
        }
        return found;
    }

    /** Whether a screen of this type is open in the main activity's fragment stacks. */
    static boolean shown(MainActivity main, Class<?> type) {
        return open(main.getSupportFragmentManager(), type);
    }

    private static boolean open(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // && binds tighter than ||, so the condition is either a matching fragment that is
            // added and not being removed, or an added fragment with a match among its children.
            // Unlike latest, this search skips fragments being removed.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() || f.isAdded() && open(f.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }
}
