/*
 * Connects a VideoPlayer view to a PlaybackListener by starting playback of a URI, polling the
 * position once a second on a Handler, turning player state and error callbacks into listener
 * calls, and keeping the position across pause and resume. It can also queue a download of the
 * current URI into the app directory. startVideo sets videoUri, which DownloadVideo and
 * onPlayerError later read. The PLAYERROR flag blocks progress reports and resume after an error,
 * and the downloading flag allows one queued download at a time. The presenter must be built on
 * the main thread.
 */
package com.zendevo.zendevo.common.userwidget.videoplayer;

import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.ExtendedDownloadListener;

import app.util.CommonUtils;
import app.util.FileUtil;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

import java.io.File;

import app.log.LogUtil;

public class VideoPlayerPresenter implements Player.Listener {

    private static final String TAG = "VideoPlayerPresenter";
    private static final int CHECK_PROGRESS_DELAY = 1000;
    private static final String KEY_VIDEO_POSITION = "video-position";

    private final VideoPlayer mVideoView;
    /**
     * Bound to the looper of the thread that builds the presenter, which the constructor requires
     * to be the main thread, so every posted check runs there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Static, so the saved position is shared by every presenter instance rather than kept per
     * player.
     */
    private static int mVideoPosition;
    private boolean mHasPaused = false;
    private boolean PLAYERROR = false;
    private String videoUri = "";
    private PlaybackListener mOnMoviePlayListener;

    /**
     * Each refusal is reported through a different listener callback: no URI gives onError(-1),
     * storage not mounted gives onResume, low space gives onPause and a download already running
     * gives onRetry.
     */
    public void DownloadVideo(ExtendedDownloadListener listenerExtended) {
        try {
            if (TextUtils.isEmpty(videoUri)) {
                if (listenerExtended != null) {
                    listenerExtended.onError(-1);
                }
                return;
            }

            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (listenerExtended != null) {
                    listenerExtended.onResume();
                }
                return;
            }

            // The threshold is 250 * 1024 * 1024 = 262,144,000 bytes of free space.
            if (DeviceInfo2.getAvailableStorageBytes() < (250 * 1024 * 1024)) {
                if (listenerExtended != null) {
                    listenerExtended.onPause();
                }
                return;
            }

            if (downloading) {
                if (listenerExtended != null) {
                    listenerExtended.onRetry();
                }
                return;
            }

            // Set before the task is queued so a second call refuses with onRetry. It is cleared
            // again in onStop, onError, onComplete and the catch block.
            downloading = true;
            String appDirPath = FileUtil.ensureAppDirPath();
            String[] split = videoUri.split("/");
            String videoName = split[split.length - 1];
            String filePath = appDirPath + videoName;
            DownloadTask task = new DownloadTask(videoUri, filePath, new DownloadListener() {

                @Override
                public void onStart() {
                    if (listenerExtended != null) {
                        listenerExtended.onStart();
                    }
                    LogUtil.logDebug(TAG, "file download onStart----->>" + videoName);
                }

                @Override
                public void onStop() {
                    LogUtil.logDebug(TAG, "file downloading onComplete----->>");
                    // Asks the gallery to scan the finished file so it shows up to other apps.
                    CommonUtils.notifyGalleryScan(new File(filePath));
                    downloading = false;
                    if (listenerExtended != null) {
                        listenerExtended.onStop();
                    }

                }

                @Override
                public void onProgress(float progress) {
                    if (listenerExtended != null) {
                        listenerExtended.onProgress(progress);
                    }

                    int tmp = (int) (progress * 100);
                    LogUtil.logDebug(TAG, "file downloading progress----->>" + tmp);
                }

                @Override
                public void onError(int errorCode) {

                    downloading = false;
                    if (listenerExtended != null) {
                        listenerExtended.onError(errorCode);
                    }

                    // Error code 101 keeps the partial file on disk. Any other code deletes it.
                    if (errorCode != 101) {
                        File file = new File(filePath);
                        file.delete();
                    }


                }

                @Override
                public void onComplete() {

                    downloading = false;
                    if (listenerExtended != null) {
                        listenerExtended.onComplete();
                    }

                    LogUtil.logDebug(TAG, "file download start----->>" + filePath);
                }
            });
            DownloadManager.getInstance().getQueue().add(task, "download_cloud_video");

        } catch (Exception e) {
            downloading = false;
            if (listenerExtended != null) {
                listenerExtended.onError(-1);
            }
        }
    }

    /**
     * True from the moment a task is queued until one of its end callbacks or the catch block
     * clears it.
     */
    private boolean downloading;


    /**
     * Reposts itself every CHECK_PROGRESS_DELAY ms even while the video is not playing, so polling
     * only stops through cancelCheck or checkerRemove. Each tick reports onSeek(position,
     * duration) only while playing and while no error is set.
     */
    private final Runnable mProgressChecker = new Runnable() {

        @Override
        public void run() {
            if (null != mVideoView && mVideoView.isVideoPlaying()) {

                if (!PLAYERROR && mOnMoviePlayListener != null) {
                    int position = mVideoView.getCurrentPosition();
                    int duration = mVideoView.getDuration();
                    mOnMoviePlayListener.onSeek(position, duration);
                }
            }
            mHandler.postDelayed(mProgressChecker, CHECK_PROGRESS_DELAY);
        }

    };


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VideoPlayerPresenter(VideoPlayer videoView) {
        if (!isMainThread()) {
            throw new IllegalThreadStateException();
        }
        mVideoView = videoView;
        // Registers this presenter for the player's state and error callbacks.
        videoView.setOnEventListener(this);
    }

    /**
     * Clears the progress checker and also every other callback or message pending on mHandler.
     */
    public void cancelCheck() {
        mHandler.removeCallbacks(mProgressChecker);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes only the progress checker and leaves other pending work on the handler.
     */
    public void checkerRemove() {
        mHandler.removeCallbacks(mProgressChecker);
    }

    public void checkerStart() {
        mHandler.post(mProgressChecker);
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }


    /**
     * Reads the position before stopPlayback, so onResume can seek back to it.
     */
    public void onPause() {
        mHasPaused = true;
        cancelCheck();
        if (null != mOnMoviePlayListener) {
            mOnMoviePlayListener.onPause();
        }
        if (null != mVideoView) {
            mVideoPosition = mVideoView.getCurrentPosition();
            mVideoView.stopPlayback();
        }
    }

    /**
     * Acts only after an onPause and only if no playback error occurred. It restarts polling,
     * resumes the view and then seeks to the saved position.
     */
    public void onResume() {
        try {
            if (mHasPaused) {
                mHasPaused = false;
                if (!PLAYERROR) {
                    if (mOnMoviePlayListener != null) {
                        mOnMoviePlayListener.onResume();
                    }

                    mHandler.post(mProgressChecker);
                    mVideoView.resume();
                    LogUtil.logDebug("TAG", " mPlayer.onResume()---------启动播放成功----------->");
                    mVideoView.seekTo(mVideoPosition);
                }
            }
        } catch (Exception e) {
            // A failed resume is reported with onStart, the same callback onPlayerError uses.
            if (mOnMoviePlayListener != null) {
                mOnMoviePlayListener.onStart();
            }
            LogUtil.logError(TAG, e.getMessage());
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Writes the static position saved by the last onPause.
        savedInstanceState.putInt(KEY_VIDEO_POSITION, mVideoPosition);
    }

    public void resetUri() {
        if (null != mVideoView) {
            mVideoView.setVideoURI(null);
        }
    }

    public void setOnMoviePlayListener(PlaybackListener onMoviePlayListener) {
        mOnMoviePlayListener = onMoviePlayListener;
    }

    public void startVideo(String uri) {
        LogUtil.logError("", "startVideo " + uri);
        videoUri = uri;
        // Cancels any running checker before posting a new one, so repeated calls do not stack
        // several pollers.
        cancelCheck();
        mVideoView.setVisibility(View.VISIBLE);
        try {
            // Clearing the error flag lets polling and later resumes report again for the new URI.
            PLAYERROR = false;
            if (null != mOnMoviePlayListener) {
                mOnMoviePlayListener.onResume();
            }
            mHandler.post(mProgressChecker);
            mVideoView.setVideoURI(Uri.parse(uri));
        } catch (Exception e) {
            LogUtil.logException(TAG, "Exception播放云录像视频失败", e);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {

    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Stops polling and marks the error so the checker and onResume stay silent until
        // startVideo is called again.
        cancelCheck();
        PLAYERROR = true;
        if (null != mOnMoviePlayListener) {
            mOnMoviePlayListener.onStart();
        }
        if (null != mVideoView) {
            mVideoView.stopPlayback();
        }

        // Looks for a downloaded copy under the same name DownloadVideo would use. If one exists
        // and is deleted, playback restarts with videoUri. Once the file is gone, a second error
        // finds nothing and does not retry, which bounds the retries.
        String appDirPath = FileUtil.ensureAppDirPath();
        String[] split = videoUri.split("/");
        String videoName = split[split.length - 1];
        String path = appDirPath + videoName;
        if (new File(path).exists()) {
            boolean delete = new File(path).delete();
            LogUtil.logDebug(TAG, "onPlayerError delete file----->>" + videoName + "----->>" + delete);
            if (delete) {
                startVideo(videoUri);
            }
        }

        LogUtil.logDebug(TAG, "onError what=" + error.getMessage() + ",extra=" + error.errorCode);
    }

    @Override
    public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        LogUtil.logError(TAG, "onPlayerStateChanged playbackState=  " + playbackState + " playWhenReady== " + playWhenReady);
        switch (playbackState) {
            // Buffering is reported with onResume.
            case Player.STATE_BUFFERING:

                if (null != mOnMoviePlayListener) {
                    mOnMoviePlayListener.onResume();
                }
                break;
            case Player.STATE_READY:
                // The player is able to immediately play from its current position. The player will be playing if playWhenReady is true, and paused otherwise.
                if (playWhenReady) {
                    if (mVideoView != null) {
                        mVideoView.start();
                    }
                    if (mOnMoviePlayListener != null) {
                        mOnMoviePlayListener.onPrepared();
                    }
                    LogUtil.logDebug(TAG, "onPrepared,MediaPlayer:Duration=");

                }
                break;
            case Player.STATE_ENDED:
                // Reports onSeek(duration, duration) so listeners see full progress before onStop.
                // After that the polling is cancelled.
                int duration = mVideoView.getDuration();
                if (mOnMoviePlayListener != null) {
                    mOnMoviePlayListener.onSeek(duration, duration);
                    mOnMoviePlayListener.onStop();
                }
                LogUtil.logDebug(TAG, "onCompletion,MediaPlayer:Duration=");
                cancelCheck();
                break;
            case Player.STATE_IDLE:
                // The player does not have any media to play.
                break;
            default:
                break;
        }
    }


}
