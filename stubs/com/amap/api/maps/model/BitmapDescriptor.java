// Stand-in for the AMap map SDK (com.amap.api.maps, its native renderer cannot run here): only the members this app calls.
package com.amap.api.maps.model;

/** A marker's icon, by its drawable resource. */
public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
