/*
 * Turns seek bar progress into the fragment's circle radius and redraws the circle on every
 * change; the start and stop touch callbacks do nothing.
 */
package com.mitenia.aircleaner.fragment;

import android.widget.SeekBar;

class DistanceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LocationFragment fragment;

    DistanceSeekListener(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 to 1350 becomes 150 to 1500; for example, progress 850 gives 1000.
        fragment.distanceText.setText((150 + progress) + "");
        fragment.radius = 150 + progress;

        fragment.mapView.getMap().clear();
        fragment.drawRadiusCircle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
