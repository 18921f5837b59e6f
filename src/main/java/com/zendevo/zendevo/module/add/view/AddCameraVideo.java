/*
 * Custom RelativeLayout that embeds a guide-video player with a remaining-seconds label, a loading
 * spinner, play/pause, mute, download and a full-screen toggle. Construction inflates the layout,
 * binds the views through ButterKnife, registers with the download manager and wires a
 * VideoPlayerPresenter whose callbacks drive the spinner and the countdown label. show() starts
 * playback and lays the view out in portrait. onClick switches orientation through
 * setViewLandscape or setViewPortrait; these rewrite the window flags and layout params and finish
 * by adjusting the back button on notch screens. The shown flag gates the public playback calls,
 * and the close button cancels the presenter's check and releases the player.
 */
package com.zendevo.zendevo.module.add.view;

import app.download.DownloadManager;
import app.download.ExtendedDownloadListener;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

import app.log.LogUtil;

/**
 * Inline player for the setup guide video. pausePlayback, resumePlayback and stopChecking do
 * nothing until show() has run, and release only unregisters from the download manager until then.
 * Call setActivity before show(), because the orientation
 * handling needs the activity.
 */
public class AddCameraVideo extends RelativeLayout{


    public AddCameraVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view with attachToRoot true before binding, because
        // ButterKnife.bind looks up the children that this inflation adds.
        LayoutInflater.from(context).inflate(2131558661, this,true);
        ButterKnife.bind(AddCameraVideo.this);
        this.context=context;
        // Paired with unregister in release().
        DownloadManager.getInstance().register(this);
        // Must run after binding, because the presenter is built around the bound videoplayer
        // field; run earlier, it would receive null.
        setupPlayerListener();

    }

    private OnFullScreenListener fullScreenListener;
    private Activity activity;
    private boolean loaded = false;
    private final Object lock = new Object();
    private boolean shown = false;    //是否显示
    private Handler handler = new Handler();
    /**
     * Height-to-width ratio for the portrait player. 0.5625 is 9/16, a 16:9 frame.
     */
    private double aspectRatio = 0.5625;
    private Context context;
    private String videoUrl;

    @BindView(R.id.rl_video_all)
    RelativeLayout rl_video_all;
    @BindView(R.id.rl_close_add_camera_video)
    RelativeLayout rl_close_add_camera_video;
    @BindView(R.id.tv_close_add_camera_video)
    TextView tv_close_add_camera_video;
    @BindView(R.id.videoplayer)
    VideoPlayer videoplayer;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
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
     * Created once in the constructor and never replaced. onClick and the public playback methods
     * all go through it.
     */
    VideoPlayerPresenter presenter;
    /**
     * Tracks the mute state the audio button last applied. It starts false, so the first tap
     * during playback mutes.
     */
    private boolean audioMuted;


    /**
     * Downloads the video and shows the progress on the download button.
     */
    private void setupDownload() {
        // Each tap on the download button lands here and starts a presenter download with a fresh
        // listener.
        presenter.DownloadVideo(new ExtendedDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // The null checks skip progress updates once unbind has cleared the bound views.
                if (iv_down != null)
                    iv_down.setProgress(0L);
            }

            @Override
            public void onProgress(float percent) {
                // percent is treated as a 0–1 fraction, so 0.42 becomes progress 42.
                if (iv_down != null)
                    iv_down.setProgress((int) (percent *100));
            }

            @Override
            public void onError(int code) {
                if (iv_down != null)
                    iv_down.setProgress(0L);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onRetry() {

            }
        });

    }

    private void setupPlayerListener() {
        presenter = new VideoPlayerPresenter(videoplayer);

        presenter.setOnMoviePlayListener(new PlaybackListener() {
            @Override
            public void onStart() {

                LogUtil.logError("","----onError");

            }

            @Override
            public void onStop() {
                LogUtil.logError("","----onCompletion");
            }

            @Override
            public void onPause() {

                LogUtil.logError("","----onPause");
            }

            @Override
            public void onResume() {
                LogUtil.logError("","----onPreparing");
                // This resume callback shows the spinner, and onPrepared hides it again.
                showLoading();
            }

            @Override
            public void onPrepared() {

                LogUtil.logError("","----onPrepared");
                hideLoading();

            }

            @Override
            public void onSeek(int position, int duration) {

                LogUtil.logError("","----onPlayingposition= "+position+"   duration="+duration);
                // Gives the remaining whole seconds, truncated by integer division. For example,
                // duration 41000 ms and position 12500 ms give 28, which is shown as "28s".
                int now = (duration - position)/1000;
                // Integer division truncates toward zero, so now turns negative only when the
                // position is at least a full second past the duration. In that case the label
                // keeps its last text.
                if (now<0){
                    return;
                }
                tv_close_add_camera_video.setText(now+"s");
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Only notch screens are adjusted. Landscape goes immersive and places the back button
     * AppGlobals.notchTop/2 dp from the left (integer division) and 20 dp from the top.
     * Portrait restores the themed status bar with 10 dp margins. -2 is WRAP_CONTENT.
     */
    private void updateFullScreenButton() {
        // activity must be non-null here. It is set by setActivity, setViewLandscape or
        // setViewPortrait.
        if (CommonUtils.isNotchScreen(activity)) {    //Determine the screen type
            // Reads the requested orientation, so the result reflects what onClick just asked for,
            // even before the rotation has finished.
            if (activity.getRequestedOrientation()
                    == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //Immersive mode setup   Landscape
                CommonUtils.enterImmersiveMode(activity);
                FrameLayout.LayoutParams iv_backLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iv_backLp1.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop/2, activity);
                iv_backLp1.topMargin = (int)ConvertUtils.dpToPixels(20, activity);
                iv_back_fullscreen.setLayoutParams(iv_backLp1);
            } else {
                CommonUtils.applyThemeStatusBar(activity);
                FrameLayout.LayoutParams iv_backLp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iv_backLp2.rightMargin = (int)ConvertUtils.dpToPixels(10, activity);
                iv_backLp2.topMargin = (int)ConvertUtils.dpToPixels(10, activity);
                iv_back_fullscreen.setLayoutParams(iv_backLp2);
            }
        }
    }

    private void showLoading() {
        if (imgv_loading!=null) {
            // The GONE check stops repeated resume callbacks from restarting the spin animation.
            if (imgv_loading.getVisibility() == View.GONE){
                imgv_loading.setVisibility(View.VISIBLE);
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.loading_spin);
                LinearInterpolator linearInterpolator = new LinearInterpolator();//rotation
                rotateAnimation.setInterpolator(linearInterpolator);
                imgv_loading.startAnimation(rotateAnimation);
            }
        }

    }

    private void hideLoading() {
        if (imgv_loading!=null) {
            if (imgv_loading.getVisibility() == View.VISIBLE){
                imgv_loading.setVisibility(View.GONE);
                imgv_loading.clearAnimation();
            }
        }
        if (imgbtn_pause_play!=null) {
            // Applies the same background that the play branch of onClick sets, so after
            // preparation the button shows the playing state.
            imgbtn_pause_play.setBackgroundResource(2131231189);
        }

    }

    public void release() {

        // Unregistering happens before the shown check, so a view that was never shown still
        // leaves the download manager.
        DownloadManager.getInstance().unregister(this);
        if (!shown) {
            return;
        }
        if (videoplayer!=null){
            videoplayer.stopPlayback();
            videoplayer.release();
        }


    }
    //pause playback
    public void pausePlayback() {

        if (!shown) {
            return;
        }
        if (presenter!=null){
            presenter.onPause();
        }
	}
    //resume playback
    public void resumePlayback() {

        if (!shown) {
            return;
        }
        if (presenter!=null){
            presenter.onResume();
        }
    }
    //stop timer check status
    public void stopChecking() {
        if (!shown) {
            return;
        }
        if (presenter!=null){
            presenter.cancelCheck();
        }
    }
    public void show(){

        // shown is set first, so pausePlayback, resumePlayback and stopChecking take effect from
        // this point on.
        shown = true;
        videoUrl= "https://video.example/user-guide/EZlink_Scan_En.mp4";

        rl_video_all.setVisibility(VISIBLE);
        videoplayer.initMediaPlayer();
        presenter.startVideo(videoUrl);
        setVisibility(VISIBLE);
        // setViewPortrait returns immediately if no activity was set, which leaves the inflated
        // layout as it is.
        setViewPortrait(activity);
        // The label starts at a fixed "41s"; onSeek then overwrites it with the computed remaining
        // time.
        tv_close_add_camera_video.setText("41s");
    }


    @OnClick({R.id.ib_full_screen,R.id.iv_back_fullscreen,R.id.iv_down,R.id.imgbtn_pause_play,R.id.rl_close_add_camera_video,R.id.imgbtn_audio})
    public void onClick(View view) {
        // Both full-screen buttons share one branch that toggles on the requested orientation. Any
        // orientation other than landscape, including an unspecified one, switches to landscape.
        switch (view.getId()) {
            case R.id.iv_back_fullscreen:
            case R.id.ib_full_screen:
                if (activity.getRequestedOrientation()
                        == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setViewPortrait(activity);
                    if (fullScreenListener!=null){
                        fullScreenListener.onPortrait();
                    }

                } else {
                    //Adjust to Landscape
                    activity
                            .setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    setViewLandscape(activity);
                    if (fullScreenListener!=null){
                        fullScreenListener.onLandscape();
                    }
                }

                break;
            case R.id.iv_down:
                setupDownload();
                break;
            case R.id.imgbtn_pause_play:
                if (videoplayer!=null&&videoplayer.isVideoPlaying()){
                    // Pausing calls checkerRemove and playing calls checkerStart before start,
                    // which keeps the presenter's checker in step with the play state.
                    imgbtn_pause_play.setBackgroundResource(2131231188);
                    videoplayer.pause();
                    presenter.checkerRemove();
                }else if (videoplayer!=null&&videoplayer.isVideoPlaying()==false){
                    imgbtn_pause_play.setBackgroundResource(2131231189);
                    presenter.checkerStart();
                    videoplayer.start();
                }
                break;
            case R.id.imgbtn_audio:
                // Mute toggles only during playback. A tap while paused changes neither the icon
                // nor audioMuted.
                if (videoplayer!=null&&videoplayer.isVideoPlaying()){
                    if (!audioMuted){
                        imgbtn_audio.setBackground(getResources().
                                getDrawable(2131230769));
                        videoplayer.setMute(true);
                    }else {
                        imgbtn_audio.setBackground(getResources()
                                .getDrawable(2131230770));
                        videoplayer.setMute(false);
                    }
                    audioMuted = !audioMuted;
                }
                break;
            case R.id.rl_close_add_camera_video:
                if (rl_video_all!=null) {
                    rl_video_all.setVisibility(View.GONE);
                }
                setVisibility(GONE);
                if (presenter != null) {
                    presenter.cancelCheck();
                }
                // release runs while shown is still true, so the player really is stopped and
                // released. Only afterwards is shown cleared, which makes later pause, resume and
                // stop calls no-ops.
                release();
                shown = false;
            default:
                break;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener may stay null; onClick checks for null before each notification.
     */
    public void setOnClickFullScreen(OnFullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }
    public interface OnFullScreenListener {
        void onPortrait();
        void onLandscape();
    }

    public void setViewLandscape(Activity activity) {

        if (activity==null)return;

        this.activity = activity;

        // On API 35 (VANILLA_ICE_CREAM) and later, the system bars are hidden through the insets
        // controller, a swipe shows them briefly, and the window draws behind them. Older versions
        // clear FORCE_NOT_FULLSCREEN, which setViewPortrait sets, and apply FLAG_FULLSCREEN
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            final Window window = activity.getWindow();
            final WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
            window.setDecorFitsSystemWindows(false);
        }else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            //Set full screen
            this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        iv_back_fullscreen.setVisibility(VISIBLE);
        ib_full_screen.setVisibility(GONE);
        // The unqualified LayoutParams resolves to RelativeLayout.LayoutParams through
        // inheritance; here the video window fills the whole layout.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fl_roll_video_window.setLayoutParams(layoutParams);
        // Sets the control bar's horizontal padding to 35 dp on the left and 30 dp on the right.
        // setViewPortrait resets it to 0.
        ly_video_player_control_view.setPadding(CommonUtils.dpToPx(getContext(),35), 0, CommonUtils.
                dpToPx(getContext(),30), 0);
        //Stretch the player over the whole screen
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lp.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(lp);
        // The close bar is hidden in landscape, so the back button, which toggles back to
        // portrait, is the way out.
        rl_close_add_camera_video.setVisibility(GONE);

        // Runs after onClick has requested landscape, so it takes the immersive notch branch.
        updateFullScreenButton();
    }

    public void setViewPortrait(Activity activity) {
        if (activity==null)return;

        this.activity = activity;
        // Undoes setViewLandscape on every version. FORCE_NOT_FULLSCREEN
        // keeps the status bar shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            final Window window = activity.getWindow();
            WindowCompat.getInsetsController(window, window.getDecorView())
                    .show(WindowInsetsCompat.Type.systemBars());
            window.setDecorFitsSystemWindows(true);
        }
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Leave full screen
        this.activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // In portrait the video window fills the width, wraps its height and is centred in this
        // layout.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fl_roll_video_window.setLayoutParams(layoutParams);
        iv_back_fullscreen.setVisibility(GONE);
        ib_full_screen.setVisibility(VISIBLE);
        ly_video_player_control_view.setPadding(0, 0, 0, 0);
        //Keep the player at the fixed aspect ratio
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * aspectRatio));

        // The width is AppGlobals.screenWidth pixels and the height is that width times
        // aspectRatio, truncated: 1080 gives 607.
        lp.gravity = Gravity.CENTER;
        videoplayer.setLayoutParams(lp);
        rl_close_add_camera_video.setVisibility(VISIBLE);

        // With portrait requested, this restores the themed status bar and the 10 dp back-button
        // margins on notch screens.
        updateFullScreenButton();
    }

}
