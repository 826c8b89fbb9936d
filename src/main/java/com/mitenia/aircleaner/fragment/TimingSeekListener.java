package com.mitenia.aircleaner.fragment;

import android.os.Message;
import android.widget.SeekBar;

/**
 * Tracks the chosen timer and starts the countdown once the drag ends.
 */
class TimingSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CleanerFragment owner;

    TimingSeekListener(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Zero clears the timer without touching the icon.
        if (i == 0) {
            this.owner.timing = 0;
            this.owner.timingOn = false;
            return;
        }
        this.owner.timing = i;
        this.owner.timingButton.setBackgroundResource(2130903236);
        this.owner.timingOn = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Message obtain = Message.obtain();
        obtain.what = 3;
        // Message 3 sends the first countdown value and starts the 3-second ticks.
        this.owner.handler.sendMessage(obtain);
    }
}
