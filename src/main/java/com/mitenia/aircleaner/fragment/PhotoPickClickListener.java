/*
 * Starts TestPicActivity for a result with request code 3, which differs from the camera's 4. It
 * then closes the fragment's avatar picker dialog.
 */
package com.mitenia.aircleaner.fragment;

import android.content.Intent;
import android.view.View;

import photoutil.TestPicActivity;

class PhotoPickClickListener implements View.OnClickListener {
    final SettingFragment outer;

    PhotoPickClickListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, TestPicActivity.class);
        outer.startActivityForResult(intent, 3);
        outer.pickerDialog.dismiss();
    }
}
