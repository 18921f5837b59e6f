/*
 * Wraps an ExoPlayer in a PlayerView to play one progressive video from a URI, and keeps its own
 * coarse state code that gates playback queries and controls. setVideoURI or resume calls
 * openVideo, which builds the player if needed, prepares a progressive media source from the
 * stored URI and sets it to play when ready. The player listener turns ExoPlayer states and errors
 * into mCurrentState and forwards them to an optional outside listener, while start, pause and
 * stopPlayback also write that state directly. Position, duration, seek, start and pause do
 * nothing unless a player exists and the state is not error, idle or preparing.
 */
package com.zendevo.zendevo.common.userwidget.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import java.io.IOException;
import java.util.List;

import app.log.LogUtil;

public class VideoPlayer extends PlayerView {


    /**
     * all possible internal states
     **/
    private static final int STATE_ERROR              = -1;
    /**
     * The state codes below are only compared with mCurrentState inside this class; the player's
     * own state constants are mapped onto them by the listener.
     */
    private static final int STATE_IDLE               = 0;
    private static final int STATE_PREPARING          = 1;
    private static final int STATE_PREPARED           = 2;
    private static final int STATE_PLAYING            = 3;
    private static final int STATE_PAUSED             = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;


    /**
     * Null until initMediaPlayer runs and again after release; openVideo rebuilds it when it is
     * null.
     */
    private ExoPlayer                     player;
    /**
     * Created in initMediaPlayer together with the player and used by openVideo to turn the stored
     * URI into a progressive media source.
     */
    private ProgressiveMediaSource.Factory MediaSourceFactory;
    /**
     * Optional outside listener; only onPlayerStateChanged and onPlayerError are forwarded to it,
     * and nothing else of the Player.Listener interface.
     */
    private Player.Listener               mEventListener;
    /**
     * Kept across calls so that resume and a setVideoURI with a null argument reopen the last
     * given URI.
     */
    private Uri                           mUri;

    /**
     * Written both by the player listener and directly by start, pause and stopPlayback, so it can
     * change before the player reports anything.
     */
    private int                    mCurrentState = STATE_IDLE;
    private Context _mContext;


    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor first, then stores the context and builds
        // the player; a view made only through the three-argument constructor has no player until
        // openVideo creates one.
        this(context, attrs, 0);
        this._mContext = context;
        player = null;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        initMediaPlayer();
    }


    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * return true when a player exists and the internal state is neither
     * STATE_ERROR, STATE_IDLE nor STATE_PREPARING
     */
    private boolean isInPlaybackState() {
        // Example: right after a new view is built the state is idle, so getCurrentPosition
        // returns 0 and seekTo does nothing until the listener reports buffering or ready.
        return (player != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }


    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            // Milliseconds from the player, narrowed from long to int.
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            long duration = player.getDuration();
            // C.TIME_UNSET, which the player reports while the duration is still unknown, becomes
            // -1; a 90000 ms clip returns 90000.
            return duration == C.TIME_UNSET ? -1 : (int) duration;
        }
        return -1;
    }

    public void initMediaPlayer() {
        // Uses the stored context, which openVideo fills from getContext when it is null before
        // calling this method.
        player = new ExoPlayer.Builder(_mContext).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogUtil.logError("", "onPlayerStateChanged. playWhenReady:" + playWhenReady + ",player state:" + playbackState);
                // Buffering and ready map to playing or paused according to playWhenReady, and
                // ended records completion.
                switch (playbackState) {
                    case ExoPlayer.STATE_IDLE:
                        mCurrentState = STATE_IDLE;
                        break;
                    case ExoPlayer.STATE_BUFFERING:
                    case ExoPlayer.STATE_READY:
                        // A play-when-ready flag of true while buffering counts as playing, so
                        // isVideoPlaying can be true before the first frame is shown.
                        mCurrentState = playWhenReady ? STATE_PLAYING : STATE_PAUSED;
                        break;
                    case ExoPlayer.STATE_ENDED:
                        mCurrentState = STATE_PLAYBACK_COMPLETED;
                        break;
                }

                if (null != mEventListener) {
                    mEventListener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }

            @Override
            public void onPlayerError(PlaybackException ex) {
                LogUtil.logError("", "onPlayerError:" + ex.getMessage());

                // Source or network failures surface as an IOException cause and always end in the
                // error state with the error forwarded.
                if (ex.getCause() instanceof IOException) {
                    mCurrentState = STATE_ERROR;
                    if (mEventListener != null) {
                        mEventListener.onPlayerError(ex);
                    }
                } else {
                    // An error code of 0 that arrives while playing is handled as the end of the
                    // clip: the outside listener gets a synthetic ended state instead of an error.
                    // When the state is not playing, nothing changes and nothing is forwarded.
                    if (ex.errorCode == 0) {
                        if (STATE_PLAYING == mCurrentState) {
                            mCurrentState = STATE_PLAYBACK_COMPLETED;
                            if (null != mEventListener) {
                                mEventListener.onPlayerStateChanged(false, Player.STATE_ENDED);
                            }
                        }
                    } else {
                        mCurrentState = STATE_ERROR;
                        if (mEventListener != null) {
                            mEventListener.onPlayerError(ex);
                        }
                    }

                }

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }


            @Override
            public void onCues(CueGroup cueGroup) {

            }

            @Override
            public void onAudioSessionIdChanged(int i) {

            }


            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onPlaybackStateChanged(int state) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onCues(List cues) {

            }

            @Override
            public void onRenderedFirstFrame() {
            }

            @Override
            public void onMetadata(Metadata metadata) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean b, int i) {

            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

        });
        // Binding the player to this view routes the video output into the view's surface.
        setPlayer(player);
        // A transparent shutter lets whatever lies behind the view show through until the first
        // frame is drawn.
        setShutterBackgroundColor(Color.TRANSPARENT);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        String userAgent = Util.getUserAgent(_mContext, "ExoPlayerInfo");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(_mContext, userAgent);
        // The data source factory builds its user agent from the context and the given name, and
        // the extractors factory lets the progressive source read common container formats.
        MediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
    }


    public boolean isVideoPause() {
        // Only reports a pause set by pause or by a ready or buffering state without
        // play-when-ready.
        return isInPlaybackState() && STATE_PAUSED == mCurrentState;
    }

    public boolean isVideoPlaying() {
        return isInPlaybackState() && STATE_PLAYING == mCurrentState;
    }

    public void pause() {
        if (isInPlaybackState()) {
            // Pausing is only done from the playing state; a completed or already paused clip is
            // left as is.
            if (STATE_PLAYING == mCurrentState) {
                player.setPlayWhenReady(false);
                mCurrentState = STATE_PAUSED;
            }

        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Clearing the reference makes isInPlaybackState false and lets openVideo build a new
            // player later.
            player = null;
        }
    }

    public void resume() {
        // Prepares the stored URI again through openVideo, which also builds a new player if
        // release was called before.
        openVideo();
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            // The int milliseconds widen to long for the player.
            player.seekTo(msec);
        }
    }


    public void setDoubleSpeedValue(float speedValue) {
        // play speed
        if (player != null) {
            // The second argument keeps pitch unchanged; a speed value of 2f plays at double
            // speed.
            player.setPlaybackParameters(new PlaybackParameters(speedValue, 1f));
        }
    }

    public void setMute(boolean mute) {

        if (null != player) {
            if (mute) {
                // Volume 0 silences the player without changing its playback state; 1 restores
                // full volume.
                player.setVolume(0f);
            } else {
                //set mute is false
                player.setVolume(1f);
            }
        }
    }

    public void setOnEventListener(Player.Listener eventListener) {
        // Replaces any earlier listener; passing null stops the forwarding.
        mEventListener = eventListener;
    }

    /**
     * set the video play path.
     */
    public void setVideoURI(Uri uri) {
        // A null URI keeps the previous one, so the call then reopens the last video if there was
        // one.
        if (uri != null) {
            mUri = uri;
        }
        openVideo();
        requestLayout();
        invalidate();
    }

    public Bitmap snapVideoBitmap() {
        // The cast requires the player view to render into a TextureView; getBitmap copies the
        // frame shown at that moment, and null is returned when no surface view exists.
        TextureView videoSurfaceView = (TextureView) getVideoSurfaceView();
        if (videoSurfaceView != null) {
            return videoSurfaceView.getBitmap();
        }
        return null;
    }

    public void start() {
        if (isInPlaybackState()) {
            // Works from paused and completed too, since both count as playback states.
            player.setPlayWhenReady(true);
            mCurrentState = STATE_PLAYING;
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            // Setting idle at once makes the state checks fail until the listener reports
            // buffering or ready after a new prepare.
            mCurrentState = STATE_IDLE;
        }
    }


    private void openVideo() {
        // Without a stored URI nothing is prepared and no player is built.
        if (mUri != null) {
            if (player == null) {
                if (_mContext == null) {
                    _mContext = getContext();
                }
                initMediaPlayer();
            }
            ProgressiveMediaSource videoSource = MediaSourceFactory.createMediaSource(MediaItem.fromUri(mUri));
            // Preparing again with a new source replaces whatever the player held before.
            player.prepare(videoSource);
            // Playback starts by itself once ready; the listener then reports the playing state.
            player.setPlayWhenReady(true);
        }
    }

}
