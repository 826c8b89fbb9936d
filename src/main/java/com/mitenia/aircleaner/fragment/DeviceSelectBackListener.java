/*
 * Click handler for the device list's back button. It pops the top entry off the main activity's
 * fragment back stack.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class DeviceSelectBackListener implements View.OnClickListener {
    final DeviceSelectFragment fragment;

    DeviceSelectBackListener(DeviceSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().getSupportFragmentManager().popBackStack();
    }
}
