// Stand-in for AMap's geocode search server: describes a point by the address of the nearest place of the local list, answering on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiItem nearest = null;
                for (PoiItem place : LocalPlaces.PLACES) {
                    if (nearest == null || LocalPlaces.distance(query.getPoint(), place.getLatLonPoint())
                            < LocalPlaces.distance(query.getPoint(), nearest.getLatLonPoint())) {
                        nearest = place;
                    }
                }
                if (mListener != null) {
                    // This stub uses only the query's point, and every answer carries code 1000,
                    // the library's success code. When two places are equally near, the one
                    // earlier in the list wins.
                    mListener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(nearest.getSnippet())), 1000);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
