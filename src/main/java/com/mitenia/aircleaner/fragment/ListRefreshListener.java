/*
 * Connects the list's pull-to-refresh and scroll callbacks to the fragment through messages. A
 * refresh sends 0 to the list's refreshHandler and 1 to the fragment's handler, which refetches
 * and rebinds. Scrolling sends 8 or 9 to show or hide the compact info bar.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.deletelistview.RefreshCallback;

class ListRefreshListener implements RefreshCallback {
	final AirConditionFragment fragment;

	ListRefreshListener(AirConditionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.listView.refreshHandler.sendEmptyMessage(0);
		fragment.handler.sendEmptyMessage(1);
	}

	@Override
	public void onScrolledFromTop(boolean scrolled) {
		// Messages are sent only when the visibility would actually change, so repeated scroll
		// callbacks do not queue duplicates.
		if (scrolled) {
			if (fragment.infoLayout
					.getVisibility() != View.VISIBLE)
				fragment.handler.sendEmptyMessage(8);
		} else if (fragment.infoLayout
				.getVisibility() == View.VISIBLE) {
			fragment.handler.sendEmptyMessage(9);
		}
	}
}
