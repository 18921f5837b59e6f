/*
 * Displays the live video of one NVR channel in a TextureView, by one of two paths that startDraw
 * picks from a preference and a device blacklist. The hardware path reads raw stream frames from
 * the NVR JNI and feeds them to an asynchronous MediaCodec that renders straight into the view's
 * Surface. The software path pulls pixel frames from the JNI, copies them into a reused ARGB_8888
 * Bitmap and draws that Bitmap scaled onto a locked canvas. Both threads share the running flag,
 * handle, channel and Surface, and wait until onSurfaceTextureAvailable has created that Surface.
 * Snapshots, first-frame notices and a ten-sample flow average are passed back to the listener
 * through the handler.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import app.prefs.AppPrefs;

import app.util.CommonUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

import app.log.LogUtil;

import live.LiveVideoListener;

/**
 * Nvr直播
 */
public class VideoSurfaceView_Nvr_GL extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Reused software-path bitmap sized to the current frame. It is null until the first frame, is
     * recreated when the resolution changes, and is recycled in stopDraw.
     */
    private Bitmap frameBitmap = null;

    /**
     * Holds the canvas the software thread has locked for the current frame; its finally block
     * posts it back only when this is non-null.
     */
    private Canvas canvas;
    /**
     * Source and destination rectangles, kept in step by resetRect and the surface callbacks;
     * drawing itself scales with a Matrix instead.
     */
    private Rect bitmapRect, surfaceRect;

    // 是否正在运行中
    private volatile boolean running =false;
    // NVR SDK Handle
    private int nvrHandle = -1;
    // 通道
    private int channel = -1;
    // 是否第一帧
    public boolean firstFrame = true;
    /**
     * Set from the SurfaceTexture callbacks and zero before the texture is available, which makes
     * the software scale factors zero.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;

    // 当前流量
    private int currFlow;
    /**
     * Ring of the last ten flow samples, one written per getCurrFlowValue call; zero entries count
     * as empty when averaging.
     */
    private int[] flowArray = new int[]{0,0,0,0,0,0,0,0,0,0};
    // 流量数组下标
    private int curInt = 0;
    /**
     * Wall-clock milliseconds of the last frame drawn by the software thread. While it stays 0,
     * resetFlow never clears the flow.
     */
    public long lastTime =0;
    /**
     * Bound to the looper of the thread that constructs the view; every listener callback is
     * posted through it.
     */
    private Handler handler = new Handler();
    private LiveVideoListener liveVideoCallback;

    /**
     * startDraw starts a decoder thread only when its field is null, but the hardware path also
     * creates software threads itself when it falls back.
     */
    private SoftDecodeThread softDecoder;
    private HardDecodeThread hardDecoder;
    // 快照声音
    private SoundPool pool;
    /**
     * Wraps the view's SurfaceTexture. Both decoder threads wait for it to be valid, and the codec
     * renders into it.
     */
    private Surface surface;
    // 硬解码黑名单
    private String[] blacklist = {"HUAWEI P6-T00","H60-L01","Coolpad 8675","smartisan"};

    /**
     * Deep copy of the latest hardware key frame, created when the hardware thread is constructed;
     * checkSnapshot takes the snapshot size from it.
     */
    private FrameData decodedFrame;
    /**
     * Set by takeSnapshot and cleared by whichever decoding path serves the request.
     */
    private boolean snap = false;
    private String snapTag = "";
    /** The folder that the live view's pictures are saved in (the app directory). */
    private String storagePath;

    // 标识硬件解码器是否支持
    private boolean hardWareDecodeOpen = true;

    /**
     * Inflation constructor; init registers this view as its own texture listener and loads the
     * shutter sound.
     */
    public VideoSurfaceView_Nvr_GL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Hardware-path first-frame hook. It runs once per firstFrame cycle: it starts the resetFlow
     * loop and hands the frame data to the listener. With no listener set, firstFrame stays true
     * and the check repeats on each frame.
     */
    private void checkFirstFrame(final FrameData frameData) {
        if(firstFrame && liveVideoCallback != null) {
            firstFrame = false;
            handler.post(resetFlow);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    liveVideoCallback.liveVideoFirstFramePlay(frameData);
                }
            });
        }
    }

    /**
     * A pending snapshot waits for a key frame with data, so requests made between key frames are
     * served late.
     */
    private void checkSnapshot(FrameData frameData) {
        if(snap && frameData.key == 1 && frameData.dataLen > 0) {
            snap = false;

            if (decodedFrame != null) {
                // TextureView.getBitmap renders the view's current contents at the stream size,
                // e.g. 1920x1080 for a 1920x1080 key frame, whatever the view's own size.
                final Bitmap bitmap = getBitmap(decodedFrame.video_w, decodedFrame.video_h);
                if (bitmap != null) {
                    LogUtil.logDebug("VideoSurfaceView_Nvr_GL", "getCaptureBitmap  width=" + bitmap.getWidth() + ",height=" + bitmap.getHeight());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            liveVideoCallback.snapBySoftdecodeCallBack(snapTag, bitmap);
                        }
                    });
                }
            }
        }
    }

    /**
     * The bitmap passed to the callback is a copy of the one the soft thread keeps writing into.
     */
    private void checkSnapshotForBitmap() {
        // Software-path snapshot; it is served on the very next drawn frame, key or not.
        if (snap) {
            snap = false;

            // This copy runs before the current frame's pixels are written at the later
            // copyPixelsFromBuffer. Except on the first frame, it therefore holds the previous
            // frame.
            final Bitmap bitmap = frameBitmap == null ? null : frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
            if (bitmap == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveVideoCallback != null) {
                        liveVideoCallback.snapBySoftdecodeCallBack(snapTag, bitmap);
                    }
                }
            });
        }
    }

    // 判断手机是否支持硬件解码(目前主要根据黑名单中的机型不支持，其他是否支持有待进一步测试)
    private boolean isSupportHardwareEncodeDecode() {
        LogUtil.logDebug("VideoSurfaceView_Nvr_GL","Android OS Version:"+ Build.VERSION.SDK_INT+"\nModel:"+Build.MODEL+"\nManufacturer:"+Build.MANUFACTURER);
        // The preference is checked first, so turning hardware decoding off skips the blacklist
        // entirely.
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        if(!appPrefs.isHardDecodeOpen()){
            return false;
        }
        // Each entry matches two ways: a model name ending with it, or a manufacturer exactly
        // equal to it. For example, a model "XYZ H60-L01" matches by suffix.
        for (String model: blacklist) {
            if(Build.MODEL.endsWith(model)){
                return false;
            }
            if (Build.MANUFACTURER.equals(model)) {
                return false;
            }
        }

        return true;
    }

    // 更新Rect值
    private void resetRect(int bitmapWidth, int bitmapHeight) {
        // Source rectangle covers the whole bitmap; the destination covers the whole surface at
        // its last known size.
        bitmapRect.left = 0;
        bitmapRect.top = 0;
        bitmapRect.right = bitmapWidth;
        bitmapRect.bottom = bitmapHeight;

        surfaceRect.left = 0;
        surfaceRect.top = 0;
        surfaceRect.right = surfaceWidth;
        surfaceRect.bottom = surfaceHeight;
    }

    // 创建帧Bitmap
    private Bitmap createBitmap(int width, int height) {
        // Returns null on OutOfMemoryError instead of throwing; callers then skip the frame.
        Bitmap frameBitmap = null;

        try {
            LogUtil.logDebug("VideoSurfaceView_Nvr_GL", "createBitmap start. width=" + width + ",height=" + height);
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            LogUtil.logDebug("VideoSurfaceView_Nvr_GL", "createBitmap end.");
        } catch (OutOfMemoryError e) {
            LogUtil.logError("VideoSurfaceView_Nvr_GL", "createBitmap OutOfMemoryError, run System.gc()");
        }
        return frameBitmap;
    }

    private void init(Context context) {
        // The Canvas created here is replaced by lockCanvas in the software thread.
        setSurfaceTextureListener(this);
        canvas = new Canvas();
        bitmapRect = new Rect();
        surfaceRect = new Rect();

        // Pool of up to five streams; takeSnapshot plays the fixed sound ID 1 instead of the ID
        // that load returns.
        pool = new SoundPool(5, AudioManager.STREAM_RING, 5);
        pool.load(context, R.raw.sound_snapshot, 1);
    }

    public void setStoragePath(String path) {
        storagePath = path;
    }

    /* 截图
    * */
    public void takeSnapshot(String tag) {
        // Plays at full volume on both sides, priority 0, no loop, normal rate.
        if (pool != null) {
            pool.play(1, 1.0F, 1.0F, 0, 0, 1.0F);
        }
        // The decoder threads read the flag and tag on their next frame.
        snap = true;
        snapTag = tag;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pool is released on detach, so a view attached again gets a fresh pool and sound.
        if (pool == null) {
            pool = new SoundPool(5, AudioManager.STREAM_RING, 5);
            pool.load(getContext(), R.raw.sound_snapshot, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pool != null) {
            pool.release();
            pool = null;
        }
    }

    /* 开始显示
    * */
    public void startDraw(int handle, int channel){
        LogUtil.logDebug("VideoSurfaceView_Nvr_GL","FosNVRJNI.startDraw start. nvrSDKHandler=" + handle);
        // Handle and channel must be set before running, because the threads read them in their
        // loops.
        this.nvrHandle = handle;
        this.channel =  channel;
        running = true;
         // Re-evaluated on every call, so a changed preference takes effect on the next start.
         hardWareDecodeOpen = isSupportHardwareEncodeDecode();
        if (hardWareDecodeOpen) {
            //初始化硬件解码
            if(hardDecoder == null){
                hardDecoder = new HardDecodeThread();
                hardDecoder.start();
            }
        }
        else {
            if(softDecoder == null) {
                softDecoder = new SoftDecodeThread();
                softDecoder.start();
            }
        }
    }

    // 下面是软解逻辑
    private class SoftDecodeThread extends  Thread {
        /**
         * Reused across iterations; it is set to null after an exception so the next iteration
         * allocates a fresh one.
         */
        private FrameData frameData;
        /**
         * Frames with key 0 are dropped until the first key frame arrives.
         */
        private boolean receiveFrame = false;
        @Override
        public void run() {
            LogUtil.logDebug("VideoSurfaceView_Nvr_GL","FosNVRJNI SoftDecodeThread start.");
            // Polls every 50 ms until the Surface is valid, and exits early if stopDraw clears
            // running.
            while (running && (surface == null || !surface.isValid())) {
                LogUtil.logError("VideoSurfaceView_Nvr_GL", "surface is invalid.");
                SystemClock.sleep(50); // 0.05s
                continue;
            }
            while(running){
                // A handle of zero or less means no session; stopDraw sets it to 0, and the thread
                // then idles here until running goes false.
                if (nvrHandle <= 0) {
                    SystemClock.sleep(15); // 15ms
                    continue;
                }
                // 解码处理 --------------
                //初始化
                if (frameData == null) {
                    frameData = new FrameData();
                }
                // Cleared so that a failed call leaves a zero length and the frame is skipped.
                frameData.dataLen = 0;
                long startTime = System.currentTimeMillis();
                IxteVexInteger flow = new IxteVexInteger(0);
                // Fills frameData with the frame and flow with the current traffic value; a
                // non-zero result or an empty frame means a 15 ms wait and retry.
                int errCode = FosNVRJNI.GetVideoData(nvrHandle, channel, frameData, 2, flow);
                if (frameData.dataLen <= 0 || errCode != 0) {
                    // 15ms
                    SystemClock.sleep(15);
                }else{
                    if(!receiveFrame && frameData.key == 0){
                        SystemClock.sleep(15);
                        continue;
                    }
                    receiveFrame = true;
                    try {
                        // lockCanvas can return null; drawing below is skipped then, and the
                        // finally block only logs.
                        canvas = VideoSurfaceView_Nvr_GL.this.lockCanvas();
                        lastTime = System.currentTimeMillis();
                        currFlow = flow.intValue();

                        // copyPixelsFromBuffer needs at least width*height*4 bytes for ARGB_8888.
                        // A 640x360 frame needs 921600 bytes; a shorter buffer throws into the
                        // catch, which drops frameData.
                        ByteBuffer videoData = ByteBuffer.wrap(frameData.data);
                        if (videoData.capacity() > 0) {

                            if (frameBitmap == null) {

                                // A continue after a failed allocation still passes through the
                                // finally block, so the locked canvas is posted back.
                                frameBitmap = createBitmap(frameData.video_w, frameData.video_h);
                                if (frameBitmap == null) {
                                    LogUtil.logError("VideoSurfaceView_Nvr_GL", "bitmap init,bitmap is null.");
                                    continue;
                                }

                                // 更新Rect值
                                resetRect(frameBitmap.getWidth(), frameBitmap.getHeight());
                            }
                            // 分辨率切换
                            if (frameBitmap.getWidth() != frameData.video_w || frameBitmap.getHeight() != frameData.video_h) {
                                // The old bitmap is recycled before the new size is allocated, to
                                // free its pixels first.
                                if (!frameBitmap.isRecycled()) {
                                    frameBitmap.recycle();
                                    frameBitmap = null;
                                }

                                frameBitmap = createBitmap(frameData.video_w, frameData.video_h);
                                if (frameBitmap == null) {
                                    LogUtil.logError("VideoSurfaceView_Nvr_GL", "resolution change,bitmap is null.");
                                    continue;
                                }

                                // 宽度或者高度发生变化 重新获取Bitmap
                                resetRect(frameBitmap.getWidth(), frameBitmap.getHeight());
                            }
                            // 第一帧
                            if (liveVideoCallback != null && firstFrame) {
                                // duplicate() keeps videoData's position at 0, because
                                // copyPixelsFromBuffer advances the buffer it reads and the later
                                // full copy needs to start from the beginning.
                                frameBitmap.copyPixelsFromBuffer(videoData.duplicate());
                                // Immutable copy, so the listener keeps stable pixels while
                                // frameBitmap keeps being overwritten.
                                final Bitmap firstBitmap = frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
                                firstFrame = false;
                                handler.post(resetFlow);
                                // The runnable receives a copy of the first frame, taken when it
                                // is posted.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        liveVideoCallback.liveVideoFirstFramePlay(firstBitmap);
                                    }
                                });
                            }
                            checkSnapshotForBitmap();

                            // 如果未创建Bitmap 不将视频数据填入Bitmap中
                            if (frameBitmap != null) {
                                frameBitmap.copyPixelsFromBuffer(videoData);

                                int frameWidth = frameBitmap.getWidth();
                                int frameHeight = frameBitmap.getHeight();

                                // Width and height are scaled independently, so the aspect ratio
                                // is not kept. A 640x360 frame on a 1280x720 surface gets 2.0 and
                                // 2.0; on 1280x1000 it gets 2.0 and about 2.78.
                                float scaleWidth = (float) surfaceWidth / frameWidth;
                                float scaleHeight = (float) surfaceHeight / frameHeight;
                                Matrix matrix = new Matrix();
                                matrix.postScale(scaleWidth, scaleHeight);
                                long curTime = System.currentTimeMillis();
                                // 按Surface尺寸缩放生成新的Bitmap
                                Bitmap rotatedBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameWidth, frameHeight, matrix, true);

                                if(canvas != null){
                                    if(rotatedBitmap != null){
                                        canvas.drawBitmap(rotatedBitmap, 0, 0, null);
                                    }
                                }
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        LogUtil.logError("VideoSurfaceView_Nvr_GL", "soft decode thread exception.msg="+e.getMessage());
                        // Resetting frameData forces a new FrameData on the next pass, so a
                        // half-filled object is not reused.
                        frameData = null;
                    }finally{
                        try{
                            if(canvas != null){
                                // Every successful lockCanvas must be paired with this post, or
                                // the next lockCanvas fails.
                                unlockCanvasAndPost(canvas);
                             }else{
                                LogUtil.logError("VideoSurfaceView_Nvr_GL", "canvas is null.");
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            LogUtil.logError("VideoSurfaceView_Nvr_GL", "unlockCanvasAndPost exception.msg="+e.getMessage());
                        }
                    }

                }
            }
        }

    }

    // 停止显示
    public void stopDraw(){
        // Clearing running ends both thread loops; join waits for the software thread to finish
        // its current frame.
        running = false;
        if(softDecoder != null){
            try{
                // An interrupt is ignored, and the reference is dropped anyway.
                softDecoder.join();
            }catch(InterruptedException ex){

            }
        }
        softDecoder = null;
        canvas = null;
        if(frameBitmap != null && !frameBitmap.isRecycled()) frameBitmap.recycle();
        frameBitmap = null;

        if(hardDecoder != null){
            // Retries until join completes without interruption, stopping the codec again on each
            // attempt.
            while(true){
                try{
                    hardDecoder.stopCodec();
                    hardDecoder.join();
                    break;
                }catch(InterruptedException ex){

                }
            }
        }
        hardDecoder = null;
        // Zero makes any software loop still alive idle instead of calling the JNI.
        nvrHandle = 0;
        LogUtil.logError("VideoSurfaceView_Nvr_GL","关闭解码器+++++++++++++++++++++++");
    }

     //----------硬解码器低配机
    private class HardDecodeThread extends Thread {
        private MediaCodec codec;
        /**
         * Stays false until a key frame carrying parameter sets arrives; before that only empty
         * input buffers are queued.
         */
        private boolean formated;
        MediaFormat format;
        FrameData frameData = new FrameData();
        /**
         * The first frame read in run() to choose the codec type; it is fed to the codec before
         * anything new is read.
         */
        FrameData rawFrameData = new FrameData();
        /**
         * False until rawFrameData has been consumed by the first input callback; from then on
         * every input comes from the SDK.
         */
        boolean isRawVideo = false;// 缓存帧是否已送入解码器
        IxteVexInteger flow = new IxteVexInteger(0);

        HardDecodeThread() {
            // The shared decodedFrame is replaced each time a hardware thread is constructed.
            decodedFrame = new FrameData();
        }

        private void configureDecode(final String mime) throws IOException {
            // Nominal size; the decoder takes the real dimensions from the stream's parameter
            // sets.
            format = MediaFormat.createVideoFormat(mime, 1920, 1080);
            codec = MediaCodec.createDecoderByType(mime);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);

            formated = false;

            // The callback is set before configure, which puts the codec in asynchronous mode; the
            // methods below run on the codec's callback thread, not on this thread.
            codec.setCallback(new MediaCodec.Callback() {
                @Override
                public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                    // A codec error switches this session to software decoding.
                    stopCodec();
                    softDecoder = new SoftDecodeThread();
                    softDecoder.start();
                }

                @Override
                public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
                    try {
                        // Input stops once stopDraw clears running.
                        if (!running) {
                            stopCodec();
                            return;
                        }

                        ByteBuffer inputBuffer = codec.getInputBuffer(index);
                        inputBuffer.clear();

                        byte[] sampleData = null;
                        frameData.dataLen = 0;

                        int errCode = 0;
                        // 如果缓存的帧数据尚未消费 消费缓存数据 否则调用SDK获取数据
                        if (null == rawFrameData || isRawVideo) {
                            errCode = FosNVRJNI.GetRawVideoData2(nvrHandle, channel, frameData, flow);
                        } else {
                            // frameData now refers to the rawFrameData object itself, so later SDK
                            // reads write into that same object.
                            frameData = rawFrameData;
                            isRawVideo = true;
                        }

                        if (errCode == 0 && frameData.dataLen > 0 && frameData.data.length > 0) {
                            // 收到带参数集的关键帧后才开始送入解码器
                            if(!formated && frameData.key == 1 && CommonUtils.isParameterSetNal(frameData.fmt,frameData.data)){
                                formated = true;
                            }
                            if(formated){
                                sampleData = frameData.data;
                            }
                        }

                        if (sampleData != null) {
                            isRawVideo = true;
                            // 送入解码器
                            inputBuffer.limit(sampleData.length);
                            inputBuffer.put(sampleData, 0, sampleData.length);
                            codec.queueInputBuffer(index, 0, sampleData.length, 0, 0);

                        } else {

                            // An empty buffer is returned so the codec keeps cycling input buffers
                            // and calls back again.
                            codec.queueInputBuffer(index, 0, 0, 0, 0);
                        }

                        // 关键帧 保存帧信息
                        if (frameData.key == 1) {
                            // Deep copy of a key frame, because frameData is overwritten by the
                            // next read.
                            decodedFrame.dataLen = frameData.dataLen;
                            decodedFrame.video_w = frameData.video_w;
                            decodedFrame.video_h = frameData.video_h;
                            decodedFrame.frameTag = frameData.frameTag;
                            decodedFrame.pts = frameData.pts;
                            decodedFrame.fmt = frameData.fmt;
                            decodedFrame.key = frameData.key;
                            decodedFrame.data = new byte[frameData.data.length];
                            System.arraycopy(frameData.data, 0, decodedFrame.data, 0, frameData.data.length);
                        }

                        checkSnapshot(decodedFrame);

                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // Returns the buffer on failure so the codec does not run out of input
                            // buffers.
                            codec.queueInputBuffer(index, 0, 0, 0, 0);
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
                    // Flow comes from the input side's last SDK read.
                    currFlow = flow.intValue();
                    if (info.size != 0) {
                        // true renders the decoded buffer onto the Surface passed to configure.
                        codec.releaseOutputBuffer(index, true);
                        // 第一帧
                        checkFirstFrame(frameData);

                    } else {
                        codec.releaseOutputBuffer(index, false);
                    }
                }

                @Override
                public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat format) {

                }
            });

            // Output goes straight to the Surface, so no decoded pixels reach Java code on this
            // path.
            codec.configure(format, surface, null, 0);
            codec.start();
        }

        @Override
        public void run() {
            LogUtil.logDebug("VideoSurfaceView_Nvr_GL","FosNVRJNI MediaCodecLowThread thread start. :" + this.getId());
            // 等待Surface创建完成后再开始解码
            while (running && (surface == null || !surface.isValid())) {
                LogUtil.logError("VideoSurfaceView_Nvr_GL", "surface is invalid.");
                SystemClock.sleep(50); // 0.05s
                continue;
            }
            String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
            // Polls every 50 ms for a first frame; its fmt decides the decoder type.
            while(running){
                // 获取第一帧
                IxteVexInteger flow = new IxteVexInteger(0);
                int errCode = FosNVRJNI.GetRawVideoData2(nvrHandle, channel, rawFrameData, flow);
                if (errCode == 0 && rawFrameData.dataLen > 0) {
                    LogUtil.logDebug("VideoSurfaceView_Nvr_GL","FosNVRJNI MediaCodecLowThread thread getFirst frame. :" + rawFrameData.key);
                    // fmt 0 maps to AVC and 1 to HEVC; 3 hands over to software decoding and ends
                    // this thread; any other value falls back to AVC.
                    switch (rawFrameData.fmt){
                        case 0:
                            mime = MediaFormat.MIMETYPE_VIDEO_AVC;
                            break;
                        case 1:
                            mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
                            break;
                        case 3:
                            softDecoder = new SoftDecodeThread();
                            softDecoder.start();
                            return;
                        default :
                            mime = MediaFormat.MIMETYPE_VIDEO_AVC;
                            break;
                    }
                    // Leaves the polling loop with rawFrameData holding the frame that the first
                    // input callback will queue.
                    break;
                }else{
                    SystemClock.sleep(50);
                }
            }
            try {
                // Returns once the codec is started; the thread then ends, and decoding continues
                // in the codec callbacks.
                configureDecode(mime);
                LogUtil.logDebug("VideoSurfaceView_Nvr_GL","FosNVRJNI MediaCodecLowThread thread end. :" + this.getId());
            }catch (Exception e) {
                LogUtil.logError("VideoSurfaceView_Nvr_GL", "FosNVRJNI 硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
                e.printStackTrace();
                // Releases any partly set-up codec before switching to software decoding.
                stopCodec();//停止硬解码

                softDecoder = new SoftDecodeThread();
                softDecoder.start();
                return;
            }

        }

        /**
         * codec is cleared only when stop and release both succeed; any exception is logged.
         */
        public void stopCodec() {
            try{
                if (codec != null) {
                    codec.stop();
                    codec.release();
                    codec = null;
                }
                format = null;
            }catch(Exception ex){
                LogUtil.logError("VideoSurfaceView_Nvr_GL", "DecodeStop exception.msg="+ex.getMessage());
            }
        }
    }

    // 显示流量
    public int getCurrFlowValue() {

        // Stores the latest flow in the next ring slot and returns the average of the positive
        // slots. For example, slots 100, 200 and eight zeros give 300 / 2 = 150.
        int result = 0;

        // Wraps the index back to 0 after ten calls, so the oldest sample is overwritten.
        if (curInt >= 10) {
            curInt = 0;
        }
        flowArray[curInt] = currFlow;

        int count = 0;
        int total = 0;
        for (int i = 0; i < flowArray.length; i++) {
            if (flowArray[i] > 0) {
                count++;
                total += flowArray[i];
            }
        }

        curInt++;

        if (count != 0) {
            result = total / count;
        }

        return result;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // getSurfaceTexture() returns the same texture passed in; the Surface built on it releases
        // the waiting decoder threads.
        this.setDrawingCacheEnabled(true);
        this.surface = new Surface(getSurfaceTexture());
        surfaceWidth = width;
        surfaceHeight = height;
        if(surfaceRect != null){
            surfaceRect.right = width;
            surfaceRect.bottom = height;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Stops decoding first, so no thread writes to the Surface while it is released.
        stopDraw();

        if(hardDecoder != null){
            hardDecoder.interrupt();
            hardDecoder = null;
        }

        if (this.surface != null) {
            // Released here; returning true lets the TextureView release the SurfaceTexture
            // itself.
            this.surface.release();
            this.surface = null;
        }

        // true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Later software frames scale to the new size; the hardware codec keeps rendering into the
        // same Surface.
        surfaceWidth = width;
        surfaceHeight = height;
        if(surfaceRect != null){
            surfaceRect.right = width;
            surfaceRect.bottom = height;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    /**流量检测任务*/
    Runnable resetFlow = new Runnable() {
        @Override
        public void run() {

            // Runs every 3 s. When the last drawn frame is 3 s old or older, the current flow and
            // all samples are zeroed.
            if (lastTime != 0) {
                long currentTime = new Date().getTime();
                if (currentTime - lastTime >= 3000) {
                    currFlow = 0;
                    for (int i = 0; i < flowArray.length; i++) {
                        flowArray[i] = 0;
                    }
                }
            }

            // Re-posts itself, so the loop runs until resetFirstFrame removes it.
            handler.postDelayed(resetFlow, 3000);
        }
    };

    /**
     * Must be set before frames arrive for first-frame and snapshot callbacks to fire.
     */
    public void setLiveVideoView(LiveVideoListener listener) {
        liveVideoCallback = listener;
    }


    /** 重置首帧状态
     * */
    /**
     * Paints the view black, so no stale frame stays on screen once drawing has stopped.
     */
    public void clearFrame() {
        // lockCanvas returns null when no canvas can be locked; the clear is then skipped.
        Canvas clearCanvas = lockCanvas();
        if (clearCanvas != null) {
            clearCanvas.drawColor(Color.BLACK);
            unlockCanvasAndPost(clearCanvas);
        }
    }

    public void resetFirstFrame() {
        // The bitmap reference is dropped without recycling, so the next software frame allocates
        // a new one and fires the first-frame callback again.
        frameBitmap = null;
        firstFrame = true;
        handler.removeCallbacks(resetFlow);
    }

}
