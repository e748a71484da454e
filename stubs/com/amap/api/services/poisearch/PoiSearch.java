// Stand-in for the AMap search SDK (com.amap.api.services), which is not served: search runs over a small bundled list of places (core.Places); a POI search matches the keyword against the places' names and
// addresses, within the query's city and the search bound, nearest first, one page at a time, and
// answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * The search filters the bundled places rather than calling the AMap web service. The keyword must
 * appear within a name, address or district, and the query's category is never read. The city may
 * match by name either way round, or equal a city code or an adcode. Hits are ordered nearest
 * first only when a bound with a centre is set; otherwise they keep the bundled order. The SDK
 * also accepts polygon and rectangle bounds, which this SearchBound lacks.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) throw new AMapException("context is null");
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public PoiResult searchPOI() throws AMapException {
        if (query == null) throw new AMapException("no query");
        List<Places.Place> hits = new ArrayList<>();
        String keyword = query.getQueryString().trim();
        String city = query.getCity().trim();
        for (Places.Place p : Places.all()) {
            if (!keyword.isEmpty() && !p.name.contains(keyword) && !p.address().contains(keyword)
                    && !p.district.contains(keyword)) continue;
            if (!city.isEmpty() && !p.city.contains(city) && !city.contains(p.city) && !city.equals(p.cityCode)
                    && !city.equals(p.adCode)) continue;
            if (bound != null && bound.getCenter() != null && Places.distance(bound.getCenter().getLatitude(),
                    bound.getCenter().getLongitude(), p.latitude, p.longitude) > bound.getRange()) continue;
            hits.add(p);
        }
        if (bound != null && bound.getCenter() != null) {
            final double lat = bound.getCenter().getLatitude();
            final double lon = bound.getCenter().getLongitude();
            hits.sort((a, b) -> Double.compare(Places.distance(lat, lon, a.latitude, a.longitude),
                    Places.distance(lat, lon, b.latitude, b.longitude)));
        }
        int size = Math.max(1, query.getPageSize());
        int from = Math.max(0, (query.getPageNum() - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < hits.size() && i < from + size; i++) page.add(hits.get(i).toPoiItem());
        return new PoiResult(query, page, (hits.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l == null) return;
                try {
                    l.onPoiSearched(searchPOI(), AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    l.onPoiSearched(null, e.getErrorCode());
                }
            }
        });
    }
}
