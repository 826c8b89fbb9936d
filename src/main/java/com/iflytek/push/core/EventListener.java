/*
 * Callback that receives an event type string and a numeric push type.
 */
package com.iflytek.push.core;

public abstract interface EventListener
{
	public abstract void onEvent(String type, int pushType);
}
