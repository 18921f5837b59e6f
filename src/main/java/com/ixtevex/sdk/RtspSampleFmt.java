/*
 * Sample format codes for RTSP audio; only S16 is defined besides UNKNOWN.
 */
package com.ixtevex.sdk;

public class RtspSampleFmt {
	public final static int UNKNOWN = -1; //未知采样类型
	public final static int S16 = 1; //S16采样
}
