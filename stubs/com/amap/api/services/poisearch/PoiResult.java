// Stand-in for the AMap search SDK (com.amap.api.services, it asks its own fixed hosts): only the members this app calls.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** One page of places found, and the number of pages (read by Gson from the backend stand-in's answer), and the query asked. */
public class PoiResult {
    private int pageCount;
    private ArrayList<PoiItem> pois;
    transient PoiSearch.Query query;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }
}
