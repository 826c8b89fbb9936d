/*
 * Feeds the steps held in an AddRobotFragment's actionSteps list into a list view, one numbered
 * row per step. Count and items are read straight from that list, so any change to it shows on the
 * next refresh.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;

class ActionListAdapter extends BaseAdapter {
    final AddRobotFragment owner;
    ActionListAdapter(AddRobotFragment fragment) {
        owner = fragment;
    }

    @Override
    public int getCount() {
        return owner.actionSteps.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.actionSteps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(owner.context, R.layout.accelerator_steps_item, null);
        }
        // Each bind stores this row's views into the owner's tvHint and tvTitle fields, so after
        // layout those fields point at the last row bound.
        owner.tvHint = (TextView) convertView.findViewById(R.id.sundry_item_hint_text);
        owner.tvTitle = (TextView) convertView.findViewById(R.id.airIndex);
        owner.tvTitle.setVisibility(View.INVISIBLE);

        // The owner must be attached to a MainActivity, whose iconTypeface is used for the row
        // text.
        owner.tvHint.setTypeface(((MainActivity) owner.getActivity()).iconTypeface);
        // The int sum runs before the string joining, so position 0 with step "X" gives "1、X".
        owner.tvHint.setText(position+1+"" + "、" + owner.actionSteps.get(position));
        return convertView;
    }
}
