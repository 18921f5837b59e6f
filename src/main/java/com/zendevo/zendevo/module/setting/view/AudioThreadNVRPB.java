/*
 * Plays the audio of an NVR recording by pulling frames from the native library for one playback
 * handle and channel and writing them as 8 kHz mono 16-bit PCM into a streaming AudioTrack.
 * startTrack must run to create and start the track. Until then, run() loops without reading
 * anything, because each pass first needs a non-null track that is not paused. Each pass either
 * writes one frame and moves the track's notification marker, or sleeps 15 ms when stopping is set
 * or no frame came back. stopRun ends the loop by clearing running, stops and releases an
 * initialized track, and drops the frame buffer.
 */
package com.zendevo.zendevo.module.setting.view;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;

import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;

import app.log.LogUtil;

public class AudioThreadNVRPB extends Thread {
    /**
     * Volatile because stopRun is called from another thread, and the loop reads this flag on
     * every pass.
     */
    public volatile boolean running = true;
    public boolean paused = false;
    final int sampleRate = 8000;
    final int defaultBufferSize = 960;
    /**
     * Static, so muting applies to every instance at once. A muted loop still reads frames and
     * moves the marker; only the write to the track is skipped.
     */
    public static volatile boolean muted = false;
    private Handler handler;
    private int playbackHandle = 0;
    /**
     * Reused buffer that the native call fills. stopRun nulls it, and run() recreates it before
     * the next read.
     */
    private FrameData audioData = new FrameData();
    private int channelIndex = 0;
    private AudioTrack audioTrack;
    private EAudio audioType = EAudio.PREVIEW;
    private boolean enabled;
    /**
     * While true, the loop reads no audio and sleeps 15 ms per pass, so the thread stays alive but
     * idle.
     */
    private boolean stopping = false;
    private long timestamp;
    private AudioPlaybackListener listener;

    public enum EAudio {
        PREVIEW,
        PLAYBACK
    }

    public AudioThreadNVRPB(long timestamp, int playbackHandle, int channelIndex, Handler handler, EAudio type) {
        this.timestamp = timestamp;
        this.playbackHandle = playbackHandle;
        this.channelIndex = channelIndex;
        this.handler = handler;
        this.audioType = type;
        this.enabled = false;
        this.paused=false;
    }

    public void startTrack() {
        int intSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A result of -1 or 0 falls back to 960 bytes, which at 2 bytes per mono sample is 480
        // samples, or 60 ms at 8000 Hz.
        if (intSize == -1 || intSize == 0)
            intSize = defaultBufferSize;

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, intSize, AudioTrack.MODE_STREAM);

        // A track that stays uninitialized is released and dropped, so play() is only ever
        // called on an initialized track.
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.release();
            audioTrack = null;
        } else
            audioTrack.play();
    }

    public void pauseTrack() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    public void resumeTrack() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if(paused) {
            resumeTrack();
        } else {
            pauseTrack();
        }
    }

    public interface AudioPlaybackListener {

    }

    public void setListener(AudioPlaybackListener listener) {
        this.listener = listener;
    }

    public void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    public void setPlaybackPositionListener(AudioTrack.OnPlaybackPositionUpdateListener listener) {
        // The listener is attached only if the track exists, so this call must follow a successful
        // startTrack. The marker set in run() decides when the listener's marker callback fires.
        if (listener != null && audioTrack != null) {
            audioTrack.setPlaybackPositionUpdateListener(listener);
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void stopRun() {
        try {
            long start = System.currentTimeMillis();
            LogUtil.logError("AudioThread", "AudioThreadNVRPB stopRun------start:" + start);
            // The flags are cleared before the track is stopped, so the loop leaves at its next
            // check of running.
            this.paused = false;
            this.running = false;
            this.enabled = false;
            this.stopping = true;
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
                audioTrack.release();
                if (audioData != null) {
                    audioData.data = null;
                    audioData = null;
                }
            }
            LogUtil.logError("AudioThread", "AudioThreadNVRPB stopRun------end" + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            while (running) {
                long start = System.currentTimeMillis();
                LogUtil.logError("AudioThread", "AudioThreadNVRPB Thread------start:" + start);
                // A missing or paused track makes the pass do nothing but log, and the loop then
                // checks running again.
                if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PAUSED) {
                    if (stopping) {
                        Thread.sleep(15);
                    } else {
                        if (audioData == null) {
                            audioData = new FrameData();
                        }
                        // Reset so that a call which fills nothing leaves dataLen at 0 and is
                        // treated as no data, rather than reusing the last frame's length.
                        audioData.dataLen = 0;
                        long startGetPBAudioData = System.currentTimeMillis();
                        LogUtil.logError("AudioThread", "AudioThreadNVRPB Thread GetPBAudioData------start:" + startGetPBAudioData);
                        int nRet = FosNVRJNI.GetPBAudioData(playbackHandle, channelIndex, audioData);
                        LogUtil.logError("AudioThread", "AudioThreadNVRPB Thread GetPBAudioData------end:" + (System.currentTimeMillis() - startGetPBAudioData));
                        LogUtil.logDebug("AudioThread", "cxdFosNVRJNI.GetAudioData after result==" + nRet + ",nvrChannel==" + channelIndex + ",audioData.index==" + audioData.index + ",dataLen==" + audioData.dataLen + ",audioData.pts==" + audioData.pts);
                        // Only a zero result with a positive length counts as a frame; any other
                        // outcome leads to a 15 ms sleep before the next try.
                        if (nRet == 0 && audioData.dataLen > 0) {
                            LogUtil.logInfo("test", "mAudioTrack.write");
                            if (audioTrack != null && audioData.data != null) {
                                if (!muted)
                                    audioTrack.write(audioData.data, 0, audioData.dataLen);
                                // The marker is pts divided by 100 and truncated to an int; for
                                // example, pts 250000 gives marker frame 2500.
                                audioTrack.setNotificationMarkerPosition((int) (audioData.pts / 100));
                            }
                        } else {
                            Thread.sleep(15);
                        }
                    }
                }
                LogUtil.logError("AudioThread", "AudioThreadNVRPB Thread------end:" + (System.currentTimeMillis() - start));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
