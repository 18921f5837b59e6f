/*
 * Plays back recordings stored on a recorder for one channel, lets the user browse them by day and
 * downloads single recordings to a local file. A date picked in the paging calendar is sent to the
 * presenter, whose result callbacks fill the record list and the timeline and start one record
 * playing. While a record plays, a one-second runnable on mainThread reads the surface view's PTS,
 * moves the seekbar and the timeline, and moves on to the next record when the current one ends.
 * Seeks start from the seekbar or from a timeline drag; they share isSeek, mSeektimePosition and
 * mSeekFramePTS with that runnable, which holds progress still until the seek lands. Download
 * progress arrives as JSON events through an EventManager listener that is registered in onResume
 * and removed in onPause, and a watchdog runnable checks that the events keep coming.
 */
package com.zendevo.zendevo.module.setting.nvr;

import device.events.EventListenerAdapter;
import device.events.EventManager;

import app.util.ConvertUtils;
import app.util.TimeUtils;
import app.util.FileUtil;
import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoListener;
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.NVRSDVideoSurfaceView;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.PlaybackRecordAdapter;

import app.log.LogUtil;

import app.presenter2.NvrPlaybackPresenter;
import app.presenter2.PlaybackAudioPlayer;

import app.station.view.PlaybackView;

/**
 * Acts as the presenter's PlaybackView, so the open, seek, close, list and download results all
 * come back through the callback methods below. It also receives calendar date clicks, record-row
 * clicks and seekbar drags.
 */
public class NVRSDPlayBackTimeLineFragment extends BaseFragment implements View.OnClickListener, CalendarView.CalendarListener,
        PlaybackView, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so one selected day is shared by every instance of this class. initControl and
     * clickDate set it, calendarSlideOut reads it to mark the chosen day, and onDestroy clears it
     * to null.
     */
    public static CustomDateCalendar CHOSE_DAY = null;
    private static final int DOWNLOAD_TIME_OUT = 10000;
    private static final int MAX_ALREADY_DOWNLOAD_PROGRESS = 95;
    /**
     * A progress event carrying exactly this value is treated as a finished download by the event
     * listener.
     */
    private static final int MAX_DOWNLOAD_PROGRESS = 100;
    /**
     * onActivityResult checks the literals 1 and 2, which equal these codes; only that pair starts
     * a new search of the list.
     */
    private static final int NVR_REQUEST_INFO_CODE = 1;
    private static final int NVR_RESULT_INFO_CODE = 2;
    private static final int UI_UPDATE_INTERVAL = 1000;
    private CalendarViewAdapter adapter;
    private CustomDateCalendar currDateLive;
    /**
     * Listener registered with EventManager. It stays null while unregistered, and
     * registeNVREventReceiver uses that null check so the listener is never added twice.
     */
    private EventListenerAdapter deviceEventMsg;

    @BindView(2131362661)
    FrameLayout fl_sdcard_video_view;

    @BindView(2131362974)
    ImageView ib_sd_card_full_screen;

    @BindView(2131363013)
    ImageView imgbtn_audio_nvr;

    @BindView(2131363016)
    ImageButton imgbtn_pause;

    @BindView(2131363075)
    ImageView iv_NextMonth;

    @BindView(2131363077)
    ImageView iv_PreMonth;

    @BindView(2131363112)
    ImageView iv_back_fullscreen;

    @BindView(2131363257)
    ImageView iv_loading_sdfile_nvr;

    @BindView(2131363258)
    ImageView iv_loading_sdvideo_nvr;

    @BindView(2131363350)
    ImageView iv_search_nvr;

    @BindView(R.id.ll_sdcard_search)
    View ll_sdcard_search;

    @BindView(2131363800)
    ListView lv_sdvideo_nvr;

    @BindView(2131363938)
    View ly_calendar_view_live_nvr;

    @BindView(2131363960)
    View ly_close_calendar;

    @BindView(2131364018)
    View ly_down_view_nvr;

    @BindView(2131364079)
    ScrollView ly_scrollview;

    @BindView(2131364091)
    View ly_video_control_seekbar_nvr;
    /**
     * Written only by setFullScreen. onBackPressedCompat and the orientation toggle in onClick
     * read it to decide which way to switch.
     */
    public boolean isFullscreen;

    @BindView(R.id.playback_timeline)
    NVRPlayBackTimeLineView playback_timeline;

    @BindView(2131364651)
    SeekBar sb_progress;

    @BindView(2131365051)
    SDVideoFrame sd_video_frame;

    @BindView(2131365057)
    NVRSDVideoSurfaceView surfaceView;

    @BindView(2131365368)
    TextView tvCurrentMonth;

    @BindView(2131365084)
    TextView tv_date_nvr;
    /**
     * Has no binding. showDownloadProgressDialog looks it up in the dialog each time it runs, so
     * it stays null until the first download starts.
     */
    private TextView tv_download_progress;

    @BindView(2131365198)
    TextView tv_no_sdcard_nvr;

    @BindView(2131365249)
    TextView tv_video_scale_rate;
    private Unbinder unbinder;
    private PlaybackRecordAdapter videoAdapter;

    @BindView(2131365469)
    ViewPager vp_calendar;
    private DialogDownloadProgress dialog_download_progress;
    /**
     * Set to null when a download ends or is cancelled, so the next download inflates a new
     * dialog.
     */
    private Dialog downloadDialog;
    /**
     * Set when the download starts and again on every progress event. The watchdog measures how
     * long no progress has arrived from this time.
     */
    private long download_startTime;
    private float mDensity;
    private NVR mNVR;
    /**
     * The selected record. Its sTime and eTime use the same unit as the surface view's PTS divided
     * by 1000, which is why they are multiplied by 1000 before being passed to the surface view.
     */
    private PlaybackRecordListInfoArgsType0 playbackRecordInfo;
    private NvrPlaybackPresenter presenter;
    private String TAG = "NVRSDPlayBackTimeLineActivity";
    /**
     * Slide direction passed to CalendarUtils.slideItems when a calendar page is selected. It is
     * set just before the pager moves and reset to NO_SILDE after a date click.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    /**
     * Taken from the hosting activity's intent extra "current_channel", and -1 when that extra is
     * absent.
     */
    private int mCurrentChannel = 0;
    /**
     * Filled in onGetPlayBackListSucc, where it ends up ordered oldest first, so playNextVideo can
     * step forward through it. onDestroy sets it to null.
     */
    private ArrayList<PlaybackRecordListInfoArgsType0> videoList = new ArrayList();
    private boolean isVideoPlaying = false;
    private boolean isMute = false;
    /**
     * Seekbar progress when a drag starts and when it stops. onSeekPlayBackVideoSucc adds the
     * difference between them to offsetTimes.
     */
    private int seekbarStartTrack = 0;
    private int seekbarStopTrack = 0;
    /**
     * While true, the runnable leaves the seekbar and the timeline alone. Drag start and timeline
     * scroll start set it; open success and seek success or failure clear it.
     */
    private boolean isSeek = false;
    /**
     * Record length, eTime - sTime, and also the seekbar maximum. When isSpecialNvr is false, the
     * runnable treats the record as finished once the position reaches this value.
     */
    private long totalTimes = 0L;
    private long offsetTimes = 0L;
    /**
     * True while playback is running and the pause icon is shown. The pause button toggles it.
     */
    private boolean isPlayPause = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so every
     * runnable posted here runs on that thread.
     */
    private android.os.Handler mainThread = new android.os.Handler();
    private int DownPosition = -1;
    private String download_path = "";
    private final int PERMISSIONS_CODE_SDCARD = 1;
    /**
     * The three calendar pages, fetched from the adapter the first time calendarSlideOut runs.
     * initControl fills only a local array of the same name.
     */
    private CalendarView[] mShowViews;
    /**
     * Seek target in PTS/1000 units, where 0 means no seek is pending. mSeekFramePTS holds the
     * PTS/1000 value at the moment the seek began.
     */
    int mSeektimePosition = 0;
    long mSeekFramePTS = 0L;

    /**
     * Runs only when a record is selected and the PTS is neither -1 nor 0. When isSpecialNvr is
     * true, the PTS is an absolute time and progress is measured from sTime. Otherwise PTS/1000 is
     * used directly as the position inside the record.
     */
    private Runnable uiUpdateRunnalbe = new Runnable() {
        @Override
        public void run() {
            if (surfaceView != null && surfaceView.getPTS() != -1L && 0L != surfaceView.getPTS() && playbackRecordInfo != null) {
                if (CommonUtils.isSpecialNvr(mNVR)) {
                    long currFrames = surfaceView.getPTS() / 1000L;
                    // Position relative to the record start. Example: sTime=1000, eTime=1600,
                    // PTS=1590000 gives currFrames=1590 and a relative position of 590 out of 600.
                    long testCurrFrames = (long) ((int) (currFrames - playbackRecordInfo.sTime));
                    long testTotalFrames = playbackRecordInfo.eTime - playbackRecordInfo.sTime;
                    int pg = (int) (((float) testCurrFrames / (float) testTotalFrames) * 100.0F);
                    // Continuing the example, pg is (590/600)*100 = 98.3, truncated to 98, so the
                    // bar snaps to the full 600. A record whose last frames never arrive still
                    // shows as complete.
                    if (98 <= pg) {
                        testCurrFrames = testTotalFrames;
                    }

                    // After a seek, only move the progress once the frames have passed the seek target
                    if (!isSeek && currFrames >= playbackRecordInfo.sTime && currFrames <= playbackRecordInfo.eTime && currFrames >= mSeektimePosition) {
                        // Gates progress updates after a seek using the PTS captured when the seek
                        // began. On a forward seek (target above that PTS), updates resume once
                        // frames pass the old PTS. On a backward seek, they resume once frames
                        // drop below it. A target of 0 means no seek is pending; the first frame
                        // past the gate ends the seek, so a backward seek plays on past the old PTS.
                        if ((mSeektimePosition > mSeekFramePTS && mSeekFramePTS < currFrames)
                                || (mSeektimePosition < mSeekFramePTS && mSeekFramePTS > currFrames)
                                || mSeektimePosition == 0) {
                            // The first frame past the gate clears the target, so later ticks skip
                            // the direction checks.
                            mSeektimePosition = 0;
                            // The seekbar takes the relative position, while the timeline below
                            // takes the absolute time currFrames.
                            sb_progress.setProgress((int) testCurrFrames);
                            if (playback_timeline != null) {
                                playback_timeline.moveToTime(currFrames);
                            }
                        }
                    }
                } else {
                    int currFrames = (int) (surfaceView.getPTS() / 1000L);
                    if (!isSeek) {
                        // A position of 0 or less leaves the seekbar where it was, but the
                        // timeline below is still updated.
                        if (0 < currFrames) {
                            sb_progress.setProgress(currFrames);
                        }

                        if (playback_timeline != null) {
                            playback_timeline.updateProgress(currFrames, (int) totalTimes);
                        }

                        LogUtil.logDebug(TAG, "uiUpdateRunnalbe currFrames=" + currFrames + " totalTimes=" + totalTimes + " playbackRecordInfo.sTime==" + NVRSDPlayBackTimeLineFragment.this.playbackRecordInfo.sTime);
                        // Returning without reposting ends this loop. playNextVideo opens the next
                        // record, and its open success posts the runnable again.
                        if ((long) currFrames >= totalTimes) {
                            mainThread.removeCallbacks(uiUpdateRunnalbe);
                            playNextVideo(playbackRecordInfo);
                            return;
                        }
                    }
                }
            }

            // Reposts unless the record has just finished; otherwise the loop only ends through removeCallbacks.
            mainThread.postDelayed(this, 1000L);
        }
    };

    /**
     * Passed to openPlayBackVideo. It is true only until the first call to playSDPlaybackVideo in
     * this instance.
     */
    private boolean isFirstOpenPlayback = true;
    /**
     * Height-to-width ratio of the portrait video area. Example: a screen width of 1080 gives a
     * height of (int)(1080 * 0.5625) = 607.
     */
    private double rate = 9.0D / 16;
    /**
     * Set by the cancel button or by onPause. startDownloadSuccess then deletes the file instead
     * of starting the watchdog, and startDownloadFail skips its UI reset and toast.
     */
    private boolean isCancelDownload = false;
    private boolean isDownloading = false;
    /**
     * Watchdog that checks every 3 s once a download has started. When more than 60 s pass with no
     * progress event, progress of 95 or more is treated as a finished download, and anything lower
     * goes to startDownloadFail. Example: the last event reported 97, so at 61 s the dialog closes
     * with the success toast and the gallery scan.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - download_startTime > 60000L) {
                if (dialog_download_progress.getProgress() >= 95L) {
                    mainThread.removeCallbacks(queryCallbackIsNormal);
                    videoAdapter.setDownloadLocked(false);
                    presenter.cancelDownload(mNVR);
                    if (downloadDialog != null) {
                        tv_download_progress.setText(0 + " %");
                        dialog_download_progress.setProgress(0);
                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }

                        isDownloading = false;
                        downloadDialog = null;
                    }

                    videoAdapter.notifyDataSetChanged();
                    ToastHelper.showToast(2131952538);
                    CommonUtils.notifyGalleryScan(new File(download_path));
                } else {
                    startDownloadFail();
                }
            } else {
                mainThread.postDelayed(queryCallbackIsNormal, 3000L);
            }

        }
    };
    // Consumes the first back press while the download dialog is shown
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };
    private boolean isLoadPlayBack = false;
    private boolean isLoadPlayBackList = false;

    public NVRSDPlayBackTimeLineFragment() {
    }

    /**
     * Shows the calendar and reloads all three pages with CHOSE_DAY and the NVR's date list, so
     * mNVR must be non-null here. displayedMonth is parsed back from the date label, and the
     * next-month button is disabled while the shown month is the current one.
     */
    private void calendarSlideOut() {
        CalendarUtils.showViewAnimated(ly_calendar_view_live_nvr, getActivity());
        if (mShowViews == null) {
            mShowViews = (CalendarView[]) adapter.getAllItems();
        }

        CalendarView.displayedMonth = CalendarUtils.parseViewDate(tv_date_nvr);

        // Expects the adapter to hold at least three pages. Empty slots are skipped.
        for (int i = 0; i < 3; ++i) {
            CalendarView subCalendarView = mShowViews[i];
            if (subCalendarView != null) {
                subCalendarView.loadDate(CHOSE_DAY, mNVR.getDateList());
            }
        }

        // Scrolls the surrounding ScrollView according to the displayed day.
        CalendarUtils.scrollToEdge(ly_scrollview, CalendarView.displayedMonth.day);
        if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonth))) {
            iv_NextMonth.setBackground(getResources().getDrawable(0 == AppGlobals.appSetting.themeStyle ? 2131233345 : 2131231947));
            iv_NextMonth.setEnabled(false);
        } else {
            iv_NextMonth.setBackground(getResources().getDrawable(0 == AppGlobals.appSetting.themeStyle ? 2131230820 : 2131230819));
            iv_NextMonth.setEnabled(true);
        }

    }

    /**
     * Null or empty paths are ignored, and a failed delete is not reported.
     */
    private void deleteCurrentDownloadFile(String download_path) {
        if (!TextUtils.isEmpty(download_path)) {
            File f = new File(download_path);
            if (f.exists()) {
                f.delete();
            }
        }

    }

    /**
     * Does nothing when mNVR is null. Otherwise it locks the list's download buttons and shows the
     * dialog. It then stops the surface without closing the playback session (false), names the
     * file after the current timestamp in the app directory, and copies the record into a
     * DownloadRecord. The times are cast to int. The result arrives through startDownloadSuccess
     * or startDownloadFail, and progress arrives through the event listener.
     */
    private void downloadVideo(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        if (null != mNVR) {
            videoAdapter.setDownloadLocked(true);
            isDownloading = true;
            showDownloadProgressDialog();
            stopPlayBackVideo(false);
            // download_path is kept in a field because the cancel button, onPause,
            // startDownloadFail and the gallery scan all use it later.
            download_path = FileUtil.ensureAppDirPath() + CommonUtils.getCurrentTimestamp() + ".mp4";
            DownloadRecord record = new DownloadRecord();
            record.channel = playbackRecordInfo.channel;
            record.startTime = (int) playbackRecordInfo.sTime;
            record.endTime = (int) playbackRecordInfo.eTime;
            record.recordType = playbackRecordInfo.recordType;
            presenter.startDownload(mNVR, mCurrentChannel, record, download_path);
        }

    }

    /**
     * Called from onCreateView after the views are bound. The presenter must exist before
     * searchPlaybackVideoList runs, and tv_date_nvr must already hold today's date, because that
     * text is the query.
     */
    private void initControl() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        this.mCurrentChannel = getActivity().getIntent().getIntExtra("current_channel", -1);

        // The video area takes the full screen width, and its height is that width times rate.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) ((double) AppGlobals.screenWidth * rate));
        surfaceView.setLayoutParams(lp);
        // On a playback failure the ticker stops and the seekbar is filled. The next record plays
        // unless the selected row is position 0, in which case playback is paused and the play
        // icon is shown.
        surfaceView.setOnPlayFail(new NVRSDVideoSurfaceView.PlayCallback() {
            @Override
            public void onPlayFail() {
                NVRSDPlayBackTimeLineFragment.this.mainThread.removeCallbacks(NVRSDPlayBackTimeLineFragment.this.uiUpdateRunnalbe);
                NVRSDPlayBackTimeLineFragment.this.sb_progress.setProgress((int) NVRSDPlayBackTimeLineFragment.this.totalTimes);
                if (videoAdapter.getSelectedPosition() != 0) {
                    playNextVideo(playbackRecordInfo);
                } else {
                    isPlayPause = false;
                    surfaceView.pausePlayback(CommonUtils.isSpecialNvr(mNVR));
                    imgbtn_pause.setBackgroundResource(2131231188);
                }

            }

            @Override
            public void onPlayStart() {
                // The first decoded frame hides the video spinner and re-enables pinch zoom, which
                // onItemClick turns off.
                loadingStop(iv_loading_sdvideo_nvr);
                if (sd_video_frame != null) {
                    // Cập nhật giá trị Allow Scale cho sd_video_frame
                    sd_video_frame.setAllow_scale_view(true);
                }
            }
        });
        if (null != this.mNVR) {
            this.surfaceView.setPlaybackHandle(this.mNVR.getSDKHandler());
            // The audio button is shown only when isSpecialNvr is true. Its icon reflects the
            // current isMute value.
            if (CommonUtils.isSpecialNvr(this.mNVR)) {
                imgbtn_audio_nvr.setVisibility(View.VISIBLE);
                if (isMute) {
                    imgbtn_audio_nvr.setBackgroundResource(2131230769);
                } else {
                    imgbtn_audio_nvr.setBackgroundResource(2131230770);
                }
            }
        }

        mDensity = getResources().getDisplayMetrics().density;
        // The view is passed to the constructor and set again through setView; every result
        // callback below depends on this link.
        presenter = new NvrPlaybackPresenter(this, mNVR);
        presenter.setView(this);
        currDateLive = new CustomDateCalendar();
        ly_calendar_view_live_nvr.setVisibility(View.GONE);


        // This label is parsed back by CalendarUtils.parseViewDate and sent unchanged as the list
        // query date, so formatCalendarDate and parseViewDate must agree on the format.
        tv_date_nvr.setText(CalendarUtils.formatCalendarDate(currDateLive));
        CHOSE_DAY = currDateLive;
        CalendarView[] mShowViews = new CalendarView[3];

        for (int i = 0; i < 3; ++i) {
            mShowViews[i] = new CalendarView(getContext(), this);
            if (mNVR != null) {
                mShowViews[i].loadDate(CHOSE_DAY, mNVR.getDateList());
            }
        }

        // The adapter has to exist before setViewPager, which attaches it to the pager.
        adapter = new CalendarViewAdapter(mShowViews);
        setViewPager();
        videoAdapter = new PlaybackRecordAdapter(getActivity(), lv_sdvideo_nvr, mNVR);
        lv_sdvideo_nvr.setAdapter(videoAdapter);
        lv_sdvideo_nvr.setOnItemClickListener(this);
        // A row's download button goes through onDownloadRequested, which checks the storage
        // permission first.
        videoAdapter.setListener((recordInfo) -> {
            onDownloadRequested(recordInfo);
        });
        this.surfaceView.setNvrChannel(mCurrentChannel);
        tv_no_sdcard_nvr.setVisibility(View.GONE);
        loadingStart(iv_loading_sdfile_nvr);
        // The answer comes back through onGetPlayBackListSucc or onGetPlayBackListFail. Both stop
        // the list spinner started just above.
        searchPlaybackVideoList();
        sb_progress.setOnSeekBarChangeListener(this);
        playback_timeline.initView();
        playback_timeline.setTimeLineListener(new CloudVideoListener() {
            @Override
            public void onTimeScrollEnd(long value) {
                Log.d(TAG, "onTimeScrollEnd:  " + value);
                currDateLive = CalendarUtils.parseViewDate(tv_date_nvr);
                PlaybackRecordListInfoArgsType0 playbackRecordInfos = playback_timeline.findRecordAt(value, currDateLive);
                // The target comes from the timeline's own getValue(), not from the value passed
                // to this callback.
                mSeektimePosition = (int) playback_timeline.getValue();
                mSeekFramePTS = surfaceView.getPTS() / 1000L;
                if (videoAdapter != null && playbackRecordInfos != null) {
                    if (CommonUtils.isSpecialNvr(mNVR)) {
                        LogUtil.logError("", "seektime  onTimeScrollEnd " + playbackRecordInfos.sTime + "   " + playbackRecordInfos.eTime + "     " + mSeektimePosition);
                        // The bounds are strict. Example: with sTime=1000 and eTime=1600, a target
                        // of 1000 or 1600 reopens the record instead of seeking.
                        if (mSeektimePosition < playbackRecordInfos.eTime && mSeektimePosition > playbackRecordInfos.sTime) {
                            isSeek = true;
                            if (surfaceView != null) {
                                surfaceView.stop();
                            }

                            playbackRecordInfo = playbackRecordInfos;
                            loadingStart(iv_loading_sdvideo_nvr);
                            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                            sb_progress.setProgress(0);
                            initSeekBarView(playbackRecordInfo);
                            // Success arrives through onTimeLineSeekPlayBackVideoSucc, which
                            // restarts the surface range and the ticker.
                            presenter.seekPlayBackTimeline(mNVR, mCurrentChannel, playbackRecordInfo.sTime, playbackRecordInfo.eTime, mSeektimePosition);
                            int position = videoAdapter.findPosition(playbackRecordInfos);
                            videoAdapter.selectPosition(position);
                        } else {
                            NVRSDPlayBackTimeLineFragment.this.playSDPlaybackVideo(playbackRecordInfos);
                            int position = videoAdapter.findPosition(playbackRecordInfos);
                            videoAdapter.selectPosition(position);
                        }
                    } else {
                        NVRSDPlayBackTimeLineFragment.this.playSDPlaybackVideo(playbackRecordInfos);
                        int position = videoAdapter.findPosition(playbackRecordInfos);
                        videoAdapter.selectPosition(position);
                    }

                } else {
                    mSeektimePosition = 0;
                    isSeek = false;
                    if (isVideoPlaying) {
                        mainThread.removeCallbacks(uiUpdateRunnalbe);
                        mainThread.postDelayed(uiUpdateRunnalbe, 1000L);
                    }
                }
            }

            @Override
            public void onPageChanged(int position) {
                // Every page other than 2 gets the first colour pair, and the theme setting
                // chooses between the two colours of each pair.
                if (2 != position) {
                    playback_timeline.setCloudVideoColor(0 == AppGlobals.appSetting.themeStyle ? 2131100271 : 2131099866);
                } else {
                    playback_timeline.setCloudVideoColor(0 == AppGlobals.appSetting.themeStyle ? 2131100278 : 2131099873);
                }

            }

            @Override
            public void onVideoSelected(long value) {
                Log.d(TAG, "onTimeScrollMove:  " + value);
            }

            @Override
            public void onRefresh() {
                Log.d(TAG, "onTimeScrollStart");
                mainThread.removeCallbacks(uiUpdateRunnalbe);
                isSeek = true;
            }
        });
        this.sd_video_frame.setExtendListener(new SDVideoFrame.SDVideoExtendListener() {
            boolean isEnterScalaView = false;

            @Override
            public void onScaleChanged(String scaleVal) {
                // Shows the current zoom factor while scaling, and the touch-cancel handler below
                // hides it.
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + scaleVal);
                }

            }

            @Override
            public void onTouchCancleEvent() {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTouchDownEvent() {
                // Tapping the video toggles the control bar, but only while a record is playing.
                if (isVideoPlaying) {
                    ly_video_control_seekbar_nvr.setVisibility(ly_video_control_seekbar_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }

            }
        });
    }

    /**
     * Also sets isVideoPlaying to true, which turns on the pause, mute and tap-to-show-controls
     * handlers. Example: sTime=1000 and eTime=1600 give a maximum of 600. A zero-length record
     * leaves the previous maximum in place.
     */
    private void initSeekBarView(PlaybackRecordListInfoArgsType0 info) {
        if (info != null) {
            isVideoPlaying = true;
            totalTimes = info.eTime - info.sTime;
            if (totalTimes != 0L) {
                sb_progress.setMax((int) totalTimes);
            }
        }

    }

    /**
     * Above Android 10 (API 29) the download starts directly with no permission check. On older
     * versions, WRITE_EXTERNAL_STORAGE is requested first with a rationale, and the download
     * starts only from onGranted.
     */
    private void onDownloadRequested(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            this.downloadVideo(playbackRecordInfo);
        } else {
            PermissionRequest request = PermissionRequest.create();
            request.requestCode(1).rationale(new PermissionRationale(this.getString(2131953884), "“" + this.getString(2131952128) + "”" + this.getString(2131953887))).force(true).permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode) {
                    super.onGranted(requestCode);
                    NVRSDPlayBackTimeLineFragment.this.downloadVideo(playbackRecordInfo);
                }

                @Override
                public boolean onDenied(int requestCode, List deniedPermissions) {
                    // On denial a second rationale is shown. The callback returns true.
                    if (request != null) {
                        request.showDeniedRationale(new PermissionRationale(NVRSDPlayBackTimeLineFragment.this.getString(2131953886), "“" + NVRSDPlayBackTimeLineFragment.this.getString(2131952128) + "”" + NVRSDPlayBackTimeLineFragment.this.getString(2131953885)));
                    }

                    return true;
                }
            });
            request.request();
        }

    }

    /**
     * The linear interpolator keeps the spinner turning at a constant speed instead of easing at
     * each turn.
     */
    private void loadingRotateAnim(View view) {
        view.setVisibility(View.VISIBLE);
        Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_spin);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(loadingAnimation);
    }

    /**
     * Target = sTime + the seekbar position where the drag ended. Example: sTime=1000 and a drag
     * released at 250 seek to 1250. The current PTS is saved so the ticker's gate can tell when
     * frames reach the new position.
     */
    private void performSeekPlayBackVideo() {
        if (mNVR != null) {
            loadingStart(iv_loading_sdvideo_nvr);
            if (playbackRecordInfo != null) {
                mSeektimePosition = (int) (playbackRecordInfo.sTime + (long) seekbarStopTrack);
                mSeekFramePTS = surfaceView.getPTS() / 1000L;
                LogUtil.logError(TAG, "seek--" + mSeektimePosition);
                presenter.seekPlayBack(mNVR, mCurrentChannel, mSeektimePosition);
            }

        }
    }

    /**
     * Plays the record after the given one in videoList. Example: with three records, passing the
     * second plays the third, and passing the third stops the surface and closes the session. A
     * null record, or one not in the list, gives index 0 and plays the first record. An empty list
     * stops playback.
     */
    private void playNextVideo(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        int currentIdex = 0;
        if (playbackRecordInfo != null && videoList != null && videoList.size() > 0) {
            currentIdex = videoList.indexOf(playbackRecordInfo) + 1;
        }

        LogUtil.logDebug(TAG, "----------------playNextVideo()");
        if (currentIdex >= 0 && currentIdex < videoList.size()) {
            PlaybackRecordListInfoArgsType0 nextRecordInfo = videoList.get(currentIdex);
            playSDPlaybackVideo(nextRecordInfo);
            if (videoAdapter != null && nextRecordInfo != null) {
                int position = videoAdapter.findPosition(nextRecordInfo);
                videoAdapter.selectPosition(position);
            }
        } else {
            if (surfaceView != null) {
                surfaceView.stop();
            }

            if (presenter != null) {
                presenter.closePlayBackVideo(mCurrentChannel);
            }
        }

    }


    /**
     * Does nothing for null. Otherwise it resets the seek gate and the seekbar, stops the current
     * stream and asks the presenter to open the record. When the open succeeds,
     * onOpenPlayBackVideoSucc starts the ticker.
     */
    private void playSDPlaybackVideo(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        if (playbackRecordInfo == null) {
            return;
        }

        mSeekFramePTS = 0L;
        mSeektimePosition = 0;
        this.playbackRecordInfo = playbackRecordInfo;
        // Cleared here, but initSeekBarView sets it back to true whenever an NVR is present.
        isVideoPlaying = false;
        seekbarStopTrack = 0;
        imgbtn_pause.setBackgroundResource(2131231189);
        isPlayPause = true;
        surfaceView.stop();
        if (null != mNVR) {
            loadingStart(iv_loading_sdvideo_nvr);
            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
            sb_progress.setProgress(0);
            initSeekBarView(this.playbackRecordInfo);
            presenter.openPlayBackVideo(mCurrentChannel, this.playbackRecordInfo, isFirstOpenPlayback);
        }

        if (playback_timeline != null) {
            // The timeline shows this record's range and jumps to its start even when mNVR is null
            // and nothing is opened.
            playback_timeline.setPlayingRange(this.playbackRecordInfo.sTime, this.playbackRecordInfo.eTime);
            playback_timeline.moveToTime(this.playbackRecordInfo.sTime);
        }

        isFirstOpenPlayback = false;
    }

    /**
     * Adds the listener only if none is registered. Events without a "progress" key are ignored,
     * and malformed JSON is printed and dropped. Each progress value refreshes download_startTime,
     * so the watchdog only times out after 60 s with no progress at all.
     */
    private void registeNVREventReceiver() {
        if (deviceEventMsg == null) {
            deviceEventMsg = new EventListenerAdapter() {
                @Override
                public void onEventData(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (!jsonObject.isNull("progress")) {
                            int percentProgress = jsonObject.getInt("progress");
                            NVRSDPlayBackTimeLineFragment.this.download_startTime = System.currentTimeMillis();
                            // Progress of 100 completes the download: the watchdog stops, the
                            // buttons unlock, the dialog closes, a toast shows and the gallery is
                            // told about the file.
                            if (NVRSDPlayBackTimeLineFragment.MAX_DOWNLOAD_PROGRESS == percentProgress) {
                                mainThread.removeCallbacks(queryCallbackIsNormal);
                                videoAdapter.setDownloadLocked(false);
                                if (downloadDialog != null) {
                                    tv_download_progress.setText(0 + " %");
                                    dialog_download_progress.setProgress(0);
                                    if (downloadDialog.isShowing()) {
                                        downloadDialog.dismiss();
                                    }

                                    isDownloading = false;
                                    downloadDialog = null;
                                }

                                videoAdapter.notifyDataSetChanged();
                                ToastHelper.showToast(2131952538);
                                CommonUtils.notifyGalleryScan(new File(download_path));
                            }

                            // The percentage is still written after completion, but to views that
                            // belong to the dialog that was just dismissed.
                            if (null != tv_download_progress) {
                                tv_download_progress.setText(percentProgress + " %");
                            }

                            if (null != dialog_download_progress) {
                                dialog_download_progress.setProgress(percentProgress);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            EventManager.getInstance().addListener(deviceEventMsg);
        }

    }

    /**
     * Clears the selection, the list and the timeline map before querying, so records from the
     * previous day never stay on screen while the new query runs. presenter must already be set.
     */
    private void searchPlaybackVideoList() {
        if (videoAdapter != null) {
            videoAdapter.clearSelection();
            videoList.clear();
            videoAdapter.setRecords(videoList);
        }

        if (playback_timeline != null) {
            playback_timeline.setCloudVideoMap((HashMap) null);
        }

        String currentDate = tv_date_nvr.getText().toString();
        playback_timeline.setCloudVideoMap((HashMap) null);
        presenter.getPlayBackListByDate(currentDate, mCurrentChannel);
    }

    /**
     * Entering full screen hides the lower panel and the list and hides the system bars, using
     * window flags below API 35 and the insets controller on API 35 and above. It then sizes the
     * video views with screenHeight as the width and screenWidth as the height. Leaving reverses
     * each step and restores the portrait size based on rate.
     */
    private void setFullScreen(boolean enable) {

        Window window = getActivity().getWindow();


        if (enable) {

            CommonUtils.enterImmersiveMode(getActivity());
            if (ly_down_view_nvr != null) {
                ly_down_view_nvr.setVisibility(View.GONE);
            }
            lv_sdvideo_nvr.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Đối với Android < 35, dùng phương pháp cũ
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                // Ẩn thanh trạng thái và thanh điều hướng
                controller.hide(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                // Bật full screen mà không bị cắt giao diện
                window.setDecorFitsSystemWindows(false);
            }




            if (ib_sd_card_full_screen != null) {
                ib_sd_card_full_screen.setVisibility(View.GONE);
            }

            if (iv_back_fullscreen != null) {
                iv_back_fullscreen.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fl_sdcard_video_view != null) {
                fl_sdcard_video_view.setLayoutParams(lp);
            }

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
            param1.gravity = Gravity.CENTER;
            if (sd_video_frame != null) {
                sd_video_frame.setLayoutParams(param1);
                // Stretching is switched on when entering full screen; the branch that leaves full
                // screen does not touch it.
                sd_video_frame.setIs_screen_stretch(true);
            }

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
            param2.gravity = Gravity.CENTER;
            if (surfaceView != null) {
                surfaceView.setLayoutParams(param2);
            }
            // Scrolls to the top so the video area, now filling the screen, is the visible part.
            ly_scrollview.scrollTo(0, 0);

        } else {

            CommonUtils.applyThemeStatusBar(getActivity());
            if (ll_sdcard_search != null) {
                ll_sdcard_search.setVisibility(View.VISIBLE);
            }


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Đối với Android < 35, dùng phương pháp cũ
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            } else {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                // Hiện thanh trạng thái và thanh điều hướng
                controller.show(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                window.setDecorFitsSystemWindows(true);
            }


            if (ly_down_view_nvr != null) {
                ly_down_view_nvr.setVisibility(View.VISIBLE);
            }
            lv_sdvideo_nvr.setVisibility(View.VISIBLE);

            if (ib_sd_card_full_screen != null) {
                ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            }

            if (iv_back_fullscreen != null) {
                iv_back_fullscreen.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppGlobals.screenWidth, (int) ((double) AppGlobals.screenWidth * rate));
            if (fl_sdcard_video_view != null) {
                fl_sdcard_video_view.setLayoutParams(lp);
            }

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) ((double) AppGlobals.screenWidth * rate));
            param1.gravity = Gravity.CENTER;
            if (sd_video_frame != null) {
                sd_video_frame.setLayoutParams(param1);
            }

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) ((double) AppGlobals.screenWidth * rate));
            param2.gravity = Gravity.CENTER;
            if (surfaceView != null) {
                surfaceView.setLayoutParams(param2);
            }

        }

        // The notch layout gets the opposite flag: true when leaving full screen, false when
        // entering it.
        setFullScreenNorchParams(!enable);
        isFullscreen = enable;
    }

    /**
     * Applies only on notch screens. Outside full screen (isNorch true) it uses fixed dp margins.
     * In full screen the margins are notchTop/2 dp so the controls clear the notch. Example:
     * notchTop=60 gives 30 dp, while notchTop=61 also gives 30 through integer division.
     */
    private void setFullScreenNorchParams(boolean isNorch) {
        if (CommonUtils.isNotchScreen(getActivity())) {
            if (isNorch) {
                CommonUtils.applyThemeStatusBar(getActivity());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, getActivity()),
                        (int) ConvertUtils.dpToPixels(33, getActivity()));
                params.leftMargin = (int) ConvertUtils.dpToPixels(15, getActivity());
                params.topMargin = (int) ConvertUtils.dpToPixels(10, getActivity());
                if (iv_back_fullscreen != null) {
                    iv_back_fullscreen.setLayoutParams(params);
                }

                LinearLayout.LayoutParams imgbtn_pauseparams = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                imgbtn_pauseparams.leftMargin = (int) ConvertUtils.dpToPixels(10, getActivity());
                imgbtn_pause.setLayoutParams(imgbtn_pauseparams);


                LinearLayout.LayoutParams imgbtn_audio_nvrparams = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                imgbtn_audio_nvrparams.rightMargin = (int) ConvertUtils.dpToPixels(10, getActivity());
                imgbtn_audio_nvr.setLayoutParams(imgbtn_audio_nvrparams);
            } else {
                CommonUtils.enterImmersiveMode(getActivity());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, getActivity()),
                        (int) ConvertUtils.dpToPixels(33, getActivity()));
                params.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, getActivity());
                params.topMargin = (int) ConvertUtils.dpToPixels(20, getActivity());
                if (iv_back_fullscreen != null) {
                    iv_back_fullscreen.setLayoutParams(params);
                }

                LinearLayout.LayoutParams imgbtn_pauseparams = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                imgbtn_pauseparams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, getActivity());
                imgbtn_pause.setLayoutParams(imgbtn_pauseparams);

                LinearLayout.LayoutParams imgbtn_audio_nvrparams = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                imgbtn_audio_nvrparams.rightMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, getActivity());
                imgbtn_audio_nvr.setLayoutParams(imgbtn_audio_nvrparams);
            }
        }
    }

    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        // Starts on page 498. Each page selection hands the position and mDirection to
        // CalendarUtils.slideItems.
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                LogUtil.logDebug(TAG, "onPageSelected.position-->" + arg0);
                CalendarUtils.slideItems(arg0, mShowViews, mDirection, adapter);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The next-month button starts disabled, the same state calendarSlideOut and onClick use
        // for the current month.
        iv_NextMonth.setBackground(getResources().getDrawable(0 == AppGlobals.appSetting.themeStyle ? 2131233345 : 2131231947));
        iv_NextMonth.setEnabled(false);
    }

    /**
     * Reuses the existing dialog if there is one; otherwise a new one is inflated. The progress
     * views are looked up again and reset to 0 %. The dialog cannot be cancelled, so its cancel
     * button is the way to stop a download.
     */
    private void showDownloadProgressDialog() {
        if (null == downloadDialog) {
            downloadDialog = new Dialog(getActivity(), 2132018558);
            downloadDialog.setContentView(2131558822);
        }

        this.isCancelDownload = false;
        downloadDialog.show();
        TextView tv_download_title = (TextView) downloadDialog.findViewById(R.id.tv_download_title);
        this.tv_download_progress = (TextView) downloadDialog.findViewById(R.id.tv_download_progress);
        this.dialog_download_progress = (DialogDownloadProgress) downloadDialog.findViewById(R.id.dialog_download_progress);
        TextView iv_dialog_cancel = (TextView) downloadDialog.findViewById(R.id.tv_download_cancel);
        tv_download_title.setText(2131954131);
        this.tv_download_progress.setText(0 + " %");
        this.dialog_download_progress.setProgress(0);
        downloadDialog.setOnKeyListener(keylistener);
        downloadDialog.setCancelable(false);
        // The cancel button sets isCancelDownload so that later start callbacks only delete the
        // file. It then removes the partial file, cancels the download in the presenter, unlocks
        // the list, stops the watchdog and drops the dialog so the next download builds a new one.
        iv_dialog_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NVRSDPlayBackTimeLineFragment.this.isCancelDownload = true;
                NVRSDPlayBackTimeLineFragment.this.isDownloading = false;
                NVRSDPlayBackTimeLineFragment.this.downloadDialog.dismiss();

                if (!TextUtils.isEmpty(NVRSDPlayBackTimeLineFragment.this.download_path)) {
                    File f = new File(NVRSDPlayBackTimeLineFragment.this.download_path);
                    if (f.exists()) {
                        f.delete();
                    }
                }

                NVRSDPlayBackTimeLineFragment.this.presenter.cancelDownload(NVRSDPlayBackTimeLineFragment.this.mNVR);
                NVRSDPlayBackTimeLineFragment.this.videoAdapter.setDownloadLocked(false);
                NVRSDPlayBackTimeLineFragment.this.mainThread.removeCallbacks(NVRSDPlayBackTimeLineFragment.this.queryCallbackIsNormal);
                NVRSDPlayBackTimeLineFragment.this.videoAdapter.notifyDataSetChanged();
                if (NVRSDPlayBackTimeLineFragment.this.downloadDialog != null) {
                    if (NVRSDPlayBackTimeLineFragment.this.tv_download_progress != null) {
                        NVRSDPlayBackTimeLineFragment.this.tv_download_progress.setText(0 + " %");
                    }

                    if (NVRSDPlayBackTimeLineFragment.this.dialog_download_progress != null) {
                        NVRSDPlayBackTimeLineFragment.this.dialog_download_progress.setProgress(0);
                    }

                    NVRSDPlayBackTimeLineFragment.this.downloadDialog = null;
                }

            }
        });
    }

    /**
     * isClostPTZ chooses whether the presenter's playback session is also closed. downloadVideo
     * passes false and stops only the local surface and controls.
     */
    private void stopPlayBackVideo(boolean isClostPTZ) {
        imgbtn_pause.setBackgroundResource(2131231189);
        isPlayPause = true;
        surfaceView.stop();
        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
        sb_progress.setProgress(0);
        loadingStop(iv_loading_sdvideo_nvr);
        if (isClostPTZ) {
            presenter.closePlayBackVideo(mCurrentChannel);
        }

    }

    /**
     * Removes the listener, then calls terminate and reset on the shared EventManager instance,
     * and clears the field so onResume can register again.
     */
    private void unRegisteNVREventReceiver() {
        if (deviceEventMsg != null) {
            EventManager.getInstance().removeListener(deviceEventMsg);
            EventManager.getInstance().terminate();
            EventManager.getInstance().reset();
            deviceEventMsg = null;
        }

    }


    @Override
    public void changeDate(CustomDateCalendar date) {
        // The month label is what the next-month logic later parses to decide whether the current
        // month is showing.
        tvCurrentMonth.setText(CalendarUtils.formatMonthYear(date));
    }

    /**
     * monthOffset -1 or 1 means a day from the previous or next month was tapped, so the pager moves
     * one page that way first. The search only runs while iv_search_nvr is enabled; it stays
     * disabled until onGetPlayBackListSucc or onGetPlayBackListFail re-enables it, so overlapping
     * queries are not sent.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int monthOffset) {
        if (monthOffset == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            // Only the previous-month case adjusts the scroll position for the tapped day.
            CalendarUtils.scrollToEdge(ly_scrollview, date.day);
        } else if (monthOffset == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }

        CHOSE_DAY = date;
        currDateLive = date;
        tv_date_nvr.setText(CalendarUtils.formatCalendarDate(date));
        mDirection = CalendarUtils.SildeDirection.NO_SILDE;
        CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, getActivity());
        if (null != iv_search_nvr && iv_search_nvr.isEnabled()) {
            iv_search_nvr.setEnabled(false);
            tv_date_nvr.setClickable(false);
            tv_no_sdcard_nvr.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile_nvr);
            // A playing record is stopped and its controls reset before the session is closed and
            // the new day is searched.
            if (isVideoPlaying) {
                imgbtn_pause.setBackgroundResource(2131231189);
                isPlayPause = true;
                surfaceView.stop();
                if (null != mNVR) {
                    loadingStart(iv_loading_sdvideo_nvr);
                    ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                    sb_progress.setProgress(0);
                    initSeekBarView(playbackRecordInfo);
                    surfaceView.stop();
                    loadingStop(iv_loading_sdvideo_nvr);
                }
            }

            presenter.closePlayBackVideo(mCurrentChannel);
            searchPlaybackVideoList();
        }

    }

    @SuppressLint({"NewApi"})
    public void loadingStart(View viewById) {
        loadingRotateAnim(viewById);
    }

    public void loadingStop(View viewById) {
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
            viewById.clearAnimation();
        }

    }

    /**
     * INVISIBLE keeps the list's space in the layout while the empty message shows.
     */
    public void noPlayBackList() {
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        lv_sdvideo_nvr.setVisibility(android.view.View.INVISIBLE);
    }

    /**
     * Re-runs the day search when a started activity returns with the expected result pair.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && 2 == resultCode) {
            tv_no_sdcard_nvr.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile_nvr);
            searchPlaybackVideoList();
        }
    }

    /**
     * Does nothing outside full screen. In full screen it restores the layout and forces portrait.
     */
    public void onBackPressedCompat() {
        if (isFullscreen) {
            setFullScreen(false);
            isFullscreen = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    @OnClick({2131363831, 2131365268, 2131363077, 2131363075, 2131363350, 2131363017, 2131363112, 2131362918, 2131363013})
    public void onClick(View view) {
        switch (view.getId()) {
            // Falls through into the next case, so both views toggle orientation. The layout
            // change itself happens in onConfigurationChanged.
            case 2131363112:

            case 2131362918:
                if (isFullscreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2131363013:
                // Mute works only while playing. PlaybackAudioPlayer.muted is static, and
                // onOpenPlayBackVideoSucc applies isMute again for each new record.
                if (this.isVideoPlaying) {
                    this.isMute = !this.isMute;
                    PlaybackAudioPlayer.muted = this.isMute;

                    if (this.isMute) {
                        this.imgbtn_audio_nvr.setBackgroundResource(2131230769);
                    } else {
                        this.imgbtn_audio_nvr.setBackgroundResource(2131230770);
                    }
                }
                break;
            case 2131363017:
                // Always passes true to pause and resume, unlike onPlayFail, which passes the
                // isSpecialNvr result.
                if (this.isVideoPlaying) {
                    this.isPlayPause = !this.isPlayPause;
                    if (this.isPlayPause) {
                        this.surfaceView.resumePlayback(true);
                        this.imgbtn_pause.setBackgroundResource(2131231189);
                    } else {
                        this.surfaceView.pausePlayback(true);
                        this.imgbtn_pause.setBackgroundResource(2131231188);
                    }
                }
                break;
            case 2131363075:
                this.mDirection = CalendarUtils.SildeDirection.RIGHT;
                this.vp_calendar.setCurrentItem(this.vp_calendar.getCurrentItem() + 1);
                // After paging forward, the next-month button is disabled again once the current
                // month is reached.
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(this.tvCurrentMonth))) {
                    this.iv_NextMonth.setBackground(this.getResources().getDrawable(0 == AppGlobals.appSetting.themeStyle ? 2131233345 : 2131231947));
                    this.iv_NextMonth.setEnabled(false);
                }
                break;
            case 2131363077:
                this.mDirection = CalendarUtils.SildeDirection.LEFT;
                this.vp_calendar.setCurrentItem(this.vp_calendar.getCurrentItem() - 1);
                // Paging back always leaves a later month to go to, so the next-month button is
                // enabled.
                this.iv_NextMonth.setBackground(this.getResources().getDrawable(0 == AppGlobals.appSetting.themeStyle ? 2131230820 : 2131230819));
                this.iv_NextMonth.setEnabled(true);
                break;
            case 2131363350:
                // The same guard as clickDate: the search button stays disabled until the list
                // callback re-enables it, so repeated taps do not send overlapping queries.
                if (this.iv_search_nvr != null && this.iv_search_nvr.isEnabled()) {
                    this.iv_search_nvr.setEnabled(false);
                    if (this.tv_date_nvr != null) {
                        this.tv_date_nvr.setClickable(false);
                    }

                    this.tv_no_sdcard_nvr.setVisibility(android.view.View.GONE);
                    this.loadingStart(this.iv_loading_sdfile_nvr);
                    if (this.isVideoPlaying) {
                        this.imgbtn_pause.setBackgroundResource(2131231189);
                        this.isPlayPause = true;
                        this.surfaceView.stop();
                        if (null != this.mNVR) {
                            this.loadingStart(this.iv_loading_sdvideo_nvr);
                            this.ly_video_control_seekbar_nvr.setVisibility(android.view.View.GONE);
                            this.sb_progress.setProgress(0);
                            this.initSeekBarView(this.playbackRecordInfo);
                            this.surfaceView.stop();
                            this.loadingStop(this.iv_loading_sdvideo_nvr);
                        }
                    }

                    this.presenter.closePlayBackVideo(this.mCurrentChannel);
                    this.searchPlaybackVideoList();
                }
                break;
            case 2131365268:
                // Toggles the calendar, and calendarSlideOut reloads its pages each time it opens.
                if (this.ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideViewAnimated(this.ly_calendar_view_live_nvr, this.getActivity());
                } else {
                    this.calendarSlideOut();
                }
                break;
            case 2131363831:
                CalendarUtils.hideViewAnimated(this.ly_calendar_view_live_nvr, this.getActivity());
        }

    }

    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoSucc() {
        isVideoPlaying = false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131559214, container, false);
        // Views must be bound before initControl, which uses them right away. Keeping the screen
        // on lasts while the activity's window has the flag.
        unbinder = ButterKnife.bind(this, view);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initControl();
        return view;
    }


    @Override
    public void onDestroy() {
        CHOSE_DAY = null;
        if (videoAdapter != null && videoList != null) {
            videoAdapter.clearSelection();
            videoList.clear();
            videoAdapter.setRecords(videoList);
            videoList = null;
        }

        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onGetPlayBackListFail() {
        if (iv_search_nvr != null) {
            iv_search_nvr.setEnabled(true);
        }
        if (tv_date_nvr != null) {
            tv_date_nvr.setClickable(true);
        }
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        ArrayList types = new ArrayList();
        videoAdapter.setRecords(types);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPlayBackListSucc(NVRSDPlayBackInfo playbackListInfo) {
        if (iv_search_nvr != null) {
            iv_search_nvr.setEnabled(true);
        }

        if (tv_date_nvr != null) {
            tv_date_nvr.setClickable(true);
        }

        ArrayList<PlaybackRecordListInfoArgsType0> recordList = playbackListInfo.getVideoArr();
        Collections.sort(recordList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (!(lhs instanceof PlaybackRecordListInfoArgsType0) || !(rhs instanceof PlaybackRecordListInfoArgsType0)) {
                    throw new ClassCastException("不能转换为Emp类型");
                } else {
                    PlaybackRecordListInfoArgsType0 w1 = (PlaybackRecordListInfoArgsType0) lhs;
                    PlaybackRecordListInfoArgsType0 w2 = (PlaybackRecordListInfoArgsType0) rhs;
                    return (int) (w2.sTime - w1.sTime);
                }
            }
        });

        this.videoList = recordList;
        this.loadingStop(this.iv_loading_sdfile_nvr);
        if (this.playback_timeline != null && 0 < this.videoList.size()) {
            this.lv_sdvideo_nvr.setVisibility(View.VISIBLE);
            this.videoAdapter.setRecords(recordList);
            this.videoAdapter.notifyDataSetChanged();
            if (CommonUtils.isSpecialNvr(this.mNVR)) {
                // The timeline offset is the sum of the NVR time zone and its getAheadOfTime
                // value.
                this.playback_timeline.setTimeZone(this.mNVR.getTimeZone() + this.mNVR.getAheadOfTime());
            }

            Collections.reverse(this.videoList);

            // The timeline gets its own copy of the record list, while the log list from getLogArr
            // is mapped separately.
            ArrayList<PlaybackRecordListInfoArgsType0> arys = new ArrayList<>();
            arys.addAll(this.videoList);
            HashMap m1 = this.playback_timeline.buildRecordMap(arys);
            ArrayList<PlaybackRecordListInfoArgsType0> logs = playbackListInfo.getLogArr();
            HashMap m2 = this.playback_timeline.buildRecordMap(logs);
            this.playback_timeline.setRecordData(m1, arys, m2);
            // getStartTime() is in milliseconds, as the date is formatted. For
            // today the last (newest) record is played; for other days the first (oldest).
            String dateSelect = TimeUtils.formatDate("yyyy-MM-dd", this.currDateLive.getStartTime());
            String dateToday = TimeUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis());
            if (dateToday.equals(dateSelect)) {
                LogUtil.logDebug(TAG, "onGetPlayBackListSucc dateSelect=" + dateSelect);
                LogUtil.logDebug(TAG, "onGetPlayBackListSucc currDateLive=" + dateToday);
                PlaybackRecordListInfoArgsType0 record = this.videoList.get(this.videoList.size() - 1);
                if (record != null) {
                    this.playSDPlaybackVideo(record);
                    if (this.videoAdapter != null && record != null) {
                        int position = this.videoAdapter.findPosition(record);
                        this.videoAdapter.selectPosition(position);
                    }
                }
            } else {
                PlaybackRecordListInfoArgsType0 record = this.videoList.get(0);
                if (record != null) {
                    this.playSDPlaybackVideo(record);
                    if (this.videoAdapter != null && record != null) {
                        int position = this.videoAdapter.findPosition(record);
                        this.videoAdapter.selectPosition(position);
                    }
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.seekbarStopTrack = 0;
        if (this.videoAdapter != null) {
            if (this.videoAdapter.getSelectedPosition() == position) {
                return;
            }

            this.playbackRecordInfo = this.videoAdapter.getItem(position);
            this.videoAdapter.selectPosition(position);
        }

        this.isVideoPlaying = false;
        if (this.sd_video_frame != null) {
            this.sd_video_frame.setAllow_scale_view(false);
        }

        this.playSDPlaybackVideo(this.playbackRecordInfo);
    }

    @Override
    public void onOpenPlayBackVideoFail() {
        isVideoPlaying = false;
        loadingStop(iv_loading_sdvideo_nvr);
    }

    @Override
    public void onOpenPlayBackVideoSucc() {
        this.isVideoPlaying = true;
        this.isSeek = false;
        this.mainThread.removeCallbacks(this.uiUpdateRunnalbe);
        this.sb_progress.setProgress(0);
        this.mainThread.postDelayed(this.uiUpdateRunnalbe, 1000L);
        PlaybackAudioPlayer.muted = this.isMute;
        this.isPlayPause = true;
        this.imgbtn_pause.setBackgroundResource(2131231189);
        this.surfaceView.setNvrChannel(this.mCurrentChannel);
        this.surfaceView.setTotalFrameCount(this.playbackRecordInfo.eTime * 1000L);
        this.surfaceView.startRange(true, this.playbackRecordInfo.sTime * 1000L, this.playbackRecordInfo.eTime * 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.surfaceView != null) {
            this.surfaceView.stop();
        }

        if (this.presenter != null) {
            this.presenter.closePlayBackVideo(this.mCurrentChannel);
        }

        if (this.isDownloading) {
            this.isCancelDownload = true;
            this.isDownloading = false;
            this.presenter.cancelDownload(this.mNVR);
            this.deleteCurrentDownloadFile(this.download_path);
            this.videoAdapter.setDownloadLocked(false);
            this.videoAdapter.notifyDataSetChanged();
            if (this.downloadDialog != null) {
                if (this.downloadDialog.isShowing()) {
                    this.downloadDialog.dismiss();
                }
                this.downloadDialog = null;
            }
        }

        this.mainThread.removeCallbacks(this.queryCallbackIsNormal);
        this.mainThread.removeCallbacks(this.uiUpdateRunnalbe);
        this.unRegisteNVREventReceiver();
    }

    @Override
    public void onPlayBackPause() {
        this.imgbtn_pause.setBackgroundResource(2131231188);
    }

    @Override
    public void onPlayBackResume() {
        this.imgbtn_pause.setBackgroundResource(2131231189);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.playbackRecordInfo != null && !this.isDownloading) {
            this.imgbtn_pause.setBackgroundResource(2131231189);
            this.isPlayPause = true;
            this.surfaceView.stop();
            if (null != this.mNVR) {
                this.loadingStart(this.iv_loading_sdvideo_nvr);
                this.ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                this.sb_progress.setProgress(0);
                this.initSeekBarView(this.playbackRecordInfo);
                this.surfaceView.stop();
                this.presenter.openPlayBackVideo(this.mCurrentChannel, this.playbackRecordInfo, this.isFirstOpenPlayback);
            }
        }

        this.registeNVREventReceiver();
    }

    @Override
    public void onSeekPlayBackVideoFail() {
        this.isSeek = false;
        LogUtil.logDebug(TAG, "SeekPBVideo " + "onSeekPlayBackVideoFail");
        this.loadingStop(this.iv_loading_sdvideo_nvr);
        this.mainThread.postDelayed(this.uiUpdateRunnalbe, 1000L);
    }

    @Override
    public void onSeekPlayBackVideoSucc() {
        this.isSeek = false;
        this.isVideoPlaying = true;
        this.loadingStop(this.iv_loading_sdvideo_nvr);
        // Example: a drag from 100 to 250 adds 150 to offsetTimes.
        this.offsetTimes += (long) (this.seekbarStopTrack - this.seekbarStartTrack);
        this.mainThread.postDelayed(this.uiUpdateRunnalbe, 1000L);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.mainThread.removeCallbacks(this.uiUpdateRunnalbe);
        LogUtil.logDebug(TAG, "onStartTrackingTouch");
        this.seekbarStartTrack = seekBar.getProgress();
        this.isSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.logDebug(TAG, "onStopTrackingTouch");
        this.isSeek = true;
        this.seekbarStopTrack = seekBar.getProgress();
        this.performSeekPlayBackVideo();
    }

    @Override
    public void onTimeLineSeekPlayBackVideoSucc() {
        this.surfaceView.setNvrChannel(this.mCurrentChannel);
        this.surfaceView.setTotalFrameCount(this.playbackRecordInfo.eTime * 1000L);
        this.surfaceView.startRange(true, this.playbackRecordInfo.sTime * 1000L, this.playbackRecordInfo.eTime * 1000L);
        this.isSeek = false;
        this.isVideoPlaying = true;
        this.mainThread.postDelayed(this.uiUpdateRunnalbe, 1000L);
    }

    public void setIsLoadPlayBack(boolean isLoadPlayBack) {
        // Stores the flag passed by the caller.
        this.isLoadPlayBack = isLoadPlayBack;
        if (isLoadPlayBack && this.isLoadPlayBackList) {
            this.videoList.size();
        }

    }

    @Override
    public void startDownloadFail() {
        deleteCurrentDownloadFile(download_path);
        if (!isCancelDownload) {
            videoAdapter.setDownloadLocked(false);
            mainThread.removeCallbacks(queryCallbackIsNormal);
            videoAdapter.notifyDataSetChanged();
            if (downloadDialog != null) {
                if (tv_download_progress != null) {
                    tv_download_progress.setText(0 + " %");
                }

                if (dialog_download_progress != null) {
                    this.dialog_download_progress.setProgress(0);
                }

                if (downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }

                isDownloading = false;
                downloadDialog = null;
            }

            ToastHelper.showToast(2131952537);
        }

    }

    @Override
    public void startDownloadSuccess() {
        if (isCancelDownload) {
            deleteCurrentDownloadFile(download_path);
        } else {
            mainThread.post(queryCallbackIsNormal);
            download_startTime = System.currentTimeMillis();
        }

    }

    @Override
    public void cancelDownloadFail() {
    }

    @Override
    public void cancelDownloadSuccess() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
