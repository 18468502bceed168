/*
 * Checks the Window tab's portal page and its JavaScript bridge. signIn marks the device as having
 * a current system WebView before the shared sign-in, and other web tests sign in through it. One
 * test confirms the tab loads the server's base URL, which serves the portal page, and that the
 * bridge fetches the signed-in user's identity and opens document and image previews. The other
 * uploads a picked file through the bridge and checks that the page is handed back a script naming
 * it.
 */
package cn.selritor.notepad.web;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.FullWebActivity;
import cn.selritor.notepad.activity.LookPictureMessageActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.util.web.GoodTeacherJsBridgeApi;

/** The Window tab opens the school portal's page (from its setting); its page asks the bridge for the user and previews files. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    @BeforeClass
    public static void backend() {
        // Calls the test server's port once before the tests run; the value is discarded.
        TestBackend.SERVER.port();
    }

    /**
     * Signs in as TestApp does, on a device with a current system WebView (as a real one has), so
     * the Window tab's X5 SDK does not try to fetch its own core from Tencent's fixed hosts.
     */
    public static MainActivity signIn(String phone, String name) {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        // A high version code, as a current system WebView reports.
        webView.versionCode = 500000000;
        ShadowWebView.setCurrentWebViewPackage(webView);
        return TestApp.signIn(phone, name);
    }

    @Test
    public void portalLoadsAndBridgeFetchesIdentity() throws Exception {
        MainActivity main = signIn("13800000721", "门户用户");
        click(main, R.id.group_window);
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) find(main, R.id.webView)).getView();
        // The page loads asynchronously; once a URL is loaded it must be the server's base.
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(TestBackend.SERVER.baseUrl(), shadowOf(page).getLastLoadedUrl());
        // The address serves the portal's page.
        try (java.io.InputStream in = new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>学校门户</title>"));
        }

        GoodTeacherJsBridgeApi bridge = (GoodTeacherJsBridgeApi) shadowOf(page).getJavascriptInterface("JsBridgeApi");
        bridge.CallbackUserInfo();
        await(() -> UserManager.getGoodTeacherIdentity() != null);
        // The identity the bridge fetched belongs to the signed-in user.
        assertEquals(UserManager.getUserId(), UserManager.getGoodTeacherIdentity().getID());

        bridge.CallbackPreviewDocument(TestBackend.SERVER.baseUrl() + "/files/plan.pdf");
        // Each preview starts its own screen, read from the main screen's next intent.
        assertEquals(FullWebActivity.class.getName(), TestApp.next(main).getComponent().getClassName());
        bridge.CallbackPreviewImage(TestBackend.SERVER.baseUrl() + "/files/board.png");
        assertEquals(LookPictureMessageActivity.class.getName(), TestApp.next(main).getComponent().getClassName());
    }

    @Test
    public void pickedDocumentUploadsAndIsHandedToThePage() throws Exception {
        MainActivity main = signIn("13800000722", "上传用户");
        click(main, R.id.group_window);
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) find(main, R.id.webView)).getView();
        await(() -> shadowOf(page).getJavascriptInterface("JsBridgeApi") != null);
        GoodTeacherJsBridgeApi bridge = (GoodTeacherJsBridgeApi) shadowOf(page).getJavascriptInterface("JsBridgeApi");
        // Asks the bridge for an upload; the JSON names the page callback "plan".
        bridge.CallbackUploadFile("{\"OType\":\"1\",\"fileType\":4,\"callback\":\"plan\"}");
        File doc = new File(main.getCacheDir(), "plan.pdf");
        // A tiny file with a PDF header is enough for the upload.
        Files.write(doc.toPath(), "%PDF-1.4".getBytes());
        // An upload that waits on the main thread never ends: interrupt it so the test fails instead of hanging.
        Thread test = Thread.currentThread();
        // If the test ends first, the interrupt at the end wakes this sleep and the thread ends
        // quietly.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(15_000);
                test.interrupt();
            } catch (InterruptedException ignored) {
            }
        });
        watchdog.start();
        bridge.uploadAndCallbackWrapper(List.of(doc.getPath()));
        // Runs main-looper work that is due within half a second, so the upload's posted steps go
        // ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The bridge answers the page by evaluating a getUploadFile script.
        await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:getUploadFile("));
        watchdog.interrupt();
        // The script handed back names the uploaded file.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("plan.pdf"));
    }
}
