package com.ellara.sdk.nvr;

/**
 * The motion detection settings of one NVR channel: the camera's settings plus the channel they
 * belong to and the model the request carries.
 */
public class MotionDetectConfig extends com.ellara.sdk.ipc.MotionDetectConfig {
    public int channel;
    public int model;
}
