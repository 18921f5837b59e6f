package com.ellara.sdk.nvr;

/**
 * Pedestrian detection of one NVR channel, sent and read as JSON with these field names.
 */
public class NVRPedestrianDetectConfig {
    public int channel;
    public int isEnable;
    public int isTrackEnable;
    public int isDrawBox;
    public int linkage;
    public int sensitivity;
    public int snapInterval;
    public int triggerInterval;
    public long[] schedule;
}
