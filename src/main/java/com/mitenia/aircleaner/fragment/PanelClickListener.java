/*
 * Opens the schedule list on click by making the main activity's scheduleList visible and toggling
 * its slide menu.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    PanelClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        owner.getMainActivity().scheduleList.setVisibility(View.VISIBLE);
        owner.getMainActivity().getSlideMenu().toggle();
    }
}
