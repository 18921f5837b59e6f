/*
 * Plays back recordings stored on a camera's SD card. The user picks a day in a paged calendar and
 * a record type. The fragment then asks PlaybackPresenter for the record count and for pages of
 * records, lists them with pull-up loading, and opens, seeks, pauses or downloads the chosen one.
 * The presenter answers through the SdPlaybackView callbacks, and device events reach the nested
 * PlaybackEventHandler from an EventPollRunnable thread that onResume starts and onPause stops.
 * Playback state lives in shared fields such as isVideoPlaying, isSeek, totalFrames, totalTimes
 * and currPlayFileName, and a self-reposting runnable maps decoded frames onto the seek bar.
 * onCreateView must bind the views before onActivityCreated loads the cached camera, builds the
 * presenter and calls initControl; when no camera is cached, that setup is skipped.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.prefs.AppPrefs;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ellara.sdk.ipc.DevState;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType1;
import com.ixtevex.sdk.PlaybackVideoInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.RecordListAdapter;
import adapter.StringListAdapter;

import app.log.LogUtil;

import app.presenter2.AudioPlayer;
import app.presenter2.PlaybackPresenter;

import app.event.EventPollRunnable;

import app.station.view.PollThread;
import app.station.view.SdPlaybackView;

/**
 * One instance is the presenter's view and also the listener for the calendar, the record list,
 * the seek bar and pull-to-refresh. User input and presenter replies therefore all read and write
 * the same playback and download fields.
 */
public class SDPlaybackFragment extends BaseFragment implements View.OnClickListener, SdPlaybackView, CalendarView.CalendarListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Base timeout for a silent download, in ms. queryCallbackIsNormal multiplies it by three, so
     * the timeout message fires after 30000 ms with no progress.
     */
    private static final int DOWNLOAD_TIME_OUT = 10 * 1000;

    @BindView(R.id.iv_loading_sdfile)
    ImageView iv_loading_sdfile;
    @BindView(R.id.iv_loading_sdvideo)
    ImageView iv_loading_sdvideo;
    @BindView(R.id.ll_loading_sdvideo)
    LinearLayout ll_loading_sdvideo;
    @BindView(R.id.tv_loading_progress)
    TextView tv_loading_progress;
    @BindView(R.id.ib_fullscreen_previous)
    ImageView ib_fullscreen_previous;
    @BindView(R.id.ib_fullscreen_next)
    ImageView ib_fullscreen_next;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.ly_video_control_seekbar)
    View ly_video_control_seekbar;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.imgbtn_pause)
    ImageButton imgbtn_pause;
    @BindView(R.id.ib_sdcard_sound_fullscreen)
    ImageButton ib_sdcard_sound_fullscreen;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.ll_sdcard_download)
    View ly_down_view;

    @BindView(R.id.ly_sdcard_playback_navigate)
    View navigate_bar;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.ib_sdcard_download_fullscreen)
    ImageButton ib_sdcard_download_fullscreen;

    @BindView(R.id.ll_sdcard_fullscreen_control)
    LinearLayout ll_sdcard_fullscreen_control;

    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;

    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;
    @BindView(R.id.sd_sfv)
    SDVideoSurfaceView sd_sfv;
    @BindView(R.id.lv_sdvideo)
    PullListView lv_sdvideo;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.fl_sdcard_video_view)
    FrameLayout fl_sdcard_video_view;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.btn_remote_playback)
    Button btn_remote_playback;
    @BindView(R.id.tv_out_wlan)
    View tv_out_wlan;
    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;

    @BindView(R.id.lv_sdtype)
    ListView lv_sdtype;
    @BindView(R.id.ll_sdcard_search)
    LinearLayout ll_sdcard_search;
    @BindView(R.id.tv_no_sdcard)
    TextView tv_no_sdcard;
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * Selected calendar day. It is passed to each CalendarView through loadDate; initControl and
     * clickDate set it. Because it is static, it outlives any one fragment instance.
     */
    public static CustomDateCalendar CHOSE_DAY = null;
    private CustomDateCalendar currDateLive;
    /**
     * Assigned at the very end of setFullScreen, so during that call it still holds the previous
     * mode. The double-tap zoom and the download dialog read it.
     */
    public boolean isFullscreen;

    private final String TAG = "SDPlayBackSetting";

    /**
     * Static, so every instance of this fragment shares the camera last read from the application
     * cache in onActivityCreated. Most presenter calls are guarded by a null check on it.
     */
    private static Camera currCam;

    private CalendarViewAdapter adapter;

    /**
     * Direction of the next calendar page change. It is set before setCurrentItem so that
     * onPageSelected can pass it to CalendarUtils.slideItems, and clickDate resets it to NO_SILDE
     * once a day is chosen.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    /**
     * Filled lazily from the adapter the first time the calendar opens in calendarSlideOut; until
     * then it stays null.
     */
    private CalendarView[] mShowViews;

    /**
     * Frame count and length in seconds of the open record, set by onOpenPlayBackVideoSucc or by
     * the start-play event. The seek math multiplies the length by 1000 to get ms. While
     * totalFrames is zero, the progress and seek math are skipped.
     */
    private int totalFrames = 0;
    private int totalTimes = 0;
    /**
     * Mute state. A toggle copies it into AudioPlayer.muted, and each successful open copies it
     * into PollThread.running. onDestroy puts AudioPlayer.muted back to false.
     */
    private boolean isMute;

    /**
     * Type labels in the order All, regular, alarm. getSearchType compares the label shown in
     * tv_type against these strings and maps it back to 2, 1 or 0.
     */
    private ArrayList<String> typeList = new ArrayList<String>();
    /**
     * Records gathered over every loaded page. searchSDCardRecordingList clears it and
     * onGetPlayBackListSucc appends to it. List positions from clicks and from the adapter index
     * into it.
     */
    private ArrayList<SDPlaybackParam> videoList = new ArrayList<SDPlaybackParam>();
    private StringListAdapter typeAdapter;
    private RecordListAdapter videoAdapter;

    private static final int UI_UPDATE_INTERVAL = 1000;
    private static final int MAX_DOWNLOAD_PROGRESS = 100;

    /**
     * Becomes true when frames start: through onPlayStart, a successful seek or the start-play
     * event. Pause, mute and control toggling do nothing while it is false.
     */
    private boolean isVideoPlaying = false;
    /**
     * Opening a record or stopping playback sets it to true and shows the play drawable. The pause
     * button flips it: flipping to true calls resumeAsync, flipping to false calls pauseAsync.
     */
    private boolean isPlayPause = false;
    private int seekbarStartTrack = 0;
    /**
     * Seek target in seconds, taken from the bar when the drag ends. onSeekPlayBackVideoSucc turns
     * it back into a frame index.
     */
    private int seekbarStopTrack = 0;
    /**
     * While true, the progress ticker leaves the bar alone so the thumb does not jump back under
     * the user's finger. Either seek result clears it.
     */
    private boolean isSeek = false;

    /**
     * Page size for record queries; getSDPlayBackListRecord lowers currTotalCnt by this much
     * before each request.
     */
    private static final int SDCARD_QUERY_RECORD_LENGTH = 10;
    /**
     * Total number of records for the current day and type, from the count query. Once videoList
     * holds this many, pull-up loading is turned off.
     */
    private int totalRecordCount = 0;
    /**
     * Paging offset that counts down from the total. With 25 records, successive requests use 15,
     * then 5, then 0, because the value is clamped at zero.
     */
    private int currTotalCnt;

    private int DownPosition = -1;
    /**
     * Created on the thread that builds the fragment; it carries only the progress ticker
     * uiUpdateRunnable.
     */
    private Handler mainThread = new Handler();
    private PlaybackPresenter playBackPresenser;
    private final int PERMISSIONS_CODE_SDCARD = 1;
    private String currPlayFileName;
    protected TipPopupWindow popwindow;
    /**
     * Poll loop for device events. onResume gives it the camera's handler number and
     * eventMsgHandler and starts it on a new thread; onPause stops it.
     */
    private EventPollRunnable eventMessageRunnable;
    private PlaybackEventHandler eventMsgHandler;
    private Unbinder unbinder;
    /**
     * Looked up in the hosting activity, not in this fragment's layout. It is hidden in fullscreen
     * and serves as the anchor for popup messages.
     */
    private View ly_include;
    /**
     * Height-to-width ratio of the video area in portrait. With 0.5625, a 1080 px wide screen gets
     * a 607 px tall area, since (int)(1080 * 0.5625) = 607.
     */
    private double rate = 0.5625;

    /**
     * Sends touches on the surface view to gestureDetector. Only that detector's double tap
     * changes any state.
     */
    private void SetGestureDetector() {
        sd_sfv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Progress ticker that reposts itself every UI_UPDATE_INTERVAL ms. The bar's max is
     * totalTimes, so the frame ratio is scaled to time. Example: 1500 of 3000 frames with
     * totalTimes 120 (s) gives 60. The chain stops only through removeCallbacks on play end,
     * seek, stop or destroy. Code that posts it must remove it first so no second chain starts.
     */
    private Runnable uiUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            int currTimes = 0;
            if (totalFrames != 0) {
                double currPlayProgress = ((float) sd_sfv.getCurrFrameCount()) / totalFrames;
                currTimes = (int) (totalTimes * currPlayProgress);
                // Frames still left to draw. Example: 2975 of 3000 frames drawn leaves 25, and
                // with an empty queue that is within 30, so the bar jumps to totalTimes.
                int temp = (int) (totalFrames - sd_sfv.getCurrFrameCount());

                // 进度条体验优化
                if (sd_sfv.isQueueEmpty() && (temp <= 30 || currPlayProgress >= 0.93)) {
                    currTimes = totalTimes;
                }
            }
            // The value is computed on every tick but written to the bar only when no drag is in
            // progress.
            if (!isSeek) {
                sb_progress.setProgress(currTimes);
                Log.e("seek--", currTimes + "currTimes");
            }
            mainThread.postDelayed(this, UI_UPDATE_INTERVAL);
        }
    };

    /**
     * Fullscreen zoom mode passed to sd_sfv.setMode: 0 is fitted, 1 means the double tap landed on
     * the left half, 2 on the right half.
     */
    private int mode = 0;
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Outside fullscreen a double tap changes nothing. From mode 0 the surface grows to
            // screenHeight × screenWidth, and the tap's x position picks mode 1 or 2.
            if (isFullscreen) {
                if (mode == 0) {
                    if (e.getX() < sd_sfv.getWidth() / 2) {
                        mode = 1;
                    } else {
                        mode = 2;
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
                    layoutParams.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(layoutParams);
                } else {
                    mode = 0;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenHeight, (int) (AppGlobals.screenHeight * rate));
                    layoutParams.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(layoutParams);
                }
                sd_sfv.setMode(mode);
            }
            return super.onDoubleTap(e);
        }
    });

    /**
     * Called once from onActivityCreated, after the presenter exists. It sizes the video area,
     * builds the calendar pager and the type list, and wires the download, seek bar and zoom
     * listeners.
     */
    private void initControl() {

        btn_navigate_right.setVisibility(View.VISIBLE);
        // Video area in portrait: full screen width, height width × rate, placed below the
        // download bar. setFullScreen(false) restores the same size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_sdcard_download);
        fl_sdcard_video_view.setLayoutParams(layoutParams);
        this.currDateLive = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);



        // CHOSE_DAY starts as the same object as currDateLive. getStartTime later parses the date
        // back out of tv_date's text, so the date must stay in the text format
        // CalendarUtils.toStoredDateFormat reads.
        SDPlaybackFragment.CHOSE_DAY = this.currDateLive;
        this.tv_date.setText(CalendarUtils.formatCalendarDate(this.currDateLive));
        // Three month views are created and handed to the adapter. Page changes later rotate them
        // through CalendarUtils.slideItems.
        CalendarView[] mViews = new CalendarView[3];
        for (int i = 0; i < 3; i++) {
            mViews[i] = new CalendarView(getActivity(), this);
            mViews[i].loadDate(CHOSE_DAY, null);
        }
        adapter = new CalendarViewAdapter(mViews);
        this.setViewPager();

        typeList.add(getString(R.string.All));
        typeList.add(getString(R.string.Regular_recording));
        typeList.add(getString(R.string.Alarm));

        typeAdapter = new StringListAdapter(getActivity(), typeList);
        lv_sdtype.setAdapter(typeAdapter);
        // Marks the current tv_type text in the list, so the highlighted row matches the label.
        typeAdapter.setSelectedText(tv_type.getText().toString());

        // Picking a type closes the list, stops playback and starts a fresh search. Pull-up is
        // turned back on because an earlier search may have turned it off when its list was
        // complete.
        lv_sdtype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                tv_type.setText(typeList.get(arg2));
                tv_type.setSelected(false);
                lv_sdtype.setVisibility(View.GONE);
                AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currCam);
                lv_sdvideo.setPullUpEnable(true);
                stopPlayBackVideo(false);
                searchSDCardRecordingList();
            }
        });

        // Only pull-up loading is used: pull-down is disabled and onRefresh is empty.
        mRefreshLayout.setOnRefreshListener(this);
        lv_sdvideo.setPullDownEnable(false);

        videoAdapter = new RecordListAdapter(getActivity());
        // On API levels above Q the download starts at once. On Q and below,
        // WRITE_EXTERNAL_STORAGE is requested first, and download runs only from onGranted.
        videoAdapter.setDownloadListener(param -> {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                download(param);
            }else{
                PermissionRequest mRequest = PermissionRequest.getInstance();
                mRequest.setRequestCode(PERMISSIONS_CODE_SDCARD)
                        .setRationale(new PermissionRationale(getString(R.string.permission_setting_sd_card), "“" + getString(R.string.app_name) + "”" + getString(R.string.microphone_func)))
                        .setRationaleEnabled(true)
                        .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);

                                download(param);
                            }

                            // On denial, a second rationale built from the denial strings is
                            // shown; the download does not start.
                            @Override
                            public boolean onDenied(int requestCode, List permissions) {
                                if (mRequest != null) {
                                    PermissionRationale rationale = new PermissionRationale(
                                            getString(R.string.permission_denied),
                                            "“" + getString(R.string.app_name) + "”" + getString(R.string.rationale_microphone)
                                    );
                                    mRequest.showRationale(rationale);
                                }
                                return true;
                            }
                        });
                mRequest.request();
            }


        });
        lv_sdvideo.setAdapter(videoAdapter);

        // A new instance starts with isMute false, so the unmuted icon is the default.
        if (isMute) {
            this.imgbtn_audio.setBackgroundResource(R.drawable.audio_off_selector);
        } else {
            this.imgbtn_audio.setBackgroundResource(R.drawable.audio_on_selector);
        }

        this.sb_progress.setOnSeekBarChangeListener(this);
        // A touch on the video toggles the seek bar, and in fullscreen also the back button and
        // the side controls, but only while a record plays. Scale events show a label such as "x"
        // + s until the touch is cancelled.
        sd_video_frame.setExtendListener(new SDVideoFrame.SDVideoExtendListener() {
            boolean scaleFlag;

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
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScaleChanged(String s) {

                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + s);
                }

            }
        });

    }

    /**
     * Handles open failures.
     */
    @Override
    public void onOpenPlayBackVideoFail(String filename) {
        // Ignores any file other than the one last requested, so a late failure for an earlier
        // record cannot clear the current one's loading state. Drawing stops only when nothing is
        // playing yet.
        if (TextUtils.isEmpty(currPlayFileName)) {
            return;
        }
        if (!currPlayFileName.equals(filename)) {
            return;
        }
        loadingStop(iv_loading_sdfile);
        tv_loading_progress.setVisibility(View.GONE);
        ll_loading_sdvideo.setVisibility(View.GONE);
        popwindow.showMessage(ly_include, R.string.SDCard_video_abnormal);
        if (!isVideoPlaying) {
            sd_sfv.stopDraw();
        }
    }

    /**
     * Opens the record at arg2. The previous and next buttons reuse this method with null views
     * and the selected position ±1, so the bounds check turns a step past either end into a no-op.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (arg2 < 0 || arg2 >= videoList.size()) {
            return;
        }
        // Drawing stops and the pause state resets before the open request, so frames from the old
        // record are not shown while the new one loads.
        isVideoPlaying = false;
        if (lv_sdtype.getVisibility() == View.VISIBLE) {
            lv_sdtype.setVisibility(View.GONE);
            tv_type.setSelected(false);
        }
        if (videoAdapter != null) {
            videoAdapter.setSelectedPosition(arg2);
        }
        this.loadingStop(iv_loading_sdvideo);
        this.imgbtn_pause.setBackgroundResource(R.drawable.play_selector);
        isPlayPause = true;
        sd_sfv.stopDraw();
        if (currCam != null) {
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            ly_video_control_seekbar.setVisibility(View.VISIBLE);

            sb_progress.setProgress(0);
            // Stored before the open call so that the success and failure replies can be matched
            // against it.
            currPlayFileName = videoList.get(arg2).videoSource;
            sd_sfv.stopDraw();
            // isFirstOpenPlayback is true only on the first open after creation, and it is cleared
            // after this call.
            playBackPresenser.openPlayBackVideo(currCam, currPlayFileName, isFirstOpenPlayback);
            // Re-registered on every open. onPlayEnd stops the ticker, onPlayStart sets
            // isVideoPlaying, and onProgress shows the loading percentage with zoom blocked until
            // the value reaches 99.
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayCallback() {
                @Override
                public void onPlayEnd() {
                    mainThread.removeCallbacks(uiUpdateRunnable);
                }

                @Override
                public void onPlayStart() {
                    isVideoPlaying = true;

                }

                @Override
                public void onProgress(int progress) {
                    if (sd_video_frame != null) {
                        sd_video_frame.setAllow_scale_view(false);
                    }
                    if (tv_loading_progress != null) {
                        tv_loading_progress.setVisibility(View.VISIBLE);
                        // Example: a progress of 45 fills the video_loading text with "45%" and
                        // keeps zoom disabled.
                        String progressFormat = String.format(getResources().getString(R.string.video_loading), progress + "%");
                        tv_loading_progress.setText(progressFormat);
                        if (sd_video_frame != null) {
                            sd_video_frame.setAllow_scale_view(false);
                        }
                    }
                    if (ll_loading_sdvideo != null && !ll_loading_sdvideo.isShown()) {
                        ll_loading_sdvideo.setVisibility(View.VISIBLE);
                    }
                    LogUtil.logError("", "---------------progress------------------ " + progress);
                    // From 99 on, zoom is allowed again and the loading overlay and its spinner
                    // are removed.
                    if (progress >= 99) {
                        if (sd_video_frame != null) {
                            sd_video_frame.setAllow_scale_view(true);
                        }
                        loadingStop(iv_loading_sdvideo);
                        ll_loading_sdvideo.setVisibility(View.GONE);
                        if (sd_video_frame != null) {
                            sd_video_frame.setAllow_scale_view(true);
                        }
                    }
                }
            });

        }
        isFirstOpenPlayback = false;
        // 如果播放的是第一个则“上一个”按钮不能点击
        if (arg2 == 0) {
            ib_fullscreen_previous.setEnabled(false);
            // 如果播放的是最后一个则“下一个”按钮不能点击
            ib_fullscreen_next.setEnabled(videoList.size() - 1 != arg2);
        } else {
            if (videoList.size() - 1 == arg2) {
                // 如果播放的是最后一个则“下一个”按钮不能点击
                ib_fullscreen_next.setEnabled(false);
                ib_fullscreen_previous.setEnabled(true);
            } else {
                ib_fullscreen_previous.setEnabled(true);
                ib_fullscreen_next.setEnabled(true);

            }

        }
    }

    /**
     * Raises isSeek so the ticker stops overwriting the bar during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.logDebug(this.TAG, "onStartTrackingTouch");
        this.seekbarStartTrack = seekBar.getProgress();
        isSeek = true;
    }

    /**
     * Sends the bar value, in seconds, to the presenter as the seek target. isSeek stays true
     * until onSeekPlayBackVideoSucc or onSeekPlayBackVideoFail clears it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.logDebug(this.TAG, "onStopTrackingTouch");
        isSeek = true;
        this.seekbarStopTrack = this.sb_progress.getProgress();
        // 进度条改变拖动到指定位置时，停止刷新进度条的handler线程
        mainThread.removeCallbacks(uiUpdateRunnable);
        if (currCam != null) {
            playBackPresenser.seekPlayBackVideo(currCam, this.sb_progress.getProgress(), 0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {
    }

    /**
     * The playback position has not changed, so the loading overlay is hidden and the ticker
     * simply starts again.
     */
    @Override
    public void onSeekPlayBackVideoFail() {
        isSeek = false;
        LogUtil.logDebug(this.TAG, "SeekPBVideo onSeekPlayBackVideoFail");
        this.ll_loading_sdvideo.setVisibility(View.GONE);
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
    }

    /**
     * Clears the frame queue so frames decoded before the seek are not drawn, and shows the
     * loading overlay again.
     */
    @Override
    public void onSeekPlayBackVideoSucc() {
        this.ll_loading_sdvideo.setVisibility(View.VISIBLE);
        loadingStart(this.iv_loading_sdvideo);
        sd_sfv.resetQueue();
        isSeek = false;
        isVideoPlaying = true;
        // Turns the seek target (time, s) back into a frame index for the surface view. Example:
        // 120 s over 3000 frames gives 40 ms per frame, so a stop at 60 s resumes at frame 1500.
        // Integer division gives 0 when totalTimes * 1000 < totalFrames, hence the guard.
        if (totalFrames != 0) {
            int fpsDuration = (totalTimes * 1000 / totalFrames);
            int seekPlay = fpsDuration != 0 ? seekbarStopTrack * 1000 / fpsDuration : 0;
            sd_sfv.setCurrFrameCount(seekPlay);
        }
        // Restarts the ticker that onStopTrackingTouch removed.
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
    }

    /**
     * Stretch fills the view with AppGlobals.screenHeight × AppGlobals.screenWidth.
     * Non-stretch keeps the ratio: width = height / rate, e.g. 1080 / 0.5625 = 1920.
     */
    private void isSupportVideoScreenStretch(boolean isSuport) {
        // Does nothing when passed false; both shown callers pass true. Each branch gives the
        // surface and the frame overlay the same size, centred in a container that fills its
        // parent.
        if (isSuport) {
            if (ib_screen_stretch.isSelected()) { // 拉伸
                sd_video_frame.setIs_screen_stretch(true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                fl_sdcard_video_view.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
                params.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(params);
                FrameLayout.LayoutParams params00 = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
                params00.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(params00);

            } else { // 非拉伸
                sd_video_frame.setIs_screen_stretch(false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                fl_sdcard_video_view.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (AppGlobals.screenWidth / rate), AppGlobals.screenWidth);
                params.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(params);
                FrameLayout.LayoutParams params00 = new FrameLayout.LayoutParams((int) (AppGlobals.screenWidth / rate), AppGlobals.screenWidth);
                params00.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(params00);
            }

        }
    }

    /**
     * One dispatcher for every bound control, chosen by view id. The download check runs first;
     * the else-if chain that follows has no branch for that id.
     */
    @OnClick
    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == R.id.ib_sdcard_download_fullscreen) {
            // Downloads the list's selected record; -1 means nothing is selected. The record goes
            // through the adapter's requestDownload instead of a direct call to download.
            if (videoAdapter != null) {
                int position = videoAdapter.getSelectedPosition();
                if (-1 == position) {
                    return;
                }
                SDPlaybackParam currentPlaybackRecord = videoList.get(position);
                if (currentPlaybackRecord != null) {
                    videoAdapter.requestDownload(currentPlaybackRecord);
                }
            }
        }

        // Flips the stretch selection and re-applies the fullscreen sizes at once.
        if (id == R.id.ib_screen_stretch) {
            ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
            isSupportVideoScreenStretch(true);
        } else if (id == R.id.imgbtn_pause) {
            // 如果当前处于视频播放状态
            if (isVideoPlaying) {
                isPlayPause = !isPlayPause;
                if (isPlayPause) {
                    sd_sfv.resumeAsync(false);
                    this.imgbtn_pause.setBackgroundResource(R.drawable.play_selector);
                } else {
                    sd_sfv.pauseAsync(false);
                    this.imgbtn_pause.setBackgroundResource(R.drawable.play_pause_selector);
                }
            }

        } else if (id == R.id.imgbtn_audio
                || id == R.id.ib_sdcard_sound_fullscreen) {
            if (isVideoPlaying) {
                isMute = !isMute;
                AudioPlayer.muted = isMute;
                if (isMute) {
                    imgbtn_audio.setBackgroundResource(R.drawable.audio_off_selector);
                    ib_sdcard_sound_fullscreen
                            .setBackgroundResource(R.drawable.fullscreen_audio_off_selector);
                } else {
                    imgbtn_audio.setBackgroundResource(R.drawable.audio_on_selector);
                    ib_sdcard_sound_fullscreen
                            .setBackgroundResource(R.drawable.fullscreen_audio_on_selector);
                }
            }
        } else if (id == R.id.tv_date) {
            // Opening the calendar first closes the type list, so only one dropdown shows at a
            // time.
            lv_sdtype.setVisibility(View.GONE);
            tv_type.setSelected(false);
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                this.calendarSildeBack();
            } else {
                this.calendarSlideOut();
            }
        } else if (id == R.id.tv_type) {
            // The reverse holds too: toggling the type list closes the calendar.
            tv_type.setSelected(lv_sdtype.getVisibility() == View.VISIBLE ? false : true);
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                calendarSildeBack();
            }
            lv_sdtype.setVisibility(lv_sdtype.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (typeAdapter != null) {
                typeAdapter.setSelectedText(tv_type.getText().toString());
            }
        } else if (id == R.id.iv_search) {
            // Pull-up is re-enabled and playback stopped before a fresh search, the same as after
            // a type or day choice.
            lv_sdvideo.setPullUpEnable(true);
            stopPlayBackVideo(false);
            searchSDCardRecordingList();
        } else if (id == R.id.iv_PreMonth) {
            // Going back a month always re-enables next-month.
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            this.iv_NextMonth.setEnabled(true);
            this.iv_NextMonth.setBackground(this.getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arr : R.drawable.right_arr_gray));
        } else if (id == R.id.iv_NextMonth) {
            // Next-month is disabled again once tvCurrentMonth, which changeDate keeps updated,
            // shows the current month.
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
            if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(this.tvCurrentMonth))) {
                this.iv_NextMonth.setBackground(this.getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arr_disable : R.drawable.right_arr_disable_gray));
                this.iv_NextMonth.setEnabled(false);
            }
        } else if (id == R.id.ly_close_calendar) {
            this.calendarSildeBack();
        } else if (id == R.id.ib_fullscreen_previous) {
            // With nothing selected (-1), next opens position 0, while previous asks for -2, which
            // onItemClick ignores.
            onItemClick(null, null, videoAdapter.getSelectedPosition() - 1, 0);
        } else if (id == R.id.ib_fullscreen_next) {
            onItemClick(null, null, videoAdapter.getSelectedPosition() + 1, 0);
        } else if (id == R.id.ib_sd_card_full_screen || id == R.id.iv_back_fullscreen) {
            // The layout switches first and the orientation is requested afterwards. If the
            // activity receives the configuration change, onConfigurationChanged calls
            // setFullScreen again for the new orientation.
            setFullScreen(!isFullscreen);
            if (isFullscreen) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (id == R.id.ly_video_control_seekbar) {
            if (isVideoPlaying) {
                ly_video_control_seekbar.setVisibility(ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (isFullscreen) {
                    iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ll_sdcard_fullscreen_control.setVisibility(ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        } else if (id == R.id.ly_sdtype_mask) {
            tv_type.setSelected(false);
            lv_sdtype.setVisibility(View.GONE);
        } else if (id == R.id.btn_remote_playback) {
            new HashMap<String, String>();
        } else if (id == R.id.btn_navigate_right) {
            // Opens the service web page when the camera uses a cloud service, or when its service
            // list has exactly one FREE_SERVICE entry; otherwise it opens the product page.
            // Afterwards the camera is cached under Constant.paymentCameraKey.
            if (currCam.getUsingCloudService() != null) {
                String url = CommonUtils.getSmartServiceUrl(currCam);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                startActivity(intent);
            } else if (currCam.getCurrentCloudServcerList() != null && currCam.getCurrentCloudServcerList().size() == 1 && currCam.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                String url = CommonUtils.getSmartServiceUrl(currCam);
                Intent intent = new Intent();
                intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                intent.setClass(getActivity(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CloudServiceProductH5Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, currCam);
        } else if (id == R.id.ib_sdcard_set) {
            // Opens the SD card settings screen.
            ActivityUtils.startActivity(getActivity(), SDCardSettingsActivity.class, false);
        }
    }

    /**
     * Switches between the portrait layout and the landscape fullscreen layout. On
     * VANILLA_ICE_CREAM and later it uses the insets controller; on earlier levels it uses the
     * window fullscreen flags. isFullscreen changes only at the end, and the notch helper receives
     * the negated flag.
     */
    private void setFullScreen(boolean arg0) {
        Window window = getActivity().getWindow();
        if (arg0) {
            CommonUtils.enterImmersiveMode(getActivity());
            ll_sdcard_search.setVisibility(View.GONE);
            ly_down_view.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Android 15,edge-to-edge
                WindowInsetsControllerCompat windowInsetsControllerCompat =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsControllerCompat.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // In fullscreen the activity area and the portrait-only buttons are hidden, and the
            // previous/next, back, side-control and stretch buttons are shown.
            ly_include.setVisibility(View.GONE);
            this.ib_fullscreen_previous.setVisibility(View.VISIBLE);
            this.ib_fullscreen_next.setVisibility(View.VISIBLE);
            this.imgbtn_audio.setVisibility(View.GONE);
            this.ib_sd_card_full_screen.setVisibility(View.GONE);
            this.iv_back_fullscreen.setVisibility(View.VISIBLE);
            this.ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
            ib_screen_stretch.setVisibility(View.VISIBLE);
            // Fullscreen sizes come from isSupportVideoScreenStretch and follow
            // ib_screen_stretch's selection, which is kept between entries.
            isSupportVideoScreenStretch(true);
        } else {
            CommonUtils.applyThemeStatusBar(getActivity());
            ll_sdcard_search.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat windowInsetsControllerCompat =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsControllerCompat.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            ly_down_view.setVisibility(View.VISIBLE);
            ly_include.setVisibility(View.VISIBLE);
            this.ib_fullscreen_previous.setVisibility(View.GONE);
            this.ib_fullscreen_next.setVisibility(View.GONE);
            this.imgbtn_audio.setVisibility(View.VISIBLE);
            this.ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            this.iv_back_fullscreen.setVisibility(View.GONE);
            this.ll_sdcard_fullscreen_control.setVisibility(View.GONE);
            ib_screen_stretch.setVisibility(View.GONE);
            // Leaving fullscreen restores the portrait size from initControl, width × rate, on the
            // container, the surface and the frame overlay.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_sdcard_download);
            fl_sdcard_video_view.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            params.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(params);
            FrameLayout.LayoutParams params00 = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            params00.gravity = Gravity.CENTER;
            sd_video_frame.setLayoutParams(params00);
        }

        setFullScreenNorchParams(!arg0);
        this.isFullscreen = arg0;
    }

    /**
     * 設備全屏后，状态栏颜色
     */
    private void setFullScreenNorchParams(boolean isFull) {
        // Acts only on notch screens. Because setFullScreen passes the negated flag, isFull true
        // means leaving fullscreen, which uses fixed 20 dp and 15 dp margins. Entering fullscreen
        // offsets the controls by half of AppGlobals.notchHeight and notchTop, in dp.
        if (CommonUtils.isNotchScreen(getActivity())) {
            if (isFull) {
                CommonUtils.applyThemeStatusBar(getActivity());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                params.rightMargin = (int) ConvertUtils.dpToPixels(20, getActivity());
                ll_sdcard_fullscreen_control.setLayoutParams(params);

                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, getActivity()), (int) ConvertUtils.dpToPixels(33, getActivity()));
                params1.leftMargin = (int) ConvertUtils.dpToPixels(15, getActivity());
                params1.topMargin = (int) ConvertUtils.dpToPixels(10, getActivity());
                params1.gravity = Gravity.LEFT | Gravity.TOP;
                iv_back_fullscreen.setLayoutParams(params1);
            } else {
                CommonUtils.enterImmersiveMode(getActivity());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                params.rightMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchHeight / 2, getActivity());
                ll_sdcard_fullscreen_control.setLayoutParams(params);

                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, getActivity()), (int) ConvertUtils.dpToPixels(33, getActivity()));
                params1.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, getActivity());
                params1.topMargin = (int) ConvertUtils.dpToPixels(20, getActivity());
                params1.gravity = Gravity.LEFT | Gravity.TOP;
                iv_back_fullscreen.setLayoutParams(params1);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starts a new polling thread on each resume, pointed at this camera's handler number and
     * eventMsgHandler. With no camera nothing starts; in that case onActivityCreated returned
     * before eventMessageRunnable was created.
     */
    @Override
    public void onResume() {
        Log.e(this.TAG, "SDPlayBackSetting onResume. 正常进入");
        if (currCam != null) {
            eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);

            new Thread(eventMessageRunnable).start();
        }
        super.onResume();
    }

    /**
     * Stops the record, cancels downloads on the presenter and stops the event poll, so leaving
     * the screen abandons any download in progress.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayBackVideo(false);
        if (currCam != null) {
            if (playBackPresenser != null) {
                playBackPresenser.cancelDownload(currCam);
            }
        }
        if (currCam != null) {
            if (playBackPresenser != null && download_record != null && download_record.isDownloading) {
                playBackPresenser.cancelDownload(currCam);
            }
        }
        Log.e(this.TAG, "SDPlayBackSetting onStop. 从前台进入后台");
        if (this.eventMessageRunnable != null) {
            this.eventMessageRunnable.stop();
        }
    }

    /**
     * Removes the two runnables and detaches the presenter listener before unbinding the views, so
     * replies or posts that arrive later do not reach released views. Also puts the global mute
     * back to false.
     */
    @Override
    public void onDestroy() {
        if (mainThread != null) {
            mainThread.removeCallbacks(uiUpdateRunnable);
        }
        if (eventMsgHandler != null) {
            eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        }
        if (this.playBackPresenser != null) {
            this.playBackPresenser.releaseListener();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AudioPlayer.muted = false;
        super.onDestroy();
    }

    /**
     * Binds the views before any other code uses them. ly_include comes from the activity, so the
     * activity's layout must contain it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sd_playback_control_smartimg2, container, false);
        unbinder = ButterKnife.bind(this, view);
        popwindow = new TipPopupWindow(getActivity());
        ly_include = getActivity().findViewById(R.id.ly_include);
        navigate_bar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Stops after logging when no camera is cached. In that case the presenter, the controls, the
     * event handler and the poll runnable are never created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (currCam == null) {
            Log.e(this.TAG, "camera is null.");
            return;
        }
        playBackPresenser = new PlaybackPresenter();
        playBackPresenser.setListener(this);
        this.initControl();
        tv_out_wlan.setVisibility(View.GONE);
        btn_remote_playback.setVisibility(View.GONE);
        eventMsgHandler = new PlaybackEventHandler(this);
        eventMessageRunnable = new EventPollRunnable();
        // Asks the presenter for the SD card state; onFirstLoadSDRecord then decides whether to
        // search.
        loadSDCardInfo();
    }

    @Override
    public boolean isIvyIpc() {
        // Answers from CommonUtils.isIpcUidNumeric for the shared camera.
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void resetSleepTimerSuccess() {

    }

    @Override
    public void resetSleepTimerFail(boolean arg0) {

    }

    /**
     * Both close results mark playback as stopped, whatever the outcome.
     */
    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoSucc() {
        isVideoPlaying = false;
    }

    /**
     * Returns to portrait when in fullscreen; in portrait it does nothing.
     */
    public void onBackPressedCompat() {
        if (isFullscreen) {
            this.setFullScreen(false);
            this.isFullscreen = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Keeps the fullscreen layout in line with the actual orientation, for example after the
     * rotation requested by the fullscreen button.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * True only until the first record is opened; onItemClick passes it to openPlayBackVideo and
     * then clears it.
     */
    private boolean isFirstOpenPlayback = true;

    /**
     * Shows the view and spins it with a linear interpolator, so the speed is constant;
     * loadingStop hides it and clears the animation.
     */
    private void loadingRotateAnim(View view) {
        view.setVisibility(View.VISIBLE);
        Animation rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_loading_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        view.startAnimation(rotateAnim);
    }

    @SuppressLint("NewApi")
    public void loadingStart(View view) {
        loadingRotateAnim(view);
    }


    /**
     * Hides only a view that is currently shown. The loading text is reset to 0% on every call, so
     * the next load starts from zero.
     */
    public void loadingStop(View view) {
        if (view != null && view.isShown()) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }
        if (tv_loading_progress != null) {
            String progressFormat = String.format(getResources().getString(R.string.video_loading), "0%");
            tv_loading_progress.setText(progressFormat);
        }
    }

    /**
     * Reuses the generic message dialog layout with cancel hidden; only OK dismisses it.
     */
    @Override
    public void showSetSDcardSuccDialog() {
        final Dialog mDialog = new Dialog(getActivity(), R.style.dialog);
        mDialog.setContentView(R.layout.layout_alarm_message_input_dialog);
        mDialog.show();
        TextView tv_cancel = ((TextView) mDialog.findViewById(R.id.tv_cancel));// 取消
        TextView tv_dialog_title = ((TextView) mDialog.findViewById(R.id.tv_dialog_title));// 标题
        TextView tv_ok = ((TextView) mDialog.findViewById(R.id.tv_ok));// 确定
        TextView tv_prompt = ((TextView) mDialog.findViewById(R.id.tv_prompt));// 提示内容

        tv_dialog_title.setVisibility(View.VISIBLE);
        tv_dialog_title.setText(R.string.set_sdcard_path);
        tv_ok.setText(R.string.OK);
        tv_cancel.setVisibility(View.GONE);
        tv_prompt.setText(R.string.set_sdcard_path_succ);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Same layout as the success dialog, with the failure title and prompt.
     */
    @Override
    public void showSetSDcardFailDialog() {
        final Dialog mDialog = new Dialog(getActivity(), R.style.dialog);
        mDialog.setContentView(R.layout.layout_alarm_message_input_dialog);
        mDialog.show();
        TextView tv_cancel = ((TextView) mDialog.findViewById(R.id.tv_cancel));// 取消
        TextView tv_dialog_title = ((TextView) mDialog.findViewById(R.id.tv_dialog_title));// 标题
        TextView tv_ok = ((TextView) mDialog.findViewById(R.id.tv_ok));// 确定
        TextView tv_prompt = ((TextView) mDialog.findViewById(R.id.tv_prompt));// 提示内容

        tv_dialog_title.setVisibility(View.VISIBLE);
        tv_dialog_title.setText(R.string.set_fail);
        tv_ok.setText(R.string.OK);
        tv_cancel.setVisibility(View.GONE);
        tv_prompt.setText(R.string.set_sdcard_path_fail);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 显示SD卡异常
     */
    private ConfigurableDialog mSDCardAbnormalDialog;

    /**
     * Skipped for shared cameras and once the camera's flag is set. Either button sets the flag,
     * which blocks later calls, and drops the dialog instance. OK also asks the presenter to
     * format the card. While the dialog exists it is reused and not rebuilt.
     */
    @Override
    public void showSDCardAbnormalDialog() {
        if (currCam == null) {
            return;
        }
        if (ESharedType.SHARED == currCam.getShareType()) {
            return;
        }
        if (currCam.isShowSDCardAbnormalDialog_2()) {
            return;
        }
        if (mSDCardAbnormalDialog == null) {
            mSDCardAbnormalDialog = new ConfigurableDialog.Builder(getActivity())
                    .setLayout(R.layout.dialog_hackterm_switch)
                    .setSize((int) (270 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(R.id.tv_message, getString(R.string.sd_card_abnormal_message_2))
                    .setCancelable(false)
                    .create();
            mSDCardAbnormalDialog.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastHelper.showToast(R.string.ok);
                    currCam.setShowSDCardAbnormalDialog_2(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;

                    playBackPresenser.formatSdCard(currCam);
                }
            });
            mSDCardAbnormalDialog.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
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

    /**
     * Save asks the presenter to set the SD card path and closes the dialog; cancel only closes
     * it.
     */
    public void showSetSDStorePathDialog() {

        final Dialog mDialog = new Dialog(getActivity(), R.style.dialog);
        mDialog.setContentView(R.layout.layout_alarm_message_input_dialog);
        mDialog.show();
        TextView tv_cancel = ((TextView) mDialog.findViewById(R.id.tv_cancel));// 取消
        TextView tv_ok = ((TextView) mDialog.findViewById(R.id.tv_ok));// 确定
        TextView tv_prompt = ((TextView) mDialog.findViewById(R.id.tv_prompt));// 提示内容

        tv_ok.setText(R.string.save);
        tv_cancel.setText(R.string.cancel_2);
        tv_prompt.setText(R.string.console_set_sd_card_path);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                playBackPresenser.setSdCard(currCam);
                mDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });

    }

    // 仅在SD卡剩余空间不足且未关闭提醒时提示
    private void sdCardStorageFullDialog(String freeSpace) {
        // Returns for empty text, for values above 512000 and after the user chose not to be
        // reminded. Long.parseLong throws NumberFormatException on non-numeric text.
        if (TextUtils.isEmpty(freeSpace)) {
            return;
        }
        if (Long.parseLong(freeSpace) > 512000L) {
            return;
        }
        if (new AppPrefs(ZendevoApplication.getInstance()).isSdcardStorageFullNoted()) {
            return;
        }
        final Dialog mDialog = new Dialog(getActivity(), R.style.dialog);
        mDialog.setContentView(R.layout.layout_alarm_message_input_dialog);
        mDialog.show();
        TextView tv_cancel = ((TextView) mDialog.findViewById(R.id.tv_cancel));// 取消
        TextView tv_ok = ((TextView) mDialog.findViewById(R.id.tv_ok));// 确定
        TextView tv_prompt = ((TextView) mDialog.findViewById(R.id.tv_prompt));// 提示内容

        tv_cancel.setVisibility(View.GONE);
        tv_ok.setText(R.string.sdcard_full_dont_remind);
        tv_prompt.setText(R.string.sdcard_full_tip);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new AppPrefs(ZendevoApplication.getInstance()).setSdcardStorageFullNoted();
                mDialog.dismiss();
            }
        });
    }

    /**
     * Download dialog and its two progress widgets. The event handler also updates these widgets,
     * and they are set to null or dismissed on success, failure or cancel.
     */
    private Dialog downloadDialog;
    private TextView tv_download_progress;
    private DialogDownloadProgress dialog_download_progress;

    /**
     * Time of the last download activity, set when the download starts and on each progress event.
     * queryCallbackIsNormal measures the silence from it.
     */
    private long download_startTime;

    /**
     * Set by the dialog's cancel button and cleared each time the dialog is shown. A start result
     * that arrives after a cancel only deletes the partial file.
     */
    private boolean isCancelDownload = false;

    /**
     * Record being downloaded. Its isDownloading and progress fields are reset to false and 0 on
     * success, failure or cancel.
     */
    private SDPlaybackParam download_record;

    /**
     * Target file for the current download, built in download(); it is deleted on failure or
     * cancel.
     */
    private String download_path = "";
    /**
     * Consumes the first back key press (repeat count 0) and lets repeated presses through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Removes a partial download file, if there is one. Empty paths and missing files are ignored.
     */
    private void deleteCurrentDownloadFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Deletes the partial file first, even after a cancel. Otherwise it resets the record and the
     * adapter, stops the timeout check, closes the dialog and shows a toast. The timeout message
     * also ends here.
     */
    @Override
    public void startDownloadFail() {
        deleteCurrentDownloadFile(download_path);
        if (isCancelDownload) {
            return;
        }
        if (download_record == null) {
            return;
        }
        download_record.isDownloading = false;
        download_record.progress = 0;
        videoAdapter.setDownloading(false);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        videoAdapter.notifyDataSetChanged();
        if (downloadDialog != null) {
            if (tv_download_progress != null) {
                tv_download_progress.setText("0 %");
            }
            if (dialog_download_progress != null) {
                dialog_download_progress.setProgress(0);
            }
            downloadDialog.dismiss();
            downloadDialog = null;
        }
        ToastHelper.showToast(R.string.download_failure_sdcard_invalid);
    }

    /**
     * After a cancel it only removes the file. Otherwise it starts the 3 s timeout check and
     * stamps the start time that the check measures from.
     */
    @Override
    public void startDownloadSuccess() {
        if (isCancelDownload) {
            deleteCurrentDownloadFile(download_path);
            return;
        }
        eventMsgHandler.post(queryCallbackIsNormal);
        download_startTime = System.currentTimeMillis();
    }

    @Override
    public void showMonthOfYearView(int[] days, int year) {

    }

    @Override
    public void cancelDownloadFail() {

    }

    @Override
    public void cancelDownloadSuccess() {

    }


    /**
     * Shows the month of the displayed page in the title; the next-month check reads this text
     * back.
     */
    @Override
    public void changeDate(CustomDateCalendar calendarDate) {
        CalendarUtils.padTwoDigits(calendarDate.month);
        tvCurrentMonth.setText(CalendarUtils.formatMonthYear(calendarDate));
    }

    @Override
    public void clickDate(CustomDateCalendar calendarDate, int monthOffset) {
        // A tap on a day that belongs to the previous or next month first pages the calendar that
        // way.
        if (monthOffset == -1) {//上月,左
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToEdge(ly_scrollview, calendarDate.day);
        } else if (monthOffset == +1) {//下月，右
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }

        // A day that is not after today becomes the selected day, closes the calendar and starts a
        // new search. A later day only pages the calendar.
        if (CalendarUtils.isNotAfterToday(calendarDate)) {
            CHOSE_DAY = calendarDate;
            currDateLive = calendarDate;
            tv_date.setText(CalendarUtils.formatCalendarDate(calendarDate));
            mDirection = CalendarUtils.SildeDirection.NO_SILDE;
            this.calendarSildeBack();
            AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currCam);
            searchSDCardRecordingList();
            stopPlayBackVideo(false);
            lv_sdvideo.setPullUpEnable(true);
        }
    }

    /**
     * Reuses the dialog if it still exists. Clearing isCancelDownload here means each download
     * starts out not cancelled. In fullscreen, immersive mode is applied again 50 ms after the
     * dialog shows.
     */
    private void showDownloadProgressDialog() {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(getActivity(), R.style.dialog);
            downloadDialog.setContentView(R.layout.dialog_download_progress);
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
        TextView btnCancel = (TextView) downloadDialog.findViewById(R.id.tv_download_cancel);
        tv_download_progress = (TextView) downloadDialog.findViewById(R.id.tv_download_progress);
        dialog_download_progress = (DialogDownloadProgress) downloadDialog.findViewById(R.id.dialog_download_progress);
        tv_download_progress.setText("0 %");
        dialog_download_progress.setProgress(0);
        downloadDialog.setCancelable(false);
        // Cancel sets the flag first, so a presenter reply that arrives afterwards only deletes
        // the file. It then resets the record, tells the presenter to cancel, resets the adapter
        // and drops the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelDownload = true;
                downloadDialog.dismiss();
                if (isFullscreen) {
                    CommonUtils.enterImmersiveMode(getActivity());
                }
                if (download_record == null) {
                    return;
                }
                if (!TextUtils.isEmpty(download_path)) {
                    File file = new File(download_path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                download_record.isDownloading = false;
                download_record.progress = 0;
                playBackPresenser.cancelDownload(currCam);
                videoAdapter.setDownloading(false);
                eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                videoAdapter.notifyDataSetChanged();
                if (downloadDialog != null) {
                    if (tv_download_progress != null) {
                        tv_download_progress.setText("0 %");
                    }
                    if (dialog_download_progress != null) {
                        dialog_download_progress.setProgress(0);
                    }
                    downloadDialog = null;
                }
            }
        });
    }

    /**
     * Starts a new search. It returns early when the device reports sdState 0, the state
     * onFirstLoadSDRecord shows as no card. Otherwise it clears the list and selection, disables
     * the search controls until a list reply enables them again, and asks for the count; the count
     * reply requests the first page.
     */
    public void searchSDCardRecordingList() {
        if (SDPlaybackFragment.currCam != null) {
            DevState devstat = SDPlaybackFragment.currCam.getDeviceState();
            if (devstat != null && devstat.sdState == 0) {
                return;
            }
        }
        if (videoAdapter != null) {
            videoAdapter.clearSelection();
            videoList.clear();
            videoAdapter.setRecords(videoList);
        }
        if (iv_search != null) {
            iv_search.setEnabled(false);
            if (tv_date != null) {
                tv_date.setEnabled(false);
            }
            if (tv_type != null) {
                tv_type.setEnabled(false);
            }
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                calendarSildeBack();
            }
            tv_type.setSelected(false);
            lv_sdtype.setVisibility(View.GONE);
            // A zero start time means no date could be parsed from tv_date, and then no request is
            // sent.
            int startTime = getStartTime();
            if (SDPlaybackFragment.currCam != null && startTime != 0) {
                tv_no_sdcard.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile);

                playBackPresenser.getPlayBackListCount(SDPlaybackFragment.currCam, startTime, getSearchType(), 0);
            }
        }
    }

    /**
     * Sets CalendarView.displayedMonth from the shown date, reloads every month view with
     * CHOSE_DAY and scrolls to the selected day.
     */
    private void calendarSlideOut() {
        tv_date.setSelected(true);
        CalendarUtils.showViewAnimated(ly_calendar_view_live, getActivity());
        if (mShowViews == null) {
            mShowViews = (CalendarView[]) adapter.getAllItems();
        }
        //获取当前显示的monthview的CustomCalendar
        CustomDateCalendar calendar = CalendarView.displayedMonth = CalendarUtils.parseViewDate(tv_date);

        for (CalendarView view : mShowViews) {
            if (view != null)
                view.loadDate(CHOSE_DAY, null);
        }

        CalendarUtils.scrollToEdge(ly_scrollview, calendar.day);
    }

    private void calendarSildeBack() {
        tv_date.setSelected(false);
        CalendarUtils.hideViewAnimated(ly_calendar_view_live, getActivity());
    }

    //日期搜索视频
    private int getStartTime() {
        // Converts the shown date to its stored form. Only an 8-character result is used: the year
        // from characters 0-3, the month from 4-5 minus one, and the day from 6-7 go to
        // TimeUtils.toTimestamp. Any other length gives 0.
        String recentDate = CalendarUtils.toStoredDateFormat(tv_date.getText().toString());
        if (TextUtils.isEmpty(recentDate)) {
            return 0;
        }
        int startTime = 0;
        if (recentDate.length() == 8) {
            String year = recentDate.substring(0, 4);
            String month = recentDate.substring(4, 6);
            String day = recentDate.substring(6);
            startTime = (int) TimeUtils.toTimestamp(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        }
        return startTime;
    }

    //以日期和类型搜索视频
    private int getSearchType() {
        // Maps the shown label to a query type: 2 for all, 1 for regular, 0 for alarm. Text that
        // matches none of them falls back to 2.
        String type = tv_type.getText().toString();
        if (type.equals(getString(R.string.All))) {
            return 2;
        }
        if (type.equals(getString(R.string.Regular_recording))) {
            return 1;
        }
        if (type.equals(getString(R.string.Alarm))) {
            return 0;
        }
        return 2;
    }

    // 初始化Viewpager
    private void setViewPager() {
        // Starts on page 498 with next-month disabled, so the first page is treated as the latest
        // month. Each page change rotates the three month views through slideItems, in the
        // direction set by the arrow or by a day tap.
        this.vp_calendar.setAdapter(adapter);
        this.vp_calendar.setCurrentItem(498);
        this.vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                LogUtil.logDebug(TAG, "onPageSelected.position-->" + arg0);
                CalendarUtils.slideItems(arg0, mShowViews, mDirection, adapter);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        this.iv_NextMonth.setBackground(this.getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.right_arr_disable : R.drawable.right_arr_disable_gray));
        this.iv_NextMonth.setEnabled(false);
    }

    /**
     * Stops drawing and the ticker, and resets the controls. With false, which every shown caller
     * passes, it also cancels a running download and closes playback on the device. With true in
     * fullscreen, the seek bar stays visible.
     */
    private void stopPlayBackVideo(boolean isFullscreenOpen) {
        sd_sfv.stopDraw();
        isVideoPlaying = false;

        if (isFullscreenOpen && isFullscreen) {
            this.ly_video_control_seekbar.setVisibility(View.VISIBLE);
        } else {
            ly_video_control_seekbar.setVisibility(View.GONE);
        }

        sb_progress.setProgress(0);
        this.loadingStop(iv_loading_sdvideo);
        this.ll_loading_sdvideo.setVisibility(View.GONE);
        this.imgbtn_pause.setBackgroundResource(R.drawable.play_selector);
        isPlayPause = true;
        if (!isFullscreenOpen) {
            if (currCam != null) {
                if (playBackPresenser != null) {
                    if (download_record != null && download_record.isDownloading) {
                        playBackPresenser.cancelDownload(currCam);
                    }
                }
            }
            if (currCam != null) {
                playBackPresenser.closePlayBack(currCam);
            }
        }
        mainThread.removeCallbacks(uiUpdateRunnable);
    }

    /**
     * Accepts only the reply for currPlayFileName. The frame interval is ms per frame: 120 s over
     * 3000 frames gives 40. The bar's max becomes the length in seconds. Any pending ticker is
     * removed before a new one is posted, so only one chain runs.
     */
    @Override
    public void onOpenPlayBackVideoSucc(PlaybackVideoInfo info, String filename) {
        if (TextUtils.isEmpty(currPlayFileName)) {
            return;
        }
        if (!currPlayFileName.equals(filename)) {
            return;
        }
        if (info != null) {
            totalFrames = info.totalFrame;
            totalTimes = info.totalTime;
            Log.e("seek--", "totalFrames" + totalFrames + "totalTime" + totalTimes);
            if (totalFrames != 0) {
                SDVideoSurfaceView.frameIntervalMs = (totalTimes * 1000 / totalFrames);
                sb_progress.setMax(totalTimes);
            }
        }

        sd_sfv.setTotalFrameCount(totalFrames);
        sd_sfv.startPlay(false, currCam.getHandlerNO());
        mainThread.removeCallbacks(uiUpdateRunnable);
        sb_progress.setProgress(0);
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
        PollThread.running = isMute;
        isPlayPause = true;
        imgbtn_pause.setBackgroundResource(R.drawable.play_selector);
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
    }

    /**
     * Pull-up asks for the next page using the current paging offset.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        getSDPlayBackListRecord();
    }

    @Override
    public void onOpenPlayBackVideoSuccIVY(OpenPlaybackArgsType0 openPlaybackArgsType0) {

    }

    @Override
    public void onOpenPlayBackVideoFailIVY(OpenPlaybackArgsType0 openPlaybackArgsType0) {

    }

    public void onGetPlaybackListSuccXh(PlaybackRecordListArgsType1 playbackRecordListArgsType1) {

    }

    /**
     * A null reply only re-enables the controls and ends loading. A non-empty page is dropped, and
     * pull-up turned off, once videoList already holds totalRecordCount entries; otherwise it is
     * appended. An empty page shows the no-records text.
     */
    @Override
    public void onGetPlayBackListSucc(SDPlayBackInfo playBackInfo) {
        if (playBackInfo == null) {
            if (iv_search != null) {
                iv_search.setEnabled(true);
            }
            if (tv_date != null) {
                tv_date.setEnabled(true);
            }
            if (tv_type != null) {
                tv_type.setEnabled(true);
            }
            loadingStop(iv_loading_sdfile);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
            }
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
        final ArrayList<SDPlaybackParam> records = playBackInfo.getVideoArr();
        if (iv_search != null) {
            iv_search.setEnabled(true);
            if (tv_date != null) {
                tv_date.setEnabled(true);
            }
            if (tv_type != null) {
                tv_type.setEnabled(true);
            }
            loadingStop(iv_loading_sdfile);
            if (records.size() > 0) {
                tv_no_sdcard.setVisibility(View.GONE);
                lv_sdvideo.setVisibility(View.VISIBLE);
                lv_sdvideo.setOnItemClickListener(this);
                // Example: with 25 in total and 20 listed, the page is appended; with 25 listed,
                // the next reply is discarded and pull-up ends.
                if (totalRecordCount <= videoList.size()) {
                    lv_sdvideo.setPullUpEnable(false);
                    return;
                }
                if (videoAdapter != null) {
                    videoList.addAll(records);
                    videoAdapter.setRecords(videoList);
                    try {
                        // The fullscreen download button is hidden when the first record is an
                        // IVYSDPlaybackParam and shown for any other record type.
                        if (videoList.get(0) instanceof IVYSDPlaybackParam) {
                            ib_sdcard_download_fullscreen.setVisibility(View.GONE);
                        } else {
                            ib_sdcard_download_fullscreen.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.sd_card_no_rec);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends the pull-up animation, re-enables the search controls and stops the file spinner, the
     * same as a null success reply.
     */
    @Override
    public void onGetPlayBackListFail() {
        mRefreshLayout.finishLoadMore(true);
        iv_search.setEnabled(true);
        if (tv_date != null) {
            tv_date.setEnabled(true);
        }
        if (tv_type != null) {
            tv_type.setEnabled(true);
        }
        loadingStop(iv_loading_sdfile);
    }

    /**
     * Resets paging to the new total and requests the first page right away.
     */
    @Override
    public void onGetPlayBackListCountSucc(int count) {
        totalRecordCount = count;
        currTotalCnt = totalRecordCount;
        getSDPlayBackListRecord();

    }

    /**
     * Asks the presenter for the SD card state; the reply comes back through onFirstLoadSDRecord.
     */
    public void loadSDCardInfo() {
        if (playBackPresenser != null && currCam != null) {
            playBackPresenser.querySdCardState(currCam);
        }
    }

    /**
     * Runs after the SD state query. sdState 0 shows the no-card text, and any other state starts
     * a search. With no device state nothing happens.
     */
    @Override
    public void onFirstLoadSDRecord() {
        this.hideProgress();
        DevState devstat = currCam.getDeviceState();
        if (devstat != null) {
            if (devstat.sdState == 0) {
                tv_no_sdcard.setText(R.string.SDCard_dont_exist);
                tv_no_sdcard.setVisibility(View.VISIBLE);
            } else {
                searchSDCardRecordingList();
            }
        }
    }

    /**
     * Lowers the offset by one page before each request, clamped at 0. With 25 records, the calls
     * ask at 15, 5 and then 0. Each request also passes totalRecordCount.
     */
    private void getSDPlayBackListRecord() {
        int startTime = getStartTime();
        if (currCam != null && startTime != 0) {
            tv_no_sdcard.setVisibility(View.GONE);
            currTotalCnt = currTotalCnt - SDCARD_QUERY_RECORD_LENGTH;
            if (currTotalCnt < 0) {
                currTotalCnt = 0;
            }
            playBackPresenser.getPlayBackList(currCam, startTime, getSearchType(), totalRecordCount, currTotalCnt);
        }
    }

    /**
     * Marks the adapter busy and stops playback, which also cancels any earlier download. It then
     * records the target, builds a timestamped .mp4 path in the app directory, cancels on the
     * presenter, shows the dialog and starts the download.
     */
    private void download(final SDPlaybackParam param) {
        if (SDPlaybackFragment.currCam != null) {
            videoAdapter.setDownloading(true);
            this.stopPlayBackVideo(false);
            download_record = param;
            download_path = FileUtil.ensureAppDirPath() + CommonUtils.getCurrentTimestamp() + ".mp4";
            playBackPresenser.cancelDownload(SDPlaybackFragment.currCam);
            showDownloadProgressDialog();
            playBackPresenser.startDownload(SDPlaybackFragment.currCam, param.videoSource, download_path);
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed fragment alive.
     * Each message is dropped once the fragment has been collected.
     */
    private static class PlaybackEventHandler extends Handler {
        WeakReference fragmentRef;

        PlaybackEventHandler(SDPlaybackFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        /**
         * Reads totalTime and totalFrame, using 0 when a field is null. The interval here is 8 ms
         * shorter than the plain quotient: 120 s over 3000 frames gives 40 - 8 = 32. A non-numeric
         * field throws JSONException before any field is changed.
         */
        private void parsePlayStartInfo(String eventMsg, SDPlaybackFragment fragment) {
            LogUtil.logDebug("SDPlayBackSetting", "event message(START_PLAY_RESULT):" + eventMsg);

            if (!TextUtils.isEmpty(eventMsg)) {
                try {
                    JSONObject jsonObject = new JSONObject(eventMsg);
                    long totalTime = jsonObject.isNull("totalTime") ? 0 : jsonObject.getInt("totalTime");
                    int totalFrames = jsonObject.isNull("totalFrame") ? 0 : jsonObject.getInt("totalFrame");
                    fragment.isVideoPlaying = true;
                    fragment.totalFrames = totalFrames;
                    fragment.totalTimes = (int) totalTime;
                    if (fragment.totalFrames != 0) {
                        SDVideoSurfaceView.frameIntervalMs = (fragment.totalTimes * 1000 / fragment.totalFrames) - 8;
                        fragment.sb_progress.setMax(fragment.totalTimes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may be gone by the time a posted message runs, so it is fetched fresh
            // and checked on every message.
            SDPlaybackFragment fragment = (SDPlaybackFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // playback start result
                case 42028:
                    parsePlayStartInfo((String) msg.obj, fragment);
                    break;

                // download progress notification
                case 2063:
                    Log.e("dsadsad", msg.obj.toString());
                    // Every progress event refreshes download_startTime, which keeps the timeout
                    // check from firing while progress keeps arriving. Events that arrive with no
                    // download record are ignored.
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (!jsonObject.isNull("progress")) {
                            int progress = jsonObject.getInt("progress");
                            fragment.download_startTime = System.currentTimeMillis();
                            if (fragment.download_record == null) {
                                return;
                            }
                            fragment.download_record.progress = progress;
                            // At 100, the record, the adapter and the dialog are reset, a success
                            // toast is shown and the gallery is asked to scan the saved file.
                            if (MAX_DOWNLOAD_PROGRESS == progress) {
                                fragment.eventMsgHandler.removeCallbacks(fragment.queryCallbackIsNormal);
                                fragment.download_record.isDownloading = false;
                                fragment.download_record.progress = 0;
                                fragment.videoAdapter.setDownloading(false);
                                if (fragment.downloadDialog != null) {
                                    fragment.tv_download_progress.setText("0 %");
                                    fragment.dialog_download_progress.setProgress(0);
                                    fragment.downloadDialog.dismiss();
                                    fragment.downloadDialog = null;
                                }
                                fragment.videoAdapter.notifyDataSetChanged();
                                ToastHelper.showToast(R.string.download_success_gallery);
                                CommonUtils.notifyGalleryScan(new File(fragment.download_path));
                            }
                            if (fragment.tv_download_progress != null) {
                                fragment.tv_download_progress.setText(progress + " %");
                            }
                            if (fragment.dialog_download_progress != null) {
                                fragment.dialog_download_progress.setProgress(progress);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // download the record at the given list position
                case 1874:
                    // msg.obj must be an Integer position inside videoList. The download reuses
                    // download_path from the last download() call.
                    fragment.DownPosition = (Integer) msg.obj;
                    fragment.playBackPresenser.startDownload(SDPlaybackFragment.currCam, fragment.videoList.get(fragment.DownPosition).videoSource, fragment.download_path);
                    break;
                // download timed out
                case 10000:
                    // The timeout message is ignored when no download was ever started; otherwise
                    // it takes the failure path.
                    if (fragment.download_record == null) {
                        return;
                    }
                    fragment.startDownloadFail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks every 3 s. Once more than 30000 ms pass without progress since download_startTime, it
     * sends the timeout message, which ends in startDownloadFail. Example: progress stops at 10 s
     * into the download, so the timeout fires on the first check after 40 s.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - download_startTime > DOWNLOAD_TIME_OUT * 3) {
                eventMsgHandler.sendEmptyMessage(10000);
            } else {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            }
        }
    };

    @Override
    public void showRecordDatesOfYearView(int[] years, int[] recordDates) {

    }

    /**
     * Shows or hides the cloud service area.
     */
    public void hideActiveFreeCloudService() {
        ly_cloud_service.setVisibility(View.GONE);
    }

    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
        ly_cloud_service.setVisibility(View.VISIBLE);
    }

}
