/*
 * Keeps at most one row slid open. Whenever a row reports a state change, any different row stored
 * in the fragment's openSlideView is reset. The reporting row becomes openSlideView only when it
 * reports state 2. The adapter shares one field on the fragment across all rows.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.deletelistview.SlideListener;
import com.mitenia.aircleaner.deletelistview.SlideView;

class SlideStateListener implements SlideListener {

    final RoomReadingsAdapter adapter;

    SlideStateListener(RoomReadingsAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onSlideChanged(View view, int state) {
        // The row that reported the change is never reset here, even if it is the stored one.
        if (this.adapter.fragment.openSlideView != null && this.adapter.fragment.openSlideView != view) {
            this.adapter.fragment.openSlideView.reset();
        }
        // Other states do not clear the stored row, so openSlideView can still point to a row that
        // has since closed.
        if (state == 2) {
            this.adapter.fragment.openSlideView = (SlideView) view;
        }
    }
}
