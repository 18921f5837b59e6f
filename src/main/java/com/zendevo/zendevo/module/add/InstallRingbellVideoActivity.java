/*
 * Plays an installation guide video on a screen with a title, a player, playback controls, a tip
 * text and a confirm button. create sets the layout, binds the views and registers with
 * DownloadManager before initControl sizes the player. initControl then attaches a
 * VideoPlayerPresenter that shows a spinner while preparing and hides it once prepared, and starts
 * a video chosen by the server language code. All clicks go to onClick, which toggles play or
 * pause, mute, full screen and download, and whose confirm case leaves the screen. isFullscreen is
 * changed both by button clicks, which also request an orientation, and by onConfigurationChanged,
 * while the lifecycle methods forward pause, resume and stop to the presenter.
 */
package com.zendevo.zendevo.module.add;

import app.download.DownloadManager;
import app.download.ExtendedDownloadListener;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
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

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;

public class InstallRingbellVideoActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView mNavigateTitle;

    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    /**
     * Created in initControl, so it is null before create runs; the lifecycle methods check for
     * null for that reason.
     */
    VideoPlayerPresenter videoPlayerPresenter;

    @BindView(R.id.ly_include)
    View ly_include;

    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;

    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;

    @BindView(R.id.iv_down)
    VideoDownloadButton iv_down;

    /**
     * Set once in initControl from the server language code and then passed to the presenter.
     */
    private String uri;
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    /**
     * Tracks the mute state and starts false; onClick flips it only when the toggle is pressed
     * while the video is playing.
     */
    private boolean isSlient;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    /**
     * Written at the end of setFullScreen; onClick reads it right after that call to choose the
     * orientation it requests.
     */
    private boolean isFullscreen;
    /**
     * Hidden in full screen and shown again in the windowed layout.
     */
    @BindView(R.id.ly_tip)
    View rl_confirm;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Enabled or disabled in onClick to follow the checked state of chkScannextAgree.
     */
    @BindView(R.id.confirm)
    Button confirm;

    @BindView(R.id.chkScannextAgree)
    CheckedTextView chkScannextAgree;

    /**
     * The height-to-width ratio of the windowed player; for a 1080-pixel-wide screen the height is
     * (int)(0.5625 * 1080) = (int)607.5 = 607.
     */
    private double rate = 9d / 16d;

    /**
     * Views are bound before initControl because initControl uses them right away; the
     * DownloadManager registration here is paired with unregister in destroy.
     */
    @Override
    public void create() {

        setContentView(2131558534);
        ButterKnife.bind(this);
        DownloadManager.getInstance().register(this);
        initControl();
    }

    /**
     * Unregisters from DownloadManager first, then stops and releases the player if it was bound.
     */
    @Override
    public void destroy() {

        DownloadManager.getInstance().unregister(this);
        if (videoplayer != null) {
            videoplayer.stopPlayback();
            videoplayer.release();
        }
    }

    /**
     * Starts a download through the presenter; the listener below turns download events into
     * messages and into the progress shown on iv_down.
     */
    private void downVideo() {
        videoPlayerPresenter.DownloadVideo(new ExtendedDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // Every message is guarded because popwindow may be null; a stop also resets the
                // button's progress to 0.
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131952538);
                if (iv_down != null)
                    iv_down.setProgress(0L);
            }

            @Override
            public void onProgress(float progress) {

                // The float is scaled by 100 and truncated, so a progress of 0.456 is shown as 45.
                if (iv_down != null)
                    iv_down.setProgress((int) (progress * 100));
            }

            @Override
            public void onError(int errorCode) {
                // Error code 101 has its own message and every other code shares one; in both
                // cases the progress is reset afterwards.
                switch (errorCode) {
                    case 101:
                        if (popwindow != null)
                            popwindow.showMessage(ly_include, 2131952715);
                        break;
                    default:
                        if (popwindow != null)
                            popwindow.showMessage(ly_include, 2131952537);
                        break;
                }

                if (iv_down != null)
                    iv_down.setProgress(0L);
            }

            // Completion changes nothing, so the button keeps the last progress it was given.
            @Override
            public void onComplete() {
            }

            @Override
            public void onPause() {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131953380);
            }

            @Override
            public void onResume() {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131953381);
            }

            @Override
            public void onRetry() {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, 2131952539);
            }
        });

    }


    /**
     * Must run after ButterKnife.bind, because it sets text and layout on bound views and builds
     * the presenter around videoplayer.
     */
    private void initControl() {


        mNavigateTitle.setText(getString(2131953233));

        // The windowed size is screenWidth pixels wide, and the height comes from rate.
        // setFullScreen(false) uses the same formula, so leaving full screen restores this size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (rate * AppGlobals.screenWidth));
        layoutParams.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(layoutParams);
        videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
        // Only onResume and onPrepared touch the UI, showing and hiding the loading spinner; the
        // other callbacks only log.
        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onStart() {
                LogUtil.logError("", "----onError");
            }

            @Override
            public void onSeek(int progress, int max) {
                LogUtil.logError("", "----onPlaying");
            }

            @Override
            public void onStop() {
                LogUtil.logError("", "----onCompletion");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onResume() {
                LogUtil.logError("", "----onPreparing");
                startLoading();
            }

            @Override
            public void onPause() {
                LogUtil.logError("", "----onPause");
            }

            @Override
            public void onPrepared() {
                LogUtil.logError("", "----onPrepared");
                stopLoading();
            }
        });


        // Chooses a localized video for the server language codes "NLD", "FRA" and "GER", and a
        // default video for any other code.
        if ("NLD".equals(CommonUtils.getServerLanguageCode())) {
            uri = TextUtils.isEmpty("") ? "https://media.example/user-guide/how_to_install_powerkit_NL.mp4"
                    : "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        } else if ("FRA".equals(CommonUtils.getServerLanguageCode())) {
            uri = TextUtils.isEmpty("") ? "https://media.example/user-guide/how_to_install_powerkit_FR.mp4"
                    : "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        } else if ("GER".equals(CommonUtils.getServerLanguageCode())) {
            uri = TextUtils.isEmpty("") ? "https://media.example/user-guide/how_to_install_powerkit_DE.mp4"
                    : "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        } else {
            uri = TextUtils.isEmpty("") ? "https://media.example/user-guide/how_to_install_powerkit.mp4"
                    : "https://media.example/user-guide/how_to_install_powerkit_no_logo.mp4";
        }

        // The playback listener is attached before this call, so the preparing and prepared
        // callbacks of this first start reach it.
        videoPlayerPresenter.startVideo(uri);
    }

    /**
     * Built when the activity is constructed, so it posts to that thread's looper; it is used only
     * to delay the visibility change of ly_include by 100 ms.
     */
    private Handler mHandler = new Handler();


    /**
     * Switches between the full-screen and windowed layouts, then adjusts the back button for
     * notch screens and records the new state.
     */
    private void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            //进入全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                // 通过setDecorFitsSystemWindows(false)，可以避免系统UI变化时自动插入 padding。
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // 设置为全屏模式
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The change is posted rather than done at once; with equal delays, the post made last
            // runs last, so after quick toggles the latest state wins.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.GONE);
                }
            }, 100);

            // In full screen only the back button stays visible among the overlay controls; the
            // tip, full-screen button and confirm area are hidden.
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.GONE);
            rl_confirm.setVisibility(View.GONE);
            // In full screen the video window fills its parent with no padding, and the controls
            // get 35 dp of left and 30 dp of right inset.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(layoutParams);
            fl_roll_video_window.setPadding(0, 0, 0, 0);
            ly_video_player_control_view.setPadding(CommonUtils.dpToPx(this, 35.0F), 0, CommonUtils.dpToPx(this, 30.0F), 0);

            FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            fullParams.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(fullParams);
        } else {
            // 退出全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                // 显示状态栏和导航栏
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                // 恢复系统UI变化时的默认行为
                window.setDecorFitsSystemWindows(true);
            } else {
                // 清除全屏标志
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // 恢复为非全屏模式
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
                }
            }, 100);
            rl_confirm.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            // The windowed layout places the video window below tv_tip again, with 20 dp of
            // padding above and below.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            fl_roll_video_window.setLayoutParams(layoutParams);
            fl_roll_video_window.setPadding(0, CommonUtils.dpToPx(this, 20.0F), 0, CommonUtils.dpToPx(this, 20.0F));
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);
            ly_video_player_control_view.setPadding(0, 0, 0, 0);

            // Uses the same size formula as initControl, so leaving full screen returns the player
            // to its first size.
            FrameLayout.LayoutParams halfParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (rate * AppGlobals.screenWidth));
            halfParams.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(halfParams);

        }
        // Passes the opposite of isFullScreen: entering full screen takes the immersive branch of
        // the notch method, and leaving it takes the status-bar branch.
        setFullScreenNorchParams(!isFullScreen);
        this.isFullscreen = isFullScreen;
    }

    /**
     * Acts only on notch screens; elsewhere the back button layout is left as it is. true restores
     * the status bar with a 10 dp margin. false enters immersive mode and offsets the button by
     * half of the notch inset (AppGlobals.notchTop), treated as dp.
     */
    private void setFullScreenNorchParams(boolean fullScreen) {
        // The else branch offsets the back button by half of the notch inset, so a notchTop of 40
        // gives a 20 dp left margin.
        if (CommonUtils.isNotchScreen(this)) {
            if (fullScreen) {
                CommonUtils.applyThemeStatusBar(this);
                FrameLayout.LayoutParams halfParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                halfParams.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                halfParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                iv_back_fullscreen.setLayoutParams(halfParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                fullParams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                fullParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                iv_back_fullscreen.setLayoutParams(fullParams);
            }
        }
    }


    /**
     * Only portrait and landscape change the layout; any other orientation value leaves it as it
     * is, and the layout is switched before super runs.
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


    /**
     * Runs only if the spinner is GONE, so a spinner that is already showing is not restarted; a
     * spinner set to INVISIBLE would also be skipped.
     */
    private void startLoading() {
        if (null != imgv_loading && imgv_loading.getVisibility() == View.GONE) {
            // 显示
            imgv_loading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_spin);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            imgv_loading.startAnimation(animation);
        }

    }


    /**
     * Besides hiding the spinner, this resets the play/pause button to the same drawable that
     * onClick sets when playback resumes.
     */
    private void stopLoading() {
        if (null != imgv_loading && imgv_loading.getVisibility() == View.VISIBLE) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(2131231189);
        }

    }

    /**
     * Dispatches on the id of the clicked view, so each case needs the view that carries that id
     * to route its clicks here.
     */
    @OnClick()
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_back:
                finish();
                break;
            case R.id.confirm:
                // When the "from" extra names TraditionalRingBellActivity, the screen just
                // finishes; otherwise all activities are finished and MainActivity is started.
                if ("TraditionalRingBellActivity".equals(getIntent().getStringExtra("from"))) {
                    finish();
                } else {
                    CommonUtils.finishAllActivities2();
                    ActivityUtils.startActivity(InstallRingbellVideoActivity.this, MainActivity.class, true);
                }
                break;
            case R.id.chk_scannext_agree:
                // Flips the check box, then enables confirm only while it is checked.
                chkScannextAgree.setChecked(!chkScannextAgree.isChecked());
                if (chkScannextAgree.isChecked()) {
                    confirm.setEnabled(true);
                } else {
                    confirm.setEnabled(false);
                }
                break;
            case R.id.ib_full_screen:
            case R.id.iv_back_fullscreen:
                // The layout is switched before the orientation request, so it changes even if
                // that request produces no configuration change.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.iv_down:
                downVideo();
                break;
            case R.id.imgbtn_pause_play:
                // A playing video is paused and the presenter's checker is removed; a paused one
                // restarts the checker before playback. Each branch returns at once so only one of
                // them runs.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(2131231188);
                    videoplayer.pause();
                    videoPlayerPresenter.checkerRemove();
                    return;
                }
                if (videoplayer != null && !videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(2131231189);
                    videoPlayerPresenter.checkerStart();
                    videoplayer.start();
                    return;
                }
                break;
            case R.id.imgbtn_audio:
                // Mute toggles only while the video plays; a click while paused changes neither
                // the icon nor isSlient.
                if (videoplayer != null) {
                    if (videoplayer.isVideoPlaying()) {
                        if (!isSlient) {
                            imgbtn_audio.setBackground(getResources().getDrawable(2131230769));
                            videoplayer.setMute(true);
                        } else {
                            imgbtn_audio.setBackground(getResources().getDrawable(2131230770));
                            videoplayer.setMute(false);
                        }
                        isSlient = !isSlient;
                    }
                }
                break;
        }
    }

    /**
     * Cancels the presenter's check when the screen stops, if the presenter exists.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.cancelCheck();
        }

    }

    /**
     * Forwards the pause to the presenter after the base class handles it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onPause();
        }
    }


    /**
     * Forwards the resume to the presenter after the base class handles it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onResume();
        }
    }


}
