/*
 * Describes one video clip by media id, URL, type, start and end time, and checked, accurate and
 * deleted flags, and also serves as a comparator that orders clips by start time.
 */
package com.zendevo.zendevo.entity;

import java.util.Comparator;

public class FosVideo implements Comparator {
    private String mediaId;
    private String url;
    private EVideoType videoType = EVideoType.MOTION;// 视频类型
    private long startTime;

    private long endTime;

    private boolean checked;
    /**
     * Starts true, while checked and isDeleted start false.
     */
    private boolean isAccurate = true;

    private boolean isDeleted;

    @Override
    public int compare(Object lhs, Object rhs) {
        FosVideo item1 = (FosVideo) lhs;
        FosVideo item2 = (FosVideo) rhs;
        return item1.getStartTime() < item2.getStartTime() ? -1 : (item1.getStartTime() == item2.getStartTime() ? 0 : 1);
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMediaId() {
        return mediaId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public EVideoType getVideoType() {
        return videoType;
    }

    public boolean isAccurate() {
        return isAccurate;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setAccurate(boolean accurate) {
        isAccurate = accurate;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDeleted(boolean deleted) {
        // Marking a clip deleted, or undeleting it, also clears its checked state.
        isDeleted = deleted;
        setChecked(false);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoType(EVideoType videoType) {
        this.videoType = videoType;
    }
}
