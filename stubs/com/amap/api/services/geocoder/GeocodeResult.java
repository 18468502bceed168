// Stand-in for the AMap search SDK (com.amap.api.services, it asks its own fixed hosts): only the members this app calls.
package com.amap.api.services.geocoder;

/** An address search's result; the app asks only for addresses of points (RegeocodeResult). */
public class GeocodeResult {
}
