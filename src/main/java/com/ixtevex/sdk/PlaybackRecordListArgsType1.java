/*
 * Layout 1 of a record list reply: only an array of minute marks.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsType1 extends PlaybackRecordListArgs {
	public int[] minuteMark;

	public PlaybackRecordListArgsType1() {
		this.argsType = 1;
	}
}
