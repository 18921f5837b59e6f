/*
 * Codes for live sending: 1 selects video, 2 selects audio.
 */
package com.ixtevex.sdk;

public class SendLiveOp {
	public final static int video = 1;
	public final static int audio = 2;
}
