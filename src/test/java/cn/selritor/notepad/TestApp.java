package cn.selritor.notepad;

import static cn.selritor.notepad.TestBackend.SERVER;
import static cn.selritor.notepad.TestBackend.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import cn.selritor.notepad.activity.BaseTakePictureActivity;
import cn.selritor.notepad.activity.EditPersonalInfoActivity;
import cn.selritor.notepad.activity.LoginActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.util.SharedUtils;

/** Drives the app's own screens as a user would: start, tap, type, sign in. */
public final class TestApp {
    private TestApp() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        freshPaths();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each test has its own data folder, but the splash screen's photo folder and FileProvider's
     * roots are static, kept from the first test of the run: point them at this test's folder.
     */
    static void freshPaths() {
        BaseTakePictureActivity.mDataRootPath = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a view with this id shows anywhere in the activity's window (popups included). */
    public static View find(Activity activity, int id) {
        await(() -> activity.getWindow().getDecorView().findViewById(id) != null);
        return activity.getWindow().getDecorView().findViewById(id);
    }

    public static void click(Activity activity, int id) {
        find(activity, id).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) find(activity, id)).setText(text);
    }

    /** Waits for the next screen the activity starts, and returns its intent. */
    public static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Signs in with phone and SMS code through LoginActivity (privacy already agreed); a new
     * account fills in its name on the profile screen. Returns the main screen, opened.
     */
    public static MainActivity signIn(String phone, String name) {
        SharedUtils.SharedPreferenceUtils.setAgreePrivacy(RuntimeEnvironment.getApplication(), true);
        // A device has a current system WebView: without one the portal tab's X5 SDK goes to fetch its own.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionCode = 500000000;
        ShadowWebView.setCurrentWebViewPackage(webView);
        String old = SERVER.lastCode(phone);
        // Screens that earlier steps started are not this sign-in's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone_number, phone);
        click(login, R.id.tv_get_verification_code);
        await(() -> SERVER.lastCode(phone) != null && !SERVER.lastCode(phone).equals(old));
        type(login, R.id.et_verification_code, SERVER.lastCode(phone));
        click(login, R.id.tv_login);
        Intent intent = next(login);
        if (intent.getComponent().getClassName().equals(EditPersonalInfoActivity.class.getName())) {
            EditPersonalInfoActivity profile = start(EditPersonalInfoActivity.class, intent);
            type(profile, R.id.et_personal_info_name, name);
            click(profile, R.id.tv_edit_personal_info_save);
            await(profile::isFinishing);
            intent = next(login);
        }
        return start(MainActivity.class, intent);
    }
}
