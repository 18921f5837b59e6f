/*
 * Holds one SD playback record: download progress, a downloading flag, a source string and the SDK
 * record info, whose startTime decides ordering.
 */
package com.zendevo.zendevo.entity;

import com.ixtevex.sdk.PlaybackRecordInfoType4;

public class SDPlaybackParam implements Comparable<SDPlaybackParam>{
    public         int                     progress         = 0;
    public boolean isDownloading    = false;
    public         String                  videoSource      = "";
    public         PlaybackRecordInfoType4 playbackRecordInfo = new PlaybackRecordInfoType4();
    public long    timeZone;

    /**
     * Sorts newest first. For example, this=100 and other=200 gives 1, which places this after.
     * Comparisons are used instead of subtraction, so large values cannot overflow.
     */
    @Override
    public int compareTo(SDPlaybackParam sdPlaybackParam) {
        return ((this.playbackRecordInfo.startTime < sdPlaybackParam.playbackRecordInfo.startTime)?1:((this.playbackRecordInfo.startTime > sdPlaybackParam.playbackRecordInfo.startTime)?-1:0));
    }

    public SDPlaybackParam() {
    }

    public SDPlaybackParam(String videoSource) {
        this.videoSource = videoSource;
    }
}
