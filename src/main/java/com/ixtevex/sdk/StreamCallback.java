package com.ixtevex.sdk;

/**
 * Receives the frames of a stream that the SDK pushes instead of being polled.
 */
public interface StreamCallback {
	void onStream(int handle, int channel, FrameData frameData);
}
