/*
 * Starts a new ResetDeviceThread on each click, so the network reset runs off the UI thread and
 * each repeated click starts its own request.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    ResetClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        ResetDeviceThread resetDeviceThread=new ResetDeviceThread(this);
        resetDeviceThread.start();
    }
}
