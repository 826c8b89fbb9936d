/*
 * Closes the current info window when marker B's popup is tapped, ahead of the timed hide that
 * would otherwise close it.
 */
package com.mitenia.aircleaner.fragment;

import com.baidu.mapapi.map.InfoWindow;

class MarkerBInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final MarkerClickListener markerListener;

    MarkerBInfoWindowClickListener(MarkerClickListener markerClickListener) {
        this.markerListener = markerClickListener;
    }

    @Override
    public void onInfoWindowClick() {
        markerListener.fragment.baiduMap.hideInfoWindow();
    }
}
