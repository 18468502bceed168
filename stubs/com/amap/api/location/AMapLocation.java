// Stand-in for the AMap location SDK (com.amap.api.location, its service asks its own fixed hosts): only the members this app calls.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * A fix from Android's location service, with the address the place search names for it (the backend stand-in's
 * nearest known place, see stubs/server/PlaceApi.java). The backend stand-in knows no provinces, cities or
 * districts: those stay empty.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    String address = "";

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a satellite fix, 0 for another provider's. */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 0;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAoiName() {
        return address;
    }

    public String getDescription() {
        return address;
    }
}
