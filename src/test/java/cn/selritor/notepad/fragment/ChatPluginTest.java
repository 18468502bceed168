/*
 * Drives the chat's plugin panel end to end under Robolectric, against the shared test backend and
 * the IM relay. Each test signs two users in on one main screen and acts as the second user. It
 * then signs the first user back in to check what arrived. panel() builds the common start: it
 * signs both users in, keeps the first user's IM id in target, opens their private chat and
 * presses the panel's add button; tap() then presses a panel entry by its title. received() and
 * sentImage() poll the IM client's local message store, so they return only once a message is
 * delivered or acknowledged by the relay.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tqltech.tqlpencomm.PenCommAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.DocumentSkewActivity;
import cn.selritor.notepad.activity.EditPictureActivity;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ImageVoiceMessageBean;
import cn.selritor.notepad.message.ImageVoiceMessage;
import cn.selritor.notepad.pen.PenTest;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.util.GsonUtil;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** The chat's plugin panel; a picture shared into the app from another app. */
@RunWith(RobolectricTestRunner.class)
public class ChatPluginTest {
    /**
     * IM id of the first user that panel() signs in. Tests that go through panel() send to it and
     * compare intents against it; it stays null in tests that never call panel().
     */
    private String target;

    /**
     * Runs once before the class's tests; the returned port is discarded, so the call is made only
     * for its effect on the shared server.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /**
     * Runs before each test, so every test starts with the IM SDK set up.
     */
    @Before
    public void im() {
        MyApplication.getInstance().initRongSdk();
    }

    /** A personal (non-teacher) user's chat with another user, its plugin panel open. */
    private MainActivity panel(String phoneA, String phoneB) {
        // A one-element array lets each signIn hand back the main screen it opens, since every
        // sign-in replaces the screen.
        MainActivity[] main = new MainActivity[1];
        // The first user signs in with no previous screen; the returned IM id is the chat partner
        // for the rest of the test.
        target = ChatTest.signIn(null, phoneA, "壬同学", main);
        // Signs the first user out on the same screen and the second in; from here the second user
        // is the one acting.
        ChatTest.signIn(main[0], phoneB, "癸家长", main);
        ChatTest.openChat(main[0], target);
        // Opens the plugin panel, so the entries tap() looks for are laid out.
        TestApp.click(main[0], R.id.input_panel_add_btn);
        return main[0];
    }

    /**
     * shown() waits for the visible label with this title, and the click goes to the label's
     * parent, the view the entry is laid out in.
     */
    private static void tap(MainActivity main, int title) {
        ((View) ChatTest.shown(main, main.getString(title)).getParent()).performClick();
    }

    @Test
    public void handwrittenReplyWithoutPenOpensPenScreen() {
        // With no pen connected, tapping the handwriting entry must start the pen screen rather
        // than the drawing board.
        MainActivity main = panel("13800000409", "13800000410");
        tap(main, R.string.str_draw);
        assertEquals(PenActivity.class.getName(), TestApp.next(main).getComponent().getClassName());
    }

    @Test
    public void voiceCallIsOfferedToTeachersOnly() {
        MainActivity main = panel("13800000411", "13800000412");
        // Waiting for the handwriting entry first proves the panel is drawn, so the missing call
        // entry below is not just a panel still loading.
        ChatTest.shown(main, main.getString(R.string.str_draw));
        assertNull(ChatTest.search(main.getWindow().getDecorView(), main.getString(R.string.rc_voip_audio)));
    }

    /** The message this user received from the other, once the chat list shows its summary. */
    private static Message received(MainActivity main, String from, String summary) {
        // Waiting for the summary in the chat list first means the message is already in the local
        // store when it is read. The stream's get() throws if no received message is there.
        ChatTest.shown(main, summary);
        return RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, from).stream()
                .filter(m -> m.getMessageDirection() == Message.MessageDirection.RECEIVE).findFirst().get();
    }

    /** Waits until the relay has taken a picture this user sent to the chat. */
    private static void sentImage(String to) {
        // Polls until at least one picture in the chat with this user has reached the SENT status.
        await(() -> RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, to).stream()
                .anyMatch(m -> m.getContent() instanceof ImageMessage && m.getSentStatus() == Message.SentStatus.SENT));
    }

    @Test
    public void handwrittenReplyWithVoiceReachesTheOther() throws Exception {
        new PenTest().device();
        MainActivity[] main = new MainActivity[1];
        // a is the first user's IM id; b below is read after the second sign-in, so it is the
        // second user's id.
        String a = ChatTest.signIn(null, "13800001801", "子同学", main);
        ChatTest.signIn(main[0], "13800001802", "丑家长", main);
        String b = RongIMClient.getInstance().getCurrentUserId();
        TestApp.click(main[0], R.id.group_note);
        // The strokes fed below carry the same pair 100 and 2, so the matching book row must exist
        // before they arrive.
        await(() -> AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(100, 2) != null);
        PenTest.simulatePen("TQL-R", "00:11:22:33:18:01");
        PenTest.connect(TestApp.start(PenActivity.class, null));
        ChatTest.openChat(main[0], a);
        // Granted up front so the microphone button records instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < 2; i++) { // two replies, each with its own picture
            // Clears earlier toasts, so the wait at the end of this round can only see this
            // round's success toast.
            org.robolectric.shadows.ShadowToast.reset();
            TestApp.click(main[0], R.id.input_panel_add_btn);
            tap(main[0], R.string.str_draw);
            TestApp.click(main[0], R.id.ll_color_menu_mic);
            TestApp.click(main[0], R.id.tv_popup_tip_sure);
            // Robolectric's recorder writes no sound: the test stands for the microphone.
            Files.write(new File(main[0].getExternalFilesDir(null), "filesrecord.wav").toPath(), new byte[]{1, 2, 3});
            // The second value of each point moves by 20 per round: round 0 draws through 10, 20
            // and 30, round 1 through 30, 40 and 50, so each reply draws a different stroke.
            PenCommAgent.feedDots(PenCommAgent.stroke(100, 2, 10, 10 + 20 * i, 20, 20 + 20 * i, 30, 30 + 20 * i));
            // Runs the tasks the dots posted on the main thread, so the stroke is on the board
            // before the reply is finished.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600); // a second tap within 500 ms is dropped
            TestApp.click(main[0], R.id.tv_color_menu_replay_finish);
            await(() -> "发送成功".equals(PenTest.toast()));
        }
        // Every message in this chat is one of the two replies, so each content casts to
        // ImageVoiceMessage and its JSON gives the saved picture's path.
        List<String> pictures = RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, a).stream()
                .map(m -> GsonUtil.fromJson(((ImageVoiceMessage) m.getContent()).getContent(), ImageVoiceMessageBean.class).getImgLocalPath()).toList();
        // Two distinct paths show that the second reply saved a new picture instead of reusing the
        // first.
        assertEquals(2, pictures.stream().distinct().count());

        ChatTest.signIn(main[0], "13800001801", "子同学", main);
        // The handwritten reply shows in the chat list under its own summary text.
        Message got = received(main[0], b, "[书写回复]");
        ImageVoiceMessageBean reply = GsonUtil.fromJson(((ImageVoiceMessage) got.getContent()).getContent(), ImageVoiceMessageBean.class);
        // A remote URL means the picture was uploaded.
        assertNotNull(reply.getRemoteUrl());
        // The voice URL serves exactly the three bytes written in place of the recording, so the
        // voice file travelled to the server unchanged.
        try (InputStream voice = new URL(reply.getVoiceUrl()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, voice.readAllBytes());
        }
    }

    /**
     * Native graphics give real pixels, which the JPEG written below and the rotation and colour
     * checks at the end need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photographedDocumentEditedAndSentReachesTheOther() throws Exception {
        MainActivity main = panel("13800001803", "13800001804");
        // The second user, who sends the photo; the first is kept in target.
        String b = RongIMClient.getInstance().getCurrentUserId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main, R.string.str_edit_picture);
        // The editing entry starts the document screen, and the intent must name the chat partner
        // so the picture goes to that chat.
        Intent skew = TestApp.next(main);
        assertEquals(target, skew.getStringExtra("targetId"));
        // PictureSelector ignores a second start within 600 ms of device uptime; the test's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DocumentSkewActivity scan = TestApp.start(DocumentSkewActivity.class, skew);
        // Takes the camera intent off the queue, so the next intent read from this screen is the
        // editor's.
        TestApp.next(scan); // the camera screen
        File photo = new File(scan.getCacheDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80 by 60 all-red page, wider than tall, so the quarter turn and the colour change
            // can both be checked.
            Bitmap page = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.RED);
            page.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // What the camera hands back when the user takes the photo: on Android 10 and later its path is a content address.
        LocalMedia taken = LocalMedia.generateLocalMedia(scan, photo.getPath());
        taken.setPath("content://media/external/images/media/1");
        // Hands the picture to the selector's result listener as if the user had confirmed it on
        // the camera screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(taken)));
        // Runs the work the result posted before saving.
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.click(scan, R.id.tv_save);
        EditPictureActivity edit = TestApp.start(EditPictureActivity.class, TestApp.next(scan));
        TestApp.click(edit, R.id.iv_edit_rotate);
        TestApp.click(edit, R.id.iv_edit_add_white);
        TestApp.click(edit, R.id.tv_edit_picture_send);
        // Sending closes both the editor and the document screen.
        await(() -> edit.isFinishing() && scan.isFinishing());
        sentImage(target);

        // signIn writes the new main screen into this array; it starts with the old screen only to
        // fill the slot.
        MainActivity[] other = {main};
        ChatTest.signIn(main, "13800001803", "壬同学", other);
        String url = ((ImageMessage) received(other[0], b, "[图片]").getContent()).getMediaUrl().toString();
        // The picture's address lies under the test server's file path, so it was uploaded there
        // and not left on the device.
        assertTrue(url, url.startsWith(TestBackend.SERVER.baseUrl() + "/files/"));
        Bitmap sent = BitmapFactory.decodeStream(new URL(url).openStream());
        // The 80 by 60 photo comes back 60 by 80 after one quarter turn.
        assertTrue(sent.getHeight() > sent.getWidth()); // the landscape photo, turned a quarter
        // A pure red pixel has red 255 and green 0; after the edit both are within 8 of each
        // other, with 8 allowing for JPEG loss.
        assertEquals(Color.red(sent.getPixel(10, 10)), Color.green(sent.getPixel(10, 10)), 8); // and grey
    }

    /**
     * A wide landscape screen, so the chat picker's rows are laid out and findable.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land") // the chat picker's list fills the screen below its heads
    public void pictureSharedFromAnotherAppReachesThePickedChat() throws Exception {
        MainActivity[] main = new MainActivity[1];
        // b is the first user to sign in, a the second; the chat between them is what the shared
        // picture is sent into.
        String b = ChatTest.signIn(null, "13800001806", "辰家长", main);
        String a = ChatTest.signIn(main[0], "13800001805", "卯同学", main);
        ChatTest.openChat(main[0], b);
        // The second user writes first, so the first user has this chat in the recent list that
        // the picker shows.
        ChatTest.say(main[0], "发张照片");
        ChatTest.shown(main[0], "发张照片");
        ChatTest.signIn(main[0], "13800001806", "辰家长", main);
        ChatTest.shown(main[0], "发张照片");
        // Moves the test clock past the 200 ms delay before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list looks up its chats' names 200 ms after loading
        // The recent-contact map must hold the other user before the picker opens, or the picker
        // has no row for that chat.
        await(() -> TemporaryEntity.getInstance().getMapRecentContact(a) != null);
        File photo = new File(main[0].getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 12 by 9 PNG file; the test compares its bytes, not its pixels, with what the relay
            // serves.
            Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The system's share sheet hands the picture, as a content URI, to the running main screen.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        // Pause, new intent and resume replay what the system does when a share reaches an
        // activity that is already running.
        i.callActivityOnPause(main[0]);
        // getUriForFile throws if no FileProvider with this authority covers the file, so the
        // authority must be the one the app declares.
        i.callActivityOnNewIntent(main[0], new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(main[0], "cn.selritor.notepad.fileprovider", photo)));
        i.callActivityOnResume(main[0]);
        // The main screen answers the share by starting the chat picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(main[0]).getNextStartedActivityForResult();
        LastContactActivity chats = TestApp.start(LastContactActivity.class, pick.intent);
        RecyclerView rows = chats.findViewById(R.id.rv_select_contact);
        // The clock is moved past the picker's delayed load before waiting for its first row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the screen loads its chats 300 ms after opening
        await(() -> rows.findViewById(R.id.cl_item_member) != null);
        // Picks the first row, the only chat the first user has.
        rows.findViewById(R.id.cl_item_member).performClick();
        TestApp.click(chats, R.id.tv_last_contact_sure);
        // Hands the picker's result back to the main screen, which sends the picture to the picked
        // chat.
        shadowOf(main[0]).receiveResult(pick.intent, shadowOf(chats).getResultCode(), shadowOf(chats).getResultIntent());
        sentImage(a);

        ChatTest.signIn(main[0], "13800001805", "卯同学", main);
        String url = ((ImageMessage) received(main[0], b, "[图片]").getContent()).getMediaUrl().toString();
        assertTrue(url, url.startsWith(TestBackend.SERVER.baseUrl() + "/files/"));
        // The served file equals the shared file byte for byte, so the picture was sent without
        // being re-encoded.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), new URL(url).openStream().readAllBytes());
    }
}
