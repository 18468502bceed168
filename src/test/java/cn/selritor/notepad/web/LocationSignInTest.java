/*
 * Checks the portal's location clock-in, which the page's bridge call opens. After the bridge
 * loads the portal identity, location permissions are granted and GPS fixes are fed to the shadow
 * location manager. A clock-in at the device's own position is saved. A second screen, opened from
 * about 145 m away, lists that recorded place, refuses a map drag that goes past 300 m and accepts
 * the listed place. The first screen is taken through pause, stop and destroy before the second
 * opens, ending its map.
 */
package cn.selritor.notepad.web;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LocationSignInActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.contact.Steps;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.util.web.GoodTeacherJsBridgeApi;

/**
 * The portal's location clock-in: a place within 300 m of the device's location is clocked in and recorded (and listed
 * nearby afterwards); a map drag farther away is refused; leaving the screen ends the map.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSignInTest {

    @Test
    public void nearPlaceIsClockedInFarDragIsRefused() throws Exception {
        MainActivity main = PortalTest.signIn("13800000731", "打卡老师");
        click(main, R.id.group_window);
        // The X5 WebView hands back the platform WebView it draws with, whose shadow holds the
        // registered bridge.
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) find(main, R.id.webView)).getView();
        // The bridge is registered after the tab loads, so it is awaited before use.
        await(() -> shadowOf(page).getJavascriptInterface("JsBridgeApi") != null);
        GoodTeacherJsBridgeApi bridge = (GoodTeacherJsBridgeApi) shadowOf(page).getJavascriptInterface("JsBridgeApi");
        // Asks the bridge for the user, which loads the portal identity awaited next.
        bridge.CallbackUserInfo();
        await(() -> UserManager.getGoodTeacherIdentity() != null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // GPS is enabled so the simulated fixes reach the clock-in screen.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // At the device's own location: its clock-in is recorded under the address named for it.
        device.simulateLocation(fix(39.9, 116.4));
        ActivityController<LocationSignInActivity> firstScreen = open(main, bridge);
        LocationSignInActivity first = firstScreen.get();
        // The address of the device's location is asked beside the nearby search: wait for it as a user would.
        java.lang.reflect.Field name = LocationSignInActivity.class.getDeclaredField("locationName");
        name.setAccessible(true);
        await(() -> Steps.idled(readField(name, first) != null));
        // Saving brings a confirmation, and accepting it ends the screen with RESULT_OK.
        click(first, R.id.tv_save);
        Steps.tap(first, "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        firstScreen.pause().stop().destroy();

        // About 145 m north, the recorded place is listed; a drag of ~730 m is refused, the recorded place is taken.
        device.simulateLocation(fix(39.9013, 116.4));
        LocationSignInActivity second = open(main, bridge).get();
        // The recorded place is listed by its coordinates, written to six decimals.
        Steps.row(second, R.id.nearby, "39.900000,116.400000");
        View map = find(second, R.id.map);
        long t = SystemClock.uptimeMillis();
        // Down at x 100, then move and up at x 500: a 400 px drag east, far enough on this map to
        // leave the 300 m range.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 100, 0));
        assertEquals("请在300米范围内签到", Steps.toast());
        // Picking the listed place instead lets the save go through.
        Steps.row(second, R.id.nearby, "39.900000,116.400000").performClick();
        click(second, R.id.tv_save);
        Steps.tap(second, "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }

    private static ActivityController<LocationSignInActivity> open(MainActivity main, GoodTeacherJsBridgeApi bridge) {
        // The page's clock-in call, with its plan and task given as JSON, makes the main screen
        // start the clock-in screen; setup takes it through create, start and resume.
        bridge.CallbackClockIn("{\"planId\":\"31\",\"planType\":\"1\",\"taskId\":\"7\"}");
        return Robolectric.buildActivity(LocationSignInActivity.class, next(main)).setup();
    }

    /**
     * Turns the checked exception into an unchecked one so the read can run inside the await
     * lambda.
     */
    private static Object readField(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A GPS fix at these coordinates, stamped with the current time.
     */
    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }
}
