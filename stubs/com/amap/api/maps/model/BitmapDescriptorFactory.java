// Stand-in for the AMap map SDK (com.amap.api.maps, its native renderer cannot run here): only the members this app calls.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
