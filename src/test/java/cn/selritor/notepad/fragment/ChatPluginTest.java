package cn.selritor.notepad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.DocumentSkewActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.application.MyApplication;

/** Jobs 17, 18 and 19: the chat's plugin panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatPluginTest {
    private String target;

    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Before
    public void im() {
        MyApplication.getInstance().initRongSdk();
    }

    /** A personal (non-teacher) user's chat with another user, its plugin panel open. */
    private MainActivity panel(String phoneA, String phoneB) {
        MainActivity[] main = new MainActivity[1];
        target = ChatTest.signIn(null, phoneA, "壬同学", main);
        ChatTest.signIn(main[0], phoneB, "癸家长", main);
        ChatTest.openChat(main[0], target);
        TestApp.click(main[0], R.id.input_panel_add_btn);
        return main[0];
    }

    private static void tap(MainActivity main, int title) {
        ((View) ChatTest.shown(main, main.getString(title)).getParent()).performClick();
    }

    @Test
    public void handwrittenReplyWithoutPenOpensPenScreen() {
        MainActivity main = panel("13800000409", "13800000410");
        tap(main, R.string.str_draw);
        assertEquals(PenActivity.class.getName(), TestApp.next(main).getComponent().getClassName());
    }

    @Test
    public void voiceCallIsOfferedToTeachersOnly() {
        MainActivity main = panel("13800000411", "13800000412");
        ChatTest.shown(main, main.getString(R.string.str_draw));
        assertNull(ChatTest.search(main.getWindow().getDecorView(), main.getString(R.string.rc_voip_audio)));
    }

    @Test
    public void editPictureOpensDocumentCameraForThisChat() {
        MainActivity main = panel("13800000413", "13800000414");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main, R.string.str_edit_picture);
        Intent skew = TestApp.next(main);
        assertEquals(DocumentSkewActivity.class.getName(), skew.getComponent().getClassName());
        assertEquals(target, skew.getStringExtra("targetId"));
    }
}
