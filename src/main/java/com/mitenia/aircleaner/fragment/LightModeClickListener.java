/*
 * Toggles light mode on click. It publishes the mode-light value opposite to the current
 * lightModeOn, sets the matching icon, and then flips the flag.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

class LightModeClickListener implements View.OnClickListener {
    LightModeClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        if(owner.lightModeOn) {
            owner.lightModeButton.setBackgroundResource(R.drawable.night_without_verification);
            owner.getMainActivity().serviceConnector.publish("{\"mode-light\":0}");
        }
        else {
            owner.lightModeButton.setBackgroundResource(R.drawable.night_with_verification);
            owner.getMainActivity().serviceConnector.publish("{\"mode-light\":1}");
        }
        owner.lightModeOn=!owner.lightModeOn;
        // Auto mode is turned off and its icon is reset whatever the new light state is, so after
        // this click auto mode shows as off.
        owner.autoOn = false;
        // timingOn is cleared without resetting timingButton's background.
        owner.timingOn = false;
        owner.autoModeButton.setBackgroundResource(R.drawable.diagram_moderate_without_verification);
    }
}
