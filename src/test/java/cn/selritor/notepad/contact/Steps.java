package cn.selritor.notepad.contact;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.LoginActivity;
import cn.selritor.notepad.activity.MainActivity;

/** Steps shared by the tests: lists, taps on shown texts, a second sign-in. */
public final class Steps {
    private Steps() {
    }

    /** TestApp.signIn for an account that signed in before: waits for a new code, not the last one. */
    public static MainActivity signInAgain(String phone) {
        String old = TestBackend.SERVER.lastCode(phone);
        LoginActivity login = start(LoginActivity.class, null);
        TestApp.type(login, R.id.et_phone_number, phone);
        click(login, R.id.tv_get_verification_code);
        await(() -> !old.equals(TestBackend.SERVER.lastCode(phone)));
        TestApp.type(login, R.id.et_verification_code, TestBackend.SERVER.lastCode(phone));
        click(login, R.id.tv_login);
        return start(MainActivity.class, next(login));
    }

    /** Idles the main looper for this much real time, so that the backend's answers land meanwhile. */
    public static void idleFor(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) idled(true);
    }

    /** Lets the app's delayed posts run too (a screen that closes 300 ms after its answer). */
    public static boolean idled(boolean done) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return done;
    }

    /** The list row that shows this text, once the list has it. */
    public static View row(Activity activity, int list, String text) {
        View[] hit = new View[1];
        await(() -> (hit[0] = rows(activity, list, text)) != null);
        return hit[0];
    }

    public static View rows(Activity activity, int list, String text) {
        RecyclerView rv = activity.getWindow().getDecorView().findViewById(list);
        if (rv == null) {
            return null;
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1200, 2400);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shown(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }


    /** The text of the latest toast; the app's toasts carry it in their own view. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        TextView text = t.getView() == null ? null : firstText(t.getView());
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Taps the view that shows this text (or its nearest clickable parent), once it shows. */
    public static void tap(Activity activity, String text) {
        View[] hit = new View[1];
        await(() -> idled((hit[0] = shown(activity.getWindow().getDecorView(), text)) != null));
        View v = hit[0];
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            if (v instanceof RecyclerView && v.isShown()) {
                v.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 1200, 2400);
            }
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = shown(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
