/*
 * Starts the system camera for a result with request code 4, which differs from the 3 used by
 * PhotoPickClickListener. It then closes the fragment's avatar picker dialog.
 */
package com.mitenia.aircleaner.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final SettingFragment outer;

    CameraClickListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        outer.startActivityForResult(cameraIntent, 4);
        outer.pickerDialog.dismiss();
    }
}
