// Stand-in for the AMap search SDK (com.amap.api.services, it asks its own fixed hosts): only the members this app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** The point to name, the radius in metres to look for a known place in, and the coordinate system (WGS84 here). */
public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
