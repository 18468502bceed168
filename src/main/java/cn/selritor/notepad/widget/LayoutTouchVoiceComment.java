/*
 * Its state is a list of marks, the two scales from setData, and one selected mark compared by
 * identity. All touch input goes through a GestureDetector: taps hit-test from the newest mark
 * down, long presses add a mark, and flings go to onSlide. delete removes marks by voiceId, and
 * cleanSelect uses it to drop the local ones. Until setData gives a positive scale both scales are
 * 0 and long presses are ignored.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.util.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Layer over a page image that shows the voice comments as round marks. Their coordinates are in
 * image pixels and are drawn at coordinate * scale. A tap on a mark selects it and reports it; a
 * long press elsewhere (when allowed by setIsClick) places a new local mark, whose voiceId is "id",
 * and reports it with its image coordinates so the host can record the voice.
 */
public class LayoutTouchVoiceComment extends View {
    /**
     * The voiceId of marks placed here and not yet saved; every such mark shares it.
     */
    private static final String LOCAL_ID = "id";
    /**
     * Marks are drawn in list order, so later marks paint over earlier ones.
     */
    private final List<WindowDetailBean.VoiceCorrectionBean> mList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mDetector;
    /**
     * 12dp in pixels; a hit counts up to 1.5 times this distance.
     */
    private final float mRadius;
    private float mScaleX, mScaleY;
    /**
     * Defaults to true, so long presses add marks until setIsClick(false).
     */
    private boolean mIsClick = true;
    private WindowDetailBean.VoiceCorrectionBean mSelect;
    private LongClickListener mListener;

    public LayoutTouchVoiceComment(Context context) {
        this(context, null);
    }

    public LayoutTouchVoiceComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 12 * getResources().getDisplayMetrics().density;
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the tap, long press or
                // fling that follows.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                WindowDetailBean.VoiceCorrectionBean bean = find(e.getX(), e.getY());
                // With no listener a tap changes nothing, and the selection stays.
                if (bean == null || mListener == null) return false;
                mSelect = bean;
                invalidate();
                mListener.onShotClick(bean);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A zero scale would divide by zero below, and a press on an existing mark does
                // not stack a new one.
                if (!mIsClick || mListener == null || mScaleX <= 0 || mScaleY <= 0 || find(e.getX(), e.getY()) != null) return;
                // Maps back to image pixels, truncated: a press at (300, 150) with scale 0.5 gives
                // (600, 300), which is drawn again at 600 * 0.5 = 300.
                int x = (int) (e.getX() / mScaleX), y = (int) (e.getY() / mScaleY);
                WindowDetailBean.VoiceCorrectionBean bean = new WindowDetailBean.VoiceCorrectionBean();
                bean.setVoiceId(LOCAL_ID);
                bean.setCoordinateX(String.valueOf(x));
                bean.setCoordinateY(String.valueOf(y));
                bean.setUserId(UserManager.getUserId());
                mList.add(bean);
                mSelect = bean;
                invalidate();
                // The mark is already listed and selected when the listener runs, so dropping it
                // again goes through cleanSelect or delete.
                mListener.onLongClick(x, y, bean);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null for a fling whose down event was not seen, and then nothing is
                // consumed.
                return e1 != null && onSlide(e2.getX() - e1.getX(), e2.getY() - e1.getY());
            }
        });
    }

    /** Horizontal swipe hook for subclasses; returns whether it was used. */
    protected boolean onSlide(float dx, float dy) {
        // Returning false leaves the fling unconsumed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    private float viewX(WindowDetailBean.VoiceCorrectionBean bean) {
        return NumberUtil.parseFloat(bean.getCoordinateX()) * mScaleX;
    }

    private float viewY(WindowDetailBean.VoiceCorrectionBean bean) {
        return NumberUtil.parseFloat(bean.getCoordinateY()) * mScaleY;
    }

    private WindowDetailBean.VoiceCorrectionBean find(float x, float y) {
        // The search runs newest first, so where marks overlap, the one drawn on top wins.
        for (int i = mList.size() - 1; i >= 0; i--) {
            WindowDetailBean.VoiceCorrectionBean bean = mList.get(i);
            // Example: a 12dp radius gives an 18dp hit circle around each centre.
            if (Math.hypot(viewX(bean) - x, viewY(bean) - y) <= mRadius * 1.5f) return bean;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colors are resolved on every draw.
        int normal = ContextCompat.getColor(getContext(), R.color.color_3d5cff);
        int selected = ContextCompat.getColor(getContext(), R.color.color_ffbc19);
        for (WindowDetailBean.VoiceCorrectionBean bean : mList) {
            float x = viewX(bean), y = viewY(bean);
            mPaint.setColor(bean == mSelect ? selected : normal);
            canvas.drawCircle(x, y, mRadius, mPaint);
            mPaint.setColor(Color.WHITE);
            // A white dot a third of the radius, 4dp at 12dp, marks the centre.
            canvas.drawCircle(x, y, mRadius / 3, mPaint);
        }
    }

    public void setData(List<WindowDetailBean.VoiceCorrectionBean> list, float scaleX, float scaleY) {
        mList.clear();
        // The list is copied, but the beans themselves stay shared with the caller.
        if (list != null) mList.addAll(list);
        // The page keeps its aspect ratio: an axis not laid out yet (0) takes the other's scale.
        mScaleX = scaleX > 0 ? scaleX : scaleY;
        mScaleY = scaleY > 0 ? scaleY : scaleX;
        // A new list may not contain the old selection, so the selection is cleared.
        mSelect = null;
        invalidate();
    }

    /** Clears the selection and drops a local mark that was never saved. */
    public void cleanSelect() {
        mSelect = null;
        delete(LOCAL_ID);
    }

    public void delete(String voiceId) {
        Iterator<WindowDetailBean.VoiceCorrectionBean> it = mList.iterator();
        while (it.hasNext()) {
            WindowDetailBean.VoiceCorrectionBean bean = it.next();
            // A null voiceId matches nothing, but the view still repaints.
            if (voiceId != null && voiceId.equals(bean.getVoiceId())) {
                // Clearing the selection keeps a removed bean from staying held as selected.
                if (bean == mSelect) mSelect = null;
                // Removing through the iterator avoids the concurrent-modification error of
                // removing inside a for-each.
                it.remove();
            }
        }
        invalidate();
    }

    public int getCount() {
        // The count includes unsaved local marks.
        return mList.size();
    }

    /** Whether a long press may add a new voice comment. */
    public void setIsClick(boolean isClick) {
        // Only long presses are gated; taps still select marks.
        mIsClick = isClick;
    }

    public void setLongListener(LongClickListener listener) {
        mListener = listener;
    }

    public interface LongClickListener {
        void onLongClick(int x, int y, WindowDetailBean.VoiceCorrectionBean bean);

        void onShotClick(WindowDetailBean.VoiceCorrectionBean bean);
    }
}
