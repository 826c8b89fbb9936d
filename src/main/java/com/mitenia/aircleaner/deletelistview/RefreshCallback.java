package com.mitenia.aircleaner.deletelistview;

/**
 * Callback notified about refresh events.
 */
public interface RefreshCallback {

	/**
	 * Fired when a refresh starts.
	 */
	public void onRefresh();
	
	/**
	 * Fired on every scroll: true when the list has scrolled off its top row, false at the top.
	 */
	public void onScrolledFromTop(boolean scrolled);
	
}
