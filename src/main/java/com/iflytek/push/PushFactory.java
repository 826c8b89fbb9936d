/*
 * Lazily creates the push client by reflectively instantiating a fixed implementation class name
 * and caching it. If loading or instantiation fails, it logs the error and returns null.
 */
package com.iflytek.push;

import android.util.Log;

import com.iflytek.push.api.PushClient;

/**
 * 推送实例创建类
 */
final class PushFactory {

	private static final String IMPL_CLASS_NAME = "com.iflytek.common.push.impl.PushImpl";

	/**
	 * Stays null after a failed lookup, so the next call tries again.
	 */
	static PushClient pushInstance = null;

	protected static PushClient getPushInstance() {
		if (pushInstance != null) {
			return pushInstance;
		}

		try {
			pushInstance = (PushClient) Class.forName(
					IMPL_CLASS_NAME).newInstance();
			if (pushInstance != null) {
				return pushInstance;
			}
		} catch (Exception e) {
			Log.e("PushFactory", "getPushInstance not found push instance.");
		}
		return null;
	}

}
