/*
 * Shows the add-device choice page and sends each tapped option to the next screen of the add
 * flow, logging analytics events for the add-path options. create binds the views and then runs
 * initControl, which sets which options are visible, the optional guide video and the live-chat
 * entry. The lifecycle callbacks pause, resume, stop and release that video through
 * videoPlayerPresenter. setFullScreen and setFullScreenNorchParams switch the video card between
 * an inline layout and a landscape full-screen layout, and isFullscreen holds the current mode.
 * The activity sits in AppGlobals.flowActivities while it is alive, and a local broadcast receiver
 * stores the chat SDK's restore id in Account and AppPrefs.
 */
package com.zendevo.zendevo.module.add;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import app.ble.ZendevoBleManager;
import app.log.LogUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.module.add.hotspot.HotSpotAlreadyConnectActivity;
import com.zendevo.zendevo.module.add.hotspot.HotSpotFactoryConfig;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.Gson;
import com.lanrotro.DeviceCaptureActivity;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class NewAddDeviceChoiceActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ly1_wlan_search)
    View ly1_wlan_search;
    @BindView(R.id.ly1_capture)
    LinearLayout ly1_capture;
    @BindView(R.id.ly1_watch_video_guide)
    View ly1_watch_video_guide;
    @BindView(R.id.ly3_watch_video_guide)
    View ly3_watch_video_guide;
    @BindView(R.id.ly3_manual)
    View ly3_manual;
    @BindView(R.id.ly1_add_device_manually_tip)
    TextView ly1_add_device_manually_tip;
    @BindView(R.id.ly1_cv_video_bg)
    CardView ly1_cv_video_bg;
    @BindView(R.id.ly1_roll_video_window)
    FrameLayout ly1_roll_video_window;
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @BindView(R.id.ly1_videoplayer)
    VideoPlayer ly1_videoplayer;
    @BindView(R.id.ly1_imgv_loading)
    ImageView ly1_imgv_loading;
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.iv_down)
    VideoDownloadButton iv_down;
    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;
    @BindView(R.id.ly1_iv_back_fullscreen)
    ImageView ly1_iv_back_fullscreen;
    @BindView(R.id.ly2_img_device_bluetooth)
    GifImageView ly2_img_device_bluetooth;

    /**
     * Created only in initVideoPlay, which runs only when the roll video window is visible at
     * start, so this can stay null; the lifecycle callbacks check for that.
     */
    VideoPlayerPresenter videoPlayerPresenter;
    /**
     * Height-to-width ratio of the inline player: 9 / 16 = 0.5625.
     */
    private double rate = 9d / 16d;
    /**
     * True while the full-screen layout is applied; setFullScreen updates it as its last step,
     * after the layout has changed.
     */
    private boolean isFullscreen = false;
    private Handler mHandler = new Handler();
    /**
     * Copy of the player's mute state, flipped only by the audio button while a video is playing;
     * it starts false, so the first such tap mutes.
     */
    private boolean isSlient;
    @BindView(R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;

    /**
     * ButterKnife must bind before initControl, because initControl reads the bound fields. The
     * registration in flowActivities is undone in destroy.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_new_addconfig_start);
        ButterKnife.bind(this);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        // Removing the activity from flowActivities matches the add in create; the player is then
        // stopped and released, and the live-chat receiver is unregistered.
        AppGlobals.flowActivities.remove(this);
        if (ly1_videoplayer != null) {
            ly1_videoplayer.stopPlayback();
            ly1_videoplayer.release();
        }
        unRegisterLiveChatReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != videoPlayerPresenter) {
            videoPlayerPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes only when the player is visible, which happens only after the roll video window
        // has been tapped; before that there is no playback to resume.
        if (null != videoPlayerPresenter && null != ly1_videoplayer && ly1_videoplayer.getVisibility() == View.VISIBLE) {
            videoPlayerPresenter.onResume();
        }

        // Coming back in landscape puts the full-screen layout back on, so the layout matches the
        // orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping always ends playback rather than pausing it; closeVideoPlay cancels the
        // presenter's check again before it calls stopPlayback.
        if (null != videoPlayerPresenter) {
            videoPlayerPresenter.cancelCheck();
            closeVideoPlay();
        }
    }

    private void initControl() {
        navigateTitle.setText(R.string.add_camera_choice);
        ly1_watch_video_guide.setVisibility(View.VISIBLE);
        iv_down.setVisibility(View.GONE);
        // A missing extra counts as true, so the second guide entry is hidden only when the caller
        // passes false.
        boolean isSupportAddCameraVideo = getIntent().getBooleanExtra("isSupportAddCameraVideo", true);
        if (isSupportAddCameraVideo) {
            ly3_watch_video_guide.setVisibility(View.VISIBLE);
        } else {
            ly3_watch_video_guide.setVisibility(View.GONE);
        }
        ly3_manual.setVisibility(View.VISIBLE);

        // The player and its presenter are set up only when the layout makes the roll video window
        // visible from the start.
        if (ly1_roll_video_window.getVisibility() == View.VISIBLE) {
            initVideoPlay();
        }
        // The live-chat entry keeps its layout visibility unless the account's IP country equals
        // "US" exactly; with the constant on the left, a null country is just treated as not
        // matching.
        if ("US".equals(Account.getInstance().getIpCountry())) {
            ly_navigate_right_livechat.setVisibility(View.VISIBLE);
        }

        // Releases the shared BLE manager singleton each time this page is built, then sets the
        // bluetooth option's image.
        ZendevoBleManager.getInstance().release();
        ly2_img_device_bluetooth.setImageResource(R.drawable.bluetooth_connecting);
    }

    /**
     * One handler serves every option, and the view id picks the branch. Several ids share a
     * branch, so the same next screen can be reached from different rows of the layout.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly1_capture, R.id.ly1_wlan_search, R.id.ly1_watch_video_guide, R.id.ly1_roll_video_window,
            R.id.ly1_iv_back_fullscreen, R.id.ib_full_screen, R.id.imgbtn_pause_play, R.id.imgbtn_audio, R.id.ly2_4G, R.id.ly2_bluetooth,
            R.id.ly2_img_device_bluetooth, R.id.ly2_capture, R.id.ly2_wifi, R.id.ly2_wired, R.id.ly3_etherlink_capture, R.id.ly3_manual,
            R.id.ly3_watch_video_guide, R.id.ly3_wifi, R.id.ly_navigate_right_livechat})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            // Both full-screen buttons toggle the mode. setFullScreen updates isFullscreen first,
            // so the orientation request follows the new mode: tapping from the inline layout sets
            // isFullscreen to true and requests landscape.
            case R.id.ib_full_screen:
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.ly1_iv_back_fullscreen:
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.ly1_capture:
            case R.id.ly2_capture:
            case R.id.ly3_etherlink_capture:
                // All three capture entries open DeviceCaptureActivity and log the same QR-code
                // event.
                ActivityUtils.startActivity(this, DeviceCaptureActivity.class, false);
                AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice_ScanQRCode", null, null);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.imgbtn_pause_play:
                // Pausing also removes the presenter's checker and shows the play icon; resuming
                // restarts the checker before start and shows the pause icon. When there is no
                // player, nothing changes.
                if (ly1_videoplayer != null && ly1_videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.ic_play);
                    ly1_videoplayer.pause();
                    videoPlayerPresenter.checkerRemove();
                } else if (ly1_videoplayer != null && !ly1_videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.ic_pause);
                    videoPlayerPresenter.checkerStart();
                    ly1_videoplayer.start();
                }
                break;
            case R.id.imgbtn_audio:
                // Mute toggles only while a video is playing; at any other time the tap is ignored
                // and isSlient stays as it is.
                if (ly1_videoplayer != null && ly1_videoplayer.isVideoPlaying()) {
                    if (!isSlient) {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.ic_mute));
                        ly1_videoplayer.setMute(true);
                    } else {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.ic_audio));
                        ly1_videoplayer.setMute(false);
                    }
                    isSlient = !isSlient;
                }

                break;
            case R.id.ly3_watch_video_guide:
            case R.id.ly1_watch_video_guide:
                ActivityUtils.startActivity(this, VideoGuideActivity.class, false);
                break;
            case R.id.ly2_4G:
                Map<String, Integer> extras = new HashMap<>();
                // The enum's ordinal is sent, not the enum itself, so the value depends on the
                // declaration order of EAddCameraType; reordering that enum changes what the next
                // screen receives.
                extras.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
                extras.put("add_device_type", 2);
                ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class, false, extras);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_4Gdevice", null, null);
                break;
            case R.id.ly2_bluetooth:
            case R.id.ly2_img_device_bluetooth:
                // Both bluetooth entries send TYPE_IOT_IPC with add_device_type 10. The Wi-Fi
                // entry sends the same camera type with 2, so add_device_type is the only
                // difference between the two extras maps.
                Map<String, Integer> extras1 = new HashMap<>();
                extras1.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
                extras1.put("add_device_type", 10);
                ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class, false, extras1);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_Bluetooth", null, null);
                break;
            case R.id.ly1_wlan_search:
            case R.id.ly3_wifi:
            case R.id.ly2_wired:
                // The WLAN-search, Wi-Fi and wired entries all open the same search screen with an
                // animated transition and log the same WLAN-search event.
                ActivityUtils.startActivityWithAnim(this, AddDeviceWlanSearchActivity.class, false, true);
                AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice_WLANSearch", null, null);
                break;
            case R.id.ly3_manual:
                ActivityUtils.startActivity(this, AddCameraManual.class, false);
                AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice_Manual", null, null);
                break;
            case R.id.ly2_wifi:
                Map<String, Integer> extras3 = new HashMap<>();
                extras3.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
                extras3.put("add_device_type", 2);
                ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class, false, extras3);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_WiFi", null, null);
                break;
            case R.id.ly1_roll_video_window:
                // Making the player visible here is what lets onResume resume it later;
                // videoPlayerPresenter has to exist already from initVideoPlay.
                ly1_videoplayer.setVisibility(View.VISIBLE);
                ly1_roll_video_window.setBackgroundColor(getResources().getColor(R.color.transparent));
                String videoUrl = "https://resources.example/user-guide/how_to_add_a_new_camera.mp4";
                videoPlayerPresenter.startVideo(videoUrl);
                break;
            case R.id.ly_navigate_right_livechat:
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_chat", null, null);
                // The chat event is logged on every tap, but the support page opens and the second
                // event is logged only when the IP country is "US".
                if ("US".equals(Account.getInstance().getIpCountry())) {
                    CommonUtils.openSupportPage(this, null);
                    AnalyticsTracker.getInstance().logCameraEvent("add_support_chat", null, null);
                }
                break;
        }
    }

    /**
     * Sizes the inline player, pads its control bar by 20 dp horizontally and 5 dp vertically, and
     * creates the presenter. The presenter's listener shows the loading spinner when playback
     * starts and hides it on pause or when the video is prepared; the other callbacks only log or
     * do nothing.
     */
    private void initVideoPlay() {
        // Width is AppGlobals.screenWidth and height follows rate. For example, 720 gives 720 x
        // 405.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
        layoutParams.gravity = Gravity.CENTER;
        ly1_videoplayer.setLayoutParams(layoutParams);
        int p = CommonUtils.dpToPx(this, 5);
        int q = CommonUtils.dpToPx(this, 20);
        ly_video_player_control_view.setPadding(q, p, q, p);
        videoPlayerPresenter = new VideoPlayerPresenter(ly1_videoplayer);

        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onResume() {
                LogUtil.logError("", "----onError");
            }

            @Override
            public void onSeek(int width, int height) {
                LogUtil.logError("", "----onPlaying");
            }

            @Override
            public void onComplete() {
                LogUtil.logError("", "----onCompletion");
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onStart() {
                LogUtil.logError("", "----onPreparing");
                startLoading();
            }

            @Override
            public void onPause() {
                LogUtil.logError("", "----onPause");
                stopLoading();
            }

            @Override
            public void onPrepared() {
                LogUtil.logError("", "----onPrepared");
                stopLoading();
            }
        });

    }

    /**
     * Runs only when the spinner is hidden, so repeated start callbacks don't restart the
     * rotation; the linear interpolator keeps its speed constant.
     */
    private void startLoading() {
        if (ly1_imgv_loading != null && ly1_imgv_loading.getVisibility() == View.GONE) {
            ly1_imgv_loading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading);
            animation.setInterpolator(new LinearInterpolator());
            ly1_imgv_loading.startAnimation(animation);
        }
    }

    /**
     * Sets the pause icon every time it runs, whether or not the spinner was showing.
     */
    private void stopLoading() {
        if (ly1_imgv_loading != null && ly1_imgv_loading.getVisibility() == View.VISIBLE) {
            ly1_imgv_loading.setVisibility(View.GONE);
            ly1_imgv_loading.clearAnimation();
        }
        if (null != imgbtn_pause_play) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.ic_pause);
        }
    }

    /**
     * Stops playback without releasing the player, so destroy can still release it afterwards.
     */
    private void closeVideoPlay() {
        if (ly1_videoplayer != null) {
            if (null != videoPlayerPresenter) {
                videoPlayerPresenter.cancelCheck();
            }
            ly1_videoplayer.stopPlayback();
        }
    }

    /**
     * Picks the hot-spot screen from saved state. Stored JSON that parses to a HotSpot opens
     * HotSpotAlreadyConnectActivity; a null stored string, for which Gson returns null, opens
     * HotSpotFactoryConfig.
     */
    private void deal4GAddPageForward() {
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        String hotSpotString = appPrefs.getHotSpot();
        HotSpot hotSpot = new Gson().fromJson(hotSpotString, HotSpot.class);
        if (hotSpot != null) {
            ActivityUtils.startActivity(this, HotSpotAlreadyConnectActivity.class, false);
        } else {
            ActivityUtils.startActivity(this, HotSpotFactoryConfig.class, false);
        }
    }

    /**
     * Switches between the two layouts and records the result in isFullscreen at the end. Full
     * screen hides the system bars and title bar, hides the tip, capture and WLAN rows, removes
     * the card's corner radius and makes the player fill its parent. Inline restores these with 15
     * dp margins, an 8 dp radius and a player sized screenWidth by screenWidth * rate.
     */
    private void setFullScreen(boolean isFull) {
        LogUtil.logDebug("", "NewAddDeviceChoiceActivity setFullScreen :" + isFull);
        if (isFull) {// 全屏
            // From API level 35 the insets controller hides the bars and the decor stops fitting
            // system windows; lower levels use the fullscreen window flags instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final Window window = getWindow();
                final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            findViewById(R.id.ll_title_bar).setVisibility(View.GONE);
            ly1_iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_full_screen.setVisibility(View.GONE);
            // These three rows are checked for null before use, unlike the other bound views here.
            if (ly1_add_device_manually_tip != null) {
                ly1_add_device_manually_tip.setVisibility(View.GONE);
            }
            if (ly1_capture != null) {
                ly1_capture.setVisibility(View.GONE);
            }
            if (ly1_wlan_search != null) {
                ly1_wlan_search.setVisibility(View.GONE);
            }

            ly1_cv_video_bg.setRadius(0);
            LinearLayout.LayoutParams score_param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ly1_roll_video_window.setLayoutParams(score_param);
            ly1_roll_video_window.setPadding(0, 0, 0, 0);
            ly_video_player_control_view.setPadding(CommonUtils.dpToPx(this, 35), 0, CommonUtils.dpToPx(this, 30), 0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            ly1_videoplayer.setLayoutParams(layoutParams);

        } else {
            // Reverses the full-screen branch, showing the bars again and letting the decor fit
            // system windows once more.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final Window window = getWindow();
                final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.show(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            findViewById(R.id.ll_title_bar).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            int padding = CommonUtils.dpToPx(this, 15);
            params1.setMargins(padding, padding, padding, padding);
            ly1_roll_video_window.setLayoutParams(params1);
            ly1_iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);
            if (ly1_add_device_manually_tip != null) {
                ly1_add_device_manually_tip.setVisibility(View.VISIBLE);
            }
            if (ly1_capture != null) {
                ly1_capture.setVisibility(View.VISIBLE);
            }
            if (ly1_wlan_search != null) {
                ly1_wlan_search.setVisibility(View.VISIBLE);
            }
            int w = CommonUtils.dpToPx(ZendevoApplication.getInstance(), 8);
            ly1_cv_video_bg.setRadius(w);

            int p = CommonUtils.dpToPx(this, 5);
            int q = CommonUtils.dpToPx(this, 20);
            ly_video_player_control_view.setPadding(q, p, CommonUtils.dpToPx(this, 25), p);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            layoutParams.gravity = Gravity.CENTER;
            ly1_videoplayer.setLayoutParams(layoutParams);
        }

        // Passes the inverse of isFull, so the helper's argument is true when the page leaves full
        // screen.
        setFullScreenNorchParams(!isFull);
        isFullscreen = isFull;
    }


    /**
     * Uses the themed status bar when its argument is true (inline) and immersive mode when it is
     * false (full screen). On notch screens it makes the same call again and moves the full-screen
     * back button.
     */
    private void setFullScreenNorchParams(boolean fullScreen) {

        if (fullScreen) {
            CommonUtils.applyThemeStatusBar(this);
        } else {
            CommonUtils.enterImmersiveMode(this);
        }
        if (CommonUtils.isNotchScreen(this)) {

            // Leaving full screen places the back button 10 dp from the right and the top.
            // Entering places it notchTop / 2 dp from the left and 20 dp from the top; for
            // example, a notchTop of 60 gives a 30 dp left margin.
            if (fullScreen) {
                CommonUtils.applyThemeStatusBar(this);
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutparams.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                layoutparams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                ly1_iv_back_fullscreen.setLayoutParams(layoutparams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutparams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                layoutparams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                ly1_iv_back_fullscreen.setLayoutParams(layoutparams);
            }
        }
    }

    /**
     * Listens through the local broadcast manager for the chat SDK's restore-id action; any
     * exception is caught and printed rather than thrown.
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter livechatFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, livechatFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each broadcast, reads the current restore id from the chat SDK's user and saves it both
     * in the Account singleton and in AppPrefs, so the value is kept in memory and persisted.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String freshchatRestoreID = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + freshchatRestoreID);
            Account.getInstance().setFreeChatRestoreId(freshchatRestoreID);
            new AppPrefs(ZendevoApplication.getInstance()).setFreeChatRestoredId(freshchatRestoreID);
        }
    };

    /**
     * Setting the field to null after unregistering makes a second call do nothing; any exception
     * from the manager is printed and swallowed.
     */
    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
