package com.zendevo.zendevo.module.live;

import app.ui.dialog.ConfigurableDialog;
import dialog.CloudServiceDialog;
import app.ui.dialog.WebDialog;
import app.ui.dialog.ExpiredServiceDialog;
import dialog.NoticeDialog;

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

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    // <editor-fold defaultstate="collapsed" desc="常量定义">
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";
    private static final String TAG = "LiveVideoActivity";
    private static final int ENABLE_VALUE = 1;
    /**
     * 30 * 1000 = 30000, which is 30 seconds if read as milliseconds.
     */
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
     * Six entries, the same count as LIVE_BATTERY_LEVEL_CHARGE, so any index valid for one array
     * is valid for the other.
     */
    private static final int[] LIVE_BATTERY_LEVEL = {
            2131232102,
            2131232103,
            2131232104,
            2131232105,
            2131232106,
            2131232107
    };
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
    public boolean isOnPaused = false;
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
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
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
    private int totalCount = 3;
    private boolean controlPlayback; // 是否正在回放
    private boolean controlDev; // 是否正在进入设备配置页面
    private boolean isFullScreen = false;
    public boolean isClickFullScrBtn = false;
    /**
     * Created during construction on the main thread, so runnables posted here run on the UI
     * thread and may touch views.
     */
    private Handler animHandler = new Handler();
    /**
     * Starts as the top camera frame's view id.
     */
    int irCheckId = R.id.iv_camera_frame_top;
    private boolean is_run = false;
    /**
     * Also bound to the main thread. Both wifiLinkQuality and stopVideoRunnable are meant for this
     * handler, so removing its callbacks stops the repeating query.
     */
    private Handler playHandler = new Handler();
    /**
     * Counts connection failures and is compared against CONNECT_FAIL_MAX_TIME (2).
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
    private String[] hdsdValueitems = null;
    private List<String> uv_list_data;
    private Handler mReloginHandler = new Handler();
    private final long GETNETTYPETIME = 60000L;
    @BindView(R.id.avatar_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.live_fullscreen_zoom)
    FrameLayout live_full_screen_zoom;
    private IVYPtzOperFragment ptzFragment;
    private IVYPresetFragment presetFragment;
    public LightningOperFragment lightningOperFragment;
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;
    private Fragment currentFragment;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;
    private EventPollRunnable eventMessageRunnable;
    private ActivityEventHandler eventMsgHandler;
    // 播放窗口（surface）
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    /**
     * Height-to-width ratio as a double, 9.0 / 16.0 = 0.5625, so a 1080-wide view gives 607.5.
     * With int literals, 9 / 16 would be 0.
     */
    private double rate = 9.0 / 16.0;
    @BindView(R.id.livemenuflowlayout)
    LiveMenuFlowLayout livemenuflowlayout;
    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;
    @BindView(R.id.live_video_frame_top)
    BinocularLiveVideoFrame live_video_frame_top;
    @BindView(R.id.live_video_frame_bottom)
    BinocularLiveVideoFrame live_video_frame_bottom;

    @BindView(R.id.net_type)
    ImageButton net_type;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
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
    private int hdsdValue = 0;

    /**
     * 设备摄像头外壳图标
     */
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    // 底部的摄像头外壳图标
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;

    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;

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

    private boolean is_double_tab_status = false;

    private LiveVideoPresenter liveVideoPresentor;

    @BindView(R.id.video_scale_rate)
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
    private Camera play_camera;

    private BindCardInfo _cardInfo;
    private CloudServiceExpiredInfo cloudExpiredInfo;
    NoticeDialog device4gSubscriptionExpiresDialog;
    private NoticeDialog remainTrafficDialog;
    private FreeCloudServiceDialog freeCloudServiceDialog;
    private ExpiredServiceDialog ipcSeviceExpireTipDialog;
    CloudServiceDialog liveCloudServiceDialog;
    HeadsetPlugReceiver headsetPlugReceiver;
    private AMPSInterstitialAd mAMPSInterstitialAd;
    private CountDownTimer mLoadingProgressTimer;

    private ConfigurableDialog mForceUpgradeDia;
    private ConfigurableDialog mNormalUpgradeDia;
    private ConfigurableDialog mSDCardAbnormalDialog;

    private WebDialog mH5ActivityDialog;
    private DialogController helpDialog;
    private ConfigurableDialog mConformDia;

    int currentVolume = -1;
    /**
     * onLost only logs and raises isChangedWiFiConnect. It reacts to nothing else, and capability
     * changes just defer to the base class. Unless registered with a Handler, ConnectivityManager
     * calls this on its own thread, not the UI thread.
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
     * Static, so a value set by any instance, including from the network callback, is seen by
     * every later instance of this activity.
     */
    private static boolean isChangedWiFiConnect; // 记录网络连接是否切换
    private boolean isBinocularShootoutCamera = false; // 设备是双目版本标识
    //判断是否显示收藏位置的Dialog
    boolean isShwoAddFavoritePlacesDialog = false;

    private boolean LongPressed;
    /**
     * Main-thread handler for the long-press timing.
     */
    final Handler handler = new Handler();
    /**
     * Runs when a press is held long enough. It marks the press as long and requests the
     * microphone. In full screen it first removes any pending hideFullScreenRunnable from
     * animHandler, so the scheduled auto-hide cannot hide the menu while the press is held.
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
    private AnchorPopupAnimator popupAnimator;

    private int _expiredDays = EExpiredRule.DEFAULT.value(); // 设备免费套餐过期时间
    private boolean isOpenDoubleAudio = false;

    //直播转动横竖屏
    private boolean mProhibitOrientation;
    private long showVideoStartTime = 0l;

    private long recordOpenPageTime = 0L;

    private boolean firstLoadFrame = false;

    private OrientationEventListener mOrientationListener;
    /**
     * -1 equals OrientationEventListener.ORIENTATION_UNKNOWN, the value reported when the device
     * lies flat, so the field starts as "no orientation yet".
     */
    private int mOrientation = -1;

    private String recordPath = "";

    // 每60秒查询一次wifi连接质量
    Runnable wifiLinkQuality = new Runnable() {
        @Override
        public void run() {
            liveVideoPresentor.getWifiLinkQuality(play_camera.getHandlerNO());
            playHandler.postDelayed(wifiLinkQuality, 60000L);
        }
    };

    /**
     * Does nothing unless is_run is set. The failure view is shown before the null check, so it
     * appears even when the camera or top surface is missing. After that check, liveVideoPresentor
     * and live_surface_view_bottom are used without a check, so they must be set whenever
     * live_surface_view is.
     */
    Runnable stopVideoRunnable = new Runnable() {
        public void run() {
            if (is_run) {
                showConnFailView(2131953014);
                // Returning here skips status polling and surface teardown, leaving both surfaces
                // as they were.
                if (play_camera == null || (live_surface_view == null)) {
                    return;
                }
                if(iv_net_flow_speed!=null) {
                    iv_net_flow_speed.setVisibility(View.INVISIBLE);
                }
                liveVideoPresentor.stopStatusPolling();
                live_surface_view.stopDisplay();
                live_surface_view.clearDisplay();
                live_surface_view_bottom.clearDisplay();
                live_surface_view_bottom.stopDisplay();
            }

        }
    };
    private boolean isTopVideoPlaying = false; // 上面视频是否播放中
    private boolean isBottomVideoPlaying = false; // 下面视频是否播放中
    /**
     * Posted on animHandler; the long-press runnable removes it there to stop a pending hide.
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
        @Override
        public void run() {
            hidePortaitMenuAnim();
        }
    };

    /**
     * Starts at 0 before any progress is reported.
     */
    int _progress = 0;
    // </editor-fold>
}
