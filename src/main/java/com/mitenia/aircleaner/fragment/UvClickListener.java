package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

/**
 * Switches UV; the command sent and the icon shown are the opposite of the state before the flip.
 */
class UvClickListener implements View.OnClickListener {
    final CleanerFragment owner;

    UvClickListener(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.uvOn) {
            // While on, this sends 0, and the flag flips only after the command is sent.
            this.owner.getMainActivity().serviceConnector.publish("{\"uv\":0}");
            this.owner.uvButton.setBackgroundResource(R.mipmap.safe_gary);
        } else {
            this.owner.getMainActivity().serviceConnector.publish("{\"uv\":1}");
            this.owner.uvButton.setBackgroundResource(R.mipmap.safe_yellow);
        }
        this.owner.uvOn = !this.owner.uvOn;
    }
}
