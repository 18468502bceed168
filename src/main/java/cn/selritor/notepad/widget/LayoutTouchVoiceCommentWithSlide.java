package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Voice comment layer that also turns horizontal swipes into page moves: a swipe to the right
 * reports moveLeft (previous page), one to the left moveRight.
 */
public class LayoutTouchVoiceCommentWithSlide extends LayoutTouchVoiceComment {
    private final float mMinDistance;
    private ClickListener mListener;

    public LayoutTouchVoiceCommentWithSlide(Context context) {
        this(context, null);
    }

    public LayoutTouchVoiceCommentWithSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMinDistance = 80 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected boolean onSlide(float dx, float dy) {
        if (mListener == null || Math.abs(dx) < mMinDistance || Math.abs(dx) < Math.abs(dy)) return false;
        if (dx > 0) {
            mListener.moveLeft();
        } else {
            mListener.moveRight();
        }
        return true;
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
        setLongListener(listener);
    }

    public interface ClickListener extends LongClickListener {
        void moveLeft();

        void moveRight();
    }
}
