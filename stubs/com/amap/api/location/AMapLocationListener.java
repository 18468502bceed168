// Stand-in for the AMap location SDK (com.amap.api.location, its service asks its own fixed hosts): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
