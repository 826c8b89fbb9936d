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
	 * Fired when a refresh ends, with its outcome.
	 */
	public void onRefreshComplete(boolean success);
	
}
