/*
 * Runnable that, when run, asks the given HorizontalListView to lay itself out again.
 */
package com.mitenia.aircleaner.deletelistview;

class LayoutRunnable implements Runnable
{
	final HorizontalListView listView;
	LayoutRunnable(HorizontalListView listView) {
		this.listView = listView;
	}
	@Override
	public void run() {
		listView.requestLayout();
	}
}
