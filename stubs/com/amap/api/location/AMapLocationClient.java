// Stand-in for the AMap location SDK (com.amap.api.location, its service asks its own fixed hosts): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes from Android's LocationManager (GPS and network providers that are on): the newest last-known fix at once,
 * then each update; with onceLocationLatest, only the first. Each fix is handed on with the address that the
 * reverse geocode names within NAME_RADIUS metres.
 */
public class AMapLocationClient {
    private static final int NAME_RADIUS = 100;
    private final Context context;
    private final LocationManager manager;
    private final LocationListener updates = this::fix;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        List<String> on = new ArrayList<>();
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                on.add(provider);
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        }
        if (on.isEmpty()) {
            AMapLocation error = new AMapLocation(1, "no location provider is on");
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                if (started && listener != null) {
                    listener.onLocationChanged(error);
                }
            });
            return;
        }
        if (last != null) {
            fix(last);
        }
        if (last == null || !option.once) {
            for (String provider : on) {
                manager.requestLocationUpdates(provider, 1000, 0, updates, Looper.getMainLooper());
            }
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fix(Location fix) {
        if (option.once) {
            manager.removeUpdates(updates);
        }
        // The fix keeps Android's WGS84 coordinates as they come, unlike the AMap SDK, which
        // reports fixes in mainland China in GCJ-02 coordinates.
        AMapLocation location = new AMapLocation(fix);
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    location.address = result.getRegeocodeAddress().getFormatAddress();
                }
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()),
                NAME_RADIUS, GeocodeSearch.AMAP));
    }
}
