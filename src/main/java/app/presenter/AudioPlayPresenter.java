/*
 * Bridges a device audio stream to an Android AudioTrack through two threads. The only state they
 * share is the volatile running flag and frameQueue; the frame-cutting buffer belongs to the
 * receive thread alone. The constructor used decides the play path: with a VqeWrapper each frame
 * passes through processFarend and plays on a voice-call stream, and with an EchoCanceller each
 * frame is also handed over as far-end audio on a music stream. In sync mode no AudioTrack is
 * built and the play thread does nothing. stop() clears running, joins both threads, releases the
 * track and drops the queue, so startPlaying() can rebuild everything.
 */
package app.presenter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import config.AudioConfig;
import app.log.LogUtil;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Pulls PCM audio from the device through EllaRaJNI on a receive thread. It cuts the audio into
 * 960-byte frames (480 16-bit samples, 60 ms at 8000 Hz mono), drops near-silent ones and plays
 * the rest from a second thread. Call stop() before calling startPlaying() again, because a Thread
 * can be started only once.
 */
public class AudioPlayPresenter {
    private static String TAG = "AudioPlayPresentor";

    private int deviceHandle;
    private ShortBuffer shortBuffer;
    /**
     * Read by both worker loops on every pass; volatile so that stop() clearing it is seen by them
     * without further locking.
     */
    private volatile boolean running = true;
    private Thread receiveThread = null;
    private Thread playThread = null;
    /**
     * Raw queue of FrameData. The receive thread creates it lazily on its first good chunk and
     * stop() sets it to null, so the play thread checks for null before polling.
     */
    private BlockingQueue frameQueue;
    private AudioTrack audioTrack;
    private EchoCanceller audioSink;
    private VqeWrapper vqeWrapper;
    /**
     * Sample count passed to processFarend; it matches the 480 shorts that shortBuffer holds and
     * that each queued 960-byte frame carries.
     */
    private int frameSamples = 480;
    private boolean syncMode;
    /**
     * Collects received bytes until whole 960-byte frames can be cut from it.
     */
    private byte[] frameBuffer;
    /**
     * Start of the pending bytes inside frameBuffer after the last cut.
     */
    int bufferOffset;
    /**
     * Number of pending bytes not yet cut into frames; only the receive thread reads or writes
     * this and the two fields above.
     */
    int bufferedBytes;

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            FrameData tmpFrameData = new FrameData();
            while (AudioPlayPresenter.this.running) {
                // Frames are taken only while a track exists, is not paused (play state 2 is
                // PLAYSTATE_PAUSED) and the queue exists. poll() does not wait, so the loop keeps
                // spinning until a frame arrives or running turns false.
                if ((AudioPlayPresenter.this.audioTrack != null)
                        && (AudioPlayPresenter.this.audioTrack.getPlayState() != 2) && (AudioPlayPresenter.this.frameQueue != null)) {
                    long time = System.currentTimeMillis();
                    tmpFrameData = (FrameData) AudioPlayPresenter.this.frameQueue.poll();
                    if ((tmpFrameData != null) && (tmpFrameData.data != null)) {
                        if (vqeWrapper != null) {
                            byte[] data = tmpFrameData.data;
                            final int length = data.length;
                            // The processed samples are written into this copy, so the array held
                            // by the queued frame is left as it was.
                            final byte[] writeBuffer = new byte[length];
                            System.arraycopy(data, 0, writeBuffer, 0, length);

                            ((Buffer) shortBuffer).position(0);
                            // Rewinding to 0 first lets the 480 shorts of a 960-byte frame fill
                            // the whole direct buffer; a longer frame would overflow it, and the
                            // receive thread only ever queues 960-byte frames.
                            shortBuffer.put(ByteBuffer.wrap(writeBuffer).asShortBuffer());

                            // The buffer is then read back from position 0 into the copy, so
                            // whatever processFarend leaves in it is what reaches the track.
                            vqeWrapper.processFarend(shortBuffer, frameSamples, 8000);

                            ((Buffer) shortBuffer).position(0);
                            short[] shortData = new short[480];
                            shortBuffer.get(shortData);
                            ByteBuffer.wrap(writeBuffer).asShortBuffer().put(shortData);
                            audioTrack.write(writeBuffer, 0, length);
                        } else {
                            // The echo canceller gets each played frame only while it is not
                            // paused; startPlaying() unpauses it and stop() pauses it.
                            if(audioSink != null && !audioSink.isPaused()) {
                                audioSink.setFarEnd(tmpFrameData);
                            }
                            LogUtil.logDebug("playtest", "play ret=" + audioTrack.write(tmpFrameData.data, 0, tmpFrameData.data.length));
                        }
                        LogUtil.logError("", "播放音频数据：IVY_SDK " + tmpFrameData.pts + " 播放耗时：" + (System.currentTimeMillis() - time) + " 当前音频数据队列大小：" + frameQueue.size());
                    }
                }
            }
        }
    };

    /**
     * Play task used in sync mode: the thread ends at once, which still gives stop() a thread to
     * join while no local track plays audio.
     */
    private Runnable stubRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    private Runnable receiveRunnable = new Runnable() {

        public void run() {
            FrameData receivedFrameData = new FrameData();
            List emptyAudioFrames = new ArrayList();
            while (running) {
                // Starts non-zero so that if running has just turned false, the device is not
                // called and the sleep branch runs before the loop exits.
                int ret = 1;
                if (running) {
                    ret = EllaRaJNI.GetAudioData(deviceHandle, receivedFrameData);
                }
                // Only a result of 0 with a non-empty payload is processed; anything else sleeps 5
                // ms so the loop does not spin on the device.
                if ((ret == 0) && (receivedFrameData.data != null)
                        && (receivedFrameData.dataLen > 0)) {
                    System.currentTimeMillis();
                    if (frameQueue == null) {
                        frameQueue = new LinkedBlockingQueue();
                    }
                    // Once 10 or more frames are waiting, the oldest one is drained out and thrown
                    // away before new frames are added, so old audio is dropped rather than
                    // delayed.
                    if (frameQueue != null && frameQueue.size() >= 10) {
                        frameQueue.drainTo(emptyAudioFrames, 1);
                        emptyAudioFrames.clear();
                    }
                    // 初始化累积缓冲区
                    if (frameBuffer == null) {
                        // 3008 bytes hold three 960-byte frames plus 128 spare; later chunks are
                        // accepted only while they fit into 3008 minus bufferedBytes.
                        frameBuffer = new byte[3008];
                        bufferOffset = 0;
                    }
                    // 复制数据到缓冲区
                    int dataLength = receivedFrameData.dataLen;
                    // A chunk whose array is shorter than one frame is dropped whole without
                    // touching the buffer; this tests the array length, not dataLen.
                    if (receivedFrameData.data == null || receivedFrameData.data.length < 960) {
                        continue; // 数据不足时跳过
                    }
                    // A dataLen larger than its own array, or than the free space, also drops the
                    // chunk instead of truncating it.
                    if (dataLength > receivedFrameData.data.length
                            || dataLength > frameBuffer.length - bufferedBytes) {
                        continue; // 长度超出缓冲区时跳过
                    }
                    // With nothing pending, the chunk is copied to index 0 and bufferOffset is
                    // reset.
                    if (bufferedBytes == 0) {
                        bufferOffset = 0;
                        System.arraycopy(receivedFrameData.data,0,frameBuffer,0,dataLength);
                        bufferedBytes += dataLength;
                    } else {
                        // Leftover bytes are first moved from bufferOffset down to index 0 and the
                        // new chunk is appended behind them, so cutting always starts at 0.
                        // Example: a 1000-byte chunk yields one frame and leaves 40 bytes at
                        // offset 960; the next 1000-byte chunk makes 1040 bytes, one more frame,
                        // and 80 bytes left at offset 960.
                        System.arraycopy(frameBuffer,bufferOffset,frameBuffer,0,bufferedBytes);
                        System.arraycopy(receivedFrameData.data,0,frameBuffer,bufferedBytes,dataLength);
                        bufferedBytes += dataLength;
                    }
                    // 循环处理完整帧组
                    int pos = 0;
                    // Cuts as many whole frames as the buffer holds; each frame cut from one chunk
                    // gets that chunk's index and pts.
                    while (bufferedBytes >= 960) {
                        FrameData processData = new FrameData();
                        processData.data = new byte[960];
                        processData.dataLen = 960;
                        processData.index = receivedFrameData.index;
                        processData.pts = receivedFrameData.pts;
                        System.arraycopy(frameBuffer,pos,processData.data, 0, 960);
                        if (frameQueue != null) {
                            // 计算平均幅度，过滤静音帧
                            double sum = 0;
                            // Each sample is read as little-endian signed 16-bit, with the high
                            // byte keeping its sign through the shift, and is scaled by 1/32768 so
                            // that |y| runs from 0 to 1.
                            for (int i = 0; i < processData.data.length / 2; i++){
                                double y = (double) ((processData.data[i*2] & 0xFF) | (processData.data[i*2+1] << 8)) / 0x8000;
                                sum += Math.abs(y);
                            }
                            // The sum of 480 magnitudes is divided by the byte count and then by
                            // 2, 1920 in all. Example: every sample at magnitude 100 gives
                            // 480*100/32768 ≈ 1.465, then ≈ 0.000763, and the frame is kept. At
                            // magnitude 30 the result is ≈ 0.000229, below the threshold, and the
                            // frame is dropped.
                            sum = sum / processData.data.length / 2;
                            if (sum > 0.0002536707305908203) {
                                frameQueue.offer(processData); // 放入音频帧播放队列中
                            }
                        }
                        // Every cut frame is counted off here whether it was queued or filtered
                        // out, and the leftover bytes always begin at pos.
                        bufferedBytes -= 960;
                        pos += 960;
                    }
                    // 记录剩余数据的偏移量
                    if (bufferedBytes != 0) {
                        // When nothing is left, the offset is not updated, because the next chunk
                        // resets it to 0 anyway.
                        bufferOffset = pos;
                    }
                } else {
                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * With neither a VqeWrapper nor an EchoCanceller set, frames play unprocessed on the music
     * stream.
     */
    public AudioPlayPresenter(int deviceHandle, AudioConfig audioConfig, boolean syncMode) {
        this.deviceHandle = deviceHandle;
        this.syncMode = syncMode;
    }

    /**
     * Frames are also fed to this echo canceller, which startPlaying() unpauses and stop() pauses.
     */
    public AudioPlayPresenter(int deviceHandle, AudioConfig audioConfig, boolean syncMode, EchoCanceller audioPlayPresentor) {
        this.deviceHandle = deviceHandle;
        this.syncMode = syncMode;
        this.audioSink = audioPlayPresentor;
    }

    /**
     * A non-null VqeWrapper takes priority in the play loop and makes startPlaying() build a
     * voice-call track and the direct shortBuffer.
     */
    public AudioPlayPresenter(int deviceHandle, AudioConfig audioConfig, boolean syncMode, VqeWrapper vqeWrapper) {
        this.deviceHandle = deviceHandle;
        this.syncMode = syncMode;
        this.vqeWrapper = vqeWrapper;
    }

    /**
     * The play thread and track are built only when no play thread exists, and the receive thread
     * only when it is absent; both are then started. The track's buffer size falls back to 960
     * bytes, one frame, when getMinBufferSize reports zero or a negative error value.
     */
    public void startPlaying() {
        LogUtil.logError("", "startPlayAudio-----");
        if (playThread == null) {
            if (syncMode) {
                playThread = new Thread(stubRunnable);
            } else {
                playThread = new Thread(playRunnable);
                int minBufferSize = 0;
                if (vqeWrapper != null) {
                    minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    if (minBufferSize <= 0) {
                        minBufferSize = 960;
                    }
                    shortBuffer = ByteBuffer.allocateDirect(480 * 2).asShortBuffer();
                    audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8 * 1000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
                } else {
                    if (audioSink != null ) {
                        audioSink.setPaused(false);
                    }
                    minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    if (minBufferSize <= 0) {
                        minBufferSize = 960;
                    }
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8 * 1000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
                }
                if (audioTrack.getState() == 0) {
                    startPlaying();
                    return;
                } else {
                    audioTrack.play();
                }
            }
        }

        if (receiveThread == null) {
            receiveThread = new Thread(receiveRunnable);
        }
        /*
         * 开始播放音频数据和接收音频数据
         */
        running = true;
        // running must be true before the threads start, or after an earlier stop() both loops
        // would end on their first check.
        playThread.start();
        receiveThread.start();
    }

    public void stop() {
        LogUtil.logError("", "StopRunPlayAudio-----");
        if (audioSink != null) {
            audioSink.setPaused(true);
        }
        // Clearing running ends both loops; the receive thread is joined first, then the play
        // thread, and each join is retried until it returns without being interrupted.
        running = false;
        if (receiveThread != null) {
            boolean retry = true;
            while (retry) {
                try {
                    receiveThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }
        }
        receiveThread = null;
        if (playThread != null) {
            boolean retry = true;
            while (retry) {
                try {
                    playThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }

            if (!syncMode && audioTrack != null) {
                try {
                    // The track is stopped only when initialized (state not 0) and not already
                    // stopped (play state 1 is PLAYSTATE_STOPPED); it is released in both cases,
                    // and any exception is only logged.
                    if (audioTrack.getState() != 0 && audioTrack.getPlayState() != 1) {
                        audioTrack.stop();
                    }
                    audioTrack.release();
                } catch (Exception e) {
                    LogUtil.logError(TAG, e.getMessage());
                }
                audioTrack = null;
            }
            playThread = null;
        }
        // Dropping the queue throws away unplayed frames; after a restart the receive thread
        // creates a fresh one.
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
    }

}
