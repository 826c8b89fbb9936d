/*
 * Reads the main activity's shared lists on every call and keeps no copy, so a removal shows up
 * after notifyDataSetChanged. Each row bound gets a ProductDeleteListener for its position, and
 * ProductDeleteCallback removes that entry after the server confirms.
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
 * Lists product names from the main activity; positions index both sharedFamilies and sharedShareIds,
 * which must stay aligned.
 */
class ProductListAdapter extends BaseAdapter
{
    final FamilyFragment fragment;

    ProductListAdapter(FamilyFragment familyFragment)
    {
        fragment = familyFragment;
    }

    public int getCount()
    {
        return this.fragment.getMainActivity().sharedFamilies.size();
    }

    public Object getItem(int position)
    {
        return this.fragment.getMainActivity().sharedFamilies.get(position);
    }

    public long getItemId(int position)
    {
        // The id is just the position, so ids move down by one for the rows after a removed row.
        return position;
    }

    /**
     * Inflates item_upper only when no recycled view is passed in. The delete listener is replaced
     * on every bind, so a reused row acts on its current position.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
            convertView = View.inflate(this.fragment.context, R.layout.item_upper, null);
        ((Button)convertView.findViewById(R.id.delete)).setOnClickListener(new ProductDeleteListener(this, position));
        TextView textView = (TextView)convertView.findViewById(R.id.item_icon);
        // Casts getActivity() to MainActivity, so this adapter only works while the fragment is
        // attached to that activity.
        textView.setTypeface(((MainActivity)this.fragment.getActivity()).iconTypeface);
        textView.setText(this.fragment.getMainActivity().sharedFamilies.get(position));
        return convertView;
    }
}
