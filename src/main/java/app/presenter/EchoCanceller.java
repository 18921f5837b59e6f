/*
 * Wraps a WebRTC audio processing instance set up for mobile echo control, noise suppression and
 * adaptive gain, and cleans 16-bit capture frames against the latest far-end frame. setFarEnd
 * stores the playback frame and stamps it with the current time. process feeds that frame in as
 * render input, derives a stream delay from the running average of capped frame ages, processes
 * the capture in 160-sample chunks and returns new little-endian bytes. clearQueue and setPaused
 * reset that average. A shared instance sits in a static field, though the public constructor also
 * creates separate ones.
 */
package app.presenter;

import android.util.Log;

import app.util.CommonUtils;

import com.ixtevex.sdk.FrameData;
import com.sinowave.ddp.audio.aec.Apm;

import java.util.concurrent.BlockingQueue;

/**
 * WebRtc AEC 数据处理类
 */
public class EchoCanceller {
    private final String tag = "WebRtcAec";
    private Apm apm;

    private BlockingQueue farEndQueue;
    private boolean paused = true;
    private boolean enabled = true;

    private FrameData farEndFrame;

    private final boolean aecmOnly = false;
    private int streamDelay = 100;

    private static EchoCanceller instance = new EchoCanceller();

    public EchoCanceller() {
        initApm();
    }

    public static EchoCanceller getInstance() {
        return instance;
    }

    /**
     * Running sum and count of far-end ages in ms, averaged into streamDelay; clearQueue and
     * setPaused reset both.
     */
    int totalDelay = 0;
    int delayCount = 0;
    /**
     * 消除回声，返回处理该回调数据
     */
    public byte[] process(byte[] captureData){
        int delay = 0;
        if (farEndFrame != null && farEndFrame.data != null) {
            long now = System.currentTimeMillis();
            // The age since setFarEnd is capped at 30 ms, so a frame stamped 45 ms ago adds 30.
            delay = now - farEndFrame.pts <= 30 ? (int)(now - farEndFrame.pts): 30;
            totalDelay += delay;
            delayCount++;
            short[] farEnd = CommonUtils.bytesToShorts(farEndFrame.data);
            // Both loops step by 160 samples, so a 960-byte frame of 480 samples is handed over at
            // offsets 0, 160 and 320.
            for(int i= 0; i<farEndFrame.data.length/2; i+=160){
                apm.ProcessRenderStream(farEnd, i);
            }
        }

        // With no measured age the delay falls back to 100 ms; otherwise it is the integer
        // average, so ages 10, 20 and 30 give 20.
        if(totalDelay == 0){
            streamDelay = 100;
        }else{
            streamDelay = totalDelay/delayCount;
        }

        short[] capture = CommonUtils.bytesToShorts(captureData);
        for(int i= 0; i<captureData.length/2; i+=160){
            Log.v("webrtc", "delay time=" + streamDelay + " i="+i);
            apm.SetStreamDelay(streamDelay);
            apm.ProcessCaptureStream(capture, i);
        }
        return CommonUtils.shortsToLittleEndianBytes(capture);

    }

    /**
     * 清除队列
     */
    public void clearQueue() {
        // The delay average is reset only when a queue is present.
        if (farEndQueue != null){
            farEndQueue.clear();
            farEndQueue = null;
            totalDelay = 0;
            delayCount = 0;
        }
    }

    public void initApm() {
        // Runs once; later calls keep the existing instance and its settings.
        if (apm == null){
            try {
                apm = new Apm(true, true, true, false, true, true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            apm.HighPassFilter(true);
            apm.AECMSetSuppressionLevel(Apm.AECM_RoutingMode.LoudSpeakerphone);
            apm.AECM(true);

            apm.NSSetLevel(Apm.NS_Level.VeryHigh);
            apm.NS(true);

            apm.AGCSetMode(Apm.AGC_Mode.AdaptiveDigital);
            apm.AGCEnableLimiter(true);
            apm.AGCSetTargetLevelDbfs(3);
            apm.AGCSetcompressionGainDb(9);
            apm.AGC(true);

            apm.VAD(false);
        }

    }

    /**
     * 获取aec是否开启状态
     * @return whether AEC is enabled
     */
    public boolean isEnabled(){
        return enabled;
    }

    /**
     * 设置远端数据流暂停采集
     * @param paused whether the far-end stream is paused
     */
    public void setPaused(boolean paused){
        this.paused = paused;
        // Pausing clears a present queue and the delay average; unpausing changes only the flag.
        if(paused){
            if(farEndQueue != null) {
                farEndQueue.clear();
                totalDelay = 0;
                delayCount = 0;
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setFarEnd(FrameData frameData){
        farEndFrame = frameData;
        if (frameData != null){
            // The frame's pts is overwritten with its arrival time, and process measures the
            // far-end age from it.
            frameData.pts = System.currentTimeMillis();
        }
    }

    /**
     * 设置是否开启
     * @param enabled whether AEC is enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
