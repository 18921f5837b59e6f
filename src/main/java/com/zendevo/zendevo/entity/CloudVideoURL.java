/*
 * Pairs a normal-speed URL and a double-speed URL with an int play position; the double-speed flag
 * picks which URL getCloudVideoUrl returns.
 */
package com.zendevo.zendevo.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class CloudVideoURL implements Serializable {
    private int playPosition;
    private String normalURL;
    private String speedURL;
    private boolean isDoubleSpeed = false;

    public CloudVideoURL(String normalURL, String speedURL) {
        this.normalURL = normalURL;
        this.speedURL = speedURL;
    }

    /**
     * The flag is not checked against isSupportDoubleSpeed here, so with the flag set this returns
     * speedURL even when it is null or empty.
     */
    public String getCloudVideoUrl() {
        return isDoubleSpeed ? speedURL : normalURL;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public boolean isDoubleSpeed() {
        return isDoubleSpeed;
    }

    /**
     * True only when speedURL is neither null nor empty, as judged by TextUtils.isEmpty.
     */
    public boolean isSupportDoubleSpeed() {
        if (TextUtils.isEmpty(speedURL)) {
            return false;
        } else {
            return true;
        }
    }

    public void setDoubleSpeed(boolean doubleSpeed) {
        isDoubleSpeed = doubleSpeed;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
