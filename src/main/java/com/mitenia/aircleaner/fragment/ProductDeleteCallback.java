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

    ProductDeleteCallback(ProductDeleteListener paramProductDeleteListener)
    {
        this.parent = paramProductDeleteListener;
    }

    public void onSuccess(String paramString)
    {
        ToastUtil.showToast((MainActivity)parent.adapter.fragment.context, paramString);
        parent.adapter.fragment.getMainActivity().sharedFamilies.remove(parent.position);
        parent.adapter.fragment.getMainActivity().sharedShareIds.remove(parent.position);
        parent.adapter.notifyDataSetChanged();
    }

    public void onError(String paramString)
    {
        ToastUtil.showToast((MainActivity)parent.adapter.fragment.context, paramString);
    }
}
