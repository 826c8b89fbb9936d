package com.mitenia.aircleaner.fragment;

import android.view.View;

/**
 * Cancels the photo dialog and restores the left icon background first.
 */
class DismissClickListener2 implements View.OnClickListener {
    final SettingFragment outer;

    DismissClickListener2(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onClick(View v) {
        outer.leftIcon.setBackgroundResource(2130903115);
        outer.photoDialog.dismiss();
    }
}
