/*
 * Shows a camera's live video and lets the user record, capture, talk, pan and tilt, switch lights
 * and go full screen. The camera is read from the application cache key global_current_camera in
 * onCreate, initViews and each startPlayback(). onResume starts playback through connectCamera and
 * the LivePresenter, and onPause tears it down through pausePlayback. Progress comes back through
 * the LiveVideoListener callbacks here, which swap the loading, error, sleep and recording views.
 * Rotation, not the full-screen button, switches between the portrait and full-screen view sets in
 * handleConfigurationChange, while canControlDevice decides whether any control menu may appear.
 */
package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.api.DeviceSettingRequest;
import com.zendevo.zendevo.base.BaseApplicationHolder;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.core.log.Logger;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.core.sdk.AlertConfigRequest;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.exception.ApiException;
import com.zendevo.zendevo.module.live.controller.LiveOperController;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerManager;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.model.SettingItem;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DisplayUtils;
import com.zendevo.zendevo.util.FlowUtils;
import com.zendevo.zendevo.util.ImageUtils;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import json.core.JsonMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备直播页面
 */
public class ShareLiveVideoActivity extends BaseFragmentActivity
        implements LiveVideoListener, VideoSurfaceView.VideoSurfaceListener {
    /**
     * Set true by pausePlayback and false by startPlayback(); the low-power countdown end reads it
     * so a paused page does not put the camera to sleep.
     */
    public boolean isPaused = false;
    /**
     * While true, the orientation listener ignores sensor changes entirely.
     */
    private boolean orientationLocked;
    /**
     * Last snapped sensor angle: 0, 90, 180 or 270, or -1 when the sensor reports an unknown
     * orientation; a change in it releases any forced orientation.
     */
    private int lastOrientation = -1;

    /**
     * Receives numeric messages from the CameraSession worker, which gets this handler in
     * startPlayback(), and turns them into presenter calls on the thread that created the handler.
     * It holds the activity only through a weak reference, so the handler does not keep the
     * activity reachable on its own.
     */
    private static class MessageHandler extends Handler {
        WeakReference<ShareLiveVideoActivity> activityRef;

        MessageHandler(ShareLiveVideoActivity cameraLiveActivity) {
            activityRef = new WeakReference<>(cameraLiveActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 91, 92, 93, 95, 2056 and 90 stop recording on the camera's handle; 91 and 95
            // also refresh the record state, 90 first shows the SD speed toast, 88 refreshes the
            // flow speed and 42027 only shows the edge toast.
            switch (msg.what) {
                case 91:
                    if (activityRef.get().camera != null) {
                        activityRef.get().presenter.stopRecord(activityRef.get().camera.getHandlerNO());
                        activityRef.get().presenter.refreshRecordState(activityRef.get().camera);
                    }
                    break;
                case 92:
                    if (activityRef.get().camera != null) {
                        activityRef.get().presenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    }
                    break;
                case 93:
                    if (activityRef.get().camera != null) {
                        activityRef.get().presenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    }
                    break;
                case 95:
                    if (activityRef.get().camera != null) {
                        activityRef.get().presenter.stopRecord(activityRef.get().camera.getHandlerNO());
                        activityRef.get().presenter.refreshRecordState(activityRef.get().camera);
                    }
                    break;
                case 2056:
                    if (activityRef.get().camera != null) {
                        activityRef.get().presenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    }
                    break;
                case 88:
                    activityRef.get().presenter.refreshFlowSpeed(activityRef.get().camera);
                    break;
                case 90:
                    //SD卡读取速度不够
                    ToastUtils.show(R.string.live_video_not_enough_sdsize);
                    if (activityRef.get().camera != null) {
                        activityRef.get().presenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    }
                    break;
                case 42027:
                    //云台到达边界
                    ToastUtils.showLayout(R.layout.toast_ptz_to_edge);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The camera being shown; it can be null, and many handlers check that before touching it.
     */
    private Camera camera;
    /**
     * Pairs the PTZ and lightning checkboxes with their fragments inside live_video_fragment; its
     * toggle callback drives setFragmentVisibility.
     */
    LiveOperController liveOperController;
    private MessageHandler messageHandler;
    /**
     * Worker started on a new Thread in each startPlayback() and stopped in pausePlayback; it
     * reports through messageHandler.
     */
    private CameraSession deviceConnector;
    /**
     * Hint texts for the rotating connecting view; rebuilt by connectCamera and shown only if no
     * frame arrives within 3 seconds of onConnecting.
     */
    private List<String> connectingDescribes;
    private OrientationEventListener orientationListener;
    /**
     * Non-null while registered; startPlayback() and onProductInfoLoaded use it as the guard so
     * talk-doorbell audio routing is set up once, and pausePlayback clears it after unregistering.
     */
    HeadsetReceiver headsetReceiver;
    /**
     * Dismissed at the start of each connectCamera when set.
     */
    private Dialog dialog;

    private PtzOperFragment ptzFragment;
    private LightningOperFragment lightningFragment;

    /**
     * -1 means no saved music volume; restoreVolume writes any other value back and resets it to
     * -1.
     */
    int savedVolume = -1;
    /**
     * Starts false, so every menu stays hidden until loadControlPermission reads controlDev from
     * the server; the menu, function menu and zoom setters all check it.
     */
    private boolean canControlDevice;


    @BindView(R.id.live_video_snap_view)
    SnapLiveVideoView live_video_snap_view;


    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    /**
     * Its selected state is the stretch flag read by updateVideoLayout; the button is only visible
     * in full screen.
     */
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    /**
     * Portrait menu bar; shown only through setMenuLayoutVisibility so the control permission is
     * respected.
     */
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    /**
     * Translucent control strip over the video that fades in and out and auto-hides after
     * HIDE_MENU_TIME.
     */
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    /**
     * The portrait and full-screen record boxes are kept in step by onRecordingStarted,
     * resetRecordingViews and clearRecordState.
     */
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;
    @BindView(R.id.ly_menu_ptz)
    LinearLayout ly_menu_ptz;
    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;

    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;
    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;

    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    /**
     * Recording timer, restarted from the current elapsed time on each recording start and zeroed
     * on reset.
     */
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    /**
     * Displays the stream for camera.getHandlerNO(); it also supplies snapshot frames and the flow
     * value for the speed label.
     */
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    /**
     * Gesture layer over the video: it reports touches, taps and swipes to the listener set in
     * initViews and allows pinch scaling only between the first frame and onVideoStopped.
     */
    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(R.id.live_video_frame_parent)
    FrameLayout live_video_frame_parent;
    @BindView(R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;
    @BindView(R.id.btn_play)
    Button btn_play;
    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    /**
     * Direction arrow overlays started as frame animations on a swipe and cleared on the next
     * touch down.
     */
    @BindView(R.id.iv_swipe_right)
    ImageView iv_swipe_right;
    @BindView(R.id.iv_swipe_up)
    ImageView iv_swipe_up;
    @BindView(R.id.iv_swipe_down)
    ImageView iv_swipe_down;
    @BindView(R.id.iv_swipe_left)
    ImageView iv_swipe_left;

    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;
    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;
    /**
     * Shown instead of connecting when Wi-Fi-only is on and the active network is not a connected
     * Wi-Fi; btn_play inside it lifts the setting.
     */
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    /**
     * Low-power countdown panel; its visibility and text are changed only from runnables posted in
     * startLowPowerCountdown.
     */
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;


    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    /**
     * On-screen PTZ pad opened by ib_full_screen_ptz; a single tap on the video in full screen
     * closes it.
     */
    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;

    /**
     * Percentage bar advanced by loadingTimer; hidden by the first frame, a connection error or
     * sleep.
     */
    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;
    @BindView(R.id.ll_alexa_wake_up)
    View ll_alexa_wake_up;

    private LivePresenter presenter;


    /**
     * Set only by showFullScreenViews and showNotFullScreenViews, which run from configuration
     * changes; toggleFullScreen only requests an orientation.
     */
    private boolean isFullScreen = false;
    /**
     * Errors and sleep also set it, so the delayed connecting hint posted in onConnecting stays
     * hidden over them.
     */
    private boolean frameReceived = false;//是否已收到第一帧
    /**
     * Runs the auto-hide runnables for the full-screen menu and the portrait control strip.
     */
    private Handler uiHandler = new Handler();
    /**
     * True from startPlayback() until onStop; first-frame and control-state updates touch views
     * only while it is set, and startPlayback(Camera) does nothing without it.
     */
    private boolean isActive = false;
    /**
     * Carries the 30-second connect timeout, snapshot retries and the delayed i_bar toggles;
     * onDestroy removes everything queued on it.
     */
    private Handler delayHandler = new Handler();
    /**
     * Counts retries from the connection error views.
     */
    private int tapCount = 0;
    /**
     * Height over width of the video. Full screen divides a height by it and portrait multiplies a
     * width by it, so a width of 1080 gives a portrait height of 607.
     */
    private double aspectRatio = 9.0 / 16.0;


    /**
     * Single click entry point bound by ButterKnife for every listed view, dispatching on the view
     * id. Record and capture ask for storage permission first on Android Q and older and act only
     * in the granted callback, while the audio button always asks for MODIFY_AUDIO_SETTINGS first.
     * Full screen and the return button both go through toggleFullScreen, which only requests an
     * orientation.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right, R.id.ib_audio, R.id.live_video_fragment, R.id.cb_menu_ptz, R.id.cb_menu_lightning,
            R.id.cb_full_screen_record, R.id.cb_menu_record, R.id.ib_full_screen_return, R.id.ib_menu_capture, R.id.imgv_conn_fail,
            R.id.ib_full_screen, R.id.ib_screen_stretch, R.id.btn_play, R.id.ib_full_screen_ptz, R.id.tv_connect_error_describe,
            R.id.ib_full_screen_capture, R.id.doorbell_menu_talk, R.id.doorbell_full_screen_talk, R.id.bt_play_continue, R.id.bt_play_exit,
            R.id.btn_alexa_wake_up, R.id.ib_full_screen_talk
    })
    public void onClick(View v) {
        int sdkVersion = Build.VERSION.SDK_INT;
        switch (v.getId()) {
            // A low-power camera is woken locally by clearing its Alexa and sleeping state and the
            // black background set in onCameraSleep, then playback restarts; a powered camera is
            // asked to wake through the presenter.
            case R.id.btn_alexa_wake_up:
                if (CameraUtils.isLowPower(camera)) {//低功耗
                    camera.setAlexaState(null);
                    camera.setLowPowerSleeping(false);
                    live_surface_view.setBackgroundResource(0);
                    startPlayback();
                } else {
                    //带电源
                    presenter.wakeUp(camera);
                }

                break;
            // Marks the low-power session to continue, then runs a full pause and start so the
            // connection, session thread and countdown are rebuilt.
            case R.id.bt_play_continue://继续观看
                LowPowerManager.getInstance().setContinuePlay(true);
                pausePlayback();
                startPlayback();
                break;
            // Only records the choice with LowPowerManager; no view changes here.
            case R.id.bt_play_exit:
                LowPowerManager.getInstance().setContinuePlay(false);
                break;
            case R.id.btn_navigate_left:
                onBackPressed();
                break;
            // Stores the current camera under global_current_camera before opening
            // CameraSettingActivity, and records 3 in AppGlobals.settingEntry.
            case R.id.btn_navigate_right:
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.startActivity(this, CameraSettingActivity.class, false, true);
                AppGlobals.settingEntry = 3;
                AnalyticsTracker.getInstance().logEvent("Home_Live_Setup", null, camera);
                break;
            // Play on mobile data: Wi-Fi-only is turned off both in the stored ConnectionSettings
            // and in AppGlobals, so later connectCamera calls skip the Wi-Fi check too, then the
            // presenter connects at once.
            case R.id.btn_play:
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                ConnectionSettings connectionSettings = new ConnectionSettings(this);
                connectionSettings.setWifiOnly(false);
                AppGlobals.wifiOnly = false;
                presenter.connect(camera);
                break;
            case R.id.cb_full_screen_record:
                presenter.toggleRecord(camera);
                break;
            // Above Android Q the record toggle runs directly; on Q and older it waits for
            // WRITE_EXTERNAL_STORAGE to be granted, and a denial shows the no-storage explanation
            // instead.
            case R.id.cb_menu_record: {
                if (sdkVersion > Build.VERSION_CODES.Q) {
                    presenter.toggleRecord(camera);
                } else {
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(2);
                    request.setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)));
                    request.setShowRationale(true);
                    request.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    request.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onPermissionDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (null != request) {
                                request.showDenied(new PermissionRationale(getString(R.string.request_storage_no_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onPermissionGranted(int requestCode) {
                            super.onPermissionGranted(requestCode);
                            presenter.toggleRecord(camera);
                        }
                    });
                    request.start();
                }
                break;
            }
            // Doorbell talk is a tap toggle driven by isTalkActive, which follows onTalkStarted
            // and onTalkEnded rather than the tap itself. The first tap asks for the microphone
            // and starts talk only once granted; the next tap stops it.
            case R.id.doorbell_menu_talk:
            case R.id.doorbell_full_screen_talk:
                if (!isTalkActive) {
                    requestRecordAudioPermission();
                    // In full screen the menu stays open while talking by cancelling its
                    // auto-hide; the hide is scheduled again when talk is stopped from the same
                    // button.
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        uiHandler.removeCallbacks(hideMenuRunnable);
                        showFullScreenMenu(false);
                    }

                } else {
                    presenter.switchTalk(camera, false);
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        uiHandler.postDelayed(hideMenuRunnable, HIDE_MENU_TIME);
                    }
                }
                break;
            case R.id.ib_audio: {//设备声音开关
                //刷新控制按钮显示
                uiHandler.removeCallbacks(hideOperLayoutRunnable);
                showOperLayout();
                uiHandler.postDelayed(hideOperLayoutRunnable, HIDE_MENU_TIME);
                // The strip has just been kept visible for another HIDE_MENU_TIME; the audio
                // toggle itself waits for the permission result and does nothing on denial.
                final PermissionRequest request = PermissionRequest.create();
                request.setRequestCode(3);
                request.setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_audio_permission_tip)));
                request.setShowRationale(true);
                request.setPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
                request.setCallback(new PermissionCallback() {
                    @Override
                    public boolean onPermissionDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (null != request) {
                            request.showDenied(new PermissionRationale(getString(R.string.request_audio_no_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_audio_no_permission_des)));
                        }
                        return true;
                    }

                    @Override
                    public void onPermissionGranted(int requestCode) {
                        super.onPermissionGranted(requestCode);
                        presenter.toggleAudio(camera);
                    }
                });
                request.start();

                break;
            }
            // Opens the PTZ pad over the video and hides the full-screen function menu in its
            // place.
            case R.id.ib_full_screen_ptz:
                if (null != live_full_screen_ptz_view) {
                    live_full_screen_ptz_view.init(this, camera);
                    live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }

                setFullScreenMenuVisibility(View.GONE);

                break;
            case R.id.ib_full_screen_capture:
                presenter.capture(camera, live_surface_view);
                break;
            //设置全屏按钮
            case R.id.ib_full_screen:
                //设置全屏
                toggleFullScreen();
                break;

            // Flips the stretch flag stored in the button's selected state, then re-sizes the
            // video so the new fill or letterbox mode applies at once.
            case R.id.ib_screen_stretch:
                Logger.debug("LiveVideoActivity", "ib_screen_stretch.isSelected()=" + ib_screen_stretch.isSelected());
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                updateVideoLayout();
                break;
            // Same permission rule as the record box: direct capture above Android Q, storage
            // permission first on older versions.
            case R.id.ib_menu_capture:
                if (sdkVersion > Build.VERSION_CODES.Q) {
                    presenter.capture(camera, live_surface_view);
                } else {
                    final PermissionRequest request2 = PermissionRequest.create();
                    request2.setRequestCode(2);
                    request2.setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)));
                    request2.setShowRationale(true);
                    request2.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    request2.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onPermissionDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (null != request2) {
                                request2.showDenied(new PermissionRationale(getString(R.string.request_storage_no_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onPermissionGranted(int requestCode) {
                            super.onPermissionGranted(requestCode);
                            presenter.capture(camera, live_surface_view);
                        }
                    });
                    request2.start();

                }

                break;

            //从全屏状态返回非全屏状态的按钮
            case R.id.ib_full_screen_return:
                toggleFullScreen();
                break;
            // Retrying from either error view hides the text and reconnects straight through the
            // presenter, so this path skips connectCamera's Wi-Fi-only check and hint setup.
            case R.id.imgv_conn_fail:
            case R.id.tv_connect_error_describe:
                if (null != tv_connect_error_describe) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                presenter.connect(camera);
                tapCount++;
                break;
            default:
                break;
        }
    }

    /**
     * Auto-hide delay in milliseconds, shared by the full-screen menu and the portrait control
     * strip.
     */
    private static final int HIDE_MENU_TIME = 5000;
    /**
     * Hides the full-screen menu and zoom. It is posted by scheduleHideMenu and after talk stops,
     * and cancelled while talk runs or when the menu is hidden by a tap.
     */
    Runnable hideMenuRunnable = new Runnable() {
        @Override
        public void run() {
            hideFullScreenMenu();
        }
    };

    /**
     * Fades the portrait control strip out; posted after each show and cancelled by onStop or a
     * tap that hides the strip.
     */
    Runnable hideOperLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            hideOperLayout();
        }
    };

    /**
     * Cancelling first means repeated touches push the hide back by a full HIDE_MENU_TIME instead
     * of queuing several hides.
     */
    private void scheduleHideMenu() {
        //先取消
        uiHandler.removeCallbacks(hideMenuRunnable);
        //5秒后自动隐藏
        uiHandler.postDelayed(hideMenuRunnable, HIDE_MENU_TIME);
    }

    /**
     * When the strip is hidden it plays bottom_fade_in and sets VISIBLE only when the animation
     * ends; when already shown it just forces VISIBLE. Nothing happens before the view is bound.
     */
    private void showOperLayout() {
        // 面板动画
        if (rl_live_video_oper_layout != null) {
            if (!rl_live_video_oper_layout.isShown()) {
                Animation dropdown_in = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                rl_live_video_oper_layout.startAnimation(dropdown_in);
                dropdown_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Callers pass the wanted visibility, but without control permission the menu is forced GONE,
     * so passing VISIBLE cannot reveal it.
     */
    private void setFullScreenMenuVisibility(int visibility) {
        if (null == ll_full_screen_func_menu) {
            return;
        }
        if (canControlDevice) {
            ll_full_screen_func_menu.setVisibility(visibility);
        } else {
            ll_full_screen_func_menu.setVisibility(View.GONE);
        }

    }

    /**
     * Same permission gate as the full-screen menu, for the portrait menu bar.
     */
    private void setMenuLayoutVisibility(int visibility) {
        if (null == ll_live_video_menu_layout) {
            return;
        }
        if (canControlDevice) {
            ll_live_video_menu_layout.setVisibility(visibility);
        } else {
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the zoom control, function menu and return button. With animation the menu and button
     * become visible in their animation end callbacks, and only if still in full screen, so
     * leaving full screen mid-animation leaves them hidden. Without animation they are shown at
     * once, again only in full screen.
     */
    private void showFullScreenMenu(boolean hasAnim) {
        setZoomVisibility(true);
        if (hasAnim) {
            // 全屏控制菜单动画
            if (null != ll_full_screen_func_menu) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                ll_full_screen_func_menu.startAnimation(right_fade_in);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        if (isFullScreen) {
                            setFullScreenMenuVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            if (null != ib_full_screen_return) {
                Animation top_fade_in = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
                ib_full_screen_return.startAnimation(top_fade_in);
                top_fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        if (isFullScreen) {
                            ib_full_screen_return.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            if (isFullScreen) {
                if (null != ib_full_screen_return) {
                    //返回按钮
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                setFullScreenMenuVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 请求录音权限
     */
    private void requestRecordAudioPermission() {
        // Talk starts only from the granted callback with request code 1; a denial shows the
        // no-microphone explanation and talk stays off.
        final PermissionRequest request = PermissionRequest.create();
        request.setRequestCode(1);
        request.setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip)));
        request.setShowRationale(true);
        request.setPermission(Manifest.permission.RECORD_AUDIO);
        request.setCallback(new PermissionCallback() {
            @Override
            public boolean onPermissionDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                if (null != request) {
                    request.showDenied(new PermissionRationale(getString(R.string.request_mic_no_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_no_permission_des)));
                }
                return true;
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                super.onPermissionGranted(requestCode);
                presenter.switchTalk(camera, true);
            }
        });
        request.start();

    }
    /**
     * Plays bottom_fade_out and sets the strip GONE when it ends; unlike showOperLayout it
     * animates even when the strip is already hidden.
     */
    private void hideOperLayout() {
        if (rl_live_video_oper_layout != null) {
            // 面板动画
            Animation dropdown_out = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            rl_live_video_oper_layout.startAnimation(dropdown_out);
            dropdown_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * The zoom control hides at once, while the function menu and return button fade and become
     * GONE in their animation end callbacks.
     */
    private void hideFullScreenMenu() {
        setZoomVisibility(false);
        // 全屏控制菜单动画
        if (null != ll_full_screen_func_menu) {
            Animation right_fade_out = AnimationUtils.loadAnimation(ShareLiveVideoActivity.this, R.anim.right_fade_out);
            ll_full_screen_func_menu.startAnimation(right_fade_out);
            right_fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    setFullScreenMenuVisibility(View.GONE);
                }
            });
        }

        if (null != ib_full_screen_return) {
            Animation top_fade_out = AnimationUtils.loadAnimation(ShareLiveVideoActivity.this, R.anim.top_fade_out);
            ib_full_screen_return.startAnimation(top_fade_out);
            top_fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                    //返回按钮
                    ib_full_screen_return.setVisibility(View.GONE);

                }
            });
        }

    }

    /**
     * 全屏菜单显示时隐藏，隐藏时显示；返回是否变为显示
     */
    private boolean toggleFullScreenMenu() {
        // Both views must be bound, otherwise nothing changes and false comes back. Hiding also
        // cancels the pending auto-hide; showing schedules nothing, and the timer starts on the
        // next touch down through menuToggled in the frame listener.
        if (null != ll_full_screen_func_menu && null != ib_full_screen_return) {
            if (ll_full_screen_func_menu.isShown()) {
                hideFullScreenMenu();
                uiHandler.removeCallbacks(hideMenuRunnable);
                return false;
            }
            showFullScreenMenu(true);
            return true;
        }
        return false;
    }


    /**
     * Runs from onInitLayout after setContentView, so the ButterKnife bindings exist. It attaches
     * the presenter, reads the cached camera and wires the gesture, fragment and orientation
     * listeners; the orientation listener is only created here and enabled later in
     * startPlayback().
     */
    private void initViews() {
        ButterKnife.bind(this);
        presenter = new LivePresenter();
        presenter.attachView(this);

        // The settings button is hidden on this page, so the btn_navigate_right click case cannot
        // be reached from here.
        btn_navigate_right.setVisibility(View.GONE);
        live_surface_view.setVideoSurfaceExtendsListener(this);

        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        live_video_frame.setLiveVideoExtendsListener(new LiveVideoFrame.LiveVideoExtendsListener() {
            // Remembers whether the last full-screen tap opened the menu; only then does a touch
            // down restart its hide timer.
            boolean menuToggled = false;

            @Override
            public void onTouchDown() {
                // A touch while a tapped-open menu shows restarts the 5-second auto-hide, so the
                // menu stays while the user keeps touching.
                if (isFullScreen) {
                    if (menuToggled) {
                        //菜单已由点击显示，重新开始隐藏倒计时
                        scheduleHideMenu();
                    }
                }


                // On swipe-capable cameras, or when getIsSupportEpt returns 1, a touch down with
                // control permission clears the arrows from the previous swipe and sends PTZ
                // command 0.
                if (CameraUtils.isSupportSwipePtz(camera.getProductAllInfo()) || 1 == camera.getIsSupportEpt()) {
                    if (canControlDevice) {//控制权限
                        //隐藏上下左右滑动提示
                        iv_swipe_up.clearAnimation();
                        iv_swipe_up.setVisibility(View.GONE);
                        iv_swipe_down.clearAnimation();
                        iv_swipe_down.setVisibility(View.GONE);
                        iv_swipe_left.clearAnimation();
                        iv_swipe_left.setVisibility(View.GONE);
                        iv_swipe_right.clearAnimation();
                        iv_swipe_right.setVisibility(View.GONE);
                        presenter.ptzMove(camera, 0);
                    }
                }


            }

            @Override
            public void onSwipe(LiveVideoFrame.SwipeDirection direction) {
                // Swipes do nothing without control permission. Each direction shows its own arrow
                // animation and sends its own PTZ command: up 3, down 2, left 5, right 4.
                if (!canControlDevice)
                    return;
                switch (direction) {
                    case UP:
                        //向上
                        iv_swipe_up.setVisibility(View.VISIBLE);
                        iv_swipe_up.setImageResource(R.drawable.live_ptz_up_anim);
                        ((AnimationDrawable) iv_swipe_up.getDrawable()).start();
                        presenter.ptzMove(camera, 3);
                        break;
                    case DOWN:
                        //向下
                        iv_swipe_down.setVisibility(View.VISIBLE);
                        iv_swipe_down.setImageResource(R.drawable.live_ptz_down_anim);
                        ((AnimationDrawable) iv_swipe_down.getDrawable()).start();
                        presenter.ptzMove(camera, 2);
                        break;
                    case LEFT:
                        //向左
                        iv_swipe_left.setVisibility(View.VISIBLE);
                        iv_swipe_left.setImageResource(R.drawable.live_ptz_left_anim);
                        ((AnimationDrawable) iv_swipe_left.getDrawable()).start();
                        presenter.ptzMove(camera, 5);
                        break;
                    case RIGHT:
                        //向右
                        iv_swipe_right.setVisibility(View.VISIBLE);
                        iv_swipe_right.setImageResource(R.drawable.live_ptz_right_anim);
                        ((AnimationDrawable) iv_swipe_right.getDrawable()).start();
                        presenter.ptzMove(camera, 4);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSingleTap() {
                // In full screen a tap first closes an open PTZ pad and the zoom, and otherwise
                // toggles the function menu. In portrait it toggles the control strip, hiding it
                // without animation or showing it with a fresh auto-hide.
                if (isFullScreen) {
                    if (null != live_full_screen_ptz_view && live_full_screen_ptz_view.isShown()) {
                        live_full_screen_ptz_view.setVisibility(View.GONE);
                        setZoomVisibility(false);
                    } else {
                        menuToggled = toggleFullScreenMenu();
                    }
                } else {
                    if (ShareLiveVideoActivity.this.rl_live_video_oper_layout.isShown()) {
                        ShareLiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.GONE);
                        uiHandler.removeCallbacks(hideOperLayoutRunnable);
                    } else {
                        //刷新控制按钮显示
                        uiHandler.removeCallbacks(hideOperLayoutRunnable);
                        showOperLayout();
                        uiHandler.postDelayed(hideOperLayoutRunnable, HIDE_MENU_TIME);
                    }
                }

            }

            @Override
            public void onSnapshotSaved(String imgPath) {
            }
        });

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);

        }

        // The control strip is drawn at 60 percent opacity over the video.
        rl_live_video_oper_layout.setAlpha(0.6f);
        // Both lists are filled in the same order, PTZ first and lightning second, before being
        // handed to LiveOperController.
        List checkBoxes = new ArrayList<>();
        List fragments = new ArrayList<>();

        checkBoxes.add(cb_menu_ptz);
        checkBoxes.add(cb_menu_lightning);

        ptzFragment = new PtzOperFragment();
        ptzFragment.init(this, camera);

        lightningFragment = new LightningOperFragment();
        lightningFragment.setFragmentData(camera);
        fragments.add(ptzFragment);
        fragments.add(lightningFragment);
        liveOperController = new LiveOperController(this, fragments, R.id.live_video_fragment, checkBoxes);
        // setFragmentVisibility receives the position but only uses isVisible.
        liveOperController.setOnToggleListener((position, isVisible) -> {
            setFragmentVisibility(position, isVisible);
        });

        // Snaps the sensor angle to 0, 90, 180 or 270 and, when the snapped value changes, resets
        // the requested orientation to unspecified so the page may rotate again after
        // toggleFullScreen forced one. Example: moving from 5 to 95 degrees changes
        // lastOrientation from 0 to 90 and lifts the forced orientation.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!isFinishing() && !CameraUtils.isRotationLocked() && !orientationLocked) {
                    int prevOrientation = lastOrientation;
                    if (orientation == ORIENTATION_UNKNOWN) {
                        lastOrientation = -1;
                        return;
                    }
                    // Angles above 350 or below 10 count as 0. Angles in the gaps between bands,
                    // such as 45 or 135, keep the previous value, so nothing changes until a new
                    // band is entered; 95 gives 90 and 45 leaves it alone.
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
                    if (prevOrientation != lastOrientation) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }

                }

            }
        };
    }

    /**
     * Only acts in full screen; portrait sizing is done in showNotFullScreenViews.
     */
    private void updateVideoLayout() {
        if (isFullScreen) {
            boolean is_screen_stretch = ib_screen_stretch.isSelected();
            if (is_screen_stretch) {
                //屏幕拉伸填充模式
                if (null != live_video_frame) {
                    live_video_frame.setIs_screen_stretch(true);
                    // Stretch mode uses AppGlobals.deviceListVersion as the width and
                    // AppGlobals.selectedIndex as the height. This fills the whole landscape parent
                    // whatever the video's shape.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                    Logger.debug("LiveVideoActivity", "showFullScreenViews height=" + AppGlobals.selectedIndex + " with=" + AppGlobals.deviceListVersion);
                    params.gravity = Gravity.FILL;
                    live_video_frame.setLayoutParams(params);
                }

                // The parent gets the full landscape size in both modes; only the frame's size and
                // gravity differ.
                if (null != live_video_frame_parent) {
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                    live_video_frame_parent.setLayoutParams(params1);
                }

            } else {
                //屏幕自适应黑边填充模式
                if (null != live_video_frame) {
                    live_video_frame.setIs_screen_stretch(false);
                    // Letterbox mode keeps the 16:9 shape, with AppGlobals.selectedIndex as the
                    // height. Example: a screenWidth of 1080 gives a 1920 x 1080 frame centered in
                    // the parent.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (AppGlobals.selectedIndex / aspectRatio), AppGlobals.selectedIndex);
                    Logger.debug("LiveVideoActivity", "showFullScreenViews height=" + AppGlobals.selectedIndex + " with=" + (int) (AppGlobals.selectedIndex / aspectRatio));
                    params.gravity = Gravity.CENTER;
                    live_video_frame.setLayoutParams(params);
                }
                if (null != live_video_frame_parent) {
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                    live_video_frame_parent.setLayoutParams(params1);
                }
            }
        }
    }

    /**
     * The fragment container is hidden when a fragment toggles visible and shown again when it
     * toggles off.
     */
    private void setFragmentVisibility(int position, boolean isVisible) {
        if (isVisible) {
            live_video_fragment.setVisibility(View.GONE);
        } else {
            live_video_fragment.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Entry point from onResume and from the wake-up and continue buttons. It enables the
     * orientation listener where the sensor allows, marks the page active, re-reads the cached
     * camera, starts connecting, shows the strip for HIDE_MENU_TIME, sets up talk-doorbell audio
     * once, then loads the control permission and starts the CameraSession thread.
     */
    private void startPlayback() {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        // Set before connecting so presenter callbacks such as startPlayback(Camera), which return
        // early while inactive, are allowed to run.
        isActive = true;
        isPaused = false;
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        connectCamera("");
        showOperLayout();
        uiHandler.postDelayed(hideOperLayoutRunnable, HIDE_MENU_TIME);
        // Guarded by headsetReceiver so a second start without a pause does not register twice.
        // Routing preference is a connected Bluetooth headset over SCO, then a wired headset, else
        // the speakerphone, all in communication mode.
        if (CameraUtils.isTalkDoorbell(camera) && null == headsetReceiver) {
            registerHeadsetReceiver();
            AudioManager am = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (null != btAdapter && BluetoothProfile.STATE_CONNECTED == btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                Logger.debug("", "蓝牙已连接");
                am.startBluetoothSco();
                am.setBluetoothScoOn(true);
                am.setSpeakerphoneOn(false);
            } else if (am.isWiredHeadsetOn()) {
                Logger.debug("", "耳机已连接");
                am.setSpeakerphoneOn(false);
            } else {
                Logger.debug("", "耳机和蓝牙都未连接");
                am.setSpeakerphoneOn(true);
            }
        }
        // A new Thread runs deviceConnector on every call; pausePlayback stops it before the next
        // start.
        if (camera != null) {
            loadControlPermission(camera.getMacAddr());
            deviceConnector.setHandlerNO(camera.getHandlerNO());
            deviceConnector.setHandler(messageHandler);
            new Thread(deviceConnector).start();
        }
    }

    /**
     * Reads the new orientation: landscape enters full screen and adapts a notch, portrait leaves
     * full screen and calls onPortrait. The negated flag then goes to updateFullScreenLayout, so
     * returning to portrait passes true and entering landscape passes false, matching its portrait
     * and landscape margins.
     */
    private void handleConfigurationChange() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
                if (CameraUtils.hasNotch(this)) {
                    CameraUtils.adaptNotchLandscape(this);
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.warn("LiveVideoActivity", "触发竖屏");
            if (isFullScreen) {
                showNotFullScreenViews();
            }
            onPortrait();
        }
        updateFullScreenLayout(!isFullScreen);
    }

    /**
     * Repeats the talk-doorbell audio routing from startPlayback() for product info that arrives
     * later, behind the same headsetReceiver guard, then refreshes the button states now that
     * capabilities are known.
     */
    @Override
    public void onProductInfoLoaded(ProductAllInfo productAllInfo) {
        if (CameraUtils.isTalkDoorbell(camera)) {
            //蓝牙耳机
            if (null == headsetReceiver) {
                //注册广播接收蓝牙连接状态消息
                registerHeadsetReceiver();

                AudioManager am = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Logger.debug("", "蓝牙已连接");
                    am.startBluetoothSco();
                    am.setBluetoothScoOn(true);
                    am.setSpeakerphoneOn(false);
                } else {  // 蓝牙未连接
                    if (am.isWiredHeadsetOn()) {
                        Logger.debug("", "耳机已连接");
                        // 耳机已连接
                        am.setSpeakerphoneOn(false);
                    } else {
                        Logger.debug("", "耳机和蓝牙都未连接");
                        // 耳机和蓝牙都未连接
                        am.setSpeakerphoneOn(true);
                    }
                }

            }
        }
        updateControlStates();

    }

    /**
     * 检测实时视频流播放是否就绪
     */
    public boolean isCameraReady() {
        // Not ready without a camera, while disconnected, or while its Alexa state is SLEEP; only
        // the sleep case shows a toast.
        if (camera == null) {
            return false;
        }
        if (!camera.getIsConnected()) {
            return false;
        } else {
            if (camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
                return false;
            }
        }
        return true;
    }

    /**
     * Writes savedVolume back to the music stream without UI flags and clears it; does nothing
     * when nothing was saved.
     */
    @Override
    public void restoreVolume() {
        if (savedVolume != -1) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            savedVolume = -1;
        }
    }

    /**
     * True while a press-and-hold talk started by talkStartRunnable is in progress; the release in
     * onTouch sends the stop only when this is set.
     */
    private boolean isTalking;

    @Override
    public void onAudioOff() {
        if (null != ib_audio) {
            ib_audio.setSelected(false);
        }
    }

    /**
     * Picks one of five level images in bands of 20: 35 gives level 2 and 85 gives level 5. Zero
     * and negative values fall through to level 5 as well, since the first band starts above 0.
     */
    @Override
    public void onTalkVolumeChanged(int volume) {
        if (null != iv_talk_indicator) {
            if (volume > 0 && volume < 20) {
                //第一档
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
            } else if (20 <= volume && volume < 40) {
                //第二档
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
            } else if (40 <= volume && volume < 60) {
                //第三档
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
            } else if (60 <= volume && volume < 80) {
                //第四档
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
            } else {
                //第五档
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
            }
        }
    }

    @Override
    public void onAudioOn() {
        if (null != ib_audio) {
            ib_audio.setSelected(true);
        }
    }

    /**
     * Counterpart of onRecordingStarted: hides the recording badge, zeroes and stops the timer,
     * and unchecks both record boxes.
     */
    @Override
    public void resetRecordingViews() {
        if (null != rl_recording_detail) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (null != iv_recording_status) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }

        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime()); //计时器清零
            iv_recording_time.stop();
        }


        if (null != cb_menu_record) {
            cb_menu_record.setChecked(false);
        }
        if (null != cb_full_screen_record) {
            cb_full_screen_record.setChecked(false);
        }
    }

    /**
     * Cancels the connect timeout and marks the current camera offline, even when the error names
     * another device. The error view is shown only when no camera is given or the given one has
     * the same MAC address.
     */
    @Override
    public void onCameraError(Camera camera, int error) {
        delayHandler.removeCallbacks(connectTimeoutRunnable);
        if (null != this.camera) {
            this.camera.setOnline(false);
            if (camera != null) {
                if (this.camera.getMacAddr().equals(camera.getMacAddr())) {
                    showConnectError(error);
                }
            } else {
                showConnectError(error);
            }


        }
    }

    /**
     * Flips the badge on each call, so repeated calls make it blink.
     */
    @Override
    public void toggleRecordingIndicator() {
        if (iv_recording_status == null)
            return;
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the page: layout, keep-screen-on, views and presenter, then the message handler and
     * session. Both must exist before startPlayback() hands the handler to the session.
     */
    @Override
    public void onInitLayout() {
        setContentView(R.layout.share_live_video_view);

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
        messageHandler = new MessageHandler(this);
        deviceConnector = new CameraSession();
    }

    /**
     * First-frame handling: hides loading and the connecting hint, cancels the timeout, starts the
     * flow speed readout, enables pinch scaling, saves a snapshot and refreshes the controls. A
     * non-null frame triggers the raw-frame snapshot; a null one falls back to the presenter's
     * snapshot. Low-power cameras then start the sleep countdown.
     */
    @Override
    public void onFrameData(FrameData frameData) {
        frameReceived = true;//已收到第一帧
        if (isActive) {
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingTimer();
            }
            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            }
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);

        }
        if (uv_connecting_describe != null) {
            //隐藏轮询显示的文字
            uv_connecting_describe.setVisibility(View.GONE);
        }
        delayHandler.removeCallbacks(connectTimeoutRunnable);
        presenter.onVideoStarted();
        presenter.startFlowSpeed(camera);
        live_video_frame.setAllowScaleOperate(true);
        // Same path that snapshotRunnable builds itself, used here only for the presenter
        // fallback.
        String dirPath = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
        if (frameData != null) {
            captureSnapshot();
        } else {
            presenter.saveSnapshot(camera.getHandlerNO(), dirPath, false);
        }

        updateControlStates();
        if (CameraUtils.isLowPower(camera)) {
            //低功耗
            LowPowerManager.getInstance().setCallback(null);
            LowPowerManager.getInstance().setContinuePlay(false);
            startLowPowerCountdown();
        }
    }

    @Override
    protected void releaseResources() {
        // The presenter is destroyed when the base class releases resources.
        presenter.destroy();
    }

    @Override
    public void onAuthFailed(String error) {
        showConnectError(R.string.s_err_userorpwd);
    }

    @Override
    public void onTalkEnded() {
        // Clears the doorbell talk toggle and hides the level panel; the doorbell buttons are
        // deselected only for doorbell models.
        isTalkActive = false;
        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.GONE);
            if (CameraUtils.isDoorbell(camera) || CameraUtils.isTalkDoorbell(camera)) {
                doorbell_menu_talk.setSelected(false);
                doorbell_full_screen_talk.setSelected(false);
            }
        }

    }


    /**
     * Same first-frame handling as onFrameData, but the given bitmap is saved directly and no
     * low-power countdown starts.
     */
    @Override
    public void onSnapshot(Bitmap ret) {
        frameReceived = true;//已收到第一帧
        if (isActive) {
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingTimer();
            }
            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            }
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);

        }
        if (uv_connecting_describe != null) {
            //隐藏轮询显示的文字
            uv_connecting_describe.setVisibility(View.GONE);
        }
        delayHandler.removeCallbacks(connectTimeoutRunnable);
        presenter.onVideoStarted();
        presenter.startFlowSpeed(camera);
        live_video_frame.setAllowScaleOperate(true);
        String dirPath = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
        if (ret != null) {
            Logger.warn("LiveVideoActivity", "saveBmp2file ");
            ImageUtils.saveBitmap(ret, dirPath);

        } else {
            presenter.saveSnapshot(camera.getHandlerNO(), dirPath, false);
        }

        updateControlStates();
    }

    @Override
    public void stopPlayback(Camera camera) {
        if (camera == null)
            return;
        if (live_surface_view == null)
            return;
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }

        delayHandler.removeCallbacks(connectTimeoutRunnable);
        presenter.stopVideo();
        live_surface_view.stopAudio();
        live_surface_view.stopDisplay();
        presenter.closeCamera(camera);
    }

    @Override
    public void getCurrNetFlowSpeed() {
        if (live_surface_view == null)
            return;
        String flow = FlowUtils.formatFlowSpeed(live_surface_view.getCurrFlowValue());
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setText(flow);
        }
    }

    @Override
    public void onPasswordFailed(String error) {
        showConnectError(R.string.s_err_userorpwd);
    }

    @Override
    public void startPlayback(Camera camera) {
        if (!isActive)
            return;
        // Cancelling first is needed because startLoadingProgress does nothing while a timer still
        // exists.
        cancelLoadingTimer();
        startLoadingProgress(30, 60, 39);

        if (null != camera && live_surface_view != null) {
            delayHandler.postDelayed(connectTimeoutRunnable, 30000);
            live_surface_view.setVisibility(View.VISIBLE);
            live_surface_view.startDisplay(camera.getHandlerNO());
        }

    }

    @Override
    public void onTalkStarted() {
        isTalkActive = true;
        Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        vibrator.vibrate(200);
        if (null != ll_talk_indicator) {
            ll_talk_indicator.setVisibility(View.VISIBLE);
            if (CameraUtils.isDoorbell(camera) || CameraUtils.isTalkDoorbell(camera)) {
                doorbell_menu_talk.setSelected(true);
                doorbell_full_screen_talk.setSelected(true);

            }
        }
    }

    /**
     * Removing any pending attempt first keeps a single snapshot retry chain running.
     */
    public void captureSnapshot() {
        delayHandler.removeCallbacks(snapshotRunnable);
        delayHandler.post(snapshotRunnable);
    }

    /**
     * Takes the current raw frame, converts it through the native SnapshotRawVideoData call into a
     * 10 MB buffer, decodes it and saves it as the camera's JPEG snapshot. A non-zero result
     * retries every 100 ms; the chain ends on success or when no frame is available.
     */
    private Runnable snapshotRunnable = new Runnable() {
        @Override
        public void run() {
            boolean is264 = false;
            FrameData snapFrameData = live_surface_view.getSnapFrameData(is264);
            if (snapFrameData == null || snapFrameData.data == null)
                return;
            String dirPath = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
            byte[] pIBmp = new byte[10 * 1024 * 1024];
            IxteVexInteger lenIBmp = new IxteVexInteger(-1);
            int ret = EllaRaJNI.SnapshotRawVideoData(camera.getHandlerNO(), snapFrameData.data, pIBmp, lenIBmp, 0);
            Logger.info("", "SnapshotRawVideoData: " + ret + " snapFrameData.data" + snapFrameData.data.length);
            if (ret == 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(pIBmp, 0, pIBmp.length);
                ImageUtils.saveBitmap(bitmap, dirPath);
            } else {
                //截图失败则稍后重试
                delayHandler.postDelayed(snapshotRunnable, 100);
            }
        }
    };

    /**
     * Ticks elapsed in the current loading timer, added to the start percent to give the shown
     * progress.
     */
    int loadingCount = 0;

    @Override
    public void onConnectSuccess(int error) {
        hideConnectError();
        delayHandler.removeCallbacks(connectTimeoutRunnable);
    }


    @Override
    public void onSnapshotPath(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) return;
        if (live_video_snap_view == null) return;
        live_video_snap_view.showSnapshot(imgPath, isFullScreen, false, camera);
    }


    @Override
    public void onConnecting(String name) {
        if (navigate_title != null)
            navigate_title.setText(name);
        if (null != loading_progress) {
            loading_progress.setVisibility(View.VISIBLE);
            startLoadingProgress(30, 0, 60);
        }

        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != ll_alexa_wake_up) {
            ll_alexa_wake_up.setVisibility(View.GONE);
        }
        frameReceived = false;//还没有收到第一帧

        // The 3-second check runs on a new Handler rather than delayHandler, so onDestroy does not
        // remove it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (frameReceived)//已经收到第一帧
                    return;


                if (uv_connecting_describe != null) {
                    //显示轮询的文字
                    uv_connecting_describe.setVisibility(View.VISIBLE);
                    if (connectingDescribes != null) {
                        uv_connecting_describe.setTexts(connectingDescribes);
                    }

                }
            }
        }, 3000);


        if (null != imgv_conn_fail) {
            //隐藏连接失败提示图标
            imgv_conn_fail.setVisibility(View.GONE);
        }
        updateControlStates();
    }


    @Override
    public void onCameraOffline(Camera camera, int error) {
        if (null != this.camera) {
            this.camera.setOnline(false);
            if (camera != null) {
                if (this.camera.getMacAddr().equals(camera.getMacAddr())) {
                    showConnectError(error);
                }
            } else {
                showConnectError(error);
            }


        }
    }

    @Override
    public void onBackPressed() {
        if (isFullScreen)
            toggleFullScreen();
        else
            super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        handleConfigurationChange();
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadCurrentCamera();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts a connection attempt for a camera with a non-empty MAC: it rebuilds the two hint
     * texts, shows the connecting state, then connects at once unless Wi-Fi-only is on and the
     * active network is not a connected Wi-Fi, in which case the Wi-Fi-only panel replaces the
     * loading view.
     */
    public void connectCamera(String devId) {
        if (dialog != null)
            dialog.dismiss();
        if (null == camera)
            return;
        if (TextUtils.isEmpty(camera.getMacAddr()))
            return;
        connectingDescribes = new ArrayList<>();

        connectingDescribes.add(getString(R.string.live_video_connecting_des_1));
        connectingDescribes.add(getString(R.string.live_video_connecting_des_2));
        this.onConnecting(camera.getDeviceName());
        //仅在WIFI下连接
        if (AppGlobals.wifiOnly) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (null != cm) {
                networkInfo = cm.getActiveNetworkInfo();
            }
            if (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.isConnected()) {
                presenter.connect(camera);
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(camera.getDeviceName());
            }
        } else {
            presenter.connect(camera);

        }

    }

    /**
     * Reads the cached camera and, when its handle checks out, sends the alert configuration
     * request; an ApiException is only printed.
     */
    private void loadCurrentCamera() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (camera != null && camera.checkHandle()) {
            try {
                new AlertConfigRequest().send(camera, null);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs only while active. Buttons are enabled from playability and product capabilities; when
     * a PTZ or light camera becomes unplayable its box is unchecked and a click is passed to the
     * controller so its panel follows. Menu visibility is refreshed on every call, active or not.
     */
    private void updateControlStates() {
        if (isActive) {
            if (null != ib_audio) {
                if (CameraUtils.isPlayable(camera)) {
                    ib_audio.setEnabled(CameraUtils.isSupportAudio(camera.getProductAllInfo()));
                } else {
                    ib_audio.setEnabled(false);
                }
            }

            if (null != ib_menu_talk) {
                if (CameraUtils.isPlayable(camera)) {
                    ib_menu_talk.setEnabled(CameraUtils.isSupportTalk(camera.getProductAllInfo()));
                } else {
                    ib_menu_talk.setEnabled(false);
                }
            }

            if (null != ib_full_screen) {
                if (CameraUtils.isPlayable(camera)) {
                    ib_full_screen.setEnabled(true);
                } else {
                    ib_full_screen.setEnabled(false);
                }
            }

            if (null != ib_menu_capture) {
                if (CameraUtils.isPlayable(camera)) {
                    ib_menu_capture.setEnabled(true);
                } else {
                    ib_menu_capture.setEnabled(false);
                }
            }

            if (null != cb_menu_record) {
                if (CameraUtils.isPlayable(camera)) {
                    cb_menu_record.setEnabled(true);
                } else {
                    cb_menu_record.setEnabled(false);
                }
            }

            if (null != cb_menu_ptz && CameraUtils.isSupportPtzZoom(camera.getProductAllInfo())
                    || CameraUtils.isSupportPtz(camera.getProductAllInfo())
                    || CameraUtils.isSupportZoom(camera.getProductAllInfo())
                    || CameraUtils.isSupportSwipePtz(camera.getProductAllInfo())) {
                if (CameraUtils.isPlayable(camera)) {
                    cb_menu_ptz.setEnabled(true);
                } else {
                    cb_menu_ptz.setChecked(false);
                    cb_menu_ptz.setEnabled(false);
                    if (liveOperController != null)
                        liveOperController.onClick(cb_menu_ptz);
                }
            }

            if (null != cb_menu_lightning && (CameraUtils.isSupportLight(camera) || CameraUtils.isSupportSpotlight(camera) || CameraUtils.isLightUid(camera.getIpcUid()) || CameraUtils.isLampUid(camera.getIpcUid()))) {
                if (CameraUtils.isPlayable(camera)) {
                    cb_menu_lightning.setEnabled(true);

                } else {
                    cb_menu_lightning.setChecked(false);
                    cb_menu_lightning.setEnabled(false);
                    if (liveOperController != null)
                        liveOperController.onClick(cb_menu_lightning);
                }
            }

            if (null != live_video_frame) {

                // Same swipe test as the touch handler: swipe-capable products, or getIsSupportEpt
                // returning 1.
                boolean supportSwipe = CameraUtils.isSupportSwipePtz(camera.getProductAllInfo()) || 1 == camera.getIsSupportEpt();
                live_video_frame.setSupportPtzSwipe(supportSwipe);
            }

        }

        updateMenuVisibility();
    }


    /**
     * Tracks the doorbell talk toggle; set only by onTalkStarted and onTalkEnded.
     */
    private boolean isTalkActive;
    /**
     * Non-null while a loading animation runs; cancelLoadingTimer clears it so a new one can
     * start.
     */
    private CountDownTimer loadingTimer;


    /**
     * Listens for wired headset plugs, Bluetooth headset connection changes and SCO audio state
     * updates; pausePlayback unregisters it.
     */
    private void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerReceiver(headsetReceiver, intentFilter);
    }


    /**
     * Reroutes audio as headsets come and go. A Bluetooth disconnect stops SCO and uses the
     * speaker, a Bluetooth connect starts SCO and mutes the speaker, a wired plug turns the
     * speaker off, and an unplug turns it back on only when no Bluetooth headset is connected; SCO
     * state updates are only logged. Being static, it keeps no reference to the activity.
     */
    public static class HeadsetReceiver extends BroadcastReceiver {
        /**
         * Taken from the application context when the receiver is created.
         */
        private AudioManager am = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                Logger.debug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + adapter.getProfileConnectionState(BluetoothProfile.HEADSET));
                if (BluetoothProfile.STATE_DISCONNECTED == adapter
                        .getProfileConnectionState(BluetoothProfile.HEADSET)) {   //蓝牙连接被切断
                    Logger.debug("", "关闭蓝牙");
                    am.stopBluetoothSco();
                    am.setBluetoothScoOn(false);
                    am.setSpeakerphoneOn(true);
                } else if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Logger.debug("", "连接蓝牙");
                    am.startBluetoothSco();
                    am.setBluetoothScoOn(true);
                    am.setSpeakerphoneOn(false);

                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                int state = intent.getIntExtra("state", 0);
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                Logger.debug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
                if (0 == state && BluetoothProfile.STATE_DISCONNECTED == adapter
                        .getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    // 表示耳机拔出
                    am.setSpeakerphoneOn(true);
                } else if (1 == state) {
                    // 表示耳机插入
                    am.setSpeakerphoneOn(false);
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                Logger.debug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == mSCOHeadsetAudioState) {
                    Logger.debug("", "SCO_AUDIO_STATE_CONNECTED--->>" + am.isBluetoothScoOn());
                } else if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == mSCOHeadsetAudioState) {
                    Logger.debug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + am.isBluetoothScoOn());
                }
            }
        }
    }

    /**
     * true applies the portrait notch margins and false the landscape ones. On screens without a
     * notch it does nothing. In landscape the function menu is inset by half of
     * AppGlobals.maxRetry in dp and the return button by half of AppGlobals.reconnectCount. For example,
     * a notchHeight of 80 gives a 40 dp right margin.
     */
    private void updateFullScreenLayout(boolean isFullscreen) {
        boolean hasNotch = CameraUtils.hasNotch(this);
        if (hasNotch) {
            if (isFullscreen) {
                CameraUtils.adaptNotchPortrait(this);
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Portrait margins are fixed: 15 dp for the right-centred function menu and 10 dp
                // right and top for the return button.
                layoutParam.rightMargin = (int) DisplayUtils.dp2px(15, this);
                layoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                ll_full_screen_func_menu.setLayoutParams(layoutParam);

                FrameLayout.LayoutParams layoutParam2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParam2.rightMargin = (int) DisplayUtils.dp2px(10, this);
                layoutParam2.topMargin = (int) DisplayUtils.dp2px(10, this);

                ib_full_screen_return.setLayoutParams(layoutParam2);
            } else {
                CameraUtils.adaptNotchLandscape(this);
                Logger.debug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.maxRetry);
                Logger.debug("", "当前的分辨率 Global.norchTop：" + AppGlobals.reconnectCount);
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParam.rightMargin = (int) DisplayUtils.dp2px(AppGlobals.maxRetry / 2, this);
                layoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                ll_full_screen_func_menu.setLayoutParams(layoutParam);

                //左上角layout
                FrameLayout.LayoutParams layoutParam2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParam2.leftMargin = (int) DisplayUtils.dp2px(AppGlobals.reconnectCount / 2, this);
                // The landscape return button sits 20 dp from the top, against 10 dp in portrait.
                layoutParam2.topMargin = (int) DisplayUtils.dp2px(20, this);
                ib_full_screen_return.setLayoutParams(layoutParam2);
            }
        }
    }

    /**
     * Shows the failure state: stops the loading bar, sets frameReceived so the delayed connecting
     * hint stays off, and shows the retry icon and text. Low-power cameras get a fixed message;
     * others get the error string plus a try-again suffix, so error must be a string resource id.
     */
    private void showConnectError(int error) {
        frameReceived = true;

        if (loading_progress != null) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingTimer();
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            if (CameraUtils.isLowPower(camera)) {
                //如果是低功耗IPC设备
                tv_connect_error_describe.setText(R.string.connect_error_describe_low_power);
            } else {
                //显示错误信息
                tv_connect_error_describe.setText(getString(error) + getString(R.string.live_video_connect_try_again));
            }

        }

        if (uv_connecting_describe != null) {
            //隐藏轮询显示的文字
            uv_connecting_describe.setVisibility(View.GONE);
        }

        if (null != imgv_conn_fail) {
            //显示连接失败提示图标
            imgv_conn_fail.setVisibility(View.VISIBLE);
            imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
        }
    }

    /**
     * Clears all failure views, and resets the firmware state to UNKNOW when the camera is flagged
     * as upgrading.
     */
    private void hideConnectError() {
        if (null != imgv_conn_fail) {
            //隐藏连接失败提示图标
            imgv_conn_fail.setVisibility(View.GONE);
        }

        if (null != tv_connect_error_describe) {
            //隐藏连接失败提示文字
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (uv_connecting_describe != null) {
            //隐藏轮询显示的文字
            uv_connecting_describe.setVisibility(View.GONE);
        }

        if (camera.getIsFirmwareUpgrading()){
            camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    /**
     * Drives the low-power countdown. Every view change is posted through
     * BaseApplicationHolder.getHandler() rather than made inside the listener.
     */
    private void startLowPowerCountdown() {
        // The countdown starts only from onFrameData for low-power cameras, after the callback and
        // continue flag were reset.
        LowPowerManager.getInstance().startCountdown(new LowPowerListener() {
            @Override
            public void onCountdownStart() {
                BaseApplicationHolder.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCountdownTick(long countdown) {
                Logger.debug("LiveVideoActivity", "倒计时：" + countdown + "秒");
                // A delay of 0 makes this behave like a plain post, after earlier posts from the
                // listener.
                BaseApplicationHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(countdown));
                    }
                }, 0);

            }

            @Override
            public void onCountdownProgress(long countdownTicks, long time) {

            }

            @Override
            public void onCountdownEnd(boolean isContinue) {
                BaseApplicationHolder.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.GONE);

                            //判断低功耗模式
                        Logger.debug("LiveVideoActivity", "countDownEnd isContinue=" +isContinue);
                            // When the countdown ends without continuing and the page is not
                            // paused, the camera is marked asleep (Alexa state SLEEP, low-power
                            // sleeping) and onCameraSleep stops the stream and shows the wake-up
                            // panel.
                            if (!isContinue) {
                                Logger.debug("LiveVideoActivity", "countDownEnd isOnPaused=" +isPaused);
                                if (!isPaused) {
                                    Logger.debug("LiveVideoActivity", "countDownEnd isFullScreen=" +isFullScreen);
                                    if (isFullScreen) {
                                        camera.setAlexaState(EAlexaState.SLEEP);
                                        camera.setLowPowerSleeping(true);
                                        onCameraSleep(camera);
                                    } else {
                                        camera.setAlexaState(EAlexaState.SLEEP);
                                        camera.setLowPowerSleeping(true);
                                        onCameraSleep(camera);
                                    }

                                }
                            }
                    }
                });
            }
        });
    }

    /**
     * Only requests an orientation; the views switch later in handleConfigurationChange. Entering
     * needs a connected camera that is not asleep. The margins are set for the state before the
     * flip, so entering passes false and gets the landscape layout.
     */
    private void toggleFullScreen() {
        if(camera==null){
            return;
        }
        if (!isFullScreen) {
            if (!camera.getIsConnected()){
                ToastUtils.show(R.string.live_video_conn_device);
                return;
            }
            if (camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
                return;
            }
        }

        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        updateFullScreenLayout(isFullScreen);


    }

    /**
     * Sets the full-screen window flags, hides i_bar 100 ms later, hides the portrait menu and
     * fragment area, opens the animated function menu with its auto-hide and the control strip,
     * then sizes the video.
     */
    private void showFullScreenViews() {
        // show full screen view
        Logger.warn("LiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.GONE);
            }
        }, 100);
        if (null != live_video_fragment) {
            live_video_fragment.setVisibility(View.GONE);
        }
        setMenuLayoutVisibility(View.GONE);

        showFullScreenMenu(true);
        //全屏的时候显示，5s定时隐藏
        uiHandler.removeCallbacks(hideOperLayoutRunnable);
        scheduleHideMenu();
        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
        if (null != ib_screen_stretch) {
            ib_screen_stretch.setVisibility(View.VISIBLE);
        }
        ib_full_screen.setVisibility(View.INVISIBLE);
        //重新建立视频父布局
        updateVideoLayout();

        //重新建立视频布局

        if (null != live_video_frame) {
            // These params replace the ones updateVideoLayout just set, so the frame starts
            // letterboxed at 16:9 on each entry; a height of 1080 gives a width of 1920.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (AppGlobals.selectedIndex / aspectRatio), AppGlobals.selectedIndex);
            Logger.debug("LiveVideoActivity", "showFullScreenViews height=" + AppGlobals.selectedIndex + " with=" + (int) (AppGlobals.selectedIndex / aspectRatio));
            params.gravity = Gravity.CENTER;
            live_video_frame.setLayoutParams(params);
        }
        if (null != live_video_frame_parent) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
            live_video_frame_parent.setLayoutParams(params);
        }
    }


    /**
     * Reverses showFullScreenViews: window flags, menus, PTZ pad, stretch button and i_bar
     * restored. The frame takes the full width with a 9:16 height, so 1080 wide gives 607 high,
     * centered, and the parent wraps its height.
     */
    private void showNotFullScreenViews() {
        // show the not full screen views
        Logger.warn("LiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setMenuLayoutVisibility(View.VISIBLE);
        //恢复底部图标
        if (null != live_video_fragment) {
            live_video_fragment.setVisibility(View.VISIBLE);
        }
        if (null != ib_full_screen_return) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }

        if (null != ll_full_screen_func_menu) {
            setZoomVisibility(false);
            setFullScreenMenuVisibility(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        if (null != live_full_screen_ptz_view) {
            live_full_screen_ptz_view.setVisibility(View.GONE);
        }
        if (null != ib_screen_stretch) {
            ib_screen_stretch.setVisibility(View.GONE);

        }
        ib_full_screen.setVisibility(View.VISIBLE);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.VISIBLE);
            }
        }, 100);

        uiHandler.removeCallbacks(hideMenuRunnable);

        Logger.debug("LiveVideoActivity", "showNotFullScreenViews width=" + AppGlobals.selectedIndex + " height=" + (int) (AppGlobals.selectedIndex * aspectRatio));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
        params.gravity = Gravity.CENTER;
        live_video_frame.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, ViewGroup.LayoutParams.WRAP_CONTENT);
        live_video_frame_parent.setLayoutParams(params1);
    }


    /**
     * Only ever shows the PTZ and lightning entries, never hides them. Doorbell models swap the
     * hold-to-talk buttons for the tap-to-toggle doorbell buttons, and lightning stays hidden for
     * shared cameras.
     */
    private void updateMenuVisibility() {
        if (null == camera) {
            return;
        }

        if (CameraUtils.isSupportPtzZoom(camera.getProductAllInfo())
                || CameraUtils.isSupportPtz(camera.getProductAllInfo())
                || CameraUtils.isSupportZoom(camera.getProductAllInfo())
                || CameraUtils.isSupportSwipePtz(camera.getProductAllInfo())) {
            if (null != ly_menu_ptz) {
                ly_menu_ptz.setVisibility(View.VISIBLE);
                ib_full_screen_ptz.setVisibility(View.VISIBLE);
            }

        }
        if (CameraUtils.isDoorbell(camera) || CameraUtils.isTalkDoorbell(camera)) {
            if (null != ly_menu_talk) {
                ly_menu_talk.setVisibility(View.GONE);
                ly_doorbell_menu_talk.setVisibility(View.VISIBLE);
                doorbell_full_screen_talk.setVisibility(View.VISIBLE);
                ib_full_screen_talk.setVisibility(View.GONE);
            }
        } else {
            if (null != ly_menu_talk) {
                ly_menu_talk.setVisibility(View.VISIBLE);
                ly_doorbell_menu_talk.setVisibility(View.GONE);
                doorbell_full_screen_talk.setVisibility(View.GONE);
                ib_full_screen_talk.setVisibility(View.VISIBLE);
            }
        }
        if (CameraUtils.isSupportLight(camera) || CameraUtils.isSupportSpotlight(camera) || CameraUtils.isLightUid(camera.getIpcUid()) || CameraUtils.isLampUid(camera.getIpcUid())) {
            if (!CameraUtils.isSharedCamera(camera)) {
                if (null != ly_menu_lightning) {
                    ly_menu_lightning.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Asks the server for the device settings of this MAC and reads controlDev. A missing key, a
     * failure or a parse exception leaves canControlDevice unchanged, so the menus stay hidden. On
     * success both menus are set for the current mode, and the zoom overlay is removed when
     * control is denied.
     */
    private void loadControlPermission(String macAddress) {

        DeviceSettingRequest deviceSettingDataGet = new DeviceSettingRequest(macAddress, "");
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new RequestCallback() {


                    @Override
                    public void onSuccess(Request request, Object resultObj) {
                        if (resultObj != null) {
                            try {
                                String result = (String) resultObj;
                                JsonMap jsonObject = new JsonMap(result);
                                if (!jsonObject.isNull("controlDev")) {
                                    canControlDevice = jsonObject.getBoolean("controlDev");
                                    setMenuLayoutVisibility((canControlDevice && !isFullScreen) ? View.VISIBLE : View.GONE);
                                    setFullScreenMenuVisibility((canControlDevice && isFullScreen) ? View.VISIBLE : View.GONE);
                                    if (null != live_full_screen_zoom && !canControlDevice) {
                                        if (isFullScreen && live_full_screen_zoom.isShown()) {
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
                    public void onFailure(Request request, int b, String errorStr) {
                    }
                }, deviceSettingDataGet).build());
    }

    /**
     * Runs a CountDownTimer of time seconds split into cnt ticks, each adding one to frontPercent.
     * It does nothing while another timer exists or before the bar is bound; 30, 0, 60 ticks every
     * 500 ms up to about 60.
     */
    private void startLoadingProgress(int time, int frontPercent, int cnt) {
        if (loadingTimer != null) {
            return;
        }
        if (loading_progress == null) {
            return;
        }
        int toatal = time * 1000;
        long timer = toatal / cnt;
        loadingCount = 0;
        loadingTimer = new CountDownTimer(toatal, timer) {
            @Override
            public void onTick(long l) {
                if (loading_progress != null) {
                    loadingCount++;
                    int loadingProgress = loadingCount + frontPercent;
                    Logger.info("", "LoadingProgress==  " + loadingProgress);
                    loading_progress.setProgress(loadingProgress);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        loadingTimer.start();
    }

    /**
     * Acts only for zoom-capable products with the view bound. Without control permission the
     * overlay is forced hidden whatever isShown says.
     */
    private void setZoomVisibility(boolean isShown) {
        if (live_full_screen_zoom == null ||
                !(CameraUtils.isSupportPtzZoom(camera.getProductAllInfo())
                        || CameraUtils.isSupportZoom(camera.getProductAllInfo()))) {
            return;
        }

        if (!canControlDevice) {
            if (live_full_screen_zoom.isShown()) {
                live_full_screen_zoom.setVisibility(View.GONE);
            }
            return;
        }
        live_full_screen_zoom.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Fires 30 s after startPlayback(Camera) unless a frame, a connect success, an error, sleep or
     * a stop removed it first. It shows the error, then stops video, display and audio without
     * closing the camera connection, unlike stopPlayback.
     */
    Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onCameraError(camera, R.string.fs_setup_permission_err);
            if (null == camera) {
                return;
            }
            if (null == live_surface_view) {
                return;
            }

            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(View.INVISIBLE);
            }

            presenter.stopVideo();
            live_surface_view.stopDisplay();
            live_surface_view.stopAudio();
        }
    };

    /**
     * Cancels the running timer and clears the field so startLoadingProgress can start a new one.
     */
    private void cancelLoadingTimer() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        pausePlayback();
        if (CameraUtils.isLowPower(camera)) {
            if (null != camera) {
                camera.setLowPowerSleepEnable(true);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPlayback();

        if (CameraUtils.isLowPower(camera)) {
            //低功耗
            if (null != camera) {
                camera.setLowPowerSleepEnable(false);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        uiHandler.removeCallbacks(hideOperLayoutRunnable);
    }

    /**
     * Disables orientation, undoes talk-doorbell audio routing by unregistering, stopping SCO and
     * returning to normal mode, and clears the receiver so the next start registers again. Live
     * video, the session thread, the loading timer and all presenter work are then stopped.
     */
    private void pausePlayback() {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        if (CameraUtils.isTalkDoorbell(camera)) {
            //蓝牙耳机
            if (null != headsetReceiver) {
                unregisterReceiver(headsetReceiver);
                AudioManager am = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                Logger.debug("", "audioManager.isBluetoothScoOn()=" + am.isBluetoothScoOn());
                if (am.isBluetoothScoOn()) {
                    am.stopBluetoothSco();
                    am.setBluetoothScoOn(false);
                }
                am.setMode(AudioManager.MODE_NORMAL);
                headsetReceiver = null;
            }
        }
        presenter.stopLive(camera);
        isPaused = true;
        deviceConnector.stop();
        cancelLoadingTimer();
        presenter.stopAll();
    }

    /**
     * Zoom buttons send 11 or 12 on press and 0 on release and return false, so their own click
     * handling still runs. Hold-to-talk starts only after 500 ms; an earlier release cancels it, a
     * later one stops talk. Other events are consumed.
     */
    @OnTouch({R.id.ib_menu_talk,
            R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce, R.id.ib_full_screen_talk
    })
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.imgbtn_ptz_zoomadd:
                    presenter.zoom(camera, 11, false);
                    return false;
                case R.id.imgbtn_ptz_zoomreduce:
                    presenter.zoom(camera, 12, false);
                    return false;
                case R.id.ib_menu_talk:
                case R.id.ib_full_screen_talk:
                    talkHandler.postDelayed(talkStartRunnable, 500);
                    break;
                default:
                    break;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            switch (v.getId()) {
                case R.id.imgbtn_ptz_zoomadd:
                case R.id.imgbtn_ptz_zoomreduce:
                    presenter.zoom(camera, 0, true);
                    return false;
                case R.id.ib_menu_talk:
                case R.id.ib_full_screen_talk:
                    talkHandler.removeCallbacks(talkStartRunnable);
                    if (isTalking) {
                        isTalking = false;
                        presenter.switchTalk(camera, false);
                        if (R.id.ib_full_screen_talk == v.getId()) {
                            uiHandler.postDelayed(hideMenuRunnable, HIDE_MENU_TIME);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Runs only the 500 ms hold-to-talk delay.
     */
    final Handler talkHandler = new Handler();


    //长按超过500毫秒才开始对讲
    final Runnable talkStartRunnable = new Runnable() {
        @Override
        public void run() {
            // isTalking is set before the permission result, so the release in onTouch sends the
            // stop whether or not talk actually started; in full screen the menu is kept open
            // meanwhile.
            isTalking = true;
            requestRecordAudioPermission();
            if (isFullScreen) {
                uiHandler.removeCallbacks(hideMenuRunnable);
                showFullScreenMenu(false);

            }
        }
    };

    @Override
    public void onCameraSleep(Camera camera) {
        delayHandler.removeCallbacks(connectTimeoutRunnable);
        if (this.camera == null)
            return;
        if (live_surface_view == null)
            return;
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        presenter.stopVideo();
        live_surface_view.stopDisplay();
        live_surface_view.stopAudio();
        if (CameraUtils.isLowPower(this.camera)) {
            live_surface_view.setBackgroundResource(R.color.black);
        }
        ll_alexa_wake_up.setVisibility(View.VISIBLE);
        frameReceived = true;
        if (null != loading_progress) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingTimer();
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
            uv_connecting_describe.stopFlip();
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearRecordState() {
        if (null != cb_menu_record) {
            cb_menu_record.setChecked(false);
        }
        if (null != cb_full_screen_record) {
            cb_full_screen_record.setChecked(false);
        }
    }

    @Override
    public void onVideoStopped() {
        if (null != live_video_frame) {
            live_video_frame.setAllowScaleOperate(false);
        }
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (null != live_surface_view) {
            live_surface_view.stopDisplay();
        }
        updateControlStates();
    }

    @Override
    public void onRecordingStarted(String path) {
        if (null != rl_recording_detail) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (null != iv_recording_status) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }
        if (null != cb_menu_record) {
            cb_menu_record.setChecked(true);
        }
        if (null != cb_full_screen_record) {
            cb_full_screen_record.setChecked(true);
        }
    }

    @Override
    public void onSwitchChanged(boolean enabled) {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    public void onCloudProductInfo(CloudProductInfo info, boolean enabled) {
    }

    @Override
    public void onFirmwareUpgradeLink(IOTFirmwareUpgradeLink link, Camera camera) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onCurrentCloudService(CurrentCloudServcer servcer) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onCameraUpdated(Camera camera) {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onPortrait() {
    }

    @Override
    public void onCloudProductLoaded(CloudProductInfo info) {
    }

    @Override
    public void onLevelChanged(int level) {
    }

    @Override
    public void onCloudServiceUpdated(CurrentCloudServcer servcer) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onSettingItem(SettingItem item, Camera camera) {
    }

    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onRequestSuccess() {
    }

    @Override
    public void onJsonResult(JsonMap json) {
    }

    @Override
    public void onCloudServiceExpired(CloudServiceExpiredInfo info) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onCloudServiceLoaded(CurrentCloudServcer servcer) {
    }

    @Override
    public void onJsonLoaded(JsonMap json) {
    }

    @Override
    public void onValueChanged(int first, int second) {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onFirmwareVersion(EFirmwareVersion version) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onTypeChanged(int type) {
    }

    @Override
    public void onResultCode(int code) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onValuesChanged(int first, int second, int third) {
    }

    @Override
    public void onCameraMessage(int code, String message, Camera camera) {
    }


}
