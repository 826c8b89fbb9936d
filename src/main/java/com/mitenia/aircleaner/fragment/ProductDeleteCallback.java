package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.ToastUtil;

/**
 * Toasts the server message either way; a confirmed deletion also drops the row from the product
 * lists and refreshes the adapter.
 */
class ProductDeleteCallback
        implements ApiCallback
{
    final ProductDeleteListener parent;

    ProductDeleteCallback(ProductDeleteListener deleteListener)
    {
        this.parent = deleteListener;
    }

    public void onSuccess(String message)
    {
        ToastUtil.showToast((MainActivity)parent.adapter.fragment.context, message);
        parent.adapter.fragment.getMainActivity().sharedFamilies.remove(parent.position);
        parent.adapter.fragment.getMainActivity().sharedShareIds.remove(parent.position);
        parent.adapter.notifyDataSetChanged();
    }

    public void onError(String message)
    {
        ToastUtil.showToast((MainActivity)parent.adapter.fragment.context, message);
    }
}
