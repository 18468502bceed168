/*
 * Drives the sign-in screens under Robolectric against the shared test backend. The tests cover a
 * first start from the splash screen through the privacy dialog to sign-in by SMS code, a refused
 * wrong code, and the agreement link loading a page that the backend serves. Robolectric only
 * records the intents a screen starts, so each test starts the next activity by hand from the
 * recorded intent. The backend's lastCode reads back the code it issued for a number. UserManager
 * is cleared before each test, so every test begins as a first start.
 */
package cn.selritor.notepad.activity;

import static cn.selritor.notepad.TestBackend.SERVER;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestApp.type;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.util.SharedUtils;

/** First start, privacy terms, sign-in by phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void backend() {
        // Only the call's side effect on the shared server is wanted here; the returned port is
        // discarded.
        TestBackend.SERVER.port();
    }

    /** A first start: no one has signed in on this device yet (UserManager keeps its values in memory). */
    @Before
    public void firstStart() {
        UserManager.cleanUser();
    }

    @Test
    public void firstStartAsksPrivacyThenSignsInByCode() {
        SplashActivity splash = start(SplashActivity.class, null);
        // The splash screen starts two activities, and getNextStartedActivity hands them back in
        // start order, so the privacy dialog was started before the login screen.
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(DialogActivity.class.getName(), privacy.getComponent().getClassName());

        // The dialog is started from the splash screen's own intent; tapping agree must store the
        // consent in shared preferences, which the next line reads.
        click(start(DialogActivity.class, privacy), R.id.agree);
        assertTrue(SharedUtils.SharedPreferenceUtils.isAgreePrivacy(splash));

        LoginActivity screen = start(LoginActivity.class, login);
        type(screen, R.id.et_phone_number, "13800000011");
        click(screen, R.id.tv_get_verification_code);
        // Requesting a code is asynchronous, so the test polls until the server has recorded a
        // code for this number.
        await(() -> SERVER.lastCode("13800000011") != null);
        type(screen, R.id.et_verification_code, SERVER.lastCode("13800000011"));
        click(screen, R.id.tv_login);
        // peek leaves the recorded intents in place, so the two getNextStartedActivity calls below
        // still see them in order.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A new user is sent first to the profile editor with newUser set, and MainActivity
        // follows.
        assertTrue(profile.getBooleanExtra("newUser", false));
        // A non-empty Rong token shows the sign-in result was stored in UserManager.
        assertFalse(UserManager.getRongToken().isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity screen = start(LoginActivity.class, null);
        type(screen, R.id.et_phone_number, "13800000012");
        click(screen, R.id.tv_get_verification_code);
        await(() -> SERVER.lastCode("13800000012") != null);
        // The wrong code is chosen so that it can never equal the issued one: an issued "000000"
        // gives "111111", and any other code gives "000000".
        String wrong = SERVER.lastCode("13800000012").equals("000000") ? "111111" : "000000";
        type(screen, R.id.et_verification_code, wrong);
        click(screen, R.id.tv_login);
        // The refusal is detected only by the toast count reaching two, not by any toast text.
        await(() -> ShadowToast.shownToastCount() > 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensTheServedPage() throws Exception {
        LoginActivity screen = start(LoginActivity.class, null);
        TextView protocol = (TextView) TestApp.find(screen, R.id.tv_protocol);
        Spanned text = (Spanned) protocol.getText();
        // The user taps the first link, 《用户协议》.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(protocol);
        // TestApp.next gives the intent that the span's click recorded on the login screen, and
        // that intent starts the web page.
        WebActivity page = start(WebActivity.class, TestApp.next(screen));
        String url = shadowOf((WebView) TestApp.find(page, R.id.webView)).getLastLoadedUrl();
        assertEquals(SERVER.baseUrl() + "/work/UserAgreement.html", url);
        // The URL is fetched over real HTTP from the backend, and its body must contain the app's
        // own user_protocol string.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(screen.getString(R.string.user_protocol)));
        }
    }
}
