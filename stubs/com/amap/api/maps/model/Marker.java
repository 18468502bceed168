// Stand-in for the AMap map SDK (com.amap.api.maps, its native renderer cannot run here): only the members this app calls.
package com.amap.api.maps.model;

/** A marker on the map: its position, icon and title, and whether its info window shows. */
public final class Marker {
    private final MarkerOptions options;
    private String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
