/*
 * Renders pen ink into an off-screen bitmap, which onDraw paints over an optional page background.
 * The processDot variants take pen coordinates or view pixels and all funnel into draw(), which
 * joins each dot to the previous one to form strokes. mLock guards the ink bitmap, its canvas and
 * the last-point state, because dots may arrive on other threads. In eraser mode, touches clear
 * ink along the finger path and pass the path to the listener in batches. After drawDestroy, dots
 * are ignored until the next size change recreates the ink bitmap.
 */
package cn.selritor.notepad.surfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.selritor.notepad.bean.FloatPoint;
import cn.selritor.notepad.book.BookPointDBRebuildUtil;
import cn.selritor.notepad.room.DrawDot;
import cn.selritor.notepad.util.DotUtils;

import java.util.ArrayList;

/**
 * Draws pen strokes over a page background. Dots come in view pixels with a type (0 down, 1 move,
 * 2 up), a force that widens the line and a colour; they may be sent from any thread. In eraser
 * mode a finger clears ink along its path and the path is reported to the listener.
 */
public class PenView extends View {
    /** Width of the eraser trail in pixels. */
    public static float mEraserPaintWidth = 40;
    /**
     * Pen paint; its colour and width are set again for every dot in draw().
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With CLEAR, eraser strokes make ink pixels transparent; the background is drawn separately,
     * so it shows through unharmed.
     */
    private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The base stroke width is 1.5 dp in pixels, for example 4.5 px at density 3.
     */
    private final float mPenWidth;
    /**
     * Guards mInk, mInkCanvas and the last-point fields between the UI thread and threads that
     * send dots.
     */
    private final Object mLock = new Object();
    private Bitmap mInk, mBackground;
    private Canvas mInkCanvas;
    /**
     * End point of the last drawn dot; mHasLast tells whether the next dot connects to it.
     */
    private float mLastX, mLastY, mScaleX = 1, mScaleY = 1;
    private boolean mHasLast, mIsEraser;
    /**
     * A book id of -1 means no page filter is applied to DrawDot input.
     */
    private int mPenColor = Color.BLACK, mBookId = -1, mPageId = -1;
    private MoveListener mEraserListener;
    private final ArrayList<FloatPoint> mEraserPath = new ArrayList<>();

    public PenView(Context context) {
        this(context, null);
    }

    public PenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPenWidth = 1.5f * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraser.setStyle(Paint.Style.STROKE);
        mEraser.setStrokeCap(Paint.Cap.ROUND);
        mEraser.setStrokeWidth(mEraserPaintWidth);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because Bitmap.createBitmap rejects zero dimensions.
        if (w <= 0 || h <= 0) return;
        synchronized (mLock) {
            Bitmap ink = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ink);
            // Existing ink is stretched to the new size, so strokes keep their relative place; a
            // width change from 1000 to 500 halves them.
            if (mInk != null) canvas.drawBitmap(mInk, null, new Rect(0, 0, w, h), null);
            mInk = ink;
            mInkCanvas = canvas;
        }
    }

    /**
     * Before layout, getWidth is 0, so the measured width is used instead.
     */
    public int getBG_WIDTH() {
        return getWidth() > 0 ? getWidth() : getMeasuredWidth();
    }

    public int getBG_HEIGHT() {
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }

    /** Page scale applied by the DrawDot methods: view pixels = coordinate * view size * scale. */
    public void setScale(float scaleX, float scaleY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    /** Book and page the DrawDot methods draw; dots of another page are skipped. */
    public void setNoteParameter(int bookId, int pageId) {
        mBookId = bookId;
        mPageId = pageId;
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        mBackground = bitmap;
        postInvalidate();
    }

    public void setIsEraser(boolean isEraser) {
        mIsEraser = isEraser;
    }

    public void setEraserTouchEventListener(MoveListener listener) {
        mEraserListener = listener;
    }

    public void processDot(DrawDot dot) {
        processDotWithAlpha(dot, false);
    }

    public void processDotWithAlpha(DrawDot dot) {
        processDotWithAlpha(dot, true);
    }

    private void processDotWithAlpha(DrawDot dot, boolean withAlpha) {
        // Negative force is dropped. Once a page is set, dots of any other book or page are
        // dropped too.
        if (dot.force < 0 || (mBookId >= 0 && (dot.bookId != mBookId || dot.pageId != mPageId))) return;
        // Keeps a dot only if its force agrees with its type: down and move dots need force above
        // 0, and up dots need force 0.
        if ((dot.force > 0) == (dot.type == 2)) return;
        // For example, x 12 and fx 34 give 12.34, and with a view width of 1000 and scale 0.05
        // that is 617 px.
        float x = DotUtils.joiningTogether(dot.x, dot.fx) * getBG_WIDTH() * mScaleX;
        float y = DotUtils.joiningTogether(dot.y, dot.fy) * getBG_HEIGHT() * mScaleY;
        // The plain variant passes alpha 1, so dots marked as erased are drawn like any other.
        draw(x, y, dot.force, dot.type, withAlpha ? dot.alpha : 1, color(dot.color));
    }

    public void processDot(float x, float y, int force, int type, String color) {
        draw(x, y, force, type, 1, color(color));
    }

    public void processDot(float x, float y, int force, int type, int color) {
        draw(x, y, force, type, 1, color);
    }

    public void processDotWithAlpha(float x, float y, int force, int type, int alpha, String color) {
        draw(x, y, force, type, alpha, color(color));
    }

    private int color(String color) {
        // A null or empty colour falls back to the current pen colour.
        return TextUtils.isEmpty(color) ? mPenColor : BookPointDBRebuildUtil.getColorInt(color);
    }

    /**
     * An alpha of 0 marks an erased dot: it is not drawn and breaks the line.
     */
    private void draw(float x, float y, int force, int type, int alpha, int color) {
        synchronized (mLock) {
            // Before the first size change or after drawDestroy, there is no canvas, so the dot is
            // dropped.
            if (mInkCanvas == null) return;
            if (alpha == 0) {
                mHasLast = false;
                return;
            }
            mPaint.setColor(color);
            // Force is capped at 1000 and widens the line: force 0 gives 0.6 times the base width,
            // 500 gives 1.1 times and 1000 gives 1.6 times.
            mPaint.setStrokeWidth(mPenWidth * (0.6f + Math.min(force, 1000) / 1000f));
            // A down dot, or a dot with no previous point, starts a stroke as a single point; any
            // other dot draws a segment from the previous point.
            if (type == 0 || !mHasLast) {
                mInkCanvas.drawPoint(x, y, mPaint);
            } else {
                mInkCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
            }
            mLastX = x;
            mLastY = y;
            // An up dot ends the stroke, so the next dot does not connect to it.
            mHasLast = type != 2;
        }
        // postInvalidate lets this run off the UI thread.
        postInvalidate();
    }

    /** Clears all ink; the background stays. */
    public void reset() {
        synchronized (mLock) {
            mHasLast = false;
            // The bitmap stays allocated and is only made transparent.
            if (mInk != null) mInk.eraseColor(Color.TRANSPARENT);
        }
        postInvalidate();
    }

    public void drawDestroy() {
        synchronized (mLock) {
            // With the canvas gone, draw() and the eraser skip their work until onSizeChanged
            // builds a new bitmap.
            mInkCanvas = null;
            mInk = null;
            mBackground = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is scaled to the whole view; the ink is drawn unscaled because it already
        // matches the view size.
        Rect dst = new Rect(0, 0, getWidth(), getHeight());
        // A recycled bitmap cannot be drawn, so it is skipped.
        if (mBackground != null && !mBackground.isRecycled()) canvas.drawBitmap(mBackground, null, dst, null);
        synchronized (mLock) {
            if (mInk != null) canvas.drawBitmap(mInk, 0, 0, null);
        }
    }

    /** The background page with the ink on it. */
    public Bitmap getScreenshot() {
        return snapshot(false);
    }

    /** The ink alone on white. */
    public Bitmap getScreenshotWithWhiteBg() {
        return snapshot(true);
    }

    private Bitmap snapshot(boolean white) {
        // Each side is at least 1 px because createBitmap rejects zero sizes.
        int w = Math.max(1, getBG_WIDTH()), h = Math.max(1, getBG_HEIGHT());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // White is also used when no background has been set.
        if (white || mBackground == null) {
            canvas.drawColor(Color.WHITE);
        } else {
            canvas.drawBitmap(mBackground, null, new Rect(0, 0, w, h), null);
        }
        synchronized (mLock) {
            if (mInk != null) canvas.drawBitmap(mInk, 0, 0, null);
        }
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to other views when not erasing.
        if (!mIsEraser) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts a fresh path from the down point.
                mEraserPath.clear();
                mEraserPath.add(new FloatPoint(x, y));
                if (mEraserListener != null) mEraserListener.onScreen(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // This relies on ACTION_DOWN having added the first point of the path.
                FloatPoint last = mEraserPath.get(mEraserPath.size() - 1);
                synchronized (mLock) {
                    if (mInkCanvas != null) mInkCanvas.drawLine(last.x, last.y, x, y, mEraser);
                }
                mEraserPath.add(new FloatPoint(x, y));
                // invalidate is enough here because touch events arrive on the UI thread.
                invalidate();
                // The listener gets a copy, because the list is trimmed right after the call.
                if (mEraserListener != null) mEraserListener.onMove(new ArrayList<>(mEraserPath));
                // The last point stays so the next batch continues the path.
                mEraserPath.subList(0, mEraserPath.size() - 1).clear();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mEraserListener != null) mEraserListener.onScreen(false);
                break;
        }
        return true;
    }

    public interface MoveListener {
        void onMove(ArrayList<FloatPoint> points);

        void onScreen(boolean isDown);
    }
}
