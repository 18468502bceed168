/*
 * Static helpers for Activity windows and related system settings. They convert between dp and px
 * using the display density, size a window to a fraction of the screen, and show or hide the soft
 * keyboard. They also check notification permission and running services, open the notification
 * settings screen, and hide the system bars. No state is shared between calls; each method works
 * only from the Context, Activity or View passed in, and several return early on null or finishing
 * input.
 */
package cn.selritor.notepad.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 窗口相关处理工具方法
 */
public class WindowUtil {

    public static final float MASK = 0.5f;//背景透明度
    public static final float LIGHT = 1.0f;//屏幕亮度

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // If the density cannot be read, the dp value is returned unchanged as a pixel count.
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.0, so the result is 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp转px（浮点）
     */
    public static float dp2pxf(Context context, float dpValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            // The result stays a float, so no rounding offset is added: 10dp at density 2 gives 20.
            return dpValue * scale;
        } catch (Exception e) {
        }
        return dpValue;
    }

    /**
     * px转dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 15px at density 2 is 7.5, plus 0.5 gives 8.0, so the
            // result is 8.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
        }
        return (int) pxValue;
    }

    /**
     * Sizes the window to 77% of the screen height and 41% of its width, truncated. On a 1080x1920
     * screen, 1920*0.77=1478.4 gives 1478 and 1080*0.41=442.8 gives 442.
     */
    public static void initScreenAppearance(Activity activity) {
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) ((double) activity.getResources().getDisplayMetrics().heightPixels * 0.77);
        lp.width = (int) ((double) activity.getResources().getDisplayMetrics().widthPixels * 0.41);
        window.setAttributes(lp);
    }

    /**
     * The larger variant uses 87% and 46%: on 1080x1920 that is 1670 high and 496 wide.
     */
    public static void initLargeScreenAppearance(Activity activity){
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) ((double) activity.getResources().getDisplayMetrics().heightPixels * 0.87);
        lp.width = (int) ((double) activity.getResources().getDisplayMetrics().widthPixels * 0.46);
        window.setAttributes(lp);
    }

    public static void hideKeyboard(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // The window token comes from the focused view; with no focus nothing is hidden.
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
        }
    }

    /**
     * 隐藏键盘
     * @param inputView
     */
    public static void hideKeyboard(View inputView) {
        if (inputView == null) return;
        InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even if it was shown with SHOW_FORCED.
        if (imm != null) imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 打开键盘
     * @param inputView
     */
    public static void showKeyboard(View inputView) {
        if (inputView == null) return;
        InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // showSoftInput leaves the keyboard showing if it is already visible. Because it is shown with
        // SHOW_FORCED, hideKeyboard(Activity) with HIDE_NOT_ALWAYS will not close it;
        // hideKeyboard(View) with flag 0 will.
        inputView.requestFocus();
        imm.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 是否已开启了通知权限
     *
     * @param context 上下文
     */
    public static boolean areNotificationsEnabled(Context context) {
        // A null context is treated as notifications being allowed.
        if (null == context) return true;
        boolean result = true;

        if (Build.VERSION.SDK_INT >= 24) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        //低版本通过反射 AppOpsManager 检查通知权限
        if (Build.VERSION.SDK_INT >= 21) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo mAppInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = mAppInfo.uid;
            try {
                // Reads the static OP_POST_NOTIFICATION code and calls checkOpNoThrow(op, uid,
                // package) by reflection. Notifications count as enabled only for MODE_ALLOWED;
                // any reflection failure leaves result true.
                Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClazz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                result = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (ClassNotFoundException ignored) {
            } catch (NoSuchMethodException ignored) {
            } catch (NoSuchFieldException ignored) {
            } catch (InvocationTargetException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (RuntimeException ignored) {
            }
        }
        // Below API 21 neither check runs, so the result is true.
        return result;
    }


    /**
     * 判断服务是否还存在
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // An empty service name or null context yields false without querying the system.
        if (TextUtils.isEmpty(ServiceName) || context == null) {
            return false;
        }

        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        if (runningService == null || runningService.isEmpty()) {
            return false;
        }

        for (RunningServiceInfo s : runningService) {
            // Compared against the full class name, so ServiceName must be fully qualified to
            // match.
            if (TextUtils.equals(s.service.getClassName(), ServiceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开本app的通知设置页
     *
     * @param context 上下文
     */
    public static void notificationSetting(Context context) {
        if (null == context) return;
        Intent intent = new Intent();
        // Default target is the general settings screen, used as is below API 26.
        intent.setAction(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // From API 26 the action switches to the app or channel notification settings,
            // depending on the device manufacturer, with this package and a fixed channel id as
            // extras.
            if (Build.VERSION.SDK_INT >= 26) {
                //华为机型打开通道通知设置页
                if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                    intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                }
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "channelId");
            }
            // These package and uid extras are added on every API level, alongside the standard
            // ones.
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the intent throws, the app's details settings page for this package is
            // opened instead.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        context.startActivity(intent);
    }


    public static void hideNavigation(Context context) {
        // The context must be an Activity; any other context fails at this cast.
        Window window = ((Activity)context).getWindow();
        // API 19 and later get sticky immersive mode, so the bars stay hidden after user
        // interaction; older versions get fullscreen with the navigation bar hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 让应用主体内容占用系统导航栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 操作界面的时候，保持导航栏状态不变
            );
        } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // The window's layout params also get a smaller flag set, then a blur-behind flag is
        // added.
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attr);
        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }
}
