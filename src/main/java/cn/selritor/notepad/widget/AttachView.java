/*
 * Dragging works by translation, not layout position. ACTION_DOWN records the raw touch point and
 * the current translation, each move applies the finger's offset from that start, and moveTo
 * clamps the result to the parent. A gesture becomes a drag once it leaves the touch slop, and
 * then release does not click. Otherwise release calls performClick, which also runs the optional
 * callback.
 */
package cn.selritor.notepad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button that can be dragged anywhere inside its parent. A touch that does not move past
 * the touch slop counts as a click.
 */
public class AttachView extends AppCompatImageView {
    /**
     * Distance in pixels a finger may move before the touch counts as a drag, scaled for screen
     * density.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Translation at ACTION_DOWN; each move sets an absolute position from these, not from the
     * current translation.
     */
    private float mStartTx;
    private float mStartTy;
    private boolean mDragging;
    private OnClickCallback mCallback;

    public AttachView(Context context) {
        this(context, null);
    }

    public AttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public AttachView setBackground(int resId) {
        setBackgroundResource(resId);
        return this;
    }

    public AttachView setOnClickCallback(OnClickCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public boolean performClick() {
        // super still runs, so any OnClickListener and the accessibility click event fire; a set
        // callback then marks the click handled.
        boolean handled = super.performClick();
        if (mCallback != null) {
            mCallback.onClick();
            return true;
        }
        return handled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the translation moves the view under the
                // finger, which would skew view-relative ones.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTx = getTranslationX();
                mStartTy = getTranslationY();
                mDragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // E.g. with a slop of 24 px, a move of (15, 20) is 25 px away and starts the drag.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    setPressed(false);
                    // Stops parents such as scroll containers from taking the gesture during the
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    moveTo(mStartTx + dx, mStartTy + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!mDragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves by translation, kept so the view stays fully inside the parent.
     */
    private void moveTo(float tx, float ty) {
        View parent = (View) getParent();
        if (parent != null) {
            // E.g. left 100 and right 200 in a 500 px wide parent allow tx from -100 to 300,
            // keeping both edges inside.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }

    public interface OnClickCallback {
        void onClick();
    }
}
