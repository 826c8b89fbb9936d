/*
 * Handles a tap on one shared product's delete button. It looks up the share id at the position
 * captured when the row was bound, and asks EasyLinkApi to remove that user's authorization.
 * ProductDeleteCallback then shows the result and, on success, removes that position from both
 * shared lists.
 */
package com.mitenia.aircleaner.fragment;

import android.content.Context;
import android.view.View;

import com.mitenia.aircleaner.utils.EasyLinkApi;

class ProductDeleteListener
        implements View.OnClickListener
{
    final ProductListAdapter adapter;
    final int position;

    ProductDeleteListener(ProductListAdapter listAdapter, int position)
    {
        adapter = listAdapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        Context context = adapter.fragment.context;
        // If sharedShareIds has changed since this row was bound, this index can pick another
        // entry or throw.
        String shareId = adapter.fragment.getMainActivity().sharedShareIds.get(this.position);
        ProductDeleteCallback callback = new ProductDeleteCallback(this);
        EasyLinkApi.getInstance(context).deauthorizeUser(shareId, callback);
    }
}
