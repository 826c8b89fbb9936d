/*
 * Closes the fragment's avatar picker dialog, the same dialog the camera and photo pick listeners
 * close after starting their activities.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final SettingFragment outer;

    DismissDialogClickListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onClick(View v) {
        outer.pickerDialog.dismiss();
    }
}
