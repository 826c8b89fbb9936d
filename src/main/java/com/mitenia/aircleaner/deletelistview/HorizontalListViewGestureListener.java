/*
 * Passes gestures from a GestureDetector on to a HorizontalListView. Down and fling go straight to
 * the list's own handlers. Scroll adds the horizontal distance to the list's nextX and asks for a
 * new layout. Tap and long press look for the child under the finger and report an adapter
 * position of leftViewIndex + 1 + i for child i.
 */
package com.mitenia.aircleaner.deletelistview;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener for the HorizontalListView that handles down, fling,
 * scroll, single tap and long press events.
 */
class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	HorizontalListViewGestureListener(HorizontalListView listView) {

		this.listView = listView;

	}

	/**
	 * Compares the raw screen point with the child's bounds on screen, so the result does not
	 * depend on the list's own offsets.
	 */
	private boolean isViewHit(MotionEvent event, View view) {
		Rect viewRect = new Rect();
		int[] listViewCoords = new int[2];
		view.getLocationOnScreen(listViewCoords);
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		viewRect.left = listViewCoords[0];
		viewRect.right = listViewCoords[0] + view.getWidth();
		viewRect.top = listViewCoords[1];
		viewRect.bottom = listViewCoords[1] + view.getHeight();
		return viewRect.contains(x, y);
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {

		// Only the first child that contains the point is reported, and only to the long-click
		// listener.
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View itemView = listView.getChildAt(i);
			boolean hit = isViewHit(e, itemView);
			if (!hit) {
				continue;
			}

			if (listView.onItemLongClickListener != null) {
				listView.onItemLongClickListener.onItemLongClick(listView, itemView,
						listView.leftViewIndex + 1 + i,
						listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
			}
			break;
		}

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// The add is done under the list's monitor, so it is serialized against other code that
		// locks the same list.
		synchronized (listView) {
			listView.nextX += (int) distanceX;
		}

		// The new nextX takes effect only when the list lays out again.
		listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		// A confirmed tap sends the same position and id to both the click listener and the
		// selected listener, and then stops at that first hit.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View itemView = listView.getChildAt(i);
			boolean hit = isViewHit(e, itemView);
			if (!hit) {
				continue;
			}

			if (listView.onItemClickListener != null) {
				listView.onItemClickListener.onItemClick(listView, itemView, listView.leftViewIndex + 1 + i,
						listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
			}

			if (listView.onItemSelectedListener != null) {
				listView.onItemSelectedListener.onItemSelected(listView, itemView, listView.leftViewIndex + 1
						+ i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
			}

			break;
		}

		return true;
	}


}
