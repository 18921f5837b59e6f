package com.ixtevex.sdk;

/**
 * The span of one SD-card recording to download.
 */
public class DownloadRecord {
	public int channel;
	public long startTime;
	public long endTime;
	public int recordType;
}
