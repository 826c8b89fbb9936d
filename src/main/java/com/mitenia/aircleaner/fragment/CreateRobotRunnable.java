/*
 * Waits three seconds on whichever thread runs it, then pops the fragment back stack through the
 * owner's context, which must be a MainActivity.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;

class CreateRobotRunnable implements Runnable {
    final AddRobotFragment owner;

    CreateRobotRunnable(AddRobotFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            ((MainActivity) owner.context).getSupportFragmentManager().popBackStack();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and skips the pop.
            e.printStackTrace();
        }
    }
}
