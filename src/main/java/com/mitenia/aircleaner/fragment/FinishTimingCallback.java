/*
 * Receives the result of deleting the finish-time schedule for a TimedSwitchFragment; success and
 * error are both ignored.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;

class FinishTimingCallback implements ApiCallback {
    final TimedSwitchFragment fragment;

    FinishTimingCallback(TimedSwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseData) {
    }

    @Override
    public void onError(String errorMessage) {
    }
}
