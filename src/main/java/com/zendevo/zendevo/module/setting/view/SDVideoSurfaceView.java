/*
 * Plays SD card recordings onto a SurfaceView through one of three pipelines, chosen when play
 * starts. In the queued modes, HardGetVideoDataThread pulls raw frames from EllaRaJNI into a
 * bounded frameQueue. It also pauses and resumes the native stream according to how full the queue
 * is, and marks the queue ready once enough has buffered. A MediaCodec thread or a software decode
 * thread then drains the queue and paces the output. In soft play mode a single thread fetches
 * frames and draws them itself. The flags running, fetching, paused, firstFrame and queueReady are
 * shared by all threads, and the surface callbacks only restart threads after a start method has
 * set started.
 */
package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.presenter2.AudioPlayer;
import app.station.view.FrameDataReceiver;
import app.prefs.AppPrefs;
import app.log.LogUtil;

/**
 * Surface view that plays SD card playback video.
 * Frames are either drawn to a Canvas (Bitmap + drawBitmap) or rendered by MediaCodec onto the surface.
 * Supports hardware decode (MediaCodec) and software decode modes.
 */
public class SDVideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "SDVideoSurfaceView";

    /**
     * Callbacks for buffering progress, the first rendered frame and end of playback. onProgress
     * and onPlayEnd are posted to uiHandler, while onPlayStart is called directly on whichever
     * render thread shows the first frame.
     */
    public interface PlayCallback {
        void onProgress(int percent);
        void onPlayStart();
        void onPlayEnd();
    }

    /**
     * Native handle passed to every EllaRaJNI, decode and AudioPlayer call; the fetch thread reads
     * no data while it is zero or negative.
     */
    private int playHandle = 0;
    /**
     * Selects which GetVideoPBData variant SoftPlayThread calls. The values 0, 1 and 2 choose the
     * overload with two frame slots, and any other value, including the default 99, uses the
     * single-frame overload.
     */
    private int playMode = 99;
    /**
     * Volatile because the render and decoder loops poll it from their own threads; clearing it
     * makes those loops exit.
     */
    private volatile boolean running = true;
    /**
     * Target spacing between frames for non-playback mode; decoders sleep whatever part of it
     * decoding did not use. This class never assigns it, so it stays 0 until outside code sets it.
     */
    public static int frameIntervalMs;
    private SurfaceHolder holder;
    /**
     * Canvas locked from the holder by a software drawing thread; it is unlocked and posted in the
     * finally block after each frame.
     */
    private Canvas canvas;
    /**
     * ARGB_8888 bitmap reused across frames; it is recreated only when the incoming width or
     * height differs from its own.
     */
    private Bitmap frameBitmap;
    /**
     * srcRect covers the whole bitmap and dstRect the whole view, so drawBitmap stretches each
     * frame to the view size without keeping the aspect ratio.
     */
    private Rect srcRect;
    private Rect dstRect;
    public int viewWidth = 0;
    public int viewHeight = 0;
    private boolean paused = false;

    /**
     * isHardDecodeSupported compares each entry against Build.MODEL by suffix and against
     * Build.MANUFACTURER by exact, case-sensitive equality.
     */
    private String[] hardDecodeBlacklist = { "HUAWEI P6-T00", "H60-L01", "Coolpad 8675", "smartisan", "HM 2A", "PHF110" };

    /**
     * Keeps HardGetVideoDataThread looping. Only stopDraw clears it, so a surface loss that calls
     * stopThreads leaves fetching running.
     */
    private volatile boolean fetching = false;
    /**
     * Last frame handed to a decoder or drawn. getPTS reads its pts from the caller's thread, and
     * stopDraw sets it to null so getPTS then returns -1.
     */
    private FrameData currentFrame = new FrameData();

    /**
     * Written by the fetch thread from each accepted frame's fmt. HardDecodeThread reads it once
     * before creating the codec: 1 selects HEVC, and 0 or any other value leaves AVC.
     */
    public int decoderType;

    private HardDecodeThread hardDecodeThread;
    private HardGetVideoDataThread getDataThread;
    private SoftPlayThread softPlayThread;
    private SoftDecodeThread softDecodeThread;
    /**
     * Raw frame queue shared by the fetch and decode threads. The fetch thread creates it lazily,
     * and it is set to null on every start and on each decoder fallback, so consumers must check
     * for null before each use.
     */
    private BlockingQueue frameQueue;

    private AudioPlayer playbackHelper;
    private Handler uiHandler = new Handler();
    private PlayCallback playCallback;
    /**
     * True until a frame is rendered. The render thread that clears it fires progress 100, starts
     * audio and calls onPlayStart, so this happens once per start.
     */
    public boolean firstFrame = true;
    /**
     * Decided once in init from the preference and the device list; a HardDecodeThread fallback
     * sets it to false, so later restarts go straight to software decode.
     */
    private boolean useMediaCodec = false;

    /**
     * In playback mode, while this is set the fetch thread discards every frame until one with a
     * particular frame tag arrives, then clears it and marks the queue ready. Both start methods
     * clear it.
     */
    public boolean waitingKeyFrame;

    /**
     * Frames taken by the render threads. It jumps to totalFrameCount when the end-of-playback tag
     * appears, and in non-playback mode the fetch thread compares it with totalFrameCount to
     * detect the tail of the stream.
     */
    private long frameCount = 0;
    private long totalFrameCount = 0;
    /**
     * Capacity of frameQueue. It is 0 until the fetch thread sizes the queue from the first frame
     * with data, and it is capped at 4000.
     */
    private int maxCacheFrames = 0;

    /**
     * Decoders poll frameQueue only while this is set; the fetch thread sets it once buffering
     * passes the ready threshold, and resetQueue and the start methods clear it.
     */
    private volatile boolean queueReady = false;

    /**
     * Set by the start methods and cleared by stopDraw; surfaceCreated and surfaceDestroyed act
     * only while it is set.
     */
    private boolean started = false;
    /**
     * True for recorded playback, where pacing follows the pts gap between frames; false paces by
     * frameIntervalMs instead.
     */
    private boolean playbackMode = false;

    /**
     * Latest audio frame reported by AudioPlayer; HardDecodeThread compares its pts with the video
     * pts to decide how long to wait.
     */
    private FrameData audioFrame;
    /**
     * Two thirds of the VM's maximum heap in bytes, cast to int. For example, a 268,435,456-byte
     * heap gives 178,956,970.
     */
    private int cacheBudget;
    /**
     * Only startPlayInRange assigns these. A zero in either one turns off both the fetch range
     * filter and the getPTS range check.
     */
    private long playbackStart;
    private long playbackEnd;
    /**
     * When set, the start methods run only SoftPlayThread and no fetch thread or queue is used.
     */
    private boolean softDecodeMode = false;

    /**
     * init registers this view as the holder callback, so surface events arrive before any start
     * method has run.
     */
    public SDVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The destination uses the current viewWidth and viewHeight, so callers must update those
     * first for the frame to fill the view.
     */
    private void updateRects(int bmpW, int bmpH) {
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = bmpW;
        srcRect.bottom = bmpH;
        dstRect.left = 0;
        dstRect.top = 0;
        dstRect.right = viewWidth;
        dstRect.bottom = viewHeight;
    }

    /**
     * Returns null on OutOfMemoryError after asking the VM to collect and finalize; a null result
     * leaves frameBitmap null, so a later frame tries the allocation again.
     */
    private Bitmap createFrameBitmap(int width, int height) {
        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        }
        return bm;
    }

    private void init() {
        holder = getHolder();
        holder.addCallback(this);
        canvas = new Canvas();
        srcRect = new Rect();
        dstRect = new Rect();
        // Before layout these sizes are normally 0; surfaceChanged replaces them with real values.
        viewWidth = getWidth();
        viewHeight = getHeight();
        long maxMemory = Runtime.getRuntime().maxMemory();
        cacheBudget = (int) (maxMemory * 2 / 3);
        LogUtil.logDebug(TAG, "cacheSize------------->>>" + cacheBudget);
        // Evaluated once per view, so changing the hard decode preference later only affects newly
        // created views.
        useMediaCodec = isHardDecodeSupported();
    }

    /**
     * Stops local drawing and audio, then pauses the native stream. The flag is passed straight
     * through as the native call's second argument, the same slot the fetch thread fills with
     * playbackMode.
     */
    private void pauseDraw(boolean flag) {
        paused = true;
        if (playbackHelper != null) {
            playbackHelper.pause();
        }
        EllaRaJNI.PausePBVideo(playHandle, flag);
        LogUtil.logError("", "pauseDraw EllaRaJNI.PausePBVideo 暂停播放: ");
    }

    /**
     * Render threads check paused every 300 ms while it is set, so drawing can resume up to that
     * long after this returns.
     */
    private void resumeDraw(boolean flag){
        paused = false;
        if (playbackHelper != null) {
            playbackHelper.play();
        }
        EllaRaJNI.ResumePBVideo(playHandle, flag);
        LogUtil.logError("", "resumeDraw EllaRaJNI.ResumePBVideo 继续播放: ");

    }

    /**
     * The audio player is created on first use and reused until stopDraw drops it. Its range comes from
     * playbackStart and playbackEnd, which startPlay leaves as the last startPlayInRange set them.
     * Audio frames it reports go to audioFrame for the hard decode sync.
     */
    private void startPlayback() {
        if (playbackHelper == null) {
            // Built once and then reused. The playHandle and playbackMode values given here stay
            // with this player until stopDraw discards it, even if a later start passes different
            // ones.
            playbackHelper = new AudioPlayer(playHandle, playbackMode, new FrameDataReceiver() {
                @Override
                public void onFrameData(FrameData data) {
                    audioFrame = data;
                }
            });
        }
        // The range is reapplied on every start, even when the player object is reused.
        playbackHelper.initTrack(playbackStart, playbackEnd);
        playbackHelper.startReading();
    }

    /**
     * Rebuilds the render side after a surface comes back. The fetch thread is not touched here,
     * because stopThreads never stops it and it keeps filling the queue.
     */
    private void startThreads() {
        // Joining any old render threads first means the previous one has exited before a new one
        // starts.
        stopThreads();
        running = true;
        idleCount = 0;
        if (softDecodeMode) {
            if (softPlayThread == null) {
                softPlayThread = new SoftPlayThread();
                softPlayThread.start();
            }
        } else if (useMediaCodec) {
            if (hardDecodeThread == null) {
                hardDecodeThread = new HardDecodeThread();
                hardDecodeThread.start();
            }
        } else if (softDecodeThread == null) {
            softDecodeThread = new SoftDecodeThread();
            softDecodeThread.start();
        }
    }

    private void pausePlayback() {
        if(playbackHelper != null){
            playbackHelper.stop();
        }
    }

    private boolean isHardDecodeSupported() {
        LogUtil.logDebug(TAG, "Android OS Version:" + Build.VERSION.SDK_INT + "\nModel:" +
                Build.MODEL + "\nManufacturer:" + Build.MANUFACTURER);
        AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
        // The user preference is checked first; when it is off, the device list is never
        // consulted.
        if (!prefs.isHardDecodeOpen()) {
            return false;
        }
        for (String model : hardDecodeBlacklist) {
            if (Build.MODEL.endsWith(model) || Build.MANUFACTURER.equals(model)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops buffered video and audio and clears queueReady. Decoders then stop polling until the
     * fetch thread buffers past the ready threshold again.
     */
    public void resetQueue() {
        queueReady = false;
        if (frameQueue != null) {
            frameQueue.clear();
        }
        if (playbackHelper != null) {
            playbackHelper.clearQueue();
        }
    }

    /**
     * Returns false when no queue exists yet, so a true result means a queue exists and is
     * currently empty.
     */
    public boolean isQueueEmpty() {
        return frameQueue != null && frameQueue.size() <= 0;
    }

    /**
     * Runs pauseDraw on a shared executor so the native pause call does not block the caller.
     */
    public void pauseAsync(final boolean flag) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pauseDraw(flag);
            }
        });
    }

    public void resumeAsync(final boolean flag) {
        AppGlobals.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                resumeDraw(flag);
            }
        });
    }

    /**
     * Resets all per-play state and starts only the threads that are missing. Because
     * playbackStart and playbackEnd are not reset here, a range from an earlier startPlayInRange
     * still filters fetched frames and getPTS results.
     */
    public void startPlay(boolean isPlayback, int handle) {
        playHandle = handle;
        started = true;
        paused = false;
        running = true;
        idleCount = 0;
        playbackMode = isPlayback;
        firstFrame = true;
        queueReady = false;
        waitingKeyFrame = false;
        fetching = true;
        frameCount = 0;
        maxCacheFrames = 0;
        // Setting the queue to null makes the fetch thread size a fresh queue from the next
        // frame's byte length; decoders see null and wait meanwhile.
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        // Soft play mode needs no fetch thread, since SoftPlayThread pulls its own frames.
        if (softDecodeMode) {
            if (softPlayThread == null) {
                softPlayThread = new SoftPlayThread();
                softPlayThread.start();
            }
        } else {
            if (useMediaCodec) {
                if (hardDecodeThread == null) {
                    hardDecodeThread = new HardDecodeThread();
                    hardDecodeThread.start();
                }
            } else if (softDecodeThread == null) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
            // In the queued modes a single fetch thread is shared across restarts, and only
            // stopDraw ends it.
            if (getDataThread == null) {
                getDataThread = new HardGetVideoDataThread();
                getDataThread.start();
            }
        }
        // Audio reading starts right away, but AudioPlayer.startPlayback runs only when the first
        // video frame is rendered.
        startPlayback();
    }

    /**
     * Same sequence as startPlay, with the range stored first. When both bounds are non-zero in
     * playback mode, the fetch thread queues only frames whose pts lies within 5000 of the range,
     * and getPTS returns -1 for frames before the start.
     */
    public void startPlayInRange(boolean isPlayback, int handle, long timeStart, long timeEnd) {
        playHandle = handle;
        playbackStart = timeStart;
        playbackEnd = timeEnd;
        started = true;
        paused = false;
        running = true;
        idleCount = 0;
        playbackMode = isPlayback;
        firstFrame = true;
        queueReady = false;
        waitingKeyFrame = false;
        fetching = true;
        frameCount = 0;
        maxCacheFrames = 0;
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        if (softDecodeMode) {
            if (softPlayThread == null) {
                softPlayThread = new SoftPlayThread();
                softPlayThread.start();
            }
        } else {
            if (useMediaCodec) {
                if (hardDecodeThread == null) {
                    hardDecodeThread = new HardDecodeThread();
                    hardDecodeThread.start();
                }
            } else if (softDecodeThread == null) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
            if (getDataThread == null) {
                getDataThread = new HardGetVideoDataThread();
                getDataThread.start();
            }
        }
        startPlayback();
    }

    /**
     * running is cleared first so the decoder loops exit and the joins return, and an interrupt
     * only retries the join. SoftPlayThread also leaves its loop and is joined as well. fetching
     * stays set, so the fetch thread keeps running.
     */
    public void stopThreads() {
        running = false;
        if (softPlayThread != null) {
            while (true) {
                try {
                    softPlayThread.join();
                    break;
                } catch (InterruptedException e3) {
                }
            }
        }
        softPlayThread = null;
        if (softDecodeThread != null) {
            while (true) {
                try {
                    softDecodeThread.join();
                    break;
                } catch (InterruptedException e) {
                }
            }
        }
        softDecodeThread = null;
        // The software threads that draw into the bitmap have been joined at this point, so none
        // of them writes to it while it is recycled.
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = null;
        canvas = null;
        // HardDecodeThread releases its MediaCodec before it ends, so the codec is no longer in
        // use once this join returns.
        if (hardDecodeThread != null) {
            while (true) {
                try {
                    hardDecodeThread.join();
                    break;
                } catch (InterruptedException e2) {
                }
            }
        }
        hardDecodeThread = null;
    }

    /**
     * Full teardown. All loop flags are cleared first so every thread, including the fetch thread,
     * leaves its loop; each thread is then joined in turn. Afterwards the queue is dropped and the
     * audio player and callback are discarded. Clearing started stops the surface callbacks from
     * restarting anything.
     */
    public void stopDraw() {
        LogUtil.logError("", "stopDraw SDVideoSurfaceView start-------");
        started = false;
        running = false;
        fetching = false;
        currentFrame = null;
        firstFrame = false;
        queueReady = false;
        waitingKeyFrame = false;
        if (frameBitmap != null) {
            boolean recycled = frameBitmap.isRecycled();
        }
        frameBitmap = null;
        if (softPlayThread != null) {
            while (true) {
                try {
                    softPlayThread.join();
                    break;
                } catch (InterruptedException e) {
                }
            }
        }
        softPlayThread = null;
        if (softDecodeThread != null) {
            while (true) {
                try {
                    softDecodeThread.join();
                    break;
                } catch (InterruptedException e2) {
                }
            }
        }
        softDecodeThread = null;
        canvas = null;
        if (hardDecodeThread != null) {
            while (true) {
                try {
                    hardDecodeThread.join();
                    break;
                } catch (InterruptedException e3) {
                }
            }
        }
        hardDecodeThread = null;
        // The fetch thread is joined last; this returns only after its current native
        // GetRawPBData3 call has come back.
        if (getDataThread != null) {
            while (true) {
                try {
                    getDataThread.join();
                    break;
                } catch (InterruptedException e4) {
                }
            }
        }
        getDataThread = null;
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        // stop is called before the player reference is dropped; the next start builds a new
        // AudioPlayer.
        pausePlayback();
        playbackHelper = null;
        playCallback = null;
        frameCount = 0;
        totalFrameCount = 0L;
        LogUtil.logError("", "stopDraw SDVideoSurfaceView end-------");
    }

    public long getCurrFrameCount() {
        return frameCount;
    }

    /**
     * Returns the current frame's pts, or -1 when there is no frame. It also returns -1 during
     * ranged playback while the frame lies before playbackStart. Example: with a range of 10000 to
     * 20000, pts 9500 gives -1 and pts 10000 gives 10000.
     */
    public long getPTS() {
        if (currentFrame != null) {
            return (!playbackMode || playbackStart == 0 || playbackEnd == 0 || playbackStart <= currentFrame.pts) ? currentFrame.pts : -1L;
        }
        return -1L;
    }

    public void setCurrFrameCount(long count) {
        frameCount = count;
    }

    public void setMode(int mode) {
        playMode = mode;
    }

    /**
     * Registers the one PlayCallback used for progress, start and end notifications; stopDraw
     * clears it, so it must be set again before each play.
     */
    public void setOnPlayFail(PlayCallback callback) {
        playCallback = callback;
    }

    /**
     * Lets outside code replace the frame that getPTS reports.
     */
    public void setPTS(FrameData frameData) {
        currentFrame = frameData;
    }

    /**
     * Read by the start methods and by startThreads, so changing it during play takes effect at
     * the next start or surface re-creation.
     */
    public void setSoftDecodeThreadnew(boolean flag) {
        softDecodeMode = flag;
    }

    /**
     * Value that frameCount jumps to at the end tag. In playback mode the fetch and hardware
     * threads compare it directly with frame pts; in non-playback mode it is compared with
     * frameCount.
     */
    public void setTotalFrameCount(long count) {
        totalFrameCount = count;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (frameBitmap != null) {
            viewWidth = width;
            viewHeight = height;
            updateRects(frameBitmap.getWidth(), frameBitmap.getHeight());
        }
        if (this.holder != null) {
            this.holder.setFixedSize(viewWidth, viewHeight);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (started) {
            startThreads();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (started) {
            stopThreads();
        }
    }

    /**
     * Reset to 0 on each rendered frame and incremented when a frame has no data, wrapping back to
     * 0 at maxIdleCount.
     */
    private int idleCount = 0;
    private int maxIdleCount = 4000;

    /**
     * Software decode thread: uses IxteVexSdkJni to decode, draws to Canvas.
     */
    private class SoftDecodeThread extends Thread {
        private FrameData frameData = new FrameData();
        private long lastPts = 0;
        private int frameOffset = 0;

        @Override
        public void run() {
            LogUtil.logDebug(TAG, "SoftDecodeThread thread start.");
            while (running) {
                // Waits in 5 ms steps for a valid surface and returns at once if stopping happens
                // meanwhile.
                while (!holder.getSurface().isValid()) {
                    LogUtil.logError(TAG, "surface不可用");
                    SystemClock.sleep(5L);
                    if (!running) {
                        return;
                    }
                }
                if (paused) {
                    SystemClock.sleep(300L);
                } else if (queueReady && frameQueue != null && (frameData = (FrameData) frameQueue.poll()) != null) {
                    LogUtil.logError("", "ivy_sdk Get Video Data to decoder ============================ frameData.pts："
                            + frameData.pts + " frameData.frameTag：" + frameData.frameTag
                            + " frameData.video_w：" + frameData.video_w + " frameData.video_h：" + frameData.video_h);
                    frameCount++;
                    // this frame tag marks the end of playback
                    if (1178944080 == frameData.frameTag) {
                        // The end notice is posted to the UI thread, while this thread goes on to
                        // draw the tagged frame if it carries data.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyPlayEnd();
                            }
                        });
                        frameCount = totalFrameCount;
                    }

                    // Frames without data are still counted above but nothing is drawn for them;
                    // the thread sleeps 5 ms instead.
                    if (frameData.data != null && frameData.data.length > 0) {
                        long startTime = System.currentTimeMillis();
                        currentFrame = frameData;
                        FrameData decodedFrame = new FrameData();
                        // decodedFrame receives pixel bytes and their width and height. A non-zero
                        // result drops the frame without drawing, and frameData keeps the dropped
                        // frame until the next poll replaces it.
                        int decodeResult = IxteVexSdkJni.decodePlaybackVideo(playHandle, frameData, decodedFrame, 2, 0);
                        long endTime = System.currentTimeMillis();
                        if (decodeResult == 0) {
                            try {
                                idleCount = 0;
                                // The canvas stays locked until the finally block below posts it,
                                // including when decoding or copying throws.
                                canvas = holder.lockCanvas();
                                Buffer byteBuffer = ByteBuffer.wrap(decodedFrame.data);
                                if (byteBuffer != null && byteBuffer.capacity() > 0) {
                                    // Only a change in decoded size triggers a new bitmap, so
                                    // same-sized frames reuse one buffer.
                                    if (frameBitmap == null || frameBitmap.getWidth() != decodedFrame.video_w || frameBitmap.getHeight() != decodedFrame.video_h) {
                                        if (frameBitmap != null) {
                                            boolean recycled = frameBitmap.isRecycled();
                                        }
                                        frameBitmap = null;
                                        frameBitmap = createFrameBitmap(decodedFrame.video_w, decodedFrame.video_h);
                                        updateRects(frameBitmap.getWidth(), frameBitmap.getHeight());
                                    }
                                }
                                if (firstFrame) {
                                    firstFrame = false;
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (playCallback != null) {
                                                playCallback.onProgress(100);
                                            }
                                        }
                                    });
                                    if (playbackHelper != null) {
                                        playbackHelper.startPlayback();
                                    }
                                    if (playCallback != null) {
                                        playCallback.onPlayStart();
                                    }
                                }
                                if (frameBitmap != null && byteBuffer != null && byteBuffer.capacity() > 0) {
                                    // For ARGB_8888, decodedFrame.data must hold at least width
                                    // times height times 4 bytes. A shorter buffer throws, and the
                                    // catch below drops the frame.
                                    frameBitmap.copyPixelsFromBuffer(byteBuffer);
                                    canvas.drawBitmap(frameBitmap, srcRect, dstRect, null);
                                    long drawEndTime = System.currentTimeMillis();
                                    // Playback pacing sleeps the pts gap minus decode time, capped
                                    // at 100 ms. Example: pts 1000 then 1067 with a 12 ms decode
                                    // sleeps 55 ms, and a gap of 300 sleeps 100. The first frame
                                    // has no previous pts, so frameOffset keeps its last value.
                                    if (playbackMode) {
                                        if (lastPts > 0) {
                                            frameOffset = (int) ((frameData.pts - lastPts) - (endTime - startTime));
                                        }
                                        LogUtil.logError("", "============================" + frameOffset + " last_pts："
                                                + lastPts + " frameData.pts：" + frameData.pts + "  解码时间：" + (endTime - startTime));
                                        lastPts = frameData.pts;
                                        if (frameOffset > 0) {
                                            if (frameOffset > 100) {
                                                frameOffset = 100;
                                            }
                                            SystemClock.sleep(frameOffset);
                                        }
                                    } else {
                                        // Example: with frameIntervalMs 66 and a 20 ms decode, the
                                        // thread sleeps 46 ms; a decode longer than the interval
                                        // gives no sleep.
                                        frameOffset = (int) (frameIntervalMs - (endTime - startTime));
                                        LogUtil.logError("", "============================" + frameOffset + " last_pts："
                                                + lastPts + " frameData.pts：" + frameData.pts + "  解码时间：" + (endTime - startTime));
                                        if (frameOffset > 0) {
                                            if (frameOffset > 100) {
                                                frameOffset = 100;
                                            }
                                            SystemClock.sleep(frameOffset);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Drops the references to the failed frame so its bytes can be
                                // collected.
                                if (frameData != null) {
                                    if (frameData.data != null) {
                                        frameData.data = null;
                                    }
                                    frameData = null;
                                }
                                e.printStackTrace();
                            } finally {
                                // Posting happens even after an exception, so the surface is never
                                // left locked.
                                if (canvas != null) {
                                    holder.unlockCanvasAndPost(canvas);
                                }
                            }
                            frameData = null;
                        } else {
                            continue;
                        }
                    } else {
                        SystemClock.sleep(5L);
                        idleCount++;
                        if (idleCount >= maxIdleCount) {
                            idleCount = 0;
                        }
                    }
                }
            }
            LogUtil.logDebug(TAG, "SoftDecodeThread thread end.");
        }

        /**
         * Runs on the UI thread through uiHandler.
         */
        private void notifyPlayEnd() {
            if (playCallback != null) {
                playCallback.onPlayEnd();
            }
        }
    }

    /**
     * Software play thread: fetches frames via EllaRaJNI.GetVideoPBData and draws them to Canvas.
     */
    private class SoftPlayThread extends Thread {
        private FrameData frameData = new FrameData();
        private long startTime = 0;
        long lastPts = 0;
        /**
         * Second frame slot, filled by the GetVideoPBData overloads that take two frames; this
         * thread draws only frameData.
         */
        FrameData pbFrame = new FrameData();
        private int frameOffset = 0;
        /**
         * Extra result value filled by each GetVideoPBData call; this thread does not read it.
         */
        IxteVexInteger pbResult = new IxteVexInteger(0);

        @Override
        public void run() {
            while (running) {
                while (!holder.getSurface().isValid()) {
                    LogUtil.logError(TAG, "surface不可用");
                    SystemClock.sleep(5L);
                    if (!running) {
                        return;
                    }
                }
                if (paused) {
                    SystemClock.sleep(300L);
                } else {
                    int resultCode;
                    // Zeroing dataLen means a call that leaves the frame untouched is treated as
                    // empty below.
                    frameData.dataLen = 0;
                    startTime = System.currentTimeMillis();
                    // Modes 1 and 2 pass the same two frames in swapped order, so the drawn frame
                    // is the first slot in mode 1 and the second in mode 2; mode 0 passes no
                    // second frame.
                    if (playMode == 0) {
                        resultCode = EllaRaJNI.GetVideoPBData(playHandle, 2, frameData, null, 2, pbResult);
                    } else if (playMode == 1) {
                        resultCode = EllaRaJNI.GetVideoPBData(playHandle, 3, frameData, pbFrame, 2, pbResult);
                    } else if (playMode == 2) {
                        resultCode = EllaRaJNI.GetVideoPBData(playHandle, 3, pbFrame, frameData, 2, pbResult);
                    } else {
                        resultCode = EllaRaJNI.GetVideoPBData(playHandle, frameData, 2, pbResult);
                    }
                    LogUtil.logError("", "软解数据获取: " + resultCode + "  getFrameDatavideo_w " + frameData.video_w
                            + "  getFrameDatavideo_h " + frameData.video_h + "getFrameData pts= " + frameData.pts);
                    // A failed or empty fetch only sleeps 5 ms and retries; it is not counted as a
                    // frame.
                    if (resultCode != 0 || frameData == null || frameData.dataLen <= 0) {
                        SystemClock.sleep(5L);
                    } else {
                        frameCount++;
                        // this frame tag marks the end of playback
                        if (1178944080 == frameData.frameTag) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyPlayEnd();
                                }
                            });
                            frameCount = totalFrameCount;
                        }
                        if (frameData.data == null || frameData.data.length <= 0) {
                            SystemClock.sleep(5L);
                            idleCount++;
                            if (idleCount >= maxIdleCount) {
                                idleCount = 0;
                            }
                        } else {
                            // frameData is the same object refilled on each pass, so currentFrame
                            // follows later fetches in place.
                            currentFrame = frameData;
                            try {
                                idleCount = 0;
                                canvas = holder.lockCanvas();
                                Buffer byteBuffer = ByteBuffer.wrap(frameData.data);
                                if (byteBuffer != null && byteBuffer.capacity() > 0) {
                                    // The old bitmap is recycled before one of the new size is
                                    // made, and the rects are updated to that size.
                                    if (frameBitmap == null || frameBitmap.getWidth() != frameData.video_w || frameBitmap.getHeight() != frameData.video_h) {
                                        if (frameBitmap != null && !frameBitmap.isRecycled()) {
                                            frameBitmap.recycle();
                                        }
                                        frameBitmap = null;
                                        frameBitmap = createFrameBitmap(frameData.video_w, frameData.video_h);
                                        updateRects(frameBitmap.getWidth(), frameBitmap.getHeight());
                                    }
                                }
                                if (firstFrame) {
                                    firstFrame = false;
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (playCallback != null) {
                                                playCallback.onProgress(100);
                                            }
                                        }
                                    });
                                    if (playbackHelper != null) {
                                        playbackHelper.startPlayback();
                                    }
                                    if (playCallback != null) {
                                        playCallback.onPlayStart();
                                    }
                                }
                                if (frameBitmap != null) {
                                    frameBitmap.copyPixelsFromBuffer(byteBuffer);
                                    canvas.drawBitmap(frameBitmap, srcRect, dstRect, null);
                                    // Elapsed time includes the native fetch, because startTime
                                    // was taken before GetVideoPBData.
                                    int elapsed = (int) (System.currentTimeMillis() - startTime);
                                    // Sleeps only when the pts gap is larger than elapsed and at
                                    // most 100. Example: a gap of 67 with 20 ms elapsed sleeps 47
                                    // ms, while a gap of 150 gives no sleep. Non-playback mode
                                    // does no pacing here.
                                    if (playbackMode) {
                                        if (lastPts > 0) {
                                            frameOffset = (int) (frameData.pts - lastPts);
                                        }
                                        lastPts = frameData.pts;
                                        if (elapsed < frameOffset && frameOffset <= 100) {
                                            SystemClock.sleep(frameOffset - elapsed);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (canvas != null) {
                                    holder.unlockCanvasAndPost(canvas);
                                }
                            }
                        }
                    }
                }
            }
        }

        private void notifyPlayEnd() {
            if (playCallback != null) {
                playCallback.onPlayEnd();
            }
        }
    }

    /**
     * Hardware decode thread: uses MediaCodec to decode frames from the frameQueue.
     */
    class HardDecodeThread extends Thread {
        private FrameData frameData = new FrameData();
        private long startTime = 0;
        long lastPts = 0;
        /**
         * Created after the first frames arrive and released at the end of run, whether the loop
         * ended through a stop or a failure.
         */
        private MediaCodec codec;
        private int frameOffset = 0;

        @Override
        public void run() {
            LogUtil.logDebug(TAG, "MediaCodecLowThread thread start.");
            // Waits in 50 ms steps for a valid surface; if stopping happens meanwhile, the next
            // loop returns.
            while (running && !holder.getSurface().isValid()) {
                LogUtil.logError(TAG, "surface is invalid.");
                SystemClock.sleep(50L);
            }
            String mimeType;
            // wait for the first queued frames, their format selects the decoder type
            while (true) {
                // Waits until the fetch thread has queued something, so decoderType reflects the
                // real stream format before the codec is chosen.
                mimeType = "video/avc";
                if (!running) {
                    return;
                }
                if (frameQueue == null || frameQueue.size() <= 0) {
                    SystemClock.sleep(50L);
                    continue;
                }
                switch (decoderType) {
                    case 0:
                        mimeType = "video/avc";
                        break;
                    case 1:
                        mimeType = "video/hevc";
                        break;
                }
                break;
            }
            // 1920x1080 is only the nominal size given at configuration; output goes straight to
            // the surface.
            MediaFormat format = MediaFormat.createVideoFormat(mimeType, 1920, 1080);
            try {
                LogUtil.logDebug(TAG, "HardDecodeThread key_mine=" + mimeType);
                codec = MediaCodec.createDecoderByType(mimeType);
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
                format.setInteger(MediaFormat.KEY_BITRATE_MODE, 1);
                // Passing the surface makes releaseOutputBuffer with true render frames directly,
                // with no bitmap or canvas.
                codec.configure(format, holder.getSurface(), null, 0);
                codec.start();
                LogUtil.logDebug(TAG, "decoder start.");
            } catch (Throwable err) {
                // On any failure to create or configure the codec, the thread drops the queue,
                // starts a SoftDecodeThread and exits. Because queueReady is left true, the
                // software decoder consumes the rebuilt queue without waiting for the buffering
                // threshold.
                LogUtil.logError(TAG, "硬解码初始化或配置时异常，改为软解码，Exception=" + err.getMessage());
                err.printStackTrace();
                if (codec != null) {
                    codec.release();
                }
                codec = null;
                frameData = new FrameData();
                queueReady = true;
                if (frameQueue != null) {
                    frameQueue.clear();
                    frameQueue = null;
                }
                softDecodeThread = new SoftDecodeThread();
                useMediaCodec = false;
                softDecodeThread.start();
                frameCount = 0;
                return;
            }
            // The buffer array is fetched once and indexed by the values dequeueInputBuffer
            // returns.
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            // Counts consecutive inputs with data that produced no output. A count above 50 leaves
            // the loop with decoderFailed still true, which triggers the software fallback.
            int pendingOutputCount = 0;
            // stays true unless the loop ends because playback was stopped
            boolean decoderFailed = true;
            while (true) {
                if (!running) {
                    decoderFailed = false;
                    break;
                }
                try {
                    if (paused) {
                        SystemClock.sleep(300L);
                        continue;
                    }
                    // Nothing is decoded until the fetch thread sets queueReady.
                    if (!queueReady || frameQueue == null || (frameData = (FrameData) frameQueue.poll()) == null) {
                        continue;
                    }
                    startTime = System.currentTimeMillis();
                    frameCount++;
                    if (frameData.data != null) {
                        // this frame tag marks the end of playback
                        if (1178944080 == frameData.frameTag) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (playCallback != null) {
                                        playCallback.onPlayEnd();
                                    }
                                }
                            });
                            frameCount = totalFrameCount;
                        }
                        // Retries every 15 ms until an input buffer is free. If playback stops
                        // first, inputIndex stays negative and the frame is dropped.
                        int inputIndex = codec.dequeueInputBuffer(0L);
                        while (inputIndex < 0 && running) {
                            inputIndex = codec.dequeueInputBuffer(0L);
                            SystemClock.sleep(15L);
                        }
                        if (inputIndex < 0) {
                            continue;
                        }
                        idleCount = 0;
                        ByteBuffer inputBuf = inputBuffers[inputIndex];
                        inputBuf.clear();
                        // The whole array is copied, but only dataLen bytes are queued. An array
                        // larger than the codec buffer throws, and the Throwable catch turns that
                        // into the software fallback.
                        inputBuf.put(frameData.data, 0, frameData.data.length);
                        currentFrame = frameData;
                        // Every input is queued with presentation time 0 and no flags, so timing
                        // comes only from the sleeps below.
                        codec.queueInputBuffer(inputIndex, 0, frameData.dataLen, 0L, 0);
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        // Output is polled with zero timeout after each input, so at most one
                        // decoded frame is released per queued frame.
                        int outIndex = codec.dequeueOutputBuffer(bufferInfo, 0L);
                        if (outIndex >= 0) {
                            codec.releaseOutputBuffer(outIndex, true);
                            if (firstFrame) {
                                firstFrame = false;
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playCallback != null) {
                                            playCallback.onProgress(100);
                                        }
                                    }
                                });
                                if (playbackHelper != null) {
                                    playbackHelper.startPlayback();
                                }
                                if (playCallback != null) {
                                    playCallback.onPlayStart();
                                }
                            }
                            pendingOutputCount = 0;
                        } else if (frameData.dataLen > 0) {
                            pendingOutputCount++;
                            if (pendingOutputCount > 50) {
                                break;
                            }
                        }
                    }
                    int elapsed = (int) (System.currentTimeMillis() - startTime);
                    // Video ahead of audio is held back: 50 ms when audio trails by 150 or more,
                    // and 10 ms when it trails by 41 to 149. When video trails audio by more than
                    // 40, elapsed is raised so the pacing below sleeps less. Example: audio 5000
                    // and video 5200 give a delta of -200 and a 50 ms sleep.
                    if (frameData.dataLen > 0 && !AudioPlayer.muted && playbackHelper != null
                            && playbackHelper.playing && audioFrame != null && audioFrame.pts > 0 && frameData.pts > 0) {
                        long delta = audioFrame.pts - frameData.pts;
                        if (delta <= -150) {
                            SystemClock.sleep(50L);
                        } else if (delta < -40 && delta > -150 && delta < 0) {
                            SystemClock.sleep(10L);
                        }
                        if (delta > 40) {
                            elapsed = playbackMode ? 10 : frameIntervalMs - 1;
                        }
                        LogUtil.logError("", "播放视频数据返回结果：IVY_SDK   video frame:"
                                + (frameData.data != null ? frameData.pts : -1L)
                                + "  audio frame:"
                                + (audioFrame.data != null ? audioFrame.pts : -1L)
                                + " 时差：" + delta);
                    }
                    // Playback pacing sleeps the pts gap minus elapsed only for gaps between 1 and
                    // 99. Example: a gap of 67 with 10 ms elapsed sleeps 57 ms, and a gap of 150
                    // gives no sleep.
                    if (playbackMode) {
                        LogUtil.logDebug(TAG, "EllaRaJNI.frameData.pts当前时间戳 " + frameData.pts + ",,frameTag:" + frameData.frameTag + " totalFrameCount=" + totalFrameCount + " key:" + frameData.key);
                        if (lastPts > 0) {
                            frameOffset = (int) (frameData.pts - lastPts);
                            // Here pts is compared directly with totalFrameCount. When it is
                            // exceeded, frameCount jumps to the total, and the posted runnable
                            // only logs.
                            if (frameData.pts > totalFrameCount) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playCallback != null) {
                                            LogUtil.logDebug(TAG, "EllaRaJNI.frameData.pts trigger end play 33333333333333333333");
                                        }
                                    }
                                });
                                frameCount = totalFrameCount;
                            }
                        }
                        Log.e("asddsad", "SD卡音视频同步 ivy硬解码 frameData.pts== "
                                + frameData.pts + "  last_pts== " + lastPts
                                + "  offset==  " + frameOffset + " dt==" + elapsed + " (offset - dt)==" + (frameOffset - elapsed));
                        lastPts = frameData.pts;
                        if (elapsed < frameOffset && frameOffset < 100 && frameOffset > 0) {
                            SystemClock.sleep(frameOffset - elapsed);
                        }
                    } else {
                        Log.e("asddsad", "SD卡音视频同步 foscam硬解码 frameData.pts== "
                                + frameData.pts + "  last_pts== " + lastPts
                                + "  offset==  " + frameOffset + " dt ==" + elapsed + " sleepTime == " + frameIntervalMs);
                        // Non-playback mode sleeps the rest of frameIntervalMs. Example: an
                        // interval of 66 with 10 ms elapsed sleeps 56 ms.
                        if (elapsed < frameIntervalMs) {
                            SystemClock.sleep(frameIntervalMs - elapsed);
                        }
                    }
                    continue;
                } catch (Throwable t) {
                    // Any error while decoding ends the loop with decoderFailed still true.
                    LogUtil.logError(TAG,
                            "硬解码数据播放异常，Throwable = " + t.getMessage());
                }
                break;
            }
            try {
                codec.release();
            } catch (Throwable t) {
                LogUtil.logError(TAG,
                        "解码器释放时异常，Throwable = " + t.getMessage());
            }
            // This fallback also runs after 50 stalled outputs. Unlike the configure fallback, it
            // clears queueReady, so the software decoder waits for the rebuilt queue to pass the
            // ready threshold.
            if (decoderFailed) {
                if (frameQueue != null) {
                    frameQueue.clear();
                    frameQueue = null;
                }
                frameCount = 0;
                queueReady = false;
                frameData = new FrameData();
                softDecodeThread = new SoftDecodeThread();
                useMediaCodec = false;
                softDecodeThread.start();
            }
            LogUtil.logDebug(TAG, "MediaCodecLowThread thread end.");
        }
    }

    /**
     * Thread that fetches raw PB data from EllaRaJNI and enqueues it.
     */
    class HardGetVideoDataThread extends Thread {
        /**
         * Counts frames that pass the range filter.
         */
        int frameCounter = 0;
        long lastPts = 0;
        FrameData rawFrame;
        IxteVexInteger pbResult = new IxteVexInteger(0);
        /**
         * Set while this thread has paused the native stream because the queue is full; it is
         * cleared when the thread resumes the stream.
         */
        private boolean keyFrameSent = false;

        @Override
        public void run() {
            LogUtil.logError("", "HardGetVideoData--- start" + getName());
            while (fetching) {
                // A fresh FrameData is used for each native call, so no earlier fetch is
                // overwritten.
                rawFrame = new FrameData();
                if (playHandle > 0) {
                    rawFrame.dataLen = 0;
                    // fetching is checked again here so a stopDraw arriving mid-pass skips the
                    // native call.
                    int getResult = fetching ? EllaRaJNI.GetRawPBData3(playHandle, rawFrame, pbResult) : 1;
                    LogUtil.logError("", "handler = " + playHandle + " result" + getResult);
                    if (getResult == 0) {
                        LogUtil.logDebug(TAG, "ivy_sdk Get Video Data : getFrameData.frameTag："
                                + rawFrame.frameTag + " ,getFrameData.pts：" + rawFrame.pts
                                + " 帧间隔时间：" + (lastPts == 0 ? 0 : rawFrame.pts - lastPts)
                                + " ,getFrameData.fmt：" + rawFrame.fmt);
                        lastPts = rawFrame.pts;
                        // Range filter with a 5000 margin on each side. Example: a range of 10000
                        // to 20000 accepts pts 5000 through 25000. A rejected frame goes back to
                        // the loop start through continue, which skips the resume check.
                        if (!playbackMode || playbackStart == 0 || playbackEnd == 0
                                || (playbackStart - 5000L <= rawFrame.pts && rawFrame.pts <= 5000 + playbackEnd)) {
                            frameCounter++;
                            // Metadata and bytes are copied into a separate frame, so the queued
                            // frame shares no array with the native call's output.
                            FrameData queuedFrame = new FrameData();
                            queuedFrame.dataLen = rawFrame.dataLen;
                            queuedFrame.video_w = rawFrame.video_w;
                            queuedFrame.video_h = rawFrame.video_h;
                            queuedFrame.frameTag = rawFrame.frameTag;
                            queuedFrame.key = rawFrame.key;
                            queuedFrame.pts = rawFrame.pts;
                            queuedFrame.fmt = rawFrame.fmt;
                            decoderType = rawFrame.fmt;
                            if (rawFrame.data != null && rawFrame.data.length > 0) {
                                // Capacity comes from the first frame with data. Example: a budget
                                // of 178,956,970 bytes and a 40,000-byte frame give 4473, which is
                                // capped to 4000.
                                if (frameQueue == null) {
                                    maxCacheFrames = cacheBudget / rawFrame.data.length;
                                    LogUtil.logDebug(TAG, "MAX_CACHE_SIZE:" + maxCacheFrames);
                                    if (maxCacheFrames > 4000) {
                                        maxCacheFrames = 4000;
                                    }
                                    frameQueue = new LinkedBlockingQueue(maxCacheFrames);
                                }
                                queuedFrame.data = new byte[rawFrame.data.length];
                                System.arraycopy(rawFrame.data, 0, queuedFrame.data, 0, rawFrame.data.length);
                            }
                            // A local copy is taken because decoder fallbacks and the start
                            // methods can set frameQueue to null at any moment.
                            BlockingQueue queue = frameQueue;
                            if (queue != null) {
                                // Frames are discarded until the awaited tag arrives; that frame
                                // is queued and marks the queue ready.
                                if (playbackMode && waitingKeyFrame) {
                                    if (queuedFrame.frameTag != 1179861584) {
                                        continue;
                                    } else {
                                        waitingKeyFrame = false;
                                        queueReady = true;
                                    }
                                }
                                // offer does not block; when the queue is at capacity, the frame
                                // is discarded.
                                queue.offer(queuedFrame);
                                int queueSize = queue.size();
                                // pause fetching once the cache is three quarters full
                                if (queueSize > maxCacheFrames * 3 / 4 && !keyFrameSent) {
                                    keyFrameSent = true;
                                    EllaRaJNI.PausePBVideo(playHandle, playbackMode);
                                    LogUtil.logError("", "HardGetVideoData EllaRaJNI.PausePBVideo 暂停播放: " + getResult);
                                }
                                // Readiness threshold is one twentieth of capacity, for example
                                // 200 of 4000. Below it, progress is reported and the pass ends
                                // early. The exceptions are a single queued frame near the end of
                                // the stream, and in playback mode an end-tag frame, which falls
                                // through to completion.
                                if (!queueReady) {
                                    int readyThreshold = maxCacheFrames / 20;
                                    if (playbackMode) {
                                        if (queueSize < readyThreshold) {
                                            // In playback mode, the first queued frame counts as
                                            // ready when its pts is within 16000 of
                                            // totalFrameCount, so a short tail starts without a
                                            // full buffer.
                                            if (queueSize == 1 && totalFrameCount - rawFrame.pts < 16000) {
                                                queueReady = true;
                                                continue;
                                            }
                                            if (1178944080 != rawFrame.frameTag) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (playCallback != null && readyThreshold != 0) {
                                                            playCallback.onProgress(queueSize * 100 / readyThreshold);
                                                        }
                                                    }
                                                });
                                                continue;
                                            }
                                        }
                                    } else if (queueSize < readyThreshold) {
                                        // In non-playback mode, the first queued frame counts as
                                        // ready when fewer than 200 frames remain before
                                        // totalFrameCount.
                                        if (queueSize == 1 && totalFrameCount - frameCount < 200) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    notifyProgress100();
                                                }
                                            });
                                            queueReady = true;
                                            continue;
                                        }
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyProgress(queueSize, readyThreshold);
                                            }
                                        });
                                        continue;
                                    }
                                    // Reached once the queue holds at least the threshold, or in
                                    // playback mode when the end-tag frame arrives; decoders may
                                    // then start polling.
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyComplete();
                                        }
                                    });
                                    queueReady = true;
                                }
                            }
                        } else {
                            continue;
                        }
                    } else {
                        // A failed fetch waits 10 ms; the resume check below still runs, so a
                        // drained queue can restart the stream.
                        SystemClock.sleep(10L);
                    }
                    // Example: with capacity 4000, the stream resumes once the queue drains to 100
                    // frames or fewer.
                    if (keyFrameSent && frameQueue != null && frameQueue.size() <= maxCacheFrames / 40) {
                        keyFrameSent = false;
                        EllaRaJNI.ResumePBVideo(playHandle, playbackMode);
                        LogUtil.logError("", "HardGetVideoData EllaRaJNI.ResumePBVideo 继续播放: " + getResult);
                    }
                }
            }
            LogUtil.logError("", "HardGetVideoData--- end" + getName());
        }

        private void notifyProgress100() {
            if (playCallback != null) {
                playCallback.onProgress(100);
            }
        }

        /**
         * Reports current as a percentage of threshold. Example: 50 queued against a threshold of
         * 200 reports 25.
         */
        private void notifyProgress(int current, int threshold) {
            if (playCallback != null && current != 0 && threshold != 0) {
                playCallback.onProgress((current * 100) / threshold);
            }
        }

        private void notifyComplete() {
            if (playCallback != null) {
                playCallback.onProgress(100);
            }
        }
    }
}
