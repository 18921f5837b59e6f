/*
 * Layout 1 for opening playback: a start moment given as separate date and clock fields.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType1 extends OpenPlaybackArgs {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;

	public OpenPlaybackArgsType1() {
		this.argsType = 1;
	}
}
