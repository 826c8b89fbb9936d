package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

/**
 * anionButton shows the anion state; the flag is flipped after the command for the old state
 * has been sent.
 */
class AnionClickListener implements View.OnClickListener {
    AnionClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        if(!owner.anionOn) {
            owner.anionButton.setBackgroundResource(R.drawable.anion_with_verification);
            owner.getMainActivity().serviceConnector.publish("{\"anion\":1}");
        }
        else {
            owner.anionButton.setBackgroundResource(R.drawable.anion_without_verification);
            owner.getMainActivity().serviceConnector.publish("{\"anion\":0}");
        }

        // The flip must come after the branch, because the branch reads the old value.
        owner.anionOn=!owner.anionOn;
    }
}
