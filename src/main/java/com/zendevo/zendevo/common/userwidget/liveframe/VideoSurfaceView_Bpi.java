/*
 * Shows live video from a native video SDK on this SurfaceView, using one of two worker threads
 * that read frames for a stored SDK handle and channel. The hard path feeds raw stream data into
 * an AVC MediaCodec that renders straight to the surface, and it switches to the soft path if the
 * codec cannot be created or stops accepting or producing buffers. The soft path fetches pixel
 * data, copies it into a bitmap and draws that onto the locked canvas. Both paths record the
 * fetched length for the bitrate average and report the first frame and pending snapshots to
 * LiveVideoView through the main-thread handler. start launches a thread, while stop and
 * surfaceDestroyed clear the decoding flag and join the threads.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import app.prefs.AppPrefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.nio.ByteBuffer;
import java.util.Arrays;

import live.LiveVideoView;
import app.log.LogUtil;

/**
 * Title: VideoSurfaceView_Bpi
 * <p>
 * Description: BPI
 * </p>
 */

public class VideoSurfaceView_Bpi extends SurfaceView implements
		SurfaceHolder.Callback {
	private SoftDecodeThread softDecodeThread;
	private HardDecodeThread hardDecodeThread;
	/**
	 * Written by start and stop on the caller's thread and read by the worker loops, which exit
	 * once it turns false.
	 */
	private volatile boolean decoding = false;
	/**
	 * Cleared on the first delivered frame so the first-frame callback fires once per run; reset
	 * and stop set it back to true.
	 */
	public boolean firstFrame = true;
	private SurfaceHolder holder;
	private Canvas canvas;
	private Bitmap bitmap = null;
	public int surfaceWidth = 0;
	public int surfaceHeight = 0;
	private int canvasWidth = 0;
	private int canvasHeight = 0;
	private Rect srcRect;
	private Rect dstRect;
	private SoundPool soundPool;
	/**
	 * Ring of ten samples of flowValue, one slot written per getCurrFlowValue call.
	 */
	private int[] flowArr = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int flowValue = 0;
	private int flowIndex = 0;
	/**
	 * Time of the last successful fetch; 0 means no data has arrived yet, so the reset task leaves
	 * the samples alone.
	 */
	public long lastFlowTime = 0;
	/**
	 * Created with no Looper argument, so it binds to the constructing thread, normally the UI
	 * thread; every posted callback runs there.
	 */
	private Handler handler = new Handler();
	
	private LiveVideoView liveVideoView;

	public void setLiveVideoView(final LiveVideoView liveVideoView) {
		this.liveVideoView = liveVideoView;
	}
	
	public VideoSurfaceView_Bpi(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Models (suffix match) and manufacturers that always use soft decoding
	 */
	private String[] blacklist = { "HUAWEI P6-T00","samsung","H60-L01","Coolpad 8675","smartisan" };
	/**
	 * The task of resetting the traffic
	 */
	private Runnable flowResetTask = new Runnable() {
		@Override
		public void run() {
			// Reposts itself every 3000 ms until reset removes it. Example: lastFlowTime 10000
			// checked at 13500 gives 3500 ≥ 3000, so all samples are zeroed and getCurrFlowValue
			// drops to 0.
			if (lastFlowTime != 0) {
				long time = System.currentTimeMillis();
				if (time - lastFlowTime >= 3000) {
					flowValue = 0;
					for (int i = 0; i < flowArr.length; i++) {
						flowArr[i] = 0;
					}
				}
			}
			handler.postDelayed(flowResetTask, 3000);
		}
	};

	/**
	 * Returns null on OutOfMemoryError instead of throwing; the soft loop then skips the frame and
	 * tries again on the next pass.
	 */
	private Bitmap createBitmap(int width, int height) {
		Bitmap bitmap = null;
		try {
			LogUtil.logDebug(TAG, "createBitmap start. width=" + width
					+ ",height=" + height);
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			LogUtil.logDebug(TAG, "createBitmap end.");
		} catch (OutOfMemoryError e) {
			LogUtil.logError(TAG,
					"createBitmap OutOfMemoryError, run System.gc() ");
		}
		return bitmap;
	}

	/**
	 * Runs on the decoder thread. firstFrame is cleared even when no LiveVideoView is set, and in
	 * that case the flow reset task is never started.
	 */
	private void onHardFrame(final FrameData frame) {
		if (firstFrame) {
			firstFrame = false;
			
			if (liveVideoView == null) {
				return;
			}
			
			handler.post(flowResetTask);
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					liveVideoView.liveVideoFirstFramePlay_harddecode(
							frame.data, frame.dataLen);
				}
			});
		}
	}

	/**
	 * Receives the shared bitmap the soft thread keeps drawing into, not a copy.
	 */
	private void onSoftFrame(final Bitmap frame) {
		if (firstFrame) {
			firstFrame = false;
			
			if (liveVideoView == null) {
				return;
			}
			
			handler.post(flowResetTask);
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					liveVideoView.liveVideoFirstFramePlay_softdecode(frame);
				}
			});
		}
	}

	private void initView(Context context) {
		holder = this.getHolder();
		holder.addCallback(this);
		canvas = new Canvas();
		srcRect = new Rect();
		dstRect = new Rect();

		// 初始化音频
		soundPool = new SoundPool(5, AudioManager.STREAM_RING, 5);
		soundPool.load(context, R.raw.snap, 1);
		// Before layout getWidth and getHeight return 0; surfaceChanged later supplies the real
		// size.
		updateSize();
	}

	private void updateSize() {
		surfaceWidth = getWidth();
		surfaceHeight = getHeight();
	}

	private void snapHard(final FrameData frame) {
		// A request waits until a key frame arrives. The bytes are copied because frameData is
		// refilled on the next loop pass.
		if (snap && frame.key == 1) {
			snap = false;
			final byte[] data = Arrays.copyOf(frame.data, frame.dataLen);
			handler.post(new Runnable() {

				@Override
				public void run() {
					liveVideoView.snapByHarddecodeCallBack(
							snapPath, data,
							data.length, 0);

				}
			});
		}
	}

	private void snapSoft(final Bitmap frame) {
		if (snap) {
			snap = false;
			
			if (liveVideoView == null) {
				return;
			}
			
			// Copied because the decoder thread overwrites the bitmap on the next frame; if
			// copying fails, the request is dropped because snap is already cleared.
			final Bitmap copy = frame.copy(frame.getConfig(), false);
			if (copy == null) {
				return;
			}
			handler.post(new Runnable() {

				@Override
				public void run() {
					liveVideoView
							.snapBySoftdecodeCallBack(snapPath, copy);
				}
			});
		}
	}

	private class SoftDecodeThread extends Thread {

		private FrameData frameData;

		@Override
		public void run() {
			LogUtil.logDebug(TAG, "SoftDecodeThread start.");

			// Blocks start-up until the surface exists, while still honouring a stop.
			while (decoding && !holder.getSurface().isValid()) {
				LogUtil.logDebug(TAG, "surface is invalid.");
				SystemClock.sleep(50);
			}

			while (decoding) {
				// A handle ≤ 0 means none is set, or stop has cleared it to 0, so the loop idles
				// in 15 ms steps.
				if (nvrSdkHandle <= 0) {
					LogUtil.logDebug(TAG,
							"nvrSDKHandler is invalid. nvrSDKHandler="
									+ nvrSdkHandle);
					SystemClock.sleep(15);
					continue;
				}
				if (frameData == null) {
					frameData = new FrameData();
				}
				if (mDebug) {
					LogUtil.logDebug(TAG,
							"BPI getVideoData start. nvrSDKHandler="
									+ nvrSdkHandle);
				}
				IxteVexInteger lengthOut = new IxteVexInteger(-1);
				// A result of 0 with a positive dataLen means frameData holds a frame of video_w ×
				// video_h pixels.
				int result = FosNVRJNI.GetVideoData(nvrSdkHandle, iChannel, frameData, 2, lengthOut);
				if (mDebug) {
					LogUtil.logDebug(TAG,
							"BPI getVideoData end. nvrSDKHandler="
									+ nvrSdkHandle + ",result=" + result);
				}
				if (result == 0 && frameData.dataLen > 0) {
					try {
						// lockCanvas can return null; the bitmap is then still updated and
						// callbacks still fire, but nothing is drawn.
						canvas = holder.lockCanvas();
						if (mDebug) {
							LogUtil.logDebug(TAG, "canvas locked.");
						}
						 lastFlowTime = System.currentTimeMillis();
						 flowValue = lengthOut.intValue();
						ByteBuffer buffer = ByteBuffer.wrap(frameData.data);

						if (buffer != null && buffer.capacity() > 0) {

							if (bitmap == null) {
								bitmap = createBitmap(frameData.video_w,
										frameData.video_h);
								if (bitmap == null) {
									LogUtil.logError(TAG,
											"bitmap init,bitmap is null.");
									// continue inside try still runs the finally block, so a
									// locked canvas is always posted back.
									continue;
								}
								updateRects(bitmap.getWidth(),
										bitmap.getHeight());
							}

							// Handles a resolution change, for example 1280x720 to 1920x1080: the
							// old bitmap is recycled, a new one is allocated and the rects are
							// recomputed.
							if (bitmap.getWidth() != frameData.video_w
									|| bitmap.getHeight() != frameData.video_h) {
								if (!bitmap.isRecycled()) {
									bitmap.recycle();
									bitmap = null;
								}
								bitmap = createBitmap(frameData.video_w,
										frameData.video_h);
								if (bitmap == null) {
									LogUtil.logError(TAG,
											"resolution change,bitmap is null.");
									continue;
								}
								updateRects(bitmap.getWidth(),
										bitmap.getHeight());
							}
							if (bitmap != null) {
								// ARGB_8888 needs 4 bytes per pixel, so 1280x720 needs 3,686,400
								// bytes; a shorter buffer throws, and the catch below handles it.
								bitmap.copyPixelsFromBuffer(buffer);
								if (canvas != null) {
									canvas.drawBitmap(bitmap, srcRect, dstRect,
											null);
								}
								onSoftFrame(bitmap);
								snapSoft(bitmap);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.logDebug(TAG, "soft decode thread exception.msg="
								+ e.getMessage());
						// Discards the frame object so the next pass starts with a fresh one.
						frameData = null;
					} finally {
						try {
							if (canvas != null) {
								// Every locked canvas must be unlocked, or the surface stays
								// locked and later frames cannot be drawn.
								holder.unlockCanvasAndPost(canvas);
								if (mDebug) {
									LogUtil.logDebug(TAG,
											"canvas unlocked and post.");
								}
							} else {
								LogUtil.logDebug(TAG, "canvas is null.");
							}
						} catch (Exception e) {
							e.printStackTrace();
							LogUtil.logError(TAG,
									"unlockCanvasAndPost exception.msg="
											+ e.getMessage());
						}
					}
				} else {
					// Sleeps when no data is available so the loop does not spin.
					SystemClock.sleep(15);
				}
			}
		}
	}

	private class HardDecodeThread extends Thread {

		private MediaCodec mediaCodec;
		private FrameData frameData;

		private void startSoftDecode() {
			 // Called from the hard thread itself when it falls back; it replaces the field that
			 // stop joins.
			 softDecodeThread = new SoftDecodeThread();
			 softDecodeThread.start();
		}

		/**
		 * The 1920x1080 AVC format is nominal. Output goes to the given surface, and any failure
		 * releases the codec and returns null.
		 */
		private MediaCodec createDecoder(Surface surface) {
			MediaFormat mediaFormat = MediaFormat.createVideoFormat(
					MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
			MediaCodec mediaCodec = null;

			try {
				mediaCodec = MediaCodec
						.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
				mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
				mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
				mediaCodec.configure(mediaFormat, surface, null, 0);
				mediaCodec.start();

				LogUtil.logDebug(TAG, "decoder start.");
			} catch (Throwable e) {
				LogUtil.logError(TAG, "硬解码初始化或配置时异常，Exception="
						+ e.getMessage());
				e.printStackTrace();
				releaseDecoder(mediaCodec);
				return null;
			}
			return mediaCodec;
		}

		/**
		 * Exceptions from stop or release are only logged, so cleanup never throws.
		 */
		private void releaseDecoder(MediaCodec mediaCodec) {
			if (mediaCodec == null) {
				return;
			}
			try {
				mediaCodec.stop();
				mediaCodec.release();
			} catch (Throwable e) {
				LogUtil.logError(TAG,
						"releaseDecoder throw exception.Throwable="
								+ e.getMessage());
			}
		}

		@Override
		public void run() {
			LogUtil.logDebug(TAG, "MediaCodecLowThread start.");

			while (decoding && !holder.getSurface().isValid()) {
				LogUtil.logDebug(TAG, "surface is invalid.");
				SystemClock.sleep(50);
			}

			mediaCodec = createDecoder(holder.getSurface());
			// A null codec means this device cannot hard-decode here, so soft decoding takes over
			// and this thread ends.
			if (mediaCodec == null) {
				// 硬解码不支持，换成软解码
				startSoftDecode();
				return;
			}

			ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
			MediaCodec.BufferInfo mInfo;
			int index;
			boolean decodeException = false;
			int errCount1 = 0;
			int errCount2 = 0;

			while (decoding) {
				if (nvrSdkHandle <= 0) {
					LogUtil.logDebug(TAG,
							"StationHandlerNo is invalid. nvrSDKHandler="
									+ nvrSdkHandle);
					SystemClock.sleep(15);
					continue;
				}

				if (frameData == null) {
					frameData = new FrameData();
				}

				if (mDebug) {
					LogUtil.logDebug(TAG, "mediaCodec start");
				}

				try {
					// 输入
					index = mediaCodec.dequeueInputBuffer(0);
					if (mDebug) {
						LogUtil.logDebug(TAG, "dequeueInputBuffer index="
								+ index);
					}
					if (index >= 0) {
						if (mDebug) {
							LogUtil.logDebug(TAG,
									"BPI getRawVideoData start. nvrSDKHandler="
											+ nvrSdkHandle + ",channel=" + iChannel);
						}
						IxteVexInteger lengthOut = new IxteVexInteger(-1);
					    int result = FosNVRJNI.GetRawVideoData2(nvrSdkHandle, iChannel, frameData, lengthOut);
						if (mDebug) {
							LogUtil.logDebug(TAG,
									"BPI getRawVideoData end.   nvrSDKHandler="
											+ nvrSdkHandle + ",result="
											+ result + ",outLength="
											+ frameData.dataLen);
						}
						if (result == 0 && frameData.dataLen > 0) {
							lastFlowTime = System.currentTimeMillis();
							flowValue = lengthOut.intValue();
							inputBuffers[index].clear();
							inputBuffers[index].put(frameData.data, 0,
									frameData.dataLen);
							// Queues dataLen bytes with presentation time 0 and no flags.
							mediaCodec.queueInputBuffer(index, 0,
									frameData.dataLen, 0, 0);
							errCount1 = 0;
						} else {
							// With no data, the counter is reset and the output drain is skipped
							// for this pass.
							SystemClock.sleep(15);
							errCount1 = 0;
							continue;
						}
					} else {
						// Counts consecutive passes with no free input buffer; more than 500 in a
						// row abandons hard decoding.
						errCount1++;
						if (errCount1 > 500) {
							LogUtil.logDebug(TAG, "dequeueInputBuffer<0 "
									+ errCount1 + " times,change to soft decode.");
							decodeException = true;
							break;
						}
					}

					mInfo = new MediaCodec.BufferInfo();
					// 显示
					index = mediaCodec.dequeueOutputBuffer(mInfo, 0);
					if (mDebug) {
						LogUtil.logDebug(TAG, "dequeueOutputBuffer index="
								+ index);
					}
					if (index >= 0) {

						// The callbacks receive the encoded input frame, not the decoded output.
						onHardFrame(frameData);
						snapHard(frameData);
						// render=true draws this output buffer onto the surface.
						mediaCodec.releaseOutputBuffer(index, true);
						errCount2 = 0;
					} else {
						errCount2++;
						if (errCount2 > 500) {
							LogUtil.logDebug(TAG, "dequeueOutputBuffer<0 "
									+ errCount2 + " times,change to soft decode.");
							decodeException = true;
							break;
						}
					}
				} catch (Throwable e) {
					LogUtil.logError(TAG, "硬解码数据播放异常，改为软解码，Throwable="
							+ e.getMessage());
					decodeException = true;
					break;
				}
			}

			// stop handle.
			releaseDecoder(mediaCodec);

			if (decodeException) {
				 startSoftDecode();
			}
		}
	}

	/**
	 * 更新buffer尺寸
	 */
	private void updateRects(int bitmapWidth, int bitmapHeight) {
		// Stretches the whole bitmap over the whole surface without keeping the aspect ratio; for
		// example, a 1280x720 frame fills a 1080x1920 surface.
		int w = canvasWidth = surfaceWidth;
		int h = canvasHeight = surfaceHeight;
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = bitmapWidth;
		srcRect.bottom = bitmapHeight;
		dstRect.left = 0;
		dstRect.top = 0;
		dstRect.right = w;
		dstRect.bottom = h;
	}

	/**
	 * 重置buffer
	 */
	public void reset() {
		// The next soft frame allocates a new bitmap and the next first frame reposts the flow
		// task.
		bitmap = null;
		firstFrame = true;
		handler.removeCallbacks(flowResetTask);
	}

	/**
	 * 是否解码中
	 */
	public boolean isDecoding() {
		return decoding;
	}

	/**
	 * 截图
	 * 
	 * @param path   截图保存路径
	 */
	public void snap(String path) {
		if (soundPool != null) {
			soundPool.play(1, 1, 1, 0, 0, 1);
		}
		// These flags are picked up by the decoder thread on the next suitable frame.
		snap = true;
		snapPath = path;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Recreates the pool that onDetachedFromWindow released.
		if (soundPool == null) {
			soundPool = new SoundPool(5, AudioManager.STREAM_RING, 5);
			soundPool.load(getContext(), R.raw.snap, 1);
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

	private int nvrSdkHandle = -1;
	private int iChannel = -1;
	private boolean mDebug = false;
	private boolean snap = false;
	private String snapPath = "";
	private static final String TAG = "VideoSurfaceView_Bpi";

	/**
	 * 开始解码
	 */
	public void start(int sdkHandle, int channel) {
		nvrSdkHandle = sdkHandle;
		iChannel = channel;
		// Set before a thread starts so its loop does not exit at once. A new thread is created
		// only if none exists or the previous one has terminated.
		decoding = true;
	    /**
	     * 判断硬解码是否开启
	     */
		if (isHardDecodeSupported()) {
				if (hardDecodeThread == null) {
				hardDecodeThread = new HardDecodeThread();
				hardDecodeThread.start();
					} else if (hardDecodeThread.getState() == Thread.State.TERMINATED) {
				hardDecodeThread = null;
				hardDecodeThread = new HardDecodeThread();
				hardDecodeThread.start();
			}
		} else {
			LogUtil.logError(TAG,"soft decode");
			if (softDecodeThread == null) {
				softDecodeThread = new SoftDecodeThread();
				softDecodeThread.start();
			} else if (softDecodeThread.getState() == Thread.State.TERMINATED) {
				softDecodeThread = null;
				softDecodeThread = new SoftDecodeThread();
				softDecodeThread.start();
			}
		}
	}

	/**
	 * isHardDecodeSupported 判断硬解码是否开启
	 * 
	 */
	private boolean isHardDecodeSupported() {
		LogUtil.logDebug(TAG,
				"Android OS Version:" + Build.VERSION.SDK_INT 
				 + "\nModel:" + Build.MODEL + "\nManufacturer:"
				+ Build.MANUFACTURER);
		AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
		// With the preference off, hard decoding is never used; otherwise only the blacklist can
		// veto it.
		if (prefs.isHardDecodeOpen()) {
			boolean isSupported = true;

			for (String pattern : blacklist) {
				if (Build.MODEL.endsWith(pattern)
						|| Build.MANUFACTURER.equals(pattern)) {
					isSupported = false;
					break;
				}
			}
			return isSupported;
		}
		return false;
	}

	/**
	 * 停止解码
	 */
	public void stop() {
		decoding = false;
		if (softDecodeThread != null) {
			boolean retry = true;
			// Retries the join after interrupts, so stop blocks the caller until the worker loop
			// sees decoding=false.
			while (retry) {
				try {
					softDecodeThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
		softDecodeThread = null;
		canvas = null;

		if (hardDecodeThread != null) {
			boolean retry = true;
			while (retry) {
				try {
					hardDecodeThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
		hardDecodeThread = null;
		// Recycled only after both threads have ended, so no draw can touch a recycled bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;

		canvasWidth = 0;
		canvasHeight = 0;
		nvrSdkHandle = 0;
		firstFrame = true;
		LogUtil.logError(TAG, "关闭解码器+++++++++++++++++++++++");
	}

	/**
	 * 获取码流
	 */
	public int getCurrFlowValue() {
		// Each call stores the latest flowValue in the next slot and averages only the non-zero
		// slots. Example: 400, 0 and 600 give (400+600)/2 = 500, using integer division; all zeros
		// give 0.
		int total = 0;
		int val = 0;
		if (flowIndex >= 10) {
			flowIndex = 0;
		}
		flowArr[flowIndex] = flowValue;
		for (int i = 0; i < flowArr.length; i++) {
			if (flowArr[i] > 0) {
				total += flowArr[i];
				val++;
			}
		}
		flowIndex++;
		val = val != 0 ? total / val : 0;
		return val;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.updateSize();
		// The callback's width and height replace the view size just read.
		surfaceWidth = width;
		surfaceHeight = height;
		SurfaceHolder surfaceHolder = this.holder;
		if (surfaceHolder != null) {
			// Pins the surface buffer to the current size.
			surfaceHolder.setFixedSize(width, height);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		setDrawingCacheEnabled(true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.logDebug(TAG, "surfaceDestroyed------------------------------------------->>>>>>>>>>>>>>");
		// Joins the workers before the surface is released, so they stop using it.
		stop();
		
		if (hardDecodeThread != null) {
			hardDecodeThread.interrupt();
			hardDecodeThread = null;
		}
	}
}
