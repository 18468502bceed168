// Stand-in for MyScript iink (not served by any registry): only the members this app calls.
package com.myscript.iink;

/** One pen sample for ink recognition; down/move/up fill it in and return it. */
public class PointerEvent {
    public enum Type { DOWN, MOVE, UP }

    public Type eventType;
    public float x, y;

    public PointerEvent down(float x, float y) {
        return set(Type.DOWN, x, y);
    }

    public PointerEvent move(float x, float y) {
        return set(Type.MOVE, x, y);
    }

    public PointerEvent up(float x, float y) {
        return set(Type.UP, x, y);
    }

    private PointerEvent set(Type type, float x, float y) {
        eventType = type;
        this.x = x;
        this.y = y;
        return this;
    }
}
