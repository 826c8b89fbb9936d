package com.mitenia.aircleaner.fragment;

import android.content.Context;
import android.view.View;

import com.mitenia.aircleaner.utils.EasyLinkApi;

/**
 * Deletes the product at the bound row position by deauthorizing its id through EasyLinkApi.
 */
class ProductDeleteListener
        implements View.OnClickListener
{
    final ProductListAdapter adapter;
    final int position;

    ProductDeleteListener(ProductListAdapter paramProductListAdapter, int paramInt)
    {
        adapter = paramProductListAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView)
    {
        Context localContext = adapter.fragment.context;
        // The index comes from bind time; a list change before the click can select a different id
        // or go out of range.
        Object localObject = (String)adapter.fragment.getMainActivity().sharedShareIds.get(this.position);
        ProductDeleteCallback callback = new ProductDeleteCallback(this);
        EasyLinkApi.getInstance(localContext).deauthorizeUser((String)localObject, callback);
    }
}
