package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

/**
 * isBound is used here as the power on/off state; lowSpeedButton shows the power icon.
 */
class PowerClickListener implements View.OnClickListener {
    PowerClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        // The UI and flag change before the command is sent, and nothing reverts them if the send
        // fails.
        if(!owner.isBound) {
            owner.isBound=true;
            owner.lowSpeedButton.setBackgroundResource(R.drawable.power_verified);
            owner.getMainActivity().deviceClient.sendCommand("{\"power\":1}");
        }
        else {
            owner.isBound=false;
            owner.lowSpeedButton.setBackgroundResource(R.drawable.power);
            owner.getMainActivity().deviceClient.sendCommand("{\"power\":0}");
        }
    }
}
