package com.mitenia.aircleaner.deletelistview;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what, triggers onRefreshComplete on the list.
 */
class RefreshHandler extends Handler {

	final RefreshListView listView;
	
	RefreshHandler(RefreshListView listView){
		
		this.listView = listView;
	}
	
	
	
	@Override
	public void handleMessage(Message msg) {

		listView.onRefreshComplete();
	}
	
	
	
}
