/*
 * Saves the tapped row's trimmed brand text in preferences under the login id plus "brandname",
 * then replaces the screen with AcConfigFragment, as the search path does, except that commas are
 * kept here.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.TextView;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class BrandItemClickListener implements View.OnClickListener {
    final BrandListAdapter adapter;
    final TextView textView;

    BrandItemClickListener(BrandListAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        SharedPrefsUtil.putString(adapter.fragment.context, adapter.fragment.loginId + "brandname", textView.getText().toString().trim());
        adapter.fragment.replaceFragment(new AcConfigFragment(adapter.fragment.context));
    }
}
