package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.InfoWindow;

class MarkerCHideTask implements Runnable {
    final MarkerClickListener markerListener;

    MarkerCHideTask(MarkerClickListener markerClickListener) {
        this.markerListener = markerClickListener;
    }

    @Override
    public void run() {
        try {
            // Waits 5 s off the UI thread, then, on the UI thread, hides the info window only if
            // the one shown when this started (C's) is still the latest.
            final LocationFragment fragment = markerListener.fragment;
            final InfoWindow shown = fragment.infoWindow;
            Thread.sleep(5000);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.infoWindow == shown) {
                        fragment.baiduMap.hideInfoWindow();
                    }
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
