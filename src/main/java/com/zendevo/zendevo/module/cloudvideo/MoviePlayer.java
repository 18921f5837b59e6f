package com.zendevo.zendevo.module.cloudvideo;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.log.AppLog;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;

/**
 * Drives playback of a cloud recording in a {@link FosCloudVideoView} and reports
 * progress, state and errors to a {@link MoviePlayerListener}.
 */
public class MoviePlayer implements Player.Listener {

    /**
     * Static, so an error in any MoviePlayer is seen by every instance until the next playUrl()
     * clears it.
     */
    static boolean errorOccurred = false;

    /**
     * Bound to the constructing thread's looper. The constructor only completes on the main
     * thread, so all posts run there.
     */
    private final Handler handler = new Handler();

    private MoviePlayerListener listener;

    private float seekRatio = 0.0F;

    private boolean paused = false;

    private boolean seekApplied = false;

    private final FosCloudVideoView videoView;

    // Reports the playback position once a second while the video is playing.
    private final Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (videoView != null && videoView.isPlaying() && !errorOccurred) {
                if (listener != null) {
                    int currentPosition = videoView.getCurrentPosition();
                    int duration = videoView.getDuration();
                    listener.onProgressChanged(currentPosition, duration);
                }
            }
            handler.postDelayed(progressUpdater, 1000);
        }
    };

    /**
     * Instantiates a new movie player based on a {@link FosCloudVideoView}.
     * Must be called on the main thread.
     *
     * @param view {@link FosCloudVideoView} instance that will be the target of the new
     *             {@link MoviePlayer}
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MoviePlayer(FosCloudVideoView view) {
        // The handler and view callbacks need the main looper, so any other thread is rejected.
        if (!isOnMainThread()) {
            throw new IllegalThreadStateException();
        }
        videoView = view;
        videoView.setOnEventListener(this);
    }

    /**
     * Removes the callbacks registered to the handler
     */
    public void clearCallbacks() {
        handler.removeCallbacks(progressUpdater);
        // A null token drops every pending post on this handler, not just the progress updater.
        handler.removeCallbacksAndMessages(null);
    }

    public void stopProgressUpdates() {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    public void startProgressUpdates() {
        // Each call starts its own self-reposting chain. Calling it twice without stopping sends
        // two updates per second.
        this.handler.post(this.progressUpdater);
    }

    /**
     * Checks whether the current thread is the main thread
     *
     * @return {@code true} if the current thread is the main thread or
     * {@code false} otherwise
     */
    public boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Pauses the playback, stops the progress updates and resets the seek ratio.
     */
    public void pause() {
        // Setting paused lets a later resume() restart playback.
        paused = true;
        clearCallbacks();
        if (listener != null) {
            listener.onPause();
        }
        if (videoView != null) {
            // Cleared here, so saveState() after a pause stores 0.
            seekRatio = 0;
            videoView.stopPlayback();
        }
    }

    /**
     * Resumes a paused playback from the beginning of the video.
     */
    public void resume() {
        try {

            // A second resume() without a pause in between does nothing.
            if (paused) {
                paused = false;
                // After a player error, resume() stays inert until playUrl() resets the flag.
                if (!errorOccurred) {
                    if (listener != null) {
                        listener.onStart();
                    }
                    handler.post(progressUpdater);

                    videoView.startPlayback();
                    AppLog.debug("TAG", " mPlayer.onResume()---------启动播放成功----------->");
                    // Playback always restarts at 0 here. The saved seek ratio is not used.
                    videoView.seekTo(0);
                }
            }
        } catch (Exception e) {
            // Any failure while restarting is reported as a playback error.
            if (listener != null) {
                listener.onError();
            }
            AppLog.info("MoviePlayer", e.getMessage());
        }
    }

    /**
     * Saves the current seek ratio into the given {@link Bundle}.
     *
     * @param bundle bundle in which we will save the video position
     */
    public void saveState(Bundle bundle) {
        // Stores the ratio (0.0 to 1.0), not a position in milliseconds.
        bundle.putFloat("video-position", seekRatio);
    }

    /**
     * Stops the video.
     */
    public void stop() {
        if (videoView != null) {
            videoView.setVideoURI(null);
        }
    }

    /**
     * Associates the given listener to this player.
     *
     * @param listener instance of the listener to be set
     */
    public void setListener(MoviePlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the seek ratio, ranging from 0.0 to 1.0. The seek ratio indicates
     * the position within the video that the user wants to start playing from.
     *
     * @param ratio seek ration, ranging from 0.0 to 1.0
     */
    public void setSeekRatio(float ratio) {
        this.seekRatio = ratio;
    }

    /**
     * Starts a new video playback.
     *
     * @param playUrl address of the video to play
     */
    public void playUrl(String playUrl) {
        AppLog.info("", "startVideo" + playUrl);

        // Drops any updater chain left from the previous video before posting a new one.
        clearCallbacks();
        // Marked paused so a later resume() can restart this video.
        paused = true;
        videoView.setVisibility(View.VISIBLE);
        try {
            // Clears the shared error flag, which also re-enables updates in other instances.
            errorOccurred = false;
            if (listener != null) {
                listener.onStart();
            }
            handler.post(progressUpdater);
            // Lets the first READY state of this video apply seekRatio once.
            seekApplied = false;
            videoView.setVideoURI(Uri.parse(playUrl));
        } catch (Exception e) {
            // Failures are only logged. The listener is not told.
            AppLog.error("MoviePlayer", "Exception播放云录像视频失败", e);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        clearCallbacks();
        // Stops progress reporting and blocks resume() until the next playUrl().
        errorOccurred = true;
        if (listener != null) {
            listener.onError();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        AppLog.debug("MoviePlayer", "onError what=" + error.getMessage() + ",extra=" + error.errorCode);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:  // 初始状态
                break;
            case Player.STATE_BUFFERING:  // 缓冲中... （seek后也会触发）
                break;
            case Player.STATE_READY:  // 视频已经可以流畅播放
                // onPrepared fires on every READY with playWhenReady, including the READY that
                // follows each seek.
                if (playWhenReady) {
                    if (listener != null) {
                        listener.onPrepared();
                    }
                    if (videoView != null) {
                        videoView.onVideoPrepared();
                    }
                    if (!seekApplied) {
                        seekApplied = true;
                        // Example: a duration of 60000 with seekRatio 0.25 seeks to 15000.
                        int totalDuration = videoView.getDuration();
                        AppLog.info("", "totalDuration : " + totalDuration + "===== seekPosition" + totalDuration * seekRatio);
                        videoView.seekTo((long) (totalDuration * seekRatio));
                    }

                    AppLog.debug("MoviePlayer", "onPrepared,MediaPlayer:Duration=");
                }
                break;
            case Player.STATE_ENDED://播放完毕
                int totalDuration = videoView.getDuration();
                if (listener != null) {
                    // Reports position equal to duration so progress shows complete before
                    // onCompletion.
                    listener.onProgressChanged(totalDuration, totalDuration);
                    listener.onCompletion();
                }

                AppLog.debug("MoviePlayer", "onCompletion,MediaPlayer:Duration=");
                // Stops the updater after completion, so no further progress is reported.
                clearCallbacks();
                break;
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }
}
