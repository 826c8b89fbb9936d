/*
 * Closes the popup shown for marker A when it is tapped; unlike B and C, A's popup has no timed
 * hide.
 */
package com.mitenia.aircleaner.fragment;

import com.baidu.mapapi.map.InfoWindow;

class MarkerAInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final MarkerClickListener markerListener;

    MarkerAInfoWindowClickListener(MarkerClickListener markerClickListener) {
        this.markerListener = markerClickListener;
    }

    @Override
    public void onInfoWindowClick() {
        markerListener.fragment.baiduMap.hideInfoWindow();
    }
}
