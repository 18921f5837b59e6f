/*
 * Shows a live camera stream by pulling frames for a camera handle from a native library on a
 * background thread. It renders them in one of two ways. The soft path copies decoded pixels into
 * a bitmap drawn on the view's locked canvas. The hard path feeds raw H.264/H.265 packets to a
 * MediaCodec that renders straight into the view's Surface. startDraw picks a path through
 * canUseHardDecode, sets running and starts one thread; stopDraw clears running, joins both
 * threads and frees the bitmap. The threads share running, cameraHandlerNo, surface, frameBitmap,
 * lastKeyFrame and the flow counters with the UI side, and the hard thread starts a soft thread
 * when codec setup or decoding fails.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import app.log.LogUtil;
import app.prefs.AppPrefs;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

public class VideoSurfaceView extends TextureView implements TextureView.SurfaceTextureListener {

    private final String TAG = "VideoSurfaceView";
    /**
     * Volatile so both decode loops see a change at once; clearing it makes every loop in either
     * thread exit at its next check, which is what stopDraw and changeDecodeMethod wait for
     * through join.
     */
    private volatile boolean running = false;// 默认关闭
    private HardDecodeThread hardDecodeThread;
    private SoftDecodeThread softDecodeThread;
    private Surface surface;
    /**
     * Both decode loops sleep 15 ms and retry while this is zero or negative; stopDraw resets it
     * to 0 after the threads are joined.
     */
    private int cameraHandlerNo = 0;// camera标识
    private Canvas canvas;
    /**
     * Each decode thread sets this true when it starts and clears it once the first-frame callback
     * is sent; stopDraw clears it as well.
     */
    public boolean firstFramePending = true;// 第一帧数据到来开关
    private VideoSurfaceListener listener;
    /**
     * Time of the last non-empty frame, or 0 when no frame has arrived yet, so the 20000 ms
     * timeout can only fire after at least one frame was seen.
     */
    private long lastDataTime;
    private final long timeoutMs = 1000 * 20;

    /**
     * The soft thread draws the fullRect area of the bitmap into drawRect on the view. fullRect
     * and topHalfRect follow the bitmap size, while leftRect, rightRect and drawRect follow the
     * surface size.
     */
    private Rect fullRect, drawRect, topHalfRect, leftRect, rightRect;
    /**
     * ARGB_8888 target of the soft path, sized to the current frame; it is recycled and replaced
     * on a resolution change, and recycled by stopDraw.
     */
    private Bitmap frameBitmap = null;

    public int surfaceWidth = 0, surfaceHeight = 0;
    /**
     * Latest flow reading returned by the native read call; getCurrFlowValue averages it over the
     * ten-slot ring flowSamples, and flowResetTask zeroes both after three seconds without an
     * update.
     */
    private int flowValue;
    private int[] flowSamples = {0,0,0,0,0,0,0,0,0,0};
    private int flowIndex = 0;
    public long lastFlowUpdate = 0;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the view,
     * and posted first-frame callbacks and flowResetTask run there.
     */
    private Handler handler = new Handler();
    private SoundPool soundPool;
    /**
     * Hard decoding is refused when Build.MODEL ends with an entry or Build.MANUFACTURER equals
     * one exactly.
     */
    private String[] blacklistedDevices = {
            "HUAWEI P6-T00",
            "H60-L01",
            "Coolpad 8675",
            "smartisan",
            "Redmi 6 Pro"
    };
    /**
     * Set by startDraw and set again by each decode thread when it starts, so it reflects the path
     * actually running, including after a fallback to soft.
     */
    private boolean isHardDecode = false;
    private boolean isSplit = false;
    /**
     * In split mode this picks the lower-half stream (selector 4) or the upper-half stream
     * (selector 5) in both decode threads, and picks the two-argument first-frame callbacks.
     */
    private boolean isLowerHalf = false;
    private ESplitVideoMode playMode = ESplitVideoMode.displayNormal;
    /**
     * Replaced with an empty FrameData whenever a HardDecodeThread is constructed, then filled
     * with a deep copy of each key frame the hard path reads; capture and snapshot sizes come from
     * its video_w and video_h.
     */
    private FrameData lastKeyFrame;
    /**
     * Set by startDraw and used only to log how long the first frame took.
     */
    long startTime;

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns null instead of throwing when the allocation runs out of memory; the soft thread
     * then skips the frame and tries again on the next one.
     */
    private Bitmap createFrameBitmap(int width, int height) {
        Bitmap targetBitmap = null;
        try {
            LogUtil.logDebug(TAG, "createBitmap start. width=" + width + ",height=" + height);

            targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            LogUtil.logDebug(TAG, "createBitmap end.");
        } catch (OutOfMemoryError e) {
            LogUtil.logError(TAG, "createBitmap OutOfMemoryError, run System.gc()");
        }
        return targetBitmap;
    }

    /**
     * Called from the constructor; the capture sound loaded here is what both snapshot methods
     * play with sound ID 1.
     */
    private void init(Context context){
        // 添加监听
        setSurfaceTextureListener(this);
        // 初始化画布
        canvas = new Canvas();
        fullRect = new Rect();
        drawRect = new Rect();
        topHalfRect = new Rect();
        leftRect = new Rect();
        rightRect = new Rect();
        soundPool = new SoundPool(5, AudioManager.STREAM_RING, 8);
        soundPool.load(context, R.raw.capture, 1);
    }

    /**
     * Returns true only when every pixel left after cutting 15% off the top and bottom is either
     * almost transparent (alpha below 10) or has RGB exactly 0. A null, recycled or too small
     * bitmap, or any failure, gives false. Example: height 100 gives crops of 15 and samples rows
     * 15 to 84; height 9 gives crops of 1 each and only 7 rows, fewer than 8, so it is skipped.
     */
    private boolean isNoImageBitmap(Bitmap targetBitmap) {
        if (targetBitmap == null || targetBitmap.isRecycled()) {
            return false;
        }
        int width = targetBitmap.getWidth();
        int height = targetBitmap.getHeight();
        int topCropPx = (int) (height * 0.15f);
        int bottomCropPx = (int) (height * 0.15f);
        int sampleTop = topCropPx;
        int sampleBottom = height - bottomCropPx;
        if (width <= 0 || sampleBottom - sampleTop < 8) {
            LogUtil.logDebug(TAG, "isNoImageBitmap 画面过小，跳过 width=" + width + " height=" + height);
            return false;
        }

        try {
            int sampleHeight = sampleBottom - sampleTop;
            int sampleWidth = width;
            int innerPixelCount = sampleWidth * sampleHeight;
            int[] pixels = new int[innerPixelCount];
            // Reads the whole middle band in one call with a stride equal to the width, which
            // needs width times sampleHeight ints at once; an OutOfMemoryError there is caught
            // below.
            targetBitmap.getPixels(pixels, 0, sampleWidth, 0, sampleTop, sampleWidth, sampleHeight);

            int notBlackCount = 0;
            // Tracked only for the log line; the result depends solely on notBlackCount.
            int maxNotBlackChannel = 0;

            for (int pixel : pixels) {
                int alpha = Color.alpha(pixel);
                if (alpha < 10 || (pixel & 0x00ffffff) == 0) {
                    continue;
                }
                notBlackCount++;
                int channelMax = Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel)));
                if (channelMax > maxNotBlackChannel) {
                    maxNotBlackChannel = channelMax;
                }
            }

            boolean isNoImage = notBlackCount == 0;
            LogUtil.logDebug(TAG, "isNoImageBitmap isNoImage=" + isNoImage + " innerPixels=" + innerPixelCount + " notBlackCount=" + notBlackCount + " maxNotBlackChannel=" + maxNotBlackChannel);
            return isNoImage;
        } catch (OutOfMemoryError e) {
            System.gc();
            LogUtil.logError(TAG, "isNoImageBitmap OutOfMemoryError");
            return false;
        } catch (Exception e) {
            LogUtil.logError(TAG, "isNoImageBitmap exception. msg=" + e.getMessage());
            return false;
        }
    }

    /**
     * Samples a grid of about 24 by 24 pixels and computes Rec. 601 luma (weights 299, 587 and 114
     * per thousand), counting near-transparent pixels as 0. A null, recycled or empty bitmap
     * counts as dark. Example: width 1920 gives stepX 80 starting at x 40, so 24 columns; width 10
     * gives stepX 1 and all 10 columns.
     */
    private boolean isDarkFrame(Bitmap targetBitmap) {
        if (targetBitmap == null || targetBitmap.isRecycled()) {
            return true;
        }
        int width = targetBitmap.getWidth();
        int height = targetBitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return true;
        }

        final int sampleColumns = 24;
        final int sampleRows = 24;
        int stepX = Math.max(1, width / sampleColumns);
        int stepY = Math.max(1, height / sampleRows);
        int sampleCount = 0;
        int brightSampleCount = 0;
        long lumaSum = 0;
        long lumaSquareSum = 0;
        int startX = stepX / 2;
        int startY = stepY / 2;

        for (int y = startY; y < height; y += stepY) {
            for (int x = startX; x < width; x += stepX) {
                int pixel = targetBitmap.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int gray = alpha < 10 ? 0 : (red * 299 + green * 587 + blue * 114) / 1000;
                lumaSum += gray;
                lumaSquareSum += (long) gray * gray;
                sampleCount++;
                if (gray > 12) {
                    brightSampleCount++;
                }
            }
        }

        if (sampleCount == 0) {
            return true;
        }

        float brightnessAverage = lumaSum * 1.0f / sampleCount;
        // Variance as mean of squares minus square of mean. Example: every sample 10 gives average
        // 10, variance 0 and bright ratio 0, so the second test reports dark; half 0 and half 20
        // gives a bright ratio of 0.5, so it is not dark.
        float brightnessVariance = lumaSquareSum * 1.0f / sampleCount - brightnessAverage * brightnessAverage;
        float brightRatio = brightSampleCount * 1.0f / sampleCount;

        // 黑帧有时会带轻微噪点，所以不要求方差为 0，只要采样点几乎全黑即可判定。
        if (brightnessAverage < 6.0f && brightRatio < 0.02f) {
            return true;
        }
        return brightnessAverage < 12.0f && brightRatio < 0.05f && brightnessVariance < 8.0f;
    }

    /**
     * Runs on the hard thread. It posts flowResetTask to start its three-second loop, then posts
     * the callback. The flag is cleared on the handler thread and only when lastKeyFrame is
     * non-null. The callback passes the key frame data rather than a bitmap.
     */
    private void notifyFirstHardDecodeFrame() {
        if (firstFramePending && listener != null) {
            handler.post(flowResetTask);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (lastKeyFrame != null) {
                        LogUtil.logDebug(TAG, "第一帧硬解码出图时间: " + (System.currentTimeMillis() - startTime) + "是否属于下半部分: " + isLowerHalf);
                        firstFramePending = false;
                        if (isSplit && isLowerHalf){
                            listener.liveVideoFirstFramePlay(lastKeyFrame, true);
                        }else {
                            listener.liveVideoFirstFramePlay(lastKeyFrame);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the preference on every call, so a change takes effect at the next startDraw; the
     * preference must be on and the device must not match the block list.
     */
    private boolean canUseHardDecode() {
        LogUtil.logDebug(TAG, "Android OS Version:" + Build.VERSION.SDK_INT +
                "\nModel:" + Build.MODEL +
                "\nManufacturer:" + Build.MANUFACTURER);
        boolean isOpenHardDecode = new AppPrefs(ZendevoApplication.getInstance()).isHardDecodeOpen();
        if (!isOpenHardDecode) {
            return false;
        }
        for (String lc : blacklistedDevices) {
            if (Build.MODEL.endsWith(lc)) {
               return false;
            }
            if (Build.MANUFACTURER.equals(lc)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the bitmap size as arguments but reads the surface size from fields. Example: bitmap
     * 1280x720 on a 1080x608 surface gives fullRect 1280x720, topHalfRect bottom 360, leftRect
     * right 540 and drawRect 1080x608.
     */
    private void layoutRects(int width, int height) {
        fullRect.left = 0;
        fullRect.top = 0;
        fullRect.right = width;
        fullRect.bottom = height;
        topHalfRect.left = 0;
        topHalfRect.top = 0;
        topHalfRect.right = width;
        topHalfRect.bottom = height / 2;
        leftRect.left = 0;
        leftRect.top = 0;
        leftRect.right = surfaceWidth / 2;
        leftRect.bottom = surfaceHeight;
        rightRect.left = surfaceWidth / 2;
        rightRect.top = 0;
        rightRect.right = surfaceWidth;
        rightRect.bottom = surfaceHeight;
        drawRect.left = 0;
        drawRect.top = 0;
        drawRect.right = surfaceWidth;
        drawRect.bottom = surfaceHeight;
    }

    /**
     * Plays the capture sound when asked and returns the bitmap the soft thread keeps writing
     * into, shared rather than copied, so its pixels can change while the caller uses it; it is
     * null until the soft path has created it.
     */
    public Bitmap getSoftFrameBitmap(boolean isPlaySound){
        if (isPlaySound && soundPool != null){
            soundPool.play(1,0.2f,0.2f,0,0,1);
        }
        return frameBitmap != null ? frameBitmap : null;
    }

    /**
     * Joins the old thread on the calling thread, so the call blocks until that loop sees running
     * cleared. Switching to hard also recycles the soft bitmap. A new thread is started only when
     * its slot is empty.
     */
    public void changeDecodeMethod(boolean isSoftDecode) {
        // running is cleared first so the current decode loop exits before the join. In each
        // branch it is set again only after the join, so the old thread cannot see it true.
        running = false;
        LogUtil.logError(TAG, "stopDraw------changeDecodeMethod");
        if (isSoftDecode) {
            if (hardDecodeThread != null) {
                try {
                    hardDecodeThread.join();
                } catch (InterruptedException e) {
                }
            }
            hardDecodeThread = null;
            running = true;
            if (softDecodeThread == null) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
        } else {
            if (softDecodeThread != null) {
                try {
                    softDecodeThread.join();
                } catch (InterruptedException e) {
                }
            }
            softDecodeThread = null;
            // The soft thread has ended here, so nothing else is using the canvas or bitmap being
            // dropped.
            canvas = null;
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
            frameBitmap = null;
            running = true;
            if (hardDecodeThread == null) {
                hardDecodeThread = new HardDecodeThread();
                hardDecodeThread.start();
            }
        }
    }

    /**
     * Paints the view black, so no stale frame stays on screen once drawing has stopped.
     */
    public void clearFrame() {
        Canvas clearCanvas = lockCanvas();
        // lockCanvas returns null when the surface is not available, and nothing is painted then.
        if (clearCanvas != null) {
            clearCanvas.drawColor(Color.BLACK);
            unlockCanvasAndPost(clearCanvas);
        }
    }

    /**
     * Drops the reference without recycling and cancels the pending flowResetTask, which otherwise
     * reschedules itself every three seconds.
     */
    public void releaseFrameBitmap(){
        frameBitmap = null;
        handler.removeCallbacks(flowResetTask);
    }

    /**
     * Reads back what the view shows through TextureView.getBitmap at the last key frame's size,
     * so it gives null while lastKeyFrame is null. A frame that isDarkFrame rejects is discarded
     * as null too. The sound plays even when nothing is returned.
     */
    public Bitmap getCaptureBitmap(boolean isPlaySound) {
        if (isPlaySound && soundPool != null) {
            soundPool.play(1,0.2f,0.2f,0,0,1);
        }
        if (lastKeyFrame != null){
            Bitmap bitmap = getBitmap(lastKeyFrame.video_w, lastKeyFrame.video_h);
            if (bitmap != null) {
                if (isDarkFrame(bitmap)){
                    return null;
                }
                LogUtil.logDebug(TAG, "getCaptureBitmap  width=" + bitmap.getWidth() + ",height=" + bitmap.getHeight());
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Uses the small snapshot from getCurrentFrameBitmap and the strict all-black test; the
     * snapshot belongs only to this method, so it is recycled here. When no snapshot can be made
     * the frame counts as not black.
     */
    public boolean isCurrentFrameBlack() {
        Bitmap currentBitmap = getCurrentFrameBitmap();
        if (currentBitmap == null) {
            LogUtil.logDebug(TAG, "isCurrentFrameBlack 取不到当前帧，按非黑图处理");
            return false;
        }
        boolean isBlack = isNoImageBitmap(currentBitmap);
        if (!currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        LogUtil.logDebug(TAG, "isCurrentFrameBlack isBlack=" + isBlack + " isHardDecode=" + isHardDecode);
        return isBlack;
    }

    /**
     * 启动画面绘制
     *
     * @param cameraHandlerNo
     */
    public void startDraw(int cameraHandlerNo) {
        LogUtil.logDebug(TAG, "onSurfaceTextureUpdated startDraw:" + cameraHandlerNo);
        // 添加监听
        setSurfaceTextureListener(this);
        this.cameraHandlerNo = cameraHandlerNo;
        // running must be true before the thread starts or its loops exit at once. An existing
        // thread in the chosen slot is kept rather than replaced. This overload leaves isSplit and
        // isLowerHalf as earlier calls set them.
        running = true;
        startTime = System.currentTimeMillis();
        isHardDecode = canUseHardDecode();
        if (isHardDecode) {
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
    }

    /**
     * Sets isSplit before the thread starts so its first read picks the right stream, but leaves
     * isLowerHalf as it was.
     */
    public void startDraw(int cameraHandlerNo, boolean isSplit) {
        LogUtil.logDebug(TAG, "onSurfaceTextureUpdated startDraw:" + cameraHandlerNo);
        // 添加监听
        setSurfaceTextureListener(this);
        this.cameraHandlerNo = cameraHandlerNo;
        running = true;
        startTime = System.currentTimeMillis();
        isHardDecode = canUseHardDecode();
        this.isSplit = isSplit;
        if (isHardDecode) {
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
    }

    /**
     * Both split flags are assigned before any thread starts, so the first native read already
     * targets the chosen half.
     */
    public void startDraw(int cameraHandlerNo, boolean isSplit, boolean isLowerHalf) {
        LogUtil.logDebug(TAG, "onSurfaceTextureUpdated startDraw:" + cameraHandlerNo);
        // 添加监听
        setSurfaceTextureListener(this);
        this.cameraHandlerNo = cameraHandlerNo;
        running = true;
        startTime = System.currentTimeMillis();
        isHardDecode = canUseHardDecode();
        this.isSplit = isSplit;
        this.isLowerHalf = isLowerHalf;
        if (isHardDecode) {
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
    }

    /**
     * 关闭画面绘制
     */
    public void stopDraw() {
        running = false;
        firstFramePending = false;
        LogUtil.logError(TAG, "stopDraw------start" + cameraHandlerNo);
        long start = System.currentTimeMillis();
        if (softDecodeThread != null) {
            try {
                softDecodeThread.join();
            } catch (InterruptedException e) {
            }
        }
        softDecodeThread = null;
        canvas = null;
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = null;
        if (hardDecodeThread != null) {
            try {
                hardDecodeThread.join();
            } catch (InterruptedException e) {
            }
        }
        hardDecodeThread = null;
        long end = System.currentTimeMillis();
        LogUtil.logError(TAG, "stopDraw------end  time=" + (end - start) + " cameraHandlerNo=" + cameraHandlerNo);
        cameraHandlerNo = 0;
        LogUtil.logError(TAG, "关闭解码器+++++++++++++++++++++++");
    }

    /**
     * Each call writes the current flowValue into the next of ten slots, wrapping at 10, and
     * returns the integer mean of the positive slots only. Example: slots 100 and 200 with the
     * rest 0 give 300 / 2 = 150. A negative flowValue is stored as 0, and all zero slots give 0.
     */
    public int getCurrFlowValue(){
        if(flowIndex >= flowSamples.length){
            flowIndex = 0;
        }
        if (flowValue < 0){
            flowValue = 0;
        }
        flowSamples[flowIndex] = flowValue;
        int flowTotal = 0,flowCount =0;
        for (int f : flowSamples){
            if(f>0){
                flowTotal += f;
                flowCount++;
            }
        }
        flowIndex ++;
        return flowCount != 0 ? flowTotal/flowCount:0;
    }

    /**
     * Size comes from lastKeyFrame when it has positive dimensions, else from a live soft bitmap;
     * otherwise null. The longer edge is then capped at 320, for example 1920x1080 becomes
     * 320x180, and each edge is at least 1. The returned bitmap is a new one the caller owns.
     */
    public Bitmap getCurrentFrameBitmap() {
        int targetWidth = 0;
        int targetHeight = 0;
        if (lastKeyFrame != null && lastKeyFrame.video_w > 0 && lastKeyFrame.video_h > 0) {
            targetWidth = lastKeyFrame.video_w;
            targetHeight = lastKeyFrame.video_h;
        } else if (frameBitmap != null && !frameBitmap.isRecycled()) {
            targetWidth = frameBitmap.getWidth();
            targetHeight = frameBitmap.getHeight();
        }
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }

        int maxShortSide = 320;
        int maxEdge = Math.max(targetWidth, targetHeight);
        if (maxEdge > maxShortSide) {
            float scale = maxShortSide * 1.0f / maxEdge;
            targetWidth = Math.max(1, (int) (targetWidth * scale));
            targetHeight = Math.max(1, (int) (targetHeight * scale));
        }

        try {
            return getBitmap(targetWidth, targetHeight);
        } catch (OutOfMemoryError e) {
            System.gc();
            LogUtil.logError(TAG, "getCurrentFrameBitmap OutOfMemoryError");
            return null;
        } catch (Exception e) {
            LogUtil.logError(TAG, "getCurrentFrameBitmap exception. msg=" + e.getMessage());
            return null;
        }
    }

    /**
     * Every three seconds on the handler thread, zeroes flowValue and the samples once no frame
     * has updated lastFlowUpdate for at least three seconds. It always reschedules itself, and
     * only releaseFrameBitmap removes it.
     */
    Runnable flowResetTask = new Runnable() {
        @Override
        public void run() {
            if (lastFlowUpdate != 0 && (new Date().getTime() - lastFlowUpdate >= 3000)) {
                flowValue = 0;
                for (int f = 0; f < flowSamples.length; f++) {
                    flowSamples[f] = 0;
                }
            }
            handler.postDelayed(flowResetTask, 3000);
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Recreates the pool that onDetachedFromWindow released, so the capture sound works again
     * after reattaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (soundPool == null) {
            soundPool = new SoundPool(5, AudioManager.STREAM_RING, 8);
            soundPool.load(getContext(), R.raw.capture, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Wraps the view's texture in the Surface that both threads wait for before decoding and that
     * the codec renders into. It also updates the surface-based rects. fullRect and topHalfRect
     * keep the bitmap size.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(getSurfaceTexture());
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (null != drawRect) {
            drawRect.right = width;
            drawRect.bottom = height;
        }
        if (null != leftRect) {
            leftRect.right = width / 2;
            leftRect.bottom = height;
        }
        if (null != rightRect) {
            rightRect.left = width / 2;
            rightRect.right = width;
            rightRect.bottom = height;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (null != drawRect) {
            drawRect.right = width;
            drawRect.bottom = height;
        }
        if (null != leftRect) {
            leftRect.right = width / 2;
            leftRect.bottom = height;
        }
        if (null != rightRect) {
            rightRect.left = width / 2;
            rightRect.right = width;
            rightRect.bottom = height;
        }
    }

    /**
     * Stops and joins the threads before releasing the Surface, so no codec is still rendering
     * into it. Returning true lets the view release the texture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopDraw();
        if (hardDecodeThread != null) {
            hardDecodeThread.interrupt();
            hardDecodeThread = null;
        }
        if (null != this.surface) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Only stores the mode.
     */
    public void setVideoPlayMode(ESplitVideoMode splitMode) {
        playMode = splitMode;
    }

    /**
     * liveVideoFrameWH and TimeOutReconnect are called directly on the decode thread; the
     * first-frame callbacks run on the handler thread, with the Bitmap form coming from soft
     * decoding and the FrameData form from hard decoding.
     */
    public interface VideoSurfaceListener {
        public void TimeOutReconnect();

        public void liveVideoFrameWH(int video_w, int video_h);

        public void liveVideoFirstFramePlay(Bitmap bitmap);

        public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isLowerHalf);

        public void liveVideoFirstFramePlay(FrameData frame);

        public void liveVideoFirstFramePlay(FrameData frame, boolean isLowerHalf);
    }

    public void setVideoSurfaceExtendsListener(VideoSurfaceListener listener) {
        this.listener = listener;
    }

    /**
     * 软解码并绘制视频数据
     */
    private class SoftDecodeThread extends Thread {
        /**
         * Reused across iterations and set to null after an exception, so the next iteration
         * allocates a fresh one.
         */
        private FrameData frame;
        /**
         * Stays false until the first key frame, and until then frames that are not key frames are
         * dropped.
         */
        private boolean keyFrameDecoded;

        @Override
        public void run() {
            LogUtil.logDebug(TAG, "SoftDecodeThread start.");
            isHardDecode = false;
            firstFramePending = true;
            lastDataTime = 0;
            // 等待surface有效
            while (running && (surface == null || !surface.isValid())) {
                LogUtil.logError(TAG, "surface is invalid.");
                SystemClock.sleep(50);
            }

            while (running) {
                if (cameraHandlerNo <= 0) {
                    LogUtil.logError(TAG, "cameraHandlerNo is invalid. cameraHandlerNo=" + cameraHandlerNo);
                    SystemClock.sleep(15);
                    continue;
                }

                // Starts at 1 so an iteration where running was cleared before the native read
                // counts as no data.
                int ret = 1;
                if (frame == null) {
                    frame = new FrameData();
                }
                // Cleared before every read so a length left from the previous frame is not taken
                // as new data.
                frame.dataLen = 0;
                long start = System.currentTimeMillis();
                IxteVexInteger flow = new IxteVexInteger(0);
                if (running) {
                    // 分屏时 4 取下半部分码流，5 取上半部分码流
                    if (isSplit) {
                        if(isLowerHalf){
                            ret = EllaRaJNI.GetVideoData2(cameraHandlerNo, frame, 2, flow, 4);
                        }else {
                            ret = EllaRaJNI.GetVideoData2(cameraHandlerNo, frame, 2, flow, 5);
                        }
                    } else {
                        ret = EllaRaJNI.GetVideoData2(cameraHandlerNo, frame, 2, flow);
                    }
                }
                // A frame is used only when the call returned 0 and filled some bytes; anything
                // else goes to the timeout branch.
                if (frame.dataLen > 0 && ret == 0) {
                    lastDataTime = System.currentTimeMillis();
                    if (!keyFrameDecoded && frame.key == 0) {
                        SystemClock.sleep(15);
                        continue;
                    }
                    if (listener != null) {
                        listener.liveVideoFrameWH(frame.video_w, frame.video_h);
                    }
                    keyFrameDecoded = true;
                    try {
                        canvas = lockCanvas();
                        lastFlowUpdate = System.currentTimeMillis();
                        flowValue = flow.intValue();
                        // copyPixelsFromBuffer throws when the buffer holds fewer than width times
                        // height times 4 bytes; that exception lands in the catch below, which
                        // drops the frame object.
                        ByteBuffer buffer = ByteBuffer.wrap(frame.data);
                        if (buffer.capacity() > 0) {
                            if (frameBitmap == null) {
                                frameBitmap = createFrameBitmap(frame.video_w, frame.video_h);
                                if (frameBitmap == null) {
                                    LogUtil.logError(TAG, "bitmap init,bitmap is null.");
                                    // The continue still runs the finally block, so the locked
                                    // canvas is posted back before the next frame.
                                    continue;
                                }
                                // 按bitmap尺寸布局
                                layoutRects(frameBitmap.getWidth(), frameBitmap.getHeight());
                            }
                            // On a resolution change the bitmap and its rects are rebuilt before
                            // copying, since the pixel copy needs the bitmap and data sizes to
                            // match.
                            if (frameBitmap.getWidth() != frame.video_w
                                    || frameBitmap.getHeight() != frame.video_h) {
                                if (!frameBitmap.isRecycled()) {
                                    frameBitmap.recycle();
                                    frameBitmap = null;
                                }
                                frameBitmap = createFrameBitmap(frame.video_w, frame.video_h);
                                if (frameBitmap == null) {
                                    LogUtil.logError(TAG, "resolution change,bitmap is null.");
                                    continue;
                                }
                                // 按bitmap尺寸布局
                                layoutRects(frameBitmap.getWidth(), frameBitmap.getHeight());
                            }
                            if (frameBitmap != null) {
                                // 将数据绑定到bitmap中
                                frameBitmap.copyPixelsFromBuffer(buffer);
                                if (canvas != null) {
                                    // Scales the whole bitmap to fill the view, stretching if the
                                    // aspect ratios differ.
                                    canvas.drawBitmap(frameBitmap, fullRect, drawRect, null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.logError(TAG, "soft decode thread exception.msg=" + e.getMessage());
                        frame = null;
                    } finally {
                        try {
                            if (canvas != null) {
                                unlockCanvasAndPost(canvas);
                                // The first-frame callback is posted only after a canvas was
                                // posted back with a bitmap present. The posted runnable reads
                                // frameBitmap when it runs, not at posting time.
                                if (frameBitmap != null && listener != null && firstFramePending) {
                                    firstFramePending = false;
                                    handler.post(flowResetTask);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtil.logDebug(TAG, "第一帧软解码出图时间" + (System.currentTimeMillis() - startTime));
                                            if (isSplit && isLowerHalf) {
                                                listener.liveVideoFirstFramePlay(frameBitmap, true);
                                            }else {
                                                listener.liveVideoFirstFramePlay(frameBitmap);
                                            }
                                        }
                                    });
                                }
                            } else {
                                LogUtil.logError(TAG, "canvas is null.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.logError(TAG, "unlockCanvasAndPost exception.msg=" + e.getMessage());
                        }
                    }
                } else {
                    // Fires once when more than 20000 ms have passed since the last frame, then
                    // resets lastDataTime to 0 so it does not fire again until data arrives.
                    if (lastDataTime != 0 && System.currentTimeMillis() - lastDataTime > timeoutMs) {
                        lastDataTime = 0;
                        if (listener != null) {
                            listener.TimeOutReconnect();
                        }
                    } else {
                        SystemClock.sleep(15);
                    }
                }
            }
        }
    }

    /**
     * 硬解码绘制视频数据
     */
    private class HardDecodeThread extends Thread {

        private MediaCodec codec;
        // 当前解码格式 0:H.264 1:H.265
        private int decodeFmt = 0;
        /**
         * isDecodeOutput stays false after each configure until the codec produces its first
         * output, and until then frameData, the held key frame, is fed again instead of reading
         * new data.
         */
        MediaFormat mediaFormat;
        FrameData frameData = new FrameData();
        boolean fallbackToSoft;
        ByteBuffer[] inputBuffers;
        int noDecodeCount;
        boolean isDecodeOutput = false;

        /**
         * Runs on the thread that creates this object, so lastKeyFrame is emptied before the new
         * thread starts.
         */
        HardDecodeThread() {
            lastKeyFrame = new FrameData();
        }

        /**
         * Nominal format size 1920x1080 at 15 fps, rendering to the view's Surface. It resets
         * isDecodeOutput so the held frameData is fed to the new codec first. It also resets
         * noDecodeCount for the new codec.
         */
        private void configureCodec(String type) throws IOException {
            mediaFormat = MediaFormat.createVideoFormat(type, 1920, 1080);
            isDecodeOutput = false;
            codec = MediaCodec.createDecoderByType(type);
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            mediaFormat.setInteger("frame-rate", 15);
            mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, 1);
            codec.configure(mediaFormat, surface, null, 0);
            codec.start();
            LogUtil.logDebug(TAG, "decoder start.");
            fallbackToSoft = false;
            inputBuffers = codec.getInputBuffers();
            noDecodeCount = 0;
        }

        /**
         * Waits for the surface, waits for a key frame to pick the codec type, then loops feeding
         * input and draining output. On exit it releases the codec, and when the codec failed it
         * starts a soft thread in its place.
         */
        @Override
        public void run() {
            // 标识为硬解码模式
            isHardDecode = true;
            firstFramePending = true;
            lastDataTime = 0;
            LogUtil.logDebug(TAG, "MediaCodecLowThread thread start.");
            String h264Type = "video/avc";
            String h265Type = "video/hevc";
            // 等待surface有效
            while (running && (surface == null || !surface.isValid())) {
                LogUtil.logError(TAG, "surface is invalid.");
                SystemClock.sleep(50);
            }
            // 获取一帧数据,以确定解码类型
            String type = h264Type;
            // Only a key frame with data ends this loop. fmt 0 picks AVC and 1 picks HEVC, and any
            // other fmt keeps AVC. Failed reads or frames that are not key frames sleep 5 ms.
            while (running) {
                IxteVexInteger flow = new IxteVexInteger(0);
                int ret = 0;
                if (isSplit){
                    if (isLowerHalf){
                        ret = EllaRaJNI.GetRawData3Ex(cameraHandlerNo, frameData, flow, 4);
                    }else {
                        ret = EllaRaJNI.GetRawData3Ex(cameraHandlerNo, frameData, flow, 5);
                    }
                }else {
                    ret = EllaRaJNI.GetRawData3Ex(cameraHandlerNo, frameData, flow);
                }
                if (ret != 0) {
                    SystemClock.sleep(5);
                    continue;
                }
                // 视频数据读取出来后申请解码器
                if (frameData.dataLen > 0 && frameData.key == 1) {
                    if (frameData.fmt == 0) {
                        type = h264Type;
                        decodeFmt = 0;
                    } else if (frameData.fmt == 1) {
                        type = h265Type;
                        decodeFmt = 1;
                    }
                    break;
                } else {
                    SystemClock.sleep(5);
                }
            }

            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
            try {
                configureCodec(type);
            } catch (Exception e) {
                LogUtil.logError(TAG, "硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
                if (codec != null) {
                    codec.release();
                }
                codec = null;
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
                return;
            }

            long start = System.currentTimeMillis();
            while (running) {
                if (cameraHandlerNo <= 0) {
                    LogUtil.logDebug(TAG, "cameraHandlerNo is invalid. cameraHandlerNo=" + cameraHandlerNo);
                    SystemClock.sleep(15);
                    continue;
                }
                try {
                    // Timeout 0 makes this non-blocking; a negative index means no free input
                    // slot, which counts toward the fallback limit below.
                    int inIndex = codec.dequeueInputBuffer(0);
                    long end = System.currentTimeMillis();
                    if (inIndex >= 0) {
                        // 取数据
                        IxteVexInteger flow = new IxteVexInteger(0);
                        FrameData fd = new FrameData();
                        if (frameData == null || isDecodeOutput) {
                            // 保存数据
                            if (running) {
                                if (isSplit) {
                                    if (isLowerHalf) {
                                        EllaRaJNI.GetRawData3Ex(cameraHandlerNo, fd, flow, 4);
                                    } else {
                                        EllaRaJNI.GetRawData3Ex(cameraHandlerNo, fd, flow, 5);
                                    }
                                } else {
                                    EllaRaJNI.GetRawData3Ex(cameraHandlerNo, fd, flow);
                                }
                            }
                        } else {
                            fd = frameData;
                        }

                        // A zero length is still queued below, so the dequeued slot goes back to
                        // the codec empty.
                        int length = fd.dataLen;
                        if (length > 0) {
                            // 有数据更新上次获取到数据的时间
                            lastDataTime = System.currentTimeMillis();

                            long queneStart = System.currentTimeMillis();
                            if (listener != null) {
                                listener.liveVideoFrameWH(fd.video_w, fd.video_h);
                            }
                            // A format switch mid-stream rebuilds the codec. The frame is kept in
                            // frameData so the new codec gets it first. The input slot dequeued
                            // from the old codec is abandoned by continue.
                            if (fd.fmt != decodeFmt) {
                                codec.stop();
                                codec.release();
                                codec = null;
                                mediaFormat = null;
                                if (fd.fmt == 0) {
                                    type = h264Type;
                                    decodeFmt = 0;
                                } else if (fd.fmt == 1) {
                                    type = h265Type;
                                    decodeFmt = 1;
                                }
                                frameData = fd;
                                try {
                                    configureCodec(type);
                                    continue;
                                } catch (Exception e) {
                                    LogUtil.logError(TAG, "硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
                                    e.printStackTrace();
                                    codec.release();
                                    codec = null;
                                    softDecodeThread = new SoftDecodeThread();
                                    softDecodeThread.start();
                                    return;
                                }
                            }
                            // Key frames are copied in full into lastKeyFrame, since fd may be a
                            // temporary object, and capture sizing and the first-frame callback
                            // rely on the copy.
                            if (fd.key == 1) {
                                lastKeyFrame.dataLen = fd.dataLen;
                                lastKeyFrame.video_w = fd.video_w;
                                lastKeyFrame.video_h = fd.video_h;
                                lastKeyFrame.frameTag = fd.frameTag;
                                lastKeyFrame.pts = fd.pts;
                                lastKeyFrame.fmt = fd.fmt;
                                lastKeyFrame.data = new byte[fd.data.length];
                                System.arraycopy(fd.data, 0, lastKeyFrame.data, 0, fd.data.length);
                            }
                            /** 计算数据通量  */
                            lastFlowUpdate = System.currentTimeMillis();
                            flowValue = flow.intValue();
                            // A frame larger than the input buffer makes put throw, and that
                            // reaches the Throwable catch and the soft fallback.
                            inputBuffers[inIndex].clear();
                            inputBuffers[inIndex].put(fd.data, 0, fd.dataLen);
                        } else {
                            if (lastDataTime != 0 && System.currentTimeMillis() - lastDataTime > timeoutMs) {
                                lastDataTime = 0;
                                if (listener != null) {
                                    listener.TimeOutReconnect();
                                }
                            } else {
                                SystemClock.sleep(15);
                            }
                        }
                        // Presentation time is always 0; frames are shown in the order output is
                        // released.
                        codec.queueInputBuffer(inIndex, 0, length, 0, 0);
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        int outIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                        if (outIndex >= 0) {
                            // 有效帧
                            if (bufferInfo.size != 0) {
                                isDecodeOutput = true;
                                // Passing true renders this output to the Surface; an output with
                                // size 0 is released without rendering.
                                codec.releaseOutputBuffer(outIndex, true);
                                // The first-frame callback is tried only when output appears in an
                                // iteration that queued a key frame.
                                if (fd.key == 1) {
                                    notifyFirstHardDecodeFrame();
                                }
                            } else {
                                codec.releaseOutputBuffer(outIndex, false);
                            }
                            noDecodeCount = 0;
                        } else {
                            if (length > 0) {
                                noDecodeCount++;
                            }
                            // The counter grows on iterations with data but no output, and on
                            // iterations without an input slot, and any output resets it; beyond
                            // 20000 the thread falls back to soft decoding.
                            if (outIndex < 0 && noDecodeCount > 20000) {
                                LogUtil.logDebug(TAG, "dequeueOutputBuffer<0 " + noDecodeCount + " times,change to soft decode.");
                                fallbackToSoft = true;
                                break;
                            }
                        }
                    } else {
                        noDecodeCount++;
                        if (noDecodeCount > 20000) {
                            LogUtil.logDebug(TAG, "dequeueInputBuffer<0 " + noDecodeCount + " times,change to soft decode.");
                            fallbackToSoft = true;
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // Any codec error or other Throwable in the loop ends hard decoding and
                    // requests the soft fallback.
                    LogUtil.logError(TAG, "硬解码数据播放异常，改为软解码，Throwable=" + e.getMessage());
                    fallbackToSoft = true;
                    break;
                }
            }
            try {
                // Runs on every exit from the loop, including when running was cleared by
                // stopDraw, so the codec is always stopped before the thread ends.
                if (codec != null) {
                    codec.stop();
                    codec.release();
                    codec = null;
                }
                LogUtil.logError(TAG, "解码器释放");
            } catch (Throwable e) {
                LogUtil.logError(TAG, "解码器释放时异常，Throwable=" + e.getMessage());
            }
            // The soft thread started here does any work only while running is still true.
            if (fallbackToSoft) {
                softDecodeThread = new SoftDecodeThread();
                softDecodeThread.start();
            }
        }

    }
}
