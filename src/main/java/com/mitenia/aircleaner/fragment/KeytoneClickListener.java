/*
 * Toggles the purifier's key tone: each tap publishes the command opposite to keytoneOn, swaps the
 * icon to match, then flips the flag.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

class KeytoneClickListener implements View.OnClickListener {
    final CleanerFragment owner;

    KeytoneClickListener(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void onClick(View view) {
        // The command and icon are the opposite of the old flag; the flip comes last.
        if (this.owner.keytoneOn) {
            // From the default false, the first tap sends {"keytone":1} with the yellow icon and
            // leaves keytoneOn true.
            this.owner.getMainActivity().serviceConnector.publish("{\"keytone\":0}");
            this.owner.keytoneButton.setBackgroundResource(R.mipmap.sound_gray);
        } else {
            this.owner.getMainActivity().serviceConnector.publish("{\"keytone\":1}");
            this.owner.keytoneButton.setBackgroundResource(R.mipmap.sound_yellow);
        }
        this.owner.keytoneOn = !this.owner.keytoneOn;
    }
}
