/*
 * Plays one channel of device audio. A single thread pulls frames with FosNVRJNI.GetAudioData and
 * writes each payload, up to dataLen, to an 8000 Hz mono 16-bit AudioTrack on the music stream.
 * start() builds the track and starts the thread; stop() clears running, joins the thread and
 * releases the track. The thread reads the audioTrack field on every pass, so it writes to
 * whichever track is current.
 */
package app.presenter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.log.LogUtil;

import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;

class BpiAudioPlayPresenter {
    private static String TAG = "BpiAudioPlayPresentor";
    private int channel;
    private int deviceHandle;
    /**
     * volatile so the play thread sees stop() clear it; start() sets it back to true only when it
     * creates a new thread.
     */
    private volatile boolean running = true;
    private Thread playThread = null;
    private AudioTrack audioTrack;

    private Runnable playRunnable = new Runnable() {

        @Override
        public void run() {
            FrameData tmpFrameData = new FrameData();
            while (BpiAudioPlayPresenter.this.running) {

                // Audio is fetched only while a track exists and is not paused (play state 2). A
                // non-zero result or null data skips the write, and the loop goes straight to the
                // next call.
                if ((BpiAudioPlayPresenter.this.audioTrack != null)
                        && (BpiAudioPlayPresenter.this.audioTrack.getPlayState() != 2)) {
                    int ret = FosNVRJNI.GetAudioData(BpiAudioPlayPresenter.this.deviceHandle, channel, tmpFrameData);
                    if (ret == 0) {
                        if (tmpFrameData.data != null) {
                            BpiAudioPlayPresenter.this.audioTrack.write(tmpFrameData.data, 0, tmpFrameData.dataLen);
                        }
                    }
                }
            }
        }
    };

    BpiAudioPlayPresenter(int deviceHandle, int channel) {
        this.deviceHandle = deviceHandle;
        this.channel = channel;
    }

    void stop() {
        running = false;
        if (playThread != null) {
            boolean retry = true;
            while (retry) {
                try {
                    playThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }

            if (audioTrack != null) {
                LogUtil.logDebug(TAG, "stop mAudioThread");
                try {
                    // Stop is called only on a track that is initialized (state not 0) and not
                    // already stopped (play state 1); release follows either way.
                    if (audioTrack.getState() != 0 && audioTrack.getPlayState() != 1) {
                        audioTrack.stop();
                    }
                    audioTrack.release();
                } catch (Exception e) {
                    LogUtil.logError(TAG, e.getMessage());
                }
            }
            playThread = null;
            audioTrack = null;
        }

    }

    void start() {
        if (playThread == null) {
            playThread = new Thread(playRunnable);
            running = true;
        }
        int minBufferSize;
        minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize <= 0) {
            minBufferSize = 960;
        }
        // A track left from an earlier start() is released before the new one replaces it.
        if (audioTrack != null) {
            audioTrack.release();
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8 * 1000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        // An uninitialized track is released and the thread is not started; a later call builds a
        // new track and starts the thread once.
        if (audioTrack.getState() == 0) {
            audioTrack.release();
            audioTrack = null;
            return;
        } else {
            audioTrack.play();
        }
        // The thread is started only from state NEW, so calling start() while it runs just swaps
        // the track it writes to.
        if (playThread.getState() == Thread.State.NEW) {
            playThread.start();
        }
    }
}
