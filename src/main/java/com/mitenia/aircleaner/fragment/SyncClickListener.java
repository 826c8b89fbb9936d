/*
 * Each tap starts a new DeviceAuthThread given this listener, so repeated taps start separate
 * threads.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class SyncClickListener implements View.OnClickListener {
    final CleanerFragment owner;

    SyncClickListener(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void onClick(View view) {
        new DeviceAuthThread(this).start();
    }
}
