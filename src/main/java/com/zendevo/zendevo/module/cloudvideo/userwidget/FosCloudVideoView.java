package com.zendevo.zendevo.module.cloudvideo.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.ui.PlayerView;

import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

import app.log.LogUtil;

/**
 * Custom view class that inherit from {@link PlayerView}
 */
@OptIn(markerClass = UnstableApi.class)
public class FosCloudVideoView extends PlayerView{

	private static final String TAG = "FosCloudVideoView";

	// settable by the client
	private Uri mUri;

	private static final String KEY_VIDEO_POSITION = "video-position";

	// mCurrentState is this view's current playback state.
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	/**
	 * Static, so it is shared by every instance: set by playerError, cleared by startVideo.
	 */
	public static boolean PLAYERROR = false;
	private static final int STATE_PLAYBACK_COMPLETED = 5;
	private int mCurrentState; // default STATE_IDLE

	// All the stuff we need for playing and showing a video
	private Context _mContext;
	private ExoPlayer mMediaPlayer = null;

	/**
	 * Bound to the looper of the constructing thread, so the progress checker runs on that thread.
	 */
	private final Handler mHandler = new Handler();
	private PlaybackListener mOnMoviePlayListener;
	private float mVideoPositionRate = 0;
	private boolean mHasPaused = false;
	private static final int CHECK_PROGRESS_DELAY = 1000; // 1000 ms

	// Factory for the HLS media sources
	private HlsMediaSource.Factory hlsFactory;

	// 缓存的最大时间
	private static final int MAX_BUFFER_DURATION = 50 * 1000;

	// 缓存的最小时间
	private static final int MIN_BUFFER_DURATION = 15 * 1000;

	// 提供作为开始播放所必须的缓存的时间
	private static final int MIN_PLAYBACK_START_BUFFER = 0;

	// 因为缓存不够停止播放后所必须的缓存的时间
	private static final int MIN_PLAYBACK_RESUME_BUFFER = 500;

	private boolean isLoadPlaying = false;

	// Set once the audio extractor retry has been made for the current startVideo.
	private boolean mAudioRetried = false;

	/**
	 * Runnable object that check movie play progress per some millisecond.
	 * All works on runnable should do in it.
	 */
	private final Runnable mProgressChecker = new Runnable() {
		@Override
		public void run() {
			if (isVideoPlaying() && !PLAYERROR) {
				if (mOnMoviePlayListener != null){
					final int pos = getCurrentPosition(); // current position
					final int duration = getDuration(); // total duration
					mOnMoviePlayListener.onSeek(pos, duration);
				}
			}
			// Reschedules itself every second even when nothing is reported; it stops only through
			// cancelCheck or checkerRemove.
			mHandler.postDelayed(mProgressChecker, CHECK_PROGRESS_DELAY);
		}
	};

	/**
	 * Constructor method
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public FosCloudVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Constructor method
	 * @param context
	 * @param attrs
	 */
	public FosCloudVideoView(Context context, AttributeSet attrs) {
		// Only this constructor and the one-argument constructor build the player; the
		// three-argument one alone leaves mMediaPlayer null.
		this(context, attrs, 0);
		_mContext = context;
		mMediaPlayer = null;
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		setUseController(false);
		initMediaPlayer();
	}

	/**
	 * Constructor method
	 * @param context
	 */
	public FosCloudVideoView(Context context) {
		this(context, null);
	}


	private RenderersFactory buildRenderersFactory(
			Context context, Boolean preferExtensions) {
		@DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
				preferExtensions
						? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
						: DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
		return new DefaultRenderersFactory(context.getApplicationContext())
				.setExtensionRendererMode(extensionRendererMode).setEnableDecoderFallback(true);
	}

	/**
	 * Initialize MediaPlayer object for video play.
	 */
	private void initMediaPlayer() {
		// Playback starts with 0 ms buffered and resumes after a stall once 500 ms are buffered.
		// Between those stalls it keeps 15 to 50 s buffered ahead, and the byte target is not
		// overridden by the time limits.
		LoadControl loadControl = new DefaultLoadControl.Builder()
				.setAllocator(new DefaultAllocator(true, 16))
				.setBufferDurationsMs(MIN_BUFFER_DURATION,
						MAX_BUFFER_DURATION,
						MIN_PLAYBACK_START_BUFFER,
						MIN_PLAYBACK_RESUME_BUFFER)
				.setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
				.setPrioritizeTimeOverSizeThresholds(false)
				.build();

		// There is no default media source factory, so every item must come through hlsFactory in
		// openVideo.
		ExoPlayer.Builder builder = new ExoPlayer.Builder(_mContext, MediaSource.Factory.UNSUPPORTED);
		// Extension renderers are preferred over platform decoders, and decoder fallback is
		// enabled.
		builder.setRenderersFactory(buildRenderersFactory(_mContext, true));
		builder.setLoadControl(loadControl);

		mMediaPlayer = builder.build();


		mMediaPlayer.addListener(new Player.Listener() {

			@Override
			public void onTimelineChanged(@NonNull Timeline timeline, int reason) {

			}

			@Override
			public void onLoadingChanged(boolean isLoading) {
				LogUtil.logError("TEST","Buffered onLoadingChanged: "+isLoading);
				LogUtil.logError("TEST","Buffered Position: "+mMediaPlayer.getBufferedPosition());
				LogUtil.logError("TEST","Buffered Percentage: "+mMediaPlayer.getBufferedPercentage());
			}

			@Override
			public void onPlayerError(@NonNull PlaybackException error) {
				int code = error.errorCode;
				// While playing these two codes end the video. Otherwise, once per startVideo, the
				// HLS factory is rebuilt with the audio extractor settings of
				// changePlayerPlayAudioWay and the URI is reopened; a repeat is reported as an error.
				if(code==0 || 3001==code){
					if( STATE_PLAYING == mCurrentState){
						mCurrentState = STATE_PLAYBACK_COMPLETED;
						playerStateChanged(false, Player.STATE_ENDED);
					}else if(hlsFactory!=null && !mAudioRetried){
						mAudioRetried = true;
						DataSource.Factory dataSourceFactory =
								new DefaultDataSourceFactory(_mContext,
										Util.getUserAgent(_mContext, "ExoPlayerInfo"), null);

						HlsExtractorFactory extractorFactory =
								new DefaultHlsExtractorFactory(2,true);

						hlsFactory = new HlsMediaSource.Factory(dataSourceFactory)
								.setAllowChunklessPreparation(true)
								.setExtractorFactory(extractorFactory);
						openVideo();
					}else {
						mCurrentState = STATE_ERROR;
						playerError(error);
					}
				}else {
					// reset to error player state
					mCurrentState = STATE_ERROR;
					playerError(error);
				}
			}

			@Override
			public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {

			}



			@Override
			public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

			}

			@Override
			public void onPlayerStateChanged(boolean playWhenReady, final int playbackState) {

				Log.e(TAG, "onPlayerStateChanged. playWhenReady:" + playWhenReady + ",player state:" + playbackState);

				// Every branch leaves mCurrentState at STATE_PREPARED, so after any state callback
				// the view counts as in a playback state but not playing.
				switch (playbackState) {
					case Player.STATE_READY:
						mCurrentState = STATE_IDLE;
						mCurrentState = STATE_PREPARED;
						break;
					case Player.STATE_BUFFERING:
						mCurrentState = STATE_IDLE;
						mCurrentState = STATE_PLAYBACK_COMPLETED;
						mCurrentState = STATE_IDLE;
						mCurrentState = STATE_PREPARED;
						break;
					case Player.STATE_ENDED:
						mCurrentState = STATE_PLAYBACK_COMPLETED;
						mCurrentState = STATE_IDLE;
						mCurrentState = STATE_PREPARED;
						break;
					case Player.STATE_IDLE: {
						mCurrentState = STATE_IDLE;
						mCurrentState = STATE_PREPARED;
					}
					break;
				}

				playerStateChanged(playWhenReady, playbackState);
			}

			@Override
			public void onRepeatModeChanged(int repeatMode) {
			}

			@Override
			public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

			}

			@Override
			public void onPlayerErrorChanged(@Nullable PlaybackException error) {

			}

			@Override
			public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

			}
		});


		DataSource.Factory dataSourceFactory =
				new DefaultDataSourceFactory(_mContext,
						Util.getUserAgent(_mContext, "ExoPlayerInfo"), null);

		HlsExtractorFactory extractorFactory =
				new DefaultHlsExtractorFactory();

		hlsFactory = new HlsMediaSource.Factory(dataSourceFactory)
				.setAllowChunklessPreparation(true)
				.setExtractorFactory(extractorFactory);


		// Prepared with no media; the real source is supplied by openVideo.
		mMediaPlayer.prepare();
		setPlayer(mMediaPlayer);

		setShutterBackgroundColor(Color.TRANSPARENT);
	}

	private boolean isInPlaybackState() {
		return (mMediaPlayer != null &&
				mCurrentState != STATE_ERROR &&
				mCurrentState != STATE_IDLE &&
				mCurrentState != STATE_PREPARING);
	}


	private void openVideo() {
		// Does nothing until a URI is set. Each call builds a fresh source from the current
		// hlsFactory.
		if (mUri != null) {
			MediaItem mediaItem = new MediaItem.Builder().setUri(mUri).setMimeType(MimeTypes.APPLICATION_M3U8).build();

			MediaSource videoSource = hlsFactory.createMediaSource(mediaItem);

			mMediaPlayer.prepare(videoSource);
			mMediaPlayer.setPlayWhenReady(true);
		}
	}

	private void playerStateChanged(boolean playWhenReady, int playbackState) {

		switch (playbackState) {
			case Player.STATE_IDLE: {
				//nothing to do
			}
			break;
			case Player.STATE_READY: {
				// start() switches to STATE_PLAYING. On the first ready after startVideo, it seeks
				// to the saved fraction of the duration, e.g. 0.25 × 120000 ms = 30000 ms.
				if (playWhenReady) {
					if (mOnMoviePlayListener != null)
						mOnMoviePlayListener.onPrepared();
					this.start();
					if (!isLoadPlaying) {
						isLoadPlaying = true;
						int totalDuration = getDuration();
						float fDuration = (float) totalDuration;
						LogUtil.logError("", "totalDuration : " + totalDuration + "===== seekPosition" + (fDuration * mVideoPositionRate));
						this.seekTo((long) (fDuration * mVideoPositionRate));
					}
					LogUtil.logDebug(TAG,
							"onPrepared,MediaPlayer:Duration=");

				} else{
					if (mOnMoviePlayListener != null)
						mOnMoviePlayListener.onPause();
				}
			}

			break;
			// The listener's onComplete fires each time the player buffers while play is
			// requested.
			case Player.STATE_BUFFERING: {
				if (playWhenReady) {
					if (mOnMoviePlayListener != null)
						mOnMoviePlayListener.onComplete();
				}
			}
			break;
			case Player.STATE_ENDED: {
				// Final progress is reported as duration/duration before onStop, then the checker
				// is cancelled.
				int totalDuration = getDuration();
				// for OnPlayListener
				if (mOnMoviePlayListener != null) {
					mOnMoviePlayListener.onSeek(totalDuration,
							totalDuration);
					mOnMoviePlayListener.onStop();
				}

				LogUtil.logDebug(TAG,
						"onCompletion,MediaPlayer:Duration" + "=");

				cancelCheck();
			}
			break;
		}
	}

	/**
	 * Set the video to [0.0, 1.0] position.
	 * 
	 * @param position
	 */
	public void setVideoPosition(float position) {
		// Not clamped. It is multiplied by the duration on the first ready state after startVideo.
		mVideoPositionRate = position;
	}

	/**
	 * Save the video position state
	 * 
	 * @param outState
	 */
	public void onSaveInstanceState(Bundle outState) {
		// Only the position fraction is saved.
		outState.putFloat(KEY_VIDEO_POSITION, mVideoPositionRate);
	}

	/**
	 * Set video path to start video playing
	 * 
	 * @param path
	 */
	public void startVideo(String path) {
		LogUtil.logError("","startVideo" + path);
		cancelCheck();
		// Set so that a following onResume reopens the URI.
		mHasPaused = true;
		setVisibility(View.VISIBLE);
		try {
			PLAYERROR = false;

			if (mOnMoviePlayListener != null)
				mOnMoviePlayListener.onResume();

			mHandler.post(mProgressChecker);

			// Cleared so the next ready state seeks to mVideoPositionRate again.
			isLoadPlaying = false;
			mAudioRetried = false;

			this.setVideoURI(Uri.parse(path));

		} catch (Exception e) {
			LogUtil.logException(TAG, "Exception播放云录像视频失败", e);
		}
	}

	/**
	 * Start checking the video play progress
	 */
	public void checkerStart(){
		mHandler.post(mProgressChecker);
	}

	/**
	 * Override onResume callback and process the video stuff
	 */
	@Override
	public void onResume() {

		try {
			// Acts only once after onPause or startVideo, and never while PLAYERROR is set.
			if (mHasPaused) {
				mHasPaused = false;
				if (!PLAYERROR) {
					if (mOnMoviePlayListener != null){
						mOnMoviePlayListener.onResume();
					}
					mHandler.post(mProgressChecker);
					this.resume();
					LogUtil.logDebug("TAG", " mPlayer.onResume()---------启动播放成功----------->");
					this.seekTo(0);
				}
			}
		}catch (Exception e){
			// Failures here reach the listener as onStart, the same callback playerError uses.
			if (mOnMoviePlayListener != null) {
				mOnMoviePlayListener.onStart();
			}
			LogUtil.logError(TAG,e.getMessage());
		}
	}

	/**
	 * Returns the buffered position in milliseconds, not a percentage; 0 without a player.
	 */
	public long getBufferedPercentage(){
		if (mMediaPlayer != null) {
			return mMediaPlayer.getBufferedPosition();
		} else {
			return 0;
		}
	}

	public boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	/**
	 * Override onPause callback and process the video stuff
	 */
	@Override
	public void onPause() {
		mHasPaused = true;
		cancelCheck();
		if (mOnMoviePlayListener != null) {
			mOnMoviePlayListener.onPause();
		}
		// Clears the fraction, so the next first-ready seek goes to 0.
		mVideoPositionRate = 0;
		this.stopPlayback();
	}

	/**
	 * When the activity or fragment define this view got onDestroy callback, <br/>
	 * must call this method to release the player object.
	 */
	public void release() {
		// After this, methods that check mMediaPlayer for null do nothing.
		cancelCheck();
		if (this.mMediaPlayer != null) {
			this.mMediaPlayer.release();
			this.mMediaPlayer = null;
		}
	}

	/**
	 * Start playing when the player is in a playback state.
	 */
	public void start() {
		// Has no effect in ERROR, IDLE or PREPARING state.
		if (isInPlaybackState()) {
			this.mMediaPlayer.setPlayWhenReady(true);
			this.mCurrentState = STATE_PLAYING;
		}
	}

	/**
	 * Pause playing when the video is playing.
	 */
	public void pause() {
		if (isInPlaybackState() && STATE_PLAYING == this.mCurrentState) {
			this.mMediaPlayer.setPlayWhenReady(false);
			this.mCurrentState = STATE_PAUSED;
		}
	}

	/**
	 * Seek to the given position in milliseconds.
	 */
	public void seekTo(long msec) {
		if (isInPlaybackState()) {
			this.mMediaPlayer.seekTo(msec);
		}
	}

	/**
	 * @return true if currently playing video
	 */
	public boolean isVideoPlaying() {
		return isInPlaybackState() && STATE_PLAYING == this.mCurrentState;
	}

	/**
	 * @return true if current video is paused
	 */
	public boolean isVideoPause(){
		return isInPlaybackState() && STATE_PAUSED == this.mCurrentState;
	}


	/**
	 * Remove the check video play progress runnable callbacks from handler.
	 */
	public void cancelCheck() {
		mHandler.removeCallbacks(mProgressChecker);
		// Clears every pending post on mHandler, not only the progress checker.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Remove the check video play progress runnable callbacks from handler.
	 */
	public void checkerRemove() {
		// Removes only the progress checker; other posts on mHandler stay queued.
		mHandler.removeCallbacks(mProgressChecker);
	}

	/**
	 * @param value player recover play video(double speed)
	 */
	public void setDoubleSpeedValue(float value) {
		if (mMediaPlayer != null) {
			// Changes speed only; pitch stays at 1.0, so 2.0f plays twice as fast.
			this.mMediaPlayer.setPlaybackParameters(new PlaybackParameters(value, 1.0f));
		}
	}

	/**
	 * Capture the current video frame
	 * 
	 * @return Bitmap for video surface view
	 */
	public Bitmap snapVideoBitmap() {
		// Requires the view to use a TextureView surface; any other surface type fails this cast.
		TextureView textureView = (TextureView) getVideoSurfaceView();
		return null != textureView ? textureView.getBitmap() : null;
	}


	public void setMute(boolean isMute){
		if(mMediaPlayer!=null){
			if (isMute) {
				mMediaPlayer.setVolume(0f);
			}else {
				mMediaPlayer.setVolume(1.0f);
			}
		}
	}

	/**
	 * Resume method
	 */
	public void resume() {
		openVideo();
	}

	public void stopPlayback() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mCurrentState = STATE_IDLE;
		}
	}

	public void resetUri(){
		setVideoURI(null);
	}

	/**
	 * Replaces hlsFactory only; the current playback is unchanged until the next openVideo.
	 */
	public void changePlayerPlayAudioWay(boolean isAudio){

		DataSource.Factory dataSourceFactory =
				new DefaultDataSourceFactory(_mContext,
						Util.getUserAgent(_mContext, "ExoPlayerInfo"), null);

		HlsExtractorFactory extractorFactory;

		if(isAudio){
			extractorFactory =
					new DefaultHlsExtractorFactory(2,true);
		}else {
			extractorFactory =
					new DefaultHlsExtractorFactory();
		}

		hlsFactory = new HlsMediaSource.Factory(dataSourceFactory)
				.setAllowChunklessPreparation(true)
				.setExtractorFactory(extractorFactory);
	}

	/**
	 * Set video path to play video
	 * 
	 * @param path
	 */
	public void setVideoURI(Uri path) {
		// A null path keeps the previous URI, so resetUri reopens the last video.
		if (path != null) {
			this.mUri = path;
		}
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * player error handler
	 */
	public void playerError(PlaybackException error){

		cancelCheck();
		// While set, progress reporting and the onResume restart are suppressed until the next
		// startVideo.
		PLAYERROR = true;
		if (mOnMoviePlayListener!=null) {
			mOnMoviePlayListener.onStart();
		}

		stopPlayback();

		LogUtil.logDebug(
				TAG,
				"onError what="
						+ error.getMessage() + ",extra="
						+ error.errorCode);
	}

	/**
	 * @return current position in milliseconds, 0 when not in a playback state
	 */
	public int getCurrentPosition() {
		int position = 0;
		if (isInPlaybackState()) {
			// Truncated to int; positions above Integer.MAX_VALUE ms (about 24.8 days) overflow.
			position = (int) mMediaPlayer
					.getCurrentPosition();
		}
		return position;
	}

	/**
	 * @return duration in milliseconds, -1 when not in a playback state
	 */
	public int getDuration() {
		int duration = -1;
		if (isInPlaybackState()) {
			long total = mMediaPlayer.getDuration();
			duration = total == C.TIME_UNSET ? -1 : (int) total;
		}
		return duration;
	}

	/**
	 * Register a callback for playback events
	 * 
	 * @param listener
	 */
	public void setOnMoviePlayListener(PlaybackListener listener) {
		this.mOnMoviePlayListener = listener;
	}

}
