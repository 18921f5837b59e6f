/*
 * The caller builds it with either an EchoCanceller or a VqeWrapper; start then runs play on a
 * thread of its own until stop. play pulls audio frames of one doorbell handle, gives each to the
 * chosen echo path and writes it to an AudioTrack. Each constructor fills only its own field, so
 * only one path is ever set.
 */
package app.doorbell;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.presenter.EchoCanceller;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.StreamType;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * Plays the audio of a doorbell call (8 kHz mono PCM) and hands each frame to the echo canceller
 * as far-end reference, so that DoorbellTalkSender can remove it from the microphone: the
 * receiving twin of DoorbellTalkSender.
 */
class AudioCallSession {
    private final int handle;
    private EchoCanceller processor;
    private VqeWrapper vqe;
    /**
     * Volatile because stop writes it on the caller's thread while play reads it on the session
     * thread.
     */
    private volatile boolean running;
    private Thread thread;

    AudioCallSession(int handle, EchoCanceller processor) {
        this.handle = handle;
        this.processor = processor;
    }

    AudioCallSession(int handle, VqeWrapper vqe) {
        this.handle = handle;
        this.vqe = vqe;
    }

    /**
     * A second start while running does nothing; after stop, a fresh thread is made.
     */
    void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }, "AudioCallSession");
        thread.start();
    }

    /**
     * The interrupt ends the 5 ms wait between polls, and clearing thread lets a later start make
     * a new one.
     */
    void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    private void play() {
        // At least 960 bytes, which at 16000 bytes a second (8000 16-bit samples) is 60 ms of
        // sound.
        int minBufferSize = Math.max(AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 960);
        AudioTrack track = new AudioTrack(vqe != null ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC, 8000,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        ShortBuffer farEnd = ByteBuffer.allocateDirect(960).asShortBuffer();
        try {
            track.play();
            while (running) {
                FrameData frame = new FrameData();
                IxteVexInteger time = new IxteVexInteger(0);
                int ret = EllaRaJNI.doorBellGetStreamData(handle, StreamType.STREAM_AUDIO, frame, time, 100);
                if (ret != 0 || frame.data == null || frame.dataLen <= 0) {
                    Thread.sleep(5L);
                    continue;
                }
                int length = Math.min(frame.dataLen, frame.data.length);
                // The VQE path takes only the first 960 bytes, 480 samples read little-endian, so
                // shorter frames give it no reference; the whole frame is still played below.
                if (vqe != null && length >= 960) {
                    farEnd.position(0);
                    farEnd.put(ByteBuffer.wrap(frame.data, 0, 960).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer());
                    vqe.processFarend(farEnd, 480, 8000);
                } else if (processor != null) {
                    processor.setFarEnd(frame);
                }
                track.write(frame.data, 0, length);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the finally block still releases the track.
            Thread.currentThread().interrupt();
        } finally {
            track.release();
        }
    }
}
