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

    ProductListAdapter(FamilyFragment paramFamilyFragment)
    {
        fragment = paramFamilyFragment;
    }

    public int getCount()
    {
        return this.fragment.getMainActivity().sharedFamilies.size();
    }

    public Object getItem(int paramInt)
    {
        return this.fragment.getMainActivity().sharedFamilies.get(paramInt);
    }

    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    /**
     * Uses the same row layout as the place list, so the row must contain both the delete button
     * and the item_icon text view.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        if (paramView == null)
            paramView = View.inflate(this.fragment.context, 2130968650, null);
        ((Button)paramView.findViewById(R.id.delete)).setOnClickListener(new ProductDeleteListener(this, paramInt));
        TextView localTextView = (TextView)paramView.findViewById(R.id.item_icon);
        localTextView.setTypeface(((MainActivity)this.fragment.getActivity()).iconTypeface);
        localTextView.setText((String)this.fragment.getMainActivity().sharedFamilies.get(paramInt));
        return paramView;
    }
}
