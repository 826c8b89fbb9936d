package com.mitenia.aircleaner.fragment;

/**
 * Uploads the avatar off the main thread.
 */
class FamilyTaskThread extends Thread {
    final SettingFragment outer;

    FamilyTaskThread(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void run() {
        outer.uploadAvatar();
    }
}
