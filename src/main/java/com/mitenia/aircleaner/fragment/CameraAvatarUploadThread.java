package com.mitenia.aircleaner.fragment;

/**
 * Uploads the avatar taken with the camera, the same way as PickedAvatarUploadThread.
 */
class CameraAvatarUploadThread extends Thread {
    final SettingFragment outer;

    CameraAvatarUploadThread(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void run() {
        // uploadAvatar runs on this new thread, not on the caller's.
        outer.uploadAvatar();
    }
}
