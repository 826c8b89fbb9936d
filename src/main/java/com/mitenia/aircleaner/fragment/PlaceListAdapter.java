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

    PlaceListAdapter(FamilyFragment paramFamilyFragment){
        fragment = paramFamilyFragment;
    }

    public int getCount(){
        return this.fragment.getMainActivity().ownerFamilies.size();
    }

    public Object getItem(int paramInt){
        return this.fragment.getMainActivity().ownerFamilies.get(paramInt);
    }

    public long getItemId(int paramInt){
        return paramInt;
    }

    /**
     * A recycled row gets a new delete listener every bind, so the click always refers to the
     * position currently shown.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup){
        View localView = paramView;
        if (localView == null)
            localView = View.inflate(this.fragment.context, 2130968650, null);
        // The name is drawn with the icon typeface, which the activity must have loaded before the
        // list is shown.
        TextView textView = (TextView) localView.findViewById(R.id.item_icon);
        textView.setTypeface(((MainActivity) this.fragment.getActivity()).iconTypeface);
        ((Button) localView.findViewById(R.id.delete)).setOnClickListener(new PlaceDeleteListener(this, paramInt));
        textView.setText(fragment.getMainActivity().ownerFamilies.get(paramInt));
        return localView;
    }
}
