/*
 * Plays back the SD-card recordings of the current camera for one chosen day, with a calendar, a
 * record list, a scrolling time line, a seek bar and per-record download. Loading runs as a chain
 * of callbacks. onSdCardCheck asks for the days that have recordings, and onRecordDaysReceived
 * turns them into calendar keys and calls reloadRecords. That queries one day, and
 * onSdRecordsLoaded fills the list and time line and plays a record through playRecordAt. Playback
 * of Ivy records is tracked by presentation timestamps against second-based start and end times,
 * and other records by frame counts. In both cases onPlaybackVideoInfo or onOpenPlaybackSuccess
 * starts the surface and the one-second progress updater. Downloads use a modal progress dialog, a
 * watchdog runnable and progress messages handled by PlaybackHandler. Low-power cameras add a
 * sleep countdown that can defer a download until the sleep timer is reset.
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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseApplicationHolder;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerManager;
import com.zendevo.zendevo.module.setting.adapter.SDPlaybackAdapter;
import com.zendevo.zendevo.module.setting.presenter.AudioSettings;
import com.zendevo.zendevo.module.setting.presenter.PlaybackController;
import com.zendevo.zendevo.module.setting.view.PlaybackCallback;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.zendevo.zendevo.service.CameraSession;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DateUtils;
import com.zendevo.zendevo.util.DisplayUtils;
import com.ellara.sdk.ipc.DevState;
import com.google.gson.Gson;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType1;
import com.ixtevex.sdk.PlaybackVideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SDPlayBackTimeLineActivity extends BaseActivity implements View.OnClickListener, PlaybackCallback, CloudVideoView.CloudVideoListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "SDPlayBackTimeLineActivity";
    /**
     * Read from the application's global object store in initActivity and kept static, so the
     * static nested PlaybackHandler can pass it straight to the controller. Every controller call
     * in this class takes it.
     */
    private static Camera camera;
    /**
     * Public and static so the calendar pages can share it. showCalendar copies it to
     * CloudVideoView.selectedDate, and onSdCardCheck and onSdRecordsLoaded read its month and
     * whether it is today.
     */
    public static CustomDateCalendar selectedDate;
    private CustomDateCalendar currentCalendar;
    /**
     * Keys made of the year, a two-digit month and a two-digit day, built by onRecordDaysReceived.
     * It stays null until the first answer arrives and is handed to each calendar page with its
     * data.
     */
    List<String> recordKeys;
    @BindView
    View btn_navigate_right;
    @BindView
    FrameLayout fl_sdcard_video_view;
    @BindView
    ImageView ib_fullscreen_next;
    @BindView
    ImageView ib_fullscreen_previous;
    @BindView
    ImageButton ib_screen_stretch;
    @BindView
    ImageView ib_sd_card_full_screen;
    @BindView
    ImageButton ib_sdcard_download_fullscreen;
    @BindView
    ImageButton ib_sdcard_sound_fullscreen;
    @BindView
    ImageButton imgbtn_audio;
    @BindView
    ImageButton imgbtn_pause;
    @BindView
    ImageView iv_NextMonth;
    @BindView
    ImageView iv_PreMonth;
    @BindView
    ImageView iv_back_fullscreen;
    @BindView
    ImageView iv_loading_sdfile;
    @BindView
    ImageView iv_loading_sdvideo;
    @BindView
    ImageView iv_search;
    @BindView
    LinearLayout ll_loading_sdvideo;
    @BindView
    LinearLayout ll_sdcard_fullscreen_control;
    @BindView
    LinearLayout ll_sdcard_search;
    @BindView
    ListView lv_sdvideo;
    @BindView
    View ly_calendar_view_live;
    @BindView
    View ly_close_calendar;
    @BindView
    View ly_down_view;
    @BindView
    View ly_navigate_bar;
    @BindView
    ScrollView ly_scrollview;
    @BindView
    View ly_video_control_seekbar;
    @BindView
    PlayBackTimeLineView playback_timeline;
    @BindView
    RelativeLayout rl_lowPower_countdown;
    @BindView
    SeekBar sb_progress;
    @BindView
    SDVideoSurfaceView sd_sfv;
    @BindView
    TextView tvCurrentMonth;
    @BindView
    TextView tv_date;
    @BindView
    TextView tv_loading_progress;
    @BindView
    TextView tv_no_sdcard;
    @BindView
    TextView tv_time_countdown;
    @BindView
    ViewPager vp_calendar;
    /**
     * Fetched lazily from calendarAdapter on the first showCalendar call; the loops over it assume
     * exactly three pages.
     */
    private CloudVideoView[] calendarPages;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Set just before the pager is moved so CalendarHelper.onPageChanged can tell which way the
     * month changed, and put back to NO_SILDE afterwards.
     */
    private CalendarHelper.SlideDirection slideDirection = CalendarHelper.SlideDirection.NO_SILDE;
    /**
     * totalFrames and totalDuration (milliseconds) come from whichever playback callback ran last
     * and feed the seek bar maximum and the progress math. audioType 1 means the record has audio,
     * and 0 means it has none.
     */
    private int totalFrames = 0, totalDuration = 0, audioType = 0;
    private boolean muted = false;
    private ArrayList<SDPlaybackParam> playbackParams = new ArrayList<>();
    /**
     * Gates the audio, pause and tap-for-controls handlers in onClick. It becomes true on
     * onPlayStart, START_PLAY_RESULT or a successful seek, and false on any stop or end.
     */
    private boolean playing = false;
    /**
     * True goes with the running state: when onClick flips it to true it calls resumePlay and
     * shows the pause icon, and when it flips to false it calls pausePlay and shows the play icon.
     */
    private boolean paused = false;
    private int seekBarProgress = 0;
    /**
     * While true, the progress updater leaves the seek bar and time line alone so a drag is not
     * overwritten. A drag sets it, and the seek result callbacks clear it.
     */
    private boolean seeking = false;
    private int selectedIndex = -1;
    private String downloadPath = "";
    private Handler uiHandler = new Handler();
    /**
     * Once posted, it runs every second on the main thread and moves the seek bar and time line to
     * the playback position. Each path that starts, seeks or stops playback removes it first, so a
     * single chain stays pending.
     */
    private Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            // Ivy timing compares a PTS in milliseconds with sTime and eTime in seconds. Example:
            // sTime 100, eTime 160 and pts 159000 give currTimes 59000 of 60000, a ratio of 0.983
            // and newSkipFrame 98, which meets the threshold, so the bar snaps to the full 60000.
            if (CameraUtils.isIvyDevice(camera)) {
                long pts = sd_sfv.getPTS();
                // A PTS of -1 or 0 leaves the bar where it is, but the task still reposts itself
                // below.
                if (pts == -1 || pts == 0) {

                } else {
                    int currTimes = (int) (pts - (ivyPlaybackParam.sTime * 1000));
                    long totalTimes = ivyPlaybackParam.eTime * 1000 - ivyPlaybackParam.sTime * 1000;
                    float skipFrame = (float) (currTimes) / (float) (totalTimes);
                    int newSkipFrame = (int) (skipFrame * 100);
                    int consumer_ctrl = 98;
                    if (consumer_ctrl <= newSkipFrame) {
                        currTimes = (int) totalTimes;
                    }
                    if (!seeking) {
                        sb_progress.setProgress(currTimes);
                        if (playback_timeline != null) {
                            playback_timeline.setProgress(currTimes, totalDuration);
                        }
                    }
                }

            } else {
                // Frame timing: with totalFrames 1500, totalDuration 60000 and 750 frames shown,
                // currTimes is 60000 × 0.5 = 30000. Without a frame count the bar is set to 0.
                int currTimes = 0;
                if (totalFrames != 0) {
                    double skipFrame = (float) sd_sfv.getCurrFrameCount() / (float) totalFrames;
                    currTimes = (int) (totalDuration * skipFrame);
                    Logger.info("", "uiUpdateRunnable currTimes=" + currTimes + "  totalFrames=" + totalFrames + "  currFrame=" + sd_sfv.getCurrFrameCount() + " totalTimes=" + totalDuration + " isSeek=" + seeking);
                }

                if (!seeking) {
                    sb_progress.setProgress(currTimes);
                    Logger.debug("uiUpdateRunnable seek--", currTimes + "currTimes");
                    if (playback_timeline != null) {
                        playback_timeline.setProgress(currTimes, totalDuration);
                    }
                }
            }
            // Reposting keeps the chain alive until a removeCallbacks call breaks it.
            uiHandler.postDelayed(this, 1000);


        }
    };
    /**
     * Height per unit of width for the portrait video frame, a 16:9 picture. The landscape layout
     * divides a height by it to get the width.
     */
    private double aspectRatio = 9.0 / 16.0;
    public boolean fullScreen;
    private PlaybackHandler eventHandler;
    private SDPlaybackParam currentPlaybackParam;
    private CameraSession streamService;
    private SDPlaybackAdapter recordAdapter;
    private IVYSDPlaybackParam ivyPlaybackParam;
    private Dialog downloadDialog;
    private TextView downloadProgressText;
    private DialogDownloadProgress downloadProgressView;
    private SDPlaybackParam downloadParam;
    /**
     * True only for the first playRecordAt call, which passes it to the controller and then clears
     * it.
     */
    private boolean firstLoad = true;
    /**
     * Set by the dialog's cancel button, so late onDownloadStart and onDownloadFail callbacks for
     * the dropped transfer only delete the partial file.
     */
    private boolean downloadCancelled = false;
    /**
     * Marks a download the user asked for that has not finished. If the low-power countdown starts
     * in the meantime, the sleep dialog is shown, and onResetSleepTimerSuccess uses the flag to
     * restart the transfer.
     */
    private boolean pendingDownload = false;
    /**
     * Points at the countdown label of the latest sleep dialog, so each countdown tick updates it
     * along with tv_time_countdown.
     */
    TextView countdownDisplay;
    /**
     * Download watchdog. It checks every 3 seconds and fails the download once 30000 ms pass with
     * no start or progress event; onDownloadStart and each DOWNLOAD_PROGRESS_UPDATE refresh
     * lastDownloadActivityTime. It is removed when a download completes, fails or is cancelled,
     * and on release.
     */
    private Runnable downloadTimeoutChecker = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (now - lastDownloadActivityTime > 30000) {
                eventHandler.sendEmptyMessage(PlaybackHandler.DOWNLOAD_TIMEOUT);
            } else {
                eventHandler.postDelayed(downloadTimeoutChecker, 3000);
            }
        }
    };
    private PlaybackController playbackController;
    private long lastDownloadActivityTime;
    /**
     * Consumes the first back key press, so the download and sleep dialogs, which are also not
     * cancelable, stay up until one of their buttons is pressed.
     */
    DialogInterface.OnKeyListener backKeyBlocker = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }

            return false;
        }
    };

    /**
     * The selected state of tv_date mirrors whether the calendar panel is open.
     */
    private void hideCalendar() {
        tv_date.setSelected(false);
        CalendarHelper.hide(ly_calendar_view_live, this);
    }

    /**
     * Takes the date shown in tv_date, pushes it and the known recording days into all three
     * calendar pages, and scrolls the panel to that day.
     */
    private void showCalendar() {
        tv_date.setSelected(true);
        CalendarHelper.show(ly_calendar_view_live, this);
        if (calendarPages == null) {
            calendarPages = (CloudVideoView[]) calendarAdapter.getViews();
        }
        selectedDate = CalendarHelper.getDate(tv_date);
        CloudVideoView.selectedDate = selectedDate;
        for (int i = 0; i < 3; i++) {
            if (calendarPages[i] != null) {
                calendarPages[i].setData(selectedDate, recordKeys);
            }
        }
        CalendarHelper.scrollToDay(ly_scrollview, selectedDate.day);
    }

    /**
     * Removes a partly written download file. An empty path or a file that does not exist is
     * ignored.
     */
    private void deleteDownloadFile(String file) {

        if (!TextUtils.isEmpty(file)) {
            File downloadFile = new File(file);
            if (downloadFile.exists()) {
                downloadFile.delete();
            }
        }
    }

    /**
     * A date of 0 means tv_date could not be parsed, so the spinner is stopped and no query is
     * sent. Otherwise the answer comes back through onSdRecordsLoaded or onGetDeviceInfoFail.
     */
    private void loadRecordsForDate() {
        int date = parseSelectedDate();
        if (camera != null && date != 0) {
            tv_no_sdcard.setVisibility(View.GONE);
            playbackController.queryRecords(camera, date);
        } else {
            loadingStop(iv_loading_sdfile);
        }
    }

    /**
     * Gives a timestamp only when the normalized text is exactly eight characters: year, month,
     * day. The month is passed minus one, so a month part of 03 becomes 2. Empty text or any other
     * length gives 0, which callers treat as no date.
     */
    private int parseSelectedDate() {
        String dateText = CalendarHelper.normalizeDate(tv_date.getText().toString());
        if (TextUtils.isEmpty(dateText)) {
            return 0;
        }
        if (dateText.length() == 8) {
            return (int) DateUtils.getTimestamp(
                    Integer.parseInt(dateText.substring(0, 4)),
                    Integer.parseInt(dateText.substring(4, 6)) - 1,
                    Integer.parseInt(dateText.substring(6))
            );
        }
        return 0;
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.navigate_title);
        title.setText(R.string.sd_playback_setting);
        btn_navigate_right.setVisibility(View.VISIBLE);
        // Portrait frame: the width comes from AppGlobals.selectedIndex and the height is that
        // width times 9/16, so 1080 gives 607. The frame sits under the navigation bar.
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
        rll.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        fl_sdcard_video_view.setLayoutParams(rll);
        // The surface needs the camera's handler number. initViews runs only after initActivity
        // has returned early for a null camera.
        sd_sfv.handlerNo = camera.getHandlerNO();
        currentCalendar = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        selectedDate = currentCalendar;
        tv_date.setText(CalendarHelper.formatDate(currentCalendar));

        // The three calendar pages are built up front. recordKeys is normally still null here and
        // is filled in later by showCalendar.
        CloudVideoView[] pages = new CloudVideoView[3];
        for (int i = 0; i < 3; i++) {
            pages[i] = new CloudVideoView(this, this);
            pages[i].setData(selectedDate, recordKeys);
        }
        calendarAdapter = new CalendarViewAdapter(pages);
        setupCalendarPager();
        recordAdapter = new SDPlaybackAdapter(this, lv_sdvideo);
        // The list's per-row download buttons lead into downloadRecord.
        recordAdapter.setDownloadListener(new SDPlaybackAdapter.DownloadListener() {
            @Override
            public void onDownload(SDPlaybackParam param) {
                downloadRecord(param);
            }
        });
        // Cameras that are not Ivy always put the adapter in low-power mode. Ivy cameras do so
        // only when the device is low-power.
        if (CameraUtils.isIvyDevice(camera)) {
            recordAdapter.setLowPowerMode(CameraUtils.isLowPowerDevice(camera));
        } else {
            recordAdapter.setLowPowerMode(true);
        }
        lv_sdvideo.setAdapter(recordAdapter);
        if (muted) {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
        } else {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
        }
        sb_progress.setOnSeekBarChangeListener(this);
        playback_timeline.reset();
        // Event type codes pick the colour of the time line's record segments. themeStyle 0
        // selects the light variant and any other value the dark one; 128 and 32768 share a
        // colour, and unknown codes use the "other" colour.
        playback_timeline.setTimeLineListener(new TimeLineListener() {

            @Override
            public void onEventTypeChanged(int type) {
                switch (type) {
                    case 4:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_motion : R.color.dark_time_line_bg_motion);
                        break;
                    case 8:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_sound : R.color.dark_time_line_bg_sound);
                        break;
                    case 16:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_io : R.color.dark_time_line_bg_io);
                        break;
                    case 32:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_temperature : R.color.dark_time_line_bg_temperature);
                        break;
                    case 64:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_humidity : R.color.dark_time_line_bg_humidity);
                        break;
                    case 128:
                    case 32768:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_human : R.color.dark_time_line_bg_human);
                        break;
                    case 256:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_timeline_have_cloud : R.color.dark_timeline_have_cloud);
                        break;
                    case 1024:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_doorbell : R.color.dark_time_line_bg_doorbell);
                        break;
                    case 4096:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_doorbellleave : R.color.dark_time_line_bg_doorbellleave);
                        break;
                    case 8192:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_face : R.color.dark_time_line_bg_face);
                        break;
                    default:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_other : R.color.dark_time_line_bg_other);
                }
            }

            @Override
            public void onTimeScrollMove(long timestamp) {
                Log.d(TAG, "onTimeScrollMove:  " + timestamp);
            }

            @Override
            public void onTimeScrollStart() {
                Log.d(TAG, "onTimeScrollStart");


            }

            // When a drag on the time line ends, the record covering that moment on the date in
            // tv_date is selected and played. If no record covers it, nothing changes.
            @Override
            public void onTimeScrollEnd(long timestamp) {
                Logger.info(TAG, "onTimeScrollEnd:" + timestamp + "  playback_timeline.getValue=" + playback_timeline.getValue());
                currentCalendar = CalendarHelper.getDate(tv_date);
                SDPlaybackParam playbackRecord = playback_timeline.getRecordAt(timestamp, currentCalendar);
                Logger.info(TAG, "onTimeScrollEnd: playbackRecord=" + playbackRecord);
                if (recordAdapter != null && playbackRecord != null) {
                    AnalyticsTracker.getInstance().track("SD_Tim_pl", null, camera);
                    // playRecordAt indexes playbackParams with this adapter position, so the
                    // adapter and the list must keep the same order.
                    int position = recordAdapter.indexOf(playbackRecord);
                    recordAdapter.setSelected(position);
                    playRecordAt(position);
                }

            }
        });
    }

    /**
     * Shows the month of the page in view in tvCurrentMonth, formatted by CalendarHelper.
     */
    @Override
    public void updateMonthTitle(CustomDateCalendar monthDate) {
        CalendarHelper.pad(monthDate.month);
        String format = CalendarHelper.formatMonth(monthDate);
        tvCurrentMonth.setText(format);

    }

    /**
     * Changes the layout only in landscape; for portrait, setFullScreenMode sets the sizes itself.
     * Stretched mode gives the surface width AppGlobals.deviceListVersion and height
     * AppGlobals.selectedIndex. Otherwise the width is the height divided by 9/16, so 1080 gives
     * 1920, centred in a full-screen frame.
     */
    private void applyVideoLayout(boolean isLandscape) {
        if (!isLandscape) {
            return;
        }
        if (ib_screen_stretch.isSelected()) {
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_sdcard_video_view.setLayoutParams(rll);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
            flp.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(flp);
        } else {
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_sdcard_video_view.setLayoutParams(rll);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams((int) (AppGlobals.selectedIndex / aspectRatio), AppGlobals.selectedIndex);
            flp.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(flp);
        }
    }


    /**
     * Saves one record to an mp4 named by CameraUtils.getFileName. If the low-power countdown is
     * on screen, only the request is stored and the sleep dialog asks first;
     * onResetSleepTimerSuccess then carries on.
     */
    private void downloadRecord(SDPlaybackParam param) {
        if (camera != null) {
            pendingDownload = true;
            downloadParam = param;
            if (rl_lowPower_countdown != null && rl_lowPower_countdown.getVisibility() == View.VISIBLE) {
                showSleepDialog();
            } else {
                showDownloadDialog();
                // stopPlayback(true) halts the surface, but for cameras that are not low-power it
                // does not call the controller's stopPlay.
                stopPlayback(true);
                String fileName = CameraUtils.getFileName(camera);
                downloadPath = fileName + ".mp4";
                // Any running transfer is stopped before the new one starts.
                if (CameraUtils.isLowPowerDevice(camera)) {
                    playbackController.stopIvyDownload(camera);
                } else {
                    playbackController.stopDownload(camera);
                }
                // Low-power downloads are addressed by channel, time span and record type, and the
                // cast assumes the record is an IVYSDPlaybackParam. Other cameras are addressed by
                // the record's file name.
                if (CameraUtils.isLowPowerDevice(camera)) {
                    DownloadRecord record = new DownloadRecord();
                    IVYSDPlaybackParam ivyParam = (IVYSDPlaybackParam) param;
                    record.channel = ivyParam.channel;
                    record.startTime = (int) ivyParam.sTime;
                    record.endTime = (int) ivyParam.eTime;
                    record.recordType = ivyParam.recordType;
                    playbackController.startIvyDownload(camera, record, downloadPath);
                } else {
                    playbackController.startDownload(camera, param.playbackRecordInfo.fileName, downloadPath);
                }
            }
        }
    }

    /**
     * Makes the view visible and spins it with a linear interpolator; loadingStop hides it and
     * clears the animation.
     */
    private void startRotateAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        view.startAnimation(operatingAnim);
    }

    /**
     * Plays the entry at index in playbackParams: it resets the UI and flags and asks the
     * controller to open the record. The real start arrives through onPlaybackVideoInfo or
     * onOpenPlaybackSuccess. The index must lie inside the list; the disabled previous and next
     * states below keep the full-screen buttons from asking for -1 or the list size.
     */
    private void playRecordAt(final int index) {
        playing = false;
        if (recordAdapter != null) {
            recordAdapter.setSelected(index);
        }
        loadingStop(iv_loading_sdvideo);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        // Set true so the pause button starts in its running state for the new record.
        paused = true;
        sd_sfv.stopPlay();
        if (camera != null) {
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
            sb_progress.setProgress(0);
            currentPlaybackParam = playbackParams.get(index);
            if (CameraUtils.isIvyDevice(camera)) {
                ivyPlaybackParam = (IVYSDPlaybackParam) playbackParams.get(index);
            } else {
                currentPlaybackParam = playbackParams.get(index);
            }
            sd_sfv.stopPlay();
            if (CameraUtils.isIvyDevice(camera)) {
                playbackController.playIvyRecord(camera, (IVYSDPlaybackParam) playbackParams.get(index), firstLoad);
            } else {
                playbackController.playRecord(camera, currentPlaybackParam.playbackRecordInfo.fileName, firstLoad);
            }

            // A new listener is set on every call, so its callbacks capture this call's index.
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {
                @Override
                public void onPlayFail() {
                    // On failure the bar jumps to the end. Unless this was entry 0, the entry
                    // before it in the adapter is tried; entry 0 instead pauses and shows the play
                    // icon.
                    uiHandler.removeCallbacks(progressUpdater);
                    sb_progress.setProgress(totalDuration);
                    if (index != 0) {
                        playPreviousRecord(currentPlaybackParam);
                    } else {
                        paused = true;
                        sd_sfv.pausePlay(CameraUtils.isIvyDevice(camera));
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
                    }
                }

                @Override
                public void onBufferProgress(int progressPercent) {
                    if (tv_loading_progress != null) {
                        tv_loading_progress.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder(progressPercent + "");
                        sb.append("%");
                        String playBufferBit = String.format(getResources().getString(R.string.sd_playback_buffering), sb.toString());
                        tv_loading_progress.setText(playBufferBit);
                    }
                    if (ll_loading_sdvideo != null && !ll_loading_sdvideo.isShown()) {
                        ll_loading_sdvideo.setVisibility(View.VISIBLE);
                    }
                    Logger.debug("", "---------------progress------------------ " + progressPercent);
                    // Buffering at 99 percent or more counts as done and hides the spinner.
                    if (progressPercent >= 99) {
                        loadingStop(iv_loading_sdvideo);
                        ll_loading_sdvideo.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPlayStart() {
                    Logger.debug("", "SD卡回放开始出画面的时间：" + System.currentTimeMillis());
                    playing = true;
                }
            });
        }
        firstLoad = false;
        // Entry 0 disables previous, the last entry disables next, and an entry strictly inside
        // the list enables both.
        if (index == 0) {
            ib_fullscreen_previous.setEnabled(false);
            //最后一条信息
            if (playbackParams.size() - 1 == index) {
                ib_fullscreen_next.setEnabled(false);
            }

        } else {
            if (playbackParams.size() - 1 == index) {
                ib_fullscreen_next.setEnabled(false);
            } else {
                ib_fullscreen_previous.setEnabled(true);
                ib_fullscreen_next.setEnabled(true);
            }
        }
        // The time line is ranged to the record, by sTime and eTime for Ivy records and by
        // playbackRecordInfo's start and end otherwise, with the cursor at the start.
        if (currentPlaybackParam instanceof IVYSDPlaybackParam) {
            playback_timeline.setRange(((IVYSDPlaybackParam) currentPlaybackParam).sTime, ((IVYSDPlaybackParam) currentPlaybackParam).eTime);
            playback_timeline.setCurrentTime(((IVYSDPlaybackParam) currentPlaybackParam).sTime);
        } else {
            playback_timeline.setRange(currentPlaybackParam.playbackRecordInfo.startTime, currentPlaybackParam.playbackRecordInfo.endTime);
            playback_timeline.setCurrentTime(currentPlaybackParam.playbackRecordInfo.startTime);
        }
    }

    /**
     * Plays the entry just before param in the adapter's order. A null param, a param not found or
     * the first entry gives an index out of range, and then nothing happens.
     */
    private void playPreviousRecord(SDPlaybackParam param) {
        if (recordAdapter != null) {
            int index = -1;
            if (param != null) {
                index = recordAdapter.indexOf(param) - 1;
            }
            if (index < 0 || index >= playbackParams.size()) {
                return;
            }
            recordAdapter.setSelected(index);
            playRecordAt(index);
        }
    }

    /**
     * Switches between the landscape layout, which has its own controls and no navigation bar,
     * search bar or lower panel, and the portrait layout with the 16:9 frame under the navigation
     * bar. The fullScreen field is updated last.
     */
    private void setFullScreenMode(boolean isFull) {

        Window window = getWindow();
        if (isFull) {
            // 设置全屏
            CameraUtils.enterFullScreen(this);
            ll_sdcard_search.setVisibility(View.GONE);
            ly_down_view.setVisibility(View.GONE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ly_navigate_bar.setVisibility(View.GONE);
            ib_fullscreen_previous.setVisibility(View.VISIBLE);
            ib_fullscreen_next.setVisibility(View.VISIBLE);
            imgbtn_audio.setVisibility(View.GONE);
            ib_sd_card_full_screen.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
            ib_screen_stretch.setVisibility(View.VISIBLE);
            applyVideoLayout(true);
        } else {
            CameraUtils.exitFullScreen(this);
            ll_sdcard_search.setVisibility(View.VISIBLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ly_down_view.setVisibility(View.VISIBLE);
            ly_navigate_bar.setVisibility(View.VISIBLE);
            ib_fullscreen_previous.setVisibility(View.GONE);
            ib_fullscreen_next.setVisibility(View.GONE);
            // The portrait audio button comes back only for records with audio.
            if (audioType == 1) {
                imgbtn_audio.setVisibility(View.VISIBLE);
            } else {
                imgbtn_audio.setVisibility(View.GONE);
            }
            ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE); // 返回按钮
            ll_sdcard_fullscreen_control.setVisibility(View.GONE); // 下面布局
            ib_screen_stretch.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
            rll.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            fl_sdcard_video_view.setLayoutParams(rll);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
            flp.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(flp);
        }
        updateBackButtonMargins(!isFull);
        this.fullScreen = isFull;
    }

    /**
     * On tablets only, sets the system UI mode and places the full-screen back button at 33 dp
     * square. Its margins are 15 dp and 10 dp in portrait, and half of AppGlobals.reconnectCount
     * dp and 20 dp in landscape. Phones keep the layout's values.
     */
    private void updateBackButtonMargins(boolean isPortrait) {
        if (CameraUtils.isTablet(this)) {
            if (isPortrait) {
                CameraUtils.exitFullScreen(this);
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(33, this), (int) DisplayUtils.dpToPx(33, this));
                flp.setMargins((int) DisplayUtils.dpToPx(15, this), (int) DisplayUtils.dpToPx(10, this), 0, 0);
                iv_back_fullscreen.setLayoutParams(flp);
            } else {
                CameraUtils.enterFullScreen(this);
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(33, this), (int) DisplayUtils.dpToPx(33, this));
                flp.setMargins((int) DisplayUtils.dpToPx(AppGlobals.reconnectCount / 2, this), (int) DisplayUtils.dpToPx(20, this), 0, 0);
                iv_back_fullscreen.setLayoutParams(flp);
            }
        }
    }

    /**
     * The pager starts at page 498. The month arrows and onDateSelected move one page from the
     * current item, and onPageSelected lets CalendarHelper refill the pages using slideDirection.
     */
    private void setupCalendarPager() {
        vp_calendar.setAdapter(calendarAdapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.info(TAG, "onPageSelected.position-->" + position);
                CalendarHelper.onPageChanged(position, calendarPages, slideDirection, calendarAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    /**
     * Every callback posts to BaseApplicationHolder's handler before touching views. A countdown start
     * while a download is pending shows the sleep dialog.
     */
    private void registerLowPowerCallback() {
        LowPowerManager.getInstance().addListener(new LowPowerListener() {
            @Override
            public void onCountDownStart() {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingDownload) {
                            showSleepDialog();
                        }
                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCountDownEnd(final boolean isContinue) {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.GONE);
                        Logger.info(TAG, "countDownEnd isContinue=" + isContinue);
                        // When the user does not continue, the page is left. In full screen finish
                        // is used, because onBackPressed there would only leave full screen.
                        if (!isContinue) {
                            if (fullScreen) {
                                finish();
                            } else {
                                onBackPressed();
                            }
                        }
                    }
                });
            }

            @Override
            public void onCountDownTick(final long millisUntilFinished) {
                // Shows millisUntilFinished exactly as received, with no unit conversion.
                BaseApplicationHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(millisUntilFinished));
                        if (countdownDisplay != null) {
                            countdownDisplay.setText(String.valueOf(millisUntilFinished));
                        }
                    }
                }, 0L);
            }

            @Override
            public void onCountDownUpdate(long advanceTime, long dis) {
            }
        });
    }

    /**
     * Reuses the dialog unless a cancel, failure or finished download cleared it, and resets the
     * shown progress to 0 every time.
     */
    private void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.myDialog);
            downloadDialog.setContentView(R.layout.dialog_download_progress_view);
        }
        downloadCancelled = false;
        downloadDialog.show();
        // In full screen, immersive mode is applied again 50 ms after the dialog appears.
        AppGlobals.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fullScreen) {
                    CameraUtils.enterFullScreen(SDPlayBackTimeLineActivity.this);
                }
            }
        }, 50);
        final TextView btn_cancel = (TextView) downloadDialog.findViewById(R.id.tv_cancel_download);
        downloadProgressText = (TextView) downloadDialog.findViewById(R.id.tv_download_progress);
        downloadProgressView = (DialogDownloadProgress) downloadDialog.findViewById(R.id.iv_download);
        downloadProgressText.setText("0 %");
        downloadProgressView.setProgress(0);
        downloadDialog.setOnKeyListener(backKeyBlocker);
        downloadDialog.setCancelable(false);
        // Cancel marks the download as cancelled, dismisses the dialog, deletes the partial file
        // and stops the transfer. It also resets the record's progress and the watchdog and drops
        // the dialog, so the next download builds a new one. Everything after the dismissal runs
        // only when a download record is set.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadCancelled = true;
                pendingDownload = false;
                downloadDialog.dismiss();
                if (fullScreen) {
                    CameraUtils.enterFullScreen(SDPlayBackTimeLineActivity.this);
                }
                if (downloadParam != null) {
                    if (!TextUtils.isEmpty(downloadPath)) {
                        File file = new File(downloadPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    downloadParam.isDownloading = false;
                    downloadParam.progress = 0;
                    if (CameraUtils.isIvyDevice(camera)) {
                        playbackController.stopIvyDownload(camera);
                    } else {
                        playbackController.stopDownload(camera);
                    }
                    recordAdapter.setDownloading(false);
                    eventHandler.removeCallbacks(downloadTimeoutChecker);
                    recordAdapter.notifyDataSetChanged();
                    if (downloadDialog != null) {
                        if (downloadProgressText != null) {
                            downloadProgressText.setText("0 %");
                        }
                        if (downloadProgressView != null) {
                            downloadProgressView.setProgress(0);
                        }
                        downloadDialog = null;
                    }
                }

            }
        });
    }

    /**
     * Builds a new confirm dialog each time. Continue resets the camera's sleep timer, sets
     * continue on the countdown manager and registers another countdown listener; a pending
     * download restarts in onResetSleepTimerSuccess. Exit leaves the page the same way a countdown
     * end does.
     */
    private void showSleepDialog() {
        final Dialog sleepDialog = new Dialog(this, R.style.myDialog);
        sleepDialog.setContentView(R.layout.common_confirm_device_sleep_dialog);
        sleepDialog.show();
        TextView bt_play_exit = (TextView) sleepDialog.findViewById(R.id.tv_quit);
        TextView bt_play_continue = (TextView) sleepDialog.findViewById(R.id.tv_continue);
        TextView text_play_dialog = (TextView) sleepDialog.findViewById(R.id.tv_device_sleep_tip);
        countdownDisplay = (TextView) sleepDialog.findViewById(R.id.tv_time_countdown_display);
        bt_play_continue.setText(R.string.bt_camera_play_continue);
        bt_play_exit.setText(R.string.bt_camera_play_exit);
        text_play_dialog.setText(R.string.camera_enter_sleep_tip);
        sleepDialog.setOnKeyListener(backKeyBlocker);
        sleepDialog.setCancelable(false);
        bt_play_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepDialog.dismiss();
                playbackController.resetSleepTimer(camera, true);
                LowPowerManager.getInstance().setContinue(true);
                registerLowPowerCallback();
            }
        });
        bt_play_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepDialog.dismiss();
                if (fullScreen) {
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Stops the surface, hides the loader, resets the bar and the pause state, and cancels the
     * progress updater. With forDownload the seek bar stays visible in full screen, and cameras
     * that are not low-power skip the controller's stopPlay. Low-power cameras always get stopPlay
     * when a camera is set.
     */
    private void stopPlayback(boolean forDownload) {
        sd_sfv.stopPlay();
        playing = false;
        if (forDownload && fullScreen) {
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
        } else {
            ly_video_control_seekbar.setVisibility(View.GONE);
        }
        sb_progress.setProgress(0);
        loadingStop(iv_loading_sdvideo);
        ll_loading_sdvideo.setVisibility(View.GONE);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        paused = true;
        if (CameraUtils.isLowPowerDevice(camera)) {
            if (camera != null) {
                playbackController.stopPlay(camera);
            }
        } else {
            if (!forDownload && camera != null) {
                playbackController.stopPlay(camera);
            }
        }
        uiHandler.removeCallbacks(progressUpdater);
    }

    /**
     * A failed seek ends the seek state and restarts the updater so the bar follows playback
     * again.
     */
    @Override
    public void onSeekPlayBackVideoFail() {
        seeking = false;
        Logger.info(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
        ll_loading_sdvideo.setVisibility(View.GONE);
        uiHandler.postDelayed(progressUpdater, 1000);
    }

    /**
     * The partial file is always deleted. The rest runs only for a set, uncancelled download: it
     * resets the record, the watchdog and the dialog and shows a failure toast.
     */
    @Override
    public void onDownloadFail() {
        deleteDownloadFile(downloadPath);
        if (downloadCancelled || downloadParam == null) {
            return;
        }
        downloadParam.isDownloading = false;
        downloadParam.progress = 0;
        recordAdapter.setDownloading(false);
        eventHandler.removeCallbacks(downloadTimeoutChecker);
        recordAdapter.notifyDataSetChanged();
        if (downloadDialog != null) {
            if (downloadProgressText != null) {
                downloadProgressText.setText("0 %");
            }
            if (downloadProgressView != null) {
                downloadProgressView.setProgress(0);
            }
            downloadDialog.dismiss();
            pendingDownload = false;
            downloadDialog = null;
        }
        ToastUtils.show(R.string.download_fail);
    }

    /**
     * First step of loading. sdState 0 shows the no-card message; otherwise the recording days of
     * selectedDate's month are requested, and the answer arrives in onRecordDaysReceived. A null
     * device state does nothing.
     */
    @Override
    public void onSdCardCheck() {
        setLoadingMessage("");
        DevState deviceState = camera.getDeviceState();
        if (deviceState != null) {
            if (deviceState.sdState == 0) {
                tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
                tv_no_sdcard.setVisibility(View.VISIBLE);
            } else {
                playbackController.queryRecordDays(camera, selectedDate.getYear(), selectedDate.getMonth());
            }
        }
    }

    /**
     * A cancelled download only loses its file. Otherwise the watchdog is queued and the activity
     * clock set.
     */
    @Override
    public void onDownloadStart() {
        if (downloadCancelled) {
            deleteDownloadFile(downloadPath);
            return;
        }
        eventHandler.post(downloadTimeoutChecker);
        lastDownloadActivityTime = System.currentTimeMillis();
    }

    @Override
    public void onGetDeviceInfoFail() {
        iv_search.setEnabled(true);
        loadingStop(iv_loading_sdfile);
        ToastUtils.show(R.string.failed_get_device_info);
        tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
        tv_no_sdcard.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the records of one day. A null info only re-enables search. Records are appended to
     * playbackParams, which reloadRecords clears first, handed to the time line, reversed in
     * place, and one of them is then played right away.
     */
    @Override
    public void onSdRecordsLoaded(SDPlayBackInfo info) {

        loadingStop(iv_loading_sdfile);
        if (info == null) {
            if (iv_search != null) {
                iv_search.setEnabled(true);
            }
            return;
        }
        ArrayList<SDPlaybackParam> list = info.getVideoArr();
        if (iv_search != null) {
            iv_search.setEnabled(true);
            if (list.size() > 0) {
                this.playbackParams.addAll(list);
                tv_no_sdcard.setVisibility(View.GONE);
                lv_sdvideo.setVisibility(View.VISIBLE);
                lv_sdvideo.setOnItemClickListener(this);
                if (playback_timeline != null) {
                    HashMap<String, List<SDPlaybackParam>> searchMap = playback_timeline.buildMap(playbackParams);
                    playback_timeline.setRecords(searchMap, playbackParams);
                    SDPlaybackParam playbackParam;
                    // After the reversal, today starts from the first entry, which is the last one
                    // received. Other days start from the last entry, the first one received.
                    Collections.reverse(playbackParams);
                    if (DateUtilCalendar.isToday(selectedDate)) {
                        playbackParam = playbackParams.get(0);
                    } else {
                        playbackParam = playbackParams.get(playbackParams.size() - 1);
                    }
                    if (recordAdapter != null && playbackParam != null) {
                        recordAdapter.setData(this.playbackParams);
                        try {
                            // Full-screen download is offered only when the records are not
                            // IVYSDPlaybackParam.
                            if (playbackParams.get(0) instanceof IVYSDPlaybackParam) {
                                ib_sdcard_download_fullscreen.setVisibility(View.GONE);
                            } else {
                                ib_sdcard_download_fullscreen.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int index = recordAdapter.indexOf(playbackParam);
                        recordAdapter.setSelected(index);
                        playRecordAt(index);
                    }
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlaybackStopped() {
        playing = false;
    }

    /**
     * Binds the views, keeps the screen on and reads the current camera. It then builds the
     * controller, the views, the message handler and the stream session in that order. With no
     * camera it returns early and none of these are created.
     */
    @Override
    public void initActivity() {
        Logger.debug("", "SD卡回放进入界面的时间：" + System.currentTimeMillis());
        setContentView(R.layout.sd_playback_timeline);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        camera = (Camera) ZendevoApplication.getInstance().getGlobalObject(
                "global_current_camera", false);
        if (camera == null) {
            Log.e(TAG, "camera is null.");
            return;
        }
        playbackController = new PlaybackController();
        playbackController.init(this);
        initViews();
        eventHandler = new PlaybackHandler(this);
        streamService = new CameraSession();
        // Sends an analytics event only when AppGlobals.replayVersion is 3 or 6.
        if (3 == AppGlobals.replayVersion) {
            AnalyticsTracker.getInstance().track("SD_CloudReplay01", null, camera);
        } else if (6 == AppGlobals.replayVersion) {
            AnalyticsTracker.getInstance().track("SD_CloudReplay02", null, camera);
        }
    }


    /**
     * Cancels the pending progress and watchdog runnables and releases the controller.
     */
    @Override
    protected void releaseResources() {
        uiHandler.removeCallbacks(progressUpdater);
        if (playbackController != null) {
            eventHandler.removeCallbacks(downloadTimeoutChecker);
            playbackController.release();
        }
    }

    /**
     * Reloads the list for the date in tv_date. It is skipped when the camera reports no SD card.
     * Otherwise the list, adapter and time line are cleared, the calendar is closed, and search
     * stays disabled until onSdRecordsLoaded or onGetDeviceInfoFail enables it again. The spinner
     * and query start only with a camera and a parsable date.
     */
    public void reloadRecords() {
        if (camera != null) {
            DevState deviceState = camera.getDeviceState();
            if (deviceState != null) {
                if (deviceState.sdState == 0) {
                    return;
                }
            }
        }
        if (recordAdapter != null) {
            recordAdapter.clear();
            playbackParams.clear();
            recordAdapter.setData(playbackParams);
        }
        if (playback_timeline != null) {
            playback_timeline.setCloudVideoMap(null);
        }
        if (iv_search != null) {
            iv_search.setEnabled(false);
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                hideCalendar();
            }
            int date = parseSelectedDate();
            if (camera != null) {
                if (date != 0) {
                    tv_no_sdcard.setVisibility(View.GONE);
                    loadingStart(iv_loading_sdfile);
                    loadRecordsForDate();
                }
            }
        }
    }

    /**
     * After a sleep-timer reset, a waiting download stops playback and opens the dialog. Only
     * low-power cameras then start the transfer, addressed by channel and time span.
     */
    @Override
    public void onResetSleepTimerSuccess() {
        Logger.info(TAG, "resetSleepTimerSuccess");
        if (pendingDownload && downloadParam != null) {
            stopPlayback(true);
            String fileName = CameraUtils.getFileName(camera);
            downloadPath = fileName + ".mp4";
            showDownloadDialog();
            if (CameraUtils.isLowPowerDevice(camera)) {
                playbackController.stopIvyDownload(camera);
                DownloadRecord record = new DownloadRecord();
                IVYSDPlaybackParam ivyParam = (IVYSDPlaybackParam) downloadParam;
                record.channel = ivyParam.channel;
                record.startTime = (int) ivyParam.sTime;
                record.endTime = (int) ivyParam.eTime;
                record.recordType = ivyParam.recordType;
                Logger.info(TAG, "resetSleepTimerSuccess downloadRecordIvy record=" + new Gson().toJson(record) + " download_path=" + downloadPath);
                playbackController.startIvyDownload(camera, record, downloadPath);
            }
        }
    }

    /**
     * retry true leaves the page, using finish in full screen; false stays on the page.
     */
    @Override
    public void onResetSleepTimerFail(boolean retry) {
        Logger.info(TAG, "resetSleepTimerFail");
        if (retry) {
            if (fullScreen) {
                finish();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * dateType -1 moves the pager back a month and 1 moves it forward. Any other value keeps the
     * page. The text has the format of the first label, which parseSelectedDate normalizes.
     */
    @Override
    public void onDateSelected(CustomDateCalendar selectedDate, int dateType) {
        // Assigning through this still writes the static field shared with the calendar pages.
        this.selectedDate = (selectedDate);
        if (dateType == -1) { // 滑动到上一个月
            slideDirection = CalendarHelper.SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarHelper.scrollToDay(ly_scrollview, selectedDate.day);
        } else if (dateType == 1) {
            slideDirection = CalendarHelper.SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        currentCalendar = selectedDate;
        tv_date.setText(CalendarHelper.formatDate(selectedDate));
        // The direction is reset once the pager has moved. Records are not reloaded here;
        // reloadRecords runs on search and on the recording-days answer.
        slideDirection = CalendarHelper.SlideDirection.NO_SILDE;
        hideCalendar();

    }

    /**
     * Acts only when a record is current: it hides the loaders, shows a snackbar and stops the
     * surface if playback had not begun. Low-power cameras accept any file name. Other cameras
     * ignore failures for a file other than the current one, which drops late reports for a record
     * already left.
     */
    @Override
    public void onPlayFail(String fileName) {
        uiHandler.removeCallbacks(progressUpdater);
        if (CameraUtils.isLowPowerDevice(camera)) {
            if (currentPlaybackParam != null) {
                loadingStop(iv_loading_sdfile);
                tv_loading_progress.setVisibility(View.GONE);
                ll_loading_sdvideo.setVisibility(View.GONE);
                SnackbarHelper.show(ly_navigate_bar, R.string.sd_playback_fail_to_play);
                if (!this.playing) {
                    sd_sfv.stopPlay();
                }
            }

        } else {
            if (currentPlaybackParam != null && currentPlaybackParam.playbackRecordInfo.fileName.equals(fileName)) {
                loadingStop(iv_loading_sdfile);
                tv_loading_progress.setVisibility(View.GONE);
                ll_loading_sdvideo.setVisibility(View.GONE);
                SnackbarHelper.show(ly_navigate_bar, R.string.sd_playback_fail_to_play);
                if (!this.playing) {
                    sd_sfv.stopPlay();
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public void loadingStart(View imageView) {
        startRotateAnimation(imageView);
    }

    /**
     * Hides and stops only a view that is on screen, and always resets the buffering label to 0%.
     */
    public void loadingStop(View v) {
        if (v != null && v.isShown()) {
            v.setVisibility(View.GONE);
            v.clearAnimation();
        }
        if (tv_loading_progress != null) {
            StringBuilder sb = new StringBuilder("0%");
            String playBufferBit = String.format(getResources().getString(R.string.sd_playback_buffering), sb.toString());
            tv_loading_progress.setText(playBufferBit);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the SD card settings page opened from the navigation bar, and result 2
        // refreshes the playback state.
        if (1 == requestCode && 2 == resultCode) {
            playbackController.refreshPlaybackState(camera);
        }
    }

    /**
     * In full screen, Back leaves full screen and forces portrait instead of closing the page.
     */
    @Override
    public void onBackPressed() {
        if (fullScreen) {
            setFullScreenMode(false);
            fullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    hideCalendar();
                } else {
                    AnalyticsTracker.getInstance().track("SD_da", null, camera);
                    showCalendar();
                }
                break;
            case R.id.iv_NextMonth:
                selectedDate = CalendarHelper.getDate(tv_date);
                slideDirection = CalendarHelper.SlideDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            case R.id.iv_PreMonth:
                selectedDate = CalendarHelper.getDate(tv_date);
                slideDirection = CalendarHelper.SlideDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_search:
                AnalyticsTracker.getInstance().track("SD_type_se", null, camera);
                reloadRecords();
                stopPlayback(false);
                break;
            case R.id.imgbtn_audio:
            case R.id.ib_sdcard_sound_fullscreen:
                // Mute toggles only while playing, and the new value also goes to the shared
                // AudioSettings.muted.
                if (playing) {
                    muted = !muted;
                    AudioSettings.muted = muted;
                    if (muted) {
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
                    } else {
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
                    }
                }
                break;
            case R.id.imgbtn_pause:
                // See the paused field: flipping it to true resumes playback, and flipping it to
                // false pauses it.
                if (playing) {
                    paused = !paused;
                    if (paused) {
                        sd_sfv.resumePlay(CameraUtils.isIvyDevice(camera));
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    } else {
                        sd_sfv.pausePlay(CameraUtils.isIvyDevice(camera));
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
                    }
                }
                break;
            case R.id.sd_sfv:
                // Tapping the video while playing toggles the seek bar, and in full screen also
                // the back button and bottom controls.
                if (playing) {
                    ly_video_control_seekbar.setVisibility(ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (fullScreen) {
                        iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ll_sdcard_fullscreen_control.setVisibility(ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
                break;
            case R.id.ly_close_calendar:
                hideCalendar();
                break;
            // Same steps as the sleep dialog's continue button.
            case R.id.bt_play_continue:
                playbackController.resetSleepTimer(camera, true);
                LowPowerManager.getInstance().setContinue(true);
                registerLowPowerCallback();
                break;
            case R.id.bt_play_exit:
                LowPowerManager.getInstance().setContinue(false);
                break;
            case R.id.iv_back_fullscreen:
            case R.id.ib_sd_card_full_screen:
                // Flips full screen and requests the matching orientation; onConfigurationChanged
                // then applies the layout for the new orientation as well.
                setFullScreenMode(!fullScreen);
                if (fullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // Previous and next go through onItemClick with the adapter's selection minus or plus
            // one, so they are tracked as list plays.
            case R.id.ib_fullscreen_previous:
                onItemClick(null, null, recordAdapter.getSelectedPosition() - 1, 0);
                break;
            case R.id.ib_fullscreen_next:
                onItemClick(null, null, recordAdapter.getSelectedPosition() + 1, 0);
                break;
            case R.id.btn_navigate_right:
                Intent intent = new Intent(this, SDCardSettingsActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ib_screen_stretch:
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                applyVideoLayout(fullScreen);
                break;
            case R.id.ib_sdcard_download_fullscreen:
                // Downloads the selected record. With no selection, -1, the method returns.
                if (recordAdapter != null) {
                    int position = recordAdapter.getSelectedPosition();
                    if (-1 == position) {
                        return;
                    }
                    SDPlaybackParam playbackParam = playbackParams.get(position);
                    if (playbackParam != null) {
                        recordAdapter.download(playbackParam);
                    }
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Rotation drives the layout: portrait leaves full screen and landscape enters it. Other
        // orientations change nothing.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreenMode(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreenMode(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AnalyticsTracker.getInstance().track("SD_lis_pl", null, camera);
        playRecordAt(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For low-power cameras, leaving the page sets continue on the countdown manager.
        if (CameraUtils.isLowPowerDevice(camera)) {
            LowPowerManager.getInstance().setContinue(true);
        }
    }

    /**
     * appInForeground true is a normal entry: state is refreshed and, for low-power devices, the
     * sleep timer and listener are re-armed. Otherwise this is a return from the background, and
     * playback resumes. A new stream thread is started on every resume with a camera and stopped in
     * onStop.
     */
    @Override
    protected void onResume() {
        if (appInForeground) {
            Log.e(TAG, "SDPlayBackSetting onResume. 正常进入");
            refreshStatusBar();
            if (playbackController != null) {
                playbackController.refreshPlaybackState(camera);
            }
            if (CameraUtils.isLowPowerDevice(camera)) {
                playbackController.resetSleepTimer(camera, false);
                LowPowerManager.getInstance().setListener(null);
                LowPowerManager.getInstance().setContinue(false);
                registerLowPowerCallback();
            }
        } else {
            Log.e(TAG, "SDPlayBackSetting onResume. 从后台进入前台");
            paused = false;
            sd_sfv.resumePlay(CameraUtils.isIvyDevice(camera));
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreenMode(true);
            }
        }
        // Every resume with a camera starts a new stream thread that reports to eventHandler;
        // onStop stops it.
        if (camera != null) {
            camera.setLowPowerSleepEnable(false);
            streamService.setHandler(camera.getHandlerNO());
            streamService.setListener(eventHandler);
            new Thread(streamService).start();
        }
        super.onResume();
    }

    @Override
    public void onPlaybackStart() {
    }

    @Override
    public void onPlaybackClosed() {
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.info(TAG, "onStartTrackingTouch");
        seekBar.getProgress();
        // From here the updater stops moving the bar under the finger.
        seeking = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (appInForeground) {
            stopPlayback(false);
            if (camera != null && playbackController != null) {
                playbackController.stopDownload(camera);
            }
            Log.e(TAG, "SDPlayBackSetting onStop. 进入设置界面或者退出");
        } else {
            paused = true;
            sd_sfv.pausePlay(false);
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
            Log.e(TAG, "SDPlayBackSetting onStop. 从前台进入后台");
        }
        if (streamService != null) {
            streamService.stop();
        }
    }

    /**
     * Seeks to the released position. For cameras that are not Ivy it is the offset in
     * milliseconds into the record. For Ivy it is the absolute time sTime×1000 plus the progress,
     * so sTime 100 and progress 15000 give 115000. seeking stays true and the updater stays off
     * until onSeekPlaybackSuccess or onSeekPlayBackVideoFail.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.info(TAG, "onStopTrackingTouch");
        seeking = true;
        seekBarProgress = seekBar.getProgress();
        uiHandler.removeCallbacks(progressUpdater);
        boolean isIvy = CameraUtils.isIvyDevice(camera);
        if (camera != null) {
            long position = sb_progress.getProgress();
            if (isIvy) {
                position = ivyPlaybackParam.sTime * 1000 + position;
            }
            Logger.info(TAG, "onStopTrackingTouch position=" + position + "  seekbarStopTrack=" + seekBarProgress);
            playbackController.seekPlayback(camera, position, 0);
            if (isIvy) {
                sd_sfv.seekEnabled = false;//设置不能再次seek命令
            }
        }
    }

    /**
     * Opening result for file-named records. Sensor orientation is always enabled, so rotation can
     * then switch full screen, but only the current file is acted on. frameInterval is the integer
     * per-frame time: 60000 ms over 1500 frames gives 40. Then the surface starts, the updater
     * restarts and the pause button shows the running state.
     */
    @Override
    public void onPlaybackVideoInfo(PlaybackVideoInfo videoInfo, String filename) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (currentPlaybackParam != null && currentPlaybackParam.playbackRecordInfo.fileName.equals(filename)) {
            if (videoInfo != null) {
                totalFrames = videoInfo.totalFrame;
                totalDuration = videoInfo.totalTime;
                Log.e("seek--", "totalFrames:" + totalFrames + "totalTime:" + totalDuration + " hasAudio:" + videoInfo.hasAudio);
                if (totalFrames != 0) {
                    int total = totalDuration / totalFrames;
                    SDVideoSurfaceView.frameInterval = total;
                    sb_progress.setMax(totalDuration);
                }
                audioType = videoInfo.hasAudio;
                // With no audio both sound buttons hide. With audio, the portrait button shows
                // outside full screen, and both show the icon matching muted.
                if (audioType == 0) {
                    imgbtn_audio.setVisibility(View.GONE);
                    ib_sdcard_sound_fullscreen.setVisibility(View.GONE);
                } else if (audioType == 1) {
                    if (!muted) {
                        if (fullScreen) {
                            imgbtn_audio.setVisibility(View.GONE);
                        } else {
                            imgbtn_audio.setVisibility(View.VISIBLE);
                        }
                        ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
                    } else {
                        if (fullScreen) {
                            imgbtn_audio.setVisibility(View.GONE);
                        } else {
                            imgbtn_audio.setVisibility(View.VISIBLE);
                        }
                        ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
                    }
                }
            }
            sd_sfv.setTotalFrameCount(totalFrames);
            sd_sfv.startPlayback(false);

            //刷新进度条  // 动态更新
            uiHandler.removeCallbacks(progressUpdater);
            sb_progress.setProgress(0);
            uiHandler.postDelayed(progressUpdater, 1000);
            AudioSettings.muted = muted;
            paused = true;
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }

    @Override
    public void onRecordRangeUpdate(int[] start, int[] end) {

    }

    @Override
    public void onPlaybackEnd() {
        playing = false;
    }

    /**
     * Opening result for Ivy records, whose times arrive in seconds. sTime 100 and eTime 160 give
     * totalDuration 60000. totalFrames and the surface's frame count are set to eTime in
     * milliseconds, and the progress updater tracks these records by PTS.
     */
    @Override
    public void onOpenPlaybackSuccess(OpenPlaybackArgsType0 argsType0) {
        Logger.info(TAG, "onOpenPlayBackVideoSuccIVY sTime=" + argsType0.sTime + " eTime=" + argsType0.eTime);
        totalFrames = (int) (argsType0.eTime * 1000);
        totalDuration = (int) (argsType0.eTime * 1000 - argsType0.sTime * 1000);
        sd_sfv.setTotalFrameCount(argsType0.eTime * 1000);
        if (totalFrames != 0) {
            int total = totalDuration / totalFrames;
            SDVideoSurfaceView.frameInterval = total;
            sb_progress.setMax(totalDuration);
        }
        sd_sfv.startPlayback(CameraUtils.isIvyDevice(camera));

        //刷新进度条  // 动态更新
        uiHandler.removeCallbacks(progressUpdater);
        sb_progress.setProgress(0);
        uiHandler.postDelayed(progressUpdater, 1000);
        Logger.info(TAG, "onOpenPlayBackVideoSuccIVY isMute=" + muted);
        AudioSettings.muted = muted;
        paused = true;
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
    }

    @Override
    public void onOpenPlaybackFail(OpenPlaybackArgsType0 argsType0) {

    }

    /**
     * After a seek the loader shows and frames reset. Low-power cameras clear the stored PTS.
     * Others set the frame count to seekBarProgress / frameInterval, so 30000 / 40 = 750, and the
     * updater's frame math resumes from the seek point. The pause state is then reapplied: true
     * resumes and false pauses.
     */
    @Override
    public void onSeekPlaybackSuccess() {
        if (CameraUtils.isLowPowerDevice(camera)) {
            Log.d(TAG, "isLowPowerDeviceByUID onSeekPlayBackVideoSucc");
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            sd_sfv.resetFrames();
            seeking = false;
            playing = true;
            sd_sfv.setPTS(null);
            uiHandler.postDelayed(progressUpdater, 1000);
        } else {
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            sd_sfv.resetFrames();
            seeking = false;
            playing = true;
            if (totalFrames != 0) {
                int frameInterval = totalDuration / totalFrames;
                int currFrame = 0;
                if (frameInterval != 0) {
                    currFrame = seekBarProgress / frameInterval;
                }
                sd_sfv.setCurrFrameCount(currFrame);
            }
            uiHandler.postDelayed(progressUpdater, 1000);
        }
        if (playing) {
            if (paused) {
                sd_sfv.resumePlay(CameraUtils.isIvyDevice(camera));
                imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            } else {
                sd_sfv.pausePlay(CameraUtils.isIvyDevice(camera));
                imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
            }
        }
    }

    @Override
    public void onRecordListReceived(PlaybackRecordListArgsType1 argsType1) {

    }

    /**
     * Turns per-month bit masks into day keys and then reloads the list. Element x is month x+1,
     * and its binary form is left-padded to 31 characters, so the rightmost character is day 1.
     * Example: element 2 holding 5 (binary 101) gives days 1 and 3, keys year+"0301" and
     * year+"0303". A null array does nothing.
     */
    @Override
    public void onRecordDaysReceived(int[] recordDistribute, int year) {
        if (recordDistribute != null) {
            recordKeys = new ArrayList<>();
            for (int x = 0; x < recordDistribute.length; x++) {
                int currTimestamp = recordDistribute[x];
                if (currTimestamp != 0) {
                    StringBuilder binaryStr = new StringBuilder(Integer.toBinaryString(currTimestamp));
                    if (binaryStr.length() < 31) {
                        int count = 31 - binaryStr.length();
                        for (int j = 0; j < count; j++) {
                            binaryStr.insert(0, "0");
                        }
                    }
                    // each set bit marks a day of month x that has recordings
                    for (int y = binaryStr.length() - 1; y >= 0; y--) {
                        char value = binaryStr.charAt(y);
                        if (value == '1') {
                            int day = binaryStr.length() - y;
                            String key = year
                                    + ""
                                    + (x < 9 ? ("0" + (x + 1)) : (x + 1))
                                    + ""
                                    + (day < 10 ? ("0" + day) : day);
                            recordKeys.add(key);
                        }
                    }
                }
            }
            if (recordKeys.size() >= 0) {
                reloadRecords();
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always false for this page.
     */
    @Override
    public boolean isIvyPlayback() {
        return false;
    }

    @Override
    public void onPageLoad(int year) {
    }

    /**
     * Handles stream and download events on the looper it was created on. CameraSession gets it as
     * listener in onResume, and the download watchdog sends to it. Holding the activity by
     * WeakReference keeps queued messages from keeping a closed page alive, and messages for a
     * collected activity are dropped.
     */
    private static class PlaybackHandler extends Handler {


        /**
         * Codes matched against msg.what in handleMessage.
         */
        private static final int SELECT_SDCARD_RECORD = 1874;
        private static final int DOWNLOAD_PROGRESS_UPDATE = 2063;
        private static final int DOWNLOAD_TIMEOUT = 10000;
        private static final int START_PLAY_RESULT = 42028;
        WeakReference<SDPlayBackTimeLineActivity> activity;

        PlaybackHandler(SDPlayBackTimeLineActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        /**
         * Reads totalTime and totalFrame from the JSON, counting missing keys as 0, marks playing
         * and sets the bar maximum. frameInterval is the per-frame time minus 8, so 60000 / 1500 =
         * 40 gives 32. Malformed JSON is only logged.
         */
        private void handlePlayResult(String msg, SDPlayBackTimeLineActivity activity2) {
            Logger.info("SDPlayBackSetting", "event message(START_PLAY_RESULT):" + msg);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(msg);
                int totalTimes = 0;
                if (!json.isNull("totalTime")) {
                    totalTimes = json.getInt("totalTime");
                }
                int totalFrames = 0;
                if (!json.isNull("totalFrame")) {
                    totalFrames = json.getInt("totalFrame");
                }
                activity2.playing = true;
                activity2.totalFrames = totalFrames;
                activity2.totalDuration = totalTimes;
                if (activity2.totalFrames != 0) {
                    int total = activity2.totalDuration / activity2.totalFrames;
                    SDVideoSurfaceView.frameInterval = total - 8;
                    activity2.sb_progress.setMax(activity2.totalDuration);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SDPlayBackTimeLineActivity activity2 = activity.get();
            if (activity2 == null) {
                return;
            }
            switch (msg.what) {
                // Each progress message refreshes the watchdog clock and stores the percentage on
                // the record. At 100 the download is finished: the watchdog stops, the record and
                // adapter reset, the dialog is dismissed and dropped, and a success toast shows.
                // The labels are then set to the received value.
                case DOWNLOAD_PROGRESS_UPDATE:
                    Log.e("dsadsad", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (!jsonObject.isNull("progress")) {
                            int progress = jsonObject.getInt("progress");
                            activity2.lastDownloadActivityTime = System.currentTimeMillis();
                            if (activity2.downloadParam != null) {
                                activity2.downloadParam.progress = (progress);
                                if (100 == progress) {
                                    activity2.eventHandler.removeCallbacks(activity2.downloadTimeoutChecker);
                                    activity2.downloadParam.isDownloading = (false);
                                    activity2.downloadParam.progress = (0);
                                    activity2.recordAdapter.setDownloading(false);
                                    if (activity2.downloadDialog != null) {
                                        activity2.downloadProgressText.setText("0 %");
                                        activity2.downloadProgressView.setProgress(0);
                                        activity2.downloadDialog.dismiss();
                                        activity2.pendingDownload = false;
                                        activity2.downloadDialog = null;
                                    }
                                    activity2.recordAdapter.notifyDataSetChanged();
                                    ToastUtils.show(R.string.download_success);
                                }
                                if (activity2.downloadProgressText != null) {
                                    activity2.downloadProgressText.setText(progress + " %");
                                }
                                if (activity2.downloadProgressView != null) {
                                    activity2.downloadProgressView.setProgress(progress);
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case START_PLAY_RESULT:
                    String msg1 = (String) msg.obj;
                    handlePlayResult(msg1, activity2);
                    break;
                // A watchdog timeout becomes a download failure, ignored when no download is set.
                case DOWNLOAD_TIMEOUT:
                    if (activity2.downloadParam != null) {
                        activity2.onDownloadFail();
                    }
                    break;
                case SELECT_SDCARD_RECORD: // 点击录像文件列表中某个录像后执行
                    // msg.obj carries the list index. The record at that index is downloaded to
                    // the current downloadPath, by time span for Ivy cameras and by file name
                    // otherwise.
                    activity2.selectedIndex = (Integer) msg.obj;
                    if (CameraUtils.isIvyDevice(camera)) {
                        IVYSDPlaybackParam ivyPlaybackParam = (IVYSDPlaybackParam) activity2.playbackParams.get(activity2.selectedIndex);
                        DownloadRecord record = new DownloadRecord();
                        record.channel = ivyPlaybackParam.channel;
                        record.startTime = (int) ivyPlaybackParam.sTime;
                        record.endTime = (int) ivyPlaybackParam.eTime;
                        record.recordType = ivyPlaybackParam.recordType;
                        activity2.playbackController.startIvyDownload(camera, record, activity2.downloadPath);
                    } else {
                        activity2.playbackController.startDownload(camera, activity2.playbackParams.get(activity2.selectedIndex).playbackRecordInfo.fileName, activity2.downloadPath);
                    }
                    break;
            }
        }
    }
}
