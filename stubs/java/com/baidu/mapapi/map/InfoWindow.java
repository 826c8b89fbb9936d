// Stand-in for the Baidu map SDK's InfoWindow: a popup image at a map position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    /**
     * Keeps none of its arguments, so the listener is never called, unlike the SDK, which calls it
     * on a tap.
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
    }
}
