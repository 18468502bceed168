/*
 * Static helpers for robot account checks, starting a service by API level, clipboard, link and
 * email checks, timestamp text, HTML links routed to WebActivity, package and process queries, APK
 * install and app restart. URL checks and date formatting delegate to StringUtil and TimeUtil.
 * installApk is the last step of UpgradeManager's download.
 */
package cn.selritor.notepad.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import cn.selritor.notepad.activity.WebActivity;
import cn.selritor.notepad.application.MyApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Utils {
    /**
     * Exact string matches only: "666666" is a robot, but " 666666" is not.
     */
    private static final List<String> ROBOT_IDS = Arrays.asList("666666", "888888", "999999", "999999999");

    /**
     * The assistant accounts, whose portraits are bundled (see MyApplication).
     */
    public static boolean isRobot(String id) {
        return id != null && ROBOT_IDS.contains(id);
    }

    /**
     * From API 26 services are started in the foreground; BaseIntentService calls startForeground.
     */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // startForegroundService exists from API 26; the started service must call
            // startForeground soon after, or the system stops it.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.showToast("已复制");
    }

    public static boolean isWebUrl(String url) {
        return StringUtil.isWebUrl(url);
    }

    public static boolean isEmail(String email) {
        // Uses Android's built-in email pattern; null gives false rather than an exception.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String convertTimestampDate(long time) {
        return TimeUtil.format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * As convertTimestampDate with milliseconds.
     */
    public static String convertTimestamp3Date(long time) {
        return TimeUtil.format("yyyy-MM-dd HH:mm:ss.SSS", time);
    }

    /**
     * The HTML text with each link opening in WebActivity, titled with the link text.
     */
    public static CharSequence getClickableHtml(Context context, String html) {
        // Legacy mode separates block elements with blank lines, as fromHtml did before API 24.
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // The span array is taken before the loop, so removing and adding spans inside it does not
        // disturb the iteration.
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span), end = builder.getSpanEnd(span);
            // The title is the link's visible text; e.g. <a href="...">Help</a> gives "Help".
            String title = builder.subSequence(start, end).toString();
            // Removing the URLSpan makes a tap fire only the ClickableSpan; the removed span is
            // still kept in the closure so its URL can be read.
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.startActivity(context, span.getURL(), title);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra data, since only existence matters; NameNotFoundException
            // means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a deep link such as "taobao://..." in the app that handles it.
     */
    public static void gotoTargetPkgPage(Context context, String url) {
        try {
            // NEW_TASK allows starting from a non-activity context. Any failure, such as no app
            // handling the scheme, is logged and dropped.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            HLog.e("gotoTargetPkgPage: " + e.getMessage());
        }
    }

    public static boolean inMainProcess() {
        Context context = MyApplication.getInstance();
        String name = null;
        // From API 28 the name comes directly; older versions scan the running processes for this
        // pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == Process.myPid()) name = info.processName;
                }
            }
        }
        // The main process is named after the package. When the name cannot be found, the process
        // counts as main.
        return name == null || context.getPackageName().equals(name);
    }

    /**
     * True when path is an APK the package manager can read. With deleteInvalid, a file that is
     * not one is deleted.
     */
    public static boolean isApkFile(Context context, String path, boolean deleteInvalid) {
        File file = new File(path);
        if (!file.isFile()) return false;
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        // Only unreadable files are deleted; a valid APK is kept whatever the flag.
        if (info == null && deleteInvalid) file.delete();
        return info != null;
    }

    public static void installApk(Context context, String path) {
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "cn.selritor.notepad.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Starts the launcher activity in a new task and ends this process.
     */
    public static void restartApp() {
        Context context = MyApplication.getInstance();
        // CLEAR_TASK drops the existing activities so the app starts fresh; with no launch intent
        // nothing starts, but the process is still ended.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        ActivityRunUtil.killApp();
    }
}
