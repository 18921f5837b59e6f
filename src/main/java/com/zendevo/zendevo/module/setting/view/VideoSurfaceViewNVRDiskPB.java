/*
 * Plays back recorded NVR video for one handle and channel on a SurfaceView, fetching frames
 * through FosNVRJNI. startPlayback picks one of two paths. A PlayerThread can feed compressed
 * frames to a MediaCodec that renders straight onto the surface, and it falls back to the second
 * path after repeated errors. Otherwise a PlaybackDrawThread copies already decoded pixels into a
 * bitmap and draws it on a locked canvas. Both paths pace frames through getSleepTime, which
 * compares frame timestamps with the audio position reported by an AudioThreadNVRPB that is
 * started on the first shown frame. stopDraw clears the volatile playing flag that every loop
 * checks, then joins the threads and releases the codec and buffers; surfaceDestroyed calls it.
 */
package com.zendevo.zendevo.module.setting.view;

import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.station.view.FrameDataListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendevo.zendevo.ZendevoApplication;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 播放器
 */
public class VideoSurfaceViewNVRDiskPB extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Passed as the flag argument of GetVideoPBData on every software-path fetch.
     */
    private static final int FRAME_FLAG_NOT_CENTER = 2;
    final int timeoutA = 3000;
    final int timeoutB = 2000;
    final int timeoutC = 2000;

    /**
     * surfaceView
     */
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;//画布

    /**
     * Set true when a decode path starts; the first rendered frame clears it, starts audio once
     * and posts liveVideoFirstFramePlay.
     */
    private boolean firstFrame = true;
    /**
     * 句柄
     */
    public int handle = -1;
    /**
     * 通道号
     */
    public int channel = 0;
    /**
     * 录像帧
     */
    private FrameData frameData = null;

    /**
     * May stay null; callers check it before use, and it receives each non-empty frame, the
     * end-of-data tag and the first-frame event.
     */
    private FrameDataListener frameDataListener;

    /**
     * Pts of the last paced frame; getSleepTime subtracts it from the next pts to get the wanted
     * gap between frames.
     */
    private long prevPts = 0;
    /**
     * Wraps the pixel array of the current software-path frame, so no pixels are copied until
     * copyPixelsFromBuffer.
     */
    private ByteBuffer frameBuffer =null;
    private Rect srcRect;
    private Rect dstRect;
    public Lock lock = new ReentrantLock();
    /**
     * 播放线程
     */
    private PlaybackDrawThread drawThread = null;//播放历史帧
    private AudioThreadNVRPB audioThread = null;
    /**
     * 是否正在播放
     */
    private volatile boolean playing = false;
    /**
     * 帧位图
     */
    private Bitmap bitmap = null;
    private Bitmap spareBitmap = null;
    //VideoSize
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Copied from the view size by updateRects; the picture is always stretched to the whole view.
     */
    private int drawWidth = 0;
    private int drawHeight = 0;
    // 显示宽高

    public Handler mainHandler = new Handler();
    private int noDataCount = 0;

    /**
     * 视频播放失败监听
     */
    public interface OnPlayFailListener
    {
    }

    /**
     * Context
     */
    private Context context = null;
    //视频宽度
    private int videoWidth = 1920;
    //视频高度
    private int videoHeight = 1080;
    /**
     * Last computed pause in milliseconds; only values from 1 to 99 are actually slept.
     */
    private long sleepAmount = 0;
    /**
     * How far the previous frame ran late, capped at one frame interval, and subtracted from the
     * next pause so playback catches up.
     */
    private long delayCompensation = 0;
    /**
     * fetchStartTime and fetchEndTime bracket one fetch-and-decode; their difference feeds
     * avgDecodeDelay.
     */
    private long fetchStartTime = -1;
    private long fetchEndTime = -1;
    private long lastSyncTime = 0;
    //线程播放
    private PlayerThread playerThread = null;
    /**
     * Set by the hardware loop and read after it ends to choose between falling back to the
     * drawing thread and restarting the codec.
     */
    boolean useSoftwareDecode = false;
    boolean needRestartDecode = false;

    /**
     * Only appears in a log line.
     */
    private int frameSize = 2097152;
    // frame time cost calculator.
    private long avgDecodeDelay = -1;
    private long lastFrameTime;
    private long sleepStartTime;
    /**
     * Taken from each frame; a value of 0 is replaced with 25 before 1000 is divided by it.
     */
    private int frameRate = 25;

    /**
     * Used by layout inflation; init registers this view as the surface callback.
     */
    public VideoSurfaceViewNVRDiskPB(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }


    /**
     * Maps the whole video frame onto the whole view without keeping the aspect ratio. For
     * example, a 1920x1080 frame in a 1080x600 view gives src (0,0,1920,1080) and dst
     * (0,0,1080,600). The drawing call passes only dstRect.
     */
    private void updateRects(int videoWidth, int videoHeight)
    {
        drawWidth = viewWidth;
        drawHeight = viewHeight;
        //设置图片显示的矩形范围
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = videoWidth;
        srcRect.bottom = videoHeight;
        //设置画布显示的矩形范围
        dstRect.left = 0;
        dstRect.top = 0;
        dstRect.right = drawWidth + 0;
        dstRect.bottom = drawHeight + 0;
    }

    /**
     * Returns null for a non-positive size, or when allocation runs out of memory after asking for
     * a collection. Callers then skip the frame and try again on the next one.
     */
    private Bitmap createBitmap(int width, int height)
    {
        Bitmap drawBmp = null;

        if (width > 0 && height > 0)
        {
            //创建要显示的位图
            try
            {
                drawBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e)
            {
                System.gc(); // 粗暴回收
                System.runFinalization(); // 在内存清理
            }
        }
        return drawBmp;
    }

    /**
     * Highest audio position seen by the marker listener, which only ever raises it; getSleepTime
     * compares it with framePts.
     */
    private long audioTime = 0;

    /**
     * Clears the retry counter and runs the whole hardware decode session while holding codecLock.
     * Because stopDraw's releaseCodec takes the same lock, it waits until the session returns.
     */
    private class PlayerThread extends Thread
    {
        public PlayerThread()
        {
            super();
        }

        @Override
        public void run()
        {
            retryCount = 0;
            synchronized (codecLock)
            {
                startHardwareDecode();
            }
        }
    }
    /**
     * Static, so it is shared by every instance of this view. Counts consecutive decode failures
     * and is reset after each rendered output and after a successful codec start.
     */
    private static int errorCount = 0;

    /**
     * A Build.MODEL ending with one of these entries, or a Build.MANUFACTURER equal to one,
     * disables hardware decoding.
     */
    private String[] blockedDevices = new String[]{
            "HUAWEI P6-T00", "samsung", "H60-L01", "Coolpad 8675", "smartisan", "HM 2A"
    };
    /**
     * 硬解码
     */
    private Object codecLock = new Object();
    private MediaCodec codec;
    private MediaFormat format;
    /**
     * Runs one hardware decode session on the caller's thread: wait for a valid surface, probe a
     * frame to choose AVC or HEVC, configure the codec on the surface, then loop feeding input and
     * rendering output until playing clears. It calls itself again after an init failure or a
     * resolution change, and hands over to the drawing thread after too many errors.
     */
    private synchronized void startHardwareDecode()
    {
        if (!playing)
        {
            return;
        }
        // Busy-loops, refetching the holder, until the surface is valid or playback stops.
        while (playing && !surfaceHolder.getSurface().isValid())
        {
            surfaceHolder = getHolder();
            LogUtil.logDebug("VideoSurfaceViewPB", "  channels===" + channel + "  surface不可用");
        }

        String mime = MediaFormat.MIMETYPE_VIDEO_AVC;

        // Polls every 50 ms until a frame with data arrives. fmt 1 selects HEVC, and any other
        // value keeps AVC. The frame probed here becomes the decoder's first input, so it is not
        // lost.
        while (playing)
        {
            int frameResult = FosNVRJNI.GetRawPBData3(handle, rawFrame, rawFrameLen, channel);
            if (frameResult == 0 && rawFrame.dataLen > 0)
            {
                if (rawFrame.fmt == 0)
                {
                    mime = MediaFormat.MIMETYPE_VIDEO_AVC;
                }
                else if (rawFrame.fmt == 1)
                {
                    mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
                }
                break;
            }
            SystemClock.sleep(50);
        }

        // Resets the session flags so that a recursive restart begins clean.
        needRestartDecode = false;
        useSoftwareDecode = false;
        firstFrame = true;

        // Uses the last known size, 1920x1080 by default or the size learned from an earlier
        // frame.
        format = MediaFormat.createVideoFormat(mime,videoWidth, videoHeight);

        ByteBuffer[] inputBuffers ;
        try
        {
            codec = MediaCodec.createDecoderByType(mime);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            codec.configure(format, surfaceHolder.getSurface(), null, 0);
            codec.start();
            inputBuffers = codec.getInputBuffers();
            codec.getOutputBuffers();
        }
        catch (Throwable th)
        {
            // Init failed. retryCount counts consecutive failures, so failures 1 to 4 retry
            // recursively, and the fifth (retryCount 5) resets the counter and switches to the
            // drawing thread.
            th.printStackTrace();
            LogUtil.logError("VideoSurfaceViewPB", "doHardwareDecode_1 init Throwable");
            releaseCodec();
            retryCount++;
            if (retryCount < 5)
            {
                startHardwareDecode();
            }
            else
            {
                retryCount = 0;
                startSoftwareDecode();
            }
            return;
        }

        // A successful start clears both failure counters.
        errorCount = 0;
        retryCount = 0;
        // canInitBuffer marks that the probed frame was used; canFirstFrame turns true once a key
        // frame has been seen.
        boolean canInitBuffer = false;
        boolean canFirstFrame = false;
        while (playing)
        {
            try
            {
                // Polls with a zero timeout, sleeping 15 ms between tries, until an input buffer
                // is free or playing clears.
                int inputBufIndex = codec.dequeueInputBuffer(0);
                while (inputBufIndex < 0 && playing)
                {
                    inputBufIndex = codec.dequeueInputBuffer(0);
                    SystemClock.sleep(15);
                }
                if (inputBufIndex >= 0)
                {
                    frameData.dataLen = 0;
                    markFetchStart();
                    final int result;
                    // The first input reuses the probed rawFrame instead of fetching again. From
                    // then on frameData is the rawFrame object itself, so later fetches overwrite
                    // it.
                    if (rawFrame != null && !canInitBuffer)
                    {
                        frameData = rawFrame;
                        canInitBuffer = true;
                    }
                    else
                    {
                        result = FosNVRJNI.GetRawPBData3(handle, frameData, rawFrameLen, channel);
                        LogUtil.logInfo(TAG, "GetPBRawVideoData2 end.result=" + result + ";iFrameSize=" + this.frameSize + ";\n");
                    }

                    // Until a frame with key == 1 arrives, data is dropped and zero-length inputs
                    // are queued, so the decoder never starts from a non-key frame.
                    if (!canFirstFrame)
                    {
                        // 等待关键帧
                        if (frameData.key == 1)
                        {
                            canFirstFrame = true;
                        }
                    }
                    if (!canFirstFrame)
                    {
                        frameData.dataLen = 0;
                        frameData.data = null;
                        frameLen.value = 0;
                    }

                    if (frameData != null && frameData.dataLen > 0 && frameData.data != null && frameData.data.length > 0)
                    {
                        markFetchEnd();
                        traceStep("doHardwareDecode_1 FosNVRJNI.GetRawVideoData2");

                        framePts = (int) frameData.pts;
                        if (frameDataListener != null && frameData.data.length > 0)
                        {
                            frameDataListener.onFrameDataChange(frameData);

                        }
                        // A frameTag equal to this fixed constant marks the last frame, and the
                        // listener is told the data has finished.
                        if (frameDataListener != null && 0x46454250 == frameData.frameTag)//最后一帧回调的tag
                        {
                            frameDataListener.onFrameDataFinish();
                        }

                        frameLen.value = frameData.data.length;
                        frameRate = frameData.video_frameRate;
                        //记录视频宽高
                        if (frameData.video_w > 0 && frameData.video_h > 0 && (videoWidth != frameData.video_w || videoHeight != frameData.video_h))
                        {
                            videoWidth = frameData.video_w;
                            videoHeight = frameData.video_h;
                            //需要重新设定解码器以适应视频尺寸
                            format.setInteger(MediaFormat.KEY_WIDTH, frameData.video_w);
                            format.setInteger(MediaFormat.KEY_HEIGHT, frameData.video_h);
                            needRestartDecode = true;
                            ByteBuffer inputBuf = inputBuffers[inputBufIndex];
                            inputBuf.clear();
                            inputBuf.put(frameData.data, 0, 0);
                            break;
                        }
                        ByteBuffer inputBuf = inputBuffers[inputBufIndex];
                        inputBuf.clear();
                        inputBuf.put(frameData.data, 0, frameLen.value);

                    }
                    else
                    {
                        traceStep("doHardwareDecode_1 FosNVRJNI.GetRawVideoData2");
                        frameLen.value = 0;
                    }
                    // Only frames that carry data are paced; empty inputs are queued at once.
                    if (frameData != null && frameData.dataLen > 0 && frameData.data != null && frameData.data.length > 0)
                    {
                        getSleepTime();
                    }
                    // Queued with presentation time 0, and with length 0 for empty or
                    // pre-key-frame inputs.
                    codec.queueInputBuffer(inputBufIndex, 0, frameLen.value, 0, 0);

                }
                else
                {
                    LogUtil.logDebug("VideoSurfaceViewPB", "codec.dequeueInputBuffer==" + inputBufIndex);
                }
                // One output poll per input, with a zero timeout, so each loop pass renders at
                // most one frame.
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                if (frameRate == 0)
                {
                    frameRate = 25;
                }
                int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                if (outputBufIndex >= 0)
                {
                    long startTime = System.currentTimeMillis();
                    fetchEndTime = startTime;
                    // Running average of decode delay; for example, a previous value of 40 and a
                    // new sample of 20 give 30.
                    if (avgDecodeDelay == -1)
                    {
                        avgDecodeDelay = fetchEndTime - fetchStartTime;
                    }
                    else
                    {
                        avgDecodeDelay = (avgDecodeDelay + fetchEndTime - fetchStartTime) / 2;
                    }

                    // Passing true renders the buffer onto the surface given to configure.
                    codec.releaseOutputBuffer(outputBufIndex, true);
                    // Must run before firstFrame is cleared below, because startAudioIfFirstFrame
                    // tests it.
                    startAudioIfFirstFrame();
                    if (firstFrame)
                    {
                        firstFrame = false;
                        // 通知播放器播放成功
                        mainHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                            if (frameDataListener != null)
                            {
                                frameDataListener.liveVideoFirstFramePlay();
                            }
                            }
                        });
                    }
                    errorCount = 0;
                }
                else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    // The results are ignored, because output is rendered to the surface without
                    // touching buffer arrays.
                    codec.getOutputFormat();
                }
                else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    codec.getOutputBuffers();
                }
                else
                {
                    // Only counts when a non-empty input was queued this pass. 41 such passes in a
                    // row without a rendered frame (errorCount > 40) switch to software drawing.
                    if (frameLen.value > 0)
                    {
                        errorCount++;
                        if (errorCount > 40)
                        {
                            useSoftwareDecode = true;
                            break;
                        }
                    }
                }
            } catch (Throwable throwable)
            {
                // Exceptions raise the same counter as empty output polls.
                throwable.printStackTrace();
                LogUtil.logError("VideoSurfaceViewPB", "doHardwareDecode_1 do queueInputBuffer Throwable");

                errorCount++;
                if (errorCount > 40)
                {
                    useSoftwareDecode = true;
                    break;
                }
            }
        }
        // The codec is released before either follow-up, and both follow-ups create a new one.
        releaseCodec();
        if (useSoftwareDecode)
        {
            LogUtil.logInfo("VideoSurfaceViewPB", "change to doSoftwareDecode");
            startSoftwareDecode();
        }
        else if (needRestartDecode)
        {
            LogUtil.logInfo("VideoSurfaceViewPB", "contine doHardwareDecode_1");
            startHardwareDecode();
        }
    }


    /**
     * Software path: fetches decoded frames with GetVideoPBData, paces them with getSleepTime, and
     * draws each one through a bitmap sized to the frame, scaled onto dstRect.
     */
    class PlaybackDrawThread extends Thread
    {
        private IxteVexInteger videoFrameLen = new IxteVexInteger(-1);

        @Override
        public void run()
        {
            if (!playing) { return; }
            firstFrame = true;
            while (playing)
            {
                // Waits in 50 ms steps while the surface is not valid.
                if (!surfaceHolder.getSurface().isValid())
                {
                    LogUtil.logDebug("VideoSurfaceViewPB", "  channels===" + channel + "  surface不可用");
                    SystemClock.sleep(50);
                    continue;
                }
                try
                {
                    // Needs a positive handle; otherwise it sleeps 15 ms and checks again.
                    if (handle > 0 && frameData != null)
                    {
                        int iRet;
                        noDataCount = 0;
                        fetchStartTime = System.currentTimeMillis();
                        // A return of 0 with non-null data means a decoded frame is ready in
                        // frameData.
                        iRet = FosNVRJNI.GetVideoPBData(handle, frameData, FRAME_FLAG_NOT_CENTER, videoFrameLen, channel);
                        if (frameData.data != null && iRet == 0)
                        {
                            fetchEndTime = System.currentTimeMillis();
                            if (avgDecodeDelay == -1)
                            {
                                avgDecodeDelay = fetchEndTime - fetchStartTime;
                            }
                            else
                            {
                                avgDecodeDelay = (avgDecodeDelay + fetchEndTime - fetchStartTime) / 2;
                            }
                            framePts = (int) frameData.pts;
                            frameRate = frameData.video_frameRate;
                            if (frameDataListener != null && frameData.data.length > 0)
                            {
                                frameDataListener.onFrameDataChange(frameData);
                            }
                            LogUtil.logDebug(TAG, "dbgFosNVRJNI videoData.framePts=" + frameData.pts);
                            if (frameDataListener != null && 0x46454250 == frameData.frameTag)//最后一帧回调的tag
                            {
                                frameDataListener.onFrameDataFinish();
                            }
                            // Pacing runs before lockCanvas, so the sleep does not hold the
                            // canvas.
                            getSleepTime();
                            try
                            {
                                // The finally below posts the canvas even when a continue or an
                                // exception leaves this try, since a continue inside try still
                                // runs finally.
                                canvas = surfaceHolder.lockCanvas();
                                frameBuffer = ByteBuffer.wrap(frameData.data);
                                if (frameBuffer != null && frameBuffer.capacity() > 0)
                                {
                                    // The bitmap is created lazily from the frame size; if
                                    // creation fails, the frame is skipped and the next frame
                                    // tries again.
                                    if (bitmap == null)
                                    {
                                        bitmap = createBitmap(frameData.video_w, frameData.video_h);
                                        if (bitmap == null) {
                                            LogUtil.logError(TAG, "bitmap init,bitmap is null.");
                                            continue;
                                        }
                                        updateRects(bitmap.getWidth(), bitmap.getHeight());
                                    }
                                    // A resolution change recycles the old bitmap and builds a new
                                    // one along with new rectangles.
                                    if (bitmap.getWidth() != frameData.video_w ||
                                            bitmap.getHeight() != frameData.video_h)
                                    {
                                        if (!bitmap.isRecycled())
                                        {
                                            bitmap.recycle();
                                            bitmap = null;
                                        }
                                        bitmap = createBitmap(frameData.video_w,frameData.video_h);
                                        if (bitmap == null) {
                                            LogUtil.logError(TAG, "resolution change,bitmap is null.");
                                            continue;
                                        }
                                        updateRects(bitmap.getWidth(), bitmap.getHeight());
                                    }
                                    // Audio start and the first-frame notice happen only when a
                                    // listener is set.
                                    if (frameDataListener != null && firstFrame)
                                    {
                                        firstFrame = false;
                                        startAudio();
                                        mainHandler.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                frameDataListener.liveVideoFirstFramePlay();

                                            }
                                        });
                                    }
                                    if (bitmap != null)
                                    {
                                        // Pixels are read in the bitmap's ARGB_8888 layout. rewind
                                        // resets the buffer position, and the frame is drawn
                                        // scaled over a black background.
                                        bitmap.copyPixelsFromBuffer(frameBuffer);
                                        frameBuffer.rewind();
                                        canvas.drawColor(Color.BLACK);
                                        canvas.drawBitmap(bitmap, null, dstRect, null);
                                    }

                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();

                                // On any drawing error the bitmap is dropped, so the next frame
                                // allocates a fresh one.
                                if (bitmap != null && !bitmap.isRecycled())
                                {
                                    bitmap.recycle();
                                    System.gc();
                                }
                                bitmap = null;
                            } finally
                            {
                                if (canvas != null)
                                {
                                    surfaceHolder.unlockCanvasAndPost(canvas);
                                }
                            }
                        }
                    }
                    else
                    {
                        SystemClock.sleep(15);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * When true, getSleepTime paces by timestamps only and the marker listener stops raising
     * audioTime; getSleepTime resets it to false whenever audio is less than 500 ahead of the
     * frame.
     */
    private boolean disableNetworkJitteringDetection = false;
    private static final String TAG = "VideoSurfaceViewPB";
    /**
     * Has an empty body, so its calls have no effect.
     */
    private void traceStep(String tag)
    {
    }

    /**
     * Pts of the last fetched frame, cast to int, and compared with audioTime.
     */
    private long framePts = 0;
    /**
     * Starts audio only while firstFrame is still true; startAudio itself also does nothing if the
     * audio thread exists.
     */
    private void startAudioIfFirstFrame()
    {
        if (firstFrame)
        {
            startAudio();
        }
    }

    /**
     * markFetchStart and markFetchEnd time the hardware path's fetch for avgDecodeDelay.
     */
    private void markFetchEnd()
    {
        fetchEndTime = System.currentTimeMillis();
    }

    private void markFetchStart()
    {
        fetchStartTime = System.currentTimeMillis();
    }

    /**
     * 根据音视频时间差计算帧间休眠并休眠
     */
    private void getSleepTime()
    {
        // Picks a pause from one of three cases: audio behind video, audio caught up, or timestamp
        // gaps with lateness compensation. It then sleeps only if the pause is under 100 ms.
        sleepStartTime = System.currentTimeMillis();
        try
        {
            // While audio is less than 500 ahead of the frame, the jitter flag is cleared, the
            // audio thread is kept running, and it is given the frame pts.
            if (audioTime - framePts < 500 || framePts >= audioTime)
            {
                disableNetworkJitteringDetection = false;
                if (audioThread != null)
                {
                    audioThread.setStopping(false);
                    audioThread.setTimestamp(framePts);
                }
            }
            if (frameRate == 0)
            {
                frameRate = 25;
            }
            // Shares audioLock with the marker listener that writes audioTime.
            synchronized (audioLock)
            {
                // Timestamp pacing. For example, prevPts 1000, pts 1040, 10 ms since the last
                // frame and no compensation give a 30 ms pause. A result of -50 at 25 fps sets
                // compensation to 50, capped to 1000/25 = 40.
                if (disableNetworkJitteringDetection)
                {
                    sleepAmount = frameData.pts - prevPts - (sleepStartTime - lastFrameTime) - delayCompensation;
                    if (sleepAmount < 0)
                    {
                        delayCompensation = 0 - sleepAmount;
                        if (delayCompensation > 1000 / frameRate)
                        {
                            delayCompensation = 1000 / frameRate;
                        }
                    }
                    else
                    {
                        delayCompensation = 0;
                    }
                }
                else if (audioTime >= lastAudioPos && lastAudioPos > 0 && audioTime < framePts)
                {
                    // 音频落后于视频，按差值等待
                    sleepAmount = framePts - audioTime;
                    // Audio lags video, so the pause is the gap; for example, frame pts 2060 and
                    // audio 2000 give 60 ms. Storing audioTime lets the next call see whether
                    // audio has moved.
                    lastAudioPos = audioTime;
                }
                else if (audioTime > lastAudioPos && audioTime >= framePts)
                {
                    // Audio has reached or passed the frame, so the frame is shown without
                    // waiting.
                    lastAudioPos = audioTime;
                    sleepAmount = 0;
                }
                else
                {
                    // Fallback used until lastAudioPos becomes positive, or when audio has not
                    // advanced; same arithmetic as the timestamp branch above.
                    sleepAmount = frameData.pts - prevPts - (sleepStartTime - lastFrameTime) - delayCompensation;
                    if (sleepAmount < 0)
                    {
                        delayCompensation = 0 - sleepAmount;
                        if (delayCompensation > 1000 / frameRate)
                        {
                            delayCompensation = 1000 / frameRate;
                        }
                    }
                    else
                    {
                        delayCompensation = 0;
                    }
                }
            }
            // Negative pauses mean the frame is late, and gaps of 100 ms or more, such as jumps in
            // pts, are not slept.
            if (sleepAmount > 0 && sleepAmount < 100)
            {
                SystemClock.sleep(sleepAmount);
            }
            // Saves the pts and the time so the next call can measure the gap and the time already
            // spent.
            prevPts = frameData.pts;
            lastFrameTime = System.currentTimeMillis();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before startPlayback; the software path only fetches while the handle is
     * positive.
     */
    public void setHandle(int handle)
    {
        this.handle = handle;
    }

    /**
     * Sets playing before starting a thread, because each decode path returns at once when it is
     * false. A fresh FrameData is needed since stopDraw nulls it.
     */
    public void startPlayback()
    {
        //开始播放
        playing = true;
        frameData = new FrameData();
        if (isHardwareDecodeSupported())
        {
            playerThread = new PlayerThread();
            playerThread.start();
        }
        else
        {
            startSoftwareDecode();
        }
    }

    /**
     * 关闭播放
     */
    public void stopDraw(boolean deleteBitmap)
    {
        // Stop order: clear playing so the loops exit, stop audio, join the drawing thread, join
        // the player thread and release the codec, then drop frame buffers and possibly the
        // bitmap.
        long stopStart = System.currentTimeMillis();
        LogUtil.logInfo("VideoSurfaceViewPB", "  channels===" + channel + "  stopDraw begin");
        playing = false;
        if (audioThread != null)
        {
            audioThread.stopRun();
        }
        audioThread = null;
        if (drawThread != null)
        {
            // 关闭播放线程
            while (drawThread != null)
            {
                // The join is retried after an interrupt, so stopDraw returns only once the thread
                // has ended.
                try
                {
                    LogUtil.logInfo("VideoSurfaceViewPB", "mDrawThread.join() before channel==" + channel);
                    drawThread.join();
                    LogUtil.logInfo("VideoSurfaceViewPB", "mDrawThread.join() after channel==" + channel);
                    break;
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

            }
        }


        drawThread = null;
        if (playerThread != null)
        {
            // 关闭播放线程
            while (playerThread != null)
            {
                try
                {
                    LogUtil.logInfo("VideoSurfaceViewPB", "mPlayerThread.join() before channel==" + channel);
                    playerThread.join();
                    LogUtil.logInfo("VideoSurfaceViewPB", "mPlayerThread.join() after channel==" + channel);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                    continue;
                }
                // The codec is released under codecLock after the decode thread has finished.
                synchronized (codecLock)
                {
                    releaseCodec();
                    break;
                }
            }
        }

        playerThread = null;
        //清空缓冲区
        if (frameData != null)
        {
            // After this, getFramePTS returns -1 until playback starts again.
            frameData.data = null;
            frameData = null;
        }
        LogUtil.logInfo("VideoSurfaceViewPB", "  channels===" + channel + "  stopDraw end");

        if (frameBuffer != null)
        {
            frameBuffer.clear();
        }
        frameBuffer = null;

        // With deleteBitmap false the bitmap is recycled and dropped; with true the bitmap object
        // is kept.
        if (!deleteBitmap && bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
            System.gc();
        }
        if (!deleteBitmap)
        {
            bitmap = null;
        }
        canvas = null;
        LogUtil.logError("VideoSurfaceViewPB","VideoSurfaceViewNVRDiskPB stopDraw------end:"
                + (System.currentTimeMillis() - stopStart)+"  channels==="+channel);
    }

    /**
     * Returns the pts of the frame most recently fetched, or -1 when no playback buffer exists.
     */
    public long getFramePTS()
    {
        if (frameData != null)
        {
            return frameData.pts;
        }
        else
        {
            return -1;
        }
    }

    public boolean getPlayingState()
    {
        return playing;
    }

    public void setChannel(int channel)
    {
        this.channel = channel;
    }

    /**
     * 初始化
     * <p>
     * 创建时，需要调用到此处
     * </p>
     *
     * @param context 上下文
     */
    private void init(Context context)
    {

        /**
         * 获取当前控件
         */
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        this.context = context;
        srcRect = new Rect();
        dstRect = new Rect();
        updateViewSize();
    }

    /**
     * getWidth and getHeight are 0 before layout, so surfaceChanged calls this again.
     */
    private void updateViewSize()
    {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Recomputes the rectangles from the current bitmap size, or from the last video size, and
     * fixes the surface buffer to the view size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        LogUtil.logInfo("VideoSurfaceViewPB", "  channels===" + channel + "  surfaceChanged"

                + " width:" + width + " height:" + height + " getWidth:" + getWidth() + " getHeight:" + getHeight());
        updateViewSize();
        if (bitmap != null)
        {
            updateRects(bitmap.getWidth(), bitmap.getHeight());
        }
        else
        {
            updateRects(videoWidth, videoHeight);
        }
        if (surfaceHolder != null)
        {
            surfaceHolder.setFixedSize(viewWidth, viewHeight);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {

    }

    /**
     * Both paths draw on this surface, so losing it stops all playback and recycles the bitmap.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        LogUtil.logError("VideoSurfaceViewPB", "  channels===" + channel + "  surfaceDestroyed");

        stopDraw(false);
    }

    public void setOnFrameDataChangeListener(FrameDataListener listener)
    {
        frameDataListener = listener;
    }

    /**
     * Has an empty body; the listener is never stored.
     */
    public void setOnPlayFail(final OnPlayFailListener onPlayFailListener)
    {

    }

    /**
     * Counts consecutive codec init failures inside startHardwareDecode.
     */
    private int retryCount = 0;

    /**
     * Length out-parameter passed to GetRawPBData3.
     */
    private IxteVexInteger rawFrameLen = new IxteVexInteger(-1);
    private Object audioLock = new Object();
    /**
     * Byte length of the input queued this pass, and 0 for empty or dropped frames; the output
     * error check reads it.
     */
    private IxteVexInteger frameLen = new IxteVexInteger(0);
    /**
     * audioTime at the last audio-based pacing choice. It stays 0 until set, so early frames use
     * timestamp pacing.
     */
    private long lastAudioPos = 0;
    /**
     * Receives the probe frame in startHardwareDecode and then serves as the hardware path's frame
     * buffer.
     */
    FrameData rawFrame = new FrameData();

    /**
     * 启动软解码
     */
    private void startSoftwareDecode()
    {
        // 开启播放线程
        if (!playing) { return; }
        // Run at maximum priority; it returns at once if playing was cleared.
        drawThread = new PlaybackDrawThread();
        drawThread.setPriority(Thread.MAX_PRIORITY);
        drawThread.start();
    }

    /**
     * False when the hardware-decode preference is off or the device matches blockedDevices;
     * otherwise true.
     */
    private boolean isHardwareDecodeSupported()
    {
        LogUtil.logDebug("VideoSurfaceViewPB", "Android OS Version:" + Build.VERSION.SDK_INT
                + "\nModel:" + Build.MODEL
                + "\nManufacturer:" + Build.MANUFACTURER);
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        boolean isOpen = appPrefs.isHardDecodeOpen();
        if (!isOpen)
        {
            return false;
        }
        for (String model : blockedDevices)
        {
            if (Build.MODEL.endsWith(model))
            {
                return false;
            }
            if (Build.MANUFACTURER.equals(model))
            {
                return false;
            }
        }
        return true;
    }

    // 初始化音频
    // 启动音频
    private void startAudio()
    {
        // Creates the audio thread once per playback, starting at the current frame's pts, and
        // leaves it paused; stopDraw stops and drops it.
        if (audioThread == null)
        {
            LogUtil.logDebug("VideoSurfaceViewPB", "AudioThreadNVRPB starAudio()");
            audioThread = new AudioThreadNVRPB(frameData.pts, handle, channel, null, AudioThreadNVRPB.EAudio.PLAYBACK);
            audioThread.paused = true;
            audioThread.startTrack();
            audioThread.setListener(new AudioThreadNVRPB.AudioPlaybackListener()
            {
            });
            audioThread.setPlaybackPositionListener(new AudioTrack.OnPlaybackPositionUpdateListener()
            {
                @Override
                public void onMarkerReached(AudioTrack track)
                {
                    try
                    {
                        Object obj = audioLock;
                        synchronized (obj)
                        {
                            if (disableNetworkJitteringDetection)
                            {
                                return;
                            }
                            // The marker position times 100 becomes the audio time, and it is
                            // accepted only if positive and larger than the stored value.
                            long currAudioTime = 100 * track.getNotificationMarkerPosition();
                            if (currAudioTime > audioTime && currAudioTime > 0)
                            {
                                audioTime = currAudioTime;
                                LogUtil.logDebug(TAG, "currAudioTime==" + audioTime);
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPeriodicNotification(AudioTrack track)
                {

                }
            });

            audioThread.start();
            audioThread.setPaused(true);
        }
    }

    /**
     * stop and release sit in separate try blocks, so a failing stop still leads to release. codec
     * becomes null either way, so repeat calls do nothing.
     */
    private synchronized void releaseCodec()
    {
        try
        {
            if (codec != null)
            {
                codec.stop();
            }
        } catch (Throwable tr)
        {
            tr.printStackTrace();
        }
        try
        {
            if (codec != null)
            {
                codec.release();
            }
            codec = null;
        } catch (Throwable tr)
        {
            tr.printStackTrace();
            codec = null;
        }
    }

}
