/*
 * Shows up to five saved robots for the current user in a grid, behind a leading "new" cell. The
 * fragment owns the robots list, the needsRefresh flag and the delete dialog. RobotGridAdapter and
 * the click, long-click and delete listeners read and change these fields directly. loadRobots
 * refills the list from the database and redraws the grid.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.deletelistview.CustomDialog;
import com.mitenia.aircleaner.deletelistview.DialogBuilder;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("ValidFragment")
public class RobotFragment extends BaseFragment {
	String tag = "RobotFragment";
	private View rootView;
	GridView gridView;
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Holds GridRobot rows, where grid position n shows index n - 1.
	 */
	List robots = new ArrayList();
	public String sessionKey;
	RobotGridAdapter adapter;
	/**
	 * While true, the adapter copies each socket robot's valid flag from its JSON into
	 * preferences. A long-press toggle clears it so the new flag is not overwritten.
	 */
	boolean needsRefresh = true;
	/**
	 * Shared so both dialog buttons can dismiss it.
	 */
	CustomDialog deleteDialog;
	DialogBuilder deleteDialogBuilder;

	public RobotFragment(Context context) {
		super(context);
	}

	public RobotFragment() {
	}

	/**
	 * pos is a grid position, not a list index. A new builder and dialog are made on each call.
	 */
	void showDeleteDialog(final int pos) {
		deleteDialogBuilder = new DialogBuilder((MainActivity) context);
		
		deleteDialogBuilder
				.setMessage("确定删除此机器人吗？")
				.setPositiveButton("确定", new DeleteConfirmListener(this, pos))
		.setNegativeButton("取消", new DeleteCancelListener(this));
		deleteDialog = deleteDialogBuilder.create();

		deleteDialog.show();
	}

	private void bindListeners() {
		this.gridView.setOnItemClickListener(new RobotItemClickListener(this));
		this.gridView.setOnItemLongClickListener(new RobotItemLongClickListener(this));
	}

	final void loadRobots() {
		try {
			// If the query throws, the old list stays cleared and the grid redraws empty.
			robots.clear();

			robots = getMainActivity().dbUtils.findAll(Selector
					.from(GridRobot.class).where("userid", "=",
							SharedPrefsUtil.getString(context, "robotuserid", "")));
			// Keeps only the first five rows. For example, seven rows are trimmed to five by
			// dropping the last two.
			while (robots.size() > 5) {
				robots.remove(robots.size() - 1);
			}
			// The adapter is set again on every load.
			gridView.setAdapter(this.adapter);
			this.adapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		initView(this.rootView);
		getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
		this.adapter = new RobotGridAdapter(this);
		this.titleText.setText("机器管家");
		
		this.gridView = ((GridView) this.rootView.findViewById(R.id.grid_robot));
	}

	public boolean isBackHandled() {
		return false;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_new_robot,
				container, false);
		initViews();
		// A fresh random session key is stored under "s" each time the view is created.
		this.sessionKey = String.valueOf(new Random().nextInt());
		SharedPrefsUtil.putString(this.context, "s", this.sessionKey);
		// initViews must run first, because it creates the adapter and finds the grid that
		// loadRobots uses.
		loadRobots();
		bindListeners();
		return this.rootView;
	}

	public void onPause() {
		super.onPause();
		StatsAgent.onPageEnd("RobotFragment");
	}

	public void onResume() {
		super.onResume();
		StatsAgent.onPageStart("RobotFragment");
	}


}
