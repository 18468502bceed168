/*
 * Keeps its own copy of the four corners in bitmap pixels and maps them to view coordinates
 * through a matrix rebuilt on every draw and touch. The matrix combines the drawable's scale, the
 * ImageView's image matrix and the padding. onDraw outlines the quadrilateral and dots each
 * corner. A touch that starts near a corner drags it, mapped back through the inverse matrix and
 * clamped to the bitmap. setImageBitmap must supply the bitmap size before any points can be shown
 * or dragged.
 */
package cn.selritor.notepad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a document photo with four corner points (in bitmap pixels, clockwise from top-left) that
 * the user drags to mark the page for skew correction.
 */
public class DocumentCorrectImageView extends AppCompatImageView {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    /**
     * Handle radius of 10 dp; touches are matched within three times this.
     */
    private final float mRadius;
    private Point[] mPoints;
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Index of the corner being dragged, or -1 when no drag is in progress.
     */
    private int mDragIndex = -1;

    public DocumentCorrectImageView(Context context) {
        this(context, null);
    }

    public DocumentCorrectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentCorrectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 10 * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mLinePaint.setColor(Color.parseColor("#4A90E2"));
        mPointPaint.setColor(Color.parseColor("#4A90E2"));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The size is recorded only here. A null bitmap sets both to 0, which turns off drawing
        // and dragging.
        mBitmapWidth = bm == null ? 0 : bm.getWidth();
        mBitmapHeight = bm == null ? 0 : bm.getHeight();
        super.setImageBitmap(bm);
    }

    public void setPoints(Point[] points) {
        // Fewer than four points clears the corners, and points past the fourth are ignored. Each
        // kept point is copied, so later edits to the caller's array do not move the handles.
        if (points == null || points.length < 4) {
            mPoints = null;
        } else {
            mPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                mPoints[i] = new Point(points[i]);
            }
        }
        invalidate();
    }

    /**
     * Copies of the four corners in bitmap pixels, or null when none were set.
     */
    public Point[] getCropPoints() {
        if (mPoints == null) {
            return null;
        }
        // Returns fresh copies, so editing the result cannot move the handles.
        Point[] copy = new Point[4];
        for (int i = 0; i < 4; i++) {
            copy[i] = new Point(mPoints[i]);
        }
        return copy;
    }

    /**
     * Bitmap pixels to view coordinates; false while there is nothing to map.
     */
    private boolean updateMatrix() {
        if (getDrawable() == null || mBitmapWidth <= 0 || mBitmapHeight <= 0) {
            return false;
        }
        // First scales bitmap pixels to drawable units, which can differ from them. For example, a
        // 2000 px wide bitmap whose drawable reports an intrinsic width of 1000 gets a scale of
        // 0.5.
        mMatrix.setScale(getDrawable().getIntrinsicWidth() / (float) mBitmapWidth,
                getDrawable().getIntrinsicHeight() / (float) mBitmapHeight);
        // Then applies the FIT_CENTER placement and adds the padding, because the image matrix
        // works in content coordinates.
        mMatrix.postConcat(getImageMatrix());
        mMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        // The inverse maps touches back to bitmap pixels. A matrix that cannot be inverted, such
        // as one with zero scale, turns off both drawing and dragging.
        return mMatrix.invert(mInverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints == null || !updateMatrix()) {
            return;
        }
        // Flattens the corners to x,y pairs so mapPoints maps all four in one call.
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[2 * i] = mPoints[i].x;
            pts[2 * i + 1] = mPoints[i].y;
        }
        mMatrix.mapPoints(pts);
        mPath.reset();
        mPath.moveTo(pts[0], pts[1]);
        for (int i = 1; i < 4; i++) {
            mPath.lineTo(pts[2 * i], pts[2 * i + 1]);
        }
        mPath.close();
        canvas.drawPath(mPath, mLinePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(pts[2 * i], pts[2 * i + 1], mRadius, mPointPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPoints == null || !updateMatrix()) {
            // Without points or a mapping, the view handles touches as a plain ImageView.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragIndex = findPoint(event.getX(), event.getY());
                if (mDragIndex < 0) {
                    // A down away from every corner is declined, so this view gets no further
                    // events for that gesture.
                    return false;
                }
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragIndex >= 0) {
                    float[] pt = {event.getX(), event.getY()};
                    mInverse.mapPoints(pt);
                    // Clamps to 0..bitmap size, so a drag past the edge pins the corner on it.
                    // With a 1000 px wide bitmap, a touch mapping to x = 1040 sets x = 1000.
                    mPoints[mDragIndex].set(Math.round(Math.max(0, Math.min(pt[0], mBitmapWidth))),
                            Math.round(Math.max(0, Math.min(pt[1], mBitmapHeight))));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragIndex = -1;
                return true;
            default:
                return true;
        }
    }

    /**
     * Index of the corner nearest to (x, y) within three radii, or -1.
     */
    private int findPoint(float x, float y) {
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[2 * i] = mPoints[i].x;
            pts[2 * i + 1] = mPoints[i].y;
        }
        mMatrix.mapPoints(pts);
        int found = -1;
        // Starts at three radii so only corners that close qualify; at density 2 that is 60 px.
        double best = mRadius * 3;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(pts[2 * i] - x, pts[2 * i + 1] - y);
            // Using <= means that on an exact tie the later corner in index order wins.
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        return found;
    }
}
