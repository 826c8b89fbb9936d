/*
 * Toggles device power on click. isBound decides whether power 1 or power 0 is published, and it
 * is set before the publish so the flag already holds the new state.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

/**
 * isBound is used here as the power on/off state; powerButton shows the power icon.
 */
class PowerClickListener implements View.OnClickListener {
    PowerClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        if(!owner.isBound) {
            owner.isBound=true;
            // The power_verified icon marks the on state, and the plain power icon marks the off
            // state.
            owner.powerButton.setBackgroundResource(R.drawable.power_verified);
            owner.getMainActivity().serviceConnector.publish("{\"power\":1}");
        }
        else {
            owner.isBound=false;
            owner.powerButton.setBackgroundResource(R.drawable.power);
            owner.getMainActivity().serviceConnector.publish("{\"power\":0}");
        }
    }
}
