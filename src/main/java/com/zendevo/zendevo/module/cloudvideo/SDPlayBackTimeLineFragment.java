/*
 * Plays and downloads a camera's SD-card recordings on a screen with a month calendar, a record
 * list and a scrollable time ruler. onActivityCreated asks the presenter for the card state;
 * onFirstLoadSDRecord then requests yearly record masks, the mask callbacks mark calendar days and
 * run the first list search, and onGetPlayBackListSucc fills the list and ruler and may open a
 * record. While a record plays, a one-second uiUpdateRunnable keeps the seek bar and ruler in step
 * with the surface view. Download progress arrives as JSON on EventMessageHandler from a polling
 * thread started in onResume, and a watchdog runnable times out stalled downloads.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.prefs.AppPrefs;

import app.ui.dialog.ConfigurableDialog;
import app.ui.dialog.BindCardDialog;

import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.TimeUtils;
import app.util.FileUtil;
import app.util.AnalyticsTracker;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import app.event.EventPollRunnable;
import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import app.countdown.CountDownManager;
import app.countdown.CountDownListener;
import app.presenter2.AudioPlayer;
import app.presenter2.PlaybackPresenter2;
import app.log.LogUtil;
import app.station.view.SdPlaybackView;
import app.request.GetMobileCardDetailEntity;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;
import adapter.SdPlaybackAdapter;
import app.database.DatabaseQueries;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseApplicationHolder;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoListener;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ellara.sdk.ipc.DevState;
import com.google.gson.Gson;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.PlaybackRecordInfoType4;
import com.ixtevex.sdk.PlaybackRecordListArgsType1;
import com.ixtevex.sdk.PlaybackVideoInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SD卡回放
 */
public class SDPlayBackTimeLineFragment extends BaseFragment implements View.OnClickListener, SdPlaybackView, CalendarView.CalendarListener,
        AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

    private final String TAG = "SDPlayBackSetting";
    /**
     * Static, so every instance of this fragment and the static EventMessageHandler share it.
     * onActivityCreated reloads it from the application cache under "global_current_camera" and
     * stops setting up when nothing is cached there.
     */
    private static Camera currCam;
    private Unbinder unbinder;
    private float mDensity;
    private SdPlaybackAdapter videoAdapter;
    @BindView(R.id.imgbtn_pause)
    ImageButton imgbtn_pause;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    /**
     * Slide direction handed to CalendarUtils.slideItems when the pager selects a page. The month
     * arrows and clickDate set LEFT or RIGHT just before moving the pager, and clickDate resets it
     * to NO_SILDE once the chosen day is applied.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.sd_sfv)
    SDVideoSurfaceView sd_sfv;
    /**
     * Height-to-width ratio of 9/16 used for every 16:9 size in this class. In portrait the frame
     * height is width times rate; in proportional fullscreen the width is the height divided by
     * rate.
     */
    private double rate = 0.5625;
    @BindView(R.id.ll_loading_sdvideo)
    LinearLayout ll_loading_sdvideo;
    @BindView(R.id.iv_loading_sdvideo)
    ImageView iv_loading_sdvideo;
    @BindView(R.id.tv_loading_progress)
    TextView tv_loading_progress;
    @BindView(R.id.tv_no_sdcard)
    TextView tv_no_sdcard;
    @BindView(R.id.lv_sdvideo)
    ListView lv_sdvideo;
    @BindView(R.id.ly_video_control_seekbar)
    View ly_video_control_seekbar;
    @BindView(R.id.iv_loading_sdfile)
    ImageView iv_loading_sdfile;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ib_fullscreen_previous)
    ImageView ib_fullscreen_previous;
    @BindView(R.id.ib_fullscreen_next)
    ImageView ib_fullscreen_next;
    @BindView(R.id.ib_sdcard_sound_fullscreen)
    ImageButton ib_sdcard_sound_fullscreen;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.ib_sdcard_download_fullscreen)
    ImageButton ib_sdcard_download_fullscreen;
    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;
    /**
     * Bound to the ly_scale_all layout; this container is switched between a fixed 16:9 box below
     * the header in portrait and match-parent in fullscreen.
     */
    @BindView(R.id.ly_scale_all)
    FrameLayout fl_sdcard_video_view;
    @BindView(R.id.ll_sdcard_search)
    LinearLayout ll_sdcard_search;
    @BindView(R.id.ll_sdcard_fullscreen_control)
    LinearLayout ll_sdcard_fullscreen_control;
    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;
    @BindView(R.id.navigate_bar)
    View navigate_bar;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    /**
     * The record last opened by paySDPlaybackVideo, taken from videoList. onOpenPlayBackVideoSucc
     * and onOpenPlayBackVideoFail compare its file name with the reply so that a reply for an
     * earlier record is ignored.
     */
    private SDPlaybackParam currPlaybackParam;
    /**
     * The same object as currPlaybackParam, cast, for IVY devices. Its sTime and eTime, in
     * seconds, anchor PTS-based progress, the absolute seek target and the time-range match for
     * audio info in message 42069.
     */
    private IVYSDPlaybackParam currPlayIvyPlaybackParam;
    /**
     * For frame-based devices totalFrames and totalTimes come from the open reply, with totalTimes
     * in seconds, so the bar max is in seconds. onOpenPlayBackVideoSuccIVY stores milliseconds
     * instead, so for IVY devices the bar max and progress are in milliseconds.
     */
    private int totalFrames = 0;
    private int totalTimes = 0;
    private int hasAudio = 0;
    private boolean isMute = false;
    /**
     * Records for the selected day and channel in the order the adapter shows them, which is the
     * received order reversed. Positions from the list, the ruler and the fullscreen and step
     * buttons all index into this list, so callers clear it before a new search appends to it.
     */
    private ArrayList<SDPlaybackParam> videoList = new ArrayList<>();
    /**
     * Last list reply kept so that a channel switch can refilter it through
     * searchPlaybackVideoList without asking the camera again.
     */
    private SDPlayBackInfo sdPlayBackInfo;
    private boolean isVideoPlaying = false;
    /**
     * True means playback should run: the pause button flips it and calls resumeAsync when it
     * becomes true and pauseAsync when it becomes false. Only the pause button and the seek
     * success path read it.
     */
    private boolean isPlayPause = false;
    private int seekbarStopTrack = 0, seekbarStartTrack = 0;
    /**
     * Set while the user drags the bar and kept until a seek result arrives, so uiUpdateRunnable
     * stops moving the bar under the finger. Only onSeekPlayBackVideoFail and
     * onSeekPlayBackVideoSucc clear it.
     */
    private boolean isSeek = false;
    /**
     * File the current download writes to. download() builds it in the app directory from a
     * timestamp, resetSleepTimerSuccess replaces it with the camera media path, and a failure or
     * cancel deletes whatever file is at this path.
     */
    private String download_path = "";
    private int DownPosition = -1;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. It only carries uiUpdateRunnable.
     */
    private Handler mainThread = new Handler();
    /**
     * Playback starts only when both flags are true. isLoadPlayBack comes from the host through
     * setIsLoadPlayBack, and isLoadPlayBackList is set once a non-empty list reaches the adapter,
     * so whichever of the two arrives second starts the first paySDPlaybackVideo.
     */
    private boolean isLoadPlayBack = false;
    private boolean isLoadPlayBackList = false;
    protected boolean is_app_frontground = true;
    private long timeZone;
    /**
     * True from download() until the download completes, fails while its dialog is shown, or is
     * cancelled. The low-power countdown threshold and resetSleepTimerSuccess check it to bring up
     * the sleep dialog or restart a download that waited.
     */
    private boolean isDownloading = false;
    /**
     * Record being downloaded; its isDownloading and progress fields are changed in place so the
     * adapter can draw the state on its row after notifyDataSetChanged.
     */
    private SDPlaybackParam download_record;
    private TextView tv_download_progress;
    private DialogDownloadProgress dialog_download_progress;
    private Dialog downloadDialog;
    /**
     * Position last passed to paySDPlaybackVideo; onResume reopens this record when both load
     * flags are set.
     */
    private int currSDPlayBackPosition = 0;
    /**
     * Chosen in onActivityCreated by CommonUtils.isIpcUidNumeric. When true, progress is read from
     * the surface view's PTS and records open, seek and download by time range; otherwise they
     * work by file name and frame count.
     */
    private boolean isIVYDevice = false;
    private PlaybackPresenter2 playBackPresenter;
    /**
     * Created in onActivityCreated and handed to eventMessageRunnable in onResume, so the polling
     * thread delivers its messages here.
     */
    private EventMessageHandler eventMsgHandler;
    private EventPollRunnable eventMessageRunnable;
    @BindView(R.id.ly_down_view)
    View ly_down_view;
    /**
     * Taken from the hosting activity, not from this fragment's layout. It is hidden in fullscreen
     * and used as the anchor for the play-failure popup.
     */
    private View ly_include;
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;
    /**
     * Countdown label inside the sleep dialog; set only after showSleepCountDialog runs, so
     * onSecondsLeft checks it for null.
     */
    TextView tv_time_countdown_display;
    private boolean isBinocularShootoutCamera = false;
    /**
     * A progress value equal to this in message 2063 is treated as a finished download.
     */
    private static final int MAX_DOWNLOAD_PROGRESS = 100;
    private long download_startTime;
    /**
     * Used as a Message what code, not as a delay: queryCallbackIsNormal sends it and
     * handleMessage turns it into startDownloadFail when a record is still set.
     */
    private static final int DOWNLOAD_TIME_OUT = 10000;
    private final int PERMISSIONS_CODE_SDCARD = 1;
    /**
     * True between onResume and onPause. onOpenPlayBackVideoSucc only starts drawing a frame-based
     * record while it is set, though the update loop is restarted either way.
     */
    private boolean isRun = false;
    /**
     * Filled with two names only for binocular cameras. channel is the index into this list, and
     * onGetPlayBackListSucc asks the cached reply for records of channel + 1.
     */
    private ArrayList<String> channelList = new ArrayList<>();
    private int channel = 0;
    /**
     * Request code for the SD card settings screen; onActivityResult re-reads the card state only
     * when that screen also returns SD_CARD_RESULT_INFO_CODE.
     */
    private static final int SD_CARD_REQUEST_INFO_CODE = 1;
    private static final int SD_CARD_RESULT_INFO_CODE = 2;
    /**
     * Built once and kept while undismissed; both buttons null it after dismissing, so the next
     * call builds a fresh one.
     */
    private ConfigurableDialog mSDCardAbnormalDialog;
    private static final int UI_UPDATE_INTERVAL = 1000;
    /**
     * Re-posts itself every UI_UPDATE_INTERVAL ms on mainThread until removeCallbacks. The open
     * callbacks remove it before posting, and onStopTrackingTouch removes it until a seek result
     * posts it again, so one loop runs at a time.
     */
    private Runnable uiUpdateRunnable = new Runnable() {

        @Override
        public void run() {
            int currTimes = 0;
            if (isIVYDevice) {
                // The surface view reports PTS in ms, and 0 and -1 are skipped. Subtracting the
                // record start (sTime seconds times 1000) gives elapsed ms; for example sTime 100
                // and PTS 130500 give 30500, which is also the bar progress because the IVY bar
                // max is in ms.
                long pts = sd_sfv.getPTS();
                if (pts != -1 && pts != 0) {
                    currTimes = (int) (pts - currPlayIvyPlaybackParam.sTime * 1000);
                    long endTime = currPlayIvyPlaybackParam.eTime;
                    long startTime = currPlayIvyPlaybackParam.sTime;
                    if (!isSeek) {
                        sb_progress.setProgress(currTimes);
                        if (playback_timeline != null) {
                            playback_timeline.updateProgress(currTimes, totalTimes);
                        }
                    }
                }
            } else {
                // Frame-based devices derive elapsed time from the frame count. For example, with
                // 1500 total frames over 60 s, frame 750 gives rate 0.5 and currTimes 30 (s; the
                // ruler is handed ms). When totalFrames is 0 the division is skipped and the bar is
                // set to 0.
                if (totalFrames != 0) {
                    final double rate = ((float) sd_sfv.getCurrFrameCount() / totalFrames);
                    currTimes = (int) (totalTimes * rate);
                    LogUtil.debug("", "uiUpdateRunnable currTimes=" + currTimes + "  totalFrames=" + totalFrames + "  currFrame=" + sd_sfv.getCurrFrameCount()
                            + " totalTimes=" + totalTimes + " isSeek=" + isSeek);
                }
                if (!isSeek) {
                    sb_progress.setProgress(currTimes);
                    LogUtil.info("uiUpdateRunnable seek--", currTimes + "currTimes");
                    if (playback_timeline != null) {
                        playback_timeline.updateProgress(currTimes * 1000, totalTimes * 1000);
                    }
                }
            }
            // Scheduling the next run last keeps the loop going even when this pass skipped the
            // update.
            mainThread.postDelayed(this, UI_UPDATE_INTERVAL);
        }
    };
    public boolean isFullscreen;
    /**
     * 0 is the fitted view. A double tap in fullscreen picks 1 when the tap is on the left half of
     * the surface and 2 on the right half, and the next double tap returns to 0; the surface view
     * receives the value through setMode.
     */
    private int mode = 0;
    /**
     * Fullscreen sizes in this class use AppGlobals.screenHeight as the horizontal size and
     * AppGlobals.screenWidth as the vertical one. Modes 1 and 2 fill that whole area; mode 0 goes
     * back to 16:9, for example 1920 wide gives 1920 * 0.5625 = 1080 tall.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isFullscreen) {
                if (mode == 0) {
                    if (e.getX() < (sd_sfv.getWidth() / 2)) {
                        mode = 1;
                    } else {
                        mode = 2;
                    }
                    FrameLayout.LayoutParams sfvLayoutParam = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
                    sfvLayoutParam.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(sfvLayoutParam);
                } else {
                    mode = 0;
                    FrameLayout.LayoutParams sfvLayoutParam = new FrameLayout.LayoutParams(AppGlobals.screenHeight, (int) ((AppGlobals.screenHeight) * rate));
                    sfvLayoutParam.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(sfvLayoutParam);
                }
                sd_sfv.setMode(mode);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    });
    @BindView(R.id.playback_timeline)
    PlayBackTimeLineView playback_timeline;
    /**
     * Day keys in yyyyMMdd form that the calendar pages mark. The year-mask callbacks rebuild it
     * from recordDateList; it is still unset when initControl first loads the pages.
     */
    List<String> dateList;

    /**
     * A set, so keys from several year requests, such as the extra previous-year request in month
     * 1, accumulate without duplicates. Nothing in this class clears it.
     */
    private Set<String> recordDateList = new HashSet<>();
    /**
     * Lets the first year-mask reply, through either callback, run the initial
     * searchSDCardRecordingList; later replies only re-mark the calendar.
     */
    private boolean isLoadDateOfYearOnce = true;
    /**
     * Passed to both open calls. paySDPlaybackVideo clears it after its first open, and onPause
     * sets it again for low-power cameras so the next open counts as a first one.
     */
    private boolean isFirstOpenPlayback = true;
    protected TipPopupWindow popwindow;
    private CalendarViewAdapter adapter;
    private CalendarView[] mShowViews;
    /**
     * Static selected day, read by onFirstLoadSDRecord for the year request and by
     * onGetPlayBackListSucc to decide which record to preselect.
     */
    public static CustomDateCalendar CHOSE_DAY;
    private CustomDateCalendar currDateLive;
    /**
     * Download watchdog. startDownloadSuccess posts it, and each run checks the time since
     * download_startTime, which every progress message refreshes. Within 30 s it checks again in 3
     * s; after that it sends DOWNLOAD_TIME_OUT. With progress last seen at 0 s, the checks at 3, 6
     * and up to 30 s pass and the one at 33 s fails.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            long limit = currentTimeMillis - download_startTime;
            if (limit <= 30 * 1000) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3 * 1000);
            } else {
                //下载超时
                eventMsgHandler.sendEmptyMessage(DOWNLOAD_TIME_OUT);
            }
        }
    };

    private BindCardDialog remainTrafficDialog;
    /**
     * Card details from the last successful checkBindCardStatus reply; the MQTT listener reads it
     * to build the traffic dialogs and the platform page link.
     */
    private BindCardInfo _cardInfo;
    /**
     * Set by the cancel button and cleared when the progress dialog is shown again. While set,
     * startDownloadFail skips its UI reset and startDownloadSuccess only deletes the file.
     */
    private boolean isCancelDownload = false;

    private void SetGestureDetector() {
        sd_sfv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Shows the view and spins it with the loading_rotate animation at a linear rate, so the speed
     * stays even through each turn.
     */
    private void loadingRotateAnim(View loadingFrameRl) {
        loadingFrameRl.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        loadingFrameRl.startAnimation(anim);
    }

    @SuppressLint("NewApi")
    public void loadingStart(View loadingFrameRl) {
        loadingRotateAnim(loadingFrameRl);
    }

    /**
     * The view is hidden and its animation cleared only while it is shown. The video progress
     * label is reset to 0% on every call, whichever view is passed, so stopping the file spinner
     * also clears any earlier percent.
     */
    public void loadingStop(View loadingFrameRl) {
        if (null != loadingFrameRl && loadingFrameRl.isShown()) {
            loadingFrameRl.setVisibility(View.GONE);
            loadingFrameRl.clearAnimation();
        }
        if (null != tv_loading_progress) {
            String result = String.format(getResources().getString(R.string.SDPlayBackSetting_progress), "0%");
            tv_loading_progress.setText(result);
        }
    }

    /**
     * The camera is read first because isBinocularShootoutCamera and isIVYDevice, derived from it,
     * decide choices made in initControl such as download button visibility and the channel list.
     * The presenter gets this fragment as its view before loadSDCardInfo starts the first request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (null == currCam) {
            Log.e(TAG, "camera is null.");
            return;
        }
        isBinocularShootoutCamera = CommonUtils.isBaUid(currCam);
        isIVYDevice = CommonUtils.isIpcUidNumeric(currCam);
        // Keeps the screen on for as long as the activity window exists; nothing in this class
        // clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playBackPresenter = new PlaybackPresenter2();
        playBackPresenter.setView(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDensity = dm.density;
        initControl();
        // The handler and the polling runnable are only created here; onResume gives the runnable
        // the camera's handler number and this handler and starts it on its own thread.
        eventMsgHandler = new EventMessageHandler(this);
        eventMessageRunnable = new EventPollRunnable();
        loadSDCardInfo();
    }

    /**
     * Static with a weak reference, so queued messages don't keep a destroyed fragment alive;
     * messages that arrive after the fragment is collected are dropped. Being nested, it reads and
     * writes the fragment's private fields directly.
     */
    private static class EventMessageHandler extends Handler {

        WeakReference fragmentRef;

        EventMessageHandler(SDPlayBackTimeLineFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SDPlayBackTimeLineFragment fragment = (SDPlayBackTimeLineFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The what code selects the action: 42028 carries the play-start JSON, 2063 download
            // progress JSON, DOWNLOAD_TIME_OUT comes from the watchdog, 1874 carries a list
            // position to download and 42069 carries audio info for a time range. Other codes are
            // ignored.
            switch (msg.what) {
                case 42028:
                    String msg2 = (String) msg.obj;
                    handleStartPlayResult(msg2, fragment);
                    break;
                // Each JSON carrying progress refreshes download_startTime, so the watchdog only
                // fires after 30 s without progress. At MAX_DOWNLOAD_PROGRESS the watchdog is
                // removed, the record and adapter are unlocked and reset to 0, the dialog is
                // dismissed and the file at download_path is passed to the gallery scan. Progress
                // is stored only while download_record is set.
                case 2063: {
                    Log.e("dsadsad", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (!jsonObject.isNull("progress")) {
                            final int progress = jsonObject.getInt("progress");
                            // 刷新下载超时计时
                            fragment.download_startTime = System.currentTimeMillis();
                            if (null != fragment.download_record) {
                                fragment.download_record.progress = progress;
                                if (MAX_DOWNLOAD_PROGRESS == progress) {
                                    fragment.eventMsgHandler.removeCallbacks(fragment.queryCallbackIsNormal);
                                    fragment.download_record.isDownloading = false;
                                    fragment.download_record.progress = 0;
                                    fragment.videoAdapter.setDownloadLocked(false);
                                    if (fragment.downloadDialog != null) {
                                        fragment.tv_download_progress.setText("0 %");
                                        fragment.dialog_download_progress.setProgress(0);
                                        fragment.downloadDialog.dismiss();
                                        fragment.isDownloading = false;
                                        fragment.downloadDialog = null;
                                    }
                                    fragment.videoAdapter.notifyDataSetChanged();
                                    ToastHelper.showToast(R.string.Playback_SuccessDownload);
                                    CommonUtils.notifyGalleryScan(new File(fragment.download_path));
                                }
                                if (null != fragment.tv_download_progress) {
                                    fragment.tv_download_progress.setText(progress + " %");
                                }
                                if (null != fragment.dialog_download_progress) {
                                    fragment.dialog_download_progress.setProgress(progress);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case DOWNLOAD_TIME_OUT:
                    //下载出错
                    if (fragment.download_record != null)
                        fragment.startDownloadFail();
                    break;
                // msg.obj is an Integer index into videoList. IVY records are downloaded by
                // channel and time range, with start and end narrowed to int, and others by file
                // name; both write to download_path as it stands at that moment.
                case 1874:
                    fragment.DownPosition = (int) msg.obj;
                    if (fragment.isIVYDevice) {
                        IVYSDPlaybackParam ivyParam = (IVYSDPlaybackParam) fragment.videoList.get(fragment.DownPosition);
                        DownloadRecord downloadRecord = new DownloadRecord();
                        downloadRecord.channel = ivyParam.channel;
                        downloadRecord.startTime = (int) ivyParam.sTime;
                        downloadRecord.endTime = (int) ivyParam.eTime;
                        downloadRecord.recordType = ivyParam.recordType;
                        fragment.playBackPresenter.startDownloadRecord(currCam, downloadRecord, fragment.download_path);
                    } else {
                        fragment.playBackPresenter.startDownload(currCam, fragment.videoList.get(fragment.DownPosition).playbackRecordInfo.fileName, fragment.download_path);
                    }
                    break;

                // Audio info is applied only when its startTime and endTime equal the record now
                // open, so a late reply for an earlier record can't change the buttons. hasAudio 0
                // hides both sound buttons; 1 always shows the fullscreen one and shows the
                // portrait one only outside fullscreen, with icons set from isMute. Missing fields
                // default to 0, and other hasAudio values leave the buttons alone.
                case 42069: {
                    Log.e("dsadsad", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int hasAudio = 0;
                        if (!jsonObject.isNull("hasAudio")) {
                            hasAudio = jsonObject.getInt("hasAudio");
                        }
                        long startTime = 0;
                        if (!jsonObject.isNull("startTime")) {
                            startTime = jsonObject.getLong("startTime");
                        }
                        long endTime = 0;
                        if (!jsonObject.isNull("endTime")) {
                            endTime = jsonObject.getLong("endTime");
                        }
                        if (fragment != null && fragment.currPlayIvyPlaybackParam != null &&
                                fragment.currPlayIvyPlaybackParam.sTime == startTime &&
                                fragment.currPlayIvyPlaybackParam.eTime == endTime) {
                            if (hasAudio == 0) {
                                fragment.imgbtn_audio.setVisibility(View.GONE);
                                fragment.ib_sdcard_sound_fullscreen.setVisibility(View.GONE);
                            } else if (hasAudio == 1) {
                                if (!fragment.isMute) {
                                    if (fragment.isFullscreen) {
                                        fragment.imgbtn_audio.setVisibility(View.GONE);
                                    } else {
                                        fragment.imgbtn_audio.setVisibility(View.VISIBLE);
                                    }
                                    fragment.ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                                    fragment.imgbtn_audio.setBackgroundResource(R.drawable.audio_start);
                                    fragment.ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.ic_soundon);
                                } else {
                                    if (fragment.isFullscreen) {
                                        fragment.imgbtn_audio.setVisibility(View.GONE);
                                    } else {
                                        fragment.imgbtn_audio.setVisibility(View.VISIBLE);
                                    }
                                    fragment.ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                                    fragment.imgbtn_audio.setBackgroundResource(R.drawable.audio_stop);
                                    fragment.ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.ic_soundoff);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }

        }

        /**
         * Reads totalTime and totalFrame, defaulting each to 0, and marks the video as playing; an
         * empty message changes nothing. With frames known, the frame delay is ms per frame minus
         * 8: 60 s over 1500 frames gives 60000 / 1500 - 8 = 32. frameIntervalMs is a static field,
         * so the value applies to every SDVideoSurfaceView.
         */
        private void handleStartPlayResult(String msg2, SDPlayBackTimeLineFragment fragment) {
            LogUtil.debug("SDPlayBackSetting", "event message(START_PLAY_RESULT):" + msg2);
            if ((!TextUtils.isEmpty(msg2))) {
                try {
                    JSONObject jsonObject = new JSONObject(msg2);
                    int totalTime = 0, totalFrame = 0;
                    if (!jsonObject.isNull("totalTime")) {
                        totalTime = jsonObject.getInt("totalTime");
                    }
                    if (!jsonObject.isNull("totalFrame")) {
                        totalFrame = jsonObject.getInt("totalFrame");
                    }
                    fragment.isVideoPlaying = true;
                    fragment.totalFrames = totalFrame;
                    fragment.totalTimes = totalTime;
                    if (fragment.totalFrames != 0) {
                        SDVideoSurfaceView.frameIntervalMs = fragment.totalTimes * 1000 / fragment.totalFrames - 8;
                        fragment.sb_progress.setMax(fragment.totalTimes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The video frame starts at a 16:9 height from AppGlobals.screenWidth. Three calendar pages
     * are created for the pager to cycle through.
     */
    private void initControl() {
        btn_navigate_right.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams flLayParam = new RelativeLayout.LayoutParams(
                AppGlobals.screenWidth, //宽
                (int) ((AppGlobals.screenWidth) * rate)    //高
        );
        // The frame sits below the view with that numeric id; setFullScreen applies the same rule
        // when it returns to portrait.
        flLayParam.addRule(RelativeLayout.BELOW, 2131363958);
        fl_sdcard_video_view.setLayoutParams(flLayParam);
        currDateLive = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        CHOSE_DAY = currDateLive;
        // tv_date holds the chosen day for later code: getStartTime and the ruler's scroll-end
        // callback parse the day back out of its text.
        tv_date.setText(CalendarUtils.formatCalendarDate(CHOSE_DAY));
        // Three pages are made for the pager and each is loaded with the chosen day. dateList is
        // not filled yet at this point, so marked days appear only when a year-mask callback calls
        // updateMarkedDays.
        CalendarView[] views = new CalendarView[3];
        for (int i = 0; i < views.length; i++) {
            views[i] = new CalendarView(getContext(), this);
            views[i].loadDate(CHOSE_DAY, dateList);
        }
        adapter = new CalendarViewAdapter(views);
        setViewPager();
        videoAdapter = new SdPlaybackAdapter(getActivity(), lv_sdvideo);
        // Downloads from a list row. Above Android 10 (API 29) the download starts at once; on 10
        // and below WRITE_EXTERNAL_STORAGE is requested first, the download runs on grant, and on
        // denial a second rationale is shown and true is returned.
        videoAdapter.setListener(param -> {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                download(param);
            } else {
                final PermissionRequest request = PermissionRequest.newRequest();
                request.setRequestCode(PERMISSIONS_CODE_SDCARD)
                        .setRationale(new PermissionRationale(getString(R.string.zendevo_is_requconsting_permissiion), "\u201c"
                                + getString(R.string.ssdk_product) + "\u201d" + getString(R.string.intend_to_access_your_android)))
                        .setShowRationale(true)
                        .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                download(param);
                            }

                            @Override
                            public boolean onDenied(int requestCode, List deniedList) {
                                if (request != null) {
                                    request.showDeniedRationale(new PermissionRationale(getString(R.string.need_permissiion_to_continue)
                                            , "\u201c" + getString(R.string.ssdk_product) +
                                            "\u201d" + getString(R.string.because_of_no_permissston)));
                                }
                                return true;
                            }
                        });
                request.request();
            }

        });
        // IVY devices show the per-row download button only for low-power cameras; other devices
        // always show it.
        if (isIVYDevice) {
            videoAdapter.setDownloadButtonVisible(CommonUtils.isLowPowerCamera(currCam));
        } else {
            videoAdapter.setDownloadButtonVisible(true);
        }
        lv_sdvideo.setAdapter(videoAdapter);
        if (isMute) {
            imgbtn_audio.setBackgroundResource(R.drawable.audio_stop);
        } else {
            imgbtn_audio.setBackgroundResource(R.drawable.audio_start);
        }
        sb_progress.setOnSeekBarChangeListener(this);
        playback_timeline.initTimeLine();
        // The ruler reports scroll moves and refreshes only to the log; onPageChanged recolours it
        // and onTimeScrollEnd chooses a record to play.
        playback_timeline.setTimeLineListener(new CloudVideoListener() {
            @Override
            public void onVideoSelected(long unixTime) {
                Log.d("SDPlayBackSetting", "onTimeScrollMove:  " + unixTime);
            }

            @Override
            public void onRefresh() {
                Log.d("SDPlayBackSetting", "onTimeScrollStart");
            }

            // 按录像类型设置时间轴颜色
            @Override
            public void onPageChanged(int playBackDrawType) {
                // Colours are picked per record-type value, with one colour for theme 0 and
                // another otherwise. Values 1, 2 and 256 share a pair, 128 and 32768 share a pair,
                // and any value not listed uses the default pair.
                switch (playBackDrawType) {
                    case 1:
                    case 2:
                    case 256:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100278 : 2131099873);
                        break;
                    case 4:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100274 : 2131099869);
                        break;
                    case 8:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100276 : 2131099871);
                        break;
                    case 16:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100273 : 2131099868);
                        break;
                    case 32:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100277 : 2131099872);
                        break;
                    case 64:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100272 : 2131099867);
                        break;
                    case 128:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100271 : 2131099866);
                        break;
                    case 1024:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100268 : 2131099863);
                        break;
                    case 4096:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100269 : 2131099864);
                        break;
                    case 8192:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100270 : 2131099865);
                        break;
                    case 32768:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100271 : 2131099866);
                        break;
                    default:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100275 : 2131099870);
                        break;
                }
            }

            @Override
            public void onTimeScrollEnd(long unixTime) {
                Log.d("SDPlayBackSetting", "onTimeScrollEnd:  " + unixTime);
                currDateLive = CalendarUtils.parseViewDate(tv_date);
                SDPlaybackParam temp_playBackItem_land = playback_timeline.getPlaybackParamAt(unixTime, currDateLive);
                if (videoAdapter != null && temp_playBackItem_land != null) {
                    int position = videoAdapter.findPosition(temp_playBackItem_land);
                    videoAdapter.selectPosition(position);
                    paySDPlaybackVideo(position);
                }
            }
        });

        sd_video_frame.setExtendListener(new SDVideoFrame.SDVideoExtendListener() {

            boolean touchActive = false;

            @Override
            public void onTouchDownEvent() {
                if (isVideoPlaying) {
                    ly_video_control_seekbar.setVisibility(ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (isFullscreen) {
                        iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ll_sdcard_fullscreen_control.setVisibility(ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (tv_video_scale_rate != null)
                    tv_video_scale_rate.setVisibility(View.GONE);
            }

            @Override
            public void onScaleChanged(String scaleRateStr) {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + scaleRateStr);
                }
            }

        });
        // Binocular cameras show the channel switch starting on the first channel; for other
        // cameras channelList stays empty and the switch is hidden.
        if (isBinocularShootoutCamera) {
            tv_channel.setVisibility(View.VISIBLE);
            channelList.add(getString(R.string.channel_left));
            channelList.add(getString(R.string.channel_right));
            tv_channel.setText(channelList.get(0));
            channel = 0;
        } else {
            tv_channel.setVisibility(View.GONE);
        }

    }

    /**
     * This only acts in fullscreen. Stretched mode fills AppGlobals.screenHeight by
     * AppGlobals.screenWidth. Proportional mode keeps 16:9 from the height, so 1080 / 0.5625
     * gives a width of 1920.
     */
    private void isSupportVideoScreenStretch(boolean isFullScreen) {
        if (isFullScreen) {
            // The stretch button's selected state is the stretch setting. Both the surface and the
            // zoom frame get the same size so the zoom area always matches the picture.
            if (ib_screen_stretch.isSelected()) {
                //拉伸铺满
                sd_video_frame.setIs_screen_stretch(true);
                ViewGroup.LayoutParams layParam = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, //宽
                        ViewGroup.LayoutParams.MATCH_PARENT    //高
                );
                fl_sdcard_video_view.setLayoutParams(layParam);
                FrameLayout.LayoutParams sfvLayoutParam = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
                sfvLayoutParam.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(sfvLayoutParam);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
                param.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(param);
            } else {
                //按比例显示
                sd_video_frame.setIs_screen_stretch(false);
                ViewGroup.LayoutParams layParam = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, //宽
                        ViewGroup.LayoutParams.MATCH_PARENT    //高
                );
                fl_sdcard_video_view.setLayoutParams(layParam);
                // Height stays AppGlobals.screenWidth and the width is derived from rate, for
                // example 1080 / 0.5625 = 1920, centred in the container.
                FrameLayout.LayoutParams sfvLayoutParam = new FrameLayout.LayoutParams((int) (AppGlobals.screenWidth / rate), AppGlobals.screenWidth);
                sfvLayoutParam.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(sfvLayoutParam);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int) (AppGlobals.screenWidth / rate), AppGlobals.screenWidth);
                param.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(param);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of SD_CARD_RESULT_INFO_CODE from the settings screen triggers a fresh
        // card-state request; any other result leaves the screen as it is.
        if (SD_CARD_REQUEST_INFO_CODE == requestCode && SD_CARD_RESULT_INFO_CODE == resultCode) {
            //重新校验sd卡信息
            playBackPresenter.loadSdCardState(currCam);
        }
    }

    /**
     * Registers a listener on the shared MqttConnectionManager only for cameras with an IVY TSL
     * mode; onPause sets the listener to null. Only messages on the traffic-switch topic built
     * from the mode's product and device ids are handled.
     */
    private void loadMQTTInformation() {
        if (currCam == null) {
            return;
        }
        if (currCam.getIvyTSLMode() != null) {
            MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                @Override
                public void onConnectSuccess(IMqttToken asyncActionToken) {

                }

                @Override
                public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception) {

                }

                @Override
                public void onMessageArrived(String topic, String message, int Qos) {
                    if (currCam.getIvyTSLMode() == null) {
                        return;
                    }
                    String topic1 = "/device/" + currCam.getIvyTSLMode().getProductId() + "/" + currCam.getIvyTSLMode().getDeviceId() + "/business/traffic-switch";
                    if (topic1.equals(topic)) {
                        try {
                            JSONObject mJsonObject = new JSONObject(message);

                            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                            // useFlowWarn 1 sets traffic_remain and other values reset the status
                            // to init. The remaining-traffic dialog appears at most once per
                            // camera MAC, because AppPrefs remembers that it was shown.
                            if (!mJsonObject.isNull("useFlowWarn")) {
                                int flowWarn = mJsonObject.getInt("useFlowWarn");
                                currCam.setTrafficStatus(1 == flowWarn ? E4GTrafficStatus.traffic_remain : E4GTrafficStatus.init);
                                if (1 == flowWarn) {
                                    boolean is4gRemainShown = appPrefs.is4gTrafficRemainShown(currCam.getMacAddr());
                                    if (E4GTrafficStatus.traffic_remain == currCam.getTrafficStatus() && !is4gRemainShown) {
                                        remainTrafficDialog = new BindCardDialog(SDPlayBackTimeLineFragment.this.getActivity(),
                                                2132017508, _cardInfo);
                                        remainTrafficDialog.show();
                                        appPrefs.set4gTrafficRemainShown(currCam.getMacAddr(), true);
                                    }

                                }
                            }
                            // useFlowRunOut 1 sets traffic_valid and shows the card platform page
                            // at most once per day per camera MAC, closing any open
                            // remaining-traffic dialog first; other values reset the status to
                            // init.
                            if (!mJsonObject.isNull("useFlowRunOut")) {
                                int flowRun = mJsonObject.getInt("useFlowRunOut");
                                currCam.setTrafficStatus(1 == flowRun ? E4GTrafficStatus.traffic_valid : E4GTrafficStatus.init);
                                if (1 == flowRun) {
                                    String valueFormat =
                                            TimeUtils.getTodayString();
                                    String repValue =
                                            appPrefs.get4gTrafficValidShown(currCam.getMacAddr());

                                    if (E4GTrafficStatus.traffic_valid == currCam.getTrafficStatus() && !valueFormat.equals(repValue)) {
                                        if (remainTrafficDialog != null) {
                                            remainTrafficDialog.dismiss();
                                        }
                                        CommonUtils.showCancelableMessageDialog(SDPlayBackTimeLineFragment.this.getActivity(), (_cardInfo.getPlatformUrl() + "&isItASpecialTopic=true"), true);
                                        appPrefs.set4gTrafficValidShown(currCam.getMacAddr(), valueFormat);
                                    }
                                }
                            }
                            // Runs on AppGlobals.cachedExecutor because it writes the database and
                            // releases or logs in the camera. It acts only when the value differs
                            // from the stored one: 0 releases the camera, and any other value
                            // releases it and logs it in again.
                            if (!mJsonObject.isNull("trafficSwitch")) {
                                int connect = mJsonObject.getInt("trafficSwitch");
                                AppGlobals.cachedExecutor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currCam.getAllowConnectDevice() != connect) {
                                            currCam.setAllowConnectDevice(connect);
                                            DatabaseQueries.updateCameraAllowConnect(currCam);
                                            if (0 == connect) {
                                                LogUtil.info("", " GetTrafficCardSwitchEntity SDCardPage release 4g low power :" + currCam.getDeviceName() + " release");
                                                currCam.release();
                                            } else {
                                                LogUtil.info("", " GetTrafficCardSwitchEntity SDCardPage release 4g low power :" + currCam.getDeviceName() + " login");
                                                currCam.release();
                                                currCam.login();
                                            }
                                        }
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            LogUtil.info("", " 获取剩余流量失败 ");
                        }
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {

                }

                @Override
                public void connectionLost(Throwable cause) {

                }
            });
        }
    }

    /**
     * Only for ids accepted by isValidDeviceId2, and failures are ignored. On success _cardInfo is
     * stored; a non-recurring card whose kind isn't 4 may open the platform page once per day per
     * MAC. A card with a countdown above EExpiredRule.ZERO's value and more than 7 expire days
     * returns before loadMQTTInformation, so the MQTT listener is only registered on the other
     * paths.
     */
    private void checkBindCardStatus(Camera camera) {
        if (camera == null)
            return;
        if (CommonUtils.isValidDeviceId2(camera.getIpcUid())) {
            final GetMobileCardDetailEntity mobileCardDetailEntity = new GetMobileCardDetailEntity(camera);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response2, int httpCode, String error) {

                }

                @Override
                public void onResponseSucceed(Response2 response2, Object obj) {
                    _cardInfo = (BindCardInfo) obj;
                    if (null != _cardInfo && 4 != _cardInfo.getKind() && !_cardInfo.isRecurring()) {
                        String repValue = "";
                        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                        // New SIM cards prompt only when the experience package state is 2; other
                        // cards prompt only when the expiration countdown is 0 or less. Both write
                        // today's string so the prompt waits until the next day.
                        if (_cardInfo.isNewSimCard()) {
                            if (_cardInfo.getExperiencePackageState()
                                    == 2) {
                                String value =
                                        TimeUtils.getTodayString();

                                repValue =
                                        appPrefs.get4gTrafficValidShown(camera.getMacAddr());
                                if (!value.equals(repValue)) {
                                    CommonUtils.showCancelableMessageDialog(SDPlayBackTimeLineFragment.this.getActivity(),
                                            _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                    appPrefs.set4gTrafficValidShown(camera.getMacAddr(), value);
                                }
                            }
                        } else {
                            if (EExpiredRule.ZERO.value() < _cardInfo.getExpirationCountdown() && _cardInfo.getExpireDays() > 7) {
                                return;
                            } else {
                                if (_cardInfo.getExpirationCountdown() <= 0) {
                                    String value =
                                            TimeUtils.getTodayString();

                                    repValue =
                                            appPrefs.get4gTrafficValidShown(camera.getMacAddr());
                                    if (!value.equals(repValue)) {
                                        CommonUtils.showCancelableMessageDialog(SDPlayBackTimeLineFragment.this.getActivity(), _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                        appPrefs.set4gTrafficValidShown(camera.getMacAddr(), value);
                                    }
                                }

                            }
                        }
                    }
                    loadMQTTInformation();
                }
            }, mobileCardDetailEntity).build());
        }
    }

    /**
     * Locks the adapter and records the target before anything else, so later callbacks know which
     * record is busy. If the low-power countdown bar is visible, the sleep dialog is shown instead
     * and the download waits for resetSleepTimerSuccess. Otherwise playback stops, any earlier
     * download is cancelled, and a new timestamp-named file in the app directory is requested.
     */
    private void download(SDPlaybackParam param) {
        if (null != currCam) {
            videoAdapter.setDownloadLocked(true);
            isDownloading = true;
            download_record = param;
            if (rl_lowPower_countdown != null && rl_lowPower_countdown.getVisibility() == View.VISIBLE) {
                showSleepCountDialog();
            } else {
                showDownloadProgressDialog();
                download_path = FileUtil.ensureAppDirPath() + CommonUtils.getCurrentTimestamp() + ".mp4";

                // Low-power cameras use stopPlayBackVideo(false), which also closes playback on
                // the camera; other cameras use true, which only stops drawing and keeps the
                // camera session open.
                if (CommonUtils.isLowPowerCamera(currCam)) {
                    stopPlayBackVideo(false);
                    playBackPresenter.cancelDownloadRecord(currCam);
                } else {
                    stopPlayBackVideo(true);
                    playBackPresenter.cancelDownload(currCam);
                }
                {
                    // Low-power cameras download by time range, so param must be an
                    // IVYSDPlaybackParam here or the cast throws; other cameras download by the
                    // record's file name.
                    if (CommonUtils.isLowPowerCamera(currCam)) {
                        DownloadRecord downloadRecord = new DownloadRecord();
                        IVYSDPlaybackParam ivyParam = (IVYSDPlaybackParam) param;
                        downloadRecord.channel = ivyParam.channel;
                        downloadRecord.startTime = (int) ivyParam.sTime;
                        downloadRecord.endTime = (int) ivyParam.eTime;
                        downloadRecord.recordType = ivyParam.recordType;
                        playBackPresenter.startDownloadRecord(currCam, downloadRecord, download_path);
                    } else {
                        playBackPresenter.startDownload(currCam, param.playbackRecordInfo.fileName, download_path);
                    }
                }
            }
        }
    }

    /**
     * A startTime of 0 means tv_date could not be turned into a day, so only the file spinner is
     * stopped and no request is made.
     */
    private void getSDPlayBackListRecord() {
        int startTime = getStartTime();
        if (currCam != null && startTime != 0) {
            tv_no_sdcard.setVisibility(View.GONE);
            playBackPresenter.getPlayBackList(currCam, startTime);
        } else {
            loadingStop(iv_loading_sdfile);
        }
    }

    /**
     * 取所选日期零点的时间，日期格式为 yyyyMMdd
     */
    private int getStartTime() {
        // The displayed date is turned back into yyyyMMdd. The month is passed zero-based, so "03"
        // in the string becomes 2, and any string that is empty or not 8 characters gives 0, which
        // callers treat as no day.
        String date = CalendarUtils.toStoredDateFormat(tv_date.getText().toString());
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        if (date.length() == 8) {
            return (int) TimeUtils.getDayStartTime(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                    Integer.parseInt(date.substring(6)));
        }
        return 0;
    }

    /**
     * Opens the record at position: clears the playing flag, selects the row, remembers the
     * position for onResume, resets spinner and bar, and asks the presenter to open by time range
     * for IVY devices or by file name otherwise. The play callbacks are set again on each call so
     * they capture this position.
     */
    private void paySDPlaybackVideo(int position) {
        isVideoPlaying = false;
        if (videoAdapter != null) {
            videoAdapter.selectPosition(position);
        }
        currSDPlayBackPosition = position;
        loadingStop(iv_loading_sdvideo);
        imgbtn_pause.setBackgroundResource(2131231189);
        isPlayPause = true;
        sd_sfv.stopDraw();
        if (currCam != null) {
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
            sb_progress.setProgress(0);
            currPlaybackParam = videoList.get(position);
            if (isIVYDevice) {
                currPlayIvyPlaybackParam = (IVYSDPlaybackParam) videoList.get(position);
                playBackPresenter.openPlayBackVideoIVY(currCam, (IVYSDPlaybackParam) videoList.get(position), isFirstOpenPlayback,
                        isBinocularShootoutCamera);
            } else {
                currPlaybackParam = videoList.get(position);
                playBackPresenter.openPlayBackVideo(currCam, currPlaybackParam.playbackRecordInfo.fileName, isFirstOpenPlayback);
            }
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayCallback() {
                @Override
                public void onPlayEnd() {
                    mainThread.removeCallbacks(uiUpdateRunnable);
                    sb_progress.setProgress(totalTimes);
                    if (position != 0) {
                        playNextVideo(currPlaybackParam);
                    } else {
                        isPlayPause = true;
                        sd_sfv.pauseAsync(isIVYDevice);
                        imgbtn_pause.setBackgroundResource(2131231188);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (tv_loading_progress != null) {
                        tv_loading_progress.setVisibility(View.VISIBLE);
                        String result = String.format(getResources().getString(R.string.SDPlayBackSetting_progress),
                                progress + "%");
                        tv_loading_progress.setText(result);
                    }
                    if (ll_loading_sdvideo != null && !ll_loading_sdvideo.isShown()) {
                        ll_loading_sdvideo.setVisibility(View.VISIBLE);
                    }
                    if (sd_video_frame != null) {
                        sd_video_frame.setAllow_scale_view(false);
                    }
                    LogUtil.info("", "---------------progress------------------ " + progress);
                    // A load progress of 99 or more counts as loaded: pinch zoom is allowed again
                    // and the spinner is hidden. Below that, zoom stays off so the picture isn't
                    // scaled while it loads.
                    if (progress >= 99) {
                        if (sd_video_frame != null) {
                            sd_video_frame.setAllow_scale_view(true);
                        }
                        loadingStop(iv_loading_sdvideo);
                        if (ll_loading_sdvideo != null) {
                            ll_loading_sdvideo.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPlayStart() {
                    LogUtil.info("", "SD卡回放开始出画面的时间：" + System.currentTimeMillis());
                    isVideoPlaying = true;
                }
            });
        }
        isFirstOpenPlayback = false;
        // This disables previous at the first index and next at the last, and enables each
        // button otherwise.
        if (position == 0) {
            ib_fullscreen_previous.setEnabled(false);
            ib_fullscreen_next.setEnabled(videoList.size() - 1 != position);
        } else if (videoList.size() - 1 == position) {
            ib_fullscreen_previous.setEnabled(true);
            ib_fullscreen_next.setEnabled(false);
        } else {
            ib_fullscreen_previous.setEnabled(true);
            ib_fullscreen_next.setEnabled(true);
        }
        // btn_next_time steps to the lower index and btn_last_time to the higher one in onClick,
        // so each is disabled at the matching end of the list.
        getView().findViewById(R.id.btn_next_time).setEnabled(position != 0);
        getView().findViewById(R.id.btn_last_time).setEnabled(position != videoList.size() - 1);
        // The ruler is limited to the record's range and scrolled to its start, using sTime and
        // eTime for IVY records and the record info times otherwise.
        if (currPlaybackParam instanceof IVYSDPlaybackParam) {
            IVYSDPlaybackParam ivyParam = (IVYSDPlaybackParam) currPlaybackParam;
            playback_timeline.setPlayRange(ivyParam.sTime, ivyParam.eTime);
            playback_timeline.scrollToTime(((IVYSDPlaybackParam) currPlaybackParam).sTime);
        } else {
            PlaybackRecordInfoType4 playbackRecordInfo = currPlaybackParam.playbackRecordInfo;
            playback_timeline.setPlayRange(playbackRecordInfo.startTime, playbackRecordInfo.endTime);
            playback_timeline.scrollToTime(currPlaybackParam.playbackRecordInfo.startTime);
        }
    }

    /**
     * Looks up param's position through the adapter and plays the record one index lower; a null
     * param or a result outside the list plays nothing.
     */
    private void playNextVideo(SDPlaybackParam param) {
        if (videoAdapter != null) {
            int position;
            if (param != null) {
                position = videoAdapter.findPosition(param) - 1;
            } else {
                position = -1;
            }
            if (position >= 0 && position < videoList.size()) {
                videoAdapter.selectPosition(position);
                paySDPlaybackVideo(position);
            }
        }
    }

    /**
     * 暂停播放sd回放
     */
    private void stopPlayBackVideo(boolean isStopSeekBar) {
        // isStopSeekBar true keeps the camera session open and, in fullscreen, leaves the seek bar
        // visible; false hides the bar and also closes playback on the camera. In every case
        // drawing stops, the bar goes to 0 and the update loop is removed last.
        if (sd_sfv == null) {
            return;
        }
        sd_sfv.stopDraw();
        isVideoPlaying = false;
        if (isStopSeekBar && isFullscreen) {
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
        } else {
            ly_video_control_seekbar.setVisibility(View.GONE);
        }
        sb_progress.setProgress(0);
        loadingStop(iv_loading_sdvideo);
        ll_loading_sdvideo.setVisibility(View.GONE);
        imgbtn_pause.setBackgroundResource(2131231189);
        isPlayPause = true;
        if (!isStopSeekBar) {
            if (CommonUtils.isLowPowerCamera(currCam)) {
                if (null != currCam) {
                    playBackPresenter.closePlayBackVideo(currCam);
                }
            } else {
                if (null != currCam) {
                    playBackPresenter.closePlayBackVideo(currCam);
                }
            }
        }
        mainThread.removeCallbacks(uiUpdateRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, but initControl waits for onActivityCreated because it needs the
        // camera loaded there.
        View view = inflater.inflate(R.layout.fragment_sdplayback_timeline, container, false);
        unbinder = ButterKnife.bind(this, view);
        popwindow = new TipPopupWindow(getActivity());
        ly_include = getActivity().findViewById(R.id.ly_include);
        navigate_bar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation drives fullscreen: portrait leaves it and landscape enters it, so a requested
        // orientation change from the fullscreen button reaches setFullScreen a second time with
        // the same value.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @OnClick({R.id.iv_PreMonth, R.id.iv_NextMonth, R.id.ly_close_calendar, R.id.tv_date, R.id.imgbtn_audio,
            R.id.imgbtn_pause, R.id.tv_channel,
            R.id.iv_search, R.id.ib_fullscreen_previous, R.id.ib_fullscreen_next,
            R.id.ib_sdcard_sound_fullscreen, R.id.ib_sdcard_download_fullscreen, R.id.ib_sd_card_full_screen,
            R.id.iv_back_fullscreen, R.id.sd_video_frame, R.id.ib_screen_stretch,
            R.id.btn_cancel_counter, R.id.btn_resume_counter,
            R.id.ly_cloud_service, R.id.sd_no_card
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Stepping back always re-enables the next arrow. When the month header parses to 12,
            // year masks are requested for that year and month so the calendar can mark days in
            // that year too.
            case R.id.iv_PreMonth: {
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                iv_NextMonth.setEnabled(true);
                iv_NextMonth.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arrow : R.drawable.right_arrow_black));

                CustomDateCalendar calendar = CommonUtils.parseCalendarDate(tvCurrentMonth);
                if (12 == calendar.month) {
                    playBackPresenter.getRecordListForYear(currCam, calendar.getYear(), calendar.getMonth());
                }
            }
            break;

            // The next arrow is disabled once the header shows the current month, so the calendar
            // does not page past it.
            case R.id.iv_NextMonth: {
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);

                CustomDateCalendar calendar = CommonUtils.parseCalendarDate(tvCurrentMonth);
                if (DateUtilCalendar.isCurrentMonth(calendar)) {
                    iv_NextMonth.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arrow_disable : R.drawable.right_arrow_disable_black));
                    iv_NextMonth.setEnabled(false);
                }
            }
            break;

            case R.id.ly_close_calendar: {
                calendarSildeBack();
            }
            break;

            case R.id.btn_calendar:
            case R.id.tv_date: {
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    calendarSildeBack();
                } else {
                    calendarSlideOut();
                }
            }
            break;

            case R.id.imgbtn_pause: {
                // Works only while a video is playing; isPlayPause is flipped and the matching
                // resume or pause is sent to the surface view.
                if (isVideoPlaying) {
                    isPlayPause = !isPlayPause;
                    if (isPlayPause) {
                        sd_sfv.resumeAsync(isIVYDevice);
                        imgbtn_pause.setBackgroundResource(2131231189);
                    } else {
                        sd_sfv.pauseAsync(isIVYDevice);
                        imgbtn_pause.setBackgroundResource(2131231188);
                    }
                }
            }
            break;

            case R.id.imgbtn_audio:
            case R.id.ib_sdcard_sound_fullscreen: {
                // AudioPlayer.muted is a static flag, so muting here applies to all playback
                // through AudioPlayer until onDestroy resets it. Both sound buttons are kept in
                // the same state.
                if (isVideoPlaying) {
                    isMute = !isMute;
                    AudioPlayer.muted = isMute;
                    if (isMute) {
                        imgbtn_audio.setBackgroundResource(R.drawable.audio_stop);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.ic_soundoff);
                    } else {
                        imgbtn_audio.setBackgroundResource(R.drawable.audio_start);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.ic_soundon);
                    }
                }
            }
            break;
            case R.id.ib_sdcard_download_fullscreen:
                // Downloads the selected record through the adapter, which leads back to the
                // listener set in initControl; nothing happens when no row is selected.
                if (videoAdapter != null) {
                    int position = videoAdapter.getSelectedPosition();
                    if (-1 == position) {
                        return;
                    }
                    SDPlaybackParam param = videoList.get(position);
                    if (null != param) {
                        videoAdapter.startDownload(param);
                    }
                }
                break;
            case R.id.tv_channel:
                // Works only while iv_search is enabled, which is off while a list request is out;
                // it also locks channel and date taps until onGetPlayBackListSucc unlocks them.
                // The channel flips between 0 and 1, playback is closed and the cached list reply
                // is filtered again without a new camera request.
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideViewAnimated(ly_calendar_view_live, getActivity());
                }
                if (iv_search != null && iv_search.isEnabled()) {
                    iv_search.setEnabled(false);
                    tv_channel.setClickable(false);
                    tv_date.setClickable(false);
                    if (tv_channel.getText().toString().equals(channelList.get(0))) {
                        channel = 1;
                    } else if (tv_channel.getText().toString().equals(channelList.get(1))) {
                        channel = 0;
                    }
                    tv_channel.setText(channelList.get(channel));
                    loadingStart(iv_loading_sdfile);
                    if (isVideoPlaying) {
                        imgbtn_pause.setBackgroundResource(2131231189);
                        isPlayPause = true;
                        sd_sfv.stopDraw();
                        if (null != currCam) {
                            loadingStart(iv_loading_sdvideo);
                            ly_video_control_seekbar.setVisibility(View.GONE);
                            sb_progress.setProgress(0);
                            sd_sfv.stopDraw();
                            loadingStop(iv_loading_sdvideo);
                        }
                    }

                    playBackPresenter.closePlayBackVideo(currCam);
                    searchPlaybackVideoList();
                }
                break;
            case R.id.iv_search:
                // Starts a search for the day in tv_date and closes playback on the camera.
                searchSDCardRecordingList();
                stopPlayBackVideo(false);
                break;
            case R.id.btn_last_time:
            // Steps one position up or down through onItemClick; this relies on paySDPlaybackVideo
            // having disabled the button at each end of the list.
            case R.id.ib_fullscreen_next:
                onItemClick(null, null, videoAdapter.getSelectedPosition() + 1, 0);
                break;
            case R.id.btn_next_time:
            case R.id.ib_fullscreen_previous:
                onItemClick(null, null, videoAdapter.getSelectedPosition() - 1, 0);
                break;
            case R.id.ib_sd_card_full_screen:
            case R.id.iv_back_fullscreen:
                // Toggles fullscreen and then requests the matching fixed orientation, which in
                // turn calls onConfigurationChanged.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.sd_video_frame:
                if (isVideoPlaying) {
                    ly_video_control_seekbar.setVisibility(ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (isFullscreen) {
                        iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ll_sdcard_fullscreen_control.setVisibility(ll_sdcard_fullscreen_control.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            case R.id.ib_screen_stretch:
                // The button's selected state is the stretch setting; outside fullscreen only the
                // state changes, and it is applied when fullscreen is next entered.
                view.setSelected(!view.isSelected());
                isSupportVideoScreenStretch(isFullscreen);
                break;
            case R.id.btn_cancel_counter:
                // Stops the countdown without the continue flag; resuming instead resets the
                // camera's sleep timer and starts the countdown again.
                CountDownManager.getInstance().stopWithContinueFlag(false);
                break;
            case R.id.btn_resume_counter: {
                playBackPresenter.resetSleepTimer(currCam, true);
                CountDownManager.getInstance().stopWithContinueFlag(true);
                showCountDownView();
            }
            break;
            case R.id.sd_no_card:
                // Started for a result so onActivityResult can re-read the card state when the
                // settings screen returns.
                startActivityForResult(new Intent(getActivity(), SDCardSettingsActivity.class), SD_CARD_REQUEST_INFO_CODE);
                break;
            case R.id.ly_cloud_service: {
                // A camera using cloud service opens the smart service page; one with exactly one
                // free service opens the same page with another report tag; others open the
                // product page in a new task. The camera is cached under paymentCameraKey after
                // any of the three.
                if (currCam.getUsingCloudService() != null) {
                    String smartServiceUrl = CommonUtils.getSmartServiceUrl(currCam);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", smartServiceUrl);
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(intent);
                } else {
                    if (currCam.getCurrentCloudServcerList() != null && currCam.getCurrentCloudServcerList().size() == 1 && currCam.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                        String smartServiceUrl = CommonUtils.getSmartServiceUrl(currCam);
                        Intent intent = new Intent();
                        intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                        intent.setClass(getActivity(), ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", smartServiceUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CloudServiceProductH5Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, currCam);
            }
            break;

            default:
                break;
        }
    }

    private void setFullScreen(boolean isFullScreen) {
        Window window = getActivity().getWindow();
        // API 35 (VANILLA_ICE_CREAM) and newer hide the system bars through
        // WindowInsetsControllerCompat and stop fitting system windows; older versions swap window
        // flags. isFullscreen is assigned only at the end, after all views are arranged.
        if (isFullScreen) {
            CommonUtils.enterImmersiveMode(getActivity());
            ll_sdcard_search.setVisibility(View.GONE);
            ly_down_view.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false); // 适配 Android 15 以上，系统默认 View 与 System Bars 重叠
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ly_include.setVisibility(View.GONE);
            ib_fullscreen_previous.setVisibility(View.VISIBLE);
            ib_fullscreen_next.setVisibility(View.VISIBLE);
            imgbtn_audio.setVisibility(View.GONE);
            ib_sd_card_full_screen.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
            ib_screen_stretch.setVisibility(isBinocularShootoutCamera ? View.GONE : View.VISIBLE);
            isSupportVideoScreenStretch(true);
            // Scrolls the fragment view back to the top so the video area fills the screen.
            getView().scrollTo(0, 0);
        } else {
            CommonUtils.applyThemeStatusBar(getActivity());
            ll_sdcard_search.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            ly_down_view.setVisibility(View.VISIBLE);
            ly_include.setVisibility(View.VISIBLE);
            ib_fullscreen_previous.setVisibility(View.GONE);
            ib_fullscreen_next.setVisibility(View.GONE);
            imgbtn_audio.setVisibility(View.VISIBLE);
            ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE);
            ll_sdcard_fullscreen_control.setVisibility(View.GONE);
            ib_screen_stretch.setVisibility(View.GONE);
            // In portrait the frame is AppGlobals.screenWidth wide and 0.5625 of that tall,
            // which is 16:9. For example, 1080 gives 607.
            RelativeLayout.LayoutParams flLayParam = new RelativeLayout.LayoutParams(
                    AppGlobals.screenWidth, //宽
                    (int) ((AppGlobals.screenWidth) * rate)    //高
            );
            flLayParam.addRule(RelativeLayout.BELOW, 2131363958);
            fl_sdcard_video_view.setLayoutParams(flLayParam);
            FrameLayout.LayoutParams sfvLayoutParam = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) ((AppGlobals.screenWidth) * rate));
            sfvLayoutParam.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(sfvLayoutParam);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) ((AppGlobals.screenWidth) * rate));
            param.gravity = Gravity.CENTER;
            sd_video_frame.setLayoutParams(param);

        }
        setFullScreenNorchParams(!isFullScreen);
        this.isFullscreen = isFullScreen;
    }

    /**
     * Only affects notched screens. The back button is always 33 dp square; true gives 15 dp left
     * and 10 dp top margins, false a left margin of half AppGlobals.notchTop in dp and a 20 dp top
     * margin.
     */
    private void setFullScreenNorchParams(boolean isThemeStyle) {
        if (CommonUtils.isNotchScreen(getActivity())) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, getActivity()), (int) ConvertUtils.dpToPixels(33, getActivity()));
            if (isThemeStyle) {
                CommonUtils.applyThemeStatusBar(getActivity());
                params.leftMargin = (int) ConvertUtils.dpToPixels(15, getActivity());
                params.topMargin = (int) ConvertUtils.dpToPixels(10, getActivity());
                iv_back_fullscreen.setLayoutParams(params);
            } else {
                CommonUtils.enterImmersiveMode(getActivity());
                params.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, getActivity());
                params.topMargin = (int) ConvertUtils.dpToPixels(20, getActivity());
                iv_back_fullscreen.setLayoutParams(params);
            }
        }
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        CalendarUtils.padTwoDigits(date.month);
        tvCurrentMonth.setText(CalendarUtils.formatMonthYear(date));
    }

    @Override
    public void clickDate(CustomDateCalendar date, int monthOffset) {
        // monthOffset -1 and 1 mean the tapped day lies in the previous or next month, so the pager moves
        // one page before the day is applied.
        if (monthOffset == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToEdge(ly_scrollview, date.day);
        } else if (monthOffset == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        // The day replaces both CHOSE_DAY and currDateLive and is written to tv_date before the
        // search, because getStartTime reads the day from tv_date.
        CHOSE_DAY = date;
        currDateLive = date;
        tv_date.setText(CalendarUtils.formatCalendarDate(date));
        mDirection = CalendarUtils.SildeDirection.NO_SILDE;

        calendarSildeBack();
        AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currCam);
        /**查询点击日期的SD回放数据*/
        searchSDCardRecordingList();

        /**停止播放SD回放*/
        stopPlayBackVideo(false);
    }

    /**
     * mShowViews is taken from the adapter on first use. The static CalendarView.displayedMonth is
     * set to the date in tv_date before each of the three pages reloads, then the scroll view
     * moves to that day and the next arrow is enabled only outside the current month.
     */
    private void calendarSlideOut() {
        tv_date.setSelected(true);
        CalendarUtils.showViewAnimated(ly_calendar_view_live, getActivity());
        if (null == mShowViews) {
            mShowViews = (CalendarView[]) adapter.getAllItems();
        }
        CustomDateCalendar calendar = CalendarView.displayedMonth = CalendarUtils.parseViewDate(tv_date);
        {
            for (int i = 0; i < 3; i++) {
                CalendarView calendarView = mShowViews[i];
                if (null != calendarView) {
                    calendarView.loadDate(CHOSE_DAY, dateList);
                }
            }
        }

        CalendarUtils.scrollToEdge(ly_scrollview, calendar.day);
        if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonth))) {
            iv_NextMonth.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arrow_disable : R.drawable.right_arrow_disable_black));
            iv_NextMonth.setEnabled(false);
        } else {
            iv_NextMonth.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arrow : R.drawable.right_arrow_black));
            iv_NextMonth.setEnabled(true);
        }
    }

    private void calendarSildeBack() {
        tv_date.setSelected(false);
        CalendarUtils.hideViewAnimated(ly_calendar_view_live, getActivity());
    }

    /**
     * 设置日历监听器
     */
    private void setViewPager() {
        // The pager starts at page 498. Each selected page is handed to CalendarUtils.slideItems
        // with the three views and mDirection, and the next arrow starts disabled.
        vp_calendar.setAdapter(adapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                LogUtil.debug("SDPlayBackSetting", "onPageSelected.position-->" + i);
                CalendarUtils.slideItems(i, mShowViews, mDirection, adapter);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        iv_NextMonth.setBackground(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arrow_disable : R.drawable.right_arrow_disable_black));
        iv_NextMonth.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Both self-reposting loops are removed first so neither runs after the views are unbound.
        // AudioPlayer.muted is reset because it is static and would otherwise stay muted on other
        // screens.
        if (mainThread != null)
            mainThread.removeCallbacks(uiUpdateRunnable);
        if (eventMsgHandler != null) {
            eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        }
        if (playBackPresenter != null) {
            playBackPresenter.detachView();
        }
        if (unbinder != null)
            unbinder.unbind();
        AudioPlayer.muted = false;
        super.onDestroy();
    }

    /**
     * Deletes the file at loc if it exists; an empty path does nothing.
     */
    private void deleteCurrentDownloadFile(String loc) {
        if (!TextUtils.isEmpty(loc)) {
            File file = new File(loc);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void sdCardStorageFullDialog(String sdCardMaxStore) {
        if (TextUtils.isEmpty(sdCardMaxStore)) return;
        //512GB以下提示
        if (Long.parseLong(sdCardMaxStore) > 512000L) return;
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        if (appPrefs.isSdcardStorageFullNoted()) {
            return;
        }

        Dialog dialog = new Dialog(getActivity(), R.style.webCustomDialog);
        dialog.setContentView(R.layout.dialog_left_right_button);
        dialog.show();

        TextView tvLeftBtn = (TextView) dialog.findViewById(R.id.tv_leftBtn);
        TextView tvRightBtn = (TextView) dialog.findViewById(R.id.tv_rightBtn);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);

        tvLeftBtn.setVisibility(View.GONE);

        tvRightBtn.setText(R.string.SDWarning_button_know);
        tvMessage.setText(R.string.SDWarning_full_space_512G);

        tvRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AppPrefs(ZendevoApplication.getInstance()).setSdcardStorageFullNoted();
                dialog.dismiss();
            }
        });

    }

    /**
     * Leaves fullscreen and locks portrait; outside fullscreen it does nothing.
     */
    public void onBackPressedCompat() {
        if (isFullscreen) {
            setFullScreen(false);
            isFullscreen = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void startDownloadFail() {
        // The partial file is deleted in every case. The UI reset and failure toast are skipped
        // after a cancel, because the cancel button already did that reset, and also when no
        // record is set.
        deleteCurrentDownloadFile(download_path);
        if (!isCancelDownload && null != download_record) {
            download_record.isDownloading = false;
            download_record.progress = 0;
            videoAdapter.setDownloadLocked(false);
            eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
            videoAdapter.notifyDataSetChanged();
            if (null != downloadDialog) {
                if (null != tv_download_progress) {
                    tv_download_progress.setText("0 %");
                }
                if (null != dialog_download_progress) {
                    dialog_download_progress.setProgress(0);
                }
                // 取消下载进度条提示
                downloadDialog.dismiss();
                isDownloading = false;
                downloadDialog = null;
            }
            ToastHelper.showToast(R.string.Playback_DownloadFailed);
        }
    }

    @Override
    public void startDownloadSuccess() {
        // A start reply after the user cancelled only removes the file. Otherwise the watchdog is
        // posted and download_startTime is set; the post runs later on the handler's thread, so
        // the first check sees this time.
        if (isCancelDownload) {
            deleteCurrentDownloadFile(download_path);
        } else {
            eventMsgHandler.post(queryCallbackIsNormal);
            download_startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void cancelDownloadSuccess() {

    }

    @Override
    public void cancelDownloadFail() {

    }

    @Override
    public void resetSleepTimerFail(boolean exit) {
        LogUtil.debug("SDPlayBackSetting", "resetSleepTimerFail");
        // Only acts when the caller asked to exit: in fullscreen the activity is finished,
        // otherwise onBackPressedCompat runs.
        if (exit) {
            if (isFullscreen) {
                getActivity().finish();
            } else {
                onBackPressedCompat();
            }
        }
    }

    @Override
    public void resetSleepTimerSuccess() {
        LogUtil.debug("SDPlayBackSetting", "resetSleepTimerSuccess");
        // Restarts a download that download() deferred because the countdown bar was showing.
        // Playback is closed and the progress dialog shown first; the download request itself is
        // made only for low-power cameras, by time range.
        if (isDownloading) {
            if (null != download_record) {
                stopPlayBackVideo(false);
                // This file goes to the camera's video folder (createCameraMediaPath), not to the app
                // folder used in download().
                download_path = CommonUtils.createCameraMediaPath(currCam);
                showDownloadProgressDialog();
                if (CommonUtils.isLowPowerCamera(currCam)) {
                    playBackPresenter.cancelDownloadRecord(currCam);
                    DownloadRecord downloadRecord = new DownloadRecord();
                    IVYSDPlaybackParam ivyParam = (IVYSDPlaybackParam) download_record;
                    downloadRecord.channel = ivyParam.channel;
                    downloadRecord.startTime = (int) ivyParam.sTime;
                    downloadRecord.endTime = (int) ivyParam.eTime;
                    downloadRecord.recordType = ivyParam.recordType;
                    LogUtil.debug("SDPlayBackSetting", "resetSleepTimerSuccess downloadRecordIvy record=" + (new Gson().toJson(downloadRecord)) +
                            " download_path=" + download_path);
                    playBackPresenter.startDownloadRecord(currCam, downloadRecord, download_path);
                }
            }
        }
    }

    @Override
    public void onClosePlayBackVideoSucc() {
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    @Override
    public void onOpenPlayBackVideoSuccIVY(OpenPlaybackArgsType0 param) {
        LogUtil.debug("SDPlayBackSetting", "onOpenPlayBackVideoSuccIVY sTime=" + param.sTime + " eTime=" + param.eTime);
        long eTime = param.eTime;
        totalFrames = (int) (eTime * 1000);
        totalTimes = (int) (eTime * 1000 - param.sTime * 1000);
        sd_sfv.setTotalFrameCount(eTime * 1000);
        if (totalFrames != 0) {
            SDVideoSurfaceView.frameIntervalMs = totalTimes / totalFrames - 8;
            sb_progress.setMax(totalTimes);
        }
        sd_sfv.startPlayInRange(isIVYDevice, currCam.getHandlerNO(), param.sTime * 1000, param.eTime * 1000);
        mainThread.removeCallbacks(uiUpdateRunnable);
        sb_progress.setProgress(0);
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);

        LogUtil.debug("SDPlayBackSetting", "onOpenPlayBackVideoSuccIVY isMute=" + isMute);
        AudioPlayer.muted = isMute;
        isPlayPause = true;
        imgbtn_pause.setBackgroundResource(2131231189);
    }

    @Override
    public void onOpenPlayBackVideoFailIVY(OpenPlaybackArgsType0 param) {

    }

    @Override
    public void onOpenPlayBackVideoSucc(PlaybackVideoInfo playbackVideoInfo, String fileName) {
        // Allows rotation by sensor, then ignores replies for any file other than the one last
        // opened so a late reply can't take over. Audio buttons follow hasAudio as in message
        // 42069, and drawing starts only while isRun is set.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (null == currPlaybackParam) {
            return;
        }
        if (currPlaybackParam.playbackRecordInfo.fileName.equals(fileName)) {
            //总帧数
            if (playbackVideoInfo != null) {
                totalFrames = playbackVideoInfo.totalFrame;
                totalTimes = playbackVideoInfo.totalTime;
                Log.e("seek--", "totalFrames:" + totalFrames + "totalTime:" + totalTimes + " hasAudio:" + playbackVideoInfo.hasAudio);
                if (totalFrames != 0) {
                    SDVideoSurfaceView.frameIntervalMs = totalTimes * 1000 / totalFrames - 8;
                    sb_progress.setMax(totalTimes);
                }
                hasAudio = playbackVideoInfo.hasAudio;
                if (hasAudio == 0) {
                    imgbtn_audio.setVisibility(View.GONE);
                    ib_sdcard_sound_fullscreen.setVisibility(View.GONE);
                } else if (hasAudio == 1) {
                    if (!isMute) {
                        if (isFullscreen) {
                            imgbtn_audio.setVisibility(View.GONE);
                        } else {
                            imgbtn_audio.setVisibility(View.VISIBLE);
                        }
                        ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                        imgbtn_audio.setBackgroundResource(R.drawable.audio_start);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.ic_soundon);
                    } else {
                        if (isFullscreen) {
                            imgbtn_audio.setVisibility(View.GONE);
                        } else {
                            imgbtn_audio.setVisibility(View.VISIBLE);
                        }
                        ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                        imgbtn_audio.setBackgroundResource(R.drawable.audio_stop);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.ic_soundoff);
                    }
                }
            }

            if (isRun) {
                sd_sfv.setTotalFrameCount(totalFrames);
                sd_sfv.startPlay(isIVYDevice, currCam.getHandlerNO());
            }
            mainThread.removeCallbacks(uiUpdateRunnable);
            sb_progress.setProgress(0);
            mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
            AudioPlayer.muted = isMute;
            isPlayPause = true;
            imgbtn_pause.setBackgroundResource(2131231189);
        }

    }

    public void onGetPlaybackListSuccXh(PlaybackRecordListArgsType1 info) {

    }

    @Override
    public void onGetPlayBackListCountSucc(int size) {
    }

    @Override
    public boolean isIvyIpc() {
        return isIVYDevice;
    }

    /**
     * 每个月的录像日期以位掩码表示，从低位起第 n 位对应第 n 天
     */
    @Override
    public void showMonthOfYearView(int[] monthOfYearRecordType, int year) {
        if (monthOfYearRecordType != null) {
            dateList = new ArrayList<>();
            for (int i = 0; i < monthOfYearRecordType.length; i++) {
                int recordType = monthOfYearRecordType[i];
                if (recordType != 0) {
                    StringBuilder subRecordType = new StringBuilder(Integer.toBinaryString(recordType));
                    // Binary text is left-padded to 31 characters and read from the end, so day is
                    // the distance from the last character and the lowest bit is day 1. For
                    // example index 0 with value 5, binary 101, marks days 1 and 3, giving keys
                    // year + "0101" and year + "0103"; index i is month i + 1.
                    if (subRecordType.length() < 31) {
                        int availabeDay = 31 - subRecordType.length();
                        for (int j = 0; j < availabeDay; j++) {
                            subRecordType.insert(0, "0");
                        }
                    }
                    for (int j = subRecordType.length() - 1; j >= 0; j--) {
                        char c = subRecordType.charAt(j);
                        if (c == '1') {
                            int day = subRecordType.length() - j;

                            String str = year + "" + ((i < 9) ? ("0" + (i + 1)) : (i + 1)) + "" + ((day < 10) ? ("0" + day) : day);
                            recordDateList.add(str);
                        }
                    }
                }
            }
            dateList.addAll(recordDateList);
            if (null == mShowViews) {
                mShowViews = (CalendarView[]) adapter.getAllItems();
            }
            dateList.addAll(recordDateList);
            {
                // All three pages are re-marked so the current, previous and next months agree;
                // the first reply also runs the initial record search.
                for (int i = 0; i < 3; i++) {
                    CalendarView calendarView = mShowViews[i];
                    if (null != calendarView) {
                        calendarView.updateMarkedDays(dateList);
                    }
                }
            }
            if (dateList.size() >= 0) {
                if (isLoadDateOfYearOnce) {
                    isLoadDateOfYearOnce = false;

                    searchSDCardRecordingList();
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.SDCard_no);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示有SD回放数据的日历数据
     */
    @Override
    public void showRecordDatesOfYearView(int[] recordDateMonthMask2, int[] recordDateYearMask2) {
        // Decoded the same way as showMonthOfYearView, except each month's year comes from
        // recordDateYearMask2 at the same index, so one reply can mark months from different
        // years. The first-search step runs even when the month array is null.
        if (recordDateMonthMask2 != null) {
            dateList = new ArrayList<>();
            for (int i = 0; i < recordDateMonthMask2.length; i++) {
                int recordType = recordDateMonthMask2[i];
                if (recordType != 0) {
                    StringBuilder subRecordType = new StringBuilder(Integer.toBinaryString(recordType));
                    int dateOfYearMask = recordDateYearMask2[i];
                    if (subRecordType.length() < 31) {
                        int availabeDay = 31 - subRecordType.length();
                        for (int j = 0; j < availabeDay; j++) {
                            subRecordType.insert(0, "0");
                        }
                    }
                    for (int j = subRecordType.length() - 1; j >= 0; j--) {
                        char c = subRecordType.charAt(j);
                        if (c == '1') {
                            int day = subRecordType.length() - j;

                            String str = dateOfYearMask + "" + ((i < 9) ? ("0" + (i + 1)) : (i + 1)) + "" + ((day < 10) ? ("0" + day) : day);
                            recordDateList.add(str);
                        }
                    }
                }
            }
            if (null == mShowViews) {
                mShowViews = (CalendarView[]) adapter.getAllItems();
            }
            dateList.addAll(recordDateList);
            {
                for (int i = 0; i < 3; i++) {
                    CalendarView calendarView = mShowViews[i];
                    if (null != calendarView) {
                        calendarView.updateMarkedDays(dateList);
                    }
                }
            }
        }
        if (isLoadDateOfYearOnce) {
            isLoadDateOfYearOnce = false;
            searchSDCardRecordingList();
        }
    }

    /**
     * Rebuilds the list for a newly chosen channel: selection, list and ruler are cleared, then
     * the cached reply is passed back through onGetPlayBackListSucc.
     */
    private void searchPlaybackVideoList() {
        if (videoAdapter != null) {
            videoAdapter.clearSelection();
            videoList.clear();
        }
        if (playback_timeline != null) {
            playback_timeline.setCloudVideoMap(null);
        }
        onGetPlayBackListSucc(sdPlayBackInfo);
    }

    /**
     * Returns early when the device reports sdState 0. Otherwise the list and ruler are emptied,
     * search and date taps are disabled until a list result, the calendar is closed, and a request
     * is made for the day in tv_date.
     */
    public void searchSDCardRecordingList() {
        if (currCam != null) {
            DevState devState = currCam.getDeviceState();
            if (devState != null && devState.sdState == 0) {
                return;
            }
        }
        if (videoAdapter != null) {
            videoAdapter.clearSelectionState();
            videoList.clear();
            videoAdapter.setRecords(videoList);
        }
        if (playback_timeline != null) {
            playback_timeline.setCloudVideoMap(null);
        }
        if (null != iv_search) {
            iv_search.setEnabled(false);
            if (null != tv_date) {
                tv_date.setEnabled(false);
            }
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                calendarSildeBack();
            }
            int startTime = getStartTime();
            if (currCam != null && startTime != 0) {
                tv_no_sdcard.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile);
                getSDPlayBackListRecord();
            }
        }
    }

    @Override
    public void showSetSDcardFailDialog() {
        // One-button error dialog; the left button is hidden and the right one only closes it.
        Dialog dialog = new Dialog(getActivity(), R.style.webCustomDialog);
        dialog.setContentView(R.layout.dialog_left_right_button);
        dialog.show();

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvLeftBtn = (TextView) dialog.findViewById(R.id.tv_leftBtn);
        TextView tvRightBtn = (TextView) dialog.findViewById(R.id.tv_rightBtn);
        TextView taMessage = (TextView) dialog.findViewById(R.id.tv_message);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(2131954564);
        tvRightBtn.setText(R.string.button_ok);
        tvLeftBtn.setVisibility(View.GONE);
        taMessage.setText(R.string.SDCard_SetStorageLocationError);

        tvRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showSetSDcardSuccDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.webCustomDialog);
        dialog.setContentView(R.layout.dialog_left_right_button);
        dialog.show();

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvLeftBtn = (TextView) dialog.findViewById(R.id.tv_leftBtn);
        TextView tvRightBtn = (TextView) dialog.findViewById(R.id.tv_rightBtn);
        TextView taMessage = (TextView) dialog.findViewById(R.id.tv_message);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(2131954567);
        tvRightBtn.setText(R.string.button_ok);
        tvLeftBtn.setVisibility(View.GONE);
        taMessage.setText(R.string.SDCard_SetStorageLocationSucc);

        tvRightBtn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Two-button prompt: the right button asks the presenter to set the card as storage and
     * closes, the left one only closes.
     */
    public void showSetSDStorePathDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.webCustomDialog);
        dialog.setContentView(R.layout.dialog_left_right_button);
        dialog.show();

        TextView tvLeftBtn = (TextView) dialog.findViewById(R.id.tv_leftBtn);
        TextView tvRightBtn = (TextView) dialog.findViewById(R.id.tv_rightBtn);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);

        tvRightBtn.setText(R.string.SDCard_Set);
        tvLeftBtn.setText(R.string.button_cancel);
        tvMessage.setText(R.string.SDCard_SetStorageLocation);

        tvRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playBackPresenter.setSdCard(currCam);
                dialog.dismiss();
            }
        });
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onGetPlayBackListSucc(SDPlayBackInfo sdPlayBackInfo) {
        // The reply is cached first so a channel switch can reuse it, and channel and date taps
        // are unlocked on every reply. A null reply only unlocks search and date and stops.
        this.sdPlayBackInfo = sdPlayBackInfo;
        loadingStop(iv_loading_sdfile);
        if (null != tv_channel) {
            tv_channel.setClickable(true);
        }
        if (null != tv_date) {
            tv_date.setClickable(true);
        }
        if (sdPlayBackInfo == null) {
            if (null != iv_search) {
                iv_search.setEnabled(true);
            }
            if (null != tv_date) {
                tv_date.setEnabled(true);
            }
            return;
        }
        timeZone = sdPlayBackInfo.timeZone;
        ArrayList<SDPlaybackParam> videoArr = sdPlayBackInfo.getVideoArr();
        if (isBinocularShootoutCamera) {
            // Binocular cameras keep only the records of the chosen channel; the reply counts
            // channels from 1, hence channel + 1.
            videoArr = sdPlayBackInfo.getVideoArr(isBinocularShootoutCamera, channel + 1);
        }
        if (null != iv_search) {
            iv_search.setEnabled(true);
            if (null != tv_date) {
                tv_date.setEnabled(true);
            }
            if (videoArr.size() > 0) {
                videoList.addAll(videoArr);
                tv_no_sdcard.setVisibility(View.GONE);
                lv_sdvideo.setVisibility(View.VISIBLE);
                lv_sdvideo.setOnItemClickListener(this);

                // The ruler's map is built from the records in their received order; videoList is
                // then reversed, and for today index 0 is preselected, for other days the last
                // index.
                if (null != playback_timeline) {
                    playback_timeline.setTimeZone(timeZone);
                    HashMap temp_mapCache = playback_timeline.buildVideoMap(videoList);
                    playback_timeline.setVideoData(temp_mapCache, videoList);

                    Collections.reverse(videoList);
                    SDPlaybackParam param = null;
                    if (DateUtilCalendar.isToday(CHOSE_DAY)) {
                        param = videoList.get(0);
                    } else {
                        param = videoList.get(videoList.size() - 1);
                    }
                    if (videoAdapter != null && param != null) {
                        isLoadPlayBackList = true;
                        videoAdapter.setRecords(videoList);
                        try {
                            // Lists of IVY records hide the fullscreen download button; others
                            // show it.
                            if (videoList.get(0) instanceof IVYSDPlaybackParam) {
                                ib_sdcard_download_fullscreen.setVisibility(View.GONE);
                            } else {
                                ib_sdcard_download_fullscreen.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        int position = videoAdapter.findPosition(param);
                        videoAdapter.selectPosition(position);
                        // Playback starts only if setIsLoadPlayBack(true) came earlier; otherwise
                        // setIsLoadPlayBack starts it later at position 0.
                        if (isLoadPlayBack && isLoadPlayBackList) {
                            paySDPlaybackVideo(position);
                        }
                    }
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.SDCard_no);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetPlayBackListFail() {
        iv_search.setEnabled(true);
        if (null != tv_date) {
            tv_date.setEnabled(true);
        }
        loadingStop(iv_loading_sdfile);
        ToastHelper.showToast(R.string.toast_get_playback_video_list_fail);
        tv_no_sdcard.setText(R.string.SDCard_no);
        tv_no_sdcard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        paySDPlaybackVideo(position);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.debug("SDPlayBackSetting", "onStartTrackingTouch");
        // Freezes bar updates from uiUpdateRunnable while the user drags.
        seekbarStartTrack = seekBar.getProgress();
        isSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.debug("SDPlayBackSetting", "onStopTrackingTouch");
        isSeek = true;
        seekbarStopTrack = seekBar.getProgress();
        // The update loop stays off until a seek result posts it again. After an IVY seek the
        // surface view waits for a key frame before drawing.
        mainThread.removeCallbacks(uiUpdateRunnable);
        if (currCam != null) {
            // IVY devices seek to an absolute time in seconds, which is the record start plus the
            // bar offset (ms) in whole seconds. For example, sTime 100 and progress 30500 give
            // 130. Other devices take the bar offset (s) alone.
            long position = isIVYDevice ? currPlayIvyPlaybackParam.sTime + sb_progress.getProgress() / 1000 : sb_progress.getProgress();
            LogUtil.debug("SDPlayBackSetting", "onStopTrackingTouch position=" + position + "  seekbarStopTrack=" + seekbarStopTrack);
            playBackPresenter.seekPlayBackVideo(currCam, position, 0);
            if (isIVYDevice) {
                sd_sfv.waitingKeyFrame = true;
            }
        }
    }

    @Override
    public void onSeekPlayBackVideoFail() {
        // The drag lock is released and the update loop resumes from where the stream really is.
        isSeek = false;
        LogUtil.debug("SDPlayBackSetting", "SeekPBVideo onSeekPlayBackVideoFail");
        ll_loading_sdvideo.setVisibility(View.GONE);
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
    }

    @Override
    public void onSeekPlayBackVideoSucc() {
        // Low-power cameras clear the decode queue and the stored PTS so progress is read from
        // frames after the seek. Other cameras clear the queue and set the frame counter to the
        // frame matching the released bar position.
        if (CommonUtils.isLowPowerCamera(currCam)) {
            Log.d(TAG, "isLowPowerDeviceByUID onSeekPlayBackVideoSucc");
            sd_sfv.resetQueue();
            isSeek = false;
            isVideoPlaying = true;
            sd_sfv.setPTS(null);
            mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
        } else {
            sd_sfv.resetQueue();
            isSeek = false;
            isVideoPlaying = true;
            int targetFrame = 0;
            // This maps the released bar position (s) back to a frame number using whole ms per frame.
            // For example, 60 s over 1500 frames is 40 ms per frame, so 30 s gives frame
            // 750. If the per-frame time rounds down to 0, the count is reset to frame 0.
            if (totalFrames != 0) {
                final int time_rete = totalTimes * 1000 / totalFrames;
                if (time_rete != 0) {
                    targetFrame = seekbarStopTrack * 1000 / time_rete;
                }
                sd_sfv.setCurrFrameCount(targetFrame);
            }
            mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
        }

        // A successful seek sets isVideoPlaying, so the user's earlier play or pause choice is
        // reapplied to the surface view and the button.
        if (isVideoPlaying) {
            if (isPlayPause) {
                sd_sfv.resumeAsync(isIVYDevice);
                imgbtn_pause.setBackgroundResource(2131231189);
            } else {
                sd_sfv.pauseAsync(isIVYDevice);
                imgbtn_pause.setBackgroundResource(2131231188);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onResume() {
        // Reopens the last position when both load flags are set. Low-power cameras reset the
        // sleep timer and restart the countdown from a cleared state. A new polling thread starts
        // on every resume and is stopped in onPause; the bind-card check runs only for cameras not
        // shared.
        isRun = true;
        Log.e(TAG, "SDPlayBackSetting onResume. 正常进入");
        if (isLoadPlayBack && isLoadPlayBackList && videoList.size() > 0) {
            paySDPlaybackVideo(currSDPlayBackPosition);
        }
        if (CommonUtils.isLowPowerCamera(currCam)) {
            playBackPresenter.resetSleepTimer(currCam, false);
            CountDownManager.getInstance().setListener(null);
            CountDownManager.getInstance().stopWithContinueFlag(false);
            showCountDownView();
        }
        if (null != currCam) {
            currCam.setLowPowerSleepEnable(false);
            {
                if (eventMessageRunnable != null) {
                    eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
                    eventMessageRunnable.setHandler(eventMsgHandler);
                    new Thread(eventMessageRunnable).start();
                }
            }
            if (ESharedType.SHARED != currCam.getShareType()) {
                checkBindCardStatus(currCam);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Closes playback on the camera and cancels an active download there; download_record
        // stays set. The MQTT listener is removed, and low-power cameras mark the next open as a
        // first one again.
        super.onPause();
        isRun = false;
        stopPlayBackVideo(false);
        if (CommonUtils.isLowPowerCamera(currCam)) {
            CountDownManager.getInstance().stopWithContinueFlag(true);
        }
        if (null != currCam && null != playBackPresenter) {
            if (null != download_record && download_record.isDownloading) {
                if (CommonUtils.isLowPowerCamera(currCam)) {
                    playBackPresenter.cancelDownloadRecord(currCam);
                } else {
                    playBackPresenter.cancelDownload(currCam);
                }
            }
        }

        if (eventMessageRunnable != null) {
            eventMessageRunnable.stop();
        }
        MqttConnectionManager.getInstance().setListener(null);
        if (CommonUtils.isLowPowerCamera(currCam)) {
            isFirstOpenPlayback = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFirstLoadSDRecord() {
        // A device state with sdState 0 shows the no-card text. Otherwise year masks for the
        // chosen day are requested, and in month 1 a second request covers the year before.
        DevState devState = currCam.getDeviceState();
        if (devState != null) {
            if (devState.sdState == 0) {
                loadingStop(iv_loading_sdfile);
                tv_no_sdcard.setText(R.string.SDCard_no_exits);
                tv_no_sdcard.setVisibility(View.VISIBLE);
            } else {
                playBackPresenter.getRecordListForYear(currCam, CHOSE_DAY.getYear(), CHOSE_DAY.getMonth());
                if (1 == CHOSE_DAY.month) {
                    playBackPresenter.getRecordListForYear(currCam, CHOSE_DAY.getYear() - 1, CHOSE_DAY.getMonth());
                }
            }
        }
    }

    public void loadSDCardInfo() {
        // Starts the file spinner and asks for the card state; both the presenter and the camera
        // must be set.
        if (playBackPresenter != null && currCam != null) {
            loadingStart(iv_loading_sdfile);
            playBackPresenter.loadSdCardState(currCam);
        }
    }

    /**
     * Called by the host to allow playback. Playback starts at position 0 only if a non-empty list
     * has already reached the adapter.
     */
    public void setIsLoadPlayBack(boolean isLoadPlayBack) {
        this.isLoadPlayBack = isLoadPlayBack;
        if (isLoadPlayBack && isLoadPlayBackList && videoList.size() > 0) {
            paySDPlaybackVideo(0);
        }
    }

    @Override
    public void onOpenPlayBackVideoFail(String fileName) {
        // Low-power cameras report failure for any open reply, while others only when the file
        // name matches the current record. Drawing is stopped only when the video had not started.
        mainThread.removeCallbacks(uiUpdateRunnable);
        if (CommonUtils.isLowPowerCamera(currCam)) {
            if (null != currPlaybackParam) {
                loadingStop(iv_loading_sdfile);
                tv_loading_progress.setVisibility(View.GONE);
                ll_loading_sdvideo.setVisibility(View.GONE);
                popwindow.showMessage(ly_include,
                        R.string.Playback_SDVideoPlayFailed);
                if (!isVideoPlaying) {
                    sd_sfv.stopDraw();
                }
            }
        } else {
            if (null != currPlaybackParam && currPlaybackParam.playbackRecordInfo.fileName.equals(fileName)) {
                loadingStop(iv_loading_sdfile);
                tv_loading_progress.setVisibility(View.GONE);
                ll_loading_sdvideo.setVisibility(View.GONE);
                //Alert提示播放视频失败
                popwindow.showMessage(ly_include, R.string.Playback_SDVideoPlayFailed);
                if (!isVideoPlaying) {
                    sd_sfv.stopDraw();
                }
            }
        }
    }

    /**
     * Starts the shared CountDownManager timer; its callbacks post UI work to the
     * BaseApplicationHolder handler. At the threshold the countdown bar is shown, plus the sleep
     * dialog during a download; when the count finishes without the continue flag, the activity is
     * finished.
     */
    private void showCountDownView() {
        CountDownManager.getInstance().startTimer(new CountDownListener() {
            @Override
            public void onTick(final long l, long stopLimit) {

            }

            @Override
            public void onSecondsLeft(final long secondLeft) {
                BaseApplicationHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != tv_time_countdown) {
                            tv_time_countdown.setText(String.valueOf(secondLeft));
                        }
                        if (null != tv_time_countdown_display) {
                            tv_time_countdown_display.setText(String.valueOf(secondLeft));
                        }
                    }
                }, 0);
            }

            @Override
            public void onThresholdReached() {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDownloading) {
                            showSleepCountDialog();
                        }
                        if (null != rl_lowPower_countdown) {
                            rl_lowPower_countdown.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            @Override
            public void onFinished(final boolean continuousFlag) {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.GONE);
                        LogUtil.debug("SDPlayBackSetting", "countDownEnd isContinue=" + continuousFlag);
                        if (!continuousFlag) {
                            getActivity().finish();
                        }

                    }
                });
            }
        });
    }

    /**
     * Reuses the dialog if one exists and clears isCancelDownload for the new attempt. Fullscreen
     * re-enters immersive mode 50 ms after the dialog shows, and the dialog ignores back presses
     * and outside taps.
     */
    private void showDownloadProgressDialog() {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(getActivity(), R.style.webCustomDialog);
            downloadDialog.setContentView(R.layout.dialog_download_video2);
        }
        isCancelDownload = false;
        downloadDialog.show();
        AppGlobals.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFullscreen) {
                    CommonUtils.enterImmersiveMode(getActivity());
                }
            }
        }, 50);

        TextView btn_cancel_counter = (TextView) downloadDialog.findViewById(R.id.btn_cancel_download);
        tv_download_progress = (TextView) downloadDialog.findViewById(R.id.tv_progress);
        dialog_download_progress = (DialogDownloadProgress) downloadDialog.findViewById(R.id.dialog_download_progress);
        tv_download_progress.setText("0 %");
        dialog_download_progress.setProgress(0);
        downloadDialog.setOnKeyListener(keylistener);
        downloadDialog.setCancelable(false);
        btn_cancel_counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling marks the attempt so later start or fail callbacks are ignored,
                // deletes the file and resets the record. The camera-side cancel here is chosen by
                // isIVYDevice.
                isCancelDownload = true;
                isDownloading = false;
                downloadDialog.dismiss();
                if (isFullscreen) {
                    CommonUtils.enterImmersiveMode(getActivity());
                }
                if (null != download_record) {
                    if (!TextUtils.isEmpty(download_path)) {
                        File file = new File(download_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    download_record.isDownloading = false;
                    download_record.progress = 0;
                    if (isIVYDevice) {
                        playBackPresenter.cancelDownloadRecord(currCam);
                    } else {
                        playBackPresenter.cancelDownload(currCam);
                    }
                    videoAdapter.setDownloadLocked(false);
                    eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                    videoAdapter.notifyDataSetChanged();
                    if (null != downloadDialog) {
                        if (null != tv_download_progress) {
                            tv_download_progress.setText("0 %");
                        }
                        if (null != dialog_download_progress) {
                            dialog_download_progress.setProgress(0);
                        }
                        downloadDialog = null;
                    }
                }
            }
        });
    }

    /**
     * The first back press is consumed so the dialog stays open; repeated back events, with a
     * repeat count above 0, are not consumed.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            //拦截返回键，防止对话框被关闭
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 显示休眠倒计时对话框
     */
    private void showSleepCountDialog() {
        // The right button continues: it closes the dialog, resets the camera's sleep timer with
        // the exit flag, stops the countdown with the continue flag and starts it again. The other
        // button leaves: in fullscreen it finishes the activity, otherwise it runs
        // onBackPressedCompat.
        final Dialog dialog = new Dialog(getActivity(), R.style.webCustomDialog);
        dialog.setContentView(R.layout.dialog_left_middle_right_button);
        dialog.show();

        TextView btn_continue_counter = (TextView) dialog.findViewById(2131365624);
        TextView tv_rightBtn = (TextView) dialog.findViewById(2131365217);
        TextView tv_message = (TextView) dialog.findViewById(2131365294);
        tv_time_countdown_display = (TextView) dialog.findViewById(R.id.tv_time_countdown);

        tv_rightBtn.setText(R.string.zendevo_continue);
        btn_continue_counter.setText(R.string.zendevo_exit);
        tv_message.setText(R.string.zhengzaixiugaiyanshishipinyaofadongsdkyanshishipinyaofadongsdk);

        dialog.setOnKeyListener(keylistener);
        dialog.setCancelable(false);
        tv_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                playBackPresenter.resetSleepTimer(currCam, true);
                CountDownManager.getInstance().stopWithContinueFlag(true);
                showCountDownView();
            }
        });
        btn_continue_counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFullscreen) {
                    getActivity().finish();
                } else {
                    onBackPressedCompat();
                }
            }
        });
    }

    public void hideActiveFreeCloudService() {
        ly_cloud_service.setVisibility(View.GONE);
    }

    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
        ly_cloud_service.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSDCardAbnormalDialog() {
        // Not shown for shared cameras, and not once the camera's flag is set; either button sets
        // that flag. The confirm button also shows a hint and asks the presenter to handle the
        // abnormal card.
        if (currCam == null)
            return;
        if (ESharedType.SHARED == currCam.getShareType()) {
            return;
        }

        if (currCam.isShowSDCardAbnormalDialog_2()) {
            return;
        }

        if (mSDCardAbnormalDialog == null) {
            mSDCardAbnormalDialog = new ConfigurableDialog.Builder(getActivity())
                    .setLayout(R.layout.sd_card_abnormal_dialog)
                    .setSize((int) (270 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(2131365311, getString(R.string.mendUp91))
                    .setCancelable(false).build();

            mSDCardAbnormalDialog.setViewClickListener(R.id.tv_sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastHelper.showToast(R.string.SCDCard_set_please);
                    currCam.setShowSDCardAbnormalDialog_2(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                    playBackPresenter.handleSdCardAbnormal(currCam);
                }
            });

            mSDCardAbnormalDialog.setViewClickListener(R.id.tv_cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currCam.setShowSDCardAbnormalDialog_2(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                }
            });
        }
        if (!mSDCardAbnormalDialog.isShowing()) {
            mSDCardAbnormalDialog.show();
        }
    }
}
