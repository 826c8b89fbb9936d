/*
 * Keeps the fragment's speed and label in step with the bar while dragging, and sends the speed
 * once, when the touch ends.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Message;
import android.widget.SeekBar;

class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CleanerFragment owner;

    SpeedSeekListener(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.speed = progress;
        this.owner.speedText.setText("" + this.owner.speed);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Message message = Message.obtain();
        message.what = 0;
        // Releasing at 20 publishes {"speed":20}; message 0 then sets the bar to the stored speed.
        this.owner.getMainActivity().serviceConnector.publish("{\"speed\":" + this.owner.speed + "}");
        this.owner.handler.sendMessage(message);
    }
}
