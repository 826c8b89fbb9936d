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

    PlaceDeleteListener(PlaceListAdapter paramPlaceListAdapter, int paramInt){
        adapter = paramPlaceListAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView){
        Context localContext = this.adapter.fragment.context;
        // The position was captured when the row was bound, so if ownerShareIds changes before the
        // click, this picks another place or throws.
        Object localObject = (String) adapter.fragment.getMainActivity().ownerShareIds.get(this.position);
        PlaceDeleteCallback callback = new PlaceDeleteCallback(this);
        EasyLinkApi.getInstance(localContext).deauthorizeUser((String) localObject, callback);
    }
}
