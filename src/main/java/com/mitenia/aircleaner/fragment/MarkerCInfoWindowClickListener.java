/*
 * Closes the current info window when marker C's popup is tapped, ahead of the timed hide that
 * would otherwise close it.
 */
package com.mitenia.aircleaner.fragment;

import com.baidu.mapapi.map.InfoWindow;

class MarkerCInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final MarkerClickListener markerListener;

    MarkerCInfoWindowClickListener(MarkerClickListener markerClickListener) {
        this.markerListener = markerClickListener;
    }

    @Override
    public void onInfoWindowClick() {
        markerListener.fragment.baiduMap.hideInfoWindow();
    }
}
