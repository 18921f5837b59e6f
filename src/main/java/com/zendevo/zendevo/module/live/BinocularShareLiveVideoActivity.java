package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseApplicationHolder;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ConnectingHelper;
import com.zendevo.zendevo.common.userwidget.ScreenLayoutHelper;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import app.ui.dialog.ExpiredServiceDialog;
import com.zendevo.zendevo.common.userwidget.CustomDialog;
import app.ui.dialog.PresetSaveDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.core.cmd.AlertConfigRequest;
import com.zendevo.zendevo.core.cmd.CommandCallback;
import com.zendevo.zendevo.core.db.DeviceStatusReporter;
import com.zendevo.zendevo.core.log.Logger;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.exception.CameraException;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.BinocularPtzFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.live.view.LiveVideoView;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerManager;
import com.zendevo.zendevo.module.main.cache.BitmapCache;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.model.SettingChange;
import com.zendevo.zendevo.request.CloudServiceStatusRequest;
import com.zendevo.zendevo.request.DeviceSettingRequest;
import com.zendevo.zendevo.request.MigrateRequest;
import com.zendevo.zendevo.request.MigratedUidRequest;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DisplayUtils;
import com.zendevo.zendevo.util.FlowUtils;
import com.zendevo.zendevo.util.ImageUtils;
import com.zendevo.zendevo.util.PermissionUtils;
import com.zendevo.zendevo.utils.StringChecks;
import com.ellara.sdk.ipc.BatteryInfo;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexSdkJni;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BinocularShareLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {

	private static final String TAG = "LiveVideoActivity";
	@BindView(R.id.live_full_screen_ptz_view)
	LiveVideoPtzOperView live_full_screen_ptz_view;
	@BindView(R.id.ib_full_screen_talk)
	ImageButton ib_full_screen_talk;
	@BindView(R.id.ib_audio)
	ImageView ib_audio;
	@BindView(R.id.ib_menu_capture)
	ImageView ib_menu_capture;
	@BindView(R.id.ib_menu_talk)
	ImageView ib_menu_talk;
	@BindView(R.id.ib_full_screen)
	ImageView ib_full_screen;
	@BindView(R.id.ib_full_screen_return)
	ImageButton ib_full_screen_return;
	@BindView(R.id.btn_play)
	Button btn_play;
	@BindView(R.id.ly_wifi_only)
	LinearLayout ly_wifi_only;
	@BindView(R.id.ll_talk_indicator)
	LinearLayout ll_talk_indicator;
	@BindView(R.id.ll_live_video_menu_layout)
	LinearLayout ll_live_video_menu_layout;
	@BindView(R.id.ll_full_screen_func_menu)
	LinearLayout ll_full_screen_func_menu;
	@BindView(R.id.rl_live_menu_fragment)
	RelativeLayout rl_live_menu_fragment;
	@BindView(R.id.rl_recording_detail)
	RelativeLayout rl_recording_detail;
	@BindView(R.id.rl_live_video_oper_layout)
	RelativeLayout rl_live_video_oper_layout;
	@BindView(R.id.rl_lowPower_countdown)
	RelativeLayout rl_lowPower_countdown;
	@BindView(R.id.live_video_window)
	FrameLayout live_video_window;
	@BindView(R.id.live_full_screen_zoom)
	FrameLayout live_full_screen_zoom;
	@BindView(R.id.live_video_frame_parent)
	FrameLayout live_video_frame_parent;
	@BindView(R.id.ly_menu_ptz)
	View ly_menu_ptz;
	@BindView(R.id.ly_menu_lightning)
	View ly_menu_lightning;
	@BindView(R.id.ly_menu_talk)
	View ly_menu_talk;
	@BindView(R.id.ly_doorbell_menu_talk)
	View ly_doorbell_menu_talk;
	@BindView(R.id.ll_free_cloud_service)
	View ll_free_cloud_service;
	@BindView(R.id.ll_navigate_title)
	View ll_navigate_title;
	@BindView(R.id.ll_alexa_wake_up)
	LinearLayout ll_alexa_wake_up;

	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;
	@BindView(R.id.btn_alexa_wake_up)
	View btn_alexa_wake_up;
	@BindView(R.id.iv_swipe_left)
	ImageView iv_swipe_left;
	@BindView(R.id.im_navigate_right)
	ImageView im_navigate_right;
	@BindView(R.id.iv_snap_shot_live)
	ImageView iv_snap_shot_live;
	@BindView(R.id.iv_swipe_right)
	ImageView iv_swipe_right;
	@BindView(R.id.iv_swipe_up)
	ImageView iv_swipe_up;
	@BindView(R.id.iv_swipe_down)
	ImageView iv_swipe_down;
	@BindView(R.id.iv_recording_status)
	ImageView iv_recording_status;
	@BindView(R.id.img_reddot)
	ImageView img_reddot;
	@BindView(R.id.doorbell_menu_talk)
	ImageView doorbell_menu_talk;
	@BindView(R.id.doorbell_full_screen_talk)
	ImageButton doorbell_full_screen_talk;
	@BindView(R.id.iv_talk_indicator)
	ImageView iv_talk_indicator;
	@BindView(R.id.iv_device_batterry_status)
	ImageView iv_device_batterry_status;
	@BindView(R.id.iv_device_batterry_chargeType)
	ImageView iv_device_batterry_chargeType;
	@BindView(R.id.cb_full_screen_record)
	CheckBox cb_full_screen_record;
	@BindView(R.id.cb_menu_ptz)
	CheckBox cb_menu_ptz;
	@BindView(R.id.cb_menu_record)
	CheckBox cb_menu_record;
	@BindView(R.id.imgv_loading)
	ImageView imgv_loading;
	@BindView(R.id.imgv_conn_fail)
	ImageView imgv_conn_fail;
	@BindView(R.id.ib_full_screen_ptz)
	ImageButton ib_full_screen_ptz;
	@BindView(R.id.net_type)
	ImageButton net_type;
	@BindView(R.id.iv_navigate_left)
	ImageView iv_navigate_left;
	@BindView(R.id.iv_net_flow_speed)
	TextView iv_net_flow_speed;
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.tv_connect_error_describe)
	TextView tv_connect_error_describe;
	@BindView(R.id.tv_time_countdown)
	TextView tv_time_countdown;
	@BindView(R.id.tv_free_cloud_service)
	TextView tv_free_cloud_service;
	@BindView(R.id.tv_device_batterry_num)
	TextView tv_device_batterry_num;
	@BindView(R.id.iv_recording_time)
	Chronometer iv_recording_time;
	@BindView(R.id.fl_loading)
	LinearLayout fl_loading;
	@BindView(R.id.uv_connecting_describe)
	VerticalMarqueeView uv_connecting_describe;
	@BindView(R.id.live_video_frame)
	BinocularLiveVideoFrame live_video_frame;
	@BindView(R.id.imgv_cameraframe)
	ImageView imgv_cameraframe;
	@BindView(R.id.live_video_snap_view)
	SnapLiveVideoView live_video_snap_view;
	@BindView(R.id.live_surface_view)
	VideoSurfaceView live_surface_view;
	/**
	 * Two prompt strings filled in initViews and cycled by uv_connecting_describe when no frame,
	 * error or disconnect has arrived within 3 seconds of onConnecting.
	 */
	private List<String> connectingDescriptions;
	/**
	 * Set when handleServiceExpired shows a dialog and never cleared in this class, so one
	 * activity instance shows at most one expiry dialog; later calls return at the first check.
	 */
	private ExpiredServiceDialog expiredDialog;
	/**
	 * True while the preset save dialog from showShareDialog is open; the orientation listener
	 * ignores sensor changes then, so the forced portrait orientation is not released under the
	 * dialog.
	 */
	private boolean dialogShowing;

	/**
	 * Set in onPause and cleared in startConnect; while true, updateMenuVisibility does not
	 * auto-open the PTZ fragment and the low-power listener does not put the camera to sleep.
	 */
	public boolean isPaused = false;
	/**
	 * Height-to-width ratio of the video window: 1.125 in portrait and 16/9 in full screen.
	 * Portrait heights are AppGlobals.deviceListVersion multiplied by it; for 720 that gives 810.
	 */
	private double aspectRatio = 1.125;
	/**
	 * Set true by onFrameReceived, onSnapshotReady, showConnectError and onDisconnected, and false
	 * only by onConnecting; the delayed check in onConnecting shows the connecting marquee only
	 * while it is still false.
	 */
	private boolean hasFrame = false;
	/**
	 * Written only by showFullScreenViews (true) and showNotFullScreenViews (false), so it follows
	 * the applied layout rather than the requested orientation.
	 */
	private boolean isFullScreen = false;

	// 隐藏控件
	private Handler hideHandler = new Handler();
	/**
	 * Runnable started on its own Thread in startEventThread with the camera's handler number and
	 * eventHandler; stopped in onPause and when the low-power listener puts the camera to sleep.
	 */
	private CameraSession eventService;
	/**
	 * Created in initActivity and passed to eventService, so device events are handled by
	 * MessageHandler on the thread whose Looper created it.
	 */
	private MessageHandler eventHandler;
	/**
	 * Non-null exactly while registered: both registration sites check for null first, and onPause
	 * unregisters it and sets it back to null, which prevents a second registration.
	 */
	AudioRouteReceiver headsetReceiver;
	/**
	 * Runs keepAliveRunnable, connectTimeoutRunnable and the 100 ms title-bar toggles;
	 * removeCallbacks with one of those runnables clears every pending post of it.
	 */
	private Handler uiHandler = new Handler();
	/**
	 * Counts manual retries after a connection error; reset to 0 by startConnect and onPause. The
	 * retry tap in onClick opens troubleshooting once it reaches 2.
	 */
	private int retryCount = 0;
	/**
	 * Raw JSON from message 42033 or 42034, read later by handleStreamTypeEvent; until one of
	 * those arrives it is null and handleStreamEvent does nothing.
	 */
	private String streamEvent;
	/**
	 * Single-lens zoom state in full screen, toggled by onSideZoom and cleared by
	 * showNotFullScreenViews so a new full-screen session starts unzoomed.
	 */
	private boolean isZoomed = false;
	private ConnectingHelper fullScreenCallback;
	/**
	 * Holds the delayed checkMigratedUid posted after the user accepts migration; onLiveDestroy
	 * removes everything queued on it.
	 */
	private Handler migrateHandler = new Handler();
	private Camera camera;
	/**
	 * Read from the intent extra isOpenDoubleAudio in initViews; when true, every onFrameReceived
	 * and onSnapshotReady while active calls toggleAudio.
	 */
	private boolean doubleAudioEnabled = false;
	/**
	 * Rule derived from the remaining cloud-service days in handleServiceExpired; DEFAULT means no
	 * prompt. Being a field, it keeps its previous value when the day count matches no rule.
	 */
	private int expiredRuleValue = EExpiredRule.DEFAULT.value();

	/**
	 * Last sensor bucket from the orientation listener: 0, 90, 180, 270, or -1 when the device
	 * reports no usable angle.
	 */
	private int lastOrientation = -1;
	private ScreenLayoutHelper orientationHelper;
	private OrientationEventListener orientationListener;
	private LivePresenter liveController;

	/**
	 * Static, so shared by every instance of this activity; when true, startConnect connects
	 * through connectWithCallback and clears it only on success, then connects normally.
	 */
	private static boolean pendingReconnect;

	// 保持在线线程
	Runnable keepAliveRunnable = new Runnable() {
		@Override
		public void run() {
			// Sends a keep-alive for the camera's handler number and reposts itself 60 seconds
			// later, so once posted it repeats until uiHandler.removeCallbacks(keepAliveRunnable)
			// in onPause or low-power sleep. Each extra post starts a further chain, and that
			// removal clears all of them.
			liveController.sendKeepAlive(camera.getHandlerNO());

			uiHandler.postDelayed(keepAliveRunnable, 60000); // 1分钟执行一次
		}
	};
	// 隐藏控件
	Runnable hideAllControlsRunnable = new Runnable() {
		@Override
		public void run() {
			hideAllControls();
		}
	};

	// 超时重连线程
	Runnable connectTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// Acts only while the screen is active. onCameraOffline first removes this runnable
			// and posts it again 30 seconds later, because camera has its own MAC, so while active
			// the timeout repeats every 30 seconds until a frame, stream start, reset or
			// disconnect removes it.
			if (isActive) {
				onCameraOffline(camera, R.string.fs_setup_permission_err);
				if (camera == null) {
					return;
				}
				if (live_surface_view == null) {
					return;
				}
				if (iv_net_flow_speed != null)
					iv_net_flow_speed.setVisibility(View.INVISIBLE);

				// Stops the presenter's player before the surface stops rendering and is cleared,
				// matching the order used in onDisconnected.
				liveController.stopPlayer();
				live_surface_view.clearCanvas();
				live_surface_view.stopRender();
			}
		}
	};
	/**
	 * Name of the current recording from onRecordingStarted; onRecordStopped shows its preview
	 * only when non-empty.
	 */
	private String recordFileName = "";
	/**
	 * Set by onTalkStarted and cleared by onTalkEnded; the doorbell talk buttons use it to decide
	 * between starting and stopping talk on each tap.
	 */
	private boolean isTalking = false;
	/**
	 * True only after the 500 ms hold has elapsed; on release, talk is disabled only if this is
	 * set, so a short tap never sends a stop.
	 */
	private boolean talkTriggered;

	final Handler talkHandler = new Handler();
	final Runnable talkStartRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs 500 ms after a talk button is pressed. In full screen the auto-hide is
			// cancelled and the controls are shown so they stay up while talking.
			talkTriggered = true;
			requestTalkPermission();

			if (isFullScreen) {
				hideHandler.removeCallbacks(hideAllControlsRunnable);
				showFullScreenControls(false);
			}
		}
	};
	/**
	 * Fragment now shown in rl_live_menu_fragment. showFragment hides it before showing another,
	 * and its index (0 PTZ, 1 preset, -1 other) is saved across recreation.
	 */
	private Fragment currentFragment;
	private BinocularPtzFragment ptzFragment;
	private LightningOperFragment lightningFragment;
	private IVYPresetFragment presetFragment;
	/**
	 * True from startConnect until onPause. The timeout runnable, onVideoShown,
	 * handleOrientationChange and handleServiceExpired return early while false, and
	 * refreshControlsState skips the button enabling.
	 */
	private boolean isActive = false;

	// 隐藏菜单
	Runnable hideBottomBarRunnable = new Runnable() {
		@Override
		public void run() {
			// Posted 5 seconds after the portrait operation bar is shown, so the bar fades out
			// unless a tap reschedules it.
			hideBottomBar();
		}
	};
	/**
	 * Guards showShareDialog so a second preset dialog is not opened; cleared in the dialog's
	 * dismiss listener.
	 */
	boolean isWifiDialogShowing = false;

	/**
	 * Switches the panel to pFragment. A new fragment is added under its class name, which
	 * restoreFragments and showPtzFragment use to find it again; an already added one is shown
	 * with the old one hidden.
	 */
	private void showFragment(Fragment pFragment) {
		if (rl_live_menu_fragment != null && rl_live_menu_fragment.getVisibility() != View.VISIBLE) {
			rl_live_menu_fragment.setVisibility(View.VISIBLE);
		}
		FragmentManager mgr = getSupportFragmentManager();
		FragmentTransaction ft = mgr.beginTransaction();
		if (!pFragment.isAdded()) {
			if (currentFragment != null) {
				ft.hide(currentFragment);
			}
			ft.add(R.id.rl_live_menu_fragment, pFragment, pFragment.getClass().getName());
		} else {
			if (currentFragment != null) {
				// hide and show on a transaction do not change fragment lifecycle, so onPause and
				// onResume are called directly to tell the outgoing and incoming fragments about
				// the switch.
				currentFragment.onPause();
				ft.hide(currentFragment);
			}
			pFragment.onResume();
			ft.show(pFragment);
		}
		currentFragment = pFragment;
		ft.commit();
	}

	/**
	 * Requests the opposite orientation only. The views are rebuilt by handleOrientationChange,
	 * which onConfigurationChanged and startConnect call, once the new orientation applies.
	 */
	private void toggleFullScreen() {
		if (camera == null) {
			return;
		}
		if (!isFullScreen) {
			// The connection and sleep checks apply only when entering full screen, so a user can
			// always leave it.
			if (!camera.getIsConnected()) {
				ToastUtils.show(R.string.live_video_conn_device);
				return;
			} else if (camera.getAlexaState() == EAlexaState.SLEEP) {
				ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
				return;
			}
		}
		if (isFullScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// Passes the state before the switch, which is true when returning to portrait, matching
		// the portrait flag that updateFullScreenReturnLayout expects.
		updateFullScreenReturnLayout(isFullScreen);
	}

	/**
	 * Radio button id chosen by the IR and light-vision handlers in MessageHandler from device
	 * events.
	 */
	private int irCheckedId;
	/**
	 * Stream volume to restore on pause; -1 means nothing to restore, and restoreVolume puts -1
	 * back after restoring.
	 */
	int savedVolume = -1;
	/**
	 * From the controlDev field fetched in checkControlDevice; false until that reply arrives, so
	 * the menus, full-screen menu, zoom panel and swipe PTZ stay hidden or inactive before then.
	 */
	private boolean controlEnabled;

	/**
	 * Applies the landscape layout: window flags switched to full screen, title bar hidden after
	 * 100 ms, portrait menu hidden and full-screen controls shown immediately.
	 */
	private void showFullScreenViews() {
		Logger.debug(TAG, "触发  showFullScreenViews");
		isFullScreen = true;
		aspectRatio = 1.7777777777777777;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//全屏操作栏的显示
		if(rl_live_video_oper_layout != null) {
			rl_live_video_oper_layout.setVisibility(View.GONE);
			rl_live_video_oper_layout.setAlpha(1);
			// In full screen the operation bar is AppGlobals.selectedIndex wide and 70 dp high,
			// pinned to the bottom at 60 percent opacity.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, (int) DisplayUtils.dpToPx(70,this));
			layoutParams.gravity = Gravity.BOTTOM;
			rl_live_video_oper_layout.setLayoutParams(layoutParams);
			rl_live_video_oper_layout.setAlpha(0.6f);
		}
		// Hiding ly_include is posted 100 ms later on uiHandler; showNotFullScreenViews posts the
		// opposite change the same way.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.ly_include).setVisibility(View.GONE);
			}
		}, 100);

		hideHandler.removeCallbacks(hideBottomBarRunnable);

		// Without animation this makes the return button, the function menu (when control is
		// enabled) and the operation bar visible at once.
		showFullScreenControls(false);

		if(orientationHelper != null) {
			orientationHelper.dismiss();
		}
		setMenuLayoutVisibility(View.GONE);

		if (imgv_cameraframe != null) {
			if (imgv_cameraframe.getVisibility() == View.VISIBLE) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
				imgv_cameraframe.setLayoutParams(layoutParams);
			}
		}
		// Full screen uses AppGlobals.selectedIndex × AppGlobals.deviceListVersion. The video area loses 140 dp,
		// matching the 70 dp top and bottom margins and the 70 dp operation bar.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
		live_video_window.setLayoutParams(lp);
		if (live_video_frame_parent != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion - (int)DisplayUtils.dpToPx(140,this));
			params.topMargin = (int)DisplayUtils.dpToPx(70,this);
			params.bottomMargin = (int)DisplayUtils.dpToPx(70,this);
			live_video_frame_parent.setLayoutParams(params);
			// The same params object is then given to the frame and the surface view with CENTER
			// gravity, so all three share the inset size and 70 dp margins.
			params.gravity = Gravity.CENTER;
			live_video_frame.setLayoutParams(params);
			live_surface_view.setLayoutParams(params);
			// The frame receives the 16/9 ratio and the inset area so it can fit the video, and is
			// told it is now in full screen.
			live_video_frame.setVideoLayout(aspectRatio, AppGlobals.selectedIndex, AppGlobals.deviceListVersion - (int)DisplayUtils.dpToPx(140,this));
			live_video_frame.setFullScreenState(isFullScreen);
		}
	}

	/**
	 * Applies the portrait layout: clears full-screen flags and zoom, restores the 1.125 ratio,
	 * shows the portrait menu and title bar, and hides the full-screen controls.
	 */
	private void showNotFullScreenViews() {
		Logger.debug(TAG, "触发  showNotFullScreenViews");
		isFullScreen = false;
		isZoomed = false;
		aspectRatio = 1.125;

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去除全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		setMenuLayoutVisibility(View.VISIBLE);

		if (ib_full_screen_return != null) {
			ib_full_screen_return.setVisibility(View.GONE);
			ib_full_screen_return.clearAnimation();
		}
		if (ll_full_screen_func_menu != null) {
			// Hides the zoom panel and the full-screen function menu before clearing their
			// animations.
			updateZoomVisibility(false);
			setFullScreenMenuVisibility(View.GONE);
			ll_full_screen_func_menu.clearAnimation();
		}
		if (live_full_screen_ptz_view != null) {
			live_full_screen_ptz_view.setVisibility(View.GONE);
		}
		//操作栏的显示
		if (rl_live_video_oper_layout != null) {
			rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.VISIBLE);
			rl_live_video_oper_layout.setVisibility(View.VISIBLE);
			// In portrait the operation bar width is AppGlobals.deviceListVersion, the same value used as
			// the portrait video width.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, (int) DisplayUtils.dpToPx(50,this));
			layoutParams.gravity = Gravity.BOTTOM;
			rl_live_video_oper_layout.setLayoutParams(layoutParams);
			rl_live_video_oper_layout.setAlpha(0.6f);
		}

		if(orientationHelper != null) {
			orientationHelper.dismiss();
		}

		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
			}
		}, 100);

		hideHandler.removeCallbacks(hideAllControlsRunnable);

		// The placeholder snapshot gets the same portrait size as the video window, for example
		// 720 wide and 810 high when AppGlobals.deviceListVersion is 720.
		if (imgv_cameraframe.getVisibility() == View.VISIBLE) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion,
					(int) (AppGlobals.deviceListVersion * aspectRatio));
			imgv_cameraframe.setLayoutParams(layoutParams);
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppGlobals.deviceListVersion,
				(int) (AppGlobals.deviceListVersion * aspectRatio));
		// In portrait the video sits under the title bar ly_include, which this method makes
		// visible again after 100 ms.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.ly_include);
		live_video_window.setLayoutParams(layoutParams);
		Logger.info(TAG, "showNotFullScreenViews width=" + AppGlobals.deviceListVersion + " height="
				+ (int) (AppGlobals.deviceListVersion * aspectRatio));

		if (live_video_frame_parent != null) {
			FrameLayout.LayoutParams lParams1 = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion,
					(int) (AppGlobals.deviceListVersion * aspectRatio));
			live_video_frame.setLayoutParams(lParams1);
			live_surface_view.setLayoutParams(lParams1);
			live_video_frame.setVideoLayout(aspectRatio, AppGlobals.deviceListVersion,
					(int) (AppGlobals.deviceListVersion * aspectRatio));
			live_video_frame_parent.setLayoutParams(lParams1);
		}
		// The frame is told both the full-screen flag and state, unlike showFullScreenViews, which
		// sets only the state.
		live_video_frame.setFullScreen(isFullScreen);
		live_video_frame.setFullScreenState(isFullScreen);

		// The bar is shown at once and the hide is rescheduled 5 seconds out, so it fades after
		// entering portrait.
		showOperBar(false);

		hideHandler.removeCallbacks(hideBottomBarRunnable);
		hideHandler.postDelayed(hideBottomBarRunnable, 5000);

		if (rl_live_menu_fragment != null) {
			// The PTZ or preset panel is hidden on return to portrait; showFragment makes it
			// visible again when a fragment is next shown.
			rl_live_menu_fragment.setVisibility(View.INVISIBLE);
		}
	}

	private void startLoadingAnimation(){
		// Loads the rotate animation with a linear interpolator so the loading ring spins at a
		// constant speed.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		//设置动画匀速转动
		anim.setInterpolator(lin);
		if(imgv_loading != null) {
			imgv_loading.startAnimation(anim);
		}
	}

	// 切换全屏功能菜单，返回菜单是否显示
	private boolean toggleFullScreenMenu() {
		// Returns the menu state after the call: if the menu was visible, the auto-hide is
		// cancelled and the controls are shown without animation, returning false; otherwise they
		// fade in and it returns true.
		if (ll_full_screen_func_menu != null && ib_full_screen_return != null) {
			if (ll_full_screen_func_menu.isShown()) {
				hideHandler.removeCallbacks(hideAllControlsRunnable);
				showFullScreenControls(false);
				return false;
			}
			showFullScreenControls(true);
			return true;
		}
		return false;
	}

	// 按码流类型设置码率和分辨率
	private void handleStreamEvent(int streamType, String streamEventJson) {
		// Picks the bit rate and resolution for one stream type from the stored JSON. With param
		// [{"bitRate":512,"resolution":1},{"bitRate":2048,"resolution":2}] and streamType 1,
		// setStreamQuality gets 2048 and 2.
		Logger.info(TAG, "event message(STREAMTYPE_EVENT_CHG):" + streamEventJson);
		// Skipped when the user chose quality by hand, the JSON is empty, there is no camera, or
		// the type is negative.
		if (!liveController.isManualQuality() && !TextUtils.isEmpty(streamEventJson) && camera != null && streamType >= 0) {
			try {
				JSONObject json = new JSONObject(streamEventJson);
				if (!json.isNull("param")) {
					JSONArray paramArray = json.getJSONArray("param");
					int[] bitRates = new int[paramArray.length()];
					int[] resolutions = new int[paramArray.length()];
					for (int i = 0; i < paramArray.length(); i++) {
						JSONObject item = paramArray.getJSONObject(i);
						// A missing or null key leaves that entry at 0.
						if (!item.isNull("bitRate")) {
							bitRates[i] = item.getInt("bitRate");
						}
						if (!item.isNull("resolution")) {
							resolutions[i] = item.getInt("resolution");
						}
					}
					// streamType indexes the parsed arrays directly, so it must be below the
					// number of param entries.
					liveController.setStreamQuality(camera.getHandlerNO(), bitRates[streamType], resolutions[streamType]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Restarts the 5 second full-screen auto-hide by removing any pending hide before posting a
	 * new one.
	 */
	private void resetHideControlsTimer() {
		hideHandler.removeCallbacks(hideAllControlsRunnable);
		hideHandler.postDelayed(hideAllControlsRunnable, 5000);
	}

	/**
	 * With animate, the bar fades in only when it is not already shown and becomes visible when
	 * the animation ends; without it, it is made visible at once.
	 */
	private void showOperBar(boolean animate) {
		if (animate) {
			if (rl_live_video_oper_layout != null) {
				if (!rl_live_video_oper_layout.isShown()) {
					Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
					rl_live_video_oper_layout.startAnimation(anim);
					anim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							rl_live_video_oper_layout.setVisibility(View.VISIBLE);
						}
					});
				} else {
					rl_live_video_oper_layout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (rl_live_video_oper_layout != null) {
				rl_live_video_oper_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows the full-screen controls, fading them in when animate is true; the zoom panel is
	 * updated first in both paths.
	 */
	private void showFullScreenControls(boolean animate) {
		updateZoomVisibility(true);
		if (animate) {
			if (ll_full_screen_func_menu != null && isFullScreen) {
				ll_full_screen_func_menu.setVisibility(View.VISIBLE);
			}
			if (ib_full_screen_return != null) {
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
				ib_full_screen_return.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The function menu and bar are made visible only if the screen is still
						// in full screen when the fade ends, so a rotation during the animation
						// does not bring them back in portrait.
						if (isFullScreen) {
							setFullScreenMenuVisibility(View.VISIBLE);
						}
					}
				});
			}
			if (rl_live_video_oper_layout != null) {
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
				rl_live_video_oper_layout.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (isFullScreen) {
							rl_live_video_oper_layout.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		} else if (isFullScreen) {
			// The immediate path acts only in full screen; in portrait only the zoom update above
			// happens.
			if (ib_full_screen_return != null) {
				ib_full_screen_return.setVisibility(View.VISIBLE);
			}
			setFullScreenMenuVisibility(View.VISIBLE);
			if (rl_live_video_oper_layout != null) {
				rl_live_video_oper_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	// 检测是否迁移
	private void checkMigratedUid(final String uid) {
		// Asks the server for the migrated UID of uid under the tag getMigratedUid, which
		// onLiveDestroy cancels. Only the first entry of data is used, and both oldUid and
		// migratedUid must be present.
		MigratedUidRequest mUidReq = new MigratedUidRequest(uid);
		RequestManager.getInstance().submitTagged(RequestManager.createRequest(new RequestCallback() {
			@Override
			public void onSuccess(Request request, Object result) {
				try {
					JSONObject resJson=(JSONObject)result;
					if (!resJson.isNull("data")) {
						JSONArray dataArray = resJson.getJSONArray("data");
						if (dataArray.length() > 0) {
							JSONObject uidJson = dataArray.getJSONObject(0);
							String oldUid = null;
							String migratedUid = null;
							if (!uidJson.isNull("oldUid")) {
								oldUid = uidJson.getString("oldUid");
							}
							if (!uidJson.isNull("migratedUid")) {
								migratedUid = uidJson.getString("migratedUid");
							}
							if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)) {
								Camera foundCamera = null;
								// The current camera is matched first, ignoring case; otherwise
								// the camera is looked up by oldUid, and nothing happens when none
								// is found.
								if (oldUid.equalsIgnoreCase(camera.getIpcUid())) {
									foundCamera = camera;
								} else {
									foundCamera = CameraUtils.findCameraByUid(oldUid);
								}
								if (foundCamera != null) {
									foundCamera.setMigratedUid(migratedUid);
									final Camera theCamera = foundCamera;
									// 用新的uid连接摄像机
									AppGlobals.cachedExecutor.submit(new Runnable() {
										@Override
										public void run() {
											// Release and login run on AppGlobals.cachedExecutor
											// so the reconnection with the new UID stays off the
											// UI thread.
											theCamera.release();
											theCamera.login();
										}
									});
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Request request, int httpCode, String errString) {
			}
		}, mUidReq).build(), "getMigratedUid");
	}

	private void requestTalkPermission() {
		// Talk is enabled only when checkPermissions returns true for both record-audio and
		// storage; request code 1 is the one onRequestPermissionsResult sees for this request.
		if (PermissionUtils.checkPermissions(BinocularShareLiveVideoActivity.this, new String[]{
				Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		}, 1)) {
			liveController.setTalkEnabled(camera, true);
		}
	}

	// 刷新控制状态
	private void updateMenuVisibility() {
		// Shows or hides the lightning, PTZ and talk buttons from the camera's capabilities and
		// may open the PTZ fragment.
		if (camera == null) {
			return;
		}
		boolean hasLightningButton = false;
		boolean hasPtzButton = false;
		// The lightning button is hidden when the camera is not a light device and either has no
		// lightning support, lightning UID or special UID, or is an NVR, or lacks light
		// capability; any light device shows it.
		if ((!CameraUtils.supportsLightning(camera) && !CameraUtils.isLightningUid(camera.getIpcUid()) && !CameraUtils.isSpecialUid(camera.getIpcUid())
				|| CameraUtils.isNvrCamera(camera) || !CameraUtils.hasLightCapability(camera)) && !CameraUtils.isLightDevice(camera)) {
			if (ly_menu_lightning != null) {
				ly_menu_lightning.setVisibility(View.GONE);
			}
		} else {
			if (ly_menu_lightning != null) {
				ly_menu_lightning.setVisibility(View.VISIBLE);
				hasLightningButton = true;
			}
		}

		//如果支持云台，那么显示云台
		if (CameraUtils.isPtzProductA(camera.getProductAllInfo()) || CameraUtils.isPtzProductB(camera.getProductAllInfo()) || CameraUtils.isPtzProductC(camera.getProductAllInfo()) || CameraUtils.isEptProduct(camera.getProductAllInfo())) {
			if (ib_full_screen_ptz != null) {
				ib_full_screen_ptz.setVisibility(View.VISIBLE);
				hasPtzButton = true;
			}
			if (ly_menu_ptz != null) {
				ly_menu_ptz.setVisibility(View.VISIBLE);
				hasPtzButton = true;
			}
			// Opens the PTZ panel automatically only when no fragment is shown, the screen is not
			// paused, the PTZ box is checked and control is enabled.
			if (currentFragment == null && !isPaused && cb_menu_ptz != null && cb_menu_ptz.isChecked() && controlEnabled) {
				showPtzFragment();
			}
		} else {
			if (ib_full_screen_ptz != null) {
				ib_full_screen_ptz.setVisibility(View.GONE);
			}
			if (ly_menu_ptz != null) {
				ly_menu_ptz.setVisibility(View.GONE);
			}
		}
		// 如果两个都没有就隐藏fragment
		if (!hasLightningButton && !hasPtzButton) {
			// With neither lightning nor PTZ available the panel area is made invisible so it
			// takes no visible space over the menu.
			if (rl_live_menu_fragment != null) {
				rl_live_menu_fragment.setVisibility(View.INVISIBLE);
			}
		}

		// Doorbells and Bluetooth devices use the tap-to-toggle talk buttons handled in onClick;
		// other cameras use the press-and-hold buttons handled in onTouch.
		if (CameraUtils.isDoorbell(camera) || CameraUtils.isBluetoothDevice(camera)) {
			if (ly_menu_talk != null) {
				ly_menu_talk.setVisibility(View.GONE);
				ly_doorbell_menu_talk.setVisibility(View.VISIBLE);
				doorbell_full_screen_talk.setVisibility(View.VISIBLE);
				ib_full_screen_talk.setVisibility(View.GONE);
			}
		} else {
			if (ly_menu_talk != null) {
				ly_menu_talk.setVisibility(View.VISIBLE);
				ly_doorbell_menu_talk.setVisibility(View.GONE);
				doorbell_full_screen_talk.setVisibility(View.GONE);
				ib_full_screen_talk.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Starts the 60 second keep-alive chain when the camera and product info allow it; returns
	 * without posting when either is null.
	 */
	private void startKeepAlive(ProductAllInfo productInfo) {
		if (camera == null || productInfo == null) {
			return;
		}
		// When the SDK version reported for this handler is 0, keep-alive runs for any non-empty
		// UID that does not match the pattern of 20 letters or digits, then one of A, a, 2 or 3,
		// then more letters or digits.
		if (IxteVexSdkJni.devSdkVer(camera.getHandlerNO()) == 0) {
			if (!TextUtils.isEmpty(camera.getIpcUid()) && !camera.getIpcUid().matches("^[0-9A-Za-z]{20}[Aa23][0-9A-Za-z]+$")) {
				// 启动keep alive
				uiHandler.post(keepAliveRunnable);
			}
		} else {
			if (net_type != null) {
				if (uiHandler != null) {
					if (keepAliveRunnable != null) {
						if (productInfo != null) {
							// With another SDK version, keep-alive runs only when platType is 4
							// and net_type has been bound.
							if (productInfo.platType == 4) {
								uiHandler.post(keepAliveRunnable);
							}
						}
					}
				}
			}
		}
	}

	private void checkControlDevice(String macAddr) {
		// Fetches device settings for the MAC; the controlDev flag in the reply sets
		// controlEnabled and re-applies menu visibility for the current layout.
		DeviceSettingRequest request = new DeviceSettingRequest(macAddr, "");
		RequestManager.getInstance().submit(RequestManager.createRequest(new RequestCallback() {
			@Override
			public void onSuccess(Request req, Object result) {
				if (result != null) {
					try {
						JSONObject json = new JSONObject((String) result);
						if (!json.isNull("controlDev")) {
							controlEnabled = json.getBoolean("controlDev");
							// Each menu is visible only when control is enabled and it belongs to
							// the current layout; both setters also force GONE when control is
							// disabled.
							setMenuLayoutVisibility(controlEnabled && !isFullScreen ? View.VISIBLE : View.GONE);
							setFullScreenMenuVisibility(controlEnabled && isFullScreen ? View.VISIBLE : View.GONE);
							if(live_full_screen_zoom != null){
								// Without control in full screen the zoom panel is hidden if it is
								// up, matching updateZoomVisibility.
								if (!controlEnabled && isFullScreen && live_full_screen_zoom.isShown()) {
									live_full_screen_zoom.setVisibility(View.GONE);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(Request req, int httpCode, String errString) {
			}
		}, request).build());
	}

	/**
	 * Shows the free cloud offer dialog, which only its two buttons can close.
	 */
	private void showFreeCloudDialog(CurrentCloudServcer cloudServer) {
		final Dialog dialog = new Dialog(BinocularShareLiveVideoActivity.this,
				R.style.MyDialogStyle);
		dialog.setContentView(R.layout.common_cloudserver_dialog);
		dialog.show();
		ImageView imgv_cancel = (ImageView) dialog
				.findViewById(R.id.cancel);
		TextView tv_get_for_free = (TextView) dialog
				.findViewById(R.id.get_for_free);
		// Reports the display and sets the camera's free-cloud switch to 1 on the executor, so the
		// switch test in checkFreeCloudService fails and the offer is not repeated.
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				DeviceStatusReporter.reportFreeCloudShown(camera);
				camera.setFreeCloudSwitch(1);
			}
		});
		dialog.setCancelable(false);
		tv_get_for_free.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Accepting only closes the dialog and sets IntentKeys.freeCloudRequested; nothing
				// else happens here.
				IntentKeys.freeCloudRequested = true;
			}
		});
		imgv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Fades the operation bar out and sets it GONE when the fade ends.
	 */
	private void hideBottomBar() {
		if (rl_live_video_oper_layout != null) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
			rl_live_video_oper_layout.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					rl_live_video_oper_layout.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Hides the zoom panel, fades the return button and hides the function menu when that fade
	 * ends, and fades the bar to GONE.
	 */
	private void hideAllControls() {
		updateZoomVisibility(false);
		if (ib_full_screen_return != null) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
			ib_full_screen_return.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) { }

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setFullScreenMenuVisibility(View.GONE);
				}
			});
		}
		if (rl_live_video_oper_layout != null) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
			rl_live_video_oper_layout.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) { }

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					rl_live_video_oper_layout.setVisibility(View.GONE);
				}
			});
		}
	}

	private void initViews() {
		ButterKnife.bind(this);
		// The presenter is created and attached before anything below uses liveController.
		liveController = new LivePresenter();
		liveController.attachView(this);
		// The settings button starts hidden on this screen.
		btn_navigate_right.setVisibility(View.GONE);
		live_surface_view.setVideoSurfaceExtendsListener(this);
		// Rebuilt on every launch from AppGlobals.deviceItems, leaving out cameras shared to this account,
		// then sorted.
		AppGlobals.realCameras.clear();
		Iterator<Camera> iterator = AppGlobals.deviceItems.iterator();
		while (iterator.hasNext()) {
			Camera item = iterator.next();
			if (item.getShareType() != ESharedType.SHARED) {
				AppGlobals.realCameras.add(item);
			}
		}
		Collections.sort(AppGlobals.realCameras);
		Log.d(TAG, "iv_down Global.real_camera.size=" + AppGlobals.realCameras.size());
		// 录像计时显示为 时:分:秒
		iv_recording_time.setOnChronometerTickListener(chronometer -> {
			// Formats elapsed time as hh:mm:ss. For 3,725,000 ms: hours 1, rest 125,000, minutes
			// 2, seconds 5, giving "01:02:05"; hours of 100 or more print three digits.
			long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
			int hours = (int) (elapsed / 3600000L);
			long rest = elapsed - 3600000 * hours;
			int minutes = (int) rest / 60000;
			int seconds = (int) (rest - 60000 * minutes) / 1000;
			String hh = hours < 10 ? "0" + hours : hours + "";
			String mm = minutes < 10 ? "0" + minutes : minutes + "";
			chronometer.setText(hh + ":" + mm + ":" + (seconds < 10 ? "0" + seconds : "" + seconds));
		});
		// The camera comes from the same cache key that onCreate and startConnect read;
		// startConnect reloads it on every resume.
		camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		// Portrait window: width AppGlobals.deviceListVersion, height width × 1.125. For example, 1080
		// gives 1215.
		live_video_frame.setVideoLayout(aspectRatio, AppGlobals.deviceListVersion, (int) (AppGlobals.deviceListVersion * aspectRatio));
		if (live_video_frame != null) {
			// Cameras whose UID passes CameraUtils.isStretchUid get vertical stretching in
			// portrait; the rest do not.
			if (camera != null && CameraUtils.isStretchUid(camera.getIpcUid())) {
				live_video_frame.setStretchVerticalScreen(true);
			} else {
				live_video_frame.setStretchVerticalScreen(false);
			}
		}
		live_video_frame.setLiveVideoExtendsListener(new BinocularLiveVideoFrame.LiveVideoExtendsListener() {
			// Whether the last toggleFullScreenMenu call left the menu open; onSwipeEnd restarts
			// the auto-hide only then.
			boolean menuShown = false;

			@Override
			public void onSwipeEnd() {
				if (isFullScreen && menuShown && isZoomed) {
					resetHideControlsTimer();
				}
				// For EPT cameras with control enabled, the end of a swipe clears the four
				// direction arrows and sends PTZ code 0 after the move started in onSwipe.
				if ((CameraUtils.isEptProduct(camera.getProductAllInfo()) || 1 == camera.getIsSupportEpt()) && controlEnabled) {
					iv_swipe_up.clearAnimation();
					iv_swipe_up.setVisibility(View.GONE);
					iv_swipe_down.clearAnimation();
					iv_swipe_down.setVisibility(View.GONE);
					iv_swipe_left.clearAnimation();
					iv_swipe_left.setVisibility(View.GONE);
					iv_swipe_right.clearAnimation();
					iv_swipe_right.setVisibility(View.GONE);
					liveController.sendPtzMove(camera, 0);
				}
			}

			@Override
			public void onSingleTap() {
				// In full screen a tap first closes the PTZ overlay; otherwise it toggles the menu
				// only while zoomed. In portrait it toggles the operation bar, which hides again
				// after 5 seconds.
				if (isFullScreen) {
					if (live_full_screen_ptz_view != null && live_full_screen_ptz_view.isShown()) {
						live_full_screen_ptz_view.setVisibility(View.GONE);
						updateZoomVisibility(false);
					} else if (isZoomed) {
						menuShown = toggleFullScreenMenu();
					}
				} else if (rl_live_video_oper_layout.isShown()) {
					rl_live_video_oper_layout.setVisibility(View.GONE);
					hideHandler.removeCallbacks(hideBottomBarRunnable);
				} else {
					hideHandler.removeCallbacks(hideBottomBarRunnable);
					showOperBar(true);
					hideHandler.postDelayed(hideBottomBarRunnable, 5000);
				}
			}

			@Override
			public void onSideZoom(IntentKeys.LensSide side) {
				// Each lens side toggles zoom. Zooming in gives the frame the whole selectedIndex
				// by deviceListVersion area without margins and display mode 3; zooming out
				// restores the 140 dp inset layout and mode 2. The side flag is false for left and
				// true for right.
				switch (side) {
					case left: {
						if (isZoomed) {
							isZoomed = false;
							live_surface_view.setDisplayMode(2, false);
							if (live_video_frame_parent != null) {
								FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.selectedIndex,
										AppGlobals.deviceListVersion - (int) DisplayUtils.dpToPx(140, BinocularShareLiveVideoActivity.this));
								params.topMargin = (int) DisplayUtils.dpToPx(70, BinocularShareLiveVideoActivity.this);
								params.bottomMargin = (int) DisplayUtils.dpToPx(70, BinocularShareLiveVideoActivity.this);
								live_video_frame_parent.setLayoutParams(params);
								params.gravity = Gravity.CENTER;
								live_video_frame.setLayoutParams(params);
								live_surface_view.setLayoutParams(params);
								live_video_frame.setVideoLayout(aspectRatio, AppGlobals.selectedIndex,
										AppGlobals.deviceListVersion - (int) DisplayUtils.dpToPx(140, BinocularShareLiveVideoActivity.this));
								ib_full_screen_ptz.setVisibility(View.VISIBLE);
							}
							hideHandler.removeCallbacks(hideAllControlsRunnable);
							showFullScreenControls(false);
							break;
						}
						// Zoom in on the left lens hides the full-screen PTZ button; the
						// right-lens branch shows it instead.
						isZoomed = true;
						live_surface_view.setDisplayMode(3, false);
						if (live_video_frame_parent != null) {
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
							live_video_frame_parent.setLayoutParams(params);
							params.gravity = Gravity.CENTER;
							live_video_frame.setLayoutParams(params);
							live_surface_view.setLayoutParams(params);
							live_video_frame.setVideoLayout(aspectRatio, AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
							ib_full_screen_ptz.setVisibility(View.GONE);
						}
						hideHandler.removeCallbacks(hideAllControlsRunnable);
						showFullScreenControls(false);
						// Zoomed views also get the 5 second auto-hide, while zooming out shows
						// the controls and leaves them up.
						resetHideControlsTimer();
						break;
					}
					case right: {
						if (isZoomed) {
							isZoomed = false;
							live_surface_view.setDisplayMode(2, true);
							if (live_video_frame_parent != null) {
								FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.selectedIndex,
										AppGlobals.deviceListVersion - (int) DisplayUtils.dpToPx(140, BinocularShareLiveVideoActivity.this));
								params.topMargin = (int) DisplayUtils.dpToPx(70, BinocularShareLiveVideoActivity.this);
								params.bottomMargin = (int) DisplayUtils.dpToPx(70, BinocularShareLiveVideoActivity.this);
								live_video_frame_parent.setLayoutParams(params);
								params.gravity = Gravity.CENTER;
								live_video_frame.setLayoutParams(params);
								live_surface_view.setLayoutParams(params);
								live_video_frame.setVideoLayout(aspectRatio, AppGlobals.selectedIndex,
										AppGlobals.deviceListVersion - (int) DisplayUtils.dpToPx(140, BinocularShareLiveVideoActivity.this));
								ib_full_screen_ptz.setVisibility(View.VISIBLE);
							}
							hideHandler.removeCallbacks(hideAllControlsRunnable);
							showFullScreenControls(false);
							break;
						}
						isZoomed = true;
						live_surface_view.setDisplayMode(3, true);
						if (live_video_frame_parent != null) {
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
							live_video_frame_parent.setLayoutParams(params);
							params.gravity = Gravity.CENTER;
							live_video_frame.setLayoutParams(params);
							live_surface_view.setLayoutParams(params);
							live_video_frame.setVideoLayout(aspectRatio, AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
							ib_full_screen_ptz.setVisibility(View.VISIBLE);
						}
						hideHandler.removeCallbacks(hideAllControlsRunnable);
						showFullScreenControls(false);
						resetHideControlsTimer();
						break;
					}
					default:
						break;
				}
			}

			@Override
			public void onSwipe(BinocularLiveVideoFrame.SwipeDirection direction) {
				if (!controlEnabled) {
					return;
				}
				// Each direction shows its animated arrow and sends a PTZ move: up 3, down 2, left
				// 5, right 4; onSwipeEnd stops with 0. Nothing happens without control.
				switch (direction) {
					case UP:
						iv_swipe_up.setVisibility(View.VISIBLE);
						iv_swipe_up.setImageResource(R.drawable.live_ptz_up_anim);
						((AnimationDrawable) iv_swipe_up.getDrawable()).start();
						liveController.sendPtzMove(camera, 3);
						break;
					case DOWN:
						iv_swipe_down.setVisibility(View.VISIBLE);
						iv_swipe_down.setImageResource(R.drawable.live_ptz_down_anim);
						((AnimationDrawable) iv_swipe_down.getDrawable()).start();
						liveController.sendPtzMove(camera, 2);
						break;
					case LEFT:
						iv_swipe_left.setVisibility(View.VISIBLE);
						iv_swipe_left.setImageResource(R.drawable.live_ptz_left_anim);
						((AnimationDrawable) iv_swipe_left.getDrawable()).start();
						liveController.sendPtzMove(camera, 5);
						break;
					case RIGHT:
						iv_swipe_right.setVisibility(View.VISIBLE);
						iv_swipe_right.setImageResource(R.drawable.live_ptz_right_anim);
						((AnimationDrawable) iv_swipe_right.getDrawable()).start();
						liveController.sendPtzMove(camera, 4);
						break;
					default:
						break;
				}
			}
		});
		connectingDescriptions = new ArrayList<>();
		connectingDescriptions.add(getString(R.string.live_video_connecting_des_1));
		connectingDescriptions.add(getString(R.string.live_video_connecting_des_2));
		rl_live_video_oper_layout.setAlpha(0.6f);
		Intent intent = getIntent();
		if (intent != null) {
			// The extra defaults to false when absent.
			doubleAudioEnabled = intent.getBooleanExtra("isOpenDoubleAudio", false);
		}
		orientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int orientation) {
				// Sensor changes are ignored while finishing, while the orientation lock in
				// CameraUtils is on, or while the preset dialog is open.
				if (!BinocularShareLiveVideoActivity.this.isFinishing() && !CameraUtils.isOrientationLocked() && !dialogShowing) {
					int previousOrientation = lastOrientation;
					// -1 means no usable angle; the bucket resets so the next real reading counts
					// as a change.
					if (orientation == -1) {
						lastOrientation = -1;
						return;
					}
					// Angles from 10 to 350 are bucketed only inside bands: 81-99 gives 90,
					// 171-189 gives 180, 261-279 gives 270; other angles there keep the last
					// bucket. Angles below 10 or above 350 give 0, so 95 becomes 90 and 355
					// becomes 0.
					if (orientation <= 350 && orientation >= 10) {
						if (orientation > 80 && orientation < 100) {
							lastOrientation = 90;
						} else if (orientation > 170 && orientation < 190) {
							lastOrientation = 180;
						} else if (orientation > 260 && orientation < 280) {
							lastOrientation = 270;
						}
					} else {
						lastOrientation = 0;
					}
					if (previousOrientation != lastOrientation) {
						// On a bucket change any forced orientation is released so the system
						// follows the sensor again, which is how a rotation after toggleFullScreen
						// returns to automatic handling.
						BinocularShareLiveVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					}
				}
			}
		};
		cb_menu_ptz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box opens the PTZ panel only for PTZ or EPT products.
				// showPtzFragment unchecks the box again, so this listener runs a second time on
				// the unchecked branch before showFragment makes the panel visible.
				if (isChecked) {
					cb_menu_ptz.setChecked(true);
					if (!CameraUtils.isPtzProductA(camera.getProductAllInfo())
							&& !CameraUtils.isPtzProductB(camera.getProductAllInfo())
							&& !CameraUtils.isPtzProductC(camera.getProductAllInfo())
							&& !CameraUtils.isEptProduct(camera.getProductAllInfo())) {
						if (rl_live_menu_fragment != null) {
							rl_live_menu_fragment.setVisibility(View.GONE);
							ll_live_video_menu_layout.setVisibility(View.VISIBLE);
						}
					} else {
						if (rl_live_menu_fragment != null) {
							rl_live_menu_fragment.setVisibility(View.VISIBLE);
							ll_live_video_menu_layout.setVisibility(View.GONE);
						}
						showPtzFragment();
					}
				} else {
					if (rl_live_menu_fragment != null) {
						rl_live_menu_fragment.setVisibility(View.GONE);
						ll_live_video_menu_layout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// Initial portrait window: width AppGlobals.deviceListVersion, height that times 1.125,
		// placed under the title bar.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppGlobals.deviceListVersion, (int) (AppGlobals.deviceListVersion * aspectRatio));
		params.addRule(RelativeLayout.BELOW, R.id.ly_include);
		live_video_window.setLayoutParams(params);
	}

	/**
	 * Applies the requested visibility to the full-screen function menu only when control is
	 * enabled; otherwise it is always GONE.
	 */
	private void setFullScreenMenuVisibility(int visibility) {
		if (ll_full_screen_func_menu == null) {
			return;
		}
		if (controlEnabled) {
			ll_full_screen_func_menu.setVisibility(visibility);
		} else {
			ll_full_screen_func_menu.setVisibility(View.GONE);
		}
	}

	/**
	 * Same rule as setFullScreenMenuVisibility for the portrait menu layout.
	 */
	private void setMenuLayoutVisibility(int visibility) {
		if (ll_live_video_menu_layout == null) {
			return;
		}
		if (controlEnabled) {
			ll_live_video_menu_layout.setVisibility(visibility);
		} else {
			ll_live_video_menu_layout.setVisibility(View.GONE);
		}
	}

	@OnTouch({R.id.ib_full_screen_talk, R.id.ib_menu_talk, R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce})
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			case R.id.ib_menu_talk:
			case R.id.ib_full_screen_talk: {
				AnalyticsTracker.getInstance().trackEvent("intercom", null, this.camera);
				// The hold delay is posted here and cancelled on release, so a release within 500
				// ms never starts talk.
				talkHandler.postDelayed(talkStartRunnable, 500);
			}
				break;

			case R.id.imgbtn_ptz_zoomadd: {
				// Zoom in sends 11 and zoom out 12 on press, and 0 is sent on release or cancel.
				// Returning false leaves the event unconsumed so normal button handling still
				// runs.
				liveController.sendPtzZoom(camera, 11, false);
			}
				return false;
			case R.id.imgbtn_ptz_zoomreduce: {
				liveController.sendPtzZoom(camera, 12, false);
			}
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			switch (v.getId()) {
			case R.id.ib_menu_talk:
			case R.id.ib_full_screen_talk: {
				talkHandler.removeCallbacks(talkStartRunnable);
				// Talk is stopped only if the hold actually triggered it; in full screen the
				// controls then hide after 5 seconds.
				if (talkTriggered) {
					talkTriggered = false;
					liveController.setTalkEnabled(camera, false);
					if (R.id.ib_full_screen_talk == v.getId()) {// 隐藏横屏的控制按钮
						hideHandler.postDelayed(hideAllControlsRunnable, 5000);
					}
				}
			}
				break;

			case R.id.imgbtn_ptz_zoomadd:
			case R.id.imgbtn_ptz_zoomreduce: {
				liveController.sendPtzZoom(camera, 0, true);
				return false;
			}
			}
		}
		// Returning true consumes the event for the talk buttons and any other case.
		return true;
	}

	@OnClick({R.id.bt_play_continue, R.id.bt_play_exit, R.id.btn_alexa_wake_up, R.id.btn_navigate_left,
			R.id.btn_navigate_right, R.id.btn_play, R.id.cb_full_screen_record, R.id.cb_menu_record,
			R.id.doorbell_full_screen_talk, R.id.doorbell_menu_talk, R.id.ib_audio, R.id.ib_full_screen,
			R.id.ib_full_screen_capture, R.id.ib_full_screen_ptz, R.id.ib_full_screen_return, R.id.ib_menu_capture,
			R.id.imgv_conn_fail, R.id.tv_connect_error_describe})
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.bt_play_continue: {
			// Continue re-enables the low-power sleep countdown and asks the presenter to resume
			// low-power mode.
			LowPowerManager.getInstance().setSleepEnabled(true);
			liveController.resumeLowPower(camera);
		}
			break;
		case R.id.bt_play_exit: {
			LowPowerManager.getInstance().setSleepEnabled(false);
			// Exit disables the countdown; in full screen it opens the main screen or finishes, in
			// portrait it goes through onBackPressed.
			if (isFullScreen) {
				if (!AppGlobals.fromMain) {
					ActivityNavigator.startActivity(BinocularShareLiveVideoActivity.this, MainActivity.class, true);
				} else {
					finish();
				}
			} else {
				onBackPressed();
			}
		}
			break;
		case R.id.btn_alexa_wake_up: {
			// A low-power camera is woken by clearing its sleep flags and its surface background,
			// then reconnecting. Others either update the schedule sleep config (state 1, mode 1
			// turned into 2) or are woken directly.
			if (CameraUtils.isLowPowerCamera(camera)) {
				if (camera != null) {
					camera.setAlexaState(null);
					camera.setLowPowerSleeping(false);
					TextureView surfaceView = live_surface_view;
					if (surfaceView != null) {
						surfaceView.setBackgroundResource(0);
					}
					startConnect();
				}
			} else {
				if (CameraUtils.hasScheduleSleep(camera)) {
					if (camera.getScheduleSleepConfig() != null) {
						camera.getScheduleSleepConfig().state = 1;
						if (camera.getScheduleSleepConfig().mode == 1) {
							camera.getScheduleSleepConfig().mode = 2;
						}
						liveController.updateSleepConfig(camera, camera.getScheduleSleepConfig());
					}
				} else {// 直接唤醒
					liveController.wakeCamera(camera);
				}
			}
		}
			break;
		case R.id.btn_navigate_left:
			onBackPressed();
			break;
		case R.id.btn_navigate_right: {
			// The camera is cached under the shared key so the settings screen reads the same
			// object; AppGlobals.fromwhichSetting is set to 3 after the launch.
			ZendevoApplication.getInstance().putCache("global_current_camera", camera);
			ActivityNavigator.startActivityOptions(BinocularShareLiveVideoActivity.this, CameraSettingActivity.class, false, true);
			AppGlobals.fromwhichSetting = 3;
			AnalyticsTracker.getInstance().trackEvent("Home_Live_Setup", null, this.camera);
		}
			break;
		case R.id.btn_play:
			// Overrides the Wi-Fi-only block: autoplay is turned off in settings and the global
			// flag cleared, so the next startConnect connects on any network.
			ly_wifi_only.setVisibility(View.GONE);
			fl_loading.setVisibility(View.VISIBLE);
			new ConnectionSettings(BinocularShareLiveVideoActivity.this).setAutoPlay(false);
			AppGlobals.wifiOnlyPlay = false;
			liveController.startLive(camera);
			break;
		case R.id.cb_full_screen_record: {
			AnalyticsTracker.getInstance().trackEvent("video", null, this.camera);
			// The full-screen record button toggles recording without the storage check used by
			// cb_menu_record.
			liveController.toggleRecord(camera);
		}
			break;
		case R.id.cb_menu_record: {
			// Request code 3 lets onRequestPermissionsResult retry toggleRecord after a grant.
			if (PermissionUtils.checkPermissions(BinocularShareLiveVideoActivity.this, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 3)) {
				liveController.toggleRecord(camera);
				AnalyticsTracker.getInstance().trackEvent("video", null, this.camera);
			}
		}
			break;
		case R.id.doorbell_menu_talk:
		case R.id.doorbell_full_screen_talk: {
			// Doorbell talk toggles on each tap using isTalking; in full screen the controls stay
			// up while talking and hide 5 seconds after stopping.
			if (!isTalking) {
				requestTalkPermission();
				if (R.id.doorbell_full_screen_talk == source.getId()) {// 隐藏横屏的控制按钮
					hideHandler.removeCallbacks(hideAllControlsRunnable);
					showFullScreenControls(false);
				}
			} else {
				liveController.setTalkEnabled(camera, false);
				if (R.id.doorbell_full_screen_talk == source.getId()) {// 隐藏横屏的控制按钮
					hideHandler.postDelayed(hideAllControlsRunnable, 5000);
				}
			}
		}
			break;
		case R.id.ib_audio: {
			// 非全屏时重置操作栏的隐藏计时
			if (!isFullScreen) {
				hideHandler.removeCallbacks(hideBottomBarRunnable);
				showOperBar(true);
				hideHandler.postDelayed(hideBottomBarRunnable, 5000);
			}
			if (PermissionUtils.checkPermissions(BinocularShareLiveVideoActivity.this, new String[]{
					Manifest.permission.MODIFY_AUDIO_SETTINGS
			}, 4)) {
				liveController.toggleAudio(camera);
			}
		}
			break;
		case R.id.ib_full_screen: {
			AnalyticsTracker.getInstance().trackEvent("full_scr", null, this.camera);
			// Display mode 2 is set before toggling; the return button sets mode 0 after toggling
			// back.
			live_surface_view.setDisplayMode(2, false);
			toggleFullScreen();
		}
			break;
		case R.id.ib_full_screen_capture: {
			AnalyticsTracker.getInstance().trackEvent("shoot", null, this.camera);
			liveController.takeSnapshot(camera, live_surface_view);
		}
			break;
		case R.id.ib_full_screen_ptz: {
			if (live_full_screen_ptz_view != null) {
				// The PTZ overlay is set up for the camera and replaces the function menu until a
				// tap hides it.
				live_full_screen_ptz_view.init(BinocularShareLiveVideoActivity.this, camera);
				live_full_screen_ptz_view.setVisibility(View.VISIBLE);
			}
			setFullScreenMenuVisibility(View.GONE);
		}
			break;
		case R.id.ib_full_screen_return: {
			toggleFullScreen();
			live_surface_view.setDisplayMode(0, false);
		}
			break;
		case R.id.ib_menu_capture: {
			AnalyticsTracker.getInstance().trackEvent("shoot", null, this.camera);
			if (PermissionUtils.checkPermissions(BinocularShareLiveVideoActivity.this, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 2)) {
				liveController.takeSnapshot(camera, live_surface_view);
			}
		}
			break;
		case R.id.tv_connect_error_describe:
		case R.id.imgv_conn_fail: {
			if (tv_connect_error_describe != null) {
				tv_connect_error_describe.setVisibility(View.GONE);
			}
			// startConnect resets retryCount, so the count is saved and restored around it. From
			// 0: first and second taps reconnect and leave 1 then 2; the third tap opens
			// troubleshooting with the low-power flag.
			if (retryCount >= 2) {
				Map<String, Serializable> params = new HashMap<String, Serializable>();
				params.put("isLowPower", CameraUtils.isLowPowerCamera(camera));
				ActivityNavigator.startActivityWithParams(this, TroubleShootingActivity.class, false, params, true);
			} else {
				int previousRetryCount = retryCount;
				startConnect();
				retryCount = previousRetryCount;
			}
			retryCount++;
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The layout is switched before the framework handles the configuration.
		handleOrientationChange();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The camera is read and its alert config sent before super.onCreate, so they are ready
		// before the base class builds the screen.
		camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		syncCameraInfo();
		super.onCreate(savedInstanceState);
		// Fragments are looked up after super.onCreate, which is where the fragment manager
		// restores them.
		restoreFragments(savedInstanceState);
	}

	@Override
	public void initActivity() {
		System.currentTimeMillis();
		Logger.info(TAG, "LiveVideoActivity-------------->>>>>>>>>onCreate");
		setContentView(R.layout.binocular_share_live_video_view);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// This activity is added to AppGlobals.messageItems here and removed in onDestroy.
		AppGlobals.messageItems.add(this);
		initViews();
		eventHandler = new MessageHandler(this);
		// The event session is created here but only started by startEventThread.
		eventService = new CameraSession();
		titleView = findViewById(R.id.ly_include);
	}

	private void syncCameraInfo() {
		// Sends the alert configuration only for cameras that are not cloud-only and have a valid
		// handle; a CameraException is logged.
		if (camera == null) {
			return;
		}
		if (!CameraUtils.isCloudOnly(camera)) {
			if (camera.checkHandle()) {
				try {
					new AlertConfigRequest().send(camera, null);
				} catch (CameraException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * While active, enables each button from the online state and product support; swipe PTZ
	 * follows EPT support. updateMenuVisibility runs in every case with a camera.
	 */
	private void refreshControlsState() {
		if (camera == null) {
			return;
		}

		if (isActive) {
			if (ib_audio != null) {
				ib_audio.setEnabled(CameraUtils.isOnline(camera) ? CameraUtils.isAudioSupported(camera.getProductAllInfo()) : false);
			}
			if (ib_menu_talk != null) {
				ib_menu_talk.setEnabled(CameraUtils.isOnline(camera) ? CameraUtils.isTalkSupported(camera.getProductAllInfo()) : false);
			}
			if (ib_full_screen != null) {
				ib_full_screen.setEnabled(CameraUtils.isOnline(camera) ? true : false);
			}
			if (ib_menu_capture != null) {
				ib_menu_capture.setEnabled(CameraUtils.isOnline(camera) ? true : false);
			}
			if (cb_menu_record != null) {
				cb_menu_record.setEnabled(CameraUtils.isOnline(camera) ? true : false);
			}
			if (this.live_video_frame != null) {
				this.live_video_frame.setSupportPtzSwipe((CameraUtils.isEptProduct(camera.getProductAllInfo()) || 1 == camera.getIsSupportEpt()) ? true : false);
			}
		}

		updateMenuVisibility();
	}

	/**
	 * Compares the current configuration with isFullScreen and rebuilds the layout only when they
	 * differ, so repeated calls are harmless; does nothing while inactive.
	 */
	private void handleOrientationChange() {
		if (!isActive) {
			return;
		}
		Logger.info(TAG, "orientationChg isFullScreen=" + isFullScreen + " orientation=" + getResources().getConfiguration().orientation);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!isFullScreen) {
				if (fullScreenCallback != null) {
					fullScreenCallback.dismiss();
				}
				showFullScreenViews();
			}
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Logger.debug(TAG, "触发竖屏");
			if (isFullScreen) {
				showNotFullScreenViews();
			}
		}
		Logger.info(TAG, "liveVideo isFullScreen" + isFullScreen);
		// The return button layout is refreshed on every call with the portrait flag.
		updateFullScreenReturnLayout(!isFullScreen);
	}

	/**
	 * Listens for wired headset plugs, Bluetooth headset connection changes and SCO audio state so
	 * AudioRouteReceiver can switch between speaker, headset and Bluetooth.
	 */
	private void registerHeadsetReceiver() {
		headsetReceiver = new AudioRouteReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
		registerReceiver(headsetReceiver, intentFilter);
	}

	private void restoreFragments(final Bundle savedInstanceState) {
		// After recreation the fragments are found by class-name tag; the lightning fragment gets
		// the camera again, and the saved index picks currentFragment, with -1 giving null.
		if (savedInstanceState != null) {
			FragmentManager mgr = getSupportFragmentManager();
			ptzFragment = (BinocularPtzFragment) mgr.findFragmentByTag(BinocularPtzFragment.class.getName());
			presetFragment = (IVYPresetFragment) mgr.findFragmentByTag(IVYPresetFragment.class.getName());
			lightningFragment = (LightningOperFragment) mgr.findFragmentByTag(LightningOperFragment.class.getName());
			if (lightningFragment != null) {
				lightningFragment.setFragmentData(camera);
			}
			currentFragment = getFragmentByIndex(savedInstanceState.getInt("last_fragment_index"));
		}
	}

	private Fragment getFragmentByIndex(int pIndex) {
		// Inverse of getFragmentIndex: 0 is the PTZ fragment, 1 the preset fragment, anything else
		// null.
		switch (pIndex) {
		case 0:
			return ptzFragment;
		case 1:
			return presetFragment;
		default:
			return null;
		}
	}

	private int getFragmentIndex(Fragment pFragment) {
		// The lightning fragment has no index, so it is saved as -1 and not restored as current.
		if (pFragment == ptzFragment) {
			return 0;
		}
		if (pFragment == presetFragment) {
			return 1;
		}
		return -1;
	}

	/**
	 * A tablet also repositions the return button: 10 dp from the right and top in portrait, and
	 * in landscape a left margin of half AppGlobals.reconnectCount taken as dp with a 20 dp top.
	 */
	private void updateFullScreenReturnLayout(boolean portrait) {
		// Every device enters or leaves full screen here; tablets also move the return button.
		if (portrait) {
			CameraUtils.exitFullScreen(this);
		} else {
			CameraUtils.enterFullScreen(this);
		}
		if (CameraUtils.isTablet(this)) {
			if (portrait) {
				CameraUtils.exitFullScreen(this);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				params.rightMargin = (int) DisplayUtils.dpToPx(10,this);
				params.topMargin = (int) DisplayUtils.dpToPx(10,this);
				ib_full_screen_return.setLayoutParams(params);
			} else {
				CameraUtils.enterFullScreen(this);
				Logger.info("", "当前的分辨率 Global.norchHeight："
						+ AppGlobals.maxRetry);
				Logger.info("", "当前的分辨率 Global.norchTop：" + AppGlobals.reconnectCount);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = (int) DisplayUtils.dpToPx(AppGlobals.reconnectCount/2, this);
				params.topMargin = (int) DisplayUtils.dpToPx(20, this);
				ib_full_screen_return.setLayoutParams(params);
			}
		}
	}

	private void showConnectError(int errMsgResId) {
		// hasFrame is set so the 3 second connecting prompt from onConnecting does not appear over
		// the error.
		hasFrame = true;
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.VISIBLE);
			// The message is the given error text followed by the shared try-again text.
			tv_connect_error_describe.setText(getString(errMsgResId) + getString(R.string.live_video_connect_try_again));
		}
		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
		}

		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.VISIBLE);
			imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
		}
	}

	private void clearConnectError() {
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
		}
		// An error cleared during a firmware upgrade resets the firmware state to UNKNOW.
		if (camera.getIsFirmwareUpgrading()) {
			camera.setFirmwareState(EFirmwareVersion.UNKNOW);
		}
	}

	// 低功耗倒计时处理
	private void handleLowPowerSleep() {
		if (camera == null) {
			return;
		}
		// Registers the low-power listener unless the camera is a low-power camera already asleep.
		// Each callback posts its UI work to BaseApplicationHolder's handler.
		if (!CameraUtils.isLowPowerCamera(camera) || camera.getAlexaState() != EAlexaState.SLEEP) {
			LowPowerManager.getInstance().setListener(new LowPowerListener() {
				@Override
				public void onLowPowerStart() {
					BaseApplicationHolder.getHandler().post(new Runnable() {
						@Override
						public void run() {
							rl_lowPower_countdown.setVisibility(View.VISIBLE);
						}
					});

				}

				@Override
				public void onLowPowerChanged(final boolean sleep) {
					BaseApplicationHolder.getHandler().post(new Runnable() {
						@Override
						public void run() {
							if (rl_lowPower_countdown != null) {
								rl_lowPower_countdown.setVisibility(View.GONE);
							}
							// When the listener reports false and the screen is not paused, the
							// camera is put to sleep here: events and keep-alive stop, sleep flags
							// are set, the disconnected view is shown, the live view pauses and
							// the camera logs out.
							if (!sleep && !isPaused) {
								if (eventService != null) {
									eventService.stop();
								}
								if (uiHandler != null) {
									uiHandler.removeCallbacks(keepAliveRunnable);
								}
								if (isFullScreen) {
									camera.setAlexaState(EAlexaState.SLEEP);
									camera.setLowPowerSleeping(true);
									onDisconnected(camera);
								} else {
									camera.setAlexaState(EAlexaState.SLEEP);
									camera.setLowPowerSleeping(true);
									onDisconnected(camera);
								}
								liveController.pauseLive(camera);
								camera.logout();
							}
						}
					});
				}

				@Override
				public void onCountdown(final long countdown) {
					BaseApplicationHolder.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// The countdown value is shown as a plain number.
							tv_time_countdown.setText(String.valueOf(countdown));
						}
					}, 0);
				}

				@Override
				public void onCountdownProgress(long progress, long duration) {

				}
			});
		}

	}

	private void updateZoomVisibility(boolean show) {
		if (live_full_screen_zoom != null) {
			// Only PTZ product A and C cameras have the zoom panel; without control it is forced
			// hidden, otherwise show decides.
			if (CameraUtils.isPtzProductA(camera.getProductAllInfo()) || CameraUtils.isPtzProductC(camera.getProductAllInfo())) {
				if (!controlEnabled) {
					if (live_full_screen_zoom.isShown()) {
						live_full_screen_zoom.setVisibility(View.GONE);
					}
					return;
				}
				live_full_screen_zoom.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		}
	}

	@Override
	public void updateNetSignal(int flowLevel) {
		if (net_type == null) {
			return;
		}
		net_type.setVisibility(View.VISIBLE);

		// Maps the flow level to four bars: up to 25 one, up to 50 two, up to 75 three, anything
		// higher four; 60 gives live_video_wifi3.
		if (flowLevel <= 25) {
			net_type.setBackgroundResource(R.drawable.live_video_wifi1);
		} else if (flowLevel <= 50) {
			net_type.setBackgroundResource(R.drawable.live_video_wifi2);
		} else if (flowLevel <= 75) {
			net_type.setBackgroundResource(R.drawable.live_video_wifi3);
		} else if (flowLevel <= 100) {
			net_type.setBackgroundResource(R.drawable.live_video_wifi4);
		} else {
			net_type.setBackgroundResource(R.drawable.live_video_wifi4);
		}
	}

	@Override
	public void hidePtzMenu() {
		// Unchecks the PTZ box and swaps the panel for the portrait menu.
		if (cb_menu_ptz != null) {
			cb_menu_ptz.setChecked(false);
		}
		if (rl_live_menu_fragment != null) {
			rl_live_menu_fragment.setVisibility(View.GONE);
			ll_live_video_menu_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showMigrateDialog() {
		CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this);
		builder.setLayout(R.layout.dialog_authorize_migrate);
		// The dialog is 320 dp wide, scaled by display density, and -2 is the wrap-content height.
		builder.setSize((int) (getResources().getDisplayMetrics().density * 320.0F), -2);
		final CustomDialog dialog = builder.build();
		dialog.setOnClick(R.id.tv_migrate_no, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Declining sends answer 2 and marks migration status 2 on the camera.
				MigrateRequest req = new MigrateRequest(camera.getIpcUid(), 2);
				RequestManager.getInstance().submit(RequestManager.createRequest(null, req).build());
				camera.setMigratedStatus(2);
			}
		});
		dialog.setOnClick(R.id.tv_migrate_yes, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// Accepting sends answer 1, unbinds the handler, and checks for the new UID 30
				// seconds later using the UID read now.
				MigrateRequest req = new MigrateRequest(camera.getIpcUid(), 1);
				RequestManager.getInstance().submit(RequestManager.createRequest(null, req).build());
				//解除handler绑定
				liveController.unbindHandler(camera.getHandlerNO());
				camera.setMigratedStatus(2);
				final String ipcUid = camera.getIpcUid();
				migrateHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						checkMigratedUid(ipcUid);
					}
				}, 30000);
			}
		});
		dialog.show();
	}

	@Override
	public void hideNetType() {
		net_type.setVisibility(View.GONE);
	}

	@Override
	public void showSnapshot(String snapFileName) {
		if (camera != null) {
			// 设置抓拍图片
			Bitmap snapBmp = ImageUtils.decodeFile(FlowUtils.getCameraDir(camera.getMacAddr()) + File.separator + snapFileName + ".jpg");
			BitmapDrawable drawable = new BitmapDrawable(getResources(), snapBmp);
			iv_snap_shot_live.setVisibility(View.VISIBLE);
			iv_snap_shot_live.setBackground(drawable);
			Animation anim = AnimationUtils.loadAnimation(BinocularShareLiveVideoActivity.this, R.anim.popview_in_anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_snap_shot_live.setVisibility(View.GONE);
				}
			});
			// 展现抓拍图片
			iv_snap_shot_live.startAnimation(anim);
		}
	}

	@Override
	public void startEventThread(Camera cam) {
		Logger.info("", "fxxxxxx eventMessageRunnable.setConnectionHandler:" + this.camera.getHandlerNO());
		if (this.camera != null) {
			// The session gets the handler number and eventHandler before its thread starts; a new
			// thread is started on each call.
			eventService.setHandlerNo(this.camera.getHandlerNO());
			eventService.setHandler(eventHandler);
			new Thread(eventService).start();// 启动事件线程
		}
	}

	@Override
	public void onProductInfoUpdated(ProductAllInfo productInfo) {
		Log.e("dasdsadas", CameraUtils.isBluetoothDevice(camera) + "");

		// For Bluetooth devices the audio route is set once per registration: Bluetooth SCO if a
		// headset profile is connected, else earpiece with a wired headset, else speaker.
		if (CameraUtils.isBluetoothDevice(camera) && headsetReceiver == null) {
			registerHeadsetReceiver();
			AudioManager audioManager = (AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			// With no Bluetooth adapter the headset state counts as disconnected.
			int bluetoothConnected = null == BluetoothAdapter.getDefaultAdapter() ? BluetoothProfile.STATE_DISCONNECTED : BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
			if (BluetoothProfile.STATE_CONNECTED == bluetoothConnected) {
				//蓝牙已连接
				Logger.info("", "蓝牙已连接");
				audioManager.startBluetoothSco();
				audioManager.setBluetoothScoOn(true);
				audioManager.setSpeakerphoneOn(false);
			} else {
				boolean isWiredHeadsetOn = audioManager.isWiredHeadsetOn();// 是否插上耳机
				if (isWiredHeadsetOn) {
					//耳机已连接
					Logger.info("", "耳机已连接");
					audioManager.setSpeakerphoneOn(false);
				} else {
					//耳机和蓝牙都未连接
					Logger.info("", "耳机和蓝牙都未连接");
					audioManager.setSpeakerphoneOn(true);
				}
			}
		}

		refreshControlsState();
		// Controls are refreshed before keep-alive starts, which needs the product info passed in.
		startKeepAlive(productInfo);// 启动保持在线线程
	}

	@Override
	public void restoreVolume() {
		if (savedVolume != -1) {
			// The saved music-stream volume is restored without UI flags.
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
			savedVolume = -1;
		}
	}

	@Override
	public void hideBatteryInfo() {
		if(iv_device_batterry_status != null) {
			iv_device_batterry_status.setVisibility(View.GONE);
		}
		if(tv_device_batterry_num != null) {
			tv_device_batterry_num.setVisibility(View.GONE);
		}
		if(iv_device_batterry_chargeType != null) {
			iv_device_batterry_chargeType.setVisibility(View.GONE);
		}
	}

	@Override
	public void showShareDialog() {
		if (isWifiDialogShowing)
			return;
		// The preset dialog opens only when a frame can be captured from the surface; otherwise
		// nothing happens.
		Bitmap frameBitmap = liveController.captureFrame(camera, live_surface_view);
		if (frameBitmap != null) {
			isWifiDialogShowing = true;
			PresetSaveDialog dialog = new PresetSaveDialog(BinocularShareLiveVideoActivity.this, R.style.wifi_dialog, camera, frameBitmap);
			dialog.setCallback(new PresetSaveDialog.SaveCallback() {
				@Override
				public void onSaved() {
					if (presetFragment != null) {
						presetFragment.updatePrese();
					}
					onSnapshotPath("");
				}

				@Override
				public void onError() {
					onSnapshotKeep();
				}
			});
			dialog.show();
			dialogShowing = true;
			// Portrait is forced while the dialog is open, with dialogShowing keeping the
			// orientation listener from releasing it; dismissal restores automatic orientation.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					dialogShowing = false;
					isWifiDialogShowing = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
			});
		}
	}

	@Override
	public void checkFreeCloudService() {
		if (camera == null) {
			return;
		}
		// Cameras with face AI support never get the free cloud offer.
		if (camera.getSupportFaceAi() == 1) {
			return;
		}

		// The first-click report and the flag update run on the executor, so the later firstClick
		// test in this call can still see 0.
		if (camera.getFirstcCick() == 0 ) {
			AppGlobals.cachedExecutor.submit(new Runnable() {
				@Override
				public void run() {
					DeviceStatusReporter.reportFirstClick(camera);
					camera.setFirstcCick(1);
				}
			});
		}
		if (camera.getDeviceInfo() == null) {
			// Without device info the presenter is asked to load it, and the check stops here.
			liveController.loadDeviceInfo(camera);
			return;
		}
		// The offer is checked only when the camera's switch is 0, the global offer is on, storage
		// is supported, the product name is none of the three excluded names and the first click
		// is recorded; the server must report FREE_SERVICE.
		if (camera.getFreeCloudSwitch() == 0 && AppGlobals.freeCloudEnabled && camera.getSupportStore() == 1
				&& !"P2".equals(camera.getDeviceInfo().productName) && !"P4".equals(camera.getDeviceInfo().productName)
				&& !"P4 V2".equals(camera.getDeviceInfo().productName) && camera.getFirstcCick() != 0) {
			CloudServiceStatusRequest statusRequest = new CloudServiceStatusRequest(camera.getMacAddr());
			RequestManager.getInstance().submit(RequestManager.createRequest(new RequestCallback() {
				@Override
				public void onSuccess(Request request, Object result) {
					CurrentCloudServcer cloudServer = (CurrentCloudServcer) result;
					if (cloudServer.getStatus() == ECloudServiceStatus.FREE_SERVICE && !isFinishing()) {
						showFreeCloudDialog(cloudServer);
					}
				}

				@Override
				public void onFailure(Request request, int httpCode, String errString) {

				}
			}, statusRequest).build());
		}
	}

	@Override
	public void setAudioUnselected() {
		if (ib_audio != null) {
			ib_audio.setSelected(false);
		}
	}

	@Override
	public void handleLightVision(JSONObject result) {
		try {
			JSONObject json = new JSONObject(result.toString());
			// A lightVisionMode of 0 or a missing key changes nothing; otherwise setIrMode is
			// called with the mode for indices 0, 1 and 2.
			if (!json.isNull("lightVisionMode") && json.getInt("lightVisionMode") != 0) {
				CameraUtils.setIrMode(json.getInt("lightVisionMode"), 0);
				CameraUtils.setIrMode(json.getInt("lightVisionMode"), 1);
				CameraUtils.setIrMode(json.getInt("lightVisionMode"), 2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void loadSnapshotInto(String imgVName, final ImageView imgV) {
		if (imgV == null) {
			return;
		}
		if (TextUtils.isEmpty(imgVName)) {
			return;
		}
		// Shows a blurred copy of the cached or on-disk snapshot for imgVName over the video
		// window; an empty name or null view does nothing, and an undecodable file shows nothing.
		Bitmap tempBitmap = BitmapCache.getInstance().get(imgVName);
		Uri imgUri = Uri.fromFile(new File(CameraUtils.getSnapshotDir() + imgVName + ".jpg"));
		if (tempBitmap == null && imgUri != null) {
			try {
				System.currentTimeMillis();
				InputStream imgStream = getContentResolver().openInputStream(imgUri);
				final Bitmap msgBitmap = BitmapFactory.decodeStream(imgStream);
				try {
					imgStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (msgBitmap == null) {
					return;
				}
				// The image is sized from the window's measured size, so the work waits for a
				// layout pass with non-zero width and height and then removes its listener.
				live_video_window.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
					@Override
					public void onGlobalLayout() {
						int width = live_video_window.getWidth();
						int height = live_video_window.getHeight();
						if (width != 0 && height != 0){
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
							imgV.setLayoutParams(params);
							imgV.setVisibility(View.VISIBLE);
							imgV.setImageBitmap(ImageUtils.blur(25.0f, BinocularShareLiveVideoActivity.this, msgBitmap));
							live_video_window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
					}
				});
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			final Bitmap msgBitmap = tempBitmap;
			live_video_window.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
				@Override
				public void onGlobalLayout() {
					int width = live_video_window.getWidth();
					int height = live_video_window.getHeight();
					if (width != 0 && height != 0){
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
						imgV.setLayoutParams(params);
						imgV.setVisibility(View.VISIBLE);
						imgV.setImageBitmap(ImageUtils.blur(25.0f, BinocularShareLiveVideoActivity.this, msgBitmap));
						live_video_window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			});
		}
	}

	@Override
	public void onFrameReceived(FrameData bmp) {
		// hasFrame is set even when inactive so the connecting prompt stays hidden.
		hasFrame = true;
		if (isActive) {
			// 视频连接上之后，隐藏圆环加载菊花控件和实时断开连接提示
			if (imgv_loading != null) {
				imgv_loading.setVisibility(View.GONE);
			}
			if (iv_net_flow_speed != null) {
				iv_net_flow_speed.setVisibility(View.VISIBLE);
			}
			if (doubleAudioEnabled) {
				liveController.toggleAudio(camera);
			}
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
		}
		if (imgv_cameraframe != null) {
			imgv_cameraframe.setVisibility(View.GONE);
		}
		// The first frame cancels the connect timeout and starts the live stream; HD cameras use
		// the flow stream and the rest the normal stream.
		uiHandler.removeCallbacks(connectTimeoutRunnable);
		liveController.resetStream();
		liveController.startLiveStream(camera);
		live_video_frame.setAllowScaleOperate(true);
		liveController.markPlaying(camera);
		if (CameraUtils.isHdCamera(camera)) {
			liveController.startFlowStream(camera);
		} else {
			liveController.startStream(camera);
		}

		// 保存当前画面作为设备封面
		String snapshotName = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
		// The cover image is taken from the rendered surface when a frame came with the call,
		// otherwise through the presenter's capture on the handler.
		if (bmp != null) {
			Bitmap bitmap = live_surface_view.snapshot(false);
			if (bitmap != null) {
				ImageUtils.saveBitmap(bitmap, snapshotName);
			}
		} else {
			liveController.captureSnapshot(camera.getHandlerNO(), snapshotName, false);
		}
		refreshControlsState();
		// Low-power cameras refresh their status and restart the low-power countdown with sleep
		// disabled; other cameras hide the battery views.
		if (CameraUtils.isLowPowerCamera(camera)) {
			liveController.refreshStatus(camera);
			LowPowerManager.getInstance().setCallback(null);
			LowPowerManager.getInstance().setSleepEnabled(false);
			liveController.resumeLowPower(camera);
		} else {
			hideBatteryInfo();
		}
	}

	@Override
	public void onResetSleepTimerSuccess() {
		Logger.info(TAG, "resetSleepTimerSuccess");
		// A successful sleep-timer reset registers the low-power listener.
		handleLowPowerSleep();
	}

	@Override
	public void onStreamStarted(Camera cam) {
		// The timeout is cancelled, the player stopped and the surface cleared before the event
		// monitor starts for the camera.
		if (cam == null) {
			return;
		}
		if (live_surface_view == null){
			return;
		}
		if (iv_net_flow_speed != null)
			iv_net_flow_speed.setVisibility(View.INVISIBLE);
		ViewFlipper uv_connecting_describe = this.uv_connecting_describe;
		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
		}
		if (imgv_cameraframe != null) {
			imgv_cameraframe.setVisibility(View.GONE);
		}
		uiHandler.removeCallbacks(connectTimeoutRunnable);
		liveController.stopPlayer();
		live_surface_view.stopRender();
		live_surface_view.clearCanvas();
		liveController.startEventMonitor(cam);
	}

	@Override
	public void toggleRecordBlink() {
		if (iv_recording_status == null) {
			return;
		}
		if (iv_recording_status.isShown()) {
			iv_recording_status.setVisibility(View.INVISIBLE);
		} else {
			iv_recording_status.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getCurrNetFlowSpeed() {
		if (live_surface_view == null){
			return;
		}
		// The surface's current flow value is formatted by FlowUtils and shown next to the video.
		String flowString = FlowUtils.formatFlowSpeed(live_surface_view.getCurrFlowValue());
		if (iv_net_flow_speed != null){
			iv_net_flow_speed.setText(flowString);
		}
	}

	@Override
	public void onLoginError(String err) {
		// Login and authentication failures show the same user-or-password error.
		showConnectError(R.string.s_err_userorpwd);
	}

	@Override
	public void onAuthFailed(String err) {
		showConnectError(R.string.s_err_userorpwd);
	}

	@Override
	public void onVideoShown(Camera cam) {
		// Only while active: shows the surface, starts rendering the camera's handler and arms the
		// 30 second connect timeout.
		if (!isActive) {
			return;
		}
		if (cam != null) {
			TextureView live_surface_view = this.live_surface_view;
			if (live_surface_view != null) {
				live_surface_view.setVisibility(View.VISIBLE);
				this.live_surface_view.startRender(cam.getHandlerNO());
				uiHandler.postDelayed(connectTimeoutRunnable, 30000);// 启动超时计时器
			}
		}
		new Date().getTime();
	}

	@Override
	public void onTalkStarted() {
		isTalking = true;
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// A 200 ms vibration confirms talk has started.
		vibrator.vibrate(200);
		if (ll_talk_indicator != null) {
			ll_talk_indicator.setVisibility(View.VISIBLE);
			if (CameraUtils.isDoorbell(camera) || CameraUtils.isBluetoothDevice(camera)) {
				doorbell_menu_talk.setSelected(true);
				doorbell_full_screen_talk.setSelected(true);
			}
		}
	}

	@Override
	public void updateTalkIndicator(int volLevel) {
		if (iv_talk_indicator == null) {
			return;
		}
		// Picks one of five level images: 1-19 the first, 20-39 the second, 40-59 the third, 60-79
		// the fourth; any other value, including 0 or less and 80 or more, the fifth. A level of
		// 45 shows speak_voice_3.
		if (volLevel > 0 && volLevel < 20) {
			iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
		} else if (20 <= volLevel && volLevel < 40) {
			iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
		} else if (40 <= volLevel && volLevel < 60) {
			iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
		} else if (60 <= volLevel && volLevel < 80) {
			iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
		} else {
			iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
		}
	}

	public void showPtzFragment() {
		// Only PTZ or EPT products get the panel; the fragment is reused from the field, then from
		// the fragment manager tag, and created only if neither exists.
		if (CameraUtils.isPtzProductA(camera.getProductAllInfo()) || CameraUtils.isPtzProductB(camera.getProductAllInfo()) || CameraUtils.isPtzProductC(camera.getProductAllInfo()) || CameraUtils.isEptProduct(camera.getProductAllInfo())) {
			if (cb_menu_ptz != null) {
				cb_menu_ptz.setChecked(false);
			}
			if (ptzFragment == null) {
				ptzFragment = (BinocularPtzFragment) getSupportFragmentManager().findFragmentByTag(BinocularPtzFragment.class.getName());
				if (ptzFragment == null) {
					ptzFragment = new BinocularPtzFragment();
				}
			}
			ptzFragment.setCamera(camera, this);
			// The camera is always given to the fragment, but the transaction runs only when it is
			// not already current.
			if (currentFragment != ptzFragment) {
				showFragment(ptzFragment);
			}
		}
	}

	@Override
	public void setAudioSelected() {
		if (ib_audio != null) {
			ib_audio.setSelected(true);
		}
	}

	@Override
	public void handleServiceExpired(final CloudServiceExpiredInfo servcerExpired) {
		// Only one expiry dialog per instance, only while active, and only with a MAC in the info.
		if (expiredDialog != null) {
			return;
		}
		if (!isActive) {
			return;
		}
		if (servcerExpired != null) {
			if (TextUtils.isEmpty(servcerExpired.getIpcMac())) {
				return;
			}
			final int remainDays = (int) servcerExpired.getLeftDays();
			// More days left than the SIX rule resets the stored rule to DEFAULT so the countdown
			// can prompt again later.
			if (EExpiredRule.SIX.value() < remainDays) {
				new ConnectionSettings(BinocularShareLiveVideoActivity.this).putInt("service_expired_" + camera.getMacAddr(), EExpiredRule.DEFAULT.value());
			} else {
				int expiredRule = new ConnectionSettings(BinocularShareLiveVideoActivity.this).getInt("service_expired_" + camera.getMacAddr(), EExpiredRule.DEFAULT.value());
				if (EExpiredRule.SIX.value() == remainDays) {
					expiredRuleValue = EExpiredRule.SIX.value();
				} else if (EExpiredRule.TWO.value() == remainDays) {
					expiredRuleValue = EExpiredRule.TWO.value();
				} else if (EExpiredRule.ZERO.value() == remainDays) {
					expiredRuleValue = EExpiredRule.ZERO.value();
				} else if (EExpiredRule.ZERO.value() > remainDays) {
					expiredRuleValue = EExpiredRule.EXPIRE.value();
				}
				// The dialog shows when the rule for today differs from the one stored for this
				// MAC and is not DEFAULT.
				if (expiredRule != expiredRuleValue && EExpiredRule.DEFAULT.value() != expiredRuleValue) {
					expiredDialog = new ExpiredServiceDialog(BinocularShareLiveVideoActivity.this, R.style.wifi_dialog, servcerExpired, camera);
					expiredDialog.show();
					// The rule shown is kept for this MAC, so the same rule prompts once.
					new ConnectionSettings(BinocularShareLiveVideoActivity.this).putInt("service_expired_" + camera.getMacAddr(), expiredRuleValue);
				}
			}
		}
	}

	@Override
	public void onRecordStopped() {
		if (rl_recording_detail != null) {
			rl_recording_detail.setVisibility(View.INVISIBLE);
		}
		if (iv_recording_status != null) {
			iv_recording_status.setVisibility(View.INVISIBLE);
		}
		if (iv_recording_time != null) {
			// The chronometer base is reset before stopping so the next recording counts from
			// zero.
			iv_recording_time.setBase(SystemClock.elapsedRealtime());
			iv_recording_time.stop();
		}
		if (cb_menu_record != null) {
			cb_menu_record.setChecked(false);
		}
		if (cb_full_screen_record != null) {
			cb_full_screen_record.setChecked(false);
		}
		if (live_video_snap_view == null){
			return;
		}
		// The preview of the finished recording appears 1 second later, and only when a name was
		// recorded.
		if (!TextUtils.isEmpty(recordFileName)) {
			live_video_snap_view.postDelayed(new Runnable() {
				@Override
				public void run() {
					live_video_snap_view.showRecord(recordFileName, isFullScreen, camera);
				}
			}, 1000);
		}
	}

	@Override
	public void onCameraOffline(Camera cam, int pPdtCode) {
		// Any pending timeout is removed first; it is re-armed for 30 seconds when the report is
		// for this camera's MAC or names no camera.
		uiHandler.removeCallbacks(connectTimeoutRunnable);
		if (camera != null) {
			camera.setOnline(false);
			if (cam != null) {
				if (camera.getMacAddr().equals(cam.getMacAddr())) {
					uiHandler.postDelayed(connectTimeoutRunnable, 30000);// 启动超时计时器
				}
			} else {
				uiHandler.postDelayed(connectTimeoutRunnable, 30000);// 启动超时计时器
			}
		}
	}

	@Override
	public void onTalkEnded() {
		isTalking = false;
		if (ll_talk_indicator != null) {
			ll_talk_indicator.setVisibility(View.GONE);
			if (CameraUtils.isDoorbell(camera) || CameraUtils.isBluetoothDevice(camera)) {
				doorbell_menu_talk.setSelected(false);
				doorbell_full_screen_talk.setSelected(false);
			}
		}

	}

	@Override
	public void onStateReset(int state) {
		// A reset clears the error views and cancels the connect timeout.
		clearConnectError();
		uiHandler.removeCallbacks(connectTimeoutRunnable);
	}

	@Override
	public void onSnapTaken(String snapName) {
		if (TextUtils.isEmpty(snapName)) {
			return;
		}
		if (live_video_snap_view == null) {
			return;
		}
		// Hot-spot devices get the preview without the camera object.
		if (camera.isHotSpotDevice()) {
			live_video_snap_view.showSnapPreview(snapName, isFullScreen, false, null);
		} else {
			live_video_snap_view.showSnapPreview(snapName, isFullScreen, false, camera);
		}
	}

	@Override
	public void onVideoSizeChanged(final int width, final int height) {
		if (live_video_frame != null) {
			Logger.info("", "liveVideoFrameWH" + width + "  " + height);
			// The new resolution is applied on the frame's own queue.
			live_video_frame.post(new Runnable() {
				@Override
				public void run() {
					live_video_frame.setVideoResolution(width, height);
				}
			});
		}
	}

	@Override
	public void onConnecting(String deviceName) {
		// Shows the title, the spinning loader and the blurred last snapshot for the MAC, and
		// hides the error, wake-up and failure views; low-power cameras also hide the surface
		// until video arrives.
		if (navigate_title != null) {
			navigate_title.setText(deviceName);
		}
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.VISIBLE);
			startLoadingAnimation();
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (CameraUtils.isLowPowerCamera(camera)) {
			TextureView surfaceView = live_surface_view;
			if (surfaceView != null) {
				surfaceView.setVisibility(View.INVISIBLE);
			}
		}
		if (ll_alexa_wake_up != null) {
			ll_alexa_wake_up.setVisibility(View.GONE);
		}
		hasFrame = false;
		loadSnapshotInto(camera.getMacAddr(), imgv_cameraframe);
		// 3秒内仍未出画面时显示连接提示
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The prompt is posted on a new Handler, so removing uiHandler callbacks never
				// cancels it; hasFrame decides whether it shows.
				if (!hasFrame) {
					if (uv_connecting_describe != null) {
						uv_connecting_describe.setVisibility(View.VISIBLE);
						if (connectingDescriptions != null) {
							uv_connecting_describe.startMarquee(connectingDescriptions);
						}
					}
				}
			}
		}, 3000);
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
		refreshControlsState();
	}

	@Override
	public void onResetSleepTimerFail() {
		Logger.info(TAG, "resetSleepTimerFail");
		// A failed reset re-enables the countdown, marks the camera asleep and shows the
		// disconnected view.
		LowPowerManager.getInstance().setSleepEnabled(true);
		camera.setAlexaState(EAlexaState.SLEEP);
		onDisconnected(camera);
	}

	@Override
	public void onConnectFailed(Camera cam, int errMsgResId) {
		// The camera is marked offline, and the error shows only for this camera's MAC or when no
		// camera is named.
		if (camera != null) {
			camera.setOnline(false);
			if (cam != null) {
				if (camera.getMacAddr().equals(cam.getMacAddr())) {
					showConnectError(errMsgResId);
				}
			} else {
				showConnectError(errMsgResId);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// In full screen back is ignored. Without AppGlobals.fromMain the main screen is launched
		// first, then the default back handling also runs.
		if (!isFullScreen) {
			if (!AppGlobals.fromMain) {
				ActivityNavigator.startActivity(this, MainActivity.class, true);
			} else {
				finish();
				CameraUtils.finishLive();
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from AppGlobals.messageItems and detaches the low-power listener
		// so no more callbacks reach it.
		AppGlobals.messageItems.remove(this);
		LowPowerManager.getInstance().setListener(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Low-power cameras may sleep again once the screen is paused.
		if (CameraUtils.isLowPowerCamera(camera)) {
			if (camera != null) {
				Logger.info("LowPowerTime", "LowPowerTime ivyLiveVideo onPause setLowPowerSleepEnable(true)");
				camera.setLowPowerSleepEnable(true);
			}
			LowPowerManager.getInstance().setSleepEnabled(false);
		}
		isPaused = true;
		// Sensor listening stops; startConnect enables it again on resume.
		if(orientationListener.canDetectOrientation()) {
			orientationListener.disable();
		}
		// For Bluetooth devices the receiver is unregistered, SCO stopped if on and the audio mode
		// returned to normal.
		if (CameraUtils.isBluetoothDevice(camera) && headsetReceiver != null) {
			unregisterReceiver(headsetReceiver);
			AudioManager audioManager = (AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
			Logger.info("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
			if (audioManager.isBluetoothScoOn()) {
				audioManager.stopBluetoothSco();
				audioManager.setBluetoothScoOn(false);
			}
			audioManager.setMode(AudioManager.MODE_NORMAL);
			headsetReceiver = null;
		}
		restoreVolume();
		uiHandler.removeCallbacks(keepAliveRunnable);

		// The event thread, live view and monitor stop; isActive is cleared after them so late
		// callbacks skip their UI work.
		eventService.stop();
		liveController.pauseLive(camera);
		liveController.pauseMonitor();

		isActive = false;
		retryCount = 0;
		hideHandler.removeCallbacks(hideBottomBarRunnable);
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the current fragment's index is saved; restoreFragments maps it back.
		outState.putInt("last_fragment_index", getFragmentIndex(currentFragment));
	}

	@Override
	protected void onLiveDestroy() {
		Logger.info(TAG, "LiveVideoActivity---------------->>>>>>>onDestroy");
		// Live view and presenter resources are released, the migration request is cancelled by
		// its tag and any delayed migration check is dropped.
		liveController.cancelLive(camera);
		liveController.releaseResources();
		liveController.releaseHandlers();
		RequestManager.getInstance().cancel("getMigratedUid");
		if (migrateHandler != null) {
			migrateHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reconnects through startConnect; low-power cameras are then kept awake while
		// the screen is visible.
		startConnect();
		if (CameraUtils.isLowPowerCamera(camera)) {
			if (camera != null) {
				camera.setLowPowerSleepEnable(false);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Request codes match the checks in this class: 1 talk, 2 capture, 3 record, 4 audio. For
		// 2 to 4 a grant runs the action that asked; other codes go to the base class.
		if (requestCode == 1) {
			if (grantResults.length > 0) {
				int grantResult = grantResults[0];
			}
		} else if (requestCode == 2) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				liveController.takeSnapshot(camera, live_surface_view);
			}
		} else if (requestCode == 3) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				liveController.toggleRecord(camera);
			}
		} else if (requestCode == 4) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				liveController.toggleAudio(camera);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void startConnect() {
		// Enables the orientation listener, marks the screen active and resets retries before
		// anything else, so later callbacks see an active screen even when the camera is missing.
		if(orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		} else {
			orientationListener.disable();
		}
		retryCount = 0;
		isActive = true;
		isPaused = false;
		camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		if (camera == null) {
			return;
		}
		// 设置了仅wifi下播放时，判断当前联网类型
		if (AppGlobals.wifiOnlyPlay) {
			// With Wi-Fi-only playback on, connecting happens only on a connected Wi-Fi network;
			// otherwise the Wi-Fi-only prompt replaces the loader until btn_play is tapped.
			ConnectivityManager tmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = tmanager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
				if (pendingReconnect) {
					liveController.connectWithCallback(camera, new CommandCallback() {
						@Override
						public void onSuccess(Object result) {
							pendingReconnect = false;
							liveController.connect(camera);
						}

						@Override
						public void onFinish() {

						}

						@Override
						public void onError(Object arg, int errorCode) {

						}
					});
				} else {
					liveController.connect(camera);
				}

			} else {
				ly_wifi_only.setVisibility(View.VISIBLE);
				fl_loading.setVisibility(View.GONE);
				navigate_title.setText(camera.getDeviceName());
			}
		} else {
			// Without the Wi-Fi restriction the same connect path runs on any network.
			if (pendingReconnect) {
				liveController.connectWithCallback(camera, new CommandCallback() {
					@Override
					public void onSuccess(Object result) {
						pendingReconnect = false;
						liveController.connect(camera);
					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onError(Object arg, int errorCode) {

					}
				});
			} else {
				liveController.connect(camera);
			}

		}
		if(img_reddot != null) {
			if (camera != null) {
				// A MAC already stored as read marks the camera read; otherwise the red dot shows
				// only when a new firmware version is available.
				boolean isRead = new ConnectionSettings(BinocularShareLiveVideoActivity.this).isMacStored(camera.getMacAddr());
				if (isRead) {
					CameraUtils.markCameraRead(camera);
				} else {
					if (camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
						img_reddot.setVisibility(View.VISIBLE);
					} else {
						img_reddot.setVisibility(View.GONE);
					}
				}
			}
		}

		// Same Bluetooth routing as onProductInfoUpdated; the null check means only one of the two
		// registers the receiver.
		if (CameraUtils.isBluetoothDevice(camera) && headsetReceiver == null) {
			registerHeadsetReceiver();
			AudioManager audioManager = (AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			int bluetoothConnected = null == BluetoothAdapter.getDefaultAdapter() ? BluetoothProfile.STATE_DISCONNECTED : BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
			if (BluetoothProfile.STATE_CONNECTED == bluetoothConnected) {
				//蓝牙已连接
				Logger.info("", "蓝牙已连接");
				audioManager.startBluetoothSco();
				audioManager.setBluetoothScoOn(true);
				audioManager.setSpeakerphoneOn(false);
			} else {
				boolean isWiredHeadsetOn = audioManager.isWiredHeadsetOn();// 是否插上耳机
				if (isWiredHeadsetOn) {
					//耳机已连接
					Logger.info("", "耳机已连接");
					audioManager.setSpeakerphoneOn(false);
				} else {
					//耳机和蓝牙都未连接
					Logger.info("", "耳机和蓝牙都未连接");
					audioManager.setSpeakerphoneOn(true);
				}
			}
		}
		// Rebuilds the layout for the current orientation, then fetches the control flag that
		// gates the menus.
		handleOrientationChange();
		if (camera != null) {// 获取菜单btnvisibility
			checkControlDevice(camera.getMacAddr());
		}
	}

	/**
	 * Works like onFrameReceived, but the cover image comes from the given bitmap and no flow or
	 * normal stream is started.
	 */
	@Override
	public void onSnapshotReady(Bitmap bitmap) {
		hasFrame = true;
		if (isActive) {
			// 视频连接上之后，隐藏圆环加载菊花控件和实时断开连接提示
			if (imgv_loading != null) {
				imgv_loading.setVisibility(View.GONE);
			}
			if (iv_net_flow_speed != null) {
				iv_net_flow_speed.setVisibility(View.VISIBLE);
			}
			if (doubleAudioEnabled) {
				liveController.toggleAudio(camera);
			}
		}
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
		}
		if (imgv_cameraframe != null) {
			imgv_cameraframe.setVisibility(View.GONE);
		}
		uiHandler.removeCallbacks(connectTimeoutRunnable);
		liveController.resetStream();
		liveController.startLiveStream(camera);
		live_video_frame.setAllowScaleOperate(true);
		liveController.markPlaying(camera);

		// 保存当前画面作为设备封面
		String snapshotName = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
		if (bitmap != null) {
			Logger.debug(TAG, "saveBmp2file ");
			ImageUtils.saveBitmap(bitmap, snapshotName);
		} else {
			liveController.captureSnapshot(camera.getHandlerNO(), snapshotName, false);
		}

		refreshControlsState();
		if (CameraUtils.isLowPowerCamera(camera)) {
			liveController.refreshStatus(camera);
			LowPowerManager.getInstance().setCallback(null);
			LowPowerManager.getInstance().setSleepEnabled(false);
			liveController.resumeLowPower(camera);
		} else {
			hideBatteryInfo();
		}
	}

	@Override
	public void onStreamStopped() {
		if (iv_net_flow_speed != null) {
			iv_net_flow_speed.setVisibility(View.INVISIBLE);
		}
		if (live_video_frame != null) {
			live_video_frame.setAllowScaleOperate(false);
		}
		if (live_surface_view != null) {
			live_surface_view.clearCanvas();
		}
		refreshControlsState();
	}

	@Override
	public void onDisconnected(Camera cam) {
		// Cancels the timeout, stops playback and shows the wake-up view; low-power cameras also
		// hide the surface and are marked not connected.
		uiHandler.removeCallbacks(connectTimeoutRunnable);
		if (camera == null) {
			return;
		}
		if (live_surface_view == null){
			return;
		}
		if (iv_net_flow_speed != null)
			iv_net_flow_speed.setVisibility(View.INVISIBLE);

		liveController.stopPlayer();
		live_surface_view.stopRender();
		live_surface_view.clearCanvas();

		if (CameraUtils.isLowPowerCamera(camera)) {
			live_surface_view.setVisibility(View.INVISIBLE);
			cam.setIsConnected(false);
		}

		ll_alexa_wake_up.setVisibility(View.VISIBLE);

		// Set so the connecting prompt does not appear over the wake-up view.
		hasFrame = true;
		//隐藏loading
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if (tv_connect_error_describe != null){
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
			uv_connecting_describe.stopMarquee();
		}
		if (imgv_cameraframe != null) {
			imgv_cameraframe.setVisibility(View.GONE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRecordingStopped() {
		if (cb_menu_record != null) {
			cb_menu_record.setChecked(false);
		}
		if (cb_full_screen_record != null) {
			cb_full_screen_record.setChecked(false);
		}
	}

	@Override
	public void onNetTypeChanged(int type) {
		// Type 1 asks the presenter to refresh the signal; type 0 shows the LAN icon.
		if (type == 1) {
			liveController.refreshNetType(camera);
		} else if (type == 0) {
			net_type.setVisibility(View.VISIBLE);
			net_type.setBackgroundResource(R.drawable.live_video_lan);
		}
	}

	@Override
	public void onRecordingStarted(String recName) {
		// Stores the name for onRecordStopped and starts the chronometer from now.
		recordFileName = recName;
		if (rl_recording_detail != null) {
			rl_recording_detail.setVisibility(View.VISIBLE);
		}
		if (iv_recording_status != null) {
			iv_recording_status.setVisibility(View.VISIBLE);
		}
		if (iv_recording_time != null) {
			iv_recording_time.setBase(SystemClock.elapsedRealtime());
			iv_recording_time.start();
		}
		if (cb_menu_record != null) {
			cb_menu_record.setChecked(true);
		}
		if (cb_full_screen_record != null) {
			cb_full_screen_record.setChecked(true);
		}
	}

	@Override
	public void onBatteryChanged(final int quantity, final int isCharge, final int chargeType) {
		// Requires quantity and isCharge but not chargeType, unlike updateBattery. Runs on
		// AppGlobals.mainHandler.
		if (quantity != -1 && isCharge != -1) {
			AppGlobals.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Level map: 100 gives 6, 80-99 4, 60-79 3, 40-59 2, 20-39 1, 0-19 0, charging
					// 5 over all; out of range stays -1 and keeps the icon. 85 not charging shows
					// home_list_battery_4 and "85%".
					int lvl = quantity == 100 ? 6 : -1;
					if (80 <= quantity && quantity <= 99) {
						lvl = 4;
					}
					if (60 <= quantity && quantity <= 79) {
						lvl = 3;
					}
					if (40 <= quantity && quantity <= 59) {
						lvl = 2;
					}
					if (20 <= quantity && quantity <= 39) {
						lvl = 1;
					}
					if (quantity >= 0 && quantity <= 19) {
						lvl = 0;
					}
					if (isCharge == 1) {
						lvl = 5;
						if (chargeType == 0) {
							iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
							iv_device_batterry_chargeType.setBackgroundResource(R.drawable.home_plug);
						} else if (chargeType == 1) {
							iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
							iv_device_batterry_chargeType.setBackgroundResource(R.drawable.home_solar_energy);
						}
					} else {
						iv_device_batterry_chargeType.setVisibility(View.GONE);
					}
					switch (lvl) {
						case 0: {
							int themeStyle = AppGlobals.appSetting.themeStyle;
							iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_0);
							break;
						}
						case 1: {
							int themeStyle = AppGlobals.appSetting.themeStyle;
							iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_1);
							break;
						}
						case 2: {
							int themeStyle = AppGlobals.appSetting.themeStyle;
							iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_2);
							break;
						}
						case 3: {
							int themeStyle = AppGlobals.appSetting.themeStyle;
							iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_3);
							break;
						}
						case 4: {
							int themeStyle = AppGlobals.appSetting.themeStyle;
							iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_4);
							break;
						}
						case 5: {
							int themeStyle = AppGlobals.appSetting.themeStyle;
							iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_charging);
							break;
						}
						case 6: {
							int themeStyle = AppGlobals.appSetting.themeStyle;
							iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_5);
							break;
						}
						default:
							break;
					}

					// The same values are stored on the camera before the views are shown.
					BatteryInfo batInfo = new BatteryInfo();
					batInfo.quantity = quantity;
					batInfo.isCharge =  isCharge;
					batInfo.chargeType = chargeType;
					if (camera != null) {
						camera.setBatteryInfo(batInfo);
					}
					iv_device_batterry_status.setVisibility(View.VISIBLE);
					tv_device_batterry_num.setVisibility(View.VISIBLE);
					tv_device_batterry_num.setText(String.valueOf(quantity) + "%");
				}
			});
		}
	}

	/**
	 * This callback and the others down to onCameraError do nothing on this screen.
	 */
	@Override
	public void onAudioToggle(boolean isOpened) {
	}

	@Override
	public void onPtzStatus(int status) {
	}

	@Override
	public void onCloudProductLoaded(CloudProductInfo info, boolean success) {
	}

	@Override
	public void onFirmwareUpgradeLink(IOTFirmwareUpgradeLink link, Camera cam) {
	}

	@Override
	public void onCloudServiceLoaded(CurrentCloudServcer cloudServer) {
	}

	@Override
	public void showKey() {
	}

	@Override
	public void onRetryConnect() {
	}

	@Override
	public void onCloudProductInfo(CloudProductInfo info) {
	}

	@Override
	public void onProgress(int percent) {
	}

	@Override
	public void onCurrentCloudService(CurrentCloudServcer cloudServer) {
	}

	@Override
	public void setSettingChanged(int index) {
	}

	@Override
	public void onSettingLoaded(SettingChange settingChg, Camera cam) {
	}

	@Override
	public void onIntReceived(int number) {
	}

	@Override
	public void onCalendarSelected(CustomDateCalendar cal, int eventCount) {
	}

	@Override
	public void onCloudServiceChanged(CurrentCloudServcer cloudServer) {
	}

	@Override
	public void onSettingJson(JSONObject json) {
	}

	@Override
	public void onFirmwareVersion(EFirmwareVersion version) {
	}

	@Override
	public void onEmpty() {
	}

	@Override
	public void onDateChosen(CustomDateCalendar date) {
	}

	@Override
	public void onObjectReceived(Object o) {
	}

	@Override
	public void onEventCount(int count) {
	}

	@Override
	public void showFreeCloudService() {
	}

	@Override
	public void onCameraError(int errorCode, String errorMsg, Camera cam) {
	}

	/**
	 * Receives device events by message code and applies them to the activity, which it holds
	 * weakly so pending messages do not keep a closed screen in memory.
	 */
	private static class MessageHandler extends Handler {

		WeakReference<BinocularShareLiveVideoActivity> activityRef;

		MessageHandler(BinocularShareLiveVideoActivity activity) {
			activityRef = new WeakReference<BinocularShareLiveVideoActivity>(activity);
		}

		/**
		 * 更新电池信息
		 */
		private void updateBattery(String param, final BinocularShareLiveVideoActivity activity) {
			// Returns early without an activity or camera, or while the camera is asleep.
			if (activity == null){
				return;
			}
			if (activity.camera == null) {
				return;
			}
			if (activity.camera.getAlexaState() == EAlexaState.SLEEP) {
				return;
			}
			int quantity = -1;
			int isCharge = -1;
			int chargeType = -1;

			if (!TextUtils.isEmpty(param)) {
				try {
					// The raw battery text is reported before parsing, so it is sent even if the
					// JSON is bad.
					DeviceStatusReporter.reportBatteryInfo(activity.camera, Account.getInstance().getUserName(), param);

					JSONObject json = new JSONObject(param);
					if (!json.isNull("quantity")) {
						quantity = json.getInt("quantity");
					}
					if (!json.isNull("ischarge")) {
						isCharge = json.getInt("ischarge");
					}
					if (!json.isNull("chargeType")) {
						chargeType = json.getInt("chargeType");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// All three values are needed; any missing key leaves -1 and no update.
			if (quantity != -1 && isCharge != -1 && chargeType != -1) {
				int lvl = -1;
				if (quantity == 100) {
					lvl = 6;
				}
				if (80 <= quantity && quantity <= 99) {
					lvl = 4;
				}
				if (60 <= quantity && quantity <= 79) {
					lvl = 3;
				}
				if (40 <= quantity && quantity <= 59) {
					lvl = 2;
				}
				if (20 <= quantity && quantity <= 39) {
					lvl = 1;
				}
				if (quantity >= 0 && quantity <= 19) {
					lvl = 0;
				}
				if (isCharge == 1) {
					lvl = 5;
					if (chargeType == 0) {
						activity.iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
						activity.iv_device_batterry_chargeType.setBackgroundResource(R.drawable.home_plug);
					} else if (chargeType == 1) {
						// Charging with chargeType 1 returns before the icons and stored info are
						// updated: low-power cameras refresh their status 1 second later, others
						// hide the battery views.
						if (CameraUtils.isLowPowerCamera(activity.camera)) {
							AppGlobals.mainHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									activity.liveController.refreshStatus(activity.camera);
								}
							}, 1000);
						} else {
							activity.hideBatteryInfo();
						}
						return;
					}
				} else {
					activity.iv_device_batterry_chargeType.setVisibility(View.GONE);
				}
				switch (lvl) {
					case 0: {
						int themeStyle = AppGlobals.appSetting.themeStyle;
						activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_0);
						break;
					}
					case 1: {
						int themeStyle = AppGlobals.appSetting.themeStyle;
						activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_1);
						break;
					}
					case 2: {
						int themeStyle = AppGlobals.appSetting.themeStyle;
						activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_2);
						break;
					}
					case 3: {
						int themeStyle = AppGlobals.appSetting.themeStyle;
						activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_3);
						break;
					}
					case 4: {
						int themeStyle = AppGlobals.appSetting.themeStyle;
						activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_4);
						break;
					}
					case 5: {
						int themeStyle = AppGlobals.appSetting.themeStyle;
						activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_charging);
						break;
					}
					case 6: {
						int themeStyle = AppGlobals.appSetting.themeStyle;
						activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_5);
						break;
					}
					default:
						break;
				}

				BatteryInfo batInfo = new BatteryInfo();
				batInfo.quantity = quantity;
				batInfo.isCharge = isCharge;
				batInfo.chargeType = chargeType;
				if (activity.camera != null) {
					activity.camera.setBatteryInfo(batInfo);
				}
				activity.iv_device_batterry_status.setVisibility(View.VISIBLE);
				activity.tv_device_batterry_num.setVisibility(View.VISIBLE);
				activity.tv_device_batterry_num.setText(String.valueOf(quantity) + "%");
			}
		}

		private void handleProductInfo(String param, BinocularShareLiveVideoActivity activity) {
			// Reads the flag field: bit 0 sets HDR support to 0 or 1, and a clear bit 2 sets EPT
			// support to 0. A flag of 5 gives HDR 1 and leaves EPT unchanged; 2 gives HDR 0 and
			// EPT 0.
			Logger.info(TAG, "event message(GET_ALL_PRODUCT_INFO):" + param);
			if (activity.camera != null && !TextUtils.isEmpty(param)) {
				try {
					JSONObject json = new JSONObject(param);
					if (!json.isNull("ambarellaFlag")) {
						int ambFlag = json.getInt("ambarellaFlag");
						if ((ambFlag & 1) == 0) {
							activity.camera.setIsSupportHdr(0);
						} else {
							activity.camera.setIsSupportHdr(1);
						}
						if ((ambFlag & 4) == 0) {
							activity.camera.setIsSupportEpt(0);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		private void handleIrCutEvent(String param, BinocularShareLiveVideoActivity activity) {
			Logger.info(TAG, "event message(IRCUT_EVENT_CHG):" + param);

			// Missing keys or bad JSON leave mode and onoff at 0, which selects the auto button.
			int mode = 0;
			int onoff = 0;

			if (!TextUtils.isEmpty(param)) {
				try {
					JSONObject json = new JSONObject(param);
					if (!json.isNull("mode")) {
						mode = json.getInt("mode");
					}
					if (!json.isNull("onoff")) {
						onoff = json.getInt("onoff");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Mode 0 selects auto, mode 2 schedule, mode 1 off or on by onoff; other values keep
			// the previous id.
			switch (mode) {
				case 0: // 自动
					activity.irCheckedId = R.id.rb_ir_auto;
					break;
				case 1: // 手动
					if (onoff == 0) {
						activity.irCheckedId = R.id.rb_ir_off;
					} else if (onoff == 1) {
						activity.irCheckedId = R.id.rb_ir_on;
					}
					break;
				case 2: // 定时
					activity.irCheckedId = R.id.rb_ir_schedule;
					break;
				default:
					break;
			}
		}

		private void handleLightVisionEvent(String param, BinocularShareLiveVideoActivity activity) {
			try {
				JSONObject json = new JSONObject(param);
				if (!json.isNull("lightVisionMode")) {
					if (json.getInt("lightVisionMode") == 0) {
						activity.irCheckedId = R.id.rb_ir_off_all;
					} else {
						int autoMode = CameraUtils.setIrMode(json.getInt("lightVisionMode"), 0);
						int offMode = CameraUtils.setIrMode(json.getInt("lightVisionMode"), 1);
						int onMode = CameraUtils.setIrMode(json.getInt("lightVisionMode"), 2);
						// The checks run in order, so when several indices return 1 the on button
						// wins over off, and off over auto.
						if (autoMode == 1) {
							activity.irCheckedId = R.id.rb_ir_auto;
						}
						if (offMode == 1) {
							activity.irCheckedId = R.id.rb_ir_off;
						}
						if (onMode == 1) {
							activity.irCheckedId = R.id.rb_ir_on;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		private void handleMirrorFlipEvent(String param, BinocularShareLiveVideoActivity activity) {
			Logger.info(TAG, "event message(MIRRORFLIP_EVENT_CHG):" + param);

			// Both values default to 0 when missing or unparsable.
			int flip = 0;
			int mirror = 0;

			if (!TextUtils.isEmpty(param)) {
				try {
					JSONObject json = new JSONObject(param);
					if (!json.isNull("flip")) {
						flip = json.getInt("flip");
					}
					if (!json.isNull("mirror")) {
						mirror = json.getInt("mirror");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		private void handlePresetEvent(String param, BinocularShareLiveVideoActivity activity) {
			// The four edge point names are left out of the camera's preset list but stay in the
			// full list sent to the PTZ and preset fragments.
			if (activity != null && activity.camera != null) {
				Logger.info(TAG, "event message(PRESET_EVENT_CHG):" + param);
				ArrayList<String> presetPointList = parsePointList(param);
				ArrayList<PresetInfo> presets = new ArrayList<>();
				for (String presetPoint : presetPointList) {
					boolean isReservedPreset = presetPoint.equals("TopMost") || presetPoint.equals("BottomMost") || presetPoint.equals("LeftMost")
							|| presetPoint.equals("RightMost");
					if (!isReservedPreset) {
						presets.add(new PresetInfo(presetPoint, activity.camera.getMacAddr()));
					}
				}
				activity.camera.setPresets(presets);
				if (activity.ptzFragment != null) {
					activity.ptzFragment.updatePresets(presetPointList);
				}
				if (activity.presetFragment != null) {
					activity.presetFragment.updatePresets(presetPointList);
				}
			}
		}

		private void handleCruiseStateEvent(String param, BinocularShareLiveVideoActivity activity) {
			Logger.info(TAG, "event message(PTZ_CURRENT_CRUISE_MAP_STATE):" + param);

			// Defaults are an empty name and state 0 when keys are missing or the JSON is bad.
			String name = "";
			int state = 0;

			if (!TextUtils.isEmpty(param)) {
				try {
					JSONObject json = new JSONObject(param);
					if (!json.isNull("name")) {
						name = json.getString("name");
					}
					if (!json.isNull("state")) {
						state = json.getInt("state");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		private void handleStreamTypeEvent(String param, BinocularShareLiveVideoActivity activity) {
			Logger.info(TAG, "event message(STREAMTYPE_EVENT_CHG):" + param);

			if (!TextUtils.isEmpty(param)) {
				try {
					JSONObject json = new JSONObject(param);
					if (!json.isNull("streamType")) {
						// The stored streamEvent JSON is used with the new type; if it has not
						// arrived yet, handleStreamEvent does nothing.
						activity.handleStreamEvent(json.getInt("streamType"), activity.streamEvent);
					}
					if (!json.isNull("streamMode")) {
						json.getInt("streamMode");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * 解析预置位点集合
		 **/
		private ArrayList<String> parsePointList(String json) {
			// Collects non-blank entries of pointList; bad JSON leaves whatever was added before
			// the error, or an empty list.
			ArrayList<String> presetPointList = new ArrayList<>();
			try {
				JSONObject tempJson = new JSONObject(json);
				if (!tempJson.isNull("pointList")) {
					JSONArray pointArray = tempJson.getJSONArray("pointList");
					for (int i = 0; i < pointArray.length(); i++) {
						if (!StringChecks.isBlank(pointArray.getString(i))) {
							presetPointList.add(pointArray.getString(i));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return presetPointList;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Logger.info(TAG, "eventMsgHandler handleMessage msg.what=" + msg.what);
			switch (msg.what) {
				// Code 88 starts the record check. Codes 90 to 95 and 2056 clear the stream for
				// the camera's handler; 90 also shows the low-storage toast, and 91 and 95 notify
				// the SD status.
				case 88:
					activityRef.get().liveController.startRecordCheck(activityRef.get().camera);
					break;
				case 90:
					ToastUtils.show(R.string.live_video_not_enough_sdsize);
					if (activityRef.get().camera != null) {
						activityRef.get().liveController.clearStream(activityRef.get().camera.getHandlerNO());
					}
					break;
				case 91:
					if (activityRef.get().camera != null) {
						activityRef.get().liveController.clearStream(activityRef.get().camera.getHandlerNO());
						activityRef.get().liveController.notifySdStatus(activityRef.get().camera);
					}
					break;
				case 92:
					if (activityRef.get().camera != null) {
						activityRef.get().liveController.clearStream(activityRef.get().camera.getHandlerNO());
					}
					break;
				case 93:
					if (activityRef.get().camera != null) {
						activityRef.get().liveController.clearStream(activityRef.get().camera.getHandlerNO());
					}
					break;
				case 95:
					if (activityRef.get().camera != null) {
						activityRef.get().liveController.clearStream(activityRef.get().camera.getHandlerNO());
						activityRef.get().liveController.notifySdStatus(activityRef.get().camera);
					}
					break;
				case 2056:
					if (activityRef.get().camera != null) {
						activityRef.get().liveController.clearStream(activityRef.get().camera.getHandlerNO());
					}
					break;
				// Codes from 42021 carry JSON text in msg.obj and go to the handler for that
				// event.
				case 42021:
					handleMirrorFlipEvent((String) msg.obj, activityRef.get());
					break;
				case 42022:
					handleIrCutEvent((String) msg.obj, activityRef.get());
					break;
				case 42023:
					handlePresetEvent((String) msg.obj, activityRef.get());
					break;
				case 42026:
					handleCruiseStateEvent((String) msg.obj, activityRef.get());
					break;
				// 收到云台转到边缘事件
				case 42027:
					ToastUtils.showCustom(R.layout.toast_ptz_to_edge);
					break;
				case 42029:
					handleProductInfo((String) msg.obj, activityRef.get());
					break;
				case 42033:
				// Stores the stream JSON for a later stream-type message instead of applying it
				// now.
				case 42034: {
					activityRef.get().streamEvent = (String) msg.obj;
					break;
				}
				case 42035:
				case 42036:
				case 42046:
					handleStreamTypeEvent((String) msg.obj, activityRef.get());
					break;
				case 42059:
					Logger.info(TAG, "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + (String) msg.obj);
					updateBattery((String) msg.obj, activityRef.get());
					break;
				case 42060:
					handleLightVisionEvent((String) msg.obj, activityRef.get());
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Moves audio between speaker, wired headset and Bluetooth SCO as devices connect and
	 * disconnect; registered only for Bluetooth devices.
	 */
	public static class AudioRouteReceiver extends BroadcastReceiver {

		private AudioManager audioManager;

		public AudioRouteReceiver() {
			// Takes the AudioManager from the application context once, so the receiver does not
			// depend on the context passed to onReceive.
			audioManager = (AudioManager)ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				Logger.info("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET));
				// A headset profile state of 0 (disconnected) stops SCO and uses the speaker; 2
				// (connected) starts SCO and turns the speaker off; other states change nothing.
				if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == 0) {
					//断开蓝牙
					Logger.info("", "关闭蓝牙");
					audioManager.stopBluetoothSco();
					audioManager.setBluetoothScoOn(false);
					audioManager.setSpeakerphoneOn(true);
				} else if (2 == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
					//连接蓝牙
					Logger.info("", "连接蓝牙");
					audioManager.startBluetoothSco();
					audioManager.setBluetoothScoOn(true);
					audioManager.setSpeakerphoneOn(false);
				}
			} else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				int state = intent.getIntExtra("state", 0);//如果"state"为1则是有线耳机连接，为0是拔出
				Logger.info("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
				// Unplugging a wired headset switches to the speaker only if no Bluetooth headset
				// is connected; plugging one in turns the speaker off.
				if (state == 0 && bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == 0) {
					audioManager.setSpeakerphoneOn(true);
				} else if (state == 1) {
					audioManager.setSpeakerphoneOn(false);
				}
			} else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
				// SCO state changes are only logged.
				int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
				Logger.info("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
				if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
					Logger.info("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());

				} else if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
					Logger.info("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
				}
			}
		}
	}
}
