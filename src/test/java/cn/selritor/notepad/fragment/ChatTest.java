/*
 * Helpers for signing users in and out on one main screen, opening chats as the system would, and
 * finding text on screen, used by the other chat tests, plus tests of the IM relay between two
 * users. Robolectric has no system to deliver intents, so open() replays the lifecycle calls by
 * hand: pause, new intent, resume, then the post-resume step that resumes fragments. shown() and
 * find() poll with await until the view appears, so callers may act right after a send or a tap.
 * Switching users always signs the previous one out first, which finishes and tears down that
 * screen.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static cn.selritor.notepad.TestBackend.SERVER;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.LoginActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.message.CalendarMessage;
import io.rong.imkit.IMCenter;
import server.Seed;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

/** Chats and the IM relay: two users; one sends, the other sees the chat in its list and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Runs once before the class's tests; the returned port is discarded, so the call is made only
     * for its effect on the shared server.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /** The IM set-up that agreeing to the privacy terms runs (TestApp.signIn only marks them agreed). */
    @Before
    public void im() {
        MyApplication.getInstance().initRongSdk();
    }

    /**
     * Signs the previous user out (event 30, as the app does) and signs in; a known phone signs in
     * again by a fresh code. Returns the user's IM id.
     */
    static String signIn(MainActivity previous, String phone, String name, MainActivity[] main) {
        // The first sign-in of a test passes null: there is no screen to sign out of.
        if (previous != null) {
            signOut(previous);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        }
        String old = SERVER.lastCode(phone);
        // A null last code means the server has never sent this phone a code, so the first sign-in
        // goes through TestApp; a returning phone logs in by hand.
        if (old == null) {
            main[0] = TestApp.signIn(phone, name);
        } else {
            LoginActivity login = TestApp.start(LoginActivity.class, null);
            TestApp.type(login, R.id.et_phone_number, phone);
            TestApp.click(login, R.id.tv_get_verification_code);
            // Waits for a code different from the old one, so the code typed is this request's and
            // not the previous sign-in's.
            await(() -> !old.equals(SERVER.lastCode(phone)));
            TestApp.type(login, R.id.et_verification_code, SERVER.lastCode(phone));
            TestApp.click(login, R.id.tv_login);
            // The main screen is started from the intent the login screen issued.
            main[0] = TestApp.start(MainActivity.class, TestApp.next(login));
        }
        // The IM id of the user now signed in, read from the connected client.
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /** Signs out as the app does (event 30) and closes the screen, so it no longer takes pen dots or IM. */
    public static void signOut(MainActivity main) {
        EventBus.getDefault().post(new EventBean(30));
        // The app answers the event by finishing the screen; the teardown below waits for that.
        await(main::isFinishing);
        close(main);
    }

    /**
     * Runs pause, stop and destroy in the order the system would, so the screen's own teardown
     * code runs.
     */
    static void close(Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnDestroy(a);
    }

    /** Opens the private chat with targetId as a notification does: a new intent to MainActivity with the target. */
    public static void openChat(MainActivity main, String targetId) {
        // The extras match what a notification's intent carries: the private conversation type and
        // the partner's id.
        open(main, new Intent().putExtra("ConversationType", BaseConstant.TYPE_PRIVATE).putExtra("targetId", targetId));
    }

    /** Opens a chat from the conversation list: a tap on the row with this title, whose intent comes back to the main screen. */
    public static void openFromList(MainActivity main, String title) {
        View row = shown(main, title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The row starts an intent, which is routed back into the running main screen as a new
        // intent.
        open(main, TestApp.next(main));
    }

    private static void open(MainActivity main, Intent intent) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(main);
        i.callActivityOnNewIntent(main, intent);
        i.callActivityOnResume(main);
        try {
            // onPostResume is protected in Activity, so it is reached by reflection.
            Method postResume = Activity.class.getDeclaredMethod("onPostResume");
            postResume.setAccessible(true);
            postResume.invoke(main); // resumes the fragments, as the system does after onResume
        } catch (ReflectiveOperationException e) {
            // A failed reflective call is rethrown unchecked, so the test fails at this point.
            throw new IllegalStateException(e);
        }
    }

    static void say(Activity chat, String text) {
        // Types into the input box and presses send.
        TestApp.type(chat, R.id.edit_btn, text);
        TestApp.click(chat, R.id.input_panel_send_btn);
    }

    /** The shown text view whose text is exactly this, waiting for it. */
    static TextView shown(Activity a, String text) {
        TextView[] hit = new TextView[1];
        // The lambda stores each match in the array, so the view found on the last poll can be
        // returned after the wait.
        await(() -> (hit[0] = search(a.getWindow().getDecorView(), text)) != null);
        return hit[0];
    }

    static TextView search(View v, String text) {
        // A match must be shown (the view and all its ancestors visible and attached) and equal
        // the text exactly; contentEquals compares any CharSequence, so styled text matches too.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        // Depth-first over the children in order; the first match found is returned, and null when
        // none matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = search(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void textFromAnotherUserShowsInListWithUnreadCountAndOpens() {
        MainActivity[] main = new MainActivity[1];
        String a = signIn(null, "13800000401", "甲同学", main);
        // The teacher signs in second and sends the message to the student's id.
        signIn(main[0], "13800000402", "乙老师", main);
        openChat(main[0], a);
        say(main[0], "明天交作业");
        shown(main[0], "明天交作业");

        // The student signs back in, and the chat list should show the teacher's message as an
        // unread summary.
        signIn(main[0], "13800000401", "甲同学", main);
        TextView summary = shown(main[0], "明天交作业");
        // The summary's grandparent is the whole list row.
        ViewGroup row = (ViewGroup) summary.getParent().getParent();
        assertNotNull(shown(main[0], "乙老师"));
        // After one message the row's third child holds the unread count in its second child, here
        // "1".
        assertEquals("1", ((TextView) ((ViewGroup) row.getChildAt(2)).getChildAt(1)).getText().toString());
        row.performClick();
        // The row's intent is fed back into the main screen, as openFromList does.
        open(main[0], TestApp.next(main[0]));
        assertNotNull(shown(main[0], "明天交作业"));
    }

    @Test
    public void customMessageArrivesDecodedForTheOther() {
        MainActivity[] main = new MainActivity[1];
        String a = signIn(null, "13800000403", "丙同学", main);
        signIn(main[0], "13800000404", "丁老师", main);
        // Sends a custom calendar message whose content is a JSON object with a theme.
        IMCenter.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, a,
                CalendarMessage.obtain("{\"theme\":\"家长会\"}"), null, null, null);
        // Waits until the chat list has a latest message and the message to the student is SENT,
        // so the relay has it before the sender signs out.
        await(() -> RongCoreClient.getInstance().getConversationList().get(0).getLatestMessageId() > 0
                && RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, a).get(0).getSentStatus() == Message.SentStatus.SENT);

        // The teacher's id, read before switching back to the student.
        String b = RongIMClient.getInstance().getCurrentUserId();
        signIn(main[0], "13800000403", "丙同学", main);
        // The list shows the theme behind the calendar tag, which means the receiver decoded the
        // message's JSON.
        assertNotNull(shown(main[0], "[日程] 家长会"));
        Message got = RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, b).get(0);
        assertEquals(Message.MessageDirection.RECEIVE, got.getMessageDirection());
        // The received content keeps the sent JSON unchanged.
        assertEquals("{\"theme\":\"家长会\"}", ((CalendarMessage) got.getContent()).getContent());
    }

    /** Opens the chat's settings from its title. */
    static void openSettings(MainActivity main) {
        // The settings are opened through the icon with this id in the chat's title bar.
        find(TestApp.find(main, R.id.layout_title_my_conversation), R.id.iv_icon_scan).performClick();
    }

    /**
     * Polls until the view exists under the root, then returns it.
     */
    static View find(View root, int id) {
        await(() -> root.findViewById(id) != null);
        return root.findViewById(id);
    }

    @Test
    public void chatSettingsPinMuteAndSearchHistory() {
        MainActivity[] main = new MainActivity[1];
        String a = signIn(null, "13800000405", "戊同学", main);
        signIn(main[0], "13800000406", "己老师", main);
        openChat(main[0], a);
        say(main[0], "周五考试");
        shown(main[0], "周五考试");
        openSettings(main[0]);
        // Toggles pin and mute through the switches inside each settings row.
        find(TestApp.find(main[0], R.id.item_conversation_personal_to_top), R.id.switch_item_setting_with_switch).performClick();
        find(TestApp.find(main[0], R.id.item_conversation_personal_message_do_not_disturb), R.id.switch_item_setting_with_switch).performClick();
        // Only pinning is awaited; the mute status is read right after, in the same state.
        await(() -> RongCoreClient.getInstance().getConversationList().get(0).isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongCoreClient.getInstance().getNotificationStatus(Conversation.ConversationType.PRIVATE, a));

        TestApp.click(main[0], R.id.item_conversation_personal_search);
        TestApp.type(main[0], R.id.et_activity_find_message, "考试");
        RecyclerView hits = (RecyclerView) TestApp.find(main[0], R.id.rv_find_message);
        // Exactly one stored message contains the search word.
        await(() -> hits.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchFindsChatHistoryAndOpensIt() {
        Seed.user("13800000407", "庚同学", 2);
        Seed.user("13800000408", "辛老师", 1);
        // A group holding the teacher and the student, created on the server before sign-in.
        long team = Seed.team("二班", "13800000408", "13800000407");
        MainActivity[] main = new MainActivity[1];
        signIn(null, "13800000408", "辛老师", main);
        // Opens the group chat by the group's id with the group conversation type.
        open(main[0], new Intent().putExtra("ConversationType", BaseConstant.TYPE_GROUP).putExtra("targetId", String.valueOf(team)));
        say(main[0], "带上量角器");
        shown(main[0], "带上量角器");
        signIn(main[0], "13800000407", "庚同学", main);
        TestApp.click(main[0], R.id.iv_icon_search);
        TestApp.type(main[0], R.id.et_search_activity, "量角器");
        // The result row's label gives the hit count; the loop climbs to the member row that opens
        // the matches.
        View row = shown(main[0], "包含1条相关信息");
        while (row.getId() != R.id.cl_item_member) row = (View) row.getParent();
        row.performClick();
        RecyclerView hits = (RecyclerView) TestApp.find(main[0], R.id.rv_related_record);
        await(() -> hits.getChildCount() == 1);
        // The single related record shows the sender's name, the teacher.
        assertEquals("辛老师", ((TextView) hits.getChildAt(0).findViewById(R.id.tv_item_member_name)).getText().toString());
    }
}
