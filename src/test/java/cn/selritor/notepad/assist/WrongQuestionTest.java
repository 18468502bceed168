package cn.selritor.notepad.assist;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.fragment.CustomBookTest;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.web.PortalTest;

/** Job 39: the wrong-question robot chat opens the book; a subject's paper lists its questions and its PDF is e-mailed. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void robotChatOpensBookAndMailsPaper() throws Exception {
        MainActivity main = PortalTest.signIn("13800000741", "错题学生");
        // A question the user saved earlier.
        SelfHelpBookTest.save("q-741", "解方程 x²=4", "数学");
        main.finish();
        MainActivity chat = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("ConversationType", BaseConstant.TYPE_PRIVATE).putExtra("targetId", "888888")).setup().get();
        click(chat, R.id.text_btn);
        View paper = row(shown(chat, "数学错题集"));
        paper.performClick();
        // The paper screen asks for its questions half a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        android.webkit.WebView question = (android.webkit.WebView) find(chat, R.id.content);
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("解方程 x²=4"));
        // The server writes the paper's PDF; the user sends it to the address typed.
        CustomBookTest.mailServer();
        click(chat, R.id.paper_download);
        TestApp.type(chat, R.id.email, "student741@example.com");
        click(chat, R.id.sure);
        await(() -> !CustomBookTest.mailTo("student741@example.com").isEmpty());
        try (PDDocument pdf = Loader.loadPDF(CustomBookTest.attachment(CustomBookTest.mailTo("student741@example.com").get(0)))) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("1. 解方程 x²=4"));
        }
    }

    static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The shown text view with exactly this text, waiting for it. */
    static TextView shown(android.app.Activity a, String text) {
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
