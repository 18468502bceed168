// Stand-in for the AMap search SDK (com.amap.api.services, it asks its own fixed hosts): only the members this app calls.
package com.amap.api.services.geocoder;

/** The address the backend stand-in names for a point (read by Gson). */
public class RegeocodeAddress {
    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }
}
