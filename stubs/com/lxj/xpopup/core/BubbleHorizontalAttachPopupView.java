// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * Content in a bubble to the right of the atView (to its left when there is no room), vertically
 * centred on it, with an arrow pointing at it.
 */
public abstract class BubbleHorizontalAttachPopupView extends AttachPopupView {
    private final int arrow = XPopupUtils.dp2px(getContext(), 6), radius = XPopupUtils.dp2px(getContext(), 6);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shadowSize, shadowColor = 0x33000000;
    private boolean arrowRight;
    private float arrowY;
    private final FrameLayout bubble = new FrameLayout(getContext()) {
        @Override
        protected void dispatchDraw(Canvas canvas) {
            float s = shadowSize, l = s + arrow, t = s, r = getWidth() - s - arrow, b = getHeight() - s;
            float y = Math.max(t + radius + arrow, Math.min(arrowY - getTop(), b - radius - arrow));
            Path p = new Path();
            p.addRoundRect(l, t, r, b, radius, radius, Path.Direction.CW);
            float edge = arrowRight ? r : l, tip = arrowRight ? r + arrow : l - arrow;
            p.moveTo(edge, y - arrow);
            p.lineTo(tip, y);
            p.lineTo(edge, y + arrow);
            p.close();
            paint.setShadowLayer(s, 0, 0, shadowColor);
            canvas.drawPath(p, paint);
            super.dispatchDraw(canvas);
        }
    };

    public BubbleHorizontalAttachPopupView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        bubble.setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePadding();
    }

    @Override
    protected View wrapImplView(View impl) {
        bubble.addView(impl);
        return bubble;
    }

    public BubbleHorizontalAttachPopupView setBubbleBgColor(int color) {
        paint.setColor(color);
        bubble.invalidate();
        return this;
    }

    public BubbleHorizontalAttachPopupView setBubbleShadowSize(int size) {
        shadowSize = size;
        updatePadding();
        return this;
    }

    public BubbleHorizontalAttachPopupView setBubbleShadowColor(int color) {
        shadowColor = color;
        bubble.invalidate();
        return this;
    }

    private void updatePadding() {
        int h = shadowSize + arrow, v = shadowSize;
        bubble.setPadding(h, v, h, v);
    }

    @Override
    protected void placeContent(View c) {
        if (popupInfo.atView == null) return;
        int[] at = atViewBounds();
        int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
        int x = at[2] + popupInfo.offsetX;
        arrowRight = x + w > getWidth() && at[0] - w - popupInfo.offsetX >= 0;
        if (arrowRight) x = at[0] - w - popupInfo.offsetX;
        arrowY = (at[1] + at[3]) / 2f;
        int y = Math.max(0, Math.min((int) arrowY - h / 2 + popupInfo.offsetY, getHeight() - h));
        c.layout(x, y, x + w, y + h);
        c.invalidate();
    }
}
