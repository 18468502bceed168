/*
 * Walks a private chat's settings against the test backend in one test. It seeds a student and a
 * teacher who are friends and signs in as the teacher. The teacher sends a message, then reports,
 * clears the history and deletes the friend, and each step is checked in the IM store or on the
 * contact list. The ChatTest helpers sign in, open the chat and open its settings; Steps reads
 * rows, toasts and screens.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.contact.Steps.idled;
import static cn.selritor.notepad.contact.Steps.row;
import static cn.selritor.notepad.contact.Steps.rows;
import static cn.selritor.notepad.contact.Steps.toast;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.application.MyApplication;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import server.Seed;

/** From a private chat's settings, report, clear the history and delete the friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Before
    public void im() {
        MyApplication.getInstance().initRongSdk();
    }

    @Test
    public void reportClearHistoryAndDeleteFriend() {
        // Both users and their friendship exist on the server before anyone signs in, so the
        // teacher's contact list has the student.
        Seed.user("13800001301", "周同学", 3);
        Seed.user("13800001302", "吴老师", 1);
        Seed.friends("13800001301", "13800001302");
        MainActivity[] main = new MainActivity[1];
        String a = ChatTest.signIn(null, "13800001301", "周同学", main);
        ChatTest.signIn(main[0], "13800001302", "吴老师", main);
        TestApp.click(main[0], R.id.group_contact);
        row(main[0], R.id.rv_fragment_contact, "周同学");
        ChatTest.openChat(main[0], a);
        ChatTest.say(main[0], "下午开会");
        ChatTest.shown(main[0], "下午开会");
        ChatTest.openSettings(main[0]);

        TestApp.click(main[0], R.id.item_conversation_personal_report);
        RecyclerView reasons = (RecyclerView) TestApp.find(main[0], R.id.rv_report);
        // The report screen offers five reasons.
        assertEquals(5, reasons.getAdapter().getItemCount());

        TestApp.click(main[0], R.id.item_conversation_personal_clear_chat_history);
        TestApp.click(main[0], R.id.tv_popup_tip_sure);
        // The success toast comes before the local store is checked, so the clear has finished
        // when the count is read.
        await(() -> toast().equals("删除成功"));
        assertEquals(0, RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, a).size());
        // Reopening the chat shows that it still opens after the clear, with the partner's name
        // shown and the old text gone.
        ChatTest.openChat(main[0], a);
        ChatTest.shown(main[0], "周同学");
        await(() -> idled(ChatTest.search(main[0].getWindow().getDecorView(), "下午开会") == null));
        ChatTest.openSettings(main[0]);

        // Deletes the friend; the contact list is then opened again and polled until the student's
        // row is gone.
        TestApp.click(main[0], R.id.tv_conversation_personal_delete_friend);
        TestApp.click(main[0], R.id.group_contact);
        await(() -> rows(main[0], R.id.rv_fragment_contact, "周同学") == null);
    }
}
