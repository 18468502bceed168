// Stand-in for the TQL smart-pen SDK (a device, not served): only the members this app calls.
package com.tqltech.tqlpencomm.pen;

public class PenUtils {
    /** Dot type last reported by the connected pen, -1 before any. */
    public static int penDotType = -1;
}
