/*
 * Waits three seconds on whichever thread runs it, then pops the back stack through the owner's
 * context, which must be a MainActivity. An interrupt skips the pop.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;

class SaveRobotRunnable implements Runnable {
    final AddRobotFragment owner;

    SaveRobotRunnable(AddRobotFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            ((MainActivity) owner.context).getSupportFragmentManager().popBackStack();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
