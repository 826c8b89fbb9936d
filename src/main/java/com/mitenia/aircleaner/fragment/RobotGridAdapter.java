/*
 * Draws the robot grid for RobotFragment. Cell 0 is always the "new" cell, and cells 1 to the
 * robot count show robots[position - 1]. The remaining cells are blank padding. For socket-type
 * robots, a cell's icon follows a valid flag kept in preferences under the login id + robot name +
 * position. That flag is seeded from the robot JSON only while the fragment's needsRefresh is
 * true.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.dao.RobotUtil;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;

class RobotGridAdapter extends BaseAdapter {
	final RobotFragment fragment;

	RobotGridAdapter(RobotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count is at least 9. Above eight robots, it is the robot count plus one, rounded up
		// to a multiple of three. For example, 9 robots give 10, which becomes 12. With at most
		// five loaded robots, the count stays 9.
		int size = 9;
		if (this.fragment.robots.size() > 8) {
			if ((1 + this.fragment.robots.size()) % 3 == 0)
				size = 1 + this.fragment.robots.size();
			else if ((1 + this.fragment.robots.size()) % 3 == 1)
				size = 3 + this.fragment.robots.size();
			else if ((1 + this.fragment.robots.size()) % 3 == 2)
				size = 2 + this.fragment.robots.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Positions are shifted by one because cell 0 is the "new" cell.
		return this.fragment.robots.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position - 1;
	}

	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridRobot robot = null;
		ViewHolder holder;
		// Each cell is one third of the grid's current height.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				parent.getHeight() / 3);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(this.fragment.getActivity(),
					R.layout.item_main_home_grid, null);
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.img_device_icon));
			holder.label = ((TextView) convertView
					.findViewById(R.id.item_hot_tag));
			holder.label.setTypeface(((MainActivity) this.fragment
					.getActivity()).iconTypeface);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setLayoutParams(params);
		// Cell 0 always renders as the "new" cell, whatever the list holds.
		if (position == 0) {
			holder.icon.setBackgroundResource(R.drawable.new_create);
			holder.label.setText("新建");
		} else {
			LogUtil.logDebug(this.fragment.tag,
					"deviceList size  " + this.fragment.robots.size()
							+ "    position" + position);
			// With an empty list, every other cell is hidden, including its label and icon.
			if (this.fragment.robots.size() > 0) {
				if (position <= this.fragment.robots.size())
					robot = (GridRobot) this.fragment.robots.get(position - 1);
				// Positions past the last robot get an empty label and a transparent icon
				// background.
				if (position > this.fragment.robots.size()) {
					holder.label.setText("");
					holder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
				} else {
					String productId = RobotUtil.getDeviceId(
							robot.getJson()).split("/")[0];
					// The delete long-press is attached to the label of filled cells only.
					holder.label.setOnLongClickListener(new RobotDeleteLongClickListener(this,position));
					LogUtil.logDebug(this.fragment.tag,
							"----------productid-->" + productId);
					// The two socket product ids take the flag-driven branch below. One other id
					// gets its own icon and default name, and any remaining id shows a generic
					// icon and label.
					if (!"480c9af9".equals(productId)
							&& !"8c22a4d6".equals(productId)) {
						if ("a4dcc167".equals(productId)) {
							holder.icon
									.setBackgroundResource(R.drawable.airchuzhiqi_re);
							String robotName = ((GridRobot) this.fragment.robots
									.get(position - 1)).getRobotname();
							if (TextUtils.isEmpty(robotName))
								holder.label.setText("空气净化器机器人");
							else
								holder.label.setText(robotName);
						} else {
							holder.icon
									.setBackgroundResource(R.drawable.unknow_mainpage);
							holder.label.setText("机器人");
						}
					} else {
						SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
						String robotName = ((GridRobot) this.fragment.robots
								.get(position - 1)).getRobotname();
						String isValid = RobotUtil.getIsValid(robot.getJson());
						// The flag seeded here is read back just below, so while refreshing, the
						// JSON value decides the icon.
						if (this.fragment.needsRefresh)
							SharedPrefsUtil.putString(
									this.fragment.context,
									SharedPrefsUtil.getString(this.fragment.context,
											"login_id", "") + robotName + position,
									isValid);
						// A missing flag defaults to "0", which gives the non-"1" icon.
						String validFlag = SharedPrefsUtil.getString(
								this.fragment.context,
								SharedPrefsUtil.getString(this.fragment.context,
										"login_id", "") + robotName + position, "0");
						if ("1".equals(validFlag))
							holder.icon.setBackgroundResource(R.drawable.zhichu_tian);
						else
							holder.icon.setBackgroundResource(R.drawable.airchuzhiqi_re);
						// An unnamed socket robot always gets the default label and this icon,
						// overriding the flag-based choice above.
						if (TextUtils.isEmpty(robotName)) {
							holder.label.setText("插座机器人");
							holder.icon.setBackgroundResource(R.drawable.zhichu_tian);
						} else
							holder.label.setText(robotName);
					}
				}
			} else {
				// The text is set but never visible, because the label is hidden right after.
				holder.label.setText("position" + position);
				holder.label.setVisibility(View.INVISIBLE);
				holder.icon.setBackgroundResource(R.drawable.unknow_mainpage);
				holder.icon.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
}
