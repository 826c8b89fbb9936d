package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.R;

/**
 * Cancels the exit dialog and restores the left icon background first.
 */
class ExitCancelClickListener implements View.OnClickListener {
    final SettingFragment outer;

    ExitCancelClickListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onClick(View v) {
        // The icon goes back to exit_normal before the dialog closes.
        outer.leftIcon.setBackgroundResource(R.mipmap.exit_normal);
        outer.exitDialog.dismiss();
    }
}
