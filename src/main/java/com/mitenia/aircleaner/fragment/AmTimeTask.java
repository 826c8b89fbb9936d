package com.mitenia.aircleaner.fragment;

/**
 * Background task TimeSettingFragment starts for the morning half of the day; it has nothing to do.
 */
class AmTimeTask implements Runnable {
    final TimeSettingFragment fragment;

    AmTimeTask(TimeSettingFragment timeSettingFragment) {
        this.fragment = timeSettingFragment;
    }

    @Override
    public void run() {
    }
}
