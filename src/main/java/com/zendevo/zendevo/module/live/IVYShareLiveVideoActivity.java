/*
 * Shows the live video of one camera and gives a full-screen layout that follows device
 * orientation. The camera comes from the application cache, LivePresenter connects to it and plays
 * it, and this activity implements LiveVideoView so the presenter's callbacks drive the loading,
 * error, wake-up, battery, talk and recording views. Device-control and viewing menus stay hidden
 * until loadDeviceSettings reads the server's controlDev and viewVideo flags. onResume runs
 * startLiveStream and onPause undoes it, while the active and paused flags tell late callbacks
 * whether the screen is still live. A CameraSession runnable started in startCameraSession
 * receives liveHandler, whose handleMessage reacts to device event codes, and timers on
 * mainHandler and uiHandler run menu auto-hide, the loading percentage and a 30 second play
 * timeout.
 */
package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.UiThreadHandler;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.f.DeviceSettingRequest;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.g.d.DeviceStatusReporter;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.g.j.AlertConfigRequest;
import com.zendevo.zendevo.i.CameraException;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DisplayUtils;
import com.zendevo.zendevo.util.FlowUtils;
import com.zendevo.zendevo.util.ImageUtils;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.k.LivePresenter;
import com.zendevo.zendevo.module.live.l.LiveVideoView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerManager;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.a1.SettingState;
import com.zendevo.zendevo.service.CameraSession;
import com.ellara.sdk.ipc.BatteryInfo;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.FrameData;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with live_surface_view in initViews and attaches itself to LivePresenter, so
 * the presenter's connection, frame, audio, talk, recording and battery events land in the
 * callback methods further down.
 */
public class IVYShareLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, VideoSurfaceView.VideoSurfaceListener {
    @BindView(com.zendevo.zendevo.R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(com.zendevo.zendevo.R.id.iv_recording_time)
    Chronometer iv_recording_time;
    @BindView(com.zendevo.zendevo.R.id.navigate_title)
    TextView navigate_title;
    @BindView(com.zendevo.zendevo.R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(com.zendevo.zendevo.R.id.iv_device_batterry_status)
    ImageView iv_device_batterry_status;//电池图标
    @BindView(com.zendevo.zendevo.R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;//电池电量
    @BindView(com.zendevo.zendevo.R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;//充电方式
    @BindView(com.zendevo.zendevo.R.id.tv_time_countdown)
    TextView tv_time_countdown;
    @BindView(com.zendevo.zendevo.R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;
    @BindView(com.zendevo.zendevo.R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    /**
     * Holds a CountDownTimer only while a loading countdown runs. startLoadingCountdown ignores
     * new requests while this is set, so cancelLoadingCountdown must null it before a new range
     * can start.
     */
    private CountDownTimer loadingTimer;
    @BindView(com.zendevo.zendevo.R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    /**
     * Set in onPause and cleared by startLiveStream. The low-power sleep callback and the default
     * PTZ fragment in updateMenuVisibility both check it, so neither acts while the screen is in
     * the background.
     */
    public boolean paused = false;
    /**
     * True between showFullScreenViews and showNotFullScreenViews. Animation end callbacks read it
     * again when they fire, so a fade that ends after leaving full screen does not reveal
     * full-screen controls.
     */
    private boolean fullScreen = false;
    /**
     * Carries the 5 second auto-hide runnables for the portrait operation layout and the
     * full-screen menus, while uiHandler carries the play timeout and the status bar toggles.
     * removeCallbacks only works on the handler that posted the runnable, so each runnable must be
     * removed from its own handler.
     */
    private Handler mainHandler = new Handler();
    /**
     * Created in setupLayout and handed to cameraTask in startCameraSession; its handleMessage
     * turns event codes into recording stops, stream start, battery and call-status updates.
     */
    private LiveHandler liveHandler;
    /**
     * Set by startLiveStream and cleared in onPause. While false, startPlayback returns early,
     * updateControlStates leaves the buttons as they are, and first-frame callbacks skip hiding
     * the loading view.
     */
    private boolean active = false;
    /**
     * Created once in setupLayout. startCameraSession runs it on a new thread; onPause and the
     * low-power sleep callback call stop on it.
     */
    private CameraSession cameraTask;
    @BindView(com.zendevo.zendevo.R.id.btn_play)
    Button btn_play;
    @BindView(com.zendevo.zendevo.R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(com.zendevo.zendevo.R.id.ll_navigate_title)
    View ll_navigate_title;
    @BindView(com.zendevo.zendevo.R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(com.zendevo.zendevo.R.id.uv_connecting_describe)
    TextView uv_connecting_describe;
    @BindView(com.zendevo.zendevo.R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(com.zendevo.zendevo.R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(com.zendevo.zendevo.R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    @BindView(com.zendevo.zendevo.R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;
    @BindView(com.zendevo.zendevo.R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(com.zendevo.zendevo.R.id.live_video_frame_parent)
    FrameLayout live_video_frame_parent;
    @BindView(com.zendevo.zendevo.R.id.live_video_snap_view)
    SnapLiveVideoView live_video_snap_view;
    @BindView(com.zendevo.zendevo.R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    /**
     * 显示云台移动
     */
    @BindView(com.zendevo.zendevo.R.id.iv_swipe_up)
    ImageView iv_swipe_up;
    @BindView(com.zendevo.zendevo.R.id.iv_swipe_down)
    ImageView iv_swipe_down;
    @BindView(com.zendevo.zendevo.R.id.iv_swipe_left)
    ImageView iv_swipe_left;
    @BindView(com.zendevo.zendevo.R.id.iv_swipe_right)
    ImageView iv_swipe_right;
    @BindView(com.zendevo.zendevo.R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(com.zendevo.zendevo.R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(com.zendevo.zendevo.R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    /**
     * 显示连接错误提示
     */
    @BindView(com.zendevo.zendevo.R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(com.zendevo.zendevo.R.id.ib_audio)
    ImageView ib_audio;
    @BindView(com.zendevo.zendevo.R.id.ll_alexa_wake_up)
    View ll_alexa_wake_up;
    @BindView(com.zendevo.zendevo.R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(com.zendevo.zendevo.R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    /**
     * Posted by startPlayback for 30 seconds and removed once a first frame or snapshot arrives,
     * and also on disconnect, on the wake-up view, on resetConnectionView and in onPause. If it
     * fires, it shows the setup permission error through onCameraDisconnected, which also marks
     * the camera offline, and then stops the video.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //连接设备有权限问题
            onCameraDisconnected(camera, com.zendevo.zendevo.R.string.fs_setup_permission_err);
            if (camera == null)
                return;
            if (live_surface_view == null)
                return;
            if (null != iv_net_flow_speed)
                iv_net_flow_speed.setVisibility(View.INVISIBLE);
            // The presenter's video is stopped before the surface is cleared and stopped, the same
            // order that showAlexaWakeupView uses.
            livePresenter.stopVideo();
            live_surface_view.clearFrame();
            live_surface_view.stopPlay();
        }
    };
    @BindView(com.zendevo.zendevo.R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    @BindView(com.zendevo.zendevo.R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(com.zendevo.zendevo.R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(com.zendevo.zendevo.R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(com.zendevo.zendevo.R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    @BindView(com.zendevo.zendevo.R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(com.zendevo.zendevo.R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(com.zendevo.zendevo.R.id.rb_menu_playback)
    RadioButton rb_menu_playback;
    @BindView(com.zendevo.zendevo.R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(com.zendevo.zendevo.R.id.live_video_bottom_menu)
    LinearLayout live_video_bottom_menu;
    @BindView(com.zendevo.zendevo.R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;

    @BindView(com.zendevo.zendevo.R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;
    @BindView(com.zendevo.zendevo.R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    @BindView(com.zendevo.zendevo.R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;
    @BindView(com.zendevo.zendevo.R.id.ly_menu_talk)
    View ly_menu_talk;
    @BindView(com.zendevo.zendevo.R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;
    @BindView(com.zendevo.zendevo.R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(com.zendevo.zendevo.R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    AudioRouteReceiver audioReceiver;

    @BindView(com.zendevo.zendevo.R.id.ly_menu_lightning)
    View ly_menu_lightning;
    @BindView(com.zendevo.zendevo.R.id.ly_menu_video_call)
    View ly_menu_video_call;
    @BindView(com.zendevo.zendevo.R.id.ib_menu_video_call)
    ImageView ib_menu_video_call;
    private Dialog connectDialog;
    /**
     * Both share flags start false and change only from the loadDeviceSettings reply. Until then
     * the visibility helpers force their menus to GONE, and swipe PTZ, the zoom panel and the
     * default PTZ fragment stay off.
     */
    private boolean controlDevEnabled;
    private boolean viewVideoEnabled;
    /**
     * Press-and-hold timer for the talk buttons. onTouch posts talkRunnable 500 ms after
     * ACTION_DOWN and removes it on ACTION_UP or ACTION_CANCEL, so a tap shorter than 500 ms never
     * opens the microphone.
     */
    final Handler talkHandler = new Handler();
    final Runnable talkRunnable = new Runnable() {
        @Override
        public void run() {
            // Marks the press as long so that the matching release in onTouch knows to stop
            // talking. Talking itself only starts once the RECORD_AUDIO request reaches onGranted.
            talkLongPressed = true;
            requestRecordAudioPermission();
            // In full screen the pending auto-hide is cancelled and the menus are shown without
            // animation, so the controls stay up while the button is held. The release in onTouch
            // rearms the 5 second hide.
            if (fullScreen) {
                mainHandler.removeCallbacks(hideMenuRunnable);
                showFullScreenMenus(false);
            }
        }
    };
    private boolean talkLongPressed;
    /**
     * Mirrors the talk state the presenter reports through showTalkIndicator and
     * hideTalkIndicator. The doorbell talk buttons use it to decide whether a tap starts or stops
     * talking.
     */
    private boolean talking = false;
    private LivePresenter livePresenter;
    /**
     * A value of -1 means that no volume is stored. restoreVolume writes a stored value back to
     * STREAM_MUSIC once and then sets this back to -1.
     */
    int savedVolume = -1;
    /**
     * Tick counter of the current loading countdown, reset to 0 whenever a new timer is built. The
     * percentage shown is this count plus the timer's start value.
     */
    int loadingProgress = 0;
    private List<String> connectingDescList;
    /**
     * Read from the application cache under global_current_camera in onCreate, in initViews and on
     * every startLiveStream, so a camera that another screen puts there replaces this one on the
     * next resume.
     */
    private Camera camera;
    private Handler uiHandler = new Handler();
    /**
     * Fades out the full-screen menus. It is armed for 5 seconds by scheduleAutoHideOper and after
     * a talk release, and cancelled while talking and when leaving full screen.
     */
    Runnable hideMenuRunnable = new Runnable() {
        @Override
        public void run() {
            hideFullScreenMenus();
        }
    };
    private LightningOperFragment lightningFragment;
    /**
     * Fades out the portrait operation layout. It is posted 5 seconds after startLiveStream, after
     * an audio tap and after a single tap shows the layout.
     */
    Runnable hideOperRunnable = new Runnable() {
        @Override
        public void run() {
            hideOperLayout();
        }
    };
    private IVYPtzOperFragment ptzFragment;
    private OrientationEventListener orientationListener;
    private boolean orientationLocked;
    /**
     * Last coarse orientation bucket (0, 90, 180 or 270), or -1 when the sensor reports unknown.
     * Each new reading is compared with it, and the requested orientation is released only when
     * the bucket changes.
     */
    private int orientation = -1;
    /**
     * Counts taps on the error view. From 2 on, showConnectError shows help text and an error tap
     * opens TroubleShootingActivity instead of reconnecting. startLiveStream, onPause and
     * resetConnectionView reset it.
     */
    private int connectFailCount = 0;
    /**
     * The fragment now shown in live_video_fragment. switchFragment hides it before showing
     * another, and updateMenuVisibility picks the default PTZ fragment only while this is null.
     */
    private Fragment currentFragment;
    /**
     * Path from the latest onRecordingStarted. onRecordingFinished previews it one second after a
     * stop, and skips the preview while the path is empty.
     */
    private String recordFilePath = "";

    /**
     * Pushes the stretch choice, stored as the selected state of ib_screen_stretch, into
     * live_video_frame and refreshes its full-screen pan ratio. In portrait it does nothing,
     * because showNotFullScreenViews resets the frame itself.
     */
    private void applyScreenStretch() {
        if (fullScreen) {
            //更新播放器宽高，是否拉伸
            if (ib_screen_stretch.isSelected()) {
                if (null != live_video_frame) {
                    live_video_frame.setIs_screen_stretch(true);
                    live_video_frame.setFullScreen(fullScreen);//更新图像平移比例
                }
            } else {
                if (null != live_video_frame) {
                    live_video_frame.setIs_screen_stretch(false);
                    live_video_frame.setFullScreen(fullScreen);//更新图像平移比例
                }
            }

        }
    }

    /**
     * Removing the runnable before posting keeps a single pending hide, so repeated calls restart
     * the 5 second window instead of stacking several hides.
     */
    private void scheduleAutoHideOper() {
        mainHandler.removeCallbacks(hideMenuRunnable);
        mainHandler.postDelayed(hideMenuRunnable, 5000);
    }

    /**
     * The requested visibility applies only when the share grants device control. Otherwise the
     * right-hand full-screen toolbox is forced to GONE whatever the argument is.
     */
    private void setFullScreenMenuVisibility(int visibility) {
        if (ll_full_screen_func_menu == null)
            return;
        if (controlDevEnabled) {
            ll_full_screen_func_menu.setVisibility(visibility);
        } else
            ll_full_screen_func_menu.setVisibility(View.GONE);
    }

    /**
     * Same gate as the other menu helpers but keyed on viewVideoEnabled, so the bottom menu can
     * only appear when viewing is allowed.
     */
    private void setBottomMenuVisibility(int visibility) {
        if (live_video_bottom_menu == null)
            return;
        if (viewVideoEnabled) {
            live_video_bottom_menu.setVisibility(visibility);
        } else
            live_video_bottom_menu.setVisibility(View.GONE);
    }

    /**
     * Portrait control menu, gated by controlDevEnabled. It is called with VISIBLE when leaving
     * full screen and with GONE when entering it.
     */
    private void setLiveMenuVisibility(int visibility) {
        if (ll_live_video_menu_layout == null)
            return;
        if (controlDevEnabled) {
            ll_live_video_menu_layout.setVisibility(visibility);
        } else
            ll_live_video_menu_layout.setVisibility(View.GONE);
    }

    /**
     * Start sequence run from onResume and from the wake-up button of low-power cameras. It
     * enables orientation tracking, resets the counters and flags, reloads the cached camera,
     * clears its low-power sleep state, connects, shows the operation layout, routes call audio
     * and finally fetches the share permissions.
     */
    private void startLiveStream() {
        // When the sensor cannot report orientation the listener stays disabled, and full screen
        // then changes only through explicit taps.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        this.connectFailCount = 0;// 如果是再次连接，则重置连接失败的计数器
        // active is set before connecting because startPlayback, called back by the presenter,
        // returns early while it is false.
        this.active = true;
        this.paused = false;
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Low-power cameras start awake: the sleep flags are cleared and the Alexa state is reset
        // to null, so showConnectError and startSleepCountdown no longer treat the camera as being
        // in SLEEP, and the wake-up panel is hidden.
        if (CameraUtils.isLowPowerCamera(camera)) {
            camera.setLowPowerSleeping(false);
            camera.setLowPowerSleepEnable(false);
            camera.setAlexaState(null);
            if (null != ll_alexa_wake_up)
                ll_alexa_wake_up.setVisibility(View.GONE);
        }
        this.connectCamera("");//开始播放
        // 显示操作界面一小会
        showOperLayout();
        mainHandler.postDelayed(hideOperRunnable, 5 * 1000);// 5秒无操作后隐藏操作界面

        // Call-capable devices get the in-communication audio mode and a receiver for later
        // headset changes. The audioReceiver null check stops a second registration when
        // onProductInfoLoaded runs the same block, and onPause unregisters the receiver and clears
        // the field.
        if (CameraUtils.isAudioCallDevice(camera)
                && audioReceiver == null) {
            registerAudioReceiver();
            AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // Routing priority at start: a connected Bluetooth headset gets SCO audio with the
            // speaker off, otherwise a wired headset turns the speaker off, otherwise the speaker
            // is used. AudioRouteReceiver applies the same priority when devices change later.
            if (null != BluetoothAdapter.getDefaultAdapter() && BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET)) {//蓝牙耳机已连接
                Logger.debug("", "蓝牙已连接");
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else {
                if (audioManager.isWiredHeadsetOn()) {
                    Logger.debug("", "耳机已连接");
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    Logger.debug("", "耳机和蓝牙都未连接");
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }
        // The share permissions are fetched again on every start, so a change to the granted
        // rights shows up on the next resume.
        if (camera != null) {
            loadDeviceSettings(camera.getMacAddr());
        }
    }

    /**
     * Called from onConfigurationChanged. It switches layouts only when the new orientation
     * disagrees with fullScreen, so a second change into the same orientation only updates the
     * margins.
     */
    private void handleOrientationChange() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullScreen == false) {
                showFullScreenViews();
                if (CameraUtils.hasNotch(this))//刘海屏设置
                    CameraUtils.setNotchLandscape(this);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.error("LiveVideoActivity", "触发竖屏");
            if (fullScreen == true) {
                showNotFullScreenViews();
            }
            onPortraitShown();
        }
        // Called after the switch with the new state. In landscape fullScreen is now true, so
        // smallScreen is false and the notch landscape margins apply.
        updateLayoutMargins(!fullScreen);
    }

    /**
     * Runs from onCreate before super.onCreate. Only a camera whose checkHandle passes has its
     * low-power sleep flags cleared and an AlertConfigRequest sent. A CameraException from either
     * step is printed and the activity carries on.
     */
    private void loadCurrentCamera() {
        this.camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        if (null != camera && camera.checkHandle()) {
            try {
                if (CameraUtils.isLowPowerCamera(camera)) {
                    camera.setLowPowerSleeping(false);
                    camera.setLowPowerSleepEnable(false);
                    camera.setAlexaState(null);
                    // Shows the connecting state early for low-power cameras. onConnecting
                    // null-checks each view it touches.
                    onConnecting(camera.getDeviceName());
                }
                new AlertConfigRequest().execute(this.camera, null);
            } catch (CameraException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works out again which buttons are usable, from canOperate and the product capabilities, on
     * connecting, on the first frame, on video stop and on product info. While inactive it leaves
     * the buttons untouched but still refreshes menu visibility.
     */
    private void updateControlStates() {
        if (active) {
            // 设置音频控件可用
            if (null != ib_audio) {
                // Audio and talk need both an operable camera and the matching capability in
                // ProductAllInfo. Full screen, capture and record need only canOperate.
                if (CameraUtils.canOperate(camera))
                    this.ib_audio.setEnabled(CameraUtils.supportsAudio(camera.getProductAllInfo()));
                else this.ib_audio.setEnabled(false);
            }
            // 设置对讲控件可用
            if (null != ib_menu_talk) {
                if (CameraUtils.canOperate(camera))
                    this.ib_menu_talk.setEnabled(CameraUtils.supportsTalk(camera.getProductAllInfo()));
                else this.ib_menu_talk.setEnabled(false);
            }

            if (null != ib_full_screen) {
                if (CameraUtils.canOperate(camera))
                    ib_full_screen.setEnabled(true);
                else ib_full_screen.setEnabled(false);
            }

            if (null != ib_menu_capture) {
                if (CameraUtils.canOperate(camera))
                    ib_menu_capture.setEnabled(true);
                else ib_menu_capture.setEnabled(false);
            }

            if (null != cb_menu_record) {
                if (CameraUtils.canOperate(camera))
                    cb_menu_record.setEnabled(true);
                else cb_menu_record.setEnabled(false);
            }
            // Swipe-to-pan is allowed when the product supports swipe PTZ or when getIsSupportEpt
            // returns 1.
            if (null != live_video_frame)
                live_video_frame.setSupportPtzSwipe(CameraUtils.supportsSwipePtz(camera.getProductAllInfo()) || 1 == camera.getIsSupportEpt());
        }
        updateMenuVisibility();//更新
    }

    /**
     * Listens for wired headset plugging, Bluetooth headset connection changes and SCO audio state
     * updates. Each registration must be matched by the unregisterReceiver in onPause, which then
     * nulls the field so the next start registers again.
     */
    private void registerAudioReceiver() {
        this.audioReceiver = new AudioRouteReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerReceiver(audioReceiver, filter);
    }

    /**
     * Only notch devices are touched, since the outer if has no braces and covers the whole
     * if/else. smallScreen true selects portrait notch mode with fixed 15 dp and 10 dp margins.
     * False selects landscape mode and offsets by half of AppGlobals.maxRetry and half of
     * AppGlobals.reconnectCount, in dp.
     */
    private void updateLayoutMargins(boolean smallScreen) {
        if (CameraUtils.hasNotch(this))//刘海屏设置
            if (smallScreen) {//是否是竖屏
                CameraUtils.setNotchPortrait(this);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = (int) DisplayUtils.dp2px(15, this);
                lp.gravity = (Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                ll_full_screen_func_menu.setLayoutParams(lp);

                FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                backLp.rightMargin = (int) DisplayUtils.dp2px(10, this);
                backLp.topMargin = (int) DisplayUtils.dp2px(10, this);
                ib_full_screen_return.setLayoutParams(backLp);
            } else {
                CameraUtils.setNotchLandscape(this);
                Logger.debug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.maxRetry);
                Logger.debug("", "当前的分辨率 Global.norchTop：" + AppGlobals.reconnectCount);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Integer division applies: a value of 35 gives a right margin of 17 dp.
                lp.rightMargin = (int) DisplayUtils.dp2px(AppGlobals.maxRetry / 2, this);
                lp.gravity = (Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                ll_full_screen_func_menu.setLayoutParams(lp);

                FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                backLp.leftMargin = (int) DisplayUtils.dp2px(AppGlobals.reconnectCount / 2, this);
                backLp.topMargin = (int) DisplayUtils.dp2px(20, this);
                ib_full_screen_return.setLayoutParams(backLp);
            }
    }

    /**
     * Shows the failure image and text and stops the loading animation and countdown. A low-power
     * camera in SLEEP returns at once, so the wake-up panel is not replaced by an error.
     */
    private void showConnectError(int errorStringId) {
        if (CameraUtils.isLowPowerCamera(camera))
            if (camera.getAlexaState() == EAlexaState.SLEEP)
                return;
        if (imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        cancelLoadingCountdown();
        if (tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty of an empty literal is always true, so the help text depends only
            // on connectFailCount. Trace: the first failure shows the error with a try-again
            // suffix; a tap reconnects and the count becomes 1; a tap after the next failure
            // reconnects and it becomes 2; a third failure shows live_video_fail_help.
            if (this.connectFailCount >= 2 && TextUtils.isEmpty("")) {
                this.tv_connect_error_describe.setText(this.getString(com.zendevo.zendevo.R.string.live_video_fail_help));
            } else if (CameraUtils.isLowPowerCamera(camera)) {
                this.tv_connect_error_describe.setText(com.zendevo.zendevo.R.string.connect_error_describe_low_power);
            } else if (com.zendevo.zendevo.R.string.connect_fail_reset_note == errorStringId) {
                // The reset-note message is shown alone. Any other id gets the try-again string
                // appended, for example the permission error from timeoutRunnable.
                tv_connect_error_describe.setText(getString(errorStringId));
            } else {
                this.tv_connect_error_describe.setText(this.getString(errorStringId) + this.getString(com.zendevo.zendevo.R.string.live_video_connect_try_again));
            }
        }

        if (null != uv_connecting_describe)
            this.uv_connecting_describe.setVisibility(View.GONE);
        if (null != imgv_conn_fail) {
            this.imgv_conn_fail.setVisibility(View.VISIBLE);
            // Uses the same threshold as the text, so the image and the text switch to the help
            // state together.
            if (this.connectFailCount >= 2 && TextUtils.isEmpty("")) {
                this.imgv_conn_fail.setImageResource(com.zendevo.zendevo.R.drawable.live_faq);
            } else {
                this.imgv_conn_fail.setImageResource(com.zendevo.zendevo.R.drawable.a_sel_live_video_fail);
            }
        }


    }

    /**
     * Hides the error views, cancels the loading countdown and, if the camera was in a firmware
     * upgrade, sets its firmware state to UNKNOW. Being private, it is reached only through
     * resetConnectionView.
     */
    private void hideConnectError() {
        if (imgv_conn_fail != null)
            this.imgv_conn_fail.setVisibility(View.GONE);
        if (tv_connect_error_describe != null)
            this.tv_connect_error_describe.setVisibility(View.GONE);
        cancelLoadingCountdown();
        if (camera.getIsFirmwareUpgrading()) {
            // 取消固件升级状态
            camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    /**
     * Static class holding a WeakReference, so messages still queued for it do not keep the
     * activity alive. The no-argument Handler constructor binds it to the looper of the thread
     * that creates it, which is the thread running setupLayout.
     */
    private static class LiveHandler extends Handler {
        //利用弱引用方式来解决内存泄漏问题
        WeakReference<IVYShareLiveVideoActivity> activityRef;

        LiveHandler(IVYShareLiveVideoActivity activity) {
            super();
            activityRef = new WeakReference<IVYShareLiveVideoActivity>(activity);
        }

        /**
         * Reads quantity, ischarge and chargeType from msg, passes the raw message to
         * DeviceStatusReporter, and updates the icon, the percentage and the camera's BatteryInfo
         * only when all three fields were found. It does nothing while the camera is in SLEEP. A
         * b_2 thrown while reading is printed and leaves all three at -1, so nothing is updated.
         */
        private void updateBattery(String msg, final IVYShareLiveVideoActivity activity) {
            if (activity == null)
                return;
            if (activity.camera == null)
                return;
            if (activity.camera.getAlexaState() == EAlexaState.SLEEP)
                return;
            // msg为主控返回的电量信息
            int quantity = -1;// 电量:quantity
            int ischarge = -1;// 充电状态 :ischarge
            int chargeType = -1;//充电方式
            if (!TextUtils.isEmpty(msg)) {

                try {
                    // The report comes before reading the fields, so the raw message is passed on
                    // even when reading it then throws.
                    DeviceStatusReporter.reportBattery(activity.camera, Account.getInstance().getUserName(), msg);
                    h.c.c_2 json = new h.c.c_2(msg);
                    if (!json.isNull("quantity"))
                        quantity = json.getInt("quantity");
                    if (!json.isNull("ischarge"))
                        ischarge = json.getInt("ischarge");
                    if (!json.isNull("chargeType"))
                        chargeType = json.getInt("chargeType");
                } catch (h.c.b_2 e) {
                    e.printStackTrace();
                }
            }

            // Level buckets: 100 maps to index 6 (the battery_5 icon), 80-99 to 4, 60-79 to 3,
            // 40-59 to 2, 20-39 to 1 and 0-19 to 0. For example, quantity 72 with ischarge 0 gives
            // index 3, hides the charge-type icon and shows 72%. A value outside 0-100 keeps index
            // -1, so the icon is left as it was while the text is still written.
            if (quantity != -1 && ischarge != -1 && chargeType != -1) {
                int index = -1;
                // 柱子图片处理
                if (quantity == 100) {
                    index = 6;
                }
                if (80 <= quantity && quantity <= 99) {
                    index = 4;
                }
                if (60 <= quantity && quantity <= 79) {
                    index = 3;
                }
                if (40 <= quantity && quantity <= 59) {
                    index = 2;
                }
                if (20 <= quantity && quantity <= 39) {
                    index = 1;
                }
                if (0 <= quantity && quantity <= 19) {
                    index = 0;
                }

                // 设备充电状态
                if (ischarge == 1) {
                    // Charging replaces the level with the charging icon (index 5). chargeType 0
                    // shows the plug icon. chargeType 1 returns before any icon or BatteryInfo
                    // update, either restarting a low-power camera's sleep timer after 1 second or
                    // hiding the battery views. Other chargeType values keep index 5 and leave the
                    // charge-type icon as it was.
                    index = 5;
                    if (0 == chargeType) {
                        activity.iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
                        activity.iv_device_batterry_chargeType.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_plug);
                    } else if (1 == chargeType) {
                        if (CameraUtils.isLowPowerCamera(activity.camera)) {
                            AppGlobals.mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.livePresenter.resetSleepTimer(activity.camera);
                                }
                            }, 1000);
                        } else activity.hideBatteryViews();
                        return;
                    }
                } else {
                    activity.iv_device_batterry_chargeType.setVisibility(View.GONE);
                }

                switch (index) {
                    case 0:
                        activity.iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_0);
                        break;
                    case 1:
                        activity.iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_1);
                        break;
                    case 2:
                        activity.iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_2);
                        break;
                    case 3:
                        activity.iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_3);
                        break;
                    case 4:
                        activity.iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_4);
                        break;
                    case 5:
                        activity.iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_charging);
                        break;
                    case 6:
                        activity.iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_5);
                        break;
                    default:
                        break;
                }
                // Stores the values on the camera through setBatteryInfo. This is reached only on
                // the paths above that do not return early.
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.quantity = quantity;
                batteryInfo.isCharge = ischarge;
                batteryInfo.chargeType = chargeType;
                if (null != activity.camera)
                    activity.camera.setBatteryInfo(batteryInfo);
                activity.iv_device_batterry_status.setVisibility(View.VISIBLE);
                activity.tv_device_batterry_num.setVisibility(View.VISIBLE);
                activity.tv_device_batterry_num.setText(String.valueOf(quantity) + "%");
            }
        }

        /**
         * Reads stat from msg. A value of 6 finishes the activity one second later through
         * uiHandler and shows the s_on_a_video_call toast. A missing stat, any other value or an
         * unreadable message leaves the screen unchanged.
         */
        private void handleCallStatus(String msg, final IVYShareLiveVideoActivity activity) {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    h.c.c_2 json = new h.c.c_2(msg);
                    if (!json.isNull("stat")) {
                        int state = json.getInt("stat");
                        if (state == 6) {
                            if (activity != null) {
                                activity.uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (activity != null) {
                                            activity.finish();
                                            ToastUtils.showLong(com.zendevo.zendevo.R.string.s_on_a_video_call);
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }

                }
            } catch (h.c.b_2 e) {
                e.printStackTrace();
            }
        }

        /**
         * Dispatches by what. Codes 90, 91, 92, 93, 95 and 2056 stop recording on the camera's
         * handle; 91 and 95 also call onRecordStopped, and 90 first shows the not-enough-SD-size
         * toast. Code 88 calls onStreamStarted, 42059 updates the battery, 42027 shows the PTZ
         * edge toast and 42062 checks the call status. Other codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 92:
                    if (activityRef.get().camera != null)
                        activityRef.get().livePresenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    break;
                case 95:
                    if (activityRef.get().camera != null) {
                        activityRef.get().livePresenter.stopRecord(activityRef.get().camera.getHandlerNO());
                        activityRef.get().livePresenter.onRecordStopped(activityRef.get().camera);
                    }
                    break;
                case 88://数据流开始
                    activityRef.get().livePresenter.onStreamStarted(activityRef.get().camera);
                    break;
                case 90:
                    ToastUtils.show(com.zendevo.zendevo.R.string.live_video_not_enough_sdsize);
                    if (activityRef.get().camera != null)
                        activityRef.get().livePresenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    break;
                case 91:
                    if (activityRef.get().camera != null) {
                        activityRef.get().livePresenter.stopRecord(activityRef.get().camera.getHandlerNO());
                        activityRef.get().livePresenter.onRecordStopped(activityRef.get().camera);
                    }
                    break;
                case 93:
                    if (activityRef.get().camera != null)
                        activityRef.get().livePresenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    break;
                case 2056:
                    if (activityRef.get().camera != null)
                        activityRef.get().livePresenter.stopRecord(activityRef.get().camera.getHandlerNO());
                    break;
                case 42059://电池消息
                    Logger.debug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + (String) msg.obj);
                    updateBattery((String) msg.obj, activityRef.get());
                    break;
                case 42027://提醒已经滚到边缘
                    ToastUtils.showLayout(com.zendevo.zendevo.R.layout.toast_ptz_to_edge);
                    break;
                case 42062:
                    handleCallStatus((String) msg.obj, activityRef.get());
                    break;
            }
        }
    }

    /**
     * Keeps call audio on the right output as accessories change. A Bluetooth headset connecting
     * turns SCO on and the speaker off, and disconnecting does the reverse. A wired plug turns the
     * speaker off, and an unplug turns it on only if no Bluetooth headset is connected. SCO state
     * updates are only logged.
     */
    public static class AudioRouteReceiver extends BroadcastReceiver {
        private AudioManager audioManager;

        public AudioRouteReceiver() {
            // The AudioManager is taken from the application instance once, at construction, and
            // reused for every broadcast.
            this.audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                Logger.debug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET));
                // The adapter's current HEADSET profile state is queried instead of an intent
                // extra. States other than connected and disconnected, such as connecting, change
                // nothing.
                if (BluetoothProfile.STATE_DISCONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Logger.debug("", "关闭蓝牙");
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                    audioManager.setSpeakerphoneOn(true);
                } else if (BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Logger.debug("", "连接蓝牙");
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // 有线耳机插拔时切换音频输出
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The state extra defaults to 0 when it is absent, which is then handled as an
                // unplug.
                int state = intent.getIntExtra("state", 0);//0:拔出  1插入
                Logger.debug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
                if (state == 0) {//拔出
                    // After an unplug the speaker takes over only when no Bluetooth headset is
                    // connected; otherwise output is left as it is.
                    if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                        audioManager.setSpeakerphoneOn(true);
                    }
                } else if (state == 1) {//插入
                    audioManager.setSpeakerphoneOn(false);
                }

            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // receive connection state
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                Logger.debug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Logger.debug("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());
                } else if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Logger.debug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
                }
            }
        }
    }

    /**
     * Fades the operation layout out and sets it GONE only when the animation ends, so the fade
     * stays visible.
     */
    private void hideOperLayout() {
        if (rl_live_video_oper_layout != null) {
            Animation anim = AnimationUtils.loadAnimation(this, com.zendevo.zendevo.R.anim.bottom_fade_out);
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
     * Fades in only when the layout is not shown, setting VISIBLE when the animation ends. When
     * the layout is already shown it only makes sure it is VISIBLE, so repeated calls from taps
     * and the audio button do not restart the fade.
     */
    private void showOperLayout() {
        if (rl_live_video_oper_layout != null) {
            if (!rl_live_video_oper_layout.isShown()) {
                Animation anim = AnimationUtils.loadAnimation(this, com.zendevo.zendevo.R.anim.bottom_fade_in);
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
    }

    /**
     * Shows the zoom panel at once, then either fades in the toolbox and the back button or makes
     * them visible directly. Each end callback checks fullScreen again, so rotating back to
     * portrait during a fade leaves both hidden.
     */
    private void showFullScreenMenus(boolean anim) {
        setZoomVisibility(true);
        if (anim) {
            if (ll_full_screen_func_menu != null) {
                Animation animMenu = AnimationUtils.loadAnimation(this, com.zendevo.zendevo.R.anim.right_fade_in);
                ll_full_screen_func_menu.startAnimation(animMenu);
                animMenu.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (fullScreen) {
                            setFullScreenMenuVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            if (ib_full_screen_return != null) {
                Animation animBack = AnimationUtils.loadAnimation(this, com.zendevo.zendevo.R.anim.top_fade_in);
                ib_full_screen_return.startAnimation(animBack);
                animBack.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (fullScreen) {
                            ib_full_screen_return.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            // Path without animation, used while the talk button is held. It shows both controls
            // at once, but still only in full screen.
            if (fullScreen) {
                if (ib_full_screen_return != null)
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                setFullScreenMenuVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Microphone permission flow with request code 1 and a rationale naming the app. Talking
     * starts only from onGranted, so a denial leaves talk off, and the denied callback only
     * replaces the rationale with the no-permission text.
     */
    private void requestRecordAudioPermission() {
        final PermissionRequest request = PermissionRequest.create();
        request.setRequestCode(1);
        request.setRationale(new PermissionRationale(this.getString(com.zendevo.zendevo.R.string.request_permission_title),
                "“" +
                        this.getString(com.zendevo.zendevo.R.string.app_name) + "”" + this.getString(com.zendevo.zendevo.R.string.request_mic_permission_tip)));
        request.setShowRationale(true);
        request.setPermission(Manifest.permission.RECORD_AUDIO);
        request.setCallback(new PermissionCallback() {
            @Override
            public boolean onDenied(int requestCode, @NonNull List<String> deniedPermission) {
                if (request != null)
                    request.setDeniedRationale(new PermissionRationale(
                            getString(com.zendevo.zendevo.R.string.request_mic_no_permission_title),
                            "“" +
                                    getString(com.zendevo.zendevo.R.string.app_name) + "”" + getString(com.zendevo.zendevo.R.string.request_mic_no_permission_des)));
                return true;
            }

            @Override
            public void onGranted(int requestCode) {
                super.onGranted(requestCode);
                livePresenter.talk(camera, true);
            }
        });
        request.request();
    }

    /**
     * 隐藏全屏相关操作界面
     */
    private void hideFullScreenMenus() {
        // The zoom panel is hidden at once while the toolbox and back button fade out. Unlike the
        // show path, their end callbacks hide the views without checking fullScreen.
        setZoomVisibility(false);
        if (ll_full_screen_func_menu != null) {
            Animation animMenu = AnimationUtils.loadAnimation(this, com.zendevo.zendevo.R.anim.right_fade_out);
            ll_full_screen_func_menu.startAnimation(animMenu);
            animMenu.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setFullScreenMenuVisibility(View.GONE);
                }
            });
        }

        if (ib_full_screen_return != null) {
            Animation animBack = AnimationUtils.loadAnimation(this, com.zendevo.zendevo.R.anim.top_fade_out);
            ib_full_screen_return.startAnimation(animBack);
            animBack.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ib_full_screen_return.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Binds the views, attaches the presenter, hooks up the surface and frame listeners, builds
     * the orientation listener and wires the lightning checkbox. It runs once from setupLayout,
     * and must run before startLiveStream, which enables the orientation listener built here.
     */
    private void initViews() {
        ButterKnife.bind(this);
        livePresenter = new LivePresenter();
        livePresenter.attachView(this);
        btn_navigate_right.setVisibility(View.GONE);
        live_surface_view.setVideoSurfaceExtendsListener(this);
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        live_video_frame.setLiveVideoExtendsListener(new LiveVideoFrame.LiveVideoFrameListener() {
            // Remembers whether the last single tap in full screen showed the menus, so that a
            // zoom reset restarts their auto-hide only when they are up.
            boolean zoomMenuShown = false;

            // Called when zoom returns to 1.0. It hides the ratio label, rearms the menu auto-hide
            // if a tap had shown the menus, and, for swipe-PTZ devices with control rights, clears
            // the four arrows and sends ptzMove with 0.
            @Override
            public void onZoomReset() {
                if (tv_video_scale_rate != null)
                    tv_video_scale_rate.setVisibility(View.GONE);
                if (fullScreen) {
                    // 全屏恢复缩放倍数1.0时
                    if (this.zoomMenuShown) {
                        scheduleAutoHideOper();
                    }
                }
                // 释放云台
                if (CameraUtils.supportsSwipePtz(camera.getProductAllInfo()) || 1 == camera.getIsSupportEpt()) {
                    if (!controlDevEnabled)
                        return;
                    iv_swipe_up.clearAnimation();
                    iv_swipe_up.setVisibility(View.GONE);

                    iv_swipe_down.clearAnimation();
                    iv_swipe_down.setVisibility(View.GONE);

                    iv_swipe_left.clearAnimation();
                    iv_swipe_left.setVisibility(View.GONE);

                    iv_swipe_right.clearAnimation();
                    iv_swipe_right.setVisibility(View.GONE);
                    livePresenter.ptzMove(camera, 0);
                }
            }

            // Shows the ratio with an x in front, so a ratio string of 2.0 displays as x2.0.
            @Override
            public void onZoomChanged(String ratio) {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + ratio);
                }
            }

            // Each direction shows and animates its arrow and sends its ptzMove code: LEFT 5,
            // RIGHT 4, UP 3, DOWN 2. Without control rights the swipe is dropped. In this class
            // only onZoomReset hides the arrows again.
            @Override
            public void onSwipe(LiveVideoFrame.SwipeDirection direction) {
                if (!controlDevEnabled)
                    return;
                switch (direction) {
                    case LEFT:// 向左滑动 云台向左转
                        iv_swipe_left.setVisibility(View.VISIBLE);
                        iv_swipe_left.setImageResource(com.zendevo.zendevo.R.drawable.live_ptz_left_anim);
                        AnimationDrawable animLeft = (AnimationDrawable) iv_swipe_left.getDrawable();
                        animLeft.start();
                        livePresenter.ptzMove(camera, 5);
                        break;

                    case RIGHT:// 向右滑动 云台向右转
                        iv_swipe_right.setVisibility(View.VISIBLE);
                        iv_swipe_right.setImageResource(com.zendevo.zendevo.R.drawable.live_ptz_right_anim);
                        AnimationDrawable animRight = (AnimationDrawable) iv_swipe_right.getDrawable();
                        animRight.start();
                        livePresenter.ptzMove(camera, 4);
                        break;

                    case UP:// 向上滑动 云台向上转
                        iv_swipe_up.setVisibility(View.VISIBLE);
                        iv_swipe_up.setImageResource(com.zendevo.zendevo.R.drawable.live_ptz_up_anim);
                        AnimationDrawable animUp = (AnimationDrawable) iv_swipe_up.getDrawable();
                        animUp.start();
                        livePresenter.ptzMove(camera, 3);
                        break;

                    case DOWN:// 向下滑动 云台向下转
                        iv_swipe_down.setVisibility(View.VISIBLE);
                        iv_swipe_down.setImageResource(com.zendevo.zendevo.R.drawable.live_ptz_down_anim);
                        AnimationDrawable animDown = (AnimationDrawable) iv_swipe_down.getDrawable();
                        animDown.start();
                        livePresenter.ptzMove(camera, 2);
                        break;

                    default:
                        break;
                }
            }

            // In full screen, a visible PTZ panel is closed first; otherwise the tap toggles the
            // menus. In portrait the tap toggles the operation layout, hiding it at once or
            // showing it with a fresh 5 second auto-hide.
            @Override
            public void onSingleTap() {
                if (fullScreen) {
                    if (live_full_screen_ptz_view != null && live_full_screen_ptz_view.isShown()) {
                        live_full_screen_ptz_view.setVisibility(View.GONE);
                        setZoomVisibility(false);
                    } else {
                        zoomMenuShown = toggleFullScreenMenu();
                    }
                } else {
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                        mainHandler.removeCallbacks(hideOperRunnable);
                    } else {
                        mainHandler.removeCallbacks(hideOperRunnable);
                        showOperLayout();
                        mainHandler.postDelayed(hideOperRunnable, 5 * 1000);
                    }
                }

            }
        });

        if (imgv_loading != null)
            imgv_loading.setVisibility(View.GONE);
        if (tv_connect_error_describe != null)
            tv_connect_error_describe.setVisibility(View.GONE);
        rl_live_video_oper_layout.setAlpha(0.6f);

        // Turns raw sensor degrees into buckets. When the bucket changes it sets
        // SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation forced by
        // toggleFullScreen so the sensor drives rotation again. Readings are ignored while
        // finishing, while system rotation is locked, or while orientationLocked is set.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orien) {
                if (!isFinishing() && !CameraUtils.isRotationLocked() && !orientationLocked) {
                    int lastOrien = IVYShareLiveVideoActivity.this.orientation;
                    if (orien == ORIENTATION_UNKNOWN) {
                        IVYShareLiveVideoActivity.this.orientation = -1;// 未知方向
                        return;
                    }
                    // Readings from 10 to 350 snap only inside narrow windows (81-99 to 90,
                    // 171-189 to 180, 261-279 to 270) and otherwise keep the previous bucket; 0-9
                    // and 351-359 become 0. Example: full screen pressed with the phone upright
                    // forces landscape with the bucket at 0; turning the phone to about 90 degrees
                    // changes the bucket and releases the forced orientation.
                    if (orien <= 350 && orien >= 10) {
                        if (orien > 80 && orien < 100) {
                            IVYShareLiveVideoActivity.this.orientation = 90;
                        } else if (orien > 170 && orien < 190) {
                            IVYShareLiveVideoActivity.this.orientation = 180;
                        } else if (orien > 260 && orien < 280) {
                            IVYShareLiveVideoActivity.this.orientation = 270;
                        }
                    } else {
                        IVYShareLiveVideoActivity.this.orientation = 0;
                    }
                    if (lastOrien != IVYShareLiveVideoActivity.this.orientation) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }

        };

        // Checking opens the lightning fragment. Unchecking falls back to the PTZ fragment when
        // the product has PTZ, PTZ zoom, zoom or swipe PTZ, and otherwise makes the container
        // INVISIBLE. The setChecked calls repeat the current state, so CompoundButton does not
        // fire this listener a second time.
        cb_menu_lightning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                         @Override
                                                         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                             if (isChecked) {
                                                                 cb_menu_lightning.setChecked(true);
                                                                 if (live_video_fragment != null)
                                                                     live_video_fragment.setVisibility(View.VISIBLE);
                                                                 showLightningFragment();
                                                             } else {
                                                                 cb_menu_lightning.setChecked(false);
                                                                 if (CameraUtils.supportsPtzZoom(camera.getProductAllInfo()) || CameraUtils.supportsPtz(camera.getProductAllInfo())) {
                                                                     if (live_video_fragment != null)
                                                                         live_video_fragment.setVisibility(View.VISIBLE);
                                                                     showPtzFragment();
                                                                 } else if (CameraUtils.supportsZoom(camera.getProductAllInfo()) || CameraUtils.supportsSwipePtz(camera.getProductAllInfo())) {
                                                                     if (live_video_fragment != null)
                                                                         live_video_fragment.setVisibility(View.VISIBLE);
                                                                     showPtzFragment();
                                                                 } else if (live_video_fragment != null)
                                                                     live_video_fragment.setVisibility(View.INVISIBLE);
                                                             }
                                                         }
                                                     }
        );

    }

    /**
     * Does nothing for cameras without PTZ zoom or digital zoom. Without control rights the zoom
     * panel is forced to GONE even when show is true; otherwise it follows show.
     */
    private void setZoomVisibility(boolean show) {
        if (live_full_screen_zoom == null)
            return;
        if (!CameraUtils.supportsPtzZoom(camera.getProductAllInfo()) && !CameraUtils.supportsZoom(camera.getProductAllInfo()))
            return;
        if (!controlDevEnabled) {
            if (live_full_screen_zoom.isShown())
                live_full_screen_zoom.setVisibility(View.GONE);
            return;
        }
        live_full_screen_zoom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets fullScreen first so the menu animation callbacks see the new state. It then swaps the
     * window flags to full screen, hides the portrait menu and the fragment container, fades in
     * the full-screen menus and arms the 5 second hide.
     */
    private void showFullScreenViews() {
        Logger.error("LiveVideoActivity", "触发  showFullScreenViews");
        fullScreen = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏状态栏
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The i_bar toggles are posted 100 ms late on uiHandler in both directions, so
                // after a quick switch back and forth both posts run in order and the last switch
                // wins.
                findViewById(com.zendevo.zendevo.R.id.i_bar).setVisibility(View.GONE);
            }
        }, 100);
        if (this.live_video_fragment != null)
            this.live_video_fragment.setVisibility(View.GONE);
        setLiveMenuVisibility(View.GONE);
        // 显示全屏后的控制界面
        showFullScreenMenus(true);
        // 设置操作界面全屏隐藏的schedule
        mainHandler.removeCallbacks(hideOperRunnable);
        scheduleAutoHideOper();
        // 设置操作界面及全屏后面的相关控件可见
        this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
        if (null != ib_screen_stretch)
            ib_screen_stretch.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's layout space in the portrait menu.
        ib_full_screen.setVisibility(View.INVISIBLE);
        applyScreenStretch();
    }

    /**
     * Undoes showFullScreenViews: it restores the window flags and the portrait menus, hides the
     * full-screen controls and the PTZ panel and stops their animations, shows the status bar
     * after 100 ms, cancels the pending menu hide and resets the frame's pan ratio.
     */
    private void showNotFullScreenViews() {
        Logger.error("LiveVideoActivity", "触发  showNotFullScreenViews");
        fullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // 显示操作界面
        setLiveMenuVisibility(View.VISIBLE);
        if (this.live_video_fragment != null)
            this.live_video_fragment.setVisibility(View.VISIBLE);
        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            // clearAnimation stops any fade still running on these views from showFullScreenMenus.
            ib_full_screen_return.clearAnimation();
        }
        if (ll_full_screen_func_menu != null) {
            setZoomVisibility(false);
            setFullScreenMenuVisibility(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        if (live_full_screen_ptz_view != null)
            live_full_screen_ptz_view.setVisibility(View.GONE);
        if (ib_screen_stretch != null)
            ib_screen_stretch.setVisibility(View.GONE);
        ib_full_screen.setVisibility(View.VISIBLE);
        // 显示状态栏
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(com.zendevo.zendevo.R.id.i_bar).setVisibility(View.VISIBLE);
            }
        }, 100);

        mainHandler.removeCallbacks(hideMenuRunnable);
        this.live_video_frame.setFullScreen(this.fullScreen);// 更新图像平移比例
    }

    /****
     * 设置加载时间
     *
     * @param timeSecond
     */
    private void startLoadingCountdown(int timeSecond, final int startValue, int endValue) {
        // Shows a percentage in uv_connecting_describe that is driven by time: the timer runs
        // timeSecond seconds and ticks every timeSecond*1000/endValue ms, each tick adding 1 on
        // top of startValue. onConnecting uses (30, 0, 60), ticking every 500 ms up to about 60%.
        // startPlayback uses (30, 60, 39), ticking every 769 ms from 61% to about 99%. endValue
        // must not be zero.
        if (loadingTimer == null) {
            if (imgv_loading == null)
                return;
            int loadingTimerMillis = 1000 * timeSecond;
            // Integer division: 30000 / 39 gives 769, and the fraction is dropped.
            long gapValue = loadingTimerMillis / endValue;
            loadingProgress = 0;
            loadingTimer = new CountDownTimer(loadingTimerMillis, gapValue) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (imgv_loading != null) {
                        // Ticks are counted rather than derived from millisUntilFinished, so the
                        // percentage rises by exactly one per delivered tick. onFinish does
                        // nothing, so the last value stays on screen.
                        loadingProgress += 1;
                        int percent = loadingProgress + startValue;
                        Logger.info("", "LoadingProgress==  " + percent);
                        uv_connecting_describe.setText(getString(com.zendevo.zendevo.R.string.cloud_video_encryption, percent + "%"));
                    }
                }

                @Override
                public void onFinish() {

                }
            };

            loadingTimer.start();
        }
    }

    /**
     * Nulling the field matters, because startLoadingCountdown builds a new timer only when this
     * is null.
     */
    private void cancelLoadingCountdown() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    /**
     * One ButterKnife click handler for all the listed ids, dispatched by view id.
     * currentapiVersion decides whether capture and record must ask for the storage permission
     * first.
     */
    @OnClick({com.zendevo.zendevo.R.id.cb_full_screen_record, com.zendevo.zendevo.R.id.ib_screen_stretch, com.zendevo.zendevo.R.id.btn_play, com.zendevo.zendevo.R.id.imgv_conn_fail, com.zendevo.zendevo.R.id.ib_full_screen_capture, com.zendevo.zendevo.R.id.ib_full_screen, com.zendevo.zendevo.R.id.tv_connect_error_describe, com.zendevo.zendevo.R.id.rb_menu_playback, com.zendevo.zendevo.R.id.btn_navigate_left, com.zendevo.zendevo.R.id.btn_navigate_right, com.zendevo.zendevo.R.id.cb_menu_record, com.zendevo.zendevo.R.id.ib_menu_capture, com.zendevo.zendevo.R.id.ib_full_screen_ptz, com.zendevo.zendevo.R.id.ib_full_screen_return, com.zendevo.zendevo.R.id.ib_audio,
            com.zendevo.zendevo.R.id.bt_play_continue, com.zendevo.zendevo.R.id.btn_alexa_wake_up, com.zendevo.zendevo.R.id.bt_play_exit, com.zendevo.zendevo.R.id.ib_menu_video_call, com.zendevo.zendevo.R.id.doorbell_full_screen_talk, com.zendevo.zendevo.R.id.doorbell_menu_talk})
    public void onClick(View v) {
        Boolean yes = Boolean.TRUE;
        int currentapiVersion = Build.VERSION.SDK_INT;
        switch (v.getId()) {
            case com.zendevo.zendevo.R.id.ib_full_screen://全屏
                toggleFullScreen();
                break;
            case com.zendevo.zendevo.R.id.doorbell_full_screen_talk://门铃全屏麦克风
            case com.zendevo.zendevo.R.id.doorbell_menu_talk://门铃菜单麦克风
                // talking follows the state the presenter reports, so a tap starts talking after
                // the mic permission when idle and stops it when active. In full screen the menu
                // hide is paused while talking and rearmed for 5 seconds after a stop.
                if (!talking) {
                    requestRecordAudioPermission();
                    if (com.zendevo.zendevo.R.id.doorbell_full_screen_talk == v.getId()) {
                        mainHandler.removeCallbacks(hideMenuRunnable);
                        showFullScreenMenus(false);
                    }
                } else {
                    livePresenter.talk(camera, false);
                    if (com.zendevo.zendevo.R.id.doorbell_full_screen_talk == v.getId()) {
                        mainHandler.postDelayed(hideMenuRunnable, 5000);
                    }
                }
                break;
            case com.zendevo.zendevo.R.id.btn_navigate_left:
                onBackPressed();
                break;
            case com.zendevo.zendevo.R.id.ib_audio: {//声音开关
                // Any audio tap keeps the operation layout up for another 5 seconds before the
                // permission flow starts.
                mainHandler.removeCallbacks(hideOperRunnable);
                showOperLayout();
                mainHandler.postDelayed(hideOperRunnable, 5000);
                //动态申请权限
                final PermissionRequest request = PermissionRequest.create();
                // The audio toggle is gated on MODIFY_AUDIO_SETTINGS with request code 3.
                // toggleAudio runs only from onGranted, and onAudioStarted and onAudioStopped
                // later set the button's selected state.
                request.setRequestCode(3);
                request.setRationale(new PermissionRationale(this.getString(com.zendevo.zendevo.R.string.request_permission_title),
                        "“" +
                                this.getString(com.zendevo.zendevo.R.string.app_name) + "”" + this.getString(com.zendevo.zendevo.R.string.request_audio_permission_tip)));
                request.setShowRationale(true);
                request.setPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
                request.setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, @NonNull List<String> deniedPermission) {
                        if (request != null)
                            request.setDeniedRationale(new PermissionRationale(
                                    getString(com.zendevo.zendevo.R.string.request_audio_no_permission_title),
                                    "“" +
                                            getString(com.zendevo.zendevo.R.string.app_name) + "”" + getString(com.zendevo.zendevo.R.string.request_audio_no_permission_des)));
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        livePresenter.toggleAudio(camera);
                    }
                });
                request.request();
                break;
            }
            case com.zendevo.zendevo.R.id.ib_full_screen_capture:
                livePresenter.capture(camera, this.live_surface_view);
                break;
            case com.zendevo.zendevo.R.id.ib_menu_capture://抓拍监听点击事件
                // Above API level 29 capture runs at once. At 29 and below, WRITE_EXTERNAL_STORAGE
                // is requested first with code 2 and capture runs from onGranted.
                if (currentapiVersion > 29) {
                    livePresenter.capture(camera, this.live_surface_view);
                } else {
                    final PermissionRequest writeRequest = PermissionRequest.create();
                    writeRequest.setRequestCode(2);
                    writeRequest.setRationale(new PermissionRationale(this.getString(com.zendevo.zendevo.R.string.request_permission_title),
                            "“" +
                                    this.getString(com.zendevo.zendevo.R.string.app_name) + "”" + this.getString(com.zendevo.zendevo.R.string.request_write_external_storage_permission_tip)));
                    writeRequest.setShowRationale(true);
                    writeRequest.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    writeRequest.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, @NonNull List<String> deniedPermission) {
                            if (writeRequest != null)
                                writeRequest.setDeniedRationale(new PermissionRationale(
                                        getString(com.zendevo.zendevo.R.string.request_storage_no_permission_title),
                                        "“" +
                                                getString(com.zendevo.zendevo.R.string.app_name) + "”" + getString(com.zendevo.zendevo.R.string.request_storage_no_permission_des)));
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            livePresenter.capture(camera, live_surface_view);
                        }
                    });
                    writeRequest.request();
                }
                break;
            case com.zendevo.zendevo.R.id.imgv_conn_fail:
            case com.zendevo.zendevo.R.id.tv_connect_error_describe:
                // The error text is hidden first. Taps made while the count is 0 or 1 reconnect;
                // from a count of 2 on, TroubleShootingActivity opens with isLowPower passed
                // along. The counter is raised after this decision.
                if (this.tv_connect_error_describe != null)
                    this.tv_connect_error_describe.setVisibility(View.GONE);
                if (connectFailCount >= 2) {
                    Map<String, Serializable> map = new HashMap<String, Serializable>();
                    map.put("isLowPower", CameraUtils.isLowPowerCamera(camera));
                    ActivityNavigator.launchWithExtras(this, TroubleShootingActivity.class, false, map, true);
                } else {
                    livePresenter.reconnect(camera);
                }
                this.connectFailCount++;
                break;
            case com.zendevo.zendevo.R.id.ib_full_screen_ptz:
                // 全屏云台操作
                if (live_full_screen_ptz_view != null) {
                    // The full-screen PTZ panel is bound to the camera each time it opens, and the
                    // toolbox is hidden while the panel is up; a single tap on the video closes it
                    // again.
                    live_full_screen_ptz_view.bind(this, camera);
                    live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }
                setFullScreenMenuVisibility(View.GONE);//隐藏右侧工具箱
                break;
            case com.zendevo.zendevo.R.id.ib_full_screen_return:
                toggleFullScreen();
                break;
            case com.zendevo.zendevo.R.id.cb_full_screen_record:
                livePresenter.toggleRecord(camera);
                break;
            case com.zendevo.zendevo.R.id.cb_menu_record://监控点击录像
                // Same API level rule as capture: above 29 recording toggles at once, otherwise
                // the storage permission comes first. The checked state of both record boxes is
                // then set by onRecordingStarted, onRecordingFinished and resetRecordCheckBoxes.
                if (currentapiVersion > 29) {
                    livePresenter.toggleRecord(camera);
                } else {
                    final PermissionRequest recordRequest = PermissionRequest.create();
                    recordRequest.setRequestCode(2);
                    recordRequest.setRationale(new PermissionRationale(this.getString(com.zendevo.zendevo.R.string.request_permission_title),
                            "“" +
                                    this.getString(com.zendevo.zendevo.R.string.app_name) + "”" + this.getString(com.zendevo.zendevo.R.string.request_write_external_storage_permission_tip)));
                    recordRequest.setShowRationale(true);
                    recordRequest.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    recordRequest.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, @NonNull List<String> deniedPermission) {
                            if (recordRequest != null)
                                recordRequest.setDeniedRationale(new PermissionRationale(
                                        getString(com.zendevo.zendevo.R.string.request_storage_no_permission_title),
                                        "“" +
                                                getString(com.zendevo.zendevo.R.string.app_name) + "”" + getString(com.zendevo.zendevo.R.string.request_storage_no_permission_des)));
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            livePresenter.toggleRecord(camera);
                        }
                    });
                    recordRequest.request();
                }
                break;
            case com.zendevo.zendevo.R.id.bt_play_continue:
                // 屏休后继续播放
                LowPowerManager.getInstance().setContinuePlay(true);
                // LowPowerManager is told to continue before the presenter resumes playback;
                // onSleepTimerFail and bt_play_exit set the same flag.
                livePresenter.continuePlay(camera);
                break;
            // Three wake paths. A low-power camera has its sleep state cleared and the whole start
            // sequence run again through startLiveStream. A camera with scheduled sleep has its
            // config state set to 1, mode 1 changed to 2, and the config sent back. Any other
            // camera gets livePresenter.wakeUp.
            case com.zendevo.zendevo.R.id.btn_alexa_wake_up:
                // 唤醒摄像机
                if (CameraUtils.isLowPowerCamera(camera)) {
                    if (camera != null) {
                        camera.setAlexaState(null);
                        camera.setLowPowerSleeping(false);
                        // The surface's background drawable is cleared before the stream restarts.
                        if (live_surface_view != null)
                            live_surface_view.setBackgroundResource(0);
                        //开启直播线程
                        startLiveStream();
                    }
                } else if (CameraUtils.supportsScheduleSleep(camera)) {
                    if (camera.getScheduleSleepConfig() != null) {
                        camera.getScheduleSleepConfig().state = 1;
                        if (camera.getScheduleSleepConfig().mode == 1) {
                            camera.getScheduleSleepConfig().mode = 2;
                        }
                        livePresenter.setScheduleSleep(camera, camera.getScheduleSleepConfig());
                    }
                } else {
                    livePresenter.wakeUp(camera);
                }
                break;
            case com.zendevo.zendevo.R.id.bt_play_exit:
                // Exit from the continue prompt clears the continue flag. In full screen the
                // activity leaves directly, launching MainActivity when
                // AppGlobals.fromMainActivity is false; in portrait it acts like back.
                LowPowerManager.getInstance().setContinuePlay(false);
                if (fullScreen) {
                    if (!AppGlobals.fromMainActivity) {
                        ActivityNavigator.launch(this, MainActivity.class, true);
                    } else {
                        finish();
                    }
                } else {
                    onBackPressed();
                }
                break;

            case com.zendevo.zendevo.R.id.ib_screen_stretch:
                // 全屏拉伸
                Logger.debug("LiveVideoActivity", "ib_screen_stretch.isSelected()=" + ib_screen_stretch.isSelected());
                // Flips the selected state that stores the stretch choice, then applies it at
                // once.
                ib_screen_stretch.setSelected((!ib_screen_stretch.isSelected()));
                applyScreenStretch();
                break;
            case com.zendevo.zendevo.R.id.btn_play:
                // Play anyway from the Wi-Fi-only prompt. The setting is turned off both in the
                // stored ConnectionSettings and in the AppGlobals copy that connectCamera checks,
                // so later connects also skip the network check.
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                ConnectionSettings connectionSettings = new ConnectionSettings(this);
                connectionSettings.setOnlyWifiPlay(false);
                AppGlobals.onlyWifiPlay = false;
                livePresenter.connectAndPlay(camera);
                break;
            // The camera is cached under global_current_camera before CameraSettingActivity
            // launches, AppGlobals.settingEntry is set to 3, and the tap is tracked as
            // Home_Live_Setup.
            case com.zendevo.zendevo.R.id.btn_navigate_right:
                // 进入设备设置页面
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.launchPage(this, CameraSettingActivity.class, false, true);
                AppGlobals.settingEntry = 3;
                //统计手机Live界面Setting次数的指标
                AnalyticsTracker.getInstance().track("Home_Live_Setup", null, camera);
                break;
            case com.zendevo.zendevo.R.id.rb_menu_playback://回放监听事件
                // Playback opens only for a connected camera, with today's date and the camera
                // cached and both SD-card flags passed as true. In every case the radio button is
                // unchecked afterwards, so it behaves like a plain button.
                if (camera != null) {
                    if (camera.getIsConnected()) {
                        ZendevoApplication.getInstance().putCache("current_custom_date", CalendarHelper.getToday());
                        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                        Map<String, Serializable> map = new HashMap<String, Serializable>();
                        map.put("isNeedCheckSDCard", yes);
                        map.put("isOnlySDCard", yes);
                        ActivityNavigator.launchWithExtras(this, PlaybackManageActivity.class, false, map, true);
                    } else {
                        ToastUtils.show(com.zendevo.zendevo.R.string.live_video_conn_device);
                    }
                }
                this.rb_menu_playback.setChecked(false);
                break;
            case com.zendevo.zendevo.R.id.ib_menu_video_call: {//视频通话
                //储存当前设备
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                // The camera is cached and isOwnerCallVideo is passed as true before
                // LiveVideoCallActivity starts.
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("isOwnerCallVideo", yes);     //作视频请求
                ActivityNavigator.launchWithExtras(this, LiveVideoCallActivity.class, false, map, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 横竖屏切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout switch reads getResources().getConfiguration() instead of newConfig, and runs
        // before the superclass call.
        handleOrientationChange();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 切换全屏
     */
    private void toggleFullScreen() {
        // Only requests a new orientation; the actual view swap arrives through
        // onConfigurationChanged. Entering full screen is refused with a toast while the camera is
        // not connected or is in Alexa SLEEP, while leaving is always allowed.
        if (camera == null)
            return;
        if (this.fullScreen == false) {// 全屏切换时需要判断监控点是否处于连接状态
            if (!camera.getIsConnected()) {
                ToastUtils.show(com.zendevo.zendevo.R.string.live_video_conn_device);
                return;
            }
            if (camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtils.show(com.zendevo.zendevo.R.string.live_video_alexa_sleep_mode_des);
                return;
            }
        }
        if (this.fullScreen == true) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
        }
        // Passes the flag before it flips. From portrait fullScreen is false, so smallScreen false
        // applies the landscape notch margins for the layout about to appear.
        updateLayoutMargins(this.fullScreen);
    }

    /**
     * 切换全屏菜单,返回是否显示菜单
     *
     * @return
     */
    private boolean toggleFullScreenMenu() {
        // Returns whether the menus are now shown, which onSingleTap stores for onZoomReset.
        // Hiding also cancels the pending auto-hide. Showing does not arm one, so menus opened by
        // a tap stay until the next tap or a zoom reset.
        if (ll_full_screen_func_menu == null || ib_full_screen_return == null) {
            return false;
        }
        if (ll_full_screen_func_menu.isShown()) {
            hideFullScreenMenus();
            mainHandler.removeCallbacks(hideMenuRunnable);
            return false;
        } else {
            showFullScreenMenus(true);
            return true;
        }
    }

    /**
     * Builds the screen: the content view and keep-screen-on flag, view binding and the presenter
     * through initViews, then the handler and the CameraSession that startCameraSession later
     * wires together.
     */
    @Override
    public void setupLayout() {
        setContentView(com.zendevo.zendevo.R.layout.ivy_share_live_video_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        liveHandler = new LiveHandler(this);
        cameraTask = new CameraSession();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The camera is loaded before super.onCreate, so it is already in place when the base
        // class's own setup runs.
        loadCurrentCamera();
        super.onCreate(savedInstanceState);
    }

    /**
     * 连接摄像机
     *
     * @param msg
     */
    public void connectCamera(String msg) {
        // Shows the connecting state and connects through the presenter. It returns without doing
        // anything when there is no camera or the MAC is empty. With Wi-Fi-only playback on, an
        // active network that is missing, not Wi-Fi or not connected shows the Wi-Fi-only prompt
        // instead, and btn_play connects from there.
        if (connectDialog != null)
            connectDialog.dismiss();
        if (camera == null)
            return;
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        connectingDescList = new ArrayList<String>();
        connectingDescList.add(getString(com.zendevo.zendevo.R.string.live_video_connecting_des_1));
        connectingDescList.add(getString(com.zendevo.zendevo.R.string.live_video_connecting_des_2));
        onConnecting(camera.getDeviceName());
        if (AppGlobals.onlyWifiPlay) {
            // 仅WiFi播放时检查当前网络
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connManager != null)
                networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_WIFI || !networkInfo.isConnected()) {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(camera.getDeviceName());
            } else livePresenter.connectAndPlay(camera);
        } else {
            livePresenter.connectAndPlay(camera);
        }
    }

    /**
     * 读取分享设备的控制和观看权限
     */
    private void loadDeviceSettings(String mac) {
        // Asks the server for this camera's share rights by MAC. On success the reply's controlDev
        // key sets the portrait menu, full-screen toolbox, fragment container and zoom panel for
        // the current layout, and viewVideo sets the bottom menu. A failure or a reply that throws
        // while being read leaves the earlier flags in place.
        DeviceSettingRequest request = new DeviceSettingRequest(mac, "");
        RequestManager.getInstance().enqueue(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(Request req, Object result) {
                if (result != null) {
                    try {
                        h.c.c_2 json = new h.c.c_2((String) result);
                        if (!json.isNull("controlDev")) {
                            controlDevEnabled = json.getBoolean("controlDev");
                            // Each target depends on the current layout. For example, controlDev
                            // true in portrait shows the live menu and the container, while in
                            // full screen it shows the toolbox instead.
                            setLiveMenuVisibility(controlDevEnabled && !fullScreen ? View.VISIBLE : View.GONE);
                            setFullScreenMenuVisibility(controlDevEnabled && fullScreen ? View.VISIBLE : View.GONE);
                            live_video_fragment.setVisibility(controlDevEnabled && !fullScreen ? View.VISIBLE : View.GONE);
                            if (live_full_screen_zoom != null && !controlDevEnabled && fullScreen
                                    && live_full_screen_zoom.isShown()) {
                                live_full_screen_zoom.setVisibility(View.GONE);
                            }
                        }
                        if (!json.isNull("viewVideo")) {
                            viewVideoEnabled = json.getBoolean("viewVideo");
                            // viewVideo false or full screen hides the bottom menu, so it shows
                            // only in portrait with viewing allowed. Example: a reply with
                            // controlDev true and viewVideo false in portrait shows the control
                            // menu and container and hides the bottom menu.
                            setBottomMenuVisibility(!viewVideoEnabled || fullScreen ? View.GONE : View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request req, int errorCode, String errorMsg) {
            }
        }, request).build());
    }

    /**
     * Detaches this activity from the presenter it was attached to in initViews.
     */
    @Override
    protected void releaseResources() {
        livePresenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * In full screen, back only rotates to portrait; a second back leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (this.fullScreen == true) {
            toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Undoes what startLiveStream set up. Low-power cameras may sleep again, the counters and
     * flags are reset, the volume is restored and orientation tracking is switched off. Call audio
     * goes back to normal mode. Then the live stream, the session and the presenter's remaining
     * work are stopped, and the pending operation-layout hide and the play timeout are removed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (CameraUtils.isLowPowerCamera(camera)) {
            if (null != camera) camera.setLowPowerSleepEnable(true);
            LowPowerManager.getInstance().setContinuePlay(false);
        }
        this.connectFailCount = 0;// 重置连接错误次数记录
        this.paused = true;
        this.restoreVolume();
        this.active = false;
        if (orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        if (CameraUtils.isAudioCallDevice(camera)) {
            if (audioReceiver != null) {
                // This unregister matches registerAudioReceiver. SCO is turned off only if it was
                // on, the mode goes back to MODE_NORMAL, and the field is nulled so the next start
                // registers again.
                unregisterReceiver(audioReceiver);
                AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                Logger.debug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioReceiver = null;
            }
        }
        livePresenter.stopLive(camera);
        cameraTask.stop();
        livePresenter.stopAll();
        mainHandler.removeCallbacks(hideOperRunnable);
        uiHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Every resume runs the full start sequence again, including reconnecting; low-power sleep is
     * disabled once more after the start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLiveStream();

        if (CameraUtils.isLowPowerCamera(camera)) {
            if (camera != null) camera.setLowPowerSleepEnable(false);
        }
    }

    /**
     * Talk buttons work as press-and-hold (see talkRunnable) and take their events by returning
     * true. Zoom buttons send ptzZoom with 12 or 11 on press and with 0 and true on release, and
     * return false so other handlers still see the touch.
     */
    @OnTouch({com.zendevo.zendevo.R.id.ib_menu_talk, com.zendevo.zendevo.R.id.ib_full_screen_talk, com.zendevo.zendevo.R.id.imgbtn_ptz_zoomreduce, com.zendevo.zendevo.R.id.imgbtn_ptz_zoomadd})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case com.zendevo.zendevo.R.id.ib_menu_talk:
                    case com.zendevo.zendevo.R.id.ib_full_screen_talk:
                        talkHandler.postDelayed(talkRunnable, 500);
                        break;
                    case com.zendevo.zendevo.R.id.imgbtn_ptz_zoomreduce:// 缩小
                        livePresenter.ptzZoom(camera, 12, false);
                        return false;
                    case com.zendevo.zendevo.R.id.imgbtn_ptz_zoomadd:// 放大
                        livePresenter.ptzZoom(camera, 11, false);
                        return false;
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case com.zendevo.zendevo.R.id.ib_menu_talk:
                    case com.zendevo.zendevo.R.id.ib_full_screen_talk:
                        talkHandler.removeCallbacks(talkRunnable);
                        // Only a press that lasted past 500 ms stops talking on release; a shorter
                        // tap just cancels the pending runnable.
                        if (talkLongPressed) {
                            talkLongPressed = false;
                            livePresenter.talk(camera, false);
                            if (com.zendevo.zendevo.R.id.ib_full_screen_talk == v.getId()) {
                                mainHandler.postDelayed(hideMenuRunnable, 5000);
                            }
                        }
                        break;
                    case com.zendevo.zendevo.R.id.imgbtn_ptz_zoomadd:// 放大
                    case com.zendevo.zendevo.R.id.imgbtn_ptz_zoomreduce:// 缩小
                        livePresenter.ptzZoom(camera, 0, true);
                        return false;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts a new thread running cameraTask with the camera's handle and liveHandler. The null
     * check is on the field camera, not on the argument.
     */
    @Override
    public void startCameraSession(Camera currentCamera) {
        if (camera != null) {
            cameraTask.setHandle(this.camera.getHandlerNO());
            cameraTask.setHandler(liveHandler);
            new Thread(cameraTask).start();
        }
    }

    /**
     * Runs the same call-audio setup as startLiveStream when no receiver is registered yet, then
     * refreshes the controls and menus from the new product capabilities.
     */
    @Override
    public void onProductInfoLoaded(ProductAllInfo productInfo) {
        if (CameraUtils.isAudioCallDevice(camera)
                && audioReceiver == null) {
            registerAudioReceiver();
            AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (null != BluetoothAdapter.getDefaultAdapter() && BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET)) {//蓝牙耳机已连接
                Logger.debug("", "蓝牙已连接");
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else {
                if (audioManager.isWiredHeadsetOn()) {
                    Logger.debug("", "耳机已连接");
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    Logger.debug("", "耳机和蓝牙都未连接");
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }
        updateControlStates();
    }

    /**
     * The lightning fragment is shown only for light-capable cameras: light control support or a
     * light or spotlight model UID, when not excluded, or extended light control on its own, since
     * && binds tighter than ||. The fragment is looked up by tag before a new one is made, and is
     * bound to the camera again each time.
     */
    public void showLightningFragment() {//显示灯控界面
        if ((CameraUtils.supportsLightControl(camera) || CameraUtils.isLightModelUid(camera.getIpcUid()) || CameraUtils.isSpotlightModelUid(camera.getIpcUid()))
                && !CameraUtils.isLightControlExcluded(camera) || CameraUtils.supportsExtendedLightControl(camera)) {
            if (lightningFragment == null) {
                lightningFragment = (LightningOperFragment) getSupportFragmentManager().findFragmentByTag(LightningOperFragment.class.getName());
                if (lightningFragment == null)
                    lightningFragment = new LightningOperFragment();
            }
            lightningFragment.setFragmentData(camera);
            if (currentFragment != lightningFragment) {
                switchFragment(lightningFragment);
            }
        }

    }

    /**
     * Looks the fragment up by its class name, the tag switchFragment adds it under, so a fragment
     * the FragmentManager already holds is reused instead of duplicated. It is bound to the camera
     * again on every call.
     */
    public void showPtzFragment() {
        if (ptzFragment == null) {
            ptzFragment = (IVYPtzOperFragment) getSupportFragmentManager().findFragmentByTag(IVYPtzOperFragment.class.getName());
            if (ptzFragment == null)
                ptzFragment = new IVYPtzOperFragment();
        }
        ptzFragment.bind(camera);
        if (currentFragment != ptzFragment) {
            switchFragment(ptzFragment);
        }
    }

    /**
     * Called by the presenter once the stream can be played, and ignored after onPause. It
     * restarts the percentage at 60 for the second phase, arms the 30 second timeout and starts
     * rendering on the camera's handle.
     */
    @Override
    public void startPlayback(Camera currentCamera) {
        if (active == false)
            return;
        cancelLoadingCountdown();
        startLoadingCountdown(30, 60, 39);
        if (currentCamera != null && live_surface_view != null) {
            uiHandler.postDelayed(timeoutRunnable, 30000);
            live_surface_view.setVisibility(View.VISIBLE);
            live_surface_view.startPlay(currentCamera.getHandlerNO());
        }
    }

    /**
     * Stops rendering and the presenter's video, hides the progress and speed views, cancels the
     * timeout, then asks the presenter to replay, so this acts as a restart.
     */
    @Override
    public void stopPlayback(Camera currentCamera) {
        if (currentCamera == null)
            return;
        if (live_surface_view == null)
            return;
        if (null != uv_connecting_describe)
            uv_connecting_describe.setVisibility(View.GONE);
        cancelLoadingCountdown();
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        uiHandler.removeCallbacks(timeoutRunnable);
        livePresenter.stopVideo();
        live_surface_view.stopPlay();
        live_surface_view.clearFrame();
        livePresenter.replay(currentCamera);
    }

    /**
     * Formats the surface's current flow value with FlowUtils.formatSpeed into the speed label.
     */
    @Override
    public void getCurrNetFlowSpeed() {
        if (live_surface_view == null)
            return;
        String speed = FlowUtils.formatSpeed(live_surface_view.getCurrFlowValue());
        if (null != iv_net_flow_speed)
            iv_net_flow_speed.setText(speed);
    }


    /**
     * Adds the fragment on first use, tagged with its class name, and otherwise shows it; the
     * previous fragment is hidden in both cases. Hide and show do not change a fragment's
     * lifecycle state, so when switching between fragments already added, onPause and onResume are
     * called by hand.
     */
    private void switchFragment(Fragment fragment) {
        if (live_video_fragment != null)
            live_video_fragment.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (!fragment.isAdded()) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.add(com.zendevo.zendevo.R.id.live_video_fragment, fragment, fragment.getClass().getName());
        } else {

            if (currentFragment != null) {
                currentFragment.onPause();
                transaction.hide(currentFragment);
            }
            fragment.onResume();
            transaction.show(fragment);

        }
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    public void showCameraDialog(int dialogId, String msg, Camera camera) {
    }

    /**
     * Flags 0 set the volume without showing the volume panel or playing a sound.
     */
    @Override
    public void restoreVolume() {
        if (savedVolume != -1) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            savedVolume = -1;
        }
    }

    /**
     * Sets menu visibility from the camera's capabilities: the lightning button, the PTZ button
     * and default PTZ fragment, doorbell or normal talk buttons, and video call. When neither
     * lightning nor PTZ applies, the fragment container becomes INVISIBLE and keeps its space.
     */
    private void updateMenuVisibility() {
        if (null == camera) return;

        // These record whether a lightning or PTZ button is shown, to decide further down whether
        // the container stays visible.
        boolean flag_lightning = false;
        boolean flag_ptz = false;

        //灯控界面菜单状态控制
        if ((CameraUtils.supportsLightControl(camera)
                || CameraUtils.isLightModelUid(camera.getIpcUid())
                || CameraUtils.isSpotlightModelUid(camera.getIpcUid()))
                && !CameraUtils.isLightControlExcluded(camera)
                && CameraUtils.isLightMenuAllowed(camera)
                || CameraUtils.supportsExtendedLightControl(camera)) {
            // The condition groups as (light control, light UID or spotlight UID) and not excluded
            // and menu allowed, or extended light control alone, since && binds tighter than ||.
            // Unlike showLightningFragment it also needs isLightMenuAllowed.
            if (ly_menu_lightning != null) {//显示灯控按钮
                ly_menu_lightning.setVisibility(View.VISIBLE);
                flag_lightning = true;
            }
        } else {
            //隐藏灯控按钮
            if (ly_menu_lightning != null)
                ly_menu_lightning.setVisibility(View.GONE);
        }

        if (CameraUtils.supportsPtzZoom(camera.getProductAllInfo())
                || CameraUtils.supportsPtz(camera.getProductAllInfo())
                || CameraUtils.supportsZoom(camera.getProductAllInfo())
                || CameraUtils.supportsSwipePtz(camera.getProductAllInfo())) {
            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.VISIBLE);
                flag_ptz = true;
            }
            // The default PTZ panel appears only when no fragment has been chosen yet, the
            // activity is not paused, lightning is unchecked and control is granted.
            // updateControlStates calls this method many times, so later calls leave the user's
            // choice alone.
            if (currentFragment == null && !paused) {
                //默认显示云台界面
                if (cb_menu_lightning != null && !cb_menu_lightning.isChecked()) {
                    if (controlDevEnabled)
                        showPtzFragment();
                }

            }

        } else {
            if (ib_full_screen_ptz != null)
                ib_full_screen_ptz.setVisibility(View.GONE);
        }

        if (!flag_lightning && !flag_ptz) {
            if (live_video_fragment != null)
                live_video_fragment.setVisibility(View.INVISIBLE);
        }

        //门铃控制菜单显示
        if (CameraUtils.isDoorbell(camera) || CameraUtils.isAudioCallDevice(camera)) {
            // Doorbell and call devices swap the hold-to-talk buttons for the tap-to-toggle
            // doorbell buttons in both layouts. Only ly_menu_talk is null-checked before all four
            // views are touched.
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

        //视频通话控制
        if (ly_menu_video_call == null)
            return;
        // The video call entry follows supportsVideoCall, and is skipped entirely when its view is
        // not bound.
        if (CameraUtils.supportsVideoCall(camera))//满足视频通话
            ly_menu_video_call.setVisibility(View.VISIBLE);
        else
            ly_menu_video_call.setVisibility(View.GONE);

    }

    /**
     * Puts the screen in its connecting state: the title set to msg, the loading animation and
     * first-phase percentage started, the error and wake-up views hidden. Low-power surfaces are
     * made INVISIBLE until startPlayback shows them.
     */
    @Override
    public void onConnecting(String msg) {
        if (null != navigate_title) navigate_title.setText(msg);
        if (imgv_loading != null) {
            this.imgv_loading.setVisibility(View.VISIBLE);
            this.imgv_loading.setImageResource(com.zendevo.zendevo.R.drawable.cloud_video_encryption_load_anim);
            AnimationDrawable animation = (AnimationDrawable) this.imgv_loading.getDrawable();
            animation.start();
            // startLoadingCountdown ignores this call while a timer already runs, so connecting
            // again during a countdown continues the old percentage.
            startLoadingCountdown(30, 0, 60);
        }
        if (null != tv_connect_error_describe) tv_connect_error_describe.setVisibility(View.GONE);
        if (CameraUtils.isLowPowerCamera(camera)) {
            if (null != live_surface_view) live_surface_view.setVisibility(View.INVISIBLE);
        }
        if (null != ll_alexa_wake_up) ll_alexa_wake_up.setVisibility(View.GONE);
        if (null != uv_connecting_describe) uv_connecting_describe.setVisibility(View.VISIBLE);
        if (null != imgv_conn_fail) imgv_conn_fail.setVisibility(View.GONE);
        updateControlStates();
    }


    /**
     * Cancels the play timeout and marks the cached camera offline. The error is shown only when
     * the event is for this camera's MAC or carries no camera.
     */
    @Override
    public void onCameraDisconnected(Camera currentCamera, int msg) {
        uiHandler.removeCallbacks(timeoutRunnable);
        if (camera != null) {
            camera.setOnline(false);
            if (currentCamera != null) {
                if (camera.getMacAddr().equals(currentCamera.getMacAddr())) {
                    showConnectError(msg);
                }
            } else
                showConnectError(msg);
        }
    }

    /**
     * Handles the first image. It hides loading and error, cancels the timeout, notifies the
     * presenter, restores zoom and enables pinch scaling. It starts audio if the camera's audio
     * state is 1 and the button is not yet selected, saves a snapshot thumbnail, and then starts
     * the low-power sleep countdown or hides the battery views.
     */
    @Override
    public void onSnapshot(Bitmap bitmap) {
        if (active) {
            if (null != imgv_loading) this.imgv_loading.setVisibility(View.GONE);
            if (null != iv_net_flow_speed)
                this.iv_net_flow_speed.setVisibility(View.VISIBLE);
        }
        if (null != tv_connect_error_describe) tv_connect_error_describe.setVisibility(View.GONE);
        if (null != uv_connecting_describe) uv_connecting_describe.setVisibility(View.GONE);
        cancelLoadingCountdown();
        // 取消播放超时检测
        uiHandler.removeCallbacks(timeoutRunnable);
        livePresenter.onFirstFrame();
        livePresenter.restoreZoom(camera);
        live_video_frame.setAllowScaleOperate(true);
        // The isSelected check stops this from toggling audio off again once onAudioStarted has
        // marked it on.
        if (null != camera && ib_audio != null && camera.getAudioState() == 1 && !ib_audio.isSelected()) {// 启动音频
            livePresenter.toggleAudio(camera);
        }
        // The thumbnail path is the snapshot directory plus the camera's snapshot file name and
        // .jpg. A null bitmap makes the presenter save from the device handle instead.
        String filename = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotFileName(camera) + ".jpg";
        if (bitmap != null) {
            Logger.error("LiveVideoActivity", "saveBmp2file ");
            // 保存 Snapshot 的 bitmap
            ImageUtils.saveBitmap(bitmap, filename);
        } else {
            livePresenter.saveSnapshot(camera.getHandlerNO(), filename, false);
        }
        updateControlStates();
        // Low-power cameras get a fresh device sleep timer and a local countdown, with
        // continue-play cleared and the listener removed. Other cameras have their battery views
        // hidden.
        if (CameraUtils.isLowPowerCamera(camera)) {
            livePresenter.resetSleepTimer(camera);
            LowPowerManager.getInstance().setListener(null);
            LowPowerManager.getInstance().setContinuePlay(false);
            startSleepCountdown();
        } else {
            hideBatteryViews();
        }
    }

    /**
     * Shows the saved image in the snapshot preview, using the current layout mode; empty paths
     * and an unbound view are ignored.
     */
    @Override
    public void onSnapshotPath(String path) {
        if (TextUtils.isEmpty(path))
            return;
        if (live_video_snap_view == null)
            return;
        this.live_video_snap_view.showSnapshot(path, fullScreen, false, camera);
    }

    /**
     * Same first-frame handling as onSnapshot, except that the thumbnail is captured from the
     * rendered surface. When captureBitmap returns null, nothing is saved.
     */
    @Override
    public void onFrameData(FrameData ff_frame) {
        if (active) {
            if (null != imgv_loading) this.imgv_loading.setVisibility(View.GONE);
            if (null != iv_net_flow_speed)
                this.iv_net_flow_speed.setVisibility(View.VISIBLE);
        }
        if (null != tv_connect_error_describe) tv_connect_error_describe.setVisibility(View.GONE);
        if (null != uv_connecting_describe) uv_connecting_describe.setVisibility(View.GONE);
        cancelLoadingCountdown();
        // 取消播放超时检测
        uiHandler.removeCallbacks(timeoutRunnable);
        livePresenter.onFirstFrame();
        livePresenter.restoreZoom(camera);
        live_video_frame.setAllowScaleOperate(true);
        if (null != camera && ib_audio != null && camera.getAudioState() == 1 && !ib_audio.isSelected()) {// 启动音频
            livePresenter.toggleAudio(camera);
        }
        String filename = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotFileName(camera) + ".jpg";
        if (ff_frame != null) {
            Bitmap bmp = live_surface_view.captureBitmap(false);
            if (bmp != null)
                ImageUtils.saveBitmap(bmp, filename);
        } else {
            livePresenter.saveSnapshot(camera.getHandlerNO(), filename, false);
        }
        updateControlStates();
        if (CameraUtils.isLowPowerCamera(camera)) {
            livePresenter.resetSleepTimer(camera);
            LowPowerManager.getInstance().setListener(null);
            LowPowerManager.getInstance().setContinuePlay(false);
            startSleepCountdown();
        } else {
            hideBatteryViews();
        }
    }

    /**
     * A successful reset of the device's sleep timer restarts the local countdown.
     */
    @Override
    public void onSleepTimerReset() {
        Logger.debug("LiveVideoActivity", "resetSleepTimerSuccess");
        startSleepCountdown();
    }

    /**
     * When the reset fails the camera is treated as asleep: continue-play is set, the state goes
     * to SLEEP and the wake-up panel appears.
     */
    @Override
    public void onSleepTimerFail() {
        Logger.debug("LiveVideoActivity", "resetSleepTimerFail");
        LowPowerManager.getInstance().setContinuePlay(true);
        camera.setAlexaState(EAlexaState.SLEEP);
        showAlexaWakeupView(camera);
    }

    @Override
    public void hideBatteryViews() {
        if (null != iv_device_batterry_status) iv_device_batterry_status.setVisibility(View.GONE);
        if (null != tv_device_batterry_num) tv_device_batterry_num.setVisibility(View.GONE);
        if (null != iv_device_batterry_chargeType)
            iv_device_batterry_chargeType.setVisibility(View.GONE);
    }

    /**
     * 显示 Alexa休眠模式界面
     *
     * @param currentCamera 设备对象
     */
    @Override
    public void showAlexaWakeupView(Camera currentCamera) {
        // Stops playback in the same order as timeoutRunnable, then shows the wake-up panel and
        // hides loading, error and progress. For low-power cameras the surface is hidden and the
        // passed camera marked disconnected; in the calls here that is the same camera, so
        // toggleFullScreen then refuses full screen.
        Logger.debug("", "ivy share loadAlexaWakeupView()");
        uiHandler.removeCallbacks(timeoutRunnable);
        if (camera == null)
            return;
        if (live_surface_view == null)
            return;
        if (null != iv_net_flow_speed)
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        livePresenter.stopVideo();
        live_surface_view.clearFrame();
        live_surface_view.stopPlay();
        // 显示唤醒界面，并隐藏播放画面
        if (CameraUtils.isLowPowerCamera(camera)) {
            if (live_surface_view != null)
                live_surface_view.setVisibility(View.INVISIBLE);
            currentCamera.setIsConnected(false);
        }

        if (ll_alexa_wake_up != null) {
            this.ll_alexa_wake_up.setVisibility(View.VISIBLE);
        }


        if (imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        if (tv_connect_error_describe != null)
            tv_connect_error_describe.setVisibility(View.GONE);
        if (uv_connecting_describe != null)
            uv_connecting_describe.setVisibility(View.GONE);
        cancelLoadingCountdown();
        if (imgv_conn_fail != null)
            imgv_conn_fail.setVisibility(View.GONE);
    }

    /**
     * Same level-to-icon mapping as LiveHandler.updateBattery. Here only quantity and isCharge
     * must be known, and chargeType 1 shows the solar icon. The update runs as a task posted on
     * AppGlobals.mainHandler.
     */
    @Override
    public void onBatteryUpdate(final int quantity, final int isCharge, final int chargeType) {
        // Examples: (55, 0, -1) shows the 40-59 bar and 55% with the charge icon hidden; (30, 1,
        // 1) shows the charging bar, the solar icon and 30%.
        if (quantity == -1 || isCharge == -1)
            return;
        //刷新
        AppGlobals.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int index = -1;
                if (quantity == 100) {
                    index = 6;
                }
                if (80 <= quantity && quantity <= 99) {
                    index = 4;
                }
                if (60 <= quantity && quantity <= 79) {
                    index = 3;
                }
                if (40 <= quantity && quantity <= 59) {
                    index = 2;
                }
                if (20 <= quantity && quantity <= 39) {
                    index = 1;
                }
                if (0 <= quantity && quantity <= 19) {
                    index = 0;
                }

                // 设备充电状态
                if (isCharge == 1) {
                    index = 5;
                    if (0 == chargeType) {
                        iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
                        iv_device_batterry_chargeType.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_plug);
                    } else if (1 == chargeType) {//太阳能充电
                        iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
                        iv_device_batterry_chargeType.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_solar_energy);
                    }
                } else {
                    iv_device_batterry_chargeType.setVisibility(View.GONE);
                }

                // 柱子图片处理
                switch (index) {
                    case 0:
                        iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_0);
                        break;
                    case 1:
                        iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_1);
                        break;
                    case 2:
                        iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_2);
                        break;
                    case 3:
                        iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_3);
                        break;
                    case 4:
                        iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_4);
                        break;
                    case 5:
                        iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_charging);
                        break;
                    case 6:
                        iv_device_batterry_status.setBackgroundResource(com.zendevo.zendevo.R.drawable.home_list_battery_5);
                        break;
                    default:
                        break;
                }
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.quantity = quantity;
                batteryInfo.isCharge = isCharge;
                batteryInfo.chargeType = chargeType;
                // The values are stored as received, so a chargeType of -1 is saved as it is,
                // unlike in LiveHandler.updateBattery, which skips the update.
                if (null != camera)
                    camera.setBatteryInfo(batteryInfo);
                iv_device_batterry_status.setVisibility(View.VISIBLE);
                tv_device_batterry_num.setVisibility(View.VISIBLE);

                tv_device_batterry_num.setText(String.valueOf(quantity) + "%");
            }
        });

    }

    @Override
    public void onFirmwareVersionChanged(EFirmwareVersion ver) {

    }

    @Override
    public void onTimeSyncChanged(int syncMode) {
    }

    @Override
    public void onCloudLoaded() {

    }

    @Override
    public void onSdCardChanged() {
    }

    @Override
    public void onStorageChanged() {

    }

    @Override
    public void onCloudConnected() {
    }

    @Override
    public void onCloudDisconnected() {
    }

    @Override
    public void onPortraitShown() {
    }

    @Override
    public void onCloudStatusChanged(int status) {
    }

    @Override
    public void onCloudServerChanged(CurrentCloudServcer server) {
    }

    @Override
    public void onCloudServerSelected(CurrentCloudServcer server) {
    }

    @Override
    public void showFreeCloudServiceDetail(CurrentCloudServcer service) {

    }

    @Override
    public void onCloudProductLoaded(CloudProductInfo cloud) {
    }

    @Override
    public void onCloudExpired(CloudServiceExpiredInfo cloudService) {
    }

    @Override
    public void showPromotion(CloudProductInfo cloud, boolean hasPro) {

    }

    @Override
    public void onFirmwareUpgradeLink(IOTFirmwareUpgradeLink link, Camera currentCamera) {
    }

    @Override
    public void onSleepModeChanged(boolean sleeping) {
    }

    @Override
    public void onCameraOffline(Camera currentCamera, int msg) {
        if (camera != null) {
            camera.setOnline(false);
            if (currentCamera != null) {
                if (camera.getMacAddr().equals(currentCamera.getMacAddr())) {
                    showConnectError(msg);
                }
            } else
                showConnectError(msg);
        }
    }

    @Override
    public void onAudioStarted() {
        if (null != ib_audio)
            ib_audio.setSelected(true);
    }

    @Override
    public void onAudioStopped() {
        if (ib_audio != null)
            ib_audio.setSelected(false);
    }

    @Override
    public void onVideoStopped() {
        if (null != live_video_frame)
            live_video_frame.setAllowScaleOperate(false);
        if (null != iv_net_flow_speed)
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        if (live_surface_view != null)
            live_surface_view.clearFrame();
        updateControlStates();
    }

    @Override
    public void onNetTypeChanged(int type) {

    }

    @Override
    public void setupSdStatus(int status) {

    }

    @Override
    public void onWifiSignalChanged(int signal) {

    }

    @Override
    public void onFlipStateChanged(int flip) {

    }

    @Override
    public void onDefinitionChanged(int definition) {

    }

    /**
     * Picks one of five level images: 1-19, 20-39, 40-59, 60-79, and everything else, including 0
     * and 80 and above, takes the fifth. Example: a volume of 45 shows speak_voice_3.
     */
    @Override
    public void updateTalkVolume(int volume) {
        if (iv_talk_indicator != null) {
            if (volume > 0 && volume < 20) {
                iv_talk_indicator.setBackgroundResource(com.zendevo.zendevo.R.drawable.speak_voice_1);
            } else if (20 <= volume && volume < 40) {
                iv_talk_indicator.setBackgroundResource(com.zendevo.zendevo.R.drawable.speak_voice_2);
            } else if (40 <= volume && volume < 60) {
                iv_talk_indicator.setBackgroundResource(com.zendevo.zendevo.R.drawable.speak_voice_3);
            } else if (60 <= volume && volume < 80) {
                iv_talk_indicator.setBackgroundResource(com.zendevo.zendevo.R.drawable.speak_voice_4);
            } else {
                iv_talk_indicator.setBackgroundResource(com.zendevo.zendevo.R.drawable.speak_voice_5);
            }
        }
    }

    /**
     * Called by the presenter when talking ends. Clearing talking makes the next doorbell tap
     * start talking again, and the doorbell buttons lose their selected look.
     */
    @Override
    public void hideTalkIndicator() {
        this.talking = false;
        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.GONE);
            if (CameraUtils.isDoorbell(camera) || CameraUtils.isAudioCallDevice(camera)) {
                doorbell_menu_talk.setSelected(false);
                doorbell_full_screen_talk.setSelected(false);
            }
        }
    }

    /**
     * Called by the presenter when talk is live. It sets talking, vibrates for 200 ms and shows
     * the level indicator, marking the doorbell buttons selected.
     */
    @Override
    public void showTalkIndicator() {
        this.talking = true;
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);//震动200毫秒

        if (null != ll_talk_indicator) {
            ll_talk_indicator.setVisibility(View.VISIBLE);
            if (CameraUtils.isDoorbell(camera) || CameraUtils.isAudioCallDevice(camera)) {
                doorbell_menu_talk.setSelected(true);
                doorbell_full_screen_talk.setSelected(true);
            }
        }
    }

    /**
     * Shows the user or password error string through the normal error view, so a tap there
     * reconnects or opens troubleshooting as usual.
     */
    @Override
    public void openAddAccount(String msg) {
        showConnectError(com.zendevo.zendevo.R.string.s_err_userorpwd);
    }

    /**
     * Same error view as openAddAccount, with the same string.
     */
    @Override
    public void onPasswordError(String msg) {
        showConnectError(com.zendevo.zendevo.R.string.s_err_userorpwd);
    }

    /**
     * Clears the screen before a new attempt: the fail counter, the error views and the pending
     * timeout are reset.
     */
    @Override
    public void resetConnectionView(int msg) {
        connectFailCount = 0;
        hideConnectError();
        uiHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onDeviceInfoChanged() {

    }

    /**
     * A non-zero lightVisionMode is applied through CameraUtils.applyLightVisionMode with the
     * indexes 0, 1 and 2. A zero or missing mode changes nothing, and a b_2 thrown while reading
     * is printed.
     */
    @Override
    public void onLightVisionSettings(h.c.c_2 json) {
        try {
            h.c.c_2 data = new h.c.c_2(json.toString());
            if (!data.isNull("lightVisionMode") && data.getInt("lightVisionMode") != 0) {
                CameraUtils.applyLightVisionMode(data.getInt("lightVisionMode"), 0);
                CameraUtils.applyLightVisionMode(data.getInt("lightVisionMode"), 1);
                CameraUtils.applyLightVisionMode(data.getInt("lightVisionMode"), 2);
            }
        } catch (h.c.b_2 e) {
            e.printStackTrace();
        }

    }

    /**
     * Width and height reach the frame through View.post, so setVideoSize runs on the UI thread in
     * the frame's message queue.
     */
    @Override
    public void onStreamParamChanged(int w, int h) {
        if (null != live_video_frame) {
            Logger.debug("", "liveVideoFrameWH" + w + "  " + h);
            final int width = w;
            final int height = h;
            live_video_frame.post(new Runnable() {
                @Override
                public void run() {
                    live_video_frame.setVideoSize(width, height);
                }
            });
        }
    }

    /**
     * Logs the event text; a b_2 thrown while reading mode or onoff is printed.
     */
    @Override
    public void onIrcutEvent(h.c.c_2 json) {
        String eventMessage = json.toString();
        Logger.debug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + eventMessage);
        if (!TextUtils.isEmpty(eventMessage)) {
            try {
                h.c.c_2 data = new h.c.c_2(eventMessage);
                if (!data.isNull("mode")) {
                    data.getInt("mode");
                }
                if (!data.isNull("onoff")) {
                    data.getInt("onoff");
                }
            } catch (h.c.b_2 e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewMessage(String message) {

    }

    /**
     * Unchecks both record boxes without touching the recording indicators or the chronometer.
     */
    @Override
    public void resetRecordCheckBoxes() {
        if (null != cb_menu_record)
            cb_menu_record.setChecked(false);
        if (null != cb_full_screen_record)
            cb_full_screen_record.setChecked(false);
    }

    /**
     * Keeps both record boxes and the chronometer in step with the recording state the presenter
     * reports. The path is kept for the preview after the stop.
     */
    @Override
    public void onRecordingStarted(String path) {
        this.recordFilePath = path;
        if (null != rl_recording_detail)
            rl_recording_detail.setVisibility(View.VISIBLE);
        if (null != iv_recording_status)
            iv_recording_status.setVisibility(View.VISIBLE);
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }

        if (null != cb_menu_record)
            cb_menu_record.setChecked(true);
        if (null != cb_full_screen_record)
            cb_full_screen_record.setChecked(true);
    }

    /**
     * Hides the indicator, stops the chronometer and unchecks both boxes, then previews the
     * recorded file one second later on the snapshot view.
     */
    @Override
    public void onRecordingFinished() {
        if (null != rl_recording_detail)
            rl_recording_detail.setVisibility(View.INVISIBLE);
        if (null != iv_recording_status)
            iv_recording_status.setVisibility(View.INVISIBLE);
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        if (null != cb_menu_record)
            cb_menu_record.setChecked(false);
        if (null != cb_full_screen_record)
            cb_full_screen_record.setChecked(false);
        if (TextUtils.isEmpty(recordFilePath))
            return;
        //显示录影播放界面
        live_video_snap_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                live_video_snap_view.showRecord(recordFilePath, fullScreen, camera);
            }
        }, 1000);
    }

    /**
     * Each call flips the dot between visible and invisible, so calling it repeatedly makes it
     * blink.
     */
    @Override
    public void toggleRecordingIndicator() {
        if (iv_recording_status == null)
            return;
        // 录像指示灯闪烁
        if (iv_recording_status.isShown()) {
            this.iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            this.iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCloudRefreshing() {

    }

    @Override
    public void onCloudRefreshFailed() {

    }

    @Override
    public void updateFlipMirror(Object object) {

    }

    @Override
    public void onSettingChanged(SettingState currentValue, Camera currentCamera) {
    }

    /**
     * Starts LowPowerManager's countdown unless a low-power camera is already in SLEEP, and each
     * callback posts its view work to UiThreadHandler. The countdown view appears at the start and
     * ticks show the remaining seconds. On the state callback the view is hidden; if isSleep is
     * false and the activity is not paused, the session stops, the camera is marked asleep, the
     * wake-up panel shows, the live stream stops and the camera logs out.
     */
    private void startSleepCountdown() {
        if (camera == null)
            return;
        if (CameraUtils.isLowPowerCamera(camera))
            if (camera.getAlexaState() == EAlexaState.SLEEP)
                return;
        LowPowerManager.getInstance().startCountdown(new LowPowerListener() {
            @Override
            public void onSleepStateChanged(final boolean isSleep) {
                UiThreadHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_lowPower_countdown != null)
                            rl_lowPower_countdown.setVisibility(View.GONE);
                        // With paused set, onPause has already stopped the stream, so only the
                        // countdown view is hidden.
                        if (!isSleep && !paused) {
                            if (cameraTask != null) {
                                cameraTask.stop();
                            }
                            if (fullScreen) {
                                camera.setAlexaState(EAlexaState.SLEEP);
                                camera.setLowPowerSleeping(true);
                                showAlexaWakeupView(camera);
                            } else {
                                camera.setAlexaState(EAlexaState.SLEEP);
                                camera.setLowPowerSleeping(true);
                                showAlexaWakeupView(camera);
                            }
                            livePresenter.stopLive(camera);
                            camera.logout();
                        }
                    }
                });
            }

            @Override
            public void onCountdownStart() {
                UiThreadHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCountdownTick(final long remainingSecond) {
                // postDelayed with 0 queues the label update behind work already on the UI
                // thread's queue.
                UiThreadHandler.get().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(remainingSecond));
                    }
                }, 0);
            }

            @Override
            public void onCountdownProgress(long maxSecond, long remainingSecond) {
            }

        });
    }

}
