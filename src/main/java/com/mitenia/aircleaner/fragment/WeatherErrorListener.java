package com.mitenia.aircleaner.fragment;

/**
 * Errors are ignored, and the views keep their cached values.
 */
class WeatherErrorListener implements com.a.a.v {
	final AirConditionFragment fragment;

	WeatherErrorListener(AirConditionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.ab error) {
		// 请求失败时不做处理
	}
}
