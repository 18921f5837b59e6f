/*
 * Plays one recorded smart-review clip, chosen by device, record type and start time, and lets the
 * user save it to local storage. create binds the views. initControl then reads the intent extras,
 * sizes the video box, wires the seek bar and playback listener, and asks for the play URL. The
 * shared Volley callback starts FosCloudVideoView once that URL arrives. Orientation changes pass
 * through onConfigurationChanged and onResume into setFullScreen, which switches between the
 * portrait box and a landscape layout whose stretch mode ib_screen_stretch toggles. A download
 * checks storage and whether the .mp4 already exists, requests a download URL, writes a .ts file
 * through a DownloadTask, converts it to .mp4 and asks for a gallery scan, with the downloading
 * flag and the task field shared across those steps.
 */
package com.zendevo.zendevo.module.review;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.AnalyticsTracker;
import app.util.ConvertUtils;
import app.util.TimeUtils;
import app.util.FileUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.download2.DownloadExecutor;

import app.request.GetSmartReviewDownloadUrlEntity;
import app.request.SmartReviewVideoUrlRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.sdk.manager.DownloadListener;
import app.sdk.manager.DownloadTask;
import app.sdk.manager.EventBus;

import app.log.LogUtil;

import permission.PermissionRequest;
import permission.PermissionCallback;
import rationale.PermissionRationale;

import annotation.CancelTag;

/**
 * Play smartReview video
 */
public class SmartReviewVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The code treats this bar's progress as a percentage of the duration: onSeek writes the
     * playback percentage into it, and releasing a drag turns the percentage back into a position.
     */
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_video_control_seekbar)
    LinearLayout ly_video_control_seekbar;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.ly_videoview)
    View ly_videoview;
    @BindView(R.id.iv_loading_video)
    ImageView iv_loading_video;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.videoView)
    FosCloudVideoView videoView;
    /**
     * Single play/pause toggle: its background shows the pause drawable while the video plays and
     * the play drawable while it is paused or finished.
     */
    @BindView(R.id.imgbtn_pause_2)
    ImageButton imgbtn_pause;
    @BindView(R.id.ib_smart_play_full_screen)
    ImageButton ib_smart_play_full_screen;
    /**
     * Download entry, hidden in landscape and shown again in portrait by setFullScreen.
     */
    @BindView(R.id.rl_download)
    RelativeLayout rl_download;
    @BindView(R.id.iv_smart_download)
    ImageView iv_download;
    /**
     * Progress panel that replaces the download icon from a task's onStart until its success,
     * cancel or error.
     */
    @BindView(R.id.rl_download_state)
    RelativeLayout rl_download_state;
    @BindView(R.id.iv_download_close)
    ImageView iv_download_close;
    @BindView(R.id.tv_download_title)
    TextView tv_download_title;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    /**
     * Receives the download percentage from the task's onProgress.
     */
    @BindView(R.id.progressBarLarge)
    ProgressBar progressBarLarge;

    private static final String TAG = "SmartReviewVideoPlayActivity";
    /**
     * Playback URL from the dailyreview.play response; playback only starts when it is non-blank.
     */
    private String recordUrl;
    /**
     * Height-to-width ratio of the video box: for a 1080 px screen width the portrait box is
     * (int)(1080 × 0.5625) = 607 px tall, and the unstretched landscape video is 1080 / 0.5625 =
     * 1920 px wide.
     */
    private double rate = 0.5625;
    /**
     * Device identifier from the macAdd extra, sent with both URL requests.
     */
    private String devmac;
    /**
     * Only setFullScreen writes this, so it reflects the last layout applied, not an orientation
     * that a button has just requested.
     */
    private boolean isFullscreen = false;
    /**
     * Set when the download URL is requested and cleared on request failure, on a blank URL, or on
     * the task's success, cancel or error; while it is set, downloadCloudVideo refuses to start
     * another download.
     */
    private boolean downloading = false;
    private long startTime;
    private String recordType;
    /**
     * Volley tags for the two URL requests; both answers return through the one shared callback,
     * which tells them apart by API name rather than by these tags.
     */
    private final String GET_SMARTREVIEW_RECODE_DOWNLOAD_URL_TAG = "getSmartReviewRecordDownloadUrlTag";
    private final String GET_SMARTREVIEW_RECODE_VIDEO_URL_TAG = "getSmartReviewRecordVideoUrlTag";
    /**
     * The listener's onStop sets this; the next play tap clears it and seeks back to 0 so the clip
     * restarts.
     */
    private boolean isCompletion = false;// Determine whether playback is complete
    /**
     * Request code passed to the storage permission request.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;
    /**
     * Delay in milliseconds before hidePortraitMenuRunable hides the control bar.
     */
    private static final int STAY_LAND_TIME = 5000;        //悬浮框停留时间  5S

    private static final int MAX_REPEAT_COUNT = 5;

    /**
     * Binding must come before initControl, because initControl uses the ButterKnife-bound views
     * at once.
     */
    @Override
    public void create() {
        setContentView(R.layout.zendevo_smart_review_video_play);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Initialize variables
     */
    private void initControl() {
        // Set the title
        navigate_title.setText("my camera");
        // The deviceName, startTime, recordType and macAdd extras identify the recording for the
        // URL requests and for the download file name.
        String deviceName = getIntent().getStringExtra("deviceName");
        // Start time in seconds
        String startTimeStr = getIntent().getStringExtra("startTime");
        recordType = getIntent().getStringExtra("recordType");
        devmac = getIntent().getStringExtra("macAdd");
        // The startTime extra must be a decimal string; Long.valueOf throws NumberFormatException
        // when it is missing or not a number.
        startTime = Long.valueOf(startTimeStr);
        LogUtil.logDebug(TAG, "startTimeStr=" + startTimeStr);
        LogUtil.logDebug(TAG, "startTime=" + startTime);
        navigate_title.setText(deviceName);
        // Initialize the video box
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, R.id.navigate_ly);
        // Portrait box: full screen width, height of width × rate, placed below the navigation
        // bar; setFullScreen(false) rebuilds the same parameters.
        ly_videoview.setLayoutParams(layoutParams);

        // Schedules the first auto-hide of the control bar; the tap handler for ly_videoview
        // cancels and reposts this same runnable.
        AppGlobals.mainHandler.postDelayed(hidePortraitMenuRunable, STAY_LAND_TIME);// hide the control bar after a delay

        // Progress bar action
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag release converts the percentage back into a position: duration 120000
                // with progress 25 gives 120000 × 25 / 100 = 30000.
                int duration = videoView.getDuration();
                int progress = seekBar.getProgress();
                int position = duration * progress / 100;
                LogUtil.logDebug(TAG, "progress=" + progress + " duration=" + duration + " position=" + position);
                imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.imgbtn_playback_video_pause));
                // start runs before seekTo, so a paused video resumes from the dragged point and
                // the icon switches to pause.
                videoView.start();
                videoView.seekTo(position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        // These callbacks drive the loading spinner, the play/pause icon and the seek bar.
        videoView.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onStop() {
                // Stop playing the current video
                // Switch to play pause button
                LogUtil.logDebug(TAG, "videoView onCompletion()");
                // Playback has stopped: show the play icon, pause, stop the checker and mark
                // completion so the next play tap restarts from 0.
                imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.imgbtn_playback_video));
                videoView.pause();
                videoView.checkerRemove();
                isCompletion = true;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onResume() {
                LogUtil.logDebug(TAG, "videoView onPreparing()");
                // Shows the spinner; play/pause taps are ignored while it is visible.
                loadingStart();
            }

            @Override
            public void onPause() {
                LogUtil.logDebug(TAG, "videoView onPause()");
                loadingStop();
            }

            @Override
            public void onPrepared() {
                LogUtil.logDebug(TAG, "videoView onPrepared()");
                loadingStop();
            }

            @Override
            public void onStart() {
                LogUtil.logDebug(TAG, "videoView onError()");
                // Hides the spinner and stops playback through playError.
                loadingStop();
                playError();
            }

            @Override
            public void onSeek(int currentPosition, int duration) {
                // Get the current playback position percentage and move the progress bar accordingly
                float progress = (float) currentPosition / (float) duration;
                // Percentage of the duration: 30000 of 120000 gives 0.25, then 25. A zero duration
                // gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                int prpgress = (int) (progress * 100);
                LogUtil.logDebug(TAG, "currentPosition----------->>" + currentPosition + ",,during------------------>>>" +
                        duration + ",,prpgress------------->>" + progress + " progress=" + prpgress);
                sb_progress.setProgress(prpgress);

            }
        });

        startVideo();
    }


    /**
     * Do you support video stretching and scaling
     */
    private void isSupportVideoScreenStretch(boolean isSmartReviewLandscape) {
        // Has an effect only in landscape; in portrait, setFullScreen(false) sets the layout.
        if (isSmartReviewLandscape) {
            // Stretched: the video gets screenHeight wide by screenWidth high, filling the
            // landscape window whatever the clip's shape.
            if (ib_screen_stretch.isSelected()) {
                // Define the width and height of the video control frame ly_videoview
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ly_videoview.setLayoutParams(layoutParams);
                // Define the width and height and position of the video
                RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams
                        (AppGlobals.screenHeight, AppGlobals.screenWidth);
                relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(relLayoutParams);
            } else {
                // Define the width and height of the video control frame ly_videoview
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Unstretched: the height stays screenWidth and the width becomes screenWidth /
                // rate, e.g. 1080 / 0.5625 = 1920, centered horizontally so the ratio set by rate
                // is kept.
                ly_videoview.setLayoutParams(layoutParams);
                // Define the width and height and position of the video
                RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams
                        ((int) (AppGlobals.screenWidth / rate), AppGlobals.screenWidth);
                relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(relLayoutParams);
            }
        }

    }

    /**
     * Makes the view visible and starts the loading_video_rotate animation with a linear
     * interpolator.
     */
    private void loadingRotateAnim(View view, boolean isRotation) {
        // With isRotation true, a null or already shown view returns early, so a repeated
        // loadingStart does not restart the spin.
        if (isRotation && (view == null || view.isShown())) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_video_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        view.startAnimation(animation);
    }

    /**
     * Runs on AppGlobals.mainHandler; removing and reposting it restarts the 5 s auto-hide timer.
     */
    Runnable hidePortraitMenuRunable = new Runnable() {
        @Override
        public void run() {
            hidePortaitMenuAnim();        // 隐藏竖屏状态底部菜单栏
        }
    };

    /**
     * Fades the control bar in when it is hidden and marks it visible only when the fade ends; if
     * it is already shown, it just stays visible.
     */
    private void displayPortaitMenuAnim() { // 上下菜单显示
        if (ly_video_control_seekbar != null) {
            if (!ly_video_control_seekbar.isShown()) {
                Animation playControlsShotInAnim = AnimationUtils.loadAnimation(this, R.anim.vertical_alpha_in);
                ly_video_control_seekbar.startAnimation(playControlsShotInAnim);
                playControlsShotInAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ly_video_control_seekbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                ly_video_control_seekbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plays the fade-out whether or not the bar is shown, and sets the bar to GONE when the
     * animation ends.
     */
    private void hidePortaitMenuAnim() { // 上下菜单隐藏
        if (ly_video_control_seekbar != null) {
            Animation playControlsShotOutAnim = AnimationUtils.loadAnimation(this, R.anim.vertical_alpha_out);
            ly_video_control_seekbar.startAnimation(playControlsShotOutAnim);
            playControlsShotOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 控制面板不见了
                    ly_video_control_seekbar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The playback listener's onResume uses this to show the spinner.
     */
    @SuppressLint("NewApi")
    public void loadingStart() {
        loadingRotateAnim(iv_loading_video, true);
    }

    /**
     * Hides the spinner and clears its animation only when it is currently shown.
     */
    public void loadingStop() {
        if (iv_loading_video != null && iv_loading_video.isShown()) {
            iv_loading_video.setVisibility(View.GONE);
            iv_loading_video.clearAnimation();
        }
    }

    /**
     * Play error
     */
    private void playError() {
        // Stops playback after a playback failure; does nothing while the view is not bound.
        if (videoView == null) return;
        if (videoView != null) videoView.stopPlayback();

    }


    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switch between portrait and landscape
            case R.id.ib_smart_play_full_screen:
            case R.id.iv_back_fullscreen:
                // Only requests the orientation; isFullscreen and the layout change later, when
                // onConfigurationChanged or onResume runs setFullScreen.
                if (!isFullscreen)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            // Pause playback
            case R.id.imgbtn_pause_2:
                // Taps are ignored while the spinner shows; otherwise a tap pauses a playing video
                // or resumes a paused one.
                if (videoView != null && videoView.isVideoPlaying() && !iv_loading_video.isShown()) {
                    // Display the pause
                    imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.imgbtn_playback_video));
                    loadingStop();
                    videoView.pause();
                    videoView.checkerRemove();
                } else if (videoView != null && !videoView.isVideoPlaying() && !iv_loading_video.isShown()) {
                    // Display play button
                    imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.imgbtn_playback_video_pause));
                    // Resuming restarts the checker before start; a finished clip also gets
                    // videoView.onResume and a seek to 0 so it replays from the start.
                    videoView.checkerStart();
                    videoView.start();
                    // Position and duration are read only for the log line below.
                    int currentPosition = videoView.getCurrentPosition();
                    int duration = videoView.getDuration();
                    if (isCompletion) {
                        isCompletion = false;
                        videoView.onResume();
                        videoView.seekTo(0L);
                        LogUtil.logDebug(TAG, "smart videoView.seekTo");
                    }
                    LogUtil.logDebug(TAG, "smart " + " position=" + currentPosition + " duration=" + duration);
                }
                break;
            // Stretch control
            case R.id.ib_screen_stretch:
                // Flips the selected state that isSupportVideoScreenStretch reads, then reapplies
                // the layout for the current mode.
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                isSupportVideoScreenStretch(isFullscreen);
                break;
            case R.id.ly_videoview:
                // Hiding the bar by tap also cancels the pending auto-hide. Showing it cancels any
                // pending hide before posting a new 5 s one, so this path queues at most one.
                if (ly_video_control_seekbar.isShown()) {
                    ly_video_control_seekbar.setVisibility(View.GONE);
                    AppGlobals.mainHandler.removeCallbacks(hidePortraitMenuRunable);
                } else {
                    AppGlobals.mainHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    AppGlobals.mainHandler.postDelayed(hidePortraitMenuRunable, STAY_LAND_TIME);// hide the control bar after a delay
                }
                break;
            case R.id.iv_smart_download:// Video download
                AnalyticsTracker.getInstance().logCameraEvent("inteview_downloadvid",null,null);
                // On Android versions above Q the download starts without asking for
                // WRITE_EXTERNAL_STORAGE; older versions wait for that permission to be granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    downloadCloudVideo();
                } else {
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(PERMISSIONS_CODE_SDCARD)
                            .setRationale(new PermissionRationale(getString(R.string.str_media_files), "“" + getString(R.string.app_name_text) + "”" + getString(R.string.need_permission_message_SD)))
                            .setCancelable(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onRationale(int requestCode, List permissions) {

                                    if (null != request) {
                                        /*
                                         * 显示权限说明对话框。
                                         * Show Dialog for permission rationale.
                                         */
                                        request.showRationale(new PermissionRationale(getString(R.string.need_permissions), "“" + getString(R.string.app_name_text) + "”" + getString(R.string.need_permissions_message)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    // On older versions the download starts only from this grant
                                    // callback.
                                    downloadCloudVideo();

                                }
                            });
                    request.request();
                }
                break;
            case R.id.iv_download_close:
                // Cancels every task queued under this tag, which must match the tag that
                // performDownload uses when it adds the task.
                EventBus.getInstance().getDispatcher().cancelAll("download_smart_review_video");
                break;
            case R.id.iv_navigate_left:
                onBackPressedCompat();
                break;
        }
    }

    /**
     * Download cloud videos
     */
    private void downloadCloudVideo() {
        // Judge the SD card
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage must be mounted, and the next check needs at least 262144000 bytes
            // (250 × 1024 × 1024) available; either failure shows a toast and returns.
            ToastHelper.showToast(R.string.no_sdcard_not_download);
            return;
        } else if (DeviceInfo2.getAvailableStorageBytes() < 262144000L) {
            ToastHelper.showToast(R.string.cloud_video_has_downloaded);
            return;
        }
        // If you hit the download button during loading
        // Prevent the download from failing
        if (iv_loading_video.isShown()) return;
        // Converts startTime seconds to local seconds with the zone's raw offset, e.g. UTC+8 adds
        // 28800000 / 1000 = 28800. getRawOffset leaves out daylight saving, and performDownload
        // repeats this step so both build the same date.
        TimeZone tz = Calendar.getInstance().getTimeZone();
        long singleTime = startTime + tz.getRawOffset() / 1000;
        // Check if the file exists in the specified directory display, if not, proceed
        String testDirectory = FileUtil.ensureAppDirPath();
        // Filter names are in the form of 2017-11-09-alert
        String fileName = TimeUtils.formatDate(
                "yyyy-MM-dd", singleTime * 1000) + "" + "-" +
                recordType + ".mp4";
        // The existence check uses the .mp4 name that the conversion in performDownload writes, so
        // a clip that has already been converted is not fetched again.
        File file = new File(testDirectory + fileName);
        // A running download is reported before an existing file; only when neither applies is the
        // download URL requested.
        if (downloading) {
            ToastHelper.showToast(R.string.str_the_download_alarm_video);
        } else if (file.exists()) {
            LogUtil.logDebug(TAG, file.getName() + " had exist!!! path;" + testDirectory);
            ToastHelper.showToast(R.string.str_not_receive_download_same_file);
        } else {
            requestDownloadURL();
        }
    }


    /**
     * Set half and full screen
     */
    private void setFullScreen(boolean isFullscreen) {
        // Landscape hides the status bar, swaps the fullscreen button for the back button, hides
        // the download entry, shows the stretch toggle and sizes the video for landscape.
        Window window = getWindow();
        if (isFullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_smart_play_full_screen.setVisibility(View.GONE);
            rl_download.setVisibility(View.GONE);
            ib_screen_stretch.setVisibility(View.VISIBLE);
            isSupportVideoScreenStretch(true);
        } else {
            // Portrait restores the box below the navigation bar and gives the video view the same
            // width × rate size.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_smart_play_full_screen.setVisibility(View.VISIBLE);
            rl_download.setVisibility(View.VISIBLE);
            ib_screen_stretch.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lyParams = new RelativeLayout.LayoutParams
                    (AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            lyParams.addRule(RelativeLayout.BELOW, R.id.navigate_ly);
            ly_videoview.setLayoutParams(lyParams);
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams
                    (AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            videoView.setLayoutParams(videoParams);

        }
        // Passes the inverse flag: true in portrait applies the theme status bar, false in
        // landscape enters immersive mode.
        setFullScreenNorchParams(!isFullscreen);
        // The flag is written last, after the layout for the new mode is in place.
        this.isFullscreen = isFullscreen;
    }


    /**
     * Vertical screen full screen set liu hai
     */
    private void setFullScreenNorchParams(boolean isFullScreen) {
        // The argument is true in portrait, since setFullScreen passes !isFullscreen.
        if (isFullScreen) {
            CommonUtils.applyThemeStatusBar(this);
        } else {
            CommonUtils.enterImmersiveMode(this);
        }
        // On notch screens the 33 dp back button is also repositioned: 15 dp left and 10 dp top in
        // portrait, and in landscape half of AppGlobals.notchTop as dp from the left and 20 dp
        // from the top.
        if (CommonUtils.isNotchScreen(this)) {
            if (isFullScreen) {
                CommonUtils.applyThemeStatusBar(this);
                RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(
                        (int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this)
                );
                controlParams.leftMargin = (int) ConvertUtils.dpToPixels(15, this);
                controlParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                controlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                controlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(controlParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(
                        (int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this)
                );
                controlParams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                controlParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                controlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                controlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(controlParams);
            }
        }
    }

    /**
     * 显示进度条
     */
    private void showDownloadTextView() {
        // Reads the shared task field, so it may run only after performDownload has assigned it;
        // that task's onProgress calls it.
        LogUtil.logDebug(TAG, "fileSize=" + task.getTotalLength() + " completeSize=" + task.getDownloadedLength());
        // Converts bytes to megabytes with one decimal: 2621440 of 5242880 bytes shows "2.5 / 5.0
        // Mb".
        String fileSize = String.format(Locale.US, "%.1f", (float) (task.getTotalLength() / (1024 * 1024D)));
        String completeSize = String.format(Locale.US, "%.1f", (float) (task.getDownloadedLength() / (1024 * 1024D)));
        String progress = completeSize + " / " + fileSize + " Mb";
        tv_download_title.setText(progress);
    }


    /**
     * Screen orientation change
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // The layout switches before super is called; other orientation values leave the layout
        // unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setFullScreen(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setFullScreen(true);
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void destroy() {
        // Stops playback, then releases the player.
        LogUtil.logDebug(TAG, "SmartReview destroy()");
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause on to the video view; onStop then also cancels its checker.
        if (videoView != null)
            videoView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) videoView.cancelCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Coming back to the foreground shows the pause icon, and if the device is already in
            // landscape it reapplies the landscape layout.
            videoView.onResume();
            imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.imgbtn_playback_video_pause));
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setFullScreen(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the video view store its own state in the bundle.
        if (videoView != null) videoView.onSaveInstanceState(outState);
    }

    /**
     * Shared by both URL requests; the API name of the response picks the branch.
     */
    RequestCallback callback = new RequestCallback() {
        @Override
        public void onResponseFailed(Response2 response, int retCode, String message) {
            // Only a failed download request resets state; a failed play request changes nothing
            // here.
            switch (response.getApiName()) {
                case "dailyreview.download":
                    downloading = false;
                    break;
            }
        }

        @Override
        public void onResponseSucceed(Response2 response, Object info) {
            switch (response.getApiName()) {
                case "dailyreview.download":
                    // The success payload is cast to String, so this branch relies on the download
                    // request returning the URL as its info object.
                    String url = (String) info;
                    // A blank URL starts no download and clears the downloading flag.
                    if (!StringUtils.isBlank(url)) {
                        performDownload(url);
                    } else {
                        downloading = false;
                    }
                    break;
                case "dailyreview.play":
                    // Any current playback and its checker stop before the new URL starts.
                    recordUrl = (String) info;
                    if (!StringUtils.isBlank(recordUrl)) {
                        LogUtil.logDebug(TAG, "SmartReview recordUrl=" + recordUrl);
                        stopPlayBackVideo();
                        videoView.startVideo(recordUrl);
                    }
                    break;
            }
        }
    };

    /**
     * Current download task: performDownload assigns it, and showDownloadTextView reads it while
     * progress comes in.
     */
    DownloadTask task;

    /**
     * Writes the clip to the app directory as yyyy-MM-dd-recordType.ts, using the same local date
     * as downloadCloudVideo, and converts it to the matching .mp4 after the download succeeds.
     */
    @CancelTag("download_cloud_video")
    private void performDownload(String url) {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        long localStartTime = startTime + tz.getRawOffset() / 1000;
        String path = FileUtil.ensureAppDirPath();
        String name = TimeUtils.formatDate(
                "yyyy-MM-dd", localStartTime * 1000) + "" + "-" + recordType;
        String fileName = path + name + ".ts";
        LogUtil.logDebug(TAG, "SmartReview downloadUrl=" + url + " fileName=" + fileName);
        task = new DownloadTask(url, fileName, new DownloadListener() {
            @Override
            public void onStart() {
                LogUtil.logDebug(TAG, "file download start----->>" + name);
                // The null checks keep these callbacks from touching unbound views.
                if (rl_download_state != null && iv_download != null) {
                    rl_download_state.setVisibility(View.VISIBLE);
                    iv_download.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess() {
                // The flag clears as soon as the .ts file is complete, before conversion ends; the
                // state panel swaps back to the icon 500 ms later.
                downloading = false;
                ToastHelper.showToast(R.string.download_successful);
                AppGlobals.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_download_state != null && iv_download != null) {
                            rl_download_state.setVisibility(View.GONE);
                            iv_download.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);
                LogUtil.logDebug(TAG, "file download complete----->>" + fileName);
                // Convert the downloaded ts file to mp4
                EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
                // Source is the downloaded .ts path and target is the same base name with .mp4 in
                // the same directory.
                ellaRaMethod.setDeviceOption(
                        fileName,
                        path + name + ".mp4",
                        1, new CommandCallback() {
                            @Override
                            public void onComplete() {
                                LogUtil.logDebug(TAG, "ts2Mp4 Fail");


                            }

                            @Override
                            public void onProgress(Object o, int i) {
                                LogUtil.logDebug(TAG, "ts2Mp4 LoginError");

                            }

                            @Override
                            public void onResult(Object o) {
                                // The result is cast to String; a non-empty path has its file
                                // deleted, then the .mp4 is handed to the gallery scan.
                                String resultPath = (String) o;
                                LogUtil.logDebug(TAG, "ts2Mp4 Succ：" + resultPath);
                                if (!TextUtils.isEmpty(resultPath)) {
                                    File file = new File(resultPath);
                                    file.delete();
                                }
                                CommonUtils.notifyGalleryScan(new File(path + name + ".mp4"));
                            }
                        });
            }

            @Override
            public void onCancel() {
                // Cancelling deletes the partial .ts file and brings back the download icon.
                downloading = false;
                File file = new File(fileName);
                boolean isSuccess = file.delete();
                LogUtil.logDebug(TAG, "onCancel delete file----->>" + fileName + "----->>" + isSuccess);
                if (rl_download_state != null && iv_download != null) {
                    rl_download_state.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int error) {
                downloading = false;
                // Error 101 keeps the file on disk; any other error deletes the partial .ts file.
                // Both paths bring back the icon.
                if (error == 101) {// File exists
                    LogUtil.logDebug(TAG, "file had exist---------->>" + name);
                } else {// Delete the failed file
                    File file = new File(fileName);
                    boolean isSuccess = file.delete();
                    LogUtil.logDebug(TAG, "file download error:" + error + ",,delete file----->>" + name + "----->>" + isSuccess);
                }
                if (rl_download_state != null && iv_download != null) {
                    rl_download_state.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(float progress) {
                // Progress is treated as a fraction, so 0.42 becomes 42 for the progress bar and
                // the size text is refreshed.
                int pro = (int) (progress * 100);
                LogUtil.logDebug(TAG, "file downloading progress----->>" + pro);
                showDownloadTextView();
                if (progressBarLarge != null) progressBarLarge.setProgress(pro);
            }
        });
        // Each download builds a new dispatcher on AppGlobals.cachedExecutor and installs it on
        // the EventBus, replacing the previous one, before the task is added under the tag that
        // the close button cancels.
        DownloadExecutor taskExecutor = new DownloadExecutor(AppGlobals.cachedExecutor);
        EventBus.getInstance().setDispatcher(EventBus.getInstance().createDispatcher(taskExecutor));
        EventBus.getInstance().getDispatcher().add(task, "download_smart_review_video");
    }

    /**
     * Set the download url parameters
     */
    private void requestDownloadURL() {
        // Set before the request is sent, so a second tap while the URL is pending is refused; the
        // callback clears it on failure or a blank URL.
        downloading = true;
        // The recording is identified by devmac, recordType and startTime, the same values used
        // for the play request.
        GetSmartReviewDownloadUrlEntity downloadUrlEntity = new GetSmartReviewDownloadUrlEntity(
                devmac, recordType, startTime);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, downloadUrlEntity)
                .build(), GET_SMARTREVIEW_RECODE_DOWNLOAD_URL_TAG);
    }

    /**
     * Set up the play url parameters
     */
    private void requestVideoURL() {
        // Answered through callback under the dailyreview.play name, whose success branch starts
        // playback.
        SmartReviewVideoUrlRequest videoUrlRequest = new SmartReviewVideoUrlRequest(devmac, recordType, startTime);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, videoUrlRequest)
                .build(), GET_SMARTREVIEW_RECODE_VIDEO_URL_TAG);
    }

    /**
     * Start playing the video
     */
    private void startVideo() {
        // Playback is asynchronous: it begins only when the URL response arrives in callback.
        requestVideoURL();
    }

    /**
     * Stop playing the video
     */
    private void stopPlayBackVideo() {
        // Both steps are skipped while the video view is not bound.
        if (videoView != null) videoView.cancelCheck();
        if (videoView != null) videoView.stopPlayback();
    }


}
