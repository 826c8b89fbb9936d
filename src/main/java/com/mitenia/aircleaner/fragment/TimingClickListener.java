/*
 * Toggles timing mode on click. It publishes mode-timing for the new state and sets the timer
 * icon. In both cases it turns auto and light modes off and resets their icons.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

class TimingClickListener implements View.OnClickListener {
    TimingClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        if(owner.timingOn) {
            owner.getMainActivity().serviceConnector.publish("{\"mode-timing\":0}");
            owner.timingButton.setBackgroundResource(R.drawable.timer_without_verification);
            // Turning timing off also returns the seek bar to 0, while turning it on leaves the
            // bar where it is.
            owner.timingSeekBar.setProgress(0);
            owner.timingOn = false;
        }
        else {
            owner.getMainActivity().serviceConnector.publish("{\"mode-timing\":1}");
            owner.timingButton.setBackgroundResource(R.drawable.timer_with_verification);
            owner.timingOn = true;
        }
        owner.autoOn = false;
        owner.lightModeOn = false;
        owner.autoModeButton.setBackgroundResource(R.drawable.diagram_moderate_without_verification);
        owner.lightModeButton.setBackgroundResource(R.drawable.night_without_verification);
    }
}
