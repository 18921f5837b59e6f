package com.ixtevex.sdk;

/**
 * One recording of a playback list: its channel, span in seconds, record type and file on the card.
 */
public class PlaybackRecordListInfoArgsType0 {
	public int channel;
	public long sTime;
	public long eTime;
	public int recordType;
	public String fileName;
}
