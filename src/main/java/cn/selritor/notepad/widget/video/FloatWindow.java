/*
 * Keeps at most one overlay window in a static slot. The builder gathers the view, the sizes and
 * the move rule. build() tears down any earlier window and stores the new one, and show() attaches
 * it to the window manager once. Dragging and the settle animation both move the window by
 * rewriting the one shared layout-params object. destroy() detaches the view only if show() ran,
 * then empties the slot so get() returns null.
 */
package cn.selritor.notepad.widget.video;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * One app-wide overlay window holding a view (needs the overlay permission). Sizes and positions
 * are fractions of the screen width (type 0) or height (type 1). Move type 2 lets the user drag
 * it, 3 drags and then slides it to the nearer side, 4 drags and then moves it back; 0 and 1 keep
 * it fixed.
 */
public class FloatWindow {
    private static FloatWindow sWindow;
    private final WindowManager mManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final B mB;
    /**
     * Records whether the view was added, so destroy() removes only a view that is attached; the
     * window manager rejects removing one that is not.
     */
    private boolean mShown;

    private FloatWindow(B b) {
        mB = b;
        mManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        // From Android O on, only the application-overlay type is allowed for such windows; older
        // versions use the phone type.
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and the input method keep going to the app underneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, x and y are plain pixel offsets from the screen's top-left
        // corner.
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = b.width;
        mParams.height = b.height;
        mParams.x = b.x;
        mParams.y = b.y;
        // Only move types 2 to 4 get a touch handler; 0 and 1 leave the window where it was
        // placed.
        if (b.moveType >= 2) b.view.setOnTouchListener(new Mover());
    }

    public static B with(Context context) {
        // The application context lets the window outlive the activity that built it.
        return new B(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return sWindow;
    }

    public static void destroy() {
        if (sWindow == null) return;
        if (sWindow.mShown) sWindow.mManager.removeView(sWindow.mB.view);
        sWindow = null;
    }

    public void show() {
        // Adding the same view a second time would make the window manager throw, so repeat calls
        // do nothing.
        if (mShown) return;
        mManager.addView(mB.view, mParams);
        mShown = true;
    }

    private class Mover implements View.OnTouchListener {
        private float mDownX, mDownY;
        private int mStartX, mStartY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getRawX();
                    mDownY = e.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new position is the start position plus the finger's raw travel. For
                    // example, start x 20, down at 100 and now at 160 gives x 80.
                    mParams.x = mStartX + (int) (e.getRawX() - mDownX);
                    mParams.y = mStartY + (int) (e.getRawY() - mDownY);
                    mManager.updateViewLayout(v, mParams);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int screen = v.getResources().getDisplayMetrics().widthPixels;
                    if (mB.moveType == 3) {
                        // The window goes to whichever side holds its centre. On a 1080px screen
                        // with a 200px view, x 300 (centre 400, under 540) goes to 0, while x 600
                        // (centre 700) goes to 880.
                        settle(v, mParams.x + v.getWidth() / 2 < screen / 2 ? 0 : screen - v.getWidth(), mParams.y);
                    } else if (mB.moveType == 4) {
                        // Returns to the position given to the builder, not the one where the drag
                        // began.
                        settle(v, mB.x, mB.y);
                    }
                    break;
            }
            // Consuming every event means the view's own touch handling never sees them while this
            // handler is attached.
            return true;
        }

        private void settle(View v, int x, int y) {
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(mB.duration);
            // The start point is captured once, so each frame works out its position from the same
            // origin.
            int fromX = mParams.x, fromY = mParams.y;
            if (mB.interpolator != null) anim.setInterpolator(mB.interpolator);
            anim.addUpdateListener(a -> {
                // Stops once this window is destroyed or replaced, so no further layout updates go
                // to a view that is no longer attached.
                if (sWindow != FloatWindow.this) return;
                float f = (float) a.getAnimatedValue();
                // A linear step from the start to the target. Going from 300 to 0, a fraction of
                // 0.5 gives 150; an interpolator only bends the fraction.
                mParams.x = (int) (fromX + (x - fromX) * f);
                mParams.y = (int) (fromY + (y - fromY) * f);
                mManager.updateViewLayout(v, mParams);
            });
            anim.start();
        }
    }

    public static class B {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT, height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x, y, moveType;
        /**
         * Settle animations last 300 ms unless changed. A null interpolator keeps the animator's
         * default curve.
         */
        private long duration = 300;
        private TimeInterpolator interpolator;

        private B(Context context) {
            this.context = context;
        }

        /**
         * Type 0 scales the screen width and any other value scales the height. For example,
         * 1080px wide times 0.3 gives 324.
         */
        private int size(int type, float ratio) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return (int) ((type == 0 ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = size(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = size(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = size(screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = size(screenType, ratio);
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** false shows the window over every screen; this window has no per-screen filter. */
        public B setFilter(boolean filter) {
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** Creates the window, replacing any earlier one. */
        public void build() {
            // Tears down the earlier window first, so its view is removed before the new one takes
            // the slot.
            FloatWindow.destroy();
            sWindow = new FloatWindow(this);
        }
    }
}
