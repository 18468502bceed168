// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lxj.xpopup.enums.PopupAnimation;

/** Content at the bottom of the window; with enableDrag it can be dragged down to dismiss. */
public abstract class BottomPopupView extends BasePopupView {
    private float startY;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return trackDrag(event) || super.onTouchEvent(event);
    }

    private boolean trackDrag(MotionEvent event) {
        View c = getPopupImplView();
        if (!popupInfo.enableDrag || c == null || !isShow()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.max(0f, event.getY() - startY);
                if (!dragging && startY >= c.getTop()
                        && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    c.setTranslationY(dy);
                    callback().onDrag(this, (int) dy, c.getHeight() == 0 ? 0f : dy / c.getHeight(), false);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (c.getTranslationY() > c.getHeight() / 3f) dismiss();
                else c.animate().translationY(0f).start();
                return true;
            default:
                return dragging;
        }
    }
}
