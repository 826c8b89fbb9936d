package com.mitenia.aircleaner.fragment;

/**
 * Does the same work as FamilyTaskThread.
 */
class FamilyTaskThread2 extends Thread {
    final SettingFragment outer;

    FamilyTaskThread2(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void run() {
        outer.uploadAvatar();
    }
}
