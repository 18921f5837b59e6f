package com.zendevo.zendevo.entity.nvr;

/**
 * nvr通道定时录像
 * channel      通道号
 * preSec       录像预录时间
 * audio        录像是否有音频
 */
public class NvrDiskRecord {
    public int channel;
    public int preSec;
    /**
     * audio is an int here, not a boolean.
     */
    public int timeLapseSec;
    public int audio;
    /**
     * Null until assigned, so check it before indexing.
     */
    public long[] schedule;
}
