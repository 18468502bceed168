// The start's launcher: does the host's part under Robolectric (starts the app, follows its activities, reads typed commands); no part of the app.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import com.tqltech.tqlpencomm.PenCommAgent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class Launcher {
    private static final String URL = "notepad.base.url", PEN_MAC = "00:11:22:33:44:55", EOF = "\u0000";
    private static final String HELP = "commands: screen | tap <id-or-text> | type <id> <text> | back"
            + " | pen <book> <page> <x,y ...> | shot <file.png> | open <activity> | pick <file> | quit";

    // The backend stand-in (server.BackendServer, by name) starts and sets the app's base URL before Robolectric creates the app.
    static {
        if (System.getProperty(URL) == null) {
            try {
                Object server = Class.forName("server.BackendServer").getMethod("start", int.class).invoke(null, 0);
                System.setProperty(URL, (String) server.getClass().getMethod("baseUrl").invoke(server));
            } catch (ReflectiveOperationException e) {
                System.out.println("backend stand-in not started: " + e);
            }
        }
    }

    private static final class Entry {
        final ActivityController<? extends Activity> c;
        final int requestCode;
        boolean stopped;
        /** Started under another screen in the same step: created only when it comes to the top, as on a device. */
        boolean pending;

        Entry(ActivityController<? extends Activity> c, int requestCode) {
            this.c = c;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    private Application app;
    private Activity shown;
    /** The last request for a result that went outside the app (a file picker), answered by "pick". */
    private Activity pickFrom;
    private int pickCode = -1;
    private int toasts;

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Launcher.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // As on a device, a current system WebView is installed: the X5 SDK then fetches no core from Tencent's fixed hosts.
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionCode = 500000000;
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
        System.out.println("backend stand-in at " + System.getProperty(URL) + "; app " + app.getClass().getName()
                + "; GlobalUrl.BASE_URL = " + Class.forName("cn.selritor.notepad.global.GlobalUrl").getField("BASE_URL").get(null));
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String l; (l = in.readLine()) != null; ) input.add(l);
            } catch (Exception ignored) {
            }
            input.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (main == null) main = new Intent().setClassName(app, "cn.selritor.notepad.activity.SplashActivity");
        Intent first = main;
        attempt(() -> launch(first, -1, false));
        while (true) {
            settle();
            System.out.print("> ");
            System.out.flush();
            String line;
            while ((line = input.poll(100, TimeUnit.MILLISECONDS)) == null) attempt(() -> shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS));
            if (line.equals(EOF) || line.trim().equals("quit")) break;
            String cmd = line.trim();
            if (!cmd.isEmpty()) attempt(() -> command(cmd));
        }
        System.out.println();
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void attempt(Step s) {
        try {
            s.run();
        } catch (Throwable t) {
            System.out.println("error: " + t);
            for (Throwable c = t.getCause(); c != null && c != t; c = c.getCause()) System.out.println("  caused by: " + c);
        }
    }

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String arg = line.substring(w[0].length()).trim();
        Activity a = top();
        switch (w[0]) {
            case "screen" -> screen();
            case "tap" -> {
                View v = find(arg, false), c = v;
                while (c != null && !c.isClickable()) c = c.getParent() instanceof View p ? p : null;
                if (v == null) System.out.println("no visible view " + arg);
                else (c != null ? c : v).performClick();
            }
            case "type" -> {
                View v = w.length < 2 ? null : find(w[1], true);
                if (v instanceof TextView t) {
                    t.requestFocus();
                    t.setText(w.length > 2 ? w[2] : "");
                } else System.out.println("no text field " + (w.length < 2 ? "" : w[1]));
            }
            case "back" -> {
                if (a == null) return;
                List<View> roots = roots();
                View over = roots.get(roots.size() - 1);
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent k = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (roots.size() > 1) over.dispatchKeyEvent(k);
                    else a.dispatchKeyEvent(k);
                }
            }
            case "pen" -> pen(line.split("\\s+"));
            case "shot" -> {
                View d = a.getWindow().getDecorView();
                Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
                d.draw(new Canvas(b));
                try (OutputStream o = new FileOutputStream(arg)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, o);
                }
                System.out.println("wrote " + arg + " (" + b.getWidth() + "x" + b.getHeight() + ")");
            }
            case "pick" -> {
                if (pickCode < 0 && toGallery(arg)) return;
                if (pickCode < 0 || !new java.io.File(arg).isFile()) System.out.println("no file request pending, or no file " + arg);
                else shadowOf(pickFrom).callOnActivityResult(pickCode, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new java.io.File(arg))));
                pickCode = -1;
            }
            case "open" -> launch(new Intent().setClassName(app, arg.contains(".") ? arg : "cn.selritor.notepad.activity." + arg)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, false);
            default -> System.out.println(HELP);
        }
    }

    /** "pick" with no file request pending puts the file in the device's gallery, which the app's picture pickers list. */
    private static boolean toGallery(String path) {
        java.io.File f = new java.io.File(path);
        if (!f.isFile()) return false;
        Gallery.add(f);
        System.out.println("in the gallery: " + f.getAbsolutePath());
        return true;
    }

    private void pen(String[] w) {
        List<Float> xy = new ArrayList<>();
        for (int i = 3; i < w.length; i++) for (String n : w[i].split(",")) xy.add(Float.parseFloat(n));
        float[] p = new float[xy.size()];
        for (int i = 0; i < p.length; i++) p[i] = xy.get(i);
        if (w.length < 4 || p.length % 2 != 0) {
            System.out.println(HELP);
            return;
        }
        List<com.tqltech.tqlpencomm.bean.Dot> dots = PenCommAgent.stroke(Integer.parseInt(w[1]), Integer.parseInt(w[2]), p);
        if (!PenCommAgent.feedDots(dots)) {
            PenCommAgent.simulatePen("Pen", PEN_MAC);
            PenCommAgent.GetInstance(app).connect(PEN_MAC);
            idle(300);
            System.out.println("pen " + PEN_MAC + " connected");
            PenCommAgent.feedDots(dots);
        }
        System.out.println("fed " + dots.size() + " dots");
    }

    // ---- activities ----

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void launch(Intent intent, int requestCode, boolean covered) throws Exception {
        if (intent.getComponent() == null && intent.resolveActivity(app.getPackageManager()) != null) {
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("[outside the app] " + intent);
            if (requestCode >= 0) {
                pickFrom = top();
                pickCode = requestCode;
            }
            return;
        }
        String name = intent.getComponent().getClassName();
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        int f = intent.getFlags();
        if ((f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Entry e : stack) e.c.get().finish();
        Entry same = null;
        for (Entry e : stack) if (!e.c.get().isFinishing() && e.c.get().getClass().getName().equals(name)) same = e;
        boolean onTop = same != null && same == stack.get(stack.size() - 1);
        if (same != null && ((f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || onTop && (mode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
            for (int i = stack.indexOf(same) + 1; i < stack.size(); i++) stack.get(i).c.get().finish();
            // As Android does, the screen in front is paused for its new intent and resumed after.
            boolean front = onTop && !same.stopped && !same.pending;
            if (front) same.c.pause();
            same.c.newIntent(intent);
            if (front) same.c.resume();
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name, true, Launcher.class.getClassLoader());
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.stopped && !below.pending) {
            below.stopped = true;
            below.c.pause().stop();
        }
        Entry e = new Entry((ActivityController) Robolectric.buildActivity(cls, intent), requestCode);
        stack.add(e);
        e.pending = covered;
        if (covered) return;
        try {
            e.c.setup().windowFocusChanged(true);
        } catch (RuntimeException | Error x) {
            stack.remove(e);
            throw x;
        }
    }

    /** Follows what the app did: activities it started or finished, toasts it showed; runs ~1.5 s of the app's time. */
    private void settle() {
        for (int round = 0; round < 15; round++) {
            idle(100);
            attempt(this::follow);
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast t = shown.get(toasts);
            attempt(() -> System.out.println("[toast] " + toastText(t)));
        }
        if (top() != this.shown) {
            this.shown = top();
            System.out.println("[activity] " + (this.shown == null ? "none (the app has closed)" : this.shown.getClass().getName()));
        }
    }

    private void idle(long ms) {
        attempt(() -> shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    private void follow() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; ) started.add(0, s);
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < started.size(); i++) {
            ShadowActivity.IntentForResult s = started.get(i);
            boolean covered = i < started.size() - 1;
            System.out.println("[start] " + s.intent.getComponent() + (s.requestCode >= 0 ? " for result " + s.requestCode : ""));
            attempt(() -> launch(s.intent, s.requestCode, covered));
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.c.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            stack.remove(i);
            if (!a.isDestroyed() && !e.pending) attempt(() -> (e.stopped ? e.c : e.c.pause().stop()).destroy());
            if (e.requestCode >= 0 && i > 0 && i == stack.size()) {
                ShadowActivity s = shadowOf(a);
                Activity parent = stack.get(i - 1).c.get();
                attempt(() -> shadowOf(parent).callOnActivityResult(e.requestCode, s.getResultCode(), s.getResultIntent()));
            }
        }
        Entry t = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (t != null && t.pending) {
            t.pending = false;
            t.c.setup().windowFocusChanged(true);
        } else if (t != null && t.stopped) {
            t.stopped = false;
            t.c.restart().resume();
        }
    }

    // ---- views ----

    private static String toastText(Toast t) throws Exception {
        Field f = ShadowToast.class.getDeclaredField("text");
        f.setAccessible(true);
        if (f.get(shadowOf(t)) != null || t.getView() == null) return String.valueOf(f.get(shadowOf(t)));
        List<String> texts = new ArrayList<>();
        walk(t.getView(), 0, 0, (v, depth, layer) -> {
            if (v instanceof TextView tv && tv.length() > 0) texts.add(tv.getText().toString());
        });
        return String.join(" ", texts);
    }

    private interface Visit {
        void on(View v, int depth, int layer);
    }

    private static void walk(View v, int depth, int layer, Visit visit) {
        if (v.getVisibility() != View.VISIBLE) return;
        visit.on(v, depth, layer);
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth + 1, depth == 0 ? layer + i : layer, visit);
        }
    }

    /** The current activity's window, then the dialogs and popup windows shown over it. */
    private List<View> roots() throws Exception {
        List<View> roots = new ArrayList<>();
        Activity a = top();
        if (a == null) return roots;
        roots.add(a.getWindow().getDecorView());
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Field f = wmg.getDeclaredField("mViews");
        f.setAccessible(true);
        for (Object o : new ArrayList<>((List<?>) f.get(wmg.getMethod("getInstance").invoke(null)))) {
            View v = (View) o;
            if (v != roots.get(0) && v.isAttachedToWindow() && activityOf(v.getContext()) == a) roots.add(v);
        }
        return roots;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "-";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "-";
        }
    }

    private void screen() throws Exception {
        Activity a = top();
        System.out.println(a == null ? "no activity" : a.getClass().getName());
        List<View> roots = roots();
        for (int r = 0; r < roots.size(); r++) {
            if (r > 0) System.out.println("-- window over the activity:");
            walk(roots.get(r), 0, 0, (v, depth, layer) -> {
                StringBuilder s = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(idName(v));
                if (v instanceof TextView t) {
                    if (t.length() > 0) s.append(" \"").append(t.getText()).append('"');
                    else if (t.getHint() != null) s.append(" hint \"").append(t.getHint()).append('"');
                } else if (v.getContentDescription() != null) s.append(" desc \"").append(v.getContentDescription()).append('"');
                if (v instanceof Checkable c) s.append(c.isChecked() ? " [checked]" : " [unchecked]");
                if (!v.isEnabled()) s.append(" [disabled]");
                System.out.println(s);
            });
        }
    }

    /** A visible view by id name, else by exact text, else by contained text; the topmost layer wins. */
    private View find(String key, boolean idOnly) throws Exception {
        View[] best = new View[3];
        int[] bestLayer = {-1, -1, -1};
        List<View> roots = roots();
        for (int r = 0; r < roots.size(); r++) {
            int base = r * 100000;
            walk(roots.get(r), 0, 0, (v, depth, layer) -> {
                String text = v instanceof TextView t ? t.getText().toString() : null;
                int k = key.equals(idName(v)) ? 0 : idOnly || text == null ? -1 : text.equals(key) ? 1 : text.contains(key) ? 2 : -1;
                if (k >= 0 && base + layer > bestLayer[k]) {
                    bestLayer[k] = base + layer;
                    best[k] = v;
                }
            });
        }
        return best[0] != null ? best[0] : best[1] != null ? best[1] : best[2];
    }
}
