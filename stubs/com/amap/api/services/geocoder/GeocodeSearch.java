// Stand-in for the AMap search SDK (com.amap.api.services, it asks its own fixed hosts): only the members this app calls.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.Backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Names a point: the backend stand-in answers with the nearest place it knows within the radius, or the point. */
public class GeocodeSearch {
    public static final String AMAP = "amap";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("lat", query.point.getLatitude());
        q.put("lng", query.point.getLongitude());
        q.put("radius", query.radius);
        Backend.get("/amap/regeo", q, RegeocodeAddress.class, (address, code) -> {
            if (listener != null) {
                listener.onRegeocodeSearched(address == null ? null : new RegeocodeResult(address), code);
            }
        });
    }
}
