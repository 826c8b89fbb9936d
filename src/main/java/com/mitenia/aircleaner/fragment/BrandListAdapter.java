package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitenia.aircleaner.R;

/**
 * Adapter over MainActivity.brandNames. It is read live on every call, so changes to the list show
 * after the next refresh.
 */
class BrandListAdapter extends BaseAdapter {
    final BrandListFragment fragment;

    BrandListAdapter(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.getMainActivity().brandNames.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.getMainActivity().brandNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        View rootView = null;
        TextView brandDetail;
        // A recycled row is reused. Only the text and listener are reset, so every row gets both
        // on each call.
        if (null == view) {
            rootView = View.inflate(fragment.context, R.layout.listity_brandlist, null);
        } else {
            rootView = view;
        }
        brandDetail = (TextView) rootView.findViewById(R.id.brand_detail);
        // Assumes brandNames holds CharSequence elements. Anything else throws a ClassCastException
        // here.
        brandDetail.setText((CharSequence) fragment.getMainActivity().brandNames.get(index));
        brandDetail.setOnClickListener(new BrandItemClickListener(this, brandDetail));
        return rootView;
    }
}
