/*
 * Gathers several layout 0 record list replies in one array, itself tagged layout 0.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsArrayType0 extends PlaybackRecordListArgs {
	public PlaybackRecordListArgsType0[] list;

	public PlaybackRecordListArgsArrayType0() {
		this.argsType = 0;
	}
}
