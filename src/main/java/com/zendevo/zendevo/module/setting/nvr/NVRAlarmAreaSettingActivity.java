/*
 * Lets the user draw a motion-detection area over a snapshot or live view of one NVR channel, and
 * writes that area back into the NVR's motion detect config when the screen is left. On create it
 * takes the NVR from the application cache and picks the IPC info for the requested channel. After
 * the first layout it shows a cached snapshot and turns the stored area into a crop frame. Two
 * area formats exist: area_object holds rectangles scaled to 0..10000 of the view, and area_array
 * holds one int per grid row, with one bit per cell. Each back action goes through
 * onBackPressedCompat, which saves before the screen closes.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.prefs.AppPrefs;

import app.sdk.NvrAccountModifier;
import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtil;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import live.LiveVideoListener;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.io.File;

import app.log.LogUtil;

public class NVRAlarmAreaSettingActivity extends BaseActivity implements LiveVideoListener{

	/**
	 * Full span of area_object coordinates across the view's width or height; for example, x =
	 * 5000 on a 1000 px wide view is 500 px.
	 */
	private static final double AMBA_BASE_NUM = 10000.0;	
	private static final String TAG = "NVRAlarmAreaSettingActivity";
	@BindView(R.id.cropImageView)
	CropImageView cropImageView;
	@BindView(R.id.btnNavigateLeft)
	RelativeLayout mBtnNavigateLeft;
	@BindView(R.id.tv_navigate_title)
	TextView mNavigateTitle;
	@BindView(R.id.img_comment_right)
	ImageView img_comment_right;
	@BindView(R.id.ly_comment_right)
	View ly_comment_right;

	@BindView(R.id.imgv_loading)
	ImageView imgv_loading;
	@BindView(R.id.imgv_conn_fail)
	ImageView imgv_conn_fail;
	@BindView(R.id.videoSurface)
	VideoSurfaceView_Nvr_GL videoSurface;
	@BindView(R.id.tv_connect_error_describe)
	TextView tv_connect_error_describe;
	private NVR mNVR;
	private int mChannel;
	private NVRIPCInfo mNvripcinfo;
	private NvrAccountModifier _fosNvrMethod;
	/**
	 * Slot in area_object that is being edited; showAmbaDetectionArea sets it and
	 * setMotionDetectConfig writes back into the same slot.
	 */
	private int amba_current_area = 0;
	/**
	 * Grid columns and rows for area_array, 22 by 18 by default; showDetectionArea may replace
	 * them, and getArea and showHisiDetectionArea both depend on them, so they must be set before
	 * either runs.
	 */
	private int HISI_BASE_NUM_W = 22;
	private int HISI_BASE_NUM_H = 18;

	/**
	 * Frame as last drawn from the stored config; on exit an identical frame means nothing changed
	 * and the save is skipped.
	 */
	private RectF temp_rect;
	// 当前布防区域，矩形坐标系

	@Override
	public void create() {
		setContentView(R.layout.activity_nvr_alarm_area_setting);
		ButterKnife.bind(this);
		mNavigateTitle.setText(R.string.tv_alarm_area_arming);
		ly_comment_right.setVisibility(View.VISIBLE);
		img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.enter_nor_blue
				: R.drawable.enter_add);
		// mNVR must already be in the cache, because the channel loop below dereferences it
		// without a check.
		mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
		cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
		
		_fosNvrMethod = new FosNvrMethodImpl();
		videoSurface.setLiveVideoView(this);
		if (getIntent() != null) {
			// The intent channel is 1-based with a default of 1, while NVRIPCInfo.channel is
			// compared 0-based, hence the minus one; if several entries match, the last one wins,
			// and if none match, mNvripcinfo stays null.
			mChannel = getIntent().getIntExtra("currChannel", 1);
			for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
				NVRIPCInfo tempinfo = mNVR.getNvripcInfos().get(i);
				if (tempinfo.channel == mChannel - 1) {
					mNvripcinfo = tempinfo;
				}
			}
		}
		// The waiting dialog is shown only while the preference flag is false.
		if (!new AppPrefs(this).isSpecifyDetectionAreaDialog()) {
			WaitingDialog mWaitingDialog = new WaitingDialog(this, 2132018587);
			mWaitingDialog.show();
		}

		// Drawing the area waits for layout, because every area conversion divides by the view's
		// width and height.
		showCropImageView();
	}

	@Override
	public void destroy() {
		hideProgress("");
	}

	/**
	 * Uses exact float equality, so even a fractional move of one edge counts as a change; a null
	 * on either side returns false, which lets the save go ahead.
	 */
	public boolean isRectFEqual(RectF rect1, RectF rect2) {
		if (rect1 == null || rect2 == null) {
			return false;
		}
		if (rect1.top == rect2.top && rect1.left == rect2.left && rect1.right == rect2.right
				&& rect1.bottom == rect2.bottom) {

			return true;
		}
		return false;
	}

	/**
	 * Switches the view to its error state: the spinner is stopped and hidden, the error text and
	 * failure icon are shown, and progress is hidden.
	 */
	public void getDetectionConfigFail() {
		if (null != popwindow) {
			popwindow.showMessage(ly_include, 2131952687);
		}
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.VISIBLE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.VISIBLE);
		}
		hideProgress("");
	}

	/**
	 * 根据选框生成按行存储的区域矩阵
	 */
	private int[] getArea() {
		// Cells have a whole-pixel size, for example 660 / 22 = 30 px; any remainder pixels lie
		// past the last column.
		int width = cropImageView.getWidth() / HISI_BASE_NUM_W;
		int height = cropImageView.getHeight() / HISI_BASE_NUM_H;
		int[][] which_area = new int[HISI_BASE_NUM_H][HISI_BASE_NUM_W];
		RectF rect = cropImageView.getFrameRect();
		// Each edge goes to its nearest grid line, so a frame drawn from a stored area (edges on
		// grid lines, give or take float error) gives back the same cells.
		int top = Math.round(rect.top / height);
		int left = Math.round(rect.left / width);
		int num_w = Math.round(rect.right / width) - left;
		int num_h = Math.round(rect.bottom / height) - top;
		for (int i = 0; i < HISI_BASE_NUM_H; i++) {
			for (int j = 0; j < HISI_BASE_NUM_W; j++) {
				// The range excludes its end, so top + num_h is not marked. A frame from 40 to
				// 100 px with 20 px cells gives left = 2 and num_w = 3, which marks columns 2 to
				// 4.
				if (i < top || i >= top + num_h) {
					which_area[i][j] = 0;
				} else if (j < left || j >= left + num_w) {
					which_area[i][j] = 0;
				} else {
					which_area[i][j] = 1;
				}
			}
		}
		// Packs each row into an int with column 0 as the lowest bit, because the string is built
		// from the last column down; cells 2 to 4 set gives binary 11100, which is 28.
		int[] area_array = new int[HISI_BASE_NUM_H];
		for (int i = 0; i < which_area.length; i++) {
			StringBuilder sb = new StringBuilder();
			for (int j = which_area[0].length - 1; j >= 0; j--) {
				sb.append(which_area[i][j]);
			}
			area_array[i] = Integer.valueOf(sb.toString(), 2);
		}
		return area_array;
	}

	/**
	 * A JNI return of 0 counts as success and the buffer is decoded as a bitmap; any other result
	 * gives null.
	 */
	private Bitmap getMediacodecBitmap(int handle, int channel, byte[] frameData) {
		// 8MB 缓冲区，用于接收抓拍得到的图片数据
		byte[] jpegData = new byte[8388608];
		return FosNVRJNI.SnapshotRawVideoData(handle, frameData, jpegData, new IxteVexInteger(-1), channel) == 0
				? BitmapFactory.decodeByteArray(jpegData, 0, 8388608) : null;
	}

	/**
	 * Connects, reads the stream type saved for this camera's MAC address (default 1), starts
	 * drawing, then opens live video; a result of 0 redraws the stored area. Failure and error
	 * callbacks do nothing, so the screen stays as it was.
	 */
	private void openVideoOnResume() {
		_fosNvrMethod.connectDevice(mNVR, new ResultCallback() {
			
			@Override
			public void onSuccess(Object object) {
				NVR model = (NVR) object;
				AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
				int streamType = appPrefs.getIntValue("nvr_stream_type_" + mNvripcinfo.macAddr, 1);
				 
				if (null != videoSurface) {
					startDrawVideoData();
				}
				
				try {
					_fosNvrMethod.openLiveVideo(mChannel - 1, streamType, model, new ResultCallback() {
						
						@Override
						public void onSuccess(Object object) {
							int result = (Integer) object;
							if (result == 0) {
								showDetectionArea();
							}
						}

						@Override
						public void onFailure(Object object, int errorCode) {
						}

						@Override
						public void onError(Object object, int errorCode) {
						}
					});
				} catch (NotInUIException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Object object, int errorCode) {
			}
			
			@Override
			public void onError(Object object, int errorCode) {
			}
		});
	}

	/**
	 * Posted to the main handler with a 1 ms delay; the crop image is replaced only when the
	 * resource decodes to a non-empty bitmap.
	 */
	private void setCropImageTranlent() {
		AppGlobals.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Bitmap screenshot = BitmapUtils.decodeResource(NVRAlarmAreaSettingActivity.this, 2131232713);
				if (cropImageView != null && (screenshot != null && FileUtil.getBitmapSize(screenshot) > 0)) {
					if (cropImageView != null) {
					     LogUtil.logDebug("" ,"getScreenshotPic  cropImageView.setImageBitmap2........");
						cropImageView.setImageBitmap(screenshot);
					}
				}
			}
		}, 1);
	}

	/**
	 * This is the save step behind every exit. It leaves without saving when the NVR, frame or
	 * config is missing, or when the frame is unchanged. When both formats are present,
	 * area_object is used. The chosen slot is always marked enabled, and whether the send succeeds
	 * or fails, the screen is closed.
	 */
	private void setMotionDetectConfig() {
		RectF screenRectF = cropImageView.getFrameRect();
		if (mNVR == null || screenRectF == null || mNVR.getMotionDetectConfig() == null) {
			// super is used because this class's onBackPressedCompat calls back into this method.
			super.onBackPressedCompat();
			return;
		}
		MotionDetectConfig cfg = mNVR.getMotionDetectConfig();
		if (null != temp_rect && isRectFEqual(temp_rect, screenRectF)) {
			super.onBackPressedCompat();
			return;
		}
		if (mNVR.getMotionDetectConfig().area_object != null) {
			// Pixels are scaled to the 0..10000 range and truncated by the int cast; on a 1000 px
			// view, a frame from 250 to 750 gives x = 2500 and width = 5000.
			double width_init = AMBA_BASE_NUM / cropImageView.getWidth();
			double height_init = AMBA_BASE_NUM / cropImageView.getHeight();
			float left = screenRectF.left;
			float top2 = screenRectF.top;
			float right = screenRectF.right;
			float bottom = screenRectF.bottom;
			int width = (int) ((right - left) * width_init);
			int height = (int) ((bottom - top2) * height_init);
			int x = (int) ((left) * width_init);
			int y = (int) ((top2) * height_init);
			cfg.area_object[amba_current_area].x = x;
			cfg.area_object[amba_current_area].y = y;
			cfg.area_object[amba_current_area].width = width;
			cfg.area_object[amba_current_area].height = height;
			cfg.area_object[amba_current_area].enable = 1;
		} else if (cfg.area_array != null) {
			cfg.area_array = getArea();
		}
		// Progress stays visible until setDetectionAreaSucc or setDetectionAreaFail hides it.
		showProgress();
		// Configs with model above 0 use the newer setter; the others use setNVRMotionDetectConfig
		// with the 0xFF argument.
		if (mNVR.getMotionDetectConfig().model > 0) {
			new FosNvrMethodImpl().setMotionDetectConfigNew(mNVR, new ResultCallback() {

				@Override
				public void onSuccess(Object object) {
					setDetectionAreaSucc();
				}

				@Override
				public void onFailure(Object object, int errorCode) {
					setDetectionAreaFail();
				}

				@Override
				public void onError(Object object, int errorCode) {
					setDetectionAreaFail();
				}
			});
		} else {
			new FosNvrMethodImpl().setNVRMotionDetectConfig(mNVR, 0xFF,new ResultCallback() {
				
				@Override
				public void onSuccess(Object object) {
					setDetectionAreaSucc();
				}
				
				@Override
				public void onFailure(Object object, int errorCode) {
					setDetectionAreaFail();
				}
				
				@Override
				public void onError(Object object, int errorCode) {
					setDetectionAreaFail();
				}
			});
		}
	}

	private void showCropImageView() {
		ViewTreeObserver vto = cropImageView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = cropImageView.getViewTreeObserver();
				// The listener removes itself on its first call, so the snapshot and area load
				// once rather than on every layout pass.
				obs.removeOnGlobalLayoutListener(this);
				getScreenshotPic();
				showDetectionArea();
			}
		});
	}

	/**
	 * Runs both after the first layout and after live video opens; area_array takes priority over
	 * area_object here as well.
	 */
	private void showDetectionArea() {
		if (mNVR == null) {
			return;
		}
		MotionDetectConfig cfg = mNVR.getMotionDetectConfig();
		if (cfg == null) {
			return;
		}
		if (cfg.area_array != null) {
			// LT and HH NVRs use a 10 by 10 grid unless the config supplies both counts as
			// non-zero; the local named columns holds rowNumber and becomes the row count.
			if(mNVR.isLTNVR() || mNVR.isHHNVR()){
				HISI_BASE_NUM_H = 10;
				HISI_BASE_NUM_W = 10;
			}
			int columns = cfg.rowNumber;
			int lines = cfg.colNumber;
			if (0 != columns && 0 != lines) {
				HISI_BASE_NUM_H = columns;
				HISI_BASE_NUM_W = lines;
			}
			showHisiDetectionArea(cfg.area_array);
		} else if (cfg.area_object != null) {
			// The slot index is passed on so that amba_current_area points to the rectangle being
			// shown.
			int index = CommonUtils.findEnabledMotionAreaIndex(cfg);
			MotionDetectConfig.AreaInfo areaInfo = cfg.area_object[index];
			showAmbaDetectionArea(areaInfo.x, areaInfo.y, 
					areaInfo.width, areaInfo.height, index);
		}
	}

	/**
	 * Shown when the stored rectangle has no extent; tapping either the message text or the button
	 * dismisses it.
	 */
	private void showNoAreaNoteDialog() {
		Dialog dialog = new Dialog(this, R.style.noAnimDialog);
		dialog.setContentView(R.layout.dialog_remind);
		dialog.show();
		TextView updateTxt = (TextView) dialog.findViewById(R.id.tv_remind_describe_top);
		TextView describeTxt = (TextView) dialog.findViewById(R.id.tv_remind_describe);
		TextView confirmBtn = (TextView) dialog.findViewById(R.id.tv_confirm);
		updateTxt.setVisibility(View.GONE);
		describeTxt.setText(R.string.tv_no_area_select);
		confirmBtn.setText(R.string.download_hit_ok);
		describeTxt.setOnClickListener(v -> dialog.dismiss());
		confirmBtn.setOnClickListener(v -> dialog.dismiss());
	}

	/**
	 * get Screenshot Pic
	 */
	private void getScreenshotPic() {
		// A placeholder drawable appears at once. The cached JPEG, named after the config's
		// channel, is read on a background thread, and the bitmap is set through
		// cropImageView.post because views are changed on the UI thread.
		cropImageView.setImageResource(R.drawable.screenshot_area_a);
		new Thread() {
			@Override
			public void run() {
				Bitmap screenshot = null;
				String screenshotPath = CommonUtils.getNvrFrameCacheDir(mNVR) + mNVR.getMotionDetectConfig().channel+ ".jpg";
				if (new File(screenshotPath).exists()) {
					screenshot = BitmapUtils.decodeSampledFile(screenshotPath, 1);
				}
			     LogUtil.logDebug("" ,"getScreenshotPic  cropImageView.setImageBitmap........");
				if (cropImageView != null && (screenshot != null && FileUtil.getBitmapSize(screenshot) > 0)) {
					final Bitmap loadedScreenshot = screenshot;
					cropImageView.post(new Runnable() {

						@Override
						public void run() {
							if (cropImageView != null) {
							     LogUtil.logDebug("" ,"getScreenshotPic  cropImageView.setImageBitmap1........");
								cropImageView.setImageBitmap(loadedScreenshot);
							}
						}
					});
				}
			};
		}.start();
	}

	public void setDetectionAreaSucc() {
		hideProgress("");
		// 直接使用super回退，不能再调用setMotionDetectConfig，以免死循环
		super.onBackPressedCompat();
	}

	/**
	 * After a failed save, the network error message is shown and the screen still closes; the
	 * edit is not retried.
	 */
	public void setDetectionAreaFail() {
		hideProgress("");
		if (null != popwindow) {
			popwindow.showMessage(ly_include, R.string.tv_zendevo_net_error);
		}
		super.onBackPressedCompat();
	}

	@OnClick({ R.id.btn_navigate_left, R.id.cancel, R.id.cropImageView, R.id.ly_comment_right })
	public void onClick(View v) {
		// The cropImageView id is in the binding but falls through to default. Cancel clears the
		// frame, and the back button runs the save path before setting the exit animation.
		switch (v.getId()) {
		case R.id.cancel:
			cropImageView.clearFrameRect();
			break;
		case R.id.btn_navigate_left:
			onBackPressedCompat();
			overridePendingTransition(R.anim.anim_nothing, R.anim.anim_right_out);
			break;
		case R.id.ly_comment_right:
			WaitingDialog mWaitingDialog = new WaitingDialog(this, 2132018587);
			mWaitingDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drawing stops and the live channel closes on pause, and onResume reconnects, so
		// returning to the screen restarts the stream.
		stopLiveVideoView(mNVR);
	}

	@Override
	protected void onResume() {
		super.onResume();
		openVideoOnResume();
	}

	@Override
	public void liveVideoFirstFramePlay(FrameData data) {
		setCropImageTranlent();
		if (mNVR == null) {
			return;
		}
		// The frame bytes are copied before the executor task runs, so the task works on its own
		// array.
		final byte[] frameData = new byte[data.data.length];
		System.arraycopy(data.data, 0, frameData, 0, data.data.length);
		// The snapshot is saved under mNvripcinfo.channel for getScreenshotPic to show on later
		// visits.
		final String screenshotPath = CommonUtils.getNvrFrameCacheDir(mNVR) + mNvripcinfo.channel + ".jpg";
		AppGlobals.cachedExecutor.submit(new Runnable() {

			@Override
			public void run() {
				Bitmap screenshot = getMediacodecBitmap(mNVR.getSDKHandler(), mNvripcinfo.channel, frameData);
				if (screenshot != null) {
					BitmapUtils.saveBitmap(screenshot, screenshotPath);
				}
			}
		});
	}

	@Override
	public void liveVideoFirstFramePlay(Bitmap bitmap) {
		setCropImageTranlent();
		if (mNVR == null) {
			return;
		}
		// Unlike the FrameData variant, this one saves the bitmap on the calling thread.
		String screenshotPath = CommonUtils.getNvrFrameCacheDir(mNVR) + mNvripcinfo.channel + ".jpg";
		if (bitmap != null) {
			BitmapUtils.saveBitmap(bitmap, screenshotPath);
		}
	}

	@Override
	public void startDrawVideoData(NVR nvr) {
	}

	/**
	 * Starts drawing the selected channel; the listener overload that takes an NVR has an empty
	 * body.
	 */
	public void startDrawVideoData() {
		if (mNVR != null && videoSurface != null) {
			videoSurface.startDraw(mNVR.getSDKHandler(), mNvripcinfo.channel);
		}
	}

	@Override
	public void stopLiveVideoView(NVR nvr) {
		if (nvr == null || videoSurface == null) {
			return;
		}
		videoSurface.stopDraw();
		videoSurface.clearFrame();
		// The channel is -1 only when mChannel is 0, and in that case closeLiveVideo is skipped;
		// no callback is passed.
		int channel = mChannel - 1;
		if (channel != -1) {
			try {
				_fosNvrMethod.closeLiveVideo(channel, nvr, null);
			} catch (NotInUIException e) {
				LogUtil.logError(TAG, "closeLiveVideo: NotInUIException", e);
			}
		}
	}

	/**
	 * This method and the other empty methods down to recordCloseSatus do nothing on this screen.
	 */
	@Override
	public void forwardConfirmUserOrPassword(String newUser) {
	}

	@Override
	public void forwardChangeUserOrPassword(String newPwd) {
	}

	@Override
	public void showConnectingView(String opt) {
	}

	@Override
	public void setConnectState(int state) {
	}

	@Override
	public void loadMirroView(int width) {
	}

	@Override
	public void loadFlipView(int which) {
	}

	@Override
	public void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
	}

	public void SetStreamVolume() {
	}

	public void onListerTalkDecibel(int decibel) {
	}

	public void onCaptureSuccess(String fileName) {
	}

	public void snapByHarddecodeCallBack(String fileName, byte[] data, int width, int height) {
	}

	@Override
	public void snapBySoftdecodeCallBack(String fileName, Bitmap bitmap) {
	}

	@Override
	public void getCurrNetFlowSpeed() {
	}

	@Override
	public void onOpenVideoFaild(int streamId) {
	}

	@Override
	public void openAudioSuccess() {
	}

	@Override
	public void openAudioFaild() {
	}

	@Override
	public void closeAudioSuccess() {
	}

	@Override
	public void closeAudioFaild() {
	}

	@Override
	public void talkOpenStatus() {
	}

	@Override
	public void talkCloseStatus() {
	}

	@Override
	public void ResetVolume() {
	}

	@Override
	public void recordingStatus() {
	}

	@Override
	public void recordOpenStatus() {
	}

	@Override
	public void recordCloseSatus() {
	}
	/**
	 * A linear interpolator keeps the spinner turning at a constant speed; the error text is shown
	 * and the failure icon hidden.
	 */
	public void showLoadingDataView() {
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh_rote);
			LinearInterpolator lin = new LinearInterpolator();
			animation.setInterpolator(lin);
			imgv_loading.startAnimation(animation);
		}

		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.VISIBLE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onOpenVideoSucc(int streamId) {
	}

	/**
	 * 显示检测区域方框
	 */
	public void showAmbaDetectionArea(int x, int y, int w, int h,int amba_current_area) {
		LogUtil.logDebug("AreaSetting", "getArea-------x---->" + x);
		LogUtil.logDebug("AreaSetting", "getArea-------y---->" + y);
		LogUtil.logDebug("AreaSetting", "getArea---width---->" + w);
		LogUtil.logDebug("AreaSetting", "getArea---height--->" + h);
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
		// Reverses the scaling in setMotionDetectConfig: on a 1000 px view, x = 2500 gives left =
		// 250, and w = 5000 gives right = 750. right and bottom are computed from the already
		// truncated left and top.
		double width_init = cropImageView.getWidth() / AMBA_BASE_NUM;
		double height_init = cropImageView.getHeight() / AMBA_BASE_NUM;
		int left = (int) (x * width_init);
		int top = (int) (y * height_init);
		int right = (int) (left + w * width_init);
		int bottom = (int) (top + h * height_init);
		      // temp_rect is set even when the area is empty, so an unchanged empty frame also
		      // skips the save.
		      temp_rect = new RectF(left, top, right, bottom);
		// A zero right or bottom means no area is stored, so the frame is cleared and the note
		// dialog is shown.
		if (right == 0 || bottom == 0) {
			cropImageView.clearFrameRect();
			showNoAreaNoteDialog();
		}else {
			cropImageView.setFrameRect(temp_rect);
		}
		this.amba_current_area = amba_current_area;
	}

	/**
	 * 显示检测区域方框
	 */
	public void showHisiDetectionArea(int x, int y, int w, int h) {

		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
		// x and y are the column and row of the top-left cell, and w and h are counts of cells;
		// with 30 px cells, x = 2 and w = 3 give left 60 and right 150.
		int width = cropImageView.getWidth() / HISI_BASE_NUM_W;
		int height = cropImageView.getHeight() / HISI_BASE_NUM_H;
		float left = x * width;
		float top = y * height;
		float right = w * width + left;
		float bottom = h * height + top;

		// Edges within 10 px of the view's edge are moved onto it to cover the remainder pixels. A
		// 670 px view with 22 columns ends the grid at 660, this snaps it to 670, and getArea
		// rounds 670 / 30 back to 22 columns.
		if (cropImageView.getWidth() - right <= 10) {
			right = cropImageView.getWidth();
		}
		if (cropImageView.getHeight() - bottom <= 10) {
			bottom = cropImageView.getHeight();
		}
		temp_rect = new RectF(left, top, right, bottom);
		// An empty area only clears the frame here; no dialog is shown, unlike the area_object
		// path.
		if (right == 0 || bottom == 0) {
			cropImageView.clearFrameRect();
		}else {
			cropImageView.setFrameRect(temp_rect);
		}
	}

	@Override
	public void onBackPressedCompat() {
		// Every back press saves first; the save path then closes through
		// super.onBackPressedCompat.
		setMotionDetectConfig();
	}

	/**
	 * @param area_hex 按行存储的区域位图
	 *            此处可以将矩阵数值转换为坐标系数值画出区域
	 */
	private void showHisiDetectionArea(int[] area_hex) {
		if (null == area_hex) {
			return;
		}
		int lineCount = -1, rowCount = -1, lineCountLab = 0;
		// Unpacks each row's bits with the lowest bit as column 0, matching getArea; a value of 28
		// sets columns 2 to 4.
		int[][] area_rev = new int[HISI_BASE_NUM_H][HISI_BASE_NUM_W];
		for (int m = 0; m < HISI_BASE_NUM_H; m++) {
			int hex = area_hex[m];
			for (int i = 0; i < HISI_BASE_NUM_W; i++) {
				area_rev[m][i] = hex % 2;
				hex = hex / 2;
			}
		}
		int[][] resultValue = CommonUtils.countConsecutiveOnes(area_rev);
		// Scans row by row for the first positive entry and takes its row, column and value, the
		// value being used as the width in cells.
		out: for (int x = 0; x < resultValue.length; x++) {
			for (int y = 0; y < resultValue[0].length; y++) {

				if (resultValue[x][y] > 0) {
					rowCount = x;
					lineCount = y;
					lineCountLab = resultValue[x][y];
					break out;
				}
			}
		}
		int itemCount = 0;
		int tempRowCount = 0;
		// Counts the rows from the start row that have an entry at least as large as the width, at
		// or right of the start column, and uses that count as the height.
		if (-1 != rowCount && -1 != lineCount) {
			tempRowCount = rowCount;
			for (int x = rowCount; x < resultValue.length; x++) {
				for (int y = lineCount; y < resultValue[0].length; y++) {
					if (resultValue[x][y] >= lineCountLab && resultValue[x][y] != 0) {
						itemCount++;
						break;
					}
				}
			}

		} else {
			// With no cells set, everything stays at 0, so right becomes 0 and the frame is
			// cleared.
			rowCount = 0;
			lineCount = 0;
		}
		// The arguments are the column, start row, width in cells and row count.
		showHisiDetectionArea(lineCount, tempRowCount, lineCountLab, itemCount);
	}
}
