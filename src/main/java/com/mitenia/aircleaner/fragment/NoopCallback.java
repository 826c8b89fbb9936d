/*
 * An ApiCallback whose success and error handlers both do nothing, so the outcome of any call it
 * is given to is ignored.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;

class NoopCallback implements ApiCallback {
    final TimedSwitchFragment owner;

    NoopCallback(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onError(String error) {

    }
}
