// Stand-in for the AMap search SDK (com.amap.api.services, it asks its own fixed hosts): only the members this app calls.
package com.amap.api.services.core;

/** The searches' result codes: CODE_AMAP_SUCCESS, or else the backend stand-in's code (-1 when it cannot be reached). */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
