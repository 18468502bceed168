// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Settings a popup gets from XPopup.Builder. */
public class PopupInfo {
    public boolean hasShadowBg = true, dismissOnBackPressed = true, dismissOnTouchOutside = true;
    public boolean autoDismiss = true, enableDrag = true, keepScreenOn;
    public View atView;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
    public int popupWidth, offsetX, offsetY;
}
