/*
 * Layout 0 of a record list reply: totalCnt and curCnt counts, plus the recordings in list.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsType0 extends PlaybackRecordListArgs {
	public int totalCnt;
	public int curCnt;
	public PlaybackRecordListInfoArgsType0[] list;

	public PlaybackRecordListArgsType0() {
		this.argsType = 0;
	}
}
