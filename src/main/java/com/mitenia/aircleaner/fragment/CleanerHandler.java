/*
 * Runs the purifier screen's queued UI work on the handler's thread, by message code: 0 sets the
 * speed bar from the fragment's speed, 1 passes a status string to onMessage, 2 is one countdown
 * tick, 3 starts a countdown after the timing bar is released, and 4 is ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

class CleanerHandler extends Handler {
    final CleanerFragment owner;

    CleanerHandler(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.owner.speedSeekBar.setProgress(this.owner.speed);
                return;
            case 1:
                this.owner.onMessage((String) message.obj);
                return;
            case 2:
                // Counts the timer down every 3 seconds until it reaches zero.
                this.owner.timingSeekBar.setProgress(this.owner.timing);
                // Setting the progress also calls TimingSeekListener, which rewrites timing and
                // clears timingOn at zero. From 2 it shows 2, then 1, then 0, and only at 0
                // publishes {"timing":0}.
                if (this.owner.timing > 0) {
                    this.owner.timing = this.owner.timing - 1;
                    owner.handler.sendEmptyMessageDelayed(2, 3000);
                    return;
                }
                this.owner.getMainActivity().serviceConnector.publish("{\"timing\":" + this.owner.timing + "}");
                return;
            case 3: {
                // A release at 10 shows and publishes 9 at once, then ticks every 3 seconds.
                int timing = this.owner.timing - 1;
                this.owner.timingSeekBar.setProgress(timing);
                this.owner.getMainActivity().serviceConnector.publish("{\"timing\":" + timing + "}");
                this.owner.handler.sendEmptyMessageDelayed(2, 3000);
                return;
            }
            case 4:
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
