// Stand-in for the AMap search SDK (com.amap.api.services, it asks its own fixed hosts): only the members this app calls.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.Backend;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds places the backend stand-in knows, by keyword and/or within a bound, one page at a time. The places carry
 * no categories or cities there, so the query's types and city select nothing.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword, types, city;
        int pageSize = 20, pageNum = 1;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.types = types;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("keyword", query.keyword == null ? "" : query.keyword);
        q.put("page", query.pageNum);
        q.put("size", query.pageSize);
        if (bound != null) {
            q.put("lat", bound.center.getLatitude());
            q.put("lng", bound.center.getLongitude());
            q.put("radius", bound.radius);
        }
        Backend.get("/amap/place", q, PoiResult.class, (result, code) -> {
            if (result != null) {
                result.query = query;
            }
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }
}
