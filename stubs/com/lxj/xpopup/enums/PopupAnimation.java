// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupAnimation { NoAnimation, ScaleAlphaFromCenter, TranslateFromBottom }
