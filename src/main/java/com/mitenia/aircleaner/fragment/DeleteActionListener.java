/*
 * Removes the action at the row position captured when the row was bound, then has the fragment
 * redraw the list and reset isOn if it is now empty.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class DeleteActionListener implements View.OnClickListener {
	final ActionAdapter adapter;
	final int position;

	DeleteActionListener(ActionAdapter actionAdapter, int position) {
		this.adapter = actionAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.owner.actions.remove(this.position);
		adapter.owner.refreshActionList();
	}
}
