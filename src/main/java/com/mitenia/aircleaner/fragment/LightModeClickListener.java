package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

/**
 * Toggles light mode and clears auto and timing mode, since these modes are exclusive.
 */
class LightModeClickListener implements View.OnClickListener {
    LightModeClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        if(owner.lightModeActive) {
            owner.highSpeedButton.setBackgroundResource(R.drawable.night_without_verification);
            owner.getMainActivity().deviceClient.sendCommand("{\"mode-light\":0}");
        }
        else {
            owner.highSpeedButton.setBackgroundResource(R.drawable.night_with_verification);
            owner.getMainActivity().deviceClient.sendCommand("{\"mode-light\":1}");
        }
        // The flip happens after the branch, because the branch reads the old value.
        owner.lightModeActive=!owner.lightModeActive;
        owner.autoModeActive = false;
        // timingActive is cleared without resetting timingButton's background.
        owner.timingActive = false;
        owner.midSpeedButton.setBackgroundResource(R.drawable.diagram_moderate_without_verification);
    }
}
