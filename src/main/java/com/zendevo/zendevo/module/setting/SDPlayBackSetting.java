/*
 * Shows the SD-card recordings of the current camera for a chosen date and record type, plays a
 * picked recording in SDVideoSurfaceView, and downloads recordings to a local file. initData binds
 * the views, reads the camera from an application global, sets isIvyDevice from the SDK version,
 * and attaches a PlaybackController whose results come back through the PlaybackCallback methods
 * here. Searching and pull-up paging request record lists; a list item click asks the controller
 * to play; the open or video-info callback then starts the surface and a one-second
 * progressRunnable that moves the seek bar. Downloads show a modal dialog and are driven by
 * messages on SDPlaybackHandler, and downloadTimeoutRunnable fails them after 30 s without
 * progress. isIvyDevice, isPlaying, isPaused, isSeeking and the totalFrames/totalTime pair are
 * shared by all of these paths, and the ivy and non-ivy paths use different units for the seek
 * bar.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper.SlideDirection;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.pay.CloudServiceDetailActivity;
import com.zendevo.zendevo.module.setting.adapter.PlaybackListAdapter;
import com.zendevo.zendevo.module.setting.adapter.TypeListAdapter;
import com.zendevo.zendevo.module.setting.presenter.AudioSettings;
import com.zendevo.zendevo.module.setting.presenter.PlaybackController;
import com.zendevo.zendevo.module.setting.view.PlaybackCallback;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DateUtils;
import com.zendevo.zendevo.util.DisplayUtils;
import com.ellara.sdk.ipc.DevState;
import com.google.gson.Gson;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType1;
import com.ixtevex.sdk.PlaybackVideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements all the listener interfaces itself, so the controller, calendar pages, lists, seek
 * bar and refresh layout all call back into this one object and act on its fields.
 */
public class SDPlayBackSetting extends BaseActivity implements View.OnClickListener, PlaybackCallback,
        CloudVideoView.CloudVideoListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
        PullToRefreshLayout.OnRefreshListener {
    /**
     * Static, so the static nested handler class can read it directly. It is reassigned on every
     * initData.
     */
    private static Camera currentCamera;
    private Dialog downloadDialog;
    private DialogDownloadProgress downloadProgressView;
    /**
     * Created in initData only after a camera was found; the lifecycle and reset methods check it
     * for null because of that early return.
     */
    private PlaybackController playbackController;
    /**
     * True when IxteVexSdkJni.devSdkVer returns 0 for the camera handle. It picks the list filter
     * values, the play call, the progress math and the seek offset.
     */
    private boolean isIvyDevice;
    /**
     * Stays empty until the first download; deleteDownloadFile ignores an empty path.
     */
    private String downloadFilePath = "";
    /**
     * Handed the camera handler number and playbackHandler, then run on a new thread each time
     * onResume runs; onStop stops it.
     */
    private CameraSession pollingTask;
    /**
     * Main-thread handler used only for progressRunnable. Download timing runs on playbackHandler
     * instead, so removing one runnable never cancels the other.
     */
    private Handler uiHandler = new Handler();
    /**
     * 全屏状态是否 true：全屏；false:竖屏
     */
    public boolean isFullScreen;
    private SDPlaybackParam currentPlaybackParam;
    /**
     * 保存当前日历页面状态
     */
    private SlideDirection slideDirection = SlideDirection.NO_SILDE;
    private CalendarViewAdapter calendarAdapter;
    /**
     * 当前日历日期
     */
    public static CustomDateCalendar selectedCalendar;
    private CustomDateCalendar currentCalendar;
    private CloudVideoView[] calendarViews;

    /**
     * Set from the start result or from onVideoInfoReceived on non-ivy devices. A totalFrames of 0
     * means unknown, and it disables the frame-based progress and seek math.
     */
    private int totalFrames = 0;
    private int totalTime = 0;
    /**
     * Copied into the static AudioSettings.muted whenever playback starts or the mute button
     * toggles.
     */
    private boolean isAudioMuted = false;

    private ArrayList<String> typeNames = new ArrayList<String>();
    private ArrayList<SDPlaybackParam> playbackParams = new ArrayList<SDPlaybackParam>();

    private PlaybackListAdapter videoAdapter;
    private TypeListAdapter typeAdapter;
    /**
     * Offset for the next page request; requestPlaybackList subtracts 10 from it and clamps the
     * result at 0.
     */
    private int searchOffset;
    private boolean isPlaying = false;
    /**
     * True while the surface is set to run. The pause button flips it, calling resume when it
     * becomes true and pause when it becomes false, and every new playback starts with it true.
     */
    private boolean isPaused = false;
    private int seekProgress = 0;
    /**
     * While true, progressRunnable leaves the seek bar alone so the drag position is not
     * overwritten. It is cleared by onPlaybackSeek or onSeekPlaybackFail.
     */
    private boolean isSeeking = false;
    /**
     * Record chosen on an ivy device. Its sTime and eTime, each multiplied by 1000, bound the
     * seek-bar range and give the absolute seek offset; open callbacks are matched against its
     * sTime.
     */
    private IVYSDPlaybackParam ivyPlaybackParam;
    /**
     * Set from onPageLoad. New list items are appended only while it is larger than the number of
     * items already held.
     */
    private int loadedPageCount = 0;
    private int pendingIndex = -1;
    /**
     * Refreshed on download start and on each progress message; downloadTimeoutRunnable measures
     * its 30 s window from this value.
     */
    private long lastProgressTime;
    // 竖屏时视频区域的高宽比
    private double videoAspectRatio = 0.5625;

    /**
     * Source of the file being played on non-ivy devices. onVideoInfoReceived and onPlayFail
     * ignore callbacks whose path differs, so replies for an earlier pick are dropped.
     */
    private String playingVideoSource;

    @BindView(R.id.sd_sfv)
    SDVideoSurfaceView sd_sfv;
    @BindView(R.id.lv_sdvideo)
    PullListView lv_sdvideo;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_sdtype)
    ListView lv_sdtype;
    @BindView(R.id.tv_no_sdcard)
    TextView tv_no_sdcard;
    @BindView(R.id.imgbtn_pause)
    ImageButton imgbtn_pause;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.ly_video_control_seekbar)
    View ly_video_control_seekbar;
    @BindView(R.id.ly_down_view)
    View ly_down_view;
    @BindView(R.id.iv_loading_sdfile)
    ImageView iv_loading_sdfile;
    @BindView(R.id.ll_loading_sdvideo)
    LinearLayout ll_loading_sdvideo;
    @BindView(R.id.btn_remote_playback)
    Button btn_remote_playback;
    @BindView(R.id.tv_out_wlan)
    View tv_out_wlan;
    @BindView(R.id.ib_sdcard_download_fullscreen)
    ImageButton ib_sdcard_download_fullscreen;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.iv_loading_sdvideo)
    ImageView iv_loading_sdvideo;
    @BindView(R.id.tv_loading_progress)
    TextView tv_loading_progress;
    @BindView(R.id.ll_sdcard_search)
    LinearLayout ll_sdcard_search;
    @BindView(R.id.fl_sdcard_video_view)
    FrameLayout fl_sdcard_video_view;
    @BindView(R.id.ib_fullscreen_previous)
    ImageView ib_fullscreen_previous;
    @BindView(R.id.ib_fullscreen_next)
    ImageView ib_fullscreen_next;
    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.ll_sdcard_fullscreen_control)
    LinearLayout ll_sdcard_fullscreen_control;
    @BindView(R.id.ib_sdcard_sound_fullscreen)
    ImageButton ib_sdcard_sound_fullscreen;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    /**
     * Looked up by id rather than bound. It is hidden in full screen and is the anchor for failure
     * snackbars.
     */
    protected View navigateBarView;

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a finished
     * activity alive; once the activity is collected, each message is dropped.
     */
    private static class SDPlaybackHandler extends Handler {
        WeakReference<SDPlayBackSetting> activityRef;

        SDPlaybackHandler(SDPlayBackSetting activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Reads totalTime and totalFrame from the JSON result, and absent or null keys leave 0.
         * Example: totalTime 60000 and totalFrame 1500 give timePerFrame 60000/1500 - 8 = 32
         * (integer division) and a seek-bar max of 60000. With totalFrame 0 neither value is set,
         * which avoids division by zero, but isPlaying still becomes true.
         */
        private void parsePlayStartResult(String result, SDPlayBackSetting activity) {
            Logger.debug("SDPlayBackSetting", "event message(START_PLAY_RESULT):" + result);
            // An empty or null result returns before any activity field changes.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);

                int totalTime = 0;
                int totalFrame = 0;
                if (!json.isNull("totalTime")) {
                    totalTime = json.getInt("totalTime");
                }
                if (!json.isNull("totalFrame")) {
                    totalFrame = json.getInt("totalFrame");
                }

                // Assigned only after both keys were read, so a JSONException leaves the
                // activity's playback fields untouched.
                activity.isPlaying = true;
                activity.totalFrames = totalFrame;
                activity.totalTime = totalTime;
                if (activity.totalFrames != 0) {
                    SDVideoSurfaceView.timePerFrame = activity.totalTime / activity.totalFrames - 8;
                    activity.sb_progress.setMax(activity.totalTime);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SDPlayBackSetting activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
            // 开始下载指定位置的录像
            case 1874:
                // msg.obj must be an Integer index into playbackParams; pendingIndex records it
                // before the download starts for that item's source.
                Integer index = (Integer) msg.obj;
                activity.pendingIndex = index;
                activity.playbackController.startDownload(currentCamera, activity.playbackParams.get(index).videoSource,
                        activity.downloadFilePath);
                break;
            // 下载进度
            case 2063:
                Log.e("dsadsad", msg.obj.toString());

                JSONObject json = null;

                try {
                    // msg.obj is a JSON string. Messages without a progress key change nothing.
                    json = new JSONObject(msg.obj.toString());

                    // 若包含progress
                    if (!json.isNull("progress")) {
                        int progress = json.getInt("progress");
                        // Each progress report pushes back the 30 s download timeout.
                        activity.lastProgressTime = System.currentTimeMillis();
                        // 确定要下载的文件
                        if (activity.currentPlaybackParam != null) {
                            // 保存进度
                            activity.currentPlaybackParam.progress = progress;

                            // 若下载完毕，则进度和状态复原
                            if (100 == progress) {
                                // At 100 the timeout watcher is removed first, so it cannot report
                                // a failure after success. The item's flags are reset and the
                                // dialog is dismissed and forgotten.
                                activity.playbackHandler.removeCallbacks(activity.downloadTimeoutRunnable);
                                activity.currentPlaybackParam.isDownloading = false;
                                activity.currentPlaybackParam.progress = 0;
                                activity.videoAdapter.setDownloading(false);
                                if (activity.downloadDialog != null) {
                                    activity.downloadProgressText.setText("0 %");
                                    activity.downloadProgressView.setProgress(0);
                                    activity.downloadDialog.dismiss();
                                    activity.downloadDialog = null;
                                }
                                activity.videoAdapter.notifyDataSetChanged();
                                ToastUtils.show(R.string.download_success);
                            }
                            // 更新进度显示
                            if (activity.downloadProgressText != null) {
                                activity.downloadProgressText.setText(progress + " %");
                            }
                            if (activity.downloadProgressView != null) {
                                activity.downloadProgressView.setProgress(progress);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 下载超时
            case 10000:
                // Sent by downloadTimeoutRunnable; it counts as a failure only when a download
                // target is set.
                if (null != activity.currentPlaybackParam) {
                    activity.onDownloadFail();
                }
                break;
            // 开始播放的结果
            case 42028:
                // msg.obj must be the result string; parsePlayStartResult ignores an empty one.
                parsePlayStartResult((String) msg.obj, activity);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Reposts itself every second until resetPlayback, releaseResources, a seek start or a new
     * playback removes it. On ivy devices it converts the surface PTS to milliseconds since the
     * record start; otherwise it scales totalTime by the fraction of frames played.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isIvyDevice) {
                // A PTS of -1 or 0 means no frame time yet, so the bar is left unchanged for that
                // tick.
                long currentTime = sd_sfv.getPTS();
                // PTS为-1或0时表示还没设置
                if (currentTime != -1 && currentTime != 0) {
                    // Example: sTime 1000, eTime 1060 and PTS 1030000 give times 30000 out of
                    // total 60000, so f is 50. A PTS of 1059000 gives 59000/60000, about 98.3,
                    // which meets the 98 threshold and sets the bar to 60000.
                    long times = (int) (currentTime - ivyPlaybackParam.sTime * 1000L);
                    long total = ivyPlaybackParam.eTime * 1000L - ivyPlaybackParam.sTime * 1000L;
                    // 时间换算
                    float f = (float) times / total * 100f;
                    // 接近结尾时进度条直接走满
                    if (98 <= (int) f) {
                        times = total;
                    }
                    if (!isSeeking) {
                        Logger.debug("SDPlayBackSetting", "ivyIpc playback=" + times);
                        sb_progress.setProgress((int) times);
                    }
                }
            } else {
                // Example: totalFrames 1500, totalTime 60000 and frame 750 give scale 0.5 and
                // progress 30000. Once the surface reports ready, a scale of 0.93 or more, or 30
                // or fewer frames left, snaps the bar to totalTime.
                int currTimes = 0;
                if (totalFrames != 0) {
                    double scale = (float) sd_sfv.getCurrFrameCount() / totalFrames;
                    currTimes = (int) (totalTime * scale);
                    int leftFrames = (int) (totalFrames - sd_sfv.getCurrFrameCount());
                    // 完成变量强制进度条走满
                    if (sd_sfv.isReady()) {
                        if (0.93 <= scale || leftFrames <= 30) {
                            currTimes = totalTime;
                        }
                    }
                }
                if (!isSeeking) {
                    sb_progress.setProgress(currTimes);
                    Log.e("seek--", currTimes + "currTimes");
                }
            }

            // Reschedules even on ticks that set nothing, so polling continues until something
            // removes it.
            uiHandler.postDelayed(this, 1000);
        }
    };

    private SDPlaybackHandler playbackHandler;

    private boolean isFirstRequest = true;

    /**
     * Runs on playbackHandler every 3 s. Once more than 30 s pass since lastProgressTime it sends
     * code 10000, which fails the download. Example: with the last progress at 0 s, the checks at
     * 0 through 30 s repost and the check at 33 s fires.
     */
    private Runnable downloadTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastProgressTime <= 30 * 1000) {
                playbackHandler.postDelayed(downloadTimeoutRunnable, 3000);
            } else {
                playbackHandler.sendEmptyMessage(10000);
            }
        }
    };

    @Override
    public boolean isIvyPlayback() {
        return isIvyDevice;
    }

    /**
     * Binding must precede any view access. If no camera is stored globally it returns early,
     * leaving playbackController, playbackHandler and pollingTask null.
     */
    @Override
    public void initData() {
        setContentView(R.layout.sd_playback);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        currentCamera = (Camera) ZendevoApplication.getInstance().getGlobal("global_current_camera", false);
        if (currentCamera == null) {
            Log.e("SDPlayBackSetting", "camera is null.");
            return;
        }

        isIvyDevice = (0 == IxteVexSdkJni.devSdkVer(currentCamera.getHandlerNO()));
        Logger.debug("SDPlayBackSetting", "IVYIPC:" + isIvyDevice);

        playbackController = new PlaybackController();
        playbackController.attach(this);
        // initViews reads currentCamera's handler number, so it has to come after the null check
        // above.
        initViews();

        tv_out_wlan.setVisibility(View.GONE);
        btn_remote_playback.setVisibility(View.GONE);

        // Created before onResume runs, because onResume hands it to the polling task.
        playbackHandler = new SDPlaybackHandler(this);
        pollingTask = new CameraSession();

        // Picks the analytics event by AppGlobals.appType; other app types record none.
        switch (AppGlobals.appType) {
        case 3:
            AnalyticsTracker.getInstance().track("SD_CloudReplay01", null, currentCamera);
            break;

        case 6:
            AnalyticsTracker.getInstance().track("SD_CloudReplay02", null, currentCamera);
            break;

        default:
            break;
        }
    }

    /**
     * Stops both repeating runnables and releases the controller. The null checks cover the early
     * return in initData.
     */
    @Override
    protected void releaseResources() {
        uiHandler.removeCallbacks(progressRunnable);
        if (null != playbackHandler) {
            playbackHandler.removeCallbacks(downloadTimeoutRunnable);
        }

        if (null != playbackController) {
            playbackController.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // When isForeground is false, only the surface resumes; the pause icon is restored, and
        // full screen returns if the device is in landscape.
        if (!isForeground) {
            Log.e("SDPlayBackSetting", "SDPlayBackSetting onResume. 从后台进入前台");
            isPaused = true;
            sd_sfv.resume(isIvyDevice);
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            // 进入全屏播放
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreen(true);
            }
        } else {
            Log.e("SDPlayBackSetting", "SDPlayBackSetting onResume. 正常进入");
            // Otherwise the saved state is restored and the controller reconnects, and low-power
            // sleep is turned off for the camera.
            restoreState();
            if (null != playbackController && null != currentCamera) {
                playbackController.reconnect(currentCamera);
                currentCamera.setLowPowerSleepEnable(false);
            }
        }

        // A new thread is started on every resume with the current handler number; the task is
        // stopped again in onStop.
        if (null != currentCamera && null != pollingTask) {
            pollingTask.setHandlerNo(currentCamera.getHandlerNO());
            pollingTask.setHandler(playbackHandler);
            new Thread(pollingTask).start();
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Does nothing while the device reports sdState 0. Otherwise it clears the list, closes the
     * calendar and type menu, and disables search until a list result or failure re-enables it. It
     * then requests offset 0 for the selected date and type, and a date value of 0 sends no
     * request.
     */
    public void refreshPlaybackList() {
        if (currentCamera != null) {
            DevState ds = currentCamera.getDeviceState();
            if (ds != null && ds.sdState == 0) {
                return;
            }
        }
        if (null != videoAdapter) {
            videoAdapter.clear();
            playbackParams.clear();
            videoAdapter.setData(playbackParams);
        }
        if (null != iv_search) {
            iv_search.setEnabled(false);
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                hideCalendar();
            }
            tv_type.setSelected(false);
            lv_sdtype.setVisibility(View.GONE);
            int date = getSelectedDateValue();
            if (null != currentCamera && 0 != date) {
                tv_no_sdcard.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile);
                playbackController.loadRecordList(currentCamera, date, getRecordTypeFlags(), 0);
            }
        }
    }

    /**
     * Reads the device state directly; a missing DevState shows the same no-card message as
     * sdState 0.
     */
    @Override
    public void checkSdCard() {
        showLoading("");
        DevState ds = currentCamera.getDeviceState();
        if (ds != null) {
            if (ds.sdState == 0) {
                tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
                tv_no_sdcard.setVisibility(View.VISIBLE);
            } else {
                refreshPlaybackList();
            }
        } else {
            tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
            tv_no_sdcard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the type label back to a filter by comparing it with the localized strings. Ivy devices
     * use 511, 508 and 2, others 2, 1 and 0, and an unknown label falls back to the all-types
     * value.
     */
    private int getRecordTypeFlags() {
        String sel = tv_type.getText().toString();
        if (sel.equals(getString(R.string.sd_playback_all_type))) {
            return (isIvyDevice ? 511 : 2);
        } else if (sel.equals(getString(R.string.sd_playback_alert_records))) {
            return (isIvyDevice ? 508 : 1);
        } else if (sel.equals(getString(R.string.sd_playback_schedule_records))) {
            return (isIvyDevice ? 2 : 0);
        }
        return (isIvyDevice ? 511 : 2);
    }

    /**
     * Keeps only the digits of the date label and expects eight of them in year-month-day order.
     * Example: month digits 04 and day digits 15 pass month index 3 (zero-based) and day 15 to
     * DateUtils.toDayValue; any other length returns 0, which callers treat as no date.
     */
    private int getSelectedDateValue() {
        String src = CalendarHelper.toDigits(tv_date.getText().toString());
        if (TextUtils.isEmpty(src)) {
            return 0;
        }
        if (src.length() == 8) {
            return (int) DateUtils.toDayValue(Integer.parseInt(src.substring(0, 4)),
                    Integer.parseInt(src.substring(4, 6)) - 1, Integer.parseInt(src.substring(6)));
        }
        return 0;
    }

    /**
     * Only changes the label and closes the menu. The new filter takes effect on the next search
     * because getRecordTypeFlags reads the label.
     */
    private void onTypeSelected(AdapterView parent, View view, int position, long id) {
        tv_type.setText(typeNames.get(position));
        tv_type.setSelected(false);
        lv_sdtype.setVisibility(View.GONE);
    }

    /**
     * Example: onPageLoad(30) sets searchOffset to 30, and this method requests offset 20. An
     * offset below 10 is clamped to 0.
     */
    private void requestPlaybackList() {
        int date = getSelectedDateValue();
        if (null != currentCamera && 0 != date) {
            tv_no_sdcard.setVisibility(View.GONE);
            searchOffset -= 10;
            if (searchOffset < 0) {
                searchOffset = 0;
            }
            playbackController.searchRecordsPage(currentCamera, date, getRecordTypeFlags(), loadedPageCount,
                    searchOffset);
        }
    }

    /**
     * Sizes the video frame to AppGlobals.selectedIndex wide by that value times videoAspectRatio
     * high, and builds three calendar pages on selectedCalendar. It also fills the type menu with
     * three labels and wires the type list, refresh, download and seek-bar listeners.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.sd_playback_setting);
        btn_navigate_right.setVisibility(View.VISIBLE);
        // 初始化播放器
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex,
                (int) (AppGlobals.selectedIndex * videoAspectRatio));
        params1.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        fl_sdcard_video_view.setLayoutParams(params1);
        // The surface needs the camera handler number, so currentCamera must be non-null when this
        // runs.
        sd_sfv.handlerNo = currentCamera.getHandlerNO();

        navigateBarView = findViewById(R.id.ly_navigate_bar);

        currentCalendar = new CustomDateCalendar();

        ly_calendar_view_live.setVisibility(View.GONE);

        // selectedCalendar and currentCalendar start as the same object, and the date label is
        // formatted from it.
        selectedCalendar = currentCalendar;
        tv_date.setText(CalendarHelper.formatDate(selectedCalendar));

        CloudVideoView[] views = new CloudVideoView[3];
        for (int i = 0; i < views.length; i++) {
            views[i] = new CloudVideoView(this, this);
            views[i].setDate(selectedCalendar, null);
        }
        calendarAdapter = new CalendarViewAdapter(views);
        initCalendarPager();

        // 遍历录像类型
        typeNames.add(getString(R.string.sd_playback_all_type));
        typeNames.add(getString(R.string.sd_playback_alert_records));
        typeNames.add(getString(R.string.sd_playback_schedule_records));
        typeAdapter = new TypeListAdapter(this, typeNames);
        lv_sdtype.setAdapter(typeAdapter);
        String sel = tv_type.getText().toString();
        // Marks the menu row whose label matches the current type text.
        typeAdapter.setSelectedType(sel);

        lv_sdtype.setOnItemClickListener((parent, view, position, id) -> onTypeSelected(parent, view, position, id));
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-up loading is used; it drives paging through onPageLoad and
        // onRefreshPlaybackList.
        lv_sdvideo.setPullDownEnable(false);
        videoAdapter = new PlaybackListAdapter(this);
        // Download requests from list rows go to startDownload.
        videoAdapter.setDownloadListener(this::startDownload);
        lv_sdvideo.setAdapter(videoAdapter);
        if (isAudioMuted) {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
        } else {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
        }

        sb_progress.setOnSeekBarChangeListener(this);
    }

    /**
     * 全屏设置
     *
     * @param flag
     */
    private void setFullScreen(boolean flag) {
        // Entering full screen locks landscape, hides the search bar, dropdown and navigation bar,
        // shows the full-screen controls and sizes the video through updateVideoLayout. Leaving
        // locks portrait, restores the portrait controls and resets both the frame and the surface
        // to the portrait size. isFullScreen is written last, so the helpers called here rely on
        // flag rather than the field.
        Window window = getWindow();
        if (flag) {
            CameraUtils.lockLandscape(this);
            // 隐藏搜索部分和下拉框
            ll_sdcard_search.setVisibility(View.GONE);
            ly_down_view.setVisibility(View.GONE);

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            navigateBarView.setVisibility(View.GONE);
            ib_fullscreen_previous.setVisibility(View.VISIBLE);
            ib_fullscreen_next.setVisibility(View.VISIBLE);
            imgbtn_audio.setVisibility(View.GONE);
            ib_sd_card_full_screen.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
            ib_screen_stretch.setVisibility(View.VISIBLE);

            updateVideoLayout(true);

        } else {
            CameraUtils.lockPortrait(this);
            // 显示搜索部分和下拉框
            ll_sdcard_search.setVisibility(View.VISIBLE);

            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ly_down_view.setVisibility(View.VISIBLE);
            navigateBarView.setVisibility(View.VISIBLE);
            ib_fullscreen_previous.setVisibility(View.GONE);
            ib_fullscreen_next.setVisibility(View.GONE);
            imgbtn_audio.setVisibility(View.VISIBLE);
            ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE);
            ll_sdcard_fullscreen_control.setVisibility(View.GONE);
            ib_screen_stretch.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex,
                    (int) (AppGlobals.selectedIndex * videoAspectRatio));
            params1.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            fl_sdcard_video_view.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(AppGlobals.selectedIndex,
                    (int) (AppGlobals.selectedIndex * videoAspectRatio));

            params2.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(params2);
        }

        updateBackButtonLayout(!flag);
        isFullScreen = flag;
    }

    /**
     * 在竖屏，横屏的时候更改返回键的布局
     *
     * @param b true 竖屏 | false 横屏
     */
    private void updateBackButtonLayout(boolean b) {
        // Only tablets are affected. Portrait uses a 33 by 33 dp button at 15 dp left and 10 dp
        // top; landscape uses AppGlobals.reconnectCount / 2 dp left and 20 dp top. Each branch
        // also locks the matching orientation again.
        int margin;
        if (CameraUtils.isTablet(this)) {
            if (b) {
                CameraUtils.lockPortrait(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int) DisplayUtils.dpToPx(33, this),
                        (int) DisplayUtils.dpToPx(33, this));
                margin = (int) DisplayUtils.dpToPx(15, this);
                params.leftMargin = margin;
                margin = (int) DisplayUtils.dpToPx(10, this);
                params.topMargin = margin;
                iv_back_fullscreen.setLayoutParams(params);
            } else {
                CameraUtils.lockLandscape(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int) DisplayUtils.dpToPx(33, this),
                        (int) DisplayUtils.dpToPx(33, this));
                margin = (int) DisplayUtils.dpToPx(AppGlobals.reconnectCount / 2, this);
                params.leftMargin = margin;
                margin = (int) DisplayUtils.dpToPx(20, this);
                params.topMargin = margin;
                iv_back_fullscreen.setLayoutParams(params);
            }
        }
    }

    /**
     * Starts the pager at item 498. Each page change goes to CalendarHelper together with the
     * slide direction set by the month buttons or by date selection.
     */
    private void initCalendarPager() {
        vp_calendar.setAdapter(calendarAdapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.debug("SDPlayBackSetting", "onPageSelected.position-->" + position);
                // calendarViews stays null until showCalendar first fills it, so swipes before
                // that pass null.
                CalendarHelper.onPageChanged(position, calendarViews, slideDirection, calendarAdapter);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When isForeground is true, playback is reset completely, which stops any download and
        // the camera stream. Otherwise only the surface is paused and the play icon is shown.
        if (isForeground) {
            resetPlayback(false);
            Log.e("SDPlayBackSetting", "SDPlayBackSetting onStop. 进入设置界面或者退出");
        } else {
            isPaused = true;
            sd_sfv.pause(isIvyDevice);
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
            Log.e("SDPlayBackSetting", "SDPlayBackSetting onStop. 从前台进入后台");
        }
        // The polling task stops in both cases; onResume starts a new thread.
        if (null != pollingTask) {
            pollingTask.stop();
        }
    }

    /**
     * 重置之前所有变量，不是变量参数不需要重置
     *
     * @param flag
     */
    private void resetPlayback(boolean flag) {
        // flag true resets only the UI and leaves the stream and any download running;
        // startDownload uses this. flag false also stops an active download and the camera
        // playback. The seek-bar area stays visible only when flag is true and the screen is in
        // full screen.
        sd_sfv.reset();

        isPlaying = false;
        if (flag && isFullScreen) {
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
        } else {
            ly_video_control_seekbar.setVisibility(View.GONE);
        }
        sb_progress.setProgress(0);
        loadingStop(iv_loading_sdvideo);
        ll_loading_sdvideo.setVisibility(View.GONE);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPaused = true;
        if (!flag) {
            if (null != currentCamera && null != playbackController
                    && null != currentPlaybackParam
                    && currentPlaybackParam.isDownloading) {
                playbackController.stopDownload(currentCamera);
            }

            if (null != currentCamera) {
                playbackController.stopPlayback(currentCamera);
            }
        }
        uiHandler.removeCallbacks(progressRunnable);
    }

    /**
     * A single handler for every bound click, dispatched on the view id; the binder debounces the
     * clicks before they get here.
     */
    @Override
    @OnClick({ R.id.sd_sfv, R.id.imgbtn_pause, R.id.imgbtn_audio, R.id.tv_date, R.id.tv_type, R.id.iv_search,
            R.id.iv_PreMonth, R.id.iv_NextMonth, R.id.ly_close_calendar, R.id.ly_down_view,
            R.id.btn_remote_playback, R.id.ib_sdcard_download_fullscreen, R.id.btn_navigate_right,
            R.id.ib_fullscreen_previous, R.id.ib_fullscreen_next, R.id.ib_sd_card_full_screen,
            R.id.iv_back_fullscreen, R.id.ib_sdcard_sound_fullscreen, R.id.ib_screen_stretch,
            R.id.btn_navigate_left })
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btn_navigate_left:
            finish();
            break;
        case R.id.btn_navigate_right:
            Intent intent = new Intent(this, SDCardSettingsActivity.class);
            // Request code 1. onActivityResult reconnects only when this screen returns result
            // code 2.
            startActivityForResult(intent, 1);
            break;
        case R.id.tv_date:
            lv_sdtype.setVisibility(View.GONE);
            tv_type.setSelected(false);

            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                hideCalendar();
            } else {
                AnalyticsTracker.getInstance().track("SD_da", null, currentCamera);
                showCalendar();
            }
            break;
        case R.id.tv_type:
            // The selected state reflects the menu about to open, so it is computed before the
            // visibility toggle below.
            tv_type.setSelected(lv_sdtype.getVisibility() != View.VISIBLE);
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                hideCalendar();
            }
            AnalyticsTracker.getInstance().track("SD_type", null, currentCamera);
            lv_sdtype
                    .setVisibility(lv_sdtype.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (typeAdapter != null) {
                String sel = tv_type.getText().toString();
                typeAdapter.setSelectedType(sel);
            }
            break;
        case R.id.ly_close_calendar:
            hideCalendar();
            break;
        case R.id.iv_search:
            AnalyticsTracker.getInstance().track("SD_type_se", null, currentCamera);
            // Re-enables pull-up paging, reloads the list and stops current playback together with
            // any download.
            lv_sdvideo.setPullUpEnable(true);
            refreshPlaybackList();
            resetPlayback(false);
            break;
        case R.id.ly_down_view:
            tv_type.setSelected(false);
            lv_sdtype.setVisibility(View.GONE);
            break;
        case R.id.iv_PreMonth:
            // Parses the shown date, so the pager slides one month relative to the label rather
            // than to the last selection.
            selectedCalendar = CalendarHelper.parseDate(tv_date);
            slideDirection = SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            break;
        case R.id.iv_NextMonth:
            selectedCalendar = CalendarHelper.parseDate(tv_date);
            slideDirection = SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
            break;
        case R.id.btn_remote_playback:
            Map<String, Serializable> map = new HashMap<>();
            map.put(IntentKeys.ENTRY_TYPE, 2);
            ActivityNavigator.navigate(this, CloudServiceDetailActivity.class, false, map);
            break;
        case R.id.ib_sdcard_download_fullscreen:
            // A position of -1 means no row is selected, and the method returns early.
            if (videoAdapter != null) {
                int position = videoAdapter.getCurrentPosition();
                if (-1 == position) {
                    return;
                }
                SDPlaybackParam param = playbackParams.get(position);
                if (null != param) {
                    videoAdapter.downloadItem(param);
                }
            }
            break;
        case R.id.ib_fullscreen_previous:
            // Reuses the list-click path with the neighbouring index. onItemClick disables these
            // buttons at the ends of the list.
            onItemClick(null, null, videoAdapter.getCurrentPosition() - 1, 0);
            break;
        case R.id.ib_fullscreen_next:
            onItemClick(null, null, videoAdapter.getCurrentPosition() + 1, 0);
            break;
        case R.id.sd_sfv:
            // Taps on the video only toggle the overlays while something is playing; the
            // full-screen buttons toggle only in full screen.
            if (isPlaying) {
                // 隐藏暂停和音量以及上下条按钮
                int visibility = ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                ly_video_control_seekbar.setVisibility(visibility);
                if (isFullScreen) {
                    // 隐藏全屏状态下特定按钮
                    iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE
                            ? View.GONE : View.VISIBLE);
                    ll_sdcard_fullscreen_control
                            .setVisibility(ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE
                                    ? View.GONE : View.VISIBLE);
                }
            }
            break;
        case R.id.iv_back_fullscreen:
        case R.id.ib_sd_card_full_screen:
            // setFullScreen flips isFullScreen, so the branch below reads the new value.
            setFullScreen(!isFullScreen);
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            break;
        case R.id.ib_sdcard_sound_fullscreen:
        case R.id.imgbtn_audio:
            // Ignored when not playing. The mute state is also written to the static
            // AudioSettings.muted, and the icons of both buttons are kept in step.
            if (isPlaying) {
                isAudioMuted = !isAudioMuted;
                AudioSettings.muted = isAudioMuted;
                if (isAudioMuted) {
                    imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
                    ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
                } else {
                    imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
                    ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
                }
            }
            break;

        case R.id.ib_screen_stretch:
            // The button's selected state is the stretch flag that updateVideoLayout reads; it has
            // an effect only in full screen.
            ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
            updateVideoLayout(isFullScreen);
            break;

        case R.id.imgbtn_pause:
            // Ignored when not playing. Flipping isPaused to true resumes the surface and shows
            // the pause icon, and flipping it to false pauses.
            if (isPlaying) {
                isPaused = !isPaused;
                if (isPaused) {
                    sd_sfv.resume(isIvyDevice);
                    imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                } else {
                    sd_sfv.pause(isIvyDevice);
                    imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the settings request made by btn_navigate_right; other results change nothing.
        if (1 == requestCode && 2 == resultCode) {
            playbackController.reconnect(currentCamera);
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back leaves full screen and forces portrait instead of finishing the
        // activity.
        if (isFullScreen) {
            setFullScreen(false);
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation drives full screen, so turning the device has the same effect as the
        // full-screen buttons.
        switch (newConfig.orientation) {
        case Configuration.ORIENTATION_PORTRAIT:
            setFullScreen(false);
            break;
        case Configuration.ORIENTATION_LANDSCAPE:
            setFullScreen(true);
            break;

        default:
            break;
        }
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
    public void loadingStart(View ivLoading) {
        startRotation(ivLoading);
    }

    private void startRotation(final View ivLoading) {
        ivLoading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(SDPlayBackSetting.this, R.anim.dialog_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivLoading.startAnimation(operatingAnim);
    }

    /**
     * Stops only an indicator that is currently shown, but always resets the buffering label to
     * 0%.
     */
    public void loadingStop(View ivLodingSdfile) {
        if (ivLodingSdfile != null && ivLodingSdfile.isShown()) {
            ivLodingSdfile.setVisibility(View.GONE);
            ivLodingSdfile.clearAnimation();
        }
        if (tv_loading_progress != null) {
            String loadingProgress = String.format(getResources().getString(R.string.sd_playback_buffering), "0%");
            tv_loading_progress.setText(loadingProgress);
        }
    }

    /**
     * Portrait calls return at once. In full screen the frame fills its parent; a stretched
     * surface is AppGlobals.deviceListVersion by AppGlobals.selectedIndex, otherwise selectedIndex
     * / 0.5625 wide by selectedIndex high (1080 high gives 1920 wide).
     */
    private void updateVideoLayout(boolean isFull) {
        if (!isFull) {
            return;
        }
        if (ib_screen_stretch.isSelected()) {
            RelativeLayout.LayoutParams params1;
            params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            fl_sdcard_video_view.setLayoutParams(params1);

            FrameLayout.LayoutParams params2;
            params2 = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);

            params2.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(params2);
        } else {
            RelativeLayout.LayoutParams params1;
            params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            fl_sdcard_video_view.setLayoutParams(params1);

            FrameLayout.LayoutParams params2;
            params2 = new FrameLayout.LayoutParams((int) (AppGlobals.selectedIndex / videoAspectRatio),
                    AppGlobals.selectedIndex);

            params2.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(params2);
        }
    }

    /**
     * Acts only when the stream's sTime matches the current ivy record, so a late reply for an
     * earlier pick is ignored. Example: sTime 1000 and eTime 1060 give a seek-bar max of 60000,
     * and the progress loop restarts from 0.
     */
    @Override
    public void onOpenPlaybackSuccess(OpenPlaybackArgsType0 videoStream) {
        // 如果是播放当前的视频
        if (videoStream.sTime == ivyPlaybackParam.sTime) {
            // 设置跳转回放的最大时间为videoSTream.etime-videoStream.stime
            sb_progress.setMax((int) (videoStream.eTime * 1000L - videoStream.sTime * 1000L));
            // 设置播放器设置startPlayback这里的最大帧数应该是videoStream.time*1000
            sd_sfv.setTotalFrameCount(videoStream.eTime * 1000L);
            // 播放录播
            sd_sfv.startPlayback(isIvyDevice);

            uiHandler.removeCallbacks(progressRunnable);
            sb_progress.setProgress(0);
            uiHandler.postDelayed(progressRunnable, 1000);

            AudioSettings.muted = isAudioMuted;
            isPaused = true;
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }

    /**
     * Matched by sTime like the success callback. The surface is reset only if nothing is playing,
     * so a failed switch keeps the current video running.
     */
    @Override
    public void onOpenPlaybackFail(OpenPlaybackArgsType0 videoStream) {
        // 如果是播放当前的视频
        if (videoStream.sTime == ivyPlaybackParam.sTime) {
            // 加载器停止
            loadingStop(iv_loading_sdfile);
            tv_loading_progress.setVisibility(View.GONE);
            ll_loading_sdvideo.setVisibility(View.GONE);
            SnackbarHelper.show(navigateBarView, R.string.sd_playback_fail_to_play);
            // 如果播放当前视频失败,若不在播放视频则重置video
            if (!isPlaying) {
                sd_sfv.reset();
            }
        }
    }

    /*
     * 回放跳转成功
     */
    @Override
    public void onPlaybackSeek() {
        // Clears buffered frames and restarts the progress loop. On non-ivy devices it moves the
        // surface's frame counter to the seek point: totalTime 60000 and totalFrames 1500 give 40
        // per frame, so seekProgress 30000 maps to frame 750; a per-frame time of 0 maps to frame
        // 0.
        ll_loading_sdvideo.setVisibility(View.VISIBLE);
        loadingStart(iv_loading_sdvideo);

        // 清空缓存
        sd_sfv.clearBuffer();
        isSeeking = false;
        isPlaying = true;
        if (!isIvyDevice) {
            if (totalFrames != 0) {
                int timePerFrame = totalTime / totalFrames;
                int currTimes = timePerFrame != 0 ? seekProgress / timePerFrame : 0;
                sd_sfv.setCurrFrameCount(currTimes);
            }
        }
        uiHandler.postDelayed(progressRunnable, 1000);
    }

    /*
     * 回放跳转失败
     */
    @Override
    public void onSeekPlaybackFail() {
        // Clears the seek flag and restarts the progress loop without changing the playback
        // position.
        isSeeking = false;
        Logger.debug("SDPlayBackSetting", "SeekPBVideo onSeekPlayBackVideoFail");
        ll_loading_sdvideo.setVisibility(View.GONE);
        uiHandler.postDelayed(progressRunnable, 1000);
    }

    @Override
    public void onPlaybackStopped() {
        isPlaying = false;
    }

    /**
     * Updates only the month title; the formatted day value is not used.
     */
    @Override
    public void onMonthChanged(CustomDateCalendar mDateData) {
        CalendarHelper.formatTwoDigits(mDateData.month);
        tvCurrentMonth.setText(CalendarHelper.formatMonthTitle(mDateData));
    }

    /**
     * An offset of -1 or 1 means the picked day lies on the previous or next month page, so the
     * pager slides that way first. The direction is reset to NO_SILDE after the label updates, so
     * later swipes are not treated as button slides.
     */
    @Override
    public void onDateSelected(CustomDateCalendar selectedDate, int offset) {
        SDPlayBackSetting.selectedCalendar = selectedDate;
        if (offset == -1) {
            slideDirection = SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarHelper.scrollToDay(ly_scrollview, selectedDate.day);
        } else if (offset == 1) {
            slideDirection = SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        currentCalendar = selectedDate;
        tv_date.setText(CalendarHelper.formatDate(selectedDate));
        slideDirection = SlideDirection.NO_SILDE;

        hideCalendar();
    }

    /**
     * Only collapses the calendar; the date label keeps whatever was last selected.
     */
    private void hideCalendar() {
        tv_date.setSelected(false);
        CalendarHelper.collapseCalendar(ly_calendar_view_live, SDPlayBackSetting.this);
    }

    /**
     * Fetches calendarViews from the adapter the first time it runs, then redraws all three pages
     * on the date parsed from the label and scrolls to that day.
     */
    private void showCalendar() {
        tv_date.setSelected(true);
        CalendarHelper.expandCalendar(ly_calendar_view_live, SDPlayBackSetting.this);
        if (calendarViews == null) {
            calendarViews = (CloudVideoView[]) calendarAdapter.getViews();
        }
        CustomDateCalendar calendar = CalendarHelper.parseDate(tv_date);
        selectedCalendar = calendar;

        CloudVideoView.selectedDate = selectedCalendar;
        for (int i = 0; i < 3; i++) {
            if (calendarViews[i] != null) {
                calendarViews[i].setDate(selectedCalendar, null);
            }
        }
        CalendarHelper.scrollToDay(ly_scrollview, calendar.day);
    }

    /**
     * A null result only re-enables search. Otherwise the list is shown or the no-file message
     * appears for an empty page. Items are appended only when loadedPageCount exceeds the number
     * already held; otherwise pull-up paging is turned off for this list.
     */
    @Override
    public void onPlaybackListSuccess(SDPlayBackInfo sdPlayBackInfo) {
        Logger.debug("SDPlayBackSetting", "onGetPlayBackListSucc sdPlayBackInfo=" + new Gson().toJson(sdPlayBackInfo));
        if (null == sdPlayBackInfo) {
            if (null != iv_search) {
                iv_search.setEnabled(true);
            }
            return;
        }
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
        }
        ArrayList<SDPlaybackParam> list = sdPlayBackInfo.getVideoArr();
        if (null != iv_search) {
            iv_search.setEnabled(true);
            loadingStop(iv_loading_sdfile);
            if (list.size() > 0) {
                tv_no_sdcard.setVisibility(View.GONE);
                lv_sdvideo.setVisibility(View.VISIBLE);
                lv_sdvideo.setOnItemClickListener(this);
                if (loadedPageCount <= playbackParams.size()) {
                    lv_sdvideo.setPullUpEnable(false);
                } else {
                    if (null != videoAdapter) {
                        playbackParams.addAll(list);
                        videoAdapter.setData(playbackParams);
                        try {
                            // The class of the first item decides the full-screen download button:
                            // ivy records hide it, and other records show it.
                            if (playbackParams.get(0) instanceof IVYSDPlaybackParam) {
                                ib_sdcard_download_fullscreen.setVisibility(View.GONE);
                            } else {
                                ib_sdcard_download_fullscreen.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends the refresh, re-enables search and stops the spinner, then shows a failure toast.
     */
    @Override
    public void onGetPlaybackListFail() {
        mRefreshLayout.finishRefresh(true);
        iv_search.setEnabled(true);
        loadingStop(iv_loading_sdfile);
        ToastUtils.show(R.string.failed_get_device_info);

    }

    /**
     * Pull-up loading requests the next page through requestPlaybackList with the current offsets.
     */
    @Override
    public void onRefreshPlaybackList(PullToRefreshLayout refreshLayout) {
        requestPlaybackList();
    }

    @Override
    public void onRefreshPlaybackListEmpty(PullToRefreshLayout refreshLayout) {
    }

    /**
     * Also called by the previous and next buttons with a null parent and view. It resets the
     * surface, shows buffering, stores the ivy record or the file source for the position, and
     * asks the controller to play it. isFirstRequest is true only for the first call since the
     * activity was created.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickTime = System.currentTimeMillis();
        isPlaying = false;
        if (lv_sdtype.getVisibility() == View.VISIBLE) {
            lv_sdtype.setVisibility(View.GONE);
            tv_type.setSelected(false);
        }

        if (videoAdapter != null) {
            videoAdapter.setSelectedPosition(position);
        }
        loadingStop(iv_loading_sdvideo);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPaused = true;

        sd_sfv.reset();

        if (null != currentCamera) {
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
            sb_progress.setProgress(0);
            if (isIvyDevice) {
                ivyPlaybackParam = (IVYSDPlaybackParam) playbackParams.get(position);
            } else {
                playingVideoSource = playbackParams.get(position).videoSource;
            }
            sd_sfv.reset();

            AnalyticsTracker.getInstance().track("SD_lis_pl", null, currentCamera);
            if (isIvyDevice) {
                playbackController.playIvyRecord(currentCamera, (IVYSDPlaybackParam) (playbackParams.get(position)),
                        isFirstRequest);
            } else {
                playbackController.playRecordFile(currentCamera, playingVideoSource, isFirstRequest);
            }
            // A new listener replaces the previous one on every click. On failure it fills the bar
            // and stops the loop; buffering at 99 or above hides the indicator.
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {
                @Override
                public void onPlayFail() {
                    sb_progress.setProgress(sb_progress.getMax());
                    uiHandler.removeCallbacks(progressRunnable);
                }

                @Override
                public void onPlayStart() {
                    isPlaying = true;
                    Logger.info("", "SD卡回放开始出画面的时间：" + (System.currentTimeMillis() - clickTime));
                }

                @Override
                public void onBufferingProgress(int progress) {
                    if (null != tv_loading_progress) {
                        tv_loading_progress.setVisibility(View.VISIBLE);
                        String loadingProgress = String.format(getResources()
                                .getString(R.string.sd_playback_buffering), progress + "%");
                        tv_loading_progress.setText(loadingProgress);
                    }
                    if (null != ll_loading_sdvideo && !ll_loading_sdvideo.isShown()) {
                        ll_loading_sdvideo.setVisibility(View.VISIBLE);
                    }

                    Logger.info("", "---------------progress------------------ " + progress);
                    if (progress >= 99) {
                        loadingStop(iv_loading_sdvideo);
                        ll_loading_sdvideo.setVisibility(View.GONE);
                    }
                }
            });
        }

        isFirstRequest = false;

        // Example: with 5 items, position 0 disables previous and enables next, position 4
        // disables next, and any middle position enables both. A single item disables both
        // buttons.
        if (position == 0) {
            ib_fullscreen_previous.setEnabled(false);
            ib_fullscreen_next.setEnabled(playbackParams.size() - 1 != position);
        } else {
            if (playbackParams.size() - 1 == position) {
                ib_fullscreen_next.setEnabled(false);
                ib_fullscreen_previous.setEnabled(true);
            } else {
                ib_fullscreen_previous.setEnabled(true);
                ib_fullscreen_next.setEnabled(true);
            }
        }
    }

    /**
     * Set on each item click so onPlayStart can log the time until the first frame.
     */
    private long clickTime = 0;

    @Override
    public void onRecordRangeUpdate(int[] arg1, int[] arg2) {

    }

    /**
     * Blocks progressRunnable updates for the length of the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.debug("SDPlayBackSetting", "onStartTrackingTouch");
        seekBar.getProgress();
        isSeeking = true;
    }

    /**
     * Stops the progress loop until onPlaybackSeek or onSeekPlaybackFail restarts it, and
     * isSeeking stays true until then. Ivy devices send an absolute time: sTime 1000 with progress
     * 30000 becomes 1030000. Other devices send the bar value alone.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.debug("SDPlayBackSetting", "onStopTrackingTouch");
        isSeeking = true;
        AnalyticsTracker.getInstance().track("SD_pic_drag", null, currentCamera);
        seekProgress = seekBar.getProgress();
        uiHandler.removeCallbacks(progressRunnable);
        if (currentCamera != null) {
            long time = isIvyDevice ? (ivyPlaybackParam.sTime * 1000L) : 0L;
            playbackController.seekPlayback(currentCamera, sb_progress.getProgress() + time, 0);
            if (isIvyDevice) {
                sd_sfv.seekRequested = true;
            }
        }
    }

    @Override
    public void onStopPlay() {
        isPlaying = false;
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

    }

    /**
     * Non-ivy counterpart of onOpenPlaybackSuccess, matched by path instead of sTime. Here
     * timePerFrame is totalTime / totalFrames with no subtraction. Sensor orientation is enabled
     * before the path check, so it applies even to ignored replies.
     */
    @Override
    public void onVideoInfoReceived(PlaybackVideoInfo info, String path) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (!TextUtils.isEmpty(playingVideoSource) && playingVideoSource.equals(path)) {
            if (info != null) {
                totalFrames = info.totalFrame;
                totalTime = info.totalTime;
                Log.e("seek--", "totalFrames" + totalFrames + "totalTime" + totalTime);
                if (totalFrames != 0) {
                    SDVideoSurfaceView.timePerFrame = totalTime / totalFrames;
                    sb_progress.setMax(totalTime);
                }
            }

            sd_sfv.setTotalFrameCount(totalFrames);
            sd_sfv.startPlayback(isIvyDevice);

            uiHandler.removeCallbacks(progressRunnable);
            sb_progress.setProgress(0);
            uiHandler.postDelayed(progressRunnable, 1000);

            AudioSettings.muted = isAudioMuted;
            isPaused = true;
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }

    /**
     * Matched by file source; a failure for any other file returns at once. The surface is reset
     * only when nothing is playing.
     */
    @Override
    public void onPlayFail(String videoSource) {
        if (TextUtils.isEmpty(playingVideoSource) || !playingVideoSource.equals(videoSource)) {
            return;
        }
        loadingStop(iv_loading_sdfile);
        tv_loading_progress.setVisibility(View.GONE);
        ll_loading_sdvideo.setVisibility(View.GONE);
        SnackbarHelper.show(navigateBarView, R.string.sd_playback_fail_to_play);
        // 如果播放当前视频失败,若不在播放视频则重置video
        if (!isPlaying) {
            sd_sfv.reset();
        }
    }

    @Override
    public void onRecordIndexChanged(int[] arg1, int arg2) {

    }

    @Override
    public void onPlaybackStart() {

    }

    @Override
    public void onPlaybackError() {

    }

    @Override
    public void onPlaybackEnd() {

    }

    /**
     * Resets the UI without stopping the stream and builds the target path as
     * CameraUtils.getRecordFileName plus .mp4. It stops any earlier download and shows the dialog
     * before starting the new one, so progress messages always find the dialog.
     */
    private void startDownload(SDPlaybackParam param) {
        if (null != currentCamera) {
            AnalyticsTracker.getInstance().track("SD_lis_pl_dw", null, currentCamera);
            resetPlayback(true);
            currentPlaybackParam = param;
            downloadFilePath = CameraUtils.getRecordFileName(currentCamera) + ".mp4";

            playbackController.stopDownload(currentCamera);

            showDownloadDialog();

            playbackController.startDownload(currentCamera, param.videoSource, downloadFilePath);
        }
    }

    private boolean isDownloadCancelled = false;
    private TextView downloadProgressText;

    /**
     * Reuses an existing dialog and resets its progress to 0. Back is blocked and outside taps do
     * not cancel it. The 50 ms delayed lock keeps landscape in force when the dialog opens in full
     * screen.
     */
    private void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.myDialog);
            downloadDialog.setContentView(R.layout.dialog_download_progress_view);
        }
        isDownloadCancelled = false;
        downloadDialog.show();
        AppGlobals.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFullScreen) {
                    CameraUtils.lockLandscape(SDPlayBackSetting.this);
                }
            }
        }, 50);

        TextView tvCancelDownload = (TextView) downloadDialog.findViewById(R.id.tv_cancel_download);
        downloadProgressText = (TextView) downloadDialog.findViewById(R.id.tv_download_progress);
        downloadProgressView = (DialogDownloadProgress) downloadDialog.findViewById(R.id.iv_download);
        downloadProgressText.setText("0 %");
        downloadProgressView.setProgress(0);
        downloadDialog.setOnKeyListener(blockBackKeyListener);
        downloadDialog.setCancelable(false);
        tvCancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before stopping, so an onDownloadStart or onDownloadFail arriving later only
                // deletes the file.
                isDownloadCancelled = true;
                downloadDialog.dismiss();
                if (isFullScreen) {
                    CameraUtils.lockLandscape(SDPlayBackSetting.this);
                }
                if (null != currentPlaybackParam) {
                    deleteDownloadFile(downloadFilePath);
                    currentPlaybackParam.isDownloading = false;
                    currentPlaybackParam.progress = 0;
                    playbackController.stopDownload(currentCamera);
                    videoAdapter.setDownloading(false);
                    playbackHandler.removeCallbacks(downloadTimeoutRunnable);
                    videoAdapter.notifyDataSetChanged();
                    if (null != downloadDialog) {
                        if (null != downloadProgressText) {
                            downloadProgressText.setText("0 %");
                        }
                        if (null != downloadProgressView) {
                            downloadProgressView.setProgress(0);
                        }
                        downloadDialog = null;
                    }

                }
            }
        });
    }

    /**
     * Consumes Back key events with repeat count 0 so Back cannot close the dialog; other keys are
     * not consumed.
     */
    DialogInterface.OnKeyListener blockBackKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        }
    };

    /**
     * A download that was already cancelled only has its file removed. Otherwise this starts the 3
     * s timeout watcher and sets lastProgressTime as the start of the 30 s window.
     */
    @Override
    public void onDownloadStart() {
        if (isDownloadCancelled) {
            deleteDownloadFile(downloadFilePath);
        } else {
            playbackHandler.post(downloadTimeoutRunnable);
            lastProgressTime = System.currentTimeMillis();
        }
    }

    /**
     * Always deletes the partial file, and after a cancel nothing else changes. It is also reached
     * from handler code 10000 when the timeout expires.
     */
    @Override
    public void onDownloadFail() {
        deleteDownloadFile(downloadFilePath);
        if (isDownloadCancelled) {
            return;
        }
        if (null != currentPlaybackParam) {
            currentPlaybackParam.isDownloading = false;
            currentPlaybackParam.progress = 0;
            videoAdapter.setDownloading(false);
            playbackHandler.removeCallbacks(downloadTimeoutRunnable);
            videoAdapter.notifyDataSetChanged();
            if (null != downloadDialog) {
                if (null != downloadProgressText) {
                    downloadProgressText.setText("0 %");
                }
                if (null != downloadProgressView) {
                    downloadProgressView.setProgress(0);
                }
                downloadDialog.dismiss();
                downloadDialog = null;
            }
            ToastUtils.show(R.string.download_fail);
        }
    }

    /**
     * Empty paths and missing files are skipped, and the result of delete is not checked.
     */
    private void deleteDownloadFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onRecordListReceived(PlaybackRecordListArgsType1 type) {

    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
    }

    /**
     * The offset sets both loadedPageCount and searchOffset, and then the next page is requested.
     */
    @Override
    public void onPageLoad(int offset) {
        searchOffset = offset;
        loadedPageCount = offset;
        requestPlaybackList();
    }
}
