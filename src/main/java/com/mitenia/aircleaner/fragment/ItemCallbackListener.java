package com.mitenia.aircleaner.fragment;

/**
 * Callback that receives a fragment for an item action.
 */
public interface  ItemCallbackListener {
    void onItemAction(BaseFragment baseFragment);
}
