package com.zendevo.zendevo.entity;

/**
 * Playback request for an IVY device. The four-argument constructor leaves timeZone at whatever
 * SDPlaybackParam starts it with.
 */
public class IVYSDPlaybackParam extends SDPlaybackParam {

	public int channel;
	public long sTime;
	public long eTime;
	public int recordType;

	public IVYSDPlaybackParam(int channel, long sTime, long eTime, int recordType, long timezone) {
		this.channel = channel;
		this.sTime = sTime;
		this.eTime = eTime;
		this.recordType = recordType;
		this.timeZone = timezone;
	}

	public IVYSDPlaybackParam(int channel, long sTime, long eTime, int recordType) {
		this.channel = channel;
		this.sTime = sTime;
		this.eTime = eTime;
		this.recordType = recordType;
	}
}
