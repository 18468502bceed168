/*
 * Chat tests that run the IM SDK against the test backend: pen strokes sent to the formula robot,
 * a gallery picture that reaches the other user and is stored on the server, an @mention picked
 * from group members, a teacher's one-to-one voice call behind a consent dialog, and a group call
 * with picked members. The SDK is set up again before each test, and sent polls the local message
 * store until the newest message of a chat reports SENT. Screens the app starts are taken from the
 * recorded intents and built by hand, and results go back through receiveResult, as a finished
 * picker would return them.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tqltech.tqlpencomm.PenCommAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.activity.SelectRemindActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseStringListBean;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.pen.PenTest;
import cn.selritor.notepad.rong.CallSelectMemberActivity;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.util.Events;
import io.rong.callkit.MultiAudioCallActivity;
import io.rong.callkit.SingleCallActivity;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import server.Seed;

/** A picture and an @mention in chats, a teacher's voice and group calls, the formula robot. */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreTest {
    /**
     * Runs once before the tests; reading SERVER's port brings TestBackend's shared server into
     * use before any Seed call.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /**
     * Each test sends or reads messages through the IM client, so the SDK is initialised before
     * every test.
     */
    @Before
    public void im() {
        MyApplication.getInstance().initRongSdk();
    }

    /**
     * Clicks the parent of the view showing the title, not the label itself.
     */
    private static void tap(Activity a, String title) {
        ((View) ChatTest.shown(a, title).getParent()).performClick();
    }

    /** The latest message of this chat, once the relay has taken it. */
    private static Message sent(Conversation.ConversationType type, String targetId) {
        // One-element array so the lambda can hand back the message it last looked at.
        Message[] last = new Message[1];
        await(() -> {
            List<Message> all = RongCoreClient.getInstance().getMessages(type, targetId);
            last[0] = all.isEmpty() ? null : all.get(all.size() - 1);
            // The wait ends only when the newest message exists and reports SENT; an empty chat
            // leaves it null and keeps waiting.
            return last[0] != null && last[0].getSentStatus() == Message.SentStatus.SENT;
        });
        return last[0];
    }

    /** One pen stroke on the chat's writing pad, then its send button, which shows once the stroke has arrived. */
    private static void write(MainActivity main) {
        // Feeds one stroke, built by PenCommAgent.stroke, to the pen agent as if the pen had
        // written it.
        PenCommAgent.feedDots(PenCommAgent.stroke(100, 2, 10, 10, 20, 20, 30, 30));
        View send = TestApp.find(main, R.id.iv_write_circle);
        // The send button is clicked only once it shows, which happens after the stroke has
        // reached the pad.
        await(send::isShown);
        send.performClick();
    }

    @Test
    public void formulaRobotSendsPenStrokesAsFormulaPicture() {
        // Sets up the pen device through PenTest before signing in and connecting a simulated pen.
        new PenTest().device();
        MainActivity main = TestApp.signIn("13800001401", "公式");
        TestApp.click(main, R.id.group_note);
        // Waits until the book library entry is in the local database before the pen connects.
        await(() -> AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(100, 2) != null);
        PenTest.simulatePen("TQL-F", "00:11:22:33:14:01");
        PenTest.connect(TestApp.start(PenActivity.class, null));
        // The robot's conversation, which the server opened for the account, in the message list.
        TestApp.click(main, R.id.group_message);
        // Opens the robot's conversation by its title in the message list.
        ChatTest.openFromList(main, "公式机器人");
        // LaTeX mode: the strokes go to the recogniser, which finds no formula without the MyScript engine
        write(main);
        // In the default mode the toast reports a recognition error, read straight after the
        // write.
        assertEquals(main.getString(R.string.formula_recognition_error), PenTest.toast());
        // Switching to picture mode makes the next stroke go out as an image message to the
        // robot's chat id.
        TestApp.click(main, R.id.formula_picture);
        write(main);
        assertTrue(sent(Conversation.ConversationType.PRIVATE, "999999").getContent() instanceof ImageMessage);
        // the formula picture lands in the user's wrong-question book, as the book's subject tabs ask for it
        List<String> subjects = new ArrayList<>();
        // getSubject is called on a bare fragment with a callback, which fills subjects when the
        // answer arrives; the wait ends once the screenshot subject is listed.
        new AssistWrongTopicFragment().getSubject(new IResponseView<BaseStringListBean>() {
            @Override
            public void onSuccess(BaseStringListBean bean) {
                subjects.addAll(bean.getData());
            }
        });
        await(() -> subjects.contains("截图"));
    }

    @Test
    public void pictureFromGalleryReachesTheOtherUser() throws Exception {
        MainActivity[] main = new MainActivity[1];
        // ChatTest.signIn returns the signed-in user's id and stores the activity in main; the
        // second call reuses main[0].
        String a = ChatTest.signIn(null, "13800001402", "图甲", main);
        ChatTest.signIn(main[0], "13800001403", "图乙", main);
        ChatTest.openChat(main[0], a);
        TestApp.click(main[0], R.id.input_panel_add_btn);
        tap(main[0], "图片");
        // An 8 by 8 PNG in the cache folder plays the picked picture.
        File png = new File(main[0].getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the gallery hands back when the user picks this picture.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(List.of(LocalMedia.generateLocalMedia(main[0], png.getPath()))));
        sent(Conversation.ConversationType.PRIVATE, a);

        // The second user's id is read before switching back, for looking up the chat from the
        // first user's side.
        String b = RongIMClient.getInstance().getCurrentUserId();
        ChatTest.signIn(main[0], "13800001402", "图甲", main);
        ChatTest.shown(main[0], "[图片]");
        // On the first user's side, the first message of the chat with the second user holds the
        // picture.
        Message got = RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, b).get(0);
        String url = ((ImageMessage) got.getContent()).getMediaUrl().toString();
        // The media URL must lie under the test server's files path, and the bytes fetched from it
        // must equal the PNG written above.
        assertTrue(url, url.startsWith(TestBackend.SERVER.baseUrl() + "/files/"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), new URL(url).openStream().readAllBytes());
    }

    @Test
    public void mentionPicksGroupMemberFromTheList() {
        Seed.user("13800001404", "钟老师", 1);
        Seed.user("13800001405", "韩同学", 3);
        String group = String.valueOf(Seed.group("钟老师的群", "13800001404", "13800001405"));
        MainActivity[] main = new MainActivity[1];
        ChatTest.signIn(null, "13800001404", "钟老师", main);
        // The bundle carries the group id under the keys the chat screen reads, and the event
        // opens that group chat.
        Bundle chat = new Bundle();
        chat.putString("id", group);
        chat.putString("targetId", group);
        chat.putString("ConversationType", BaseConstant.TYPE_GROUP);
        EventBus.getDefault().post(new Events.ConversationSwitchEvent(Conversation.ConversationType.GROUP, group, chat));
        ((EditText) TestApp.find(main[0], R.id.edit_btn)).append("@");
        // Typing @ makes the app start the member picker; next takes that intent so the picker can
        // be built and its result returned.
        Intent pick = TestApp.next(main[0]);
        SelectRemindActivity remind = TestApp.start(SelectRemindActivity.class, pick);
        View row = ChatTest.shown(remind, "韩同学");
        while (row.getId() != R.id.cl_item_member) row = (View) row.getParent();
        row.performClick();
        // Hands the picker's result intent back to the main activity as the answer to that
        // request.
        shadowOf(main[0]).receiveResult(pick, Activity.RESULT_OK, shadowOf(remind).getResultIntent());
        TestApp.click(main[0], R.id.input_panel_send_btn);
        // The sent group message's text is the @ followed by the picked member's name.
        assertEquals("@韩同学", ((TextMessage) sent(Conversation.ConversationType.GROUP, group).getContent()).getContent());
    }

    @Test
    public void teacherStartsVoiceCallAfterConsentingOnce() {
        MainActivity[] main = new MainActivity[1];
        // The student signs in first to obtain its id; the teacher is then seeded and signed in on
        // the same activity slot.
        String student = ChatTest.signIn(null, "13800001406", "通话学生", main);
        Seed.user("13800001407", "通话老师", 1);
        ChatTest.signIn(main[0], "13800001407", "通话老师", main);
        // Microphone permission is granted so the call is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatTest.openChat(main[0], student);
        callFromPanel(main[0]);
        // The first call shows a consent dialog; confirming it starts the call.
        ChatTest.shown(main[0], main[0].getString(R.string.sure)).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleCallActivity.class.getName(),
                main[0].getPackageManager().resolveActivity(call, 0).activityInfo.name);
        assertEquals(student, call.getStringExtra("targetId"));
        // Building the call screen keeps a call in progress for the next attempt.
        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, call).setup().get();

        callFromPanel(main[0]);
        // A second call while that screen is up is refused with a start-failure toast.
        assertEquals(main[0].getString(R.string.rc_voip_call_audio_start_fail), PenTest.toast());
        ChatTest.shown(screen, "挂断").performClick();
        assertTrue(screen.isFinishing());
        // once agreed, the next call starts without asking again
        callFromPanel(main[0]);
        assertEquals(student, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("targetId"));
        assertNull(ChatTest.search(main[0].getWindow().getDecorView(), main[0].getString(R.string.audio_call_limit_content)));
    }

    @Test
    public void teacherCallsMembersPickedInGroupChat() {
        Seed.user("13800002101", "群聊老师", 1);
        Seed.user("13800002102", "群聊甲", 3);
        // The returned id of the member to be picked is needed for the invited list check.
        long pupil = Seed.user("13800002103", "群聊乙", 3);
        String group = String.valueOf(Seed.group("通话群", "13800002101", "13800002102", "13800002103"));
        MainActivity[] main = new MainActivity[1];
        String me = ChatTest.signIn(null, "13800002101", "群聊老师", main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Bundle chat = new Bundle();
        chat.putString("id", group);
        chat.putString("targetId", group);
        chat.putString("ConversationType", BaseConstant.TYPE_GROUP);
        EventBus.getDefault().post(new Events.ConversationSwitchEvent(Conversation.ConversationType.GROUP, group, chat));
        callFromPanel(main[0]);
        // After consent, the group call opens the member picker instead of calling straight away.
        ChatTest.shown(main[0], main[0].getString(R.string.sure)).performClick();
        Intent pick = TestApp.next(main[0]);
        CallSelectMemberActivity select = TestApp.start(CallSelectMemberActivity.class, pick);
        ListView members = select.findViewById(R.id.calkit_list_view_select_member);
        View row = ChatTest.shown(select, "群聊乙");
        // The picked row is clicked through the list view with its position, as a real list tap
        // would be.
        members.performItemClick(row, members.getPositionForView(row), 0);
        TestApp.click(select, R.id.callkit_btn_ok);
        shadowOf(main[0]).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiAudioCallActivity.class.getName(), main[0].getPackageManager().resolveActivity(call, 0).activityInfo.name);
        // The invited list holds the picked member first and the caller second, in that exact
        // order.
        assertEquals(List.of(String.valueOf(pupil), me), call.getStringArrayListExtra("invitedUsers"));
        MultiAudioCallActivity screen = Robolectric.buildActivity(MultiAudioCallActivity.class, call).setup().get();
        ChatTest.shown(screen, "语音通话：群聊乙");
        ChatTest.shown(screen, "挂断").performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Opens the input panel's plus menu and taps its voice call entry.
     */
    private static void callFromPanel(MainActivity main) {
        TestApp.click(main, R.id.input_panel_add_btn);
        tap(main, main.getString(R.string.rc_voip_audio));
    }
}
