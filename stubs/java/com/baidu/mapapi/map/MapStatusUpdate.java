// Stand-in for the Baidu map SDK's MapStatusUpdate: a camera change (a new target, a new zoom, or both).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    void applyTo(BaiduMap map) {
        if (target != null) map.target = target;
        if (zoom != null) map.zoom = zoom;
    }
}
