/*
 * Lets the user draw the motion-detection area of one NVR channel over a snapshot and saves it
 * back to the NVR. initViews picks the channel's NVRIPCInfo. Once the wifi dialog is dismissed or
 * skipped and the crop view is laid out, the activity loads the cached snapshot and draws the area
 * stored in the NVR's MotionDetectConfig. That area is held either as a per-row bit mask on a grid
 * (area_array) or as rectangles scaled to 0..10000 (area_object). The apply methods and
 * showAreaRect turn it into view pixels, and saveAndExit turns the crop frame back. Live video
 * runs between onResume and onPause, and its frames are saved as snapshot files named by channel.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.NVRCropImageView;
import com.zendevo.zendevo.common.userwidget.WifiDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;
import com.zendevo.zendevo.core.api.NVRDiscoverApi;
import com.zendevo.zendevo.core.api.NvrLiveController;
import com.zendevo.zendevo.core.api.OperationCallback;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.storage.AppSettings;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.exception.NotInUiException;
import com.zendevo.zendevo.module.live.listener.LiveVideoListener;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.BitmapUtil;
import com.zendevo.zendevo.util.ImageFileUtil;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.io.File;

public class NVRAlarmAreaSettingActivity extends BaseActivity implements LiveVideoListener {

	@BindView(R.id.live_surface_view)
	VideoSurfaceView_Nvr_GL videoSurface;

	@BindView(R.id.btn_navigate_left)
	RelativeLayout mBtnNavigateLeft;

	@BindView(R.id.navigate_title)
	TextView mNavigateTitle;

	@BindView(R.id.cropImageView)
	NVRCropImageView cropImageView;

	@BindView(R.id.imgv_loading)
	ImageView imgv_loading;

	@BindView(R.id.imgv_conn_fail)
	ImageView imgv_conn_fail;

	@BindView(R.id.tv_connect_error_describe)
	TextView tv_connect_error_describe;

	@BindView(R.id.ly_comment_right)
	View ly_comment_right;

	@BindView(R.id.img_comment_right)
	ImageView img_comment_right;

	private NVR nvr;

	/**
	 * Holds the frame last placed from the stored config, in view pixels. saveAndExit compares
	 * against it to skip saving an unchanged area.
	 */
	private RectF selectedRect;

	private NVRIPCInfo nvrIpcInfo;

	/**
	 * The channel from the intent is one-based, while openVideo and closeVideo receive
	 * currentChannel - 1.
	 */
	private int currentChannel;

	private NvrLiveController liveController;

	/**
	 * Index of the area_object entry being edited. showAreaRect sets it and saveAndExit writes
	 * into it.
	 */
	private int areaIndex = 0;

	/**
	 * Grid size for area_array masks. The 22 by 18 defaults stay unless applyAreaFromConfig
	 * replaces them.
	 */
	private int gridCols = 22;

	private int gridRows = 18;

	@Override
	public void initViews() {
		setContentView(R.layout.nvr_alarm_area_zoom_view);
		ButterKnife.bind(this);
		mNavigateTitle.setText(R.string.setting_specify_detect_area);
		ly_comment_right.setVisibility(View.VISIBLE);
		img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_topnav_help_nor : R.drawable.dm_topnav_help_nor);
		nvr = (NVR) ZendevoApplication.getInstance().getGlobalValue("global_current_nvr", false);
		cropImageView.setCropMode(NVRCropImageView.CropMode.RATIO_FREE);

		liveController = new NVRDiscoverApi();
		videoSurface.setLiveVideoView(this);
		if (getIntent() != null) {
			// The default of 1 maps to zero-based channel 0. If several infos share the channel,
			// the last one in the list wins; if none matches, nvrIpcInfo stays null.
			currentChannel = getIntent().getIntExtra("currChannel", 1);
			for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
				NVRIPCInfo nvrIPCInfo = (NVRIPCInfo) nvr.getNvripcInfos().get(i);
				if (nvrIPCInfo.channel == currentChannel - 1) {
					nvrIpcInfo = nvrIPCInfo;
				}
			}

		}

		// When the wifi dialog has not been shown yet, area setup waits for it to close; otherwise
		// setup starts at once.
		boolean wifiDialogSetting = new AppSettings(this).isWifiDialogShown();
		if (!wifiDialogSetting) {
			Dialog dialog = new WifiDialog(this, R.style.wifi_dialog);
			dialog.show();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					setupLayoutListener();
				}
			});
		} else {
			setupLayoutListener();
		}
	}

	/**
	 * Shows the default background immediately. A new thread then decodes the channel's cached
	 * snapshot file, if it exists, and hands it to the crop view. The file name is taken from the
	 * motion config's channel.
	 */
	private void loadScreenshotBackground() {
		cropImageView.setImageResource(R.drawable.camera_video_default_bg);
		new Thread() {
			@Override
			public void run() {
				Bitmap screenShotPic = null;
				String shotPicPath = AppUtils.getSnapshotDir(nvr) + nvr.getMotionDetectConfig().channel + ".jpg";
				File shotPicFile = new File(shotPicPath);
				if (shotPicFile.exists()) {
					screenShotPic = ImageFileUtil.decodeFile(shotPicPath, 1);
				}
				Logger.debug("", "getScreenshotPic  cropImageView.setImageBitmap........");
				if (cropImageView != null && screenShotPic != null && BitmapUtil.getBitmapSize(screenShotPic) > 0) {
					Bitmap snapshot = screenShotPic;
					// post moves setImageBitmap onto the view's thread. The field is checked again
					// when the runnable actually runs.
					cropImageView.post(new Runnable() {
						@Override
						public void run() {
							if (cropImageView != null) {
								Logger.debug("", "getScreenshotPic  cropImageView.setImageBitmap1........");
								cropImageView.setImageBitmap(snapshot);
							}
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Opens the NVR, then opens this channel's video at the stream type saved for the camera's MAC
	 * address, defaulting to 1. When openVideo reports error code 0, the area is drawn again from
	 * the config. Failure and error callbacks do nothing.
	 */
	private void startLiveView() {
		liveController.openNvr(nvr, new OperationCallback() {
			@Override
			public void onSuccess(Object arg1) {
				NVR nvr = (NVR) arg1;
				int streamType = new AppSettings(ZendevoApplication.getInstance())
						.getInt("nvr_stream_type_" + nvrIpcInfo.macAddr, 1);
				if (null != videoSurface) {
					bindVideoSurface();
				}
				try {
					liveController.openVideo(currentChannel - 1, streamType, nvr, new OperationCallback() {
						@Override
						public void onSuccess(Object arg1) {
							int errCode = (int) arg1;
							if (errCode == 0) {
								//检测区域初始化
								applyAreaFromConfig();
							}
						}

						@Override
						public void onFailure(Object arg1, int arg2) {
						}

						@Override
						public void onError(Object arg1, int arg2) {
						}
					});
				} catch (NotInUiException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Object arg1, int arg2) {
			}

			@Override
			public void onError(Object arg1, int arg2) {
			}
		});
	}

	/**
	 * Replaces the crop view's image with a bitmap decoded from a drawable resource. The work is
	 * posted through AppGlobals.mainHandler with a 1 ms delay, so it runs there rather than on the
	 * caller's thread. It is called for every frame and every snapshot.
	 */
	private void showPlaceholderImage() {
		AppGlobals.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = ImageFileUtil.decodeResource(NVRAlarmAreaSettingActivity.this, R.drawable.zendevo_tranlarent);
				if (cropImageView != null && bitmap != null && BitmapUtil.getBitmapSize(bitmap) > 0 && cropImageView != null) {
					Logger.debug("", "getScreenshotPic  cropImageView.setImageBitmap2........");

					cropImageView.setImageBitmap(bitmap);
				}
			}
		}, 1);
	}

	@OnClick({ R.id.btn_navigate_left, R.id.imgv_conn_fail, R.id.ly_comment_right, R.id.ly_navigate_rightsave, R.id.btn_all_area
	})
	public void onClick(View view) {
		// Navigate-left goes through onBackPressed, so it saves exactly as a system back does.
		// btn_all_area resets the frame to the whole view, and the help icon reopens the wifi
		// dialog.
		switch (view.getId()) {
		case R.id.btn_navigate_left:
			// 返回画面
			onBackPressed();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		case R.id.btn_all_area:
			cropImageView.selectAllArea();
			break;

		case R.id.ly_comment_right:
			new WifiDialog(this, R.style.wifi_dialog).show();
			break;
		}
	}

	/**
	 * Writes the crop frame into the NVR's MotionDetectConfig, sends it, then leaves through
	 * super.onBackPressed. Calling super skips this class's override, so it does not loop back
	 * here. With no frame or no config, or with a frame equal to selectedRect, it leaves without
	 * sending.
	 */
	private void saveAndExit() {
		RectF frameRect = cropImageView.getFrameRect();
		if (nvr == null || frameRect == null || nvr.getMotionDetectConfig() == null) {
			super.onBackPressed();
			return;
		}
		MotionDetectConfig alarmMobilePeremeter = nvr.getMotionDetectConfig();

		if (selectedRect != null && isSameRect(selectedRect, frameRect)) {
			super.onBackPressed();
			return;
		}
		if (nvr.getMotionDetectConfig().area_object != null) {
			// Pixels are scaled to the 0..10000 range used by area_object. For example, a 1000 px
			// wide view gives xRate 10, so a frame from 100 to 400 px becomes x 1000 and width
			// 3000.
			double xRate = 10000.0 / (double) cropImageView.getWidth();
			double yRate = 10000.0 / (double) cropImageView.getHeight();
			float left = frameRect.left;
			float top = frameRect.top;
			float right = frameRect.right;
			float bottom = frameRect.bottom;

			int width = (int) ((right - left) * xRate);
			int height = (int) ((bottom - top) * yRate);
			alarmMobilePeremeter.area_object[areaIndex].x = (int) (left * xRate);
			alarmMobilePeremeter.area_object[areaIndex].y = (int) (top * yRate);
			alarmMobilePeremeter.area_object[areaIndex].width = width;
			alarmMobilePeremeter.area_object[areaIndex].height = height;
			alarmMobilePeremeter.area_object[areaIndex].enable = 1;

		} else {
			// area_array is rebuilt only when the config already carries one. If neither form is
			// present, the config is sent unchanged.
			if (alarmMobilePeremeter.area_array != null) {
				alarmMobilePeremeter.area_array = buildAreaMask();
			}
		}

		showProgressDialog();
		// model > 0 selects the multi-area setter. Both setters end in finishWithSuccess or
		// finishWithError, so the activity closes whatever the outcome.
		if (nvr.getMotionDetectConfig().model > 0) {
			new NVRDiscoverApi().setMultiMotionDetectConfig(nvr, new OperationCallback() {
				@Override
				public void onSuccess(Object result) {
					finishWithSuccess();
				}

				@Override
				public void onError(Object result, int errorType) {
					finishWithError();
				}

				@Override
				public void onFailure(Object result, int errCode) {
					finishWithError();
				}
			});
		} else {
			new NVRDiscoverApi().setMotionDetectConfig(nvr, new OperationCallback() {
				@Override
				public void onSuccess(Object result) {
					finishWithSuccess();
				}

				@Override
				public void onFailure(Object result, int errCode) {
					finishWithError();
				}

				@Override
				public void onError(Object result, int errorType) {
					finishWithError();
				}
			});
		}
	}

	/**
	 * Converts the frame into one bit mask per grid row, with column 0 as the lowest bit. x1 is
	 * the first row and y1 the first column. x2 and y2 are the spans in whole cells, so a span of
	 * n cells marks n cells. For example, with 30 px cells, top 60 and height 90 cover rows 2 to 4.
	 */
	private int[] buildAreaMask() {
		// Cell sizes use integer division, so leftover pixels at the right and bottom edges fall
		// in no cell. For example, a 660 px wide view with 22 columns gives 30 px cells.
		int nTmpGridWidth = cropImageView.getWidth() / gridCols;
		int nTmpGridHeight = cropImageView.getHeight() / gridRows;

		RectF cropAreaInfo = cropImageView.getFrameRect();

		int x1 = (int) (cropAreaInfo.top / nTmpGridHeight);
		int y1 = (int) (cropAreaInfo.left / nTmpGridWidth);
		int x2 = (int) ((cropAreaInfo.right - cropAreaInfo.left) / nTmpGridWidth);
		int y2 = (int) ((cropAreaInfo.bottom - cropAreaInfo.top) / nTmpGridHeight);

		//转换为选中的表格
		int[][] m_gc_nvr_4x2_16_area_data_bg_alarm = new int[gridRows][gridCols];

		for (int m = 0; m < gridRows; m++) {
			for (int n = 0; n < gridCols; n++) {
				if ((m >= x1 && m < x1 + y2) && (n >= y1 && n < y1 + x2)) {
					// 被选中的表格的数值
					m_gc_nvr_4x2_16_area_data_bg_alarm[m][n] = 1;
				} else {
					m_gc_nvr_4x2_16_area_data_bg_alarm[m][n] = 0;
				}
			}
		}

		// 每行按二进制位转换为整数, 第0列为最低位
		int[] ret = new int[gridRows];
		for (int i = 0; i < m_gc_nvr_4x2_16_area_data_bg_alarm.length; i++) {
			StringBuilder builder = new StringBuilder();
			for (int j = m_gc_nvr_4x2_16_area_data_bg_alarm[0].length - 1; j >= 0; j--) {
				builder.append(m_gc_nvr_4x2_16_area_data_bg_alarm[i][j]);
			}
			// The string holds gridCols digits, highest column first. With 22 columns and cells 1
			// and 2 set, it ends in 0110 and parses to 6. It parses as a positive int only while
			// gridCols is at most 31.
			ret[i] = Integer.valueOf(builder.toString(), 2);
		}

		return ret;
	}

	public void finishWithSuccess() {
		hideProgressDialog("");
		super.onBackPressed();
	}

	/**
	 * The failure tip is shown, but the activity still closes, so the area drawn on screen is not
	 * kept.
	 */
	public void finishWithError() {
		hideProgressDialog("");
		if (tipDialog != null) {
			tipDialog.showTip(context, R.string.set_fail);
		}
		super.onBackPressed();
	}

	/**
	 * The crop view's size is zero until layout, and every grid and scale conversion uses it.
	 * Drawing the stored area therefore waits for the first global layout, and the listener
	 * removes itself so this happens only once.
	 */
	private void setupLayoutListener() {
		// 设置CropImageView选框的位置
		cropImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				cropImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				loadScreenshotBackground();
				applyAreaFromConfig();
			}
		});
	}

	/**
	 * area_array takes precedence over area_object. For area_array, the grid comes from the
	 * config's row and column numbers when both are nonzero; it is fixed at 10 by 10 for LT and HH
	 * models, and otherwise keeps its current size. For area_object, AppUtils.getActiveAreaIndex
	 * picks which entry to show, and that index becomes the one saved.
	 */
	private void applyAreaFromConfig() {
		if (nvr == null) {
			return;
		}
		MotionDetectConfig alarmParam = nvr.getMotionDetectConfig();
		if (alarmParam == null) {
			return;
		}
		if (alarmParam.area_array != null) {
			if (!nvr.isLTNVR() && !nvr.isHHNVR()) {
				if (alarmParam.rowNumber != 0 && alarmParam.colNumber != 0) {
					gridRows = alarmParam.rowNumber;
					gridCols = alarmParam.colNumber;
				}
			} else {
				gridRows = 10;
				gridCols = 10;
			}
			applyAreaMask(alarmParam.area_array);
		} else if (alarmParam.area_object != null) {
			int areaIndex = AppUtils.getActiveAreaIndex(alarmParam);
			showAreaRect(alarmParam.area_object[areaIndex].x, alarmParam.area_object[areaIndex].y, alarmParam.area_object[areaIndex].width,
					alarmParam.area_object[areaIndex].height, areaIndex);
		}
	}

	/**
	 * areaArray needs at least gridRows entries. Each row value is split into bits, with the
	 * lowest bit going to column 0: a row value of 6 (binary 110) sets columns 1 and 2.
	 */
	private void applyAreaMask(int[] areaArray) {
		if (areaArray == null) {
			return;
		}

		int[][] rectMask = new int[gridRows][gridCols];

		for (int i = 0; i < gridRows; i++) {
			int mask = areaArray[i];
			for (int j = 0; j < gridCols; j++) {
				int val = mask % 2;
				rectMask[i][j] = val;
				mask = mask / 2;
			}
		}

		int[][] matrix = AppUtils.calcAreaMatrix(rectMask);

		int x = -1;
		int y = -1;
		int w = 0;
		int h = 0;

		// 判断第一个图形的开始位置
		boolean flag = false;
		// In row-major order, the first positive cell of the matrix returned by
		// AppUtils.calcAreaMatrix gives the frame's top-left cell, and that cell's value is taken
		// as the width in cells.
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[0].length; j++) {
				if (matrix[i][j] > 0) {
					flag = true;
					w = matrix[i][j];
					y = i;
					x = j;
					break;
				}
			}
			if (flag)
				break;
		}

		// 判断高度
		if (-1 != y && -1 != x) {
			// Height counts the rows from y downward that hold a value of at least w at or to the
			// right of column x.
			for (int i = y; i < matrix.length; i++) {
				for (int j = x; j < matrix[0].length; j++) {
					if (matrix[i][j] >= w && matrix[i][j] != 0) {
						h++;
						break;
					}
				}
			}
		} else {
			// For an empty mask, x, y, w and h are all 0, so applyFrameRect gets a right edge of 0
			// and selects the whole area.
			x = 0;
			y = 0;
		}

		applyFrameRect(x, y, w, h);
	}

	/**
	 * One-button notice shown when a stored area_object has zero size. The cancel button of the
	 * shared confirm layout is hidden.
	 */
	private void showAreaTipDialog() {
		final Dialog delDialog = new Dialog(this, R.style.myDialog);
		delDialog.setContentView(R.layout.common_confirm_dialog);
		delDialog.show();
		TextView delete_cancel_btn = (TextView) delDialog.findViewById(R.id.delete_cancel);
		TextView delete_ok_btn = (TextView) delDialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) delDialog.findViewById(R.id.tv_delete_title);
		delete_cancel_btn.setVisibility(View.GONE);
		delete_ok_btn.setText(R.string.payment_result_motion_alarm_ok);
		tv_delete_title.setText(R.string.detection_area_note);

		delete_ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delDialog.dismiss();
			}
		});

	}

	// 按格子坐标设置选框
	public void applyFrameRect(int x, int y, int w, int h) {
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
		// Converts cells to pixels. With a 660 by 540 view and the 22 by 18 grid, cells are 30 by
		// 30, so x 2 and w 3 give left 60 and right 150. Integer cell sizes leave a remainder: a
		// 670 px width still gives 30 px cells covering only 660 px, and the edge snapping below
		// closes that gap.
		int gridWidth = cropImageView.getWidth() / gridCols;
		int gridHeight = cropImageView.getHeight() / gridRows;
		float left = x * gridWidth;
		float top = y * gridHeight;
		float right = w * gridWidth + left;
		float bottom = h * gridHeight + top;
		// 接近边缘时对齐到边缘
		if (cropImageView.getWidth() - right <= 10.0F) {
			right = cropImageView.getWidth();
		}
		if (cropImageView.getHeight() - bottom <= 10.0F) {
			bottom = cropImageView.getHeight();
		}
		// selectedRect records the placed frame so saveAndExit can tell whether the user changed
		// it. A zero right or bottom edge falls back to the whole area.
		RectF rect = selectedRect = new RectF(left, top, right, bottom);
		if (right != 0.0F && bottom != 0.0F) {
			cropImageView.setFrameRect(rect);
		} else {
			cropImageView.selectAllArea();
		}
	}

	// 坐标以10000为满值的比例表示
	public void showAreaRect(int x, int y, int width, int height, int index) {
		Logger.debug("AreaSetting", "getArea-------x---->" + x);
		Logger.debug("AreaSetting", "getArea-------y---->" + y);
		Logger.debug("AreaSetting", "getArea---width---->" + width);
		Logger.debug("AreaSetting", "getArea---height--->" + height);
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
		// A 1000 px wide view gives xRate 0.1, so x 2500 and width 5000 map to left 250 and right
		// 750.
		double xRate = cropImageView.getWidth() / 10000.0;
		double yRate = cropImageView.getHeight() / 10000.0;
		int left = (int) (x * xRate);
		int top = (int) (y * yRate);
		int right = (int) (left + width * xRate);
		int bottom = (int) (top + height * yRate);
		RectF rect = selectedRect = new RectF(left, top, right, bottom);
		// A zero-size area selects the whole view and explains this with showAreaTipDialog.
		if (right != 0 && bottom != 0) {
			cropImageView.setFrameRect(rect);
		} else {
			cropImageView.selectAllArea();
			showAreaTipDialog();
		}
		// Remembered so that saveAndExit writes back into the same entry.
		areaIndex = index;
	}

	/**
	 * Compares all four edges with exact float equality and returns false if either rect is null.
	 * Any movement of the frame, however small, counts as a change.
	 */
	public boolean isSameRect(RectF rect1, RectF rect2) {
		if (rect1 != null && rect2 != null) {

			if (rect1.top == rect2.top && rect1.left == rect2.left && rect1.right == rect2.right && rect1.bottom == rect2.bottom) {
				return true;

			}
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		saveAndExit();
	}

	@Override
	protected void dismissProgress() {
		hideProgressDialog("");
	}

	/**
	 * This and the following LiveVideoListener callbacks are empty; this screen acts only on
	 * frames and snapshots.
	 */
	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(String errorMsg) {
	}

	@Override
	public void onVideoData(String did, byte[] data, int width, int height) {
	}

	@Override
	public void onNvrUpdated(NVR nvr) {
	}

	@Override
	public void onMessage(String msg) {
	}

	/**
	 * Copies the frame before handing it to AppGlobals.cachedExecutor, so the background decode
	 * works on its own array whatever later happens to frameData.data. The decoded bitmap is saved
	 * to the channel's .jpg snapshot path that loadScreenshotBackground reads.
	 */
	@Override
	public void onFrameData(FrameData frameData) {
		showPlaceholderImage();

		if (nvr == null) {
			return;
		}
		// 保存截图
		byte[] frameBuffer = frameData.data;
		final byte[] frameCopy = new byte[frameBuffer.length];
		System.arraycopy(frameBuffer, 0, frameCopy, 0, frameCopy.length);
		final String path = AppUtils.getSnapshotDir(nvr) + nvrIpcInfo.channel + ".jpg";
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = decodeSnapshot(nvr.getSDKHandler(), nvrIpcInfo.channel, frameCopy);
				if (null != bitmap) {
					// 保存该截图
					ImageFileUtil.saveBitmap(bitmap, path);
				}
			}
		});
	}

	@Override
	public void onSnapshot(Bitmap snapshot) {
		showPlaceholderImage();
		if (nvr == null) {
			return;
		}
		// 保存截图
		final String path = AppUtils.getSnapshotDir(nvr) + nvrIpcInfo.channel + ".jpg";
		if (snapshot != null) {
			ImageFileUtil.saveBitmap(snapshot, path);
		}
	}

	/**
	 * Asks FosNVRJNI to convert the frame into an image in an 8 MiB buffer, then decodes that
	 * buffer with BitmapFactory. A nonzero result returns null.
	 */
	private Bitmap decodeSnapshot(int sdkHandler, int channel, byte[] frameBuffer) {
		Bitmap bitmap = null;
		byte[] picRawBuf = new byte[8 * 1024 * 1024];
		IxteVexInteger rawSize = new IxteVexInteger(-1);
		int result = FosNVRJNI.SnapshotRawVideoData(sdkHandler, frameBuffer, picRawBuf, rawSize, channel);
		if (result == 0) {
			bitmap = BitmapFactory.decodeByteArray(picRawBuf, 0, picRawBuf.length);
		}
		return bitmap;
	}

	@Override
	public void onLiveStop() {
	}

	@Override
	public void onDisconnect() {
	}

	@Override
	public void onReconnect() {
	}

	@Override
	public void onStreamTypeChanged(int streamType) {
	}

	@Override
	public void onChannelChanged(int channel) {
	}

	@Override
	public void onChannelStatus(NVR nvr, int channel) {
	}

	@Override
	public void getCurrNetFlowSpeed() {
	}

	@Override
	public void onVideoStart() {
	}

	@Override
	public void onVideoStop() {
	}

	@Override
	public void onVideoLoading() {
	}

	@Override
	public void setConnectState(int nCode) {
	}

	@Override
	public void onBitmapSaved(String filePah, final Bitmap bitmap) {

	}

	@Override
	public void onStatus(String status) {

	}

	@Override
	public void onState(int msgId) {

	}

	@Override
	public void onPlayState(int state) {

	}

	@Override
	protected void onPause() {
		// Live video runs only while the activity is resumed: onPause closes it and onResume
		// reopens it through startLiveView.
		super.onPause();
		closeLiveVideo(nvr);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLiveView();
	}

	public void bindVideoSurface() {
		// Binds the surface to nvrIpcInfo.channel, the zero-based channel chosen in initViews.
		if (nvr != null && videoSurface != null) {
			videoSurface.bindChannel(nvr.getSDKHandler(), nvrIpcInfo.channel);
		}
	}

	@Override
	public void closeLiveVideo(NVR nvr) {
		if (nvr == null) {
			return;
		}
		if (videoSurface == null) {
			return;
		}

		// Rendering stops before the SDK video is closed. channel is -1 only when currentChannel
		// is 0, and then no close call is made.
		videoSurface.stopRender();

		videoSurface.clearRender();
		int channel = currentChannel - 1;
		if (null != nvr && channel != -1) {
			try {
				liveController.closeVideo(channel, nvr, null);
			} catch (NotInUiException e) {
				Logger.error(NVRAlarmAreaSettingActivity.class.getSimpleName(), "closeLiveVideo: NotInUIException", e);
			}
		}
	}

}
