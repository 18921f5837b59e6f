/*
 * Runs live view for a camera that sends two video streams, drawing an upper and a lower stream
 * into two VideoSurfaceView instances inside a window that can show them split or enlarge one
 * half. The activity reads the current camera from the application cache and lets a
 * LiveVideoPresenter log in and open the streams. Results come back through the view callbacks the
 * class implements. Device events arrive from a background EventPollRunnable and are handled on
 * the main thread by the nested ActivityEventHandler, which holds the activity weakly. Shared
 * flags (is_run, isFullScreen, is_double_tab_status) and three Handlers carrying delayed hides and
 * a 30-second stream timeout tie portrait and landscape behaviour together. onResume opens the
 * stream, onPause tears it down, and LoginNextCam swaps cameras in place.
 */
package com.zendevo.zendevo.module.live;

import app.ui.dialog.ConfigurableDialog;
import app.ui.dialog.WebDialog;
import app.ui.dialog.ExpiredServiceDialog;

import app.presenter.LiveVideoPresenter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.popup.FreeCloudServiceDialog;

import butterknife.BindView;

import app.popup.DialogController;
import app.event.EventPollRunnable;
import app.log.LogUtil;
import ui.LiveVideoView;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.LiveMenuFlowLayout;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import java.util.List;

import xyz.adscope.amps.ad.interstitial.AMPSInterstitialAd;
import app.util.CameraCapabilities;
import android.app.Dialog;
import android.text.TextUtils;
import liveview.LiveVideoView2;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ESharedType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.request.ActiveFreePermissionEntity;
import app.request.SharedDevicePermissionEntity;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;
import app.database.DatabaseQueries;
import app.prefs.AppPrefs;
import app.request.GetMigratedUidEntity;
import app.request.GetMobileCardDetailEntity;
import app.ui.dialog.BindCardDialog;
import app.util.CommonUtils;
import app.util.TimeUtils;
import android.Manifest;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zendevo.zendevo.ZendevoApplication;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.IxteVexSdkJni;
import permission.PermissionCallback;
import rationale.PermissionRationale;
import permission.PermissionRequest;
import app.util.ConvertUtils;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.widget.CompoundButton;
import butterknife.ButterKnife;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import java.util.ArrayList;
import java.util.Collections;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import app.countdown.CountDownManager;
import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import app.sdk.CommandCallback;
import util.TextLengthUtils;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.os.Build;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.IOTDoorbellFirmwareUpgradeActivity;
import java.util.Date;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.DensityUtils;
import app.countdown.CountDownListener;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import androidx.cardview.widget.CardView;
import com.zendevo.zendevo.base.BaseApplicationHolder;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.Window;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import app.util.BitmapUtils;
import app.util.StatusBarHelper;
import app.util.FileUtil;
import android.net.NetworkRequest;
import androidx.core.content.ContextCompat;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import java.util.HashMap;
import java.util.Map;
import app.request.GetCurrentCloudServerRequest;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.log.BehaviorLogs;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import app.ui.dialog.CameraPickerDialog;
import app.ui.dialog.CommentPickerDialog;
import android.widget.AdapterView;
import androidx.appcompat.app.AppCompatDialog;
import butterknife.OnClick;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.setting.CameraInfoActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import app.ui.CommentListAdapter;
import api.ApiUrls;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import butterknife.OnTouch;
import com.ellara.sdk.ipc.BatteryInfo;
import java.io.File;
import app.request.MigrateUserAuthorizedEntity;
import app.request.PopupSuccessEntity;
import app.ui.dialog.PresetSaveDialog;
import app.ui.dialog.UpgradeTipDialog;
import android.graphics.drawable.AnimationDrawable;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.google.gson.Gson;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import xyz.adscope.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.PresetInfo;
import com.ixtevex.sdk.FrameData;
import java.lang.ref.WeakReference;
import app.util.StringUtils;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.os.Message;


/*
 * 该界面用于播放(双目/三目)单个摄像机
 */
/*
 * 双目摄像机直播视频Activity
 */
/*
 * 双目摄像头实时视频
 */
/*
 * 双目核心
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, video.LiveVideoView3, CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener, LiveVideoView2 {

    // <editor-fold defaultstate="collapsed" desc="常量定义">
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";
    private static final String TAG = "LiveVideoActivity";
    private static final int ENABLE_VALUE = 1;
    private static final int GET_PLAYDATA_TIMEOUT = 30 * 1000;
    private static final int STAY_LAND_TIME = 5000;
    private static final long VIBRATE_DURATION = 200;
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    private static final int PERMISSIONS_CODE_SNAP = 2;
    private static final int PERMISSIONS_CODE_AUDIO = 3;
    private static final int PERMISSIONS_CODE_RECORD = 3;
    private static final int CONNECTING_MARQUEE_START_TIME = 3000;
    private static final float NAVIGATE_TITLE_CENTER_MAX_LENGTH = 12;
    private static final long FIRST_PURCHASE_CONFIG_DELAY_MS = 5000;
    /**
     * Background drawables for the battery badge, indexed 0 to 5 by batteryLevelOf; the array must
     * keep six entries because batteryLevelOf can return 5 for a full battery.
     */
    private static final int[] LIVE_BATTERY_LEVEL = {
            2131232102,
            2131232103,
            2131232104,
            2131232105,
            2131232106,
            2131232107
    };
    /**
     * Charging variant of the battery backgrounds, chosen by refreshBatteryUi when the charging
     * flag is 1; it uses the same 0 to 5 index, so both arrays must stay the same length.
     */
    private static final int[] LIVE_BATTERY_LEVEL_CHARGE = {
            2131232108,
            2131232109,
            2131232110,
            2131232111,
            2131232112,
            2131232113
    };

    /**
     * 促销货币类型
     */
    private static final String PROMOTION_CURRENCY = "USD";
    /**
     * 人民币
     */
    private static final String CURRENCY_CNY = "CNY";

    /*** 可选升级 */
    public static final int FIRMWARE_UPGRADE_REMIND_NORMAL = 1;
    /** 强制升级 */
    public static final int FIRMWARE_UPGRADE_REMIND_FORCE = 2;
    /*** IOT升级提醒 */
    public static final int FIRMWARE_UPGRADE_REMIND_FORCE_IOT = 3;

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="变量定义">
    private boolean istalk = false;
    /**
     * Set true in onPause and cleared in openVideoOnResume; the sleep countdown's onFinished
     * checks it so a timer that ends while the screen is paused does not switch the camera to the
     * sleep view.
     */
    public boolean isOnPaused = false;
    /**
     * Last stream-parameter JSON delivered by events 42033 and 42034; handleStreamTypeEvent passes
     * it to analyseVideoParam, which returns at once while it is still null or empty.
     */
    private String strStreamParam;
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(R.id.ib_menu_video_call)
    ImageView ib_menu_video_call;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;
    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;
    /**
     * Talk entry used instead of ly_menu_talk for duplex-voice cameras; AllMenuShow switches the
     * pair together with the two full-screen talk buttons.
     */
    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    /**
     * 返回
     */
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;

    @BindView(R.id.btn_navigate_help)
    View btn_navigate_help;

    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    // 全屏
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    /**
     * Its selected state is the stretch flag passed to the window by isSupportVideoScreenStretch;
     * it is visible only while one half of the binocular image fills the landscape screen.
     */
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.btn_alexa_wake_up)
    Button btn_alexa_wake_up;
    @BindView(R.id.btn_play)
    Button btn_play;
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;
    /**
     * Speed list opened by the full-screen speed button and filled with 8x down to 1x; a touch on
     * the video closes it before any menu toggle happens.
     */
    @BindView(R.id.full_speed_listview)
    ListView full_speed_listview;
    @BindView(R.id.full_video_double_speed)
    TextView full_video_double_speed;
    @BindView(R.id.img_reddot)
    ImageView img_reddot;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    @BindView(R.id.iv_rtmp_status)
    ImageView iv_rtmp_status;
    @BindView(R.id.iv_traffic_notice_red_dot)
    ImageView iv_traffic_notice_red_dot;
    /**
     * Full-screen PTZ panel bound to the camera when its button is pressed; a touch on the video
     * hides it together with the zoom panel.
     */
    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.ly_bottom_menu)
    View ly_bottom_menu;
    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;
    @BindView(R.id.ly_menu_ptz)
    View ly_menu_ptz;
    @BindView(R.id.ly_menu_traffic)
    View ly_menu_traffic;
    @BindView(R.id.ly_menu_video_call)
    View ly_menu_video_call;
    @BindView(R.id.ly_video_double_speed)
    View ly_video_double_speed;
    /**
     * Prompt shown when the Wi-Fi-only setting is on and the phone is not connected to Wi-Fi; the
     * button that dismisses it turns the setting off and logs in.
     */
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    /**
     * Overlay with the seconds left before a low-power camera sleeps; shown when the countdown
     * reaches its threshold and hidden when it finishes.
     */
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;
    @BindView(R.id.rl_rtmp)
    View rl_rtmp;
    @BindView(R.id.tv_alexa_wake_up_tip)
    TextView tv_alexa_wake_up_tip;
    @BindView(R.id.tv_live_video_call_faq)
    TextView tv_live_video_call_faq;
    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;
    @BindView(R.id.tv_live_video_device_info)
    TextView tv_live_video_device_info;
    @BindView(R.id.tv_live_video_diagonal_flip)
    TextView tv_live_video_diagonal_flip;
    @BindView(R.id.tv_live_video_favor_position)
    TextView tv_live_video_favor_position;
    @BindView(R.id.tv_live_video_graphics_seting)
    TextView tv_live_video_graphics_seting;
    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;
    @BindView(R.id.tv_live_video_light_control)
    TextView tv_live_video_light_control;
    @BindView(R.id.tv_live_video_online_support)
    TextView tv_live_video_online_support;
    @BindView(R.id.tv_live_video_playback)
    TextView tv_live_video_playback;
    @BindView(R.id.tv_live_video_ptz_control)
    TextView tv_live_video_ptz_control;
    @BindView(R.id.tv_live_video_radar_detection)
    TextView tv_live_video_radar_detection;
    @BindView(R.id.tv_live_video_rtmp_seting)
    TextView tv_live_video_rtmp_seting;
    @BindView(R.id.tv_live_video_share_device)
    TextView tv_live_video_share_device;
    @BindView(R.id.tv_live_video_smart_detect)
    View tv_live_video_smart_detect;
    @BindView(R.id.tv_live_video_vertical_flip)
    TextView tv_live_video_vertical_flip;
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;
    @BindView(R.id.video_double_speed)
    TextView video_double_speed;
    private String GET_RECODE_DATE_TAG = "getRecodeDateLiveVideo";
    private String GET_CLOUD_SERVER_INFO = "getCloudServerInfo";
    private String GET_CLOUD_SERVER_TOKEN = "getCloudServerToken";
    private String GET_CLOUD_SERVER_OPEN = "getCloudServerOpen";
    /**
     * Seconds shown by the screenshot countdown; startCountDown resets it to 3 and decrements it
     * once per second until it reaches 0.
     */
    private int totalCount = 3;
    /**
     * Set from the viewVideo field of the shared-device permission response; while false,
     * loadLiveVideoPlaybackView keeps playback hidden for a shared camera.
     */
    private boolean controlPlayback; // 是否正在回放
    /**
     * Set from the controlDev field of the same response; while false and the camera is shared,
     * the portrait menu, the full-screen menu and the PTZ entry stay hidden.
     */
    private boolean controlDev; // 是否正在进入设备配置页面
    /**
     * Changed only by showFullScreenViews and showNotFullScreenViews, which orientationChg runs
     * after the configuration changes; touch handlers and delayed runnables read it to choose
     * landscape or portrait behaviour.
     */
    private boolean isFullScreen = false;
    /**
     * Set when the full-screen button or back in full screen is used; the shown code only writes
     * it.
     */
    public boolean isClickFullScrBtn = false;
    /**
     * Main-thread handler for UI delays: hiding the full-screen menu, hiding the portrait bar and
     * the screenshot countdown. Callers remove a runnable before reposting it so only one delay of
     * each kind is pending.
     */
    private Handler animHandler = new Handler();
    /**
     * Id of the night-vision option that should appear checked; presenter callbacks and device
     * events set it, loadNightVisionStatusView turns it into the light-control icon, and the
     * night-vision sheet checks the radio button with this id.
     */
    int irCheckId = R.id.iv_camera_frame_top;
    /**
     * True from openVideoOnResume until onPause; callbacks, dialogs and the delayed
     * paid-conversion pages return early while it is false, so nothing pops up over a paused
     * screen.
     */
    private boolean is_run = false;
    /**
     * Carries the 30-second stream timeout (stopVideoRunnable), the 60-second Wi-Fi quality loop
     * and the 100 ms header show or hide after an orientation change.
     */
    private Handler playHandler = new Handler();
    /**
     * Retry counter for the reconnect button, reset on resume, on camera switch, on pause and when
     * the stream opens; from 2 upward the button opens troubleshooting instead of logging in
     * again.
     */
    private int connect_fail_time = 0;
    private final int CONNECT_FAIL_MAX_TIME = 2;

    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;

    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;
    /** 下载请求最大重试次数 */
    private final int DOWNLOAD_TRY_COUNT_MAX = 3;
    /**
     * Definition labels for the current camera, refreshed from getDefinitionItems; null when the
     * camera has no product info, in which case the definition picker does nothing.
     */
    private String[] hdsdValueitems = null;
    /**
     * Two labels filled in initControl from the hd and smooth strings.
     */
    private List<String> uv_list_data;
    /**
     * Holds the 30-second delayed doRelogin posted after the user agrees to migration; destroy
     * removes all of its callbacks so no relogin runs after the screen is gone.
     */
    private Handler mReloginHandler = new Handler();
    private final long GETNETTYPETIME = 60000L;

    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;
    /**
     * Panels shown inside live_video_fragment; each is created lazily or recovered by its
     * class-name tag, and only this PTZ panel and the preset panel below are saved as an index
     * across recreation.
     */
    private IVYPtzOperFragment ptzFragment;
    private IVYPresetFragment presetFragment;
    public LightningOperFragment lightningOperFragment;
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;
    /**
     * Panel most recently shown by showFragment; it is hidden before another panel is shown, and
     * its index (0, 1 or -1) is written to the saved state.
     */
    private Fragment currentFragment;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;
    /**
     * Background event poller created in create(); onLoginDeviceSucc starts it on a new thread,
     * and it is stopped in onPause and when the sleep countdown ends.
     */
    private EventPollRunnable eventMessageRunnable;
    /**
     * Receives the poller's messages; created on the main thread in create(), so handleMessage
     * runs there.
     */
    private ActivityEventHandler eventMsgHandler;
    // 播放窗口（surface）
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    /**
     * Surface for the lower stream; startDrawVideoData starts it with its last flag true, and its
     * first frame is cached as the MAC followed by 1.jpg.
     */
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    /**
     * Height-to-width ratio of the video area: 9/16 in landscape, 9/8 for the stacked binocular
     * portrait layout, which holds two 16:9 images one above the other (2 x 9/16 = 9/8). On a
     * 1080-pixel-wide screen 9/8 gives a 1215-pixel-tall window.
     */
    private double rate = 9.0 / 16.0;
    @BindView(R.id.livemenuflowlayout)
    LiveMenuFlowLayout livemenuflowlayout;
    /**
     * Window holding both frames; it reports double taps, page swipes and touches to the listener
     * set in initControl and receives the split mode and aspect ratio.
     */
    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;
    /**
     * Frame for the upper stream inside the window.
     */
    @BindView(R.id.live_video_frame_top)
    BinocularLiveVideoFrame live_video_frame_top;
    /**
     * Frame for the lower stream; its swipes send PTZ commands when swipe PTZ is enabled by
     * loadPTControlView or refreshAllWidgetEnable.
     */
    @BindView(R.id.live_video_frame_bottom)
    BinocularLiveVideoFrame live_video_frame_bottom;

    /**
     * 4G signal icon; get4gQuality makes it visible with a one-to-four bar background, and
     * LoginNextCam hides it again.
     */
    @BindView(R.id.net_type)
    ImageButton net_type;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    /**
     * Recording time display; recordOpenStatus resets its base to now and starts it,
     * recordCloseSatus resets and stops it.
     */
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    /**
     * wifi信号图标
     */
    @BindView(R.id.net_wifi_signal)
    ImageButton net_wifi_signal;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    /**
     * 连接失败提示
     */
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    /** 画面分辨率 */
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;
    /** 连接界面提示描述 */
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    /**
     * Index of the current definition; setViewByProductAllInfo replays it through
     * changeDefinitionSucc, which clamps it to 1 for 9001 to 9003 models before using it as an
     * index into hdsdValueitems.
     */
    private int hdsdValue = 0;

    /**
     * 设备摄像头外壳图标
     */
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    // 底部的摄像头外壳图标
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    /**
     * Portrait menu; its visibility goes through loadLiveVideoMenuLayoutView so shared-camera
     * permissions and full screen are respected.
     */
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;

    /**
     * Secondary portrait menu, hidden whenever a panel fills live_video_fragment and shown again
     * by resetLiveVideoMenuView.
     */
    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;

    /**
     * Control bar used in both orientations; in portrait it slides out 5 seconds after it was last
     * shown, and in landscape it follows the full-screen menu.
     */
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    /** 底部控制栏 */
    @BindView(R.id.rl_live_video_bottom_layout)
    View rl_live_video_bottom_layout;

    /** 直播页面导航栏右边按钮 */
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;

    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;

    /**
     * 播放提示文字
     **/
    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;

    /** 直播页面中间部分菜单的标题 */
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /** 直播页面中间部分菜单的标题的镜像图片 */
    @BindView(R.id.v_navigate_title_mirror)
    View v_navigate_title_mirror;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;

    /**
     * True while one half of the binocular image is enlarged to the whole landscape screen after a
     * double tap or swipe; cleared by a second double tap and when full screen is left.
     */
    private boolean is_double_tab_status = false;

    /**
     * Created and bound to this activity in initControl; it does the device work and reports back
     * through the view methods of this class.
     */
    private LiveVideoPresenter liveVideoPresentor;

    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    /** 设备电量背景图 */
    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;
    /** 设备电量数值 */
    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;
    /** 设备正在充电的图标 */
    @BindView(R.id.iv_device_batterry_charging)
    ImageView iv_device_batterry_charging;
    /**
     * Camera on screen, read from the application cache key global_current_camera in onCreate,
     * initControl and openVideoOnResume, and replaced only by LoginNextCam.
     */
    private Camera play_camera;

    /**
     * Data-plan card details from checkBindCardStatus; null until that request succeeds and
     * cleared on camera switch, so dialogs that use it check it first.
     */
    private BindCardInfo _cardInfo;
    private CloudServiceExpiredInfo cloudExpiredInfo;
    BindCardDialog device4gSubscriptionExpiresDialog;   //4G卡流量剩余过期通知
    private BindCardDialog remainTrafficDialog;
    /**
     * Free-cloud dialog created once and reused by both showActiveFree methods; dismissed on
     * entering full screen and set to null by hideActiveFreeCloudService so the next camera gets a
     * new one.
     */
    private FreeCloudServiceDialog freeCloudServiceDialog;
    /**
     * Non-null means the expiry tip has already been built for this camera, so
     * showCloudServiceExpireTip stops before showing another; LoginNextCam clears it.
     */
    private ExpiredServiceDialog ipcSeviceExpireTipDialog;
    UpgradeTipDialog liveCloudServiceDialog;
    /**
     * Registered only for full-duplex cameras; a non-null value marks it as registered, so every
     * unregister path in onPause and LoginNextCam sets it back to null.
     */
    HeadsetPlugReceiver headsetPlugReceiver;
    private AMPSInterstitialAd mAMPSInterstitialAd;
    /**
     * Connection progress timer; non-null means one is running, and startLiveCountDown does
     * nothing until stopLiveCountDown cancels and clears it.
     */
    private CountDownTimer mLoadingProgressTimer;

    /**
     * Upgrade and SD-card dialogs are built lazily; the buttons that close them set the field back
     * to null, so the next call builds a new dialog with fresh text.
     */
    private ConfigurableDialog mForceUpgradeDia;
    private ConfigurableDialog mNormalUpgradeDia;
    private ConfigurableDialog mSDCardAbnormalDialog;

    /**
     * Promotion web dialog; shwoH5ActivityDialog builds it only while it is null, and LoginNextCam
     * clears it so the next camera can show one.
     */
    private WebDialog mH5ActivityDialog;
    /**
     * Help dialog created only for binocular cameras; full screen shows its first step, enlarging
     * a half shows its second, and leaving full screen dismisses both.
     */
    private DialogController helpDialog;
    private ConfigurableDialog mConformDia;

    int currentVolume = -1;
    /**
     * Registered in create() for every network and unregistered in onDestroy; a lost network sets
     * isChangedWiFiConnect so the next openVideoOnResume releases the old connection before
     * logging in.
     */
    ConnectivityManager.NetworkCallback NetworkCallBack = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            super.onCapabilitiesChanged(network, capabilities);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            LogUtil.log(TAG, "\u7f51\u7edc\u4e22\u5931\u4e86");
            isChangedWiFiConnect = true;
        }
    };
    /**
     * 监听网络切换
     */
    ConnectivityManager wifiConnectListen;

    /**
     * Static, so the network-change flag outlives this activity instance and is shared by all
     * instances; openLiveVideoAfterRelease clears it once the reconnect has started.
     */
    private static boolean isChangedWiFiConnect; // 记录网络连接是否切换
    /**
     * Read from the intent extra of the same name in initControl; enables the 9/8 stacked layout,
     * split modes, double-tap enlarging and the help dialogs.
     */
    private boolean isBinocularShootoutCamera = false; // 设备是双目版本标识
    //判断是否显示收藏位置的Dialog
    boolean isShwoAddFavoritePlacesDialog = false;

    /**
     * Set by mLongPressed after a talk button is held 500 ms; the release in onTouch stops talk
     * only when it is set, then clears it.
     */
    private boolean LongPressed;
    final Handler handler = new Handler();
    /**
     * Runs 500 ms after a talk button goes down: requests the microphone permission, whose grant
     * starts talk, and in full screen cancels the pending menu hide and shows the menu without
     * animation.
     */
    final Runnable mLongPressed = new Runnable() {
        public void run() {
            LongPressed = true;
            getMicroPhonePermission();
            if (BinocularLiveVideoActivity.this.isFullScreen) {
                BinocularLiveVideoActivity.this.animHandler
                        .removeCallbacks(BinocularLiveVideoActivity.this.hideFullScreenRunnable);
                BinocularLiveVideoActivity.this.displayfullscreenFuncMenu(false);
            }
        }
    };
    /**
     * Anchored popup for the custom AI guide, built once by showFirstCustomAIPop; dismissed when
     * full screen starts, when a card dialog opens and in onStop.
     */
    private AnchorPopupAnimator popupAnimator;

    private int _expiredDays = EExpiredRule.DEFAULT.value(); // 设备免费套餐过期时间
    /**
     * Intent extra; when true, setViewByProductAllInfo opens audio even if the camera's stored
     * audio state is off.
     */
    private boolean isOpenDoubleAudio = false;

    //直播转动横竖屏
    private boolean mProhibitOrientation;
    /**
     * Time when drawing started; the first-frame callbacks log the time from here to the first
     * picture.
     */
    private long showVideoStartTime = 0l;

    /**
     * Set in create(); first-frame callbacks subtract it to log how long the page took to show
     * video and store that once per camera.
     */
    private long recordOpenPageTime = 0L;

    /**
     * Guards the one-time setup in loadCameraFrameView so it runs for the first frame of each
     * connection only; showConnectingView resets it for the next attempt.
     */
    private boolean firstLoadFrame = false;

    private OrientationEventListener mOrientationListener;
    /**
     * Last snapped device angle (0, 90, 180 or 270), or ORIENTATION_UNKNOWN when the phone lies
     * flat; starts at -1 so the first valid angle counts as a change.
     */
    private int mOrientation = -1;

    /**
     * Base path reported by recordOpenStatus; recordCloseSatus asks the gallery to scan the base
     * plus _0.mp4 and _1.mp4, one file per stream.
     */
    private String recordPath = "";

    // 每60秒查询一次wifi连接质量
    Runnable wifiLinkQuality = new Runnable() {
        @Override
        public void run() {
            // Asks for the Wi-Fi quality and reposts itself every 60 seconds; the loop runs until
            // removed from playHandler in onPause, LoginNextCam or when the sleep countdown ends.
            liveVideoPresentor.getWifiLinkQuality(play_camera.getHandlerNO());
            playHandler.postDelayed(wifiLinkQuality, 60000L);
        }
    };

    /**
     * Stream timeout posted 30 seconds after startDrawVideoData or a failed open; the first frame
     * removes it in loadCameraFrameView. When it runs on an active screen it shows the failure
     * view, stops status polling and stops and clears both surfaces.
     */
    Runnable stopVideoRunnable = new Runnable() {
        public void run() {
            if (is_run) {
                showConnFailView(2131953014);
                if (play_camera == null || (live_surface_view == null)) {
                    return;
                }
                if(iv_net_flow_speed!=null) {
                    iv_net_flow_speed.setVisibility(View.INVISIBLE);
                }
                liveVideoPresentor.stopStatusPolling();
                live_surface_view.stopDraw();
                live_surface_view.clearFrame();
                live_surface_view_bottom.clearFrame();
                live_surface_view_bottom.stopDraw();
            }

        }
    };
    /**
     * Set when the first top frame arrives and cleared by showConnectingView; loadCameraFrameView
     * uses it to decide whether the cached top snapshot still covers the surface.
     */
    private boolean isTopVideoPlaying = false; // 上面视频是否播放中
    private boolean isBottomVideoPlaying = false; // 下面视频是否播放中
    /**
     * Posted 5 seconds after the full-screen menu is shown; delayHideFullScreenMenu, talk release
     * and taps remove and repost it.
     */
    Runnable hideFullScreenRunnable = new Runnable() {
        public void run() {
            hidefullscreenFuncMenu();
        }
    };
    /**
     * 延时隐藏竖屏操作区
     */
    Runnable hidePortraitMenuRunable = new Runnable() {
        // Runs 5 seconds after the portrait bar is shown; opening it from a button or tap removes
        // and reposts it so the bar stays for a full 5 seconds after the last action.
        @Override
        public void run() {
            hidePortaitMenuAnim();
        }
    };

    /**
     * Tick counter of the connection progress timer; startLiveCountDown resets it to 0 and adds 1
     * per tick.
     */
    int _progress = 0;
    /**
     * Sets the visibility of every menu entry from the camera's capability checks and share type,
     * and ends by rebalancing the title. It runs at the end of refreshAllWidgetEnable, so it
     * follows each connect, disconnect and camera switch.
     */
    private void AllMenuShow() {
        if (null == this.play_camera) {
            return;
        }
        // Because && binds tighter than ||, the lightning menu shows either for a siren camera
        // alone, or when (white light, K-suffix UID or NVR-format UID) holds together with the
        // white-light switch and without the full-color night mode.
        if ((CameraCapabilities.isWhiteLightEnabled(play_camera) || CameraCapabilities.isKSuffixUid(this.play_camera.getIpcUid()) || CameraCapabilities.isNvrIdFormat(this.play_camera.getIpcUid())) && !CameraCapabilities.isAutoFullColorBackNightModeZendevoEnabled(play_camera) && CameraCapabilities.isWhiteLightSwitchEnabled(play_camera)
                || (CameraCapabilities.isSirenEnabled(play_camera))) {
            if (this.ly_menu_lightning != null) {
                this.ly_menu_lightning.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.ly_menu_lightning != null) {
                this.ly_menu_lightning.setVisibility(View.GONE);
            }
        }
        // Video call is offered only for the device types that isSpecialDeviceType accepts.
        if (ly_menu_video_call != null) {
            if (CameraCapabilities.isSpecialDeviceType(play_camera)) {
                ly_menu_video_call.setVisibility(View.VISIBLE);
            } else {
                ly_menu_video_call.setVisibility(View.GONE);
            }
        }

        // Full-screen PTZ button appears when any one of zoom, autofocus, platform or PT flag is
        // present; the same four checks drive the PTZ menu below.
        if (!CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) && !CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo()) && !CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()) && !CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo())) {
            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.GONE);
            }
        } else {
            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.VISIBLE);
            }
        }
        // Duplex cameras use the doorbell-style talk buttons and hide the push-to-talk ones; all
        // four views switch together, but only when ly_menu_talk is bound.
        if (CameraCapabilities.isDuplexVoiceEnabled(play_camera) || CameraCapabilities.isFullDuplexSupported(play_camera)) {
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
        // Cloud entry needs supportStore 1 and an owned camera.
        if (tv_live_video_cloud_service != null) {
            tv_live_video_cloud_service.setVisibility(1 == play_camera.getSupportStore() && ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }

        // Data-plan traffic entry for data-plan UIDs on owned cameras; checkBindCardStatus may
        // later show it once card details arrive.
        if (ly_menu_traffic != null) {
            ly_menu_traffic.setVisibility(CameraCapabilities.isValidDeviceId2(play_camera.getIpcUid()) && ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }

        if (tv_live_video_playback != null) {

            // Owned cameras show playback with cloud storage or an SD card; shared ones go through
            // loadLiveVideoPlaybackView, which also requires the viewVideo permission.
            if (ESharedType.SHARED != play_camera.getShareType()) {
                tv_live_video_playback.setVisibility(1 == play_camera.getSupportStore() || CameraCapabilities.hasSdCard(play_camera) ? View.VISIBLE : View.GONE);
            } else {
                loadLiveVideoPlaybackView(1 == play_camera.getSupportStore() || CameraCapabilities.hasSdCard(play_camera) ? View.VISIBLE : View.GONE);
            }
        }

        if (null != play_camera) {
            // Hot-spot cameras never show sharing; others show it only when owned.
            if (play_camera.isHotSpotDevice()) {
                tv_live_video_share_device.setVisibility(View.GONE);
            } else {
                tv_live_video_share_device.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
            }
        }
        // IPC 智能识别
        if (tv_live_video_smart_detect != null) {
            tv_live_video_smart_detect.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        // Owned cameras show the PTZ entry for any of the four capabilities; shared ones go
        // through loadPTControlView, which also requires controlDev.
        if (ly_menu_ptz != null) {
            if (ESharedType.SHARED != play_camera.getShareType()) {
                ly_menu_ptz.setVisibility(!CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) && !CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo()) && !CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()) && !CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo()) ? View.GONE : View.VISIBLE);
            } else {
                loadPTControlView(!CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) && !CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo()) && !CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()) && !CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo()) ? View.GONE : View.VISIBLE);
            }
        }

        // Favourite positions need preset support, a non-hot-spot connection and an owned camera.
        if (tv_live_video_favor_position != null) {
            tv_live_video_favor_position.setVisibility(CameraCapabilities.isPresetSupported(play_camera.getProductAllInfo()) && !play_camera.isHotSpotDevice() && ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        tv_live_video_call_faq.setVisibility(View.GONE);
        if (null != play_camera) {
            tv_live_video_device_info.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        // Help button only for accounts whose IP country is US and owned cameras; the title mirror
        // is refreshed afterwards because it depends on this visibility.
        if ("US".equals(Account.getInstance().getIpCountry()) && null != play_camera && ESharedType.SHARED != play_camera.getShareType()) {
            btn_navigate_help.setVisibility(View.VISIBLE);
        } else {
            btn_navigate_help.setVisibility(View.GONE);
        }
        refreshNavigateTitleMirror();
        if (ly_video_double_speed != null) {
            ly_video_double_speed.setVisibility(CameraCapabilities.isVideoStreamSourceEnabled(play_camera) ? View.VISIBLE : View.GONE);
        }
        if (tv_live_video_light_control != null) {
            // Light control appears for manual IR-cut, full-color night mode or dual lamp, and
            // then only for an owned camera.
            tv_live_video_light_control.setVisibility(CameraCapabilities.isNightIrCutManual(play_camera) || CameraCapabilities.isAutoFullColorBackNightModeEnabled(play_camera) || CameraCapabilities.isDualLampSourceEnabled(play_camera) ? (ESharedType.SHARED != this.play_camera.getShareType() ? View.VISIBLE : View.GONE) : View.GONE);
        }
        tv_live_video_radar_detection.setVisibility(ESharedType.SHARED != play_camera.getShareType() && CameraCapabilities.isRadarDetectionEnabled(play_camera) ? View.VISIBLE : View.GONE);
        tv_live_video_rtmp_seting.setVisibility(ESharedType.SHARED != play_camera.getShareType() && CameraCapabilities.isRtmpLiveEnabled(play_camera) ? View.VISIBLE : View.GONE);
        // The graphics entry uses the same RTMP-live check as the RTMP entry.
        tv_live_video_graphics_seting.setVisibility(ESharedType.SHARED != play_camera.getShareType() && CameraCapabilities.isRtmpLiveEnabled(play_camera) ? View.VISIBLE : View.GONE);
        // Flip entries are set only for owned cameras; shared cameras keep whatever visibility the
        // layout gives them. The 6200 series uses one diagonal entry instead of separate vertical
        // and horizontal ones.
        if (ESharedType.SHARED != play_camera.getShareType()) {
            if (CameraCapabilities.isModel6200Series(play_camera.getProductAllInfo())) {
                tv_live_video_horizontal_flip.setVisibility(View.GONE);
                tv_live_video_vertical_flip.setVisibility(View.GONE);
                tv_live_video_diagonal_flip.setVisibility(View.VISIBLE);
            } else {
                tv_live_video_vertical_flip.setVisibility(CameraCapabilities.isFlipEnabled(play_camera) ? View.VISIBLE : View.GONE);
                tv_live_video_horizontal_flip.setVisibility(CameraCapabilities.isMirrorEnabled(play_camera) ? View.VISIBLE : View.GONE);
                tv_live_video_diagonal_flip.setVisibility(View.GONE);
            }
        }
    }

    // Fetches the control and playback permissions of a shared device
    private void GetSharedDevicePermission(String Mac) {
        // Posts the permission request with the MAC; the success callback parses the JSON string
        // and applies controlDev and viewVideo to the menus. A failure does nothing, so both flags
        // stay false and the shared-camera menus stay hidden.
        SharedDevicePermissionEntity entity = new SharedDevicePermissionEntity(Mac, "");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                if (null != object) {
                    try {
                        JSONObject obj = new JSONObject((String) object);
                        if (!obj.isNull("controlDev")) {
                            controlDev = obj.getBoolean("controlDev");
                            // controlDev shows the portrait menu only outside full screen and the
                            // full-screen menu only inside it; losing it in full screen also hides
                            // an open zoom panel.
                            loadLiveVideoMenuLayoutView(controlDev && !isFullScreen ? View.VISIBLE : View.GONE);
                            loadFullScreenFunctionMenuView(controlDev && isFullScreen ? View.VISIBLE : View.GONE);
                            if (live_full_screen_zoom != null) {
                                if (!controlDev && isFullScreen) {
                                    if (live_full_screen_zoom.isShown()) {
                                        live_full_screen_zoom.setVisibility(View.GONE);
                                    }
                                }
                            }
                            loadPTControlView((controlDev && !isFullScreen) ? View.VISIBLE : View.GONE);
                        }
                        if (!obj.isNull("viewVideo")) {
                            controlPlayback = obj.getBoolean("viewVideo");
                            // Playback for a shared camera needs an SD card, the viewVideo
                            // permission and portrait mode.
                            loadLiveVideoPlaybackView((CameraCapabilities.hasSdCard(play_camera) && controlPlayback && !isFullScreen) ? View.VISIBLE : View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String error) {
            }
        }, entity).build());
    }

    private void LiveFullScreenZoom(boolean bln) {
        // Shows or hides the full-screen zoom panel only for cameras with the zoom flag or the
        // platform check; for others its visibility is left unchanged.
        if (play_camera != null) {
            if (live_full_screen_zoom != null && (CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) || CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()))) {
                live_full_screen_zoom.setVisibility(bln ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void NewFunctionDialog(final CurrentCloudServcer cloudServer) {
        // Offers free cloud activation. Before the user answers, a background task stores
        // freeCloudSwitch 1, so Optimize7DFreeCloud, which requires switch 0, will not offer it
        // again; cancel only closes the dialog.
        final Dialog dialog = new Dialog(this, 2132017507);
        dialog.setContentView(2131558745);
        dialog.show();
        ImageView dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
        TextView dialog_activate = dialog.findViewById(R.id.dialog_activate);
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                DatabaseQueries.updateCameraFreeCloudSwitch(play_camera);
                play_camera.setFreeCloudSwitch(1);
            }
        });
        dialog.setCancelable(false);
        dialog_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activation uses the activity code from the server's current-service reply.
                dialog.dismiss();
                Constant.isMuted = true;
                activeFreeCloudService(play_camera, cloudServer.getActivityCode());
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //激活云存
    private void activeFreeCloudService(final Camera camera, String activityCode) {
        // Nothing is sent without a camera, a MAC and an activity code; otherwise a progress
        // dialog appears before the request.
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) {
            return;
        }
        showProgress();
        ActiveFreePermissionEntity ActiveFreeEntity = new ActiveFreePermissionEntity(camera, activityCode);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                // On success the presenter refreshes rich media and activates the free cloud; this
                // callback does not hide the progress itself, unlike the failure path below.
                liveVideoPresentor.refreshRichMediaService(camera);
                liveVideoPresentor.activateFreeCloud(camera);
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                // A failed request hides the progress and shows the save-failed toast through the
                // shared result method.
                activeFreeCloudServiceSucceedOrFail(false);
            }
        }, ActiveFreeEntity).build());
    }

    private void analyseVideoParam(int streamType, String data) {
        // Applies the bit rate and resolution of one stream. Example: data
        // {"param":[{"bitRate":2048,"resolution":0},{"bitRate":512,"resolution":1}]} with
        // streamType 1 calls changeDefinition(handle, 512, 1). Entries missing a field keep 0
        // there.
        LogUtil.logDebug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + data + "  streamType:" + streamType);
        // Skipped while a definition change is in progress, so the device's own report does not
        // restart it.
        if (liveVideoPresentor.isDefinitionChanging()) {
            return;
        }
        if (TextUtils.isEmpty(data) || null == play_camera) {
            return;
        }
        if (streamType >= 0) {
            try {
                JSONObject obj = new JSONObject(data);
                if (!obj.isNull("param")) {
                    JSONArray jArray = obj.getJSONArray("param");
                    int[] chDataRateArray = new int[jArray.length()];
                    int[] chResolutionArray = new int[jArray.length()];
                    JSONObject tempObj;
                    for (int i = 0; i < jArray.length(); i++) {
                        tempObj = jArray.getJSONObject(i);
                        if (!tempObj.isNull("bitRate")) {
                            chDataRateArray[i] = tempObj.getInt("bitRate");
                        }
                        if (!tempObj.isNull("resolution")) {
                            chResolutionArray[i] = tempObj.getInt("resolution");
                        }
                    }
                    LogUtil.logDebug("", "liveVideoPresentor getVideoStreamMode bitRate:" + chDataRateArray[streamType] + " resolution:" + chResolutionArray[streamType]);
                    liveVideoPresentor.changeDefinition(play_camera.getHandlerNO(), chDataRateArray[streamType], chResolutionArray[streamType]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only data-plan UIDs are checked. The card request and the MQTT listener are set up together;
     * the listener does not wait for the reply, so its dialogs check _cardInfo themselves.
     */
    private void checkBindCardStatus(Camera camera) {
        if (camera != null) {
            if (CommonUtils.isValidDeviceId2(camera.getIpcUid())) {
                GetMobileCardDetailEntity entity = new GetMobileCardDetailEntity(camera);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        _cardInfo = (BindCardInfo) data;
                        if (_cardInfo != null) {
                            if (null != ly_menu_traffic) {
                                ly_menu_traffic.setVisibility(View.VISIBLE);
                            }
                            // Kind 4 and recurring plans stop after showing the traffic menu,
                            // without red dot or dialogs.
                            if (4 == _cardInfo.getKind() || _cardInfo.isRecurring()) {
                                return;
                            }
                            if (null != iv_traffic_notice_red_dot) {
                                iv_traffic_notice_red_dot.setVisibility(_cardInfo.isMark() ? View.VISIBLE : View.GONE);
                            }
                            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                            // New SIM cards: unless the experience package state is 2, the card
                            // dialog opens once per visit unless the user closed it for this MAC;
                            // state 2 shows the platform web message at most once per day.
                            if (_cardInfo.isNewSimCard()) {
                                if (null == device4gSubscriptionExpiresDialog || !device4gSubscriptionExpiresDialog.isShowing()) {
                                    if (_cardInfo.getExperiencePackageState() != 2) {
                                        if (!appPrefs.is4gTrafficExperienceClose(play_camera.getMacAddr())) {
                                            if (null != popupAnimator) {
                                                popupAnimator.dismiss();
                                            }
                                            device4gSubscriptionExpiresDialog = new BindCardDialog(BinocularLiveVideoActivity.this, R.style.AppTheme_Base_AlertDialog, _cardInfo, play_camera);
                                            device4gSubscriptionExpiresDialog.show();
                                        }
                                    } else {   //每天最多弹出一次
                                        // Today's date compared with the date stored for this MAC
                                        // limits the web message to once per day.
                                        String toyDay = TimeUtils.getTodayDate();
                                        if (!toyDay.equals(appPrefs.get4gTrafficValidShown(play_camera.getMacAddr()))) {

                                            CommonUtils.showCancelableMessageDialog(BinocularLiveVideoActivity.this,  _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                            appPrefs.set4gTrafficValidShown(play_camera.getMacAddr(), toyDay);
                                        }
                                    }
                                }
                            } else {
                                // Older cards: nothing is shown while the countdown exceeds
                                // EExpiredRule.ZERO and more than 7 days remain. With 10 days left
                                // nothing appears; with 3 days and a positive countdown the card
                                // dialog opens; with a countdown of 0 or less the daily web
                                // message is used.
                                if (EExpiredRule.ZERO.value() < _cardInfo.getExpirationCountdown() && _cardInfo.getExpireDays() > 7) {
                                    return;
                                }
                                if (null == device4gSubscriptionExpiresDialog || !device4gSubscriptionExpiresDialog.isShowing()) {
                                    if (null != popupAnimator) {
                                        popupAnimator.dismiss();
                                    }
                                    if (_cardInfo.getExpirationCountdown() > 0) {
                                        device4gSubscriptionExpiresDialog = new BindCardDialog(BinocularLiveVideoActivity.this, R.style.AppTheme_Base_AlertDialog, _cardInfo, play_camera);
                                        device4gSubscriptionExpiresDialog.show();
                                    } else {
                                        String toyDay = TimeUtils.getTodayDate();
                                        if (!toyDay.equals(appPrefs.get4gTrafficValidShown(play_camera.getMacAddr()))) {
                                            CommonUtils.showCancelableMessageDialog(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                            appPrefs.set4gTrafficValidShown(play_camera.getMacAddr(), toyDay);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String message) {

                    }
                }, entity).build());
                loadMQTTInformation();
            }
        }
    }

    /**
     * Restarts the 5-second hide; removing first keeps exactly one pending hide.
     */
    private void delayHideFullScreenMenu() {
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.postDelayed(hideFullScreenRunnable, 5000);
    }

    private void displayPortaitMenuAnim() {
        // Slides the portrait bar in only when it is not shown; the view becomes VISIBLE in
        // onAnimationEnd, and a bar already shown is just set VISIBLE.
        if (rl_live_video_oper_layout != null) {
            if (!rl_live_video_oper_layout.isShown()) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_show);
                View portrait_land_divider = rl_live_video_oper_layout.findViewById(R.id.view_live_portrait_land_divider);
                // The divider inside the bar is for the landscape layout and is hidden in
                // portrait.
                portrait_land_divider.setVisibility(View.GONE); //竖屏下的分割线
                rl_live_video_oper_layout.startAnimation(anim);
                anim.setAnimationListener(new AnimationListener() {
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

    private void displayfullscreenFuncMenu(boolean with_anim) {
        // Shows the zoom panel first, then the side menu, return button and control bar.
        LiveFullScreenZoom(true);
        // With animation each hidden view slides in and is made visible at the end only if still
        // in full screen, so turning back to portrait during the slide leaves it hidden. Without
        // animation only the return button and side menu are set, and only in full screen.
        if (with_anim) {
            if (ll_full_screen_func_menu != null) {
                if (!ll_full_screen_func_menu.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_anim_show);
                    ll_full_screen_func_menu.startAnimation(anim);
                    anim.setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isFullScreen) {
                                loadFullScreenFunctionMenuView(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    if (isFullScreen) {
                        loadFullScreenFunctionMenuView(View.VISIBLE);
                    }
                }
            }
            if (ib_full_screen_return != null) {
                if (!ib_full_screen_return.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_exit_anim_show);
                    ib_full_screen_return.startAnimation(anim);
                    anim.setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isFullScreen) {
                                ib_full_screen_return.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    if (isFullScreen)
                        ib_full_screen_return.setVisibility(View.VISIBLE);
                }
            }
            if (rl_live_video_oper_layout != null) {
                if (!rl_live_video_oper_layout.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_show);
                    rl_live_video_oper_layout.startAnimation(anim);
                    anim.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isFullScreen)
                                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    if (isFullScreen)
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isFullScreen) {
                if (ib_full_screen_return != null) {
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                loadFullScreenFunctionMenuView(View.VISIBLE);
            }
        }
    }

    private void doRelogin(String oldUid) {
        // Asks the server for the migrated UID of oldUid; the reply's data[0] supplies both UIDs,
        // and nothing happens if either is missing.
        GetMigratedUidEntity entity = new GetMigratedUidEntity(oldUid);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                try {
                    JSONObject me = (JSONObject) data;
                    if (!me.isNull("data")) {
                        JSONArray jsonArray = me.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            JSONObject datum = jsonArray.getJSONObject(0);
                            String oldUid = null, migratedUid = null;
                            if (!datum.isNull("oldUid")) {
                                oldUid = datum.getString("oldUid");
                            }
                            if (!datum.isNull("migratedUid")) {
                                migratedUid = datum.getString("migratedUid");
                            }
                            if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)) {
                                Camera camera = null;
                                // The reply's old UID is matched against the camera on screen
                                // first, then looked up among all cameras.
                                if (oldUid.equalsIgnoreCase(play_camera.getIpcUid())) {
                                    camera = play_camera;
                                } else {
                                    camera = CommonUtils.findCameraByUid(oldUid);
                                }
                                if (null != camera) {
                                    camera.setMigratedUid(migratedUid);
                                    final Camera captured = camera;
                                    // Release and login run on the cached executor, off the main
                                    // thread; the new UID is set on the camera before the task
                                    // starts.
                                    AppGlobals.cachedExecutor.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            captured.release();
                                            captured.login();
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
            public void onResponseFailed(Response2 response, int errorCode, String message) {

            }
        }, entity).build(), "getMigratedUid");
    }

    private int getCurrHDLocation(String[] quality, String curr_quality) {
        // Position of curr_quality in quality, or -1 when the array is null or no label matches.
        // Example: {"HD","SD"} with "SD" gives 1; curr_quality itself must not be null.
        if (quality == null) {
            return -1;
        }
        for (int i = 0; i < quality.length; i++) {
            if (curr_quality.equals(quality[i])) {
                return i;
            }
        }
        return -1;
    }

    private Fragment getFragmentByIndex(int index) {
        // Inverse of getFragmentIndex: 0 is the PTZ panel, 1 the preset panel, anything else null.
        // The lightning and graphics panels have no index, so they are not restored as current
        // after recreation.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = ptzFragment;
                break;
            case 1:
                fragment = presetFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    private int getFragmentIndex(Fragment fragment) {
        // Returns -1 for no panel or a panel other than PTZ and preset; onSaveInstanceState stores
        // this value.
        int index = -1;
        if (fragment == ptzFragment) {
            index = 0;
        } else if (fragment == presetFragment) {
            index = 1;
        }
        return index;
    }

    private void getMicroPhonePermission() {
        // Requests RECORD_AUDIO with the intentional-use rationale; a grant starts talk through
        // startLive(camera, true). On denial the rationale is replaced with the settings one and
        // true is returned to the library.
        final PermissionRequest permissionRequest = PermissionRequest.create();
        permissionRequest
                .requestCode(1)
                .rationale(new PermissionRationale(getString(R.string.note),
                        "“" + getString(R.string.app_name) + "”"
                                + getString(R.string.request_microphone_permission_intentional_rationale)))
                .showRationale(true)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List perms) {
                        if (null != permissionRequest) {
                            permissionRequest.updateRationale(new PermissionRationale(getString(R.string.request_microphone_permission_rationale),
                                    "“" + getString(R.string.app_name) + "”"
                                            + getString(R.string.request_permission_rationale)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        liveVideoPresentor.startLive(play_camera, true);
                    }
                });
        permissionRequest.request();

    }

    private void getNetTypeState(ProductAllInfo productAllInfo) {
        // Starts the 60-second Wi-Fi quality loop. For SDK version 0 it runs unless the UID is 20
        // letters or digits followed by A, a, B, b, 2 or 3 and more characters; for other versions
        // it runs only for platType 4.
        if (play_camera != null && productAllInfo != null) {
            if (0 == IxteVexSdkJni.devSdkVer(play_camera.getHandlerNO())) {
                if (!TextUtils.isEmpty(play_camera.getIpcUid()) && !play_camera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) {
                    playHandler.post(wifiLinkQuality);
                }
            } else {
                if (null != net_wifi_signal && null != playHandler && null != wifiLinkQuality) {
                    if (productAllInfo.platType == 4) {
                        playHandler.post(wifiLinkQuality);
                    }
                }
            }
        }
    }

    private void hideFragment(Fragment fragment) {
        // Hides the panel in its own transaction; it stays added, so showFragment later shows it
        // again instead of adding it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
    }

    private void hidePortaitMenuAnim() {
        // Slides the portrait bar out and sets it GONE when the animation ends.
        if (rl_live_video_oper_layout != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_hide);
            rl_live_video_oper_layout.startAnimation(anim);
            anim.setAnimationListener(new AnimationListener() {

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

    private void hidefullscreenFuncMenu() {
        // The side menu is always slid out; the return button, control bar and zoom panel are
        // hidden only while one half is enlarged in full screen, so the split view keeps its
        // return button and bar.
        if (ll_full_screen_func_menu != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_anim_hide);
            ll_full_screen_func_menu.startAnimation(anim);
            anim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    loadFullScreenFunctionMenuView(View.GONE);
                }
            });
        }
        if (is_double_tab_status && isFullScreen) {
            LiveFullScreenZoom(false);
            if (ib_full_screen_return != null) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_exit_anim_hide);
                ib_full_screen_return.startAnimation(anim);
                anim.setAnimationListener(new AnimationListener() {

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
            if (rl_live_video_oper_layout != null) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_hide);
                rl_live_video_oper_layout.startAnimation(anim);
                anim.setAnimationListener(new AnimationListener() {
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
    }

    // Binds the views and wires the gesture, orientation and menu listeners of the live video screen.
    private void initControl() {
        // Must run before any @BindView field is used; create() calls it right after
        // setContentView.
        ButterKnife.bind(this);

        // All presenter callbacks land in the view methods of this activity from here on.
        liveVideoPresentor = new LiveVideoPresenter();
        liveVideoPresentor.setView(this);

        btn_navigate_right.setVisibility(View.VISIBLE);

        live_surface_view.setVideoSurfaceExtendsListener(this);
        live_surface_view_bottom.setVideoSurfaceExtendsListener(this);
        // Rebuilds the global alarm list from the owned cameras and sorts it by Camera's natural
        // order.
        AppGlobals.alarmItems.clear();
        for(Camera device : AppGlobals.cameras){
            if(device.getShareType() != ESharedType.SHARED){
                AppGlobals.alarmItems.add(device);
            }
        }
        Collections.sort(AppGlobals.alarmItems);

        // Each tick of the recording timer shows the elapsed time as hh:mm:ss.
        iv_recording_time.setOnChronometerTickListener(chronometer -> TimeUtils.formatChronometer(chronometer));

        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        // 登录设备累加打开次数
        if (play_camera != null) {
            // Counts how often live view was opened per MAC, under the key sp_device_live_open_mac
            // plus the MAC, starting from 0.
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            int count = appPrefs.getIntValue("sp_device_live_open_mac" + play_camera.getMacAddr(), 0);
            count++;
            appPrefs
                    .putIntByKey("sp_device_live_open_mac" + play_camera.getMacAddr(), count);
        }

        live_video_frame.setLiveVideoExtendsListener(new BinocularLiveVideoWindow.LiveVideoListener() {
            // Records whether the last touch-down toggled the full-screen menu, so the release
            // knows to schedule its hide.
            boolean widgetVisible = false;
            @Override
            public void onDoubleTapPosition(Constant.VIDEO_DATA_POSITION position) {
                // Only binocular cameras react to double taps.
                if (!isBinocularShootoutCamera) {
                    return;
                }
                switch (position) {
                    case left:
                        // A double tap while a half is enlarged returns to the split view.
                        // Landscape width comes from screenHeight and height from screenWidth less
                        // 140 dp with 70 dp margins; e.g. 2340 by 1080 at 3 px per dp gives a 2340
                        // x 660 frame with 210 px margins.
                        if (is_double_tab_status) {
                            is_double_tab_status = false;
                            if (live_video_frame != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth - (int)ConvertUtils.dpToPixels(140, BinocularLiveVideoActivity.this));
                                params.topMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                params.bottomMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                live_video_frame.setLayoutParams(params);
                                // The params are set again after gravity is changed so CENTER
                                // takes effect.
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.setAspectRatio(rate, AppGlobals.screenHeight, AppGlobals.screenWidth - (int)ConvertUtils.dpToPixels(140, BinocularLiveVideoActivity.this));
                                live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                                ib_full_screen_ptz.setVisibility(View.VISIBLE);
                            }
                            ib_screen_stretch.setVisibility(View.GONE);
                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            // The side menu returns after 1 second without animation, and no hide
                            // is scheduled.
                            animHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    displayfullscreenFuncMenu(false);
                                }
                            }, 1000);
                        } else {
                            // Enlarges the left half to the whole screen; the PTZ button is hidden
                            // for the left half and kept for the right half below.
                            is_double_tab_status = true;

                            if (live_video_frame != null) {
                                FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
                                live_video_frame.setLayoutParams(params);
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.setAspectRatio(rate, AppGlobals.screenHeight, AppGlobals.screenWidth);
                                ib_full_screen_ptz.setVisibility(View.GONE);
                                live_video_frame.applySplitMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                            }

                            ib_screen_stretch.setVisibility(View.VISIBLE);
                            // The stretch button appears with the enlarged half, and its current
                            // selection is applied at once.
                            isSupportVideoScreenStretch();

                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            displayfullscreenFuncMenu(false);
                            delayHideFullScreenMenu();
                            // Enlarging a half moves the help dialog to its second step.
                            if (helpDialog != null) {
                                helpDialog.showSecondDialog();
                            }
                        }
                        break;
                    case right:
                        if (is_double_tab_status) {
                            is_double_tab_status = false;
                            if (live_video_frame != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth - (int)ConvertUtils.dpToPixels(140, BinocularLiveVideoActivity.this));

                                params.topMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                params.bottomMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                live_video_frame.setLayoutParams(params);
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.setAspectRatio(rate, AppGlobals.screenHeight, AppGlobals.screenWidth - (int)ConvertUtils.dpToPixels(140, BinocularLiveVideoActivity.this));
                                ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                            }
                            ib_screen_stretch.setVisibility(View.GONE);
                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            animHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    displayfullscreenFuncMenu(false);
                                }
                            }, 1000);
                        } else {
                            is_double_tab_status = true;

                            if (live_video_frame != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);

                                live_video_frame.setLayoutParams(params);
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.setAspectRatio(rate, AppGlobals.screenHeight, AppGlobals.screenWidth);
                                ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                live_video_frame.applySplitMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                            }

                            ib_screen_stretch.setVisibility(View.VISIBLE);
                            isSupportVideoScreenStretch();

                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            displayfullscreenFuncMenu(false);
                            delayHideFullScreenMenu();
                            if (helpDialog != null) {
                                helpDialog.showSecondDialog();
                            }
                        }

                        break;
                }
            }

            @Override
            public void onPageSwiped(BinocularLiveVideoWindow.SWIPE_DIRECTION direction) {
                // Swipes always enlarge the chosen half, even if one is already enlarged; unlike
                // double taps they never return to the split view, and only LEFT advances the help
                // dialog.
                switch (direction) {
                    case LEFT:
                        is_double_tab_status = true;

                        if (live_video_frame != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);

                            live_video_frame.setLayoutParams(params);
                            params.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(params);
                            live_video_frame.setAspectRatio(rate, AppGlobals.screenHeight, AppGlobals.screenWidth);
                            ib_full_screen_ptz.setVisibility(View.GONE);
                            live_video_frame.applySplitMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                        }

                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();

                        animHandler.removeCallbacks(hideFullScreenRunnable);

                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        if (helpDialog != null) {
                            helpDialog.showSecondDialog();
                        }
                        break;
                    case RIGHT:
                        is_double_tab_status = true;

                        if (live_video_frame != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);

                            live_video_frame.setLayoutParams(params);
                            params.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(params);
                            live_video_frame.setAspectRatio(rate, AppGlobals.screenHeight, AppGlobals.screenWidth);
                            ib_full_screen_ptz.setVisibility(View.VISIBLE);
                            live_video_frame.applySplitMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                        }

                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();

                        animHandler.removeCallbacks(hideFullScreenRunnable);

                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        break;
                }
            }

            @Override
            public void onTouchDownEvent() {
                // In full screen a touch first closes the PTZ panel with the zoom panel, else the
                // speed list, else toggles the side menu in split or enlarged mode.
                if (isFullScreen) {
                    if (live_full_screen_ptz_view != null && live_full_screen_ptz_view.isShown()) {
                        live_full_screen_ptz_view.setVisibility(View.GONE);
                        LiveFullScreenZoom(false);
                    } else if (full_speed_listview.getVisibility() == View.VISIBLE) {
                        full_speed_listview.setVisibility(View.GONE);
                    } else {
                        if (is_double_tab_status || isBinocularShootoutCamera) {
                            widgetVisible = visibleFullScreenWidget();
                        }
                    }
                }
            }

            @Override
            public void onTouchCancleEvent() {
                // On release the zoom rate text is hidden. In full screen the hide is scheduled
                // only after a toggle; in portrait the bar is hidden when shown, otherwise shown
                // with a 5-second hide.
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
                if (isFullScreen) {
                    // 隐藏之前判断全屏菜单的显示状态，如果显示则表示此次点击为隐藏效果，不再隐藏一次
                    if (widgetVisible) {
                        if (is_double_tab_status || isBinocularShootoutCamera) {
                            delayHideFullScreenMenu();
                        }
                    }
                } else {
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                    } else {
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                        displayPortaitMenuAnim();
                        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                    }
                }
            }
        });

        live_video_frame_bottom.setLiveVideoExtendsListener(new BinocularLiveVideoFrame.LiveVideoFrameListener() {
            @Override
            public void onTouchDownEvent() {

            }

            @Override
            public void onTouchCancleEvent() {
                // Releasing a swipe on the lower frame sends PTZ command 0.
                liveVideoPresentor.ptzCommand(play_camera, 0);
            }

            @Override
            public void onFrameSwiped(BinocularLiveVideoFrame.SWIPE_DIRECTION forward) {
                // A swipe in portrait hides the control bar first, then sends 3 for up, 2 for
                // down, 5 for left and 4 for right.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                switch (forward) {
                    case UP:
                        liveVideoPresentor.ptzCommand(play_camera, 3);
                        break;
                    case DOWN:
                        liveVideoPresentor.ptzCommand(play_camera, 2);
                        break;
                    case LEFT:
                        liveVideoPresentor.ptzCommand(play_camera, 5);
                        break;
                    case RIGHT:
                        liveVideoPresentor.ptzCommand(play_camera, 4);
                        break;
                }
            }
        });

        uv_list_data = new ArrayList<>();
        uv_list_data.add(getString(R.string.hd));
        uv_list_data.add(getString(R.string.smooth));

        // Intent extras set audio opening and the binocular layout before the listeners below read
        // them.
        Intent intent = getIntent();
        if (intent != null) {
            isOpenDoubleAudio = intent.getBooleanExtra("isOpenDoubleAudio", false);
            isBinocularShootoutCamera = intent.getBooleanExtra("isBinocularShootoutCamera", false);
        }

        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Ignored while finishing, when the system's auto-rotate is off, or while the
                // preset dialog locks portrait.
                if (isFinishing() || CommonUtils.isAutoRotateOff() || mProhibitOrientation){
                    return;
                }

                int orientation = mOrientation;
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN){
                    mOrientation = ORIENTATION_UNKNOWN;
                    return; // 手机平放时，检测不到有效的角度
                }

                //只检测是否有四个角度的改变
                if (rotation > 350 || rotation < 10) {
                    // Angles snap only within 10 degrees of 0, 90, 180 and 270; e.g. 85 becomes
                    // 90, while 45 returns and keeps the old value.
                    mOrientation = 0;
                } else if (rotation > 80 && rotation < 100) {
                    mOrientation = 90;
                } else if (rotation > 170 && rotation < 190) {
                    mOrientation = 180;
                } else if (rotation > 260 && rotation < 280) {
                    mOrientation = 270;
                } else {
                    return;
                }

                // When the snapped angle changes, the requested orientation is released so the
                // sensor can rotate the screen again after showFullScreen or onStop locked it.
                if (orientation != mOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };

        cb_menu_lightning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An unready camera unchecks the box; setChecked(false) calls this listener again
                // with false.
                if (reloginCamera()) {
                    cb_menu_lightning.setChecked(false);
                    return;
                }
                if (isChecked) {
                    cb_menu_lightning.setChecked(true);
                    // The panel opens only for white-light, K-suffix or NVR-format cameras without
                    // the second full-color night-mode check, or for any siren camera.
                    if ((CommonUtils.isWhiteLightEnabled(play_camera) || CommonUtils.isKSuffixUid(play_camera.getIpcUid()) || CommonUtils.isNvrIdFormat(play_camera.getIpcUid())) && !CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(play_camera) || CommonUtils.isSirenEnabled(play_camera)) {
                        gotoLightningFragment();
                    }
                } else {
                    cb_menu_lightning.setChecked(false);
                    resetLiveVideoMenuView();
                }
            }
        });

        if (isBinocularShootoutCamera) {
            // Binocular layout: window height is screenWidth times 9/8 (1215 px on a 1080-px
            // screen), placed below advancedCameraFrameLayout.
            rate = 9 / 8d;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int)(AppGlobals.screenWidth * rate));
            params.addRule(RelativeLayout.BELOW, R.id.advancedCameraFrameLayout);
            live_video_window.setLayoutParams(params);
            live_video_frame.setAspectRatio(rate, AppGlobals.screenWidth, (int)(AppGlobals.screenWidth * rate));

            helpDialog = new DialogController(this);
        }

        rl_live_video_oper_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bar in portrait keeps it up and restarts its 5-second hide.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
            }
        });
    }

    private void initFragments(Bundle savedInstanceState) {
        // Only on recreation: super.onCreate has restored the panels, so they are found by the
        // class-name tags used in showFragment, and the saved index picks the current one.
        if (savedInstanceState != null) {
            // 在activity被系统销毁之前, 重新获取旧的ptz控制fragment
            FragmentManager fm = getSupportFragmentManager();
            ptzFragment = (IVYPtzOperFragment) fm.findFragmentByTag(IVYPtzOperFragment.class.getName());
            // 重新获取旧的预指点控制fragment
            presetFragment = (IVYPresetFragment) fm.findFragmentByTag(IVYPresetFragment.class.getName());
            // 重新获取旧的本地闪灯设置fragment
            lightningOperFragment = (LightningOperFragment) fm.findFragmentByTag(LightningOperFragment.class.getName());
            // play_camera comes from the cache read in onCreate before super.onCreate, so the
            // restored lightning panel gets the camera.
            if (null != lightningOperFragment) {
                lightningOperFragment.setFragmentData(play_camera);
            }
            // 重新获取旧的图像设置fragment
            liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) fm.findFragmentByTag(LiveVideoGraphicsSetingFragment.class.getName());
            // 获取旧的当前fragment
            int lastFramgentIndex = savedInstanceState.getInt("last_fragment_index");
            currentFragment = getFragmentByIndex(lastFramgentIndex);
        }
    }

    /**
     * 全屏时根据拉伸按钮的状态设置视频是否拉伸
     */
    private void isSupportVideoScreenStretch(){
        // Only in full screen: passes the stretch button's selection and the full-screen state to
        // the window; in portrait nothing changes.
        if(isFullScreen  ){
            if (ib_screen_stretch.isSelected()) {
                if (live_video_frame  != null) {
                    live_video_frame.setIs_screen_stretch(true);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            } else {
                if (live_video_frame  != null) {
                    live_video_frame.setIs_screen_stretch(false);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            }
        }
    }

    /**
     * 显示录像时间
     * @param chron
     */
    private static void updateChronometerText(Chronometer chron) {
        // Formats time since the chronometer base as hh:mm:ss. Example: 3,725,000 ms gives h 1, m
        // 2, s 5 and shows 01:02:05; hours above 99 print with more digits.
        long time = SystemClock.elapsedRealtime() - chron.getBase();
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;
        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        chron.setText(hh + ":" + mm + ":" + ss);
    }

    private void loadCameraFrameView() {
        // Called by every first-frame callback, top and bottom. The first call per connection
        // stops the loading animation and progress, removes the timeout and starts the status,
        // state, promotion and battery queries.
        if (!firstLoadFrame) {
            firstLoadFrame = true;

            // The loading view, progress timer and speed text are touched only while the screen is
            // running.
            if (is_run) {
                if (null != imgv_loading) {
                    imgv_loading.setVisibility(View.GONE);
                }

                stopLiveCountDown();

                if (iv_net_flow_speed != null) {
                    iv_net_flow_speed.setVisibility(View.VISIBLE);
                }
            }

            if (tv_connect_error_describe != null) {
                tv_connect_error_describe.setVisibility(View.GONE);
            }
            if (uv_connecting_describe != null) {
                uv_connecting_describe.setVisibility(View.GONE);
            }

            // The first frame cancels the 30-second stream timeout.
            playHandler.removeCallbacks(stopVideoRunnable);

            liveVideoPresentor.startStatusPolling();
            // 更新摄像机状态：连接
            liveVideoPresentor.markConnected(play_camera);
            //开启 屏幕缩放功能
            live_video_frame.setAllowScaleOperate(true);
            // 获取镜像反转配置状态
            liveVideoPresentor.loadFlipMirror(play_camera);
            // Full-color cameras report night vision through the light-vision config, others
            // through the plain night-vision query.
            if (CommonUtils.isAutoFullColorBackNightModeEnabled(play_camera)) {
                // 获取全彩夜视配置状态
                liveVideoPresentor.getLightVisionConfig(play_camera);
            } else {
                // 获取夜视配置状态
                liveVideoPresentor.getNightVision(play_camera);
            }
            refreshAllWidgetEnable();
            showUsingFreeServiceRemind();
            //7天免费时长优化
            Optimize7DFreeCloud();
            //获取当前付费服务状态
            liveVideoPresentor.checkPurchasedServices(play_camera);
            // A service granted and not yet activated is offered (the free cloud dialog).
            liveVideoPresentor.checkFreeCloudTip(play_camera);

            // 是否支持低功耗
            if (CommonUtils.isLowPowerCamera(play_camera)) {
                // 获取电池状态
                liveVideoPresentor.loadBatteryStatus(play_camera);
                CountDownManager.getInstance().setListener(null);
                CountDownManager.getInstance().stopWithContinueFlag(false);
                // 重置低功耗摄像机的主动休眠时间
                liveVideoPresentor.resetSleepTimer(play_camera);
            } else {
                onGetBatteryFail();
            }

            showFirstCustomAIPop();

            shwoLiveCloudServiceDialog();
            getPaidConversionResult(play_camera);
        }
        LogUtil.logError("", "=============  isTopVideoPlaying: " + isTopVideoPlaying + "  ========== isBottomVideoPlaying : " + isBottomVideoPlaying);
        // Each call shows the cached snapshot for a stream not yet playing and hides it for one
        // that plays, so the second stream's first frame removes its own cover.
        if (play_camera != null) {
            //加载上层画面
            if (!isTopVideoPlaying) {
                // 只是视频不在播放的时候才需要这样。
                String mLocalFrameDir = CommonUtils.getFrameCacheDir() + play_camera.getMacAddr() + ".jpg";
                Bitmap mRenderBitmap = BitmapUtils.decodeSampledFile(mLocalFrameDir, 1);
                iv_camera_frame_top.setVisibility(View.VISIBLE);
                if (iv_camera_frame_top != null && null != mRenderBitmap) {
                    iv_camera_frame_top.setImageBitmap(mRenderBitmap);
                }
            } else {
                if (iv_camera_frame_top != null) {
                    iv_camera_frame_top.setVisibility(View.GONE);
                }
            }

            //加载下层画面
            if (!isBottomVideoPlaying) {
                // The bottom snapshot uses the MAC followed by 1.jpg, the same name the bottom
                // first-frame callbacks write.
                String mLocalFrameDir_1 = CommonUtils.getFrameCacheDir() + play_camera.getMacAddr() + "1" + ".jpg";
                Bitmap mRenderBitmap_1 = BitmapUtils.decodeSampledFile(mLocalFrameDir_1, 1);
                iv_camera_frame_bottom.setVisibility(View.VISIBLE);
                if (iv_camera_frame_bottom != null && null != mRenderBitmap_1) {
                    iv_camera_frame_bottom.setImageBitmap(mRenderBitmap_1);
                }

            } else {
                if (iv_camera_frame_bottom != null) {
                    iv_camera_frame_bottom.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadFullScreenFunctionMenuView(int visibility) {
        // Central setter for the side menu: a shared camera, or none, without controlDev keeps it
        // GONE whatever is passed.
        if (null == ll_full_screen_func_menu) {
            return;
        }

        if (!controlDev && (null == play_camera || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_full_screen_func_menu.setVisibility(View.GONE);
            return;
        }

        ll_full_screen_func_menu.setVisibility(visibility);
    }

    private void loadLiveVideoMenuLayoutView(int visibility) {
        // Same rule as the side menu, and the portrait menu is always GONE in full screen.
        if (null == ll_live_video_menu_layout) {
            return;
        }

        if (!controlDev && (null == play_camera || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
            return;
        }

        ll_live_video_menu_layout.setVisibility(isFullScreen ? View.GONE : visibility);
    }

    private void loadLiveVideoPlaybackView(int visibility) {
        // Shared cameras without viewVideo keep playback hidden. Showing it also shows the
        // secondary menu, unless a panel fills live_video_fragment.
        if (null == tv_live_video_playback) {
            return;
        }

        if (!controlPlayback && (null == play_camera || play_camera.getShareType() == ESharedType.SHARED)) {
            tv_live_video_playback.setVisibility(View.GONE);
            return;
        }
        if (visibility == View.VISIBLE) {
            //如果fragement界面显示的好，就不显示其他菜单
            if (live_video_fragment.getVisibility() == View.VISIBLE) {
                sv_live_video_other_menu.setVisibility(View.GONE);
            } else {
                sv_live_video_other_menu.setVisibility(View.VISIBLE);
            }
        }
        tv_live_video_playback.setVisibility(visibility);
    }

    /**
     * 监听MQTT消息，处理流量卡超额事件
     */
    private void loadMQTTInformation() {

        // Only cameras with a TSL model listen. This replaces the single MQTT listener, which
        // onDestroy clears.
        if( play_camera.getIvyTSLMode() != null ){
            // 进入设备界面后，监听MQTT消息
            MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {

                @Override
                public void onConnectSuccess(IMqttToken iMqttToken) {

                }

                @Override
                public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {

                }

                @Override
                public void onMessageArrived(String topic, String message, int qos) {

                    // Only the topic /device/<productId>/<deviceId>/business/traffic-switch of
                    // this camera is handled; other topics are ignored.
                    if (play_camera.getIvyTSLMode() != null
                            && ("/device/" + play_camera.getIvyTSLMode().getProductId() + "/" + play_camera
                            .getIvyTSLMode().getDeviceId() + "/business/traffic-switch").equals(topic)) {

                        try {
                            JSONObject jsonObject = new JSONObject(message);

                            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                            // 即将超流量警示
                            if (!jsonObject.isNull("useFlowWarn")) {
                                // useFlowWarn 1 marks traffic_remain and shows the
                                // remaining-traffic dialog once per MAC ever; any other value
                                // resets the status to init.
                                int useFlowWarn = jsonObject.getInt("useFlowWarn");
                                play_camera.setTrafficStatus((1 == useFlowWarn) ? E4GTrafficStatus.traffic_remain : E4GTrafficStatus.init);

                                if (1 == useFlowWarn) {
                                    boolean isTip = appPrefs.is4gTrafficRemainShown(play_camera.getMacAddr());

                                    if (E4GTrafficStatus.traffic_remain == play_camera.getTrafficStatus() && !isTip) {
                                        remainTrafficDialog = new BindCardDialog(BinocularLiveVideoActivity.this, 2132017508, _cardInfo);
                                        remainTrafficDialog.show();
                                        appPrefs.set4gTrafficRemainShown(play_camera.getMacAddr(), true);
                                    }
                                }
                            }

                            // 流量卡流量超额
                            if (!jsonObject.isNull("useFlowRunOut")) {
                                // useFlowRunOut 1 marks traffic_valid and shows the blocked view;
                                // the web message appears once per day when card details exist,
                                // closing the remaining-traffic dialog first.
                                int useFlowRunOut = jsonObject.getInt("useFlowRunOut");
                                play_camera.setTrafficStatus((1 == useFlowRunOut) ? E4GTrafficStatus.traffic_valid : E4GTrafficStatus.init);

                                if (1 == useFlowRunOut) {
                                    String date_elements = TimeUtils.getTodayDate();
                                    String lastDay = appPrefs.get4gTrafficValidShown(play_camera.getMacAddr());

                                    loadTrafficValidView();

                                    if (E4GTrafficStatus.traffic_valid == play_camera.getTrafficStatus() && !date_elements.equals(lastDay) && _cardInfo != null) {
                                        if (remainTrafficDialog != null) {
                                            remainTrafficDialog.dismiss();
                                        }

                                        CommonUtils.showCancelableMessageDialog(BinocularLiveVideoActivity.this,
                                                _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                        appPrefs.set4gTrafficValidShown(play_camera.getMacAddr(), date_elements);
                                    }
                                }
                            }

                            if (!jsonObject.isNull("trafficSwitch")) {
                                // A changed trafficSwitch is stored and written to the database
                                // off the main thread. 0 posts a login failure to the main thread,
                                // with a message chosen by traffic status; any other value
                                // releases and logs in again.
                                final int trafficSwitch = jsonObject.getInt("trafficSwitch");
                                AppGlobals.cachedExecutor.submit(new Runnable() { // 交给子线程处理
                                    @Override
                                    public void run() {

                                        if (play_camera.getAllowConnectDevice() != trafficSwitch) {
                                            play_camera.setAllowConnectDevice(trafficSwitch);
                                            DatabaseQueries.updateCameraAllowConnect(play_camera);

                                            if (trafficSwitch == 0) {
                                                LogUtil.logError("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " release");

                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (play_camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
                                                            onLoginDeviceFaild(play_camera, 2131953924);
                                                        } else {
                                                            onLoginDeviceFaild(play_camera, 2131952319);
                                                        }
                                                    }
                                                });

                                            } else {
                                                LogUtil.logError("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " login");
                                                play_camera.release();
                                                play_camera.login();
                                            }

                                        }
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            LogUtil.logError("", " 获取剩余流量失败 ");
                        }
                    }
                }

                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }

            });
        }
    }

    private void loadNightVisionStatusView(int nightVisionStatus) {
        Drawable drawable = null;

        // Maps irCheckId to the light-control icon; every case picks the first drawable for
        // themeStyle 0 and the second otherwise. Unknown ids fall to the default pair.
        switch (nightVisionStatus) {
            case 2131364388:
                // For this id, plain cameras get one icon; dual-lamp or full-color cameras get one
                // of two more depending on the night-vision LED.
                if (!CommonUtils.isDualLampSourceEnabled(play_camera) && !CommonUtils.isAutoFullColorBackNightModeEnabled(play_camera)) {
                    drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230951 : 2131230950);
                } else {
                    if (CommonUtils.isNightvisionLedEnabled(play_camera)) {
                        drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230957 : 2131230956);
                    } else {
                        drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230953 : 2131230952);
                    }
                }
                break;
            case 2131364389:
                drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230947 : 2131230946);
                break;
            case 2131364390:
                if (CommonUtils.isNightvisionLedEnabled(play_camera)) {
                    drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230955 : 2131230954);
                } else {
                    drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230959 : 2131230958);
                }
                break;
            case 2131364392:
                drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230961 : 2131230960);
                break;
            default:
                drawable = getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230949 : 2131230948);
                break;
        }
        if (null != tv_live_video_light_control) {
            tv_live_video_light_control.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void loadPTControlView(int visibility) {
        if (null == ly_menu_ptz) {
            return;
        }


        // PT support means any of zoom, autofocus, platform or PT flag.
        boolean isSupportPtFunction = CommonUtils.hasZoomFlag(play_camera.getProductAllInfo())
                || CommonUtils.isAutoFocusEnabled(play_camera.getProductAllInfo())
                || CommonUtils.isAmbaPlatform(play_camera.getProductAllInfo())
                || CommonUtils.isPtFlagEnabled(play_camera.getProductAllInfo());


        // Without controlDev or PT support the entry is GONE whatever is passed.
        if (!controlDev || !isSupportPtFunction) {
            ly_menu_ptz.setVisibility(View.GONE);

            return;
        }
        //如果fragment显示，就不显示其他菜单
        if (visibility == View.VISIBLE) {
            if (live_video_fragment.getVisibility() == View.VISIBLE) {
                sv_live_video_other_menu.setVisibility(View.GONE);
            } else {
                sv_live_video_other_menu.setVisibility(View.VISIBLE);
            }
        }
        ly_menu_ptz.setVisibility(visibility);

        // Swipe PTZ on the lower frame needs controlDev and either the PT flag or EPT 1.
        live_video_frame_bottom.setSupportPtzSwipe(controlDev &&
                (CommonUtils.isPtFlagEnabled(play_camera.getProductAllInfo()) || play_camera.getIsSupportEpt() == 1));
    }


    /**
     * 根据余电百分比和充电状态更新电池UI
     */
    private static void refreshBatteryUi(BinocularLiveVideoActivity currentLiveVideoActivity, int batteryLevel, int batteryIsCharging, int batteryCheckMethod) {
        // Static so the event handler can call it with its weakly held activity. Example: level
        // 65, not charging, gives index 3, the plain background LIVE_BATTERY_LEVEL[3], the text 65
        // and no charging flag.
        if ((currentLiveVideoActivity == null) || (currentLiveVideoActivity.ll_device_batterry == null)) {
            return;
        }
        boolean isCharging = false;
        if (batteryIsCharging == 1) {
            isCharging = true;
        }
        int batteryLevelIndex = batteryLevelOf(batteryLevel);
        ImageView iv_device_batterry_charging = currentLiveVideoActivity.iv_device_batterry_charging;
        ImageView iv_device_batterry_chargeType = currentLiveVideoActivity.iv_device_batterry_chargeType;
        TextView tv_device_batterry_num = currentLiveVideoActivity.tv_device_batterry_num;
        currentLiveVideoActivity.ll_device_batterry.setVisibility(View.VISIBLE);
        int[] batteryLevels = isCharging ? LIVE_BATTERY_LEVEL_CHARGE : LIVE_BATTERY_LEVEL ;
        currentLiveVideoActivity.ll_device_batterry.setBackgroundResource(batteryLevels[batteryLevelIndex]);
        tv_device_batterry_num.setText(String.valueOf(batteryLevel));
        if (isCharging) {
            iv_device_batterry_charging.setVisibility(View.VISIBLE);
            iv_device_batterry_charging.setBackgroundResource(R.drawable.f_ic_module_livevideo_battery_charging_flag);
        } else {
            iv_device_batterry_charging.setVisibility(View.GONE);
        }
        // The charge-type icon is hidden in every case.
        iv_device_batterry_chargeType.setVisibility(View.GONE);
    }

    private void loadTrafficValidView() {
        // Shows the traffic-blocked panel in the wake-up area and hides the connecting text,
        // snapshots and failure icon; owned low-power cameras also hide both surfaces.
        if (play_camera != null) {
            if(ESharedType.SHARED!=play_camera.getShareType() && CommonUtils.isLowPowerCamera(play_camera)){
                // 低功耗设备-在共享设备的时候也不要隐藏掉
                live_surface_view.setVisibility(View.INVISIBLE);
                live_surface_view_bottom.setVisibility(View.INVISIBLE);
            }
            ll_alexa_wake_up.setVisibility(View.VISIBLE);
            tv_alexa_wake_up_tip.setText(R.string.live_video_low_power_module);
            btn_alexa_wake_up.setText(R.string.view_label_flow_valid);
            stopLiveCountDown();
            if (tv_connect_error_describe != null) tv_connect_error_describe.setVisibility(View.GONE);
            if (uv_connecting_describe != null) uv_connecting_describe.setVisibility(View.GONE);
            if (iv_camera_frame_bottom != null) iv_camera_frame_bottom.setVisibility(View.GONE);
            if (iv_camera_frame_top != null) iv_camera_frame_top.setVisibility(View.GONE);
            if (imgv_conn_fail != null) imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * 检测是否需要显示升级提示弹窗
     *
     * @return -1： 不显示， 0：记录的版本号不存在或不一致, 1 --3：显示第一次---第三次
     */
    private int needShowUpgradeDia(String versionStr) {
        // Reads the stored JSON {cancelCount, lastTime, version} for this MAC. A missing or
        // different version returns 0, meaning first reminder for that version.
        String upgradeStr = "";
        if (null != play_camera) {
            upgradeStr  = new AppPrefs(this).getIpcFirmwareUpgradeStr(play_camera.getMacAddr());
        }
        LogUtil.logError("", "===========needShowUpgradeDia: " + upgradeStr);
        int cancelUpgradeCount = 0;
        long lastTime = 0L;
        String version = "";
        if (!TextUtils.isEmpty(upgradeStr)) {
            try {
                JSONObject object = new JSONObject(upgradeStr);
                if (!object.isNull("cancelCount")) {
                    cancelUpgradeCount = object.getInt("cancelCount");
                }

                if (!object.isNull("lastTime")) {
                    lastTime = object.getLong("lastTime");
                }

                if (!object.isNull("version")) {
                    version = object.getString("version");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                version = "";
            }
        }
        LogUtil.logError("", "===========needShowUpgradeDia cancelCount: " + cancelUpgradeCount + " lastTime: " + lastTime + " version: " + version);
        // Same version: cancelCount 1, 2 or 3 is returned once at least that many days have
        // passed; e.g. cancelled twice, 1 day ago gives -1, 2 days gives 2. A count of 0 or above
        // 3 returns -1.
        if (!TextUtils.isEmpty(version) && version.equals(versionStr)) {
            int days = TimeUtils.getDaysBetween(new Date(lastTime), new Date(System.currentTimeMillis()));
            switch (cancelUpgradeCount) {
                case 1:
                    if (days >= 1) {
                        return 1;
                    }
                    break;
                case 2:
                    if (days >= 2) {
                        return 2;
                    }
                    break;
                case 3:
                    if (days >= 3) {
                        return 3;
                    }
                    break;
            }
        } else {
            return 0;
        }
        return -1;
    }

    private void openLiveVideoAfterRelease() {
        // The flag is cleared before logging in, so later resumes log in directly until the
        // network is lost again.
        isChangedWiFiConnect = false;
        if (liveVideoPresentor != null && play_camera != null) {
            liveVideoPresentor.loginCamera(play_camera);
        }
    }

    private void openVideoOnResume() {
        // Shared by onResume, LoginNextCam and the wake-up button. Orientation tracking is enabled
        // only when the sensor can detect it.
        if (mOrientationListener != null) {
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }
        // Retry counter, running flag and pause flag are reset before the camera is re-read from
        // the cache, which LoginNextCam has just updated.
        connect_fail_time = 0;
        is_run = true;
        isOnPaused = false;
        play_camera = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        if (null == play_camera) {
            LogUtil.logDebug("LiveVideoActivity", "打开直播 camera is null");
            return;
        }

        // For these UIDs the stream type comes from the stored low-power definition choice, 1 when
        // recorded and 0 otherwise, and becomes the definition index.
        if (play_camera != null && CommonUtils.isValidZhUid(play_camera.getIpcUid())) {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            play_camera.setStreamType(appPrefs.isIvyLowPowerDefinitionRecord(play_camera.getMacAddr()) ? 1 : 0);
            hdsdValue = play_camera.getStreamType();
        }

        // Wi-Fi only: logging in needs a connected Wi-Fi network; otherwise the prompt replaces
        // the loading view and only the title is set.
        if (AppGlobals.isWifiOnly) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                if (isChangedWiFiConnect) {
                    releaseThenOpenLiveVideo();
                } else {
                    liveVideoPresentor.loginCamera(play_camera);
                }
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(play_camera.getDeviceName());
                refreshNavigateTitleMirror();

            }
        } else {
            // 切换了WiFi时需要先释放连接，然后再重新登录
            if (isChangedWiFiConnect) {
                LogUtil.logDebug("LiveVideoActivity", "切换了wifi 需要先释放 releaseDeviceConnect");
                releaseThenOpenLiveVideo();
            } else {
                liveVideoPresentor.loginCamera(play_camera);
            }
        }

        // 如果检测到有新版本，则在右上角menu设置按钮上显示红点标志
        if (img_reddot != null && play_camera != null) {
            // A stored true flag for this MAC requests a fresh firmware check instead of using the
            // cached firmware state.
            if (new AppPrefs(this).getBooleanByKey(play_camera.getMacAddr())) {
                CommonUtils.requestFirmwareCheck(play_camera);
            } else if (play_camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                img_reddot.setVisibility(View.VISIBLE);
            } else {
                img_reddot.setVisibility(View.GONE);
            }
        }

        if (CommonUtils.isFullDuplexSupported(play_camera)) {
            // The receiver is registered only once; setViewByProductAllInfo checks the same field
            // before registering.
            if (headsetPlugReceiver == null) {
                registerHeadsetPlugReceiver();
                //检测耳机，设置音频路由
                CommonUtils.routeAudioOutput();
            }
        }
        if (null != play_camera) {
            if(ESharedType.SHARED!=play_camera.getShareType()) {
                // Owned cameras check their data-plan card. Shared cameras hide settings and menus
                // until the permission reply decides what to show.
                checkBindCardStatus(play_camera);
            }else {
                //获取是共享设备权限
                btn_navigate_right.setVisibility(View.GONE);
                loadLiveVideoMenuLayoutView(View.GONE);
                loadFullScreenFunctionMenuView(View.GONE);
                sv_live_video_other_menu.setVisibility(View.GONE);
                GetSharedDevicePermission(play_camera.getMacAddr());
            }
            boolean visable = CommonUtils.isCustomAiLabelNeeded();
            tv_new_label_bj.setVisibility(visable? View.VISIBLE:View.GONE);
        }

        // The portrait bar hides 5 seconds after opening.
        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
    }

    private void orientationChg() {
        // Called from onConfigurationChanged and onResume. Views switch only when the
        // configuration disagrees with isFullScreen, so repeated calls do nothing more.
        if (!is_run) {
            return;
        }
        LogUtil.logDebug("LiveVideoActivity", "orientationChg isFullScreen=" + isFullScreen + " orientation="+getResources().getConfiguration().orientation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.logInfo("LiveVideoActivity","触发竖屏");
            if (isFullScreen) {
                showNotFullScreenViews();
            }
        }
        LogUtil.logDebug("LiveVideoActivity", "liveVideo" + " isFullScreen" + isFullScreen);
        // Passes the inverse of the new state; in setFullScreenNorchParams true means the portrait
        // layout.
        setFullScreenNorchParams(!isFullScreen);
    }
    private void registerHeadsetPlugReceiver() {
        // Listens for wired plugs, Bluetooth headset connection and SCO state. The overload with
        // RECEIVER_EXPORTED exists from API 33.
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(headsetPlugReceiver, intentFilter, RECEIVER_EXPORTED);
        }
        else{
            registerReceiver(headsetPlugReceiver, intentFilter);
        }

    }

    private void refreshNavigateTitleMirror() {
        // The mirror view balances the help button so the title stays centred. It takes space
        // (INVISIBLE) only when help is visible and the title display length is 12 or less;
        // otherwise it is GONE.
        if (v_navigate_title_mirror != null && btn_navigate_help != null && navigate_title != null) {
            boolean helpVisible = btn_navigate_help.getVisibility() == View.VISIBLE;
            boolean titleTooLong = TextLengthUtils.getDisplayLength(navigate_title.getText()) > 12.0F;
            v_navigate_title_mirror.setVisibility(helpVisible && !titleTooLong ? View.INVISIBLE : View.GONE);
        }
    }

    private void releaseThenOpenLiveVideo() {
        // Each of the three callbacks clears the network-change flag and logs in again.
        liveVideoPresentor.releaseDeviceConnect(play_camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                openLiveVideoAfterRelease();
            }

            @Override
            public void onComplete() {
                openLiveVideoAfterRelease();
            }

            @Override
            public void onProgress(Object result, int progress) {
                openLiveVideoAfterRelease();
            }
        });
    }

    private void performLaunchUpgradeActivity() {
        // New IoT platform cameras open the IoT doorbell upgrade, others the generic upgrade when
        // ivid is empty and the doorbell upgrade otherwise; all get extar_upgrade_immediate true.
        if (null != play_camera) {
            if (play_camera.isNewIOTPlatform()) {
                Intent intent1 = new Intent(BinocularLiveVideoActivity.this, IOTDoorbellFirmwareUpgradeActivity.class);
                intent1.putExtra("extar_upgrade_immediate", true);
                startActivity(intent1);
            } else {
                if (TextUtils.isEmpty(play_camera.getIvid())) {
                    Intent intent1 = new Intent(BinocularLiveVideoActivity.this, FirmwareUpgradeActivity.class);
                    intent1.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(BinocularLiveVideoActivity.this, DoorBellFirmwareUpgradeActivity.class);
                    intent1.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent1);
                }
            }
        }
    }


    private void rebootDeviceForBlackFrame() {
        // Runs the presenter's changePassword call with a progress dialog. A result shows a toast
        // and leaves through doBack; completion or progress only shows a status toast.
        showProgress();
        liveVideoPresentor.changePassword(play_camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                ToastHelper.showMessageToast(BinocularLiveVideoActivity.this,
                        getResources().getString(R.string.dev_status_refreshing_action_name));
                doBack();
            }

            @Override
            public void onComplete() {
                hideProgress("");
                ToastHelper.showMessageToast(
                        BinocularLiveVideoActivity.this,
                        getResources().getString(
                                R.string.dev_status_refreshing_state_name));
            }

            @Override
            public void onProgress(Object result, int progress) {
                hideProgress("");
                ToastHelper.showMessageToast(
                        BinocularLiveVideoActivity.this,
                        getResources().getString(
                                R.string.dev_status_refreshing_state_name));
            }
        });
    }


    private void refreshAllWidgetEnable() {
        // While running, audio and talk follow the product flags and the other buttons follow the
        // camera's online state; AllMenuShow then runs even when not running.
        if (play_camera == null) return;
        if (is_run) {
            // 禁止或者启用声音开关
            if (ib_audio != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_audio.setEnabled(CommonUtils.hasAudioFlag(play_camera.getProductAllInfo()));
                } else {
                    ib_audio.setEnabled(false);
                }
            }
            if (ib_menu_talk != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_menu_talk.setEnabled(CommonUtils.hasTalkFlag(play_camera.getProductAllInfo()));
                } else {
                    ib_menu_talk.setEnabled(false);
                }
            }
            // 禁止或者启用码率按钮
            if (tv_hdsd != null) {
                tv_hdsd.setVisibility(play_camera.getShareType() == ESharedType.SHARED ? View.GONE : View.VISIBLE);
                // The definition button is disabled for YLC02 devices even when online.
                if (CommonUtils.isCameraOnlineReady(play_camera) && !CommonUtils.isYlc02Device(play_camera)) {
                    tv_hdsd.setEnabled(true);
                } else {
                    tv_hdsd.setEnabled(false);
                }
            }
            // 全屏
            if (ib_full_screen != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_full_screen.setEnabled(true);
                } else {
                    ib_full_screen.setEnabled(false);
                }
            }
            // 截屏
            if (ib_menu_capture != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_menu_capture.setEnabled(true);
                } else {
                    ib_menu_capture.setEnabled(false);
                }
            }
            // 录制视频
            if (cb_menu_record != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    cb_menu_record.setEnabled(true);
                } else {
                    cb_menu_record.setEnabled(false);
                }
            }
            if (null != live_video_frame_bottom && null != play_camera) {
                live_video_frame_bottom.setSupportPtzSwipe(CommonUtils.isPtFlagEnabled(play_camera.getProductAllInfo()) || 1 == play_camera.getIsSupportEpt());
            }
        }
        AllMenuShow();
    }


    /**
     * 检查摄像机状态，不可用时提示并返回true
     */
    private boolean reloginCamera() {
        // Returns true with a toast when there is no camera, when getcheckHandle is not 2, or when
        // the camera is in the SLEEP state; callers stop when it returns true.
        if (null == play_camera) {
            ToastHelper.showToast(R.string.device_is_null);
            return true;
        }
        if (2 != play_camera.getcheckHandle()) {
            ToastHelper.showToast(R.string.device_is_null);
            return true;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP){
            ToastHelper.showToast(R.string.fmirco_enter_idle);
            return true;
        }
        return false;
    }

    private void showBlackFrameRebootDialog() {
        // Not shown after pause, while finishing or without a camera. The confirm button runs the
        // reboot flow.
        if (!is_run || isFinishing() || play_camera == null) {
            return;
        }
        Dialog dia = new Dialog(this, R.style.lowPowerDialog);
        dia.setContentView(R.layout.detect_dialog_layout);
        dia.show();

        TextView tv_cancel = dia.findViewById(R.id.tv_cancel);
        TextView tv_sure = dia.findViewById(R.id.tv_sure);
        TextView tv_content = dia.findViewById(R.id.tv_content);
        tv_sure.setText(R.string.dialog_reboot_btn);
        tv_content.setText(R.string.live_black_frame_reboot);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dia.dismiss();
                rebootDeviceForBlackFrame();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

    }

    private void showConnFailView(int msg) {
        // Switches from loading to failure: stops the loading animation and progress timer, hides
        // the wake-up panel, snapshots and connecting text, and shows the failure text and icon.
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (ll_alexa_wake_up != null) {
            ll_alexa_wake_up.setVisibility(View.GONE);
        }

        stopLiveCountDown();
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            // A disk-error message is shown alone, other messages get the camera_connect_fail
            // suffix. A first branch keyed on connect_fail_time of 2 or more switches to
            // back_connect_out_talk and the no-talk image.
            if (connect_fail_time >= 2 && TextUtils.isEmpty("")) {
                tv_connect_error_describe.setText(getString(R.string.back_connect_out_talk));
            } else if (R.string.diskerror == msg) {
                tv_connect_error_describe.setText(getString(msg));
            } else {
                tv_connect_error_describe.setText(getString(msg) + getString(R.string.camera_connect_fail));
            }
        }
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (iv_camera_frame_bottom != null) {
            iv_camera_frame_bottom.setVisibility(View.GONE);
        }
        if (iv_camera_frame_top != null) {
            iv_camera_frame_top.setVisibility(View.GONE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
            if (connect_fail_time >= 2 && TextUtils.isEmpty("")) {
                imgv_conn_fail.setImageResource(R.drawable.try_connect_out_no_talk);
            } else {
                imgv_conn_fail.setImageResource(R.drawable.try_connect);
            }
        }

        // The traffic-invalid message also opens the blocked-traffic panel.
        if (msg == R.string.traffic_invalid_tips) {
            loadTrafficValidView();
        }
    }

    private void showDefinitionChoosePop() {
        // Offline, sleeping or no product info shows a toast and returns.
        if (play_camera == null) return;
        if (!play_camera.isOnline()) {
            ToastHelper.showToast(R.string.camera_offline);
            return;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.live_view_camera_sleeping);
            return;
        }
        if (play_camera.getProductAllInfo() == null) {
            ToastHelper.showToast(R.string.camera_offline);
            return;
        }
        hdsdValueitems = getDefinitionItems();
        if (tv_hdsd == null || hdsdValueitems == null)
            return;
        boolean isModeMange = CommonUtils.isStreamModeEnabled(play_camera) && !CommonUtils.isModel9001To9003Camera(play_camera);
        int curr = getCurrHDLocation(hdsdValueitems, tv_hdsd.getText().toString());
        AnalyticsTracker.getInstance().logCameraEvent("swit_clear", null, play_camera);
        // Stream-mode cameras other than the 9001 to 9003 models toggle directly: current index 0
        // sets mode 1, anything else mode 0; recording stops afterwards.
        if (isModeMange) {
            if (curr == 0) {
                liveVideoPresentor.setStreamMode(play_camera, 1);
            } else {
                liveVideoPresentor.setStreamMode(play_camera, 0);
            }
            liveVideoPresentor.stopRecording(play_camera.getHandlerNO());
        } else {
            BottomSheetDialog bottomSheetDialog = showBottomDialog(R.layout.dialog_definition);
            RadioButton rb_HD = bottomSheetDialog.findViewById(R.id.rb_HD);
            RadioButton rb_MD = bottomSheetDialog.findViewById(R.id.rb_MD);
            RadioButton rb_SD = bottomSheetDialog.findViewById(R.id.rb_SD);
            RadioButton rb_720P = bottomSheetDialog.findViewById(R.id.rb_720P);
            CardView card_menu = bottomSheetDialog.findViewById(R.id.card_menu);
            // Closing the sheet in full screen restores the full-screen flags and immersive mode.
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (isFullScreen) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        CommonUtils.enterImmersiveMode(BinocularLiveVideoActivity.this);
                    }
                }
            });
            if (isFullScreen) {
                // In landscape the menu card is 345 dp wide and centred.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = DensityUtils.dp2px(345.0F);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                card_menu.setLayoutParams(layoutParams);
            }
            rb_HD.setOnClickListener(this);
            rb_MD.setOnClickListener(this);
            rb_SD.setOnClickListener(this);
            // The list must hold at least three labels; a fourth fills and shows the fourth
            // option, whose click also comes back to onClick.
            rb_HD.setText(hdsdValueitems[0]);
            rb_MD.setText(hdsdValueitems[1]);
            rb_SD.setText(hdsdValueitems[2]);
            if (hdsdValueitems.length == 4) {
                rb_720P.setOnClickListener(this);
                rb_720P.setVisibility(View.VISIBLE);
                rb_720P.setText(hdsdValueitems[3]);
            }
            // The current label's position checks the matching option; -1 checks none.
            if (curr == 0) {
                rb_HD.setChecked(true);
            } else if (1 == curr) {
                rb_MD.setChecked(true);
            } else if (2 == curr) {
                rb_SD.setChecked(true);
            } else if (3 == curr) {
                rb_720P.setChecked(true);
            }
        }
    }

    private void showFirstCustomAIPop() {
        // Shown only for US accounts with the feature enabled, owned cameras, the stored flag set
        // for this MAC, and no card dialog showing.
        if (play_camera != null && AppGlobals.isCustomAIPopEnabled && "US".equals(Account.getInstance().getIpCountry())) {
            if (ESharedType.SHARED == play_camera.getShareType()) {
                return;
            }
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            if (appPrefs.isShowCustomAIPop(play_camera.getMacAddr())) {
                if (device4gSubscriptionExpiresDialog != null && device4gSubscriptionExpiresDialog.isShowing()) {
                    return;
                }
                // Built once; cancel and confirm both clear the flag for this MAC, so the guide
                // does not appear again.
                if (popupAnimator == null) {
                    popupAnimator = AnchorPopupAnimator.create(this)
                            .anchorTo(tv_live_video_smart_detect)
                            .setLayoutResId(R.layout.popup_custom_ai_guide)
                            .setGravity(AnchorPopupAnimator.PopupGravity.CENTER)
                            .setDuration(500L);
                    popupAnimator.setListener(new AnchorPopupAnimator.PopupActionListener() {
                        @Override
                        public void onCancel() {
                            appPrefs.setShowCustomAIPop(play_camera.getMacAddr(), false);
                            popupAnimator.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            popupAnimator.dismiss();
                            appPrefs.setShowCustomAIPop(play_camera.getMacAddr(), false);
                            // After 800 ms, confirm opens custom AI detection when enabled,
                            // otherwise its web page.
                            tv_live_video_smart_detect.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new AppPrefs(ZendevoApplication.getInstance()).putBoolean("sp_is_custom_ai_label", true);
                                    AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                                    if (play_camera.isEnableCustomAI()) {
                                        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, play_camera);
                                        new AppPrefs(ZendevoApplication.getInstance())
                                                .setCustomAIDetectionVisited(play_camera.getMacAddr(), true);
                                        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                                        ActivityUtils.startActivity(BinocularLiveVideoActivity.this, CustomAIDetectionActivity.class, false);
                                    } else {
                                        // custom AI not enabled yet: open its web page
                                        String redirectUrl = CommonUtils.getCloudServiceUrlWithMac(play_camera.getMacAddr());
                                        Intent intent = new Intent();
                                        intent.setClass(BinocularLiveVideoActivity.this, ThirdWebActivity.class);
                                        intent.putExtra("redirectUrl", redirectUrl);
                                        startActivity(intent);
                                    }
                                }
                            }, 800L);
                        }
                    });
                }
                popupAnimator.show();
            }
        }
    }

    private void showForceUpgradeDia(String updateString) {
        // The force dialog cannot be cancelled. Its cancel leads to a confirmation that finishes
        // the activity, so live view continues only through the upgrade screen.
        if (mForceUpgradeDia == null) {
            mForceUpgradeDia = new ConfigurableDialog.Builder(this)
                    .setLayout(R.layout.force_upgrade_layout)
                    .setSize((int) (320.0F * this.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(R.id.upgrade_text, updateString)
                    .setCancelable(false)
                    .create();
            mForceUpgradeDia.setOnClickListener(R.id.cancel_upgrade, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mForceUpgradeDia.dismiss();
                    mForceUpgradeDia = null;
                    showCancelUpgradeConfirmDia();
                }
            });
            mForceUpgradeDia.setOnClickListener(R.id.start_upgrade, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mForceUpgradeDia.dismiss();
                    mForceUpgradeDia = null;
                    performLaunchUpgradeActivity();
                }
            });
        }
        if (!mForceUpgradeDia.isShowing())
            mForceUpgradeDia.show();
    }


    private void showCancelUpgradeConfirmDia() {
        // Confirmation after declining a forced upgrade: one button finishes the activity, the
        // other starts the upgrade.
        if (mConformDia == null) {
            mConformDia = new ConfigurableDialog.Builder(this)
                    .setLayout(R.layout.conform_upgrade_layout)
                    .setSize((int) (320.0F * this.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(false)
                    .create();
            mConformDia.setOnClickListener(R.id.conform_cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mConformDia.dismiss();
                    finish();
                }
            });
            mConformDia.setOnClickListener(R.id.conform_upgrade, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mConformDia.dismiss();
                    performLaunchUpgradeActivity();
                }
            });
        }
        if (!mConformDia.isShowing())
            mConformDia.show();
    }

    private void showCountDownView() {
        // Starts the shared sleep countdown unless a low-power camera is already in the SLEEP
        // state; each callback posts its UI work to the main handler.
        if (play_camera == null) return;
        if (CommonUtils.isLowPowerCamera(play_camera)) {
            if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
                // 已经休眠
                return;
            }
        }
        CountDownManager.getInstance().startTimer(new CountDownListener() {
            @Override
            public void onTick(long time, long totalTime) {
            }

            @Override
            public void onThresholdReached() {
                BaseApplicationHolder.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // At the threshold the countdown overlay appears; in full screen the bar
                        // and side menu are hidden so they do not cover it.
                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                        if (isFullScreen) {
                            rl_live_video_oper_layout.setVisibility(View.GONE);
                            ll_full_screen_func_menu.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onSecondsLeft(long secondsLeft) {
                BaseApplicationHolder.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(secondsLeft));
                    }
                }, 0L);
            }

            @Override
            public void onFinished(boolean byThread) {
                BaseApplicationHolder.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_lowPower_countdown != null) {
                            rl_lowPower_countdown.setVisibility(View.GONE);
                        }
                        // A finish flagged byThread or arriving while paused only hides the
                        // overlay. Otherwise polling and the Wi-Fi loop stop and the camera is
                        // marked sleeping and shown in the sleep view.
                        if (byThread || isOnPaused) return;
                        if (eventMessageRunnable != null)
                            eventMessageRunnable.stop();
                        if (playHandler != null)
                            playHandler.removeCallbacks(wifiLinkQuality);
                        if (isFullScreen) {
                            play_camera.setAlexaState(EAlexaState.SLEEP);
                            play_camera.setLowPowerSleeping(true);
                            loadAlexaWakeupView(play_camera);
                        } else {
                            play_camera.setAlexaState(EAlexaState.SLEEP);
                            play_camera.setLowPowerSleeping(true);
                            loadAlexaWakeupView(play_camera);
                        }
                        liveVideoPresentor.resetCameraState(play_camera);
                    }
                });
            }

        });
    }


    private void setFullScreenNorchParams(boolean isFullScreen) {
        // The parameter shadows the field; orientationChg passes !isFullScreen, so true means the
        // portrait layout (transparent status bar) and false landscape (immersive).
        if (CommonUtils.isNotchScreen(this)) {
            // On notched screens, true sets a 15 dp right menu margin and a 10 dp return button
            // inset; false uses half the notch height and top as dp margins, with 20 dp top.
            if (isFullScreen) {
                CommonUtils.enableTransparentStatusBar(this, true);
                FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                menuParams.rightMargin = (int) ConvertUtils.dpToPixels(15, this);
                menuParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                ll_full_screen_func_menu.setLayoutParams(menuParams);

                FrameLayout.LayoutParams returnMenuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                returnMenuParams.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                returnMenuParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                ib_full_screen_return.setLayoutParams(returnMenuParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                LogUtil.logDebug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.notchHeight);
                LogUtil.logDebug("", "当前的分辨率 Global.norchTop：" + AppGlobals.notchTop);
                FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                menuParams.rightMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchHeight / 2, this);
                menuParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                ll_full_screen_func_menu.setLayoutParams(menuParams);

                FrameLayout.LayoutParams returnMenuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                returnMenuParams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                returnMenuParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                ib_full_screen_return.setLayoutParams(returnMenuParams);
            }
        } else {
            if (isFullScreen) {
                CommonUtils.enableTransparentStatusBar(this, true);
            } else {
                CommonUtils.enterImmersiveMode(this);
            }
        }
    }

    private void showFragment(Fragment fragment) {
        // The first panel reveals the container and hides both menus.
        if (live_video_fragment != null &&  live_video_fragment.getVisibility() != View.VISIBLE) {
            live_video_fragment.setVisibility(View.VISIBLE);
            sv_live_video_other_menu.setVisibility(View.GONE);
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // An unadded panel is added under its class name, the tag used by initFragments and the
        // goto methods. An added one is shown, with onPause and onResume called by hand because
        // hide and show do not change lifecycle.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.live_video_fragment, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                currentFragment.onPause();
                ft.hide(currentFragment);
            }

            fragment.onResume();
            ft.show(fragment);
        }

        // Becomes current before commit so onSaveInstanceState sees it.
        currentFragment = fragment;

        ft.commit();
    }

    /**
     * Empty marker type used only as the second parameter type of startCountDown.
     */
    public interface BinocularLiveVideoMarker {}

    private void showFullScreen() {
        // Entering full screen needs a connected, awake camera. This only requests the
        // orientation; views change later when onConfigurationChanged runs orientationChg.
        if (play_camera == null) {
            return;
        }
        if (!isFullScreen) {
            if (!play_camera.getIsConnected()) {
                ToastUtil.showToast(R.string.connect_device_info_fail);
                return;
            }
            if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtil.showToast(R.string.alexa_sleep);
                return;
            }
        }
        isClickFullScrBtn = true;
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setFullScreenNorchParams(isFullScreen);
    }


    /**
     * 视频全屏
     */
    private void showFullScreenViews() {
        // Switches to the landscape layout. API 35 and later hide system bars through the insets
        // controller, earlier versions use the window flags.
        LogUtil.logInfo("LiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;
        rate = 9.0 / 16.0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            final Window window = getWindow();
            final WindowInsetsControllerCompat insets =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            insets.hide(WindowInsetsCompat.Type.systemBars());
            insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏

        }
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.GONE);
        }
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        loadLiveVideoMenuLayoutView(View.GONE);
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            // The stream-channel button keeps its space but is hidden in landscape.
            rl_live_video_oper_layout.findViewById(R.id.ib_stream_channel).setVisibility(View.INVISIBLE);

        }
        if (full_video_double_speed != null) {
            full_video_double_speed.setVisibility(CommonUtils.isVideoStreamSourceEnabled(play_camera) ? View.VISIBLE : View.GONE);
        }
        // The header above the video is hidden 100 ms later; showNotFullScreenViews shows it with
        // the same delay.
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.advancedCameraFrameLayout).setVisibility(View.GONE);
            }
        }, 100);
        // The side menu appears at once and hides after 5 seconds.
        displayfullscreenFuncMenu(false);
        delayHideFullScreenMenu();
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.GONE);
        }
        findViewById(R.id.sv_live_video).scrollTo(0, 0);
        // In full screen the page takes a drag without scrolling, so the video stays on the window.
        findViewById(R.id.sv_live_video).setOnTouchListener((v, event) -> isFullScreen);
       dismissBottomDialog();

        // Snapshots are hidden only when both streams already play.
        if (isTopVideoPlaying && isBottomVideoPlaying) {
            if (iv_camera_frame_bottom != null) {
                iv_camera_frame_bottom.setVisibility(View.GONE);
            }
            if (iv_camera_frame_top != null) {
                iv_camera_frame_top.setVisibility(View.GONE);
            }
        }

        // A still-visible top snapshot is resized to the landscape screen.
        if (iv_camera_frame_top!=null&& iv_camera_frame_top.getVisibility()==View.VISIBLE){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    AppGlobals.screenHeight,
                    AppGlobals.screenWidth);
            iv_camera_frame_top.setLayoutParams(params);
        }

        if (freeCloudServiceDialog != null) {
            freeCloudServiceDialog.dismiss();
        }
        // Binocular cameras start in horizontal split, using the same 70 dp margin layout as a
        // double tap back to split view.
        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                live_video_frame.setFullScreenState(isFullScreen);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenHeight,
                        AppGlobals.screenWidth - (int) ConvertUtils.dpToPixels(140, this));
                params.topMargin = (int) ConvertUtils.dpToPixels(70, this);
                params.bottomMargin = (int) ConvertUtils.dpToPixels(70, this);
                params.gravity = Gravity.CENTER;
                live_video_frame.setLayoutParams(params);
                live_video_frame.setAspectRatio(rate, AppGlobals.screenHeight,
                        AppGlobals.screenWidth - (int) ConvertUtils.dpToPixels(140, this));
                live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());

                int win_width = AppGlobals.screenHeight;
                int win_height = AppGlobals.screenWidth;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(win_width, win_height);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.advancedCameraFrameLayout);

                live_video_window.setLayoutParams(layoutParams);
                refreshAllWidgetEnable();
            }
            if (helpDialog != null) {
                helpDialog.showFirstDialog();
            }
        }

        // Popups and card dialogs are closed in landscape.
        if (popupAnimator != null) {
            popupAnimator.dismiss();
        }
        if (device4gSubscriptionExpiresDialog != null) {
            device4gSubscriptionExpiresDialog.dismiss();
        }
        if (remainTrafficDialog != null) {
            remainTrafficDialog.dismiss();
        }
    }

    private void showNormalUpgradeDia(final int cancelCount, String title, final String version) {
        // Cancel stores cancelCount plus 1 up to 3, now and the version; e.g. a first reminder
        // (count 0) stores 1, so needShowUpgradeDia returns 1 after a day. At 3 the reminder
        // returns every 3 days.
        if (mNormalUpgradeDia == null) {
            mNormalUpgradeDia  = new ConfigurableDialog.Builder(this)
                    .setLayout(2131558823)
                    .setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(2131365571, title)  //内容
                    .setCancelable(false)
                    .create();
            mNormalUpgradeDia.setOnClickListener(R.id.tv_cancel_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (play_camera != null) {
                        String info = "{\"cancelCount\":" + (cancelCount < 3 ? cancelCount + 1 : cancelCount) +
                                ",\"lastTime\":" + System.currentTimeMillis()
                                + ",\"version\":\"" + version + "\"" + "}";
                        new AppPrefs(BinocularLiveVideoActivity.this).setIpcFirmwareUpgradeStr(info, play_camera.getMacAddr());
                    }
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                }
            });

            mNormalUpgradeDia.setOnClickListener(R.id.tv_sure_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                    performLaunchUpgradeActivity();
                }
            });
        }

        if (!mNormalUpgradeDia.isShowing()) {
            mNormalUpgradeDia.show();
        }
    }


    /**
     * 视频非全屏状态
     */
    private void showNotFullScreenViews() {
        // Switches back to the portrait layout and clears the enlarged-half state; the ratio
        // returns to 9/8 for binocular cameras and 9/16 otherwise.
        LogUtil.logInfo("LiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        is_double_tab_status = false;
        if (isBinocularShootoutCamera) {
            this.rate = 9.0 / 8.0;
        } else {
            this.rate = 9.0 / 16.0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            final Window window = getWindow();
            final WindowInsetsControllerCompat insets =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            insets.show(WindowInsetsCompat.Type.systemBars());
            insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Prevent the decor view from lying out underneath the system bars.
            window.setDecorFitsSystemWindows(true);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //退出全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); //退出全屏
        }

        // The portrait menu returns only when no panel fills the fragment area.
        if (live_video_fragment.getVisibility() == View.GONE) {
            loadLiveVideoMenuLayoutView(View.VISIBLE);
        }
        if (full_video_double_speed != null) {
            full_video_double_speed.setVisibility(View.GONE);
        }
        if (full_speed_listview != null) {
            full_speed_listview.setVisibility(View.GONE);
        }
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_stream_channel).setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.GONE);
        }
        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }
        if (ll_full_screen_func_menu != null) {
            LiveFullScreenZoom(false);
            loadFullScreenFunctionMenuView(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        if (live_full_screen_ptz_view != null) {
            live_full_screen_ptz_view.setVisibility(View.GONE);
        }
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.VISIBLE);
        }
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.advancedCameraFrameLayout).setVisibility(View.VISIBLE);
            }
        }, 100);
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        // The portrait bar is shown now and hidden after 5 seconds.
        animHandler.postDelayed(hidePortraitMenuRunable, 5 * 1000);

        LogUtil.logDebug("LiveVideoActivity", "showNotFullScreenViews width="
                + AppGlobals.screenWidth
                + " height=" + (int) (AppGlobals.screenWidth * rate));
        // Binocular cameras restore the stacked window, both surfaces at the portrait size and the
        // normal split mode.
        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
                        (int) (AppGlobals.screenWidth * rate));
                live_video_frame.setLayoutParams(params);
                live_surface_view.setLayoutParams(params);
                live_surface_view_bottom.setLayoutParams(params);
                this.rate = 9.0 / 8.0;
                int win_width = AppGlobals.screenWidth;
                int win_height = (int) (AppGlobals.screenWidth * this.rate);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(win_width, win_height);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.advancedCameraFrameLayout);
                live_video_frame.applySplitMode(ESplitVideoMode.displayNormal, play_camera.getAlexaState());

                live_video_window.setLayoutParams(layoutParams);
                live_video_frame.setAspectRatio(rate, AppGlobals.screenWidth,
                        (int) (AppGlobals.screenWidth * rate));
            }
            if (helpDialog != null) {
                helpDialog.dismissDialogs();
            }
        }
        live_video_frame.setFullScreen(isFullScreen);
        // The free-cloud tip is rechecked only when a dialog was created earlier, since entering
        // full screen dismissed it.
        if (freeCloudServiceDialog != null) {
            //判断是否显示免费云套餐升级弹窗
            liveVideoPresentor.checkFreeCloudTip(play_camera);
        }
    }

    private void showSDCardAbnormalDialog() {
        // Shown at most once per camera object: both buttons set the flag the guard checks. The
        // first button also formats the SD card.
        if (play_camera == null) {
            return;
        }
        if (ESharedType.SHARED == play_camera.getShareType()) {
            return;
        }
        if (play_camera.isShowSDCardAbnormalDialog_1()) {
            return;
        }
        if (mSDCardAbnormalDialog == null) {
            mSDCardAbnormalDialog = new ConfigurableDialog.Builder(this)
                    .setLayout(2131558839)
                    .setSize((int) (270 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(2131365311, getString(R.string.uninitialized_hint)) //内容
                    .setCancelable(false)
                    .create();
            mSDCardAbnormalDialog.setOnClickListener(R.id.tv_view_default, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showToast(R.string.format_sdcard_start_login);
                    play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                    liveVideoPresentor.formatSdCard(play_camera);
                }
            });
            mSDCardAbnormalDialog.setOnClickListener(R.id.tv_type_default, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                }
            });
        }
        if (!mSDCardAbnormalDialog.isShowing()) {
            mSDCardAbnormalDialog.show();
        }
    }

    /**
     * 关闭直播推流确认
     */
    private void showStopRtmpDialog() {
        // Confirmation before stopping RTMP push; closing it in full screen restores the
        // full-screen flags.
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_ask_confirm);
        dialog.show();
        final TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancle);
        final TextView btnSure = (TextView) dialog.findViewById(R.id.btn_sure);
        final TextView message = (TextView) dialog.findViewById(R.id.tvContent);
        btnSure.setText(R.string.confirm);
        btnCancel.setText(R.string.cancel);
        message.setText(R.string.close_rtmp_confirm);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                liveVideoPresentor.stopRtmp(play_camera);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFullScreen) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
                    CommonUtils.enterImmersiveMode(BinocularLiveVideoActivity.this);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void startBlackFrameCheck() {
        // The presenter watches the top surface; a black frame opens the reboot dialog.
        if (liveVideoPresentor != null && live_surface_view != null) {
            liveVideoPresentor.checkBlackFrame(live_surface_view, new LiveVideoPresenter.BlackFrameListener() {
                @Override
                public void onBlackFrame() {
                    showBlackFrameRebootDialog();
                }
            });
        }
    }

    //开始视频截图倒计数
    private void startCountDown(final Button button,final BinocularLiveVideoMarker screenshotWindow) {
        // Shows 3, then 2 and 1 one second apart; the runnable stops reposting when the count
        // reaches 0. The button stays unclickable.
        totalCount = 3;
        button.setClickable(false);
        button.setBackground(null);
        button.setBackgroundResource(R.drawable.anim_screenshot);
        button.setText(String.valueOf(totalCount));
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                totalCount--;
                if (totalCount > 0) {
                    //更改倒计数数值
                    button.setText(String.valueOf(totalCount));
                    animHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * 设置直播进度
     *
     * @param liveLoadingTime 预览时间（秒）
     * @param start           基线
     * @param progressBase    进度步数
     */
    private void startLiveCountDown(int liveLoadingTime, final int start, int progressBase) {
        // Ignored while a timer exists. Example: showConnectingView passes (30, 0, 60), 500 ms
        // ticks from 1% to about 60%; startDrawVideoData passes (30, 60, 39), 769 ms ticks
        // continuing from 61% toward 99%.
        if (mLoadingProgressTimer == null && imgv_loading != null) {
            liveLoadingTime = liveLoadingTime * 1000; //秒转毫秒
            long intervalTme = liveLoadingTime / progressBase;
            _progress = 0;
            mLoadingProgressTimer = new CountDownTimer(liveLoadingTime, intervalTme) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (imgv_loading != null) {
                        _progress = _progress + 1;
                        int p = start + _progress;
                        LogUtil.logError("", "LoadingProgress==  " + p);
                        uv_connecting_describe.setText(getString(2131952280, p + "%"));
                    }
                }
                @Override
                public void onFinish() {
                }
            }.start();

        }
    }
    @Override
    protected void Status_Navigation_Bar() {
        // Small navigation bars get a white or black colour matching themeStyle.
        if (StatusBarHelper.checkSmallNavBar(this)){
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, AppGlobals.appSetting.themeStyle == 0? R.color.White:R.color.Black));
        }
        CommonUtils.applyActivityTheme(this,true);
    }

    private void stopLiveCountDown() {
        if (mLoadingProgressTimer != null) {
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }

    /**
     * 切换横屏功能菜单的显示状态
     *
     * @return 控件未绑定时返回false，否则返回true
     */
    private boolean visibleFullScreenWidget() {
        // Returns false when the views are unbound. A shown menu has its hide cancelled and is
        // redisplayed without animation; a hidden one slides in. True lets the touch release
        // schedule the hide.
        if (ll_full_screen_func_menu == null
                || ib_full_screen_return == null) {
            return false;
        }

        if (ll_full_screen_func_menu.isShown()) {
            animHandler.removeCallbacks(hideFullScreenRunnable);
            displayfullscreenFuncMenu(false);
        } else {
            displayfullscreenFuncMenu(true);
        }

        return true;
    }
    public void LoginNextCam(Camera camera) {
        // Switches cameras in place; a null or identical camera is ignored.
        if ((camera == null)||( play_camera==camera)) {
            return;
        }
        connect_fail_time = 0;
        hdsdValue = 0;
        ipcSeviceExpireTipDialog = null;
        mH5ActivityDialog = null;
        stopLiveCountDown();
        // Per-camera state is reset and the old camera released (state reset, tasks cancelled,
        // sleep allowed, headset receiver off) before play_camera is replaced, because these calls
        // must target the old camera.
        hideActiveFreeCloudService();

        if (net_type != null) {
            net_type.setVisibility(View.INVISIBLE);
        }
        if (net_wifi_signal != null) {
            net_wifi_signal.setVisibility(View.GONE);
        }
        if (ll_device_batterry != null) {
            ll_device_batterry.setVisibility(View.INVISIBLE);
        }
        if (iv_device_batterry_chargeType != null) {
            iv_device_batterry_chargeType.setVisibility(View.GONE);
        }
            if (_cardInfo != null) {
                _cardInfo = null;
            }
        if (rl_rtmp != null) {
            rl_rtmp.setVisibility(View.GONE);
        }
        liveVideoPresentor.resetCameraState(play_camera);

        playHandler.removeCallbacks(wifiLinkQuality);
        liveVideoPresentor.cancelTask(play_camera.getMacAddr());

        if(CommonUtils.isLowPowerCamera(play_camera)){
            CountDownManager.getInstance().stopWithContinueFlag(true);
            // 标记这个摄像机是否允许停止服务，true：允许
            play_camera.setLowPowerSleepEnable(true);
        }
        if(CommonUtils.isFullDuplexSupported(play_camera)){
            if (headsetPlugReceiver != null) {
                unregisterReceiver(headsetPlugReceiver);
                AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                LogUtil.logDebug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                headsetPlugReceiver = null;
            }
        }
        // The new camera is stored under both cache keys, so openVideoOnResume, which re-reads the
        // cache, picks it up.
        play_camera = camera;

        tv_live_video_cloud_service.setText(R.string.cloud);
        tv_live_video_cloud_service.setSelected(false);
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, play_camera);
        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
        // A new low-power camera starts with sleep state cleared and sleep disabled while it is
        // viewed.
        if (CommonUtils.isLowPowerCamera(play_camera)) {
            CountDownManager.getInstance().stopWithContinueFlag(true);
            play_camera.setAlexaState(null);
            play_camera.setLowPowerSleeping(false);
            play_camera.setLowPowerSleepEnable(false);
        }
        refreshAllWidgetEnable();

        if (ptzFragment != null) {
            ptzFragment.setFragmentData(play_camera, this);
        }

        if (lightningOperFragment != null) {
            lightningOperFragment.setFragmentData(play_camera);
        }

        if (liveVideoGraphicsSetingFragment != null) {
            liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
        }
        if (presetFragment != null) {
            presetFragment.setFragmentData(play_camera, this);
        }
        liveVideoPresentor.cancelRequests();
        fetchPromotionProduct(play_camera);
        liveVideoPresentor.showFreeCloudService(play_camera);

        // Reopens through the resume path, then points the event poller at the new handle.
        openVideoOnResume();

        eventMessageRunnable.setHandlerNo(play_camera.getHandlerNO());
        eventMessageRunnable.setHandler(eventMsgHandler);
    }
    @Override
    public void Optimize7DFreeCloud() {
        // Shared and face-AI cameras are skipped. The first visit records firstcCick 1 in the
        // background.
        if (this.play_camera == null) {
            return;
        }

        if (ESharedType.SHARED == play_camera.getShareType()) {
            return;
        }
        if(play_camera.getSupportFaceAi()==1){
            return;
        }

        if ( play_camera.getFirstcCick()==0) {
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    DatabaseQueries.updateCameraFirstClick(play_camera);
                    play_camera.setFirstcCick(1);
                }
            });
        }

        // Without device info, the info is requested and the check ends.
        if (this.play_camera.getDeviceInfo() == null) {
            // 设备信息未加载时先请求设备信息
            liveVideoPresentor.loadDevInfo(play_camera);
            return;
        }

        // The offer needs switch 0, the global dialog flag, supportStore 1, a product other than
        // P2, P4 and P4 V2, and a recorded first click; a free-service status opens
        // NewFunctionDialog.
        if (play_camera.getFreeCloudSwitch() == 0 && AppGlobals.isShowingDialog
                && play_camera.getSupportStore() == 1 && !"P2".equals(play_camera.getDeviceInfo().productName)
                && !"P4".equals(play_camera.getDeviceInfo().productName)
                && !"P4 V2".equals(play_camera.getDeviceInfo().productName) && play_camera.getFirstcCick()!=0) {
            GetCurrentCloudServerRequest currentCloudServerRequest = new GetCurrentCloudServerRequest(play_camera.getMacAddr());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    CurrentCloudServcer serverModel = (CurrentCloudServcer) object;
                    if (serverModel.getStatus() == ECloudServiceStatus.FREE_SERVICE && !isFinishing()) {
                        NewFunctionDialog(serverModel);
                    }

                }

                @Override
                public void onResponseFailed(Response2 response, int status, String msg) {

                }
            }, currentCloudServerRequest).getRequest());
        }
    }
    @Override
    public void activeFreeCloudServiceSucceedOrFail(boolean isSucceed) {
        // Hides the progress dialog and shows a success or save-failed toast.
        hideProgress("");
        if (isSucceed) {
            Constant.isMuted = true;
            ToastHelper.showToast(R.string.active_success);
        } else {
            ToastHelper.showToast(R.string.email_save_failed);
        }
    }
    @Override
    public void audioOpenStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    @Override
    public void audioCloseStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }
    public void beginImageTask(String ipcMac, ImageView blurFrameImage, ImageView defaultImageImage) {
        // Puts blurred cached snapshots (radius 5) over the surfaces while connecting: top from
        // MAC.jpg into blurFrameImage, bottom from MAC1.jpg into defaultImageImage. A missing file
        // leaves that image unchanged.
        if (null == blurFrameImage || null == defaultImageImage || TextUtils.isEmpty(ipcMac)) {
            return;
        }
        String topCacheFrameImgePath = CommonUtils.getFrameCacheDir() + ipcMac + ".jpg";
        Bitmap topBitmap =  BitmapUtils.decodeSampledFile(topCacheFrameImgePath, 1);
        String bottomCacheFrameImgePath = CommonUtils.getFrameCacheDir() + ipcMac + "1.jpg";
        Bitmap bottomBitmap =  BitmapUtils.decodeSampledFile(bottomCacheFrameImgePath, 1);
        LogUtil.logError("", " beginImageTask ipcMac start: "+ipcMac+" null != bottomBitmap : "+(bottomBitmap != null)+" null != topBitmap : "+(topBitmap != null));
        if (bottomBitmap != null) {
            defaultImageImage.setVisibility(View.VISIBLE);
            defaultImageImage.setImageBitmap(BitmapUtils.blurBitmap(5.0F, this, bottomBitmap));
            defaultImageImage.bringToFront();
        }
        if (topBitmap != null) {
            blurFrameImage.setVisibility(View.VISIBLE);
            blurFrameImage.setImageBitmap(BitmapUtils.blurBitmap(5.0F, this, topBitmap));
            blurFrameImage.bringToFront();
        }
        LogUtil.logError("", " beginImageTask ipcMac end: "+ipcMac+" null != bottomBitmap : "+(bottomBitmap != null)+" null != topBitmap : "+(topBitmap != null));
    }
    @Override
    public void changeDefinitionSucc(int index) {
        // Stores and shows the definition index. Example: a 9001 to 9003 model reporting 2 keeps 1
        // and shows label 1; the label is set only when the list is longer than the reported
        // index.
        hdsdValueitems = getDefinitionItems();

        hdsdValue = index;
        // 该类摄像机的清晰度等级最高为1
        if (CommonUtils.isModel9001To9003Camera(play_camera)) {
            if (hdsdValue > 1) {
                hdsdValue = 1;
            }
        }
        LogUtil.logDebug("","fixbug721 changeDefinitionSucc index1:"+index);
        if (hdsdValueitems != null && hdsdValueitems.length > index) {
            if (tv_hdsd != null) {
                tv_hdsd.setText(hdsdValueitems[hdsdValue]);
            }
        }

    }

    @Override
    public void create() {
        // Keeps the screen on, inflates the layout, registers in flowActivities, binds views and
        // creates the event handler and poller, then registers the network callback and requests
        // the ad.
        recordOpenPageTime = System.currentTimeMillis();
        LogUtil.logDebug("LiveVideoActivity", "LiveVideoActivity-------------->>>>>>>>>onCreate");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.livevideoactivity);
        AppGlobals.flowActivities.add(this);
        initControl();
        eventMsgHandler = new ActivityEventHandler(this);
        eventMessageRunnable = new EventPollRunnable();
        ly_include = findViewById(R.id.navigationbar_layout);

        wifiConnectListen = (ConnectivityManager)  ZendevoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(wifiConnectListen!=null) {
            wifiConnectListen.registerNetworkCallback(new NetworkRequest.Builder().build(), NetworkCallBack);
        }

        showInterstitialAd();
    }
    @Override
    public void destroy() {
        LogUtil.logDebug("LiveVideoActivity", "LiveVideoActivity---------------->>>>>>>onDestroy");

        // The presenter gets the hot-spot login, is detached and released; the migration request
        // and pending relogin are cancelled.
        liveVideoPresentor.loginHotSpot(play_camera);
        liveVideoPresentor.clearView();

        liveVideoPresentor.release();


        VolleyUtil.getInstance().cancelByTag("getMigratedUid");
        if (mReloginHandler != null) {
            mReloginHandler.removeCallbacksAndMessages(null);
        }



    }
    @Override
    public void forwardChangeUserOrPassword(String macAddr) {
        // Opens the account change screen only while running and only for the camera on screen.
        if (is_run&&(play_camera!=null)) {
            if(play_camera.getMacAddr().equals(macAddr)){
                ActivityUtils.startActivity(BinocularLiveVideoActivity.this, LiveModifyAccountActivity.class, false);
            }
        }
    }

    @Override
    public void forwardConfirmUserOrPassword(String macAddr) {
        if (is_run &&(play_camera!=null)) {
            if(play_camera.getMacAddr().equals(macAddr)) {
                // The add type starts as doorbell or spotlight; NVR format and smart UID override
                // it, then low power, else IPC.
                Map maps = new HashMap();
                if (CommonUtils.isCloudUid(play_camera.getIpcUid())) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                } else if (CommonUtils.isKSuffixUid(play_camera.getIpcUid())) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
                }
                if(CommonUtils.isNvrIdFormat(play_camera.getIpcUid())){
                    maps.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                }
                if (CommonUtils.isSmartUid(play_camera.getIpcUid())) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
                }

                if (!maps.containsKey("add_camera_type") && CommonUtils.isLowPowerCamera(play_camera)) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
                } else if (!maps.containsKey("add_camera_type")) {
                    // 添加IPC
                    maps.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                }
                // 当前要添加的摄像机的类型
                maps.put("live_device_type", EDeviceType.CAMERA.getValue());

                ActivityUtils.startActivityWithExtras(BinocularLiveVideoActivity.this, LiveAccountConfirmActivity.class, false, maps);
            }
        }
    }
    public void get4gQuality(int level) {
        // RSSI buckets: under 20 one bar, under 40 two, under 60 three, otherwise four; e.g. 45
        // shows three bars.
        if (net_type == null) {
            return;
        }
        net_type.setVisibility(View.VISIBLE);
        if (level < 20) {
            net_type.setBackgroundResource(R.drawable.signal_4g_one);
        } else if (level < 40) {
            net_type.setBackgroundResource(R.drawable.signal_4g_two);
        } else if (level < 60) {
            net_type.setBackgroundResource(R.drawable.signal_4g_three);
        } else {
            net_type.setBackgroundResource(R.drawable.signal_4g_four);
        }

    }

    @Override
    public void getCurrNetFlowSpeed() {
        // Speed text comes from the top surface's flow value.
        if(live_surface_view==null){ return;}
        String flowSpeed = FileUtil.formatSpeed(live_surface_view.getCurrFlowValue());
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(flowSpeed);
        }
    }
    @Override
    public void getCurrentwifiLinkQualityFail() {
        net_wifi_signal.setVisibility(View.GONE);
    }

    @Override
    public void getCurrentwifiLinkQualitySuccess(int quality) {
        // Quality under 20 picks signal_four, under 40 signal_three, under 60 signal_two, and 60
        // or more signal_one.
        if (net_wifi_signal == null) {
            return;
        }
        net_wifi_signal.setVisibility(View.VISIBLE);
        if (quality < 20) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_four);
        } else if (quality < 40) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_three);
        } else if (quality < 60) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_two);
        } else if (quality <= 100) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_one);
        } else {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_one);
        }
    }
    public String[] getDefinitionItems() {

        // First match wins; returns null without product info. Numeric UIDs choose among R5, low
        // power and the default numeric list; others go through stream mode, model and sensor
        // checks, with NORMAL as fallback.
        if (play_camera.getProductAllInfo() == null) {
            return null;
        }
        if (CameraCapabilities.isIpcUidNumeric(play_camera)) {
            if (CameraCapabilities.isSmartUid(play_camera.getIpcUid())) {
                return EDefinitionItem.R5.getResolutionItem(this);
            } else {
                if (CameraCapabilities.isLowPowerCamera(play_camera)) {
                    return EDefinitionItem.LOWPOWER.getResolutionItem(this);
                } else {
                    return EDefinitionItem.IVY_R3_1.getResolutionItem(this);
                }
            }
        } else {
            if (play_camera.getProductAllInfo().bStreamMode) {
                return EDefinitionItem.LOWEST.getResolutionItem(this);
            }
            if (CameraCapabilities.isModel9001To9003Camera(play_camera)) {

                return EDefinitionItem.MSTAR_313E.getResolutionItem(this);
            }
            if (CameraCapabilities.isMultiSensorCamera(play_camera)) {

                return EDefinitionItem.MSTAR_400W.getResolutionItem(this);
            }
            if (CameraCapabilities.isFirmwareUpgradeRequired(play_camera)) {

                return EDefinitionItem.Mstar_337DE_400W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialSensorModelA(play_camera)) {

                return EDefinitionItem.Mstar_337DE_300W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialSensorCamera(play_camera)) {

                return EDefinitionItem.Mstar_337DE_500W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSmartUid(play_camera.getIpcUid())) {
                //R5
                return EDefinitionItem.R5.getResolutionItem(this);
            }


            if (CameraCapabilities.isSensor33Camera(play_camera)) {

                return EDefinitionItem.Mstar_30KD_500W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSensor11Model(play_camera)) {

                return EDefinitionItem.R4.getResolutionItem(this);
            }

            if (CameraCapabilities.isSensorType34Camera(play_camera)) {

                return EDefinitionItem.SSC338Q_800W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialModelFamily(play_camera)) {

                return EDefinitionItem.Mstar_337DE_400W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isModelBetween11900And12000(play_camera)) {

                return EDefinitionItem.Mstar_337DE_300W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isSensor33Or29Camera(play_camera)) {

                return EDefinitionItem.Mstar_337DE_500W_NEW.getResolutionItem(this);
            }
            if (CameraCapabilities.isSensor33Or38Camera(play_camera)) {
                return EDefinitionItem.Mstar_377D_500W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialSensorModelB(play_camera)) {
                return EDefinitionItem.Mstar_378DE_800W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isModel12800Camera(play_camera)) {
                return EDefinitionItem.Mstar_378DE_800W.getResolutionItem(this);
            }
        }

        return EDefinitionItem.NORMAL.getResolutionItem(this);
    }

    @Override
    public void getLatestFirwareVersion(EFirmwareVersion type) {
        // A new version shows the red dot; otherwise the dot hides unless the stored flag for this
        // MAC is true. The state is always saved on the camera.
        if (img_reddot != null) {
            if (type == EFirmwareVersion.HASNEWVERSION) {
                img_reddot.setVisibility(View.VISIBLE);
            } else {
                //获取是否永久显示红点的标识位
                if (null != play_camera) {
                    AppPrefs appPrefs = new AppPrefs(this);
                    boolean isShowDot = appPrefs.getBooleanByKey(play_camera.getMacAddr());
                    if (isShowDot) {
                        CameraCapabilities.hasWifi(play_camera);
                    } else {
                        img_reddot.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (null != play_camera) {
            play_camera.setFirmwareState(type);
        }
    }

    @Override
    public void getLightVisionSwitchModeConfig(JSONObject backcall) {
        try {
            // lightVisionMode 0 means off; otherwise bits 0, 1 and 2 are read in order and a later
            // set bit wins; e.g. 6 (bits 1 and 2) selects rb_night_vision_on.
            JSONObject json = new JSONObject(backcall.toString());
            if (!json.isNull("lightVisionMode")) {
                irCheckId = R.id.rb_night_vision_auto;
                if (json.getInt("lightVisionMode") == 0) {
                    irCheckId = R.id.btn_nv_off;
                } else {
                    int bit0 = CameraCapabilities.getBit(json.getInt("lightVisionMode"), 0);
                    int bit1 = CameraCapabilities.getBit(json.getInt("lightVisionMode"), 1);
                    int bit2 = CameraCapabilities.getBit(json.getInt("lightVisionMode"), 2);

                    if (bit0 == 1) {
                        irCheckId = R.id.rb_night_vision_auto;
                    }
                    if (bit1 == 1) {
                        irCheckId = R.id.rb_night_vision_off;
                    }
                    if (bit2 == 1) {
                        irCheckId = R.id.rb_night_vision_on;
                    }
                }
                loadNightVisionStatusView(irCheckId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getLivecameraRtmpSucc() {
        // Shows the RTMP badge only when the camera reports RTMPSTARTED 1.
        if (null != rl_rtmp && null != play_camera) {
            if (play_camera.getRTMPSTARTED() == 1) {
                rl_rtmp.setVisibility(View.VISIBLE);
            } else {
                rl_rtmp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getNetTypeSuccess(int backcall) {
        // Wired cameras load the wired network state; wireless non-data-plan cameras show an
        // unknown signal icon until the quality loop reports.
        if (backcall == 1) {//有线
            liveVideoPresentor.loadWiredNetState(play_camera);
        } else if (backcall == 0) { //无线
            if (null != play_camera) {
                if (!CameraCapabilities.isValidDeviceId2(play_camera.getIpcUid())) {
                    net_wifi_signal.setVisibility(View.VISIBLE);
                    net_wifi_signal.setBackgroundResource(R.drawable.btn_dynamic_unkown);
                }
            }
        }
    }

    @Override
    public void getNightVision(JSONObject backcall) {
        String msg_event = backcall.toString();
        LogUtil.logDebug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + msg_event);
        // Missing fields count as 0. mode 0 is auto, mode 1 uses onoff 0 or 1 for off or on, mode
        // 2 is schedule; other values keep the previous irCheckId.
        int mode = 0;
        int onoff = 0;
        if (!TextUtils.isEmpty(msg_event)) {
            try {
                JSONObject json = new JSONObject(msg_event);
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

        switch (mode) {
            case 0:
                irCheckId = R.id.rb_night_vision_auto;
                break;
            case 1:
                switch (onoff) {
                    case 0:
                        irCheckId = R.id.rb_night_vision_off;
                        break;
                    case 1:
                        irCheckId = R.id.rb_night_vision_on;
                        break;
                }
                break;
            case 2:
                irCheckId = R.id.rb_night_vision_schedule;
                break;
        }
        loadNightVisionStatusView(irCheckId);
    }

    public void getPaidConversionResult(Camera camera) {
        // Skips data-plan cameras and stops once both half-screen pages have been shown.
        if (null == camera) return;
        if (android.text.TextUtils.isEmpty(camera.getMacAddr())) return;
        if (CameraCapabilities.isValidDeviceId2(camera.getIpcUid())) return;
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        long countLiveTryFreeHalfScreen = appPrefs.getLiveTryFreeHalfScreenShown();
        long countLiveFirstDiscountShown = appPrefs.getLiveFirstDiscountHalfScreenShown();
        if (0 != countLiveTryFreeHalfScreen && 0 != countLiveFirstDiscountShown)
            return;
        Account account = Account.getInstance();

        if (account == null || account.getPaidConversionConfig() == null)
            return;
        final PaidConversionConfig config = account.getPaidConversionConfig();
        if (config == null) return;
        // A matching config posts a 5-second check that shows the page only while running, in
        // portrait and still not shown, storing the time; other configs ask the presenter.
        if (1 == config.getMatch()) {
            //免费试用
            if (EPaidConversionType.TRY_FREE == config.getConversion_type() &&
                    0 == countLiveTryFreeHalfScreen) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run && 0 == appPrefs.getLiveTryFreeHalfScreenShown()) {
                            if (!isFullScreen) {
                                appPrefs.setLiveTryFreeHalfScreenShown(System.currentTimeMillis());
                                CameraCapabilities.showPaidConversionPage(BinocularLiveVideoActivity.this, config.getUrl());
                            }
                        }
                    }
                }, 5 * 1000);
            }
            // 首次优惠
            if (EPaidConversionType.FIRST_DISCOUNT == config.getConversion_type() &&
                    0 == countLiveFirstDiscountShown) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run && 0 == appPrefs.getLiveFirstDiscountHalfScreenShown()) {
                            if (!isFullScreen) {
                                appPrefs.setLiveFirstDiscountHalfScreenShown(System.currentTimeMillis());
                                CameraCapabilities.showPaidConversionPage(BinocularLiveVideoActivity.this, config.getUrl());
                            }
                        }
                    }
                }, 5 * 1000);
            }
        } else {
            if (null != liveVideoPresentor) {
                liveVideoPresentor.requestPaidConversion(camera);
            }
        }
    }

    public void gotoLightningFragment() {
        // Lightning needs P5, K-suffix or NVR-format cameras without the second full-color
        // night-mode check, or a siren; the panel is found by tag or created.
        if ((CameraCapabilities.isP5(play_camera)
                || CameraCapabilities.isKSuffixUid(play_camera.getIpcUid())
                || CameraCapabilities.isNvrIdFormat(play_camera.getIpcUid()))
                && !CameraCapabilities.isAutoFullColorBackNightModeZendevoEnabled(play_camera)
                || CameraCapabilities.isSirenEnabled(play_camera)) {
            if (null == lightningOperFragment) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(LightningOperFragment.class.getName());
                if (null == fragment) {
                    lightningOperFragment = new LightningOperFragment();
                } else {
                    lightningOperFragment = (LightningOperFragment) fragment;
                }
            }
            lightningOperFragment.setFragmentData(play_camera);
            showFragment(lightningOperFragment);
        }
    }

    public void gotoPtzFragment() {
        // Opens the PTZ panel for any PT capability, unchecking lightning first.
        if (CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo())
                || CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo())
                || CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo())
                || CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo())) {
            if (null != cb_menu_lightning) {
                cb_menu_lightning.setChecked(false);
            }
            if (null == ptzFragment) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(IVYPtzOperFragment.class.getName());
                if (null == fragment) {
                    ptzFragment = new IVYPtzOperFragment();
                } else {
                    ptzFragment = (IVYPtzOperFragment) fragment;
                }
            }
            ptzFragment.setFragmentData(play_camera, this);
            showFragment(ptzFragment);
        }
    }

    public void gotoliveVideoGraphicsSetingFragment() {
        // The graphics panel opens only for RTMP-live cameras.
        if (CameraCapabilities.isRtmpLiveEnabled(play_camera)) {
            if (null == liveVideoGraphicsSetingFragment) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(LiveVideoGraphicsSetingFragment.class.getName());
                if (null == fragment) {
                    liveVideoGraphicsSetingFragment = new LiveVideoGraphicsSetingFragment();
                } else {
                    liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) fragment;
                }
            }
            liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
            showFragment(liveVideoGraphicsSetingFragment);
        }
    }

    @Override
    public void hideActiveFreeCloudService() {
        if (freeCloudServiceDialog != null) {
            freeCloudServiceDialog.dismiss();
            freeCloudServiceDialog = null;
        }
    }

    public boolean isAllowOpenSwitch() {
        // False with a toast when disconnected or sleeping; the night-vision sheet opens only when
        // true.
        if (null == play_camera) return false;
        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.record_device_connect_fail);
            return false;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.tip_alexa_onhibernation);
            return false;
        }
        return true;
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bmp) {
        // Software-decoded first top frame: logs timings, stores the first-open time once, marks
        // the top stream playing, runs first-frame setup, caches the frame as the top snapshot and
        // starts the black-frame check.
        LogUtil.logInfo("", "直播软解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime));
        BehaviorLogs.logShowTime(new Date().getTime() - showVideoStartTime, play_camera);
        if (null != play_camera) {
            if (0 == play_camera.getFirstOpenVideoTime()) {
                play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
            }
        }
        isTopVideoPlaying = true;
        loadCameraFrameView();
        String defaultPicPath = CameraCapabilities.getFrameCacheDir() + CameraCapabilities.getCameraMacOrUid(play_camera) + ".jpg";
        if (bmp != null) {
            LogUtil.logError("LiveVideoActivity", "saveBmp2file ");
            BitmapUtils.saveAsJpeg(bmp, defaultPicPath);
        }
        startBlackFrameCheck();
    }

    @Override
    public void liveVideoFrameWH(final int width, final int height) {
        if (live_video_frame != null) {
            // Posted to the window's queue so the size is applied on the main thread.
            live_video_frame.post(new Runnable() {
                public void run() {
                    live_video_frame.setViewSize(width, height);
                }
            });
        }
    }

    @Override
    public void loadAlexaWakeupView(Camera camera) {
        // Shows the wake-up panel: the stream timeout is removed, the stream and both surfaces
        // stop and clear, and every loading or failure indicator is hidden.
        playHandler.removeCallbacks(stopVideoRunnable);
        if (null == play_camera) return;
        if (null == live_surface_view) return;
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        liveVideoPresentor.stopLiveVideo();
        live_surface_view.stopDraw();
        live_surface_view.clearFrame();
        live_surface_view_bottom.stopDraw();
        live_surface_view_bottom.clearFrame();
        // Low-power cameras also hide the surfaces and are marked disconnected, so the next open
        // logs in again.
        if (CameraCapabilities.isLowPowerCamera(play_camera)) {
            live_surface_view.setVisibility(View.INVISIBLE);
            live_surface_view_bottom.setVisibility(View.INVISIBLE);
            camera.setIsConnected(false);
        }
        ll_alexa_wake_up.setVisibility(View.VISIBLE);
        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        stopLiveCountDown();
        if (null != tv_connect_error_describe)
            tv_connect_error_describe.setVisibility(View.GONE);
        if (null != uv_connecting_describe)
            uv_connecting_describe.setVisibility(View.GONE);
        if (null != iv_camera_frame_bottom)
            iv_camera_frame_bottom.setVisibility(View.GONE);
        if (null != iv_camera_frame_top) iv_camera_frame_top.setVisibility(View.GONE);
        if (null != imgv_conn_fail) imgv_conn_fail.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressedCompat() {
        // In full screen back only sets the flag and super is not called, so the activity stays.
        // In portrait MainActivity opens; closeAllOnBack also finishes every activity.
        if (isFullScreen) {
            isClickFullScrBtn = true;
        } else {
            if (!AppGlobals.closeAllOnBack) {
                ActivityNavigator.startActivity(this, MainActivity.class, true);
            } else {
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                CameraCapabilities.finishAllActivities2();
            }
            super.onBackPressedCompat();
        }
    }

    @Override
    public void onCaptureSuccess(String path) {
        // Empty paths are ignored; otherwise a success toast appears.
        if (android.text.TextUtils.isEmpty(path))
            return;
        ToastHelper.showTextToast(getString(R.string.capture_success));
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Views are dispatched by their raw ids; the night-vision options send light-vision values
        // 1, 2 and 4 (bits 0, 1 and 2), the same bits that handleLightVisionEvent maps back to
        // these option ids.
        switch (v.getId()) {
            case 2131364387:
                dismissBottomDialog();
                // Low-power or full-color cameras send light-vision mode 1; others set infra LED
                // AUTO.
                if (CommonUtils.isLowPowerCamera(this.play_camera)
                        || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 1);
                    return;
                }
                this.liveVideoPresentor.setInfraLed(this.play_camera, EInfraLedMode.AUTO);
                return;
            case 2131364388:
                dismissBottomDialog();
                // This option sends light-vision mode 2, otherwise infra LED CLOSE with flag
                // false.
                if (CommonUtils.isLowPowerCamera(this.play_camera)
                        || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 2);
                    return;
                }
                this.liveVideoPresentor.setInfraLedWithFlag(this.play_camera, EInfraLedMode.CLOSE, false);
                return;
            case 2131364390:
                dismissBottomDialog();
                // This option sends light-vision mode 4, otherwise infra LED OPEN with flag true.
                if (CommonUtils.isLowPowerCamera(this.play_camera)
                        || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 4);
                    return;
                }
                this.liveVideoPresentor.setInfraLedWithFlag(this.play_camera, EInfraLedMode.OPEN, true);
                return;
            case 2131364392:
                dismissBottomDialog();
                // Schedule mode is sent as infra LED SCHEDULE.
                this.liveVideoPresentor.setInfraLedWithFlag(this.play_camera, EInfraLedMode.SCHEDULE, true);
                return;
            case 2131364389:
                dismissBottomDialog();
                // Only full-color cameras send mode 0, which handleLightVisionEvent maps back to
                // this option; others do nothing.
                if (CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 0);
                    return;
                }
                return;
            case 2131361975:
                // Keeps watching: stops the countdown with continue flag true and resets the sleep
                // timer.
                CountDownManager.getInstance().stopWithContinueFlag(true);
                this.liveVideoPresentor.resetSleepTimer(this.play_camera);
                return;
            case 2131361976:
                // Leaves: in full screen finish while MainActivity is alive, otherwise start it;
                // in portrait back.
                CountDownManager.getInstance().stopWithContinueFlag(false);
                // In full screen, finish while MainActivity is alive; otherwise return to MainActivity.
                if (this.isFullScreen) {
                    if (AppGlobals.isMainActivityAlive) {
                        finish();
                    } else {
                        ActivityUtils.startActivity(this, MainActivity.class, true);
                    }
                } else {
                    onBackPressedCompat( );
                }
                return;
            case 2131362068:
            case 2131365483:
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_livechat", null, this.play_camera);
                // Support chat opens only for US accounts; the first event is logged for everyone.
                if ("US".equals(Account.getInstance().getIpCountry())) {
                    CommonUtils.openSupportPage(this, this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_support_chat", null, null);
                }
                return;
            case 2131362069:
                onBackPressedCompat( );
                return;
            case 2131362071:
                // The camera is cached before settings opens so that screen reads it.
                ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                ActivityUtils.startActivityWithAnim(this, CameraSettingActivity.class, false, true);

                AppGlobals.analyticsEntrySource = 3;
                AnalyticsTracker.getInstance().logCameraEvent("Home_Live_Setup", null, this.play_camera);
                return;
            case 2131365478:
                // The diagonal entry toggles flip: selected sends 0, unselected 1.
                this.liveVideoPresentor.setFlipMode(this.play_camera, tv_live_video_diagonal_flip.isSelected() ? 0 : 1);
                return;
            case 2131365479://预置点
                // Preset panel: found by tag or created, then given the camera and shown.
                if (!reloginCamera()) {//摄像机重连
                    AnalyticsTracker.getInstance().logCameraEvent("live_location", null, this.play_camera);
                    if (presetFragment == null) {
                        presetFragment = (IVYPresetFragment) getSupportFragmentManager().findFragmentByTag(IVYPresetFragment.class.getName());
                        if (presetFragment == null) {
                            presetFragment = new IVYPresetFragment();
                        }
                    }
                    presetFragment.setFragmentData(play_camera, this);
                    showFragment(presetFragment);
                }
                return;
            case 2131362181://云台
                if (!reloginCamera()) {//摄像机重连
                    AnalyticsTracker.getInstance().logCameraEvent("live_pantilt", null, this.play_camera);
                    gotoPtzFragment();//跳转到Fragment界面
                }
                return;
            case 2131365480:
                if (!reloginCamera()) {
                    gotoliveVideoGraphicsSetingFragment();
                }
                return;
            case 2131365481:
                this.liveVideoPresentor.setMirror(this.play_camera, tv_live_video_horizontal_flip.isSelected() ? 0 : 1);
                return;
            case 2131365482:
                // Opens the night-vision sheet; dual-lamp or full-color cameras relabel options
                // and hide schedule.
                if (isAllowOpenSwitch()) {
                    final AppCompatDialog dialog = showBottomDialog(2131558834);
                    RadioButton irModeAuto = (RadioButton) dialog.findViewById(2131364387);
                    RadioButton irModeClose = (RadioButton) dialog.findViewById(2131364388);
                    RadioButton irModeOpen = (RadioButton) dialog.findViewById(2131364390);
                    RadioButton irModeScheduler = (RadioButton) dialog.findViewById(2131364392);
                    RadioButton irModeZero = (RadioButton) dialog.findViewById(2131364389);
                    irModeAuto.setOnClickListener(this);
                    irModeClose.setOnClickListener(this);
                    irModeOpen.setOnClickListener(this);
                    irModeScheduler.setOnClickListener(this);
                    irModeZero.setOnClickListener(this);
                    if (CommonUtils.isDualLampSourceEnabled(this.play_camera)
                            || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                        if (CommonUtils.isNightvisionLedEnabled(this.play_camera)) {
                            irModeClose.setText(2131954159);
                            irModeOpen.setText(2131954158);
                            irModeAuto.setText(2131953319);
                        } else {
                            irModeAuto.setText(2131953319);
                            irModeOpen.setText(2131953323);
                            irModeClose.setText(2131953321);
                        }

                        irModeScheduler.setVisibility(View.GONE);
                    }
                    // Schedule visibility follows the schedule check for non-numeric UIDs and the
                    // night-vision check for numeric ones.
                    if (!CommonUtils.isIpcUidNumeric(this.play_camera)) {
                        if (CommonUtils.isNightVisionScheduleEnabled(this.play_camera)) {
                            irModeScheduler.setVisibility(View.VISIBLE);
                        } else {
                            irModeScheduler.setVisibility(View.GONE);
                        }
                    } else if (CommonUtils.isNightVisionEnabled(this.play_camera)) {
                        irModeScheduler.setVisibility(View.VISIBLE);
                    } else {
                        irModeScheduler.setVisibility(View.GONE);
                    }

                    // The zero option is shown by the Zendevo-specific check, but its click handler
                    // checks isAutoFullColorBackNightModeEnabled; the two must agree for the
                    // option to do anything.
                    if (CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(this.play_camera)) {
                        irModeZero.setVisibility(View.VISIBLE);
                    } else {
                        irModeZero.setVisibility(View.GONE);
                    }

                    // The option matching irCheckId is checked.
                    View irChecked = dialog.findViewById(irCheckId);
                    if (irChecked != null) {
                        ((RadioButton) irChecked).setChecked(true);
                    }

                }

                return;
            case 2131365492:
                // Vertical flip toggles like the diagonal entry.
                this.liveVideoPresentor.setFlip(this.play_camera, tv_live_video_vertical_flip.isSelected() ? 0 : 1);
                return;
            case 2131365488://分享设备
                if (null != this.play_camera) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_sharedevice", null, this.play_camera);
                    Map extras = new HashMap();
                    extras.put("share_camera_mac", play_camera.getMacAddr());
                    extras.put("share_camera_uid", play_camera.getIpcUid());
                    ActivityUtils.startActivityWithExtras(this, IvyShareIpcActivity.class, false, extras);
                }
                return;
            // The popup is dismissed and alarm detection opens 800 ms later.
            case 2131365489://智能检测界面
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "告警设置 camera is null");
                    return;
                }

                AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, this.play_camera);
                if (popupAnimator != null) {
                    popupAnimator.dismiss();
                }
                tv_live_video_smart_detect.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                        ActivityUtils.startActivityWithAnim(BinocularLiveVideoActivity.this, AlarmDetectionActivity.class, false, true);
                    }
                },800);
                return;
            case 2131365484:
                if (this.play_camera != null) {
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, this.play_camera);
                    ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());
                    ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                    // Shared cameras open SD-card-only playback when connected, otherwise a toast;
                    // owned cameras open full playback.
                    if (play_camera.getShareType() == ESharedType.SHARED) {
                        if (this.play_camera.getIsConnected()) {
                            Map extras = new HashMap();
                            extras.put("isNeedCheckSDCard", Boolean.valueOf(true));
                            extras.put("isOnlySDCard", Boolean.valueOf(true));
                            ActivityUtils.startActivityWithExtrasAndAnim(this, PlaybackManageActivity.class, false, extras, true);
                        } else {
                            ToastHelper.showToast(2131953344);
                        }
                    } else {
                        ActivityUtils.startActivity(this, PlaybackManageActivity.class, false);
                    }

                }
                return;
            case 2131365863:
                new CommentPickerDialog(this, 2132018587, this.play_camera,
                        video_double_speed.getText().toString()).show();
                return;
            case 2131365487:
                if (reloginCamera()) {//重新登入摄像机
                    return;
                }
                ActivityUtils.startActivity(this, LiveRtmpSetingActivity.class, false);
                return;
            case 2131362333:
            case 2131362334:
                // When not talking, the permission grant starts talk and the full-screen menu
                // stays; when talking, talk stops and the menu hides after 5 seconds.
                if (!istalk) {
                    getMicroPhonePermission();//获取麦克风权限
                    if (isFullScreen) {
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                    }
                } else {
                    this.liveVideoPresentor.startLive(this.play_camera, false);
                    if (isFullScreen) {
                        animHandler.postDelayed(hideFullScreenRunnable, 5000L);
                    }
                }
                return;
            case 2131362886:
                // Exit button: binocular frames return to normal split before rotation.
                if (isBinocularShootoutCamera) {
                    live_video_frame.applySplitMode(ESplitVideoMode.displayNormal, play_camera.getAlexaState());
                }
                showFullScreen();
                return;
            case 2131362881:
                AnalyticsTracker.getInstance().logCameraEvent("full_scr", null, this.play_camera);
                if(isBinocularShootoutCamera){
                    // Enter button: binocular frames start in horizontal split before rotation.
                    live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                }
                showFullScreen();
                return;
            case 2131362870:
                // Listen toggles after MODIFY_AUDIO_SETTINGS is granted; in portrait the bar
                // restarts its hide.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000L);
                }
                {
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(3).setRationale(new PermissionRationale(getString(2131953884),
                            "“" + getString(2131952128) + "”" + getString(2131953868))).setShowRationale(true)
                            .setPermissions("android.permission.MODIFY_AUDIO_SETTINGS").setCallback(new PermissionCallback() {
                        @Override
                        public boolean onShowSettingRationale(int requestCode, List list) {
                            if (request != null) {
                                request.setSettingRationale(new PermissionRationale(BinocularLiveVideoActivity.this.getString(2131953867),
                                        "“" + BinocularLiveVideoActivity.this.getString(2131952128) + "”" + BinocularLiveVideoActivity.this.getString(2131953866)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            BinocularLiveVideoActivity.this.liveVideoPresentor.toggleListen(BinocularLiveVideoActivity.this.play_camera);
                        }
                    });
                    request.request();
                }
                return;
            case 2131363035:
            case 2131365211:
                if (this.tv_connect_error_describe != null) {
                    this.tv_connect_error_describe.setVisibility(View.GONE);
                }
                // The counter rises after each press: 0 and 1 log in again, 2 opens
                // troubleshooting with the low-power flag.
                if (connect_fail_time >= 2) {
                    Map extras = new HashMap();
                    extras.put("isLowPower", CommonUtils.isLowPowerCamera(this.play_camera));
                    ActivityUtils.startActivityWithExtrasAndAnim(this, TroubleShootingActivity.class, false, extras, true);
                } else {
                    this.liveVideoPresentor.loginCamera(this.play_camera);
                }
                connect_fail_time++;
                return;
            case 2131362885:
                // The PTZ panel replaces every other full-screen control and cancels the pending
                // menu hide.
                if (this.live_full_screen_ptz_view != null) {
                    this.live_full_screen_ptz_view.bindData(this, this.play_camera);
                    this.live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }
                loadLiveVideoMenuLayoutView(View.GONE);
                if (this.rl_live_video_oper_layout != null) {
                    this.rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                if (this.ll_full_screen_func_menu != null) {
                    this.ll_full_screen_func_menu.setVisibility(View.GONE);
                }
                if (this.ib_full_screen_return != null) {
                    this.ib_full_screen_return.setVisibility(View.GONE);
                }
                animHandler.removeCallbacks(hideFullScreenRunnable);
                return;
            case 2131362883:
                AnalyticsTracker.getInstance().logCameraEvent("shoot", null, this.play_camera);
                this.liveVideoPresentor.snapDualPicture(this.play_camera, live_surface_view, live_surface_view_bottom);
                return;
            case 2131362896:
                AnalyticsTracker.getInstance().logCameraEvent("shoot", null, this.play_camera);
                // Above Android 10 no storage permission is needed; earlier versions request
                // WRITE_EXTERNAL_STORAGE first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    this.liveVideoPresentor.snapDualPicture(this.play_camera, live_surface_view,live_surface_view_bottom);
                } else {
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(2).setRationale(new PermissionRationale(getString(2131953884),
                            "“" + getString(2131952128) + "”" + getString(2131953887))).setShowRationale(true)
                            .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() { //添加所需要的权限
                        @Override
                        public boolean onShowSettingRationale(int requestCode, List list) {
                            if (request != null) {
                                request.setSettingRationale(new PermissionRationale(BinocularLiveVideoActivity.this.getString(2131953886),
                                        "“" + BinocularLiveVideoActivity.this.getString(2131952128) + "”" + BinocularLiveVideoActivity.this.getString(2131953885)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveVideoPresentor.snapDualPicture(play_camera, live_surface_view,live_surface_view_bottom);
                        }
                    });
                    request.request();
                }

                return;
            case 2131362156:
                AnalyticsTracker.getInstance().logCameraEvent("video", null, this.play_camera);
                this.liveVideoPresentor.toggleRecord(this.play_camera);
                return;
            case 2131362182:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    this.liveVideoPresentor.toggleRecord(this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("video", null, this.play_camera);
                } else {
                    // Denial unchecks the record box.
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(3).setRationale(new PermissionRationale(getString(2131953884),
                            "“" + getString(2131952128) + "”" + getString(2131953887))).setShowRationale(true)
                            .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() { //添加所需要的权限
                        @Override
                        public boolean onShowSettingRationale(int requestCode, List list) {
                            if (request != null) {
                                request.setSettingRationale(new PermissionRationale(BinocularLiveVideoActivity.this.getString(2131953886),
                                        "“" + BinocularLiveVideoActivity.this.getString(2131952128) + "”" + BinocularLiveVideoActivity.this.getString(2131953885)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            BinocularLiveVideoActivity.this.liveVideoPresentor.toggleRecord(BinocularLiveVideoActivity.this.play_camera);
                            AnalyticsTracker.getInstance().logCameraEvent("video", null, BinocularLiveVideoActivity.this.play_camera);
                        }

                        @Override
                        public boolean onDenied(int requestCode, List list) {
                            super.onDenied(requestCode, list);
                            cb_menu_record.setChecked(false);
                            return false;
                        }

                    });
                    request.request();
                }

                return;
            case 2131362815:
                if (this.ll_full_screen_func_menu != null) {
                    this.ll_full_screen_func_menu.setVisibility(View.GONE);
                }
                if (this.rl_live_video_oper_layout != null) {
                    this.rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                full_speed_listview.setVisibility(View.VISIBLE);
                {
                    // speeds from 8x down to 1x
                    final ArrayList<CommentInfo> speedList = new ArrayList<>();
                    // Speeds 8x down to 1x; choosing "3x" sends index 2, and event 42061 reports
                    // the index back as index plus 1.
                    for (int speed = 8; speed >= 1; speed--) {
                        CommentInfo info = new CommentInfo();
                        info.setName(speed + "x");
                        speedList.add(info);
                    }
                    final CommentListAdapter adapter = new CommentListAdapter(this, speedList);
                    full_speed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            CommentInfo selected = speedList.get(position);
                            int speedIndex = Integer.parseInt(selected.getName().replace("x", "")) - 1;
                            BinocularLiveVideoActivity.this.liveVideoPresentor.setVideoSpeed(BinocularLiveVideoActivity.this.play_camera,
                                    speedIndex);
                            adapter.selectByName(selected.getName());
                        }
                    });
                    full_speed_listview.setAdapter(adapter);
                    adapter.selectByName(full_video_double_speed.getText().toString());
                }
                return;
            case 2131362905:
                if (reloginCamera()) {
                    return;
                }
                // The top surface stops drawing before the video call screen opens.
                this.live_surface_view.stopDraw();
                ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                {
                    Map extras = new HashMap<>();
                    extras.put("isOwnerCallVideo", Boolean.TRUE);
                    ActivityUtils.startActivityWithExtrasAndAnim(this, LiveVideoCallActivity.class, false, extras, true);
                }
                return;
            case 2131363942:
                {
                    BindCardInfo info = _cardInfo;
                    // Card details with a URL open the card page; cellular UIDs open the plan page
                    // built from OEM code and ICCID; otherwise a toast.
                    if (info != null && !TextUtils.isEmpty(info.getPlatformUrl())) {
                        Map extras = new HashMap<>();
                        extras.put("extar_third_web_tittle", getString(2131954456));
                        extras.put("redirectUrl", _cardInfo.getPlatformUrl());
                        ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, extras);
                        return;
                    }
                    if (CommonUtils.isCellularUid(this.play_camera.getIpcUid())) {
                        Map extras = new HashMap<>();
                        extras.put("extar_third_web_tittle", getString(2131954456));
                        extras.put("redirectUrl",
                                ApiUrls.getDataPlanUrl(this.play_camera.getOemCode(), this.play_camera.getICCIDNumber()));
                        ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, extras);
                        return;
                    }
                    ToastHelper.showToast(2131954453);
                }
                return;
            case 2131364652:
                showStopRtmpDialog();
                return;
            case 2131365271:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                // The definition sheet's options send 0, 3, 1 and 2 and stop any recording.
                this.liveVideoPresentor.setDefinition(this.play_camera, 0);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365272:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                this.liveVideoPresentor.setDefinition(this.play_camera, 3);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365273:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                this.liveVideoPresentor.setDefinition(this.play_camera, 1);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365274:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                this.liveVideoPresentor.setDefinition(this.play_camera, 2);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365405:
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000L);
                }
                // In portrait the bar is kept up first.
                showDefinitionChoosePop();
                return;
            case 2131365475:
                {
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", ApiUrls.getServicePageUrl());
                    startActivity(intent);
                }
                return;
            case 2131365476:
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "订单 camera is null");
                    return;
                }
                ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, this.play_camera);
                Account account = Account.getInstance();
                // Matching paid-conversion configs open their page unless the type is NONE;
                // otherwise a service URL is chosen by current service state.
                if (account != null && account.getPaidConversionConfig() != null
                        && 1 == account.getPaidConversionConfig().getMatch()) {
                    PaidConversionConfig paidConversionConfig = account.getPaidConversionConfig();
                    if (paidConversionConfig.getConversion_type() != EPaidConversionType.NONE) {
                        CommonUtils.openPaidConversionPage(this, paidConversionConfig.getUrl());
                        return;
                    }
                    if (this.play_camera.getUsingCloudService() != null) {
                        String url = CommonUtils.getSmartServiceUrlWithComeFrom(this.play_camera, "PlanPage_PV_9");
                        Intent intent = new Intent();
                        intent.setClass(this, ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", url);
                        intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                        startActivity(intent);
                        return;
                    }
                    ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, this.play_camera);
                    String url = CommonUtils.getSmartServiceUrlFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.putExtra("extar_third_web_tittle", getString(2131954420));
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_clould_service", null, this.play_camera);
                // Without paid-conversion match, a camera using a service or holding one free
                // service opens the smart-service page with its source; others open the plain
                // service page.
                if (this.play_camera.getUsingCloudService() != null) {
                    String url = CommonUtils.getSmartServiceUrlWithComeFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(intent);
                } else if (this.play_camera.getCurrentCloudServcerList() != null && this.play_camera.getCurrentCloudServcerList().size() == 1 && this.play_camera.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    String url = CommonUtils.getSmartServiceUrlWithComeFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                } else {
                    String url = CommonUtils.getSmartServiceUrlFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                }
                return;
            case 2131365477:
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_deviceInfo", null, this.play_camera);
                ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                ActivityUtils.startActivityWithAnim(this, CameraInfoActivity.class, false, true);
                return;
            case 2131365490:
                {
                    CameraPickerDialog cameraPickerDialog = new CameraPickerDialog(this, 2132018587, AppGlobals.cameras);
                    cameraPickerDialog.show();
                    // The picked camera replaces the current one in place.
                    cameraPickerDialog.setOnCameraSelectedListener(new CameraPickerDialog.OnCameraSelectedListener() {
                        @Override
                        public void onCameraSelected(Camera camera) {
                            BinocularLiveVideoActivity.this.LoginNextCam(camera);
                        }
                    });
                }
                return;
            case 2131362015:
                // Low-power cameras either show the data-plan message when traffic is blocked, or
                // clear sleep and reopen; others enable their sleep plan (mode 1 becomes 2) or
                // connect.
                if (CommonUtils.isLowPowerCamera(play_camera)) {
                    if (this.play_camera != null) {
                        if (this.play_camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid && _cardInfo != null) {
                            CommonUtils.showCancelableMessageDialog(this,_cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                        } else {
                            this.play_camera.setAlexaState(null);
                            this.play_camera.setLowPowerSleeping(false);
                            if (live_surface_view != null) {
                                //有错误的图 去除
                                live_surface_view.setBackgroundResource(0);
                            }
                            openVideoOnResume();
                        }
                    }
                } else {
                    if (CommonUtils.isSleepPlanEnabled(this.play_camera)) {
                        if (play_camera.getScheduleSleepConfig() != null) {
                            play_camera.getScheduleSleepConfig().state = 1;
                            if (play_camera.getScheduleSleepConfig().mode == 1) {
                                play_camera.getScheduleSleepConfig().mode = 2;
                            }
                            liveVideoPresentor.setScheduleSleep(play_camera, play_camera.getScheduleSleepConfig());
                        }
                    } else {
                        this.liveVideoPresentor.connectAlexaDevice(this.play_camera);
                    }
                }
                return;
            case 2131362917:
                // Toggles stretching and applies it at once.
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                isSupportVideoScreenStretch();
                break;
            case 2131362080:
                // Turns Wi-Fi-only off in prefs and globals, then logs in.
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                AppPrefs appPrefs = new AppPrefs(this);
                appPrefs.setWifiOnly(false);
                AppGlobals.isWifiOnly = false;
                liveVideoPresentor.loginCamera(this.play_camera);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Views switch before super runs.
        orientationChg();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The camera is read before super.onCreate so restored panels can be given it in
        // initFragments.
        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // savedInstanceState, which may hold "last_fragment_index" written by onSaveInstanceState,
        // is passed to initFragments after super.onCreate has restored the fragments.
        super.onCreate(savedInstanceState);
        initFragments(savedInstanceState);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the global lists and MQTT, clears surface listeners, unregisters the
        // network callback and destroys the ad.
        AppGlobals.flowActivities.remove(this);
        MqttConnectionManager.getInstance().setListener(null);

        if (live_surface_view != null) {
            live_surface_view.setVideoSurfaceExtendsListener(null);
            live_surface_view_bottom.setVideoSurfaceExtendsListener(null);
        }

        if (wifiConnectListen != null) {
            wifiConnectListen.unregisterNetworkCallback(NetworkCallBack);
        }

        if (mAMPSInterstitialAd != null) {
            mAMPSInterstitialAd.destroy();
            mAMPSInterstitialAd = null;
        }
    }

    @Override
    public void onGetBatteryFail() {
        // Hides the battery badge and charge-type icon.
        if (ll_device_batterry != null) {
            ll_device_batterry.setVisibility(View.INVISIBLE);
        }
        if (iv_device_batterry_chargeType != null) {
            iv_device_batterry_chargeType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBatteryStatusSucc(int quantity, int charging, int chargeType) {
        // -1 for quantity or charging means no data and is ignored.
        if (quantity == -1 || charging == -1) {
            return;
        }

        final int quantityFinal = quantity;
        final int chargingFinal = charging;
        final int chargeTypeFinal = chargeType;

        // Posted to the main handler: the camera stores the battery info, then the badge is
        // refreshed.
        AppGlobals.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.quantity = quantityFinal;
                batteryInfo.isCharge = chargingFinal;
                batteryInfo.chargeType = chargeTypeFinal;
                if (play_camera != null) {
                    play_camera.setBatteryInfo(batteryInfo);
                }
                refreshBatteryUi(BinocularLiveVideoActivity.this, quantityFinal, chargingFinal, chargeTypeFinal);
            }
        });
    }

    @Override
    public void onGetFlipMirrorSucc(Object flipMirror) {
        LogUtil.logDebug("LiveVideoActivity", "onGetFlipMirrorSucc " + flipMirror.toString());
        // mirror 1 selects horizontal, flip 1 vertical, and either selects diagonal; e.g.
        // {"flip":1,"mirror":0} selects vertical and diagonal. Parse failures leave all
        // unselected.
        int isFlip = 0;
        int isMirror = 0;
        boolean isRegular = false;
        boolean isDiagonal = false;
        boolean isAxis = false;

        try {
            JSONObject mJSONObject=new JSONObject(flipMirror.toString());
            if (!mJSONObject.isNull("mirror"))
                isMirror = mJSONObject.getInt("mirror");
            isRegular   = isMirror == 1;
            if (!mJSONObject.isNull("flip"))
                isFlip = mJSONObject.getInt("flip");
            isDiagonal  = isFlip   == 1;
            isAxis      = isDiagonal||isRegular;
        } catch (JSONException e) {
            LogUtil.logDebug("","获取镜像翻转信息失败");
        }
        if(tv_live_video_horizontal_flip!=null)
            tv_live_video_horizontal_flip.setSelected(isRegular);
        if(tv_live_video_vertical_flip!=null)
            tv_live_video_vertical_flip .setSelected(isDiagonal);
        if(tv_live_video_diagonal_flip!=null)
            tv_live_video_diagonal_flip .setSelected(isAxis);
    }


    @Override
    public void onListerTalkDecibel(int talkDb) {
        // Level buckets of 20; e.g. 35 shows talk_icon_1. 0, negatives and 80 or more show
        // talk_icon_4.
        if (iv_talk_indicator != null) {
            if (0 < talkDb && talkDb < 20) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.watch_listen_n);
            } else if (20 <= talkDb && talkDb < 40) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_1);
            } else if (40 <= talkDb && talkDb < 60) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_2);
            } else if (60 <= talkDb && talkDb < 80) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_3);
            } else {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_4);
            }
        }
    }

    @Override
    public void onLoginDeviceFaild(Camera camera, int stateFailCode) {
        // The camera is marked offline; the failure view is shown for a null camera or one with
        // the same MAC as the camera on screen.
        if (play_camera == null) {
            return;
        }
        liveVideoPresentor.loginWithCallback(camera,null);
        play_camera.setOnline(false);
        if (camera != null) {
            if (play_camera.getMacAddr().equals(camera.getMacAddr())) {
                showConnFailView(stateFailCode);
            }
        } else {
            showConnFailView(stateFailCode);
        }
    }

    @Override
    public void onLoginDeviceSucc(Camera camera) {
        // start message event's thread

        LogUtil.logDebug("", "fxxxxxx eventMessageRunnable.setConnectionHandler:" + play_camera.getHandlerNO());
        // Each successful login starts a new poller thread with the current handle.
        if (play_camera != null) {
            eventMessageRunnable.setHandlerNo(play_camera.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();
        }
    }

    @Override
    public void onOpenVideoFaild(Camera camera, int errorCode) {
        // A failed open schedules the 30-second timeout instead of showing failure at once, for a
        // null camera or one with the same MAC.
        playHandler.removeCallbacks(stopVideoRunnable);
        if (play_camera == null) {
            return;
        }
        play_camera.setOnline(false);

        if (camera != null) {
            if (play_camera.getMacAddr().equals(camera.getMacAddr())) {
                playHandler.postDelayed(stopVideoRunnable, 30000L);
            }
        } else {
            playHandler.postDelayed(stopVideoRunnable, 30000L);
        }
    }

    @Override
    public void onOpenVideoSucc(int stateCode) {
        // Success resets retries and hides failure views; an upgrading camera's firmware state
        // becomes UNKNOW.
        connect_fail_time = 0;
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (play_camera.getIsFirmwareUpgrading()) {
            play_camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the headset receiver and SCO audio for full-duplex cameras, and lets low-power
        // cameras sleep again.
        if (CommonUtils.isFullDuplexSupported(play_camera)) {
            if (headsetPlugReceiver != null) {
                unregisterReceiver(headsetPlugReceiver);
                AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                LogUtil.logDebug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                headsetPlugReceiver = null;
            }
        }
        if (CommonUtils.isLowPowerCamera(play_camera)) {
            if (play_camera != null) {
                LogUtil.logDebug("LowPowerTime", "LowPowerTime ivyLiveVideo onPause setLowPowerSleepEnable(true)");
                play_camera.setLowPowerSleepEnable(true);
            }
            CountDownManager.getInstance().stopWithContinueFlag(false);
        }
        // Stops orientation tracking, the Wi-Fi loop, the poller, the black-frame check and the
        // progress timer, then marks the screen not running.
        isOnPaused = true;
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable();
        }
        ResetVolume();
        playHandler.removeCallbacks(wifiLinkQuality);
        eventMessageRunnable.stop();
        liveVideoPresentor.resetCameraState(play_camera);
        liveVideoPresentor.cancelBlackFrameCheck();

        stopLiveCountDown();

        is_run = false;
        connect_fail_time = 0;

        animHandler.removeCallbacks(hidePortraitMenuRunable);
    }



    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logError("", "onResume---");
        // Opens the stream, keeps low-power cameras awake while watched, closes any panel and
        // aligns the layout with the orientation.
        openVideoOnResume();

        if (CommonUtils.isLowPowerCamera(play_camera)) {
            if (play_camera != null) {
                play_camera.setLowPowerSleepEnable(false);
            }
        }
        resetLiveVideoMenuView();
        orientationChg();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores 0 or 1 for the PTZ or preset panel, -1 otherwise; initFragments reads it back.
        int lastFragmentIndex = getFragmentIndex(currentFragment);
        outState.putInt("last_fragment_index", lastFragmentIndex);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Locks portrait when the screen stops so the next return starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (popupAnimator != null) {
            popupAnimator.dismiss();
        }
    }

    @OnTouch
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing talk logs and starts the 500 ms long-press timer; releasing removes it and
        // stops talk only after a long press, hiding the full-screen menu after 5 seconds.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.ib_menu_talk:
                case R.id.ib_full_screen_talk:
                    // 记录事件
                    AnalyticsTracker.getInstance().logCameraEvent("intercom", null, play_camera);
                    handler.postDelayed(mLongPressed, 500);
                    break;
                // Zoom in and out send 11 or 12 with false on press and 0 with true on release.
                // They return false, so the touch is not consumed here.
                case R.id.imgbtn_ptz_zoomadd:
                    liveVideoPresentor.ptzZoom(play_camera, 11, false);
                    return false;
                case R.id.imgbtn_ptz_zoomreduce:
                    liveVideoPresentor.ptzZoom(play_camera, 12, false);
                    return false;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            switch (v.getId()) {
                case R.id.ib_full_screen_talk:
                case R.id.ib_menu_talk:
                    handler.removeCallbacks(mLongPressed);
                    if (LongPressed) {
                        LongPressed = false;
                        liveVideoPresentor.startLive(play_camera, false);
                        if (R.id.ib_full_screen_talk == v.getId()) {
                            animHandler.postDelayed(hideFullScreenRunnable, 5000L);
                        }

                    }
                    break;
                case R.id.imgbtn_ptz_zoomadd:
                case R.id.imgbtn_ptz_zoomreduce:
                    liveVideoPresentor.ptzZoom(play_camera, 0, true);
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public void recordCloseSatus() {
        // Hides the recording indicators, resets the timer and unchecks both record boxes, then
        // scans the two stream files.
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
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
        ToastHelper.showTextToast(getString(R.string.camera_stop_recording_success));

        CommonUtils.notifyGalleryScan(new File(recordPath + "_0.mp4"));
        CommonUtils.notifyGalleryScan( new File( recordPath + "_1.mp4" ) );

    }

    @Override
    public void recordOpenFail() {
        // A failed start unchecks both record boxes.
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////开启录像的接口实现
    @Override
    public void recordOpenStatus(String folderPath) {
        // Records the base path for the two files and starts the indicators and timer.
        recordPath = folderPath;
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

    /////开启录像的接口实现
    @Override
    public void recordingStatus() {
        // Toggles visibility each call so the indicator blinks.
        if (iv_recording_status == null) {
            return;
        }
        // toggle visibility so the recording indicator blinks
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    /////重置信息接口实现
    @Override
    public void resetLiveVideoMenuView() {
        // Closes the panel area and shows the menus, hides the current panel and unchecks
        // lightning.
        live_video_fragment.setVisibility(View.GONE);
        sv_live_video_other_menu.setVisibility(View.VISIBLE);
        ll_live_video_menu_layout.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
        if (currentFragment != null) {
            hideFragment(currentFragment);
        }
        cb_menu_lightning.setChecked(false);
    }

    @Override
    public void resetSleepTimerFail() {
        LogUtil.logDebug("LiveVideoActivity", "resetSleepTimerFail");
        // A failed reset stops the countdown; unless traffic is blocked the camera moves to the
        // sleep view.
        CountDownManager.getInstance().stopWithContinueFlag(true);
        if(play_camera.getTrafficStatus() != E4GTrafficStatus.traffic_valid){
            play_camera.setAlexaState(EAlexaState.SLEEP);
            loadAlexaWakeupView(play_camera);
        }

    }

    @Override
    public void resetSleepTimerSuccess() {
        LogUtil.logDebug("LiveVideoActivity", "resetSleepTimerSuccess");
        // A successful reset starts a new countdown.
        showCountDownView();
    }

    @Override
    public void rtmpingStatus() {
        // Blinks the RTMP dot while RTMPSTARTED is not 0.
        boolean rtmpStatu = false;
        if (iv_rtmp_status == null) {
            return;
        }
        if (null != play_camera) {
            if (play_camera.getRTMPSTARTED() != 0) {
                rtmpStatu = true;
            }
        } else {
            rtmpStatu = false;
        }
        if (rtmpStatu) {
            if (iv_rtmp_status.isShown()) {
                iv_rtmp_status.setVisibility(View.INVISIBLE);
            } else {
                iv_rtmp_status.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setFlipFailed(int mCur) {
        // mCur is the requested value; on failure both flip entries show its opposite.
        if(tv_live_video_vertical_flip!=null)
            tv_live_video_vertical_flip. setSelected(mCur!= 1);
        if(tv_live_video_diagonal_flip!=null)
            tv_live_video_diagonal_flip. setSelected(mCur!= 1);
    }

    @Override
    public void setFlipSuccess(int mCur) {
        // On success both flip entries show the requested value.
        if(tv_live_video_vertical_flip!=null)
            tv_live_video_vertical_flip .setSelected(mCur==1);
        if(tv_live_video_diagonal_flip!=null)
            tv_live_video_diagonal_flip .setSelected(mCur==1);
    }

    @Override
    public void setLivecameraStopRtmpSucc() {
        boolean rtmpStatu = false;
        if (rl_rtmp == null) {
            return;
        }
        if (null != play_camera) {
            if (play_camera.getRTMPSTARTED() == 1) {
                rtmpStatu = true;
            }
        } else {
            return;
        }
        if (rtmpStatu) {
            rl_rtmp.setVisibility(View.VISIBLE);
        } else {
            rl_rtmp.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMirrorFailed(int mCur) {
        // Failure shows the opposite of the requested mirror value, success the requested one.
        if(tv_live_video_horizontal_flip!=null)
            tv_live_video_horizontal_flip.setSelected(mCur!= 1);
    }

    @Override
    public void setMirrorSuccess(int mCur) {
        if(tv_live_video_horizontal_flip!=null)
            tv_live_video_horizontal_flip.setSelected(mCur==1);
    }

    @Override
    public void setViewByProductAllInfo(ProductAllInfo mProductAllInfo) {
        // Opens audio when stored on or intent-forced and not already selected; registers the
        // headset receiver for duplex cameras.
        if (play_camera != null && ib_audio != null &&
                (play_camera.getAudioState() == 1 || isOpenDoubleAudio) && !ib_audio.isSelected()) {
            liveVideoPresentor.openAudio(play_camera);
        }
        if (CommonUtils.isFullDuplexSupported(play_camera) && null == headsetPlugReceiver) {
            registerHeadsetPlugReceiver();
            CommonUtils.routeAudioOutput();
        }
        refreshAllWidgetEnable();
        LogUtil.logDebug("", "fixbug721 changeDefinitionSucc index0:" + hdsdValue);
        // Replays the stored definition index to update the label.
        changeDefinitionSucc(hdsdValue);

        getNetTypeState(mProductAllInfo);
        // Owned RTMP-live cameras start pushing.
        if (CommonUtils.isRtmpLiveEnabled(play_camera)
                && ESharedType.SHARED != play_camera.getShareType()) {//被分享者不能打开rtmp
            liveVideoPresentor.startRtmp(play_camera);
        }
    }


    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
        // Shown only while running, and only in portrait with the window bound; in full screen it
        // is dismissed.
        if (!is_run)
            return;
        LogUtil.logDebug("LiveVideoActivity", "currentCloudServcer.getMultiFreeServiceList=" + new Gson().toJson(currentCloudServcer.getMultiFreeServiceList()));
        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.StyleCustomTransparentBg, currentCloudServcer);
        }
        if (!isFullScreen) {
            if (live_video_window != null)
                freeCloudServiceDialog.show();
        } else {
            LogUtil.logDebug("LiveVideoActivity", "showActiveFreeCloudService isFullScreen2=" + isFullScreen);
            freeCloudServiceDialog.dismiss();
        }
    }

    @Override
    public void showActiveFreeSmartPush(CurrentCloudServcer currentCloudServcer) {
        if (!is_run)
            return;
        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.StyleCustomTransparentBg, currentCloudServcer);
        }
        if (!isFullScreen) {
            if (live_video_window != null)
                freeCloudServiceDialog.show();
        } else {
            freeCloudServiceDialog.dismiss();
        }
    }

    @Override
    public void showFirmwareUpgradeDia(FirmwareUpgradeLink upgradeLink, Camera camera) {
        // Skipped while not running or while the free-cloud dialog shows. Remind 1 uses the cancel
        // schedule, falling back to the authorization check; 2 forces the upgrade.
        if (!is_run) {
            return;
        }
        if (freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()) {
            return;
        }
        LogUtil.logError("", "===========needShowUpgradeDia  remind: " + upgradeLink.remind);
        switch (upgradeLink.remind) {
            case 1:// 升级提示
                int upgradeType = needShowUpgradeDia(upgradeLink.version);
                if (upgradeType > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDia(upgradeType, upgradeLink.description, upgradeLink.version);
                } else {// 不需处理则检测是否需要弹出授权的提示
                    liveVideoPresentor.showAuthorizeIfNeeded(camera);
                }
                break;
            case 2:// 强制升级
                showForceUpgradeDia(upgradeLink.description);
                break;
        }
    }

    @Override
    public void showIOTFirmwareUpgradeDia(IOTFirmwareUpgradeLink upgradeLink, Camera camera) {
        // IoT links use upgradeModel 1 for reminders and 3 for forced upgrades, with Chinese text
        // for CN locales.
        if (!is_run) {
            return;
        }
        if (freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()) {
            return;
        }
        LogUtil.logError("", "===========needShowUpgradeDia  remind: " + upgradeLink.upgradeModel);
        switch (upgradeLink.upgradeModel) {
            case 1:// 升级提示
                int upgradeType = needShowUpgradeDia(upgradeLink.firmwareVersion);
                if (upgradeType > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDia(upgradeType,
                            ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? upgradeLink.desChinese : upgradeLink.desEnglish,
                            upgradeLink.firmwareVersion);
                } else {// 不需处理则检测是否需要弹出授权的提示
                    liveVideoPresentor.showAuthorizeIfNeeded(camera);
                }
                break;
            case 3:// 强制升级
                showForceUpgradeDia(ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? upgradeLink.desChinese : upgradeLink.desEnglish);
                break;
        }
    }

    @Override
    public void showAuthorizeDialog() {
        // Cancel reports 2; agree reports 1, resets the stream mode and relogs after 30 seconds.
        // Both set migration status 2.
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(2131558810)
                .setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        dialog.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MigrateUserAuthorizedEntity entity = new MigrateUserAuthorizedEntity(
                        play_camera.getIpcUid(), 2);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, entity).build());
                play_camera.setMigratedStatus(2);
            }
        });
        dialog.setOnClickListener(R.id.btn_agree, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MigrateUserAuthorizedEntity entity = new MigrateUserAuthorizedEntity(
                        play_camera.getIpcUid(), 1);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, entity).build());
                liveVideoPresentor.resetStreamMode(play_camera.getHandlerNO());
                play_camera.setMigratedStatus(2);
                String ipcUid = play_camera.getIpcUid();
                // 30 秒后重新登录
                mReloginHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doRelogin(ipcUid);
                    }
                }, 30000);
            }
        });
        dialog.show();
    }

    @Override
    public void showCloudServiceExpireTip(CloudServiceExpiredInfo info) {
        // Stores the info and labels the cloud entry: expireTime at ZERO means no service and
        // clears both closed flags.
        if (null == info) {
            return;
        }
        if (play_camera == null) {
            return;
        }
        AppPrefs appPrefs = new AppPrefs(this);
        // 云录到期规则设置
        cloudExpiredInfo = info;
        if (EExpiredRule.ZERO.value() == info.getExpireTime()) {
            tv_live_video_cloud_service.setText(R.string.Not_Open_Service);
            tv_live_video_cloud_service.setSelected(false);
            appPrefs.putBooleanByName("close_service_expired_" + play_camera.getMacAddr(), false);
            appPrefs.putBooleanByName("close_service_expires_" + play_camera.getMacAddr(), false);
            return;
        }
        int leftDays = (int) info.getLeftDays();
        // Negative days left means expired, otherwise expiring; the label turns selected.
        if (EExpiredRule.ZERO.value() > leftDays) {
            tv_live_video_cloud_service.setText(R.string.activation_expired);
        } else {
            tv_live_video_cloud_service.setText(R.string.past_due);
        }
        tv_live_video_cloud_service.setSelected(true);
        if (ipcSeviceExpireTipDialog != null) {
            return;
        }
        if (!is_run) {
            return;
        }
        // 过期处理
        if (EExpiredRule.ZERO.value() > leftDays) {
            if (appPrefs.isFlagSet("close_service_expired_" + play_camera.getMacAddr())) {
                return;
            }
        } else {
            // 到期设置
            if (appPrefs.isFlagSet("close_service_expires_" + play_camera.getMacAddr())) {
                return;
            }
        }

        ipcSeviceExpireTipDialog =
                new ExpiredServiceDialog(this, 2132018587, info, play_camera);
        ipcSeviceExpireTipDialog.show();
    }

    @Override
    public void showConnectingView(String connectning) {
        // Resets for a new connection: shows connecting title, animation and blurred snapshots,
        // starts progress at 0% and clears playing flags.
        if (navigate_title != null) {
            navigate_title.setText(connectning);
            refreshNavigateTitleMirror();
        }
        firstLoadFrame = false;
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            imgv_loading.setImageResource(R.drawable.loading_image_anim);
            AnimationDrawable crrAnimationDrawable = (AnimationDrawable) imgv_loading.getDrawable();
            crrAnimationDrawable.start();
            startLiveCountDown(30, 0, 60);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        CommonUtils.isLowPowerCamera(play_camera);
        ll_alexa_wake_up.setVisibility(View.GONE);
        if (play_camera != null) {
            beginImageTask(play_camera.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
            isTopVideoPlaying = false;
            isBottomVideoPlaying = false;
        }
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.VISIBLE);
            uv_connecting_describe.setText(getString(R.string.gl_live_connecting_qos, "0%"));
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        refreshAllWidgetEnable();
    }

    public void shwoLiveCloudServiceDialog() {

        // Outside the CN zone with the global cloud-service flag set. A stored value equal to the
        // key suppresses it; any camera with a service clears the stored string.
        if (CommonUtils.isCnZone()) {
            return;
        }
        boolean botmotiondetection;
        String botmotiondetectionDate;
        boolean isEndTimePast = false;
        AppPrefs appPrefs = new AppPrefs(this);
        String tip_30 = "upgrade_your_device_tip_30";
        botmotiondetectionDate = appPrefs.getNamedString(tip_30);

        botmotiondetection = AppGlobals.hasHuntvisionCloudService;
        if (!botmotiondetection || tip_30.equals(botmotiondetectionDate)) {
            return;
        }

        boolean isNoHasCloudService = false;
        for (Camera camera : AppGlobals.cameras) {
            if (camera.getUsingCloudService() != null) {
                new AppPrefs(this).putStringForKey(tip_30, "");
                isNoHasCloudService = false;
                break;
            } else {
                isNoHasCloudService = true;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // With a date stored, the dialog opens once 30 days after it; without one and no service
        // anywhere, today is stored. An empty camera list counts as having a service.
        if (!TextUtils.isEmpty(botmotiondetectionDate)) {
            Date expireDate;
            try {
                expireDate = format.parse(botmotiondetectionDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(expireDate);
            // 设置为30天以后
            calendar.add(Calendar.DAY_OF_YEAR, 30);
            Date date = calendar.getTime();
            // 判断日期是否过了，true为过期，false没过期
            isEndTimePast = new Date().after(date);
        } else if (TextUtils.isEmpty(botmotiondetectionDate) && isNoHasCloudService) {
            String currentDate = format.format(new Date());
            new AppPrefs(this).putStringForKey(tip_30, currentDate);
        }

        // 判断过期未过期
        if (isEndTimePast && isNoHasCloudService && liveCloudServiceDialog == null) {
            liveCloudServiceDialog = new UpgradeTipDialog(this, 2132018587);
            liveCloudServiceDialog.show();
        }
    }

    /**
     * CN zone, ads enabled. The stored count resets on a new day.
     */
    public void showInterstitialAd() {
        LogUtil.logError("", "showInterstitialAd");
        try {
            if (play_camera == null) {
                return;
            }
            if (Account.getInstance().getZone() != null && EFosCloudZone.CN == Account.getInstance().getZone()
                    && !AppGlobals.adsDisabled) {
                String currentTime = TimeUtils.getCurrentDate();
                AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                long adDataMillis = appPrefs.getInterstitialAdRule(play_camera.getMacAddr());
                String adDataTime = TimeUtils.formatDate("yyyy-MM-dd", adDataMillis);
                int storedCount = appPrefs.getInterstitialAdCount(play_camera.getMacAddr());
                if (!adDataTime.equals(currentTime)) {//如果时间不是当前天的，则设置次数为0
                    appPrefs.setInterstitialAdCount(0, play_camera.getMacAddr());
                    storedCount = 0;
                }
                final int adDataCount = storedCount;

                // 当天首次，或距上次超过10分钟且当天不足2次时请求广告
                if (!adDataTime.equals(currentTime)
                        || System.currentTimeMillis() - adDataMillis >= 600000L && adDataCount < 2) {
                    AMPSRequestParameters ampsRequestParameters = new AMPSRequestParameters.Builder()
                            .setSpaceId(Constant.chatAccountIdThree)
                            .setTimeOut(5 * 1000)// 5秒超时
                            .setWidth(600)
                            .setHeight(600)
                            .build();

                    mAMPSInterstitialAd = new AMPSInterstitialAd(this, ampsRequestParameters, new AMPSInterstitialLoadEventListener() {
                        @Override
                        public void onAmpsAdLoaded() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAdLoad");
                            // A loaded ad stores the time and count, then shows.
                            appPrefs.setInterstitialAdRule(System.currentTimeMillis(), play_camera.getMacAddr());//记录本次弹出时间
                            if (adDataCount < 2) {//如果天数不是当前天，adDataCount还是为0
                                appPrefs.setInterstitialAdCount(adDataCount + 1, play_camera.getMacAddr());//设置显示的次数
                            }
                            mAMPSInterstitialAd.show(BinocularLiveVideoActivity.this);
                        }

                        @Override
                        public void onAmpsAdFailed(AMPSError error) {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAdError code:" + error.getCode() + "; message:" + error.getMessage());
                        }

                        @Override
                        public void onAmpsAdShow() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdShow");
                        }

                        @Override
                        public void onAmpsAdDismiss() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdDismiss");
                        }

                        @Override
                        public void onAmpsVideoPlayStart() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsVideoPlayStart");
                        }

                        @Override
                        public void onAmpsVideoPlayEnd() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsVideoPlayEnd");
                        }

                        @Override
                        public void onAmpsAdClicked() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdClicked");
                        }

                        @Override
                        public void onAmpsSkippedAd() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsSkippedAd");
                        }
                    });
                    mAMPSInterstitialAd.loadAd();
                }
            }
        } catch (Throwable e) {
            LogUtil.logInfo("", "Throwable=" + e.getMessage());
        }
    }

    @Override
    public void shwoAddFavoritePlacesDialog() {
        // Only one save dialog at a time, using a capture of the lower surface.
        if (isShwoAddFavoritePlacesDialog) {
            return;
        }

        //播放底部
        Bitmap bitmap = liveVideoPresentor.captureBitmap(play_camera, live_surface_view_bottom);
        if (bitmap != null) {
            isShwoAddFavoritePlacesDialog = true;
            PresetSaveDialog presetSaveDialog = new PresetSaveDialog(BinocularLiveVideoActivity.this,
                    2132018587, play_camera, bitmap);
            presetSaveDialog.setCallback(new PresetSaveDialog.SaveCallback() {
                @Override
                public void onSaved() {
                    if (null != presetFragment)
                        presetFragment.updatePrese();
                    hideProgress("");
                }

                @Override
                public void onError() {
                    showProgress();
                }
            });
            presetSaveDialog.show();

            // Locks portrait while open; closing it restores sensor rotation.
            mProhibitOrientation = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            presetSaveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    mProhibitOrientation = false;
                    isShwoAddFavoritePlacesDialog = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            });
        }
    }

    @Override
    public void shwoH5ActivityDialog(int popId, String url, Camera crr_camera) {
        // Reports the popup and opens the web dialog only while running and none exists.
        if (!is_run) {
            return;
        }
        if (null == mH5ActivityDialog) {
            PopupSuccessEntity succEntity = new PopupSuccessEntity(popId, 2, crr_camera);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, succEntity).build());
            mH5ActivityDialog = new WebDialog(this, R.style.StyleCustomTransparentBg, url);
            mH5ActivityDialog.show();
        }
    }

    @Override
    public void showPurchasedSservicesDialog() {
        // Marks the dialog shown for this MAC; yes opens intelligent recognition.
        AnalyticsTracker.getInstance().logCameraEvent("appera_set_ai", null, play_camera);
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        appPrefs.putIntByKey("sp_show_purchased_services_dialog" + play_camera.getMacAddr(), 1);
        Dialog dialog = new Dialog(this, R.style.StyleCustomTransparentBg);
        dialog.setContentView(R.layout.delete_alarm_msg_dialog);
        dialog.show();
        dialog.setCancelable(false);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_content = dialog.findViewById(R.id.digest_del_content);
        tv_confirm.setText(R.string.yes_text);
        tv_cancel.setText(R.string.no_text);
        tv_content.setText(R.string.set_alexa_notification);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnalyticsTracker.getInstance().logCameraEvent("set_ai", null, play_camera);
                ActivityUtils.startActivity(BinocularLiveVideoActivity.this,
                        IntelligentRecognitionActivity.class, false);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


  /*
   * 播放向前视频流的广播
   */
  @Override
  public void startDrawVideoData(Camera cam) {
    // Ignored while paused. Progress restarts from 60%; both surfaces start on the same handle,
    // the lower with its last flag true, and the 30-second timeout is posted.
    if (!is_run)
      return;
    // 重置直播倒计时
    stopLiveCountDown();
    startLiveCountDown(30, 60, 39);

    if (cam != null) {
      // 显示上部视频
      if (live_surface_view != null) {
        live_surface_view.setVisibility(View.VISIBLE);
        // 通过handler的方法绑定,用于解码更新UI画面
        live_surface_view.startDraw(cam.getHandlerNO(), true, false);
        // 显示下部视频
        live_surface_view_bottom.setVisibility(View.VISIBLE);
        live_surface_view_bottom.startDraw(cam.getHandlerNO(), true, true);
        // 发送视频播放暂停的命令
        playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
      }
      beginImageTask(cam.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
    }
    showVideoStartTime = new Date().getTime();
  }

  /*
   * 停止播放的广播
   */
  @Override
  public void stopLiveVideoView(Camera cam) {
    // Closes upgrade dialogs, removes the timeout, stops polling and both surfaces, then closes
    // the stream.
    if (cam == null) {
      return;
    }
    if (live_surface_view == null) {
      return;
    }
    if (iv_net_flow_speed != null) {
      iv_net_flow_speed.setVisibility(View.INVISIBLE);
    }
    if (uv_connecting_describe != null) {
      uv_connecting_describe.setVisibility(View.GONE);
    }
    if (mNormalUpgradeDia != null && mNormalUpgradeDia.isShowing()) {
      mNormalUpgradeDia.dismiss();
    }
    if (mForceUpgradeDia != null && mForceUpgradeDia.isShowing()) {
      mForceUpgradeDia.dismiss();
    }
    if (mConformDia != null && mConformDia.isShowing()) {
      mConformDia.dismiss();
    }

    playHandler.removeCallbacks(stopVideoRunnable);
    // 停止状态轮询
    liveVideoPresentor.stopStatusPolling();
    // 停止上部画面
    live_surface_view.stopDraw();
    // 关闭解码器
    live_surface_view.stopDraw();
    // 停止下部画面
    live_surface_view_bottom.stopDraw();
    // 关闭解码器
    live_surface_view_bottom.stopDraw();
    liveVideoPresentor.closeLiveVideo(cam);
  }

  /*
   * 对讲关闭
   */
  @Override
  public void talkCloseStatus() {
    // Clears talk state and unselects the talk buttons, doorbell ones for doorbell cameras.
    istalk = false;
    if (ll_talk_indicator != null) {
      ll_talk_indicator.setVisibility(View.GONE);
      if (!CommonUtils.isDoorbell(play_camera) && !CommonUtils.isVideoDoorbell(play_camera)) {
        ib_menu_talk.setSelected(false);
        ib_full_screen_talk.setSelected(false);
      } else {
        doorbell_menu_talk.setSelected(false);
        doorbell_full_screen_talk.setSelected(false);
      }
    }
  }

  /*
   * 对讲打开
   */
  @Override
  public void talkOpenStatus() {
    // Sets talk state and selects the matching talk buttons.
    istalk = true;
    if (ll_talk_indicator != null) {
      ll_talk_indicator.setVisibility(View.VISIBLE);
      if (!CommonUtils.isDoorbell(play_camera) && !CommonUtils.isVideoDoorbell(play_camera)) {
        ib_menu_talk.setSelected(true);
        ib_full_screen_talk.setSelected(true);
      } else {
        doorbell_menu_talk.setSelected(true);
        doorbell_full_screen_talk.setSelected(true);
      }
    }
  }

  /*
   * 视频播放链接断开的广播
   */
  @Override
  public void videoPlayDisconnect() {
    // Disconnection disables zoom gestures and stops both surfaces.
    if (iv_net_flow_speed != null) {
      iv_net_flow_speed.setVisibility(View.INVISIBLE);
    }

    // 禁用图像缩放手势
    if (live_video_frame != null) {
      live_video_frame.setAllowScaleOperate(false);
    }
    // 停止上部画面
    if (live_surface_view != null) {
      live_surface_view.stopDraw();
    }
    // 停止下部画面
    if (live_surface_view_bottom != null) {
      live_surface_view_bottom.stopDraw();
    }
    refreshAllWidgetEnable();
  }

  /*
   * 视频播放链接断开
   */
  @Override
  public void TimeOutReconnect() {
  }

  /*
   * 视频播放首帧界面直解的广播
   */
  @Override
  public void liveVideoFirstFramePlay(FrameData data) {
      // Hardware-decoded first top frame: same bookkeeping as the software path, caching a capture
      // of the top surface.
      LogUtil.logError("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime));
      BehaviorLogs.logShowTime(new Date().getTime() - showVideoStartTime, play_camera);
      if(null != play_camera && 0l == play_camera.getFirstOpenVideoTime()) {
          play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
      }
      isTopVideoPlaying = true;
      loadCameraFrameView();
      String imagePath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(play_camera) + ".jpg";
      if (data != null) {
          Bitmap bitmap = live_surface_view.getCaptureBitmap(false);
          if (bitmap != null) {
              BitmapUtils.saveAsJpeg(bitmap, imagePath);
          }
      }
      startBlackFrameCheck();
  }

  /*
   * 视频播放首帧界面直解的广播
   */
  @Override
  public void liveVideoFirstFramePlay(FrameData data, boolean isBottom) {
    // Lower-stream first frame: marks bottom playing and caches MAC1.jpg from the surface, or from
    // an SDK snapshot when no frame data.
    LogUtil.logError("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);
    isBottomVideoPlaying = true;

    loadCameraFrameView();
    String imagePath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(play_camera) + "1.jpg";

    if (data != null) {
        Bitmap bitmap = live_surface_view_bottom.getCaptureBitmap(false);
        if (bitmap != null) {
            BitmapUtils.saveAsJpeg(bitmap, imagePath);
        }
    } else {
        if(play_camera != null) {
            liveVideoPresentor.captureSdkSnap(play_camera.getHandlerNO(), imagePath, false);
        }
    }
  }
  /*
   * 视频播放首帧界面软解的广播
   */
  @Override
  public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isBottom) {
    // Software-decoded lower frame cached as MAC1.jpg.
    LogUtil.logError("", "直播软解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);
    isBottomVideoPlaying = true;
    loadCameraFrameView();
    String imagePath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(play_camera) + "1.jpg";
    if (bitmap != null) {
        LogUtil.logInfo("LiveVideoActivity", "saveBmp2file ");
        BitmapUtils.saveAsJpeg(bitmap, imagePath);
    }
  }

  @Override
  public void changeDate(CustomDateCalendar selectDate) {}
  /*
   * 点击查找的日期
   */
  @Override
  public void clickDate(CustomDateCalendar dateCalendar, int monthOffset) {}

  @Override
  public void collectPresetPic(String presetName) {}

  public void SetStreamVolume() {
  }

  @Override
  public void ResetVolume() {
  }

  public void loadNightVisionStatus(int v) {
  }

  @Override
  public void showActiveHumanDetectTip() {
  }


  public void verifyDeviceShareCodeSucc(String deviceShareCode) {
  }


  /*
   * 校验设备的分享码失败
   */
  public void verifyDeviceShareCodeFail(int resultCode, String resultMessage) {

  }

  public void fetchPromotionProduct(Camera _cam){
  }

  @Override
  public void showPromotionView(CloudProductInfo productInfo, boolean forceShow) {
  }

  @Override
  public void showFreeCloudServiceView(CurrentCloudServcer currentCloudServcer) {
  }

  @Override
  public void showUsingFreeServiceRemind() {
  }

  @Override
  public void showPromotionArrow(CloudProductInfo promotionCloudProductInfo) {
  }

  @Override
  public void onGetFlipMirrorFail() {
  }

  /**
   * 20-point buckets: 0 to 19 give 0, 80 to 99 give 4, 100 or more give 5; negatives give 0.
   */
  private static int batteryLevelOf(int quantity) {
    if (quantity >= 100) return 5;
    if (quantity >= 80)  return 4;
    if (quantity >= 60)  return 3;
    if (quantity >= 40)  return 2;
    if (quantity >= 20)  return 1;
    return 0;
  }

  /**
   * Static handler holding the activity weakly so queued messages do not keep a destroyed activity
   * alive.
   */
  private static class ActivityEventHandler extends Handler {
    WeakReference<BinocularLiveVideoActivity> weakActivity;

    ActivityEventHandler(BinocularLiveVideoActivity activity) {
      // Both reference fields point to the same activity.
      this.activityRef = this.weakActivity = new WeakReference<BinocularLiveVideoActivity>(activity);
    }

    private void handleBatteryEvent(String msg, final BinocularLiveVideoActivity activity) {
      // Ignores sleeping cameras. The raw message is stored, then all three fields must parse.
      if (activity == null)
        return;
      if (activity.play_camera == null)
        return;
      if (activity.play_camera.getAlexaState() == EAlexaState.SLEEP)
        return;
      int quantity = -1;
      int ischarge = -1;
      int chargetype = -1;
      if (!TextUtils.isEmpty(msg)) {
        try {
          DatabaseQueries.updateCameraBatteryInfo(activity.play_camera, Account.getInstance().getUserName(), msg);
          JSONObject jsonObject = new JSONObject(msg);
          if (!jsonObject.isNull("quantity")) {
            quantity = jsonObject.getInt("quantity");
          }
          if (!jsonObject.isNull("ischarge")) {
            ischarge = jsonObject.getInt("ischarge");
          }
          if (!jsonObject.isNull("chargeType")) {
            chargetype = jsonObject.getInt("chargeType");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      if (quantity == -1 || ischarge == -1 || chargetype == -1) {
        return;
      }
      // Charging with chargeType 1: low-power cameras requery battery after 1 second, others hide
      // the badge.
      if (ischarge == 1 && chargetype == 1) {
        if (CommonUtils.isLowPowerCamera(activity.play_camera)) {
          final Handler handler = com.zendevo.zendevo.AppGlobals.mainHandler;
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              activity.liveVideoPresentor.loadBatteryStatus(activity.play_camera);
            }
          }, 1000);
        } else {
          activity.onGetBatteryFail();
        }
        return;
      }
      BatteryInfo bi = new BatteryInfo();
      bi.quantity = quantity;
      bi.isCharge = ischarge;
      bi.chargeType = chargetype;
      if (activity.play_camera != null) {
        activity.play_camera.setBatteryInfo(bi);
      }
      refreshBatteryUi(activity, quantity, ischarge, chargetype);
    }

    private void handleProductInfoEvent(String msg, final BinocularLiveVideoActivity activity) {
      LogUtil.logDebug("LiveVideoActivity", "event message(GET_ALL_PRODUCT_INFO):" + msg);
      if (activity == null || activity.play_camera == null)
        return;
      if (TextUtils.isEmpty(msg))
        return;
      Camera camera = activity.play_camera;
      try {
        JSONObject json = new JSONObject(msg);
        if (!json.isNull("ambarellaFlag")) {
          int value = json.getInt("ambarellaFlag");
          // Bit 0 sets HDR 1 or 0; a clear bit 2 sets EPT 0. Example: 5 sets HDR 1 and keeps EPT;
          // 2 sets HDR 0 and EPT 0.
          if ((value & 0x01) == 0) {// HDR not support
            camera.setIsSupportHdr(0);
          } else {
            camera.setIsSupportHdr(1);
          }
          if ((value & 0x04) == 0) {// EPT not support
            camera.setIsSupportEpt(0);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    private void handleIrCutEvent(String msg, final BinocularLiveVideoActivity activity) {
      LogUtil.logDebug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + msg);
      if (activity == null || activity.play_camera == null)
        return;
      int mode = 0, onoff = 0;
      if (!TextUtils.isEmpty(msg)) {
        try {
          JSONObject jsonObject = new JSONObject(msg);
          if (!jsonObject.isNull("mode")) {
            mode = jsonObject.getInt("mode");
          }
          if (!jsonObject.isNull("onoff")) {
            onoff = jsonObject.getInt("onoff");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      {
        // Defaults to the auto option, then applies mode and onoff as in getNightVision.
        activity.irCheckId = 2131364387;
        switch (mode) {
          case 0:
            activity.irCheckId = 2131364387;
            break;
          case 1:
            if (onoff == 0) {
              activity.irCheckId = 2131364388;
            } else if (onoff == 1) {
              activity.irCheckId = 2131364390;
            }
            break;
          case 2:
            activity.irCheckId = 2131364392;
            break;
        }
        activity.loadNightVisionStatusView(activity.irCheckId);
      }
    }

    private void handleLightVisionEvent(String msg, final BinocularLiveVideoActivity activity) {
      if (activity == null)
        return;
      try {
        JSONObject jsonObject = new JSONObject(msg);
        LogUtil.logError("", "doLightVisionEventChg==  " + msg);
        // whiteLight creates the lightning panel if missing.
        if (!jsonObject.isNull("whiteLight")) {
          int whiteLight = jsonObject.getInt("whiteLight");
          if (activity.lightningOperFragment == null) {
            LogUtil.logError("", "doLightVisionEventChg==  " + msg + "    ---------null");
            activity.lightningOperFragment = new LightningOperFragment();
          }
          activity.lightningOperFragment.setLightSwitch(whiteLight);
        }
        // Both light-vision fields use bits 0, 1 and 2; a later set bit wins, and 0 selects the
        // zero option.
        if (!jsonObject.isNull("lightVisionMode")) {
          activity.irCheckId = 2131364387;
          if (jsonObject.getInt("lightVisionMode") == 0) {
            activity.irCheckId = 2131364389;
          } else {
            // 按位读取夜视模式
            int bit0 = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 0);
            int bit1 = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 1);
            int bit2 = CommonUtils.getBit(jsonObject.getInt("lightVisionMode"), 2);
            if (bit0 == 1) {
              activity.irCheckId = 2131364387;
            }
            if (bit1 == 1) {
              activity.irCheckId = 2131364388;
            }
            if (bit2 == 1) {
              activity.irCheckId = 2131364390;
            }
          }
          activity.loadNightVisionStatusView(activity.irCheckId);
        }
        if (!jsonObject.isNull("lightVisionState")) {
          activity.irCheckId = 2131364387;
          if (jsonObject.getInt("lightVisionState") == 0) {
            activity.irCheckId = 2131364389;
          } else {
            // 按位读取夜视状态
            int bit0 = CommonUtils.getBit(jsonObject.getInt("lightVisionState"), 0);
            int bit1 = CommonUtils.getBit(jsonObject.getInt("lightVisionState"), 1);
            int bit2 = CommonUtils.getBit(jsonObject.getInt("lightVisionState"), 2);
            if (bit0 == 1) {
              activity.irCheckId = 2131364387;
            }
            if (bit1 == 1) {
              activity.irCheckId = 2131364388;
            }
            if (bit2 == 1) {
              activity.irCheckId = 2131364390;
            }
          }
          activity.loadNightVisionStatusView(activity.irCheckId);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    private void handleMirrorFlipEvent(String msg, final BinocularLiveVideoActivity activity) {
      LogUtil.logDebug("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + msg);
      if (!TextUtils.isEmpty(msg)) {
        int flip = 0, mirror = 0;
        try {
          JSONObject jsonObject = new JSONObject(msg);
          if (!jsonObject.isNull("flip")) {
            flip = jsonObject.getInt("flip");
          }
          if (!jsonObject.isNull("mirror")) {
            mirror = jsonObject.getInt("mirror");
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Flip selects vertical, mirror horizontal, either diagonal.
        activity.tv_live_video_vertical_flip.setSelected(1 == flip);
        activity.tv_live_video_horizontal_flip.setSelected(1 == mirror);
        activity.tv_live_video_diagonal_flip.setSelected(1 == flip || 1 == mirror);
      }
    }

    private void handlePresetEvent(String msg, BinocularLiveVideoActivity activity) {
      if (activity == null || activity.play_camera == null) {
        return;
      }
      LogUtil.logDebug("LiveVideoActivity", "event message(PRESET_EVENT_CHG):" + msg);
      // Preset names drop the four edge positions; all names still go to the panels.
      ArrayList pointlist = parsePointList(msg);
      ArrayList<PresetInfo> presetInfos = new ArrayList<PresetInfo>();
      for (String name : (ArrayList<String>) pointlist) {
        if (!name.equals("TopMost") && !name.equals("BottomMost")
            && !name.equals("LeftMost") && !name.equals("RightMost")) {
          presetInfos.add(new PresetInfo(name, activity.play_camera.getMacAddr()));
        }
      }
      activity.play_camera.setPresets(presetInfos);
      if (activity.ptzFragment != null) {
        activity.ptzFragment.showPresetPointList(pointlist);
      }
      if (activity.presetFragment != null) {
        activity.presetFragment.setPresetPointList(pointlist);
      }
    }
        WeakReference activityRef;

        private void handleCruiseMapState(String json, BinocularLiveVideoActivity activity) {
            LogUtil.logDebug("LiveVideoActivity", "event message(PTZ_CURRENT_CRUISE_MAP_STATE):" + json);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String cruiseMapName = "";
                    if (!jsonObj.isNull("name")) {
                        cruiseMapName = jsonObj.getString("name");
                    }
                    if (!jsonObj.isNull("state")) {
                        int state = jsonObj.getInt("state");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        private void handleStreamTypeEvent(String json, BinocularLiveVideoActivity activity) {
            LogUtil.logDebug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + json + " strStreamParam:" + new Gson().toJson(activity.strStreamParam));
            if (!TextUtils.isEmpty(json)) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    int index = -1;
                    if (!jsonObj.isNull("streamType")) {
                        index = jsonObj.getInt("streamType");
                        activity.analyseVideoParam(index, activity.strStreamParam);
                    }

                    int index2 = -1;
                    if (!jsonObj.isNull("streamMode")) {
                        index2 = jsonObj.getInt("streamMode");
                        LogUtil.logDebug("", "fixbug721 changeDefinitionSucc index2:" + index2);
                        activity.changeDefinitionSucc(index2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        private void handle4gQualityEvent(String json, BinocularLiveVideoActivity activity) {
            LogUtil.logDebug("LiveVideoActivity", "get4gquality:" + json);
            if (!TextUtils.isEmpty(json)) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    int index = -1;
                    if (!jsonObj.isNull("rssi")) {
                        index = jsonObj.getInt("rssi");
                        activity.get4gQuality(index);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Blank entries are skipped; on a parse error the collected entries are returned.
         */
        private ArrayList parsePointList(String pointList) {
            ArrayList list = new ArrayList();
            try {
                JSONObject jsonObj = new JSONObject(pointList);
                if (!jsonObj.isNull("pointList")) {
                    JSONArray getlist = jsonObj.getJSONArray("pointList");
                    for (int i = 0; i < getlist.length(); i++) {
                        if (!StringUtils.isBlank(getlist.getString(i))) {
                            list.add(getlist.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        public void finishOnStat6Error(String obj, final BinocularLiveVideoActivity target) {
            if (TextUtils.isEmpty(obj)) return;
            try {
                JSONObject jsonObj = new JSONObject(obj);
                if (!jsonObj.isNull("stat")) {
                    int stat = jsonObj.getInt("stat");
                    // stat 6 finishes the page after 1 second with a charging toast.
                    if (stat == 6) {
                        // 对这个对象的单独操作 下一秒后结束这个页面
                        if (target == null) return;
                        target.playHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (target != null) {
                                    target.finish();
                                    ToastHelper.showLongToast(R.string.goto_charging);
                                }
                            }
                        }, 1000);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages after the activity is collected are dropped.
            if (activityRef.get() == null) return;
            super.handleMessage(msg);
            LogUtil.logDebug("LiveVideoActivity", "eventMsgHandler handleMessage msg.what=" + msg.what);
            switch (msg.what) {
                // 88 reports disconnection; 92, 93, 90 and 2056 stop recording; 91 and 95 restart
                // it.
                case 88:
                    ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.onCameraDisconnected(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    break;
                case 92:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                case 91:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;
                case 93:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                case 90:
                    ToastHelper.showToast(R.string.device_disconnected);
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                // These three ids carry stream type and mode.
                case 42035:
                case 42036:
                case 42046:
                    handleStreamTypeEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42068:

                    LogUtil.logError("", "IVY_CTRL_MSG_DEVICE_MIC_MUTE==  " + (String) msg.obj);

                    BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                    if (activity != null) {
                        // The mic-mute message shows only while running.
                        if (activity.is_run) {
                            CameraCapabilities.showSimpleDialog(activity);
                        }
                    }

                    break;
                case 42067:

                    LogUtil.logError("", "IVY_CTRL_MSG_LIVECAMERA_RTMP_PUSHING_CHG==  " + (String) msg.obj);

                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        if (!jsonObj.isNull("pushing")) {

                            activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null) {
                                if (activity.play_camera != null) {
                                    // Owned cameras store the pushing value and refresh the RTMP
                                    // badge.
                                    if (ESharedType.SHARED != activity.play_camera.getShareType()) {
                                        int light_pos = jsonObj.getInt("pushing");
                                        activity.play_camera.setRTMPSTARTED(light_pos);
                                        activity.getLivecameraRtmpSucc();
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42065:

                    LogUtil.logError("", "IVY_CTRL_MSG_LIVECARMERA_PICTURE_STYLE_CHG==  " + (String) msg.obj);

                    activity = (BinocularLiveVideoActivity) activityRef.get();
                    if (activity.liveVideoGraphicsSetingFragment != null) {
                        if (activity.play_camera != null) {
                            if (ESharedType.SHARED != activity.play_camera.getShareType()) {
                                activity.liveVideoGraphicsSetingFragment.SetEventUI((String) msg.obj);
                            }
                        }
                    }
                    break;
                case 42064:
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        if (!jsonObj.isNull("value")) {
                            int light_value = jsonObj.getInt("value");
                            activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity.lightningOperFragment == null) {

                                LogUtil.logError("", "IVY_CTRL_MSG_LIGHT_BRIGHTNESS_VALUE_CHG==  " + msg + "    ---------null");

                                activity.lightningOperFragment = new LightningOperFragment();
                            }
                            activity.lightningOperFragment.setBrightness(light_value);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42066:
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        if (!jsonObj.isNull("status")) {
                            activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null) {
                                if (activity.play_camera != null) {
                                    if (ESharedType.SHARED != activity.play_camera.getShareType()) {
                                        if (jsonObj.getInt("status") == 1) {
                                            ToastHelper.showToast(R.string.Light_setup_unsupport);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42021:
                    handleMirrorFlipEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42022:
                    handleIrCutEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42023:
                    handlePresetEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42026:
                    handleCruiseMapState((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42033:
                case 42034:
                    ((BinocularLiveVideoActivity) activityRef.get()).strStreamParam = (String) msg.obj;
                    break;

                case 42027:
                    ToastHelper.showViewToast(2131559317);
                    break;

                case 42029:
                    handleProductInfoEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42060:
                    handleLightVisionEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42058:     //sd卡状态

                    String obj = (String) msg.obj;
                    LogUtil.logDebug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_SDCARD_STATE_CHG=" + (String) msg.obj);
                    if (!TextUtils.isEmpty(obj)) {
                        try {
                            JSONObject jsonObj = new JSONObject(obj);
                            if (!jsonObj.isNull("stat")) {
                                int stat = jsonObj.getInt("stat");
                                // SD state 6 opens the abnormal dialog.
                                if (stat == 6) {
                                    ((BinocularLiveVideoActivity) activityRef.get()).showSDCardAbnormalDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 42061:
                    // playback speed index from the device, shown 1-based
                    obj = (String) msg.obj;
                    if (!TextUtils.isEmpty(obj)) {
                        try {
                            JSONObject jsonObj = new JSONObject(obj);
                            if (!jsonObj.isNull("src")) {
                                // The device sends a 0-based index; e.g. src 2 shows "3x".
                                int speed = jsonObj.getInt("src") + 1;
                                ((BinocularLiveVideoActivity) activityRef.get()).video_double_speed.setText(speed + "x");
                                ((BinocularLiveVideoActivity) activityRef.get()).full_video_double_speed.setText(speed + "x");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 42059:

                    LogUtil.logDebug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + (String) msg.obj);
                    handleBatteryEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42062:
                    String json = (String) msg.obj;
                    finishOnStat6Error(json, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42071:
                    handle4gQualityEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 2056:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                case 95:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;
            }
        }
  }

    //监听切换声道的广播
    public static class HeadsetPlugReceiver extends BroadcastReceiver {

        /**
         * The audio manager is fetched when the receiver is constructed.
         */
        private AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Bluetooth headset disconnect turns the speaker on; connect routes audio through SCO.
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    LogUtil.logDebug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET));
                    if (mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                        LogUtil.logDebug("", "关闭蓝牙");
                        audioManager.stopBluetoothSco();
                        audioManager.setBluetoothScoOn(false);
                        audioManager.setSpeakerphoneOn(true);
                    } else if (BluetoothHeadset.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                        LogUtil.logDebug("", "连接蓝牙");
                        audioManager.startBluetoothSco();
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setSpeakerphoneOn(false);
                    }
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Unplugged wired headset with no Bluetooth turns the speaker on; plugged
                    // turns it off.
                    int state = intent.getIntExtra("state", 0);
                    LogUtil.logDebug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
                    if (state == 0 && mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                        audioManager.setSpeakerphoneOn(true);
                    } else if (state == 1) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }

            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // 这里监听蓝牙电话的建立与断开。
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                LogUtil.logDebug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == mSCOHeadsetAudioState) {
                    LogUtil.logDebug("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());
                } else if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == mSCOHeadsetAudioState) {
                    LogUtil.logDebug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
                }
            }
        }

    }

    public interface ActivityCallback {}
    // </editor-fold>
}
