/*
 * Shows a doorbell camera's live stream in a TextureView, in one of two ways: a MediaCodec renders
 * compressed frames straight onto the view's Surface, or a worker copies frame pixels into a
 * bitmap and draws it on a locked canvas. startDraw picks the path from a preference and a device
 * list, then starts one worker thread. The worker waits until onSurfaceTextureAvailable has
 * produced a valid Surface, then pulls frames from the native SDK for as long as the volatile
 * drawing flag stays true. The hardware thread starts a software thread in its place when codec
 * setup or decoding fails. Both paths report frame size, the first frame and a 20-second data gap
 * to a VideoSurfaceListener, and stopDraw clears the flag and joins the threads it holds.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import app.log.LogUtil;
import app.prefs.AppPrefs;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

public class DoorbellVideoSurfaceView extends TextureView implements
		TextureView.SurfaceTextureListener {
	/**
	 * Wraps the view's SurfaceTexture. It is created in onSurfaceTextureAvailable and released on
	 * destroy. Both workers spin until it is non-null and valid, and the codec renders into it
	 * directly.
	 */
	private Surface surface;
	/**
	 * Volatile because the workers read it in their loop conditions while startDraw and stopDraw
	 * set it from another thread; clearing it is what ends both loops.
	 */
	private volatile boolean drawing = false;
	/**
	 * A handle of zero or below makes both decode loops sleep 15 ms and retry instead of calling
	 * the SDK.
	 */
	private int cameraHandle = 0;

	/**
	 * Each worker sets this true when it starts and clears it when it posts the first-frame
	 * callback, so that callback fires once per worker run.
	 */
	public boolean firstFrame = true;
	long drawStartTime;

	/**
	 * ARGB_8888 frame buffer for the software path. It is sized to the stream resolution, replaced
	 * when the resolution changes and recycled by stopDraw.
	 */
	private Bitmap bitmap = null;
	private Canvas canvas;
	public int viewWidth = 0;
	public int viewHeight = 0;
	private Rect frameSrcRect, frameDstRect, topHalfRect, leftHalfRect,
			rightHalfRect;
	/**
	 * Ring of ten flow readings. getCurrFlowValue overwrites one slot per call, and
	 * flowResetRunnable zeroes them all once no frame has arrived for 3 s.
	 */
	private int[] flowSamples = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int flowIndex = 0;
	private int currentFlow;
	/**
	 * Zero means no frame has carried a flow reading yet, which keeps flowResetRunnable from
	 * clearing the samples.
	 */
	public long lastFlowTime = 0;
	/**
	 * Bound to the looper of the thread that builds the view; the first-frame callbacks and the
	 * flow reset run there.
	 */
	private Handler handler = new Handler();

	/**
	 * An entry matches when Build.MODEL ends with it, or when Build.MANUFACTURER equals it
	 * exactly.
	 */
	private String[] hardDecodeBlacklist = { "HUAWEI P6-T00", "H60-L01",
			"Coolpad 8675", "smartisan", "Redmi 6 Pro" };
	private boolean useHardDecode = false;

	private VideoSurfaceListener listener;
	/**
	 * In milliseconds: after at least one frame, this long without frame data makes a worker call
	 * TimeOutReconnect.
	 */
	private final long reconnectTimeout = 20000;
	/**
	 * Zero disarms the timeout; it is zero at thread start and again right after a timeout is
	 * reported.
	 */
	private long lastDataTime;

	private ESplitVideoMode videoPlayMode = ESplitVideoMode.displayNormal;
	private SoundPool soundPool;

	/**
	 * Deep copy of the newest key frame from the hardware path, used for capture size and as the
	 * first-frame payload; allocated when a HardDecodeThread is constructed.
	 */
	private FrameData lastKeyFrame;
	private SoftDecodeThread softDecodeThread;

	public DoorbellVideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setSurfaceTextureListener(this);

		canvas = new Canvas();
		frameSrcRect = new Rect();
		frameDstRect = new Rect();
		topHalfRect = new Rect();
		leftHalfRect = new Rect();
		rightHalfRect = new Rect();

		// Up to five streams on the ring stream; the capture sound is loaded once here.
		soundPool = new SoundPool(5, AudioManager.STREAM_RING, 8);
		soundPool.load(context, R.raw.jpg_sound, 1);
	}

	/**
	 * First-frame report for the hardware path, driven by onSurfaceTextureUpdated once the codec
	 * has rendered into the texture. firstFrame is cleared before posting, so later updates post
	 * nothing. It also starts the 3-second flow reset chain.
	 */
	private void postFirstFrame() {
		if (firstFrame && listener != null) {
			firstFrame = false;
			handler.post(flowResetRunnable);
			handler.post(new Runnable() {
				@Override
				public void run() {
					LogUtil.logDebug("VideoSurfaceView", "第一帧硬解码出图时间"
							+ (System.currentTimeMillis() - drawStartTime));
					listener.liveVideoFirstFramePlay(lastKeyFrame);
				}
			});
		}
	}


	private boolean isHardDecodeSupported() {
		LogUtil.logDebug("VideoSurfaceView", "Android OS Version:"
				+ Build.VERSION.SDK_INT + "\nModel:" + Build.MODEL
				+ "\nManufacturer:" + Build.MANUFACTURER);
		// With the preference off it returns false without scanning the list; with it on, any
		// model or manufacturer match disables hardware decoding.
		if (new AppPrefs(ZendevoApplication.getInstance()).isHardDecodeOpen()) {
			for (String supModel : hardDecodeBlacklist) {
				if (Build.MODEL.endsWith(supModel)) {
					return false;
				}
				if (Build.MANUFACTURER.equals(supModel)) {
					return false;
				}
			}
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Example with a 1280x720 bitmap in a 1080x608 view: src 0,0,1280,720; topHalf 0,0,1280,360;
	 * left 0,0,540,608; right 540,0,1080,608; dst 0,0,1080,608. Bitmap size drives src and
	 * topHalf, view size drives the rest.
	 */
	private void initRects(int bitmapWidth, int bitmapHeight) {
		frameSrcRect.left = 0;
		frameSrcRect.top = 0;
		frameSrcRect.right = bitmapWidth;
		frameSrcRect.bottom = bitmapHeight;
		topHalfRect.left = 0;
		topHalfRect.top = 0;
		topHalfRect.right = bitmapWidth;
		topHalfRect.bottom = bitmapHeight / 2;
		leftHalfRect.left = 0;
		leftHalfRect.top = 0;
		leftHalfRect.right = viewWidth / 2;
		leftHalfRect.bottom = viewHeight;
		rightHalfRect.left = viewWidth / 2;
		rightHalfRect.top = 0;
		rightHalfRect.right = viewWidth;
		rightHalfRect.bottom = viewHeight;
		frameDstRect.left = 0;
		frameDstRect.top = 0;
		frameDstRect.right = viewWidth;
		frameDstRect.bottom = viewHeight;
	}

	private Bitmap createBitmap(int width, int height) {
		Bitmap tempBitmap = null;
		// Returns null instead of throwing when the allocation runs out of memory; the software
		// loop then skips that frame.
		try {
			LogUtil.logDebug("VideoSurfaceView", "createBitmap start. width="
					+ width + ",height=" + height);
			tempBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			LogUtil.logDebug("VideoSurfaceView", "createBitmap end.");
		} catch (OutOfMemoryError e) {
			LogUtil.logError("VideoSurfaceView",
					"createBitmap OutOfMemoryError, run System.gc()");
		}
		return tempBitmap;
	}

	/**
	 * Sound id 1 is the sample loaded when the pool is created, the only one this pool loads.
	 */
	public Bitmap getCaptureBitmap(boolean playSound) {
		// Sound plays before capture, even when no capture follows.
		if (playSound && soundPool != null) {
			// 抓图声音
			soundPool.play(1, 0.2f, 0.2f, 0, 0, 1.0f);
		}
		if (lastKeyFrame != null) {
			// TextureView.getBitmap reads what the texture currently shows, scaled to the key
			// frame's size, so the result is the on-screen frame rather than a decode of
			// lastKeyFrame. It returns null if no HardDecodeThread was ever constructed.
			Bitmap bitmap = getBitmap(lastKeyFrame.video_w, lastKeyFrame.video_h);
			if (bitmap != null) {
				LogUtil.logDebug("VideoSurfaceView",
						"getCaptureBitmap  width=" + bitmap.getWidth()
								+ ",height=" + bitmap.getHeight());
			}
			return bitmap;
		}
		return null;
	}

	public void startDraw(int cameraHandlerNo) {

		LogUtil.logDebug("VideoSurfaceView", "onSurfaceTextureUpdated startDraw:" + cameraHandlerNo);
		setSurfaceTextureListener(this);
		// A repeat call while a worker runs only updates the handle and flag; the running worker
		// keeps its decode path.
		cameraHandle = cameraHandlerNo;
		drawing = true;
		drawStartTime = System.currentTimeMillis();
		// The preference is read again on each call.
		useHardDecode = isHardDecodeSupported();
		// A decode thread is created only if none of that kind is running.
		if (useHardDecode) {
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

	public void stopDraw() {
		// The workers see this on their next loop check; the joins below then wait for them to
		// finish.
		drawing = false;
		// Cleared so a texture update arriving after stop cannot post a first-frame callback.
		firstFrame = false;
		int UseTime = 0;
		LogUtil.logError("VideoSurfaceView", "stopDraw------start");
		long currentTimeMillis = System.currentTimeMillis();
		if (softDecodeThread != null) {
			try {
				// The software thread is joined before its bitmap is recycled, so it cannot copy
				// pixels into a recycled bitmap.
				softDecodeThread.join();
			} catch (InterruptedException e) {
			}
		}
		softDecodeThread = null;

		canvas = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;

		if (hardDecodeThread != null) {
			try {
				// The hardware thread releases its codec on the way out, so that release finishes
				// during this join.
				hardDecodeThread.join();
			} catch (InterruptedException e) {
			}
		}
		hardDecodeThread = null;

		cameraHandle = 0;
		UseTime = (int) (System.currentTimeMillis() - currentTimeMillis);
		LogUtil.logError("VideoSurfaceView", "stopDraw------end" + UseTime);
		LogUtil.logError("VideoSurfaceView", "关闭解码器+++++++++++++++++++++++");
	}

	/**
	 * Gets frames from the SDK whose bytes are copied straight into the ARGB_8888 bitmap.
	 * copyPixelsFromBuffer needs at least width*height*4 bytes; a shorter buffer throws into the
	 * catch below, which drops frameData so a new one is built.
	 */
	private class SoftDecodeThread extends Thread {

		private FrameData frameData;
		/**
		 * Once set, it stays true for the life of this thread.
		 */
		private boolean keyFrameReceived;

		SoftDecodeThread() {
		}

		public void run() {
			LogUtil.logDebug("VideoSurfaceView", "SoftDecodeThread start.");
			// Claims the shared state for the software path so values left by an earlier worker do
			// not carry over.
			useHardDecode = false;
			firstFrame = true;
			lastDataTime = 0;
			// Polls every 50 ms for a usable Surface and gives up early if drawing is stopped.
			while (drawing && (surface == null || !surface.isValid())) {
				LogUtil.logError("VideoSurfaceView", "surface is invalid.");
				SystemClock.sleep(50);
			}
			while (drawing) {

				if (cameraHandle <= 0) {
					LogUtil.logError("VideoSurfaceView",
							"cameraHandlerNo is invalid. cameraHandlerNo="
									+ cameraHandle);
					SystemClock.sleep(15);
					continue;
				}
				if (frameData == null) {
					frameData = new FrameData();
				}
				// Reset so a call that fills nothing reads as "no data".
				frameData.dataLen = 0;
				long t1 = System.currentTimeMillis();

				IxteVexInteger iFlow=new IxteVexInteger(0);
				int ret = 1;
				// Checked again so a stop during the checks above skips the SDK call; ret then
				// stays nonzero and counts as no data.
				if (drawing) {
		             ret =EllaRaJNI.doorBellGetStreamData(cameraHandle,0,frameData,iFlow,2);
				}

				if (frameData.dataLen > 0 && ret == 0) {
					lastDataTime = System.currentTimeMillis();

					// wait for the first key frame before drawing
					if (!keyFrameReceived && frameData.key == 0) {
						// Frames before the first key frame are dropped, but they have already
						// refreshed lastDataTime, so they keep the timeout from firing.
						SystemClock.sleep(15);
						continue;
					}

					if (listener != null)
						listener.liveVideoFrameWH(frameData.video_w, frameData.video_h);

					keyFrameReceived = true;
					try {
						// lockCanvas may return null. Every continue inside this try still runs
						// the finally block, so a locked canvas is posted even when the frame is
						// skipped.
						canvas = lockCanvas();
						lastFlowTime = System.currentTimeMillis();
						currentFlow = iFlow.intValue();
						ByteBuffer buf = ByteBuffer.wrap(frameData.data);
						if (buf.capacity() > 0) {
							if (bitmap == null) {
								bitmap = createBitmap(frameData.video_w, frameData.video_h);
								if (bitmap == null) {
									LogUtil.logError("VideoSurfaceView", "bitmap init,bitmap is null.");
									continue;
								}
								initRects(bitmap.getWidth(), bitmap.getHeight());
							}
							// A resolution change, say 640x360 to 1280x720, replaces the bitmap
							// and recomputes the rects before any pixels are copied.
							if (bitmap.getWidth() != frameData.video_w || bitmap.getHeight() != frameData.video_h) {
								if (!bitmap.isRecycled()) {
									bitmap.recycle();
									bitmap = null;
								}
								bitmap = createBitmap(frameData.video_w, frameData.video_h);
								if (bitmap == null) {
									LogUtil.logError("VideoSurfaceView", "resolution change,bitmap is null.");
									continue;
								}
								initRects(bitmap.getWidth(), bitmap.getHeight());
							}

							if (listener != null && firstFrame) {
								firstFrame = false;
									handler.post(flowResetRunnable);
									// The runnable reads the bitmap field when it runs on the
									// handler's thread, not when it is posted.
									handler.post(new Runnable() {
										@Override
										public void run() {
											LogUtil.logDebug("VideoSurfaceView","第一帧软解码出图时间"
													+ (System.currentTimeMillis() - drawStartTime));
											listener.liveVideoFirstFramePlay(bitmap);
										}
									});
							}
							if (null != bitmap) {
								bitmap.copyPixelsFromBuffer(buf);

								if (canvas != null) {
										canvas.drawBitmap(bitmap, frameSrcRect, frameDstRect, null);
								}
							}
						}
					} catch (Exception e) {
						LogUtil.logError("VideoSurfaceView", "soft decode thread exception.msg=" + e.getMessage());
						// Drops the frame object so the next pass builds a fresh one.
						frameData = null;
					} finally {
						try {
							if (canvas != null) {
								unlockCanvasAndPost(canvas);
							} else {
								LogUtil.logError("VideoSurfaceView",
										"canvas is null.");
							}
						} catch (Exception e) {
							e.printStackTrace();
							LogUtil.logError("VideoSurfaceView",
									"unlockCanvasAndPost exception.msg="
											+ e.getMessage());
						}
					}
				} else {
					// Example: last data at 1000 ms gives one report after 21000 ms; lastDataTime
					// then becomes 0, and no further report comes until data flows again. This
					// branch does not sleep.
					if (lastDataTime != 0
							&& System.currentTimeMillis() - lastDataTime > reconnectTimeout) {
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

	private HardDecodeThread hardDecodeThread;

	/**
	 * Feeds compressed frames to a MediaCodec that renders to the Surface. Output is shown by
	 * releaseOutputBuffer with render true, and the first frame is detected through
	 * onSurfaceTextureUpdated.
	 */
	private class HardDecodeThread extends Thread {
		private MediaCodec mediaCodec;
		private int codecFormat = 0;
		FrameData rawFrame = new FrameData();
		ByteBuffer[] inputBuffers;
		/**
		 * Reset to false on each configure, so the frame that chose the codec is sent again on
		 * each input buffer until the codec returns non-empty output.
		 */
		boolean rawFrameUsed = false;
		boolean switchToSoft;
		/**
		 * Counts consecutive passes with no input buffer, or no output after data was fed; any
		 * output resets it, and above 20000 the thread falls back to software.
		 */
		int noOutputCount;
		MediaFormat mediaFormat;

		HardDecodeThread() {
			lastKeyFrame = new FrameData();
		}

		/**
		 * Creates and starts a decoder for the given mime at a nominal 1920x1080, 15 fps, and
		 * resets the per-codec state. IOException comes from createDecoderByType; configure errors
		 * arrive as runtime exceptions, which both callers catch.
		 */
		private void configureDecoder(String mime) throws IOException {
			int fps = 15;
			int maxInputSize = 0;
			int W = 1920;
			int H = 1080;
			mediaFormat = MediaFormat.createVideoFormat(mime, W, H);
			rawFrameUsed = false;
			mediaCodec = MediaCodec.createDecoderByType(mime);
			mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
			mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
			mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
					MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);

			mediaCodec.configure(mediaFormat, surface, null, 0);
			mediaCodec.start();
			LogUtil.logDebug("VideoSurfaceView", "decoder start.");
			switchToSoft = false;
			// The input buffer array is indexed by what dequeueInputBuffer returns.
			inputBuffers = mediaCodec.getInputBuffers();
			noOutputCount = 0;
		}

		public void run() {
			// Claims the shared state for the hardware path.
			useHardDecode = true;
			firstFrame = true;
			lastDataTime = 0;
			LogUtil.logDebug("VideoSurfaceView", "MediaCodecLowThread thread start.");
			while (drawing && (surface == null || !surface.isValid())) {
				LogUtil.logError("VideoSurfaceView", "surface is invalid.");
				SystemClock.sleep(50);
			}
			// the first raw frame decides the codec type
			String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
			// Polls every 5 ms. fmt 0 selects AVC and 1 selects HEVC; any other fmt keeps AVC with
			// codecFormat 0.
			while (drawing) {
				IxteVexInteger iFlow=new IxteVexInteger(0);
				int ret = EllaRaJNI.doorBellGetRawStreamData(cameraHandle,0,rawFrame,iFlow);
				if (ret == 0
						&& rawFrame.dataLen > 0) {
					if (rawFrame.fmt == 0) {
						codecFormat = 0;
						mime = MediaFormat.MIMETYPE_VIDEO_AVC;
					} else if (rawFrame.fmt == 1) {
						codecFormat = 1;
						mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
					}
					break;
				} else {
					SystemClock.sleep(5);
				}
			}
			if (mediaCodec != null) {
				mediaCodec.stop();
				mediaCodec.release();
				mediaCodec = null;
			}
			// On failure a software thread is started and this thread ends without entering the
			// decode loop.
			try {
				configureDecoder(mime);
			} catch (Exception e) {
				LogUtil.logError("VideoSurfaceView", "硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
				if (mediaCodec != null) {
					mediaCodec.release();
				}
				mediaCodec = null;
				softDecodeThread = new SoftDecodeThread();
				softDecodeThread.start();
				return;
			}
			long t1 = 0, t2 = 0;
			while (drawing) {
				if (cameraHandle <= 0) {
					LogUtil.logDebug("VideoSurfaceView",
							"cameraHandlerNo is invalid. cameraHandlerNo="
									+ cameraHandle);
					SystemClock.sleep(15);
					continue;
				}
				try {
					t1 = System.currentTimeMillis();
					// A timeout of 0 makes this non-blocking, so the loop spins without sleeping
					// while frames arrive.
					int inIndex = mediaCodec.dequeueInputBuffer(0);
					t2 = System.currentTimeMillis();
					if (inIndex >= 0) {
						IxteVexInteger iFlow=new IxteVexInteger(0);
						FrameData frame = new FrameData();
						// the already fetched raw frame is fed until the decoder has produced output
						if (rawFrame != null && !rawFrameUsed) {
							frame = rawFrame;
						} else {
							if (drawing) {
								EllaRaJNI.doorBellGetRawStreamData(cameraHandle,0,frame,iFlow);
							}
						}
						if (frame.dataLen > 0) {
							lastDataTime = System.currentTimeMillis();

							t2 = System.currentTimeMillis();
							if (listener != null)
								listener.liveVideoFrameWH(frame.video_w, frame.video_h);
							// The stream changed codec, so the old decoder is torn down. The frame
							// is kept as rawFrame to be fed first to the new decoder. continue
							// skips queuing the index, which belonged to the released codec.
							if (frame.fmt != codecFormat) {
								mediaCodec.stop();
								mediaCodec.release();
								mediaCodec = null;
								mediaFormat = null;
								if (frame.fmt == 0) {
									codecFormat = 0;
									mime = MediaFormat.MIMETYPE_VIDEO_AVC;
								} else if (frame.fmt == 1) {
									codecFormat = 1;
									mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
								}
								rawFrame = frame;
								try {
									configureDecoder(mime);
									continue;
								} catch (Exception e) {
									LogUtil.logError("VideoSurfaceView","硬解码初始化或配置时异常，改为软解码，Exception=" + e.getMessage());
									e.printStackTrace();
									mediaCodec.release();
									mediaCodec = null;
									softDecodeThread = new SoftDecodeThread();
									softDecodeThread.start();
									return;
								}
							}
							int key = frame.key;

							// Copied field by field into a new array so lastKeyFrame stays intact
							// when the SDK refills frame; the copy takes data.length, not dataLen.
							if (key == 1) {
								lastKeyFrame.dataLen = frame.dataLen;
								lastKeyFrame.video_w = frame.video_w;
								lastKeyFrame.video_h = frame.video_h;
								lastKeyFrame.frameTag = frame.frameTag;
								lastKeyFrame.pts = frame.pts;
								lastKeyFrame.fmt = frame.fmt;
								lastKeyFrame.data = new byte[frame.data.length];
								System.arraycopy(frame.data, 0, lastKeyFrame.data, 0, frame.data.length);
							}
							lastFlowTime = System.currentTimeMillis();
							currentFlow = iFlow.intValue();
							inputBuffers[inIndex].clear();
							inputBuffers[inIndex].put(frame.data, 0, frame.dataLen);
						} else {
							if (lastDataTime != 0
									&& System.currentTimeMillis()
									- lastDataTime > reconnectTimeout) {
								lastDataTime = 0;
								if (listener != null) {
									listener.TimeOutReconnect();
								}
							} else {
								SystemClock.sleep(15);
							}
						}
						// With no data the buffer is still queued, with size 0, which hands the
						// dequeued index back to the codec.
						mediaCodec.queueInputBuffer(inIndex, 0, frame.dataLen,
								0, 0);
						MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
						// Non-blocking, and at most one output buffer is drained for each input
						// queued.
						int outIndex = mediaCodec.dequeueOutputBuffer(info, 0);
						if (outIndex >= 0) {
							// Only non-empty output is rendered, and it marks the retained raw
							// frame as consumed.
							if (info.size != 0) {
								rawFrameUsed = true;
								mediaCodec.releaseOutputBuffer(outIndex, true);
							} else {
								mediaCodec.releaseOutputBuffer(outIndex, false);
							}
							noOutputCount = 0;
						} else {
							// Misses count only after real data was fed.
							if (frame.dataLen > 0) {
								noOutputCount++;
								if (noOutputCount > 20000) {
									LogUtil.logDebug("VideoSurfaceView", "dequeueOutputBuffer<0 " + noOutputCount +
											" times,change to soft decode.");
									switchToSoft = true;
									break;
								}
							}
						}
					} else {
						noOutputCount++;
						if (noOutputCount > 20000) {
							LogUtil.logDebug("VideoSurfaceView", "dequeueInputBuffer<0 " + noOutputCount +
									" times,change to soft decode.");
							switchToSoft = true;
							break;
						}
					}
				} catch (Throwable e) {
					LogUtil.logError("VideoSurfaceView", "硬解码数据播放异常，改为软解码，Throwable=" + e.getMessage());
					switchToSoft = true;
					break;
				}
			}
			// The codec is released whatever ended the loop; errors here are only logged.
			try {
				if (mediaCodec != null) {
					mediaCodec.stop();
					mediaCodec.release();
					mediaCodec = null;
				}
				LogUtil.logError("VideoSurfaceView", "解码器释放");
			} catch (Throwable e) {
				LogUtil.logError("VideoSurfaceView", "解码器释放时异常，Throwable=" + e.getMessage());
			}
			if (switchToSoft) {
				// The fallback replaces the softDecodeThread field while drawing is still true.
				softDecodeThread = new SoftDecodeThread();
				softDecodeThread.start();
			}
		}
	}


	/**
	 * Each post starts a chain that re-posts itself every 3000 ms; handler.removeCallbacks in
	 * stopFlowReset removes every pending post of it.
	 */
	Runnable flowResetRunnable = new Runnable() {
		@Override
		public void run() {
			if (lastFlowTime != 0) {
				// Example: last flow at 10000 ms, now 13500 ms; 3500 >= 3000, so the samples are
				// cleared.
				if (new Date().getTime() - lastFlowTime >= 3000) {
					currentFlow = 0;
					for (int i = 0; i < flowSamples.length; i++) {
						flowSamples[i] = 0;
					}
				}
			}
			handler.postDelayed(flowResetRunnable, 3000);
		}
	};

	/**
	 * Stores currentFlow in the next slot, then averages only the positive slots with integer
	 * division; for example 100, 0, 200 gives 300/2 = 150. A negative reading is clamped to 0 and
	 * so left out, and the caller's polling rate sets how wide the window is.
	 */
	public int getCurrFlowValue() {
		if (flowIndex >= 10) {
			flowIndex = 0;
		}
		if (currentFlow < 0)
			currentFlow = 0;
		flowSamples[flowIndex] = currentFlow;
		int result = 0, count = 0, total = 0;
		for (int f : flowSamples) {
			if (f > 0) {
				total += f;
				count++;
			}
		}
		flowIndex += 1;
		result = count != 0 ? total / count : 0;
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Recreated here because detaching releases the pool.
		if (soundPool == null) {
			soundPool = new SoundPool(5, AudioManager.STREAM_RING, 8);
			soundPool.load(getContext(), R.raw.jpg_sound, 1);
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

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture arg0, int width,
										  int height) {
		// Recomputes only the view-sized rects; src and topHalf follow the bitmap and are left
		// alone.
		surface = new Surface(getSurfaceTexture());
		viewWidth = width;
		viewHeight = height;
		if (frameDstRect != null) {
			frameDstRect.right = viewWidth;
			frameDstRect.bottom = viewHeight;
		}
		if (leftHalfRect != null) {
			leftHalfRect.right = viewWidth / 2;
			leftHalfRect.bottom = viewHeight;
		}
		if (rightHalfRect != null) {
			rightHalfRect.left = viewWidth / 2;
			rightHalfRect.right = viewWidth;
			rightHalfRect.bottom = viewHeight;
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Workers are stopped and joined before the Surface is released, so neither the codec nor
		// the canvas is still using it. Returning true lets the view release the SurfaceTexture.
		stopDraw();
		if (hardDecodeThread != null) {
			hardDecodeThread.interrupt();
			hardDecodeThread = null;
		}
		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int w, int h) {
		viewWidth = w;
		viewHeight = h;
		if (frameDstRect != null) {
			frameDstRect.right = viewWidth;
			frameDstRect.bottom = viewHeight;
		}

		if (leftHalfRect != null) {
			leftHalfRect.right = viewWidth / 2;
			leftHalfRect.bottom = viewHeight;
		}

		if (rightHalfRect != null) {
			rightHalfRect.left = viewWidth / 2;
			rightHalfRect.right = viewWidth;
			rightHalfRect.bottom = viewHeight;
		}
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture nextFrame) {
		// Fires for every frame that reaches the texture; the software path posts its own
		// first-frame callback instead.
		if (useHardDecode)
			postFirstFrame();
	}

	public void setVideoPlayMode(ESplitVideoMode playMode) {
		videoPlayMode = playMode;
	}

	public void setVideoSurfaceExtendsListener(VideoSurfaceListener listener1) {
		this.listener = listener1;
	}

	/**
	 * liveVideoFrameWH and TimeOutReconnect are called directly on the decode thread; the
	 * first-frame callbacks arrive through the handler.
	 */
	public interface VideoSurfaceListener {

		//第一帧回调
		void liveVideoFirstFramePlay(Bitmap bitmap);
		void liveVideoFirstFramePlay(FrameData frame);

		void liveVideoFrameWH(int width, int height);

		void TimeOutReconnect();
	}

	public Bitmap getLastBitmap(boolean playSound) {
		if (playSound && soundPool != null) {
			// 抓图声音
			soundPool.play(1, 0.2f, 0.2f, 0, 0, 1.0f);
		}
		if (bitmap != null) {
			// Returns the live software-path bitmap itself, which the decode thread keeps
			// overwriting and stopDraw recycles.
			return bitmap;
		}
		return null;
	}

	public void stopFlowReset() {
		// Clears the field without recycling the bitmap.
		bitmap = null;
		handler.removeCallbacks(flowResetRunnable);
	}
}
