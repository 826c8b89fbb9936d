package com.mitenia.aircleaner.fragment;

class MarkerBHideTask implements Runnable {
    final MarkerClickListener markerListener;

    MarkerBHideTask(MarkerClickListener markerClickListener) {
        this.markerListener = markerClickListener;
    }

    @Override
    public void run() {
        try {
            // Waits 5 s off the UI thread, then hides whatever info window is showing at that
            // moment.
            Thread.sleep(5000);
            markerListener.fragment.baiduMap.hideInfoWindow();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
