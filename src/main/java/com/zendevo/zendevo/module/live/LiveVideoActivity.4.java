package com.zendevo.zendevo.module.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.api.ActivateFreeServiceRequest;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.LiveFrameHelper;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.network.Request;
import com.zendevo.zendevo.core.network.RequestCallback;
import com.zendevo.zendevo.core.network.RequestManager;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.listener.LiveVideoListener;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.utils.AnalyticsTracker;
import com.zendevo.zendevo.utils.CameraUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class LiveVideoActivity extends BaseFragmentActivity implements
		LiveVideoListener,
		CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {

	/**
	 * 云录像回放日历视图
	 */
	private CloudVideoView[] calendarViews;

	private boolean enabled = false;

	int irModeRadioId;

	@BindView(R.id.ll_live_video_menu_layout)
	LinearLayout ll_live_video_menu_layout;
	@BindView(R.id.rl_live_video_oper_layout)
	RelativeLayout rl_live_video_oper_layout;
	@BindView(R.id.ib_full_screen)
	ImageView ib_full_screen;
	@BindView(R.id.live_video_fragment)
	FrameLayout live_video_fragment;
	@BindView(R.id.live_video_frame_parent)
	FrameLayout live_video_frame_parent;
	@BindView(R.id.live_video_frame)
	LiveVideoFrame live_video_frame;

	@BindView(R.id.ly_menu_talk)
	View ly_menu_talk;

	@BindView(R.id.ly_doorbell_menu_talk)
	View ly_doorbell_menu_talk;

	@BindView(R.id.ib_full_screen_talk)
	ImageButton ib_full_screen_talk;
	@BindView(R.id.doorbell_full_screen_talk)
	ImageButton doorbell_full_screen_talk;


	@BindView(R.id.ly_cloud_video)
	View ly_cloud_video;
	@BindView(R.id.ll_full_screen_func_menu)
	LinearLayout ll_full_screen_func_menu;
	@BindView(R.id.nc_night_vision)
	NightVisionCollapsingView nc_night_vision;
	@BindView(R.id.ll_vertical_side_layout)
	LinearLayout ll_vertical_side_layout;
	@BindView(R.id.ib_full_screen_ptz)
	ImageButton ib_full_screen_ptz;
	@BindView(R.id.imgv_cameraframe)
	ImageView imgv_cameraframe;
	@BindView(R.id.live_surface_view)
	VideoSurfaceView live_surface_view;
	@BindView(R.id.ly_menu_lightning)
	View ly_menu_lightning;

	@BindView(R.id.ly_menu_ptz)
	LinearLayout ly_menu_ptz;// 菜单栏 云台操作对像
	@BindView(R.id.live_full_screen_ptz_view)
	LiveVideoPtzOperView live_full_screen_ptz_view;

	@BindView(R.id.ll_live_bottom_tip)
	View ll_live_bottom_tip;

	@BindView(R.id.loading_progress)
	ProgressBarView loading_progress;


	@BindView(R.id.live_full_screen_zoom)
	FrameLayout live_full_screen_zoom;
	@BindView(R.id.ib_full_screen_return)
	ImageButton ib_full_screen_return;

	private List<String> dateList;

	private CalendarViewAdapter calendarAdapter;

	/**
	 * 当前选择的日期
	 */
	public static CustomDateCalendar currentCalendar;

	private LiveFrameHelper frameHelper;

	private CameraSession cameraSession;
	/**
	 * This is the height-to-width ratio of the video area, 9:16.
	 */
	private double aspectRatio = 0.5625;

	private Camera camera;
	private LivePresenter liveController2;

	private CustomDialog activeDetectDialog;
	private CustomDialog loadingDialog;
	private MoreFuncFragment moreFuncFragment;

	private OrientationEventListener orientationListener;
	// 3,2,1 倒计时
	private int countdownSeconds = 3;

	private CountDownTimer countDownTimer;

	private boolean isFullScreen = false;

	private Handler delayHandler = new Handler();

	BluetoothHeadsetReceiver bluetoothReceiver;

	int loadingTicks = 0;

	public boolean isLoading = false;

	private Handler handler = new Handler();
	/**
	 * Reposts itself every 60 s for as long as it runs. releaseResources2 removes it.
	 */
	Runnable keepAliveRunnable = new Runnable() {

		@Override
		public void run() {
			liveController2.keepAlive(camera.getHandlerNO());
			handler.postDelayed(keepAliveRunnable, 60000L);
		}
	};

	public interface OperationCallback {
		void onSuccess();

		void onError(Exception e);

		void onStart();
	}

	public interface FinishCallback{
		void onFinish();
	}
	private void showForceUpgradeDialog(String moduleVersion) {
		// Built once and reused until a button nulls it, so moduleVersion comes from the call that
		// built the dialog.
		if (activeDetectDialog == null) {
			CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this);
			builder.setContentView(R.layout.dialog_force_firmware_upgrade);
			builder.setSize((int) (320.0F * getResources().getDisplayMetrics().density),
					WindowManager.LayoutParams.WRAP_CONTENT);
			builder.setText(R.id.tv_force_upgrade_dia_desc, moduleVersion);
			builder.setCancelable(false);
			activeDetectDialog = builder.create();
			activeDetectDialog.setOnClickListener(R.id.tv_force_upgrade_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Cancelling the forced upgrade leads straight into the cancel-upgrade dialog.
					activeDetectDialog.dismiss();
					activeDetectDialog = null;
					showCancelUpgradeDialog();
				}
			});
			activeDetectDialog.setOnClickListener(R.id.tv_force_upgrade_confirm, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activeDetectDialog.dismiss();
					activeDetectDialog = null;
					openFirmwareUpgrade();
				}
			});
		}
		if (!activeDetectDialog.isShowing()) {
			activeDetectDialog.show();
		}
	}

	private void showNormalUpgradeDialog(int cancelCount, String description, String version) {
		// The dialog is built only while loadingDialog is null. Its listeners therefore keep the
		// description, cancelCount and version of the call that built it, and later calls only
		// show it again.
		if (loadingDialog == null){
			CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this);
			builder.setContentView(R.layout.dialog_firmware_upgrade);
			builder.setSize((int) (320.0F * getResources().getDisplayMetrics().density),
					WindowManager.LayoutParams.WRAP_CONTENT);
			builder.setText(R.id.tv_normal_upgrade_dia_desc, description);
			builder.setCancelable(false);
			loadingDialog = builder.create();
			loadingDialog.setOnClickListener(R.id.tv_normal_upgrade_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (camera != null) {
						int count = cancelCount;
						// The saved count is capped at 3. For example, 2 becomes 3, and 3 stays 3.
						if (cancelCount < 3) {
							count++;
						}
						String fwCancelInfo = "{\"cancelCount\":" + count
								+",\"lastTime\":"+System.currentTimeMillis()
								+",\"version\":\""+version+"\"}";
						// Cancel info is stored per camera MAC address.
						new ConnectionSettings(LiveVideoActivity.this).saveFirmwareCancelInfo(fwCancelInfo, camera.getMacAddr());
					}
					loadingDialog.dismiss();
					// Nulling the field makes the next call build a fresh dialog with new values.
					loadingDialog = null;
				}
			});
			loadingDialog.setOnClickListener(R.id.tv_normal_upgrade_confirm, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					loadingDialog.dismiss();
					loadingDialog = null;
					openFirmwareUpgrade();
				}
			});
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 旋转
	 */
	private void toggleOrientation() {
		if (camera == null) {
			return;
		}

		// Only entering full screen requires a connected camera that is not in Alexa sleep.
		// Leaving full screen is always allowed.
		int orientation = 0;
		if (!isFullScreen) {
			if (!camera.getIsConnected()) {
				ToastUtils.show(R.string.live_video_conn_device);
				return;
			}
			if (camera.getAlexaState() == EAlexaState.SLEEP) {
				ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
				return;
			}

		}

		if (isFullScreen) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			setRequestedOrientation(orientation);
		} else {
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			setRequestedOrientation(orientation);
		}
		// isFullScreen is not changed here, so the value passed is the state before rotation.
		layoutFullScreenControls(isFullScreen);

	}

	/**
	 * 显示全屏视图
	 */
	private void showFullScreenViews() {
		Logger.error("LiveVideoActivity", "触发  showFullScreenViews");
		isFullScreen = true;

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (ll_live_video_menu_layout != null) {
			ll_live_video_menu_layout.setVisibility(View.GONE);
		}
		if (live_video_fragment != null) {
			live_video_fragment.setVisibility(View.GONE);
		}
		// ly_include is hidden 100 ms later instead of right away. showNotFullScreenViews shows it
		// again with the same delay.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.ly_include).setVisibility(View.GONE);
			}
		}, 100);
		setFullScreenControls(true);
		scheduleHideMenu();

		// This stops a pending delayedRefreshTask from calling hideControls after the switch.
		delayHandler.removeCallbacks(delayedRefreshTask);
		if (ll_vertical_side_layout != null) {
			ll_vertical_side_layout.setVisibility(View.GONE);
		}
		if (rl_live_video_oper_layout != null) {
			rl_live_video_oper_layout.setVisibility(View.GONE);
		}
		if (ll_live_bottom_tip != null) {
			ll_live_bottom_tip.setVisibility(View.GONE);
		}
		if (ly_cloud_video != null) {
			ly_cloud_video.setVisibility(View.GONE);
		}
		if (frameHelper != null) {
			frameHelper.dismiss();
		}

		if (imgv_cameraframe != null) {
			if (imgv_cameraframe.getVisibility() == View.VISIBLE) {
				// Width and height are swapped compared with the portrait sizing in
				// showNotFullScreenViews.
				FrameLayout.LayoutParams  frameLayoutParams = new FrameLayout.LayoutParams(
						AppState.screenHeight, AppState.screenWidth);
				imgv_cameraframe.setLayoutParams(frameLayoutParams);
			}
		}

		updateFullScreenLayout();
	}

	/**
	 * 隐藏全屏视图
	 */
	private void showNotFullScreenViews() {
		// The camera is checked first, so with no camera the window flags and views stay in
		// full-screen state.
		if (camera == null) {
			return;
		}
		Logger.error("LiveVideoActivity", "触发  showNotFullScreenViews");
		isFullScreen = false;

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);



		if (ll_live_video_menu_layout != null) {
			ll_live_video_menu_layout.setVisibility(View.VISIBLE);
		}

		if (live_video_fragment != null) {
			live_video_fragment.setVisibility(View.VISIBLE);
		}

		if (ib_full_screen_return != null) {
			ib_full_screen_return.setVisibility(View.GONE);
			ib_full_screen_return.clearAnimation();
		}
		if (ll_full_screen_func_menu != null) {
			setZoomVisible(false);
			ll_full_screen_func_menu.setVisibility(View.GONE);
			ll_full_screen_func_menu.clearAnimation();
		}

		if (live_full_screen_ptz_view != null) {
			live_full_screen_ptz_view.setVisibility(View.GONE);
		}

		if (rl_live_video_oper_layout != null) {
			rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.VISIBLE);

			rl_live_video_oper_layout.setVisibility(View.GONE);
		}

		if (frameHelper != null) {
			frameHelper.dismiss();
		}

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
			}
		}, 100);

		// A pending auto-hide of the full-screen menu is dropped when full screen is left.
		delayHandler.removeCallbacks(hideFullScreenMenuTask);
		ll_live_bottom_tip.setVisibility(View.VISIBLE);

		if (imgv_cameraframe.getVisibility() == View.VISIBLE) {
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
					AppState.screenWidth, (int)(AppState.screenWidth * aspectRatio));
			imgv_cameraframe.setLayoutParams(frameLayoutParams);
		}


		// 菜单 云录像
		if (camera != null && camera.getSupportStore() == 1) {
			ly_cloud_video.setVisibility(View.VISIBLE);
		} else {
			ly_cloud_video.setVisibility(View.GONE);
		}

		Logger.debug("LiveVideoActivity", "showNotFullScreenViews width=" + AppState.screenWidth
				+ " height=" + (int) (AppState.screenWidth * aspectRatio));
		//设置视频显示区域
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				AppState.screenWidth, (int) (AppState.screenWidth * aspectRatio));
		frameLayoutParams.gravity = Gravity.CENTER;
		// 重新设置布局大小
		live_video_frame.setLayoutParams(frameLayoutParams);

		FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(
				AppState.screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

		live_video_frame_parent.setLayoutParams(frameLayoutParams1);

	}

	/**
	 * 激活免费云服务
	 *
	 */
	private void activateFreeCloud(Camera camreaHandlerNo, String groupUid) {
		if (camreaHandlerNo == null) {
			return;
		}
		// No request is sent when the camera has no MAC address or groupUid is empty.
		if (TextUtils.isEmpty(camreaHandlerNo.getMacAddr()) || TextUtils.isEmpty(groupUid)) {
			return;
		}

		AnalyticsTracker.getInstance().trackEvent("ActivateFreeCloudService", null,
				camreaHandlerNo);

		showLoadingDialog();
		ActivateFreeServiceRequest activateFreeServiceRequest = new ActivateFreeServiceRequest(
				camreaHandlerNo, groupUid);
		RequestManager.getInstance().submit(RequestManager.createTask(new RequestCallback() {
			@Override
			public void onSuccess(Request request, Object result) {
				// On success both the cloud service and the storage info are refreshed. On error
				// only failure is reported.
				liveController2.refreshCloudServiceInfo(
						camreaHandlerNo);
				liveController2.refreshCloudStorageInfo(camreaHandlerNo);
			}

			@Override
			public void onError(Request request, int errorCode, String errorMessage) {
				onFreeCloudActivated(false);
			}
		}, activateFreeServiceRequest).build());
	}


	/**
	 * 设置菜单项的显示
	 */
	private void refreshMenuVisibility() {
		if (camera == null) {
			return;
		}

		// These branches only ever set VISIBLE, so once a PTZ or lighting menu is shown it is
		// never hidden again here.
		if (CameraUtils.isSupportPtz(
				camera.getProductAllInfo()) || CameraUtils.isSupportPan(
				camera.getProductAllInfo()) || CameraUtils.isSupportZoom(
				camera.getProductAllInfo()) || CameraUtils.isSupportTilt(
				camera.getProductAllInfo())) {
			//可做云台操作
			if (ly_menu_ptz != null) {
				ly_menu_ptz.setVisibility(View.VISIBLE);

				ib_full_screen_ptz.setVisibility(View.VISIBLE);

			}
		}
		// Doorbells and video doorbells use the doorbell talk buttons in place of the normal talk
		// buttons, in the menu and in full screen.
		if (CameraUtils.isDoorbell(camera)|| CameraUtils.isVideoDoorbell(camera)) {
			if (ly_menu_talk != null) {
				ly_menu_talk.setVisibility(View.GONE);
				ly_doorbell_menu_talk.setVisibility(View.VISIBLE);
				doorbell_full_screen_talk.setVisibility(View.VISIBLE);
				ib_full_screen_talk.setVisibility(View.GONE);
			}
		}else {
			if (ly_menu_talk != null) {
				ly_menu_talk.setVisibility(View.VISIBLE);
				ly_doorbell_menu_talk.setVisibility(View.GONE);
				doorbell_full_screen_talk.setVisibility(View.GONE);
				ib_full_screen_talk.setVisibility(View.VISIBLE);
			}
		}
		// White light support is needed for the first branch. When it is unsupported, floodlight
		// support alone still shows the menu.
		if ((CameraUtils.isSupportLight(camera) || CameraUtils.isFloodlightUid(camera.getIpcUid()) || CameraUtils.isSpotlightUid(camera.getIpcUid()))
				&& !CameraUtils.isWhiteLightUnsupported(camera)) {
			if (ly_menu_lightning != null) {
				ly_menu_lightning.setVisibility(View.VISIBLE);
			}
		}else if (CameraUtils.isSupportFloodlight(camera)) {
			if (ly_menu_lightning != null) {
				ly_menu_lightning.setVisibility(View.VISIBLE);
			}
		}
		if (nc_night_vision != null) {
			// INVISIBLE keeps the space taken by the night vision control.
			nc_night_vision.setVisibility(CameraUtils.isSupportNightVision(camera) ? View.VISIBLE : View.INVISIBLE);
		}

	}



	/**
	 * 设置全屏缩放控件的显示
	 *
	 */
	private void setZoomVisible(boolean isLandscape) {
		if (camera == null || live_full_screen_zoom == null) {
			return;
		}
		// When neither PTZ nor zoom is supported, the visibility of the zoom control is left
		// unchanged.
		if (CameraUtils.isSupportPtz(camera.getProductAllInfo()) || CameraUtils.isSupportZoom(camera.getProductAllInfo())) {
			live_full_screen_zoom.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 加载loading进度
	 *
	 * @param startTimeOut
	 * @param startProgress
	 */
	private void startLoadingProgress(int startTimeOut, final int startProgress, int endProgress) {
		// Starts only when no timer is running. cancelLoadingProgress nulls the field so that a
		// later call can start again.
		if (countDownTimer == null && this.loading_progress != null) {
			long countDownTime = startTimeOut * 1000;
			loadingTicks = 0;
			// The tick interval is the total time divided by endProgress. For example,
			// startTimeOut 10 and endProgress 100 give 10000 ms with a tick every 100 ms, and each
			// tick adds 1 to startProgress.
			countDownTimer = new CountDownTimer(countDownTime, countDownTime / endProgress) {
				@Override
				public void onTick(long l) {
					if (loading_progress != null) {
						loadingTicks = loadingTicks + 1;
						int countProgress = loadingTicks + startProgress;
						Logger.info("", "LoadingProgress==  " + countProgress);
						loading_progress.setProgress(
								countProgress);
					}
				}

				// Nothing happens on finish, so the bar stays at the value of the last tick.
				@Override
				public void onFinish() {


				}
			}.start();
		}
	}

	/**
	 * 取消loading进制
	 */
	private void cancelLoadingProgress() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * 释放资源
	 */
	private void releaseResources2() {
		if (orientationListener.canDetectOrientation()) {
			orientationListener.disable();
		}

		// Bluetooth headset teardown runs only for video doorbells that registered the receiver.
		// SCO is stopped before the audio mode goes back to normal.
		if (CameraUtils.isVideoDoorbell(camera)) {
			if (bluetoothReceiver != null) {
				unregisterReceiver(bluetoothReceiver);
				AudioManager audioManager = ((AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE));
				Logger.debug("","audioManager.isBluetoothScoOn()="+audioManager.isBluetoothScoOn());
				if (audioManager.isBluetoothScoOn()) {
					audioManager.stopBluetoothSco();
					audioManager.setBluetoothScoOn(false);
				}

				audioManager.setMode(AudioManager.MODE_NORMAL);
				bluetoothReceiver = null;
			}
		}
		isLoading = true;
		cancelTimeoutCheck();
		// The keep-alive is removed before the session and video stop, so no keep-alive is posted
		// for a stopped stream.
		handler.removeCallbacks(keepAliveRunnable);
		cameraSession.stop();

		liveController2.stopVideo(camera);
		cancelLoadingProgress();
		liveController2.release();
	}

	Runnable hideFullScreenMenuTask = new Runnable() {
		@Override
		public void run() {
			hideFullScreenMenu();
		}
	};

	Runnable delayedRefreshTask = new Runnable() {
		@Override
		public void run() {
			hideControls();
		}
	};

	/**
	 * 开启计时器
	 *
	 * @param countdownText
	 * @param callback
	 */
	private void startCountdown(final Button countdownText, final FinishCallback callback) {
		// This shows 3 at once, then 2 after 1 s and 1 after 2 s, and calls the callback after 3
		// s. The button is left unclickable.
		countdownSeconds = 3;
		countdownText.setClickable(false);
		countdownText.setBackground(null);
		countdownText.setBackgroundResource(R.drawable.shape_promotion_countdown_dot);
		countdownText.setText(String.valueOf(countdownSeconds));

		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				countdownSeconds--;
				if (countdownSeconds > 0) {
					countdownText.setText(String.valueOf(countdownSeconds));
					delayHandler.postDelayed(this, 1000); // 每秒执行一次
				} else {
					//结束
					if (callback != null) {
						callback.onFinish();
					}
				}
			}
		}, 1000); // 延迟1秒开始倒计时
	}


	/**
	 * Does nothing while the presenter is switching streams, or when msg is empty, camera is null
	 * or ret is negative. Otherwise ret is used as an index into the "param" array, and the
	 * bitRate and resolution of that entry are passed on.
	 */
	private void handleStreamEvent(int ret, String msg) {
		Logger.debug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + msg);
		if (liveController2.isSwitchingStream()) {
			return;
		}
		if (TextUtils.isEmpty(msg) || camera == null || ret < 0) {
			return;
		}
		try {
			JSONObject json = new JSONObject(msg);
			if (!json.isNull("param")) {
				JSONArray params = json.getJSONArray("param");
				// Each slot stays 0 when its entry has no bitRate or resolution, so a missing
				// field reaches updateStreamInfo as 0.
				int[] tempBitRates = new int[params.length()];
				int[] tempResolutions = new int[params.length()];
				for (int i = 0; i < params.length(); i++) {
					JSONObject param = params.getJSONObject(i);
					if (!param.isNull("bitRate")) {
						int bitRate = param.getInt("bitRate");
						tempBitRates[i] = bitRate;
					}
					if (!param.isNull("resolution")) {
						int resolution = param.getInt("resolution");
						tempResolutions[i] = resolution;
					}
				}
				liveController2.updateStreamInfo(camera.getHandlerNO(), tempBitRates[ret], tempResolutions[ret]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public enum DialogShowState {
		NONE,
		NOT_SHOW,
		ALREADY_SHOW
	}

	/**
	 * 将视频参数交给预览和更多功能页面
	 * @param value
	 */
	private void updateVideoOverlay(String value) {
		if (camera != null) {
			liveController2.applyVideoParam(camera,
					live_surface_view, value);
		}

		if (moreFuncFragment != null) {
			moreFuncFragment.onVideoParamChanged(value);
		}
	}


	/***
	 * 处理返回事件 隐藏或调整全屏ui
	 * @return
	 */
	private boolean handleBackPressed() {
		// If the full-screen menu is showing, this hides it, cancels its auto-hide and returns
		// false. Otherwise it shows the controls, schedules a hide and returns true. With either
		// view missing it returns false.
		if (ll_full_screen_func_menu != null && ib_full_screen_return != null) {
			if (ll_full_screen_func_menu.isShown()) {
				hideFullScreenMenu();
				delayHandler.removeCallbacks(hideFullScreenMenuTask);
				return false;
			} else {
				setFullScreenControls(true);
				scheduleHideMenu();
				return true;
			}
		}
		return false;
	}

	/**
	 * 云录像日历刷新
	 */
	private void refreshCalendarViews() {
		// The adapter's views are fetched once and cached. The loop then reads the first three
		// entries.
		if (calendarViews == null) {
			calendarViews = (CloudVideoView[]) calendarAdapter.getViews();
		}

		for (int i = 0; i < 3; i++) {
			if (calendarViews[i] != null) {
				calendarViews[i].updateDates(
						currentCalendar, camera.getDateList());
			}
		}
	}
}
