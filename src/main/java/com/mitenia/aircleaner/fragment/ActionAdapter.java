/*
 * Feeds the owning fragment's actions list to a ListView, one numbered row per action with a
 * delete label whose DeleteActionListener removes that entry. getView inflates layout_item only
 * when no recycled row is passed in. It stores the row's two TextViews in the owner's itemText and
 * deleteText fields, so those fields point at whichever row was bound last.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;

class ActionAdapter extends BaseAdapter {
  final TimerConfigFragment owner;

  ActionAdapter(TimerConfigFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public int getCount()
  {
    return this.owner.actions.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.owner.actions.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      convertView = View.inflate(this.owner.context, R.layout.layout_item, null);
    }
    this.owner.itemText = ((TextView)convertView.findViewById(R.id.activity_map_item_left));
    this.owner.deleteText = ((TextView)convertView.findViewById(R.id.acitivity_map_item_right));
    this.owner.itemText.setTypeface(((MainActivity)this.owner.getActivity()).iconTypeface);
    this.owner.deleteText.setTypeface(((MainActivity)this.owner.getActivity()).iconTypeface);
    // Rows are numbered from 1, so position 0 holding "开启插座" shows as "1、开启插座".
    this.owner.itemText.setText(position + 1 + "、" + this.owner.actions.get(position));
    this.owner.deleteText.setText("删除");
    this.owner.deleteText.setOnClickListener(new DeleteActionListener(this, position));
    return convertView;
  }
}
