/*
 * Plays an installation guide video in the add-device flow, picking the video address from the
 * camera type and from the account country or server language. The user can mute, pause, download
 * or view it fullscreen. create binds the views, registers with DownloadManager and runs
 * initControl, which sizes the VideoPlayer, wraps it in a VideoPlayerPresenter and starts
 * playback; destroy unregisters and releases the player. Click handling, the download listener and
 * the pause, resume and stop callbacks all go through the presenter, and the lifecycle callbacks
 * check it for null. Fullscreen state lives in isFullscreen and is changed only by setFullScreen,
 * which both button clicks and orientation changes call.
 */
package com.zendevo.zendevo.module.add;

import app.download.DownloadManager;
import app.download.ExtendedDownloadListener;
import app.log.LogUtil;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;

public class InstallDoorbellVideoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(2131362069)
    RelativeLayout btnNavigateLeft;
    @BindView(2131365864)
    VideoDownloadButton iv_down;
    @BindView(2131362188)
    ImageView iv_back_fullscreen;
    @BindView(2131363112)
    FrameLayout fl_roll_video_window;
    @BindView(2131364186)
    TextView mNavigateTitle;
    @BindView(2131362947)
    ImageView imgv_loading;
    @BindView(2131365968)
    TextView tv_tip;
    @BindView(2131363908)
    View ly_tip;
    @BindView(2131363895)
    View ly_video_player_control_view;
    @BindView(2131362881)
    ImageButton ib_full_screen;
    @BindView(2131363018)
    ImageButton imgbtn_pause_play;
    @BindView(2131363012)
    ImageButton imgbtn_audio;
    @BindView(2131364600)
    VideoPlayer videoplayer;
    @BindView(2131362249)
    View ly_include;
    /**
     * Built with the no-argument constructor, so it posts to the thread that builds the activity;
     * setFullScreen uses it to change the navigation bar's visibility 100 ms later.
     */
    private Handler mHandler = new Handler();
    private String uri;
    /**
     * Height-to-width factor for the inline player: 0.5625 is 9/16, so a screen width of 1080
     * gives 1080 × 0.5625 = 607.5, which truncates to 607 pixels.
     */
    private double rate = 0.5625D;
    /**
     * EAddCameraType ordinal from the intent, TYPE_IPC when absent; it picks the video in
     * initControl and the confirm action in onClick.
     */
    private int add_camera_type;
    VideoPlayerPresenter videoPlayerPresenter;
    /**
     * True while the fullscreen layout is shown; written only at the end of setFullScreen.
     */
    private boolean isFullscreen;
    /**
     * Tracks whether the audio button has muted the player; it starts false, matching an unmuted
     * player.
     */
    private boolean isSlient = false;

    @Override
    public void create() {
        setContentView(2131558533);
        // Views must be bound before initControl, which writes to them and hands videoplayer to
        // the presenter.
        ButterKnife.bind(this);
        // Registered here and unregistered in destroy with the same instance, so the two stay
        // paired.
        DownloadManager.getInstance().register(this);
        initControl();
    }

    @Override
    public void destroy() {
        DownloadManager.getInstance().unregister(this);
        if (this.videoplayer != null) {
            // Playback is stopped before the player's resources are released.
            this.videoplayer.stopPlayback();
            this.videoplayer.release();
        }
    }

    @Override
    @OnClick({2131362249, 2131362069, 2131365864, 2131363018, 2131363012, 2131362881, 2131363112})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Floodlight setup ends here by closing the screen; every other type opens
                // AddRingBellTip1Activity instead.
                if (this.add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
                    this.finish();
                    break;
                }
                ActivityUtils.startActivity(this, AddRingBellTip1Activity.class, false);
                break;
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.iv_down:
                this.downVideo();
                break;
            case R.id.imgbtn_audio:
                // Taps are ignored unless the video is playing, so isSlient flips only when
                // setMute is actually called and stays in step with the player.
                if (this.videoplayer == null || !this.videoplayer.isVideoPlaying()) break;
                // If the player is not muted, show the muted drawable and mute it; if it is muted,
                // do the reverse.
                if (!this.isSlient) {
                    this.imgbtn_audio.setBackground(this.getResources().getDrawable(2131230769));
                    this.videoplayer.setMute(true);
                } else {
                    this.imgbtn_audio.setBackground(this.getResources().getDrawable(2131230770));
                    this.videoplayer.setMute(false);
                }

                this.isSlient = !this.isSlient;
                break;
            case R.id.imgbtn_pause_play:
                // Pausing also calls checkerRemove, and resuming calls checkerStart before start,
                // so the presenter's checker stays paired with pause and start.
                if (this.videoplayer != null && this.videoplayer.isVideoPlaying()) {
                    this.imgbtn_pause_play.setBackgroundResource(2131231188);
                    this.videoplayer.pause();
                    this.videoPlayerPresenter.checkerRemove();
                    break;
                }

                // Reached when the player exists but is not playing; if videoplayer is null,
                // neither branch acts.
                if (this.videoplayer != null && !this.videoplayer.isVideoPlaying()) {
                    this.imgbtn_pause_play.setBackgroundResource(2131231189);
                    this.videoPlayerPresenter.checkerStart();
                    this.videoplayer.start();
                }
                break;
            // The fullscreen button and the fullscreen back button both toggle the state the same
            // way.
            case R.id.iv_back_fullscreen:
            case R.id.ib_full_screen:
                // setFullScreen updates isFullscreen, so the orientation below follows the new
                // state: landscape when fullscreen, portrait otherwise.
                this.setFullScreen(!this.isFullscreen);
                if (this.isFullscreen) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
        }

    }

    /**
     * Hands the download to the presenter. The listener turns its events into pop-up messages
     * anchored on ly_include and into progress on iv_down, and each step is skipped when popwindow
     * or iv_down is null.
     */
    private void downVideo() {
        this.videoPlayerPresenter.DownloadVideo(new ExtendedDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                if (InstallDoorbellVideoActivity.this.popwindow != null) {
                    InstallDoorbellVideoActivity.this.popwindow.showMessage(InstallDoorbellVideoActivity.this.ly_include, 2131952538);
                }

                if (InstallDoorbellVideoActivity.this.iv_down != null) {
                    // A stopped download resets the button's progress to zero.
                    InstallDoorbellVideoActivity.this.iv_down.setProgress(0L);
                }

            }

            @Override
            public void onProgress(float progress) {
                if (InstallDoorbellVideoActivity.this.iv_down != null) {
                    // Multiplies the reported progress by 100 and truncates; for example, 0.375
                    // becomes 37.
                    InstallDoorbellVideoActivity.this.iv_down.setProgress((int) (progress * 100.0F));
                }

            }

            @Override
            public void onError(int errorCode) {
                // Error code 101 gets its own message and every other code gets a general one;
                // either way the progress resets to zero afterwards.
                if (errorCode != 101) {
                    if (InstallDoorbellVideoActivity.this.popwindow != null) {
                        InstallDoorbellVideoActivity.this.popwindow.showMessage(InstallDoorbellVideoActivity.this.ly_include, 2131952537);
                    }
                } else if (InstallDoorbellVideoActivity.this.popwindow != null) {
                    InstallDoorbellVideoActivity.this.popwindow.showMessage(InstallDoorbellVideoActivity.this.ly_include, 2131952715);
                }

                if (InstallDoorbellVideoActivity.this.iv_down != null) {
                    InstallDoorbellVideoActivity.this.iv_down.setProgress(0L);
                }

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onPause() {
                if (InstallDoorbellVideoActivity.this.popwindow != null) {
                    InstallDoorbellVideoActivity.this.popwindow.showMessage(InstallDoorbellVideoActivity.this.ly_include, 2131953380);
                }

            }

            @Override
            public void onResume() {
                if (InstallDoorbellVideoActivity.this.popwindow != null) {
                    InstallDoorbellVideoActivity.this.popwindow.showMessage(InstallDoorbellVideoActivity.this.ly_include, 2131953381);
                }

            }

            @Override
            public void onRetry() {
                if (InstallDoorbellVideoActivity.this.popwindow != null) {
                    InstallDoorbellVideoActivity.this.popwindow.showMessage(InstallDoorbellVideoActivity.this.ly_include, 2131952539);
                }

            }
        });
    }

    /**
     * Sets the title and hides the left navigation button, reads the camera type and picks the
     * guide video. It then sizes and wraps the player, starts playback, and finally adjusts the
     * tip text for the current camera.
     */
    private void initControl() {
        this.mNavigateTitle.setText(this.getString(2131953233));
        this.btnNavigateLeft.setVisibility(View.GONE);
        this.add_camera_type = this.getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        // Floodlight picks by account country: US or CA get the US video, and any other code, null
        // included, gets the EU one. The type is tested first, so a floodlight never reaches the
        // language checks below.
        if (this.add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            if (!"US".equals(Account.getInstance().getCountryCode()) && !"CA".equals(Account.getInstance().getCountryCode())) {
                this.uri = TextUtils.isEmpty("") ? "https://resources.example/user-guide/Flootlight_setup_guide_EU.mp4" : "https://resources.example/user-guide/Flootlight_setup_guide_EU_no_logo.mp4";
            } else {
                this.uri = TextUtils.isEmpty("") ? "https://resources.example/user-guide/Flootlight_setup_guide_US.mp4" : "https://resources.example/user-guide/Flootlight_setup_guide_US_no_logo.mp4";
            }
        } else if ("NLD".equals(CommonUtils.getServerLanguageCode())) {
            this.uri = TextUtils.isEmpty("") ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_NL.mp4" : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
        } else if ("FRA".equals(CommonUtils.getServerLanguageCode())) {
            this.uri = TextUtils.isEmpty("") ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_FR.mp4" : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
        } else if ("GER".equals(CommonUtils.getServerLanguageCode())) {
            this.uri = TextUtils.isEmpty("") ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_DE.mp4" : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
        } else {
            this.uri = TextUtils.isEmpty("") ? "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door.mp4" : "https://resources.example/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
        }


        // The player starts at width AppGlobals.screenWidth and a 16:9 height, centred (gravity
        // 17).
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) ((double) AppGlobals.screenWidth * this.rate));
        params.gravity = Gravity.CENTER;
        this.videoplayer.setLayoutParams(params);
        // The presenter must exist before the listener is attached and before startVideo runs, so
        // these steps keep this order.
        this.videoPlayerPresenter = new VideoPlayerPresenter(this.videoplayer);
        // Only two callbacks change the screen: onResume shows the loading spinner and onPrepared
        // hides it; the others only log or do nothing.
        this.videoPlayerPresenter.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onPause() {
                LogUtil.logError("", "----onPause");
            }

            @Override
            public void onResume() {
                LogUtil.logError("", "----onPreparing");
                InstallDoorbellVideoActivity.this.startLoading();
            }

            @Override
            public void onStart() {
                LogUtil.logError("", "----onError");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStop() {
                LogUtil.logError("", "----onCompletion");
            }

            @Override
            public void onSeek(int all, int current) {
                LogUtil.logError("", "----onPlaying");
            }

            @Override
            public void onPrepared() {
                LogUtil.logError("", "----onPrepared");
                InstallDoorbellVideoActivity.this.stopLoading();
            }
        });
        this.videoPlayerPresenter.startVideo(this.uri);
        // When the cached camera's UID passes CommonUtils.isZbUid, the tip switches to another
        // string; otherwise the layout's text stays.
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (CommonUtils.isZbUid(camera.getIpcUid())) {
            this.tv_tip.setText(2131951733);
        }

    }

    /**
     * Switches the layout between inline and fullscreen and writes isFullscreen last, so callers
     * such as onClick read the new state right after the call. From API level VANILLA_ICE_CREAM
     * on, system bars are hidden or shown through WindowInsetsControllerCompat; older levels swap
     * FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN.
     */
    private void setFullScreen(boolean showFullScreen) {
        if (showFullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final Window window = this.getWindow();
                final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                // With the decor no longer fitting system windows, the content can draw where the
                // hidden bars were.
                window.setDecorFitsSystemWindows(false);
            } else {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // The navigation layout is hidden 100 ms later through mHandler rather than at once.
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InstallDoorbellVideoActivity.this.findViewById(R.id.layout_navigate).setVisibility(View.GONE);
                }
            }, 100L);
            this.ly_tip.setVisibility(View.GONE);
            this.iv_back_fullscreen.setVisibility(View.VISIBLE);
            this.ib_full_screen.setVisibility(View.GONE);
            // The video window fills its parent with no padding, and the controls get 35 dp of
            // left padding and 30 dp of right padding.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.fl_roll_video_window.setLayoutParams(params1);
            this.fl_roll_video_window.setPadding(0, 0, 0, 0);
            this.ly_video_player_control_view.setPadding(CommonUtils.dpToPx(this, 35.0F), 0, CommonUtils.dpToPx(this, 30.0F), 0);
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            this.videoplayer.setLayoutParams(params);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final Window window = this.getWindow();
                final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.show(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }

            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InstallDoorbellVideoActivity.this.findViewById(R.id.layout_navigate).setVisibility(View.VISIBLE);
                }
            }, 100L);
            // Rule 3 is RelativeLayout.BELOW, which places the video window under the navigation
            // layout again, with 20 dp of padding above and below.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(3, R.id.layout_navigate);
            this.ly_tip.setVisibility(View.VISIBLE);
            this.fl_roll_video_window.setLayoutParams(params1);
            this.fl_roll_video_window.setPadding(0, CommonUtils.dpToPx(this, 20.0F), 0, CommonUtils.dpToPx(this, 20.0F));
            this.iv_back_fullscreen.setVisibility(View.GONE);
            this.ib_full_screen.setVisibility(View.VISIBLE);
            this.ly_video_player_control_view.setPadding(0, 0, 0, 0);
            // Restores the inline size that initControl set: screen width by width × rate.
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) ((double) AppGlobals.screenWidth * this.rate));
            params.gravity = Gravity.CENTER;
            this.videoplayer.setLayoutParams(params);
        }

        // Called with the inverse flag: entering fullscreen passes false and leaving fullscreen
        // passes true.
        this.setFullScreenNorchParams(!showFullScreen);
        this.isFullscreen = showFullScreen;
    }

    /**
     * Acts only on notch screens. full true (leaving fullscreen) applies the theme status bar and
     * gives the fullscreen back button 10 dp top and right margins. false enters immersive mode
     * and sets a 20 dp top margin and a left margin from AppGlobals.notchTop / 2; the halving is
     * integer division, so 81 gives 40.
     */
    private void setFullScreenNorchParams(boolean full) {
        if (CommonUtils.isNotchScreen(this)) {
            if (full) {
                CommonUtils.applyThemeStatusBar(this);
                android.widget.FrameLayout.LayoutParams params2 = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                params2.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                this.iv_back_fullscreen.setLayoutParams(params2);
            } else {
                CommonUtils.enterImmersiveMode(this);
                android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                params.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                this.iv_back_fullscreen.setLayoutParams(params);
            }
        }

    }

    private void startLoading() {
        // Starts only when the spinner is hidden, so repeated onResume callbacks do not restart
        // the animation.
        if (this.imgv_loading != null && this.imgv_loading.getVisibility() == View.GONE) {
            this.imgv_loading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_spin);
            LinearInterpolator lin = new LinearInterpolator();
            // A linear interpolator keeps the spin at a constant speed.
            operatingAnim.setInterpolator(lin);
            this.imgv_loading.startAnimation(operatingAnim);
        }

    }

    private void stopLoading() {
        // Acts only when the spinner is visible.
        if (this.imgv_loading != null && this.imgv_loading.getVisibility() == View.VISIBLE) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }

        // Also gives the pause/play button the drawable that the play branch of onClick uses,
        // since this runs from onPrepared.
        if (this.imgbtn_pause_play != null) {
            this.imgbtn_pause_play.setBackgroundResource(2131231189);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // 1 and 2 are Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, so rotating
        // the device switches the layout to match; any other value leaves it unchanged.
        if (newConfig.orientation == 1) {
            this.setFullScreen(false);
        } else if (newConfig.orientation == 2) {
            this.setFullScreen(true);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and down adjust the music stream, show the system volume UI and are reported
        // as handled; every other key goes to the superclass.
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }

        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is null until initControl has run, hence the checks here and in onResume
        // and onStop.
        if (this.videoPlayerPresenter != null) {
            this.videoPlayerPresenter.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.videoPlayerPresenter != null) {
            this.videoPlayerPresenter.onResume();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.videoPlayerPresenter != null) {
            // On stop only the presenter's check is cancelled; the player itself is released in
            // destroy.
            this.videoPlayerPresenter.cancelCheck();
        }

    }
}
