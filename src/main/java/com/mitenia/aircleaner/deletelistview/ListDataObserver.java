/*
 * Forwards adapter data events to a HorizontalListView. On a change it sets the view's dataChanged
 * flag while holding the view's lock; on invalidation it calls reset. Both paths then invalidate
 * and request a new layout.
 */
package com.mitenia.aircleaner.deletelistview;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver 
	{
		final HorizontalListView listView;
		ListDataObserver(HorizontalListView listView) {
			this.listView = listView;
		}
		
		@Override
		public void onChanged() { // 数据发生改变
			synchronized (listView) {
				listView.dataChanged = true;
			}
			listView.invalidate();
			listView.requestLayout();
		}

		@Override
		public void onInvalidated() {
			listView.reset();
			listView.invalidate();
			listView.requestLayout();
		}
	}
