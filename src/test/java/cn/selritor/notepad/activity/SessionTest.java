/*
 * Drives the app's session flows under Robolectric against the shared backend: a restart with a
 * saved token, log-out from settings, a session ended on the server, a sign-in from a second
 * device, an avatar picked in the gallery, and switching and losing a team. Each test uses a phone
 * number of its own, so the tests' users never meet on the shared backend. Before each test the
 * EventBus default instance is cleared, and drain() empties the queue of started screens so that
 * next() returns the screen the step under test opens. Text lookups walk the window's view tree,
 * and toasts are read from the app's custom view when it has one.
 */
package cn.selritor.notepad.activity;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestApp.type;
import static cn.selritor.notepad.TestBackend.SERVER;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.contact.Steps;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.fragment.ChatTest;
import cn.selritor.notepad.model.GroupManagerModel;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.net.IResponseView;
import io.rong.imlib.RongIMClient;
import server.Seed;
import start.Gallery;

/** Second start, an avatar from the gallery, log out, forced log-out and switch team (code 218). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /**
     * Each test's screens listen on a bus of their own: Robolectric never destroys the screens an earlier test left,
     * and a main screen left so would take this test's log-out and close the current one (EventBean 22).
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // EventBus.getDefault() builds a new instance when this static field is null, so clearing
        // it gives each test a bus that no earlier screen has registered on.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The view showing exactly this text anywhere in the activity's window, or null. */
    static View text(View v, String s) {
        // The search is depth-first and the first match in child order wins; contentEquals
        // compares characters, so styled or builder text with the same characters also matches.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = text(((ViewGroup) v).getChildAt(i), s);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The latest toast's text: the app's own toasts carry it in their custom view. */
    static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with no custom view, or a custom view without toast_text, falls back to the text
        // Robolectric records for plain toasts.
        View v = t == null ? null : t.getView();
        return v != null && v.findViewById(R.id.toast_text) != null
                ? ((TextView) v.findViewById(R.id.toast_text)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void toast(String text) {
        // The wait ends only once the latest toast carries exactly this text, so an earlier toast
        // with other text does not end it.
        await(() -> text.equals(toastText()));
    }

    /** Forgets the screens started so far, so next() waits for the one the step under test opens. */
    static void drain() {
        // Each getNextStartedActivity call pops one recorded start intent, so the loop body stays
        // empty and the loop ends when the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    static View text(Activity a, String s) {
        // The lambda cannot hand its result out, so once the text shows up the search runs a
        // second time to return the view.
        await(() -> text(a.getWindow().getDecorView(), s) != null);
        return text(a.getWindow().getDecorView(), s);
    }

    /**
     * The splash screen's photo path and FileProvider's roots are kept once per JVM, from the first
     * test's data folder; each test has its own folder.
     */
    static void freshPaths() throws ReflectiveOperationException {
        // Points the photo path at this test's cache folder instead of the folder kept from the
        // first test.
        BaseTakePictureActivity.mDataRootPath = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // Clearing FileProvider's static cache of path strategies makes its next lookup rebuild
        // the roots from the current test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void secondStartWithSavedTokenOpensMainScreen() throws Exception {
        // The first sign-in saves the token that the splash screen, started next, should find so
        // that it skips login.
        TestApp.signIn("13800000101", "再来");
        // Without this drain, next() would return the main screen that signIn opened, not the one
        // the splash screen starts.
        drain();
        freshPaths();
        Intent main = next(start(SplashActivity.class, null));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsWipesUserAndOpensLogin() {
        TestApp.signIn("13800000102", "退出者");
        drain();
        SystemSettingActivity settings = start(SystemSettingActivity.class, null);
        click(settings, R.id.tv_item_logout);
        click(settings, R.id.tv_popup_logout);
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // Reaching the login screen is not enough: both the messaging token and the user id must
        // also be wiped.
        assertTrue(UserManager.getRongToken().isEmpty());
        assertTrue(UserManager.getUserId().isEmpty());
    }

    @Test
    public void endedSessionForcesLogout() throws Exception {
        String phone = "13800000103";
        MainActivity main = TestApp.signIn(phone, "被注销");
        // Drained before the cancellation: any request of the main screen that meets the ended session logs out.
        drain();
        // The first request has the server issue a code for the phone; the second sends that code,
        // read back with lastCode, to confirm the cancellation.
        String page = SERVER.baseUrl() + "/work/TheCancellation.html?phone=" + phone;
        try (InputStream in = new URL(page).openStream()) {
            in.readAllBytes();
        }
        try (InputStream in = new URL(page + "&code=" + SERVER.lastCode(phone)).openStream()) {
            in.readAllBytes();
        }
        // A profile save is used as the request that meets the ended session; the expected log-out
        // then shows up as a start from the main screen.
        EditPersonalInfoActivity profile = start(EditPersonalInfoActivity.class, null);
        type(profile, R.id.et_personal_info_name, "还在");
        click(profile, R.id.tv_edit_personal_info_save);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(UserManager.getRongToken().isEmpty());
    }

    @Test
    public void signInOnAnotherDeviceKicksThisOne() throws Exception {
        String phone = "13800000105";
        // The messaging SDK is started here so that a live connection exists for the other
        // device's sign-in to kick.
        MyApplication.getInstance().initRongSdk();
        MainActivity main = TestApp.signIn(phone, "两台");
        // This wait makes sure the client is connected as this user before the other device signs
        // in.
        await(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        // The other device asks for an SMS code, then signs in with the code the server recorded
        // for the phone.
        post("/admin/apply/sendSMS", "{\"phone\":\"" + phone + "\",\"type\":\"1\"}");
        post("/admin/apply/registerOrLoginVo", "{\"phone\":\"" + phone + "\",\"code\":\"" + SERVER.lastCode(phone) + "\"}");
        // The kicked popup shows on the main screen, and confirming it leads to login with the
        // token wiped.
        click(main, R.id.tv_popup_kicked_sure);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(UserManager.getRongToken().isEmpty());
    }

    /** The other device: a plain HTTP client of the backend. */
    private static void post(String path, String json) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST; reading the whole response throws if
        // the server answers with an HTTP error status.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().readAllBytes();
    }

    @Test
    public void avatarPickedInTheGalleryShowsAfterSigningInAgain() throws Exception {
        String phone = "13800000116";
        MainActivity main = TestApp.signIn(phone, "头像者");
        drain();
        // A photo in the device's gallery (over 1 KB, or the gallery leaves it out), 120 x 90.
        int[] pixels = new int[120 * 90];
        // Each pixel gets opaque alpha and a colour taken from its index masked to 24 bits, so the
        // pixels differ and the PNG stays large enough for the gallery.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | i * 40503 & 0xFFFFFF;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the file as a picture in the device's gallery.
        Gallery.add(photo);
        // Granting the media permission up front means no permission prompt stands between the
        // album tap and the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        ((View) text(main, "头像者").getParent()).performClick();
        EditPersonalInfoActivity profile = start(EditPersonalInfoActivity.class, next(main));
        click(profile, R.id.tv_personal_info_portrait);
        // The gallery ignores taps within 600 ms of the device's start; this clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(profile, R.id.tv_popup_pic_album);
        PictureSelectorSupporterActivity gallery = start(PictureSelectorSupporterActivity.class, next(profile));
        View[] picture = new View[1];
        // The one-element array lets the lambda hand out the thumbnail view it finds; the wait
        // ends once the gallery has bound a picture.
        await(() -> Steps.idled((picture[0] = gallery.findViewById(com.luck.picture.lib.R.id.ivPicture)) != null));
        ((View) picture[0].getParent()).performClick();
        await(() -> Steps.idled(gallery.isFinishing()));
        // Saving sends the chosen avatar to the backend; the profile screen closes once the save
        // is done.
        click(profile, R.id.tv_edit_personal_info_save);
        await(profile::isFinishing);

        // Signing out and back in makes the icon come from the server, not from what the client
        // kept locally.
        ChatTest.signOut(main);
        Steps.signInAgain(phone);
        assertTrue(UserManager.getUserIcon().startsWith(SERVER.baseUrl() + "/files/"));
        try (InputStream in = new URL(UserManager.getUserIcon()).openStream()) {
            // A 120 x 90 photo cropped to its centred square gives min(120, 90) = 90 pixels on
            // each side.
            Bitmap avatar = BitmapFactory.decodeStream(in);
            assertEquals(90, avatar.getWidth()); // the photo's centred square
            assertEquals(90, avatar.getHeight());
        }
    }

    @Test
    public void drawerSwitchesTeamAndDropsDisbandedOne() {
        String phone = "13800000104";
        // The user and a team it owns exist on the server before the first sign-in, so that
        // sign-in already lands in the team, as the next assertion checks.
        Seed.user(phone, "队长", 1);
        long team = Seed.team("一队", phone);
        MainActivity main = TestApp.signIn(phone, "队长");
        assertEquals(String.valueOf(team), UserManager.getCurrentGroupId());
        // The messaging token is kept here to show that switching to the personal space issues a
        // new one.
        String token = UserManager.getRongToken();

        ((View) text(main, "个人版").getParent()).performClick();
        await(() -> UserManager.getCurrentGroupId().isEmpty());
        assertNotEquals(token, UserManager.getRongToken());

        boolean[] gone = {false};
        // The team is disbanded while the drawer still lists it, so the tap below hits a team that
        // no longer exists.
        new GroupManagerModel().disbandGroup(String.valueOf(team), new IResponseView<Object>() {
            @Override
            public void onSuccess(Object o) {
                gone[0] = true;
            }
        });
        await(() -> gone[0]);
        ((View) text(main, "一队").getParent()).performClick();
        toast("团队不存在或您已不在该团队");
        assertNull(text(main.getWindow().getDecorView(), "一队"));
        assertFalse(UserManager.getUserGroups().stream().anyMatch(g -> g.getId() == team));

        // An old welcome of the team, handed on when a space opens, adds a placeholder; the server list it reloads drops it.
        EventBus.getDefault().post(new Events.ReceiveAddTeam("一队", String.valueOf(team)));
        // This first waits until the placeholder row shows up; the next line then waits until the
        // reload has removed it.
        text(main, "一队");
        await(() -> text(main.getWindow().getDecorView(), "一队") == null);
    }
}
