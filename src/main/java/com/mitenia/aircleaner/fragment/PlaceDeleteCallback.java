package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.ToastUtil;

/**
 * Shows the server's message either way; a confirmed deletion also drops the row from the local
 * lists and refreshes the adapter.
 */
class PlaceDeleteCallback implements ApiCallback{
    final PlaceDeleteListener parent;

    PlaceDeleteCallback(PlaceDeleteListener deleteListener){
        parent = deleteListener;
    }

    /**
     * The fragment context is cast to MainActivity, so the fragment must be attached to that
     * activity when the reply arrives.
     */
    public void onSuccess(String message){
        ToastUtil.showToast((MainActivity) this.parent.adapter.fragment.context, message);
        this.parent.adapter.fragment.getMainActivity().ownerFamilies.remove(this.parent.position);
        this.parent.adapter.fragment.getMainActivity().ownerShareIds.remove(this.parent.position);
        this.parent.adapter.notifyDataSetChanged();
    }

    public void onError(String message){
        ToastUtil.showToast((MainActivity) this.parent.adapter.fragment.context, message);
    }
}
