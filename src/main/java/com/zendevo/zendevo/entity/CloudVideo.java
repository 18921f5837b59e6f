/*
 * Holds one cloud video clip: its URL, start and end times, and a type that starts as MOTION. It
 * also serves as a raw Comparator that orders clips by start time alone.
 */
package com.zendevo.zendevo.entity;

import java.util.Comparator;

public class CloudVideo implements Comparator {
    private long startTime;
    private long endTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
    /**
     * A clip that never has setVideoType called on it keeps MOTION.
     */
    private ECloudVideoType videoType = ECloudVideoType.MOTION;

    @Override
    public int compare(Object o, Object t1) {
        // Both arguments are cast to CloudVideo, so passing any other type throws
        // ClassCastException. Long.compare gives ascending start times, e.g. 100 before 250, and
        // equal starts compare as 0 whatever the end times.
        CloudVideo cloudVideo = (CloudVideo) o;
        CloudVideo otherVideo = (CloudVideo) t1;
        return Long.compare(cloudVideo.getStartTime(), otherVideo.getStartTime());
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public ECloudVideoType getVideoType() {
        return videoType;
    }

    public void setEndTime(long mEndTime) {
        endTime = mEndTime;
    }

    public void setStartTime(long mStartTime) {
        startTime = mStartTime;
    }

    public void setVideoType(ECloudVideoType mVideoType) {
        videoType = mVideoType;
    }
}
