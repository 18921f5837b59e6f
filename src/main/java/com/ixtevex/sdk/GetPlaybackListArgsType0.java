/*
 * Layout 0 of a playback list request: a time span, paged by startNo and cnt.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType0 extends GetPlaybackListArgs {
	public long sTime;
	public long eTime;
	public int startNo;
	public int cnt;
	public int type;

	public GetPlaybackListArgsType0() {
		this.argsType = 0;
	}
}
