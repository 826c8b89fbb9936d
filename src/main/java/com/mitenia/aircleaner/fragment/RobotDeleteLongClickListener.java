/*
 * Shows the robot delete dialog when a filled robot cell's label is long-pressed. The "new" cell
 * and empty padding cells are ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class RobotDeleteLongClickListener implements View.OnLongClickListener {
	final int position;
	final RobotGridAdapter adapter;
	
	RobotDeleteLongClickListener(RobotGridAdapter adapter,int position) {
		this.adapter = adapter;
		this.position=position;
	}
	
	@Override
	public boolean onLongClick(View view) {
		// Position 0 is the "new" cell, and positions above the robot count are padding.
		if (position <= this.adapter.fragment.robots.size()) {
			if(position!= 0)
				this.adapter.fragment.showDeleteDialog(position);
			}
		return true;
	}

}
