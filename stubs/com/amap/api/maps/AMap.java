// Stand-in for the AMap map SDK (com.amap.api.maps, its native renderer cannot run here): only the members this app calls.
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: its camera, markers and circles, and the app's listeners. A camera move fires the camera listener
 * (change, then finish); a drag on the view pans the camera by the pixels moved (Web Mercator, 256-pixel tiles) and
 * fires change on each move and finish on lifting the finger. My-location fixes come from the location client.
 */
public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener myLocationListener;
    private AMapGestureListener gestureListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private float lastX, lastY;
    private boolean dragged;

    AMap(MapView view) {
        this.view = view;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void moveCamera(CameraUpdate update) {
        move(update.apply(camera), true);
    }

    /** Nothing is drawn, so there is nothing to animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        move(update.apply(camera), true);
    }

    /** A camera with no target (no point known yet) stays where it is. */
    private void move(CameraPosition next, boolean finished) {
        if (next.target == null || next.target.latitude == camera.target.latitude && next.target.longitude == camera.target.longitude
                && next.zoom == camera.zoom) {
            return;
        }
        camera = next;
        OnCameraChangeListener l = cameraListener;
        if (l != null) {
            l.onCameraChange(next);
            if (finished) {
                l.onCameraChangeFinish(next);
            }
        }
    }

    boolean touch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                lastX = e.getX();
                lastY = e.getY();
                dragged = false;
                if (gestureListener != null) {
                    gestureListener.onDown(lastX, lastY);
                }
            }
            case MotionEvent.ACTION_MOVE -> {
                double size = 256 * Math.pow(2, camera.zoom);
                double sin = Math.sin(Math.toRadians(camera.target.latitude));
                double x = (camera.target.longitude + 180) / 360 * size - (e.getX() - lastX);
                double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size - (e.getY() - lastY);
                double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size)));
                lastX = e.getX();
                lastY = e.getY();
                dragged = true;
                move(new CameraPosition(new LatLng(lat, x / size * 360 - 180), camera.zoom, camera.tilt, camera.bearing), false);
            }
            case MotionEvent.ACTION_UP -> {
                if (gestureListener != null) {
                    gestureListener.onUp(e.getX(), e.getY());
                }
                if (dragged && cameraListener != null) {
                    cameraListener.onCameraChangeFinish(camera);
                }
            }
            default -> {
            }
        }
        return true;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Starts (or stops) the device's location fixes; the "locate once" styles (types 0 and 1) take one fix. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
        if (!enabled) {
            return;
        }
        locationClient = new AMapLocationClient(view.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocationLatest(myLocationStyle.getMyLocationType() <= 1);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            if (location.getErrorCode() == 0 && myLocationListener != null) {
                myLocationListener.onMyLocationChange(location);
            }
        });
        locationClient.startLocation();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        circles.add(options);
        return new Circle(options);
    }
}
