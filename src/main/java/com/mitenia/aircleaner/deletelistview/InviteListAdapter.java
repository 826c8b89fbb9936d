/*
 * Turns parallel lists of labels, types and states into cells, plus one extra "添加" cell after the
 * last item. getView reuses views through ItemViewHolder. Each item cell shows its label, a badge
 * picked by its type and an on or off icon picked by its state. The position just past the items
 * becomes the add cell.
 */
package com.mitenia.aircleaner.deletelistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;

import java.util.List;

public class InviteListAdapter extends BaseAdapter {
	/**
	 * -1 matches no position, so while it holds that value every item cell is unselected.
	 */
	private int selectedPosition = -1;// 选中的位置
	private Context context;
	/**
	 * Only its size is read; labels, types and states are read at the same positions, so each must
	 * be at least as long.
	 */
	private List items;
	private List labels;
	private List types;
	private List states;
	private LayoutInflater inflater;

	public InviteListAdapter(Context context, List labels, List items,
			List types, List states) {
		this.context = context;
		this.items = items;
		this.labels = labels;
		this.types = types;
		this.states = states;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// One extra cell for adding: 3 items give 4 cells with the add cell at position 3, and an
		// empty list gives just that one cell.
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than an element of any list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder vh;
		if (view == null) {
			vh = new ItemViewHolder();
			view = this.inflater.inflate(R.layout.item_invite_two, null);
			vh.iconView = (ImageView) view.findViewById(R.id.icon);
			vh.titleView = (TextView) view.findViewById(R.id.index);
			vh.badgeView = (ImageView) view.findViewById(R.id.badge);
			view.setTag(vh);
		} else {
			vh = (ItemViewHolder) view.getTag();
		}
		vh.badgeView.setVisibility(View.GONE);
		// With no items the only cell is the add cell; setSelected is not called on this path, so
		// a reused view keeps its earlier selected state.
		if (items.size() == 0) {
			vh.iconView.setBackgroundResource(R.drawable.todo_button_add);
			vh.titleView.setText("添加");
		} else {
			if (position == selectedPosition) {
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}
			if (position == items.size()) {
				vh.titleView.setText("添加");
				vh.iconView.setBackgroundResource(R.drawable.todo_button_add);
			} else {
				vh.titleView.setText((CharSequence) labels.get(position));
				// An "invite" or "invitation" type shows a badge over the icon; the badge was hidden
				// above, so a recycled view drops an earlier one.
				if ("invite".equals(types.get(position))) {
					vh.badgeView.setBackgroundResource(R.drawable.day_remind_toast);
					vh.badgeView.setVisibility(View.VISIBLE);
				} else if ("invitation".equals(types.get(position))) {
					vh.badgeView.setBackgroundResource(R.drawable.day_remind_red);
					vh.badgeView.setVisibility(View.VISIBLE);
				}
				// State "1" gives the on icon; any other value, null included, gives the off icon.
				if ("1".equals(states.get(position))) {
					vh.iconView.setBackgroundResource(R.drawable.todo_table_on_two);
				} else {
					vh.iconView.setBackgroundResource(R.drawable.todo_table_off_two);
				}
			}
		}
		return view;
	}
}
