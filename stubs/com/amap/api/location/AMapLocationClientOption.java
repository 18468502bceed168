// Stand-in for the AMap location SDK (com.amap.api.location, its service asks its own fixed hosts): only the members this app calls.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    /** One fix, then no more updates. */
    boolean once;

    /** Android's location service already uses every provider that is on. */
    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setOnceLocationLatest(boolean once) {
        this.once = once;
    }
}
