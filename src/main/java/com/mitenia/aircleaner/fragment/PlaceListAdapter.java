/*
 * Reads the main activity's owner lists on every call and keeps no copy, so a removal shows up
 * once notifyDataSetChanged runs. Each bound row gets a PlaceDeleteListener for its position, and
 * PlaceDeleteCallback removes that row after the server confirms.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;

/**
 * Lists the place names held by the main activity; row positions index both ownerFamilies and
 * ownerShareIds, so those two lists must stay the same length and order.
 */
class PlaceListAdapter extends BaseAdapter{
    final FamilyFragment fragment;

    PlaceListAdapter(FamilyFragment familyFragment){
        fragment = familyFragment;
    }

    public int getCount(){
        return this.fragment.getMainActivity().ownerFamilies.size();
    }

    public Object getItem(int position){
        return this.fragment.getMainActivity().ownerFamilies.get(position);
    }

    /**
     * The id is just the position, so ids move down by one for the rows after a removed row.
     */
    public long getItemId(int position){
        return position;
    }

    /**
     * Reuses a recycled row when one is passed in. A fresh delete listener is set on every bind,
     * so a recycled row's button targets the row's current position, not the one it had before.
     */
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        if (view == null)
            view = View.inflate(this.fragment.context, R.layout.item_upper, null);
        TextView textView = (TextView) view.findViewById(R.id.item_icon);
        // Casts getActivity() to MainActivity, so this adapter only works while the fragment is
        // attached to that activity.
        textView.setTypeface(((MainActivity) this.fragment.getActivity()).iconTypeface);
        ((Button) view.findViewById(R.id.delete)).setOnClickListener(new PlaceDeleteListener(this, position));
        textView.setText(fragment.getMainActivity().ownerFamilies.get(position));
        return view;
    }
}
