/*
 * A Robolectric test that runs the Wi-Fi screen end to end. It grants the location and phone-state
 * permissions, turns GPS and Wi-Fi on through the shadows, and seeds one scan result. It then
 * waits for the list to show that network, taps it, types a password and taps the "确定" button. The
 * connection request must show up as one registered network callback, and reporting that network
 * as available must make the activity finish. `first` walks the view tree depth first to find the
 * password field and the button.
 */
package cn.selritor.notepad.web;

import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowScanResult;

import java.util.List;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.WifiActivity;

/** The Wi-Fi screen lists the scanned networks; a tapped one asks its password and is requested. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void scannedNetworkConnectsWithPassword() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The single WPA2-PSK result (level -40, frequency 5180) means the list must end up with
        // exactly one row, which the await and assertion below depend on.
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("Lab-5G", "00:11:22:33:44:66", "[WPA2-PSK-CCMP]", -40, 5180)));

        WifiActivity screen = start(WifiActivity.class, null);
        RecyclerView list = (RecyclerView) find(screen, R.id.rc_wifi);
        // The test polls with await instead of checking the row count right away, and only reads
        // child 0 once the count is exactly 1.
        await(() -> list.getChildCount() == 1);
        assertEquals("Lab-5G", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_wifi_name)).getText().toString().trim());
        list.getChildAt(0).performClick();
        // The password field is looked up in the activity's own decor view. The first shown
        // EditText found there is taken as the field, so another visible EditText earlier in the
        // tree would be typed into instead.
        await(() -> first(screen.getWindow().getDecorView(), EditText.class, null) != null);
        ((EditText) first(screen.getWindow().getDecorView(), EditText.class, null)).setText("secret123");
        first(screen.getWindow().getDecorView(), TextView.class, "确定").performClick();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Exactly one callback shows that confirming the password made a single connection request
        // through ConnectivityManager.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        // Calling onAvailable stands for the requested network coming up. The await then passes
        // only once the screen has called finish in response.
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));
        await(screen::isFinishing);
    }

    /** The first view of this type (and text, if given) in the tree. */
    static View first(View v, Class<?> type, String text) {
        // Hidden views are skipped. When text is given, the view is cast to TextView, so type must
        // be TextView or a subclass of it. contentEquals compares the text by its characters, so
        // spanned text still matches.
        if (type.isInstance(v) && v.isShown() && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        // The search is pre-order: a parent is checked before its children, and children in index
        // order. "First" means first in that order.
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = first(g.getChildAt(i), type, text);
                if (f != null) return f;
            }
        }
        // Null means nothing matched. The calls that click or type use the result unchecked, so
        // they rely on the earlier await having found the field.
        return null;
    }
}
