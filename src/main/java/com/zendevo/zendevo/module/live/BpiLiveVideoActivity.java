/*
 * Shows live video from one device channel of a base station and wraps it with controls for audio,
 * push-to-talk, recording, snapshots, full screen, device switching and a day picker backed by
 * cloud recording dates. create() binds the views, takes the station from the application cache
 * and the channel from the intent, and registers a base station event listener. onResume asks the
 * presenter to open video, and the presenter reports progress back through the view methods here.
 * Orientation changes arrive through onConfigurationChanged, which swaps between the portrait and
 * full-screen layouts. The cloud state lives in mBpiInfo's open-cloud value and date list, which
 * one chain of Volley requests fills through a single shared callback.
 */
package com.zendevo.zendevo.module.live;

import app.basestation.event.BaseStationEventListener;
import app.basestation.event.BaseStationEventManager;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.presenter.BpiLiveVideoPresenter;
import app.view.LiveVideoView;
import app.request.CloudServerSignRequest;
import app.request.GetCloudRecordDateEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.GetCloudServerOpenRequest;
import app.util.ActivityUtils;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtil;
import app.util.PermissionHelper;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.SelectionPopup;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame_bpi;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.basestation.EventBpiStatusChg;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;
import com.zendevo.zendevo.module.add.ModifyStationAccountActivity;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment_bpi;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.IxteVexInteger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

/**
 * The class implements two LiveVideoView interfaces, so the presenter and the surface view can
 * both call back into it. CalendarListener delivers changeDate and clickDate from the CalendarView
 * pages.
 */
public class BpiLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, live.LiveVideoView, CalendarView.CalendarListener {
    private static final String TAG = "BpiLiveVideoActivity";
    public static final String GET_CLOUD_SERVER_INFO = "getCloudServerInfo";
    public static final String GET_CLOUD_SERVER_OPEN = "getCloudServerOpen";
    public static final String GET_CLOUD_SERVER_TOKEN = "getCloudServerToken";
    /**
     * Milliseconds the full-screen menu stays up before hideFullScreenRunnable hides it, both
     * after entering full screen and after releasing the full-screen talk button.
     */
    private static final int STAY_LAND_TIME = 5000;
    public static final String GET_RECODE_DATE_TAG = "getRecodeDateLiveVideo";
    /**
     * If no first frame arrives within 30 seconds of startDrawVideoData, stopVideoRunnable reports
     * a stream timeout and stops the surface.
     */
    private static final int GET_PLAYDATA_TIMEOUT = 30000;
    /**
     * After showConnectingView, the tips marquee appears only if neither a first frame nor a
     * failure has been reported within these 3 seconds.
     */
    private static final int CONNECTING_MARQUEE_START_TIME = 3000;
    /**
     * Request codes handed to PermissionHelper for microphone, storage (snapshots up to Android Q)
     * and audio-settings permissions.
     */
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    private static final int PERMISSIONS_CODE_SNAP = 2;
    private static final int PERMISSIONS_CODE_AUDIO = 3;
    private static final long VIBRATE_DURATION = 200;
    /**
     * Public and static, so it is shared across instances and outlives this one. Arrows, taps, day
     * steps and calendar opening all overwrite it, and calendar pages load from it.
     */
    public static CustomDateCalendar CHOSE_DAY;
    /**
     * Three pages are built in initControl and handed to the adapter. mShowViews is filled lazily
     * from adapter.getAllItems() the first time the calendar opens or reloads.
     */
    private CalendarView[] mViews;
    private CalendarView[] mShowViews;
    private CalendarViewAdapter adapter;
    public boolean isOnPaused = false;
    /**
     * False while a connection is in progress. doFirstFrameProc and showConnFailView set it to
     * true, and the delayed marquee runnable reads it to decide whether to show the tips.
     */
    private boolean is_first_play = false;
    private List<String> uv_list_data;
    private SelectionPopup dropDownPopWindow;
    @BindView(R.id.mTvLiveCloseTip)
    MarqueeTextView mTvLiveCloseTip;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    /**
     * Set by the month arrows and by taps on neighbouring-month days just before the pager moves,
     * so onPageSelected passes the right direction to slideItems. A committed date resets it to
     * NO_SILDE.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    private MoreFuncFragment_bpi moreFragment;
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(R.id.live_video_frame)
    LiveVideoFrame_bpi live_video_frame;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.cb_menu_more)
    CheckBox cb_menu_more;
    @BindView(R.id.ly_cloud_video)
    View ly_cloud_video;
    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView_Bpi live_surface_view;
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;
    @BindView(R.id.iv_date_left_out)
    ImageView iv_date_left_out;
    @BindView(R.id.ly_date_left_out)
    View ly_date_left_out;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.ly_date_seven)
    LinearLayout ly_date_seven;
    @BindView(R.id.iv_close_calendar)
    ImageView iv_close_calendar;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    /**
     * The day shown beside the calendar arrows and used for the has-video icon. Only the day
     * arrows and a committed calendar tap change which day it holds.
     */
    private CustomDateCalendar currDateLive;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;

    /**
     * True only between showFullScreenViews and showNotFullScreenViews. Those run from
     * orientationChg after the configuration really changes, not when the button is pressed.
     */
    private boolean isFullScreen = false;
    /**
     * Set by the full-screen button and by back in full screen. OrientationListener ignores the
     * sensor until this has been set.
     */
    public boolean isClickFullScrBtn = false;
    /**
     * Each flag marks a switch just requested by a button, so the next sensor reading in the
     * matching range clears the flag instead of requesting the opposite orientation.
     */
    private boolean isClickToPortait = false;
    private boolean isClickToLandscape = false;
    private OrientationListener mOrEventListener;
    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;

    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    @BindView(R.id.btn_play)
    Button btn_play;

    @BindView(R.id.img_reddot)
    ImageView img_reddot;

    private BaseStationEventListener mBaseStationEventMsg;
    private BaseStation mBaseStation;
    private BpiInfo mBpiInfo;
    private int mChannel;
    /**
     * Only the night-mode bits of uiMode. refreshUI compares them to decide whether the theme must
     * be reapplied, then stores the new bits.
     */
    private int rawUimode;

    /**
     * animHandler runs the portrait and full-screen menu hide timers. playHanlder runs the stream
     * timeout and the delayed title-bar visibility changes.
     */
    private Handler animHandler = new Handler();
    /**
     * True from onResume until onStop. It gates drawing, widget enabling, the first-frame UI and
     * the forward actions to other screens.
     */
    private boolean is_run = false;
    private Handler playHanlder = new Handler();
    /**
     * Counts taps on the failure view. From CONNECT_FAIL_MAX_TIME on, the tap opens the FAQ
     * instead of retrying, and showConnFailView swaps its text and image. onResume, onStop and
     * loginNextBpi reset it.
     */
    private int connect_fail_time = 0;
    private final int CONNECT_FAIL_MAX_TIME = 2;
    @BindView(R.id.mIvBatteryStatus)
    ImageView mIvBatteryStatus;
    @BindView(R.id.mIvWifiStatus)
    ImageView mIvWifiStatus;

    /**
     * Delay in milliseconds after the first frame, applied only when the battery status is 0,
     * before the close-video tip becomes due.
     */
    private long CLOSE_TIP_DELAY = 25000;
    /**
     * A single-thread executor made by postCloseTipDelay for the tip timer. stopLiveVideoView
     * shuts it down and clears the field.
     */
    private ScheduledThreadPoolExecutor mExecutor;
    /**
     * Becomes true when the tip timer fires and false when the tip is tapped or the video stops.
     * The menu and full-screen paths check it before showing or hiding the tip.
     */
    private boolean isShowCloseTip = false;

    /**
     * Posted by startDrawVideoData and removed on the first frame, on failure or on stop. It shows
     * the timeout failure first, and that call also removes any further pending copy of this
     * runnable.
     */
    private Runnable stopVideoRunnable = new Runnable() {

        @Override
        public void run() {
            onOpenVideoFaild(R.string.get_stream_timeout);
            if (mBpiInfo == null) return;

            if (live_surface_view == null) {
                return;
            }
            if (iv_net_flow_speed != null) {
                iv_net_flow_speed.setVisibility(View.GONE);
            }

            // Polling stops before the surface is reset and stopped, so no more speed or status
            // updates reach a dead stream.
            liveVideoPresentor.stopStatusPolling();
            live_surface_view.reset();
            live_surface_view.stop();

        }
    };

    @Override
    public void create() {
        // Views are bound before initData and initControl because both read bound fields.
        // Keep-screen-on holds for the whole time the window is shown.
        setContentView(R.layout.live_video_layout_bpi);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The activity joins AppGlobals.flowActivities here, and destroy() removes it again.
        AppGlobals.flowActivities.add(this);
        ButterKnife.bind(this);
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        // Dropping the orientation listener and unregistering the event listener stops callbacks
        // from reaching this instance after it is destroyed.
        mOrEventListener = null;
        AppGlobals.flowActivities.remove(this);
        unRegisteEventReceiver();
    }

    private void initData() {
        // Keeps only the night-mode bits, matching what refreshUI later compares.
        rawUimode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // -1 means no channel was passed. Most handlers return early on -1, and then no event
        // listener is registered.
        mChannel = getIntent().getIntExtra("current_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (null != mBaseStation && -1 != mChannel) {
            // The channel is used directly as the index into getBpiInfos(). The listener is
            // registered only when both the station and a channel are known.
            mBpiInfo = mBaseStation.getBpiInfos()[mChannel];
            registeEventReceiver();
        }

    }

    private void initControl() {

        // The presenter must exist before anything below can trigger presenter calls, such as the
        // status refresh or the cloud queries.
        liveVideoPresentor = new BpiLiveVideoPresenter(this);
        live_surface_view.setLiveVideoView(this);
        // The device-switch arrow appears only with more than one device, matching the early
        // return in showBpiListPop.
        if (mBaseStation != null && mBaseStation.getDeviceCount() > 1) {
            findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_down).setVisibility(View.GONE);
        }
        // Shows the recording time as hh:mm:ss
        iv_recording_time.setOnChronometerTickListener(chronometer -> {
            // Worked example: 3725000 ms elapsed gives h = 1, m = 125000 / 60000 = 2 and s = 5000
            // / 1000 = 5, so the text reads 01:02:05.
            long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            int h = (int) (time / 3600000);
            int m = (int) (time - h * 3600000) / 60000;
            int s = (int) (time - h * 3600000 - m * 60000) / 1000;

            // Values below 10 get a leading zero so each part always has two digits.
            String hh = h < 10 ? "0" + h : h + "";
            String mm = m < 10 ? "0" + m : m + "";
            String ss = s < 10 ? "0" + s : s + "";
            chronometer.setText(hh + ":" + mm + ":" + ss);

        });

        // The fragment is only created and given data here. showMoreMenu adds it to
        // live_video_fragment once the more checkbox is checked.
        moreFragment = new MoreFuncFragment_bpi();
        moreFragment.setFragmentData(mBaseStation, mChannel);


        // currDateLive and CHOSE_DAY start as the same object, so until one is reassigned a change
        // made through either name shows in both.
        currDateLive = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        CHOSE_DAY = currDateLive;
        tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(CHOSE_DAY));
        // The next-day arrow starts disabled. Stepping back a day, or committing an earlier date
        // in clickDate, enables it again.
        ly_date_right_out.setEnabled(false);

        // Each page is given the device's recording-date list, or null when no device info was
        // resolved.
        mViews = new CalendarView[3];
        for (int i = 0; i < mViews.length; i++) {
            mViews[i] = new CalendarView(this, this);
            if (mBpiInfo != null) {
                mViews[i].loadDate(CHOSE_DAY, mBpiInfo.getDateList());
            } else {
                mViews[i].loadDate(CHOSE_DAY, null);
            }
        }
        adapter = new CalendarViewAdapter(mViews);
        // The pager is set up before isOpenCloudServer so that cloud results can refresh pages
        // that already exist.
        setViewPager();
        isOpenCloudServer();

        // The listener is only created here. doFirstFrameProc enables it and onPause disables it,
        // so rotation by sensor waits for a playing stream.
        mOrEventListener = new OrientationListener(this);

        live_video_frame.setLiveVideoExtendsListener(new LiveVideoFrame_bpi.LiveVideoExtendsListener() {

            // Remembers whether the last touch-down in full screen showed the menu, so the release
            // schedules the auto-hide only in that case.
            boolean fullScreenWidgetShown = false;

            @Override
            public void onTouchDownEvent() {
                if (isFullScreen) {
                    fullScreenWidgetShown = visibleFullScreenWidget();
                } else {
                    // In portrait a tap toggles the control bar. Showing it cancels any pending
                    // hide and starts a fresh 5 second timer.
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                    } else {
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                        displayPortaitMenuAnim();
                        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                    }

                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (isFullScreen) {
                    if (fullScreenWidgetShown) delayHideFullScreenMenu();
                }
            }
        });

        // The two tips the vertical marquee cycles through while a connection takes longer than
        // CONNECTING_MARQUEE_START_TIME.
        uv_list_data = new ArrayList<String>();
        uv_list_data.add(getString(R.string.connecting_live_video_hardly));
        uv_list_data.add(getString(R.string.connecting_live_video_check_frequency));

        refreshBpiStatusView();
        btn_navigate_right.setVisibility(View.VISIBLE);
        // The control bar over the video is drawn partly transparent.
        rl_live_video_oper_layout.setAlpha(0.6f);

    }

    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        // The pager starts at page 498. The arrows and neighbouring-month taps move one page from
        // whatever item is current.
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // slideItems gets the direction stored just before the move, together with the
                // lazily filled mShowViews.
                CalendarUtils.slideItems(position, mShowViews, mDirection, adapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void onBackPressedCompat() {
        // Back in full screen only asks for portrait and marks the switch as button-driven. The
        // activity stays open, and the layout returns to portrait in orientationChg.
        if (isFullScreen) {
            isClickFullScrBtn = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            isClickToPortait = true;
            isClickToLandscape = false;
        } else {
            super.onBackPressedCompat();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(TAG, "BpiLiveVideo--------------------->>>>>onDestroy");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Removing this key from the saved state keeps the fragment manager from restoring
            // MoreFuncFragment_bpi from the bundle when the activity is recreated.
            String FRAGMENTS_TAG = "android:support:fragments";
            outState.remove(FRAGMENTS_TAG);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout switch runs before the theme refresh, and both run before the superclass
        // handles the new configuration.
        orientationChg();
        refreshUI();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isOnPaused is public, so code outside this class can read it. Disabling the listener and
        // the hide timer stops sensor rotation and menu animation while paused.
        isOnPaused = true;
        if (mOrEventListener != null) {
            mOrEventListener.disable();
        }
        animHandler.removeCallbacks(hidePortraitMenuRunable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logDebug(TAG, "BpiLiveVideo--------------------->>>>>onResume");
        // Failure count and run flag reset on every resume. The station is read from the cache
        // again, since the settings screen is handed the station through the same cache key.
        connect_fail_time = 0;
        is_run = true;
        isOnPaused = false;
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (null == mBaseStation) return;
        // While the surface is still decoding, the early return skips reopening the video and also
        // skips the menu, orientation and auto-hide setup below.
        if (live_surface_view.isDecoding()) return;
        // With AppGlobals.isWifiOnly set, video starts only on a connected Wi-Fi network. Any
        // other network shows the Wi-Fi-only panel, which offers btn_play. With the flag clear,
        // video opens on any network.
        if (AppGlobals.isWifiOnly) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI && netInfo.isConnected()) {
                // Every open call in this class passes the same arguments: the channel, three
                // zeros, 1 and the station.
                liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                // The title shows the device name here because showConnectingView, which normally
                // sets it, is not reached on this path.
                navigate_title.setText(mBpiInfo.getDeviceName());
            }
        } else {
            liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
        }

        // Re-applies the more-menu state, since the checkbox may still be checked from before the
        // pause.
        showMoreMenu();
        // Sensor orientation lets the device rotate freely. Any rotation comes back through
        // onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        displayPortaitMenuAnim();
        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the stream on every stop means onResume always reopens it. Clearing is_run
        // first makes late callbacks skip their drawing and UI updates.
        is_run = false;
        connect_fail_time = 0;
        liveVideoPresentor.stopLiveVideo(mBaseStation, mChannel);

    }

    /**
     * Talk, record and alarm events stop local recording. Push and motion events stop and then
     * restart it. A channel change for this channel stops recording and closes the screen.
     * Video-state and status events refresh the battery and Wi-Fi icons.
     */
    private void registeEventReceiver() {
        if (mBaseStationEventMsg == null) {
            mBaseStationEventMsg = new BaseStationEventListener() {

                @Override
                public void onTalkEvent(byte[] data, String deviceId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecording(mBaseStation.getSDKHandler(), mChannel);
                }

                @Override
                public void onRecordEvent(byte[] data, String deviceId) {
                    // This toast is shown even when the guard below returns.
                    ToastHelper.showToast(R.string.live_video_recording);
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecording(mBaseStation.getSDKHandler(), mChannel);

                }

                @Override
                public void onPushEvent(byte[] data, String deviceId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }

                    liveVideoPresentor.stopRecording(mBaseStation.getSDKHandler(), mChannel);

                    liveVideoPresentor.startRecording(mBaseStation, mChannel);

                }

                @Override
                public void onMotionEvent(byte[] data, String deviceId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }

                    liveVideoPresentor.stopRecording(mBaseStation.getSDKHandler(), mChannel);

                    liveVideoPresentor.startRecording(mBaseStation, mChannel);
                }

                @Override
                public void onAlarmEvent(byte[] data, String deviceId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecording(mBaseStation.getSDKHandler(), mChannel);
                }

                @Override
                public void onChannelChanged(int channelId, String deviceId) {
                    super.onChannelChanged(channelId, deviceId);
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }

                    // Only a change to the channel being watched ends this screen. Changes to
                    // other channels are ignored.
                    if (mChannel == channelId) {
                        liveVideoPresentor.stopRecording(mBaseStation.getSDKHandler(), mChannel);
                        finish();
                    }
                }

                @Override
                public void onVideoStateChanged(EventVideoStateCHG eventVideoStateCHG, byte[] data, String deviceId) {
                    super.onVideoStateChanged(eventVideoStateCHG, data, deviceId);
                    refreshBpiStatusView();
                }

                @Override
                public void onBpiStatusChanged(EventBpiStatusChg eventBpiStatusChg, String deviceId) {
                    super.onBpiStatusChanged(eventBpiStatusChg, deviceId);
                    refreshBpiStatusView();
                }
            };

            // The null check on the field keeps this from adding a second listener.
            // unRegisteEventReceiver removes it and clears the field.
            BaseStationEventManager.getInstance().addListener(mBaseStationEventMsg);
        }
    }

    private void unRegisteEventReceiver() {
        if (mBaseStationEventMsg != null) {
            BaseStationEventManager.getInstance().removeListener(mBaseStationEventMsg);
            mBaseStationEventMsg = null;
        }
    }

    private void refreshBpiStatusView() {
        if (mBpiInfo != null) {
            // An offline device (isOnline() == 0) has its battery level and status forced to -1.
            // That value is written into the shared BpiInfo, and setBatteryStatus then makes the
            // icon invisible through the level -1 case.
            if (mBpiInfo.isOnline() == 0) {
                mBpiInfo.getBatteryInfo().setLevel(-1);
                mBpiInfo.getBatteryInfo().setStatus(-1);
            }
            setBatteryStatus(mBpiInfo.getBatteryInfo());
            setWifiStatus(mBpiInfo.getWifi_level());
        }
    }

    /**
     * Maps a popup position to a device by skipping entries whose isOnline() is -1. Example:
     * values [1, -1, 0, 1] and position 2 skip index 1 and return index 3. A position past the end
     * returns null.
     */
    private BpiInfo getBpiInfo(int position) {
        BpiInfo[] mBpiInfos = mBaseStation.getBpiInfos();
        int offLine = 0;
        for (BpiInfo bpiInfo : mBpiInfos) {
            if (bpiInfo.isOnline() == -1) {
                continue;
            }
            if (offLine == position) {
                return bpiInfo;
            }
            offLine++;

        }
        return null;
    }

    public void loginNextBpi(BpiInfo bpiInfo) {
        // Acts only on a different device, compared by MAC address, so picking the current one
        // does nothing.
        if (bpiInfo != null && !mBpiInfo.getMacAddr().equals(bpiInfo.getMacAddr())) {
            // The old stream is stopped before mChannel changes, because stopLiveVideo must
            // receive the old channel.
            liveVideoPresentor.stopLiveVideo(mBaseStation, mChannel);
            mBpiInfo = bpiInfo;
            refreshBpiStatusView();
            mChannel = bpiInfo.getChannel();
            // The cloud dates and calendar are reloaded for the new device before its video opens.
            // The retry count restarts at 0.
            reLoadCloudDateList();
            connect_fail_time = 0;
            if (moreFragment != null) {
                moreFragment.setFragmentData(mBaseStation, mChannel);
            }


            // Same Wi-Fi-only check as onResume, now applied to the newly chosen device.
            if (AppGlobals.isWifiOnly) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI && netInfo.isConnected()) {
                    liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
                } else {
                    ly_wifi_only.setVisibility(View.VISIBLE);
                    fl_loading.setVisibility(View.GONE);
                    navigate_title.setText(mBpiInfo.getDeviceName());
                }
            } else {
                liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
            }
        }
    }

    private BpiLiveVideoPresenter liveVideoPresentor;

    @OnTouch({
            R.id.ib_menu_talk,
            R.id.ib_full_screen_talk})
    public boolean onTouch(View v, MotionEvent event) {
        // Push-to-talk: touch-down asks for the microphone and opens talk if it is granted, and
        // release or cancel closes talk. The full-screen talk button also pins the full-screen
        // menu while held and restarts its hide timer on release.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                getMicroPhonePermission();
                if (R.id.ib_full_screen_talk == v.getId()) {
                    animHandler.removeCallbacks(hideFullScreenRunnable);
                    displayfullscreenFuncMenu(false);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Talk is closed on every release, even if the press never opened it.
                liveVideoPresentor.openLiveVideo(mBaseStation, mChannel, false);
                if (R.id.ib_full_screen_talk == v.getId()) {
                    animHandler.postDelayed(hideFullScreenRunnable, STAY_LAND_TIME);
                }
                break;

        }

        return super.onTouchEvent(event);
    }

    private void getMicroPhonePermission() {
        // Talk opens only when the helper returns true. Otherwise the helper has started a
        // permission request under PERMISSIONS_CODE_RECORD_AUDIO.
        boolean isGetRecordPermisssion =
                PermissionHelper.checkAndRequestPermissions(this, new String[] {Manifest.permission.RECORD_AUDIO}, PERMISSIONS_CODE_RECORD_AUDIO);
        if (isGetRecordPermisssion) {
            liveVideoPresentor.openLiveVideo(mBaseStation, mChannel, true);
        }
    }

    @OnClick({
            R.id.btn_navigate_back,
            R.id.btn_navigate_right,
            R.id.btn_play,
            R.id.cb_full_screen_record,
            R.id.cb_menu_more,
            R.id.cb_menu_record,
            R.id.ib_audio,
            R.id.ib_full_screen,
            R.id.ib_full_screen_capture,
            R.id.ib_full_screen_return,
            R.id.ib_menu_capture,
            R.id.imgv_conn_fail,
            R.id.iv_NextMonth,
            R.id.iv_PreMonth,
            R.id.iv_hasvideo,
            R.id.ll_navigate_title,
            R.id.ly_close_calendar,
            R.id.ly_date_left_out,
            R.id.ly_date_right_out,
            R.id.tv_calendar_date_out,
            R.id.tv_connect_error_describe,
            R.id.mTvLiveCloseTip,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.btn_navigate_right: {
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // The station goes back into the shared cache, and the channel is passed as an
                // extra for BpiSettingActivity.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("setting_bpi_channel", mChannel);
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityUtils.startActivityWithExtrasAndAnim(this, BpiSettingActivity.class, false, map, true);
                break;
            }
            case R.id.btn_play:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                // Turning off the Wi-Fi-only preference and clearing AppGlobals.isWifiOnly makes
                // later resumes and device switches open video on any network without asking
                // again.
                new AppPrefs(this).setWifiOnly(false);
                AppGlobals.isWifiOnly = false;
                liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
                break;
            case R.id.cb_full_screen_record:
            case R.id.cb_menu_record:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // The presenter toggles recording and reports the result through recordOpenStatus
                // or recordCloseSatus, which keep both record checkboxes in sync.
                liveVideoPresentor.toggleRecording(mBaseStation, mChannel);
                break;
            case R.id.cb_menu_more:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                showMoreMenu();
                break;
            case R.id.ib_audio:
                // An audio tap keeps the portrait controls visible for another 5 seconds, even
                // when the guard below returns.
                animHandler.removeCallbacks(hidePortraitMenuRunable);
                displayPortaitMenuAnim();
                animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // Audio toggles only when MODIFY_AUDIO_SETTINGS is already held. Otherwise a
                // request is started under PERMISSIONS_CODE_AUDIO.
                if (PermissionHelper.checkAndRequestPermissions(this, new String[] {Manifest.permission.MODIFY_AUDIO_SETTINGS}, PERMISSIONS_CODE_AUDIO)) {
                    liveVideoPresentor.toggleAudio(mBaseStation, mChannel);
                }
                break;
            case R.id.ib_full_screen:
                showFullScreen();
                break;
            case R.id.ib_full_screen_capture:
            case R.id.ib_menu_capture:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // Above Android Q the snapshot runs without asking for storage permission. On Q
                // and below it needs WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    liveVideoPresentor.showSnapshot(mBaseStation, mChannel, live_surface_view);
                } else {
                    boolean isGetSnapPermisssion =
                            PermissionHelper.checkAndRequestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_CODE_SNAP);
                    if (isGetSnapPermisssion) {
                        liveVideoPresentor.showSnapshot(mBaseStation, mChannel, live_surface_view);
                    }
                }
                break;
            // The return button runs the same toggle as the full-screen button, which leaves full
            // screen from there.
            case R.id.ib_full_screen_return:
                showFullScreen();
                break;
            case R.id.imgv_conn_fail:
            case R.id.tv_connect_error_describe:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                if (tv_connect_error_describe != null) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                LogUtil.logDebug(TAG, "connect_fail_time before=" + connect_fail_time);
                // The counter rises after each tap. Example: taps at counts 0 and 1 reopen the
                // video, and the tap at count 2 opens the FAQ screen.
                if (connect_fail_time >= CONNECT_FAIL_MAX_TIME) {
                    ActivityUtils.startActivityWithAnim(this, LivevideoFaqActivity.class, false, true);
                } else {
                    liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
                }
                connect_fail_time++;
                LogUtil.logDebug(TAG, "connect_fail_time after=" + connect_fail_time);
                break;
            case R.id.iv_NextMonth:
                // The month arrows take the day from the shown text and set the direction before
                // moving the pager, so onPageSelected slides the pages correctly.
                CHOSE_DAY = CalendarUtils.parseViewDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            case R.id.iv_PreMonth:
                CHOSE_DAY = CalendarUtils.parseViewDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_hasvideo: {
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // Nothing happens while the calendar panel is open, or without station or device
                // info.
                if (ly_calendar_view_live.isShown() || mBaseStation == null || mBpiInfo == null) {
                    break;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                // The action depends on get_open_cloud(). At 10101 playback opens at once. At 1 it
                // opens when a date list exists, then dates are fetched again. At 0 it always
                // opens, fetching first if the list is empty. At -1 it opens when a list exists
                // and queries the open state again. Other values do nothing.
                if (mBpiInfo.get_open_cloud() == 10101) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("current_channel", mChannel);
                    map.put("current_custom_date", CalendarUtils.parseViewDate(tv_calendar_date_out));
                    ActivityUtils.startActivityWithExtras(this, BSCloudVideoPlayActivity.class, false, map);
                    break;
                }
                if (mBpiInfo.get_open_cloud() == 1) {
                    if (mBpiInfo.getDateList() != null) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("current_channel", mChannel);
                        map.put("current_custom_date", CalendarUtils.parseViewDate(tv_calendar_date_out));
                        ActivityUtils.startActivityWithExtras(this, BSCloudVideoPlayActivity.class, false, map);
                    }
                    getCloudDateListServer();
                    break;
                }
                if (mBpiInfo.get_open_cloud() == 0) {
                    if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                        getCloudDateListServer();
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("current_channel", mChannel);
                    map.put("current_custom_date", CalendarUtils.parseViewDate(tv_calendar_date_out));
                    ActivityUtils.startActivityWithExtras(this, BSCloudVideoPlayActivity.class, false, map);
                    break;
                }
                if (mBpiInfo.get_open_cloud() == -1) {
                    if (mBpiInfo.getDateList() != null) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("current_channel", mChannel);
                        map.put("current_custom_date", CalendarUtils.parseViewDate(tv_calendar_date_out));
                        ActivityUtils.startActivityWithExtras(this, BSCloudVideoPlayActivity.class, false, map);
                    }
                    // Any pending open-state query is cancelled first, so only one runs under the
                    // GET_CLOUD_SERVER_OPEN tag.
                    VolleyUtil.getInstance().cancelRequest(GET_CLOUD_SERVER_OPEN);
                    GetCloudServerOpenRequest getCloudServerOpenRequest = new GetCloudServerOpenRequest(mBaseStation);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, getCloudServerOpenRequest).build(), GET_CLOUD_SERVER_OPEN);
                }
                break;
            }
            case R.id.ll_navigate_title:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                showBpiListPop();
                break;
            case R.id.ly_close_calendar:
                // Only the X area closes the calendar. Day taps close it through clickDate when a
                // date is committed.
                CalendarUtils.hideViewAnimated(ly_calendar_view_live, this);
                break;
            case R.id.ly_date_left_out:
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    break;
                }
                // The day arrows work only while the calendar is closed. After stepping back, the
                // next-day arrow is re-enabled.
                CHOSE_DAY = CalendarUtils.previousDay(currDateLive);
                if (tv_calendar_date_out != null) {
                    tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(currDateLive));
                }

                iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cal_select_icon : R.drawable.cal_select_icon_night));
                ly_date_right_out.setEnabled(true);

                // Date-list entries are year, two-digit month and two-digit day joined, for
                // example month 3 and day 7 become 03 and 07 after the year.
                String tempMonth = CalendarUtils.padTwoDigits(currDateLive.month);
                String tempDay = CalendarUtils.padTwoDigits(currDateLive.day);

                // The icon shows video when the open-cloud value is 0 or 1 and the day is listed,
                // the cloud icon when the value is 10101, and no video in every other case.
                if (mBpiInfo != null && (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1)) {
                    if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(currDateLive.year + tempMonth + tempDay)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                    }
                } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                }
                break;
            case R.id.ly_date_right_out:
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    break;
                }
                CHOSE_DAY = CalendarUtils.nextDay(currDateLive);
                // Stepping forward onto today greys out and disables the next-day arrow, so days
                // after today can't be reached this way.
                if (DateUtilCalendar.isToday(currDateLive)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.date_right : R.drawable.date_right_night));
                    ly_date_right_out.setEnabled(false);
                }

                tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(currDateLive));

                String tempMonth1 = CalendarUtils.padTwoDigits(currDateLive.month);
                String tempDay1 = CalendarUtils.padTwoDigits(currDateLive.day);

                if (mBpiInfo != null && (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1)) {
                    if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(currDateLive.year + tempMonth1 + tempDay1)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                    }
                } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                }
                break;
            case R.id.tv_calendar_date_out:
                // Opening the calendar fetches dates only when the list exists but is empty and
                // the open-cloud value is still -1.
                if (ly_calendar_view_live.isShown()) {
                    break;
                }
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                calendarSlideOut();
                if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0
                        && mBpiInfo.get_open_cloud() == -1) {
                    getCloudDateListServer();
                }
                break;
            case R.id.mTvLiveCloseTip:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // Tapping the tip hides it and clears isShowCloseTip, so later menu and
                // orientation changes won't show it again.
                if (null != mTvLiveCloseTip) {
                    mTvLiveCloseTip.setVisibility(View.GONE);
                    isShowCloseTip = false;
                }
                break;
        }
    }

    private void showMoreMenu() {
        // A checked more box adds the fragment once, or re-runs its onResume if it is already
        // added, then shows it and hides the cloud row and the tip. An unchecked box shows the
        // cloud row and the tip if it is due.
        if (cb_menu_more.isChecked() && moreFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            if (moreFragment.isAdded()) {
                moreFragment.onResume();
            } else {
                transaction.add(R.id.live_video_fragment, moreFragment);
            }
            transaction.show(moreFragment);
            // Allowing state loss lets this commit go through even after the instance state has
            // been saved, for example when called from onResume.
            transaction.commitAllowingStateLoss();
            ly_cloud_video.setVisibility(View.GONE);
            if (isShowCloseTip && mTvLiveCloseTip.isShown()) {
                mTvLiveCloseTip.setVisibility(View.GONE);
            }
        } else {
            if (ly_cloud_video != null) {
                ly_cloud_video.setVisibility(View.VISIBLE);
            }
            if (isShowCloseTip && !mTvLiveCloseTip.isShown()) {
                mTvLiveCloseTip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showFullScreen() {
        if (mBaseStation == null || mBpiInfo == null) {
            return;
        }
        // Only entering full screen needs a connected device. Leaving is always allowed.
        if (!isFullScreen && !mBpiInfo.getIsConnected()) {
            ToastHelper.showToast(R.string.live_video_not_connect_device);
            return;
        }
        isClickFullScrBtn = true;
        // This only requests the new orientation. isFullScreen and the layouts change later in
        // orientationChg, once the configuration really changes.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            isClickToPortait = true;
            isClickToLandscape = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            isClickToLandscape = true;
            isClickToPortait = false;
        }
        // Runs with the state before the switch, matching what setFullScreenNorchParams expects.
        setFullScreenNorchParams(isFullScreen);
    }


    private void showNotFullScreenViews() {
        LogUtil.logInfo("BpiLiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        // From API 35 the system bars are shown through the insets controller and the decor fits
        // the system windows again. Older versions clear the full-screen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());

            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

            window.setDecorFitsSystemWindows(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
        }
        if (ll_live_video_menu_layout != null) {
            ll_live_video_menu_layout.setVisibility(View.VISIBLE);
        }
        if (live_video_fragment != null) {
            live_video_fragment.setVisibility(View.VISIBLE);
        }
        // In portrait the video is limited to 160 dp high. Full screen sets it back to match
        // parent.
        live_surface_view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ConvertUtils.dpToPixels(160, this)));

        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }
        if (ll_full_screen_func_menu != null) {
            ll_full_screen_func_menu.setVisibility(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        // The title bar comes back after 100 ms through playHanlder, not right away.
        playHanlder.postDelayed(new Runnable() {

            @Override
            public void run() {
                findViewById(R.id.rl_navigate_title).setVisibility(View.VISIBLE);

            }
        }, 100);

        animHandler.removeCallbacks(hideFullScreenRunnable);

        // The tip is restored only if it is due and the more menu is closed, the same rules that
        // postCloseTipDelay applies.
        if (isShowCloseTip && !mTvLiveCloseTip.isShown() && !cb_menu_more.isChecked()) {
            mTvLiveCloseTip.setVisibility(View.VISIBLE);
            mTvLiveCloseTip.requestFocus();
        }

    }

    private void showFullScreenViews() {
        LogUtil.logInfo("BpiLiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;

        // The mirror of the portrait branch: from API 35 the system bars are hidden and reappear
        // briefly on a swipe. Older versions set the full-screen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();

            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

            window.setDecorFitsSystemWindows(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.GONE);
        }
        if (ll_live_video_menu_layout != null) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }
        if (live_video_fragment != null) {
            live_video_fragment.setVisibility(View.GONE);
        }
        live_surface_view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playHanlder.postDelayed(new Runnable() {

            @Override
            public void run() {
                findViewById(R.id.rl_navigate_title).setVisibility(View.GONE);

            }
        }, 100);
        // The menu is animated in and its hide timer starts. The portrait hide timer is cancelled
        // because that bar is already gone.
        displayfullscreenFuncMenu(true);
        delayHideFullScreenMenu();
        animHandler.removeCallbacks(hidePortraitMenuRunable);

        if (isShowCloseTip && mTvLiveCloseTip.isShown()) {
            mTvLiveCloseTip.setVisibility(View.GONE);
        }
    }

    /**
     * Posted only on animHandler, by delayHideFullScreenMenu and the full-screen talk release.
     */
    Runnable hideFullScreenRunnable = new Runnable() {

        @Override
        public void run() {
            hidefullscreenFuncMenu();
        }
    };

    /**
     * With true, both full-screen controls animate in and become VISIBLE when the animation ends,
     * but only if full screen is still active by then. With false they are shown at once without
     * animation, which the talk button uses while held.
     */
    private void displayfullscreenFuncMenu(boolean isHideWidget) {

        if (isHideWidget) {
            if (ll_full_screen_func_menu != null) {
                Animation anim_fullscreen_menu_show = AnimationUtils.loadAnimation(this, R.anim.fullscreen_menu_show);
                ll_full_screen_func_menu.startAnimation(anim_fullscreen_menu_show);
                anim_fullscreen_menu_show.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        if (isFullScreen) {
                            ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            if (ib_full_screen_return != null) {
                Animation anim_fullscreen_return_show = AnimationUtils.loadAnimation(this, R.anim.fullscreen_return_show);
                ib_full_screen_return.startAnimation(anim_fullscreen_return_show);
                anim_fullscreen_return_show.setAnimationListener(new AnimationListener() {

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
                if (ib_full_screen_return != null) {
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                if (ll_full_screen_func_menu != null) {
                    ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Removing the callback first makes this a restart, so repeated touches never leave more than
     * one hide pending.
     */
    private void delayHideFullScreenMenu() {
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.postDelayed(hideFullScreenRunnable, STAY_LAND_TIME);
    }

    /**
     * Both controls animate out and are set to GONE when their animations end.
     */
    private void hidefullscreenFuncMenu() {
        if (ll_full_screen_func_menu != null) {
            Animation anim_fullscreen_menu_hide = AnimationUtils.loadAnimation(this, R.anim.fullscreen_menu_hide);
            ll_full_screen_func_menu.startAnimation(anim_fullscreen_menu_hide);
            anim_fullscreen_menu_hide.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    ll_full_screen_func_menu.setVisibility(View.GONE);
                }
            });

        }

        if (ib_full_screen_return != null) {
            Animation anim_fullscreen_menu_hide = AnimationUtils.loadAnimation(this, R.anim.fullscreen_return_hide);
            ib_full_screen_return.startAnimation(anim_fullscreen_menu_hide);
            anim_fullscreen_menu_hide.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    ib_full_screen_return.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Toggles the full-screen controls. It returns true only when it showed them, so the touch
     * release then schedules the auto-hide. Hiding also cancels any pending hide.
     */
    private boolean visibleFullScreenWidget() {
        if (ll_full_screen_func_menu != null && ib_full_screen_return != null) {
            if (ll_full_screen_func_menu.isShown()) {
                hidefullscreenFuncMenu();
                animHandler.removeCallbacks(hideFullScreenRunnable);
                return false;
            }
            displayfullscreenFuncMenu(true);
            return true;
        }
        return false;
    }

    /**
     * The flag here is the full-screen state before the switch. True lays out for portrait: theme
     * status bar and fixed 15 dp / 10 dp margins. False lays out for landscape: immersive mode,
     * with margins of half of AppGlobals.notchHeight and AppGlobals.notchTop. Both branches run
     * only on notch screens; other screens keep their layout params.
     */
    private void setFullScreenNorchParams(boolean isFullScreen) {


        // On screens that aren't notch screens nothing here runs, and the controls keep their
        // current layout params.
        if (CommonUtils.isNotchScreen(this)) {
            if (isFullScreen) {
                CommonUtils.applyThemeStatusBar(this);
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.rightMargin = (int) ConvertUtils.dpToPixels(15, this);
                params2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(params2);

                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                params3.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                ib_full_screen_return.setLayoutParams(params3);

            } else {
                CommonUtils.enterImmersiveMode(this);
                LogUtil.logDebug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.notchHeight);
                LogUtil.logDebug("", "当前的分辨率 Global.norchTop：" + AppGlobals.notchTop);

                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The notch values are halved and then converted as dp to pixels. The menu's right
                // margin uses the notch height and the return button's left margin uses the notch
                // top.
                params2.rightMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchHeight / 2, this);
                params2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(params2);

                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                params3.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                ib_full_screen_return.setLayoutParams(params3);
            }
        }
    }

    @Override
    public void audioOpenStatus() {
        if (ib_audio != null) {
            // The selected state of the audio button shows that sound is on. The presenter sets it
            // through these two callbacks.
            ib_audio.setSelected(true);
        }
    }

    @Override
    public void audioCloseStatus() {

        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }

    }

    @Override
    public void recordCloseSatus() {
        // Closing hides the recording row and dot, resets and stops the chronometer, and unchecks
        // both record checkboxes.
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
    }

    @Override
    public void recordOpenStatus() {

        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }

        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
        if (iv_recording_time != null) {
            // The chronometer base is reset on start, so the timer counts from 00:00:00 for each
            // recording.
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

    /**
     * When the bar is hidden it animates in and becomes VISIBLE at the end of the animation. When
     * it is already shown it is just kept visible.
     */
    private void displayPortaitMenuAnim() {
        if (rl_live_video_oper_layout != null) {
            if (!rl_live_video_oper_layout.isShown()) {
                Animation portraitMenuShow = AnimationUtils.loadAnimation(this, R.anim.portrait_menu_show);
                rl_live_video_oper_layout.startAnimation(portraitMenuShow);
                portraitMenuShow.setAnimationListener(new AnimationListener() {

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
     * The bar is set to GONE only when the hide animation ends, so it stays touchable while the
     * animation runs.
     */
    private void hidePortaitMenuAnim() {
        if (rl_live_video_oper_layout != null) {
            Animation portraitMenuHide = AnimationUtils.loadAnimation(this, R.anim.portrait_menu_hide);
            rl_live_video_oper_layout.startAnimation(portraitMenuHide);
            portraitMenuHide.setAnimationListener(new AnimationListener() {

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
     * Posted 5 seconds after the bar is shown. onPause, a tap on the bar, an audio tap and
     * entering full screen cancel it.
     */
    Runnable hidePortraitMenuRunable = new Runnable() {

        @Override
        public void run() {
            hidePortaitMenuAnim();
        }
    };

    private void refreshUI() {
        // Nothing is re-themed unless the night mode differs from rawUimode. After re-theming,
        // rawUimode stores the new mode.
        if (!ActivityUtils.applyThemeIfChanged(this, rawUimode, false, false)) {
            return;
        }
        CommonUtils.applyActivityTheme(this);

        rawUimode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The attribute order sets the TypedArray indexes read below. windowBackground at index 5
        // is requested but never read.
        int[] attrs = {R.attr.MAIN_BG_COLOR, R.attr.toptitleCol,
                R.attr.iv_down_drawable, R.attr.view_back_drawable,
                R.attr.view_next_drawable, android.R.attr.windowBackground,
                R.attr.textCol, R.attr.date_left,
                R.attr.date_right, R.attr.closeLiveVideoTipCol,
                R.attr.closeLiveVideoTipBg, R.attr.close_calender
                , R.attr.cloud_cal_bg};
        TypedArray typedArray = obtainStyledAttributes(attrs);
        int mainBg = typedArray.getColor(0, 0x000000);
        int toptitleCol = typedArray.getColor(1, 0x000000);
        Drawable iv_down_drawable = typedArray.getDrawable(2);
        Drawable view_back_drawable = typedArray.getDrawable(3);
        Drawable view_next_drawable = typedArray.getDrawable(4);
        int textCol = typedArray.getColor(6, 0x000000);
        Drawable date_left = typedArray.getDrawable(7);
        // Indexes 7 and 8 are each read twice, once for the day arrow and once for the matching
        // month arrow.
        Drawable pre_month = typedArray.getDrawable(7);
        Drawable date_right = typedArray.getDrawable(8);
        Drawable next_month = typedArray.getDrawable(8);
        int closeLiveVideoTipCol = typedArray.getColor(9, 0x000000);
        int closeLiveVideoTipBg = typedArray.getColor(10, 0x000000);
        Drawable close_calendar = typedArray.getDrawable(11);
        int cloudCalBg = typedArray.getColor(12, 0x000000);

        findViewById(R.id.rl_navigate_title).setBackgroundColor(mainBg);
        navigate_title.setTextColor(toptitleCol);
        iv_down.setBackground(iv_down_drawable);
        iv_navigate_left.setImageDrawable(view_back_drawable);
        im_navigate_right.setImageDrawable(view_next_drawable);

        ll_live_video_menu_layout.setBackgroundColor(mainBg);
        ly_cloud_video.setBackgroundColor(mainBg);
        tv_calendar_date_out.setTextColor(textCol);
        iv_date_left_out.setBackground(date_left);
        iv_date_right_out.setBackground(date_right);
        String mm = CalendarUtils.padTwoDigits(currDateLive.month);
        String dd = CalendarUtils.padTwoDigits(currDateLive.day);
        // The same has-video rule as the day arrows, run against currDateLive.
        if (mBpiInfo != null && (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1)) {
            if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(currDateLive.year + mm + dd)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
            }
        } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
            iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
        } else {
            iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
        }

        mTvLiveCloseTip.setBackgroundColor(closeLiveVideoTipBg);
        mTvLiveCloseTip.setTextColor(closeLiveVideoTipCol);

        ly_calendar_view_live.setBackgroundColor(mainBg);
        tvCurrentMonth.setTextColor(textCol);
        iv_PreMonth.setBackground(pre_month);
        iv_NextMonth.setBackground(next_month);
        iv_close_calendar.setBackground(close_calendar);
        for (int i = 0; i < ly_date_seven.getChildCount(); i++) {
            if (ly_date_seven.getChildAt(i) instanceof TextView) {
                TextView text = (TextView) ly_date_seven.getChildAt(i);
                text.setTextColor(textCol);
            }
        }
        // The fixed count of 3 matches the length of mViews.
        for (int i = 0; i < 3; i++) {
            CalendarView mView = mViews[i];
            if (mView != null) {
                mView.invalidate();
            }
        }


        live_video_fragment.setBackgroundColor(cloudCalBg);
        if (moreFragment != null) {
            moreFragment.refreshUI();
        }
        // The TypedArray is recycled only after all values have been read from it.
        typedArray.recycle();

    }

    @Override
    public void stopLiveVideoView(BaseStation baseStation) {
        // The guard checks the station passed in, but the close call below uses the mBaseStation
        // field.
        if (baseStation == null || mChannel == -1) {
            return;
        }
        if (live_surface_view == null) {
            return;
        }
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.GONE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }

        // Stopping here cancels the timeout, polling, surface and presenter session. It also
        // clears the close tip and its timer and unchecks the more box.
        playHanlder.removeCallbacks(stopVideoRunnable);
        liveVideoPresentor.stopStatusPolling();

        live_surface_view.stop();
        live_surface_view.reset();
        liveVideoPresentor.closeLiveVideo(mBaseStation, mChannel);
        if (isShowCloseTip && mTvLiveCloseTip.isShown()) {
            mTvLiveCloseTip.setVisibility(View.GONE);
        }
        isShowCloseTip = false;
        if (null != mExecutor) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        cb_menu_more.setChecked(false);
    }

    @Override
    public void liveVideoFirstFramePlay_softdecode(Bitmap arg0) {
        doFirstFrameProc();
        // The first soft-decoded frame is saved as a JPEG in the frame cache, named by the
        // device's MAC or UID.
        String path = CommonUtils.getFrameCacheDir() + CommonUtils.getBpiMacOrUid(mBpiInfo) + ".jpg";
        if (null != arg0) {
            BitmapUtils.saveAsJpeg(arg0, path);
        }
    }

    @Override
    public void liveVideoFirstFramePlay_harddecode(byte[] arg0, int arg1) {
        doFirstFrameProc();
        String path = CommonUtils.getFrameCacheDir() + CommonUtils.getBpiMacOrUid(mBpiInfo) + ".jpg";
        // A fixed 1 MiB buffer is filled by the native snapshot call. BitmapFactory then decodes
        // the whole buffer length, and yuvLen is not read.
        byte[] yuvData = new byte[1024 * 1024];
        IxteVexInteger yuvLen = new IxteVexInteger(-1);
        FosNVRJNI.SnapshotRawVideoData(mBaseStation.getSDKHandler(), arg0, yuvData, yuvLen, mChannel);
        Bitmap bitmap = BitmapFactory.decodeByteArray(yuvData, 0, 1024 * 1024);
        BitmapUtils.saveAsJpeg(bitmap, path);
    }

    private void doFirstFrameProc() {
        // Setting is_first_play keeps the connecting marquee from appearing. The loading spinner
        // and speed label change only while the activity is running.
        is_first_play = true;
        if (is_run) {
            if (null != imgv_loading) {
                imgv_loading.setVisibility(View.GONE);
            }
            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            }
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }

        // The first frame ends the 30 second timeout, then status polling starts and the device is
        // marked connected.
        playHanlder.removeCallbacks(stopVideoRunnable);

        liveVideoPresentor.startStatusPolling();

        liveVideoPresentor.markConnected(mBpiInfo);

        // Zoom on the video frame and sensor rotation become possible only after the first frame.
        live_video_frame.setAllowScaleOperate(true);
        refreshAllWidgetEnable();

        if (mOrEventListener != null) {
            mOrEventListener.enable();
        }
        if (moreFragment != null) {
            moreFragment.notifyDatasetChange();
        }

        // The close tip is scheduled only when the battery status is 0.
        if (mBpiInfo.getBatteryInfo().getStatus() == 0) {
            postCloseTipDelay(CLOSE_TIP_DELAY);
        }
    }

    /**
     * Every control is enabled exactly when CommonUtils.isBpiConnected says the device is
     * connected. Losing the connection also unchecks the more box, hides the fragment and shows
     * the cloud row. It does nothing when not running.
     */
    private void refreshAllWidgetEnable() {
        if (!is_run) {
            return;
        }
        if (ib_audio != null) {
            if (CommonUtils.isBpiConnected(mBpiInfo)) {
                ib_audio.setEnabled(true);
            } else {
                ib_audio.setEnabled(false);
            }
        }
        if (ib_menu_talk != null) {
            if (CommonUtils.isBpiConnected(mBpiInfo)) {
                ib_menu_talk.setEnabled(true);
            } else {
                ib_menu_talk.setEnabled(false);
            }
        }
        if (ib_full_screen != null) {
            if (CommonUtils.isBpiConnected(mBpiInfo)) {
                ib_full_screen.setEnabled(true);
            } else {
                ib_full_screen.setEnabled(false);
            }
        }

        if (ib_menu_capture != null) {
            if (CommonUtils.isBpiConnected(mBpiInfo)) {
                ib_menu_capture.setEnabled(true);
            } else {
                ib_menu_capture.setEnabled(false);
            }
        }
        if (cb_menu_record != null) {
            if (CommonUtils.isBpiConnected(mBpiInfo)) {
                cb_menu_record.setEnabled(true);
            } else {
                cb_menu_record.setEnabled(false);
            }
        }
        if (cb_menu_more != null) {
            if (CommonUtils.isBpiConnected(mBpiInfo)) {
                cb_menu_more.setEnabled(true);
            } else {
                cb_menu_more.setChecked(false);
                cb_menu_more.setEnabled(false);
                moreFragment.hide(this);
                if (ly_cloud_video != null) {
                    ly_cloud_video.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onListerTalkDecibel(int position) {
        if (iv_talk_indicator != null) {
            // The level picks one of five images in steps of 20, for example 45 gives level 3.
            // Values of 80 and above, and values of 0 or below, fall through to level 5.
            if ((position > 0) && position < 20) {
                iv_talk_indicator.setBackgroundResource(R.drawable.ic_voice_level_1);
            } else if ((20 <= position) && (position < 40)) {
                iv_talk_indicator.setBackgroundResource(R.drawable.ic_voice_level_2);
            } else if ((40 <= position) && (position < 60)) {
                iv_talk_indicator.setBackgroundResource(R.drawable.ic_voice_level_3);
            } else if ((60 <= position) && (position < 80)) {
                iv_talk_indicator.setBackgroundResource(R.drawable.ic_voice_level_4);
            } else {
                iv_talk_indicator.setBackgroundResource(R.drawable.ic_voice_level_5);
            }
        }
    }

    @Override
    public void getCurrNetFlowSpeed() {
        if (live_surface_view == null) return;
        // The surface's current flow value is formatted for the speed label. The presenter's
        // polling calls this method.
        String currFlowSpeed = FileUtil.formatSpeed(live_surface_view.getCurrFlowValue());
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(currFlowSpeed);
        }
    }

    public void onCaptureSuccess(String snapPath) {
        if (TextUtils.isEmpty(snapPath)) return;
        ToastHelper.showTextToast(getString(R.string.lv_storage_success));
    }

    @Override
    public void talkOpenStatus() {


        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms vibration confirms that talk has opened.
        vibrator.vibrate(VIBRATE_DURATION);

        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void talkCloseStatus() {

        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.GONE);
        }

    }

    @Override
    public void recordingStatus() {
        if (iv_recording_status == null) return;
        // Each call flips the recording dot between visible and invisible.
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void snapByHarddecodeCallBack(String dir, byte[] yuv, int yuvlen, int channl) {
        byte[] yuvData = new byte[1024 * 1024];
        IxteVexInteger yuvLen = new IxteVexInteger(-1);
        int result = FosNVRJNI.SnapshotRawVideoData(mBaseStation.getSDKHandler(), yuv, yuvData, yuvLen, mChannel);
        // The snapshot is saved and reported only when the native call returns 0. It is saved into
        // the app directory under a timestamp JPEG name.
        if (result == 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(yuvData, 0, 1024 * 1024);

            String path = FileUtil.ensureAppDirPath();
            String name = CommonUtils.createTimestampJpgName();
            String fullPath = path + name;
            FileUtil.saveBitmapToAlbum(bitmap, path, name);
            onCaptureSuccess(fullPath);
        }
    }

    @Override
    public void snapBySoftdecodeCallBack(String dir, Bitmap bitmap) {
        if (null != bitmap) {
            String path = FileUtil.ensureAppDirPath();
            String name = CommonUtils.createTimestampJpgName();
            String fullPath = path + name;
            FileUtil.saveBitmapToAlbum(bitmap, path, name);
            onCaptureSuccess(fullPath);
        }
    }

    @Override
    public void startDrawVideoData(BaseStation mBaseStation) {
        // Drawing starts only while running. The timeout is armed before the surface starts, so a
        // stream that never yields a first frame still ends in a failure.
        if (!is_run) return;
        if (mBaseStation == null || live_surface_view == null) {
            return;
        }
        playHanlder.postDelayed(stopVideoRunnable, GET_PLAYDATA_TIMEOUT);
        live_surface_view.start(mBaseStation.getSDKHandler(), mChannel);
    }


    @Override
    public void onOpenVideoFaild(int errorResId) {
        // The timeout is cancelled even when there is no device info. The failure view needs
        // mBpiInfo, so without it nothing is shown.
        playHanlder.removeCallbacks(stopVideoRunnable);
        if (mBpiInfo == null) {
            return;
        }
        showConnFailView(errorResId);
    }

    @Override
    public void onOpenVideoSucc(int channelNo) {
        showConnectSuccView();
    }

    private void showConnFailView(int resId) {
        // Counting a failure as the first play stops the delayed marquee from covering the error.
        is_first_play = true;

        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            // From the second failure-view retry on, a fixed notice replaces the reason text, and
            // a second failure image is used.
            if (connect_fail_time >= CONNECT_FAIL_MAX_TIME) {
                tv_connect_error_describe.setText(getString(R.string.get_conn_fail_notify));
            } else {
                tv_connect_error_describe.setText(getString(resId) + getString(R.string.tips));


            }
        }

        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
            if (connect_fail_time >= CONNECT_FAIL_MAX_TIME) {
                imgv_conn_fail.setImageResource(R.drawable.bg_failure_02);
            } else {
                imgv_conn_fail.setImageResource(R.drawable.bg_failure);
            }
        }
    }

    private void showConnectSuccView() {
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }

        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

    }

    @Override
    public void showConnectingView(String macAddr) {
        // The title shows the value passed in as macAddr.
        if (null != navigate_title) {
            navigate_title.setText(macAddr);
        }
        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.VISIBLE);
            startLoadingAnim();
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        is_first_play = false;
        // A new Handler is used here, so stopLiveVideoView doesn't cancel this runnable. It checks
        // is_first_play when it runs instead.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!is_first_play && null != uv_connecting_describe) {
                    uv_connecting_describe.setVisibility(View.VISIBLE);
                    if (null != uv_list_data) {
                        uv_connecting_describe.startWithNotices(uv_list_data);
                    }
                }
            }
        }, CONNECTING_MARQUEE_START_TIME);
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        // The controls follow the current connection state while connecting.
        refreshAllWidgetEnable();
    }

    private void startLoadingAnim() {
        Animation imgVRotate = AnimationUtils.loadAnimation(BpiLiveVideoActivity.this, R.anim.video_loading);
        imgVRotate.setInterpolator(new LinearInterpolator());
        if (null != imgv_loading) {
            imgv_loading.startAnimation(imgVRotate);
        }
    }

    private void calendarSlideOut() {
        // Opening always re-reads the day from the shown text and makes it the displayed month. It
        // then reloads all three pages and scrolls to that day.
        CalendarUtils.showViewAnimated(ly_calendar_view_live, this);
        if (mShowViews == null) {
            mShowViews = (CalendarView[]) adapter.getAllItems();
        }
        CHOSE_DAY = CalendarUtils.parseViewDate(tv_calendar_date_out);
        CalendarView.displayedMonth = CHOSE_DAY;
        for (int i = 0; i < 3; i++) {
            CalendarView mShowView = mShowViews[i];
            if (mShowView != null) {
                mShowView.loadDate(CHOSE_DAY, mBpiInfo.getDateList());
            }
        }
        CalendarUtils.scrollToEdge(ly_scrollview, CHOSE_DAY.day);
    }

    /**
     * Reloads the pages with CHOSE_DAY and the current device's date list, for example after a
     * device switch. The lazy fill of mShowViews matches calendarSlideOut.
     */
    private void updateCalendarView() {
        if (mShowViews == null) {
            mShowViews = (CalendarView[]) adapter.getAllItems();
        }
        for (int i = 0; i < 3; i++) {
            CalendarView mShowView = mShowViews[i];
            if (mShowView != null) {
                mShowView.loadDate(CHOSE_DAY, mBpiInfo.getDateList());
            }
        }
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        if (mBaseStation == null || tvCurrentMonth == null || ly_scrollview == null || iv_hasvideo == null) {
            return;
        }
        String mm = CalendarUtils.padTwoDigits(date.month);
        tvCurrentMonth.setText(CalendarUtils.formatMonthYear(date));

        String dd = CalendarUtils.padTwoDigits(date.day);
        // While the calendar is open, a listed day sets the video icon and an unlisted day leaves
        // it as it is. When the calendar is closed, the icon is set for every open-cloud value.
        if (ly_scrollview.isShown()) {
            if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + mm + dd)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
            }
        } else {
            if (mBpiInfo.get_open_cloud() == 0) {
                if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + mm + dd)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                }
            } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
            } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 1) {
                if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + mm + dd)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
                } else {
                    iv_hasvideo.setBackground(
                            getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                }
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
            }
        }

    }

    /**
     * A monthOffset of -1 or 1 means a day from a neighbouring month was tapped, so the pager moves
     * one page that way first. Only a day in the date list is committed. Committing sets
     * currDateLive, closes the calendar, and enables the next-day arrow only for dates before
     * today.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int monthOffset) {
        if (mBaseStation == null || vp_calendar == null || iv_hasvideo == null || iv_date_right_out == null || ly_date_right_out == null) {
            return;
        }
        CHOSE_DAY = date;
        String tempMonth = CalendarUtils.padTwoDigits(date.month);
        String tempDay = CalendarUtils.padTwoDigits(date.day);

        // A tap on a neighbouring-month day first moves the pager one page in that direction. Only
        // the -1 case scrolls to the tapped day.
        if (monthOffset == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToEdge(ly_scrollview, date.day);
        } else if (monthOffset == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }

        // Days after today are ignored. For open-cloud values other than 0, 1 and 10101 the shown
        // text changes even though the date may not be committed below.
        if (CalendarUtils.isNotAfterToday(date)) {
            if (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1) {
                if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + tempMonth + tempDay)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
                }
            } else if (mBpiInfo.get_open_cloud() == 10101) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
            } else {
                iv_hasvideo.setBackground(
                        getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                // The Chinese locale shows year-month-day. Other locales show month-day-year.
                if (CommonUtils.isChineseLocale()) {
                    tv_calendar_date_out.setText(date.year + "-" + tempMonth + "-" + tempDay);
                } else {
                    tv_calendar_date_out.setText(tempMonth + "-" + tempDay + "-" + date.year);
                }
            }

            if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + tempMonth + tempDay)) {
                currDateLive = date;
                if (CommonUtils.isChineseLocale()) {
                    tv_calendar_date_out.setText(date.year + "-" + tempMonth + "-" + tempDay);
                } else {
                    tv_calendar_date_out.setText(tempMonth + "-" + tempDay + "-" + date.year);
                }

                mDirection = CalendarUtils.SildeDirection.NO_SILDE;
                CalendarUtils.hideViewAnimated(ly_calendar_view_live, this);
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));

                // The next-day arrow is enabled only for a committed date before today.
                if (DateUtilCalendar.isBeforeToday(date)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cal_select_icon : R.drawable.cal_select_icon_night));
                    ly_date_right_out.setEnabled(true);
                } else {
                    iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.date_right : R.drawable.date_right_night));
                    ly_date_right_out.setEnabled(false);
                }
            }
        }
    }

    public void setBatteryStatus(BatteryInfo batteryInfo) {
        // The icon is made visible only when both status and level are known, that is not -1.
        if (batteryInfo.getStatus() != -1 && batteryInfo.getLevel() != -1) {
            mIvBatteryStatus.setVisibility(View.VISIBLE);
        }
        // Status 1, 2 and 3 choose fixed images. Any other status falls back to the level: -1
        // hides the icon, 0 to 4 choose images, and other levels leave the icon unchanged.
        if (batteryInfo.getStatus() == 1) {
            mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_charge);
        } else if (batteryInfo.getStatus() == 2) {
            mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_full);
        } else if (batteryInfo.getStatus() == 3) {
            mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_unknown);
        } else {
            switch (batteryInfo.getLevel()) {
                case -1:
                    mIvBatteryStatus.setVisibility(View.INVISIBLE);
                    break;
                case 0:
                    mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_0);
                    break;
                case 1:
                    mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_1);
                    break;
                case 2:
                    mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_2);
                    break;
                case 3:
                    mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_3);
                    break;
                case 4:
                    mIvBatteryStatus.setBackgroundResource(R.drawable.v2_pop_battery_icon_nor_zhanicon_full);
                    break;
            }
        }

    }

    public void setWifiStatus(int status) {
        // Levels 1 to 4 choose signal images. -1, 0 and any other value show the unlinked image.
        switch (status) {
            case -1:
                mIvWifiStatus.setBackgroundResource(R.drawable.ic_wifiunlink);
                break;
            case 0:
                mIvWifiStatus.setBackgroundResource(R.drawable.ic_wifiunlink);
                break;
            case 1:
                mIvWifiStatus.setBackgroundResource(R.drawable.ic_wifi1);
                break;
            case 2:
                mIvWifiStatus.setBackgroundResource(R.drawable.ic_wifi2);
                break;
            case 3:
                mIvWifiStatus.setBackgroundResource(R.drawable.ic_wifi3);
                break;
            case 4:
                mIvWifiStatus.setBackgroundResource(R.drawable.ic_wifi4);
                break;
            default:
                mIvWifiStatus.setBackgroundResource(R.drawable.ic_wifiunlink);
                break;
        }
    }

    private void postCloseTipDelay(long delay) {
        // Every call creates a new executor and assigns it to mExecutor, which stopLiveVideoView
        // shuts down.
        mExecutor = new ScheduledThreadPoolExecutor(1);
        TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the executor thread and moves to the UI thread before touching
                // views. The tip is marked due, but it is shown only in portrait with the more
                // menu closed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isShowCloseTip = true;

                        if (!isFullScreen && !cb_menu_more.isChecked()) {
                            mTvLiveCloseTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        mExecutor.schedule(mTask, delay, TimeUnit.MILLISECONDS);
    }

    private void showBpiListPop() {
        // The popup needs at least two devices. The selected row comes from the presenter's online
        // index of the current device.
        if (mBaseStation.getDeviceCount() <= 1)
            return;
        String[] titles = liveVideoPresentor.getOnlineDeviceNames(mBaseStation);
        int selectItem = liveVideoPresentor.findOnlineIndex(mBaseStation, mBpiInfo);
        dropDownPopWindow = new SelectionPopup(this, selectItem, titles, new SelectionPopup.OnItemSelectListener() {

            @Override
            public void onItemSelected(int position) {
                // The chosen position is mapped back to a device by getBpiInfo, which skips
                // entries whose isOnline() is -1.
                loginNextBpi(getBpiInfo(position));
            }
        });
        if (null != ll_navigate_title) {
            // With fewer than three devices a plain dropdown is shown, otherwise a scrollable one.
            // Both receive 185.
            if (mBaseStation.getDeviceCount() < 3) {
                dropDownPopWindow.showDropDown(ll_navigate_title, 185);
            } else {
                dropDownPopWindow.showScrollableDropDown(ll_navigate_title, 185);
            }
        }
    }

    @Override
    public void forwardChangeUserOrPassword(String mCurrentDevice) {
        // Forwards only while running and only for this station's MAC. The station is placed in
        // AppGlobals.currentBaseStation for the next screen.
        if (is_run && mBaseStation != null && mBaseStation.getMacAddr().equals(mCurrentDevice)) {
            AppGlobals.currentBaseStation = mBaseStation;
            ActivityUtils.startActivity(BpiLiveVideoActivity.this, ModifyStationAccountActivity.class, false);
        }

    }

    @Override
    public void forwardConfirmUserOrPassword(String mCurrentDevice) {
        if (is_run && mBaseStation != null && mBaseStation.getMacAddr().equals(mCurrentDevice)) {
            // The device type is passed as an extra so the confirm screen knows the account
            // belongs to a base station.
            Map<String, Object> map = new HashMap<>();
            map.put("live_device_type", EDeviceType.BASE_STATION.getValue());
            ActivityUtils.startActivityWithExtras(BpiLiveVideoActivity.this, LiveAccountConfirmActivity.class, false, map);
        }

    }

    @Override
    public void forwardSettingWizard() {
        if (is_run && mBaseStation != null) {
            AppGlobals.currentBaseStation = mBaseStation;

            ActivityUtils.startActivity(BpiLiveVideoActivity.this, SettingWizardActivity.class, false);
        }
    }

    private void isOpenCloudServer() {
        // The cloud row is shown once the guards pass. What happens next depends on the open-cloud
        // value: -1 queries the open state, 0 or 1 check the shown day and fetch dates when it is
        // missing, and 10101 clears the list and shows the cloud icon.
        if (mBaseStation == null || mChannel == -1) {
            return;
        }
        if (ly_cloud_video == null) {
            return;
        }
        ly_cloud_video.setVisibility(View.VISIBLE);
        if (mBpiInfo.get_open_cloud() == -1) {
            GetCloudServerOpenRequest getCloudServerOpenRequest = new GetCloudServerOpenRequest(mBaseStation);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, getCloudServerOpenRequest).build(), GET_CLOUD_SERVER_OPEN);
        } else if (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1) {
            // The shown text is converted to the date list's format before lookup, so both locale
            // formats match the stored entries.
            String formatDate = CalendarUtils.toStoredDateFormat(tv_calendar_date_out.getText().toString());
            if (mBpiInfo.getDateList() != null && !TextUtils.isEmpty(formatDate) && mBpiInfo.getDateList().contains(formatDate)) {
                if (iv_hasvideo != null) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));

                }
            } else {
                if (iv_hasvideo != null) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));

                }
                getCloudDateListServer();
            }
        } else if (mBpiInfo.get_open_cloud() == 10101) {
            if (mBpiInfo.getDateList() != null) {
                mBpiInfo.getDateList().clear();
            }
            if (iv_hasvideo != null) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
            }
        }
    }


    private void getCloudDateListServer() {

        // Pending requests under these three tags are cancelled first, so each step of the chain
        // runs at most once at a time.
        VolleyUtil.getInstance().cancelRequest(GET_RECODE_DATE_TAG);

        VolleyUtil.getInstance().cancelRequest(GET_CLOUD_SERVER_INFO);

        VolleyUtil.getInstance().cancelRequest(GET_CLOUD_SERVER_TOKEN);


        // The chain: with no store URL, server info is fetched. With no sign or no expiry, a token
        // is fetched. Otherwise recording dates are fetched, but only when the date list exists
        // and is empty. The callback continues the chain.
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
            GetCloudServerInfoRequest getCloudServerRequest = new GetCloudServerInfoRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, getCloudServerRequest).build(), GET_CLOUD_SERVER_INFO);
        } else if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
            CloudServerSignRequest mCloudServerSignRequest = new CloudServerSignRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, mCloudServerSignRequest).build(), GET_CLOUD_SERVER_TOKEN);
        } else {
            if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                GetCloudRecordDateEntity getCloudRecordDateEntity = new GetCloudRecordDateEntity(mBpiInfo, mBaseStation.getMacAddr());
                VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, getCloudRecordDateEntity).build(), GET_RECODE_DATE_TAG);
            }
        }
    }

    /**
     * Runs after a device switch. The icon is reset and the calendar is closed and reloaded, then
     * the icon is set from the new device's date list when it has entries.
     */
    private void reLoadCloudDateList() {
        iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
        if (ly_calendar_view_live != null && ly_calendar_view_live.getVisibility() == View.VISIBLE) {
            CalendarUtils.hideViewAnimated(ly_calendar_view_live, BpiLiveVideoActivity.this);
        }
        updateCalendarView();
        String formateDate = CalendarUtils.toStoredDateFormat(tv_calendar_date_out.getText().toString());
        if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() > 0) {
            if (!TextUtils.isEmpty(formateDate) && mBpiInfo.getDateList().contains(formateDate)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));

            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));

            }
        } else {
            if (mBpiInfo.get_open_cloud() == 10101) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
            } else {
                // With no dates and an open-cloud value other than 10101, the station's open value
                // is copied into the device and dates are fetched when getIsOpenedVideoChannel()
                // isn't -1. Otherwise the open state is queried again.
                if (mBaseStation.getIsOpenedVideoChannel() != -1) {
                    mBpiInfo.set_open_cloud(mBaseStation.get_open_cloud());
                    getCloudDateListServer();
                } else {
                    VolleyUtil.getInstance().cancelRequest(GET_CLOUD_SERVER_OPEN);
                    GetCloudServerOpenRequest getCloudServerOpenRequest = new GetCloudServerOpenRequest(mBaseStation);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, getCloudServerOpenRequest).build(), GET_CLOUD_SERVER_OPEN);
                }
            }

        }
    }

    /**
     * Responses are told apart by request name. Two cases use literal names, and the other two use
     * the tag constants, whose values double as request names.
     */
    RequestCallback callback = new RequestCallback() {
        @Override
        public void onResponseSucceed(Response2 response, Object object) {
            switch (response.getRequestName()) {
                case "GetCloudServerOpen":
                    // The device's open value is copied from the station after the open-state
                    // query, which suggests that query updates the station object. The list is
                    // cleared first so the date fetch in the chain runs.
                    if (mBpiInfo != null) {
                        if (mBpiInfo.getDateList() != null) {
                            mBpiInfo.getDateList().clear();
                        }

                        mBpiInfo.set_open_cloud(mBaseStation.get_open_cloud());
                        getCloudDateListServer();
                    }
                    break;

                case GET_CLOUD_SERVER_INFO:
                    // After server info, dates are fetched if a sign and expiry already exist.
                    // Otherwise the token request is sent. After a token, dates are fetched only
                    // if sign and expiry are now present.
                    if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                            GetCloudRecordDateEntity getCloudRecordDateEntity = new GetCloudRecordDateEntity(mBpiInfo, mBaseStation.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, getCloudRecordDateEntity).build(), GET_RECODE_DATE_TAG);
                        }
                    } else {
                        CloudServerSignRequest mCloudServerSignRequest = new CloudServerSignRequest();
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, mCloudServerSignRequest).build(), GET_CLOUD_SERVER_TOKEN);
                    }
                    break;

                case GET_CLOUD_SERVER_TOKEN:
                    if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                            GetCloudRecordDateEntity getCloudRecordDateEntity = new GetCloudRecordDateEntity(mBpiInfo, mBaseStation.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(callback, getCloudRecordDateEntity).build(), GET_RECODE_DATE_TAG);
                        }
                    }
                    break;

                case "GetCloudRecodeDate":
                    String formateDate = "";
                    if (tv_calendar_date_out != null) {
                        formateDate = CalendarUtils.toStoredDateFormat(tv_calendar_date_out.getText().toString());
                    }
                    if (mBpiInfo != null && iv_hasvideo != null) {
                        // A record-date reply that leaves a device with value 1 still having an
                        // empty list sets the value to 10101 and shows the cloud icon. Every other
                        // reply sets the value to 0 and shows the icon for the displayed day.
                        if (mBpiInfo.get_open_cloud() == 1 && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                            mBpiInfo.set_open_cloud(10101);
                            iv_hasvideo.setBackground(
                                    getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
                        } else {
                            mBpiInfo.set_open_cloud(0);
                            if (mBpiInfo.getDateList() != null && !TextUtils.isEmpty(formateDate) && mBpiInfo.getDateList().contains(formateDate)) {
                                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_video_r : R.drawable.my_camera_video_s));
                            } else {
                                iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.my_camera_novideo_r : R.drawable.my_camera_novideo_s));
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onResponseFailed(Response2 response, int error_code, String error_msg) {
            switch (response.getRequestName()) {
                case "GetCloudServerOpen":
                    // A failed open-state query still continues the chain with the device's
                    // current value.
                    getCloudDateListServer();
                    break;
                case "GetCloudRecodeDate":
                    // A failed date fetch changes the icon only when the value is already 10101.
                    if (mBpiInfo == null || mBpiInfo.get_open_cloud() != 10101) {
                        return;
                    }
                    iv_hasvideo.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.cloudset_has_icon : R.drawable.cloudset_has_icon_night));
                    break;
            }
        }
    };

    private class OrientationListener extends OrientationEventListener {
        OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The sensor is followed only when system auto-rotate is on (value 1) and a button has
            // switched orientation at least once.
            int j = android.provider.Settings.System.getInt(getContentResolver(),
                    android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
            if (isClickFullScrBtn && j == 1) {
                // Readings of 0 to 15 or 345 and above count as portrait, and 70 to 290 as
                // landscape. Readings between these ranges are ignored. A pending button flag
                // absorbs one matching reading instead of requesting a change.
                if (((orientation >= 0) && (orientation <= 15)) || (orientation >= 345)) {
                    if (!isClickToPortait && isFullScreen && !isClickToLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    isClickToPortait = false;
                } else if ((orientation >= 70) && (orientation <= 290)) {
                    if (!isClickToLandscape && !isFullScreen && !isClickToPortait) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    isClickToLandscape = false;
                }
            }
        }
    }

    private void orientationChg() {
        // Landscape enters the full-screen views, first closing any device popup. Portrait leaves
        // them. Each switch runs only when the current state differs.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (!isFullScreen) {
                if (null != dropDownPopWindow) {
                    dropDownPopWindow.dismiss();
                }
                showFullScreenViews();
            }

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (isFullScreen) {
                showNotFullScreenViews();
            }
        }
        // Passing the negated new state gives setFullScreenNorchParams the state from before the
        // switch. Example: after entering landscape isFullScreen is true, so false is passed and
        // the landscape margins apply.
        setFullScreenNorchParams(!isFullScreen);
    }


}
