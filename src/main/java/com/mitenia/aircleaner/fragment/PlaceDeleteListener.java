package com.mitenia.aircleaner.fragment;

import android.content.Context;
import android.view.View;

import com.mitenia.aircleaner.utils.EasyLinkApi;

/**
 * Deletes the place at a fixed row position by deauthorizing its id through EasyLinkApi.
 */
class PlaceDeleteListener implements View.OnClickListener{
    final PlaceListAdapter adapter;
    final int position;

    PlaceDeleteListener(PlaceListAdapter listAdapter, int position){
        adapter = listAdapter;
        this.position = position;
    }

    public void onClick(View view){
        Context context = this.adapter.fragment.context;
        // The position was captured when the row was bound, so if ownerShareIds changes before the
        // click, this picks another place or throws.
        String shareId = adapter.fragment.getMainActivity().ownerShareIds.get(this.position);
        PlaceDeleteCallback callback = new PlaceDeleteCallback(this);
        EasyLinkApi.getInstance(context).deauthorizeUser(shareId, callback);
    }
}
