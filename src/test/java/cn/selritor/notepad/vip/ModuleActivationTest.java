/*
 * Checks two tryout paths against the test server: the first popup leading to module activation,
 * where a code is refused, and the popup that appears once a tryout has been ended on the server.
 * Each step reads the app's next started intent with next and starts that screen itself, so the
 * screens are chained by hand in the order the app launches them. toasted is also used by
 * VipOrderTest to detect the app's custom-view toasts.
 */
package cn.selritor.notepad.vip;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestApp.type;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.DialogActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.ModuleActivationActivity;
import cn.selritor.notepad.activity.OrderActivity;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.web.PortalTest;

import server.TestHooks;

/** A new user's tryout float opens the term-of-use popup; the module activation screen refuses a code. */
@RunWith(RobolectricTestRunner.class)
public class ModuleActivationTest {
    /**
     * Calls the test server's port once before the tests run; the value is discarded.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void tryoutFloatLeadsToActivationWhichRefusesCode() {
        MainActivity main = PortalTest.signIn("13800000701", "试用者");
        // A new account's sign-in starts the popup screen at once, with type 3 in its intent.
        Intent dialog = next(main);
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(3, dialog.getIntExtra("type", 0));
        DialogActivity terms = start(DialogActivity.class, dialog);
        // The code button on the popup leads to the activation screen.
        click(terms, R.id.code);
        Intent activation = next(terms);
        assertEquals(ModuleActivationActivity.class.getName(), activation.getComponent().getClassName());

        ModuleActivationActivity screen = start(ModuleActivationActivity.class, activation);
        // The first tap comes before any code is typed; only the tap after typing is awaited.
        click(screen, R.id.active);
        type(screen, R.id.code, "CT-2026-0001");
        click(screen, R.id.active);
        await(() -> toasted("激活码无效或已被使用"));
        // The module keyed "CT" does not reach status 2 after the refused code.
        assertFalse(UserManager.getModuleActivationStatus("CT") == 2);
    }

    /** The rule: once a personal account's tryout is over, any request brings the term popup, which offers no way but out, VIP or a code. */
    @Test
    public void endedTryoutStopsEveryRequest() {
        MainActivity main = PortalTest.signIn("13800000702", "到期者");
        // Consumes the sign-in popup so that the next intent read is the one caused by the order
        // screen.
        next(main);
        TestHooks.endTryout(TestBackend.SERVER, "13800000702");
        // Opening the order screen makes a request, and the answer starts the popup with category
        // 5037 in its intent.
        Intent dialog = next(start(OrderActivity.class, null));
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(5037, dialog.getIntExtra("category", 0));
        DialogActivity terms = start(DialogActivity.class, dialog);
        assertEquals(View.GONE, find(terms, R.id.close).getVisibility());
        assertEquals(View.VISIBLE, find(terms, R.id.logout).getVisibility());
        assertEquals(View.VISIBLE, find(terms, R.id.code).getVisibility());
    }

    /** Whether a toast with this text was shown (the app's toasts carry their text in a custom view). */
    public static boolean toasted(String text) {
        // Looks through every toast shown so far, skipping those without a custom view, for an
        // exact text match; an earlier toast with the same text still counts.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && text.contentEquals(((TextView) t.getView().findViewById(R.id.toast_text)).getText()));
    }
}
