package com.mitenia.aircleaner.fragment;

/**
 * Uploads the avatar picked from the gallery off the main thread.
 */
class PickedAvatarUploadThread extends Thread {
    final SettingFragment outer;

    PickedAvatarUploadThread(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void run() {
        // This runs off the main thread, so uploadAvatar must not touch views directly.
        outer.uploadAvatar();
    }
}
