package com.ixtevex.sdk;

/**
 * One recording on an NVR disk.
 */
public class FosNvrRecordInfo {
	public int channel;
	public long startTime;
	public long endTime;
	public int recordType;
}
