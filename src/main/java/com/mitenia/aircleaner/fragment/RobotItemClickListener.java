/*
 * Handles taps on robot grid cells. The "new" cell opens AddRobotFragment for a fresh robot,
 * unless five robots already exist. A robot cell first stores that robot's id, JSON, name and mark
 * in preferences, then opens the same screen. Padding cells do nothing.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class RobotItemClickListener implements AdapterView.OnItemClickListener {
	final RobotFragment fragment;

	RobotItemClickListener(RobotFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		if (position == 0) {
			// More than four means the five-robot limit is reached. The toast is shown and
			// selection moves to the first robot cell.
			if (this.fragment.robots.size() > 4) {
				ToastUtil.showToast(
						(MainActivity) this.fragment.context,
						"一个用户只能添加5个机器人");
				this.fragment.gridView.setSelection(1);
			} else {
				// Each new rule starts a fresh draft under a new key.
				SharedPrefsUtil.putString(this.fragment.context, "s", String.valueOf(new java.util.Random().nextInt()));
				this.fragment.getMainActivity().tabBarLayout
						.setVisibility(View.GONE);
				this.fragment.replaceFragment(new AddRobotFragment(
						this.fragment.context));
			}
		} else if (position <= this.fragment.robots.size()) {
			// The stored keys "robotId", "robot_item", "robotname" and "s1" carry the tapped robot
			// to AddRobotFragment. They are written before the fragment is replaced.
			SharedPrefsUtil.putString(this.fragment.context,
					"robotId",
					String.valueOf(((GridRobot) this.fragment.robots
							.get(position - 1)).getRobotId()));
			String robotJson = ((GridRobot) this.fragment.robots.get(position - 1))
					.getJson();
			SharedPrefsUtil.putString(this.fragment.context,
					"robot_item", robotJson);
			SharedPrefsUtil.putString(this.fragment.context,
					"robotname",
					((GridRobot) this.fragment.robots.get(position - 1))
							.getRobotname());
			SharedPrefsUtil.putString(this.fragment.context,
					"s1",
					((GridRobot) this.fragment.robots.get(position - 1))
							.getMark());
			this.fragment.getMainActivity().tabBarLayout
					.setVisibility(View.GONE);
			this.fragment.replaceFragment(new AddRobotFragment(
					this.fragment.context));
		}
	}
}
