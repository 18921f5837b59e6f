package com.ixtevex.sdk;

/**
 * Receives the events of a device that the SDK pushes instead of being polled.
 */
public interface EventCallback {
	void onEvent(int handle, Event event);
}
