// Stand-in for the WebRTC audio processing module (com.sinowave.ddp.audio.aec, not served): passes audio through unchanged.
package com.sinowave.ddp.audio.aec;

/** Keeps the settings the app makes; processing leaves the samples as they are and reports success. */
public class Apm {
    public enum AECM_RoutingMode { LoudSpeakerphone }

    public enum NS_Level { VeryHigh }

    public enum AGC_Mode { AdaptiveDigital }

    private boolean highPassFilter;
    private boolean aecm;
    private boolean ns;
    private boolean agc;
    private boolean vad;
    private int streamDelayMs;

    /** The seven switches choose processing variants; this pass-through has none. */
    public Apm(boolean f1, boolean f2, boolean f3, boolean f4, boolean f5, boolean f6, boolean f7) {
    }

    public int HighPassFilter(boolean enable) {
        highPassFilter = enable;
        return 0;
    }

    public int AECM(boolean enable) {
        aecm = enable;
        return 0;
    }

    public int AECMSetSuppressionLevel(AECM_RoutingMode mode) {
        return 0;
    }

    public int NS(boolean enable) {
        ns = enable;
        return 0;
    }

    public int NSSetLevel(NS_Level level) {
        return 0;
    }

    public int AGC(boolean enable) {
        agc = enable;
        return 0;
    }

    public int AGCSetMode(AGC_Mode mode) {
        return 0;
    }

    public int AGCEnableLimiter(boolean enable) {
        return 0;
    }

    public int AGCSetTargetLevelDbfs(int level) {
        return 0;
    }

    public int AGCSetcompressionGainDb(int gain) {
        return 0;
    }

    public int VAD(boolean enable) {
        vad = enable;
        return 0;
    }

    public int SetStreamDelay(int delayMs) {
        streamDelayMs = delayMs;
        return 0;
    }

    /** Processes one 10 ms frame (160 samples) of far-end audio at offset; nothing changes. */
    public int ProcessRenderStream(short[] farEnd, int offset) {
        return 0;
    }

    /** Processes one 10 ms frame (160 samples) of captured audio at offset in place; nothing changes. */
    public int ProcessCaptureStream(short[] capture, int offset) {
        return 0;
    }
}
