/*
 * Implements the SDK's ResultCallback and StatusCallback without adding any members.
 */
package com.mitenia.aircleaner.fragment;

import sdk.callback.ResultCallback;
import sdk.callback.StatusCallback;

class Callbacks implements ResultCallback, StatusCallback {
}
