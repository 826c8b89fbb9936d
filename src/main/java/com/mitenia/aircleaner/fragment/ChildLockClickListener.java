/*
 * Toggles the device child lock on click. The fragment's childLockOn flag picks which childlock
 * value to publish and which icon to show, then the flag is inverted so the next click sends the
 * opposite value.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

/**
 * childLockButton shows the child lock state; the command is chosen from the value before the
 * toggle.
 */
class ChildLockClickListener implements View.OnClickListener {
    ChildLockClickListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onClick(View view) {
        if(!owner.childLockOn) {
            owner.getMainActivity().serviceConnector.publish("{\"childlock\":1}");
            owner.childLockButton.setBackgroundResource(R.drawable.childlock_pressed);
        }
        else {
            owner.getMainActivity().serviceConnector.publish("{\"childlock\":0}");
            owner.childLockButton.setBackgroundResource(R.drawable.childlock);
        }
        // Flipped last, so the flag now matches the command just sent.
        owner.childLockOn=!owner.childLockOn;
    }
}
