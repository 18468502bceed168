/*
 * Runs a question through a chat across account switches in one Robolectric process. The teacher
 * finds a bank question by photo and sends it to the student. The student answers with a simulated
 * pen stroke and sends the ink back. The teacher opens the answer and marks it wrong, and the
 * student then sees the marking and the wrong-question robot's message. Each switch signs the
 * previous user out through ChatTest.signOut and signs the next one in, and main is replaced by
 * the new MainActivity. The effectively final copies teacherSearch, studentMain and teacherMain
 * exist only for the await lambdas. Delivery is checked in the local Rong message store by message
 * type and sent status.
 */
package cn.selritor.notepad.assist;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;


import com.tqltech.tqlpencomm.PenCommAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.selritor.notepad.fragment.ChatTest;
import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.fragment.AssistSearchAnalysisFragment;
import cn.selritor.notepad.fragment.CorrectingFragment;
import cn.selritor.notepad.fragment.ShelfTest;
import cn.selritor.notepad.message.TopicAnswerMessage;
import cn.selritor.notepad.message.TopicCorrectingMessage;
import cn.selritor.notepad.message.TopicMessage;
import cn.selritor.notepad.pen.PenTest;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.surfaceview.PenView;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import server.LessonSeed;
import server.Seed;

/** A teacher sends a question into a chat; the student answers it with the pen; the teacher marks it wrong. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TopicAnswerTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void penAnswerIsCorrectedAndComesBack() {
        new PenTest().device();
        String teacher = String.valueOf(Seed.user("13800001701", "出题老师", 1));
        String student = String.valueOf(Seed.user("13800001702", "答题学生", 2));
        MyApplication.getInstance().initRongSdk();
        // The picture matches the one photographed below, so the search reaches this question's
        // analysis.
        String picture = LessonSeed.question("q-1701", "数学", "x=3", PhotoSearchTest.png(60, 80, 340, 120));
        // With null as the previous activity there is no one to sign out.
        MainActivity main = signIn(null, "13800001701", "出题老师");
        ChatTest.openChat(main, student);
        // The chat's photo-search plugin keeps this chat as the target; a photo of the bank's question finds its analysis.
        click(main, R.id.input_panel_add_btn);
        ((View) WrongQuestionTest.shown(main, main.getString(R.string.str_pboto_search)).getParent()).performClick();
        PhotoSearchTest.photograph(main, PhotoSearchTest.png(60, 80, 340, 120));
        // main is reassigned later, so the lambda needs this fixed copy.
        MainActivity teacherSearch = main;
        await(() -> PhotoSearchTest.shown(teacherSearch, AssistSearchAnalysisFragment.class));
        click(main, R.id.tv_send1);
        // Sending is asynchronous; the test waits for a TopicMessage to the student that the store
        // marks SENT.
        await(() -> sent(student, TopicMessage.class));

        main = signIn(main, "13800001702", "答题学生");
        click(main, R.id.group_note);
        // The test waits for the book row queried with 100 and 6, the same pair later passed to
        // PenCommAgent.stroke.
        await(() -> AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(100, 6) != null);
        PenTest.simulatePen("TQL-T", "00:11:22:33:17:02");
        // The simulated pen must be connected through PenActivity before any dots are fed.
        PenTest.connect(TestApp.start(PenActivity.class, null));
        ChatTest.openChat(main, teacher);
        ((View) WrongQuestionTest.shown(main, "题目").getParent()).findViewById(R.id.v).performClick();
        AssistSearchAnalysisFragment[] answer = new AssistSearchAnalysisFragment[1];
        MainActivity studentMain = main;
        await(() -> (answer[0] = ShelfTest.fragment(studentMain.getSupportFragmentManager(), AssistSearchAnalysisFragment.class)) != null);
        // The student's page shows the question the teacher sent.
        android.webkit.WebView stem = answer[0].requireView().findViewById(R.id.stemContent);
        // The student's analysis shows the teacher's question, detected by the seeded picture
        // reference in the stem HTML.
        await(() -> shadowOf(stem).getLastLoadDataWithBaseURL() != null && shadowOf(stem).getLastLoadDataWithBaseURL().data.contains(picture));
        PenCommAgent.feedDots(PenCommAgent.stroke(100, 6, 10, 10, 20, 20, 30, 15));
        View circle = answer[0].requireView().findViewById(R.id.iv_write_circle);
        // The circle button showing is taken as the sign that the stroke reached the answer view.
        await(circle::isShown);
        // The answer is the stroke's ink.
        assertTrue(inked(((PenView) answer[0].requireView().findViewById(R.id.pen_view_conversation)).getScreenshotWithWhiteBg()));
        circle.performClick();
        // Tapping the circle sends the answer; the test waits for a sent TopicAnswerMessage to the
        // teacher.
        await(() -> sent(teacher, TopicAnswerMessage.class));

        main = signIn(main, "13800001701", "出题老师");
        ChatTest.openChat(main, student);
        tapCard(WrongQuestionTest.shown(main, "作答"));
        MainActivity teacherMain = main;
        // Opening the answer card should bring up the correcting screen.
        await(() -> PhotoSearchTest.shown(teacherMain, CorrectingFragment.class));
        click(main, R.id.ll_error_btn);
        // The wrong mark is sent as a TopicCorrectingMessage to the student.
        await(() -> sent(student, TopicCorrectingMessage.class));

        main = signIn(main, "13800001702", "答题学生");
        ChatTest.openChat(main, teacher);
        tapCard(WrongQuestionTest.shown(main, "作业批改"));
        // On the student's side, the marked card shows the wrong-mark view.
        assertEquals(View.VISIBLE, find(main, R.id.ll_error).getVisibility());
        // Marked wrong, the question went into the student's wrong-question book through the school host; its robot tells of it.
        ChatTest.openFromList(main, "错题本");
        WrongQuestionTest.shown(main, "数学错题集新加一题，共 1 题");
    }

    private static boolean inked(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Any pixel other than opaque white, 0xFFFFFFFF, counts as ink.
        for (int p : px) if (p != Color.WHITE) return true;
        return false;
    }

    private static void tapCard(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Whether the private chat with target holds a message of this type that reached the server. */
    private static boolean sent(String target, Class<?> type) {
        // A message still sending or failed does not count; the content must be of the type given
        // and the status must be SENT.
        return RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, target).stream()
                .anyMatch(m -> type.isInstance(m.getContent()) && m.getSentStatus() == Message.SentStatus.SENT);
    }

    /** Signs the previous user out as the app does (event 30) and the next one in. */
    private static MainActivity signIn(MainActivity previous, String phone, String name) {
        if (previous != null) ChatTest.signOut(previous);
        // TestApp.signIn returns the new user's MainActivity, which callers use from then on.
        return TestApp.signIn(phone, name);
    }
}
