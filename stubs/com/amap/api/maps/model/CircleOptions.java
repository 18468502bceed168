// Stand-in for the AMap map SDK (com.amap.api.maps, its native renderer cannot run here): only the members this app calls.
package com.amap.api.maps.model;

/** A circle on the map: centre, radius in metres, colours and stroke width. */
public final class CircleOptions {
    private LatLng center;
    private double radius;
    private int fillColor, strokeColor;
    private float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
