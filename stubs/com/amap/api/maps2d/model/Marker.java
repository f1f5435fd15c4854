// Stand-in for AMap's Marker: a marker on a map; remove() takes it off.
package com.amap.api.maps2d.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mMarkers;
    private final MarkerOptions mOptions;

    public Marker(List<Marker> markers, MarkerOptions options) {
        mMarkers = markers;
        mOptions = options;
        markers.add(this);
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public void remove() {
        mMarkers.remove(this);
    }
}
