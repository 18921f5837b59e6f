/*
 * Plays one local video file, passed in the launching intent, through a media3 ExoPlayer shown in
 * a PlayerView, and switches between an inline portrait layout and a landscape fullscreen layout.
 * create() inflates and binds the layout, then initControl() sizes the video view and builds the
 * player through initExoPlayer(). The fullscreen state lives in isFullscreen and changes only
 * through setFullScreen(), which both the fullscreen button and orientation changes drive. onStop
 * pauses playback and onResume restarts it unless the user paused it, as isManulPause records.
 * Back and close release the player, and destroy() releases it if it is still held.
 */
package com.zendevo.zendevo.module.roll;

import app.log.LogUtil;
import app.util.StatusBarHelper;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

import java.io.File;

public class RollVideoPlayerActivity extends BaseActivity {
    private static final String TAG = "RollVideoPlayerActivity";
    @BindView
    PlayerView pv_video_player;
    @BindView
    FrameLayout fl_roll_video_window;

    @BindView
    View nav_bar;
    @BindView
    ImageView iv_back_fullscreen;
    @BindView
    TextView navigate_title;
    @BindView
    View btn_navigate_right;

    private boolean isFullscreen;
    private ExoPlayer player;

    /**
     * Set when the user taps pause and cleared on play, so onResume does not restart a video the
     * user stopped on purpose.
     */
    boolean isManulPause = false;
    /**
     * Picks the extension mode from isUse: true gives PREFER, which tries extension decoders ahead
     * of the built-in ones, and false gives ON, which keeps them only as a fallback. Decoder
     * fallback lets the player try another decoder when one fails to initialise. This method is
     * only called here with TRUE.
     */
    private RenderersFactory buildRenderersFactory(Context context, @NonNull Boolean isUse) {
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode = isUse ?  DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER :
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(extensionRendererMode)
                .setEnableDecoderFallback(true);
    }

    private void initControl() {
        btn_navigate_right.setVisibility(View.GONE);
        nav_bar.setBackgroundResource(R.color.black);

        // The launching intent must carry a File under "current_video"; with no extras or a value
        // of another type this throws before any player exists.
        Bundle extras = getIntent().getExtras();
        File mVideos = (File) extras.get("current_video");
        mVideos.getAbsolutePath().split("/");

        // 9/16 = 0.5625, the same as the field's initial value; with a screen width of 1080 the
        // video view is 1080 by 607, since the cast truncates 607.5.
        rate = 9f / 16f;//视频默认宽高比为9:16
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
                (int) (AppGlobals.screenWidth * rate));
        layoutParams.gravity = Gravity.CENTER;
        pv_video_player.setLayoutParams(layoutParams);

        // The player must be built before setPlayer can attach it, and playWhenReady starts
        // playback as soon as the prepared source has buffered.
        initExoPlayer(mVideos);
        pv_video_player.setPlayer(player);
        player.setPlayWhenReady(true);
        //加载视频的背景颜色设置为透明
        pv_video_player.setShutterBackgroundColor(Color.TRANSPARENT);
        LogUtil.logError("","======initControl");

    }

    /**
     * Builds a player that cannot create sources from media items by itself, so the file is
     * wrapped in a ProgressiveMediaSource here and handed straight to prepare; the listener only
     * logs state changes.
     */
    private void initExoPlayer(File file) {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this,
                MediaSource.Factory.UNSUPPORTED);
        builder.setRenderersFactory(buildRenderersFactory(this, Boolean.TRUE));
        player = builder.build();

        player.addListener(new Player.Listener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "onPlayerStateChanged. playWhenReady:" +
                        playWhenReady + ",player state:" + playbackState);
            }
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {

            }

        });
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
        String userAgent = Util.getUserAgent(this, "ExoPlayerInfo");
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(
                this, userAgent);
        //视频加载器
        MediaSource videoSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory, defaultExtractorsFactory).
                createMediaSource(MediaItem.fromUri(Uri.fromFile(file)));
        player.prepare(videoSource);
    }

    /**
     * Pauses, rewinds, stops and releases the player, then nulls the field so destroy() and the
     * lifecycle callbacks skip it instead of touching a released player.
     */
    private void releaseRollVideoPlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.seekTo(0);
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Height-to-width ratio used for the inline video size; setFullScreen divides by it to get the
     * fullscreen width.
     */
    private double rate = 0.5625D;

    /**
     * 全屏，退出全屏
     *
     * @param isfullScreen true是全屏，false是退出
     */
    private void setFullScreen(boolean isfullScreen) {
        // Rebuilds both containers' layout params on each call, so a repeated call with the same
        // value is harmless when onclick and onConfigurationChanged both apply the same state.
        Window window = getWindow();
        if (isfullScreen) {
            //设置全屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            nav_bar.setVisibility(View.GONE);

            iv_back_fullscreen.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // In fullscreen the container fills its parent with no rule tying it below the hidden
            // nav bar, and the video view is sized from the width value: with 1080 it becomes 1080
            // / 0.5625 = 1920 wide by 1080 high.
            fl_roll_video_window.setLayoutParams(relativeParams);
            //                需要注意这里应该是获取屏幕宽高
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (AppGlobals.screenWidth / rate),
                    AppGlobals.screenWidth);
            layoutParams.gravity = Gravity.CENTER;
            pv_video_player.setLayoutParams(layoutParams);
        } else {
            //退出全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            nav_bar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Outside fullscreen the container sits below the nav bar again, which undoes the
            // full-parent params set on entry.
            relativeParams.addRule(RelativeLayout.BELOW, R.id.nav_bar);
            fl_roll_video_window.setLayoutParams(relativeParams);
            iv_back_fullscreen.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
                    (int) (AppGlobals.screenWidth * rate));
            layoutParams.gravity = Gravity.CENTER;
            pv_video_player.setLayoutParams(layoutParams);
        }
        // Recorded after the layout change, so onclick reads the new state when it chooses which
        // orientation to request.
        isFullscreen = isfullScreen;
    }

    @Override
    public void create() {
        // The theme is set before setContentView so the inflated views use it, and
        // ButterKnife.bind must run before initControl, which reads the bound fields.
        setTheme(R.style.AppTheme_TransparentStatusBar);
        StatusBarHelper.setStatusBarColor(this, false, R.color.black);
        setContentView(R.layout.activity_roll_video_player);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        LogUtil.logError("","======destroy");
        // Releases the player only if back or close has not already done so; the null check
        // prevents a second release.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // In fullscreen, back only asks for portrait and the layout returns to inline when
        // onConfigurationChanged reports portrait; a later back press then releases the player and
        // leaves.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            releaseRollVideoPlayer();
            super.onBackPressedCompat();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Orientations other than portrait and landscape leave the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only after a pause caused by onStop, not after one from the pause button.
        if (!isManulPause) {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses while the activity is not visible but keeps the player, so onResume continues
        // from the same position.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @OnClick
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.navigate_close:
                releaseRollVideoPlayer();
                finish();
                break;
            case R.id.iv_back_fullscreen:
                // setFullScreen flips isFullscreen first, so the branch below requests landscape
                // when entering fullscreen and portrait when leaving it; if the rotation reaches
                // onConfigurationChanged, it reapplies the same state.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.btn_pause_video:
                isManulPause = true;
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                break;
            case R.id.btn_start_video:
                isManulPause = false;
                if (player != null) {
                    // At STATE_ENDED, setting playWhenReady alone would not replay the video, so
                    // the position is rewound to the start first.
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    }
                    player.setPlayWhenReady(true);
                }
                break;
        }
    }

}
