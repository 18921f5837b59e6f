/*
 * Layout 1 of a playback list request: one calendar day, by year, month and day.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType1 extends GetPlaybackListArgs {
	public int year;
	public int month;
	public int day;

	public GetPlaybackListArgsType1() {
		this.argsType = 1;
	}
}
