/*
 * Shows the toast "PM2.5偏高" when the PM area of a row is tapped. The adapter attaches this
 * listener only when that row's PM2.5 value is above 100.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ToastUtil;

class PmWarningClickListener implements View.OnClickListener {

    final RoomReadingsAdapter adapter;

    PmWarningClickListener(RoomReadingsAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the fragment's context to be a MainActivity.
        ToastUtil.showToast((MainActivity) this.adapter.fragment.context, "PM2.5偏高");
    }
}
