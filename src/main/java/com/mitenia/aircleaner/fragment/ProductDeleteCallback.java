package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.ToastUtil;

/**
 * Only toasts the server message; the product lists are not updated here on either outcome.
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
    }

    public void onError(String paramString)
    {
        ToastUtil.showToast((MainActivity)parent.adapter.fragment.context, paramString);
    }
}
