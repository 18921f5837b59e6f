/*
 * Plays a video stream on this SurfaceView, either live or as playback, by moving frames through
 * three worker threads. A fetch thread pulls frames from FosNVRJNI for playbackHandle and copies
 * them into a bounded frameQueue, which it creates from the size of the first frame. Either a
 * MediaCodec thread bound to the surface or a software thread that copies pixels into a Bitmap
 * drains that queue. start or startRange sets the shared volatile flags, starts the threads and
 * then audio, and stop clears the flags and joins each thread before stopping audio. PlayCallback
 * events go through a Handler, and the first rendered frame starts audio.
 */
package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendevo.zendevo.AppGlobals;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.log.LogUtil;
import app.presenter2.PlaybackAudioPlayer;
import app.station.view.FrameDataReceiver;

/**
 * Registers itself as its own SurfaceHolder.Callback, so surface creation and destruction restart
 * or stop the decode threads, but only while started is true.
 */
public class NVRSDVideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so every instance shares it. The live hardware path uses it as the per-frame pacing
     * target, and the software fetch path sleeps this long after each fetch.
     */
    public static int frameInterval = 0;//帧间隔 毫秒
    /**
     * The fetch thread writes it from each frame's fmt. The hardware thread reads it only once,
     * before creating its codec: 1 selects video/hevc and any other value selects video/avc.
     */
    public int videoFormat;//0:AVC   1:HEVC
    /**
     * The fetch thread requests frames only while this is above zero.
     */
    public int playbackHandle = 0;//
    public int nvrChannel = 0;//通道
    /**
     * Each decode loop checks this on every pass. Clearing it is what lets the join calls in
     * stopDrawing and stop return.
     */
    private volatile boolean drawing = false;//是否播放中 控制线程
    private SurfaceHolder surfaceHolder;//
    private Canvas canvas;//
    private Bitmap bitmap;//
    private Rect srcRect;//
    private Rect dstRect;//
    public int viewWidth = 0;//视频宽
    public int viewHeight = 0;//视频高
    private SoftDecodeThread softDecodeThread;//软解码线程
    private HardDecodeThread hardDecodeThread;//硬解码线程
    private FrameFetchThread frameFetchThread;//接收帧的线程
    /**
     * Both decode loops sleep 300 ms per pass while this is set, and they leave the queue
     * untouched during that time.
     */
    private boolean paused = false;//是否暂停
    private PlaybackAudioPlayer audioPlayer;//音频播放
    /**
     * On the software path, emptyCount goes up for each polled frame without data and resets to 0
     * on reaching this limit or on any drawable frame.
     */
    private int maxEmptyCount = 4000;//最大空数据次数 达到后计数清零
    private int emptyCount = 0;
    public boolean waitingFirstFrame = true;//等待首帧渲染 渲染后开始音频并回调onPlayStart
    /**
     * isHardDecodeSupported matches each entry against the end of Build.MODEL or the whole of
     * Build.MANUFACTURER. Both checks are case-sensitive.
     */
    private String[] hardDecodeBlacklist = {"HUAWEI P6-T00", "H60-L01", "Coolpad 8675", "smartisan", "HM 2A"};//无法支持硬解码的机型
    /**
     * Raw queue of FrameData. It stays null until the fetch thread sees a frame with data. start,
     * startRange, stop and the hardware fallback set it back to null, which makes the fetch thread
     * size a new queue on its next frame.
     */
    private BlockingQueue frameQueue;
    private volatile boolean fetching = false;//取数线程运行标志
    /**
     * Holds the last frame handed to the renderer or decoder, and getPTS reads its pts. stop sets
     * it to null, so getPTS returns -1 until a new frame arrives.
     */
    private FrameData currentFrame = new FrameData();//存放时间戳
    /**
     * Created on the thread that builds the view, so posted callbacks run on that thread's Looper
     * and not on the decode threads.
     */
    private Handler handler = new Handler();//
    private boolean hardDecode = true;//是否使用硬解码
    /**
     * Goes up once for each frame polled from the queue. It is set equal to totalFrameCount when
     * the end is detected.
     */
    private long currFrameCount = 0;//当前帧数
    private long totalFrameCount = 0;//总帧数
    private int maxCacheSize = 0;//帧队列最大长度
    /**
     * Holds a byte budget, two thirds of the heap limit. The first frame's length divides it to
     * get the queue capacity.
     */
    private int cacheSize;//缓冲区大小
    /**
     * Lets the surface callbacks tell a view that was told to play apart from one that only has a
     * surface.
     */
    private boolean started = false;//是否已开始播放 surface回调据此启停绘制线程
    private boolean playbackMode = false;//区分回放和预览
    /**
     * The audio player's receiver sets this to its latest frame. The hardware thread compares its
     * pts with the video pts to keep audio and video in sync.
     */
    private FrameData audioFrame;
    /**
     * Only startRange sets startPts and endPts. When both are non-zero in playback mode, frames
     * earlier than startPts are dropped and getPTS reports -1 for them.
     */
    private long startPts;//回放start pts
    private long endPts;//回放end  pts
    private PlayCallback playCallback;//播放失败监听

    /**
     * The decode threads post onPlayFail on an end-marker frame and when a playback pts passes
     * totalFrameCount. They post onPlayStart once per start, after the first frame reaches the
     * surface.
     */
    public interface PlayCallback {

        void onPlayFail();

        void onPlayStart();
    }

    /**
     * Two-argument constructor used when the view is inflated from layout XML. init attaches the
     * surface callback before any surface exists.
     */
    public NVRSDVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The source rectangle covers the whole bitmap and the destination covers the whole view.
     * drawBitmap therefore stretches each frame to fill the view without keeping its aspect ratio:
     * a 1280x720 frame on a 1080x1920 view is scaled unevenly on each axis.
     */
    private void updateRects(int width, int height) {
        Rect rect = this.srcRect;
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        rect = this.dstRect;
        rect.left = 0;
        rect.top = 0;
        rect.right = this.viewWidth;
        rect.bottom = this.viewHeight;
    }

    /**
     * Returns null when the allocation throws OutOfMemoryError, after asking the runtime to
     * collect and finalize. The caller gets that null back unchanged.
     */
    private Bitmap createBitmap(int width, int height) {
        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        }
        return resultBitmap;
    }

    private void init() {
        this.surfaceHolder = getHolder();
        this.surfaceHolder.addCallback(this);
        this.canvas = new Canvas();
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        // getWidth and getHeight are still zero before layout, so these start at 0 until
        // surfaceChanged sets real sizes.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();

        // maxMemory returns a long, so the multiplication happens before the int cast. For
        // example, a 256 MiB heap gives 268435456 * 2 / 3 = 178956970 bytes.
        this.cacheSize = (int) (Runtime.getRuntime().maxMemory() * 2 / 3);
        LogUtil.logDebug("SDVideoSurfaceView", "cacheSize------------->>>" + this.cacheSize);
    }

    public void setPlaybackHandle(int playbackHandle) {
        this.playbackHandle = playbackHandle;
    }

    /**
     * Runs the FosNVRJNI pause on AppGlobals.cachedExecutor rather than on the calling thread.
     * isAll is passed through unchanged.
     */
    public void pausePlayback(boolean isAll) {
        AppGlobals.cachedExecutor.execute(() -> pauseDraw(isAll));
    }

    public void resumePlayback(boolean isAll) {
        AppGlobals.cachedExecutor.execute(() -> resumeDraw(isAll));
    }

    /**
     * Setting paused first stops both decode loops from polling before audio and the frame source
     * are paused.
     */
    private void pauseDraw(boolean isAll) {
        paused = true;
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        FosNVRJNI.PausePBVideo(this.playbackHandle, isAll);
        LogUtil.logError("", "pauseDraw FosNVRJNI.PausePBVideo 暂停播放: ");
    }

    private void resumeDraw(boolean isAll) {
        paused = false;
        if (audioPlayer != null) {
            audioPlayer.play();
        }
        FosNVRJNI.ResumePBVideo(this.playbackHandle, isAll);
        LogUtil.logError("", "resumeDraw FosNVRJNI.ResumePBVideo 继续播放: ");
    }

    //添加audio
    private void startPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new PlaybackAudioPlayer(playbackHandle, playbackMode, new FrameDataReceiver() {
                @Override
                public void onFrameData(FrameData frameData) {
                    audioFrame = frameData;
                }
            });
        }
        audioPlayer.setVolume(nvrChannel);
        audioPlayer.initAudioTrack();
        audioPlayer.startFetching();
    }

    /**
     * The flags are set before any thread starts, so new threads see drawing and fetching as true
     * from their first pass. Dropping frameQueue makes the fetch thread size a fresh queue. A
     * thread is created only when its field is null, so a thread still alive from an earlier run
     * is kept and not duplicated. startPts and endPts are left alone, so values from an earlier
     * startRange still filter frames here.
     */
    public void start(boolean isPlayback) { //播放  回放
        started = true;
        paused = false;
        drawing = true;
        emptyCount = 0;
        playbackMode = isPlayback;
        fetching = true;
        waitingFirstFrame = true;

        // The decode path is chosen again on every start, so a view that fell back to software can
        // try hardware again on the next start.
        hardDecode = isHardDecodeSupported();
        currFrameCount = 0;
        maxCacheSize = 0;
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        if (hardDecode) {
            if (hardDecodeThread == null) {
                hardDecodeThread = new HardDecodeThread();
                hardDecodeThread.start();
            }
        } else {
            if (softDecodeThread == null) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
        }
        if (frameFetchThread == null) {
            frameFetchThread = new FrameFetchThread();//这个线程是第一层  接收视频
            frameFetchThread.start();
        }
        startPlayer();
    }

    /**
     * Does the same as start, but also records the pts range that the fetch thread uses to drop
     * frames and that getPTS uses to hide pts values before startPts.
     */
    public void startRange(boolean isPlayback, long startPts, long endPts) {
        started = true;
        this.startPts = startPts;//回放start pts
        this.endPts = endPts;//回放end  pts
        paused = false;
        drawing = true;
        emptyCount = 0;
        playbackMode = isPlayback;
        fetching = true;
        waitingFirstFrame = true;
        hardDecode = isHardDecodeSupported();
        currFrameCount = 0;
        maxCacheSize = 0;
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        if (hardDecode) {
            if (hardDecodeThread == null) {
                hardDecodeThread = new HardDecodeThread();
                hardDecodeThread.start();
            }
        } else {
            if (softDecodeThread == null) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
        }
        if (frameFetchThread == null) {
            frameFetchThread = new FrameFetchThread();//这个线程是第一层  接收视频
            frameFetchThread.start();
        }
        startPlayer();
    }

    /**
     * Stops only the decode and drawing side: fetching and audio keep running, and the fetch
     * thread keeps filling the queue until its pause threshold. Each join is retried after an
     * interrupt until the thread has really ended. The bitmap is recycled only after the software
     * thread has ended, so it is never recycled during a draw.
     */
    public void stopDrawing() {
        drawing = false;//播放标志
        //视频播放
        if (softDecodeThread != null) {
            boolean z = true;
            while (z) {
                try {
                    softDecodeThread.join();
                    z = false;
                } catch (InterruptedException e) {
                }
            }
            softDecodeThread = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        canvas = null;
        if (hardDecodeThread != null) {
            boolean z = true;
            while (z) {
                try {
                    hardDecodeThread.join();
                    z = false;
                } catch (InterruptedException e) {//join 中断的异常
                }
            }
            hardDecodeThread = null;
        }
    }

    /**
     * The flags are cleared first so that every loop can exit. The threads are then joined in
     * order: software decode, hardware decode, fetch. The queue is dropped after the fetch thread
     * ends, so nothing can put a frame into it afterwards. Audio is stopped last, and the frame
     * counters are reset.
     */
    public void stop() {
        started = false;
        drawing = false;//播放标志
        fetching = false;//取数标志
        this.currentFrame = null;//时间戳
        waitingFirstFrame = true;//首帧标志
        //视频播放
        if (softDecodeThread != null) {
            boolean z = true;
            while (z) {
                try {
                    softDecodeThread.join();
                    z = false;
                } catch (InterruptedException e) {
                }
            }
            softDecodeThread = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        canvas = null;
        if (hardDecodeThread != null) {
            boolean z = true;
            while (z) {
                try {
                    hardDecodeThread.join();
                    z = false;
                } catch (InterruptedException e) {//join 中断的异常
                }
            }
            hardDecodeThread = null;
        }
        //取数
        if (frameFetchThread != null) {
            boolean z = true;
            while (z) {
                try {
                    frameFetchThread.join();
                    z = false;
                } catch (InterruptedException e) {
                }
            }
            frameFetchThread = null;
        }
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        //音频

        releasePlayer();
        currFrameCount = 0;
        totalFrameCount = 0;
    }

    /**
     * Stops audio but keeps the instance, which startPlayer reuses on the next start.
     */
    private void releasePlayer() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Works from a local copy of currentFrame, because stop can set the field to null on another
     * thread. In range playback, a frame earlier than startPts returns -1: with startPts 5000 and
     * a frame pts of 4800, the result is -1.
     */
    public long getPTS() {
        FrameData tmp = this.currentFrame;
        if (tmp != null) {
            if (playbackMode && startPts != 0 && endPts != 0 && startPts > tmp.pts) {
                return -1;
            } else {
                return tmp.pts;
            }
        }
        return -1;
    }

    /**
     * Builds and logs device info, then rejects hardware decoding when any list entry matches.
     */
    private boolean isHardDecodeSupported() {
        String info = ("Android OS Version:" + Build.VERSION.SDK_INT) + "\n" + ("Model:" + Build.MODEL) + "\n" + ("Manufacturer:" + Build.MANUFACTURER);
        LogUtil.logDebug("SDVideoSurfaceView", info);
        for (String mode : hardDecodeBlacklist) {
            if (Build.MODEL.endsWith(mode)) {
                return false;
            }
            if (Build.MANUFACTURER.equals(mode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Overrides the reported frame. A decode thread replaces it again with the next frame it
     * handles.
     */
    public void setPTS(FrameData fd) {
        this.currentFrame = fd;
    }

    public void setTotalFrameCount(long fc) {
        this.totalFrameCount = fc;
    }

    public long getCurrFrameCount() {
        return this.currFrameCount;
    }

    /**
     * A caller can overwrite this between polls. The decode threads keep adding one per frame from
     * whatever value it holds.
     */
    public void setCurrFrameCount(long fc) {
        this.currFrameCount = fc;
    }

    /**
     * The view size is read from layout first and replaced by the callback's width and height only
     * when a bitmap exists, in which case the rectangles are rebuilt. setFixedSize then pins the
     * surface buffer to that size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {  //当WmScreen大小发生变化的时候调用
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (this.bitmap != null) {
            this.viewWidth = width;
            this.viewHeight = height;
            updateRects(this.bitmap.getWidth(), this.bitmap.getHeight());
        }
        if (this.surfaceHolder != null) {
            this.surfaceHolder.setFixedSize(this.viewWidth, this.viewHeight);
        }
    }

    /**
     * Does nothing before start. start does not depend on this callback, because its threads wait
     * on their own for a valid surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {//与底层SurFace建立连接
        if (started) {
            startThreads();
        }
    }

    /**
     * Stops only the decode threads. The fetch thread keeps queuing until the pause threshold
     * makes FosNVRJNI hold back.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {//当WmScreen被销毁的时候调用 如切换到后台
        if (started) {
            stopDrawing();
        }
    }

    public void setOnPlayFail(PlayCallback cb) {
        this.playCallback = cb;
    }

    public void setNvrChannel(int ch) {
        this.nvrChannel = ch;
    }

    /**
     * stopDrawing clears drawing, so drawing has to be set again after it. Joining first means the
     * old decode thread and bitmap are gone before a new thread starts. The hardDecode value used
     * here may already be false after a hardware fallback.
     */
    private void startThreads() {
        stopDrawing();
        drawing = true;
        this.emptyCount = 0;
        if (hardDecode) {
            if (hardDecodeThread == null) {
                hardDecodeThread = new HardDecodeThread();
                hardDecodeThread.start();
            }
            return;
        }
        if (softDecodeThread == null) {
            softDecodeThread = new SoftDecodeThread();//通过线程 更新视频图像
            softDecodeThread.start();
        }
    }

    /**
     * Renders frames by copying each frame's bytes into an ARGB_8888 Bitmap and drawing it on a
     * locked canvas. In playback mode it paces frames by the gap between successive pts values. In
     * live mode it does no pacing of its own.
     */
    private class SoftDecodeThread extends Thread {//解码等待时间 根据pts

        private FrameData frame_data = new FrameData();
        private long lastTime = 0;
        long last_pts = 0;
        private int defaultWaitTime = 0;

        private void notifyPlayFail() {
            if (playCallback != null) {
                playCallback.onPlayFail();
            }
        }

        @Override
        public void run() {
            int waitTime;
            while (drawing) {//播放标志
                //surface是否可用
                while (!surfaceHolder.getSurface().isValid()) {//当前wmscreen连接的surface不可用时
                    LogUtil.logError("SDVideoSurfaceView", "surface不可用");
                    SystemClock.sleep(5);
                    if (!drawing) {
                        return;
                    }
                }
                if (paused) {//对播放进行控制
                    SystemClock.sleep(300);
                    continue;
                }
                //取帧队列判空
                if (frameQueue == null) {
                    continue;
                }
                lastTime = System.currentTimeMillis();
                // poll does not block. A null result means the queue is empty, and the loop goes
                // back to its checks.
                frame_data = (FrameData) frameQueue.poll();
                if (frame_data != null) {
                    currFrameCount += 1;
                    // A frame whose frameTag equals this fixed value is treated as the end of
                    // playback. The fail callback is posted, the counter is set to the total, and
                    // the frame is still drawn if it carries data.
                    if (1178944080 == frame_data.frameTag) {//播放结束帧
                        handler.post(this::notifyPlayFail);
                        currFrameCount = totalFrameCount;
                    }
                    if (frame_data == null || frame_data.data == null || frame_data.data.length <= 0) {//当前队列有空数据
                        SystemClock.sleep(5);
                        emptyCount++;
                        if (emptyCount >= maxEmptyCount) {
                            emptyCount = 0;
                        }
                    } else {
                        currentFrame = frame_data;//当前被渲染的帧  更新时间戳
                        try {
                            emptyCount = 0;
                            // lockCanvas can return null. The finally block posts only a canvas
                            // that was actually locked.
                            canvas = surfaceHolder.lockCanvas();
                            ByteBuffer tmp = ByteBuffer.wrap(frame_data.data);//解析帧
                            if (tmp != null && tmp.capacity() > 0) {
                                // The bitmap is rebuilt only when the frame size changes, and the
                                // rectangles then follow the new bitmap size, so a mid-stream
                                // resolution change resizes the drawing without a restart.
                                if (bitmap == null || bitmap.getWidth() != frame_data.video_w || bitmap.getHeight() != frame_data.video_h) {
                                    if (!(bitmap == null || bitmap.isRecycled())) {
                                        bitmap.recycle();
                                    }
                                    bitmap = null;
                                    bitmap = createBitmap(frame_data.video_w, frame_data.video_h);
                                    updateRects(bitmap.getWidth(), bitmap.getHeight());
                                }
                            }
                            // Only the first drawn frame after start takes this path. It starts
                            // audio output and posts onPlayStart once.
                            if (waitingFirstFrame) {//首帧渲染时开始播放音频
                                waitingFirstFrame = false;
                                if (audioPlayer != null) {
                                    audioPlayer.startPlaying();
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playCallback != null) {
                                            playCallback.onPlayStart();
                                        }
                                    }
                                });
                            }
                            if (bitmap != null) {
                                // copyPixelsFromBuffer reads the frame bytes as raw pixels in the
                                // bitmap's ARGB_8888 layout, so it needs at least video_w *
                                // video_h * 4 bytes. Shorter data throws, and the catch below
                                // handles it.
                                bitmap.copyPixelsFromBuffer(tmp);//渲染
                                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
                                // Measured from just before the poll, so it includes the copy and
                                // draw time.
                                int processTime = (int) (System.currentTimeMillis() - lastTime);
                                // In live mode this path never sleeps. Its pace comes from the
                                // fetch thread sleeping frameInterval after each software fetch.
                                if (playbackMode) {//回放 控制帧率
                                    if (last_pts > 0) {
                                        // Soft playback waits for the pts gap between frames; as on
                                        // the hard path, a gap of 300 ms or more (a seek) is not waited.
                                        defaultWaitTime = (int) (frame_data.pts - last_pts);
                                        LogUtil.logDebug("SDVideoSurfaceView", "FosNVRJNI.frameData.pts  - last_pts ,播放等待时间=" + defaultWaitTime);
                                        // Compares the pts with totalFrameCount. Once it is past
                                        // that value, onPlayFail is posted and the counter is set
                                        // to the total.
                                        if (frame_data.pts > totalFrameCount) {//回放处于尾帧
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (playCallback != null) {
                                                        playCallback.onPlayFail();
                                                    }
                                                }
                                            });
                                            currFrameCount = totalFrameCount;
                                        }
                                    }
                                    last_pts = frame_data.pts;
                                    waitTime = defaultWaitTime;
                                    // Example: previous pts 1000, current pts 1040, 12 ms of work,
                                    // giving a 28 ms sleep. A gap of 500 gets no sleep. A pts
                                    // going backwards makes waitTime negative, which a
                                    // non-negative processTime never falls below.
                                    if (processTime < waitTime && waitTime < 300) {
                                        Thread.sleep(waitTime - processTime);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            if (frame_data != null) {
                                if (frame_data.data != null) {
                                    frame_data.data = null;
                                }
                                frame_data = null;
                            }
                            ex.printStackTrace();
                        } finally {
                            if (canvas != null) {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        }
                        frame_data = null;
                    }
                }
            }
        }
    }

    /**
     * Feeds queued frames into a MediaCodec whose output goes straight to the surface. After each
     * input it handles at most one output, then paces by audio sync and by pts gaps or
     * frameInterval. If codec setup fails, or it gives up later, it replaces itself with a
     * SoftDecodeThread.
     */
    class HardDecodeThread extends Thread {
        private MediaCodec codec;
        private FrameData frame_data = new FrameData();
        long last_pts = 0;
        private int defaultWaitTime = 0;
        private long lastTime = 0;

        HardDecodeThread() {
        }

        @Override
        public void run() {
            LogUtil.logDebug("SDVideoSurfaceView", "MediaCodecLowThread thread start.");
            //surface判断
            while (drawing && !surfaceHolder.getSurface().isValid()) {
                LogUtil.logError("SDVideoSurfaceView", "surface is invalid.");
                SystemClock.sleep(50);
            }
            String key_mine;
            //等待队列中有帧后再确定解码类型
            while (true) {
                key_mine = "video/avc";
                if (!drawing) {
                    return;
                }
                if (frameQueue == null || frameQueue.size() <= 0) {
                    SystemClock.sleep(50);
                    continue;
                }
                if (videoFormat == 1) {//videoFormat=0:AVC   videoFormat=1:HEVC
                    key_mine = "video/hevc";
                }
                break;
            }
            // The codec is configured with a fixed 2560x1440 size, whatever the size of the
            // incoming frames.
            MediaFormat fmt = MediaFormat.createVideoFormat(key_mine, 2560, 1440);
            fmt.setInteger(MediaFormat.KEY_BIT_RATE, 1048576);//1mb
            try {
                LogUtil.logDebug("SDVideoSurfaceView", "HardDecodeThread key_mine=" + key_mine);
                this.codec = MediaCodec.createDecoderByType(key_mine);//这里使用的是硬解码
                fmt.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
                fmt.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
                fmt.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
                // Passing the surface here makes releaseOutputBuffer with render set to true draw
                // frames directly, so this path never uses the Bitmap.
                this.codec.configure(fmt, surfaceHolder.getSurface(), null, 0);
                this.codec.start();
                LogUtil.logDebug("SDVideoSurfaceView", "decoder start.");
            } catch (Throwable e) {
                LogUtil.logError("SDVideoSurfaceView", "硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
                e.printStackTrace();
                if (this.codec != null) {
                    this.codec.stop();
                    this.codec.release();
                }
                this.codec = null;
                this.frame_data = new FrameData();
                softDecodeThread = new SoftDecodeThread();
                hardDecode = false;
                if (frameQueue != null) {
                    frameQueue.clear();
                    frameQueue = null;
                }
                softDecodeThread.start();//启动子线程
                currFrameCount = 0;
                return;
            }
            // Counts input frames in a row that produced no output buffer. After 1000 such frames
            // the loop ends and, because waitG is still 1, falls back to software.
            int count2 = 0;
            int waitG = 1;//非0时退出后改为软解码
            int waitTime;
            // The input buffer array is fetched once after start, and every index from
            // dequeueInputBuffer indexes into it.
            ByteBuffer[] inputBuffers = this.codec.getInputBuffers();//获取缓冲区
            while (true) {
                if (!drawing) {//是否中断播放
                    waitG = 0;
                    break;//直接退出
                }
                try {
                    if (paused) {
                        SystemClock.sleep(300);
                        continue;
                    }
                    if (frameQueue == null) {
                        continue;
                    }
                    lastTime = System.currentTimeMillis();
                    frame_data = (FrameData) frameQueue.poll();//弹出
                    if (frame_data == null) {
                        SystemClock.sleep(5);
                        continue;
                    }
                    currFrameCount += 1;
                    // Frames without data skip the codec but still go through the sync and pacing
                    // code below.
                    if (frame_data.data != null) {
                        if (1178944080 == this.frame_data.frameTag) {//播放结束帧
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (playCallback != null) {
                                        playCallback.onPlayFail();
                                    }
                                }
                            });
                            currFrameCount = totalFrameCount;
                        }
                        // A zero timeout means the call does not block. It is retried every 15 ms
                        // until a buffer frees up or drawing is cleared.
                        int inIndex = this.codec.dequeueInputBuffer(0);//获取缓冲区的index
                        while (inIndex < 0 && drawing) {
                            inIndex = this.codec.dequeueInputBuffer(0);
                            SystemClock.sleep(15);
                        }
                        // Reached only when drawing was cleared while waiting; the frame is
                        // dropped and the loop's first check then ends the thread.
                        if (inIndex < 0) {
                            continue;
                        }
                        emptyCount = 0;
                        ByteBuffer buffer = inputBuffers[inIndex];
                        buffer.clear();//帧数据送到硬解码中
                        // The whole array is copied in, but dataLen is the size given to
                        // queueInputBuffer, so dataLen controls how many bytes the codec reads.
                        // Every buffer is queued with presentation time 0 and no flags.
                        buffer.put(frame_data.data, 0, frame_data.data.length);
                        //最新的帧时间戳
                        currentFrame = frame_data;
                        //解码
                        this.codec.queueInputBuffer(inIndex, 0, frame_data.dataLen, 0, 0);
                        //渲染
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        // Only one output is dequeued per input, again without waiting. An output
                        // that is not ready yet comes out on a later pass.
                        int outIndex = this.codec.dequeueOutputBuffer(bufferInfo, 0);//渲染
                        if (outIndex >= 0) {
                            // An output buffer of size zero is released without rendering, so it
                            // does not count as the first frame.
                            boolean doRender = bufferInfo.size != 0;//渲染的为0 不渲染
                            if (doRender) {
                                this.codec.releaseOutputBuffer(outIndex, true);
                            } else {
                                this.codec.releaseOutputBuffer(outIndex, false);
                            }
                            //音频
                            if (waitingFirstFrame) {
                                if (doRender) {
                                    waitingFirstFrame = false;
                                    if (audioPlayer != null) {
                                        audioPlayer.startPlaying();
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (playCallback != null) {
                                                playCallback.onPlayStart();
                                            }
                                        }
                                    });
                                }
                            }
                            count2 = 0;
                        } else if (null != this.frame_data && this.frame_data.dataLen > 0) {
                            count2++;
                            if (count2 > 1000) {
                                break;
                            }
                        }
                    }
                    int processTime = (int) (System.currentTimeMillis() - lastTime);
                    //音视频同步
                    if (this.frame_data.dataLen > 0 && !PlaybackAudioPlayer.muted && audioPlayer != null && audioPlayer.playing &&
                            audioFrame != null && audioFrame.pts > 0 && frame_data.pts > 0) {
                        long audioVideoTimeDiff = audioFrame.pts - frame_data.pts;
                        // Examples: audio 1000 and video 1200 give -200, which sleeps a flat 100
                        // ms. Audio 1000 and video 1060 give -60, which sleeps 60 ms. Audio 1000
                        // and video 1020 give -20, which is within 40 and causes no sleep.
                        if (audioVideoTimeDiff <= -150) {
                            SystemClock.sleep(100);
                        } else if (audioVideoTimeDiff < -(15 * 2 + 10)/*-40*/ && audioVideoTimeDiff > -150 && audioVideoTimeDiff < 0) {
                            SystemClock.sleep(frame_data.pts - audioFrame.pts);
                        }
                        // When audio is more than 40 ahead, processTime is raised to shorten the
                        // pacing sleep below. In playback, a 66 ms pts gap then sleeps 26 ms
                        // instead of about 66. In live mode the sleep shrinks to 1 ms.
                        if (audioVideoTimeDiff > (15 * 2 + 10)) {
                            if (playbackMode) {
                                processTime = 15 * 2 + 10;
                            } else {
                                processTime = NVRSDVideoSurfaceView.frameInterval - 1;
                            }
                        }
                        LogUtil.logError("", "播放视频数据返回结果：" + "   video frame:"
                                + (frame_data.data == null ? -1 : frame_data.pts)
                                + "  audio frame:"
                                + (audioFrame.data == null ? -1 : audioFrame.pts)
                                + " 时差：" + audioVideoTimeDiff);
                    }
                    // Playback pacing uses the same pts-gap rule as the software path, with sleeps
                    // for gaps of 300 or more skipped.
                    if (playbackMode) {//回放 统一控制帧率
                        LogUtil.logDebug("SDVideoSurfaceView", "FosNVRJNI.frameData.pts当前时间戳 " + frame_data.pts + "," +
                                ",frameTag:" + frame_data.frameTag + " totalFrameCount=" + totalFrameCount + " key:" + frame_data.key);
                        if (last_pts > 0) {
                            defaultWaitTime = (int) (frame_data.pts - last_pts);
                            if (frame_data.pts > totalFrameCount) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (playCallback != null) {
                                            playCallback.onPlayFail();
                                        }
                                    }
                                });
                                currFrameCount = totalFrameCount;
                            }
                        }
                        last_pts = frame_data.pts;
                        waitTime = defaultWaitTime;
                        if (processTime < waitTime && waitTime < 300) {
                            try {
                                Thread.sleep(waitTime - processTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Live mode sleeps off whatever remains of frameInterval. With
                        // frameInterval at 0 it never sleeps.
                        if (processTime < NVRSDVideoSurfaceView.frameInterval) {
                            waitTime = NVRSDVideoSurfaceView.frameInterval;
                            try {
                                Thread.sleep(waitTime - processTime);
                            } catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // Reaching the break below needs a Throwable, so any error in the loop ends
                    // hardware decoding and, with waitG still 1, triggers the software fallback.
                    continue;
                } catch (Throwable th2) {
                    LogUtil.logError("SDVideoSurfaceView", "硬解码数据播放异常，Throwable = " + th2.getMessage());
                }
                break;
            }
            try {
                this.codec.stop();
                this.codec.release();
            } catch (Throwable th3) {
                LogUtil.logError("SDVideoSurfaceView", "解码器释放时异常，Throwable = " + th3.getMessage());
            }
            // waitG is 0 only when drawing was cleared, so a normal stop never starts a software
            // thread.
            if (waitG != 0) {
                currFrameCount = 0;
                this.frame_data = new FrameData();
                softDecodeThread = new SoftDecodeThread();
                hardDecode = false;
                if (frameQueue != null) {
                    frameQueue.clear();
                    frameQueue = null;
                }
                softDecodeThread.start();
            }
        }
    }

    /**
     * Pulls frames from FosNVRJNI while fetching is set, copies each one into a new FrameData and
     * offers it to frameQueue. It pauses the source when the queue passes a high mark and resumes
     * it when the queue drains below a low mark.
     */
    class FrameFetchThread extends Thread {
        FrameData frame;
        /**
         * Records whether this thread last paused the source, so each pause and resume call is
         * made only once per crossing.
         */
        private boolean queueFull = false;
        IxteVexInteger outIndex = new IxteVexInteger(0);
        int frameCount = 0;
        long last_pts = 0;

        FrameFetchThread() {
        }

        @Override
        public void run() {
            LogUtil.logDebug("", "HardGetVideoData Thread (" + Thread.currentThread().getId() + ") start");
            while (fetching) {
                this.frame = new FrameData();
                int ret;
                // While playbackHandle is not positive, nothing is fetched and the loop keeps
                // checking fetching.
                if (playbackHandle > 0) {
                    this.frame.dataLen = 0;
                    // The fetch call is chosen from hardDecode on every pass, so a fallback to
                    // software takes effect on the next fetch. The software call is followed by a
                    // frameInterval sleep, which sets the software path's live frame rate.
                    if (hardDecode) {
                        ret = FosNVRJNI.GetRawPBData3(playbackHandle, frame, outIndex, nvrChannel);//更新到frame里
                    } else {
                        ret = FosNVRJNI.GetVideoPBData(playbackHandle, frame, 2, outIndex, nvrChannel);
                        SystemClock.sleep(NVRSDVideoSurfaceView.frameInterval);
                    }
                    // A zero return is the only case treated as a frame. Any other value sleeps 10
                    // ms before the resume check.
                    if (ret == 0) {
                        last_pts = frame.pts;
                        // A frame is kept unless playback mode is on, both range ends are non-zero
                        // and its pts is below startPts. With startPts 5000, a frame at 4800 is
                        // skipped.
                        if (!(!playbackMode || startPts == 0 || endPts == 0 || startPts <= frame.pts)) {//早于回放起始pts的帧丢弃
                            continue;//直接走while
                        } else {
                            ++frameCount;
                        }
                        final FrameData frame_data = new FrameData();
                        frame_data.dataLen = this.frame.dataLen;
                        frame_data.video_w = this.frame.video_w;
                        frame_data.video_h = this.frame.video_h;
                        FrameData fd = this.frame;
                        frame_data.frameTag = fd.frameTag;
                        frame_data.key = fd.key;
                        frame_data.pts = fd.pts;
                        videoFormat = fd.fmt;//h264/h265
                        FrameData frameData = this.frame;
                        // Only frames with data size the queue or get their bytes copied. Frames
                        // without data are still offered, and the decode threads treat them as
                        // empty.
                        if (!(frameData.data == null || frameData.data.length <= 0)) {
                            if (frameQueue == null) {
                                // Example: a 178956970-byte budget with a first frame of 100000
                                // bytes gives a capacity of 1789. That is under the 4000 cap, and
                                // the software path cuts it to 10.
                                maxCacheSize = cacheSize / frame.data.length;
                                LogUtil.logDebug("SDVideoSurfaceView", "MAX_CACHE_SIZE:" + maxCacheSize);
                                if (maxCacheSize > 4000) {
                                    maxCacheSize = 4000;//限制最大
                                }
                                if (!hardDecode && maxCacheSize > 10) {
                                    maxCacheSize = 10;
                                }
                                frameQueue = new LinkedBlockingQueue(maxCacheSize);
                            }
                            frame_data.data = new byte[this.frame.data.length];
                            byte[] tmp2 = this.frame.data;
                            System.arraycopy(tmp2, 0, frame_data.data, 0, tmp2.length);
                        }
                        // A local reference is used, so a concurrent reset of the field to null
                        // between the check and the offer does not matter.
                        BlockingQueue queue = frameQueue;
                        if (queue != null) {
                            LogUtil.logDebug("SDVideoSurfaceView", "frame_data.pts:" + frame_data.pts + "," +
                                    ",frame_data.dataLen：" + frame_data.dataLen +
                                    ",,frame_data.index：" + frame_data.index);
                            // offer does not block and returns false when the queue is full, so
                            // such a frame is lost without notice.
                            queue.offer(frame_data);
                            int buffSize = queue.size();
                            if (playbackMode) {//回放 缓存数据满后 暂停播放
                                // In playback, the high mark is three quarters of capacity, or the
                                // full capacity when three quarters would be under 100. A capacity
                                // of 1789 pauses above 1341.
                                int cacheCount = maxCacheSize * 3 / 4;
                                if (100 > cacheCount) {
                                    cacheCount = maxCacheSize;
                                }
                                if (buffSize > cacheCount && !this.queueFull) {
                                    this.queueFull = true;
                                    FosNVRJNI.PausePBVideo(playbackHandle, playbackMode);
                                    LogUtil.logError("", "HardGetVideoData FosNVRJNI.PausePBVideo 暂停播放: " + ret);
                                }
                            } else if (buffSize > (maxCacheSize * 3 / 4) && !this.queueFull) {
                                this.queueFull = true;
                                FosNVRJNI.PausePBVideo(playbackHandle, playbackMode);
                                LogUtil.logError("", "HardGetVideoData FosNVRJNI.PausePBVideo 暂停播放: " + ret);
                            }
                        }
                    } else {
                        SystemClock.sleep(10);
                    }
                    // Resume is the low end of a two-level hysteresis. The fetch side pauses above
                    // about 3/4 of maxCacheSize and resumes below 1/40 of it, or once empty when
                    // that is zero. For example, with
                    // 4000 it pauses above 3000 and resumes below 100. queueFull makes each native
                    // pause or resume call happen only once per crossing.
                    if (this.queueFull && frameQueue != null && frameQueue.size() < Math.max(1, maxCacheSize / 40)) {
                        this.queueFull = false;
                        FosNVRJNI.ResumePBVideo(playbackHandle, playbackMode);
                        LogUtil.logError("", "HardGetVideoData FosNVRJNI.ResumePBVideo 继续播放: " + ret);
                    }
                }
            }
            LogUtil.logDebug("", "HardGetVideoData Thread (" + Thread.currentThread().getId() + ") end");
        }
    }
}
