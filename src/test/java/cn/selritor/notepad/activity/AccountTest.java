/*
 * Runs the account screens end to end on Robolectric against the test backend, driving them
 * through taps and typed text. Helpers wait on the main looper for results and read SMS codes from
 * the server. Password tests check that a new password works and an old one is refused. Other
 * tests cover the profile save, the settings items, forced and optional updates, and feedback with
 * a picture.
 */
package cn.selritor.notepad.activity;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestApp.type;
import static cn.selritor.notepad.TestBackend.SERVER;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.selritor.notepad.activity.SessionTest.toast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.bean.UpgradeEntity;
import cn.selritor.notepad.service.CheckUpdateService;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.SharedUtils;
import server.FeedbackBox;
import server.Seed;

/** Reset and change password, edit profile, and settings, about, update, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void backend() {
        // Reading the port forces the backend holder to load, so the server runs and the base URL
        // is set before any app class reads it.
        TestBackend.SERVER.port();
    }

    /** Signs in by password on the login screen; returns the screen it opens, or null when refused. */
    private static Intent passwordLogin(String phone, String password) {
        SharedUtils.SharedPreferenceUtils.setAgreePrivacy(RuntimeEnvironment.getApplication(), true);
        SessionTest.drain();
        LoginActivity login = start(LoginActivity.class, null);
        // Switches the login screen to password mode before the password field is filled.
        click(login, R.id.tv_login_mode);
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_pwd, password);
        // A snapshot of the toast count, so any later toast counts as a refusal and the wait below
        // can end.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.tv_login);
        // Ends on whichever comes first: a started screen, meaning success, or a new toast,
        // meaning refusal.
        await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        // Null when the login was refused, because no screen was started.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void lostPasswordIsResetThenChangedInSettings() {
        String phone = "13800000111";
        // The account exists with no usable password, so the reset flow must set one.
        Seed.user(phone, "忘记者", 3);
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_lost_password);
        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, next(login));
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.tv_get_verification_code);
        toast("发送成功");
        // Uses the code the server recorded for this phone after the send request.
        type(forget, R.id.et_verification_code, SERVER.lastCode(phone));
        type(forget, R.id.et_pass_word, "Abcd1234");
        type(forget, R.id.et_pass_word_confirm, "Abcd1234");
        click(forget, R.id.tv_forget_pass_word_submit);
        await(forget::isFinishing);
        // A password login with the reset password must open the main screen.
        assertEquals(MainActivity.class.getName(), passwordLogin(phone, "Abcd1234").getComponent().getClassName());

        AccountSecurityActivity security = start(AccountSecurityActivity.class, null);
        click(security, R.id.item_password_setting);
        SettingPasswordActivity change = start(SettingPasswordActivity.class, next(security));
        // The earlier reset code is remembered, so the wait below needs a new code and the reset
        // code is not typed by mistake.
        String used = SERVER.lastCode(phone);
        click(change, R.id.tv_setting_time);
        await(() -> !used.equals(SERVER.lastCode(phone)));
        type(change, R.id.tv_setting_verification_code, SERVER.lastCode(phone));
        type(change, R.id.et_setting_password_input_password, "Wxyz5678");
        type(change, R.id.et_setting_password_confirm, "Wxyz5678");
        click(change, R.id.tv_setting_password_submit);
        await(change::isFinishing);
        // The old password no longer works: no screen opens and the error toast shows.
        assertNull(passwordLogin(phone, "Abcd1234"));
        assertEquals("手机号或密码错误", SessionTest.toastText());
        assertEquals(MainActivity.class.getName(), passwordLogin(phone, "Wxyz5678").getComponent().getClassName());
    }

    @Test
    public void emptyOrMismatchedPasswordIsRefused() {
        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, null);
        type(forget, R.id.et_phone, "13800000112");
        type(forget, R.id.et_verification_code, "123456");
        type(forget, R.id.et_pass_word, "Abcd1234");
        // The confirmation differs by one character, and the screen must refuse before any request
        // is sent.
        type(forget, R.id.et_pass_word_confirm, "Abcd1235");
        click(forget, R.id.tv_forget_pass_word_submit);
        toast("两次密码不一致");

        SettingPasswordActivity change = start(SettingPasswordActivity.class, null);
        type(change, R.id.tv_setting_verification_code, "123456");
        // With no password typed, the format rule is checked first; the mismatch rule only comes
        // after a valid password.
        click(change, R.id.tv_setting_password_submit);
        toast("输入的密码格式错误，密码格式为8-16位的大小写字母，数字及符号");
        type(change, R.id.et_setting_password_input_password, "Abcd1234");
        type(change, R.id.et_setting_password_confirm, "Abcd1235");
        click(change, R.id.tv_setting_password_submit);
        toast("两次输入的密码不同，请重新输入！");
        // Both refusals leave the change screen open.
        assertFalse(change.isFinishing());
    }

    @Test
    public void profileEditSavesNameGenderAndAvatar() throws Exception {
        // A new account is signed in, so this name is the one shown on the main screen.
        MainActivity main = TestApp.signIn("13800000113", "旧名字");
        SessionTest.drain();
        ((View) SessionTest.text(main, "旧名字").getParent()).performClick();
        EditPersonalInfoActivity profile = start(EditPersonalInfoActivity.class, next(main));
        type(profile, R.id.et_personal_info_name, "新名字");
        click(profile, R.id.tv_personal_info_gender);
        click(profile, R.id.tv_popup_gender_woman);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands over the picture as if the user had just taken or picked it.
        profile.onSetFileUrl(png.getPath());
        click(profile, R.id.tv_edit_personal_info_save);
        await(profile::isFinishing);
        assertEquals("新名字", UserManager.getUserName());
        assertEquals(profile.getString(R.string.woman), UserManager.getGender());
        // The saved avatar must be a URL under the server's files path, so the picture was
        // uploaded.
        assertTrue(UserManager.getUserIcon().startsWith(SERVER.baseUrl() + "/files/"));
        // A freshly started main screen must show the new name.
        SessionTest.text(start(MainActivity.class, null), "新名字");
    }

    @Test
    public void settingsClearCacheShowAboutAndCheckUpdate() throws Exception {
        MainActivity main = TestApp.signIn("13800000114", "设置者");
        SessionTest.drain();
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // A 4096-byte file in the cache folder, which the clear-cache action must delete.
            out.write(new byte[4096]);
        }
        SystemSettingActivity settings = start(SystemSettingActivity.class, null);
        click(settings, R.id.item_clean_cache);
        click(settings, R.id.tv_popup_tip_sure);
        toast("清除成功");
        assertFalse(junk.exists());
        click(settings, R.id.switch_window);
        // Toggling the switch turns off the floating window setting.
        assertFalse(FileManager.getWindowShow());
        android.app.Instrumentation i = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming the main screen makes it read the setting again, so the window
        // group must then be hidden.
        i.callActivityOnPause(main);
        i.callActivityOnResume(main);
        assertEquals(View.GONE, find(main, R.id.group_window).getVisibility());
        // A new settings screen shows the switch off, so the choice persists.
        assertFalse(((android.widget.CompoundButton) find(start(SystemSettingActivity.class, null), R.id.switch_window)).isChecked());

        click(settings, R.id.item_about);
        AboutUsActivity about = start(AboutUsActivity.class, next(settings));
        assertTrue(((TextView) find(about, R.id.tv_about_us_version)).getText().toString().contains("1.0"));

        click(settings, R.id.item_user_protocol);
        assertEquals(WebActivity.class.getName(), next(settings).getComponent().getClassName());

        // Clears earlier services so the next started service is the update check.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        click(settings, R.id.item_check_update);
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the service's handler directly in the test, since Robolectric does not run it by
        // itself.
        Robolectric.buildIntentService(CheckUpdateService.class, check).create().handleIntent();
        toast(settings.getString(R.string.latest_version));
    }

    private static UpgradeActivity upgrade(int constraint) {
        // Builds an update offer for version 1.1.0. The constraint value decides whether the
        // update is forced: 1 forces it and 0 makes it optional.
        UpgradeEntity.DataBean data = GsonUtil.getInstance().fromJson("{\"versionName\":\"1.1.0\",\"versionCode\":2,"
                + "\"checkUpdate\":true,\"isConstraint\":" + constraint + ",\"upgradeInfo\":\"修复问题\",\"size\":\"20MB\"}",
                UpgradeEntity.DataBean.class);
        return start(UpgradeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class).putExtra("data", data));
    }

    @Test
    public void forcedUpdateBlocksBackAndHidesCancel() {
        UpgradeActivity forced = upgrade(1);
        // A forced update hides the cancel button and ignores the back key.
        assertEquals(View.GONE, find(forced, R.id.cancel).getVisibility());
        forced.onBackPressed();
        assertFalse(forced.isFinishing());
        UpgradeActivity optional = upgrade(0);
        // An optional update closes when cancel is tapped.
        click(optional, R.id.cancel);
        assertTrue(optional.isFinishing());
    }

    @Test
    public void feedbackSendsTextAndPicture() throws Exception {
        String phone = "13800000115";
        TestApp.signIn(phone, "反馈者");
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        type(feedback, R.id.et_contact_information, phone);
        // The text is checked before the picture: with no text the first toast asks for content,
        // and with text but no picture the next toast asks for a picture.
        click(feedback, R.id.tv_save);
        toast("请输入反馈内容");
        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        click(feedback, R.id.tv_save);
        toast("请输入图片");

        // The gallery ignores taps within 600 ms of the device's start; this clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the picture slot opens the gallery, whose result listener is then fed directly.
        click(feedback, R.id.iv_item_feed_back);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the gallery hands back when the user picks this picture.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(List.of(LocalMedia.generateLocalMedia(feedback, png.getPath()))));
        click(feedback, R.id.tv_save);
        await(feedback::isFinishing);
        // The backend's last feedback for this phone must be the sent text followed by "|1".
        assertEquals("希望增加夜间模式|1", FeedbackBox.last(phone));
    }
}
