/*
 * Captures 8 kHz 16-bit microphone audio on a background thread and sends it as FrameData packets
 * through IxteVexSdkJni.sendAudio for the device handle given at construction. Each frame can
 * first pass through a VqeWrapper or an EchoCanceller. Each packet carries one 960-byte frame, a
 * running index that start resets, and the send time. start builds the recorder, starts the
 * capture thread and posts a main-looper task that every 100 ms turns the latest frame into a
 * decibel value for the DecibelListener. The volatile running flag stops both, and stop must come
 * before another start.
 */
package app.presenter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import config.AudioConfig;
import app.log.LogUtil;

import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * 对讲
 */
public class IvyTalkSender {
    private AudioRecord recorder;
    private Thread thread;
    private volatile boolean running = false;
    /**
     * One frame of 960 bytes: 480 16-bit samples, or 60 ms at 8000 Hz. It is shared by the capture
     * loop and the level task, and replaced by the canceller's output array when a canceller is
     * set.
     */
    private byte[] buffer =new byte[960];
    private int handle = -1; // 需要对讲的设备句柄
    private final int sampleRate = 8000;// 对讲固定8000
    private DecibelListener listener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable decibelTask;
    private Runnable captureTask;
    /**
     * Byte count from the latest read; the level task uses it to skip empty reads and to count
     * samples.
     */
    private int readSize;
    private boolean echoEnabled;
    private EchoCanceller echoCanceller;
    private boolean skipRecording = false;

    private Runnable unusedTask;


    private VqeWrapper vqe;
    private ShortBuffer inBuffer;
    private ShortBuffer outBuffer;

    private int frameSize = 480;


    /**
     * Packet index, advanced once per sent frame on the capture thread and reset to 0 by start.
     */
    int frameCount = 0;
    /**
     * Instantiates a new Ivy talk sender.
     *
     * @param handle          the handle
     * @param config          the config
     * @param skipRecording   the skip recording
     * @param echoCanceller   the echo cancellor
     */
    public IvyTalkSender(int handle, AudioConfig config, boolean skipRecording, EchoCanceller echoCanceller) {
        this.handle = handle;
        this.skipRecording = skipRecording;
        this.echoCanceller = echoCanceller;

        captureTask = new Runnable() {
            @Override
            public void run() {

                while (running) {
                    // Each pass reads one 960-byte frame; a zero or negative result skips the
                    // packet below.
                    readSize = recorder.read(buffer,0,960);

                    // The frame goes into the direct input buffer, is processed as 480 samples at
                    // 8000 Hz, and the output is written back over buffer in place.
                    if(vqe != null){
                        inBuffer.position(0);
                        inBuffer.put(ByteBuffer.wrap(buffer).asShortBuffer());
                        int outframeSize = vqe.processFrame(inBuffer, null , outBuffer, frameSize, sampleRate);
                        LogUtil.logInfo("TalkSendPresentor", "ProcessFrame ret:" + outframeSize);
                        outBuffer.position(0);
                        short[] shortArray = new short[480];
                        outBuffer.get(shortArray);
                        ByteBuffer.wrap(buffer).asShortBuffer().put(shortArray);
                    }

                    LogUtil.logDebug("","read_size----------->>"+readSize);
                    if (readSize >0 && buffer != null) {
                        // Echo cancellation runs only on frames that held data. Its returned array
                        // becomes buffer, so the next read lands in it.
                        if(echoCanceller != null) {
                            buffer = echoCanceller.process(buffer);
                        }
                        // Each packet describes the frame as 16-bit mono at 8000 Hz with 960
                        // bytes; within a session the index runs 0, 1, 2 and on.
                        FrameData frameData = new FrameData();
                        frameData.channel =0;
                        frameData.key = 1;
                        frameData.index = frameCount++;
                        frameData.dataLen = 960;
                        // The timestamp is taken when the packet is built, just before the send.
                        frameData.pts = System.currentTimeMillis();
                        frameData.audio_bitPerSample = 16;
                        frameData.audio_channels = 1;
                        frameData.audio_samples = 8000;
                        frameData.fmt = 0x3E8;
                        frameData.type = 1;
                        frameData.data = buffer;
                        int ret = IxteVexSdkJni.sendAudio(IvyTalkSender.this.handle,frameData);
                        LogUtil.logDebug("", "sent data ret----------->>" + ret + ",,handleNo----------->>" + IvyTalkSender.this.handle);
                    }


                    // A 1 ms pause between reads keeps the loop from spinning.
                    SystemClock.sleep(1);
                }
            }
        };

        decibelTask = new Runnable() {
            @Override
            public void run() {
                // Nothing is reported before the first successful read or after stop has cleared
                // running, though the task keeps reposting.
                if (readSize > 0 && running) {

                    byte[] realData = buffer.clone();
                    long v = 0;
                    // Each little-endian sample is read as unsigned, and values from 32768 up, the
                    // negative samples, fold to 65535 minus the value, so -100 (read as 65436)
                    // counts as 99.
                    for (int i = 0; i < realData.length; i += 2) {
                        int b = (realData[i] & 0xFF) + ((realData[i + 1] & 0xFF) << 8);
                        if (b >= 32768) b = 65535 - b;
                        v += b * b;
                    }

                    // readSize counts bytes, so the sample count is half of it. A silent frame
                    // gives mean 0, for which log10 is undefined, so it reports 0.
                    double mean = v / (readSize / 2.0);
                    final int decibel = mean > 0 ? (int) (10 * Math.log10(mean)) : 0;
                    LogUtil.logDebug("TalkSendPresentor", "分贝值:" + decibel);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onListerTalkDecibel(decibel);
                            }
                        }
                    });
                }
                // Reposting keeps the level task running every 100 ms until stop removes it.
                mainHandler.postDelayed(this, 100);
            }
        };

        unusedTask = new Runnable() {
            @Override
            public void run() {
                // no config is kept for the skip-recording mode, so this path always fails
                throw new NullPointerException();
            }
        };

    }

    /**
     * Instantiates a new Ivy talk sender that passes the capture through a VQE.
     *
     * @param handle          the handle
     * @param config          the config
     * @param skipRecording   the skip recording
     * @param vqe             the voice quality enhancer
     */
    public IvyTalkSender(int handle, AudioConfig config, boolean skipRecording, VqeWrapper vqe) {
        // Chains with no canceller, so the VQE path and the canceller path never both apply to one
        // sender.
        this(handle, config, skipRecording, (EchoCanceller) null);
        this.vqe = vqe;
    }

    /**
     * Called from start, so each session gets a new recorder and, on the VQE path, new direct
     * buffers of 480 shorts. The recorder's internal buffer is fifteen times the platform minimum.
     * The canceller path switches the canceller's enabled flag off, and stop switches it back on.
     */
    private void configureRecorder(){
        int bufferSize;
        if(vqe != null){
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            inBuffer = ByteBuffer.allocateDirect(2 * frameSize).asShortBuffer();
            outBuffer = ByteBuffer.allocateDirect(2 * frameSize).asShortBuffer();

            recorder = new AudioRecord(AudioSource.VOICE_COMMUNICATION, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);
        }else if(echoCanceller != null){
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            echoCanceller.setEnabled(false);

            recorder = new AudioRecord(AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);

        }else{
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 15);
            }
    }

    /**
     * Stop.
     */
    public void stop() {
        if(echoCanceller != null){
            echoCanceller.setEnabled(true);
        }
        if (thread != null) {
            running = false;
            // The level task is removed here only when a session exists, before the recorder is
            // stopped.
            mainHandler.removeCallbacks(decibelTask);
            listener = null;
            if(!skipRecording){
                // A recorder that never initialized is not stopped, but it is still released.
                if(recorder.getState() != AudioRecord.STATE_UNINITIALIZED){
                    recorder.stop();
                }

                recorder.release();
            }
            // The join is retried after each interruption, so stop returns only once the capture
            // thread has ended; clearing thread afterwards lets start run again.
            while (true){
                try {
                    thread.join();
                    break;
                } catch (InterruptedException e) {
                    // keep waiting until the capture thread has ended
                }
            }
            thread = null;
        }
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(IvyTalkSender.DecibelListener listener) {
        this.listener = listener;
    }

    /**
     * Start.
     *
     * @param echoEnabled the echo enabled
     */
    public void start(boolean echoEnabled) {
        // Repeated start calls without stop do nothing.
        if (thread == null) {
            // The index restarts only when a new session begins.
            frameCount = 0;
            if (skipRecording) {
                thread = new Thread(unusedTask);
            } else {
                this.echoEnabled = echoEnabled;
                thread = new Thread(captureTask);
                configureRecorder();
                // A recorder that failed to initialize is not started, yet the capture thread
                // below still starts and reads from it.
                if(recorder.getState() == AudioRecord.STATE_INITIALIZED){
                    recorder.startRecording();
                }
            }
            running = true;
            thread.start();
            // The first level run is posted at once; it reposts itself after that.
            mainHandler.post(decibelTask);

        }
    }

    /**
     * The interface Decibel listener.
     */
    public interface DecibelListener {
        /**
         * On lister talk decibel.
         *
         * @param decibel the decibel
         */
        void onListerTalkDecibel(int decibel);
    }
}
