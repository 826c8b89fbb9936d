/*
 * Mirrors the timing bar into the fragment's timing and timingOn, and on release posts message 3
 * so CleanerHandler starts the countdown.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Message;
import android.widget.SeekBar;

import com.mitenia.aircleaner.R;

class TimingSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CleanerFragment owner;

    TimingSeekListener(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Zero clears the timer but leaves the icon as it was; this also runs on each countdown
        // tick, since the handler sets the progress.
        if (progress == 0) {
            this.owner.timing = 0;
            this.owner.timingOn = false;
            return;
        }
        this.owner.timing = progress;
        this.owner.timingButton.setBackgroundResource(R.mipmap.timeing_yellow);
        this.owner.timingOn = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Message message = Message.obtain();
        message.what = 3;
        this.owner.handler.sendMessage(message);
    }
}
