/*
 * Plays back one day of cloud-stored recordings for one channel of a base station, either on a
 * scrollable timeline or as a list filtered by alarm type. initControl reads the station from the
 * application cache and the channel and day from the intent, then wires the calendar pager,
 * timeline, network receiver, player listener and a background queue thread. Loading a day goes
 * through a request chain (server info, then sign, then record list), and every reply lands in the
 * shared callback, which dispatches on the API name. A loaded list is grouped by start minute off
 * the main thread and then shown and played on the main thread. Playback requests are queued in
 * taskList; the queue thread posts each task back to the main thread, and the enqueuing methods
 * wake it with interrupt().
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.prefs.AppPrefs;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.ui.dialog.ConfigurableDialog;

import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.apppush.TimeZoneReceiver;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.common.userwidget.SelectionPopup;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.request.CloudRecordListEntity;
import app.request.GetCloudRecordDateEntity;
import app.request.CloudRecordDownloadUrlRequest;
import app.request.CloudRecordUrlRequest;
import app.request.GetCloudServerInfoRequest;
import app.request.CloudServerSignRequest;

import api.VolleyUtil;
import api.RequestCallback;
import api.Response2;

import app.sdk.manager.DownloadListener;
import app.sdk.manager.DownloadTask;
import app.sdk.manager.EventBus;

import app.log.LogUtil;

import ui.video.VideoListAdapter;

import annotation.CancelTag;

/**
 * Acts as the calendar's date listener, the click handler for every bound view and the timeline's
 * scrub listener. Several timeline and request paths detach the scrub listener with
 * setScrollListener(null) while the calendar is open or a list is loading, and reattach it
 * afterwards.
 */
public class BSCloudVideoPlayActivity extends BaseActivity implements CalendarView.CalendarListener, View.OnClickListener, TimeLineView.ScrubListener {
    /**
     * updateTimeLine and updateCloudVideoTime count consecutive progress callbacks whose position
     * exceeds the total. Once this many arrive in a row, they cancel the check and jump to the
     * next segment, so a stalled end of stream still advances.
     */
    private static final int MAX_REPEAT_COUNT = 5;
    /**
     * Filled in initControl from the application cache key "global_current_station". Because it is
     * static, the snapshot thread and every request builder read the same instance without going
     * through this object.
     */
    public static BaseStation mBaseStation;
    /**
     * The day that the calendar pages and timeline are built around. setRecordData receives its
     * getStartTime(). clickDate, both date arrows, the month arrows, calendarSlideOut and
     * timeZoneChanged all overwrite it.
     */
    public static CustomDateCalendar CHOSE_DAY;
    private String TAG = BSCloudVideoPlayActivity.class.getSimpleName();

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.videoview)
    FosCloudVideoView videoView;

    @BindView(R.id.ly_date_left_out)
    View ly_date_left_out;

    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;

    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;

    @BindView(R.id.iv_sound)
    ImageView iv_sound;

    @BindView(R.id.iv_sound_fullscreen)
    ImageView iv_sound_fullscreen;

    @BindView(R.id.iv_snap_bitmap_fullscreen)
    ImageView iv_snap_bitmap_fullscreen;

    @BindView(R.id.iv_snap_fullscreen)
    ImageView iv_snap_fullscreen;

    @BindView(R.id.iv_capture)
    ImageView iv_capture;

    @BindView(R.id.iv_pause)
    ImageView iv_pause;

    @BindView(R.id.iv_pause_fullscreen)
    ImageView iv_pause_fullscreen;

    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;

    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;

    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;

    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;

    @BindView(R.id.ly_videoview)
    View ly_videoview;

    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;

    @BindView(R.id.iv_fullscreen)
    ImageView iv_fullscreen;

    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;

    @BindView(R.id.ly_fullscreen_control)
    View ly_fullscreen_control;

    @BindView(R.id.re_func_view)
    RelativeLayout re_func_view;

    @BindView(R.id.fl_func_view)
    FrameLayout fl_func_view;

    @BindView(R.id.ly_calendar_date)
    View ly_calendar_date;

    @BindView(R.id.ly_calendar_view)
    View ly_calendar_view;

    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;

    @BindView(R.id.timeline)
    TimeLineView timeline;

    @BindView(R.id.tv_current_date)
    TextView tv_current_time;

    @BindView(R.id.btn_download)
    DownloadButton mDownloadButton;

    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    @BindView(R.id.ly_out_calendar_date)
    View ly_out_calendar_date;

    @BindView(R.id.view_loadfail_bg)
    View view_loadfail_bg;

    @BindView(R.id.iv_reload_recodelist)
    ImageView iv_reload_recodelist;

    @BindView(R.id.iv_loading_video)
    ImageView iv_loading_video;

    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;

    @BindView(R.id.ly_play_error)
    View ly_play_error;

    @BindView(R.id.fl_timeline)
    FrameLayout fl_timeline;

    @BindView(R.id.lv_cloud_video_list)
    ListView lv_cloud_video_list;

    @BindView(R.id.tv_cloud_video_type_selector)
    TextView tv_cloud_video_type_selector;

    @BindView(R.id.iv_cloud_video_switch_mode)
    ImageButton iv_cloud_video_switch_mode;

    @BindView(R.id.ly_control_button)
    View ly_control_button;

    @BindView(R.id.rl_fullscreen_play_speed)
    View rl_fullscreen_play_speed;

    @BindView(R.id.view_calendar_top_line)
    View view_calendar_top_line;

    @BindView(R.id.iv_double_speed)
    ImageView iv_double_speed;

    @BindView(R.id.iv_double_speed_fullscreen)
    ImageView iv_double_speed_fullscreen;

    @BindView(R.id.tv_fullscreen_play_speed_32x_cloud)
    RadioButton tv_fullscreen_play_speed_32x;
    @BindView(R.id.tv_fullscreen_play_speed_16x_cloud)
    RadioButton tv_fullscreen_play_speed_16x;
    @BindView(R.id.tv_fullscreen_play_speed_8x_cloud)
    RadioButton tv_fullscreen_play_speed_8x;
    @BindView(R.id.tv_fullscreen_play_speed_4x_cloud)
    RadioButton tv_fullscreen_play_speed_4x;
    @BindView(R.id.tv_fullscreen_play_speed_2x_cloud)
    RadioButton tv_fullscreen_play_speed_2x;
    @BindView(R.id.tv_fullscreen_play_speed_1x_cloud)
    RadioButton tv_fullscreen_play_speed_1x;

    private Unbinder mBind;
    /**
     * Index into mBaseStation.getBpiInfos(). The intent default of -1 makes initControl stop
     * before any setup.
     */
    private int mChannel;
    private float mDensity;
    /**
     * True while muted. The sound buttons flip it after they swap icons and call setMute.
     */
    private boolean isSlient = false;
    private SoundPool soundPool;
    /**
     * Stays false until a fullscreen button or back key is used. OrientationListener ignores the
     * sensor until then, so the device does not rotate on its own before the user has chosen a
     * layout.
     */
    public boolean isClickFullScrBtn = false;
    /**
     * These two flags each mark an orientation that was just forced by a button or the back key.
     * OrientationListener skips the sensor request while either flag is set, and clears the
     * matching flag on the first reading in that orientation's range.
     */
    private boolean isClickToPortrait = false;
    private boolean isClickToLandscape = false;
    private OrientationListener mOrEventListener;
    /**
     * Tells CalendarUtils.slideItems which way the pager moved. Callers set it before
     * setCurrentItem, because onPageSelected reads it during that call.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    private NetworkChangeReceiver networkReceiver;
    private CalendarViewAdapter adapter;
    /**
     * The three recycled CalendarViews. calendarSlideOut fills it lazily from the adapter, so it
     * stays null until the calendar has been opened once.
     */
    private CalendarView[] mShowViews;
    private CustomDateCalendar currDate;
    private String bpiMac;
    /**
     * Ratio of height to width for the portrait video area, 9/16. For example, a screen width of
     * 1080 gives (int)(1080 × 0.5625) = 607 pixels of height.
     */
    private double rate = 0.5625;
    /**
     * The selected day's segments, with start and end in seconds (they are multiplied by 1000
     * before formatting). A successful load replaces the reference rather than copying into it,
     * and the posted runnable sorts it with the FosVideo comparator. getCloudVideos casts it back
     * to ArrayList.
     */
    private List<FosVideo> cloudList = new ArrayList<>();
    /**
     * Segments grouped by the "HH:mm" of their start time, so one key can hold several segments
     * that start in the same minute. analyseRecodeList builds it, and getVideoURL and
     * timeLineToListLocation use it to find a segment for a timeline position.
     */
    private HashMap<String, List<FosVideo>> recodeMap;
    private BpiInfo mBpiInfo;
    /**
     * The last URL reply. onSeek writes the player position into it, and handleDoubleSpeed reads
     * that position and the URL to reload the stream when the audio mode has to change.
     */
    private CloudVideoURL currUrl;
    /**
     * Start, in seconds, of the segment being requested or played. A value of -1 or 0 means none.
     * The download button names its file from this value and refuses to run while it is -1.
     */
    private long playTime;
    /**
     * Allows one fresh sign request when the list reply is an Integer. Once this flag is set, a
     * later Integer reply goes straight to getCloudServerFail instead of looping.
     */
    private boolean tokenExpire = false;
    /**
     * Start time of the segment that the latest URL request was made for. The URL reply plays only
     * if its URL contains this number. A value of -1 also stops updateTimeLine and
     * updateCloudVideoTime from drawing progress.
     */
    private long finalPlayTime = -1;
    /**
     * The last time handed to playVideoFromTask from a scrub or a segment choice. The pause button
     * replays from it after an error, and the network receiver does so when the connection
     * returns. onScrubbingMove sets it to -1 while a drag is under way.
     */
    private long scruubTime = -1;
    /**
     * True from onScrubbingMove until onScrubbingEnd. While it is set, progress drawing, the
     * download button and getVideoURL's URL request are suppressed.
     */
    private boolean isScrubb;
    private boolean isFullscreen;

    /**
     * Tag for the record-list requests, so that day changes and scrubbing can cancel them all with
     * cancelByTag.
     */
    private String GET_RECODE_LIST_TAG = "getrecodelisttag";
    /**
     * Tag for the per-segment URL requests. These are cancelled on the same occasions as the list
     * requests, so a reply for a segment that was left behind is dropped.
     */
    private String GET_RECODE_URL_TAG = "getrecodeurltag";
    /**
     * Set by any request failure and by the player's onStart callback, and cleared by onSeek.
     * While it is true, snapshot and download are refused.
     */
    private boolean isError;
    /**
     * Pending playback tasks. Every access is synchronized on the thread object, because the queue
     * thread and the main thread both modify the list.
     */
    private List<PlaybackTask> taskList = new LinkedList<>();

    /**
     * Once set in destroy, the queue loop exits on its next pass, and a list reply that arrives
     * late is ignored.
     */
    private boolean mIsDestory = false;
    /**
     * Set in onStop and cleared in onResume. While it is true, the queue thread waits instead of
     * dispatching, so no playback starts in the background.
     */
    private boolean mIsStop;
    /**
     * The task most recently handed to the main thread. playVideoFromTask and stopPlayBackVideo
     * queue a StopPlaybackTask only when this is a VideoUrlTask.
     */
    private PlaybackTask nowTask = null;
    /**
     * Both handlers are created with the activity, so they post to the main looper. handler runs
     * queued tasks and the download button reset; mainThread receives the parsed list.
     */
    private Handler handler = new Handler();
    private Handler mainThread = new Handler();

    private VideoListAdapter cloudVideoListAdapter;
    private FosVideo currCloudVideo;

    /**
     * Position in mVideoTypes, which getCloudVideos maps to a list of segments. It is reset to 0
     * whenever the view returns to the timeline.
     */
    private int mVideoTypeIndex;
    private String[] mVideoTypes;
    private SelectionPopup mVideoTypeList;
    private boolean downloading;

    /**
     * Count of consecutive over-length progress callbacks, compared with MAX_REPEAT_COUNT.
     */
    private int mRepeatCount;
    /**
     * Previous progress position. A callback that repeats it does not advance mProgressPerSegment,
     * so a stalled player does not move the clock.
     */
    private int mLastProgress;
    /**
     * Number of distinct progress callbacks since the segment started. The clock display adds it
     * as seconds to the segment start, and every new segment resets it to 0.
     */
    private int mProgressPerSegment;
    /**
     * Start time of the segment whose URL was last played. playNextVideo searches cloudList from
     * it to find the following segment.
     */
    private long currenTime;

    /**
     * Dispatches queued playback tasks in order. It waits on its own monitor while the queue is
     * empty or the activity is stopped. No notify appears here; the enqueuing methods, onResume
     * and destroy wake it with interrupt(). That raises InterruptedException inside wait(), which
     * is caught so the loop checks the queue again. An interrupt that arrives while the thread is
     * not waiting leaves the interrupt flag set, so the next wait() throws at once and nothing is
     * missed.
     */
    private final Thread thread = new Thread() {
        @Override
        public void run() {
            while (!mIsDestory) {
                boolean isEmpty;
                synchronized (thread) {
                    isEmpty = taskList.isEmpty();
                }

                LogUtil.logDebug(TAG, "thread running  running running running");

                if (isEmpty || mIsStop) {
                    synchronized (thread) {
                        try {
                            thread.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    synchronized (thread) {
                        // Taking the head and recording nowTask inside the same lock means
                        // playVideoFromTask always sees a consistent pair. The task itself runs
                        // later on the main thread through handler, because it touches views and
                        // the player.
                        final PlaybackTask task = taskList.remove(0);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.execute();
                            }
                        });
                        nowTask = task;
                    }
                }
            }
            LogUtil.logDebug(TAG, "BSCloudVideoPlay thread finish");
        }
    };
    /**
     * Chooses list mode over timeline mode. It is read from and written to AppPrefs, so the choice
     * survives between visits.
     */
    private boolean isCloudVideoList = false;

    /**
     * Per-alarm-type subsets of cloudList. analyseRecodeList fills them on a pool thread, and the
     * posted runnable sorts them on the main thread. getCloudVideos maps type positions to them.
     */
    private ArrayList<FosVideo> mSoundAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mMotionAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mHumanAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mTemperatureAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mHumidityAlarmDatas = new ArrayList<>();
    /**
     * True for speed levels of 4 and above. At those levels the sound buttons are disabled, and
     * the player's audio mode switches through changePlayerPlayAudioWay.
     */
    private boolean isExceed4Speed = false;
    /**
     * Last chosen speed, one of 1, 2, 4, 8, 16 or 32. The speed dialog uses it to mark the current
     * choice.
     */
    private int selectSpeedLevel = 1;

    /**
     * One-time setup, called from create after views are bound. If the station, channel or its
     * BpiInfo is missing, it returns before any calendar, receiver, player listener or queue
     * thread is set up. destroy copes with that by guarding unregisterReceiver.
     */
    private void initControl() {
        mDensity = getResources().getDisplayMetrics().density;
        ly_calendar_view.setVisibility(View.GONE);

        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);

        CustomDateCalendar customDateCalendar = (CustomDateCalendar) getIntent().getSerializableExtra("current_custom_date");
        mChannel = getIntent().getIntExtra("current_channel", -1);

        if (null == mBaseStation) {
            return;
        }

        if (-1 == mChannel) {
            return;
        }

        mBpiInfo = mBaseStation.getBpiInfos()[mChannel];
        if (null == mBpiInfo) {
            return;
        }

        bpiMac = mBpiInfo.getMacAddr();

        // An empty date list means the calendar has nothing to mark. That list is requested here
        // with a null callback, so this activity does not handle the reply.
        if (mBpiInfo.getDateList().size() == 0) {
            GetCloudRecordDateEntity request = new GetCloudRecordDateEntity(mBpiInfo, mBaseStation.getMacAddr());
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(null, request).build(), "getRecodeDateLiveVideo");
        }

        mOrEventListener = new OrientationListener(this);
        CHOSE_DAY = customDateCalendar;
        currDate = customDateCalendar;
        tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(customDateCalendar));

        // When the opening day is today, the next-day arrow is disabled, because no later day can
        // have recordings.
        if (DateUtilCalendar.isToday(currDate)) {
            iv_date_right_out.setBackground(getResources().getDrawable(
                    AppGlobals.appSetting.themeStyle == 0 ? 2131233345 : 2131231947));
            ly_date_right_out.setEnabled(false);
        } else {
            iv_date_right_out.setBackground(getResources().getDrawable(
                    AppGlobals.appSetting.themeStyle == 0 ? 2131230820 : 2131230819));
            ly_date_right_out.setEnabled(true);
        }

        // The portrait video area takes its width from AppGlobals.screenWidth and its height
        // from the 9/16 ratio. setFullScreen(false) rebuilds the same params.
        RelativeLayout.LayoutParams ry = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
        ry.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        ly_videoview.setLayoutParams(ry);

        navigate_title.setText(2131952248);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_left.setVisibility(View.VISIBLE);
        timeline.setScrollListener(this);

        // Three CalendarViews are recycled across pages by the adapter, and each starts on the
        // intent's day with the channel's date list.
        CalendarView[] calendarViews = new CalendarView[3];
        for (int i = 0; i < 3; i++) {
            calendarViews[i] = new CalendarView(BSCloudVideoPlayActivity.this, BSCloudVideoPlayActivity.this);
            calendarViews[i].loadDate(customDateCalendar, mBpiInfo.getDateList());
        }
        adapter = new CalendarViewAdapter(calendarViews);
        setViewPager();
        initTimeLine();

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);

        // A pool of up to 5 streams on the ring stream. The sound loaded here is played by
        // snapVideo when it captures a frame.
        soundPool = new SoundPool(5, AudioManager.STREAM_RING, 5);
        soundPool.load(this, 2131886091, 1);

        // Player callbacks drive the whole flow. onStop moves to the next segment in the current
        // mode. onSeek reports progress. onResume shows the spinner, and onPrepared hides it and
        // centres the timeline.
        videoView.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onStop() {
                if (!isCloudVideoList) {
                    playNextVideo();
                } else {
                    playNextVideoFromList();
                }
            }

            // In this listener, onStart is handled as a failure. It hides the spinner, shows the
            // error layout and sets isError; the next onSeek clears it.
            @Override
            public void onStart() {
                loadingStop();
                playError();
                isError = true;
            }

            @Override
            public void onSeek(int duration, int position) {
                isError = false;
                if (null != currUrl) {
                    currUrl.setPlayPosition(duration);
                }
                if (!isCloudVideoList) {
                    updateTimeLine(duration, position);
                } else {
                    updateCloudVideoTime(duration, position);
                }
            }

            @Override
            public void onResume() {
                loadingStart();
            }

            @Override
            public void onPrepared() {
                loadingStop();
                minToMiddleUpdate();
            }

            @Override
            public void onPause() {
                loadingStop();
            }

            @Override
            public void onComplete() {

            }
        });

        // The queue thread is started only here, and initControl runs once per activity, so
        // start() is never called twice.
        thread.start();

        // Tapping a list row plays that segment. A tap on the row that is already selected is
        // ignored, so the stream is not restarted. The URL is requested directly rather than
        // through the task queue.
        lv_cloud_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cloudVideoListAdapter == null) {
                    return;
                }

                if (cloudVideoListAdapter.getSelectedPosition() == position) {
                    return;
                }

                cloudVideoListAdapter.setSelectedPosition(position);

                currCloudVideo = cloudVideoListAdapter.getItem(position);

                if (currCloudVideo == null) {
                    return;
                }

                // All three times point at the row's start. The URL reply is matched against
                // finalPlayTime, and a later reconnect replays from scruubTime.
                finalPlayTime = currCloudVideo.getStartTime();
                scruubTime = currCloudVideo.getStartTime();
                playTime = currCloudVideo.getStartTime();
                timeline.highlightSegment(playTime, currCloudVideo.getEndTime());
                timeline.setCurrentPosition(finalPlayTime);
                mProgressPerSegment = 0;

                CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(), mBpiInfo.getMacAddr(), currCloudVideo);
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_URL_TAG);

            }
        });
        // Mode and filter names must be ready before the first list reply arrives, because
        // getCloudRecodeListSuccess reads isCloudVideoList and mVideoTypes.
        AppPrefs pref = new AppPrefs(ZendevoApplication.getInstance());
        isCloudVideoList = pref.isCloudVideoMode();
        initVideoTypeList();

        // The note is shown once. The preference is marked before the dialog opens, so an early
        // exit still counts as seen.
        if (!pref.isTimelineColorUpdateNoted()) {
            pref.setTimelineColorUpdateNoted();
            showTimelineUpdateNote();
        }

        iv_double_speed.setImageDrawable(getResources().getDrawable(
                AppGlobals.appSetting.themeStyle == 0 ? 2131230874 : 2131230873));
    }

    /**
     * Sets the timeline's starting position to seconds since midnight at the current hour and
     * minute; for example, 14:30 gives 14×3600 + 30×60 = 52200. It then starts the earliest
     * missing step of the request chain: server info, then sign, then the record list. Each reply
     * in the callback carries the chain on to the list.
     */
    private void initTimeLine() {
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        int to24Hours = currentHour * 60 * 60 + currentMinute * 60;
        timeline.setInitialTime(to24Hours);

        if (TextUtils.isEmpty(Account.getInstance().toString())) {
            loadingRotateAnim(iv_reload_recodelist, false);
            GetCloudServerInfoRequest request = new GetCloudServerInfoRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
        } else {

            if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                loadingRotateAnim(iv_reload_recodelist, false);
                CloudServerSignRequest request = new CloudServerSignRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
            } else {
                if (!TextUtils.isEmpty(bpiMac)) {
                    loadingRotateAnim(iv_reload_recodelist, false);
                    // The request takes a month one lower than CustomDateCalendar's, so March (3)
                    // is sent as 2, like java.util.Calendar's months.
                    CloudRecordListEntity request = new CloudRecordListEntity(mBaseStation.getMacAddr(), bpiMac, currDate.year, currDate.month - 1, currDate.day);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                }

            }
        }
    }

    /**
     * Copies the type names while dropping the entry at index 1. For example, 7 names become 6.
     * The positions that getCloudVideos switches on (0 to 5) are positions in this shortened
     * array.
     */
    private void initVideoTypeList() {
        String[] allItems = getResources().getStringArray(2130903043);

        int index = 0;
        mVideoTypes = new String[allItems.length - 1];
        for (int i = 0; i < allItems.length; i++) {
            if (i != 1) {
                mVideoTypes[index] = allItems[i];
                index++;
            }
        }
    }

    /**
     * Page 498 leaves 498 pages to the left for earlier months. Page changes only recycle the
     * three views in the direction that mDirection records.
     */
    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                CalendarUtils.slideItems(position, mShowViews, mDirection, adapter);
            }
        });
    }

    /**
     * Opens the month grid for the day shown in the date label. The scrub listener is detached
     * while the grid is open, so timeline drags cannot start playback. The page currently shown
     * picks its view by index modulo 3, for example page 498 → view 0.
     */
    private void calendarSlideOut() {
        timeline.setScrollListener(null);
        CalendarUtils.showViewAnimated(ly_calendar_view, BSCloudVideoPlayActivity.this);
        if (null == mShowViews) {
            mShowViews = (CalendarView[]) adapter.getAllItems();
        }
        CustomDateCalendar customDate = CalendarUtils.parseViewDate(tv_calendar_date_out);

        CHOSE_DAY = customDate;
        CalendarView calendarView = mShowViews[vp_calendar.getCurrentItem() % mShowViews.length];
        calendarView.displayedMonth = customDate;
        for (int i = 0; i < 3; i++) {
            CalendarView view = mShowViews[i];
            if (null != view) {
                view.loadDate(CHOSE_DAY, mBpiInfo.getDateList());
            }
        }
        LogUtil.logDebug(TAG, "被选中的日期------->" + CHOSE_DAY.year + "--" + CHOSE_DAY.month + "--" + CHOSE_DAY.day);
        CalendarUtils.scrollToEdge(ly_scrollview, customDate.day);
    }

    /**
     * Receives the month that a calendar view now shows and writes it into the month header.
     */
    @Override
    public void changeDate(CustomDateCalendar date) {
        String formatDate = CalendarUtils.padTwoDigits(date.month);
        tvCurrentMonth.setText(CalendarUtils.formatMonthYear(date));
    }

    /**
     * Called when a day is tapped. A monthOffset of -1 or 1 means the day belongs to the previous or
     * next month on the grid, so the pager moves first. A new list loads only for days not after
     * today that appear in the date list. Its entries are the year followed by a two-digit month
     * and day, e.g. month 3, day 7 gives the year then "0307". Other taps only move the calendar.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int monthOffset) {
        CHOSE_DAY = date;

        String formatMonth = CalendarUtils.padTwoDigits(date.month);
        String formatDay = CalendarUtils.padTwoDigits(date.day);

        if (monthOffset == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToEdge(ly_scrollview, date.day);
        } else if (monthOffset == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        // Future days and days missing from the channel's date list are taps without effect, apart
        // from the page move above. The date list entries have the form year + MM + DD.
        if (CalendarUtils.isNotAfterToday(date)) {
            if (null == mBpiInfo || mBpiInfo.getDateList() == null) {
                return;
            }
            if (!mBpiInfo.getDateList().contains(date.year + formatMonth + formatDay)) {
                return;
            }
            // Resetting playTime and finalPlayTime to -1 stops progress drawing and makes any URL
            // reply still in flight fail its finalPlayTime check.
            FosCloudVideoView.PLAYERROR = false;
            playTime = -1;
            finalPlayTime = -1;
            currDate = date;
            if (CommonUtils.isChineseLocale()) {
                tv_calendar_date_out.setText(date.year + "-" + formatMonth + "-" + formatDay);
            } else {
                tv_calendar_date_out.setText(formatMonth + "-" + (formatDay) + "-" + date.year);
            }
            mDirection = CalendarUtils.SildeDirection.NO_SILDE;
            CalendarUtils.hideViewAnimated(ly_calendar_view, BSCloudVideoPlayActivity.this);
            // The scrub listener stays detached until the list reply or a failure reattaches it.
            timeline.setScrollListener(null);
            clearAlarmDatas();
            cloudList.clear();
            if (cloudVideoListAdapter != null) {
                cloudVideoListAdapter.notifyDataSetChanged();
            }
            getCLoudRecodeList();
            // Compares only the day of the month with today's. For a past day it turns the
            // next-day arrow back on.
            if (date.day < DateUtilCalendar.getCurrentMonthDay()) {
                iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230820 : 2131230819));
                ly_date_right_out.setEnabled(true);
            }
        }
    }

    /**
     * Reloads the record list for currDate after clearing the old list and map and stopping
     * playback. Both tags are cancelled first, so a list or URL reply for the previous day is not
     * handled after the switch. This path assumes a valid sign, because it requests the list
     * without checking.
     */
    private void getCLoudRecodeList() {
        if (cloudList != null) {
            cloudList.clear();
        }
        if (recodeMap != null) {
            recodeMap.clear();
        }
        if (videoView != null) {
            videoView.cancelCheck();
            stopPlayBackVideo();
        }
        loadingStop();
        VolleyUtil.getInstance().cancelByTag(GET_RECODE_LIST_TAG);
        VolleyUtil.getInstance().cancelByTag(GET_RECODE_URL_TAG);
        loadingRotateAnim(iv_reload_recodelist, false);
        CloudRecordListEntity request = new CloudRecordListEntity(mBaseStation.getMacAddr(), bpiMac, currDate.year, currDate.month - 1, currDate.day);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
    }

    /**
     * Reload path for the date arrows and the reload icon. If currDate is in the date list, it
     * requests the list when signed or a sign first; that sign reply then requests the list.
     * Otherwise it clears the timeline and walks the same chain as initTimeLine, starting with
     * server info when no store URL is known.
     */
    private void getRecodeList() {
        loadingStop();
        timeline.setScrollListener(null);
        VolleyUtil.getInstance().cancelByTag(GET_RECODE_LIST_TAG);
        if (videoView != null) {
            videoView.cancelCheck();
            stopPlayBackVideo();
        }
        String formatMonth = CalendarUtils.padTwoDigits(currDate.month);
        String formatDay = CalendarUtils.padTwoDigits(currDate.day);
        if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(currDate.year + formatMonth + formatDay)) {
            loadingRotateAnim(iv_reload_recodelist, false);
            if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                if (!TextUtils.isEmpty(bpiMac)) {
                    CloudRecordListEntity request = new CloudRecordListEntity(mBaseStation.getMacAddr(), bpiMac, currDate.year, currDate.month - 1, currDate.day);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                }
            } else {
                CloudServerSignRequest request = new CloudServerSignRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
            }
        } else {
            // A day that is not in the date list still gets a request. Each branch below ends
            // either in a list request or in a chain step whose reply asks for it.
            if (cloudList != null) {
                cloudList.clear();
            }
            if (recodeMap != null) {
                recodeMap.clear();
            }
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
            VolleyUtil.getInstance().cancelByTag(GET_RECODE_LIST_TAG);
            VolleyUtil.getInstance().cancelByTag(GET_RECODE_URL_TAG);
            if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
                loadingRotateAnim(iv_reload_recodelist, false);
                GetCloudServerInfoRequest request = new GetCloudServerInfoRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
            } else if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                if (!TextUtils.isEmpty(bpiMac)) {
                    loadingRotateAnim(iv_reload_recodelist, false);
                    CloudRecordListEntity request = new CloudRecordListEntity(mBaseStation.getMacAddr(), bpiMac, currDate.year, currDate.month - 1, currDate.day);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                }
            } else {
                loadingRotateAnim(iv_reload_recodelist, false);
                CloudServerSignRequest request = new CloudServerSignRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
            }
        }
    }

    /**
     * Views are bound before initControl, which reads and configures most of them. The EventBus
     * registration is undone in destroy.
     */
    @Override
    public void create() {
        setContentView(2131558742);
        mBind = ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initControl();
    }

    /**
     * Teardown. The flag is set first, then the queue thread is interrupted, so it leaves wait()
     * and exits its loop. The receiver is unregistered in a try block because initControl may have
     * returned before registering it, and unregisterReceiver throws for a receiver that was never
     * registered.
     */
    @Override
    public void destroy() {
        mIsDestory = true;
        // Before unbind, which sets videoView to null.
        if (null != videoView) {
            videoView.stopPlayback();
        }
        if (null != mBind) {
            mBind.unbind();
        }
        if (thread.isAlive()) {
            thread.interrupt();
        }
        EventBus.getInstance().unregister(this);
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        networkReceiver = null;
        mOrEventListener = null;
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing the grid reattaches the scrub listener that calendarSlideOut detached.
            case R.id.ly_close_calendar:
                CalendarUtils.hideViewAnimated(ly_calendar_view, BSCloudVideoPlayActivity.this);
                timeline.setScrollListener(this);
                break;

            case R.id.btn_navigate_left:
                finish();
                break;

            // Steps back one day. The next-day arrow is always enabled afterwards, because the new
            // day is before some later day. Taps are ignored while the grid is open.
            case R.id.ly_date_left_out:
                if (ly_calendar_view.isShown()) {
                    break;
                }
                currDate = CalendarUtils.previousDay(currDate);
                CHOSE_DAY = currDate;
                tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(currDate));
                iv_date_right_out.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230820 : 2131230819));
                ly_date_right_out.setEnabled(true);
                clearAlarmDatas();
                cloudList.clear();
                if (cloudVideoListAdapter != null) {
                    cloudVideoListAdapter.notifyDataSetChanged();
                }
                getRecodeList();
                break;

            // Steps forward one day. On reaching today it disables the arrow, so the user cannot
            // move past today.
            case R.id.ly_date_right_out:
                if (ly_calendar_view.isShown()) {
                    break;
                }
                currDate = CalendarUtils.nextDay(currDate);
                if (DateUtilCalendar.isToday(currDate)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(
                            AppGlobals.appSetting.themeStyle == 0 ? 2131233345 : 2131231947));
                    ly_date_right_out.setEnabled(false);
                }
                CHOSE_DAY = currDate;
                tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(CHOSE_DAY));
                clearAlarmDatas();
                cloudList.clear();
                if (cloudVideoListAdapter != null) {
                    cloudVideoListAdapter.notifyDataSetChanged();
                }
                getRecodeList();
                break;

            // mDirection must be set before setCurrentItem, because onPageSelected runs during
            // that call and reads it. The same holds for the next-month arrow below.
            case R.id.iv_PreMonth:
                CHOSE_DAY = CalendarUtils.parseViewDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;

            case R.id.iv_NextMonth:
                CHOSE_DAY = CalendarUtils.parseViewDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;

            // Only opens the grid. A second tap while it is visible does nothing.
            case R.id.tv_calendar_date_out:
                if (ly_calendar_view.isShown()) {
                    break;
                }
                calendarSlideOut();
                break;

            // setFullScreen flips the layout immediately, and isFullscreen then selects the
            // orientation to lock. The click flags tell OrientationListener to skip the sensor
            // until the device has actually reached that orientation.
            case R.id.iv_back_fullscreen:
            case R.id.iv_fullscreen:
                isClickFullScrBtn = true;
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    isClickToLandscape = true;
                    isClickToPortrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isClickToPortrait = true;
                    isClickToLandscape = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            // Snapshots are refused during an error, without any network or while the loading
            // spinner is visible.
            case R.id.iv_snap_bitmap_fullscreen:
            case R.id.iv_capture:
                if (isError || wifiless) {
                    break;
                }
                if (iv_loading_video.isShown()) {
                    break;
                }
                snapVideo();
                break;

            // Both sound buttons share one toggle. iv_sound takes its icon from a theme attribute,
            // and the fullscreen button uses fixed drawables.
            case R.id.iv_sound_fullscreen:
            case R.id.iv_sound:
                if (isSlient == false) {
                    TypedValue value = new TypedValue();
                    getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_close, value, true);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
                    iv_sound.setBackground(drawable);
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(2131230830));
                    videoView.setMute(true);
                } else {
                    TypedValue value = new TypedValue();
                    getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_open, value, true);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
                    iv_sound.setBackground(drawable);
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(2131230831));
                    videoView.setMute(false);
                }
                isSlient = !isSlient;
                break;

            // Three cases. If the error layout is shown, the tap retries from scruubTime through
            // the queue. If the player is playing, it pauses and removes the checker. If the
            // player is paused and not loading, it restarts the checker and resumes.
            case R.id.iv_pause_fullscreen:
            case R.id.iv_pause:
                if (ly_play_error.isShown()) {
                    showPlayIcon();
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(2131230829));
                    playVideoFromTask(scruubTime);
                } else if (videoView != null && videoView.isVideoPlaying() && !iv_loading_video.isShown()) {
                    showPauseIcon();
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(2131230828));
                    loadingStop();
                    videoView.pause();
                    videoView.checkerRemove();
                } else if (videoView != null && !videoView.isVideoPlaying() && !iv_loading_video.isShown()) {
                    showPlayIcon();
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(2131230829));

                    videoView.checkerStart();
                    videoView.start();
                    updateTimeLine(videoView.getCurrentPosition(), videoView.getDuration());
                }
                break;

            // Requires mounted external storage and at least 262144000 bytes (250 × 1024 × 1024)
            // free. It also requires a segment that is loaded, not in error and not being
            // scrubbed. The target name is playTime formatted as "yyyy-MM-dd-HH-mm-ss" plus
            // ".mp4".
            case R.id.download_button:
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastHelper.showToast(2131953381);
                    break;
                }
                if (DeviceInfo2.getAvailableStorageBytes() < 262144000L) {
                    ToastHelper.showToast(2131953380);
                    break;
                }
                if (isError || wifiless || iv_loading_video.isShown() || isScrubb || playTime == -1) {
                    break;
                }

                String nextVideoPath = CommonUtils.getDeviceDirectory(mBpiInfo) + TimeUtils.formatMillis("yyyy-MM-dd-HH-mm-ss", playTime * 1000) + ".mp4";
                File nextVideoFile = new File(nextVideoPath);
                if (downloading) {
                    popwindow.showMessage(ly_navigate_bar, 2131952539);
                } else if (nextVideoFile.exists()) {
                    LogUtil.logDebug(TAG, nextVideoFile.getName() + " had exist!!!");
                    popwindow.showMessage(ly_navigate_bar, 2131952715);
                } else {
                    // checkMid also catches a file saved under the start of the segment that
                    // contains playTime, when playTime is not itself that start.
                    if (checkMid(playTime)) {
                        LogUtil.logDebug(TAG, nextVideoFile.getName() + " had exist!!!");
                        popwindow.showMessage(ly_navigate_bar, 2131952715);
                        break;
                    }
                    doRequestURL();
                }
                break;

            case R.id.iv_reload_recodelist:
                getRecodeList();
                break;

            case R.id.tv_cloud_video_type_selector:
                showVideoTypeList();
                break;

            // Replaces the overlay controls with the speed panel. When the current URL lacks
            // double-speed support, only 1x and 2x remain.
            case R.id.iv_double_speed_fullscreen:
                ly_fullscreen_control.setVisibility(View.GONE);
                iv_back_fullscreen.setVisibility(View.GONE);
                fadeIn(rl_fullscreen_play_speed);
                if (currUrl != null && !currUrl.isSupportDoubleSpeed()) {
                    tv_fullscreen_play_speed_32x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_16x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_8x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_4x.setVisibility(View.GONE);
                }
                break;

            // Opens a bottom dialog whose speed entries route back to this onClick. The current
            // selectSpeedLevel entry is coloured, and the matching fullscreen radio button is
            // checked.
            case R.id.iv_double_speed_2:
                if (currUrl == null) {
                    return;
                }
                AppCompatDialog dialog = showBottomDialog(2131558826);

                TextView tv_32x = (TextView) dialog.findViewById(R.id.tv_fullscreen_play_speed_32x);
                TextView tv_16x = (TextView) dialog.findViewById(R.id.tv_fullscreen_play_speed_16x);
                TextView tv_8x = (TextView) dialog.findViewById(R.id.tv_fullscreen_play_speed_8x);
                TextView tv_4x = (TextView) dialog.findViewById(R.id.tv_fullscreen_play_speed_4x);
                TextView tv_2x = (TextView) dialog.findViewById(R.id.tv_fullscreen_play_speed_2x);
                TextView tv_1x = (TextView) dialog.findViewById(R.id.tv_fullscreen_play_speed_1x);

                tv_32x.setOnClickListener(this);
                tv_16x.setOnClickListener(this);
                tv_8x.setOnClickListener(this);
                tv_4x.setOnClickListener(this);
                tv_2x.setOnClickListener(this);
                tv_1x.setOnClickListener(this);

                if (!currUrl.isSupportDoubleSpeed()) {
                    tv_32x.setVisibility(View.GONE);
                    tv_16x.setVisibility(View.GONE);
                    tv_8x.setVisibility(View.GONE);
                    tv_4x.setVisibility(View.GONE);
                }

                dialog.findViewById(2131365169).setOnClickListener(this);

                switch (selectSpeedLevel) {
                    case 1:
                        tv_1x.setTextColor(getResources().getColor(
                                AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
                        tv_fullscreen_play_speed_1x.setChecked(true);
                        break;

                    case 2:
                        tv_2x.setTextColor(getResources().getColor(
                                AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
                        tv_fullscreen_play_speed_2x.setChecked(true);
                        break;
                    case 4:
                        tv_4x.setTextColor(getResources().getColor(
                                AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
                        tv_fullscreen_play_speed_4x.setChecked(true);
                        break;
                    case 8:
                        tv_8x.setTextColor(getResources().getColor(
                                AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
                        tv_fullscreen_play_speed_8x.setChecked(true);
                        break;
                    case 16:
                        tv_16x.setTextColor(getResources().getColor(
                                AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
                        tv_fullscreen_play_speed_16x.setChecked(true);
                        break;
                    case 32:
                        tv_32x.setTextColor(getResources().getColor(
                                AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
                        tv_fullscreen_play_speed_32x.setChecked(true);
                        break;
                }
                break;
            // Each speed has two ids, the fullscreen radio button and the dialog entry, and both
            // end in handleDoubleSpeed.
            case R.id.tv_fullscreen_play_speed_32x_cloud:
            case R.id.tv_fullscreen_play_speed_32x:
                handleDoubleSpeed(32);
                break;
            case R.id.tv_fullscreen_play_speed_16x_cloud:
            case R.id.tv_fullscreen_play_speed_16x:
                handleDoubleSpeed(16);
                break;
            case R.id.tv_fullscreen_play_speed_8x_cloud:
            case R.id.tv_fullscreen_play_speed_8x:
                handleDoubleSpeed(8);
                break;
            case R.id.tv_fullscreen_play_speed_4x_cloud:
            case R.id.tv_fullscreen_play_speed_4x:
                handleDoubleSpeed(4);
                break;
            case R.id.tv_fullscreen_play_speed_2x_cloud:
            case R.id.tv_fullscreen_play_speed_2x:
                handleDoubleSpeed(2);
                break;
            case R.id.tv_fullscreen_play_speed_1x_cloud:
            case R.id.tv_fullscreen_play_speed_1x:
                handleDoubleSpeed(1);
                break;
            case 2131365169:
                dismissBottomDialog();
                break;

            // The preference stores the opposite of the current mode. A visible list means the
            // view is in list mode, so the tap moves to the timeline, and the other way round.
            case R.id.iv_cloud_video_switch_mode:
                AppPrefs pref = new AppPrefs(ZendevoApplication.getInstance());
                pref.setCloudVideoMode(!isCloudVideoList);
                if (lv_cloud_video_list.isShown()) {
                    isCloudVideoList = false;
                    listDataToTimeLine();
                } else {
                    timeLineToListdata();
                    isCloudVideoList = true;
                }
                break;

            case R.id.ly_videoview:
                // in fullscreen a tap on the video toggles the overlay controls
                if (isFullscreen) {
                    // A first tap with the speed panel open only closes that panel.
                    if (rl_fullscreen_play_speed.getVisibility() == View.VISIBLE) {
                        fadeOut(rl_fullscreen_play_speed);
                        break;
                    }
                    // Visible overlay controls are hidden. Otherwise the tap shows them.
                    if (iv_back_fullscreen.getVisibility() == View.VISIBLE) {
                        fadeOut(iv_back_fullscreen);
                        fadeOut(ly_fullscreen_control);
                        fadeOut(ly_calendar_date);
                        rl_fullscreen_play_speed.setVisibility(View.GONE);
                        break;
                    }
                    fadeIn(iv_back_fullscreen);
                    fadeIn(ly_fullscreen_control);
                    fadeIn(ly_calendar_date);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Applies a speed chosen in the dialog or panel. Levels of 4 and above disable and mute-style
     * the sound buttons. The stream is reloaded and seeked to currUrl's saved position only when
     * the audio mode changes. For example, 2x → 8x crosses the threshold and reloads, while 8x →
     * 16x only calls setDoubleSpeedValue.
     */
    private void handleDoubleSpeed(int speedLevel) {
        if (currUrl == null) {
            return;
        }
        selectSpeedLevel = speedLevel;
        dismissBottomDialog();
        isExceed4Speed = speedLevel >= 4;
        if (isExceed4Speed) {
            iv_sound_fullscreen.setEnabled(false);
            iv_sound.setEnabled(false);
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_close, value, true);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
            iv_sound.setBackground(drawable);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(2131230830));
        } else {
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_open, value, true);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
            iv_sound.setBackground(drawable);
            iv_sound_fullscreen.setEnabled(true);
            iv_sound.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(2131230831));
        }
        // currUrl records the audio mode it was last played with, so this comparison detects a
        // crossing of the threshold in either direction.
        if (isExceed4Speed != currUrl.isDoubleSpeed()) {
            videoView.changePlayerPlayAudioWay(isExceed4Speed);
            currUrl.setDoubleSpeed(isExceed4Speed);
            videoView.setVideoURI(Uri.parse(currUrl.getCloudVideoUrl()));
            videoView.seekTo(currUrl.getPlayPosition());
            showPlayIcon();
            iv_pause_fullscreen.setBackground(getResources().getDrawable(2131230829));
        }
        if (isFullscreen) {
            fadeIn(ly_fullscreen_control);
            fadeIn(iv_back_fullscreen);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
        }
        switch (speedLevel) {
            case 32:
                iv_double_speed.setImageDrawable(
                        getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230878 : 2131230877));
                iv_double_speed_fullscreen.setBackgroundResource(2131230893);
                videoView.setDoubleSpeedValue(32);
                tv_fullscreen_play_speed_32x.setChecked(true);
                break;
            case 16:
                iv_double_speed.setImageDrawable(
                        getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230872 : 2131230871));
                iv_double_speed_fullscreen.setBackgroundResource(2131230884);
                videoView.setDoubleSpeedValue(16);
                tv_fullscreen_play_speed_16x.setChecked(true);
                break;
            case 8:
                iv_double_speed
                        .setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230882 : 2131230881));
                iv_double_speed_fullscreen.setBackgroundResource(2131230899);
                videoView.setDoubleSpeedValue(8);
                tv_fullscreen_play_speed_8x.setChecked(true);
                break;
            case 4:
                iv_double_speed
                        .setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230880 : 2131230879));
                iv_double_speed_fullscreen.setBackgroundResource(2131230896);
                videoView.setDoubleSpeedValue(4);
                tv_fullscreen_play_speed_4x.setChecked(true);
                break;
            case 2:
                iv_double_speed
                        .setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230876 : 2131230875));
                iv_double_speed_fullscreen.setBackgroundResource(2131230890);
                videoView.setDoubleSpeedValue(2);
                tv_fullscreen_play_speed_2x.setChecked(true);
                break;
            case 1:
                iv_double_speed
                        .setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131230874 : 2131230873));
                iv_double_speed_fullscreen.setBackgroundResource(2131230887);
                videoView.setDoubleSpeedValue(1);
                tv_fullscreen_play_speed_1x.setChecked(true);
                break;
        }
    }

    /**
     * Marks the download as running before asking for the segment's download URL. The flag is
     * cleared by the failure branch or by the download listener. The request uses currCloudVideo,
     * not playTime.
     */
    private void doRequestURL() {
        downloading = true;
        CloudRecordDownloadUrlRequest request = new CloudRecordDownloadUrlRequest(mBaseStation.getMacAddr(), mBpiInfo.getMacAddr(), currCloudVideo);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
    }

    /**
     * The single callback for every request this activity makes. It dispatches on the API name, so
     * each request type's follow-up step is written here.
     */
    RequestCallback callback = new RequestCallback() {

        @Override
        public void onResponseFailed(Response2 response, int statusCode, String msg) {
            // Every failure sets isError. Failures of the list, server-info and token requests
            // show the reload state. A URL failure clears the play times and shows the error
            // layout. A download-URL failure only releases the downloading flag.
            isError = true;
            switch (response.getApiName()) {
                case "GetCloudRecodeList":
                case "GetBpiCloudRecodeList":
                    getCloudServerFail();
                    break;

                case "GetCloudServerInfo":
                    getCloudServerFail();
                    break;

                case "GetCloudServerToken":
                    getCloudServerFail();
                    break;

                case "GetCloudRecodeURL":
                    finalPlayTime = playTime = -1;
                    loadingStop();
                    playError();
                    break;

                case "GetCloudRecodeDownloadURL":
                    downloading = false;
                    break;
            }
        }

        @Override
        public void onResponseSucceed(Response2 response, Object obj) {
            switch (response.getApiName()) {
                // A late reply after destroy is dropped. Otherwise the scrub listener is
                // reattached. An Integer result triggers at most one new sign request, and a
                // second one fails. An empty String means the day has no recordings. A List is the
                // recordings. A non-empty String is ignored.
                case "GetBpiCloudRecodeList":
                    if(mIsDestory){
                        return;
                    }
                    timeline.setScrollListener(BSCloudVideoPlayActivity.this);
                    if (obj instanceof Integer) {
                        LogUtil.logDebug(TAG, "token过期重新获取token  50109");
                        if (!tokenExpire) {
                            tokenExpire = true;
                            CloudServerSignRequest request = new CloudServerSignRequest();
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
                        } else {
                            getCloudServerFail();
                        }
                        return;
                    } else {
                        if (obj instanceof String) {
                            if (TextUtils.isEmpty((String) obj)) {
                                getCloudRecodeListSuccess(null);
                            }
                        } else if (obj instanceof List) {
                            getCloudRecodeListSuccess((List<FosVideo>) obj);
                        }
                        return;
                    }

                // With a fresh sign and a known day, the list is requested. Anything else shows
                // the reload state.
                case "GetCloudServerToken":
                    if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())
                            && null != currDate) {
                        loadingRotateAnim(iv_reload_recodelist, false);
                        CloudRecordListEntity request = new CloudRecordListEntity(mBaseStation.getMacAddr(), bpiMac, currDate.year, currDate.month - 1, currDate.day);
                        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                    } else {
                        getCloudServerFail();
                    }
                    break;

                // Server info may arrive before a sign exists. In that case the chain continues
                // with a sign request instead of the list.
                case "GetCloudServerInfo":
                    if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        loadingRotateAnim(iv_reload_recodelist, false);
                        if (null == currDate) {
                            return;
                        }
                        CloudRecordListEntity request = new CloudRecordListEntity(mBaseStation.getMacAddr(), bpiMac, currDate.year, currDate.month - 1, currDate.day);
                        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                    } else {
                        CloudServerSignRequest request = new CloudServerSignRequest();
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
                    }
                    break;

                // The reply is kept, and the current speed's audio mode is copied onto it.
                // Playback starts only if the URL text contains finalPlayTime and that value is
                // neither 0 nor -1. For example, a finalPlayTime of 1000 requires "1000" in the
                // URL, so a reply for a segment left behind is discarded.
                case "GetCloudRecodeURL":
                    if (obj instanceof CloudVideoURL) {
                        CloudVideoURL url = (CloudVideoURL) obj;
                        currUrl = url;
                        currUrl.setDoubleSpeed(isExceed4Speed);
                        LogUtil.logDebug(TAG, "视频url--> " + currUrl);
                        LogUtil.logDebug(TAG, "视频url-finalPlayTime-> " + finalPlayTime);
                        if (videoView != null && ly_play_error != null && url.getCloudVideoUrl().contains(finalPlayTime + "")
                                && finalPlayTime != 0 && finalPlayTime != -1) {
                            currenTime = finalPlayTime;
                            ly_play_error.setVisibility(View.GONE);
                            videoView.startVideo(url.getCloudVideoUrl());
                        }
                    }
                    break;

                // A download entry reply starts the file transfer.
                case "GetCloudRecodeDownloadURL":
                    if (obj instanceof CloudRecordEntry) {
                        performDownload((CloudRecordEntry) obj);
                    }
                    break;
            }
        }
    };

    /**
     * Shared failure state. It forces portrait, clears the play times and list, stops playback,
     * empties the timeline and shows the reload icon without its spin. The scrub listener is
     * reattached so the timeline stays usable.
     */
    private void getCloudServerFail() {
        if (timeline != null) {
            timeline.setScrollListener(BSCloudVideoPlayActivity.this);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playTime = -1;
        finalPlayTime = -1;
        if (videoView != null) {
            videoView.cancelCheck();
        }
        stopPlayBackVideo();

        if (cloudList != null) {
            cloudList.clear();
        }
        if (timeline != null) {
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
        }
        if (view_loadfail_bg != null) {
            view_loadfail_bg.setVisibility(View.VISIBLE);
        }
        if (iv_reload_recodelist != null) {
            iv_reload_recodelist.setVisibility(View.VISIBLE);
            iv_reload_recodelist.clearAnimation();
        }
        if (tv_current_time != null) {
            tv_current_time.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loaded day. A null list means no recordings: the timeline is emptied, and the reload
     * and failure views are hidden. Otherwise the minute map is built on
     * AppGlobals.cachedExecutor, and the result is posted to the main thread. There the lists are
     * sorted and the timeline filled. Timeline mode queues playback of the latest segment; list
     * mode plays the first row.
     */
    private void getCloudRecodeListSuccess(List<FosVideo> cloudVideos) {
        timeline.setVisibility(View.VISIBLE);
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        int to24Hours = currentHour * 60 * 60 + currentMinute * 60;
        timeline.setInitialTime(to24Hours);
        if (cloudList != null) {
            cloudList.clear();
        }
        clearAlarmDatas();
        if (cloudVideos == null) {
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
            if (view_loadfail_bg != null) {
                view_loadfail_bg.setVisibility(View.GONE);
            }
            if (iv_reload_recodelist != null) {
                iv_reload_recodelist.setVisibility(View.GONE);
                iv_reload_recodelist.clearAnimation();
            }
            if (tv_current_time != null) {
                tv_current_time.setVisibility(View.GONE);
            }
            return;
        }

        // The reply list itself becomes cloudList. The pool thread reads it while building the
        // map, and the main thread sorts it only after the map is posted back.
        cloudList = cloudVideos;
        if (cloudList.size() >= 0) {
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final HashMap<String, List<FosVideo>> map = analyseRecodeList(cloudList);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null bound view means destroy has already unbound the views, so
                            // the posted result is dropped.
                            if (iv_reload_recodelist == null) {
                                return;
                            }
                            iv_reload_recodelist.setVisibility(View.GONE);
                            view_loadfail_bg.setVisibility(View.GONE);
                            iv_reload_recodelist.clearAnimation();
                            currCloudVideo = null;
                            Collections.sort(cloudList, new FosVideo());
                            Collections.sort(mSoundAlarmDatas, new FosVideo());
                            Collections.sort(mHumanAlarmDatas, new FosVideo());
                            Collections.sort(mMotionAlarmDatas, new FosVideo());
                            Collections.sort(mHumidityAlarmDatas, new FosVideo());
                            Collections.sort(mTemperatureAlarmDatas, new FosVideo());
                            if (cloudList.size() > 0) {
                                // The end of the last sorted segment is handed to the timeline as
                                // the latest recorded moment.
                                timeline.setLastestVideoEndTime(cloudList.get(cloudList.size() - 1).getEndTime());
                            }
                            if (map != null) {
                                timeline.setRecordData(map, CHOSE_DAY.getStartTime());
                                ly_play_error.setVisibility(View.GONE);
                                isScrubb = false;
                                if (!isCloudVideoList) {
                                    lv_cloud_video_list.setVisibility(View.GONE);
                                    tv_cloud_video_type_selector.setVisibility(View.GONE);
                                    fl_timeline.setVisibility(View.VISIBLE);
                                    if (cloudList.size() > 0) {
                                        playVideoFromTask(cloudList.get(cloudList.size() - 1).getStartTime());
                                    }
                                }
                            }

                            // The adapter is rebuilt on every load from the list for the chosen
                            // type, so rows never refer to a previous day.
                            ArrayList<FosVideo> test = getCloudVideos(mVideoTypeIndex);
                            cloudVideoListAdapter = new VideoListAdapter(BSCloudVideoPlayActivity.this, test, lv_cloud_video_list);
                            lv_cloud_video_list.setAdapter(cloudVideoListAdapter);
                            cloudVideoListAdapter.setItems(test);
                            if (isCloudVideoList) {
                                fl_timeline.setVisibility(View.GONE);
                                lv_cloud_video_list.setVisibility(View.VISIBLE);
                                tv_cloud_video_type_selector.setVisibility(View.VISIBLE);
                                playFromList(0);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Groups segments by the "HH:mm" of their start and sorts them into the per-type lists. For
     * example, starts at 08:15:10 and 08:15:40 share the key "08:15". Types without a case appear
     * only in the map and the full list. The method runs on a pool thread and replaces recodeMap.
     */
    private HashMap<String, List<FosVideo>> analyseRecodeList(List<FosVideo> cloudList) {
        recodeMap = new HashMap<>();
        clearAlarmDatas();
        for (int i = 0; i < cloudList.size(); i++) {
            FosVideo video = cloudList.get(i);
            String key = TimeUtils.formatMillis("HH:mm", video.getStartTime() * 1000);
            if (!TextUtils.isEmpty(key)) {
                if (recodeMap.containsKey(key)) {
                    if (recodeMap.get(key) != null) {
                        recodeMap.get(key).add(video);
                    }
                } else {
                    ArrayList<FosVideo> list = new ArrayList<>();
                    list.add(video);
                    recodeMap.put(key, list);
                }
            }

            switch (video.getVideoType()) {
                case SOUND:
                    mSoundAlarmDatas.add(video);
                    break;

                case MOTION:
                    mMotionAlarmDatas.add(video);
                    break;

                case HUMAN:
                    mHumanAlarmDatas.add(video);
                    break;

                case TEMPERATURE:
                    mTemperatureAlarmDatas.add(video);
                    break;

                case HUMIDITY:
                    mHumidityAlarmDatas.add(video);
                    break;
            }
        }
        return recodeMap;
    }

    /**
     * Type positions index the shortened mVideoTypes array. 0 is every segment, and 1 to 5 are
     * motion, sound, human, temperature and humidity. Any other value returns null.
     */
    private ArrayList<FosVideo> getCloudVideos(int type) {
        switch (type) {
            case 0:
                return (ArrayList<FosVideo>) cloudList;

            case 1:
                return mMotionAlarmDatas;

            case 2:
                return mSoundAlarmDatas;

            case 3:
                return mHumanAlarmDatas;
            case 4:
                return mTemperatureAlarmDatas;
            case 5:
                return mHumidityAlarmDatas;
        }
        return null;
    }

    /**
     * Clears the five type lists and the adapter's rows, so the list view never shows segments
     * from another day.
     */
    private void clearAlarmDatas() {
        mSoundAlarmDatas.clear();
        mHumanAlarmDatas.clear();
        mMotionAlarmDatas.clear();
        mHumidityAlarmDatas.clear();
        mTemperatureAlarmDatas.clear();
        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.clear();
        }
    }

    /**
     * Posted to the UI thread because player callbacks may call it. It forces portrait, hides the
     * video, shows the error layout and switches to the pause icon.
     */
    public void playError() {
        if (ly_play_error != null && videoView != null && iv_pause != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ly_play_error.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    showPauseIcon();
                }
            });
        }
    }

    /**
     * Switches the layout; isFullscreen is written only at the end, so callers read the old value
     * until then. On API 35 and later the system bars are hidden through the insets controller,
     * and earlier releases use window flags. Fullscreen makes the video fill the parent and pins a
     * 50 dp timeline to the bottom, for example 150 px at density 3, in timeline mode. Leaving it
     * restores the 9/16 video, a 75 dp timeline and the mode's list or date views.
     */
    public void setFullScreen(boolean enable) {
        Window window = getWindow();
        RelativeLayout.LayoutParams ry;
        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ly_navigate_bar.setVisibility(View.GONE);
            ly_control_button.setVisibility(View.GONE);
            ly_out_calendar_date.setVisibility(View.GONE);
            ly_calendar_view.setVisibility(View.GONE);
            view_calendar_top_line.setVisibility(View.GONE);
            tv_current_time.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ly_fullscreen_control.setVisibility(View.VISIBLE);
            lv_cloud_video_list.setVisibility(View.GONE);
            tv_cloud_video_type_selector.setVisibility(View.GONE);
            fl_timeline.setVisibility(View.VISIBLE);

            ry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ly_videoview.setLayoutParams(ry);

            ry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ry.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fl_func_view.setLayoutParams(ry);
            re_func_view.setVisibility(View.GONE);

            ry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ry.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ly_calendar_date.setLayoutParams(ry);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.BOTTOM;
            lp.height = (int) (50 * mDensity);
            timeline.setLayoutParams(lp);
            timeline.enableFullscreenLayout();
            timeline.setBackgroundColor(getResources().getColor(2131101054));
            timeline.postInvalidate();
            iv_cloud_video_switch_mode.setVisibility(View.GONE);
            // Fullscreen always shows the timeline, so the filter is reset to all types, but
            // isCloudVideoList is kept. Leaving fullscreen in list mode goes back through
            // timeLineToListdata.
            listDataToTimeLine();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());

                windowInsetsController.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                window.setDecorFitsSystemWindows(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            ly_navigate_bar.setVisibility(View.VISIBLE);
            ly_control_button.setVisibility(View.VISIBLE);
            ly_out_calendar_date.setVisibility(View.VISIBLE);
            view_calendar_top_line.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE);
            ly_fullscreen_control.setVisibility(View.GONE);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
            if (isCloudVideoList) {
                ly_calendar_date.setVisibility(View.GONE);
                lv_cloud_video_list.setVisibility(View.VISIBLE);
                tv_cloud_video_type_selector.setVisibility(View.VISIBLE);
            } else {
                ly_calendar_date.setVisibility(View.VISIBLE);
                lv_cloud_video_list.setVisibility(View.GONE);
                tv_cloud_video_type_selector.setVisibility(View.GONE);
            }
            iv_cloud_video_switch_mode.setVisibility(View.VISIBLE);
            ry = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            ry.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            ly_videoview.setLayoutParams(ry);

            ry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ry.addRule(RelativeLayout.BELOW, R.id.ly_videoview);
            fl_func_view.setLayoutParams(ry);
            re_func_view.setVisibility(View.VISIBLE);

            ry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ry.addRule(RelativeLayout.BELOW, R.id.ly_control_button);
            ly_calendar_date.setLayoutParams(ry);

            if (isCloudVideoList) {
                ry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ry.addRule(RelativeLayout.BELOW, R.id.tv_cloud_video_type_selector);
                ry.topMargin = (int) (15 * mDensity);
                lv_cloud_video_list.setLayoutParams(ry);

                timeLineToListdata();
            }

            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.height = (int) (75 * mDensity);
            timeline.setLayoutParams(flp);
            timeline.disableFullscreenLayout();
            timeline.setBackgroundColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100166 : 2131099761));
            timeline.postInvalidate();
            FrameLayout.LayoutParams switchBtnLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            switchBtnLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            switchBtnLayoutParam.bottomMargin = (int) (15 * mDensity);
            switchBtnLayoutParam.rightMargin = (int) (15 * mDensity);
            iv_cloud_video_switch_mode.setLayoutParams(switchBtnLayoutParam);
        }

        // Notch adjustments receive the inverse flag: true means the portrait layout.
        setFullScreenNorchParams(!enable);

        isFullscreen = enable;
    }

    /**
     * Shows the timeline with all types in the list. The selected row's start becomes
     * finalPlayTime and scruubTime, so progress and reconnects continue from that segment.
     */
    private void listDataToTimeLine() {
        fl_timeline.setVisibility(View.VISIBLE);
        lv_cloud_video_list.setVisibility(View.GONE);
        tv_cloud_video_type_selector.setVisibility(View.GONE);
        ly_calendar_date.setVisibility(View.VISIBLE);
        onVideoTypeSelected(0);
        if (currCloudVideo != null) {
            finalPlayTime = currCloudVideo.getStartTime();
            scruubTime = currCloudVideo.getStartTime();
        }

    }

    /**
     * Shows the list and selects the row of the current segment, or clears the selection when that
     * segment is not in the current filter. The timeline clock is hidden, because list rows carry
     * their own time.
     */
    private void timeLineToListdata() {
        tv_cloud_video_type_selector.setVisibility(View.VISIBLE);
        fl_timeline.setVisibility(View.GONE);
        lv_cloud_video_list.setVisibility(View.VISIBLE);
        ly_calendar_date.setVisibility(View.VISIBLE);
        if (cloudVideoListAdapter != null && cloudVideoListAdapter.getCount() > 0) {
            int pos = cloudVideoListAdapter.positionOf(currCloudVideo);
            if (pos != -1) {
                cloudVideoListAdapter.setSelectedPosition(pos);
            } else {
                cloudVideoListAdapter.reset();
            }
            if (tv_current_time != null) {
                tv_current_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True while neither Wi-Fi nor mobile data is connected. Snapshot and download check it.
     */
    boolean wifiless = false;

    /**
     * Stops playback when both Wi-Fi and mobile networks are down. When either comes back, it
     * replays from scruubTime if loading was in progress or a scrub time is remembered, unless the
     * error layout is shown. Of the registered actions, only connectivity broadcasts are acted on.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi == null || networkInfo == null) {
                    return;
                }

                LogUtil.logInfo(TAG, "网络状态改变:" + wifi.isConnected() + " 3g:" + networkInfo.isConnected());

                if (!wifi.isConnected() && !networkInfo.isConnected()) {
                    wifiless = true;
                    if (null != videoView) {
                        LogUtil.logInfo(TAG, "没有网络  停止播放了");
                        videoView.cancelCheck();
                        stopPlayBackVideo();
                        loadingStop();
                    }
                } else {
                    wifiless = false;
                    if (iv_loading_video.isShown() || scruubTime != -1) {
                        LogUtil.logInfo(TAG, "网络恢复了  开始播放");
                        if (!ly_play_error.isShown()) {
                            stopPlayBackVideo();
                            playVideoFromTask(scruubTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a view and spins it with a linear interpolator. With showCheck set, a view that is
     * already visible is left alone, so its animation is not restarted on every call.
     */
    private void loadingRotateAnim(View view, boolean showCheck) {
        if (showCheck) {
            if (view != null && view.isShown()) {
                return;
            }
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_spin);
            LinearInterpolator lir = new LinearInterpolator();
            rotateAnimation.setInterpolator(lir);
            view.startAnimation(rotateAnimation);
        }
    }

    /**
     * Timeline-mode successor. It finds the segment that starts at or contains currenTime and
     * requests the URL of the one after it. For example, with [A, B, C] and currenTime inside B,
     * the index becomes 1 and then 2, so C plays. If nothing matches, or the match is the last
     * segment, the index leaves the range, and the method ends with the spinner hidden and no
     * playback.
     */
    public void playNextVideo() {
        if (iv_reload_recodelist == null) {
            return;
        }
        // A visible reload icon means the list failed, so the player is stopped and hidden instead
        // of advanced.
        if (iv_reload_recodelist.isShown()) {
            loadingStop();
            stopPlayBackVideo();
            videoView.setVisibility(View.INVISIBLE);
        }
        videoView.cancelCheck();

        playTime = currenTime;
        if (playTime == 0 || recodeMap == null || cloudList == null) {
            return;
        }

        int i = 0;
        for (i = 0; i < cloudList.size(); i++) {
            if (playTime != cloudList.get(i).getStartTime() && !(playTime >= cloudList.get(i).getStartTime() && playTime <= cloudList.get(i).getEndTime())) {
                continue;
            }
            break;
        }
        // index of the segment after the one just played, 0 when none matched
        i = i < cloudList.size() ? i + 1 : 0;

        if (i > 0 && i < cloudList.size()) {
            currCloudVideo = cloudList.get(i);

            if (currCloudVideo == null) {
                return;
            }

            playTime = currCloudVideo.getStartTime();
            if (playTime == 0 || TextUtils.isEmpty(bpiMac) || TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                return;
            }
            loadingStart();

            LogUtil.logDebug(TAG, "播放下一段录像--" + TimeUtils.formatMillis("HH:mm", playTime * 1000));
            // A start of -1 makes the queued VideoUrlTask do nothing. The call therefore only
            // queues a stop of the current stream before the new URL arrives.
            playVideoFromTask(-1);
            finalPlayTime = playTime;
            timeline.setCurrentPosition(playTime);
            timeline.highlightSegment(currCloudVideo.getStartTime(), currCloudVideo.getEndTime());
            mProgressPerSegment = 0;
            CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(), mBpiInfo.getMacAddr(), currCloudVideo);
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_URL_TAG);
            return;

        }
        finalPlayTime = -1;
        loadingStop();
        if (tv_current_time != null) {
            tv_current_time.setVisibility(View.GONE);
        }
    }

    /**
     * List-mode successor. It plays the next row, if there is one, after the selected one; at the
     * last row, playback just ends.
     */
    public void playNextVideoFromList() {
        if (cloudVideoListAdapter == null || cloudVideoListAdapter.getCount() == 0) {
            return;
        }

        int position = cloudVideoListAdapter.getSelectedPosition() + 1;
        if (position < cloudVideoListAdapter.getCount()) {
            playFromList(position);
        }
    }

    /**
     * Plays one row in list mode. Out-of-range positions, a zero start and missing credentials
     * return before any state changes. The URL is requested directly, with finalPlayTime set, so
     * the reply passes its match check.
     */
    private void playFromList(int position) {
        if (cloudVideoListAdapter == null || cloudVideoListAdapter.getCount() == 0 || cloudVideoListAdapter.getCount() <= position) {
            return;
        }

        playTime = cloudVideoListAdapter.getItem(position).getStartTime();
        if (playTime == 0 || TextUtils.isEmpty(bpiMac) || TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
            return;
        }

        loadingStart();

        finalPlayTime = playTime;
        if (timeline != null) {
            timeline.highlightSegment(playTime, cloudVideoListAdapter.getItem(position).getEndTime());
            timeline.setCurrentPosition(finalPlayTime);
        }
        currCloudVideo = cloudVideoListAdapter.getItem(position);
        mProgressPerSegment = 0;
        cloudVideoListAdapter.setSelectedPosition(position);

        CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(), mBpiInfo.getMacAddr(), cloudVideoListAdapter.getItem(position));
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_URL_TAG);
    }

    /**
     * Resolves a timeline time to a segment and requests its URL. The "HH:mm" key is looked up
     * first. If there is no exact key, it looks for entries whose span covers the time. As a last
     * resort it clamps to the first or last segment or picks the nearer neighbour. A URL is
     * requested only for a found segment with credentials while no scrub is in progress; during a
     * scrub the remembered times are cleared.
     */
    @SuppressLint("DefaultLocale")
    private void getVideoURL(long time) {
        ly_play_error.setVisibility(View.GONE);
        loadingStart();

        if (videoView != null) {
            videoView.cancelCheck();
        }

        // dateToSecond turns the minute into absolute seconds on currDate. That value is the
        // target for the clamping steps below, and it is 0 if parsing fails.
        playTime = dateToSecond(TimeUtils.formatHourMinute(time));

        if (recodeMap == null || cloudList == null) {
            loadingStop();
            if (tv_current_time.getVisibility() == View.VISIBLE) {
                tv_current_time.setVisibility(View.GONE);
            }
            return;
        }

        String key = TimeUtils.formatHourMinute(time);
        boolean keyExist = recodeMap.containsKey(key);
        boolean findPlayableSegment = false;
        if (!keyExist) {
            int timebarTime;
            // When the timeline reports its own value, coverage is tested against that value's
            // minute, and the chosen segment is highlighted. HashMap iteration order is
            // unspecified, so when several entries cover the time, whichever comes first in that
            // order wins.
            if (timeline.isUsingTimelineValue()) {
                timebarTime = TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", timeline.getValue() * 1000));

                for (HashMap.Entry<String, List<FosVideo>> entry : recodeMap.entrySet()) {
                    if (entry.getValue().size() == 1 && timebarTime >= TimeUtils.toSecondsOfDay(entry.getKey())
                            && timebarTime <= TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", entry.getValue().get(0).getEndTime() * 1000))) {
                        playTime = entry.getValue().get(0).getStartTime();
                        timeline.highlightSegment(playTime, entry.getValue().get(0).getEndTime());
                        currCloudVideo = entry.getValue().get(0);
                        findPlayableSegment = true;
                        break;
                    }

                    if (entry.getValue().size() > 1 && timebarTime >= TimeUtils.toSecondsOfDay(entry.getKey())) {
                        for (FosVideo video : entry.getValue()) {
                            if (timebarTime <= TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", video.getEndTime() * 1000))) {
                                playTime = video.getStartTime();
                                timeline.highlightSegment(playTime, video.getEndTime());
                                currCloudVideo = video;
                                findPlayableSegment = true;
                                break;
                            }
                        }
                    }
                }

            } else {
                for (HashMap.Entry<String, List<FosVideo>> entry : recodeMap.entrySet()) {
                    if (entry.getValue().size() == 1 && time >= TimeUtils.toSecondsOfDay(entry.getKey())
                            && time <= TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", entry.getValue().get(0).getEndTime() * 1000))) {
                        playTime = entry.getValue().get(0).getStartTime();
                        currCloudVideo = entry.getValue().get(0);
                        findPlayableSegment = true;
                        break;
                    }
                    if (entry.getValue().size() > 1 && time >= TimeUtils.toSecondsOfDay(entry.getKey())) {
                        for (FosVideo video : entry.getValue()) {
                            if (time <= TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", video.getEndTime() * 1000))) {
                                playTime = entry.getValue().get(0).getStartTime();
                                currCloudVideo = entry.getValue().get(0);
                                findPlayableSegment = true;
                                break;
                            }
                        }

                    }
                }
            }
        } else {

            List<FosVideo> currentVideos = recodeMap.get(key);
            // With the timeline value in use, the first segment in the minute that starts at or
            // after the target, or contains it, is chosen; failing that, the last one.
            if (timeline.isUsingTimelineValue()) {
                long targetTime = timeline.getValue();
                if (currentVideos != null && currentVideos.size() > 0) {
                    if (currentVideos.size() > 1) {
                        for (FosVideo video : currentVideos) {
                            if (video.getStartTime() >= targetTime || (video.getStartTime()<=targetTime && video.getEndTime()>= targetTime)) {
                                playTime = video.getStartTime();
                                timeline.highlightSegment(playTime, video.getEndTime());
                                currCloudVideo = video;
                                findPlayableSegment = true;
                                break;
                            }
                        }
                        if (!findPlayableSegment) {
                            playTime = currentVideos.get(currentVideos.size() - 1).getStartTime();
                            timeline.highlightSegment(playTime, currentVideos.get(currentVideos.size() - 1).getEndTime());
                            currCloudVideo = currentVideos.get(currentVideos.size() - 1);
                        }
                    } else if (currentVideos.size() == 1) {
                        playTime = currentVideos.get(0).getStartTime();
                        timeline.highlightSegment(playTime, currentVideos.get(0).getEndTime());
                        currCloudVideo = currentVideos.get(0);
                    }
                    findPlayableSegment = true;
                } else {
                    findPlayableSegment = false;
                }
            } else {
                if (currentVideos != null && currentVideos.size() > 0) {
                    if (currentVideos.size() > 1) {
                        // Without the timeline value, the longer of the first two segments in the
                        // minute is played. For example, durations of 20 s and 45 s select the
                        // second.
                        long duringTime1 = currentVideos.get(0).getEndTime() - currentVideos.get(0).getStartTime();
                        long duringTime2 = currentVideos.get(1).getEndTime() - currentVideos.get(1).getStartTime();
                        playTime = duringTime2 > duringTime1 ? currentVideos.get(1).getStartTime() : currentVideos.get(0).getStartTime();
                        currCloudVideo = duringTime2 > duringTime1 ? currentVideos.get(1) : currentVideos.get(0);
                    } else if (currentVideos.size() == 1) {
                        playTime = currentVideos.get(0).getStartTime();
                        currCloudVideo = currentVideos.get(0);
                    }
                }
                findPlayableSegment = true;
            }
        }
        // Clamping. A target after the last start plays the last segment, and one before the first
        // start plays the first. Otherwise the search stops at the first segment whose start
        // minute is later than time.
        if (cloudList.size() > 0 && !findPlayableSegment) {
            if (cloudList.get(cloudList.size() - 1).getStartTime() < playTime) {
                playTime = cloudList.get(cloudList.size() - 1).getStartTime();
                timeline.highlightSegment(playTime, cloudList.get(cloudList.size() - 1).getEndTime());
                currCloudVideo = cloudList.get(cloudList.size() - 1);
                findPlayableSegment = true;
            } else if (cloudList.get(0).getStartTime() > playTime) {
                playTime = cloudList.get(0).getStartTime();
                timeline.highlightSegment(playTime, cloudList.get(0).getEndTime());
                currCloudVideo = cloudList.get(0);
                findPlayableSegment = true;
            } else {
                for (int i = 0; i < cloudList.size(); i++) {
                    long currentTime = TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", cloudList.get(i).getStartTime() * 1000));
                    if (currentTime > time) {
                        long startTimeValue = cloudList.get(i).getStartTime();
                        if (i > 1) {
                            long startValue2 = cloudList.get(i - 1).getStartTime();
                            // For index 2 and above, the candidate and the segment before it are
                            // compared by distance from playTime. For example, starts of 90 and
                            // 130 around a playTime of 100 give 90.
                            playTime = (Math.abs(startTimeValue - playTime) > Math.abs(startValue2 - playTime)) ? startValue2 : startTimeValue;
                            timeline.highlightSegment(playTime,
                                    (Math.abs(startTimeValue - playTime) > Math.abs(startValue2 - playTime)) ? cloudList.get(i - 1).getEndTime() :
                                            cloudList.get(i).getEndTime());
                            currCloudVideo = (Math.abs(startTimeValue - playTime) > Math.abs(startValue2 - playTime)) ? cloudList.get(i - 1) : cloudList.get(i);
                        } else {
                            playTime = startTimeValue;
                            timeline.highlightSegment(startTimeValue, cloudList.get(i).getEndTime());
                            currCloudVideo = cloudList.get(i);
                        }
                        findPlayableSegment = true;
                        break;
                    }
                }

            }
        }
        LogUtil.logDebug(TAG, "getVideoURL  playTime----------> " + playTime);
        LogUtil.logDebug(TAG, "getVideoURL  playTime----format------> " + TimeUtils.formatDuration(playTime + ""));
        LogUtil.logDebug(TAG, "getVideoURL  playTime----hasTime------> " + findPlayableSegment);
        if (findPlayableSegment && playTime != 0 && !TextUtils.isEmpty(bpiMac) && !TextUtils.isEmpty(Account.getInstance().getSign()) &&
                !TextUtils.isEmpty(Account.getInstance().getExpire())) {
            // Remembering time in scruubTime lets a reconnect or error retry replay the same spot.
            // mProgressPerSegment restarts so the clock counts from the new start.
            if (!isScrubb) {

                finalPlayTime = playTime;
                timeline.setCurrentPosition(finalPlayTime);
                mProgressPerSegment = 0;
                scruubTime = time;

                LogUtil.logDebug(TAG, "-----获取录像URL------ ");
                CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(), mBpiInfo.getMacAddr(), currCloudVideo);
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_URL_TAG);
            } else {
                finalPlayTime = -1;
                scruubTime = -1;
                loadingStop();
            }
        } else {
            loadingStop();
        }
    }

    /**
     * Shows the spinner only when segments exist, and resets both sound icons to the unmuted look.
     * It runs on the UI thread because player callbacks call it.
     */
    public void loadingStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cloudList != null && cloudList.size() > 0) {
                    loadingRotateAnim(iv_loading_video, true);
                    TypedValue value = new TypedValue();
                    getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_open, value, true);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
                    iv_sound.setBackground(drawable);
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(2131230831));
                }

            }
        });
    }

    /**
     * Hides and stops the spinner on the UI thread. A spinner that is already hidden is left as it
     * is.
     */
    public void loadingStop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != iv_loading_video && iv_loading_video.isShown()) {
                    iv_loading_video.setVisibility(View.GONE);
                    iv_loading_video.clearAnimation();
                }
            }
        });
    }

    /**
     * Draws timeline progress. The clock shows a base start plus one second per distinct progress
     * callback. Fine scale rounds the base down to an even second and scale mode 2 to ten; for
     * example, 1005 becomes 1004 or 1000. Positions beyond the total for MAX_REPEAT_COUNT calls in
     * a row trigger the next segment. A repeated position changes nothing. The division is in
     * float, so a total of 0 yields Infinity or NaN rather than throwing.
     */
    public void updateTimeLine(int currentPosition, int i) {
        if (isScrubb || finalPlayTime == -1 || null == timeline) {
            return;
        }

        float prpgress = (float) currentPosition / i;

        long basePlayTime;
        int offsetSeconds;
        if (timeline.isFineScale()) {
            basePlayTime = finalPlayTime - (finalPlayTime % 2);
            offsetSeconds = mProgressPerSegment;
        } else {
            if (timeline.getScaleMode() == 2) {
                basePlayTime = finalPlayTime - (finalPlayTime % 10);
                offsetSeconds = mProgressPerSegment;
            } else {
                basePlayTime = finalPlayTime;
                offsetSeconds = mProgressPerSegment;
            }
        }

        String time = TimeUtils.formatMillis("HH:mm:ss", (basePlayTime + offsetSeconds) * 1000);
        // The clock label appears on first progress only in portrait timeline mode. Once shown, it
        // keeps updating.
        if (tv_current_time.getVisibility() == View.GONE && !isFullscreen && !isCloudVideoList) {
            tv_current_time.setVisibility(View.VISIBLE);
        }
        if (tv_current_time.getVisibility() == View.VISIBLE) {
            tv_current_time.setText(time);
        }

        LogUtil.logDebug(TAG, "currentPosition----------->>" + currentPosition + ",,,during------------------>>>" + i + ",,prpgress------------->>" + prpgress);
        if (currentPosition > i) {
            if (++mRepeatCount >= MAX_REPEAT_COUNT) {
                videoView.cancelCheck();
                playNextVideo();
            }
        } else if (currentPosition != mLastProgress) {
            mRepeatCount = 0;
            mProgressPerSegment++;
            timeline.setProgress(prpgress);
        }
        mLastProgress = currentPosition;
    }

    /**
     * List-mode counterpart of updateTimeLine. It writes the clock into the selected row and moves
     * to the next row when the position stays beyond the total.
     */
    public void updateCloudVideoTime(int currentPosition, int i) {
        if (finalPlayTime == -1) {
            return;
        }
        float prpgress = (float) currentPosition / i;
        String time = TimeUtils.formatMillis("HH:mm:ss", (finalPlayTime + mProgressPerSegment) * 1000);
        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.updateTimeText(time);
        }

        LogUtil.logDebug(TAG, "currentPosition----------->>" + currentPosition + ",,during------------------>>>" + i + ",,prpgress------------->>" + prpgress);
        if (currentPosition > i) {
            if (++mRepeatCount >= MAX_REPEAT_COUNT) {
                videoView.cancelCheck();
                playNextVideoFromList();
            }
        } else if (currentPosition != mLastProgress) {
            mRepeatCount = 0;
            mProgressPerSegment++;

            showPlayIcon();

        }
        mLastProgress = currentPosition;
    }

    /**
     * Used whenever playback starts or resumes. It resolves the icon through the theme attribute,
     * so both themes get their own drawable.
     */
    private void showPlayIcon() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.a_sel_cloud_video_play, value, true);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
        iv_pause.setBackground(drawable);
    }

    /**
     * Used on pause and on error, with the theme-resolved pause drawable.
     */
    private void showPauseIcon() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.a_sel_cloud_video_pause, value, true);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
        iv_pause.setBackground(drawable);
    }

    /**
     * Lets the sensor rotate the screen, but only after a fullscreen button or the back key has
     * been used and while system auto-rotate is on.
     */
    private class OrientationListener extends OrientationEventListener {

        OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int state = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            if (isClickFullScrBtn && state == 1) {
                // Readings of 0–15 or from 345 count as upright; 70–290 count as sideways. After a
                // tap into landscape while the device is still upright, isClickToLandscape blocks
                // a switch back to portrait until the first sideways reading clears it.
                if ((orientation >= 0) && (orientation <= 15) || (orientation >= 345)) {
                    if (!isClickToPortrait && isFullscreen && !isClickToLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    isClickToPortrait = false;
                } else if ((orientation >= 70) && (orientation <= 290)) {
                    if (!isClickToLandscape && !isFullscreen && !isClickToPortrait) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    isClickToLandscape = false;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoView) {
            videoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            videoView.onSaveInstanceState(outState);
        }
    }

    /**
     * Clears the stop flag, then interrupts the queue thread so it leaves wait() and dispatches
     * any tasks queued while stopped. A time zone change reloads today instead of resuming.
     * Otherwise the player resumes unless it is in its error state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsStop = false;

        if (thread.isAlive()) {
            thread.interrupt();
        }
        if (null != mOrEventListener) {
            mOrEventListener.enable();
        }
        timeZoneChanged();
        if (!TimeZoneReceiver.TIMEZONECHANGE) {
            if (null != videoView && !FosCloudVideoView.PLAYERROR) {
                videoView.onResume();
                showPlayIcon();
                iv_pause_fullscreen.setBackground(getResources().getDrawable(2131230829));
            }
        }
    }

    /**
     * From here on the queue thread waits instead of dispatching, and the player's check is
     * cancelled. Orientation tracking stops until onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mIsStop = true;
        if (null != videoView) {
            videoView.cancelCheck();
        }
        if (null != mOrEventListener) {
            mOrEventListener.disable();
        }
    }

    /**
     * Runs when TimeZoneReceiver has flagged a change, and clears the flag first. It drops the
     * loaded day and stops the player, then reloads today's list, or requests a sign first when
     * none is stored. Times in the old list are not reused.
     */
    private void timeZoneChanged() {
        if (TimeZoneReceiver.TIMEZONECHANGE) {
            TimeZoneReceiver.TIMEZONECHANGE = false;
            showPlayIcon();
            iv_pause_fullscreen.setBackground(getResources().getDrawable(2131230829));
            if (cloudList != null) {
                cloudList.clear();
            }
            if (recodeMap != null) {
                recodeMap.clear();
            }
            if (videoView != null) {
                videoView.cancelCheck();
                if (videoView != null && videoView.isVideoPlaying()) {
                    videoView.stopPlayback();
                }
            }
            tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(new CustomDateCalendar()));

            loadingStop();
            timeline.setRecordData(recodeMap, CHOSE_DAY.getStartTime());
            if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                CloudServerSignRequest request = new CloudServerSignRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
            } else {
                if (!TextUtils.isEmpty(bpiMac)) {
                    loadingRotateAnim(iv_reload_recodelist, false);
                    CustomDateCalendar customDateCalendar = new CustomDateCalendar();
                    currDate = customDateCalendar;
                    CHOSE_DAY = customDateCalendar;
                    tv_calendar_date_out.setText(CalendarUtils.formatCalendarDate(customDateCalendar));
                    CloudRecordListEntity request = new CloudRecordListEntity(mBaseStation.getMacAddr(), bpiMac, currDate.year, currDate.month - 1, currDate.day);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                }
            }
        }
    }

    /**
     * Cancels pending list and URL requests when a drag begins, so a reply cannot start playback
     * mid-drag.
     */
    @Override
    public void onScrubbingStart() {
        if (ly_calendar_view.isShown()) {
            return;
        }
        VolleyUtil.getInstance().cancelByTag(GET_RECODE_LIST_TAG);
        VolleyUtil.getInstance().cancelByTag(GET_RECODE_URL_TAG);
    }

    /**
     * Plays from the released position through the queue. The time is converted to seconds of the
     * day first; for example, 08:15:30 gives 8×3600 + 15×60 + 30 = 29730. With no segments, it
     * only hides the spinner.
     */
    @Override
    public void onScrubbingEnd(long time) {
        if (ly_calendar_view.isShown()) {
            return;
        }
        isScrubb = false;

        showPlayIcon();
        iv_pause_fullscreen.setBackground(getResources().getDrawable(2131230829));
        ly_play_error.setVisibility(View.GONE);

        if (cloudList != null && cloudList.size() > 0) {
            playVideoFromTask(TimeUtils.toSecondsOfDay(TimeUtils.formatTimeOfDay(time)));
        } else {
            loadingStop();
        }
    }

    /**
     * Marks a drag in progress and forgets the previous scrub time, so a reconnect during the drag
     * does not replay an old spot.
     */
    @Override
    public void onScrubbingMove(long time) {
        if (ly_calendar_view.isShown()) {
            return;
        }
        isScrubb = true;
        scruubTime = -1;
    }

    /**
     * Downloads a segment as a ".ts" file named after the entry's play time. On success it passes
     * that path and a same-named ".mp4" path to setDeviceOption, and deletes the path reported
     * back. Error code 101 is reported as an existing file. Other errors and cancellation delete
     * the partial ".ts". The dispatcher tag matches the CancelTag annotation.
     */
    @CancelTag("download_cloud_video")
    private void performDownload(final CloudRecordEntry cloudRecordEntry) {
        final String nextVideoDir = CommonUtils.getDeviceDirectory(mBpiInfo);
        final String fileName = TimeUtils.formatMillis("yyyy-MM-dd-HH-mm-ss", cloudRecordEntry.getPlayTime() * 1000);
        final String nextVideoPath = nextVideoDir + fileName + ".ts";
        String url = cloudRecordEntry.getUrl();
        DownloadTask task = new DownloadTask(url, nextVideoPath, new DownloadListener() {
            @Override
            public void onSuccess() {
                downloading = false;
                if (popwindow != null) {
                    popwindow.showMessage(ly_navigate_bar, 2131952538);
                }
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0);
                    mDownloadButton.setSelected(true);
                }
                // The selected look on the button lasts 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDownloadButton != null) {
                            mDownloadButton.setSelected(false);
                        }
                    }
                }, 500);
                LogUtil.logDebug(TAG, "file download complete----->>" + fileName);
                EllaRaMethodImpl method = new EllaRaMethodImpl();
                method.setDeviceOption(nextVideoPath, nextVideoDir + fileName + ".mp4", 1, new CommandCallback() {

                    @Override
                    public void onResult(final Object result) {
                        String path = (String) result;
                        if (!TextUtils.isEmpty(path)) {
                            new File(path).delete();
                        }
                    }

                    @Override
                    public void onProgress(Object result, int engineCode) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

            @Override
            public void onStart() {
                LogUtil.logDebug(TAG, "file download start----->>" + fileName);
            }

            @Override
            public void onProgress(float current) {
                LogUtil.logDebug(TAG, "file downloading progress----->>" + (int) (current * 100));
                if (null != mDownloadButton) {
                    mDownloadButton.setProgress((int) (current * 100));
                }
            }

            @Override
            public void onError(int errorCode) {
                downloading = false;
                if (errorCode != 101) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_navigate_bar, 2131952537);
                    }
                    File errorFile = new File(nextVideoPath);
                    LogUtil.logDebug(TAG, "file download error:" + errorCode + ",,delete file----->>" + fileName + "----->>" + errorFile.delete());
                } else {
                    LogUtil.logDebug(TAG, "file had exist---------->>" + fileName);
                    if (popwindow != null) {
                        popwindow.showMessage(ly_navigate_bar, 2131952715);
                    }
                }
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0);
                }
            }

            @Override
            public void onCancel() {
                downloading = false;
                File errorFile = new File(nextVideoPath);
                LogUtil.logDebug(TAG, "onCancel delete file----->>" + fileName + "----->>" + errorFile.delete());
            }
        });
        EventBus.getInstance().getDispatcher().add(task, "download_cloud_video");
    }

    /**
     * Finds the first segment whose span contains playTime, and reports true only if a ".mp4"
     * named after that segment's start exists. It stops at the first containing segment even when
     * that file is absent.
     */
    private boolean checkMid(long playTime) {
        if (null != cloudList) {
            for (FosVideo obj : cloudList) {
                if (playTime >= obj.getStartTime() && playTime <= obj.getEndTime()) {
                    String p = CommonUtils.getDeviceDirectory(mBpiInfo) + TimeUtils.formatMillis("yyyy-MM-dd-HH-mm-ss", obj.getStartTime() * 1000) + ".mp4";
                    File f = new File(p);
                    if (f.exists()) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Queues a stop only when the last dispatched task was a URL task, replacing anything pending.
     * The interrupt wakes the queue thread in every case.
     */
    private void stopPlayBackVideo() {
        if (null == thread) {
            return;
        }
        synchronized (thread) {
            if (nowTask != null && nowTask instanceof VideoUrlTask) {
                taskList.clear();
                LogUtil.logDebug(TAG, "StopTask stopPlayMedia--->  ");
                taskList.add(new StopPlaybackTask());
            }
            LogUtil.logDebug(TAG, "thread.isAlive()---------------------------------->>>" + thread.isAlive());
            thread.interrupt();

        }
    }

    /**
     * Replaces the queue with a single URL task for startTime. If a URL task was the last one
     * dispatched, a stop goes first. For example, two quick scrubs leave only the second target
     * queued. A startTime of -1 queues a task that does nothing, which leaves just the stop.
     */
    private void playVideoFromTask(long startTime) {
        synchronized (thread) {
            if (nowTask == null || nowTask instanceof StopPlaybackTask) {
                taskList.clear();
                LogUtil.logDebug(TAG, "Start TaskRunnable--0->  " + startTime);
                taskList.add(new VideoUrlTask(startTime));
            } else if (nowTask instanceof VideoUrlTask) {
                taskList.clear();
                taskList.add(new StopPlaybackTask());
                LogUtil.logDebug(TAG, "StopTask StartTask--0->  " + startTime);
                LogUtil.logDebug(TAG, "StopTask StartTask--mIsDestory--0->  " + mIsDestory);
                LogUtil.logDebug(TAG, "StopTask StartTask--thread.isAlive()--0->  " + thread.isAlive());
                taskList.add(new VideoUrlTask(startTime));
            }
            thread.interrupt();
        }
    }

    /**
     * The reported orientation decides the layout: portrait leaves fullscreen and landscape enters
     * it. This keeps sensor rotations in step with the button path.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            setFullScreen(false);
        } else if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Needs mounted external storage. It plays the capture sound, grabs the current frame and
     * saves it on a new thread, because file writing must not block the UI. A toast confirms a
     * non-empty saved path, and the bitmap is recycled after saving.
     */
    private void snapVideo() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastHelper.showToast(2131953381);
            return;
        }
        soundPool.play(1, 1, 1, 0, 0, 1);
        final Bitmap bitmap = videoView.snapVideoBitmap();
        if (null != bitmap) {
            new Thread(new Runnable() {
                public void run() {
                    final String bitmapPath = FileUtil.saveDeviceBitmap(mBaseStation.getBpiInfos()[mChannel], bitmap);
                    if (!TextUtils.isEmpty(bitmapPath)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showTextToast(getString(2131954042));
                            }
                        });
                    }
                    bitmap.recycle();
                }
            }).start();
        }
    }

    /**
     * Shows the chosen type's name and swaps the adapter's rows to that type's list. The selection
     * is cleared, because positions in the old list mean nothing in the new one.
     */
    private void onVideoTypeSelected(int position) {
        tv_cloud_video_type_selector.setText(mVideoTypes[position]);
        mVideoTypeIndex = position;
        ArrayList<FosVideo> test = getCloudVideos(mVideoTypeIndex);
        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.setSelectedPosition(-1);
            cloudVideoListAdapter.setItems(test);
        }
    }

    /**
     * Scans from the end and returns the highest index whose start is at or after the current
     * segment's end; if none qualifies, it returns the last index. For example, starts of [10, 20,
     * 30] and an end of 15 give 2. With no current segment it returns 0.
     */
    private int getVideoIndex() {
        if (currCloudVideo == null) {
            return 0;
        }

        for (int i = cloudVideoListAdapter.getCount() - 1; i >= 0; i--) {
            if (cloudVideoListAdapter.getItem(i).getStartTime() >= currCloudVideo.getEndTime()) {
                return i;
            }
        }
        return cloudVideoListAdapter.getCount() - 1;
    }

    /**
     * Maps the timeline's current value to a segment in the same order as getVideoURL. An exact
     * minute key returns its first segment; otherwise it returns the first entry in map order that
     * covers the value. It returns null when nothing is loaded or found.
     */
    private FosVideo timeLineToListLocation() {
        long timebarTime = timeline.getCurrentTimeValue();
        long dateSecond = dateToSecond(TimeUtils.formatHourMinute(timebarTime));
        if (recodeMap == null || cloudList == null) {
            return null;
        }
        String key = TimeUtils.formatHourMinute(timebarTime);
        if (recodeMap.containsKey(key)) {
            List<FosVideo> videos = recodeMap.get(key);
            if (videos != null && videos.size() > 0) {
                return videos.get(0);
            }
        } else {
            for (HashMap.Entry<String, List<FosVideo>> entry : recodeMap.entrySet()) {
                if (entry.getValue().size() == 1 && timebarTime >= TimeUtils.toSecondsOfDay(entry.getKey())
                        && timebarTime <= TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", entry.getValue().get(0).getEndTime() * 1000))) {
                    timeline.highlightSegment(dateSecond, entry.getValue().get(0).getEndTime());
                    return entry.getValue().get(0);
                }

                if (entry.getValue().size() > 1 && timebarTime >= TimeUtils.toSecondsOfDay(entry.getKey())) {
                    for (FosVideo video : entry.getValue()) {
                        if (timebarTime <= TimeUtils.toSecondsOfDay(TimeUtils.formatMillis("HH:mm", video.getEndTime() * 1000))) {
                            return video;
                        }
                    }

                }
            }
        }
        return null;
    }

    /**
     * Builds "yyyy-MM-dd HH:mm" from currDate, zero-padding month and day, and parses it in the
     * default time zone. For example, month 3, day 7 and "08:15" give year-03-07 08:15. It returns
     * epoch seconds, or 0 when parsing fails, and callers treat 0 as no time.
     */
    private long dateToSecond(String time) {
        SimpleDateFormat sdf;
        Date date = null;
        String date_time = null;
        StringBuilder sb = new StringBuilder();
        sb.append(currDate.year).append("-");
        int currentMonth = currDate.month;
        if (currentMonth < 10) {
            sb.append(0);
        }
        sb.append(currentMonth).append("-");
        if (currDate.day < 10) {
            sb.append(0);
        }
        sb.append(currDate.day).append(" ").append(time);

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        try {
            date = sdf.parse(sb.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            date_time = date.getTime() / 1000 + "";
        } else {
            return 0L;
        }

        return Long.parseLong(date_time);
    }

    /**
     * Unit of work for the queue thread. Each execute runs on the main thread via handler.
     */
    private abstract class PlaybackTask {
        public abstract void execute();
    }

    /**
     * Resolves and plays the segment at a time. A time of -1 does nothing, which lets callers
     * queue a bare stop.
     */
    private class VideoUrlTask extends PlaybackTask {

        private long startTime;

        VideoUrlTask(long time) {
            super();
            this.startTime = time;
        }

        @Override
        public void execute() {
            if (startTime != -1) {
                getVideoURL(startTime);
            }

        }
    }

    /**
     * Stops the player. It is queued ahead of a new URL task, so the previous stream ends before
     * the next request.
     */
    private class StopPlaybackTask extends PlaybackTask {
        private StopPlaybackTask() {
            super();
        }

        @Override
        public void execute() {
            if (null != videoView) {
                videoView.stopPlayback();
            }
        }
    }

    /**
     * Only notch screens are adjusted. True means the portrait layout: theme status bar, 20 dp
     * right margin and 15/10 dp back-button margins. False means fullscreen: immersive mode, with
     * margins derived from half the notch height and top.
     */
    private void setFullScreenNorchParams(boolean enable) {
        if (CommonUtils.isNotchScreen(this)) {
            if (enable) {
                CommonUtils.applyThemeStatusBar(this);
                RelativeLayout.LayoutParams rlayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                rlayoutParams.rightMargin = (int) ConvertUtils.dpToPixels(20, this);
                ly_fullscreen_control.setLayoutParams(rlayoutParams);

                RelativeLayout.LayoutParams backImgLayoutParams = new RelativeLayout.LayoutParams(
                        (int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this));
                backImgLayoutParams.leftMargin = (int) ConvertUtils.dpToPixels(15, this);
                backImgLayoutParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                backImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(backImgLayoutParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                RelativeLayout.LayoutParams rlayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                rlayoutParams.rightMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchHeight / 2, this);
                ly_fullscreen_control.setLayoutParams(rlayoutParams);

                RelativeLayout.LayoutParams backImgLayoutParams = new RelativeLayout.LayoutParams(
                        (int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this));
                backImgLayoutParams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                backImgLayoutParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                backImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(backImgLayoutParams);
            }
        }
    }

    /**
     * Centres the timeline on playTime once the player is prepared.
     */
    public void minToMiddleUpdate() {
        if (timeline != null) {
            timeline.scrollToMiddle(playTime);
        }
    }

    /**
     * Starts the fade and sets GONE at once, so the view stops taking taps immediately while the
     * animation plays.
     */
    private void fadeOut(final View view) {
        Animation exitAnim = AnimationUtils.loadAnimation(this, R.anim.play_pause_disappear);
        exitAnim.setInterpolator(new LinearInterpolator());
        view.startAnimation(exitAnim);
        view.setVisibility(View.GONE);
    }

    /**
     * Sets VISIBLE with the fade, so the view can be tapped at once.
     */
    private void fadeIn(View view) {
        Animation appearAnim = AnimationUtils.loadAnimation(this, R.anim.play_pause_appear);
        appearAnim.setInterpolator(new LinearInterpolator());
        view.startAnimation(appearAnim);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Back in fullscreen returns to portrait and marks it as forced, so OrientationListener does
     * not rotate back straight away. Otherwise it clears the list and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                setFullScreen(false);
                isClickFullScrBtn = true;
                isFullscreen = false;
                isClickToPortrait = true;
                isClickToLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                if (cloudList != null) {
                    cloudList.clear();
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picking a type switches the list, stops the current stream through an empty queued task, and
     * plays the row returned by getVideoIndex when the filtered list has entries.
     */
    private void showVideoTypeList() {
        mVideoTypeList = new SelectionPopup(this, mVideoTypeIndex, mVideoTypes, new SelectionPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                onVideoTypeSelected(position);
                playVideoFromTask(-1);
                if (cloudVideoListAdapter != null && cloudVideoListAdapter.getCount() > 0) {
                    playFromList(getVideoIndex());
                }
            }
        });
        mVideoTypeList.showDropDown(tv_cloud_video_type_selector, 320);
    }

    /**
     * Shows a fixed-width dialog, 320 dp wide (for example 960 px at density 3), with one view
     * hidden. The button with the listener below closes it.
     */
    private void showTimelineUpdateNote() {
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(2131558846).setSize(
                (int) (320 * mDensity), LinearLayout.LayoutParams.WRAP_CONTENT).create();
        dialog.setOnClickListener(2131365763, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setViewVisibility(2131363664, View.GONE);
        dialog.show();
    }

}
