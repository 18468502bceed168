/*
 * Copies the area list, then on every draw and tap rebuilds one matrix from page pixels to view
 * coordinates: the page-to-drawable scale, the FIT_CENTER image matrix, then padding. onDraw
 * strokes every area and fills the selected one. A tap is a down and up no farther apart than the
 * touch slop. It is mapped back through the inverse, and the first area containing it becomes the
 * selection. Setting new areas clears the selection.
 */
package cn.selritor.notepad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import cn.selritor.notepad.bean.AssistSearchQuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a page photo with its question areas outlined. Area boxes are in page pixels; a tap inside
 * one highlights it and reports its id and box (page pixels) to the listener.
 */
public class FixedDrawAreaImageView extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * The view's own list, so later adding or removing in the caller's list does not change what
     * is drawn.
     */
    private final List<AssistSearchQuestionBean.AreaBean> mAreas = new ArrayList<>();
    private final int mTouchSlop;
    private int mPageWidth;
    private int mPageHeight;
    /**
     * Compared by reference in onDraw, so only a bean held in mAreas can be highlighted.
     */
    private AssistSearchQuestionBean.AreaBean mSelected;
    private OnAreaClickListener mListener;
    /**
     * Where the current touch went down, kept for the slop test on up.
     */
    private float mDownX;
    private float mDownY;

    public FixedDrawAreaImageView(Context context) {
        this(context, null);
    }

    public FixedDrawAreaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedDrawAreaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#4A90E2"));
        mFillPaint.setColor(Color.parseColor("#334A90E2"));
    }

    /**
     * Returns this so calls can be chained.
     */
    public FixedDrawAreaImageView setOnAreaClickListener(OnAreaClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Page size the area boxes refer to; when unknown (0) they are taken as image pixels.
     */
    public void setRatioAndAreas(int height, int width, List<AssistSearchQuestionBean.AreaBean> areas) {
        // Note that height comes before width in the parameters.
        mPageHeight = height;
        mPageWidth = width;
        mAreas.clear();
        if (areas != null) {
            mAreas.addAll(areas);
        }
        mSelected = null;
        invalidate();
    }

    /**
     * Page pixels to view coordinates; false while there is no image.
     */
    private boolean updateMatrix() {
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0 || getDrawable().getIntrinsicHeight() <= 0) {
            return false;
        }
        // Scale from page pixels to drawable units. A page 2480 wide shown by a drawable 1240 wide
        // gives sx = 0.5; a page size of 0 or less keeps a scale of 1.
        float sx = mPageWidth > 0 ? getDrawable().getIntrinsicWidth() / (float) mPageWidth : 1f;
        float sy = mPageHeight > 0 ? getDrawable().getIntrinsicHeight() / (float) mPageHeight : 1f;
        mMatrix.setScale(sx, sy);
        mMatrix.postConcat(getImageMatrix());
        mMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        // The inverse maps tap positions back into page pixels for the hit test.
        return mMatrix.invert(mInverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAreas.isEmpty() || !updateMatrix()) {
            return;
        }
        for (AssistSearchQuestionBean.AreaBean area : mAreas) {
            mRect.set(area.getLeft(), area.getTop(), area.getRight(), area.getBottom());
            mMatrix.mapRect(mRect);
            // The fill is drawn before the stroke so the outline stays on top.
            if (area == mSelected) {
                canvas.drawRect(mRect, mFillPaint);
            }
            canvas.drawRect(mRect, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Returning true on down is needed to receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                // Movement up to the touch slop still counts as a tap; a longer drag selects
                // nothing.
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) <= mTouchSlop && updateMatrix()) {
                    float[] pt = {event.getX(), event.getY()};
                    mInverse.mapPoints(pt);
                    // A tap outside every area leaves the previous selection in place.
                    for (AssistSearchQuestionBean.AreaBean area : mAreas) {
                        // Edges are inclusive and areas are tested in list order, so where areas
                        // overlap the earliest one listed wins.
                        if (pt[0] >= area.getLeft() && pt[0] <= area.getRight()
                                && pt[1] >= area.getTop() && pt[1] <= area.getBottom()) {
                            mSelected = area;
                            invalidate();
                            if (mListener != null) {
                                mListener.onResult(area.getId(), area.getLeft(), area.getTop(), area.getRight(), area.getBottom());
                            }
                            break;
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnAreaClickListener {
        void onResult(String id, float left, float top, float right, float bottom);
    }
}
