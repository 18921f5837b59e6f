/*
 * Plays a guide video whose address comes from the "VideoGuidePlayURL" intent extra, with
 * pause/play, mute, download and fullscreen controls. create() loads the layout, binds views,
 * registers with DownloadManager and hands the player to a VideoPlayerPresenter, which starts the
 * video and reports events that show or hide a spinning loading image. Fullscreen is a single
 * flag, isFullscreen, changed only by setFullScreen. That method is reached from the toggle
 * buttons, from onConfigurationChanged and from onResume when the screen is already landscape, and
 * it swaps system-bar handling, layout params and button visibility in both directions. Download
 * progress and outcomes come back through an ExtendedDownloadListener and are shown on iv_down and
 * as popwindow messages.
 */
package com.zendevo.zendevo.module.add;

import app.download.DownloadManager;
import app.download.ExtendedDownloadListener;

import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.ConvertUtils;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

public class VideoGuidePlayActivity extends BaseActivity {
    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;
    @BindView(R.id.tvTitle)
    TextView mNavigateTitle;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.ly_include)
    View ly_include;
    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @BindView(R.id.iv_down)
    VideoDownloadButton iv_down;
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    /**
     * True while the fullscreen layout is applied; it is written only at the end of setFullScreen,
     * so code inside that method still sees the previous state.
     */
    private boolean isFullscreen;
    /**
     * Created on the thread that constructs the activity; used only to delay hiding or showing
     * ly_include by 100 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * Video address read in create(); it is null if the extra is absent and is passed unchanged to
     * startVideo.
     */
    private String uri;
    /**
     * Set in initControl; the lifecycle methods null-check it before forwarding to it.
     */
    VideoPlayerPresenter videoPlayerPresenter;
    /**
     * Mute state as last set by the audio button; it starts false, so the first accepted tap
     * mutes.
     */
    private boolean isSlient;
    /**
     * Height-to-width factor for the inline player: a 1080 px screen width gives (int)(1080 ×
     * 0.5625) = 607 px, the cast dropping the .5.
     */
    private double rate = 0.5625;

    /**
     * Order matters: views must be bound before initControl reads them, and the activity registers
     * with DownloadManager before playback starts; destroy() undoes that registration.
     */
    @Override
    public void create() {
        //01.获取传递过来的URL
        uri = getIntent().getStringExtra("VideoGuidePlayURL");
        //02.加载页面
        setContentView(R.layout.activity_video_play);
        //03.赋值ButterKnife
        ButterKnife.bind(this);
        //04.注册事件
        DownloadManager.getInstance().register(this);
        //05.初始化数据
        initControl();
    }

    /**
     * Unregisters from DownloadManager to match create(), then stops and releases the player; the
     * null check skips the release if the views were never bound or have been cleared.
     */
    @Override
    public void destroy() {
        //解绑事件
        DownloadManager.getInstance().unregister(this);
        //释放VideoView
        if (videoplayer != null) {
            videoplayer.stopPlayback();
            videoplayer.release();
        }
    }

    //初始化数据
    private void initControl() {
        //设置标题
        mNavigateTitle.setText(getString(R.string.BH_video_play));
        //设置VideoView的尺寸
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
        // The player width is AppGlobals.screenWidth and its height is that value times rate. It
        // is centered in its frame.
        params.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(params);
        //初始化VideoUI监听事件P层
        videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
        // Only onPrepared and onResume change the UI: preparing shows the spinner, and being
        // prepared hides it and sets the pause icon; the other callbacks only log.
        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onPrepared() {
                LogUtil.logError("", "----onPrepared");
                stopLoading();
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
            public void onStart() {
                LogUtil.logError("", "----onError");
            }

            @Override
            public void onStop() {
                LogUtil.logError("", "----onCompletion");
            }

            @Override
            public void onSeek(int progress, int max) {
                LogUtil.logError("", "----onPlaying");
            }

            @Override
            public void onComplete() {

            }
        });
        //设置视频播放Url
        videoPlayerPresenter.startVideo(uri);
    }

    /**
     * One handler for the six buttons wired in VideoGuidePlayActivity_ViewBinding; the view id
     * picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.ib_full_screen, R.id.iv_down, R.id.imgbtn_pause_play, R.id.imgbtn_audio, R.id.iv_back_fullscreen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // setFullScreen flips isFullscreen before the check below, so the orientation request
            // follows the new state: entering fullscreen asks for landscape and leaving it asks
            // for portrait.
            case R.id.ib_full_screen:
            case R.id.iv_back_fullscreen:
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
            // If the video is playing, show the play icon, pause it and remove the presenter's
            // checker; if it is not, show the pause icon, start the checker, then start playback.
            // A null player leaves the button unchanged.
            case R.id.imgbtn_pause_play:
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.video_play_btn);
                    videoplayer.pause();
                    videoPlayerPresenter.checkerRemove();
                } else if (videoplayer != null && !videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.video_pause_btn);
                    videoPlayerPresenter.checkerStart();
                    videoplayer.start();
                }
                break;
            case R.id.imgbtn_audio:
                // Mute changes only while the video is playing; taps while paused do nothing and
                // isSlient is left as is, so the icon and mute state stay in step.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    if (!isSlient) {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.video_audio_mute_btn));
                        videoplayer.setMute(true);
                    } else {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.video_audio_btn));
                        videoplayer.setMute(false);
                    }
                    isSlient = !isSlient;
                }
                break;
        }
    }

    //切换全屏
    private void setFullScreen(boolean full) {
        // Applies one of two complete layouts, and each view touched in one branch is reset in the
        // other, so toggling back restores the inline layout. From API level VANILLA_ICE_CREAM the
        // insets controller hides or shows the system bars; below it the fullscreen window flags
        // are swapped.
        if (full) {
            // 横屏代码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // ly_include is changed 100 ms later, not at once; the posted runnable looks the view
            // up by id when it runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.GONE);
                }
            }, 100);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_full_screen.setVisibility(View.GONE);
            // Fullscreen: the video frame fills its parent with no padding, the control bar gets
            // 35 dp left and 30 dp right padding, and the player fills the frame.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(params);
            fl_roll_video_window.setPadding(0, 0, 0, 0);
            ly_video_player_control_view.setPadding(CommonUtils.dpToPx(this, 35.0F), 0, CommonUtils.dpToPx(this, 30.0F), 0);
            FrameLayout.LayoutParams videoparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoparams.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(videoparams);
        } else {
            // 竖屏代码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = getWindow();
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
                }
            }, 100);
            // Inline: the frame wraps its content and is centred with 20 dp above and below, and
            // the player returns to screen width by screen width × rate.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            fl_roll_video_window.setLayoutParams(params);
            fl_roll_video_window.setPadding(0, CommonUtils.dpToPx(this, 20.0F), 0, CommonUtils.dpToPx(this, 20.0F));
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_full_screen.setVisibility(View.VISIBLE);
            ly_video_player_control_view.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams videoparams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            videoparams.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(videoparams);
        }
        // The title-bar flag is the inverse of full, so entering fullscreen selects immersive
        // mode.
        setFullScreenNorchParams(!full);
        // State is recorded last, after every view change.
        isFullscreen = full;
    }

    /**
     * 全屏的时候刘海参数处理
     */
    private void setFullScreenNorchParams(boolean isShowTitleBar) {
        // The status-bar style is applied on every screen. On a notch screen the same call is made
        // again and the fullscreen back button is repositioned: 10 dp from the right and top when
        // the title bar shows, otherwise offset by half of AppGlobals.notchTop and 20 dp down.
        if (isShowTitleBar) {
            CommonUtils.applyThemeStatusBar(this);
        } else {
            CommonUtils.enterImmersiveMode(this);
        }
        if (CommonUtils.isNotchScreen(this)) {
            if (isShowTitleBar) {
                CommonUtils.applyThemeStatusBar(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                layoutParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                iv_back_fullscreen.setLayoutParams(layoutParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The left margin is AppGlobals.notchTop / 2 dp using integer division, so a
                // value of 7 gives 3 dp.
                layoutParams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                layoutParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                iv_back_fullscreen.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reapplies the layout that matches the new orientation, so rotating the device ends in
        // the same layout as the toggle buttons; other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    private void downVideo() {
        // The presenter runs the download. This listener only turns its events into iv_down
        // progress and popwindow messages anchored at ly_include, each guarded against null views.
        videoPlayerPresenter.DownloadVideo(new ExtendedDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // A cancelled task resets the button's progress to 0.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.BS_Message_Task_cancelled);
                }
                if (iv_down != null) {
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onProgress(float v) {
                if (iv_down != null) {
                    // v is a fraction: 0.457 becomes (int) 45.7 = 45.
                    iv_down.setProgress((int) (v * 100));
                }
            }

            @Override
            public void onError(int i) {
                // 101: 视频已下载
                if (i == 101) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.BH_the_video_has_been_downloaded);
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.BS_Message_Task_error);
                    }
                }
                // Progress is reset on every error, whether the video was already downloaded or
                // the task failed.
                if (iv_down != null) {
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPause() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.pausing);
                }
            }

            @Override
            public void onResume() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.progressing);
                }
            }

            @Override
            public void onRetry() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.BS_Message_Task_retry);
                }
            }
        });
    }

    /**
     * Acts only when the image is GONE, so repeated preparing events do not restart the animation,
     * and an INVISIBLE image is left as is. The linear interpolator keeps the rotation at a
     * constant speed.
     */
    private void startLoading() {
        if (imgv_loading != null && imgv_loading.getVisibility() == View.GONE) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            imgv_loading.startAnimation(operatingAnim);
        }
    }

    /**
     * Hides the spinner only if it is VISIBLE, but always sets the pause icon, since this runs
     * once the video is prepared.
     */
    private void stopLoading() {
        if (imgv_loading != null && imgv_loading.getVisibility() == View.VISIBLE) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.video_pause_btn);
        }
    }

    /**
     * Forwards resume to the presenter, then reapplies fullscreen if the activity returns while
     * already in landscape.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onResume();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onPause();
        }
    }

    /**
     * Only cancels the presenter's check; the player itself is released in destroy().
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.cancelCheck();
        }
    }
}
