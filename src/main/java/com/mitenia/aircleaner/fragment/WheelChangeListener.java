/*
 * On each wheel change reads the label at the current item, not the passed values, so item 4 sets
 * wheelValue to 40 and syncWheelValue stores 4.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnWheelChangedListener;
import wheel.mywheel.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
    final CleanerFragment owner;

    WheelChangeListener(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
    }

    @Override
    public void onWheelChanged(WheelView wheelView, int oldValue, int newValue) {
        this.owner.wheelValue = Integer.parseInt(this.owner.wheelItems[this.owner.wheel.getCurrentItem()]);
        this.owner.syncWheelValue();
    }
}
