package cn.selritor.notepad.assist;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.calendar.CalendarTest;
import cn.selritor.notepad.contact.Steps;
import cn.selritor.notepad.fragment.ChatTest;
import cn.selritor.notepad.fragment.CustomBookTest;
import cn.selritor.notepad.fragment.WrongQuestionPaperFragment;
import cn.selritor.notepad.web.PortalTest;
import server.LessonSeed;

/** The wrong-question robot's message opens a subject's paper, which lists its questions; its PDF, pictures drawn, is e-mailed. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void robotMessageOpensPaperAndMailsItWithPictures() throws Exception {
        String picture = LessonSeed.question("q-742", "数学", "x=1", PhotoSearchTest.png(40, 100, 360, 140));
        MyApplication.getInstance().initRongSdk();
        MainActivity main = PortalTest.signIn("13800000741", "错题学生");
        // Questions the user saved: one of text, one a picture question of the bank.
        SelfHelpBookTest.save("q-741", "解方程 x²=4", "数学");
        SelfHelpBookTest.save("q-742", "<img src=\"" + picture + "\">", "数学");
        // The book's robot told of each; its message opens the subject's paper.
        ChatTest.openFromList(main, "错题本");
        View card = shown(main, "数学错题集新加一题，共 2 题");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        // Left at once, the paper's late answer finds it gone and is dropped.
        card.performClick();
        CalendarTest.frag(main, WrongQuestionPaperFragment.class).requireView().findViewById(R.id.iv_layout_title_back).performClick();
        Steps.idleFor(2000);
        card.performClick();
        // The paper screen asks for its questions half a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        android.webkit.WebView question = (android.webkit.WebView) find(main, R.id.content);
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("解方程 x²=4"));
        MainActivity chat = main;
        // The server writes the paper's PDF; the user sends it to the address typed.
        CustomBookTest.mailServer();
        click(chat, R.id.paper_download);
        TestApp.type(chat, R.id.email, "student741@example.com");
        click(chat, R.id.sure);
        await(() -> !CustomBookTest.mailTo("student741@example.com").isEmpty());
        try (PDDocument pdf = Loader.loadPDF(CustomBookTest.attachment(CustomBookTest.mailTo("student741@example.com").get(0)))) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("1. 解方程 x²=4"));
            // The picture question's picture is drawn in the paper.
            PDResources page = pdf.getPage(0).getResources();
            assertEquals(400, ((PDImageXObject) page.getXObject(page.getXObjectNames().iterator().next())).getWidth());
        }
    }

    /** The shown text view with exactly this text, waiting for it. */
    public static TextView shown(android.app.Activity a, String text) {
        TextView[] hit = new TextView[1];
        try {
            await(() -> (hit[0] = search(a.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no '" + text + "' among " + texts(a.getWindow().getDecorView(), new StringBuilder()));
        }
        return hit[0];
    }

    private static StringBuilder texts(View v, StringBuilder b) {
        if (v instanceof TextView t && v.isShown()) b.append('|').append(t.getText());
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) texts(g.getChildAt(i), b);
        return b;
    }

    private static TextView search(View v, String text) {
        if (v instanceof TextView t && v.isShown() && text.contentEquals(t.getText())) return t;
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
            TextView t = search(g.getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
