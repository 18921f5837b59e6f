/*
 * Shows the recorded video segments an NVR holds for one channel and one day, plays the chosen
 * segment, and can save a segment to a file. A list query runs through searchPlaybackVideoList and
 * the presenter, which answers through the PlaybackView callbacks. On success the records are
 * sorted, handed to the list and the timeline, and one of them is opened through
 * playSDPlaybackVideo. Once onOpenPlayBackVideoSucc starts the surface, uiUpdateRunnalbe runs
 * every second to move the seek bar and timeline and to open the next record at the end. Seeking
 * from the bar or the timeline stops that loop and sets isSeek until a seek callback restarts it.
 * Download progress arrives through an EventManager listener that is registered in onResume and
 * removed in onPause, with queryCallbackIsNormal acting as a stall watchdog.
 */
package com.zendevo.zendevo.module.setting.nvr;

import device.events.EventListenerAdapter;
import device.events.EventManager;

import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import app.log.AppLog;

import app.presenter2.NvrPlaybackPresenter;
import app.presenter2.PlaybackAudioPlayer;

import adapter.PlaybackRecordAdapter;
import adapter.StringListAdapter;

import app.station.view.PlaybackView;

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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils.SildeDirection;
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

public class NVRSDPlayBackTimeLineActivity extends BaseActivity
	implements View.OnClickListener,
	CalendarView.CalendarListener, PlaybackView, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Request code for the settings screen started from the title's right button; onActivityResult
	 * reloads the list only when this code comes back with NVR_RESULT_INFO_CODE.
	 */
	private static final int NVR_REQUEST_INFO_CODE = 1;
	/**
	 * Progress value in a download event that counts as a finished download.
	 */
	private static final int MAX_DOWNLOAD_PROGRESS = 100;
	private static final int DOWNLOAD_TIME_OUT = 10000;
	/**
	 * Used by the stall watchdog: after 60 s with no progress, a bar at 95 or more is treated as
	 * saved, and anything lower as failed.
	 */
	private static final int MAX_ALREADY_DOWNLOAD_PROGRESS = 95;
	private static final int NVR_RESULT_INFO_CODE = 2;
	/**
	 * Request code passed only to the storage PermissionRequest built in the download listener.
	 */
	private final int PERMISSIONS_CODE_SDCARD = 1;
	/**
	 * Period in ms of uiUpdateRunnalbe, and the delay before its first run after an open or a
	 * seek.
	 */
	private static final int UI_UPDATE_INTERVAL = 1000;
	/**
	 * Static day picked in the calendar: set in initControl and clickDate, passed to every
	 * CalendarView.loadDate, and cleared in destroy.
	 */
	public static CustomDateCalendar CHOSE_DAY;
	private String TAG = "NVRSDPlayBackTimeLineActivity";
	/**
	 * Written last in setFullScreen; the full-screen and back buttons read it to choose which
	 * orientation to request.
	 */
	public boolean isFullscreen;
	@BindView(R.id.lv_sdtype_nvr)
	ListView lv_sdtype_nvr;
	@BindView(R.id.lv_sdvideo_nvr)
	ListView lv_sdvideo_nvr;
	@BindView(R.id.tv_channel_nvr)
	TextView tv_channel_nvr;
	@BindView(R.id.tv_date_nvr)
	TextView tv_date_nvr;
	@BindView(R.id.tv_video_scale_rate)
	TextView tv_video_scale_rate;
	@BindView(R.id.tv_no_sdcard_nvr)
	TextView tv_no_sdcard_nvr;
	@BindView(R.id.iv_loading_sdfile_nvr)
	ImageView iv_loading_sdfile_nvr;
	@BindView(R.id.iv_loading_sdvideo_nvr)
	ImageView iv_loading_sdvideo_nvr;
	@BindView(R.id.iv_search_nvr)
	ImageView iv_search_nvr;
	@BindView(R.id.sb_progress)
	SeekBar sb_progress;
	@BindView(R.id.ib_sd_card_full_screen)
	ImageView ib_sd_card_full_screen;
	@BindView(R.id.fl_sdcard_video_view)
	FrameLayout fl_sdcard_video_view;
	@BindView(R.id.sd_video_frame)
	SDVideoFrame sd_video_frame;
	@BindView(R.id.ll_sdcard_search)
	View ll_sdcard_search;
	@BindView(R.id.ly_down_view_nvr)
	View ly_down_view_nvr;
	@BindView(R.id.ly_navigate_bar)
	View ly_navigate_bar;
	@BindView(R.id.ly_video_control_seekbar_nvr)
	View ly_video_control_seekbar_nvr;
	@BindView(R.id.iv_back_fullscreen)
	ImageView iv_back_fullscreen;
	@BindView(R.id.surfaceView)
	NVRSDVideoSurfaceView surfaceView;
	@BindView(R.id.playback_timeline)
	NVRPlayBackTimeLineView playback_timeline;
	@BindView(R.id.imgbtn_pause)
	ImageButton imgbtn_pause;
	@BindView(R.id.imgbtn_audio_nvr)
	ImageView imgbtn_audio_nvr;
	@BindView(R.id.ly_scrollview)
	ScrollView ly_scrollview;
	@BindView(R.id.vp_calendar)
	ViewPager vp_calendar;
	@BindView(R.id.ly_calendar_view_live_nvr)
	View ly_calendar_view_live_nvr;
	@BindView(R.id.iv_NextMonth)
	ImageView iv_NextMonth;
	@BindView(R.id.tvCurrentMonth)
	TextView tvCurrentMonth;
	@BindView(R.id.iv_PreMonth)
	ImageView iv_PreMonth;
	@BindView(R.id.ly_close_calendar)
	View ly_close_calendar;
	/**
	 * Pager adapter over the three CalendarView pages built in initControl.
	 */
	private CalendarViewAdapter adapter;
	/**
	 * Filled lazily from adapter.getAllItems() on the first calendarSlideOut, and stays null
	 * before that; onPageSelected passes it to slideItems.
	 */
	private CalendarView[] mShowViews;
	/**
	 * Set just before the pager is moved so that onPageSelected knows which way the months slide.
	 */
	private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
	private PlaybackRecordAdapter videoAdapter;
	private StringListAdapter typeAdapter;
	/**
	 * Labels for channels 1..channelCount, so list position p stands for channel index p.
	 */
	private ArrayList<String> channelList = new ArrayList<>();
	/**
	 * Channel chosen in the list, used for list queries, opens and seeks.
	 */
	private int channel = 0;
	/**
	 * Channel copied from channel in onOpenPlayBackVideoSucc; closes and downloads use it, so they
	 * target the stream that was actually opened even after the selection changes.
	 */
	private int mCurrentChannel = 0;
	private NvrPlaybackPresenter presenter;
	/**
	 * Records for the listed day; after onGetPlayBackListSucc it holds them in ascending sTime
	 * order, which playNextVideo relies on.
	 */
	private ArrayList<PlaybackRecordListInfoArgsType0> videoList = new ArrayList<>();
	/**
	 * Record that is open or being opened; its sTime and eTime bound the seek bar, the timeline
	 * range and the end-of-record check.
	 */
	private PlaybackRecordListInfoArgsType0 playbackRecordInfo;
	/**
	 * Gates the pause and mute buttons and the touch toggle of the control bar, and decides
	 * whether a new search stops playback first.
	 */
	private boolean isVideoPlaying = false;
	/**
	 * Copied into PlaybackAudioPlayer.muted on every toggle and on every successful open.
	 */
	private boolean isMute = false;
	/**
	 * Seek bar progress when a drag starts and ends, in seconds from the record start, since the
	 * bar max is eTime - sTime.
	 */
	private int seekbarStartTrack = 0;
	private int seekbarStopTrack = 0;
	/**
	 * True from the start of a drag or timeline scroll until a seek or open callback; while it is
	 * true the loop does not move the bar, the timeline or the end check.
	 */
	private boolean isSeek = false;
	/**
	 * Record length eTime - sTime set by initSeekBarView; it is the bar max and, for devices other
	 * than HH/LT, the end-of-record threshold.
	 */
	private long totalTimes = 0;
	private long offsetTimes = 0;
	/**
	 * True means playing with the pause icon shown; a tap flips it first and then resumes or
	 * pauses according to the new value.
	 */
	private boolean isPlayPause = false;
	/**
	 * Both runnables are posted here, so they run on the thread that created the activity, the
	 * same thread that touches the views.
	 */
	private Handler mainThread = new Handler();
	private NVR mNVR;
	private EventListenerAdapter deviceEventMsg;
	private int DownPosition = -1;
	private String download_path = "";
	/**
	 * Display density, used to size the channel list at 64 dp per row for three rows; at density 2
	 * that is 384 px.
	 */
	private float mDensity;
	/**
	 * Absolute seek target in seconds (sTime plus bar progress, or the timeline value); 0 means no
	 * seek is pending.
	 */
	int mSeektimePosition = 0;
	/**
	 * Surface PTS in seconds at the moment the seek was asked for; the loop uses it to ignore
	 * frames still coming from before the seek.
	 */
	long mSeekFramePTS = 0;
	/**
	 * Passed to openPlayBackVideo; it is true only until the first playSDPlaybackVideo call.
	 */
	private boolean isFirstOpenPlayback = true;
	/**
	 * Day whose records are listed; it is re-parsed from tv_date_nvr when a timeline scroll ends
	 * and compared with today to pick the record that plays first.
	 */
	private CustomDateCalendar currDateLive;
	//标识播放设备 16:9
	private double rate = 0.5625;
	/**
	 * Each tick reads the surface PTS in ms, skips ticks where it is -1 or 0 or no record is set,
	 * updates the bar and timeline, and opens the next record once the end is reached.
	 */
	private Runnable uiUpdateRunnalbe = new Runnable() {
		@Override
		public void run() {
			if (surfaceView.getPTS() != -1 && surfaceView.getPTS() != 0 && playbackRecordInfo != null) {
				// For HH/LT devices the PTS is an absolute time, so progress is its offset from
				// sTime; for example sTime 1000, eTime 1600 and PTS 1300000 ms give pts 1300,
				// progress 300, maxPro 600 and rate 50.
				if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
					long pts = surfaceView.getPTS() / 1000;
					long progress = (int) (pts - playbackRecordInfo.sTime);
					long maxPro = playbackRecordInfo.eTime - playbackRecordInfo.sTime;
					int rate = (int) ((float) progress / maxPro * 100.0F);
					AppLog.logDebug(TAG, "ivyIpc playback progress:" + progress + ",," + "maxPro:" + maxPro
						+ ",," + "rate:" + rate + ",," + "currPlayIvyPlaybackParam.sTime:" + playbackRecordInfo.sTime + ","
						+ "," + "currPlayIvyPlaybackParam.eTime:" + playbackRecordInfo.eTime + " pts=" + pts + " timePosition=  " + mSeektimePosition);
					// Snaps the bar to its end near the finish; 590 of 600 gives 98.33, cast to
					// 98, so the bar shows 600.
					if (98 <= rate) {
						progress = maxPro;
					}
					//直到seek成功，不响应用户拖动SeekBar行为
					if (!isSeek && pts >= playbackRecordInfo.sTime && pts <= playbackRecordInfo.eTime && pts >= mSeektimePosition && (mSeektimePosition == 0 || mSeektimePosition > mSeekFramePTS && mSeekFramePTS < pts || mSeektimePosition < mSeekFramePTS && mSeekFramePTS > pts)) {
						sb_progress.setProgress((int) progress);
						if (playback_timeline != null) {
							playback_timeline.scrollToTime(pts);
						}
					}
					// Returning here skips the repost below, so only the next record's open
					// success starts the loop again.
					if (pts >= playbackRecordInfo.eTime) {
						mainThread.removeCallbacks(uiUpdateRunnalbe);
						playNextVideo(playbackRecordInfo);
						return;
					}
				} else {
					// For other devices the PTS counts from the record start, so seconds are
					// compared directly against totalTimes; both the bar update and the end check
					// wait while isSeek is set.
					int currFrames = (int) (surfaceView.getPTS() / 1000);
					//直到seek成功，不响应用户拖动SeekBar行为
					if (!isSeek) {
						if (currFrames > 0) {
							sb_progress.setProgress(currFrames);
						}
						if (playback_timeline != null) {
							playback_timeline.setPlayProgress(currFrames, (int) totalTimes);
						}
						AppLog.logDebug(TAG, "uiUpdateRunnalbe currFrames=" + currFrames + " totalTimes=" + totalTimes + " playbackRecordInfo.sTime==" + playbackRecordInfo.sTime);
						if (currFrames >= totalTimes) {
							mainThread.removeCallbacks(uiUpdateRunnalbe);
							playNextVideo(playbackRecordInfo);
							return;
						}
					}
				}
			}
			// The runnable reposts itself every UI_UPDATE_INTERVAL ms. The loop stops only when
			// removeCallbacks runs before the next tick, as in onPause and at seek start, or when a
			// record ends and the next one is opened.
			mainThread.postDelayed(this, UI_UPDATE_INTERVAL);
		}
	};
	/**
	 * Download stall watchdog, first posted by startDownloadSuccess and then reposted every 3 s.
	 * Each progress event resets download_startTime, so the 60 s measure time since the last
	 * progress.
	 */
	private Runnable queryCallbackIsNormal = new Runnable() {
		@Override
		public void run() {
			if (1000 * 60L < System.currentTimeMillis() - download_startTime) {
				// With a stall at 96 lasting 61 s, this branch stops the device transfer and
				// reports the file as saved; below 95 it goes through startDownloadFail.
				if (dialog_download_progress.getProgress() >= MAX_ALREADY_DOWNLOAD_PROGRESS) {
					mainThread.removeCallbacks(queryCallbackIsNormal);
					//释放下载锁
					videoAdapter.setDownloadLocked(false);
					presenter.cancelDownload(mNVR);
					if (downloadDialog != null) {
						tv_download_progress.setText("0 %");
						dialog_download_progress.setProgress(0);
						if (downloadDialog.isShowing()) {
							downloadDialog.dismiss();
						}
						isDownloading = false;
						downloadDialog = null;
					}
					videoAdapter.notifyDataSetChanged();
					ToastHelper.showToast(R.string.mobile_video_saved);
					CommonUtils.notifyGalleryScan(new File(download_path));
				} else {
					startDownloadFail();
				}
			} else {
				mainThread.postDelayed(this, 1000 * 3L);
			}
		}
	};
	/**
	 * 下载视频部分
	 */
	private Dialog downloadDialog;
	/**
	 * Found again inside the dialog each time showDownloadProgressDialog runs; these references
	 * stay set after downloadDialog is nulled.
	 */
	private TextView tv_download_progress;
	/**
	 * Set by the dialog's cancel button and by onPause. A later startDownloadSuccess then deletes
	 * the file instead of starting the watchdog, and startDownloadFail skips its UI reset and
	 * toast.
	 */
	private boolean isCancelDownload;
	private DialogDownloadProgress dialog_download_progress;
	/**
	 * True from downloadVideo until the download finishes, fails or is cancelled; onResume skips
	 * reopening playback while it is set, and onPause cancels the download.
	 */
	private boolean isDownloading;
	/**
	 * Start of the stall timer, reset by every progress event.
	 */
	private long download_startTime;
	/**
	 * Consumes the first Back press (repeat count 0) so the progress dialog stays open; the dialog
	 * is also made non-cancelable.
	 */
	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
		}
	};

	/**
	 * Views must be bound before initControl, which uses them right away. The activity is added to
	 * AppGlobals.flowActivities here and removed in destroy.
	 */
	@Override
	public void create() {
		AppGlobals.isPlaybackScreenOpen = true;
		setContentView(R.layout.activity_nvrsdplayback_timeline);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ButterKnife.bind(this);
		AppGlobals.flowActivities.add(this);
		initControl();
	}

	/**
	 * Empties the list, hands the empty list to the adapter and then drops it, and detaches the
	 * presenter from this view.
	 */
	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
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
	}

	/**
	 * Reads the current NVR from the application cache, which may be null; most NVR steps below
	 * are guarded by null checks.
	 */
	private void initControl() {
		mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
		((TextView) findViewById(R.id.tv_title_top)).setText(R.string.title_local_playback);
		//菜单
		findViewById(R.id.iv_title_right).setVisibility(View.GONE);
		// Video area is screen width by width times 0.5625; a 1080 px width gives 607 px, as 607.5
		// is truncated.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
			(int) (AppGlobals.screenWidth * rate));
		surfaceView.setLayoutParams(params);
		// First frame hides the video spinner and allows pinch zoom on the frame; a failure does
		// nothing here.
		surfaceView.setOnPlayFail(new NVRSDVideoSurfaceView.PlayCallback() {
			@Override
			public void onPlayStart() {
				loadingStop(iv_loading_sdvideo_nvr);
				if (sd_video_frame != null) {
					sd_video_frame.setAllow_scale_view(true);
				}
			}

			@Override
			public void onPlayFail() {
			}
		});
		// Audio button is shown only for HH/LT devices, with its icon matching isMute.
		if (mNVR != null) {
			surfaceView.setPlaybackHandle(mNVR.getSDKHandler());
			if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
				imgbtn_audio_nvr.setVisibility(View.VISIBLE);
				if (isMute) {
					imgbtn_audio_nvr.setBackgroundResource(R.drawable.btn_audio_stop);
				} else {
					imgbtn_audio_nvr.setBackgroundResource(R.drawable.btn_audio_playing);
				}
			}
		}
		mDensity = getResources().getDisplayMetrics().density;
		presenter = new NvrPlaybackPresenter(this, mNVR);
		presenter.setView(this);
		currDateLive = new CustomDateCalendar();
		ly_calendar_view_live_nvr.setVisibility(View.GONE);
		tv_date_nvr.setText(CalendarUtils.formatCalendarDate(currDateLive));
		CHOSE_DAY = currDateLive;
		// Three calendar pages, each loaded with the chosen day and the NVR's list of dates.
		CalendarView[] calendarViews = new CalendarView[3];
		for (int i = 0; i < 3; i++) {
			calendarViews[i] = new CalendarView(this, this);
			if (mNVR != null) {
				calendarViews[i].loadDate(CHOSE_DAY, mNVR.getDateList());
			}
		}
		adapter = new CalendarViewAdapter(calendarViews);
		setViewPager();
		if (mNVR != null) {
			for (int i = 1; i <= mNVR.getChannelCount(); i++) {
				channelList.add(getResources().getString(R.string.device_list_nvr_channel) + " " + i);
			}
		}
		typeAdapter = new StringListAdapter(this, channelList);
		lv_sdtype_nvr.setAdapter(typeAdapter);
		// Acts only while the search icon is enabled, which means no list query is pending.
		// Search, channel and date stay disabled until onGetPlayBackListSucc or Fail enables them
		// again.
		lv_sdtype_nvr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter1, View arg1, int position, long id) {
				AppLog.logDebug("", "lv_sdtype_nvr onItemClick:" + iv_search_nvr.isEnabled());
				if (iv_search_nvr != null && iv_search_nvr.isEnabled()) {
					AppLog.logDebug("", "lv_sdtype_nvr onItemClick search:" + iv_search_nvr.isEnabled());
					iv_search_nvr.setEnabled(false);
					tv_channel_nvr.setClickable(false);
					tv_date_nvr.setClickable(false);
					tv_channel_nvr.setText(channelList.get(position));
					channel = position;
					lv_sdtype_nvr.setVisibility(View.GONE);
					tv_no_sdcard_nvr.setVisibility(View.GONE);
					loadingStart(iv_loading_sdfile_nvr);
					// Stops the surface and resets the bar before the device stream on
					// mCurrentChannel is closed and the new channel is queried.
					if (isVideoPlaying) {
						imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
						isPlayPause = true;
						surfaceView.stop();
						if (mNVR != null) {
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
		});
		videoAdapter = new PlaybackRecordAdapter(this, lv_sdvideo_nvr, mNVR);
		lv_sdvideo_nvr.setAdapter(videoAdapter);
		lv_sdvideo_nvr.setOnItemClickListener(this);
		// Row download button: above Android 10 the download starts at once; on older versions
		// WRITE_EXTERNAL_STORAGE is asked for first, and a denial shows a second rationale.
		videoAdapter.setListener(item -> {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
				downloadVideo(item);
			} else {
				PermissionRequest request = PermissionRequest.newInstance();
				request.setRequestCode(PERMISSIONS_CODE_SDCARD).setRationale(new PermissionRationale(getString(R.string.txt_permission), "“" + getString(R.string.app_name) + "”" + getString(R.string.permission_need_stroage2)))
					.setRationaleEnabled(true).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
						@Override
						public void onGranted(int requestCode) {
							super.onGranted(requestCode);
							downloadVideo(item);
						}

						@Override
						public boolean onDenied(int requestCode, List deniedPermissions) {
							if (request != null) {
								request.showRationale(new PermissionRationale(getString(R.string.txt_permission_denied), "“" + getString(R.string.app_name) + "”" + getString(R.string.permission_need_stroage1)));
							}
							return true;
						}
					});
				request.execute();
			}
		});
		// Channel 0 is selected by default, and the first list query runs at once.
		if (channelList.size() > 0) {
			tv_channel_nvr.setText(channelList.get(0));
			channel = 0;
			surfaceView.setNvrChannel(0);
		}
		tv_no_sdcard_nvr.setVisibility(View.GONE);
		loadingStart(iv_loading_sdfile_nvr);
		searchPlaybackVideoList();
		sb_progress.setOnSeekBarChangeListener(this);
		playback_timeline.initTimeLine();
		// Timeline scroll start stops the UI loop and marks a seek, so the loop no longer fights
		// the user's drag.
		playback_timeline.setTimeLineListener(new CloudVideoListener() {
			@Override
			public void onRefresh() {
				Log.d(TAG, "onTimeScrollStart");
				mainThread.removeCallbacks(uiUpdateRunnalbe);
				isSeek = true;
			}

			// Finds the record under the scrolled time for the shown date. For HH/LT devices a
			// target strictly inside it seeks there: for record 1000 to 1600, a value of 1300
			// seeks, while 1000 reopens from the start. Other devices always reopen the record.
			@Override
			public void onTimeScrollEnd(long time) {
				Log.d(TAG, "onTimeScrollEnd:  " + time);
				currDateLive = CalendarUtils.parseViewDate(tv_date_nvr);
				PlaybackRecordListInfoArgsType0 recordInfo = playback_timeline.findRecordAt(time, currDateLive);
				//seek滑动显示时间
				mSeektimePosition = (int) playback_timeline.getValue();
				mSeekFramePTS = surfaceView.getPTS() / 1000;
				if (videoAdapter != null && recordInfo != null) {
					if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
						AppLog.logError("", "seektime  onTimeScrollEnd " + recordInfo.sTime + "   " + recordInfo.eTime + "     " + mSeektimePosition);
						if (mSeektimePosition < recordInfo.eTime && mSeektimePosition > recordInfo.sTime) {
							isSeek = true;
							if (surfaceView != null) {
								surfaceView.stop();
							}
							playbackRecordInfo = recordInfo;
							loadingStart(iv_loading_sdvideo_nvr);
							ly_video_control_seekbar_nvr.setVisibility(View.GONE);
							sb_progress.setProgress(0);
							initSeekBarView(playbackRecordInfo);
							// Surface was stopped above; onTimeLineSeekPlayBackVideoSucc starts it
							// again.
							presenter.seekPlayBackTimeline(mNVR, channel, playbackRecordInfo.sTime, playbackRecordInfo.eTime, mSeektimePosition);
							int index = videoAdapter.findPosition(recordInfo);
							videoAdapter.selectPosition(index);
						} else {
							playSDPlaybackVideo(recordInfo);
							int index = videoAdapter.findPosition(recordInfo);
							videoAdapter.selectPosition(index);
						}
					} else {
						playSDPlaybackVideo(recordInfo);
						int index = videoAdapter.findPosition(recordInfo);
						videoAdapter.selectPosition(index);
					}
				} else {
					// No record under the time: the seek state is cleared and the loop restarts,
					// removing it first so only one copy is posted.
					mSeektimePosition = 0;
					mSeekFramePTS = 0;
					isSeek = false;
					mainThread.removeCallbacks(uiUpdateRunnalbe);
					mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
				}
			}

			// Page 2 gets the no-recording colour and other pages the normal one, each in a light
			// or dark variant chosen by themeStyle.
			@Override
			public void onPageChanged(int page) {
				if (page != 2) {
					playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.cloud_video_bg : R.color.cloud_video_bg_black);
				} else {
					playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.cloud_video_none_days : R.color.cloud_video_none_days_black);
				}
			}

			@Override
			public void onVideoSelected(long time) {
				Log.d(TAG, "onTimeScrollMove:  " + time);
			}
		});
		sd_video_frame.setExtendListener(new SDVideoFrame.SDVideoExtendListener() {
			boolean scaleShown = false;

			@Override
			public void onTouchCancleEvent() {
				if (tv_video_scale_rate != null) {
					tv_video_scale_rate.setVisibility(View.GONE);
				}
			}

			// Tapping the video shows or hides the control bar, but only while playing.
			@Override
			public void onTouchDownEvent() {
				if (isVideoPlaying) {
					ly_video_control_seekbar_nvr.setVisibility(ly_video_control_seekbar_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
			}

			@Override
			public void onScaleChanged(String scale) {
				if (tv_video_scale_rate != null) {
					tv_video_scale_rate.setVisibility(View.VISIBLE);
					tv_video_scale_rate.setText("x" + scale);
				}
			}
		});
	}

	/**
	 * Locks the rows, shows the progress dialog and stops the surface without closing the device
	 * stream, then asks the presenter to save the record's time range to a timestamped .mp4.
	 * Progress comes back through the event listener.
	 */
	private void downloadVideo(PlaybackRecordListInfoArgsType0 item) {
		if (mNVR != null) {
			videoAdapter.setDownloadLocked(true);
			isDownloading = true;
			showDownloadProgressDialog();
			stopPlayBackVideo(false);
			String timestamp = CommonUtils.getCurrentTimestamp();
			download_path = FileUtil.ensureAppDirPath() + timestamp + ".mp4";
			DownloadRecord record = new DownloadRecord();
			record.channel = item.channel;
			record.startTime = (int) item.sTime;
			record.endTime = (int) item.eTime;
			record.recordType = item.recordType;
			presenter.startDownload(mNVR, mCurrentChannel, record, download_path);
		}
	}

	/**
	 * With closeVideo false, as in downloadVideo, only the local surface and UI stop and the
	 * device stream stays open.
	 */
	private void stopPlayBackVideo(boolean closeVideo) {
		imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
		isPlayPause = true;
		surfaceView.stop();
		ly_video_control_seekbar_nvr.setVisibility(View.GONE);
		sb_progress.setProgress(0);
		loadingStop(iv_loading_sdvideo_nvr);
		if (closeVideo) {
			presenter.closePlayBackVideo(mCurrentChannel);
		}
	}

	/**
	 * Day tapped in a CalendarView; monthOffset -1 or 1 means the day belongs to the previous or
	 * next month, so the pager turns with mDirection set for the slide.
	 */
	@Override
	public void clickDate(CustomDateCalendar date, int monthOffset) {
		if (monthOffset == -1) {
			mDirection = SildeDirection.LEFT;
			vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
			CalendarUtils.scrollToEdge(ly_scrollview, date.day);
		} else if (monthOffset == 1) {
			mDirection = SildeDirection.RIGHT;
			vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
		}
		CHOSE_DAY = date;
		currDateLive = date;
		tv_date_nvr.setText(CalendarUtils.formatCalendarDate(date));
		// Direction goes back to NO_SILDE so that later page changes not caused here do not reuse
		// it.
		mDirection = SildeDirection.NO_SILDE;
		CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
		// Same guarded reload as a channel change: it runs only when no query is pending, stopping
		// playback and closing the device stream first.
		if (iv_search_nvr != null && iv_search_nvr.isEnabled()) {
			iv_search_nvr.setEnabled(false);
			tv_date_nvr.setClickable(false);
			tv_channel_nvr.setClickable(false);
			tv_no_sdcard_nvr.setVisibility(View.GONE);
			loadingStart(iv_loading_sdfile_nvr);
			if (isVideoPlaying) {
				imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
				isPlayPause = true;
				surfaceView.stop();
				if (mNVR != null) {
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

	@Override
	public void changeDate(final CustomDateCalendar date) {
		tvCurrentMonth.setText(CalendarUtils.formatMonthYear(date));
	}

	/**
	 * Settings screen result: the list is queried again only for the matching request and result
	 * pair.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == NVR_REQUEST_INFO_CODE && resultCode == NVR_RESULT_INFO_CODE) {
			tv_no_sdcard_nvr.setVisibility(View.GONE);
			loadingStart(iv_loading_sdfile_nvr);
			searchPlaybackVideoList();
		}
	}

	@SuppressLint("NewApi")
	public void loadingStart(View loadingView) {
		loadingRotateAnim(loadingView);
	}

	@Override
	@OnClick({R.id.iv_title_left, R.id.iv_title_right, R.id.ib_sd_card_full_screen, R.id.iv_back_fullscreen,
		R.id.imgbtn_audio_nvr, R.id.imgbtn_pause, R.id.iv_next, R.id.iv_pre, R.id.iv_search_nvr,
		R.id.ly_close_calendar, R.id.tv_channel_nvr, R.id.tv_date_nvr})
	public void onClick(View v) {
		// Click dispatch by view id; pause and mute act only while a record is playing.
		int i = v.getId();
		if (i == R.id.iv_title_right) {
			ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
			startActivityForResult(new Intent(this, NVRPlaybcakSettingActivity.class), NVR_REQUEST_INFO_CODE);
			overridePendingTransition(R.anim.setting_page_down_in_anim, R.anim.setting_page_up_out_anim);
		} else if (i == R.id.imgbtn_audio_nvr) {
			if (isVideoPlaying) {
				isMute = !isMute;
				PlaybackAudioPlayer.muted = isMute;
				if (isMute) {
					imgbtn_audio_nvr.setBackgroundResource(R.drawable.btn_audio_stop);
				} else {
					imgbtn_audio_nvr.setBackgroundResource(R.drawable.btn_audio_playing);
				}
			}
		} else if (i == R.id.imgbtn_pause) {
			// isPlayPause is flipped first, so true after the flip means resume and false means
			// pause.
			if (isVideoPlaying) {
				isPlayPause = !isPlayPause;
				if (isPlayPause) {
					surfaceView.resumePlayback(true);
					imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
				} else {
					surfaceView.pausePlayback(true);
					imgbtn_pause.setBackgroundResource(R.drawable.btn_play_dl);
				}
			}
		} else if (i == R.id.tv_channel_nvr) {
			lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			// Channel list height is fixed at three 64 dp rows, and any open calendar is hidden so
			// only one panel shows.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (mDensity * 64 * 3));
			lv_sdtype_nvr.setLayoutParams(params);
			if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
				CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
			}
			if (typeAdapter != null) {
				typeAdapter.setSelectedText(tv_channel_nvr.getText().toString());
			}
		} else if (i == R.id.iv_search_nvr) {
			if (iv_search_nvr != null && iv_search_nvr.isEnabled()) {
				iv_search_nvr.setEnabled(false);
				if (tv_channel_nvr != null) {
					tv_channel_nvr.setClickable(false);
				}
				if (tv_date_nvr != null) {
					tv_date_nvr.setClickable(false);
				}
				tv_no_sdcard_nvr.setVisibility(View.GONE);
				loadingStart(iv_loading_sdfile_nvr);
				if (isVideoPlaying) {
					imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
					isPlayPause = true;
					surfaceView.stop();
					if (mNVR != null) {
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
		} else if (i == R.id.tv_date_nvr) {
			// 日历收了再显示，显示了再收
			if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
				CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
			} else {
				calendarSlideOut();
			}
		} else if (i == R.id.btn_navigate_left) {
			if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
				CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
			} else {
				onBackPressedCompat();
			}
		} else if (i == R.id.iv_PreMonth) {
			mDirection = SildeDirection.LEFT;
			vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
			if (AppGlobals.appSetting.themeStyle == 0) {
				iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next));
			} else {
				iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_black));
			}
			iv_NextMonth.setEnabled(true);
		} else if (i == R.id.iv_NextMonth) {
			mDirection = SildeDirection.RIGHT;
			vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
			if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonth))) {
				if (AppGlobals.appSetting.themeStyle == 0) {
					iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_disable));
				} else {
					iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_disable_black));
				}
				iv_NextMonth.setEnabled(false);
			}
		} else if (i == R.id.ib_sd_card_full_screen || i == R.id.iv_back_fullscreen) {
			if (isFullscreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (i == R.id.ly_close_calendar) {
			CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
		}
	}

	@Override
	public void onOpenPlayBackVideoFail() {
		isVideoPlaying = false;
		loadingStop(iv_loading_sdvideo_nvr);
	}

	/**
	 * Removing before posting keeps a single copy of the loop. The opened channel becomes
	 * mCurrentChannel, and the surface gets eTime in ms as its frame count before it starts.
	 */
	@Override
	public void onOpenPlayBackVideoSucc() {
		isVideoPlaying = true;
		isSeek = false;
		mainThread.removeCallbacks(uiUpdateRunnalbe);
		sb_progress.setProgress(0);
		mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
		mCurrentChannel = channel;
		PlaybackAudioPlayer.muted = isMute;
		isPlayPause = true;
		imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
		surfaceView.setNvrChannel(channel);
		surfaceView.setTotalFrameCount(playbackRecordInfo.eTime * 1000);
		surfaceView.start(true);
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
	public void onPlayBackPause() {
		imgbtn_pause.setBackgroundResource(R.drawable.btn_play_dl);
	}

	@Override
	public void onPlayBackResume() {
		imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
	}

	@Override
	public void onSeekPlayBackVideoFail() {
		isSeek = false;
		AppLog.logDebug(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
		loadingStop(iv_loading_sdvideo_nvr);
		mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
	}

	/**
	 * Loop restarts without a remove because the drag start already removed it.
	 */
	@Override
	public void onSeekPlayBackVideoSucc() {
		isSeek = false;
		isVideoPlaying = true;
		loadingStop(iv_loading_sdvideo_nvr);
		offsetTimes += seekbarStopTrack - seekbarStartTrack;
		mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
	}

	/**
	 * Unlocks the search controls and shows the no-record text with an empty list.
	 */
	@Override
	public void onGetPlayBackListFail() {
		if (iv_search_nvr != null) {
			iv_search_nvr.setEnabled(true);
		}
		if (tv_channel_nvr != null) {
			tv_channel_nvr.setClickable(true);
		}
		if (tv_date_nvr != null) {
			tv_date_nvr.setClickable(true);
		}
		loadingStop(iv_loading_sdfile_nvr);
		tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
		ArrayList<PlaybackRecordListInfoArgsType0> recordList = new ArrayList<>();
		videoAdapter.setRecords(recordList);
		videoAdapter.notifyDataSetChanged();
	}

	/**
	 * Controls are unlocked first, then the records are sorted, shown and handed to the timeline,
	 * and one is played right away.
	 */
	@Override
	public void onGetPlayBackListSucc(NVRSDPlayBackInfo playbackInfo) {
		if (iv_search_nvr != null) {
			iv_search_nvr.setEnabled(true);
		}
		if (tv_channel_nvr != null) {
			tv_channel_nvr.setClickable(true);
		}
		if (tv_date_nvr != null) {
			tv_date_nvr.setClickable(true);
		}
		ArrayList<PlaybackRecordListInfoArgsType0> recordList = playbackInfo.getVideoArr();
		Collections.sort(recordList, new Comparator() {
			@Override
			public int compare(Object arg0, Object arg1) {
				if (!(arg0 instanceof PlaybackRecordListInfoArgsType0 && arg1 instanceof PlaybackRecordListInfoArgsType0)) {
					throw new ClassCastException("不能转换为Emp类型");
				}
				PlaybackRecordListInfoArgsType0 emp1 = (PlaybackRecordListInfoArgsType0) arg0;
				PlaybackRecordListInfoArgsType0 emp2 = (PlaybackRecordListInfoArgsType0) arg1;
				// Descending sTime, taken from the int cast of the difference.
				return (int) (emp2.sTime - emp1.sTime);
			}
		});
		videoList = recordList;
		loadingStop(iv_loading_sdfile_nvr);
		if (playback_timeline != null && videoList.size() > 0) {
			lv_sdvideo_nvr.setVisibility(View.VISIBLE);
			videoAdapter.setRecords(recordList);
			videoAdapter.notifyDataSetChanged();
			if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
				playback_timeline.setTimeZone(mNVR.getTimeZone());
			}
			// After this reverse videoList is ascending by sTime, the order playNextVideo and the
			// auto-play choice below rely on.
			Collections.reverse(videoList);
			ArrayList<PlaybackRecordListInfoArgsType0> cloudList = new ArrayList<>();
			cloudList.addAll(videoList);
			// Timeline receives a copy of the records plus a separate map built from the log
			// array.
			HashMap<Integer, Integer> maps = playback_timeline.buildTimeMap(cloudList);
			ArrayList<PlaybackRecordListInfoArgsType0> logArr = playbackInfo.getLogArr();
			HashMap<Integer, Integer> activeMaps = playback_timeline.buildTimeMap(logArr);
			playback_timeline.setRecordData(maps, cloudList, activeMaps);
			String dateSelect = TimeUtils.formatTime("yyyy-MM-dd", currDateLive.getStartTime());
			String currDateLive = TimeUtils.formatTime("yyyy-MM-dd",
				System.currentTimeMillis());
			// Local currDateLive here holds today's date string and hides the field. On today the
			// newest record plays, on past days the earliest; with records at 08:00, 09:00 and
			// 10:00, today plays 10:00 and a past day plays 08:00.
			if (currDateLive.equals(dateSelect)) {
				AppLog.logDebug(TAG, "onGetPlayBackListSucc dateSelect=" + dateSelect);
				AppLog.logDebug(TAG, "onGetPlayBackListSucc currDateLive=" + currDateLive);
				PlaybackRecordListInfoArgsType0 recordInfo = videoList.get(videoList.size() - 1);
				if (recordInfo != null) {
					playSDPlaybackVideo(recordInfo);
					if (videoAdapter != null && recordInfo != null) {
						int index = videoAdapter.findPosition(recordInfo);
						videoAdapter.selectPosition(index);
					}
				}
			} else {
				PlaybackRecordListInfoArgsType0 recordInfo = videoList.get(0);
				if (recordInfo != null) {
					playSDPlaybackVideo(recordInfo);
					if (videoAdapter != null && recordInfo != null) {
						int index = videoAdapter.findPosition(recordInfo);
						videoAdapter.selectPosition(index);
					}
				}
			}
		}
	}

	/**
	 * Clears the selection, the list and the timeline, then queries records for the date text and
	 * channel; the answer comes back in onGetPlayBackListSucc or onGetPlayBackListFail.
	 */
	private void searchPlaybackVideoList() {
		if (videoAdapter != null) {
			videoAdapter.clearSelection();
			videoList.clear();
			videoAdapter.setRecords(videoList);
		}
		if (playback_timeline != null) {
			//无数据显示
			playback_timeline.setCloudVideoMap(null);
		}
		String dateNvr = tv_date_nvr.getText().toString();
		playback_timeline.setCloudVideoMap(null);
		presenter.getPlayBackListByDate(dateNvr, channel);
	}

	/**
	 * Back first closes the calendar, then the channel list, and only then falls through to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
				CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
				return true;
			}
			if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
				lv_sdtype_nvr.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * Stops the surface and closes the device stream; a running download is cancelled, its partial
	 * file deleted and its dialog dropped.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (surfaceView != null) {
			surfaceView.stop();
		}
		if (presenter != null) {
			presenter.closePlayBackVideo(mCurrentChannel);
		}
		if (isDownloading) {
			presenter.cancelDownload(mNVR);
			isCancelDownload = true;
			isDownloading = false;
			deleteCurrentDownloadFile(download_path);
			videoAdapter.setDownloadLocked(false);
			videoAdapter.notifyDataSetChanged();
			if (downloadDialog != null) {
				if (downloadDialog.isShowing()) {
					downloadDialog.dismiss();
				}
				downloadDialog = null;
			}
		}
		// Both runnables are removed so nothing ticks while paused, and the event listener is
		// removed.
		mainThread.removeCallbacks(queryCallbackIsNormal);
		mainThread.removeCallbacks(uiUpdateRunnalbe);
		unRegisteNVREventReceiver();
	}

	/**
	 * Reopens the last record from its start unless a download is running, then registers the
	 * download event listener again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (playbackRecordInfo != null && !isDownloading) {
			imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
			isPlayPause = true;
			surfaceView.stop();
			if (mNVR != null) {
				loadingStart(iv_loading_sdvideo_nvr);
				ly_video_control_seekbar_nvr.setVisibility(View.GONE);
				sb_progress.setProgress(0);
				initSeekBarView(playbackRecordInfo);
				surfaceView.stop();
				presenter.openPlayBackVideo(channel, playbackRecordInfo, isFirstOpenPlayback);
			}
		}
		registeNVREventReceiver();
	}

	/**
	 * Tapping the row that is already selected does nothing; any other row opens that record from
	 * its start.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
		seekbarStopTrack = 0;
		if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
			lv_sdtype_nvr.setVisibility(View.GONE);
		}
		if (videoAdapter != null) {
			if (videoAdapter.getSelectedPosition() == position) {
				return;
			}
			playbackRecordInfo = videoAdapter.getItem(position);
			videoAdapter.selectPosition(position);
		}
		isVideoPlaying = false;
		if (sd_video_frame != null) {
			sd_video_frame.setAllow_scale_view(false);
		}
		playSDPlaybackVideo(playbackRecordInfo);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Stops the loop and records where the drag began, so the thumb is not moved under the finger.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mainThread.removeCallbacks(uiUpdateRunnalbe);
		AppLog.logDebug(TAG, "onStartTrackingTouch");
		seekbarStartTrack = seekBar.getProgress();
		isSeek = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		AppLog.logDebug(TAG, "onStopTrackingTouch");
		isSeek = true;
		seekbarStopTrack = seekBar.getProgress();
		performSeekPlayBackVideo();
	}

	/**
	 * Seek target is the record start plus the bar seconds; sTime 1000 with the bar at 250 seeks
	 * to 1250. The answer comes back in onSeekPlayBackVideoSucc or onSeekPlayBackVideoFail.
	 */
	private void performSeekPlayBackVideo() {
		if (mNVR != null) {
			loadingStart(iv_loading_sdvideo_nvr);
			if (playbackRecordInfo != null) {
				mSeektimePosition = (int) (playbackRecordInfo.sTime + seekbarStopTrack);
				mSeekFramePTS = surfaceView.getPTS() / 1000;
				AppLog.logError(TAG, "seek--" + mSeektimePosition);
				presenter.seekPlayBack(mNVR, channel, mSeektimePosition);
			}
		}
	}

	/**
	 * Timeline seeks stop the surface first, so success restarts it as an open success does, but
	 * leaves the bar and mCurrentChannel as they are.
	 */
	@Override
	public void onTimeLineSeekPlayBackVideoSucc() {
		surfaceView.setNvrChannel(channel);
		surfaceView.setTotalFrameCount(playbackRecordInfo.eTime * 1000);
		surfaceView.start(true);
		isSeek = false;
		isVideoPlaying = true;
		mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
	}

	/**
	 * Next-month starts disabled; calendarSlideOut works out its state again each time the
	 * calendar opens.
	 */
	private void setViewPager() {
		vp_calendar.setAdapter(adapter);
		vp_calendar.setCurrentItem(498);
		vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				AppLog.logDebug(TAG, "onPageSelected.position-->" + position);
				CalendarUtils.slideItems(position, mShowViews, mDirection, adapter);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		if (AppGlobals.appSetting.themeStyle == 0) {
			iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_disable));
		} else {
			iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_disable_black));
		}
		iv_NextMonth.setEnabled(false);
	}

	/**
	 * Opens the calendar, sets CalendarView.displayedMonth to the date in tv_date_nvr, and reloads
	 * all three pages with the chosen day and the NVR dates.
	 */
	private void calendarSlideOut() {
		CalendarUtils.showViewAnimated(ly_calendar_view_live_nvr, this);
		// 日历展开就加载数据
		if (mShowViews == null) {
			mShowViews = (CalendarView[]) adapter.getAllItems();
		}
		CustomDateCalendar currentDate = CalendarView.displayedMonth = CalendarUtils.parseViewDate(tv_date_nvr);
		int i = 0;
		while (i < 3) {
			CalendarView item = mShowViews[i];
			if (item != null) {
				item.loadDate(CHOSE_DAY, mNVR.getDateList());
			}
			i++;
		}
		CalendarUtils.scrollToEdge(ly_scrollview, currentDate.day);
		// Next-month is disabled for the current month and enabled otherwise, in the theme's
		// variant.
		if (DateUtilCalendar.isCurrentMonth(CommonUtils.parseCalendarDate(tvCurrentMonth))) {
			if (AppGlobals.appSetting.themeStyle == 0) {
				iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_disable));
			} else {
				iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_disable_black));
			}
			iv_NextMonth.setEnabled(false);
		} else {
			if (AppGlobals.appSetting.themeStyle == 0) {
				iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next));
			} else {
				iv_NextMonth.setBackground(getResources().getDrawable(R.drawable.btn_dl_next_black));
			}
			iv_NextMonth.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * When the user cancelled before the device confirmed, only the partial file is removed;
	 * otherwise the stall watchdog and its timer start.
	 */
	@Override
	public void startDownloadSuccess() {
		if (isCancelDownload) {
			deleteCurrentDownloadFile(download_path);
		} else {
			mainThread.post(queryCallbackIsNormal);
			download_startTime = System.currentTimeMillis();
		}
	}

	/**
	 * Sets the bar max to the record length; a zero length leaves the old max in place. It also
	 * sets isVideoPlaying to true.
	 */
	private void initSeekBarView(PlaybackRecordListInfoArgsType0 videoInfo) {
		if (videoInfo != null) {
			isVideoPlaying = true;
			totalTimes = videoInfo.eTime - videoInfo.sTime;
			if (totalTimes != 0) {
				sb_progress.setMax((int) totalTimes);
			}
		}
	}

	public void loadingStop(View loadingView) {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
			//停止旋转动画
			loadingView.clearAnimation();
		}
	}

	@Override
	public void cancelDownloadSuccess() {
	}

	@Override
	public void cancelDownloadFail() {
	}

	/**
	 * The partial file is always deleted; the dialog reset, unlock and failure toast happen only
	 * if the user did not cancel.
	 */
	@Override
	public void startDownloadFail() {
		deleteCurrentDownloadFile(download_path);
		if (!isCancelDownload) {
			videoAdapter.setDownloadLocked(false);
			mainThread.removeCallbacks(queryCallbackIsNormal);
			videoAdapter.notifyDataSetChanged();
			if (downloadDialog != null) {
				if (tv_download_progress != null) {
					tv_download_progress.setText("0 %");
				}
				if (dialog_download_progress != null) {
					dialog_download_progress.setProgress(0);
				}
				if (downloadDialog.isShowing()) {
					downloadDialog.dismiss();
				}
				isDownloading = false;
				downloadDialog = null;
			}
			ToastHelper.showToast(R.string.failed_save_video);
		}
	}

	/**
	 * 删除当前下载文件
	 */
	private void deleteCurrentDownloadFile(String download_path) {
		// Removes the file at the given path if the path is non-empty and the file exists.
		if (!TextUtils.isEmpty(download_path)) {
			File dFile = new File(download_path);
			if (dFile.exists()) {
				dFile.delete();
			}
		}
	}

	/**
	 * Reuses the dialog if one exists, resets its texts and bar, and makes it non-cancelable so
	 * only its own button ends the download.
	 */
	private void showDownloadProgressDialog() {
		if (downloadDialog == null) {
			downloadDialog = new Dialog(this, R.style.dialog);
			downloadDialog.setContentView(R.layout.dialog_download_progress);
		}
		isCancelDownload = false;
		downloadDialog.show();
		TextView txt_download_ok = (TextView) downloadDialog.findViewById(R.id.txt_dialog_ok);
		tv_download_progress = (TextView) downloadDialog.findViewById(R.id.txt_dialog_download_progress);
		dialog_download_progress = (DialogDownloadProgress) downloadDialog.findViewById(R.id.txt_dialog_download_progressBar);
		TextView textView1 = (TextView) downloadDialog.findViewById(R.id.txt_download_hint1);
		textView1.setText(R.string.dialog_download_info_save_down);
		tv_download_progress.setText("0 %");
		dialog_download_progress.setProgress(0);
		downloadDialog.setOnKeyListener(keylistener);
		downloadDialog.setCancelable(false);
		// Cancel button: marks the cancel, deletes the partial file, tells the device, unlocks the
		// rows and stops the watchdog.
		txt_download_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCancelDownload = true;
				isDownloading = false;
				downloadDialog.dismiss();
				if (!TextUtils.isEmpty(download_path)) {
					File dFile = new File(download_path);
					if (dFile.exists()) {
						dFile.delete();
					}
				}
				presenter.cancelDownload(mNVR);
				videoAdapter.setDownloadLocked(false);
				mainThread.removeCallbacks(queryCallbackIsNormal);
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
	 * The listener is created at most once per registration; unRegisteNVREventReceiver nulls it so
	 * the next onResume builds a new one.
	 */
	private void registeNVREventReceiver() {
		if (deviceEventMsg == null) {
			deviceEventMsg = new EventListenerAdapter() {
				@Override
				public void onEventData(String result) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Events without a progress key are ignored; each progress value restarts
						// the stall timer.
						if (!jsonObject.isNull("progress")) {
							int process = jsonObject.getInt("progress");
							download_startTime = System.currentTimeMillis();
							// At 100 the download is finished: the watchdog stops, the rows
							// unlock, the dialog closes and the file is passed to the gallery
							// scan.
							if (MAX_DOWNLOAD_PROGRESS == process) {
								mainThread.removeCallbacks(queryCallbackIsNormal);
								//释放下载锁
								videoAdapter.setDownloadLocked(false);
								if (downloadDialog != null) {
									tv_download_progress.setText("0 %");
									dialog_download_progress.setProgress(0);
									if (downloadDialog.isShowing()) {
										downloadDialog.dismiss();
									}
									isDownloading = false;
									downloadDialog = null;
								}
								videoAdapter.notifyDataSetChanged();
								ToastHelper.showToast(R.string.mobile_video_saved);
								CommonUtils.notifyGalleryScan(new File(download_path));
							}
							// Text and bar are written even after completion, through references
							// that still point at the dropped dialog's views.
							if (tv_download_progress != null) {
								tv_download_progress.setText(process + " %");
							}
							if (dialog_download_progress != null) {
								dialog_download_progress.setProgress(process);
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
	 * Switches between full screen with the video filling the screen and the split layout, hiding
	 * or showing bars, panels and buttons. Android 15 and later use the insets controller and the
	 * rest use window flags.
	 */
	private void setFullScreen(boolean b) {
		if (b) {
			CommonUtils.enterImmersiveMode(this);
			if (ly_down_view_nvr != null) {
				ly_down_view_nvr.setVisibility(View.GONE);
			}
			/*Android 15 全屏接口更新*/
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
			if (ly_navigate_bar != null) {
				ly_navigate_bar.setVisibility(View.GONE);
			}
			if (ib_sd_card_full_screen != null) {
				ib_sd_card_full_screen.setVisibility(View.GONE);
			}
			if (iv_back_fullscreen != null) {
				iv_back_fullscreen.setVisibility(View.VISIBLE);
			}
			LinearLayout.LayoutParams fl_layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			if (fl_sdcard_video_view != null) {
				fl_sdcard_video_view.setLayoutParams(fl_layoutparams);
			}
			// In full screen, the frame and surface take screenHeight by screenWidth,
			// centered.
			FrameLayout.LayoutParams sd_params = new FrameLayout.LayoutParams(AppGlobals.screenHeight,
				AppGlobals.screenWidth);
			sd_params.gravity = Gravity.CENTER;
			if (sd_video_frame != null) {
				sd_video_frame.setLayoutParams(sd_params);
				sd_video_frame.setIs_screen_stretch(true);
			}
			FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(AppGlobals.screenHeight,
				AppGlobals.screenWidth);
			surfaceParams.gravity = Gravity.CENTER;
			if (surfaceView != null) {
				surfaceView.setLayoutParams(surfaceParams);
			}
		} else {
			CommonUtils.applyThemeStatusBar(this);
			if (ll_sdcard_search != null) {
				ll_sdcard_search.setVisibility(View.VISIBLE);
			}
			/*Android 15 全屏接口更新*/
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				Window window = getWindow();
				WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
				// 显示状态栏
				windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
				windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
				//恢复布局适应系统窗口
				window.setDecorFitsSystemWindows(true);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			}
			if (ly_down_view_nvr != null) {
				ly_down_view_nvr.setVisibility(View.VISIBLE);
			}
			if (ly_navigate_bar != null) {
				ly_navigate_bar.setVisibility(View.VISIBLE);
			}
			if (ib_sd_card_full_screen != null) {
				ib_sd_card_full_screen.setVisibility(View.VISIBLE);
			}
			if (iv_back_fullscreen != null) {
				iv_back_fullscreen.setVisibility(View.GONE);
			}
			// Split layout returns the video area to screen width by width times 0.5625, the same
			// size initControl sets.
			LinearLayout.LayoutParams fl_layoutparams =
				new LinearLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
			if (fl_sdcard_video_view != null) {
				fl_sdcard_video_view.setLayoutParams(fl_layoutparams);
			}
			FrameLayout.LayoutParams sd_params = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
				(int) (AppGlobals.screenWidth * rate));
			sd_params.gravity = Gravity.CENTER;
			if (sd_video_frame != null) {
				sd_video_frame.setLayoutParams(sd_params);
			}
			FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
				(int) (AppGlobals.screenWidth * rate));
			surfaceParams.gravity = Gravity.CENTER;
			if (surfaceView != null) {
				surfaceView.setLayoutParams(surfaceParams);
			}
		}
		// Notch margins get the opposite flag, where true means portrait, and isFullscreen is
		// updated only after the layout has changed.
		setFullScreenNorchParams(!b);
		isFullscreen = b;
	}

	private void setFullScreenNorchParams(boolean b) {
		//刘海屏
		if (CommonUtils.isNotchScreen(this)) {
			// Only on notch screens: portrait uses fixed 15/10 dp back-button margins and 10 dp
			// control margins, while landscape insets them by half of AppGlobals.notchTop.
			if (b) {
				CommonUtils.applyThemeStatusBar(this);
				//返回键
				FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
					(int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this));
				layoutparams.leftMargin = (int) ConvertUtils.dpToPixels(15, this);
				layoutparams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
				if (iv_back_fullscreen != null) {
					iv_back_fullscreen.setLayoutParams(layoutparams);
				}
				//播放键
				LinearLayout.LayoutParams pause_params = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
				pause_params.leftMargin = (int) ConvertUtils.dpToPixels(10, this);
				imgbtn_pause.setLayoutParams(pause_params);
				LinearLayout.LayoutParams audio_params = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
				audio_params.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
				imgbtn_audio_nvr.setLayoutParams(audio_params);
			} else {
				CommonUtils.enterImmersiveMode(this);
				//返回键
				FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
					(int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this));
				// notchTop / 2 is integer division, so 45 gives 22 dp.
				layoutparams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
				layoutparams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
				if (iv_back_fullscreen != null) {
					iv_back_fullscreen.setLayoutParams(layoutparams);
				}
				//播放键
				LinearLayout.LayoutParams pause_params = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
				pause_params.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
				imgbtn_pause.setLayoutParams(pause_params);
				LinearLayout.LayoutParams audio_params = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
				audio_params.rightMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
				imgbtn_audio_nvr.setLayoutParams(audio_params);
			}
		}
	}

	/**
	 * Portrait leaves full screen and landscape enters it; other orientation values change
	 * nothing.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setFullScreen(false);
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullScreen(true);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressedCompat() {
		super.onBackPressedCompat();
		// Back from this screen clears the playback-screen flag that create set.
		AppGlobals.isPlaybackScreenOpen = false;
	}

	/**
	 * Shows the view and spins it; the linear interpolator keeps the rotation at a constant speed.
	 */
	private void loadingRotateAnim(View loadingView) {
		loadingView.setVisibility(View.VISIBLE);
		Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.video_tips_load_anim);
		LinearInterpolator interpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(interpolator);
		loadingView.startAnimation(rotateAnimation);
	}

	public void noPlayBackList() {
		loadingStop(iv_loading_sdfile_nvr);
		tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
		lv_sdvideo_nvr.setVisibility(View.INVISIBLE);
	}

	/**
	 * Resets the seek state, stores the record and stops the surface before asking the presenter
	 * to open it. The timeline shows the record's range and scrolls to its start even when mNVR is
	 * null.
	 */
	private void playSDPlaybackVideo(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
		if (playbackRecordInfo == null) {
			return;
		}
		mSeekFramePTS = 0;
		mSeektimePosition = 0;
		this.playbackRecordInfo = playbackRecordInfo;
		isVideoPlaying = false;
		seekbarStopTrack = 0;
		imgbtn_pause.setBackgroundResource(R.drawable.btn_pause_dl);
		isPlayPause = true;
		surfaceView.stop();
		if (mNVR != null) {
			loadingStart(iv_loading_sdvideo_nvr);
			ly_video_control_seekbar_nvr.setVisibility(View.GONE);
			sb_progress.setProgress(0);
			initSeekBarView(playbackRecordInfo);
			presenter.openPlayBackVideo(channel, this.playbackRecordInfo, isFirstOpenPlayback);
		}
		if (playback_timeline != null) {
			playback_timeline.setPlayingRange(this.playbackRecordInfo.sTime, this.playbackRecordInfo.eTime);
			playback_timeline.scrollToTime(this.playbackRecordInfo.sTime);
		}
		// Later opens pass false to openPlayBackVideo.
		isFirstOpenPlayback = false;
	}

	/**
	 * Plays the record after the given one in videoList, which is ascending. A record not in the
	 * list gives indexOf -1, so index 0 plays first; past the last record (index 3 of 3) the
	 * surface stops and the device stream closes.
	 */
	private void playNextVideo(PlaybackRecordListInfoArgsType0 currPlaybackRecordInfo) {
		int index = 0;
		if (currPlaybackRecordInfo != null && videoList != null && videoList.size() > 0) {
			index = videoList.indexOf(currPlaybackRecordInfo) + 1;
		}
		AppLog.logDebug(TAG, "----------------playNextVideo()");
		if (index >= 0 && index < videoList.size()) {
			PlaybackRecordListInfoArgsType0 recordInfo = videoList.get(index);
			playSDPlaybackVideo(recordInfo);
			if (videoAdapter != null && recordInfo != null) {
				int ind = videoAdapter.findPosition(recordInfo);
				videoAdapter.selectPosition(ind);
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
	 * Besides removing this listener it terminates and resets the shared EventManager, and the
	 * field is nulled so onResume registers again.
	 */
	private void unRegisteNVREventReceiver() {
		if (deviceEventMsg != null) {
			EventManager.getInstance().removeListener(deviceEventMsg);
			EventManager.getInstance().terminate();
			EventManager.getInstance().reset();
			deviceEventMsg = null;
		}
	}
}
