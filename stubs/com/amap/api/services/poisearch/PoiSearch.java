// Stand-in for AMap's POI search server: finds the places of the local list that match the keyword and city (and lie in the bound), a page at a time, answering on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(new PoiResult(mQuery, search()), 1000);
                }
            }
        });
    }

    /**
     * The category given to Query is never read in this stub, and searchPOIAsyn answers every
     * search with code 1000, even when the page is empty.
     */
    private ArrayList<PoiItem> search() {
        String keyword = mQuery.query == null ? "" : mQuery.query.trim();
        String city = mQuery.city == null ? "" : mQuery.city.trim();
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : LocalPlaces.PLACES) {
            boolean keywordMatches = keyword.isEmpty() || place.getTitle().contains(keyword)
                    || place.getSnippet().contains(keyword) || keyword.contains(place.getTitle())
                    || place.getCityName().contains(keyword);
            boolean cityMatches = city.isEmpty() || place.getCityName().contains(city) || city.contains(place.getCityName());
            boolean inBound = mBound == null || LocalPlaces.distance(mBound.center, place.getLatLonPoint()) <= mBound.radius;
            if (keywordMatches && cityMatches && inBound) {
                found.add(place);
            }
        }
        if (mBound != null && mBound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(LocalPlaces.distance(mBound.center, a.getLatLonPoint()),
                            LocalPlaces.distance(mBound.center, b.getLatLonPoint()));
                }
            });
        }
        // Pages count from 0 here. With pageSize 20, page 1 starts at index 20, and a page past
        // the end of the matches gives an empty list.
        int from = Math.min(found.size(), mQuery.pageNum * mQuery.pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + mQuery.pageSize)));
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
