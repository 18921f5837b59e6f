/*
 * Plays a setup guide video chosen from the device type passed in the intent, above a pager of
 * guide pages that advances every five seconds and marks its page with up to four dots. create
 * picks the video address from that type (for doorbells, also from the server language code) and
 * binds the views. initControl then sizes the player, ties playback callbacks to the loading
 * spinner and starts the video. onResume and onPause start and stop both the presenter and the
 * page loop, and touching the pager stops the loop until the next onResume. Full screen is
 * switched by button or orientation change through setFullScreen, and the download button streams
 * progress and status messages back into the screen.
 */
package com.zendevo.zendevo.module.add;

import app.download.DownloadManager;
import app.download.ExtendedDownloadListener;

import app.log.LogUtil;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.adapter.AddDeviceViewPagerAdapter;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

public class AddDeviceVideoActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "AddDoorbellVideoActivity";

    @BindView(R.id.mNavigateTitle)
    TextView mNavigateTitle;

    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.iv_dot_1)
    ImageView mIvDot1;
    @BindView(R.id.iv_dot_2)
    ImageView mIvDot2;
    @BindView(R.id.iv_dot_3)
    ImageView mIvDot3;
    @BindView(R.id.iv_dot_4)
    ImageView mIvDot4;
    @BindView(R.id.imgbtn_pause_play)
    ImageButton imgbtn_pause_play;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    @BindView(R.id.ly_include)
    View ly_include;
    @BindView(R.id.ly_dot)
    View ly_dot;

    @BindView(R.id.ly_video_player_control_view)
    View ly_video_player_control_view;

    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;


    @BindView(R.id.iv_down)
    VideoDownloadButton iv_down;

    @BindView(R.id.fl_roll_video_window)
    FrameLayout fl_roll_video_window;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;

    VideoPlayerPresenter videoPlayerPresenter; // presenter

    private String uri;
    /**
     * Number of guide pages the pager and dots cycle through; create lowers it to 3 only for the
     * BPI type, which is also the only type that hides the fourth dot.
     */
    private int pager = 4;

    /**
     * Mute state shown by imgbtn_audio; onClick flips it only while the video is playing.
     */
    private boolean isSlient;

    private double rate = 0.5625;             // 视频播放的宽高比
    private int add_camera_type;                  // add camera type
    /**
     * Last state applied by setFullScreen, which writes it as its final step, so inside that
     * method the parameter and this field can differ.
     */
    private boolean isFullscreen;
    private int startPosition;

    @Override
    public void create() {
        setContentView(R.layout.activity_device_add_video);
        DownloadManager.getInstance().register(this);
        // Binding has to happen before the type checks below, because the BPI branch hides
        // mIvDot4, and before initControl, which uses every bound view.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the extra the doorbell type is used; types are compared by enum ordinal, not by
        // enum value.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            // Only the doorbell video has language variants; a language code that matches none of
            // the three, including null, falls through to the default doorbell video.
            if ("NLD".equals(CommonUtils.getServerLanguageCode())) {
                uri = "https://guides.example/user-guide/doorbell_guide_video_NL.mp4";
            }
            else if ("FRA".equals(CommonUtils.getServerLanguageCode())) {
                uri = "https://guides.example/user-guide/doorbell_guide_video_FR.mp4";
            }
            else if ("GER".equals(CommonUtils.getServerLanguageCode())) {
                uri = "https://guides.example/user-guide/doorbell_guide_video_DE.mp4";
            }
            else {
                uri = "https://guides.example/user-guide/doorbell_guide_video.mp4";
            }
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            uri = "https://guides.example/user-guide/spotcam_guide_video.mp4";
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            uri = "https://guides.example/user-guide/flootLight_guide_video.mp4";
        } else if (add_camera_type == EAddCameraType.TYPE_BPI.ordinal()) {
            uri = "https://guides.example/user-guide/Add_BPI_Video.mp4";
            pager = 3;
            mIvDot4.setVisibility(View.GONE);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_V5.ordinal()) {
            //IPC v5
            uri = "https://guides.example/user-guide/OEM_PIXELS_How_to_set_up_for_502_v5_camera.mp4";
        } else {
            // Any type not matched above gets this default video and keeps four pages.
            uri = "https://guides.example/user-guide/EZlink_Scan_En.mp4";
        }
        //为了无限滑动
        mCurrentPosition = 1073741823 - 1073741823 % pager;//Integer.MAX_VALUE=2147483647
        //初始化控件
        initControl();
    }

    /**
     * Counterpart of create: leaves DownloadManager and stops playback before releasing the
     * player.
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
     * 初始化控件
     */
    private void initControl() {
        mNavigateTitle.setText(getString(R.string.reset_dev_by_qrcode_title));
        // The player width is AppGlobals.screenWidth and its height is that times rate (0.5625,
        // i.e. 9/16), truncated. A width of 1080 gives a height of 607. The same sizing is
        // reapplied when leaving full screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
        layoutParams.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(layoutParams);
        // The presenter drives the player; its listener ties the spinner to playback: onResume
        // shows the spinner, and onPrepared hides it and sets the pause icon.
        videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
        videoPlayerPresenter.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onStart() {
                LogUtil.logError("", "----onError");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPause() {
                LogUtil.logError("", "----onPause");
            }

            @Override
            public void onStop() {
                LogUtil.logError("", "----onCompletion");
            }

            @Override
            public void onSeek(int postion, int playState) {
                LogUtil.logError("", "----onPlaying");
            }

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
        });


        mViewPager.setAdapter(new AddDeviceViewPagerAdapter(AddDeviceVideoActivity.this, add_camera_type));
        // create set mCurrentPosition to 1073741823 minus its remainder modulo pager, a multiple
        // of pager near the middle of the int range, so position % pager starts at 0 and the page
        // index can grow or shrink a long way. With pager 4: 1073741823 % 4 = 3, so the start is
        // 1073741820 and the first dot is selected. With pager 3 the remainder is 0 and the start
        // is 1073741823.
        mViewPager.setCurrentItem(mCurrentPosition);
        selectDot(mCurrentPosition % pager);
        //初始化播放地址
        videoPlayerPresenter.startVideo(uri);
        //设置滑动 监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPosition in step with manual swipes, so the auto-advance continues
                // from the page the user chose.
                mCurrentPosition = position;
                selectDot(position % pager);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置触碰 监听
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //触摸时停止自动轮播
                    stopLoop();
                }
                // Returning false leaves the touch to the pager, so swiping still works after the
                // loop stops.
                return false;
            }

        });

    }

    /**
     * Absolute pager index; only its remainder modulo pager names a dot.
     */
    private int mCurrentPosition;

    // 每5秒钟换一次视图
    private Handler mHandler = new Handler();
    /**
     * Advances one page with animation and posts itself again, so one post from startLoop keeps
     * the loop going until stopLoop removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mCurrentPosition++;
            mViewPager.setCurrentItem(mCurrentPosition, true);
            mHandler.postDelayed(this, 5000);
        }
    };

    /**
     * Called from onResume; the first advance comes 5000 ms later. stopLoop removes every pending
     * post of mRunnable, which pauses the loop.
     */
    private void startLoop() {
        if (mRunnable != null && mHandler != null)
            mHandler.postDelayed(mRunnable, 5000);
    }

    private void stopLoop() {
        if (mHandler != null && mRunnable != null)
            mHandler.removeCallbacks(mRunnable);
    }

    //设置点
    private void selectDot(int number) {
        // Selects only the dot equal to number (0 to 3) and clears the others; with pager 3 the
        // value never reaches 3.
        mIvDot1.setSelected(number == 0 ? true : false);
        mIvDot2.setSelected(number == 1 ? true : false);
        mIvDot3.setSelected(number == 2 ? true : false);
        mIvDot4.setSelected(number == 3 ? true : false);
    }

    @Override
    @OnClick({R.id.iv_back_fullscreen, R.id.imgbtn_pause_play, R.id.imgbtn_audio, R.id.ib_full_screen, R.id.iv_back, R.id.iv_down})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_pause_play:
                // Play and pause follow the player's actual state, not a field. Pausing also calls
                // checkerRemove, and resuming calls checkerStart before start.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.play_btn);
                    videoplayer.pause();
                    videoPlayerPresenter.checkerRemove();
                } else if (videoplayer != null && !videoplayer.isVideoPlaying()) {
                    imgbtn_pause_play.setBackgroundResource(R.drawable.pause_btn);
                    videoPlayerPresenter.checkerStart();
                    videoplayer.start();
                }
                break;
            case R.id.imgbtn_audio:
                // Taps while the video is not playing are ignored, and isSlient stays unchanged.
                if (videoplayer != null && videoplayer.isVideoPlaying()) {
                    if (!isSlient) {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.mute_btn));
                        videoplayer.setMute(true);
                    } else {
                        imgbtn_audio.setBackground(getResources().getDrawable(R.drawable.volume_btn));
                        videoplayer.setMute(false);
                    }
                    isSlient = !isSlient;
                }
                break;

            case R.id.iv_back_fullscreen:
            case R.id.ib_full_screen:
                // Both full-screen buttons flip the current state; setFullScreen updates
                // isFullscreen, so the orientation request below reads the new value.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            case R.id.iv_down: {
                downVideo();
                break;
            }
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 下载
     */
    private void downVideo() {
        // Progress is multiplied by 100 and truncated for the button, so 0.427 shows as 42; stop
        // and error reset the button to 0.
        videoPlayerPresenter.DownloadVideo(new ExtendedDownloadListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.editusermgt_toast_2);
                }
                if (iv_down != null) {
                    iv_down.setProgress(0L);
                }
            }

            @Override
            public void onProgress(float progress) {
                if (iv_down != null) {
                    iv_down.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onError(int c) {
                // Code 101 gets its own message; every other code gets a general download failure
                // message.
                switch (c) {
                    case 101:
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.cb_dev_download_local_27);
                        }
                        break;
                    default:
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.cb_dev_download_local_68);
                        }
                        break;
                }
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
                    popwindow.showMessage(ly_include, R.string.cb_dev_download_local_blocked);
                }
            }

            @Override
            public void onResume() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.cb_dev_download_local_resume);
                }
            }

            @Override
            public void onRetry() {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.cb_dev_download_local_reconnect);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resumes the presenter and the page loop. If the activity returns already in landscape,
        // full screen is applied again, since initControl builds the normal layout.
        super.onResume();

        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onResume();
        }
        startLoop();
        Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is paused and the page loop stopped together, matching what onResume
        // starts.
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.onPause();
        }
        stopLoop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerPresenter != null) {
            // cancelCheck runs on every stop; the presenter is null only before initControl has
            // run.
            videoPlayerPresenter.cancelCheck();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When this callback runs, portrait leaves full screen and landscape enters it; any other
        // orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);// 显示非全屏
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    private void setFullScreen(boolean isFullscreen) {
        // 在Activity中，是通过WindowManager.LayoutParams的flags参数，控制Activity的各种属性。
        // 比如，控制全屏属性，只要对flags参数中的 WindowManager.LayoutParams.FLAG_FULLSCREEN标志进行
        // 增加与清除就可以实现全屏与非全屏的切换。其他的属性，也可以如法炮制。
        if (isFullscreen) {
            // From API level VANILLA_ICE_CREAM the insets controller hides the system bars and the
            // window draws behind them; older levels swap FORCE_NOT_FULLSCREEN for FULLSCREEN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = this.getWindow();
                final View decorView = window.getDecorView();
                final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
                // 隐藏系统栏
                controller.hide(WindowInsetsCompat.Type.systemBars());
                // 配置沉浸模式
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // ly_include is hidden 100 ms later on mHandler, while the pager, full-screen button
            // and dots are hidden at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.GONE);
                }
            }, 100);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_full_screen.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            // In full screen the video window fills its parent with no padding, and the control
            // bar gets 35 dp left and 30 dp right padding.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_roll_video_window.setLayoutParams(layoutParams);
            fl_roll_video_window.setPadding(0, 0, 0, 0);
            ly_video_player_control_view.setPadding(CommonUtils.dpToPx(this, 35), 0, CommonUtils.dpToPx(this, 30), 0);


            FrameLayout.LayoutParams cameraLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            cameraLayoutParams.gravity = Gravity.CENTER;
            ly_dot.setVisibility(View.GONE);
            videoplayer.setLayoutParams(cameraLayoutParams);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Window window = this.getWindow();
                final View decorView = window.getDecorView();
                final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
                // 显示系统栏
                controller.show(WindowInsetsCompat.Type.systemBars());
                // 配置沉浸模式
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            mViewPager.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
                }
            }, 100);

            // Back in normal mode the window sits below ly_include with 20 dp top and bottom
            // padding, and the player returns to screen width by width times rate.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.BELOW, R.id.ly_include);
            fl_roll_video_window.setLayoutParams(layoutParams);
            fl_roll_video_window.setPadding(0, CommonUtils.dpToPx(this, 20), 0, CommonUtils.dpToPx(this, 20));
            iv_back_fullscreen.setVisibility(View.GONE);
            ly_dot.setVisibility(View.VISIBLE);
            ib_full_screen.setVisibility(View.VISIBLE);

            ly_video_player_control_view.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams cameraLayoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            cameraLayoutParams.gravity = Gravity.CENTER;
            videoplayer.setLayoutParams(cameraLayoutParams);
        }

        // The status bar is visible exactly when not in full screen; the field is written last, so
        // code run during this method sees the old state.
        setFullScreenNorchParams(!isFullscreen);
        this.isFullscreen = isFullscreen;
    }

    /***
     * 刘海屏设置
     * @param isStatusBarVisible
     */
    private void setFullScreenNorchParams(boolean isStatusBarVisible) {
        // The status bar style follows the mode even on screens without a notch; only notch
        // screens also reposition the full-screen back button.
        if (isStatusBarVisible) {
            CommonUtils.applyThemeStatusBar(this);
        } else {
            CommonUtils.enterImmersiveMode(this);
        }
        // On notch screens the full-screen back button is repositioned. With the status bar shown
        // it gets a 10 dp right and top margin. Otherwise it gets a left margin of
        // AppGlobals.notchTop / 2 dp and a 20 dp top margin.
        if (CommonUtils.isNotchScreen(this)) {
            if (isStatusBarVisible) {
                CommonUtils.applyThemeStatusBar(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                layoutParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                iv_back_fullscreen.setLayoutParams(layoutParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                layoutParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                iv_back_fullscreen.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Starts only when the spinner is GONE, so repeated onResume callbacks don't restart the
     * rotation; the linear interpolator keeps the spin at a steady speed.
     */
    private void startLoading() {
        if (imgv_loading != null && imgv_loading.getVisibility() == View.GONE) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.common_rotate_animation);
            LinearInterpolator interpolator = new LinearInterpolator();
            anim.setInterpolator(interpolator);
            imgv_loading.startAnimation(anim);
        }
    }

    private void stopLoading() {
        // Hides the spinner only if it is visible. The play button is reset to the pause icon on
        // every call, since this runs once playback is prepared.
        if (imgv_loading != null && imgv_loading.getVisibility() == View.VISIBLE) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (imgbtn_pause_play != null) {
            imgbtn_pause_play.setBackgroundResource(R.drawable.pause_btn);
        }
    }
}
