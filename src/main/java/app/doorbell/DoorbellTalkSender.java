/*
 * Captures microphone audio at 8000 Hz, mono, 16-bit, and sends it to the device in 960-byte
 * chunks through EllaRaJNI.doorBellSendTalkData for the handle given at construction. The
 * constructor chosen decides whether each chunk is cleaned by a VqeWrapper, frame by frame, or by
 * an EchoCanceller. start builds the recorder, launches a background thread running sendRunnable
 * and posts decibelRunnable to the main thread every 100 ms; stop ends both. readSize and
 * sendBuffer are shared between the send thread and the decibel runnable, which works on a clone
 * of the buffer.
 */
package app.doorbell;

import app.presenter.EchoCanceller;

import app.log.LogUtil;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class DoorbellTalkSender {
    private Thread recordThread;
    /**
     * volatile because stop writes it on the caller's thread while the send loop reads it on its
     * own thread.
     */
    private volatile boolean running = false;
    private AudioRecord recorder;
    private int readSize;
    /**
     * 960 bytes hold 480 16-bit samples, which equals frameSize; at 8000 Hz that is 60 ms of
     * audio.
     */
    private byte[] sendBuffer = new byte[960];
    private int handleNo = -1;
    private EchoCanceller audioProcessor;
    private VqeWrapper vqe;
    private final int sampleRate = 8000;
    private DoorbellTalkSender.TalkDecibelListener decibelListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself every 100 ms until stop removes it. It reads the latest chunk without
     * locking, which is why it copies the buffer first.
     */
    private Runnable decibelRunnable = new Runnable() {
        @Override
        public void run() {
            if (readSize > 0) {
                byte[] buf = sendBuffer.clone();
                long sum = 0L;
                for (int i = 0; i < buf.length; i += 2) {
                    // little-endian 16-bit sample folded to its magnitude
                    int v = (buf[i] & 0xFF) + ((buf[i + 1] & 0xFF) << 8);
                    // Values of 32768 and above are negative samples. 65535 - v turns them into a
                    // magnitude, so a stored -1 (65535) becomes 0.
                    if (v >= 32768) {
                        v = 65535 - v;
                    }
                    sum += (long) (v * v);
                }
                // readSize counts bytes, so the sample count is half of it. For 480 samples of
                // magnitude 100, the sum is 4,800,000, and 4,800,000 / 480 = 10000, so
                // db = (int)(10 × log10 10000) = 40.
                final int db = (int) (Math.log10(Math.max(1L, sum * 2 / readSize)) * 10.0);
                LogUtil.logDebug("DoorbellTalkSendPresentor", "分贝值:" + db);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (decibelListener != null) {
                            decibelListener.onListerTalkDecibel(db);
                        }
                    }
                });
            }
            handler.postDelayed(this, 100);
        }
    };

    private Runnable sendRunnable = new Runnable() {
        public void run() {
            // Each pass reads up to 960 bytes, optionally cleans them and sends them, then sleeps
            // 1 ms; clearing running ends the loop after the current pass.
            while (running) {
                readSize = recorder.read(sendBuffer,0,960);
                if (vqe != null) {
                    // The chunk is copied into the direct inBuffer as 480 shorts, processed into
                    // outBuffer, and written back over sendBuffer, so the same buffer is sent
                    // either way.
                    inBuffer.position(0);
                    inBuffer.put(ByteBuffer.wrap(sendBuffer).asShortBuffer());
                    int ret = vqe.processFrame(inBuffer, null, outBuffer,
                            frameSize, 8000);
                    LogUtil.logInfo("DoorbellTalkSendPresentor", "ProcessFrame ret:"
                            + ret);
                    outBuffer.position(0);
                    short[] sendData = new short[frameSize];
                    outBuffer.get(sendData);
                    ByteBuffer.wrap(sendBuffer).asShortBuffer().put(sendData);
                } else if (audioProcessor != null) {
                    if (readSize > 0) {
                        byte[] processed = audioProcessor.process(sendBuffer);
                        // A null result means no processed frame is ready; the loop sleeps 1 ms
                        // and reads again without sending anything.
                        if (processed == null) {
                            SystemClock.sleep(1L);
                            continue;
                        }
                        sendBuffer = processed;
                    }
                }
                LogUtil.logDebug("", "read_size----------->>" + readSize);
                // A zero or negative read count, such as an AudioRecord error code, skips sending
                // for that pass.
                if ((readSize > 0) && (sendBuffer != null)) {
                    int ret =  EllaRaJNI.doorBellSendTalkData(handleNo, sendBuffer, 960);
                    LogUtil.logDebug("", "sent data ret----------->>"
                            + ret + ",,handleNo----------->>" + handleNo);
                }
                SystemClock.sleep(1L);
            }
        }
    };
    /**
     * inBuffer and outBuffer are allocated only on the VqeWrapper path, each frameSize × 2 bytes.
     */
    private ShortBuffer inBuffer;
    private ShortBuffer outBuffer;
    private int frameSize = 480; // samples per frame
    public DoorbellTalkSender(int handle, EchoCanceller processor) {
        this.handleNo = handle;
        this.audioProcessor = processor;
    }

    public DoorbellTalkSender(int handleNo, VqeWrapper vqe) {
        this.handleNo = handleNo;
        this.vqe = vqe;
    }


    /**
     * The recorder buffer is 15 times the platform minimum. The VqeWrapper path uses the
     * VOICE_COMMUNICATION source. The EchoCanceller path disables the processor while talking and
     * picks MIC when Build.MANUFACTURER matches a fixed string, or VOICE_COMMUNICATION otherwise.
     */
    private void initRecorder() {
        if (vqe != null) {
            int min = AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT);

            inBuffer = ByteBuffer.allocateDirect(frameSize * 2).asShortBuffer();
            outBuffer = ByteBuffer.allocateDirect(frameSize * 2)
                    .asShortBuffer();
            recorder = new AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    min * 15);
        } else if (audioProcessor != null) {
            int min = AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioProcessor.setEnabled(false);

            if (Build.MANUFACTURER.equals("samsung")) {
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, min * 15);
            } else {
                recorder = new AudioRecord(
                        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, min * 15);
            }
        }
    }

    /**
     * running is cleared first so the send loop ends. The recorder is then stopped, and released
     * once the thread has ended.
     * join is retried until it completes, so an interrupt cannot leave the thread field set.
     */
    public void stop() {
        // Turns back on the processor that initRecorder turned off.
        if (audioProcessor != null) {
            audioProcessor.setEnabled(true);
        }
        if (recordThread != null) {
            running = false;
            // stop on an uninitialized AudioRecord throws, hence the state check.
            if (recorder.getState() != AudioRecord.STATE_UNINITIALIZED) {
                recorder.stop();
            }
            while (true) {
                try {
                    recordThread.join();

                    break;
                } catch (InterruptedException localInterruptedException) {
                }
            }
            recorder.release();
            recordThread = null;
        }
        handler.removeCallbacks(decibelRunnable);
    }

    public void setDecibelListener(TalkDecibelListener listener) {
        decibelListener = listener;
    }

    /**
     * Does nothing while a thread exists. The thread starts even if the recorder failed to
     * initialize, and running is set before start so the loop does not exit at once.
     */
    public void start() {
        if (recordThread == null) {
            recordThread = new Thread(sendRunnable);
            initRecorder();

            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                recorder.startRecording();
            }
            running = true;
            recordThread.start();

            handler.post(decibelRunnable);
        }
    }

    /**
     * Called on the main thread with the level in dB, every 100 ms while a chunk has been read.
     */
    public interface TalkDecibelListener {
        void onListerTalkDecibel(int dB);
    }
}
