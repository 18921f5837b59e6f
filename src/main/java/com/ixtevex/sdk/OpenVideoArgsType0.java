/*
 * Layout 0 for opening live video: only the stream type is chosen.
 */
package com.ixtevex.sdk;

public class OpenVideoArgsType0 extends OpenVideoArgs {
	public int streamType;

	public OpenVideoArgsType0() {
		this.argsType = 0;
	}
}
