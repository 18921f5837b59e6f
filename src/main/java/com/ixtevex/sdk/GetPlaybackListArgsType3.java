/*
 * Layout 3 of a playback list request: a span, paged from startNo, with a recordType.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType3 extends GetPlaybackListArgs {
	public long startTime;
	public long endTime;
	public int startNo;
	public int recordType;

	public GetPlaybackListArgsType3() {
		this.argsType = 3;
	}
}
