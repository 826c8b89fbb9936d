package com.mitenia.aircleaner.fragment;

/**
 * Background task TimeSettingFragment starts for the afternoon half of the day; it has nothing to do.
 */
class PmTimeTask implements Runnable {
    final TimeSettingFragment fragment;

    PmTimeTask(TimeSettingFragment timeSettingFragment) {
        this.fragment = timeSettingFragment;
    }

    @Override
    public void run() {
    }
}
