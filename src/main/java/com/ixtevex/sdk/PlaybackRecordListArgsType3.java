/*
 * Layout 3 of a record list reply: the two counts plus NVR recordings in recordInfo.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsType3 extends PlaybackRecordListArgs {
	public int totalCnt;
	public int curCnt;
	public FosNvrRecordInfo[] recordInfo;

	public PlaybackRecordListArgsType3() {
		this.argsType = 3;
	}
}
