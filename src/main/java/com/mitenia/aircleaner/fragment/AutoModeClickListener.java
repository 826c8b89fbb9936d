/*
 * Toggles auto mode on click. It publishes the mode-auto value opposite to the current autoOn
 * through the main activity's service connector, sets the matching icon, and then flips the flag.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

class AutoModeClickListener implements View.OnClickListener {
    AutoModeClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        if(owner.autoOn) {
            owner.autoModeButton.setBackgroundResource(R.drawable.diagram_moderate_without_verification);
            owner.getMainActivity().serviceConnector.publish("{\"mode-auto\":0}");
        }
        else {
            owner.autoModeButton.setBackgroundResource(R.drawable.diagram_moderate_with_verification);
            owner.getMainActivity().serviceConnector.publish("{\"mode-auto\":1}");

        }

        // Auto and light modes are kept apart here, so light mode is cleared in both branches and
        // its icon is reset after the flip.
        owner.lightModeOn = false;
        // timingOn is cleared without resetting timingButton's background or the seek bar.
        owner.timingOn = false;

        owner.autoOn=!owner.autoOn;
        owner.lightModeButton.setBackgroundResource(R.drawable.night_without_verification);
    }
}
