package cn.selritor.notepad.assist;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestBackend.await;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.fragment.AssistSearchAnalysisFragment2;
import cn.selritor.notepad.fragment.ChatTest;
import cn.selritor.notepad.fragment.ShelfTest;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.web.PortalTest;

/** The self-help robot chat, opened from the conversation list, opens the self-help error book; a saved question shows under its subject and opens its analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SelfHelpBookTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void selfHelpChatListsSavedQuestionBySubject() {
        MyApplication.getInstance().initRongSdk();
        MainActivity main = PortalTest.signIn("13800002401", "自助学生");
        // Questions the user saved from photo search, with the request the analysis screen's save sends.
        save("q-2401", "解方程 3x=9", "数学");
        save("q-2402", "求匀速运动的路程", "物理");
        // The self-help robot's conversation, which the server opened for the account.
        ChatTest.openFromList(main, "自助错题");
        MainActivity chat = main;
        click(chat, R.id.text_btn);
        ((View) WrongQuestionTest.shown(chat, "物理").getParent().getParent()).performClick();
        WebView[] row = new WebView[1];
        await(() -> (row[0] = page(chat.getWindow().getDecorView(), "求匀速运动的路程")) != null);
        ((View) row[0].getParent()).findViewById(R.id.see).performClick();
        AssistSearchAnalysisFragment2[] analysis = new AssistSearchAnalysisFragment2[1];
        await(() -> (analysis[0] = ShelfTest.fragment(chat.getSupportFragmentManager(), AssistSearchAnalysisFragment2.class)) != null);
        WebView stem = analysis[0].requireView().findViewById(R.id.stemContent);
        await(() -> shadowOf(stem).getLastLoadDataWithBaseURL() != null && shadowOf(stem).getLastLoadDataWithBaseURL().data.contains("求匀速运动的路程"));
    }

    /** Saves a question to the user's self-help book with the request the analysis screen's save sends. */
    static void save(String id, String title, String subject) {
        boolean[] saved = new boolean[1];
        new RequestParams().setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_SAVE_WRONG_TOPIC).setMethod(RequestMethod.POST_JSON)
                .addParams("questId", id).addParams("questTitle", title).addParams("subject", subject)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        saved[0] = true;
                    }
                }).request();
        await(() -> saved[0]);
    }

    /** The shown question view whose page holds this text. */
    private static WebView page(View v, String text) {
        if (v instanceof WebView w && v.isShown() && shadowOf(w).getLastLoadDataWithBaseURL() != null
                && shadowOf(w).getLastLoadDataWithBaseURL().data.contains(text)) return w;
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
            WebView w = page(g.getChildAt(i), text);
            if (w != null) return w;
        }
        return null;
    }
}
