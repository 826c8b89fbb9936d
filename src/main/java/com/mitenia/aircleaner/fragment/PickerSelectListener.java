/*
 * Receives line selections from DeviceDetailFragment's picker; onSelect ignores the chosen text.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class PickerSelectListener implements OnSelectListener {
    final DeviceDetailFragment owner;

    PickerSelectListener(DeviceDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSelect(String text) {
    }
}
