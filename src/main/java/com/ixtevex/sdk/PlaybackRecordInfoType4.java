package com.ixtevex.sdk;

/**
 * One SD-card recording file: its name and span in seconds.
 */
public class PlaybackRecordInfoType4 {
	public String fileName;
	public long startTime;
	public long endTime;
	public int recordType;
}
