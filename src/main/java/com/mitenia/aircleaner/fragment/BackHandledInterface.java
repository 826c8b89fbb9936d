package com.mitenia.aircleaner.fragment;

/**
 * Host activity contract: receives the fragment that is currently selected.
 */
public interface  BackHandledInterface {
    /**
     * Called with the fragment that has just become selected.
     */
    void setSelectedFragment(BaseFragment baseFragment);
}
