// The start's Wi-Fi connection (part of the start, no part of the app): Robolectric's ConnectivityManager keeps a network
// request's callback and never answers it; here a Wi-Fi network in reach (the launcher's "wifi" command) answers it,
// available when the request's passphrase is the network's password, unavailable otherwise, as the system's connection does.
package start;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(ConnectivityManager.class)
public class ShadowWifi extends ShadowConnectivityManager {
    /** The networks in reach, by SSID, with their passwords ("" for an open one). */
    static final Map<String, String> IN_REACH = new ConcurrentHashMap<>();
    private static int netId = 100;

    @Implementation
    @Override
    protected void requestNetwork(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        super.requestNetwork(request, callback);
        if (!(request.getNetworkSpecifier() instanceof WifiNetworkSpecifier w)) return;
        String key = w.wifiConfiguration.preSharedKey;
        String ssid = IN_REACH.entrySet().stream().filter(e -> w.ssidPatternMatcher.match(e.getKey())
                && (e.getValue().isEmpty() ? key == null : ("\"" + e.getValue() + "\"").equals(key))).map(Map.Entry::getKey).findFirst().orElse(null);
        System.out.println("[wifi] " + (ssid != null ? "connected to " + ssid : "no network in reach takes that password"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ssid != null) callback.onAvailable(ShadowNetwork.newInstance(++netId));
            else callback.onUnavailable();
        });
    }
}
