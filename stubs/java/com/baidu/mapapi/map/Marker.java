// Stand-in for the Baidu map SDK's Marker: a point overlay (the stand-in map creates none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
