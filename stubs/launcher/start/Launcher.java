// The start's launcher: does the host's part under Robolectric (starts the app, follows its activities, reads typed commands); no part of the app.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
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
@Config(qualifiers = "w1280dp-h800dp-land", shadows = {ShadowRecorder.class, ShadowAlarms.class, ShadowWifi.class, ShadowPage.class, ShadowCamera.class},
        instrumentedPackages = "androidx.camera.view")
public class Launcher {
    private static final String URL = "notepad.base.url", PEN_MAC = "00:11:22:33:44:55", EOF = "\u0000";
    private static final String HELP = "commands: screen | tap <id-or-text> | type <id> <text> | back"
            + " | pen <book> <page> <x,y ...> | shot <file.png> | open <activity> | pick <file> | quit"
            + " | touch <id> <x,y> | hold <id-or-text> [x,y] | enter <id> | allow | deny | camera <file> | pen on"
            + " | pen offline <book> <page> <x,y ...> | wifi <ssid>[:<password>] ... | location <lat>,<lng> | open <activity> [key=value ...]"
            + " | drag <id> <x1,y1> <x2,y2> | js <interface>.<method> [data]";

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
        /** Under a translucent screen: paused, not stopped, as on a device. */
        boolean paused;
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
    /** Services the app started, by class, running until they stop themselves or are stopped. */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> services = new java.util.HashMap<>();
    private int startId;
    private Bitmap frame;
    private final java.util.Map<View, String> popups = new java.util.IdentityHashMap<>();
    private Activity popupsOf;
    /** The permission prompt waiting for "allow" or "deny". */
    private String[] asked;
    private Intent askedIntent;
    private Activity askedFrom;
    /** The last take-picture request that went outside the app (the camera), answered by "camera". */
    private Intent cameraRequest;

    /** Bytes shown so far: what comes while a command is awaited (an alarm, a toast) gets the prompt again after it. */
    private static long written;

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Launcher.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.setOut(new java.io.PrintStream(new java.io.FilterOutputStream(new FileOutputStream(java.io.FileDescriptor.out)) {
            @Override
            public void write(byte[] b, int off, int len) throws java.io.IOException {
                written += len;
                out.write(b, off, len);
            }
        }, true));
        app = RuntimeEnvironment.getApplication();
        // As on a device, a current system WebView is installed: the X5 SDK then fetches no core from Tencent's fixed hosts.
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionCode = 500000000;
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
        // The speaker plays every clip (the microphone's are about a second long) for a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Bluetooth is switched on, as on a tablet used with the pen.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A camera app is installed: take-picture requests resolve to it, and "camera" answers them as its user.
        android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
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
            long shown = written;
            String line;
            while ((line = input.poll(100, TimeUnit.MILLISECONDS)) == null) {
                attempt(() -> shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS));
                attempt(this::alarms);
                attempt(this::follow);
                printToasts();
                if (shown != written) {
                    System.out.print("> ");
                    System.out.flush();
                    shown = written;
                }
            }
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
                View item = v;
                while (item != null && item != c && !(item.getParent() instanceof android.widget.AdapterView)) item = item.getParent() instanceof View p ? p : null;
                if (v == null) System.out.println("no visible view " + arg);
                else if (item != null && item.getParent() instanceof android.widget.AdapterView<?> l) // a row of a list (a dialog's items)
                    l.performItemClick(item, l.getPositionForView(item), l.getItemIdAtPosition(l.getPositionForView(item)));
                else (c != null ? c : v).performClick();
            }
            case "type" -> {
                View v = w.length < 2 ? null : find(w[1], true);
                if (v instanceof TextView t) {
                    t.requestFocus();
                    t.setText(w.length > 2 ? w[2] : "");
                    if (t.getText() instanceof android.text.Spannable typed) android.text.Selection.setSelection(typed, typed.length()); // the cursor after the typed text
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
            case "open" -> launch(extras(new Intent().setClassName(app, w[1].contains(".") ? w[1] : "cn.selritor.notepad.activity." + w[1]),
                    line.split("\\s+")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, false);
            case "touch", "hold" -> {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+?)\\s+([\\d.]+),([\\d.]+)").matcher(arg);
                boolean at = m.matches();
                View v = find(at ? m.group(1) : arg, false);
                if (v == null || !at && w[0].equals("touch")) System.out.println("no visible view " + arg + (at ? "" : " (touch <id> <x,y>)"));
                else press(v, at ? Float.parseFloat(m.group(2)) : v.getWidth() / 2f, at ? Float.parseFloat(m.group(3)) : v.getHeight() / 2f, w[0].equals("hold"));
            }
            case "enter" -> {
                View v = find(arg, true);
                int action = v instanceof TextView t ? t.getImeOptions() & EditorInfo.IME_MASK_ACTION : 0;
                if (v instanceof TextView t) t.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                else System.out.println("no text field " + arg);
            }
            case "allow", "deny" -> answer(w[0].equals("allow"));
            case "camera" -> camera(arg);
            case "wifi" -> wifi(arg.split("\\s+"));
            case "location" -> location(arg);
            case "drag" -> {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+?)\\s+([\\d.]+),([\\d.]+)\\s+([\\d.]+),([\\d.]+)").matcher(arg);
                View v = m.matches() ? find(m.group(1), false) : null;
                if (v == null) System.out.println("no visible view " + arg + " (drag <id> <x1,y1> <x2,y2>)");
                else drag(v, Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)), Float.parseFloat(m.group(5)));
            }
            case "js" -> js(w[1], w.length > 2 ? w[2] : null);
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
        if (w.length == 2 && w[1].equals("on")) {
            PenCommAgent.simulatePen("Pen", PEN_MAC);
            System.out.println("pen " + PEN_MAC + " switched on, in reach: pair it on the pen screen");
            return;
        }
        boolean offline = w.length > 1 && w[1].equals("offline");
        if (offline) w = java.util.Arrays.copyOfRange(w, 1, w.length);
        List<Float> xy = new ArrayList<>();
        for (int i = 3; i < w.length; i++) for (String n : w[i].split(",")) xy.add(Float.parseFloat(n));
        float[] p = new float[xy.size()];
        for (int i = 0; i < p.length; i++) p[i] = xy.get(i);
        if (w.length < 4 || p.length % 2 != 0) {
            System.out.println(HELP);
            return;
        }
        List<com.tqltech.tqlpencomm.bean.Dot> dots = PenCommAgent.stroke(Integer.parseInt(w[1]), Integer.parseInt(w[2]), p);
        if (offline) {
            try {
                PenCommAgent.feedOfflineDots(PEN_MAC, dots);
                System.out.println("left " + dots.size() + " dots on the pen");
            } catch (IllegalArgumentException e) {
                System.out.println("no pen: switch it on first (pen on)");
            }
        } else if (!PenCommAgent.feedDots(dots)) {
            System.out.println("no pen connected: pen on, then pair it on the pen screen");
        } else System.out.println("fed " + dots.size() + " dots");
    }

    /** key=value extras (strings), or key:int=, key:long=, key:boolean= for typed ones, as a notification or another app passes them. */
    private static Intent extras(Intent intent, String[] w) {
        for (int i = 2; i < w.length; i++) {
            String[] kv = w[i].split("=", 2), kt = kv[0].split(":", 2);
            String type = kt.length > 1 ? kt[1] : "", v = kv.length > 1 ? kv[1] : "";
            switch (type) {
                case "int" -> intent.putExtra(kt[0], Integer.parseInt(v));
                case "long" -> intent.putExtra(kt[0], Long.parseLong(v));
                case "boolean" -> intent.putExtra(kt[0], Boolean.parseBoolean(v));
                default -> intent.putExtra(kt[0], v);
            }
        }
        return intent;
    }

    /** A finger on v at (x, y) px of the view, through its window: down, then up (touch) or up after the long-press time (hold). */
    private void press(View v, float x, float y, boolean hold) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(hold ? ViewConfiguration.getLongPressTimeout() + 100 : 50, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
    }

    /** A finger put down at (x1, y1) px of v, moved to (x2, y2) in ten steps, and lifted there. */
    private void drag(View v, float x1, float y1, float x2, float y2) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x1, at[1] + y1, 0));
        for (int i = 1; i <= 11; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            int action = i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + x1 + (x2 - x1) * Math.min(i, 10) / 10, at[1] + y1 + (y2 - y1) * Math.min(i, 10) / 10, 0));
        }
    }

    /**
     * The page's script calls a method of the JavaScript interface the app gave the page's web view (name.method, with
     * one string argument or none): Robolectric's web view runs no script, so the user says what the page's button calls.
     */
    private void js(String call, String data) throws Exception {
        String[] nm = call.split("\\.", 2);
        Object[] bridge = new Object[1];
        for (View root : roots()) walk(root, 0, 0, (v, depth, layer) -> {
            if (v instanceof android.webkit.WebView page && bridge[0] == null) bridge[0] = shadowOf(page).getJavascriptInterface(nm[0]);
        });
        if (bridge[0] == null || nm.length < 2) {
            System.out.println("no page on screen with the interface " + nm[0]);
            return;
        }
        for (java.lang.reflect.Method m : bridge[0].getClass().getMethods()) {
            if (m.getName().equals(nm[1]) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)
                    && m.getParameterCount() == (data == null ? 0 : 1)) {
                Object r = data == null ? m.invoke(bridge[0]) : m.invoke(bridge[0], data);
                if (r != null) System.out.println("page got " + r);
                return;
            }
        }
        System.out.println("the interface " + nm[0] + " offers the page no " + nm[1] + (data == null ? "()" : "(data)"));
    }

    /**
     * The user answers the permission prompt; the result goes back through Android's dispatch, as the system's prompt
     * returns it, which ends the activity's request in progress. A first refusal leaves "ask again" on, as on a device.
     */
    private void answer(boolean allow) {
        if (asked == null) {
            System.out.println("no permission prompt");
            return;
        }
        String[] p = asked;
        int[] results = new int[p.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(p);
        else shadowOf(app).denyPermissions(p);
        for (String q : p) if (!allow) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(q, true);
        asked = null;
        shadowOf(askedFrom).receiveResult(askedIntent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, p).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * The camera sees the picture in file: a take-picture request that went outside the app is answered with it (written
     * to EXTRA_OUTPUT, else returned as a thumbnail); otherwise CameraX's camera (ShadowCamera) sees it from now on.
     */
    private void camera(String file) throws Exception {
        if (!new java.io.File(file).isFile()) {
            System.out.println("no file " + file);
            return;
        }
        if (cameraRequest == null || pickCode < 0) {
            ShadowCamera.see(new java.io.File(file));
            System.out.println("the camera sees " + file);
            return;
        }
        android.net.Uri out = cameraRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
            java.nio.file.Files.copy(java.nio.file.Path.of(file), o);
        }
        Intent data = out != null ? null : new Intent().putExtra("data", android.graphics.BitmapFactory.decodeFile(file));
        int code = pickCode;
        cameraRequest = null;
        pickCode = -1;
        shadowOf(pickFrom).callOnActivityResult(code, Activity.RESULT_OK, data);
    }

    /** Wi-Fi networks in reach (ssid, or ssid:password for a secured one): what the next scan finds, and what a connection request reaches. */
    private void wifi(String[] networks) {
        List<ScanResult> found = new ArrayList<>();
        ShadowWifi.IN_REACH.clear();
        for (String network : networks) {
            String[] sp = network.split(":", 2);
            ScanResult r = new ScanResult();
            r.SSID = sp[0];
            r.BSSID = String.format("02:00:00:00:00:%02x", found.size() + 1);
            r.capabilities = sp.length > 1 ? "[WPA2-PSK-CCMP][ESS]" : "[ESS]";
            r.level = -50;
            r.frequency = 2412;
            found.add(r);
            ShadowWifi.IN_REACH.put(sp[0], sp.length > 1 ? sp[1] : "");
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(found);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        System.out.println("wifi in reach: " + String.join(", ", networks));
    }

    /** The device's location, from both the GPS and the network provider. */
    private void location(String arg) {
        String[] ll = arg.split(",");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(Double.parseDouble(ll[0].trim()));
            l.setLongitude(Double.parseDouble(ll[1].trim()));
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(l);
        }
        System.out.println("location " + arg);
    }

    // ---- services ----

    /** Runs a service the app started, as Android does: created once, then a start command for each start. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        try {
            app.getPackageManager().getServiceInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("[service not declared in the manifest, not started] " + name);
            return;
        }
        System.out.println("[service] " + name);
        org.robolectric.android.controller.ServiceController c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService((Class) Class.forName(name, true, Launcher.class.getClassLoader()), intent).create();
            services.put(name, c);
        }
        c.withIntent(intent).startCommand(0, ++startId);
    }

    private void stopService(String name) {
        org.robolectric.android.controller.ServiceController<?> c = services.remove(name);
        if (c != null) c.destroy();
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
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            askedIntent = intent;
            askedFrom = top();
            System.out.println("[permission] " + String.join(", ", asked) + ": allow or deny");
            return;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) cameraRequest = requestCode >= 0 ? intent : null;
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("[outside the app] " + intent);
            if (requestCode >= 0) {
                pickFrom = top();
                pickCode = requestCode;
            }
            return;
        }
        String name = intent.getComponent().getClassName();
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        int mode = info.launchMode;
        int f = intent.getFlags();
        if ((f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Entry e : stack) e.c.get().finish();
        Entry same = null;
        for (Entry e : stack) if (!e.c.get().isFinishing() && e.c.get().getClass().getName().equals(name)) same = e;
        boolean onTop = same != null && same == stack.get(stack.size() - 1);
        if (same != null && ((f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || onTop && (mode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
            for (int i = stack.indexOf(same) + 1; i < stack.size(); i++) stack.get(i).c.get().finish();
            boolean resumed = onTop && !same.stopped && !same.pending;
            if (resumed) same.c.pause();
            same.c.newIntent(intent);
            if (resumed) same.c.resume();
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name, true, Launcher.class.getClassLoader());
        Resources.Theme theme = app.getResources().newTheme();
        theme.applyStyle(info.getThemeResource(), true);
        TypedArray attrs = theme.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = attrs.getBoolean(0, false);
        attrs.recycle();
        for (Entry below : stack) {
            if (below.stopped || below.pending) continue;
            if (!below.paused) below.c.pause();
            below.paused = translucent;
            below.stopped = !translucent;
            if (below.stopped) below.c.stop();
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
            attempt(this::alarms);
            attempt(this::follow);
            attempt(this::draw);
            printToasts();
            attempt(this::watchPopups);
        }
        printToasts();
        if (top() != this.shown) {
            this.shown = top();
            System.out.println("[activity] " + (this.shown == null ? "none (the app has closed)" : this.shown.getClass().getName()));
        }
    }

    /** Prints each toast as it is shown, also one cancelled soon after. */
    private void printToasts() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast t = shown.get(toasts);
            attempt(() -> System.out.println("[toast] " + toastText(t)));
        }
    }

    /** Prints what a popup (a window over the activity, or a view beside its content) said when it closes. */
    private void watchPopups() throws Exception {
        if (top() != popupsOf) popups.clear();
        popupsOf = top();
        List<View> roots = roots();
        if (!roots.isEmpty() && roots.get(0) instanceof ViewGroup d) {
            // Popups shown inside the activity's window (XPopup) stand beside its content.
            roots.remove(0);
            for (int i = 1; i < d.getChildCount(); i++) if (d.getChildAt(i).getVisibility() == View.VISIBLE) roots.add(d.getChildAt(i));
        }
        for (View r : roots) {
            List<String> texts = new ArrayList<>();
            walk(r, 0, 0, (v, depth, layer) -> {
                if (v instanceof TextView tv && tv.length() > 0) texts.add(tv.getText().toString());
            });
            popups.put(r, String.join(" ", texts));
        }
        for (View r : new ArrayList<>(popups.keySet())) {
            if (!roots.contains(r)) System.out.println("[popup closed] " + popups.remove(r));
        }
    }

    /** Draws the windows whose views asked to be drawn again: a drawer or scroller moves on only as it is drawn. */
    private void draw() throws Exception {
        for (View r : roots()) {
            if (!r.isDirty() || r.getWidth() == 0 || r.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() < r.getWidth() || frame.getHeight() < r.getHeight()) {
                frame = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
            }
            r.draw(new Canvas(frame));
        }
    }

    /** Delivers each alarm the app set that has fallen due, as a device does: a repeating one comes again after its interval. */
    private void alarms() {
        for (ShadowAlarms am : ShadowAlarms.ALL) {
            for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) {
                boolean wall = a.type == android.app.AlarmManager.RTC || a.type == android.app.AlarmManager.RTC_WAKEUP;
                if (a.triggerAtTime > (wall ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) continue;
                System.out.println("[alarm] " + (a.operation != null ? shadowOf(a.operation).getSavedIntent() : a.onAlarmListener));
                am.fireAlarm(a);
            }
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
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) startService(s);
        for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; ) stopService(s.getComponent().getClassName());
        for (String name : new ArrayList<>(services.keySet())) if (shadowOf(services.get(name).get()).isStoppedBySelf()) stopService(name);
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
            if (!a.isDestroyed() && !e.pending) attempt(() -> (e.stopped ? e.c : (e.paused ? e.c : e.c.pause()).stop()).destroy());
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
        } else if (t != null && t.paused) {
            t.paused = false;
            t.c.resume();
        }
    }

    // ---- views ----

    private static String toastText(Toast t) throws Exception {
        Field f = ShadowToast.class.getDeclaredField("text");
        f.setAccessible(true);
        Object text = f.get(shadowOf(t));
        if (text != null && !text.toString().isEmpty() || t.getView() == null) return String.valueOf(text);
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
                } else if (v instanceof android.webkit.WebView page && shadowOf(page) instanceof ShadowPage p) s.append(p.shown());
                else if (v.getContentDescription() != null) s.append(" desc \"").append(v.getContentDescription()).append('"');
                if (v instanceof Checkable c) s.append(c.isChecked() ? " [checked]" : " [unchecked]");
                if (!v.isEnabled()) s.append(" [disabled]");
                System.out.println(s);
            });
        }
    }

    /**
     * A visible view with a size on screen by id name, else by exact text, else by contained text; the topmost layer
     * wins. "id#N" (or "text#N") is the N-th view with that id (or text), in screen order.
     */
    private View find(String name, boolean idOnly) throws Exception {
        int n = name.matches(".+#\\d+") ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : 0;
        String key = n > 0 ? name.substring(0, name.lastIndexOf('#')) : name;
        List<View> same = new ArrayList<>();
        View[] best = new View[3];
        int[] bestLayer = {-1, -1, -1};
        List<View> roots = roots();
        for (int r = 0; r < roots.size(); r++) {
            int base = r * 100000;
            walk(roots.get(r), 0, 0, (v, depth, layer) -> {
                if (!v.getGlobalVisibleRect(new android.graphics.Rect())) return;
                if (key.equals(idName(v)) || !idOnly && v instanceof TextView t && key.contentEquals(t.getText())) same.add(v);
                String text = v instanceof TextView t ? t.getText().toString() : null;
                int k = key.equals(idName(v)) ? 0 : idOnly || text == null ? -1 : text.equals(key) ? 1 : text.contains(key) ? 2 : -1;
                if (k >= 0 && base + layer > bestLayer[k]) {
                    bestLayer[k] = base + layer;
                    best[k] = v;
                }
            });
        }
        if (n > 0) return n <= same.size() ? same.get(n - 1) : null;
        return best[0] != null ? best[0] : best[1] != null ? best[1] : best[2];
    }
}
