// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/** Content below the builder's atView (above it when there is no room below), moved by offsetX/Y, kept inside the window. */
public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return popupInfo.atView != null ? Gravity.TOP | Gravity.LEFT : Gravity.CENTER;
    }

    /** The atView's bounds relative to this popup: left, top, right, bottom. */
    protected int[] atViewBounds() {
        View at = popupInfo.atView;
        int[] a = new int[2], me = new int[2];
        at.getLocationInWindow(a);
        getLocationInWindow(me);
        int x = a[0] - me[0], y = a[1] - me[1];
        return new int[]{x, y, x + at.getWidth(), y + at.getHeight()};
    }

    @Override
    protected void placeContent(View c) {
        if (popupInfo.atView == null) return;
        int[] at = atViewBounds();
        int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
        int x = Math.max(0, Math.min(at[0] + popupInfo.offsetX, getWidth() - w));
        int y = at[3] + popupInfo.offsetY;
        if (y + h > getHeight() && at[1] - h - popupInfo.offsetY >= 0) y = at[1] - h - popupInfo.offsetY;
        y = Math.max(0, Math.min(y, getHeight() - h));
        c.layout(x, y, x + w, y + h);
    }
}
