/*
 * Gives each AMapGestureListener method listed here a default body that does nothing. An
 * implementing class inherits these as no-ops and overrides only the gestures it handles.
 */
package cn.selritor.notepad.common;

import com.amap.api.maps.model.AMapGestureListener;

/** AMapGestureListener with empty defaults, so callers override only what they need. */
public interface OnSimpleAMapGestureCallback extends AMapGestureListener {
    @Override
    default void onDoubleTap(float x, float y) {
    }

    @Override
    default void onSingleTap(float x, float y) {
    }

    /**
     * Fling and scroll pass velocities and distances rather than a point, and the defaults ignore
     * both.
     */
    @Override
    default void onFling(float velocityX, float velocityY) {
    }

    @Override
    default void onScroll(float distanceX, float distanceY) {
    }

    @Override
    default void onLongPress(float x, float y) {
    }

    @Override
    default void onDown(float x, float y) {
    }

    @Override
    default void onUp(float x, float y) {
    }

    @Override
    default void onMapStable() {
    }
}
