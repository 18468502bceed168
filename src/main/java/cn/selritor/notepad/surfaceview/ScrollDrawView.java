package cn.selritor.notepad.surfaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll container of a page that follows the pen: when a dot is drawn outside the visible band,
 * the page scrolls so that the dot is in the middle of it.
 */
public class ScrollDrawView extends ScrollView {
    private int mContentHeight, mShowHeight;

    public ScrollDrawView(Context context) {
        this(context, null);
    }

    public ScrollDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size of the drawn page in pixels. */
    public void initSet(int width, int height) {
        mContentHeight = height;
    }

    /** Height in pixels of the part of the page that can be seen. */
    public void setShowHeight(int height) {
        mShowHeight = height;
    }

    /** Keeps the point (page pixels) inside the visible band; may be called from any thread. */
    public void setScrollDistance(float x, float y) {
        post(() -> {
            int show = Math.min(mShowHeight > 0 ? mShowHeight : getHeight(), getHeight() > 0 ? getHeight() : Integer.MAX_VALUE);
            if (show <= 0 || mContentHeight <= show) return;
            int top = getScrollY();
            if (y >= top + show / 8f && y <= top + show * 7 / 8f) return;
            int target = (int) Math.max(0, Math.min(y - show / 2f, mContentHeight - show));
            smoothScrollTo(0, target);
        });
    }
}
