/*
 * Plays the audio of an NVR playback stream through an Android AudioTrack set to 8000 Hz mono
 * 16-bit PCM. A fetch thread pulls frames from FosNVRJNI.GetPBAudioData for the handle and copies
 * each one into a queue. A play thread takes frames from that queue, passes each to the frame
 * listener and writes it to the track. initAudioTrack must run before startFetching and
 * startPlaying, because it creates both the track and the queue; stop ends both threads, releases
 * the track and drops the queue, so initAudioTrack is needed again after it.
 */
package app.presenter2;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.station.view.FrameDataReceiver;

import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PlaybackAudioPlayer {

    private boolean enabled;
    private FrameDataReceiver frameListener;

    /**
     * These flags are read by the worker threads and are volatile, so the false written by stop on
     * another thread is seen and the loops end.
     */
    public volatile boolean playing = false;
    private volatile boolean fetching = false;

    private AudioTrack audioTrack;

    final int sampleRate = 8000;

    /**
     * Fallback buffer size in bytes for when getMinBufferSize gives no usable value: 960 bytes of
     * 16-bit mono at 8000 Hz is 480 samples, or 60 ms.
     */
    final int frameSize = 960;

    private BlockingQueue<FrameData> audioQueue;

    private AudioPlayThread playThread;
    private AudioFetchThread fetchThread;

    /**
     * Passed to GetPBAudioData on every fetch, so setVolume takes effect from the next fetched
     * frame.
     */
    private int volume;

    private int handle;
    /**
     * Static, so muting applies to every player at once; frames are still written, as silence.
     */
    public static volatile boolean muted = false;


    public PlaybackAudioPlayer(int handle, boolean enabled, FrameDataReceiver frameListener) {
        this.handle = handle;
        this.frameListener = frameListener;
        this.enabled = enabled;
    }

    /**
     * A paused track also idles the play thread, which checks for PLAYSTATE_PAUSED. pause and play
     * both ignore a missing or uninitialised track.
     */
    public void pause() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
            audioTrack.pause();
    }

    public void play() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
            audioTrack.play();
    }

    /**
     * Order matters here: the flags drop first so both loops exit, the joins wait for the threads,
     * and only then are the track released and the queue dropped, so no thread writes to a
     * released track.
     */
    public void stop() {
        playing = false;
        fetching = false;
        if (fetchThread != null) {

            try {
                fetchThread.join();
            } catch (InterruptedException ignore) {

            }
            fetchThread = null;
        }
        if (playThread != null) {

            try {
                playThread.join();
            } catch (InterruptedException ignore) {

            }
            playThread = null;
        }
        if (audioTrack != null) {
            try {
                // stop is called only on a track that is not already stopped. Any exception from
                // stop or release is ignored, and the reference is cleared anyway.
                if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED)
                        audioTrack.stop();
                }
                audioTrack.release();
            } catch (Exception ignore) {
            }
        }
        audioTrack = null;
        if (audioQueue != null) {
            audioQueue.clear();
            audioQueue = null;
        }
    }

    public void startFetching() {
        fetching = true;
        // Only one fetch thread is created; calling this again while it runs just leaves the flag
        // set.
        if (fetchThread == null) {
            fetchThread = new AudioFetchThread();
            fetchThread.start();
        }
    }

    public void initAudioTrack() {
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize == AudioTrack.ERROR || minBufferSize == 0)
            minBufferSize = frameSize;

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize, AudioTrack.MODE_STREAM);
        // A track that failed to initialise is released and left null. The queue is still created,
        // so fetching keeps filling it while the play thread waits for a track.
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.release();
            audioTrack = null;
        } else
            audioTrack.play();
        audioQueue = new LinkedBlockingQueue<>();
    }

    public void setVolume(int volume){
        this.volume = volume;
    }

    public void startPlaying() {
        playing = true;
        if (playThread == null) {
            playThread = new AudioPlayThread();
            playThread.start();
        }
    }

    class AudioFetchThread extends Thread {
        /**
         * One buffer is reused by every JNI call, so each frame is copied out before the next call
         * overwrites it.
         */
        FrameData frameBuffer = new FrameData();

        @Override
        public void run() {
            while (fetching) {
                int ret = FosNVRJNI.GetPBAudioData(handle,volume, frameBuffer);
                // A nonzero return or an empty frame waits 20 ms and retries, so the loop does not
                // spin while no audio is ready.
                if (ret != 0 || frameBuffer.dataLen < 1) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                FrameData frameData = new FrameData();
                frameData.data = new byte[frameBuffer.dataLen];
                // If the JNI buffer has no array, the new frame keeps dataLen zero bytes.
                if (frameBuffer.data != null) {
                    System.arraycopy(frameBuffer.data, 0, frameData.data, 0, frameBuffer.dataLen);
                }
                frameData.dataLen = frameBuffer.dataLen;
                frameData.pts = frameBuffer.pts;
                // The queue is null before initAudioTrack and after stop, so frames fetched then
                // are dropped.
                if (audioQueue != null) {
                    audioQueue.offer(frameData);
                }
            }
        }
    }

    class AudioPlayThread extends Thread {
        private long lastPts = 0L;
        private int ptsDelta = 0;

        @Override
        public void run() {
            FrameData frameData;
            while (playing) {
                // While the track is missing or paused, the loop goes straight to the next check
                // and frames stay queued until play() resumes the track.
                if (audioTrack == null || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED)
                    continue;
                if (audioTrack != null && audioQueue != null) {
                    // poll returns null at once on an empty queue, and the loop checks again.
                    frameData = audioQueue.poll();
                    if (frameData != null) {
                        if (lastPts > 0)
                            ptsDelta = (int) (frameData.pts - lastPts);
                        if (frameListener != null) {
                            frameListener.onFrameData(frameData);
                        }
                        // The listener has already received the frame before zeroing, so it sees
                        // the real samples even when muted.
                        if (!PlaybackAudioPlayer.muted) {
                            audioTrack.write(frameData.data, 0, frameData.data.length);
                        } else {
                            // muted: write silence to keep the track fed
                            Arrays.fill(frameData.data, (byte) 0);
                            audioTrack.write(frameData.data, 0, frameData.data.length);
                        }
                    }
                }
            }
        }
    }
}
