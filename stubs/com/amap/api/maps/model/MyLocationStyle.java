// Stand-in for the AMap map SDK (com.amap.api.maps, its native renderer cannot run here): only the members this app calls.
package com.amap.api.maps.model;

/** How the device's location shows on the map, and how it is followed: types 0 and 1 locate once. */
public final class MyLocationStyle {
    private boolean showMyLocation = true;
    private int myLocationType = 4;
    private long interval = 2000;

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
