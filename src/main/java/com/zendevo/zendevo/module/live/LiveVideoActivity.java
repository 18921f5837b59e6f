package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.AppGlobals;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.CommonPopup;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.dialog.ConfirmDialog;
import com.zendevo.zendevo.common.userwidget.CustomDialog;
import com.zendevo.zendevo.common.userwidget.dialog.TipDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import api.RequestCallback;
import api.Request;
import api.RequestManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.module.live.userwidget.TalkIndicatorView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.zendevo.zendevo.request.CameraConfigTask;
import com.zendevo.zendevo.request.CloudServerOpenRequest;
import com.zendevo.zendevo.request.ServerTokenRequest;
import com.zendevo.zendevo.service.CameraSession;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.ImageUtils;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import java.util.List;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.LiveOverlayHelper;
import com.zendevo.zendevo.core.api.AlertConfigRequest;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.CurrencyInfo;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.exception.CameraCommandException;
import com.zendevo.zendevo.http.GetCloudServerOpenEntity;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.live.controller.LiveMenuController;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.PromotionWebActivity;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.IOTDoorbellFirmwareUpgradeActivity;
import com.zendevo.zendevo.util.DateUtils;
import java.util.Date;
import android.bluetooth.BluetoothHeadset;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import com.zendevo.zendevo.base.ActivityBase;
import com.zendevo.zendevo.common.userwidget.CameraSwitchPopup;
import com.zendevo.zendevo.common.userwidget.DefinitionPopup;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerManager;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.DisplayUtils;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import com.zendevo.zendevo.api.ActivateFreeServiceRequest;
import com.zendevo.zendevo.common.userwidget.LiveFrameHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import com.zendevo.zendevo.request.MigratedUidRequest;
import com.zendevo.zendevo.request.RecordServerRequest;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.IxteVexSdkJni;
import json.core.JsonArray;
import json.core.JsonException;
import json.core.JsonObject;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.Log;
import butterknife.ButterKnife;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.g.g.StatisticsReporter;
import com.zendevo.zendevo.util.FlowUtils;
import com.zendevo.zendevo.common.userwidget.FragmentSwitcher;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.request.CloudServiceStatusRequest;
import com.zendevo.zendevo.f.MigrateStatusRequest;
import com.zendevo.zendevo.g.d.DeviceStatusReporter;
import com.zendevo.zendevo.j.FilePathUtils;
import com.zendevo.zendevo.module.pay.FreeSmartPushDetailActivity;
import com.zendevo.zendevo.module.setting.a1.FirmwareInfo;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import android.os.Vibrator;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.pay.FreeCloudServiceDetailActivity;
import android.net.Uri;
import android.view.ViewTreeObserver;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.userwidget.dialog.AlertDialog;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.module.main.cache.BitmapCache;
import java.io.FileNotFoundException;
import android.os.Build;
import butterknife.OnClick;
import com.zendevo.zendevo.api.CloudServiceCheckRequest;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.devicedebug.view.DeviceDebugActivity;
import com.zendevo.zendevo.module.pay.CloudServiceExpiredDetailActivity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.alert.HumanDetectIntroduceActivity;
import android.os.Bundle;
import android.view.MotionEvent;
import butterknife.OnTouch;
import com.zendevo.zendevo.api.CameraCommand;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.ellara.sdk.ipc.BatteryInfo;
import com.google.gson.Gson;
import android.content.BroadcastReceiver;
import android.os.Message;
import com.zendevo.zendevo.util.StringChecks;
import java.lang.ref.WeakReference;


/*
 * 实时视频界面
 *
 */
/*
 * <p/>
 * 实时视频画面
 */
/*
 * <strong>Description : 直播页面</strong> <br>
 *
 */
/*
 * 描述： 直播界面<br/>
 * Class description:View for live stream playback
 */
/*
 * 功能：实时直播界面
 *
 */
/*
 * 实时监控-视频流播放-界面
 */
public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,
        CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener, CalendarHelper.OnDateSelectListener {
    public static CustomDateCalendar selectedCalendar;
    /**
     * Talk-in-progress flag for the doorbell talk buttons. showTalkIndicator sets it and
     * hideTalkIndicator clears it, and the doorbell click case reads it to choose between stopping
     * talk and asking for the microphone, which makes the doorbell buttons toggles rather than
     * hold-to-talk buttons.
     */
    private boolean enabled = false;
    /**
     * Render target for the stream. startPlayback and onStreamStarted start rendering on it,
     * stopPlayback stops and clears it, and snapshotTask and getCurrNetFlowSpeed read the last
     * frame and the current flow value from it.
     */
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    /**
     * Receives the snapshot for a MAC in onSnapshotPath and is told whether the screen is in
     * full-screen mode when drawing it.
     */
    @BindView(R.id.live_video_snap_view)
    SnapLiveVideoView live_video_snap_view;
    /**
     * Blurred copy of the last snapshot shown while connecting, filled by loadSnapshot from
     * onConnecting. It is hidden when a frame arrives, the stream starts or the connection fails,
     * and it is resized for each screen mode only while it is visible.
     */
    @BindView(R.id.imgv_cameraframe)
    ImageView imgv_cameraframe;
    /**
     * Failure icon shown by showConnectFailView; tapping it, like tapping the error text, either
     * retries playback or takes the branch that opens troubleshooting, depending on retryCount.
     */
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    /**
     * Recording overlay holding the blinking dot and the elapsed-time chronometer;
     * onRecordingStarted shows it and onRecordStopped hides it and stops the chronometer.
     */
    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    /**
     * Chronometer whose tick listener, set in initLiveView, rewrites its text as HH:MM:SS measured
     * from its base, which the recording callbacks reset to the current elapsedRealtime.
     */
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    /**
     * Box shown while the low-power idle countdown runs; onCountDownStart shows it,
     * onCountDownFinish hides it, and tv_time_countdown inside it receives the remaining seconds.
     */
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;

    //计算countdown
    private CountDownTimer countDownTimer;

    /**
     * Loading area. It is hidden, and ly_wifi_only shown instead, when the Wi-Fi-only setting
     * blocks the stream; btn_play shows it again when the user chooses to play anyway.
     */
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    /**
     * Progress bar stepped by the CountDownTimer created in startLoadingProgress; it is hidden and
     * the timer cancelled when the first frame arrives, the stream starts or the connection fails.
     */
    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;
    @BindView(R.id.btn_play)
    Button btn_play;

    /**
     * Bottom control bar. In portrait it fades in and out with showControls and hideControls; in
     * full screen setFullScreenControls keeps it shown with ib_full_screen made invisible and
     * ib_screen_stretch visible.
     */
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    /**
     * Landscape side menu. setFullScreenControls shows it, hideFullScreenMenu fades it out, and
     * handleBackPressed uses whether it is shown to decide which of the two to do on a tap.
     */
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;

    /**
     * Doorbell talk buttons replace ly_menu_talk and ib_full_screen_talk for doorbell cameras;
     * their selected state follows showTalkIndicator and hideTalkIndicator.
     */
    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;
    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;

    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;

    /**
     * Full-screen PTZ pad opened by ib_full_screen_ptz, which also hides the side menu; a single
     * tap on the video hides the pad again together with the zoom control.
     */
    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    /**
     * Shown by refreshMenuVisibility together with ly_menu_ptz for PTZ-capable cameras, and hidden
     * by switchCamera until the new camera's abilities have been applied.
     */
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    /**
     * Zoom control whose visibility is set by setZoomVisible; cameras without PTZ or zoom support
     * never have it changed.
     */
    @BindView(R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;

    /**
     * Bottom tip area under the video: showFullScreenViews hides it and showNotFullScreenViews
     * shows it again.
     */
    @BindView(R.id.ll_live_bottom_tip)
    View ll_live_bottom_tip;

    //自由云服务 tip 条
    @BindView(R.id.ll_free_cloud_service)
    View ll_free_cloud_service;
    /**
     * Free cloud video tip. showFreeCloudVideoTip shows it only while the expired-service tip is
     * hidden, and tapping it hides it and blocks it for the rest of this camera's session.
     */
    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;

    /**
     * Wake-up button inside ll_alexa_wake_up, which onStreamStarted shows and onConnecting hides;
     * its click branch depends on low-power and scheduled-sleep support.
     */
    @BindView(R.id.btn_alexa_wake_up)
    View btn_alexa_wake_up;
    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;
    /**
     * Camera name in the title bar, set by onConnecting and by the Wi-Fi-only branches of
     * startLiveView and switchCamera.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * Anchor view for the camera switch popup opened by showCameraSwitcher.
     */
    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;
    /**
     * Talk indicator row shown while talking; iv_talk_indicator inside it shows the volume level
     * chosen by onTalkVolume.
     */
    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    /**
     * Talk overlay created lazily, either in startLiveView (where it is also started) or when the
     * more panel is unchecked, and released in releaseResources.
     */
    private TalkIndicatorView liveOverlay;
    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;
    /**
     * Expired cloud service strip. Tapping it stores the current expiredRule for the camera's MAC
     * and opens the expiry detail page; landscape and stopPlayback hide it.
     */
    @BindView(R.id.tv_cloud_service_expired_tip)
    MarqueeTextView tv_cloud_service_expired_tip;
    /**
     * Thumbnail of a just-saved capture, shown by onSnapshotSaved for the length of one
     * popview_in_anim animation.
     */
    @BindView(R.id.iv_snap_shot_live)
    ImageView iv_snap_shot_live;

    /**
     * Portrait side bar, faded in and out together with the bottom bar and always hidden in
     * landscape.
     */
    @BindView(R.id.ll_vertical_side_layout)
    LinearLayout ll_vertical_side_layout;

    //内置抓拍按钮
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;

    /**
     * Record check boxes for portrait and full screen; onRecordingStarted checks both and
     * onRecordStopped and onRecordingStopped uncheck both, keeping the two in step.
     */
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.ly_menu_more)
    LinearLayout ly_menu_more;
    @BindView(R.id.ly_menu_ptz)
    LinearLayout ly_menu_ptz;
    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;

    /**
     * Listen button. updateControlsState enables it only when connected with audio support,
     * onAudioOpened selects it and onAudioClosed clears it.
     */
    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    //内置对讲按钮
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;
    /**
     * Check boxes that open the more, PTZ and lighting panels through FragmentSwitcher;
     * updateControlsState disables and unchecks them while the camera is disconnected.
     */
    @BindView(R.id.cb_menu_more)
    CheckBox cb_menu_more;
    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;

    /**
     * Firmware-update dot on the settings button, set by startLiveView and
     * onFirmwareVersionChanged.
     */
    @BindView(R.id.img_reddot)
    ImageView img_reddot;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;

    /**
     * Animated arrows for PTZ swipes; onSwipe shows one per direction and onTouchCancel clears and
     * hides all four.
     */
    @BindView(R.id.iv_swipe_up)
    ImageView iv_swipe_up;
    @BindView(R.id.iv_swipe_down)
    ImageView iv_swipe_down;
    @BindView(R.id.iv_swipe_left)
    ImageView iv_swipe_left;
    @BindView(R.id.iv_swipe_right)
    ImageView iv_swipe_right;

    /**
     * Battery percentage, charge type and level image; onBatteryUpdate and
     * LiveVideoHandler.updateBattery fill them and hideBatteryStatus hides them.
     */
    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    @BindView(R.id.iv_device_batterry_status)
    ImageView iv_device_batterry_status;

    /**
     * Failure text; showConnectFailView sets and shows it and every connecting, frame or
     * stream-start path hides it.
     */
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    /**
     * Calendar pager set up by setupCalendarPager at page 498; the month arrows and the spill-over
     * taps handled in onDateSelected move it one page at a time.
     */
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.iv_close_calendar)
    ImageView iv_close_calendar;
    @BindView(R.id.ly_date_seven)
    LinearLayout ly_date_seven;

    /**
     * Selected date label. Its text is the source of the selected date for the cloud callback,
     * updateHasVideoIcon, updateCalendarSelection and the playback navigation, all of which pass
     * it through CalendarHelper.
     */
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.iv_date_left_out)
    ImageView iv_date_left_out;
    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;
    @BindView(R.id.iv_down)
    ImageView iv_down;

    @BindView(R.id.ly_date_left_out)
    View ly_date_left_out;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;

    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;
    /**
     * Vertical marquee of connecting hints fed from dateList; onConnecting shows it after 3
     * seconds only if connecting is still false by then.
     */
    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;
    /**
     * Holds the two connecting-hint strings added in initLiveView; onConnecting hands it to
     * uv_connecting_describe.
     */
    private List<String> dateList;
    /**
     * Network icon: the LAN image from onNetTypeChanged or one of four Wi-Fi levels from
     * onWifiSignalChanged.
     */
    @BindView(R.id.net_type)
    ImageButton net_type;

    /**
     * Container where FragmentSwitcher places the PTZ, more-functions or lighting panel; hidden in
     * full screen and recolored by applyTheme.
     */
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    /**
     * Touch container around the video. Its listener, set in initLiveView, turns swipes into PTZ
     * commands and taps into control toggling, and its layout params are rewritten for each screen
     * mode.
     */
    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    /**
     * Parent of live_video_frame; it gets the full area in full screen and selectedIndex wide with
     * wrap-content height in portrait.
     */
    @BindView(R.id.live_video_frame_parent)
    FrameLayout live_video_frame_parent;
    /**
     * Measured in loadSnapshot so the blurred snapshot matches the window size.
     */
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;

    /**
     * Rotation, flip and mirror buttons. updateControlsState shows rotation alone for
     * rotation-capable cameras and otherwise flip and mirror as each is supported.
     */
    @BindView(R.id.ib_rotation)
    ImageButton ib_rotation;
    @BindView(R.id.ib_flip)
    ImageButton ib_flip;
    @BindView(R.id.ib_mirror)
    ImageButton ib_mirror;

    /**
     * Scroll view of calendar days; it is scrolled to the selected day, and whether it is shown
     * decides how updateCalendarDate sets the timeline icon.
     */
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    /**
     * Timeline icon with three backgrounds (have video, no video, buy video) chosen for the
     * selected date from the camera's cloud flag and date list; tapping it opens cloud playback.
     */
    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;

    /**
     * Debug banner filled by updateDebugTip; tapping it opens DeviceDebugActivity for the listed
     * debug states.
     */
    @BindView(R.id.tv_device_debug_tip)
    TextView tv_device_debug_tip;

    /**
     * Cloud video row, swapped with ll_free_cloud_service when a free offer is shown and swapped
     * back when the offer is activated or the camera changes.
     */
    @BindView(R.id.rl_cloud_video)
    View rl_cloud_video;
    @BindView(R.id.ly_cloud_video)
    View ly_cloud_video;

    /**
     * Full-screen stretch toggle; its selected state makes updateFullScreenLayout fill the screen
     * instead of keeping the aspect ratio.
     */
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    /**
     * Flow speed label: invisible until a frame arrives, and made invisible again whenever the
     * stream stops or starts over.
     */
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    /**
     * Current definition label. showClearSelector matches its text against clearOptions to
     * preselect the popup entry, and onDefinitionChanged rewrites it.
     */
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;
    /**
     * Night-vision menu, visible only for cameras supporting night vision; its selected mode is
     * set from IR-cut and light-vision events.
     */
    @BindView(R.id.nc_night_vision)
    NightVisionCollapsingView nc_night_vision;

    /**
     * Shown instead of the loading area when AppGlobals.wifiOnly is set and the active network is
     * not a connected Wi-Fi network; btn_play hides it and starts playback anyway.
     */
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;

    /**
     * Panel used for promotions that have no live-bottom image URL; it has its own content image,
     * slide-out tab and close button.
     */
    @BindView(R.id.mPromotionView)
    View mPromotionView;
    @BindView(R.id.mPromotionContent)
    ImageView mPromotionContent;
    @BindView(R.id.ib_promotion_silde_out)
    ImageButton mIbPromotionSlide;
    @BindView(R.id.mPromotionClose)
    Button mPromotionClose;

    /**
     * Panel used for promotions that do have a live-bottom image URL, with its own content image,
     * slide-out tab and close button.
     */
    @BindView(R.id.mNewPromotionView)
    View mNewPromotionView;
    @BindView(R.id.mNewPromotionContent)
    ImageView mNewPromotionContent;
    @BindView(R.id.ib_new_promotion_silde_out)
    ImageButton mIbNewPromotionSlide;
    @BindView(R.id.mNewPromotionClose)
    Button mNewPromotionClose;

    /**
     * Taken lazily from calendarAdapter the first time refreshCalendarViews or
     * updateCalendarSelection needs it; both loops index entries 0 to 2.
     */
    private CloudVideoView[] calendarViews;
    /**
     * Adapter over calendarViews2, built in initLiveView before the pager is set up.
     */
    private CalendarViewAdapter calendarAdapter;
    private CloudVideoView[] dateViews;
    /**
     * Promotion behind the banner currently loaded; the two content taps pass it to
     * handlePromotionClick.
     */
    private CloudProductInfo cloudProductInfo;
    int currentOrientation;
    /**
     * Switches the fragment in live_video_fragment among the PTZ, more-functions and lighting
     * panels by which of cb_menu_ptz, cb_menu_more and cb_menu_lightning is checked;
     * updateControlsState calls its onClick to close a panel whose box it just unchecked.
     */
    FragmentSwitcher liveController;
    private CommonPopup popup;
    private CustomDialog customDialog;
    /**
     * Last expiry info accepted by showCloudServiceExpired; the expired-tip tap reads its expiry
     * date and product name.
     */
    private CloudServiceExpiredInfo cloudServiceExpiredInfo;
    /**
     * Runnable session object. startLiveView gives it the camera handle and a handler and starts
     * it on a new thread, and releaseResources2 stops it.
     */
    private CameraSession cameraSession;
    /**
     * Camera on screen. It is read from global data under global_current_camera by startLiveView,
     * initLiveView and refreshCurrentCamera and replaced by switchCamera; most callbacks
     * dereference it without a check.
     */
    private Camera camera;
    private WaitingDialog waitingDialog;
    /**
     * Same presenter instance as liveController2; both fields are assigned together in
     * initLiveView.
     */
    private LivePresenter livePresenter;
    private int lastOrientation;
    private TipDialog tipDialog;
    private ConfirmDialog confirmDialog;
    private PtzOperFragment ptzOperFragment;
    private MoreFuncFragment moreFuncFragment;
    private LightningOperFragment lightningOperFragment;
    /**
     * Created in initLiveView, enabled in startLiveView when the sensor can detect orientation,
     * and disabled in releaseResources2.
     */
    private OrientationEventListener orientationListener;
    private boolean orientationChanged;
    BluetoothHeadsetReceiver headsetReceiver;

    /**
     * Static date shared with the calendar pages. It starts as the same object as calendar and is
     * replaced by the month arrows, the day arrows and updateCalendarSelection.
     */
    public static CustomDateCalendar currentCalendar;
    /**
     * Height over width of the portrait video area. 0.5625 is 9/16: a width of 1080 gives 607
     * after the int cast, and in full screen a height of 1080 divided by it gives a width of 1920.
     */
    private double aspectRatio = 0.5625;
    private int currentPage = 0;
    private String[] dateArray = null;
    /**
     * Holds a stream type: read from camera.getStreamType in onCreateContent, passed to
     * updateStreamType in onProductInfoLoaded, and reset to 0 by switchCamera.
     */
    private int connectAttempts2 = 0;

    /**
     * Tags under which the cloud requests are queued, so loadCloudServerInfo and the timeline
     * click can cancel an earlier pending request of the same kind before sending a new one.
     */
    private String recordDateMethod = "getRecodeDateLiveVideo";
    private String cloudServerInfoMethod = "getCloudServerInfo";
    private String cloudServerTokenMethod = "getCloudServerToken";
    private String cloudServerOpenKey = "getCloudServerOpen";

    private CalendarHelper.SlideDirection slideDirection = CalendarHelper.SlideDirection.NO_SILDE;
    private int retryLimit = 3;
    /**
     * True between showFullScreenViews and showNotFullScreenViews. The animation end listeners
     * check it, so a fade-in that finishes after leaving full screen does not show landscape
     * controls.
     */
    private boolean isFullScreen = false;
    private boolean isMenuShown = false;
    /**
     * Set true in startLiveView and false in onStop. Presenter callbacks return early while it is
     * false, so dialogs, promotions and playback are not started for a screen the user has left.
     */
    private boolean isResumed = false;

    /**
     * LiveVideoHandler created in onCreateContent and given to cameraSession in startLiveView,
     * which routes session messages into handleMessage.
     */
    private LiveVideoHandler delayHandler2;

    /**
     * Set by messages 42033 and 42034 and passed along when a stream-type message reaches
     * updateStreamType.
     */
    private String deviceId;
    /**
     * Counts promotion image downloads started by showPromotion(info, boolean); at 3 that method
     * returns at once, which bounds the retries when a download keeps failing.
     */
    private int connectAttempts;

    /**
     * Holds the forced-upgrade dialog from showForceUpgradeDialog; both of its buttons set it back
     * to null so the next call builds it again with the new text.
     */
    private CustomDialog activeDetectDialog;
    private CustomDialog noticeDialog;
    @BindView(R.id.tv_active_human_detect_tip)
    MarqueeTextView tv_active_human_detect_tip;

    /**
     * All three handlers are created with the activity on the main thread. delayHandler runs the
     * 5-second hide tasks and the promotion countdown.
     */
    private Handler delayHandler = new Handler();
    /**
     * Runs the 30-second playback timeout (permissionTask) and the snapshot retries posted by
     * snapshotTask.
     */
    private Handler mainHandler = new Handler();
    private Handler timerHandler = new Handler();
    /**
     * Rule picked by showCloudServiceExpired from the days left; the expired-tip tap stores it per
     * camera so the same rule does not bring the dialog back.
     */
    private int expiredRule = EExpiredRule.DEFAULT.value();
    private int streamMode = 2;
    private boolean tipShown = false;
    private long lastClickTime = 0L;
    private long startTime = 0L;
    private int lastRotation = -1;

    /**
     * Free cloud offer last passed to showFreeCloudService; btn_activate_free_service activates it
     * with its activity code.
     */
    private CurrentCloudServcer currentCloudServer;

    /**
     * Once-only latch for onWifiSignalChanged: the first signal value is reported to statistics
     * and the flag cleared, so later values only change the icon.
     */
    private boolean isActivityVisible = true;
    int selectedPosition = -1;
    int clickCount = 0;

    /**
     * 所有回调在此
     */
    RequestCallback cloudCallback = new RequestCallback() {
        // Shared callback for the cloud request chain, dispatching on request.getAction(). Each
        // success branch queues the next step (open state, then server info, then token, then
        // record dates), so a step runs only after the previous answer arrived.
        @Override
        public void onSuccess(Request request, Object responseObj) {
            String requestTag = request.getAction();

            switch (requestTag) {
                case "GetCloudRecodeDate":

                    // Selected date from the date label, normalized by CalendarHelper.formatDate
                    // so it can be matched against entries of camera.getDateList(); empty when the
                    // label view is gone.
                    final String currentSelectDateTime;

                    if (tv_calendar_date_out != null) {
                        currentSelectDateTime = CalendarHelper.formatDate(tv_calendar_date_out.getText().toString());
                    } else {
                        currentSelectDateTime = "";
                    }

                    if (camera != null && iv_hasvideo != null) {
                        // Cloud flag 1 with an empty date list is turned into 10101, the value the
                        // rest of the class tests for when it shows the buy-video icon and opens
                        // playback without dates.
                        if (camera.get_open_cloud() == 1 && camera.getDateList() != null && camera.getDateList().size() == 0) {
                            // cloud service open but no recordings yet: show the purchase hint
                            camera.set_open_cloud(10101);
                            //设置是否有云录像数据
                            iv_hasvideo
                                    .setBackground(getResources()
                                            .getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                        } else {
                            //设置是否有云录像数据
                            camera.set_open_cloud(0);
                            // Any other state resets the flag to 0; the icon then shows have-video
                            // only when the normalized label date is present in the date list and
                            // no-video otherwise.
                            if (camera.getDateList() != null &&
                                    !TextUtils.isEmpty(currentSelectDateTime)
                                    && camera.getDateList().contains(currentSelectDateTime)) {
                                iv_hasvideo.setBackground(getResources()
                                        .getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                            } else {
                                iv_hasvideo
                                        .setBackground(getResources()
                                                .getDrawable(
                                                        AppGlobals.appSetting.themeStyle == 0 ?
                                                                R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                            }
                        }
                    }

                    break;

                // Token answered: continues only when the account now has both sign and expire,
                // and queues the record-date query only if the date list exists and is still
                // empty, so cached dates are not fetched again.
                case "GetCloudServerToken":
                    if (!TextUtils.isEmpty(Account.getInstance().getSign())
                            && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        if (camera != null)
                            if (camera.getDateList() != null)
                                if (camera.getDateList().size() == 0) {
                                    CameraConfigTask config = new CameraConfigTask(camera);
                                    RequestManager.getInstance().enqueue(
                                            RequestManager.createRequest(cloudCallback, config).build(),
                                            recordDateMethod);
                                }
                    }

                    break;
                // Server info answered: with credentials already present it goes straight to the
                // record-date query, otherwise it asks for a token first, whose answer re-enters
                // the GetCloudServerToken branch.
                case "GetCloudServerInfo":
                    if (!TextUtils.isEmpty(Account.getInstance().getSign())
                            && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        if (camera != null)
                            if (camera.getDateList() != null) {
                                if (camera.getDateList().size() == 0) {
                                    CameraConfigTask config = new CameraConfigTask(camera);
                                    RequestManager.getInstance().enqueue(
                                            RequestManager.createRequest(cloudCallback, config).build(),
                                            recordDateMethod);
                                }
                            }
                    } else {
                        ServerTokenRequest req = new ServerTokenRequest();
                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(cloudCallback, req).build(),
                                cloudServerTokenMethod);
                    }

                    break;
                // Clearing the date list makes the size() == 0 check in loadCloudServerInfo true,
                // which forces a fresh record-date fetch for the new open state.
                case "GetCloudServerOpen":
                    if (camera != null) {
                        if (camera.getDateList() != null)
                            camera.getDateList().clear();
                        loadCloudServerInfo();
                    }

                    break;

                default:
                    break;
            }
        }

        @Override
        public void onError(Request request, int code, String errorMsg) {

            String requestTag = request.getAction();

            switch (requestTag) {
                // A failed open-state query still runs loadCloudServerInfo, so the date fetch is
                // attempted either way.
                case "GetCloudServerOpen":
                    loadCloudServerInfo();
                    break;
                // A failed date query only changes the icon in state 10101, where the buy-video
                // background is restored; other states keep the current icon.
                case "GetCloudRecodeDate":

                    if (camera != null) {

                        if (camera.get_open_cloud() == 10101) {
                            iv_hasvideo
                                    .setBackground(
                                            getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shows the cloud-video strip only for cameras with getSupportStore() == 1 and starts the
     * chain by asking for the open state under cloudServerOpenKey, after which cloudCallback
     * continues. Does nothing without a camera or strip.
     */
    private void refreshCloudState() {
        if (camera != null && ly_cloud_video != null) {
            ly_cloud_video.setVisibility(camera.getSupportStore() == 1 ? View.VISIBLE : View.GONE);

            CloudServerOpenRequest getCloudServerRequst = new CloudServerOpenRequest(camera);
            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(cloudCallback, getCloudServerRequst).build(), cloudServerOpenKey);
        }
    }

    /**
     * Set false by onConnecting and true once a snapshot or frame arrives, the stream starts or
     * connection fails; the 3-second task in onConnecting shows the connecting hints only while it
     * is still false.
     */
    private boolean connecting = false;

    /**
     * Set true by releaseResources2 on pause and false by startLiveView; the low-power countdown
     * end only puts the camera to sleep while it is false.
     */
    public boolean isLoading = false;

    /**
     * Sizes the video for full screen and does nothing in portrait. Both branches give the parent
     * AppGlobals.selectedIndex as width and AppGlobals.deviceListVersion as height; only the frame
     * inside differs.
     */
    private void updateFullScreenLayout() {
        if (isFullScreen) {

            // Stretch selected: the frame takes the parent's full size with FILL gravity, ignoring
            // aspectRatio.
            if (ib_screen_stretch.isSelected()) {
                if (live_video_frame != null) {

                    live_video_frame.setIs_screen_stretch(true);

                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
                    Logger.debug("LiveVideoActivity", "showFullScreenViews height=" + AppGlobals.deviceListVersion + " with=" + AppGlobals.selectedIndex);
                    frameLayoutParams.gravity = Gravity.FILL;
                    live_video_frame.setLayoutParams(frameLayoutParams);
                }

                if (live_video_frame_parent != null) {
                    FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
                    live_video_frame_parent.setLayoutParams(mParams);
                }
            } else {

                if (live_video_frame != null) {

                    live_video_frame.setIs_screen_stretch(false);

                    FrameLayout.LayoutParams frameLayoutParams;
                    // Keep aspect: the frame is deviceListVersion / aspectRatio wide, e.g. 1080 /
                    // 0.5625 = 1920, and centered, so any leftover space shows around it.
                    frameLayoutParams = new FrameLayout.LayoutParams((int) (AppGlobals.deviceListVersion / aspectRatio), AppGlobals.deviceListVersion);

                    Logger.debug("LiveVideoActivity", "showFullScreenViews height=" + AppGlobals.deviceListVersion + " with=" + (int) (AppGlobals.deviceListVersion / aspectRatio));
                    frameLayoutParams.gravity = Gravity.CENTER;

                    live_video_frame.setLayoutParams(frameLayoutParams);
                }

                if (live_video_frame_parent != null) {
                    FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, AppGlobals.deviceListVersion);
                    live_video_frame_parent.setLayoutParams(mParams);
                }
            }
        }
    }

    /**
     * Callback from FragmentSwitcher for the menu check boxes, receiving the box id and its new
     * state. Unchecking cb_menu_more logs an event and may show the talk overlay; afterwards the
     * cloud strip follows the checked state.
     */
    private void onMenuChecked(int viewId, boolean isChecked) {
        //更多
        if (viewId == R.id.cb_menu_more && !isChecked) {

            AnalyticsTracker.getInstance().logEvent("li_qu", null, camera);

            if (camera != null) {
                // The overlay is shown only for cameras whose product info or model is supported
                // and which are not excluded; the object is created once and reused.
                if (CameraUtils.isProductSupported(camera.getProductAllInfo()) || CameraUtils.isCameraSupported(camera)) {
                    if (!CameraUtils.isCameraExcluded(camera)) {
                        if (liveOverlay == null)
                            liveOverlay =
                                    new TalkIndicatorView(this, camera);

                        liveOverlay.show();
                    }
                }
            }
        }

        if (ly_cloud_video != null) {
            // The cloud strip stays visible only while a panel is checked and the camera supports
            // storage; otherwise it and the older promotion panel are hidden.
            if (isChecked && camera != null && camera.getSupportStore() == 1) {
                ly_cloud_video.setVisibility(View.VISIBLE);
            } else {
                ly_cloud_video.setVisibility(View.GONE);
                mPromotionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the latest raw frame from the surface, converts it with EllaRaJNI.SnapshotRawVideoData
     * and saves it as a JPEG named after the camera. A nonzero result reposts the task on
     * mainHandler after 100 ms, so it retries until conversion succeeds or cancelTimeoutCheck
     * removes it.
     */
    private Runnable snapshotTask = new Runnable() {
        @Override
        public void run() {
            // A null frame, or one without data, ends this run without rescheduling.
            FrameData frameData = live_surface_view.getSnapFrameData(false);
            if (frameData != null && frameData.data != null) {
                String snapshotDir = CameraUtils.getSnapshotDir();
                String snapshotPath = snapshotDir + CameraUtils.getSnapshotFileName(camera) + ".jpg";
                // Output buffer of 10 * 1024 * 1024 = 10,485,760 bytes, allocated on every run;
                // intRef starts at -1 and is passed with it to the native call.
                byte[] snapBuffer = new byte[10 * 1024 * 1024];
                IxteVexInteger intRef = new IxteVexInteger(-1);
                int res = EllaRaJNI.SnapshotRawVideoData(camera.getHandlerNO(), frameData.data, snapBuffer, intRef, 0);
                Logger.info("", "SnapshotRawVideoData: " + res + " snapFrameData.data" + frameData.data.length);
                if (res == 0) {
                    ImageUtils.saveBitmap(BitmapFactory.decodeByteArray(snapBuffer, 0, snapBuffer.length), snapshotPath);
                } else {
                    // the frame could not be converted yet, try again shortly
                    mainHandler.postDelayed(snapshotTask, 100);
                }

            }
        }
    };
	/**
	 * Sends a keep-alive for the camera handle and reposts itself every 60,000 ms.
	 * startRefreshLoop makes the first post on keepAliveHandler; each later post goes to handler,
	 * where releaseResources2 and switchCamera remove it.
	 */
	Runnable keepAliveRunnable = new Runnable() {

		@Override
		public void run() {
			liveController2.keepAlive(camera.getHandlerNO());
			handler.postDelayed(keepAliveRunnable, 60000L);
		}
	};

    /**
     * Playback timeout: startPlayback posts it 30 seconds ahead on mainHandler, and a first
     * snapshot or frame, or stopPlayback, removes it. If it runs while resumed it shows the
     * failure view and closes and clears the video.
     */
    Runnable permissionTask = new Runnable() {
        @Override
        public void run() {

            // A paused screen gets no failure view; the timeout is simply dropped.
            if (!isResumed)
                return;

            showConnectFailView(R.string.fs_setup_permission_err);

            if (camera == null || live_surface_view == null)
                return;

            if (iv_net_flow_speed != null)
                iv_net_flow_speed.setVisibility(View.INVISIBLE);
            // Closes the presenter's video, then stops and clears the surface so the last frame
            // does not stay on screen.
            livePresenter.closeVideo();
            live_surface_view.stopVideo();
            live_surface_view.clearVideo();

        }
    };

    /**
     * Delays push-to-talk: onTouch posts delayedTask 500 ms after a press on a talk button and
     * removes it on release, so a tap shorter than half a second never opens the microphone.
     */
    final Handler talkHandler = new Handler();
    /**
     * Set by delayedTask once a hold lasted 500 ms; on release onTouch turns talk off only when it
     * is set, then clears it.
     */
    private boolean delayExpired;
    /**
     * Runs when a talk button is held for 500 ms: marks the hold, asks for RECORD_AUDIO, whose
     * grant turns talk on, and in full screen cancels the pending hide and shows the controls
     * without animation so they stay up while talking.
     */
    final Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            delayExpired = true;

            requestMicPermission();

            if (isFullScreen) {
                delayHandler.removeCallbacks(hideFullScreenMenuTask);
                setFullScreenControls(false);
            }
        }
    };

    /**
     * Posted on delayHandler 5 seconds after the full-screen controls appear, via
     * scheduleHideMenu, and removed whenever something must keep them up, such as talking or
     * leaving full screen.
     */
    Runnable hideFullScreenMenuTask = new Runnable() {
        @Override
        public void run() {
            hideFullScreenMenu();
        }
    };

    /**
     * Portrait auto-hide: control taps remove and then repost it 5 seconds ahead after
     * showControls, so each tap restarts the 5-second window instead of stacking hides.
     */
    Runnable delayedRefreshTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Dismissed by handleOrientationChange before entering full screen.
     */
    private LiveOverlayHelper overlayHelper;
    /**
     * Non-null while a headset receiver is registered. startLiveView and onProductInfoLoaded
     * register only when it is null, and releaseResources2 unregisters and clears it for video
     * doorbells.
     */
    BluetoothHeadsetReceiver bluetoothReceiver;

    // 竖屏下延时隐藏控制栏
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            LiveVideoActivity.this.hideControls();
        }
    };

    /**
     * States for the promotion popup; showPromotion stores ALREADY_SHOW's ordinal, 2, under
     * promotion_status_ plus the MAC once a cached image is shown.
     */
    public enum DialogShowState {
        NONE, //未已经显示过对话框。
        NOT_SHOW, //不提示
        ALREADY_SHOW //已经显示
    }

    /**
     * Decides from the stored cancel record whether the optional upgrade dialog may appear: 0
     * means show now, 1 to 3 mean show and carry that cancel count, -1 means stay quiet. An empty
     * record, a read that ends in the catch branch, or a record for another version returns 0.
     */
    private int needShowUpgradeDialog(String firmwareVersionStr) {

        //1.获取之前记录的信息
        String data = new ConnectionSettings(this).getUpgradeDialogRecord(camera.getMacAddr());
        Logger.info("", "===========needShowUpgradeDia: " + data);

        int cancelCount = 0;
        long lastTime = 0;
        String version;
        int dateCount;
        if (TextUtils.isEmpty(data)) {
            version = "";
        } else {
            try {
                h.c.c_2 json = new h.c.c_2(data);
                cancelCount = json.isNull("cancelCount") ? 0 : json.getInt("cancelCount");
                lastTime = json.isNull("lastTime") ? 0 : json.getLong("lastTime");
                version = json.isNull("version") ? "" : json.getString("version");
            } catch (h.c.b_2 e) {
                e.printStackTrace();
                version = "";
            }
        }

        Logger.info("", "===========needShowUpgradeDia cancelCount: " + cancelCount + " lastTime: " + lastTime + " version: " + version);

        //2、判断是否需要显示
        if (TextUtils.isEmpty(version) || !version.equals(firmwareVersionStr)) {
            return 0; //没有提示过可直接显示升级提示框
        } else {
            // Days from the last cancel to now; cancelCount n needs at least n days. For example
            // two cancels recorded one day ago give 1 < 2, so -1; a count other than 1, 2 or 3
            // always gives -1.
            dateCount = DateUtils.daysBetween(new Date(lastTime), new Date(System.currentTimeMillis()));
            switch (cancelCount) {
                case 1:
                    if (dateCount >= 1) return 1; //跨度1天,可显示提示框
                    break;
                case 2:
                    if (dateCount >= 2) return 2; //跨度2天,可显示提示框
                    break;
                case 3:
                    if (dateCount >= 3) return 3; //跨度3天，可显示提示框
                    break;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Called from onResume and from the wake-up button. It reloads the camera, opens its video
     * subject to the Wi-Fi-only setting, starts the session thread, sets the firmware dot, loads
     * device info, picks an audio route for call devices and finally applies the orientation
     * layout. Without a camera it returns after resetting the flags.
     */
    private void startLiveView() {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        // retryCount counts taps on the failure view; resetting it gives each resume a fresh
        // count.
        retryCount = 0;
        isResumed = true;
        isLoading = false;
        camera = (Camera) ZendevoApplication.getInstance().getGlobalValue("global_current_camera", false);
        if (camera == null) {
            return;
        }
        initViewsForCamera();
        // With the Wi-Fi-only setting the video opens only on an active, connected TYPE_WIFI
        // network; any other network shows ly_wifi_only and the camera name, and btn_play can
        // override.
        if (AppGlobals.wifiOnly) {
            //仅WiFi下播放
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetworkInfo.isConnected()) {
                liveController2.openVideo(camera);
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(camera.getDeviceName());
            }
        } else {
            liveController2.openVideo(camera);
        }
        // The session gets this camera's handle and delayHandler2 before its thread starts, so its
        // messages reach LiveVideoHandler; a new thread is started on every resume.
        cameraSession.setHandlerNo(camera.getHandlerNO());
        cameraSession.setHandler(delayHandler2);
        new Thread(cameraSession).start();
        if (img_reddot != null) {
            if (camera != null) {
                // With IoT upgrade checks enabled for this MAC the dot is shown only when
                // CameraUtils reports newer firmware and is left unchanged otherwise; without them
                // it follows getFirmwareState().
                if (new ConnectionSettings(this).useIotUpgradeCheck(camera.getMacAddr())) {
                    if (CameraUtils.hasNewFirmware(camera)) {
                        img_reddot.setVisibility(View.VISIBLE);
                    }
                } else if (camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                    img_reddot.setVisibility(View.VISIBLE);
                } else {
                    img_reddot.setVisibility(View.GONE);
                }
            }
        }
        // The overlay is created and started only once; later resumes reuse it until
        // releaseResources releases it.
        if (liveOverlay == null) {
            liveOverlay = new TalkIndicatorView(this, camera);
            liveOverlay.start();
        }
        liveController2.loadDeviceInfo(camera.getMacAddr());
        // Portrait resumes show the side and bottom bars and queue hideControlsRunnable, so they
        // fade out after 5 seconds.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showControls();
            delayHandler.postDelayed(hideControlsRunnable, 5000L);
        }
        // For call devices with no receiver yet: registers a receiver, switches to
        // MODE_IN_COMMUNICATION and routes audio to a connected Bluetooth headset over SCO, else
        // to wired headphones with the speaker off, else to the speakerphone.
        if (CameraUtils.isCallDevice(camera) && bluetoothReceiver == null) {
            registerBluetoothReceiver();
            // 根据蓝牙/耳机连接状态切换音频输出
            AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (null != BluetoothAdapter.getDefaultAdapter() && BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET)) {
                Logger.debug("", "\u84dd\u7259\u5df2\u8fde\u63a5");
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else if (audioManager.isWiredHeadsetOn()) {
                Logger.debug("", "\u8033\u673a\u5df2\u8fde\u63a5");
                audioManager.setSpeakerphoneOn(false);
            } else {
                Logger.debug("", "\u8033\u673a\u548c\u84dd\u7259\u90fd\u672a\u8fde\u63a5");
                audioManager.setSpeakerphoneOn(true);
            }
        }
        handleOrientationChange();
    }

    /**
     * Matches the layout to the current configuration, only while resumed. Landscape enters full
     * screen once (dismissing overlayHelper first) and hides the side bar and three tip strips;
     * portrait leaves full screen and refreshes the portrait layout. The status bar then follows
     * isFullScreen as left by those calls.
     */
    private void handleOrientationChange() {
        if (!isResumed) {
            return;
        }
        Logger.debug("LiveVideoActivity",
                "orientationChg isFullScreen=" + isFullScreen + " orientation=" + getResources().getConfiguration().orientation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                if (overlayHelper != null) {
                    overlayHelper.dismiss();
                }
                enterFullScreen();
            }
            if (ll_vertical_side_layout != null && ll_vertical_side_layout.isShown()) {
                ll_vertical_side_layout.setVisibility(View.GONE);
            }
            if (tv_cloud_service_expired_tip != null && tv_cloud_service_expired_tip.isShown()) {
                tv_cloud_service_expired_tip.setVisibility(View.GONE);
            }
            if (tv_active_human_detect_tip != null && tv_active_human_detect_tip.isShown()) {
                tv_active_human_detect_tip.setVisibility(View.GONE);
            }
            if (tv_free_cloud_video_tip != null && tv_free_cloud_video_tip.isShown()) {
                tv_free_cloud_video_tip.setVisibility(View.GONE);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.warn("LiveVideoActivity", "\u89e6\u53d1\u7ad6\u5c4f");
            if (isFullScreen) {
                exitFullScreen();
            }
            refreshPortraitLayout();
        }
        Logger.debug("LiveVideoActivity", "liveVideo isFullScreen" + isFullScreen);
        setStatusBarVisible(!isFullScreen);
    }

    /**
     * 打开升级活动
     */
    private void openFirmwareUpgrade() {
        // Picks the upgrade screen by platform: new IoT platform cameras go to
        // IOTDoorbellFirmwareUpgradeActivity, others to FirmwareUpgradeActivity when getIvid() is
        // empty and DoorBellFirmwareUpgradeActivity otherwise, each with extar_upgrade_immediate
        // set to true. Nothing happens without a camera.
        if (camera != null) {
            Intent intent;
            if (camera.isNewIOTPlatform()) {
                intent = new Intent(this, IOTDoorbellFirmwareUpgradeActivity.class);
                intent.putExtra("extar_upgrade_immediate", true);
                startActivity(intent);
                return;
            } else {
                if (TextUtils.isEmpty(camera.getIvid())) {
                    intent = new Intent(this, FirmwareUpgradeActivity.class);
                    intent.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, DoorBellFirmwareUpgradeActivity.class);
                    intent.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Routes a promotion tap by forward type. Type 2 opens the web page with the redirect URL and
     * promotion identifiers; type 1 reads the forward URL as a code. Both promotion panels are
     * hidden afterwards whatever branch was taken.
     */
    private void handlePromotionClick(CloudProductInfo promotion) {

        Intent intent = new Intent();
        if (2 == promotion.getForwardType()) {
            intent.setClass(this, PromotionWebActivity.class);
            intent.putExtra("redirectUrl", promotion.getForwardUrl());
            intent.putExtra("promotion_ipc_mac", promotion.getIpcMac());
            intent.putExtra("activity_code", promotion.getActivityCode());
            intent.putExtra("promotion_ipc_name", promotion.getIpcName());
            startActivity(intent);
        }

        if (1 == promotion.getForwardType()) {
            // Code "3" opens firmware upgrade, "2" the product payment page under the condition
            // below, and "1" the product page; any other code opens nothing.
            if ("3".equals(promotion.getForwardUrl())) {
                //跳转升级页面
                intent.setClass(this, FirmwareUpgradeActivity.class);
                startActivity(intent);
            } else if ("2".equals(promotion.getForwardUrl())) {

                if (CameraUtils.isPaymentSupported() || !TextUtils.isEmpty("")) {
                    //直接跳转到在线支付页面
                    intent.setClass(this, CloudServiceProductH5Activity.class);

                    intent.putExtra("toConfirmPage", true);
                    intent.putExtra("product_name", promotion.getName());
                    intent.putExtra("serialNo", promotion.getSerialNo());
                    intent.putExtra("valid_desc", promotion.getValidDesc());
                    intent.putExtra("recurring", promotion.getRecurring());

                    //跳转H5传递价格
                    for (CurrencyInfo currency : promotion.getCurrencys()) {
                        if ("CNY".equals(currency.getCurrency())) {
                            intent.putExtra("product_currency", currency.getCurrency());
                            intent.putExtra("product_price", currency.getPrice());
                            break;
                        }
                    }
                    startActivity(intent);
                }

            } else if ("1".equals(promotion.getForwardUrl())) {
                //跳转到在线购买的页面(摄像机购买)
                intent.setClass(this, CloudServiceProductH5Activity.class);
                startActivity(intent);
            }
        }

        mPromotionView.setVisibility(View.GONE);
        mNewPromotionView.setVisibility(View.GONE);
    }

    /**
     * Called from onCreate before super.onCreate. Reloads the camera from global data and, for a
     * camera with a valid handle that is not excluded from alert config, requests its alert
     * config; a CameraCommandException is only printed.
     */
    private void refreshCurrentCamera() {
        camera = (Camera) ZendevoApplication.getInstance().getGlobalValue("global_current_camera", false);
        if (camera != null && !CameraUtils.skipAlertConfig(camera) && camera.checkHandle()) {
            try {
                new AlertConfigRequest().getAlertConfig(camera, null);
            } catch (CameraCommandException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used after switching cameras. Resets the icon to no-video, closes an open calendar,
     * refreshes the calendar pages and then chooses the icon for the label date from the new
     * camera's date list and cloud flag.
     */
    private void updateHasVideoIcon(Camera camera) {
        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
        if (ly_calendar_view_live != null && ly_calendar_view_live.getVisibility() == View.VISIBLE) {
            CalendarHelper.closeCalendar(ly_calendar_view_live, this);
            // The promotion tab is disabled while the calendar is open, so closing the calendar
            // re-enables it.
            mIbPromotionSlide.setClickable(true);
        }
        refreshCalendarViews();

        String date = tv_calendar_date_out.getText().toString();
        date = CalendarHelper.formatDate(date);
        if (camera.getDateList() != null && camera.getDateList().size() > 0) {
            if (!TextUtils.isEmpty(date) && camera.getDateList().contains(date)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        } else if (camera.get_open_cloud() == 10101) {
            iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
        } else {
            // With no dates and no 10101 state, any pending open-state query is cancelled and a
            // new one registered with a null callback under cloudServerOpenKey, so its answer does
            // not enter cloudCallback; loadCloudServerInfo runs right away instead.
            RequestManager.getInstance().cancelByTag(this.cloudServerOpenKey);
            GetCloudServerOpenEntity request = new GetCloudServerOpenEntity(camera);
            RequestManager.getInstance().addRequest(RequestManager.createRequest(null, request).getRequestId(), cloudServerOpenKey);
            loadCloudServerInfo();

        }
    }

    /**
     * Enables each control from the connection state and the product's abilities. While not
     * resumed only the menu visibility is refreshed. Disconnected cameras get audio, talk,
     * definition, full screen, capture and record disabled and the panel boxes unchecked with
     * their panels closed.
     */
    private void updateControlsState() {

        if (!isResumed) {
            refreshMenuVisibility();
            return;
        }

        if (ptzFragment != null)
            ptzFragment.updateState();
        if (moreFuncFragment != null && camera != null) {
            moreFuncFragment.setCamera(camera);
            moreFuncFragment.updateState();
        }

        if (ib_audio != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_audio.setEnabled(false);
            } else {
                boolean result = CameraUtils.supportsAudio(camera.getProductAllInfo());
                ib_audio.setEnabled(result);
            }
        }
        if (ib_menu_talk != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_menu_talk.setEnabled(false);
            } else {
                boolean result = CameraUtils.supportsTalk(camera.getProductAllInfo());
                ib_menu_talk.setEnabled(result);
            }
        }

        if (tv_hdsd != null) {
            // Definition switching also stays disabled for cameras
            // CameraUtils.isStreamSwitchDisabled flags, even when connected.
            if (!CameraUtils.isConnected(camera) || CameraUtils.isStreamSwitchDisabled(camera)) {
                //没连接则禁用
                tv_hdsd.setEnabled(false);
            } else {
                tv_hdsd.setEnabled(true);
            }
        }


        if (ib_full_screen != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_full_screen.setEnabled(false);
            } else {
                ib_full_screen.setEnabled(true);
            }
        }

        if (ib_menu_capture != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_menu_capture.setEnabled(false);
            } else {
                ib_menu_capture.setEnabled(true);
            }
        }


        if (cb_menu_record != null) {
            if (!CameraUtils.isConnected(camera)) {

                //没连接则禁用录像
                cb_menu_record.setEnabled(false);
            } else {
                cb_menu_record.setEnabled(true);
            }
        }

        if (cb_menu_ptz != null && CameraUtils.supportsPtz(camera.getProductAllInfo()) || CameraUtils.supportsPtzLeftRight(camera.getProductAllInfo()) || CameraUtils.supportsPtzUpDown(camera.getProductAllInfo())||CameraUtils.supportsPtzSwipe(camera.getProductAllInfo())) {
            if (CameraUtils.isConnected(camera)) {
                cb_menu_ptz.setEnabled(true);
            } else {
                //1. 如果是未连接则禁用云台控制按钮，同并取消它的选中状态，关闭Fragment
                cb_menu_ptz.setChecked(false);
                cb_menu_ptz.setEnabled(false);

                if (liveController != null)
                    liveController.onClick(cb_menu_ptz);
            }


        }

        if (cb_menu_more != null) {
            if (CameraUtils.isConnected(camera)) {
                cb_menu_more.setEnabled(true);
            } else {
                //1. 如果是未连接则禁用更多面板按钮，同并取消它的选中状态，关闭Fragment
                cb_menu_more.setChecked(false);
                cb_menu_more.setEnabled(false);

                if (liveController != null)
                    liveController.onClick(cb_menu_more);
            }
        }


        if (cb_menu_lightning != null) {
            if (CameraUtils.supportsWhiteLight(camera) || CameraUtils.supportsSpotlight(camera)||CameraUtils.isLightModelUid(camera.getIpcUid()) ||CameraUtils.isFloodlightModelUid(camera.getIpcUid())) {
                boolean result = CameraUtils.isConnected(camera);
                if (result) {
                    cb_menu_lightning.setEnabled(true);
                } else {
                    //1. 如果是未连接则禁用灯光按钮，同并取消它的选中状态，关闭Fragment
                    cb_menu_lightning.setChecked(false);
                    cb_menu_lightning.setEnabled(false);

                    if (liveController != null)
                        liveController.onClick(cb_menu_lightning);
                }
            }

        }

        // Rotation-capable cameras show a single rotation button instead of separate flip and
        // mirror buttons.
        if (ib_flip != null && ib_mirror != null && ib_rotation != null) {
            if (CameraUtils.supportsRotation(camera.getProductAllInfo())) {
                ib_flip.setVisibility(View.GONE);
                ib_mirror.setVisibility(View.GONE);
                ib_rotation.setVisibility(View.VISIBLE);
            } else {
                boolean result = CameraUtils.supportsFlip(camera);
                ib_flip.setVisibility(result ? View.VISIBLE : View.GONE);
                result = CameraUtils.supportsMirror(camera);
                ib_mirror.setVisibility(result ? View.VISIBLE : View.GONE);
                ib_rotation.setVisibility(View.GONE);
            }

        }

        // Swipe-to-PTZ on the frame is allowed for swipe-capable products and for cameras with
        // getIsSupportEpt() == 1.
        if (live_video_frame != null)
            live_video_frame.setSupportPtzSwipe(CameraUtils.supportsPtzSwipe(camera.getProductAllInfo()) || camera.getIsSupportEpt() == 1);

        refreshMenuVisibility();

    }

    /**
     * Holds the night-mode bits of uiMode (uiMode & UI_MODE_NIGHT_MASK) last applied; set in
     * onCreateContent and applyTheme and passed to ActivityNavigator.isThemeChanged.
     */
    private int connectRetryCount;

    /**
     * Dialog built once by showCancelUpgradeDialog and reused.
     */
    private CustomDialog cancelUpgradeDialog;

    /**
     * Expiry dialog from showCloudServiceExpired; while set, further expiry calls return early,
     * and switchCamera clears it.
     */
    private ConfirmDialog alertDialog2;

    /**
     * Definition popup created by each showClearSelector call.
     */
    private DefinitionPopup clearPopup;

    /**
     * Direction passed to CalendarHelper.switchPage on each page change; set by the month arrows
     * and spill-over taps and reset to NO_SILDE when a date is picked.
     */
    private CalendarHelper.SlideDirection slideMode = CalendarHelper.SlideDirection.NO_SILDE;

    /**
     * Handler on which restartSnapshotTask posts snapshotTask.
     */
    private Handler uiHandler = new Handler();

    /**
     * Camera switch popup created by each showCameraSwitcher call.
     */
    private CameraSwitchPopup camSwitchPopup;

    /**
     * Count of taps on the failure view: below 2 a tap restarts playback, from 2 on the other
     * branch is taken. Reset on resume, stop, camera switch and resetConnectionView.
     */
    private int retryCount = 0;
    /**
     * The three calendar pages created in initLiveView and given to calendarAdapter; applyTheme
     * invalidates them after a theme change.
     */
    private CloudVideoView[] calendarViews2;

    /**
     * Runs the 30-second migration check; releaseResources removes all its callbacks.
     */
    private Handler cloudHandler = new Handler();

    /**
     * Time startPlayback began; the first snapshot or frame reports now minus this as the live
     * load time.
     */
    private long lastActionTime = 0;


    /**
     * Runs after every configuration change and returns unless ActivityNavigator reports a theme
     * change against the stored night-mode bits. It then refreshes the window style, stores the
     * new bits, reads 13 theme attributes in one TypedArray, recolors bars, date row, tips,
     * calendar and panels, and recycles the array.
     */
    private void applyTheme() {

        if (!ActivityNavigator.isThemeChanged(this, connectRetryCount, false, false)){
            return;
        }

        CameraUtils.refreshWindowStyle(this);
        connectRetryCount = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        TypedArray t = obtainStyledAttributes(new int[]{R.attr.navigate_bar_bg,
                R.attr.text_style_1_text_color,
                R.attr.navigate_bar_down_arrow_bg, R.attr.navigate_bar_left_arrow,
                R.attr.navigate_bar_setting, android.R.attr.windowBackground,
                R.attr.text_style_4_text_color,
                R.attr.date_leftarrow_bg, R.attr.date_rightarrow_bg,
                R.attr.text_style_6_text_color, R.attr.live_bottom_tip_bg,
                R.attr.calendar_close_bg, R.attr.app_theme_bg});

        // Indexes follow the attribute array: 0 bar color, 1 title color, 2 to 4 navigation
        // drawables, 6 date text color, 7 and 8 arrows, 9 tip text, 10 tip background, 11 calendar
        // close, 12 window color; index 5 is not read.
        int int_rly_bg_color = t.getColor(0, 0);
        int int_navigate_title_color = t.getColor(1, 0);
        Drawable drDropdownBg = t.getDrawable(2);
        Drawable drLeftBack = t.getDrawable(3);
        Drawable drNavigateRight = t.getDrawable(4);

        int int_str_6_color = t.getColor(6, 0);
        // Each arrow is read twice so the outer date row and the calendar month arrows each get
        // their own Drawable object.
        Drawable drLeft = t.getDrawable(7);
        Drawable drLeft2 = t.getDrawable(7);
        Drawable drRight = t.getDrawable(8);
        Drawable drRight2 = t.getDrawable(8);

        int int_str_9_color = t.getColor(9, 0);
        int int_bg_color = t.getColor(10, 0);
        Drawable drCalendarClose = t.getDrawable(11);
        int int_win_bg_color = t.getColor(12, 0);

        navigateBar.setBackgroundColor(int_rly_bg_color);
        navigate_title.setTextColor(int_navigate_title_color);

        iv_down.setBackground(drDropdownBg);
        iv_navigate_left.setImageDrawable(drLeftBack);
        im_navigate_right.setImageDrawable(drNavigateRight);

        ll_live_video_menu_layout.setBackgroundColor(int_rly_bg_color);
        ly_cloud_video.setBackgroundColor(int_rly_bg_color);

        tv_calendar_date_out.setTextColor(int_str_6_color);
        iv_date_left_out.setBackground(drLeft);
        iv_date_right_out.setBackground(drRight);

        // dayStr is the padded month and dayStr2 the padded day; year plus month plus day is the
        // key format searched in getDateList().
        String dayStr = CalendarHelper.padZero(calendar.month);
        String dayStr2 = CalendarHelper.padZero(calendar.day);
        if (camera!=null && (camera.get_open_cloud()==0 || camera.get_open_cloud()==1)){
            if (camera.getDateList() != null && camera.getDateList().contains(calendar.year + dayStr + dayStr2)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        }else if (camera != null && camera.get_open_cloud() == 10101) {
            iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
        }else {
            iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
        }

        tv_active_human_detect_tip.setBackgroundColor(int_bg_color);
        tv_active_human_detect_tip.setTextColor(int_str_9_color);

        tv_cloud_service_expired_tip.setBackgroundColor(int_bg_color);
        tv_cloud_service_expired_tip.setTextColor(int_str_9_color);

        tv_free_cloud_video_tip.setBackgroundColor(int_bg_color);
        tv_free_cloud_video_tip.setTextColor(int_str_9_color);

        tv_device_debug_tip.setBackgroundColor(int_bg_color);
        tv_device_debug_tip.setTextColor(int_str_9_color);

        ly_calendar_view_live.setBackgroundColor(int_rly_bg_color);
        tvCurrentMonth.setTextColor(int_str_6_color);
        iv_PreMonth.setBackground(drLeft2);
        iv_NextMonth.setBackground(drRight2);
        iv_close_calendar.setBackground(drCalendarClose);

        tv_free_cloud_service.setTextColor(int_str_6_color);

        for (int i = 0; i < ly_date_seven.getChildCount(); i++) {
            if (ly_date_seven.getChildAt(i) instanceof TextView) {
                ((TextView) ly_date_seven.getChildAt(i)).setTextColor(int_str_6_color);
            }
        }

        // Forces the three calendar pages to redraw with the new colors.
        for (int i = 0; i < 3; i++)
        {
            if (calendarViews2[i] != null)
            {
                calendarViews2[i].invalidate();
            }
        }

        live_video_fragment.setBackgroundColor(int_win_bg_color);

        if (ptzFragment != null)
        {
            ptzFragment.refreshTheme();
        }

        if (moreFuncFragment != null)
        {
            moreFuncFragment.refreshTheme();
        }

        t.recycle();
    }

    /**
     * Registers bluetoothReceiver for wired headset plug events, Bluetooth headset connection
     * changes and SCO audio state updates; the receiver then moves audio between the speaker, the
     * wired headset and Bluetooth SCO.
     */
    private void registerHeadsetReceiver() {
        bluetoothReceiver = new BluetoothHeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        //监听有线耳机的插入和拔出
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        //监听蓝牙耳机的连接和断开
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        //手机本身对蓝牙的操作
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerReceiver(bluetoothReceiver, filter);
    }


    /**
     * Adjusts for the display cutout by the flag passed in, which toggleOrientation gives as the
     * isFullScreen value from before the rotation. On notched screens it also places the side menu
     * and the return button for that side.
     */
    private void layoutFullScreenControls(boolean isFullScreen) {

        if (isFullScreen) {
            CameraUtils.adjustForCutoutRight(LiveVideoActivity.this);
        } else {
            CameraUtils.adjustForCutoutLeft(LiveVideoActivity.this);
        }

        if (CameraUtils.hasNotch(LiveVideoActivity.this)) {
            // The right-hand layout uses fixed margins: 15 dp to the right of the side menu, and
            // 10 dp right and top for the return button.
            if(isFullScreen){
                CameraUtils.adjustForCutoutRight(LiveVideoActivity.this);
                FrameLayout.LayoutParams rl_full_screen_funcLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                rl_full_screen_funcLP.rightMargin = (int)
                        DisplayUtils.dpToPx(15,
                                LiveVideoActivity.this);
                rl_full_screen_funcLP.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(rl_full_screen_funcLP);

                FrameLayout.LayoutParams full_screen_return_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                full_screen_return_lp.rightMargin = (int)
                        DisplayUtils.dpToPx(10,
                                LiveVideoActivity.this);
                full_screen_return_lp.topMargin = (int)
                        DisplayUtils.dpToPx(10,
                                LiveVideoActivity.this);
                ib_full_screen_return.setLayoutParams(full_screen_return_lp);

            }else{
                CameraUtils.adjustForCutoutLeft(LiveVideoActivity.this);
                Logger.debug("", "当前的分辨率 Global.norchHeight："+AppGlobals.maxRetry);
                Logger.debug("", "当前的分辨率 Global.norchTop："+AppGlobals.reconnectCount);

                FrameLayout.LayoutParams rl_full_screen_funcLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins come from half of AppGlobals.maxRetry and AppGlobals.reconnectCount, converted
                // as dp. For example, norchHeight 80 gives dpToPx(40).
                rl_full_screen_funcLP.rightMargin = (int)DisplayUtils.dpToPx(AppGlobals.maxRetry/2, LiveVideoActivity.this);
                rl_full_screen_funcLP.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(rl_full_screen_funcLP);

                FrameLayout.LayoutParams full_screen_return_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                full_screen_return_lp.leftMargin = (int)
                        DisplayUtils.dpToPx(AppGlobals.reconnectCount/2,
                                LiveVideoActivity.this);
                full_screen_return_lp.topMargin = (int)
                        DisplayUtils.dpToPx(20,
                                LiveVideoActivity.this);
                ib_full_screen_return.setLayoutParams(full_screen_return_lp);

            }
        }
    }


    /**
     * Starts the pager at page 498 so it can move both ways; each page change lets
     * CalendarHelper.switchPage shift the month in slideMode's direction across calendarViews.
     */
    private void setupCalendarPager() {
        vp_calendar.setAdapter(calendarAdapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                CalendarHelper.switchPage(arg0, calendarViews, slideMode, calendarAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    /**
     * Only with more than one device: shows a popup of names from the presenter with the current
     * camera preselected, and choosing one switches camera and refreshes the debug tip. Fewer than
     * 3 devices get a plain drop-down, more a scrolling one, both offset 185 from the title.
     */
    private void showCameraSwitcher() {
        if (AppGlobals.deviceItems.size() > 1) {

            AnalyticsTracker.getInstance().logEvent("chang_cam", null, camera);

            String[] ss = liveController2.getCameraNames();
            final int index = liveController2.indexOfCamera(camera);
            camSwitchPopup = new CameraSwitchPopup(LiveVideoActivity.this, index,
                    ss, new CameraSwitchPopup.CameraSwitchListener() {
                @Override
                public void onCameraSelected(int pos) {
                    switchCamera(pos);
                    updateDebugTip();
                }
            });
            if (ll_navigate_title != null) {
                if (AppGlobals.deviceItems.size() < 3) {
                    camSwitchPopup.showDropDown(ll_navigate_title, 185);
                } else {
                    camSwitchPopup.showScrollDropDown(ll_navigate_title, 185);
                }
            }
        }
    }

    /**
     * Shows the failure state: stops the progress timer, sets the error text and icon and hides
     * the hint marquee and snapshot. A low-power camera in Alexa SLEEP returns first, leaving its
     * sleep view in place.
     */
    private void showConnectFailView(int msgRes) {
        // Set before the low-power return, so the delayed connecting hint from onConnecting stays
        // hidden even for sleeping cameras.
        connecting = true;
        Logger.debug("LiveVideoActivity", "showConnFailView:");
        if (CameraUtils.isLowPowerDevice(camera) && camera.getAlexaState() == EAlexaState
                .SLEEP) {
            return;
        }
        if (loading_progress != null) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingProgress();
        }
        if (tv_connect_error_describe != null){
            tv_connect_error_describe.setVisibility(View.VISIBLE);

            if (retryCount >= 2 && TextUtils.isEmpty("")) {
                tv_connect_error_describe.setText(getString(R.string.live_video_fail_help));
            } else {
                // Low-power cameras get their own text; others get the passed message followed by
                // the try-again suffix.
                if (CameraUtils.isLowPowerDevice(camera)) {
                    tv_connect_error_describe.setText(R.string.connect_error_describe_low_power);
                } else {
                    String info = getString(msgRes) + getString(R.string.live_video_connect_try_again);
                    tv_connect_error_describe.setText(info);
                }
            }
        }
        if (uv_connecting_describe != null){
            uv_connecting_describe.setVisibility(View.GONE);
            uv_connecting_describe.stopMarquee();
        }
        if (imgv_cameraframe != null){
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (imgv_conn_fail != null){
            imgv_conn_fail.setVisibility(View.VISIBLE);

            if (retryCount >= 2 && TextUtils.isEmpty(""))
            {
                imgv_conn_fail.setImageResource(R.drawable.live_faq);
            }
            else
            {
                imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
            }
        }
    }

    /**
     * Shown after a forced upgrade is cancelled. "No" closes the live screen and "yes" opens the
     * upgrade screen; the dialog is not cancellable, so one of the two must be chosen. Its width
     * is 320 dp converted with the display density.
     */
    private void showCancelUpgradeDialog() {

        if (cancelUpgradeDialog == null) {
            CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this);
            builder.setLayout(R.layout.dialog_cancel_firmware_upgrade);
            int width = (int) (320 * getResources().getDisplayMetrics().density);
            builder.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setCancelable(false);
            cancelUpgradeDialog = builder.build();
            cancelUpgradeDialog.setViewClickListener(R.id.tv_upgrade_cancel_no, new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelUpgradeDialog.dismiss();
                    LiveVideoActivity.this.finish();
                }
            });

            cancelUpgradeDialog.setViewClickListener(R.id.tv_upgrade_cancel_yes, new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelUpgradeDialog.dismiss();
                    openFirmwareUpgrade();
                }
            });
        }
        if (!cancelUpgradeDialog.isShowing()) {
            cancelUpgradeDialog.show();
        }
    }

    /**
     * Starts the low-power idle countdown unless there is no camera or a low-power camera is
     * already asleep. Each callback posts its view change to ActivityBase's main handler; the end
     * hides the box and, when not told to continue and not paused, marks the camera asleep and
     * calls onStreamStarted to show the wake-up view.
     */
    private void showCountDownView() {
        Logger.debug("LiveVideoActivity", "------------showCountDownView-------------------"+(camera != null && camera.getAlexaState() ==
                EAlexaState.SLEEP));
        if (camera == null) {
            return;
        }

        if (CameraUtils.isLowPowerDevice(camera) && camera.getAlexaState() == EAlexaState
                .SLEEP) {
            return;
        }

        LowPowerManager.getInstance().startCountDown(new LowPowerListener() {
            @Override
            public void onCountDownFinish(final boolean isContinue) {

                ActivityBase.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        rl_lowPower_countdown.setVisibility(View.GONE);

                        Logger.debug("LiveVideoActivity", "countDownEnd isContinue="+isContinue);

                        // A continue answer, or a finish while paused (isLoading), leaves the
                        // camera awake.
                        if (!isContinue) {
                            Logger.debug("LiveVideoActivity", "countDownEnd isOnPaused="+isLoading);

                            if (!isLoading) {

                                Logger.debug("LiveVideoActivity", "countDownEnd isFullScreen="+isFullScreen);

                                if (isFullScreen) {

                                    camera.setAlexaState(EAlexaState.SLEEP);
                                    //低功耗设备进入睡眠模式（SLEEP）
                                    camera.setLowPowerSleeping(true);
                                    onStreamStarted(camera);
                                } else {

                                    camera.setAlexaState(EAlexaState.SLEEP);
                                    //低功耗设备进入睡眠模式（SLEEP）
                                    camera.setLowPowerSleeping(true);

                                    onStreamStarted(camera);

                                }
                            }
                        }
                    }
                });


            }

            @Override
            public void onCountDownStart() {
                ActivityBase.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                    }
                });


            }

            @Override
            public void onCountDownTime(long mm, long ss) {


                Logger.debug("LiveVideoActivity", "倒计时：mm " + mm + "分" + ss + "秒");
            }

            @Override
            public void onCountDownSecond(long ss) {
                Logger.debug("LiveVideoActivity", "倒计时：" + ss + "秒");

                ActivityBase.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(ss));
                    }
                },0);

            }
        });
    }

    /**
     * Opens the definition popup after checking the camera is online and not in Alexa SLEEP, each
     * failure giving a toast. The popup preselects the entry equal to tv_hdsd's text, or -1 when
     * none matches.
     */
    private void showClearSelector() {
        if (camera == null) {
            return;
        }

        // 设备不在线
        if (!camera.isOnline()) {
            ToastUtils.show(R.string.live_video_conn_device);
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP){
            ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
            return;
        }

        clearOptions = getDefinitionItems();

        if (tv_hdsd != null && clearOptions != null) {
            // Cameras that support stream-type switching and do not use the legacy stream change
            // the sub-stream definition; all others change the main definition. Stream info is
            // refreshed after either.
            boolean useSubStream = CameraUtils.supportsStreamTypeSwitch(camera) && !CameraUtils.usesLegacyStream(camera);
            int clearSelIndex = indexOfString(clearOptions,tv_hdsd.getText().toString());
            clearPopup = new DefinitionPopup(this, clearSelIndex, clearOptions,
                    new DefinitionPopup.DefinitionListener() {
                        @Override
                        public void onDefinitionSelected(int position) {

                            AnalyticsTracker.getInstance().logEvent("swit_clear", null, camera);

                            if (useSubStream) {
                                liveController2.switchSubStreamDefinition(camera, position);
                            } else {
                                liveController2.switchDefinition(camera, position);
                            }
                            liveController2.refreshStreamInfo(camera.getHandlerNO());
                        }
                    });
            clearPopup.show(tv_hdsd, useSubStream,isFullScreen);
        }
    }

	/**
	 * Dialog for the optional upgrade, built by showNormalUpgradeDialog and cleared by either of
	 * its buttons.
	 */
	private LiveFrameHelper frameHelper;
	private CustomDialog loadingDialog;
	// 3,2,1 倒计时
	private int countdownSeconds = 3;

	int loadingTicks = 0;

	private Handler handler = new Handler();

	/**
	 * Start, success and error callback shape declared here for callers of the activity.
	 */
	public interface OperationCallback {
		void onSuccess();

		void onError(Exception e);

		void onStart();
	}
	/**
	 * Forced upgrade dialog with the given text, not cancellable. Cancel leads to
	 * showCancelUpgradeDialog and confirm opens the upgrade screen; both null the field, so an
	 * existing dialog is only reshown while no button was pressed.
	 */
	private void showForceUpgradeDialog(String moduleVersion) {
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

	/**
	 * Optional upgrade dialog. Cancel stores a record that needShowUpgradeDialog later reads;
	 * confirm opens the upgrade screen. Both clear the field, and while it exists a later call
	 * reshows it with its earlier text and count.
	 */
	private void showNormalUpgradeDialog(int cancelCount, String description, String version) {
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
						if (cancelCount < 3) {
							count++;
						}
						// Stores min(count + 1, 3) with the current time and version: a passed
						// count of 2 stores 3, and a passed 3 stays 3, so from then on the prompt
						// returns at most every 3 days.
						String fwCancelInfo = "{\"cancelCount\":" + count
								+",\"lastTime\":"+System.currentTimeMillis()
								+",\"version\":\""+version+"\"}";
						new ConnectionSettings(LiveVideoActivity.this).saveFirmwareCancelInfo(fwCancelInfo, camera.getMacAddr());
					}
					loadingDialog.dismiss();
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
		// Requests the opposite orientation: full screen goes back to portrait, otherwise to
		// landscape, which needs a connected camera not in Alexa SLEEP. The layout switch itself
		// follows through the configuration change and handleOrientationChange.
		if (camera == null) {
			return;
		}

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
		layoutFullScreenControls(isFullScreen);

	}

	/**
	 * 显示全屏视图
	 */
	private void showFullScreenViews() {
		// Sets the full-screen flag first so the animation end listeners in setFullScreenControls
		// are allowed to show landscape controls. Swaps the window flags, hides the portrait
		// views, hides the included layout 100 ms later, shows the full-screen controls with a
		// 5-second auto-hide and sizes the frames.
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
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.ly_include).setVisibility(View.GONE);
			}
		}, 100);
		setFullScreenControls(true);
		scheduleHideMenu();

		// The portrait auto-hide is cancelled because the portrait bars are hidden here anyway.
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
				// A visible snapshot placeholder gets deviceListVersion as width and selectedIndex
				// as height, the reverse of the order used for the frame.
				FrameLayout.LayoutParams  frameLayoutParams = new FrameLayout.LayoutParams(
						AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
				imgv_cameraframe.setLayoutParams(frameLayoutParams);
			}
		}

		updateFullScreenLayout();
	}

	/**
	 * 隐藏全屏视图
	 */
	private void showNotFullScreenViews() {
		// Returns at once without a camera. Otherwise clears the flag, restores
		// FLAG_FORCE_NOT_FULLSCREEN, shows the portrait menu and panel area, hides every
		// full-screen control and the PTZ pad, and shows the included layout again after 100 ms.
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

		// The pending full-screen hide is cancelled so it cannot fade views after returning to
		// portrait.
		delayHandler.removeCallbacks(hideFullScreenMenuTask);
		ll_live_bottom_tip.setVisibility(View.VISIBLE);

		if (imgv_cameraframe.getVisibility() == View.VISIBLE) {
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
					AppGlobals.selectedIndex, (int)(AppGlobals.selectedIndex * aspectRatio));
			imgv_cameraframe.setLayoutParams(frameLayoutParams);
		}


		// 菜单 云录像
		if (camera != null && camera.getSupportStore() == 1) {
			ly_cloud_video.setVisibility(View.VISIBLE);
		} else {
			ly_cloud_video.setVisibility(View.GONE);
		}

		Logger.debug("LiveVideoActivity", "showNotFullScreenViews width=" + AppGlobals.selectedIndex
				+ " height=" + (int) (AppGlobals.selectedIndex * aspectRatio));
		//设置视频显示区域
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
		frameLayoutParams.gravity = Gravity.CENTER;
		// 重新设置布局大小
		live_video_frame.setLayoutParams(frameLayoutParams);

		FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(
				AppGlobals.selectedIndex, FrameLayout.LayoutParams.WRAP_CONTENT);

		live_video_frame_parent.setLayoutParams(frameLayoutParams1);

	}

	/**
	 * 激活免费云服务
	 *
	 */
	private void activateFreeCloud(Camera camreaHandlerNo, String groupUid) {
		// Activates the free cloud service for the camera and activity code after showing a
		// loading dialog; a missing camera, MAC or code returns silently. Success makes the
		// presenter reload cloud service and storage info, failure calls
		// onFreeCloudActivated(false).
		if (camreaHandlerNo == null) {
			return;
		}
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
		// PTZ and lighting entries are only ever made visible here, so switchCamera hides them
		// first to keep a previous camera's entries from remaining. Doorbells get the doorbell
		// talk buttons instead of the normal ones, and night vision is visible or invisible by
		// support.
		if (camera == null) {
			return;
		}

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
		// Lighting shows for light support or a floodlight or spotlight UID unless white light is
		// unsupported, or else for floodlight support.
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
			nc_night_vision.setVisibility(CameraUtils.isSupportNightVision(camera) ? View.VISIBLE : View.INVISIBLE);
		}

	}



	/**
	 * 设置全屏缩放控件的显示
	 *
	 */
	private void setZoomVisible(boolean isLandscape) {
		// The argument picks VISIBLE or GONE; cameras without PTZ or zoom support are left as they
		// are.
		if (camera == null || live_full_screen_zoom == null) {
			return;
		}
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
		// Steps the loading bar from startProgress by one per tick. The timer lasts startTimeOut
		// seconds with a tick every total / endProgress ms: onConnecting's (30, 0, 60) ticks every
		// 500 ms toward 60, startPlayback's (30, 60, 39) every 769 ms from 61 toward 99. It starts
		// only when no timer exists.
		if (countDownTimer == null && this.loading_progress != null) {
			long countDownTime = startTimeOut * 1000;
			loadingTicks = 0;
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
		// Nulling the field lets the next startLoadingProgress create a fresh timer.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * 释放资源
	 */
	private void releaseResources2() {
		// Called from onPause. Stops orientation tracking and, for video doorbells, unregisters
		// the receiver, ends Bluetooth SCO and returns audio to MODE_NORMAL. Then marks the screen
		// paused, cancels snapshot retries and keep-alive, stops the session, stops the video and
		// the progress timer and releases the presenter.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.disable();
		}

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
		handler.removeCallbacks(keepAliveRunnable);
		cameraSession.stop();

		liveController2.stopVideo(camera);
		cancelLoadingProgress();
		liveController2.release();
	}

	/**
	 * 开启计时器
	 *
	 * @param countdownText
	 * @param callback
	 */
	private void startCountdown(final Button countdownText, final FinishCallback callback) {
		// Shows 3, 2, 1 on a promotion close button, one per second, with the button unclickable;
		// one second after showing 1 the count reaches 0 and the callback runs. Nothing cancels
		// it, so it finishes even if the panel is closed.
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
	 * Handles a stream-change message, ignored while the presenter is switching streams, without a
	 * camera, with empty text or with ret below 0. The param array yields per-stream bitRate and
	 * resolution, 0 when missing, and entry ret is passed to the presenter.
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

	/**
	 * 将视频参数交给预览和更多功能页面
	 * @param value
	 */
	private void updateVideoOverlay(String value) {
		// Passes a video parameter string to the presenter for the surface and to the
		// more-functions panel.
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
		// Toggles the full-screen controls on a tap: a shown side menu is hidden with its
		// auto-hide cancelled and false returned; otherwise the controls are shown with a fresh
		// 5-second hide and true returned. The frame listener keeps the result as is_shown.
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
		// Pushes currentCalendar and the camera's date list to the three calendar pages; camera
		// must be non-null.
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

    private List<String> clearList;

    private Handler keepAliveHandler = new Handler();

    // 免费云服务弹窗
    private void showCloudServerDialog(CurrentCloudServcer currentCloudServcer) {
        // Non-cancellable free cloud dialog. Showing it reports device status on the cached
        // executor and sets the camera's free cloud switch to 1, which checkFreeCloudService
        // requires to be 0 before querying again. "Get for free" sets the global
        // freeCloudRequested flag and activates the offer; the cancel icon only closes it.
        final Dialog shareDialog = new Dialog(this, R.style.MyDialogStyle);
        shareDialog.setContentView(R.layout.common_cloudserver_dialog);
        shareDialog.show();

        ImageView cancel = shareDialog.findViewById(R.id.cancel);
        TextView get_for_free = shareDialog.findViewById(R.id.get_for_free);

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                DeviceStatusReporter.reportStatus(camera);
                camera.setFreeCloudSwitch(1);

            }
        });


        shareDialog.setCancelable(false);
        get_for_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                IntentKeys.freeCloudRequested = true;
                activateFreeCloud(camera, currentCloudServcer.getActivityCode());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();

            }
        });
    }

    /**
     * 请求云服务器信息、token 或录像日期
     */
    private void loadCloudServerInfo() {
        // Cancels pending date, info and token requests and sends the first missing step: server
        // info when the account has no store URL, a token when sign or expire is empty, else the
        // record dates when the date list exists but is empty. With cached dates nothing is sent;
        // answers return through cloudCallback.
        RequestManager.getInstance().cancel(recordDateMethod);
        RequestManager.getInstance().cancel(cloudServerInfoMethod);
        RequestManager.getInstance().cancel(cloudServerTokenMethod);
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
            RecordServerRequest recordServerRequest = new RecordServerRequest();
            RequestManager.getInstance().post(RequestManager.buildRequest(cloudCallback, recordServerRequest).build(), cloudServerInfoMethod);
        } else if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
            ServerTokenRequest serverTokenRequest = new ServerTokenRequest();
            RequestManager.getInstance().post(RequestManager.buildRequest(cloudCallback, serverTokenRequest).build(), cloudServerTokenMethod);
        } else {
            if (camera != null && camera.getDateList() != null && camera.getDateList().size() == 0) {
                CameraConfigTask cameraConfigTask = new CameraConfigTask(camera);
                RequestManager.getInstance().post(RequestManager.buildRequest(cloudCallback, cameraConfigTask).build(), recordDateMethod);
            }
        }
    }

    /**
     * Opens the calendar for the label date. It disables the promotion tab, puts the parsed date
     * on the current page, e.g. item 498 % 3 = page 0, updates all three pages with the date and
     * date list, and scrolls to its day.
     */
    private void updateCalendarSelection() {
        CalendarHelper.setup(ly_calendar_view_live, this);
        mIbPromotionSlide.setClickable(false);
        if (null == calendarViews) {
            calendarViews = (CloudVideoView[]) calendarAdapter.getCalendarViews();
        }
        currentCalendar = CalendarHelper.getSelectedCalendar(tv_calendar_date_out);
        CloudVideoView cloudVideoView = calendarViews[vp_calendar.getCurrentItem() % calendarViews.length];
        //放入待共享
        cloudVideoView.selectedCalendar = currentCalendar;
        //刷新
        for (int num = 0; num < 3; num++) {
            if (calendarViews[num] != null) {
                calendarViews[num].updateCalendar(currentCalendar, camera.getDateList());
            }
        }
        Logger.log("LiveVideoActivity", "被选中的日期------->"
                + currentCalendar.year + "--"
                + currentCalendar.month + "--"
                + currentCalendar.day);
        CalendarHelper.scrollToDay(ly_scrollview, currentCalendar.day);
    }

    /**
     * Removing before posting keeps a single pending hide, so each call restarts the 5-second
     * window.
     */
    private void scheduleHideMenu() {
        delayHandler.removeCallbacks(hideFullScreenMenuTask);
        delayHandler.postDelayed(hideFullScreenMenuTask, 5000L);
    }

    /**
     * Shows the debug banner for cameras in debug mode: status 0 uses the abnormal icon and
     * Start01 text, 1 and 3 to 7 the analyzing icon and Process01, 8 the fixed icon and End01, and
     * any other value hides it. Texts come from getCopyrightContent(); a missing key gives empty
     * text.
     */
    private void updateDebugTip() {
        if (this.camera == null) {
            return;
        }
        // 添加判空处理
        if (tv_device_debug_tip == null) {
            return;
        }
        if (this.camera.isDebug()) {
            switch (this.camera.getDebugStatus()) {
                case 0:
                    tv_device_debug_tip.setVisibility(View.VISIBLE);
                    Drawable camera_exception = (Drawable) getResources().getDrawable(R.drawable.live_snackbar_abnormal_pic);
                    tv_device_debug_tip.setCompoundDrawablesWithIntrinsicBounds(camera_exception, null, null, null);
                    tv_device_debug_tip.setCompoundDrawablePadding(5);
                    if (this.camera.getCopyrightContent() != null) {
                        String text = (String) this.camera.getCopyrightContent().get("Start01");
                        tv_device_debug_tip.setText(text != null ? text : "");
                    }

                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    tv_device_debug_tip.setVisibility(View.VISIBLE);
                    Drawable camera_analyzing = (Drawable) getResources().getDrawable(R.drawable.live_snackbar_analyzing_pic);
                    tv_device_debug_tip.setCompoundDrawablesWithIntrinsicBounds(camera_analyzing, null, null, null);
                    tv_device_debug_tip.setCompoundDrawablePadding(5);
                    if (this.camera.getCopyrightContent() != null) {
                        String text = (String) this.camera.getCopyrightContent().get("Process01");
                        tv_device_debug_tip.setText(text != null ? text : "");
                    }

                    break;
                case 8:
                    tv_device_debug_tip.setVisibility(View.VISIBLE);
                    Drawable camera_normal = (Drawable) getResources().getDrawable(R.drawable.live_snackbar_fixed_pic);
                    tv_device_debug_tip.setCompoundDrawablesWithIntrinsicBounds(camera_normal, null, null, null);
                    tv_device_debug_tip.setCompoundDrawablePadding(5);
                    if (this.camera.getCopyrightContent() != null) {
                        String text = (String) this.camera.getCopyrightContent().get("End01");
                        tv_device_debug_tip.setText(text != null ? text : "");
                    }

                    break;
                default:
                    tv_device_debug_tip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示界面控件
     */
    private void showControls() {
        // Shows the side bar and bottom bar. A hidden view fades in and becomes VISIBLE when its
        // animation ends; a shown one is set visible at once. The stretch button is hidden in the
        // portrait bar because only updateFullScreenLayout uses it.
        if (this.ll_vertical_side_layout != null) {
            if (!this.ll_vertical_side_layout.isShown()) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                this.ll_vertical_side_layout.startAnimation(right_fade_in);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LiveVideoActivity.this.ll_vertical_side_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            } else {
                this.ll_vertical_side_layout.setVisibility(View.VISIBLE);
            }
        }

        if (this.rl_live_video_oper_layout != null) {
            if (!this.rl_live_video_oper_layout.isShown()) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                this.rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.GONE);
                this.rl_live_video_oper_layout.startAnimation(right_fade_in);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            } else {
                this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置全屏控制
     *
     * @param anim 是否有动画
     */
    private void setFullScreenControls(boolean anim) {
        // Shows the landscape controls: zoom, side menu, return button and bottom bar with the
        // full-screen button invisible and stretch visible. With anim the views fade in and the
        // end listeners set VISIBLE only if still in full screen; without it they are set at once,
        // again only in full screen.
        setZoomVisible(true);
        if (anim) {
            if (this.ll_full_screen_func_menu != null) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                this.ll_full_screen_func_menu.startAnimation(right_fade_in);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (LiveVideoActivity.this.isFullScreen) {
                            LiveVideoActivity.this.ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            }

            if (this.ib_full_screen_return != null) {
                Animation top_fade_in = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
                this.ib_full_screen_return.startAnimation(top_fade_in);
                top_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (LiveVideoActivity.this.isFullScreen) {
                            LiveVideoActivity.this.ib_full_screen_return.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            }

            if (this.rl_live_video_oper_layout != null) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                this.rl_live_video_oper_layout.startAnimation(right_fade_in);
                this.rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.INVISIBLE);
                this.rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.VISIBLE);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (LiveVideoActivity.this.isFullScreen) {
                            LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            }
        } else {
            if (LiveVideoActivity.this.isFullScreen) {
                if (this.ib_full_screen_return != null) {
                    this.ib_full_screen_return.setVisibility(View.VISIBLE);
                }

                if (this.ll_full_screen_func_menu != null) {
                    this.ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                }

                if (this.rl_live_video_oper_layout != null) {
                    this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    this.rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.INVISIBLE);
                    this.rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * check for migrated uid
     *
     * @param primaryUid
     */
    private void checkMigratedUid(String primaryUid) {
        // Asks the server for a migrated UID. From the first data entry, with both oldUid and
        // migratedUid present, the matching camera (this one if the UID matches ignoring case,
        // else found by UID) gets the new UID and is released and logged in again on the cached
        // executor. Failures are ignored.
        MigratedUidRequest messageMigratedRequest = new MigratedUidRequest(primaryUid);
        RequestManager.getInstance().post(
                RequestManager.buildRequest(new RequestCallback() {
                    @Override
                    public void success(Request request, Object result) {
                        try {
                            JsonObject messageMigratedResponse = (JsonObject) result;
                            if (!messageMigratedResponse.isNull("data")) {
                                JsonArray bodyJSONArray = messageMigratedResponse.getJSONArray("data");
                                if (bodyJSONArray.length() > 0) {
                                    JsonObject jsonObject = bodyJSONArray.getJSONObject(0);
                                    String oldUid = jsonObject.isNull("oldUid") ? null : jsonObject.getString("oldUid");
                                    String migratedUid = jsonObject.isNull("migratedUid") ? null : jsonObject.getString("migratedUid");
                                    if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)) {
                                        Camera camera;
                                        if (oldUid.equalsIgnoreCase(LiveVideoActivity.this.camera.getIpcUid())) {
                                            camera = LiveVideoActivity.this.camera;
                                        } else {
                                            camera = CameraUtils.findByUid(oldUid);
                                        }
                                        if (camera != null) {
                                            camera.setMigratedUid(migratedUid);
                                            // 用迁移后的 uid 重新连接
                                            Camera finalCamera = camera;
                                            AppGlobals.cachedExecutor.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finalCamera.release();
                                                    finalCamera.login();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (JsonException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Request request, int errorCode, String errorMsg) {

                    }
                }, messageMigratedRequest).build(), "getMigratedUid");

    }

    // 返回字符串在数组中的位置，找不到时返回 -1
    private int indexOfString(String[] strs, String lastClear) {
        // Uses lastClear.equals, so null entries never match; the caller passes tv_hdsd's text,
        // and a null array or no match gives -1.
        if (strs == null) {
            return -1;
        }
        for (int i = 0; i < strs.length; i++) {
            if (lastClear.equals(strs[i])) {
                return i;
            }
        }
        return -1;
    }

    // 请求麦克风权限
    private void requestMicPermission() {
        // Asks for RECORD_AUDIO with request code 1, forced asking and a rationale naming the app.
        // Denial shows the no-permission explanation; a grant turns talk on for the current
        // camera, which is how both the hold-to-talk task and the doorbell buttons start talking.
        final PermissionRequest permissionRequest = PermissionRequest.create();
        permissionRequest.setRequestCode(1);
        permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip)));
        permissionRequest.setForceAsk(true);
        permissionRequest.addPermission(Manifest.permission.RECORD_AUDIO);
        permissionRequest.setCallback(new PermissionCallback() {

            // 无权限的回调
            @Override
            public boolean onPermissionDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                if (permissionRequest != null) {
                    permissionRequest.showNoPermission(new PermissionRationale(getString(R.string.request_mic_no_permission_title), "“" + getString(R.string.app_name) + "”"
                            + getString(R.string.request_mic_no_permission_des)));
                }
                return true;
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                super.onPermissionGranted(requestCode);
                liveController2.setTalk(camera, true);
            }
        });
        permissionRequest.request();
    }

    /**
     * 启动刷新循环
     *
     * @param info
     */
    private void startRefreshLoop(ProductAllInfo info) {
        // Starts the keep-alive loop when product info is present. For handles whose devSdkVer is
        // 0 it starts only for a non-empty UID not matching 20 alphanumerics, then one of A, a, 2
        // or 3, then more alphanumerics; for other SDK versions only when platType is 4.
        if (camera == null) {
            return;
        }
        if (info != null) {
            if (IxteVexSdkJni.devSdkVer(camera.getHandlerNO()) == 0) {
                if (!TextUtils.isEmpty(camera.getIpcUid()) && !camera.getIpcUid().matches("^[0-9A-Za-z]{20}[Aa23][0-9A-Za-z]+$")) {
                    keepAliveHandler.post(keepAliveRunnable);
                }
            } else {
                if (net_type != null && keepAliveHandler != null && keepAliveRunnable != null && info != null) {
                    if (info.platType == 4) {
                        keepAliveHandler.post(keepAliveRunnable);
                    }
                }
            }
        }
    }


    /**
     * 隐藏 界面控件
     **/
    private void hideControls() {
        // Fades out both portrait bars and sets each GONE when its animation ends, whether or not
        // it was showing.
        if (this.ll_vertical_side_layout != null) {
            Animation right_fade_out = AnimationUtils.loadAnimation(this, R.anim.right_fade_out);
            this.ll_vertical_side_layout.startAnimation(right_fade_out);
            right_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.ll_vertical_side_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }

        if (this.rl_live_video_oper_layout != null) {
            Animation bottom_fade_out = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            this.rl_live_video_oper_layout.startAnimation(bottom_fade_out);
            bottom_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }


    /**
     * 隐藏"返回键"工具栏
     */
    private void hideFullScreenMenu() {
        // Fades out the side menu and return button, hides zoom, and sets the bottom bar GONE as
        // well.
        if (this.ll_full_screen_func_menu != null) {
            Animation right_fade_out = AnimationUtils.loadAnimation(this, R.anim.right_fade_out);
            this.ll_full_screen_func_menu.startAnimation(right_fade_out);
            right_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.ll_full_screen_func_menu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

            });
        }

        setZoomVisible(false);

        if (this.ib_full_screen_return != null) {
            Animation top_fade_out = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
            this.ib_full_screen_return.startAnimation(top_fade_out);
            top_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.ib_full_screen_return.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        }

        if (this.rl_live_video_oper_layout != null) {

            if (!this.rl_live_video_oper_layout.isShown()) {
                Animation right_fade_out = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
                this.rl_live_video_oper_layout.startAnimation(right_fade_out);
                right_fade_out.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            } else {
                this.rl_live_video_oper_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by startCountdown when the count reaches 0.
     */
    public interface FinishCallback{
        void onFinish();
    }

    /**
     * Passed to the presenter's promotion image download; the showPromotion callers rerun
     * themselves in onSuccess so the now cached file is displayed.
     */
    public interface DownloadCallback{
        void onStart();
        void onError(Exception e);
        void onSuccess();
    }

    /** Ptz控制面板 */
    private PtzOperFragment ptzFragment;
    private LightningOperFragment lightningFragment;
    /**
     * While true the orientation listener ignores all sensor changes.
     */
    private boolean isFullScreen2;

    /**
     * Passed as direct_event to HumanDetectIntroduceActivity when the human detection tip is
     * tapped.
     */
    private int directEvent = 2;
    /** 是否开启双向语音 */
    private boolean isDoubleAudioOpen = false;
    /**
     * Last quantized device orientation seen by the orientation listener: 0, 90, 180, 270, or -1
     * after an unknown reading.
     */
    private int currentPosition = -1;

    Runnable delayedUpdateTask = new Runnable() {
        @Override
        public void run() {
            runDelayedUpdate();
        }
    };

    /**
     * True only for a connected camera not in Alexa SLEEP; the sleep case also shows a toast, so a
     * check has a visible effect.
     */
    public boolean isCameraReady() {
        if (camera == null) {
            return false;
        }
        if (!camera.getIsConnected()) {
            return false;
        }

        // Alexa 休眠模式下不可预览
        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
            return false;
        }
        return true;
    }

    /**
     * One-time setup: binds views, creates the presenter under both names, builds the non-shared
     * camera list, the recording timer, the three menu panels and their switcher, the three-page
     * calendar, the frame's touch listener, the connecting hints and the orientation listener. The
     * camera is read from global data before the panels are built.
     */
    private void initLiveView() {
        ButterKnife.bind(this);
        livePresenter = liveController2 = new LivePresenter();
        liveController2.attachView(this);
        btn_navigate_right.setVisibility(View.VISIBLE);

        live_surface_view.setVideoSurfaceExtendsListener(this);

        // Rebuilds the global list of cameras whose share type is not SHARED and sorts it; the
        // arrow next to the title appears only when it has more than one entry.
        AppGlobals.nonSharedCameras.clear();
        for (Camera camera : AppGlobals.realCameras) {
            if (camera.getShareType() != ESharedType.SHARED) {
                AppGlobals.nonSharedCameras.add(camera);
            }
        }
        Collections.sort(AppGlobals.nonSharedCameras);
        Log.d("LiveVideoActivity", "iv_down Global.real_camera.size=" + AppGlobals.nonSharedCameras.size());
        if (AppGlobals.nonSharedCameras.size() > 1) {
            findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_down).setVisibility(View.GONE);
        }
        iv_recording_time.setOnChronometerTickListener(
                new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // Formats elapsed recording time: 3,725,000 ms gives h = 1, m = 125,000 /
                        // 60,000 = 2, s = 5,000 / 1,000 = 5, shown as 01:02:05.
                        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                        int h = (int) (time / 3600000);
                        int m = (int) (time - h * 3600000) / 60000;
                        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                        String hh = h < 10 ? "0" + h : h + "";
                        String mm = m < 10 ? "0" + m : m + "";
                        String ss = s < 10 ? "0" + s : s + "";
                        chronometer.setText(hh + ":" + mm + ":" + ss);
                    }
                });
        camera = (Camera) ZendevoApplication.getInstance().getGlobalValue("global_current_camera", false);

        List optionMenus = new ArrayList<>();
        List fragmentList = new ArrayList<>();

        optionMenus.add(cb_menu_ptz);
        optionMenus.add(cb_menu_more);
        optionMenus.add(cb_menu_lightning);

        ptzFragment = new PtzOperFragment();
        moreFuncFragment = new MoreFuncFragment();
        lightningFragment = new LightningOperFragment();

        lightningFragment.setFragmentData(camera);

        ptzFragment.setup(this, camera);
        moreFuncFragment.setup(this, camera);

        fragmentList.add(ptzFragment);
        fragmentList.add(moreFuncFragment);
        fragmentList.add(lightningFragment);
        // Boxes and fragments are paired by list position: PTZ, more functions, lighting.
        liveController = new FragmentSwitcher(this, fragmentList, R.id.live_video_fragment, optionMenus);
        liveController.setOnCheckedListener(
                (index, isChecked) -> onMenuChecked(index, isChecked));

        // calendar and the static currentCalendar start as the same object, and the label shows
        // its date.
        calendar = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        currentCalendar = calendar;
        tv_calendar_date_out.setText(CalendarHelper.formatDate(currentCalendar));
        // The next-day arrow starts disabled; the previous-day tap enables it and reaching today
        // disables it again.
        ly_date_right_out.setEnabled(false);
        calendarViews2 = new CloudVideoView[3];

        // Three pages, each given the date list when a camera is set and null otherwise.
        for (int i = 0; i < 3; i++) {
            calendarViews2[i] = new CloudVideoView(this, this);
            if (camera != null) {
                calendarViews2[i].setData(currentCalendar, camera.getDateList());
            } else {
                calendarViews2[i].setData(currentCalendar, null);
            }
        }

        calendarAdapter = new CalendarViewAdapter(calendarViews2);
        setupCalendarPager();
        live_video_frame.setLiveVideoExtendsListener(
                new LiveVideoFrame.LiveVideoExtendsListener() {

                    // Result of the last handleBackPressed: true when the tap brought the
                    // full-screen controls up.
                    boolean is_shown = false;

                    @Override
                    public void onLiveVideoEvent(String event) {}

                    // On touch release in full screen, restarts the hide timer if the controls
                    // were brought up. For cameras flagged by isSwipeUnsupported or with EPT
                    // support 1 it clears and hides the four arrows and sends PTZ command 0.
                    @Override
                    public void onTouchCancel() {
                        Logger.debug("LiveVideoActivity",
                                "onTouchCancleEvent isFullScreen="
                                        + LiveVideoActivity.this.isFullScreen + " is_shown="
                                        + is_shown);
                        if (LiveVideoActivity.this.isFullScreen) {
                            if (is_shown) {
                                scheduleHideMenu();
                            }
                        }

                        // 松开后停止 PTZ 转动并隐藏滑动提示
                        if(CameraUtils.isSwipeUnsupported(camera.getProductAllInfo()) ||
                                (1 == camera.getIsSupportEpt())) {
                            iv_swipe_up.clearAnimation();
                            iv_swipe_up.setVisibility(View.GONE);
                            iv_swipe_down.clearAnimation();
                            iv_swipe_down.setVisibility(View.GONE);
                            iv_swipe_left.clearAnimation();
                            iv_swipe_left.setVisibility(View.GONE);
                            iv_swipe_right.clearAnimation();
                            iv_swipe_right.setVisibility(View.GONE);
                            liveController2.sendPtzCommand(camera, 0);
                        }
                    }

                    // Shows the animated arrow for the swipe direction and sends PTZ command 3 for
                    // up, 2 for down, 5 for left and 4 for right; onTouchCancel clears the arrow
                    // and sends 0 on release.
                    @Override
                    public void onSwipe(LiveVideoFrame.SwipeDirection direction) {
                        switch (direction) {
                            // 上
                            case UP:
                                iv_swipe_up.setVisibility(View.VISIBLE);
                                iv_swipe_up.setImageResource(R.drawable.live_ptz_up_anim);
                                AnimationDrawable anim =
                                        (AnimationDrawable) iv_swipe_up.getDrawable();

                                anim.start();

                                liveController2.sendPtzCommand(camera, 3);
                                break;
                            // 下
                            case DOWN:
                                iv_swipe_down.setVisibility(View.VISIBLE);
                                iv_swipe_down.setImageResource(R.drawable.live_ptz_down_anim);
                                AnimationDrawable anim2 =
                                        (AnimationDrawable) iv_swipe_down.getDrawable();

                                anim2.start();

                                liveController2.sendPtzCommand(camera, 2);
                                break;

                            // 左
                            case LEFT:
                                iv_swipe_left.setVisibility(View.VISIBLE);
                                iv_swipe_left.setImageResource(R.drawable.live_ptz_left_anim);
                                AnimationDrawable anim3 =
                                        (AnimationDrawable) iv_swipe_left.getDrawable();

                                anim3.start();
                                liveController2.sendPtzCommand(camera, 5);
                                break;

                            // 右
                            case RIGHT:
                                iv_swipe_right.setVisibility(View.VISIBLE);
                                iv_swipe_right.setImageResource(R.drawable.live_ptz_right_anim);
                                AnimationDrawable anim4 =
                                        (AnimationDrawable) iv_swipe_right.getDrawable();

                                anim4.start();
                                liveController2.sendPtzCommand(camera, 4);
                                break;
                            default:
                                break;
                        }
                    }

                    // Full screen: a tap hides an open PTZ pad and zoom, or else toggles the
                    // controls through handleBackPressed. Portrait: a tap first collapses an open
                    // night-vision menu; otherwise it hides both bars if either is shown, or shows
                    // them and queues the 5-second auto-hide.
                    @Override
                    public void onSingleTap() {
                        if (isFullScreen) {
                            if (live_full_screen_ptz_view != null
                                    && live_full_screen_ptz_view.isShown()) {
                                live_full_screen_ptz_view.setVisibility(View.GONE);
                                setZoomVisible(false);
                            } else {
                                is_shown = handleBackPressed();
                            }
                        } else {
                            if (nc_night_vision != null) {
                                if (nc_night_vision.isMenuShown()) {
                                    nc_night_vision.collapseMenu();
                                    return;
                                }

                                if (ll_vertical_side_layout.isShown()
                                        || rl_live_video_oper_layout.isShown()) {
                                    ll_vertical_side_layout.setVisibility(View.GONE);
                                    rl_live_video_oper_layout.setVisibility(View.GONE);
                                    delayHandler.removeCallbacks(delayedRefreshTask);
                                } else {
                                    delayHandler.removeCallbacks(delayedRefreshTask);
                                    showControls();
                                    delayHandler.postDelayed(delayedRefreshTask, 5000);
                                }
                            }
                        }
                    }
                });
        dateList = new ArrayList<>();
        dateList.add(getString(R.string.live_video_connecting_des_1));
        dateList.add(getString(R.string.live_video_connecting_des_2));
        hidePromotionViews(camera);
        liveController2.bindCamera(camera);

        refreshCloudState();

        nc_night_vision.setNightVisionData(camera);
        rl_live_video_oper_layout.setAlpha(0.6f);

        // 接收打开双向语音的事件
        if (getIntent() != null) {
            // Intent extra telling the first snapshot or frame to resume two-way audio.
            isDoubleAudioOpen = getIntent().getBooleanExtra("isOpenDoubleAudio", false);
        }

        // Quantizes sensor angles: under 10 or over 350 degrees gives 0; otherwise only values
        // within 10 degrees of 90, 180 or 270 snap to them, and gaps keep the previous value, e.g.
        // 95 gives 90 and 120 changes nothing. A changed position requests
        // SCREEN_ORIENTATION_UNSPECIFIED, releasing the lock toggleOrientation set.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor changes are ignored while finishing, when portrait is locked, or while
                // isFullScreen2 is set.
                if (isFinishing() || CameraUtils.isPortraitLocked() || isFullScreen2) {
                    return;
                }
                int lastPosition = currentPosition;
                if (orientation == ORIENTATION_UNKNOWN) {
                    currentPosition = -1;
                    return;
                }
                if (orientation <= 350 && orientation >= 10) {
                    if (orientation > 80 && orientation < 100) {
                        currentPosition = 90;
                    } else if (orientation > 170 && orientation < 190) {
                        currentPosition = 180;
                    } else if (orientation > 260 && orientation < 280) {
                        currentPosition = 270;
                    }
                } else {
                    currentPosition = 0;
                }

                if (lastPosition != currentPosition) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    /**
     * Called with false when the activation request fails. On success it sets the global
     * freeCloudActivated flag, shows a toast and swaps the free-service banner back for the cloud
     * video row.
     */
    @Override
    public void onFreeCloudActivated(boolean isSuccessed) {
        showProgress("");
        if (isSuccessed) {
            IntentKeys.freeCloudActivated = true;
            ToastUtils.show(R.string.free_cloud_service_activated_successfully);
            rl_cloud_video.setVisibility(View.VISIBLE);
            ll_free_cloud_service.setVisibility(View.GONE);
        } else {
            ToastUtils.show(R.string.failed_to_activate_the_free_cloud_service);
        }
    }

    /**
     * Maps the signal value to four icons: up to 25, 26 to 50, 51 to 75, and above 75 the full
     * icon, so 60 gives live_video_wifi3. Only the first value after creation is also reported to
     * statistics.
     */
    @Override
    public void onWifiSignalChanged(int value) {
        if (net_type == null) {
            return;
        }

        // 只上报一次 WiFi 信号强度
        if (isActivityVisible) {
            isActivityVisible = false;

            String description = "WiFiSignal:" + value;
            StatisticsReporter.report(
                    camera.getMacAddr(), "logDeviceLiveVCWiFiSignal",
                    description);
        }

        net_type.setVisibility(View.VISIBLE);
        if (value <= 25) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi1);
        } else if (value <= 50) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi2);
        } else if (value <= 75) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi3);
        } else if (value <= 100) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi4);
        } else {
            // 100 以上信号为满
            net_type.setBackgroundResource(R.drawable.live_video_wifi4);
        }
    }

    /**
     * Flip 1 selects both the flip and rotation buttons, any other value deselects them.
     */
    @Override
    public void onFlipStateChanged(int flip) {
        ib_flip.setSelected(flip == 1);
        ib_rotation.setSelected(flip == 1);
    }

    /**
     * Shows a promotion from its cached image at the promotion directory plus MAC.jpg, downloading
     * it first when missing or when called from the detail page. It returns when paused, after 3
     * downloads, or without info or MAC; a successful download calls it again with
     * isFromDetailPage false.
     */
    @Override
    public void showPromotion(final CloudProductInfo info, boolean isFromDetailPage) {
        if ((!isResumed) || (connectAttempts >= 3)) {
            return;
        }

        if (info == null) {
            return;
        }

        if (TextUtils.isEmpty(info.getIpcMac())) {
            return;
        }

        // 本地保存的图片
        final String picturePath =
                FlowUtils.getPromotionDirectory(info.getIpcMac())
                        + File.separator
                        + info.getIpcMac()
                        + ".jpg";
        File file = new File(picturePath);
        // 检查文件是否存在
        if (file.exists() && !isFromDetailPage) {
            new ConnectionSettings(this)
                    .putInt(
                            "promotion_status_" + info.getIpcMac(),
                            DialogShowState.ALREADY_SHOW.ordinal());

            if (!TextUtils.isEmpty(info.getLiveBottomImgUrl())) {
                mNewPromotionView.setVisibility(View.VISIBLE);
                startCountdown(
                        mNewPromotionClose,
                        new FinishCallback() {
                            @Override
                            public void onFinish() {
                                mNewPromotionClose.setClickable(true);
                                mNewPromotionClose.setText("");
                                mNewPromotionClose.setBackground(null);
                                mNewPromotionClose.setBackgroundResource(
                                        R.drawable.a_sel_ad_close);
                            }
                        });

                // 显示新促销宣传页
                Bitmap bm = ImageUtils.loadBitmap(picturePath);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
                mNewPromotionContent.setBackground(bd);
                this.cloudProductInfo = info;
            } else {
                mPromotionView.setVisibility(View.VISIBLE);
                startCountdown(
                        mPromotionClose,
                        new FinishCallback() {
                            @Override
                            public void onFinish() {
                                mPromotionClose.setClickable(true);
                                mPromotionClose.setText("");
                                mPromotionClose.setBackground(null);
                                mPromotionClose.setBackgroundResource(R.drawable.a_sel_ad_close);
                            }
                        });

                // 显示促销海报
                Bitmap bm = ImageUtils.loadBitmap(picturePath);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
                mPromotionContent.setBackground(bd);
                this.cloudProductInfo = info;
            }
        } else {
            // 图片不存在时先下载，下载成功后再次显示
            connectAttempts++;
            String downUrl = null;
            // The live-bottom image URL wins over the plain download URL; either outcome marks the
            // promotion as shown through the presenter.
            if (TextUtils.isEmpty(info.getLiveBottomImgUrl())) {
                downUrl = info.getDownloadUrl();
            } else {
                downUrl = info.getLiveBottomImgUrl();
            }
            liveController2.downloadPromotionImage(
                    downUrl,
                    info.getIpcMac(),
                    new DownloadCallback() {
                        @Override
                        public void onStart() {
                            Logger.debug("LiveVideoActivity", "开始下载图片");
                        }

                        @Override
                        public void onError(Exception e) {
                            Logger.debug("LiveVideoActivity", "图片下载失败:" + e.getMessage());
                            liveController2.markPromotionShown(info.getIpcMac());
                        }

                        @Override
                        public void onSuccess() {
                            Logger.debug("LiveVideoActivity", "图片下载成功");
                            showPromotion(info, false);
                            liveController2.markPromotionShown(info.getIpcMac());
                        }
                    });
        }
    }

    /**
     * Only while resumed. Model 1 asks needShowUpgradeDialog whether the wait is over and the
     * camera is not already upgrading, then shows the optional dialog in Chinese for locale
     * country CN and English otherwise, or else lets the presenter remind; model 3 shows the
     * forced dialog. Other models do nothing.
     */
    @Override
    public void onUpgradeNeeded(IOTFirmwareUpgradeLink link, Camera camera) {
        if (!isResumed) return;

        // 1 为提示升级, 3 为强制升级
        Logger.info("", "===========needShowUpgradeDia  remind: " + link.upgradeModel);
        switch (link.upgradeModel) {
            case 1:
                int showValue =
                        needShowUpgradeDialog(
                                link.firmwareVersion);
                if (showValue > -1 && !this.camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDialog(
                            showValue,
                            ZendevoApplication.getInstance().getResources()
                                    .getConfiguration()
                                    .locale
                                    .getCountry()
                                    .equals("CN")
                                    ? link.desChinese
                                    : link.desEnglish,
                            link.firmwareVersion);
                } else {
                    liveController2.remindFirmwareUpgrade(camera);
                }
                break;
            case 3:
                showForceUpgradeDialog(
                        ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")
                                ? link.desChinese
                                : link.desEnglish);
                break;
        }
    }
    private int promotionDownloadCount;
    private boolean loadMore = false;
    /**
     * 视频画质
     */
    private String[] clearOptions = null;
    private boolean isFreeCloudTipClicked = false;
    private long frameRequestTime = 0L;
    int firstIndex = -1;

    /**
     * Asks whether to migrate. Both answers send a migrate status for the UID (2 for no, 1 for
     * yes) and set the camera's migrated status to 2. Yes also asks the presenter to migrate the
     * handle and checks the result 30 seconds later on cloudHandler, which releaseResources
     * clears.
     */
    @Override
    public void showMigrateAuthorizeDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setLayout(R.layout.dialog_authorize_migrate);
        builder.setSize((int) (getResources().getDisplayMetrics().density * 320.0F), -2);
        CustomDialog dialog = builder.build();
        dialog.setOnClickListener(R.id.tv_migrate_no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MigrateStatusRequest request = new MigrateStatusRequest(LiveVideoActivity.this.camera.getIpcUid(), 2);
                RequestManager.getInstance().add(RequestManager.createTask(null, request).build());
                LiveVideoActivity.this.camera.setMigratedStatus(2);
            }
        });
        dialog.setOnClickListener(R.id.tv_migrate_yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MigrateStatusRequest request = new MigrateStatusRequest(LiveVideoActivity.this.camera.getIpcUid(), 1);
                RequestManager.getInstance().add(RequestManager.createTask(null, request).build());
                LiveVideoActivity.this.livePresenter.migrateDevice(LiveVideoActivity.this.camera.getHandlerNO());
                LiveVideoActivity.this.camera.setMigratedStatus(2);
                String ipcUid = LiveVideoActivity.this.camera.getIpcUid();
                // check the migration result after 30 seconds
                LiveVideoActivity.this.cloudHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveVideoActivity.this.checkMigrateResult(ipcUid);
                    }
                }, 30000L);
            }
        });
        dialog.show();
    }

    @Override
    public void hideNetType() {
        net_type.setVisibility(View.GONE);
    }

    /**
     * Records that the push was shown for this MAC and opens the push detail page with the offer;
     * skipped while paused.
     */
    @Override
    public void showFreeCloudServicePush(CurrentCloudServcer currentCloudServcer) {
        if (!isResumed) {
            return;
        }
        Map<String, Serializable> datas = new HashMap<>();
        datas.put("current_free_cloud_service", currentCloudServcer);
        ConnectionSettings connectionSettings = new ConnectionSettings(this);
        connectionSettings.putInt("freecloudservice_pop_tip_"+camera.getMacAddr(),1);
        ActivityNavigator.startActivity(this, FreeSmartPushDetailActivity.class, false, datas);
    }

    /**
     * Records the capture, then decodes the snapshot directory for the MAC plus fileName.jpg and
     * shows it as a thumbnail that plays popview_in_anim once and hides when the animation ends.
     */
    @Override
    public void onSnapshotSaved(String fileName) {
        if (camera != null) {
            saveSnapshotRecord(fileName);
            Bitmap bitmap = ImageUtils.decodeFile(FilePathUtils.getSnapshotDir(camera.getMacAddr()) + File.separator + fileName + ".jpg");
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            iv_snap_shot_live.setVisibility(View.VISIBLE);
            iv_snap_shot_live.setBackground(drawable);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.popview_in_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.iv_snap_shot_live.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            iv_snap_shot_live.startAnimation(animation);
        }
    }

    @Override
    public void showHumanDetectTip() {
        tv_active_human_detect_tip.setVisibility(View.VISIBLE);
    }

    /**
     * Shown only if not tapped in this camera session, while the expired tip is hidden and
     * AppGlobals.usingCloudServices has an entry for the MAC; the expired tip takes priority.
     */
    @Override
    public void showFreeCloudVideoTip() {
        if (isFreeCloudTipClicked) {
            return;
        }
        if (camera == null) {
            return;
        }
        if (tv_free_cloud_video_tip != null) {
            if (tv_cloud_service_expired_tip != null && !tv_cloud_service_expired_tip.isShown()
                    && (UsingCloudService) AppGlobals.usingCloudServices.get(camera.getMacAddr()) != null) {
                tv_free_cloud_video_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Variant without an automatic popup: while resumed and under 3 downloads, a missing image
     * hides the old slide-out tab and downloads, calling this again on success. A present image
     * shows only the matching slide-out tab and loads the panel for when it is tapped.
     */
    @Override
    public void showPromotion(CloudProductInfo productInfo) {
        if (isResumed && promotionDownloadCount < 3) {
            if (TextUtils.isEmpty(productInfo.getIpcMac())) {
                return;
            }
            String imagePath = FilePathUtils.getPromotionDir(productInfo.getIpcMac()) + File.separator + productInfo.getIpcMac() + ".jpg";
            if (!new File(imagePath).exists()) {
                mIbPromotionSlide.setVisibility(View.GONE);
                promotionDownloadCount++;
                String url = TextUtils.isEmpty(productInfo.getLiveBottomImgUrl()) ? productInfo.getDownloadUrl() : productInfo.getLiveBottomImgUrl();
                livePresenter.downloadPromotionImage(url, productInfo.getIpcMac(), new DownloadCallback() {
                    @Override
                    public void onStart() {
                        Logger.debug("LiveVideoActivity", "\u5f00\u59cb\u4e0b\u8f7d\u56fe\u7247");
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.debug("LiveVideoActivity",
                                "\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess() {
                        Logger.debug("LiveVideoActivity", "\u56fe\u7247\u4e0b\u8f7d\u6210\u529f");
                        LiveVideoActivity.this.showPromotion(productInfo);
                    }
                });
            } else if (!TextUtils.isEmpty(productInfo.getLiveBottomImgUrl())) {
                mIbNewPromotionSlide.setVisibility(View.VISIBLE);
                Bitmap bitmap = ImageUtils.decodeFile(imagePath);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                mNewPromotionContent.setBackground(drawable);
                cloudProductInfo = productInfo;
            } else {
                mIbPromotionSlide.setVisibility(View.VISIBLE);
                Bitmap bitmap = ImageUtils.decodeFile(imagePath);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                mPromotionContent.setBackground(drawable);
                cloudProductInfo = productInfo;
            }
        }
    }

    /**
     * For full-duplex cameras without a receiver it registers the headset receiver and picks the
     * route with raw values: mode 3 is MODE_IN_COMMUNICATION, profile 1 HEADSET, state 2
     * STATE_CONNECTED. Then it refreshes menus, definition options, stream type, product info and
     * night vision.
     */
    @Override
    public void onProductInfoLoaded(ProductAllInfo info) {
        Log.e("dasdsadas", "" + CameraUtils.isFullDuplexTalk(camera));
        if (CameraUtils.isFullDuplexTalk(camera) && bluetoothReceiver == null) {
            registerHeadsetReceiver();
            AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService("audio");
            audioManager.setMode(3);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && 2 == bluetoothAdapter.getProfileConnectionState(1)) {
                Logger.debug("", "\u84dd\u7259\u5df2\u8fde\u63a5");
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else if (audioManager.isWiredHeadsetOn()) {
                Logger.debug("", "\u8033\u673a\u5df2\u8fde\u63a5");
                audioManager.setSpeakerphoneOn(false);
            } else {
                Logger.debug("", "\u8033\u673a\u548c\u84dd\u7259\u90fd\u672a\u8fde\u63a5");
                audioManager.setSpeakerphoneOn(true);
            }
        }
        refreshMenuView();
        clearOptions = getClearOptions();
        updateStreamType(connectAttempts2);
        initProductInfo(info);
        nc_night_vision.setNightVisionData(camera);
    }

    /**
     * Inverted against onFlipStateChanged: mode 1 deselects flip and rotation, any other value
     * selects them.
     */
    @Override
    public void updateFlip(int flipMode) {
        if (flipMode == 1) {
            ib_flip.setSelected(false);
            ib_rotation.setSelected(false);
        } else {
            ib_flip.setSelected(true);
            ib_rotation.setSelected(true);
        }
    }

    /**
     * Fills the offer text with validity and service name, validity first for languages ending in
     * zh and name first otherwise, then swaps the cloud video row for the free-service banner. A
     * null offer still swaps the rows with the old text.
     */
    @Override
    public void showFreeCloudService(CurrentCloudServcer cloudServer) {
        if (cloudServer != null) {
            currentCloudServer = cloudServer;
            String tip = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getLanguage().endsWith("zh")
                    ? getString(R.string.free_cloud_service_detail_tip, cloudServer.getValidity(),
                    cloudServer.getServiceName())
                    : getString(R.string.free_cloud_service_detail_tip, cloudServer.getServiceName(),
                    cloudServer.getValidity());
            tv_free_cloud_service.setText(tip);
        }
        rl_cloud_video.setVisibility(View.GONE);
        ll_free_cloud_service.setVisibility(View.VISIBLE);
    }

    /**
     * Restores stream 3 (STREAM_MUSIC) to the saved firstIndex and sets it back to -1, so each
     * saved value is restored once.
     */
    @Override
    public void restoreMusicVolume() {
        if (firstIndex != -1) {
            ((AudioManager) getSystemService("audio")).setStreamVolume(3, firstIndex, 0);
            firstIndex = -1;
        }
    }

    @Override
    public void onMirrorChanged(int mirrorMode) {
        ib_mirror.setSelected(mirrorMode == 1);
    }

    /**
     * Same decision as onUpgradeNeeded for the other firmware source: remind 1 is optional, gated
     * by findFirmwareIndex and the upgrading flag, remind 2 is forced, and other values do
     * nothing.
     */
    @Override
    public void onUpgradeCheckResult(FirmwareInfo firmwareInfo, Camera upgradeCamera) {
        if (!isResumed) {
            return;
        }
        Logger.info("", "===========needShowUpgradeDia  remind: " + firmwareInfo.remind);
        int remind = firmwareInfo.remind;
        if (remind != 1) {
            if (remind == 2) {
                showForceUpgradeDialog(firmwareInfo.description);
            }
        } else {
            int index = findFirmwareIndex(firmwareInfo.version);
            if (index > -1 && !camera.getIsFirmwareUpgrading()) {
                showUpgradeDialog(index, firmwareInfo.description, firmwareInfo.version);
            } else {
                livePresenter.continueWithoutUpgrade(upgradeCamera);
            }
        }
    }

    /**
     * Inverted mirror mapping: mode 1 deselects the mirror button, anything else selects it.
     */
    @Override
    public void onMirrorReversedChanged(int mirrorMode) {
        ib_mirror.setSelected(mirrorMode != 1);
    }

    @Override
    public void hideBatteryStatus() {
        iv_device_batterry_status.setVisibility(View.GONE);
        tv_device_batterry_num.setVisibility(View.GONE);
        iv_device_batterry_chargeType.setVisibility(View.GONE);
    }

    /**
     * Skips Face AI cameras. Marks the first click on the cached executor while it is 0; without
     * device info it only asks the presenter to load it. The status query runs only for switch 0,
     * global free cloud support, storage support, products other than P2, P4 and P4 V2, and a
     * non-zero first click.
     */
    @Override
    public void checkFreeCloudService() {
        Camera current = camera;
        if (current == null) {
            return;
        }
        if (current.getSupportFaceAi() == 1) {
            return;
        }
        if (camera.getFirstcCick() == 0) {
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    DeviceStatusReporter.saveFirstClick(LiveVideoActivity.this.camera);
                    LiveVideoActivity.this.camera.setFirstcCick(1);
                }
            });
        }
        if (camera.getDeviceInfo() == null) {
            livePresenter.loadDeviceInfo(camera);
            return;
        }
        if (camera.getFreeCloudSwitch() == 0 && AppGlobals.supportFreeCloud && camera.getSupportStore() == 1
                && !"P2".equals(camera.getDeviceInfo().productName) && !"P4".equals(camera.getDeviceInfo().productName)
                && !"P4 V2".equals(camera.getDeviceInfo().productName) && camera.getFirstcCick() != 0) {
            CloudServiceStatusRequest statusRequest = new CloudServiceStatusRequest(camera.getMacAddr());
            RequestManager.getInstance().add(RequestManager.createTask(new RequestCallback() {
                @Override
                public void onSuccess(Request request, Object result) {
                    CurrentCloudServcer servcer = (CurrentCloudServcer) result;
                    // A FREE_SERVICE answer opens the offer dialog unless the activity is
                    // finishing; failures are ignored.
                    if (servcer.getStatus() == ECloudServiceStatus.FREE_SERVICE && !LiveVideoActivity.this.isFinishing()) {
                        LiveVideoActivity.this.showFreeCloudServiceDialog(servcer);
                    }
                }

                @Override
                public void onFailure(Request request, int errorCode, String errorMsg) {}
            }, statusRequest).build());
        }
    }

    @Override
    public void onAudioClosed() {

        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }

    /**
     * lightVisionMode 0 selects all-off; otherwise auto is the default, a 1 from getBit at
     * position 1 selects off and at position 2 selects on, checked in that order so on wins when
     * both are 1.
     */
    @Override
    public void onNightVisionModeResult(JSONObject result) {
        try {
            JSONObject data = new JSONObject(result.toString());
            if (!data.isNull("lightVisionMode")) {
                int rbNightModeid = R.id.rb_nightvision_auto;
                if (data.getInt("lightVisionMode") == 0) {
                    rbNightModeid = R.id.rb_nightvision_off_all;

                } else {
                    int auto = CameraUtils.getBit(data.getInt("lightVisionMode"),
                            0);

                    int off = CameraUtils.getBit(data.getInt("lightVisionMode"),
                            1);
                    int on = CameraUtils.getBit(data.getInt("lightVisionMode"),
                            2);
                    if (off == 1) {
                        rbNightModeid = R.id.rb_nightvision_off;
                    }

                    if (on == 1) {
                        rbNightModeid = R.id.rb_nightvision_open;
                    }
                }
                if (nc_night_vision != null) {
                    nc_night_vision.setNightVisionStatus(rbNightModeid);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Five level images: 1 to 19, 20 to 39, 40 to 59, 60 to 79, and every other value, 80 and
     * above but also 0 or below, takes the top image.
     */
    @Override
    public void onTalkVolume(int uiVolume) {
        if (iv_talk_indicator != null) {
            if (uiVolume > 0 && uiVolume < 20) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
            } else if (20 <= uiVolume && uiVolume < 40) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
            } else if (40 <= uiVolume && uiVolume < 60) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
            } else if (60 <= uiVolume && uiVolume < 80) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
            } else {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
            }
        }
    }

    @Override
    public void onAudioOpened() {
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    /**
     * At most one expiry dialog until switchCamera clears alertDialog2, and only when resumed with
     * a MAC. More than SIX days left resets the stored rule; otherwise days left pick SIX, TWO,
     * ZERO or EXPIRE, other counts keep the previous rule, and the dialog shows when that rule is
     * not DEFAULT and differs from the stored one.
     */
    @Override
    public void showCloudServiceExpired(CloudServiceExpiredInfo cloudServiceExpiredInfo_) {
        if (alertDialog2 != null) {
            return;
        }
        if (!isResumed) {
            return;
        }
        if (cloudServiceExpiredInfo_ == null) {
            return;
        }
        if (TextUtils.isEmpty(cloudServiceExpiredInfo_.getIpcMac())) {
            return;
        }

        cloudServiceExpiredInfo = cloudServiceExpiredInfo_;
        int leftDay = (int) cloudServiceExpiredInfo_.getLeftDays();

        if (EExpiredRule.SIX.value() < leftDay) {
            ConnectionSettings settings = new ConnectionSettings(this);
            settings.putInt("service_expired_" + camera.getMacAddr(),
                    EExpiredRule.DEFAULT.value());
            return;
        }

        ConnectionSettings connectionSettings = new ConnectionSettings(this);
        int isRead = connectionSettings.getInt("service_expired_" + camera.getMacAddr(),
                EExpiredRule.DEFAULT.value());
        if (EExpiredRule.SIX.value() == leftDay) {
            expiredRule = EExpiredRule.SIX.value();
        } else if (EExpiredRule.TWO.value() == leftDay) {
            expiredRule = EExpiredRule.TWO.value();
        } else if (EExpiredRule.ZERO.value() == leftDay) {
            expiredRule = EExpiredRule.ZERO.value();
        } else if (EExpiredRule.ZERO.value() > leftDay) {
            expiredRule = EExpiredRule.EXPIRE.value();
        }

        if ((isRead != expiredRule) && (EExpiredRule.DEFAULT.value() != expiredRule)) {
            alertDialog2 = new ConfirmDialog(this, R.style.wifi_dialog, expiredRule, cloudServiceExpiredInfo_, camera);
            alertDialog2.show();
        }
    }

    /**
     * Resets the recording overlay and chronometer and unchecks both record boxes.
     */
    @Override
    public void onRecordStopped() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        // 录像保存成功停止闪动
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
    }

    /**
     * Each call flips the dot between visible and invisible, so repeated calls make it blink.
     */
    @Override
    public void onRecordingBlink() {
        if (iv_recording_status == null) {
            return;
        }
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores frameRequestTime for first-frame timing logs, sets the layout with
     * FLAG_KEEP_SCREEN_ON, initializes views, creates the message handler and session, and stores
     * the night-mode bits applyTheme compares against. connectAttempts2 takes the stream type only
     * if camera is already set here.
     */
    @Override
    public void onCreateContent() {
        frameRequestTime = System.currentTimeMillis();
        Logger.debug("LiveVideoActivity", "LiveVideoActivity-------------->>>>>>>>>onCreate");
        setContentView(R.layout.live_video_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕常亮标记
        initView();
        delayHandler2 = new LiveVideoHandler(this);

        cameraSession = new CameraSession();
        includeLayout = findViewById(R.id.ly_include);
        //检查黑暗模式
        connectRetryCount = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        if (camera != null) {
            connectAttempts2 = camera.getStreamType();
        }

    }

    /**
     * Removing before posting keeps at most one run queued on uiHandler; its retries then go to
     * mainHandler.
     */
    public void restartSnapshotTask() {
        uiHandler.removeCallbacks(snapshotTask);
        uiHandler.post(snapshotTask);
    }

    public static CustomDateCalendar customDateCalendar;
    /**
     * 月历
     */
    private CustomDateCalendar calendar;
    private LiveVideoHandler liveVideoHandler;

    /**
     * First-frame path for the software decoder: reports load time, marks connecting done, hides
     * progress and hint views, resumes two-way audio if asked, loads device config and info,
     * cancels the timeout, saves or requests a snapshot, refreshes controls and loads low-power or
     * normal state.
     */
    @Override
    public void onSnapshot(Bitmap bitmap) {
        CameraUtils.streamEndTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
        Logger.debug("LowPowerTime", "LowPowerTime------->直播出图  uid:" + camera.getIpcUid() + " 拉流结束:" + CameraUtils.streamEndTime + " 拉流耗时：" + CameraUtils.getTimeDiff(CameraUtils.streamStartTime, CameraUtils.streamEndTime) + "  总耗时：" + CameraUtils.getTimeDiff(CameraUtils.connectStartTime, CameraUtils.streamEndTime));

        Logger.info("", "直播软解出画面的时间：" + (System.currentTimeMillis() - frameRequestTime));
        StatisticsReporter.reportLiveLoadTime(new Date().getTime() - lastActionTime, camera);
        connecting = true;
        if (isResumed) {
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingProgress();
            }
            if (null != iv_net_flow_speed)
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            if (isDoubleAudioOpen) {
                liveController2.resumeDoubleAudio(camera);
            }
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }
        // The 30-second timeout from startPlayback is cancelled because a frame has arrived.
        mainHandler.removeCallbacks(permissionTask);
        liveController2.refreshLiveState();
        liveController2.loadCameraInfo(camera);
        live_video_frame.setAllowScaleOperate(true);
        liveController2.loadDeviceAbility(camera);
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }

        String snapPath = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
        if (bitmap != null) {
            Logger.error("LiveVideoActivity", "saveBmp2file ");
            ImageUtils.saveBitmap(bitmap, snapPath);
        } else {
            liveController2.snapPicture(camera.getHandlerNO(), snapPath, false);
        }

        updateControlsState();
        updateFlowSpeedView();
        updateMenuView();
        if (CameraUtils.isLowPowerDevice(camera)) {
            liveController2.loadLowPowerState(camera);
        } else {
            loadNormalDeviceState();
        }

        // Low-power cameras clear the timer callback and continue flag and restart the visible
        // idle countdown.
        if (CameraUtils.isLowPowerDevice(camera)) {
            LowPowerManager.getInstance().setTimerCallback(null);
            LowPowerManager.getInstance().setContinue(false);
            showCountDownView();
        }
    }

    /**
     * Final cleanup: releases the presenter and its listeners and the talk overlay, cancels the
     * migrated UID request and drops every pending cloudHandler task, including the 30-second
     * migration check.
     */
    @Override
    protected void releaseResources() {
        Logger.debug("LiveVideoActivity", "LiveVideoActivity---------------->>>>>>>onDestroy");
        liveController2.release();
        liveController2.removeListeners();
        if (null != liveOverlay) {
            liveOverlay.release();
        }
        RequestManager.getInstance().cancel("getMigratedUid");
        if (null != cloudHandler) {
            cloudHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hardware-decoder counterpart of onSnapshot with the same steps; the snapshot comes from
     * saveFrameSnapshot when frame data exists, otherwise from the presenter.
     */
    @Override
    public void onFrameData(FrameData frameData) {
        Logger.info("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - frameRequestTime));
        CameraUtils.streamEndTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
        Logger.debug("LowPowerTime", "LowPowerTime------->直播出图  uid:" + camera.getIpcUid() + " 拉流结束:" + CameraUtils.streamEndTime + " 拉流耗时：" + CameraUtils.getTimeDiff(CameraUtils.streamStartTime, CameraUtils.streamEndTime) + "  总耗时：" + CameraUtils.getTimeDiff(CameraUtils.connectStartTime, CameraUtils.streamEndTime));

        StatisticsReporter.reportLiveLoadTime(new Date().getTime() - lastActionTime, camera);
        connecting = true;
        if (isResumed) {
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingProgress();
            }
            if (null != iv_net_flow_speed)
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            if (isDoubleAudioOpen) {
                liveController2.resumeDoubleAudio(camera);
            }
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }
        mainHandler.removeCallbacks(permissionTask);
        liveController2.refreshLiveState();
        liveController2.loadCameraInfo(camera);
        live_video_frame.setAllowScaleOperate(true);
        liveController2.loadDeviceAbility(camera);
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }

        String snapPath = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
        if (frameData != null) {
            saveFrameSnapshot();
        } else {
            liveController2.snapPicture(camera.getHandlerNO(), snapPath, false);
        }

        updateControlsState();
        updateFlowSpeedView();
        updateMenuView();
        if (CameraUtils.isLowPowerDevice(camera)) {
            liveController2.loadLowPowerState(camera);
        } else {
            loadNormalDeviceState();
        }

        if (CameraUtils.isLowPowerDevice(camera)) {
            Logger.debug("LiveVideoActivity", "isContinue=" + LowPowerManager.getInstance().isContinue());
            Logger.debug("LiveVideoActivity", "stopTimerTask 3");
            LowPowerManager.getInstance().setTimerCallback(null);
            LowPowerManager.getInstance().setContinue(false);
            showCountDownView();
        }
    }

    /**
     * A successful sleep timer reset restarts the visible countdown.
     */
    @Override
    public void onSleepTimerReset() {
        Logger.debug("LiveVideoActivity", "resetSleepTimerSuccess");
        showCountDownView();
    }

    /**
     * 开始播放直播
     */
    @Override
    public void startPlayback(Camera camera) {
        // Restarts the progress bar from 60 toward 99 over 30 seconds, starts rendering on the
        // handle and arms the 30-second timeout, which the first-frame callbacks cancel.
        // lastActionTime is stamped even without a camera.
        if (!isResumed) {
            return;
        }
        cancelLoadingProgress();
        startLoadingProgress(30, 60, 39);
        if (camera != null && live_surface_view != null) {
            live_surface_view.setVisibility(View.VISIBLE);
            live_surface_view.startRender(camera.getHandlerNO());
            // 超时检测
            mainHandler.postDelayed(permissionTask, 30000L);
        }
        lastActionTime = new Date().getTime();
    }

    /**
     * Only for the camera on screen: builds add_camera_type from the UID and device type CAMERA
     * and opens LiveAccountConfirmActivity with them.
     */
    @Override
    public void openAddAccount(String macAddress) {
        if (!isResumed || camera == null || !camera.getMacAddr().equals(macAddress))
            return;
        Map<String, Serializable> map = new HashMap<>();
        if (CameraUtils.isDoorbell(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        } else if (CameraUtils.isSpotlight(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
        }
        if (CameraUtils.isFloodlight(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
        }
        if (CameraUtils.isIpcR5(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
        }
        if (CameraUtils.isLowPowerDevice(camera)) {
            map.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
        } else {
            map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        }
        map.put("live_device_type", EDeviceType.CAMERA.getValue());
        ActivityNavigator.startActivityWithExtras(this, LiveAccountConfirmActivity.class, false, map);
    }

    /**
     * Only for the camera on screen: opens LiveModifyAccountActivity.
     */
    @Override
    public void openModifyAccount(String macAddress) {
        if (!isResumed || camera == null || !camera.getMacAddr().equals(macAddress))
            return;
        ActivityNavigator.startActivity(this, LiveModifyAccountActivity.class, false);
    }

    /**
     * Tears down the live view: hides speed, hints, snapshot and tips, dismisses any upgrade
     * dialog, cancels the timeout, stops audio, stops and clears rendering and closes the video.
     */
    @Override
    public void stopPlayback(Camera camera) {
        if (camera == null)
            return;
        if (null == live_surface_view) {
            return;
        }
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (tv_cloud_service_expired_tip != null) {
            tv_cloud_service_expired_tip.setVisibility(View.GONE);
        }
        if (tv_active_human_detect_tip != null)
            tv_active_human_detect_tip.setVisibility(View.GONE);
        if (tv_free_cloud_video_tip != null) {
            tv_free_cloud_video_tip.setVisibility(View.GONE);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (activeDetectDialog != null && activeDetectDialog.isShowing()) {
            activeDetectDialog.dismiss();
        }
        if (cancelUpgradeDialog != null && cancelUpgradeDialog.isShowing()) {
            cancelUpgradeDialog.dismiss();
        }
        mainHandler.removeCallbacks(permissionTask);
        liveController2.stopAudio();
        live_surface_view.stopRender();
        live_surface_view.clearFrame();
        liveController2.closeVideo(camera);
    }


    /**
     * Calendar day callback. childCount -1 moves the pager back a page and 1 forward. For a valid
     * date the icon follows the cloud state; a date present in the list becomes the selection,
     * closing the calendar and enabling the next arrow only for dates before today.
     */
    @Override
    public void onDateSelected(CustomDateCalendar customDateCalendar,
                               int childCount) {
        if (camera == null || vp_calendar == null || iv_hasvideo == null || iv_date_right_out == null || ly_date_right_out == null) {
            return;
        }
        LiveVideoActivity.customDateCalendar = customDateCalendar;
        String m = CalendarHelper.formatTwoDigits(customDateCalendar.month);
        String d = CalendarHelper.formatTwoDigits(customDateCalendar.day);
        if (childCount == -1) {
            slideMode = CalendarHelper.SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarHelper.scrollToDay(ly_scrollview, customDateCalendar.day);
        } else if (childCount == 1) {
            slideMode = CalendarHelper.SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        if (CalendarHelper.isValidDate(customDateCalendar)) {
            if ((camera.get_open_cloud() == 0 || camera.get_open_cloud() == 1)) {
                if (camera.getDateList() != null && camera.getDateList().contains(customDateCalendar.year + m + d)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                }
            } else if (camera.get_open_cloud() == 10101) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                // The label uses year-month-day when CameraUtils.isYearFirstDateFormat() is true
                // and month-day-year otherwise.
                if (CameraUtils.isYearFirstDateFormat())
                    tv_calendar_date_out.setText(customDateCalendar.year + "-" + m + "-" + d);
                else tv_calendar_date_out.setText(m + "-" + d + "-" + customDateCalendar.year);

            }
            if (camera != null) {
                if (camera.getDateList() != null && camera.getDateList().contains(customDateCalendar.year + m + d)) {
                    this.calendar = customDateCalendar;
                    if (CameraUtils.isYearFirstDateFormat())
                        tv_calendar_date_out.setText(customDateCalendar.year + "-" + m + "-" + d);
                    else tv_calendar_date_out.setText(m + "-" + d + "-" + customDateCalendar.year);
                    slideMode = CalendarHelper.SlideDirection.NO_SILDE;
                    CalendarHelper.closeCalendarView(ly_calendar_view_live, this);
                    mIbPromotionSlide.setClickable(true);
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    if (DateUtilCalendar.isBeforeToday(customDateCalendar)) {
                        iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                        ly_date_right_out.setEnabled(true);
                    } else {
                        iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                        ly_date_right_out.setEnabled(false);
                    }

                }
            }
        }
    }

    /**
     * Records that the offer was shown for this MAC and opens the free cloud detail page; skipped
     * while paused.
     */
    @Override
    public void showFreeCloudServiceDetail(CurrentCloudServcer currentFreeCloudService) {
        if (!isResumed) {
            return;
        }
        new ConnectionSettings(this).putInt("freecloudservice_pop_tip_" + camera.getMacAddr(), 1);

        Map<String, Serializable> map = new HashMap<String, Serializable>();
        map.put("current_free_cloud_service", currentFreeCloudService);
        ActivityNavigator.startActivityWithExtras(this, FreeCloudServiceDetailActivity.class, false, map);
    }

    /**
     * Removes pending snapshot retries from mainHandler.
     */
    public void cancelTimeoutCheck() {
        mainHandler.removeCallbacks(snapshotTask);
    }

    //开始喊话回调
    @Override
    public void showTalkIndicator() {
        // Marks talk as active for the doorbell toggle, vibrates 200 ms and shows the indicator;
        // doorbell cameras also select both doorbell talk buttons.
        enabled = true;
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        if (null != ll_talk_indicator) {
            ll_talk_indicator.setVisibility(View.VISIBLE);
            if (CameraUtils.isDoorbellCamera(camera) || CameraUtils.isDoorbellVariant(camera)) {
                doorbell_menu_talk.setSelected(true);
                doorbell_full_screen_talk.setSelected(true);
            }
        }
    }

    //结束喊话回调
    @Override
    public void hideTalkIndicator() {
        // Clears the talk flag, hides the indicator and deselects the doorbell talk buttons for
        // doorbell cameras.
        enabled = false;
        if (null != ll_talk_indicator) {
            ll_talk_indicator.setVisibility(View.GONE);
            if (CameraUtils.isDoorbellCamera(camera) || CameraUtils.isDoorbellVariant(camera)) {
                doorbell_menu_talk.setSelected(false);
                doorbell_full_screen_talk.setSelected(false);
            }
        }
    }

    /**
     * Formats the surface's current flow value for the speed label.
     */
    @Override
    public void getCurrNetFlowSpeed() {
        if (null == live_surface_view)
            return;
        String netFlowText = FlowUtils.formatFlowSpeed(live_surface_view
                .getCurrFlowValue());
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setText(netFlowText);
        }
    }


    private AlertDialog alertDialog;
    private int stateValue;


    /**
     * mode 0 selects auto, mode 1 with onoff 0 off and 1 on, mode 2 scheduled; missing keys
     * default to 0, so an empty or unparsable message selects auto.
     */
    @Override
    public void onIrcutEvent(final JSONObject param) {
        String msg = param.toString();
        Logger.log("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + msg);

        int onoff = 0;
        int modeData = 0;
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (!jsonObject.isNull("mode")) {
                    modeData = jsonObject.getInt("mode");
                }
                if (!jsonObject.isNull("onoff")) {
                    onoff = jsonObject.getInt("onoff");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int modeState = R.id.rb_nightvision_auto;
        switch (modeData) {
            case 0:
                modeState = R.id.rb_nightvision_auto;
                break;
            case 1:
                if (onoff == 0) {
                    modeState = R.id.rb_nightvision_off;
                } else if (onoff == 1) {
                    modeState = R.id.rb_nightvision_open;
                }
                break;
            case 2:
                modeState = R.id.rb_nightvision_scheduled;
                break;
            default:
                break;

        }
        if (nc_night_vision != null)
            nc_night_vision.setNightVisionStatus(modeState);
    }

    /**
     * -1, null and the current camera are ignored. Otherwise it resets dialogs and retry state,
     * stops the old preview and keep-alive, clears its state and takes the new camera, rebinding
     * panels, resetting menus, cloud and promotion views and connecting subject to Wi-Fi-only.
     */
    public void switchCamera(int switchCam) {
        // -1 means no selection. Any other value is used directly as an index into
        // AppGlobals.deviceItems.
        if (-1 == switchCam) return;

        if (null == camera) return;

        Camera camera2 = AppGlobals.deviceItems.get(switchCam);

        if (null == camera2 || camera == camera2) return;
        retryCount = 0;
        alertDialog2 = null;
        alertDialog = null;
        isFreeCloudTipClicked = false;
        cancelLoadingProgress();

        liveController2.stopPreview(camera);

        handler.removeCallbacks(keepAliveRunnable);

        liveController2.clearCameraState(camera.getMacAddr());

        camera = camera2;
        // Low-power cameras are flagged for wake-up with Alexa state and sleep flags cleared, so
        // they connect awake.
        if (CameraUtils.isLowPowerDevice(camera)) {
            LowPowerManager.getInstance().setNeedsWakeUp(true);
            camera.setAlexaState(null);
            camera.setLowPowerSleeping(false);
            camera.setLowPowerSleepEnable(false);

            Logger.log("LiveVideoActivity", "LoginNextCam isLowPowerSleepEnable=" + camera.isLowPowerSleepEnable());
        }
        if (ptzFragment != null) ptzFragment.bindCamera(this, camera);
        if (moreFuncFragment != null) moreFuncFragment.bindCamera(this, camera);
        if (lightningFragment != null) lightningFragment.setFragmentData(camera);
        if (nc_night_vision != null) nc_night_vision.setNightVisionData(camera);
        if (ly_menu_talk != null) {
            ly_menu_talk.setVisibility(View.VISIBLE);
            ly_doorbell_menu_talk.setVisibility(View.GONE);
            doorbell_full_screen_talk.setVisibility(View.GONE);
            ib_full_screen_talk.setVisibility(View.VISIBLE);
        }
        if (ly_menu_ptz != null){
            ly_menu_ptz.setVisibility(View.GONE);
            ib_full_screen_ptz.setVisibility(View.GONE);
        }

        if (ly_menu_lightning != null) ly_menu_lightning.setVisibility(View.GONE);
        rl_cloud_video.setVisibility(View.VISIBLE);
        ll_free_cloud_service.setVisibility(View.GONE);
        liveController2.reset();

        updateHasVideoIcon(camera);

        hidePromotionViews(camera);

        liveController2.loadCameraInfo(camera);

        if (AppGlobals.wifiOnly) {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                liveController2.startConnect(camera);
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(camera.getDeviceName());
            }
        } else
            liveController2.startConnect(camera);

        // The new camera is stored under both global keys so screens reading either see it.
        ZendevoApplication.getInstance().setGlobalData(IntentKeys.CAMERA_KEY, camera);

        ZendevoApplication.getInstance().setGlobalData("global_current_camera", camera);
        connectAttempts2 = 0;


        cameraSession.setHandlerNo(camera.getHandlerNO());
        cameraSession.setHandler(delayHandler);
    }


    /**
     * 加载快照显示界面
     *
     * @param macAddr    快照名
     * @param snapImgView 快照显示ImageView
     */
    public void loadSnapshot(final String macAddr, final ImageView snapImgView) {
        // Shows a blurred, radius 25, copy of the last snapshot for the MAC over the video window,
        // from BitmapCache or else decoded from the snapshot directory plus MAC.jpg. A global
        // layout listener sizes it because the window may not be measured yet; zero width or
        // height waits for a later pass.
        if (snapImgView == null) return;

        if (!TextUtils.isEmpty(macAddr)) {
            // 先判断cache中有没有
            Bitmap bitmap = BitmapCache.getInstance().get(macAddr);

            String fileName = macAddr + ".jpg";
            String filePath = CameraUtils.getSnapshotDir() + fileName;
            Uri photoUri = Uri.fromFile(new File(filePath));
            if (bitmap == null && photoUri != null) {// 缓存中没有，从文件读取
                try {
                    System.currentTimeMillis();
                    final Bitmap bitmapTmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                    if (bitmapTmp == null) return;

                    live_video_window.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            //获取布局的宽高
                            final int width = live_video_window.getWidth();
                            final int height = live_video_window.getHeight();

                            if (width == 0 || height == 0) return;

                            snapImgView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

                            snapImgView.setVisibility(View.VISIBLE);
                            snapImgView.setImageBitmap(ImageUtils.blur(25.0F, LiveVideoActivity.this, bitmapTmp));

                            live_video_window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                final Bitmap finalBitmap = bitmap;

                live_video_window.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        //获取布局的宽高
                        final int width = live_video_window.getWidth();
                        final int height = live_video_window.getHeight();

                        if (width == 0 || height == 0) return;

                        snapImgView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

                        snapImgView.setVisibility(View.VISIBLE);
                        snapImgView.setImageBitmap(ImageUtils.blur(25.0F, LiveVideoActivity.this, finalBitmap));

                        live_video_window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }


    /**
     * Clears the failure views and retry count; a camera marked as upgrading gets firmware state
     * UNKNOW.
     */
    @Override
    public void resetConnectionView(int SDKstatus) {
        retryCount = 0;
        if (imgv_conn_fail != null) imgv_conn_fail.setVisibility(View.GONE);
        if (tv_connect_error_describe != null)
            tv_connect_error_describe.setVisibility(View.GONE);
        if (uv_connecting_describe != null) uv_connecting_describe.setVisibility(View.GONE);

        if (camera.getIsFirmwareUpgrading()) {
            camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    /**
     * Passes the MAC to the snapshot view with the current full-screen flag; an empty MAC or
     * missing view does nothing.
     */
    @Override
    public void onSnapshotPath(String macAddr) {
        if (TextUtils.isEmpty(macAddr)) return;

        if (live_video_snap_view == null) return;

        live_video_snap_view.showSnapshot(macAddr, isFullScreen, false, camera);
    }

    /**
     * Shows the name, progress from 0 toward 60 over 30 seconds and the blurred snapshot, hides
     * wake-up and failure views, and clears connecting so the hint marquee appears if nothing
     * arrives within 3 seconds.
     */
    @Override
    public void onConnecting(String deviceName) {
        if (navigate_title != null) navigate_title.setText(deviceName);
        if (loading_progress != null) {
            loading_progress.setVisibility(View.VISIBLE);
            startLoadingProgress(30, 0, 60);
        }


        if (tv_connect_error_describe != null)
            tv_connect_error_describe.setVisibility(View.GONE);

        CameraUtils.isLowPowerDevice(camera);
        ll_alexa_wake_up.setVisibility(View.GONE);
        connecting = false;
        loadSnapshot(camera.getMacAddr(), imgv_cameraframe);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    if (uv_connecting_describe != null) {
                        uv_connecting_describe.setVisibility(View.VISIBLE);
                        if (dateList != null) {
                            uv_connecting_describe.setTextList(dateList);
                        }
                    }
                }
            }
        }, 3000L);
        if (imgv_conn_fail != null) imgv_conn_fail.setVisibility(View.GONE);

        updateControlsState();
    }

    /**
     * A failed reset flags wake-up, puts the camera in Alexa SLEEP and reuses onStreamStarted to
     * show the wake-up view.
     */
    @Override
    public void onSleepTimerFail() {
        Logger.log("LiveVideoActivity", "resetSleepTimerFail");
        LowPowerManager.getInstance().setNeedsWakeUp(true);
        camera.setAlexaState(EAlexaState.SLEEP);
        onStreamStarted(camera);
    }

    /**
     * Marks this camera offline and shows the failure view when the reported camera has the same
     * MAC or none is reported.
     */
    @Override
    public void onCameraOffline(Camera camera, int statusCode) {
        if (this.camera != null) {
            this.camera.setOnline(false);
            if (null != camera) {

                if (this.camera.getMacAddr().equals(camera.getMacAddr())) {
                    showConnectFailView(statusCode);
                }
            } else {
                showConnectFailView(statusCode);
            }
        }
    }

    /**
     * A new version shows the dot; any other event shows it only when reminders are enabled for
     * the MAC and CameraUtils agrees, hides it when reminders are off, and stores the event on the
     * camera.
     */
    @Override
    public void onFirmwareVersionChanged(EFirmwareVersion event) {

        if (img_reddot != null) {
            if (event == EFirmwareVersion.HASNEWVERSION) {
                img_reddot.setVisibility(View.VISIBLE);
            } else {
                if (null != camera) {
                    if (new ConnectionSettings(this).isFirmwareReminderEnabled(camera.getMacAddr())) {
                        if (CameraUtils.shouldShowUpgradeDot(camera)) {
                            img_reddot.setVisibility(View.VISIBLE);
                        }

                    } else {
                        img_reddot.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (null != camera) {
            camera.setFirmwareState(event);
        }

    }

    /**
     * In full screen back only rotates to portrait. Otherwise it starts MainActivity when it is
     * not alive or finishes, then calls super.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            toggleOrientation();
            return;
        }
        if (!AppGlobals.isMainActivityAlive) {
            ActivityNavigator.start(this, MainActivity.class, true);
        } else {
            finish();
        }
        super.onBackPressed();
    }
    private Handler refreshHandler = new Handler();
    private TalkIndicatorView talkIndicatorView;

    @OnClick({R.id.bt_play_continue, R.id.bt_play_exit, R.id.btn_activate_free_service, R.id.btn_alexa_wake_up,
            R.id.btn_navigate_left, R.id.btn_navigate_right, R.id.btn_play, R.id.cb_full_screen_record,
            R.id.cb_menu_record, R.id.doorbell_full_screen_talk, R.id.doorbell_menu_talk, R.id.ib_audio,
            R.id.ib_flip, R.id.ib_full_screen, R.id.ib_full_screen_capture, R.id.ib_full_screen_ptz,
            R.id.ib_full_screen_return, R.id.ib_menu_capture, R.id.ib_mirror, R.id.ib_new_promotion_silde_out,
            R.id.ib_promotion_silde_out, R.id.ib_rotation, R.id.ib_screen_stretch, R.id.imgv_conn_fail,
            R.id.tv_connect_error_describe, R.id.iv_NextMonth, R.id.iv_PreMonth, R.id.iv_hasvideo,
            R.id.ll_titleanddown, R.id.ly_close_calendar, R.id.ly_date_left_out, R.id.ly_date_right_out,
            R.id.new_promotion_product_close, R.id.new_promotion_product_content, R.id.promotion_product_close,
            R.id.promotion_product_content, R.id.tv_active_human_detect_tip, R.id.tv_calendar_date_out,
            R.id.tv_cloud_service_expired_tip, R.id.tv_device_debug_tip, R.id.tv_free_cloud_video_tip,
            R.id.tv_hdsd})
    public void onClick(@NonNull View v) {
        // SDK_INT above 29 lets capture and record run without the storage permission request used
        // on older versions.
        int versionSdk = Build.VERSION.SDK_INT;
        switch (v.getId()) {
            // Mobile-data override: turns off the mobile data warning setting and the global
            // check, then starts playback.
            case R.id.btn_play:
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                new ConnectionSettings(this).setMobileDataWarning(false);
                AppGlobals.checkMobileNetwork = false;
                liveController2.startPlay(camera);
                break;
            case R.id.btn_navigate_left:
                onBackPressed();
                break;
            case R.id.btn_navigate_right:
                ZendevoApplication.getInstance().putGlobalData("global_current_camera", camera);
                ActivityNavigator.startWithFlag(this,
                        CameraSettingActivity.class, false, true);
                AppGlobals.liveEntrySource = 3;
                AnalyticsTracker.getInstance().trackEvent("Home_Live_Setup", null, camera);
                break;

            case R.id.bt_play_continue:
                LowPowerManager.getInstance().setContinuePlay(true);
                liveController2.continuePlay(camera);
                break;
            // In full screen exit leaves directly, starting MainActivity if it was never created
            // or finishing, because back there would only rotate.
            case R.id.bt_play_exit:
                LowPowerManager.getInstance().setContinuePlay(false);
                if (isFullScreen) {
                    if (!AppGlobals.isMainActivityCreated) {
                        ActivityNavigator.start(this, MainActivity.class, true);
                    } else {
                        finish();
                    }
                } else {
                    onBackPressed();
                }
                break;

            case R.id.ib_menu_capture:
                // 截图
                AnalyticsTracker.getInstance().trackEvent("shoot", null, camera);
                if (versionSdk > 29) {
                    liveController2.capture(camera, live_surface_view);
                } else {
                    PermissionRequest permissionRequest = PermissionRequest.create();
                    permissionRequest.setRequestCode(2);
                    permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                            "“" + getString(R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)));
                    permissionRequest.setShowRationale(true);
                    permissionRequest.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionRequest.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (permissionRequest != null) {
                                permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveController2.capture(camera, live_surface_view);
                        }
                    });
                    permissionRequest.request();
                }
                break;
            case R.id.ib_full_screen_capture:
                // 截图
                AnalyticsTracker.getInstance().trackEvent("shoot", null, camera);
                liveController2.capture(camera, live_surface_view);
                break;
            case R.id.cb_menu_record:
                // 录像
                if (versionSdk > 29) {
                    liveController2.toggleRecord(camera);
                    AnalyticsTracker.getInstance().trackEvent("video", null, camera);
                } else {
                    PermissionRequest permissionRequest = PermissionRequest.create();
                    permissionRequest.setRequestCode(2);
                    permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                            "“" + getString(R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)));
                    permissionRequest.setShowRationale(true);
                    permissionRequest.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionRequest.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (permissionRequest != null) {
                                permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveController2.toggleRecord(camera);
                            AnalyticsTracker.getInstance().trackEvent("video", null, camera);
                        }
                    });
                    permissionRequest.request();
                }
                break;
            case R.id.cb_full_screen_record:
                // 录像
                AnalyticsTracker.getInstance().trackEvent("video", null, camera);
                liveController2.toggleRecord(camera);
                break;
            // Toggles talk from the enabled flag: stopping in full screen reschedules the 5-second
            // hide, starting asks for the microphone and in full screen cancels the hide and shows
            // the controls.
            case R.id.doorbell_menu_talk:
            case R.id.doorbell_full_screen_talk:
                // 双向语音
                if (enabled) {
                    liveController2.stopTalk(camera, false);
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        delayHandler.postDelayed(hideFullScreenMenuTask, 5000L);
                    }
                } else {
                    requestMicPermission();
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        delayHandler.removeCallbacks(hideFullScreenMenuTask);
                        //重绘控件
                        setFullScreenControls(false);
                    }
                }
                break;
            // Asks for MODIFY_AUDIO_SETTINGS with request code 3 and toggles listening when it is
            // granted; in portrait the controls are also kept up for 5 more seconds.
            case R.id.ib_audio: {
                // 听筒
                if (!isFullScreen) {
                    delayHandler.removeCallbacks(delayedRefreshTask);
                    //重绘控件
                    showControls();
                    //开启时延刷新任务
                    delayHandler.postDelayed(delayedRefreshTask, 5000L);
                }
                PermissionRequest permissionRequest = PermissionRequest.create();
                permissionRequest.setRequestCode(3);
                permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                        "“" + getString(R.string.app_name) + "”" + getString(R.string.request_audio_permission_tip)));
                permissionRequest.setShowRationale(true);
                permissionRequest.setPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
                permissionRequest.setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (permissionRequest != null) {
                            permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_audio_no_permission_title),
                                    "“" + getString(R.string.app_name) + "”" + getString(R.string.request_audio_no_permission_des)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        liveController2.toggleAudio(camera);
                    }
                });
                permissionRequest.request();
                break;
            }

            case R.id.ll_titleanddown:
                showCameraSwitcher();
                break;

            case R.id.ib_full_screen:
                AnalyticsTracker.getInstance().trackEvent("full_scr", null, camera);
                toggleFullScreen();
                break;
            case R.id.ib_full_screen_return:
                toggleFullScreen();
                break;

            case R.id.ib_full_screen_ptz:
                if (live_full_screen_ptz_view != null) {
                    live_full_screen_ptz_view.bindCamera(this, camera);
                    live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }
                if (ll_full_screen_func_menu != null) {
                    ll_full_screen_func_menu.setVisibility(View.GONE);
                }

                break;
            // Flips the stretch selection and resizes the full-screen frame from it.
            case R.id.ib_screen_stretch:
                Logger.debug("LiveVideoActivity", "ib_screen_stretch.isSelected()=" + ib_screen_stretch.isSelected());
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                updateFullScreenLayout();
                AnalyticsTracker.getInstance().trackEvent("full_scr_str", null, camera);
                break;

            case R.id.btn_activate_free_service:
                if (currentCloudServer != null) {
                    //激活免费
                    activateFreeCloud(camera, currentCloudServer.getActivityCode());
                }
                break;

            case R.id.tv_hdsd:
                if (!isFullScreen) {
                    delayHandler.removeCallbacks(delayedRefreshTask);
                    //重绘控件
                    showControls();
                    //开启时延刷新任务
                    delayHandler.postDelayed(delayedRefreshTask, 5000L);
                }
                showClearSelector();

                break;

            case R.id.iv_PreMonth:
                currentCalendar = CalendarHelper.parseDate(tv_calendar_date_out);
                slideMode = CalendarHelper.SlideDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonth:
                currentCalendar = CalendarHelper.parseDate(tv_calendar_date_out);
                slideMode = CalendarHelper.SlideDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            // Ignored while the calendar is open; opening it with an empty date list in state -1
            // also reloads cloud info.
            case R.id.tv_calendar_date_out:
                if (ly_calendar_view_live.isShown()) {
                    return;
                }

                updateCalendarSelection();
                if (camera != null && camera.getDateList() != null && camera.getDateList().size() == 0 && (camera.get_open_cloud() == -1)) {
                    loadCloudServerInfo();
                }

                break;
            // Steps one day back, enables the next-day arrow and picks the icon for the new date
            // from the cloud state and date list; ignored while the calendar is open.
            case R.id.ly_date_left_out: {
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    return;
                }
                CustomDateCalendar calendar = this.calendar;
                CalendarHelper.previousDay(calendar);
                this.calendar = calendar;
                currentCalendar = calendar;
                if (tv_calendar_date_out != null) {
                    tv_calendar_date_out.setText(CalendarHelper.formatDate(calendar));
                }
                iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                ly_date_right_out.setEnabled(true);
                String monthStr = CalendarHelper.formatTwoDigits(this.calendar.month);
                String selDay = CalendarHelper.formatTwoDigits(this.calendar.day);
                if (camera != null && (camera.get_open_cloud() == 0 || camera.get_open_cloud() == 1)) {
                    if (camera.getDateList() != null && camera.getDateList().contains(this.calendar.year + monthStr + selDay)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                    }
                } else if (camera != null && (camera.get_open_cloud() == 10101)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }


                break;
            }
            // Steps one day forward, disabling the next-day arrow when the new date is today, then
            // picks the icon for it; ignored while the calendar is open.
            case R.id.ly_date_right_out: {
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    return;
                }
                CustomDateCalendar caltoday = this.calendar;
                CalendarHelper.nextDay(caltoday);
                this.calendar = caltoday;
                if (DateUtilCalendar.isToday(caltoday)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    ly_date_right_out.setEnabled(false);
                }
                currentCalendar = this.calendar;
                tv_calendar_date_out.setText(CalendarHelper.formatDate(this.calendar));
                String monthString = CalendarHelper.formatTwoDigits(this.calendar.month);
                String dayString = CalendarHelper.formatTwoDigits(this.calendar.day);
                if (camera != null && (camera.get_open_cloud() == 0 || camera.get_open_cloud() == 1)) {
                    if (camera.getDateList() != null && camera.getDateList().contains(this.calendar.year + monthString + dayString)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                    }
                } else if (camera != null && (camera.get_open_cloud() == 10101)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
                break;
            }
            case R.id.ly_close_calendar:
                CalendarHelper.hideCalendar(ly_calendar_view_live, this);
                mIbPromotionSlide.setClickable(true);
                break;
            // Cloud state 10101 always opens playback; 1 opens it when dates exist and reloads
            // cloud info; 0 reloads when the list is empty and opens playback; -1 opens playback
            // when dates exist and asks the open state again. The label date goes to global data
            // as current_custom_date.
            case R.id.iv_hasvideo:


                if (camera != null) {
                    ZendevoApplication.getInstance().putGlobalData("global_current_camera", camera);
                    Logger.debug("LiveVideoActivity", "play_camera.get_open_cloud()-------->" + camera.get_open_cloud());
                    if (camera.get_open_cloud() == 10101) {
                        ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                        ActivityNavigator.start(this,
                                PlaybackManageActivity.class, false);
                    } else if ((camera.get_open_cloud() == 1)) {
                        if (camera.getDateList() != null && camera.getDateList().size() > 0) {
                            ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                            ActivityNavigator.start(this,
                                    PlaybackManageActivity.class, false);
                        }
                        loadCloudServerInfo();
                    } else if ((camera.get_open_cloud() == 0)) {
                        if (camera.getDateList() != null && camera.getDateList().size() == 0) {
                            loadCloudServerInfo();
                        }
                        ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                        ActivityNavigator.start(this,
                                PlaybackManageActivity.class, false);
                    } else if ((camera.get_open_cloud() == -1)) {
                        if (camera.getDateList() != null && camera.getDateList().size() > 0) {
                            ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                            ActivityNavigator.start(this,
                                    PlaybackManageActivity.class, false);
                        }
                        RequestManager.getInstance().cancel(cloudServerOpenKey);
                        CloudServiceCheckRequest cloudServiceCheckRequest = new CloudServiceCheckRequest(camera);
                        RequestManager.getInstance().enqueue(RequestManager.createTask(cloudCallback, cloudServiceCheckRequest).build(), cloudServerOpenKey);
                    }
                    AppGlobals.liveEntrySource = 3;
                    AnalyticsTracker.getInstance().trackEvent("Home_Live_TimeLine", null, camera);
                }

                break;
            // Sleeping connected cameras get a toast. The value sent is the inverse of the
            // button's selection; the selection is set by callbacks such as onFlipStateChanged,
            // not here.
            case R.id.ib_flip:
                if (camera.getIsConnected() && (camera.getAlexaState() == EAlexaState.SLEEP)) {
                    ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
                    return;
                }
                delayHandler.removeCallbacks(delayedRefreshTask);
                //重绘控件
                showControls();
                //开启时延刷新任务
                delayHandler.postDelayed(delayedRefreshTask, 5000L);
                liveController2.setFlip(camera, ib_flip.isSelected() ? 0 : 1);
                AnalyticsTracker.getInstance().trackEvent(ib_flip.isSelected() ? "li_Flip_ver_on" : "li_Flip_ver_off", null, camera);
                break;
            // Same flow as flip for the mirror setting, with its own analytics event names.
            case R.id.ib_mirror:
                if (camera.getIsConnected() && (camera.getAlexaState() == EAlexaState.SLEEP)) {
                    ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
                    return;
                }
                delayHandler.removeCallbacks(delayedRefreshTask);
                //重绘控件
                showControls();
                //开启时延刷新任务
                delayHandler.postDelayed(delayedRefreshTask, 5000L);
                liveController2.setMirror(camera, ib_mirror.isSelected() ? 0 : 1);
                AnalyticsTracker.getInstance().trackEvent(ib_mirror.isSelected() ? "li_Flip_hor_on" : "li_Flip_hor_off", null, camera);
                break;
            case R.id.ib_promotion_silde_out:
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_right);
                mPromotionView.setVisibility(View.VISIBLE);
                mPromotionView.startAnimation(anim);
                break;
            case R.id.promotion_product_close:

                ly_cloud_video.setVisibility(View.VISIBLE);
                mIbPromotionSlide.setVisibility(View.VISIBLE);
                mPromotionView.setVisibility(View.GONE);
                break;
            case R.id.new_promotion_product_close:

                mIbNewPromotionSlide.setVisibility(View.VISIBLE);
                mNewPromotionView.setVisibility(View.GONE);
                break;
            case R.id.ib_new_promotion_silde_out:
                Animation newAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_right);
                mNewPromotionView.setVisibility(View.VISIBLE);
                mNewPromotionView.startAnimation(newAnim);
                break;
            case R.id.promotion_product_content:
                if (cloudProductInfo != null) {
                    mIbPromotionSlide.setVisibility(View.VISIBLE);
                    handlePromotionClick(cloudProductInfo);
                }
                break;
            case R.id.new_promotion_product_content:
                if (cloudProductInfo != null) {
                    mIbNewPromotionSlide.setVisibility(View.VISIBLE);
                    handlePromotionClick(cloudProductInfo);
                }
                break;
            case R.id.ib_rotation:
                delayHandler.removeCallbacks(delayedRefreshTask);
                //重绘控件
                showControls();
                //开启时延刷新任务
                delayHandler.postDelayed(delayedRefreshTask, 5000L);
                liveController2.setRotation(camera, ib_rotation.isSelected() ? 0 : 1);
                break;
            // Stores the current expiredRule for the MAC, which stops showCloudServiceExpired from
            // showing that rule again, then opens the expiry detail page.
            case R.id.tv_cloud_service_expired_tip:
                if (cloudServiceExpiredInfo != null) {
                    new ConnectionSettings(this).putInt("service_expired_" + camera.getMacAddr(), expiredRule);
                    HashMap<String, Serializable> params = new HashMap<>();
                    params.put("expired_date", cloudServiceExpiredInfo.getExpireDate());
                    params.put("expired_product", cloudServiceExpiredInfo.getProductName());
                    tv_cloud_service_expired_tip.setVisibility(View.GONE);
                    ActivityNavigator.startWithExtras(this,
                            CloudServiceExpiredDetailActivity.class, false, params);
                }
                break;
            case R.id.tv_free_cloud_video_tip:
                if (camera != null) {
                    isFreeCloudTipClicked = true;
                    tv_free_cloud_video_tip.setVisibility(View.GONE);
                    HashMap<String, Serializable> params = new HashMap<>();
                    params.put(IntentKeys.MAC_ADDR, camera.getMacAddr());
                    ActivityNavigator.startWithExtras(LiveVideoActivity.this, FreeCloudServiceIntroduceActivity.class, false, params);
                }
                break;
            // Each tap raises retryCount after acting: under 2 it restarts playback, otherwise the
            // other branch applies.
            case R.id.tv_connect_error_describe:
            case R.id.imgv_conn_fail:
                if (tv_connect_error_describe != null) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                if (retryCount < 2) {
                    liveController2.startPlay(camera);
                } else {
                    if (TextUtils.isEmpty("")) {
                        HashMap<String, Serializable> params = new HashMap<>();
                        params.put("isLowPower", CameraUtils.isLowPower(camera));
                        ActivityNavigator.startWithExtrasAndFlag(LiveVideoActivity.this,
                                TroubleShootingActivity.class, false, params, true);
                    } else {
                        liveController2.startPlay(camera);
                    }
                }
                retryCount++;
                break;
            // Low-power cameras clear their sleep state and restart the whole live view;
            // scheduled-sleep cameras get the schedule state set to 1 with mode 1 changed to 2;
            // others are woken through the presenter.
            case R.id.btn_alexa_wake_up:
                if (CameraUtils.isLowPower(camera)) {
                    camera.setAlexaState(null);
                    camera.setLowPowerSleeping(false);
                    live_surface_view.setBackgroundResource(0);
                    startLiveView();
                } else if (CameraUtils.supportsScheduleSleep(camera)) {
                    if (camera.getScheduleSleepConfig() != null) {
                        camera.getScheduleSleepConfig().state = 1;
                        if (camera.getScheduleSleepConfig().mode == 1) {
                            camera.getScheduleSleepConfig().mode = 2;
                        }
                        liveController2.setScheduleSleepConfig(camera, camera.getScheduleSleepConfig());
                    }
                } else {
                    liveController2.wakeUpAlexa(camera);
                }
                break;
            case R.id.tv_active_human_detect_tip: {
                ZendevoApplication.getInstance().putGlobalData("global_current_camera", camera);
                HashMap<String, Serializable> params = new HashMap<>();
                params.put("direct_event", directEvent);
                ActivityNavigator.startWithExtras(this,
                        HumanDetectIntroduceActivity.class, false, params);
                break;
            }
            // Opens the debug page for the listed statuses, the same ones updateDebugTip shows a
            // banner for.
            case R.id.tv_device_debug_tip:
                if (camera != null && camera.isDebug()) {
                    if (camera.getDebugStatus() == 0
                            || camera.getDebugStatus() == 8
                            || camera.getDebugStatus() == 1
                            || camera.getDebugStatus() == 3
                            || camera.getDebugStatus() == 4
                            || camera.getDebugStatus() == 5
                            || camera.getDebugStatus() == 6
                            || camera.getDebugStatus() == 7
                    ) {
                        HashMap<String, Serializable> cameraMacAddr = new HashMap<>();
                        cameraMacAddr.put(IntentKeys.MAC_ADDR, camera.getMacAddr());
                        ActivityNavigator.startWithExtras(this,
                                DeviceDebugActivity.class, false, cameraMacAddr);
                    }
                }
                break;
            default:
                break;
        }
    }
    private int orientation = -1;
    LiveReceiver receiver;

    //直播控制器
    private LivePresenter liveController2;

    private int definitionIndex = 0;

    /**
     * Orientation handling runs before super and the theme check after it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        onOrientationChanged2();
        super.onConfigurationChanged(newConfig);
        applyTheme();
    }

    /**
     * refreshCurrentCamera runs before super.onCreate, so camera is already set for setup the base
     * class starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        refreshCurrentCamera();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Pausing releases the stream; low-power cameras are allowed to sleep and marked as out of the
     * live view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseResources2();

        if (CameraUtils.isLowPowerDevice(camera)) {
            if (camera != null)
                camera.setLowPowerSleepEnable(true);
            LowPowerManager.getInstance().setInLiveView(false);
        }
    }

    /**
     * Resuming rebuilds the live view; low-power cameras are kept from sleeping while it is shown.
     */
    @Override
    protected void onResume() {

        super.onResume();
        startLiveView();

        if (CameraUtils.isLowPowerDevice(camera)) {
            if (camera != null)
                camera.setLowPowerSleepEnable(false);
        }
    }

    /**
     * isResumed turns false only here, so callbacks between onPause and onStop still count as
     * resumed.
     */
    @Override
    protected void onStop() {
        super.onStop();

        isResumed = false;
        retryCount = 0;
        delayHandler.removeCallbacks(delayedRefreshTask);
    }

    /**
     * Zoom buttons send 11 for zoomadd and 12 for zoomreduce on press and 0 on release, returning
     * false. Talk buttons arm the 500 ms hold on press; release cancels it and turns talk off only
     * if the hold passed. The release block falls through to default.
     */
    @OnTouch
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.imgbtn_ptz_zoomadd:
                        liveController2.ptzZoom(camera, 11, false);
                        return false;
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveController2.ptzZoom(camera, 12, false);
                        return false;
                    case R.id.ib_full_screen_talk:
                    case R.id.ib_menu_talk:
                        AnalyticsTracker.getInstance().onEvent("intercom", null, camera);
                        talkHandler.postDelayed(delayedTask, 500);
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case R.id.imgbtn_ptz_zoomadd:
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveController2.ptzZoom(camera, 0, true);
                        return false;
                    case R.id.ib_menu_talk:
                    case R.id.ib_full_screen_talk:
                        talkHandler.removeCallbacks(delayedTask);
                        if (delayExpired) {
                            delayExpired = false;
                            liveController2.setTalk(camera, false);
                            if (R.id.ib_full_screen_talk == v.getId()) {
                                delayHandler.postDelayed(hideFullScreenMenuTask, 5 * 1000);
                            }
                        }
                        break;
                }
            default:
                break;
        }
        return true;
    }

    /**
     * Also used from the countdown end and a sleep timer failure to show the sleep state: removes
     * the timeout from handler, resets and restarts rendering, gives low-power cameras a black
     * background, shows the wake-up bar and hides every loading and failure view.
     */
    @Override
    public void onStreamStarted(Camera camera) {
        handler.removeCallbacks(permissionTask);
        if (this.camera == null) {
            return;
        }

        if (live_surface_view == null) {
            return;
        }

        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }

        liveController2.handleStreamStarted();
        live_surface_view.resetSurface();
        live_surface_view.startRender();
        if (CameraUtils.isLowPowerDevice(this.camera)) {
            live_surface_view.setBackgroundResource(R.color.black);
        }
        ll_alexa_wake_up.setVisibility(View.VISIBLE);

        connecting = true;


        if (null != loading_progress) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingProgress();
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
            uv_connecting_describe.stopMarquee();
        }

        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }

        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLiveViewPaused() {
    }

    @Override
    public void onLiveViewResumed() {

    }

    @Override
    public void onCameraInfoUpdated(Camera camera) {

    }

    @Override
    public void onStreamParamChanged(int width, int height) {

    }

    /**
     * Sets the month header to year-month. While the day scroll view is shown, a listed date only
     * switches to have-video; otherwise the icon follows the cloud state.
     */
    @Override
    public void updateCalendarDate(CustomDateCalendar calendar) {
        if (camera == null || tvCurrentMonth == null || ly_scrollview == null || iv_hasvideo == null)
            return;
        String month = CalendarHelper.formatDatePart(calendar.month);
        tvCurrentMonth.setText(calendar.year + "-" + month);
        String day = CalendarHelper.formatDatePart(calendar.day);
        if (ly_scrollview.isShown()) {
            if (null != camera.getDateList() && camera.getDateList().contains(calendar.year + month + day)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            }
        } else {
            if (0 == camera.get_open_cloud()) {
                if (null != camera.getDateList() && camera.getDateList().contains(calendar.year + month + day)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
            } else if (camera != null && 10101 == camera.get_open_cloud()) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
            } else if (camera != null && 1 == camera.get_open_cloud()) {
                if (null != camera.getDateList() && camera.getDateList().contains(calendar.year + month + day)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        }
    }


    /**
     * Reads flip and mirror, 0 when missing or unparsable, and selects rotation when either is 1.
     */
    @Override
    public void updateFlipMirror(Object flipMirror) {
        String str = flipMirror.toString();
        Logger.log("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + str);
        if (!TextUtils.isEmpty(str)) {
            int flip = 0;
            int mirror = 0;
            try {
                JSONObject json = new JSONObject(str);
                if (!json.isNull("flip")) {
                    flip = json.getInt("flip");
                }
                if (!json.isNull("mirror")) {
                    mirror = json.getInt("mirror");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //刷新UI

            ib_flip.setSelected(1 == flip);
            ib_mirror.setSelected(1 == mirror);
            ib_rotation.setSelected(1 == flip || 1 == mirror);
        }
    }

    /**
     * Hides all promotion views first, then lets the presenter load promotions for the camera.
     */
    public void refreshPromotion(Camera camera) {
        if (camera != null && !TextUtils.isEmpty(camera.getMacAddr())) {
            mIbPromotionSlide.setVisibility(View.GONE);
            mPromotionView.setVisibility(View.GONE);
            mIbNewPromotionSlide.setVisibility(View.GONE);
            mNewPromotionView.setVisibility(View.GONE);
            liveController2.loadPromotion(camera);
        }
    }

    /**
     * Shows the recording overlay, starts the chronometer from now and checks both record boxes.
     */
    @Override
    public void onRecordingStarted(String filePath) {

        if (rl_recording_detail != null)
            rl_recording_detail.setVisibility(View.VISIBLE);
        if (iv_recording_status != null)
            iv_recording_status.setVisibility(View.VISIBLE);
        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }

        if (cb_menu_record != null)
            cb_menu_record.setChecked(true);
        if (cb_full_screen_record != null)
            cb_full_screen_record.setChecked(true);


    }


    @Override
    public void onRecordingStopped() {
        if (cb_menu_record != null)
            cb_menu_record.setChecked(false);
        if (cb_full_screen_record != null)
            cb_full_screen_record.setChecked(false);
    }

    /**
     * Type 1 lets the presenter refresh the Wi-Fi state and type 0 shows the LAN icon; other types
     * change nothing.
     */
    @Override
    public void onNetTypeChanged(int type) {
        if (type == 1) {
            liveController2.updateNetType(camera);
        } else if (type == 0) {
            net_type.setVisibility(View.VISIBLE);
            net_type.setBackgroundResource(R.drawable.live_video_lan);
        }
    }

    /**
     * Mstar 313E cameras are clamped to index 1, so a reported 2 labels entry 1; the label is set
     * only when options and view exist.
     */
    @Override
    public void onDefinitionChanged(int definition) {
        definitionIndex = definition;
        if (CameraUtils.isMstar313E(camera) && definitionIndex > 1) {
            definitionIndex = 1;
        }
        Logger.log("LiveVideoActivity", "changeDefinitionSucc hdsdValueitems=" + new Gson().toJson(clearOptions) + " index=" + definition);
        if (null != clearOptions && null != tv_hdsd) {
            tv_hdsd.setText(clearOptions[definitionIndex]);
        }
    }

    /**
     * Chooses definition labels: NORMAL without product info; R5, LOWPOWER or IVY_R3 for Ivy
     * devices; LOWEST for bStreamMode; else MSTAR_313E, MSTAR_400W, Mstar_337DE_400W or R5 by
     * model, falling back to NORMAL.
     */
    public String[] getDefinitionItems() {
        if (null == camera.getProductAllInfo()) {
            return EDefinitionItem.NORMAL.getResolutionItem(this);
        }
        if (CameraUtils.isIvyDevice(camera)) {
            if (CameraUtils.isR5(camera.getIpcUid())) {
                return EDefinitionItem.R5.getResolutionItem(this);
            }
            if (CameraUtils.isLowPowerDevice(camera)) {
                return EDefinitionItem.LOWPOWER.getResolutionItem(this);
            }
            return EDefinitionItem.IVY_R3.getResolutionItem(this);
        } else if (camera.getProductAllInfo().bStreamMode) {
            return EDefinitionItem.LOWEST.getResolutionItem(this);
        } else {
            if (CameraUtils.isMstar313E(camera)) {
                return EDefinitionItem.MSTAR_313E.getResolutionItem(this);
            } else if (CameraUtils.isMstar400W(camera)) {
                return EDefinitionItem.MSTAR_400W.getResolutionItem(this);
            } else if (CameraUtils.isMstar337DE400W(camera)) {
                return EDefinitionItem.Mstar_337DE_400W.getResolutionItem(this);
            }else if (CameraUtils.isR5(camera.getIpcUid())) {
                return EDefinitionItem.R5.getResolutionItem(this);
            }
        }
        return EDefinitionItem.NORMAL.getResolutionItem(this);
    }

    /**
     * Hides the speed label, disables scaling and resets the surface, then refreshes the controls
     * for the stopped state.
     */
    @Override
    public void onVideoStopped() {

        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }

        if (null != live_video_frame) {
            live_video_frame.setAllowScaleOperate(false);
        }

        if (null != live_surface_view) {
            live_surface_view.resetSurface();
        }

        updateControlsState();
    }


    //电池电量
    @Override
    public void onBatteryUpdate(final int quantity, final int isCharge, final int chargeType) {
        // Ignores -1 values. Levels: 100 gives 6, 80 to 99 gives 4, 60 to 79 gives 3, 40 to 59
        // gives 2, 20 to 39 gives 1, 1 to 19 gives 0, and charging 5 whatever the quantity; 0 or
        // above 100 keeps -1 and leaves the image. So 85 not charging shows home_list_battery_4.
        if (quantity != -1 && isCharge != -1) {
            // All view changes go through AppGlobals.mainHandler rather than being applied inside
            // the callback.
            AppGlobals.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int percent = quantity;
                    int battery_numm;
                    switch (percent) {
                        case 100:
                            battery_numm = 6;
                            break;
                        default:
                            battery_numm = -1;
                            break;
                    }

                    if (80 <= percent && percent <= 99) {
                        battery_numm = 4;
                    }

                    if (60 <= percent && percent <= 79) {
                        battery_numm = 3;
                    }

                    if (40 <= percent && percent <= 59) {
                        battery_numm = 2;
                    }
                    if (20 <= percent && percent <= 39) {
                        battery_numm = 1;
                    }
                    if (1 <= percent && percent <= 19) {
                        battery_numm = 0;
                    }

                    if (isCharge == 1) {
                        battery_numm = 5;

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
                    switch (battery_numm) {
                        case 0:
                            iv_device_batterry_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.home_list_battery_0 : R.drawable.home_list_battery_0);
                            break;
                        case 1:
                            iv_device_batterry_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.home_list_battery_1 : R.drawable.home_list_battery_1);
                            break;
                        case 2:
                            iv_device_batterry_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.home_list_battery_2 : R.drawable.home_list_battery_2);
                            break;
                        case 3:
                            iv_device_batterry_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.home_list_battery_3 : R.drawable.home_list_battery_3);
                            break;
                        case 4:
                            iv_device_batterry_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.home_list_battery_4 : R.drawable.home_list_battery_4);
                            break;
                        case 5:
                            iv_device_batterry_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.home_list_battery_charging : R.drawable.home_list_battery_charging);
                            break;
                        case 6:
                            iv_device_batterry_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.home_list_battery_5 : R.drawable.home_list_battery_5);
                            break;
                    }

                    BatteryInfo info = new BatteryInfo();
                    info.quantity = quantity;
                    info.isCharge = isCharge;
                    info.chargeType = chargeType;
                    if (camera != null) {
                        camera.setBatteryInfo(info);
                    }
                    iv_device_batterry_status.setVisibility(View.VISIBLE);
                    tv_device_batterry_num.setVisibility(View.VISIBLE);
                    tv_device_batterry_num.setText(String.valueOf(quantity) + "%");
                }
            });


        }

    }


    /**
     * Only while resumed and once until switchCamera clears alertDialog: sends a CameraCommand
     * with the code and 2, then shows the message.
     */
    @Override
    public void showCameraDialog(int ret, String showMsg, Camera camera) {
        if (!isResumed) {
            return;
        }
        if (alertDialog == null) {
            CameraCommand cameraCommand = new CameraCommand(ret, 2, camera);
            RequestManager.getInstance().submit(RequestManager.createRequest(null, cameraCommand).build());
            alertDialog = new AlertDialog(this, R.style.myDialog, showMsg);
            alertDialog.show();
        }

    }

    /**
     * IR radio id last set by handleIrcutEvent or handleLightVision.
     */
    int irModeRadioId;

    private CloudVideoView.SlideState slideState = CloudVideoView.SlideState.NO_SILDE;

    /**
     * Created on the main thread in onCreateContent, so messages run there; the weak reference
     * lets the activity be collected while messages are still queued.
     */
    private static class LiveVideoHandler extends Handler {
        WeakReference<LiveVideoActivity> weakActivity;

        LiveVideoHandler(LiveVideoActivity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // 88 reconnects, 90 shows live_video_not_enough_sdsize and stops, 91 and 95 stop and
            // reopen, 92, 93 and 2056 stop; the 42021 to 42060 codes carry JSON text in msg.obj
            // and go to the parsers below.
            switch (msg.what) {
                case 88:
                    this.weakActivity.get().liveController2.reconnect(this.weakActivity.get().camera);
                    break;
                case 90:
                    ToastUtils.show(R.string.live_video_not_enough_sdsize);
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                case 91:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                        this.weakActivity.get().liveController2.openLive(this.weakActivity.get().camera);
                    }
                    break;
                case 92:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                case 93:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                case 95:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                        this.weakActivity.get().liveController2.openLive(this.weakActivity.get().camera);
                    }
                    break;
                case 2056:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                case 42021:
                    this.handleMirrorFlip((String) msg.obj, this.weakActivity.get());
                    break;
                case 42022:
                    this.handleIrcutEvent((String) msg.obj, this.weakActivity.get());
                    break;
                case 42023:
                    this.handlePresetEvent((String) msg.obj, this.weakActivity.get());
                    break;
                case 42025:
                    this.handlePtzPointReached((String) msg.obj, this.weakActivity.get());
                    break;
                case 42026:
                    this.handleCruiseMapState((String) msg.obj, this.weakActivity.get());
                    break;
                case 42027:
                    ToastUtils.showCustom(R.layout.toast_ptz_to_edge);
                    break;
                case 42029:
                    this.handleProductInfo((String) msg.obj, this.weakActivity.get());
                    break;
                case 42033:
                case 42034:
                    this.weakActivity.get().deviceId = (String) msg.obj;
                    break;
                case 42035:
                case 42036:
                case 42046:
                    this.handleStreamType((String) msg.obj, this.weakActivity.get());
                    break;
                case 42059:
                    Logger.log("LiveVideoActivity", "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + ((String) msg.obj));
                    this.updateBattery((String) msg.obj, this.weakActivity.get());
                    break;
                case 42060:
                    Logger.log("LiveVideoActivity", "EventID.IVY_CTRL_MSG_LIGHT_VISION_CHG=" + ((String) msg.obj));
                    this.handleLightVision((String) msg.obj, this.weakActivity.get());
                    break;
                default:
                    break;
            }
        }

        /**
         * Same level mapping as onBatteryUpdate, but all three fields must be present, and the raw
         * payload is reported first. Solar charging (type 1) draws nothing here: time-correctable
         * cameras refresh state after 1 second, others call onSolarCharging, then it returns.
         */
        private void updateBattery(String jsonData, final LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(IVY_CTRL_MSG_BATTERY_QUANTITY_CHG):" + jsonData);
            int batteryQuantity = -1, batteryCharge = -1, batteryChargeType = -1;
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    DeviceStatusReporter.report(activity.camera, Account.getInstance().getUserName(), jsonData);
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("quantity")) {
                        batteryQuantity = json.getInt("quantity");
                    }
                    if (!json.isNull("ischarge")) {
                        batteryCharge = json.getInt("ischarge");
                    }
                    if (!json.isNull("chargeType")) {
                        batteryChargeType = json.getInt("chargeType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (batteryQuantity == -1 || batteryCharge == -1 || batteryChargeType == -1) {
                return;
            }
            int batteryLevel = -1;
            if (batteryQuantity == 100) {
                batteryLevel = 6;
            }
            if (80 <= batteryQuantity && batteryQuantity <= 99) {
                batteryLevel = 4;
            }
            if (60 <= batteryQuantity && batteryQuantity <= 79) {
                batteryLevel = 3;
            }
            if (40 <= batteryQuantity && batteryQuantity <= 59) {
                batteryLevel = 2;
            }

            if (20 <= batteryQuantity && batteryQuantity <= 39) {
                batteryLevel = 1;
            }
            if (1 <= batteryQuantity && batteryQuantity <= 19) {
                batteryLevel = 0;
            }
            if (batteryCharge == 1) {
                batteryLevel = 5;
                if (batteryChargeType == 0) {
                    activity.iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
                    activity.iv_device_batterry_chargeType.setBackgroundResource(R.drawable.home_plug);
                } else if (batteryChargeType == 1) {
                    if (CameraUtils.isTimeCorrectable(activity.camera)) {
                        AppGlobals.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.liveController2.refreshDeviceState(activity.camera);
                            }
                        }, 1000L);
                    } else {
                        activity.onSolarCharging();
                    }
                    return;
                }
            } else {
                activity.iv_device_batterry_chargeType.setVisibility(View.GONE);
            }

            switch (batteryLevel) {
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

            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.quantity = batteryQuantity;
            batteryInfo.isCharge = batteryCharge;
            batteryInfo.chargeType = batteryChargeType;
            if (activity.camera != null) {
                activity.camera.setBatteryInfo(batteryInfo);
            }
            activity.iv_device_batterry_status.setVisibility(View.VISIBLE);
            activity.tv_device_batterry_num.setVisibility(View.VISIBLE);
            activity.tv_device_batterry_num.setText(String.valueOf(batteryQuantity) + "%");
        }

        /**
         * ambarellaFlag bit 0 sets HDR support to 0 or 1; a clear bit 2 sets EPT support to 0 and
         * a set bit leaves it. So 5 gives HDR 1 and keeps EPT, while 2 gives HDR 0 and EPT 0.
         */
        private void handleProductInfo(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(GET_ALL_PRODUCT_INFO):" + jsonData);
            if (activity.camera != null && !TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("ambarellaFlag")) {
                        int cameraCap = json.getInt("ambarellaFlag");
                        if ((cameraCap & 1) == 0) {
                            activity.camera.setIsSupportHdr(0);
                        } else {
                            activity.camera.setIsSupportHdr(1);
                        }

                        if ((cameraCap & 4) == 0) {
                            activity.camera.setIsSupportEpt(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same mapping as onIrcutEvent, also storing the IR radio id; skipped for cameras
         * CameraUtils.isUnsupported flags. Mode 0 stores the IR auto id and keeps the night-vision
         * default.
         */
        private void handleIrcutEvent(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + jsonData);
            if (!CameraUtils.isUnsupported(activity.camera)) {
                int mode = 0, onoff = 0;
                if (!TextUtils.isEmpty(jsonData)) {
                    try {
                        JSONObject json = new JSONObject(jsonData);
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

                int irRadioId = R.id.rb_nightvision_auto;
                switch (mode) {
                    case 0:
                        activity.irModeRadioId = R.id.rb_ir_auto;
                        break;
                    case 1:
                        if (onoff == 0) {
                            activity.irModeRadioId = R.id.rb_ir_off;
                            irRadioId = R.id.rb_nightvision_off;
                        } else if (onoff == 1) {
                            activity.irModeRadioId = R.id.rb_ir_on;
                            irRadioId = R.id.rb_nightvision_open;
                        }
                        break;
                    case 2:
                        activity.irModeRadioId = R.id.rb_ir_schedule;
                        irRadioId = R.id.rb_nightvision_scheduled;
                }

                if (activity.nc_night_vision != null) {
                    activity.nc_night_vision.setNightVisionStatus(irRadioId);
                }
            }
        }

        /**
         * Same bit reading as onNightVisionModeResult, also storing the IR radio id: auto for
         * position 0, then off and on override in that order.
         */
        private void handleLightVision(String jsonData, LiveVideoActivity activity) {
            try {
                JSONObject json = new JSONObject(jsonData);
                if (!json.isNull("lightVisionMode")) {
                    int lightVisionMode = json.getInt("lightVisionMode");
                    int irRadioId = R.id.rb_nightvision_auto;
                    if (lightVisionMode == 0) {
                        irRadioId = R.id.rb_nightvision_off_all;
                        activity.irModeRadioId = R.id.rb_ir_off_all;
                    } else {
                        int modeAuto = CameraUtils.getBit(json.getInt("lightVisionMode"), 0);
                        int modeOff = CameraUtils.getBit(json.getInt("lightVisionMode"), 1);
                        int modeOn = CameraUtils.getBit(json.getInt("lightVisionMode"), 2);
                        if (modeAuto == 1) {
                            activity.irModeRadioId = R.id.rb_ir_auto;
                        }
                        if (modeOff == 1) {
                            activity.irModeRadioId = R.id.rb_ir_off;
                            irRadioId = R.id.rb_nightvision_off;
                        }
                        if (modeOn == 1) {
                            activity.irModeRadioId = R.id.rb_ir_on;
                            irRadioId = R.id.rb_nightvision_open;
                        }
                    }
                    if (activity.nc_night_vision != null) {
                        activity.nc_night_vision.setNightVisionStatus(irRadioId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Same parse as updateFlipMirror, applied to the activity's buttons.
         */
        private void handleMirrorFlip(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                int flip = 0, mirror = 0;
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("flip")) {
                        flip = json.getInt("flip");
                    }
                    if (!json.isNull("mirror")) {
                        mirror = json.getInt("mirror");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.ib_flip.setSelected(1 == flip);
                activity.ib_mirror.setSelected(1 == mirror);
                activity.ib_rotation.setSelected(1 == flip || 1 == mirror ? true : false);
            }

        }

        /**
         * Parses the point list once for each panel that exists.
         */
        private void handlePresetEvent(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(PRESET_EVENT_CHG):" + jsonData);
            if (activity.ptzFragment != null) {
                activity.ptzFragment.updatePresetList(this.parsePointList(jsonData));
            }

            if (activity.moreFuncFragment != null) {
                activity.moreFuncFragment.updatePresetList(this.parsePointList(jsonData));
            }

        }

        /**
         * A reached preset is reported to the activity 2 seconds later through delayHandler.
         */
        private void handlePtzPointReached(String jsonData, final LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(PTZ_PREST_POINT_REACHED):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("name")) {
                        final String name = json.getString("name");

                        activity.delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.onPresetPointReached(name);
                            }
                        }, 2000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Passes the cruise map state and name, defaulting to 0 and empty, to the more panel.
         */
        private void handleCruiseMapState(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(PTZ_CURRENT_CRUISE_MAP_STATE):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    String cruiseMapName = "";
                    int cruiseMapState = 0;
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("name")) {
                        cruiseMapName = json.getString("name");
                    }
                    if (!json.isNull("state")) {
                        cruiseMapState = json.getInt("state");
                    }

                    if (activity.moreFuncFragment != null) {
                        activity.moreFuncFragment.updateCruiseState(cruiseMapState, cruiseMapName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * streamType goes to updateStreamType with the last deviceId, and streamMode to
         * updateStreamMode.
         */
        private void handleStreamType(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("streamType")) {
                        activity.updateStreamType(json.getInt("streamType"), activity.deviceId);
                    }

                    if (!json.isNull("streamMode")) {
                        activity.updateStreamMode(json.getInt("streamMode"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Returns the non-empty point names; a parse error returns whatever was collected before
         * it, possibly an empty list.
         */
        private ArrayList<String> parsePointList(String payload) {
            ArrayList<String> pointList = new ArrayList<>();

            try {
                JSONObject json = new JSONObject(payload);
                if (!json.isNull("pointList")) {
                    JSONArray pointListArray = json.getJSONArray("pointList");

                    for (int i = 0; i < pointListArray.length(); ++i) {
                        if (!StringChecks.isEmpty(pointListArray.getString(i))) {
                            pointList.add(pointListArray.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return pointList;
        }
    }

    /**
     * Static, so it holds no activity; it takes the audio service once when built. A headset
     * disconnect turns SCO off and the speaker on, a connect the reverse; a wired plug-in turns
     * the speaker off, an unplug turns it on only with no Bluetooth headset; SCO updates are only
     * logged.
     */
    public static class BluetoothHeadsetReceiver extends BroadcastReceiver {
        private AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                Logger.log("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET));

                if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    Logger.log("", "关闭蓝牙");
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                    audioManager.setSpeakerphoneOn(true);


                } else if (BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Logger.log("", "连接蓝牙");
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);

                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                int headSetState = intent.getIntExtra("state", 0);
                Logger.log("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + headSetState);

                if (headSetState == 0 && mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    audioManager.setSpeakerphoneOn(true);
                } else if (headSetState == 1) {
                    audioManager.setSpeakerphoneOn(false);
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                Logger.log("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);


                if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Logger.log("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());

                } else if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Logger.log("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
                }
            }
        }
    }

}
