package com.mitenia.aircleaner.fragment;

import android.support.v4.app.FragmentManager;

/**
 * Shows the draft again on the rule screen when a sub-screen added above it (condition, time, action) is popped,
 * since the screen itself stays in place under them.
 */
class DraftReloadListener implements FragmentManager.OnBackStackChangedListener {
    final AddRobotFragment owner;

    DraftReloadListener(AddRobotFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onBackStackChanged() {
        // This fires on every back stack change, even after this screen is removed; the checks
        // skip reloading when it has no view.
        if (owner.isAdded() && owner.getView() != null) {
            owner.reloadDraft();
        }
    }
}
