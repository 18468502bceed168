package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Page area that watches finger gestures without taking them from its children: a horizontal
 * fling turns the page (finger to the right shows the page on the left, moveLeft), a double tap
 * and a single tap are reported too.
 */
public class FingerRelativeLayout extends RelativeLayout {
    private final GestureDetector mDetector;
    private MoveListener mListener;

    public FingerRelativeLayout(Context context) {
        this(context, null);
    }

    public FingerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int minDistance = (int) (80 * getResources().getDisplayMetrics().density);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mListener == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) < minDistance || Math.abs(dx) < Math.abs(dy)) {
                    return false;
                }
                if (dx > 0) {
                    mListener.moveLeft();
                } else {
                    mListener.moveRight();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onClick();
                }
                return true;
            }
        });
    }

    public void setMoveListener(MoveListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Kept true so the detector sees the whole gesture even when no child takes it.
        return true;
    }

    public interface MoveListener {
        void moveLeft();

        void moveRight();

        void onDoubleClick();

        void onClick();
    }
}
