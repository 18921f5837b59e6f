/*
 * Gathers eight detection and alarm settings of one camera in one Serializable object. Each field
 * is built at construction, so every getter returns a ready object before anything is read.
 * Callers change the settings in place through the returned objects. Only the two motion settings
 * and the PIR motion setting can be swapped whole.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

/**
 * The detection settings of one camera, each kept as the SDK last read or set it.
 */
public class CameraDetectConfig implements Serializable {
    private MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
    private MotionDetectConfig1 motionDetectConfig1 = new MotionDetectConfig1();
    private MotionPIRDetectConfig motionPIRDetectConfig = new MotionPIRDetectConfig();
    private AudioDetectConfig audioDetectConfig = new AudioDetectConfig();
    private HumanDetectConfig humanDetectConfig = new HumanDetectConfig();
    private HumidityAlarmConfig humidityDetectConfig = new HumidityAlarmConfig();
    private TempAlarmConfig tempDetectConfig = new TempAlarmConfig();
    /**
     * The five settings without a setter keep the object made here for the holder's whole life.
     */
    private IOAlarmConfig ioAlarmConfig = new IOAlarmConfig();

    public MotionDetectConfig getMotionDetectConfig() {
        return motionDetectConfig;
    }

    public void setMotionDetectConfig(MotionDetectConfig motionDetectConfig) {
        // A setter replaces the reference, so anyone still holding the old object stops seeing
        // this holder's changes. A null argument makes the getter return null from then on.
        this.motionDetectConfig = motionDetectConfig;
    }

    public MotionDetectConfig1 getMotionDetectConfig1() {
        return motionDetectConfig1;
    }

    public void setMotionDetectConfig1(MotionDetectConfig1 motionDetectConfig1) {
        this.motionDetectConfig1 = motionDetectConfig1;
    }

    public MotionPIRDetectConfig getMotionPIRDetectConfig() {
        return motionPIRDetectConfig;
    }

    public void setMotionPIRDetectConfig(MotionPIRDetectConfig motionPIRDetectConfig) {
        this.motionPIRDetectConfig = motionPIRDetectConfig;
    }

    public AudioDetectConfig getAudioDetectConfig() {
        return audioDetectConfig;
    }

    public HumanDetectConfig getHumanDetectConfig() {
        return humanDetectConfig;
    }

    public HumidityAlarmConfig getHumidityDetectConfig() {
        return humidityDetectConfig;
    }

    public TempAlarmConfig getTempDetectConfig() {
        return tempDetectConfig;
    }

    public IOAlarmConfig getIoAlarmConfig() {
        return ioAlarmConfig;
    }
}
