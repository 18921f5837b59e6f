/*
 * Plays a camera's cloud-recorded clips for one chosen day, with a scrubbable timeline, a clip
 * list, speed control, full screen, snapshot, download and multi-select delete. Loading is a chain
 * run through the one shared RequestCallback, which branches on each response's request name:
 * storage server address, then sign and expire, then the day's clip list, then a play URL for the
 * chosen clip. A clip list is sorted and shown in the list adapter. It is also grouped on a worker
 * thread into recodeMap, keyed by the HH:mm of each clip's start. getVideoURL then maps a time in
 * seconds to a clip, highlights it on the timeline and asks for its URL, while the video view's
 * callbacks feed updateTimeLine and playNextVideo. currDate, CHOSE_DAY, cloudList, currCloudVideo,
 * playTime, finalPlayTime and currUrl are shared by these paths, and a separate service-status
 * query decides whether purchase tips replace the list.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.prefs.AppPrefs;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import ui.video.CheckableVideoAdapter;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.apppush.TimeZoneReceiver;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.CloudLinkMovementMethod;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.module.cloudvideo.userwidget.CloudDialogs;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.request.CloudRecordDownloadUrlRequest;
import app.request.CloudRecordListRequest;
import app.request.CloudRecordUrlRequest;
import app.request.CloudServerSignRequest;
import app.request.DeleteCloudVideoRequest;
import app.request.GetCloudRecordDateEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.GetCurrentCloudServerRequest;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.sdk.manager.DownloadListener;
import app.sdk.manager.DownloadTask;
import app.sdk.manager.EventBus;

import app.log.LogUtil;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import annotation.CancelTag;

/**
 * 云视频播放界面 
 */
public class CloudVideoPlayFragment extends BaseFragment implements View.OnClickListener, TimeLineView.ScrubListener {
	private String TAG = "CloudVideoPlayActivity";

	@BindView(R.id.navigate_bar)
	View navigate_bar;
	
	@BindView(R.id.btn_navigate_left)
	View btn_navigate_left;
	
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	
    @BindView(R.id.dl_history_data)
    DateLine dl_history_data;
    
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;

	@BindView(R.id.ly_videoview)
	View ly_videoview;
	
	@BindView(R.id.cloud_video_tip)
	TextView cloud_video_tip;
	
	@BindView(R.id.loading_progress)
	ImageView loading_progress;
	
	@BindView(R.id.ly_play_loading)
	View ly_play_loading;
	
	@BindView(R.id.ly_play_error)
	View ly_play_error;

	@BindView(R.id.videoView)
	FosCloudVideoView videoView;
	
	@BindView(R.id.timeline)
	TimeLineView timeline;
	
	@BindView(R.id.ll_cloud_video_list)
	LinearLayout ll_cloud_video_list;
	
	@BindView(R.id.rl_cloud_video_opra)
	View rl_cloud_video_opra;
   
	@BindView(R.id.lv_cloud_video_list)
	ListView lv_cloud_video_list;

	/**
	 * Created anew each time a clip list arrives. It holds the checked state used by delete mode
	 * and the selected row that follows playback.
	 */
	private CheckableVideoAdapter cloudVideoListAdapter;
	
	@BindView(R.id.iv_pause_fullscreen)
	ImageView iv_pause_fullscreen;
	
	@BindView(R.id.iv_history_video_pause)
	ImageView iv_history_video_pause;

	@BindView(R.id.tv_cloud_video_delete)
	TextView tv_cloud_video_delete;
	
	@BindView(R.id.fl_delete_cloudVideo)
	FrameLayout fl_delete_cloudVideo;
	
	@BindView(R.id.view_loadfail_bg)
	View view_loadfail_bg;
	
	@BindView(R.id.iv_reload_recodelist)
	ImageView iv_reload_recodelist;
	
	@BindView(R.id.iv_back_fullscreen)
	ImageView iv_back_fullscreen;
	
	@BindView(R.id.ly_fullscreen_control)
	View ly_fullscreen_control;
	
	@BindView(R.id.rl_fullscreen_play_speed)
	View rl_fullscreen_play_speed;
	
	@BindView(R.id.fl_timeline)
	FrameLayout fl_timeline;
	
	@BindView(R.id.fl_func_view)
	FrameLayout fl_func_view;
	
	@BindView(R.id.ly_calendar_date)
	View ly_calendar_date;

	@BindView(R.id.ly_control_button)
	View ly_control_button;
	
	@BindView(R.id.view_calendar_top_line)
	View view_calendar_top_line;
	
	@BindView(R.id.tv_play_loading_desc)
	TextView tv_play_loading_desc;
	
	@BindView(R.id.ly_no_cloud_list)
	View ly_no_cloud_list;
	
	@BindView(R.id.tv_no_cloud_video_tip)
	TextView tv_no_cloud_video_tip;
    
	@BindView(R.id.iv_cloud_video_fold)
	ImageView iv_cloud_video_fold;
    
    @BindView(R.id.ly_cloud_service_tip)
    ScrollView ly_cloud_service_tip;
    
    @BindView(R.id.ly_cloud_service_pic_tip)
    View ly_cloud_service_pic_tip;
    
    @BindView(R.id.go_to_buy)
    View goToBuy;
    
    @BindView(R.id.ly_cloud_service_img_tip)
    View ly_cloud_service_img_tip;
    
	/**
	 * Static copy of the selected day, kept equal to currDate on each date change.
	 * analyseRecodeList uses its start plus 86400 s as the cutoff, and timeline resets use its
	 * start time.
	 */
	public static CustomDateCalendar CHOSE_DAY;

	/**
	 * Bound by its raw numeric id. onClick handles the same id by starting the download, and
	 * performDownload drives this button's progress and selected state.
	 */
	@BindView(2131363167)
	DownloadButton mDownloadButton;
	/**
	 * Shows the short download, busy and file-exists messages, anchored to ly_navigate_bar.
	 */
	protected TipPopupWindow popwindow;
	/**
	 * The activity's own bar, found in onCreateView. setFullScreen hides it in full screen and
	 * shows it again in the window layout.
	 */
	private View ly_navigate_bar;

	/**
	 * 当前摄像机
	 */
	public static Camera currCam;

	@BindView(R.id.iv_double_speed)
	ImageView iv_double_speed;
	
	@BindView(R.id.iv_double_speed_fullscreen)
	ImageView iv_double_speed_fullscreen;
	
	@BindView(R.id.ib_cloud_play_full_screen)
	ImageButton ib_cloud_play_full_screen;
	
	@BindView(R.id.iv_capture)
	ImageView iv_capture;
	
	@BindView(R.id.iv_snap_fullscreen)
	ImageView iv_snap_fullscreen;

	@BindView(R.id.iv_snap_bitmap_fullscreen)
	ImageView iv_snap_bitmap_fullscreen;
	
	@BindView(R.id.ib_cloud_play_audio)
	ImageButton ib_cloud_play_audio;
	
	@BindView(R.id.iv_sound_fullscreen)
	ImageView iv_sound_fullscreen;
	
	@BindView(R.id.iv_screen_stretch_fullscreen)
	ImageView iv_screen_stretch_fullscreen;

	/**
	 * Full-screen speed choices. handleDoubleSpeed checks the one matching the level it applies,
	 * and the bottom speed dialog checks it again each time it opens.
	 */
	@BindView(R.id.tv_fullscreen_play_speed_32x)
	RadioButton tv_fullscreen_play_speed_32x;
	@BindView(R.id.tv_fullscreen_play_speed_16x)
	RadioButton tv_fullscreen_play_speed_16x;
	@BindView(R.id.tv_fullscreen_play_speed_8x)
	RadioButton tv_fullscreen_play_speed_8x;
	@BindView(R.id.tv_fullscreen_play_speed_4x)
	RadioButton tv_fullscreen_play_speed_4x;
	@BindView(R.id.tv_fullscreen_play_speed_2x)
	RadioButton tv_fullscreen_play_speed_2x;
	@BindView(R.id.tv_fullscreen_play_speed_1x)
	RadioButton tv_fullscreen_play_speed_1x;

	/**
	 * Set by any request failure, by the player's onStart callback and by the loading timeout, and
	 * cleared by onSeek. While true, download, snapshot and the full-screen button do nothing.
	 */
	private boolean isError;

	private Unbinder unbinder;

	/**
	 * Camera MAC taken in initControl. Every list, URL and delete request needs it, and the load
	 * steps stop quietly when it is empty.
	 */
	private String devMac;

	/**
	 * 云视频URL
	 */
	private CloudVideoURL currUrl;
	/**
	 * Set once a full-screen control has been used; OrientationListener only follows the sensor
	 * after that.
	 */
	public boolean isClickFullScrBtn = false;
	/**
	 * isClickToPortrait and isClickToLandscape record a rotation chosen by a button, so the next
	 * opposite sensor reading does not undo it. OrientationListener clears each flag after one
	 * reading in its range.
	 */
	private boolean isClickToPortrait = false;
	private boolean isClickToLandscape = false;
	/**
	 * Stored at the end of setFullScreen, so code inside that method still sees the old value.
	 */
	public boolean isFullscreen;
	private OrientationListener mOrEventListener;
	private NetworkChangeReceiver networkReceiver;
	/**
	 * Height-to-width ratio of the window player: 1080 / 1920 = 0.5625, so a 1080 px wide screen
	 * gets a player about 607 px tall.
	 */
	private double rate = 1080.0D / 1920.0D;
	/**
	 * 云录像片段列表
	 */
	private List<FosVideo> cloudList = new ArrayList<FosVideo>();
	/**
	 * 云录像片段map
	 */
	private HashMap<String, List<FosVideo>> recodeMap;

	/**
	 * 云录像 mediaId 和 FosVideo Map
	 */
	private HashMap<String, FosVideo> mediaIdRecordMap;

	/**
	 * Display density used to turn dp sizes into pixels, such as the 50 dp and 75 dp timeline
	 * heights and the 150 dp list offset.
	 */
	private float mDensity;

	/**
	 * Limits the token refresh after an expired-token list answer to one try. Nothing in this
	 * class sets it back to false.
	 */
	private boolean tokenExpire = false;

	/**
	 * 视频播放的时间(精确到秒)
	 */
	private long finalPlayTime = -1;
	/**
	 * The time last requested for playback, used by the retry on the error layout. It is -1 while
	 * scrubbing and after a request is dropped because a scrub started.
	 */
	private long scruubTime = -1;

	/**
	 * 当前播放的云录像
	 */
	private FosVideo currCloudVideo;

	/**
	 * 录像日期
	 */
	private CustomDateCalendar currDate;
	/**
	 * True when the launching intent carries extra_from_page. The first list load then plays the
	 * clip for richMediaId, or the time in mRichmediaCalendar, and clears the flag.
	 */
	private boolean mFromRichMedia;
	private Calendar mRichmediaCalendar;
	private String richMediaId;
	/**
	 * Target or current clip time in seconds. getVideoURL sets it, playNextVideo finds the current
	 * clip from it, and downloads name their files from it.
	 */
	private long playTime;
	/**
	 * True between onScrubbingMove and onScrubbingEnd. While true, updateTimeLine leaves the
	 * timeline alone and getVideoURL sends no URL request.
	 */
	private boolean isScrubb;
	/**
	 * Set on the first date change. It keeps FreeCloudPlaybackGuidelines from putting up tips, and
	 * makes FreeCloudBuyActiveSuccess skip its query unless guideline mode is on.
	 */
	private boolean isOnDateChange;
	/**
	 * Mute state of the sound buttons, flipped after each accepted tap.
	 */
	private boolean isSlient = false;
	/**
	 * Runs the control auto-hide task, the download button reset and the delayed purchase prompts.
	 */
	private Handler handler = new Handler();
	/**
	 * 主线程
	 */
	private Handler mainThread = new Handler();
	/**
	 * Whether the clip list is moved down; each fold tap flips it before listSlideOut animates.
	 */
	private boolean listOut = false;

	/**
	 * These tags let getRecodeList and onPause cancel pending requests of one kind through
	 * VolleyUtil.cancelByTag.
	 */
	private final String GET_IS_HAVE_CLOUD_SERVER_TAG = "getIsHaveCloudServerTag";
	private final String GET_RECODE_LIST_TAG = "getRecordListTag";
	private final String GET_RECODE_URL_TAG = "getRecordUrlTag";
	private final String GET_RECODE_DATE_TAG = "getRecordDateLiveVideo";
	private final String GET_RECODE_SERVER_TAG = "getRecordServerTag";
	private final String GET_RECODE_SERVER_TOKEN_TAG = "getRecordServerTokenTag";
	private final String GET_RECODE_DOWNLOAD_URL_TAG = "getRecordDownloadUrlTag";
	/**
	 * Request code for the storage permission, which is asked before a snapshot or download only
	 * on Android 10 and below.
	 */
	private final int PERMISSIONS_CODE_SDCARD = 1;
	/**
	 * Set only in requestURL, and cleared by a failed URL request or any download callback. While
	 * set, downloadCloudVideo shows a busy message instead of starting.
	 */
	private boolean downloading;
	/**
	 * Player position saved when the user pauses; onResume only logs it.
	 */
	private int pausePosition;
	/**
	 * 变速播放统计
	 */
	private Timer timerRecord = new Timer();
	/**
	 * Seconds played at each speed. statisticsDoubleSpeedTime counts them once per second, and
	 * onDestroy reports them.
	 */
	private int speed_x1_time;
	private int speed_x2_time;
	private int speed_x4_time;
	private int speed_x8_time;
	private int speed_x16_time;
	private int speed_x32_time;
	/**
	 * True between onResume and onPause; the delayed purchase prompts only show while it holds.
	 */
	private boolean is_run = false;
	/**
	 * Gates the per-second speed counter. It is cleared on pause, on destroy and when the user
	 * pauses the video.
	 */
	private boolean isNeedRecord = true;
	/**
	 * 是否加载云录像
	 */
	private boolean isLoadCloudVideo = true;
	/**
	 * 判断云录像是否加载 List
	 */
	private boolean isLoadCloudVideoList = false;
	/**
	 * True for speed levels of 4 and above. While it holds, the sound buttons are disabled and the
	 * player's audio mode is switched.
	 */
	private boolean isExceed4Speed = false;

	/**
	 * 变速播放 初始为1
	 */
	private int selectSpeedLevel = 1;
	/**
	 * 编辑模式
	 */
	private boolean isCloudVideoDeleteMode = false;

	/**
	 * 是否删除 云录像
	 */
	private boolean isDeletedCloudVideo = false;

	/**
	 * 是否没有云服务
	 */
	private boolean isFreeCloudPlaybackGuidelines;
	/**
	 * True when the camera's cloud service reports getIsCrv() == 1. With it, the no-clip tip shows
	 * in window mode when the timeline is in 24-hour mode and the list is hidden.
	 */
	private boolean mSupport24H;
	/**
	 * The single loading countdown. startLiveCountDown does nothing while it is non-null, and
	 * stopLiveCountDown nulls it.
	 */
	private CountDownTimer mLoadingProgressTimer;

	/**
	 * Delay between resume and a paid conversion prompt.
	 */
	private static final long FIRST_PURCHASE_CONFIG_DELAY_MS = 2000;
	private static final int MAX_REPEAT_COUNT = 5;

    /**
     * 免费体验云录像功能说明
     */
    private void FreeCloudPlaybackGuidelines(boolean hasLoadCloudVideo) {
	    // Asks the server for the camera's current cloud service and switches between the purchase
	    // tip and the clip list; a failed query leaves the screen unchanged. Tips replace the list
	    // only before any date change and when the caller has seen no clips.
	    if (currCam == null) {
            return;
        }

	    GetCurrentCloudServerRequest request = new GetCurrentCloudServerRequest(currCam.getMacAddr());
	    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                }

                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    CurrentCloudServcer cloudServcer = (CurrentCloudServcer) data;
                    if (null == cloudServcer) {
                        return;
                    }

					// No service, a free service, or an active service without cloud recording
					// shows the buy tip and hides the list.
					if ((cloudServcer.getStatus() == ECloudServiceStatus.NO_SERVER ||
                        cloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE ||
						(cloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS && !cloudServcer.isCloudRecordService()))
							&& !isOnDateChange && !hasLoadCloudVideo) {
					    ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
					    goToBuy.setVisibility(View.VISIBLE);
				        ll_cloud_video_list.setVisibility(View.GONE);
				        ly_cloud_service_tip.setVisibility(View.VISIBLE);
				        isFreeCloudPlaybackGuidelines = true;
				        cloud_video_tip.setText(R.string.free_cloud_playback_guidelines_tip);
				        ly_no_cloud_list.setVisibility(View.GONE);
					} else if ((cloudServcer.getStatus() == ECloudServiceStatus.GRANT_FAIL ||
							cloudServcer.getStatus() == ECloudServiceStatus.NOT_ACTIVE)
							&& !isOnDateChange && !hasLoadCloudVideo) {
						// A failed grant or an inactive service shows the failed-order text, with
						// the buy button and image tip hidden.
						goToBuy.setVisibility(View.GONE);
					    ly_cloud_service_img_tip.setVisibility(View.GONE);
	                    cloud_video_tip.setText(getString(R.string.has_failed_order_cloud_order_tip));
	                    isFreeCloudPlaybackGuidelines = true;
	                    ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
	                    ly_cloud_service_tip.setVisibility(View.VISIBLE);
	                    ll_cloud_video_list.setVisibility(View.GONE);
	                    ly_no_cloud_list.setVisibility(View.GONE);
                    } else if (cloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
						// 订阅成功 隐藏提示，恢复功能界面
						ly_cloud_service_tip.setVisibility(View.GONE);
                        ll_cloud_video_list.setVisibility(View.VISIBLE);
                        ly_cloud_service_pic_tip.setVisibility(View.GONE);
                        // The empty-list layout comes back only when no clips are loaded.
                        ly_no_cloud_list.setVisibility(cloudList.isEmpty() ? View.VISIBLE : View.GONE);
                        isFreeCloudPlaybackGuidelines = false;
					}
					// In the CN zone the image tip is hidden whatever the status.
					if(CommonUtils.isCnZone()){
						ly_cloud_service_img_tip.setVisibility(View.GONE);}
                }
            }, request).build(), GET_IS_HAVE_CLOUD_SERVER_TAG);
    }

	/**
	 * 查询云服务状态并刷新提示界面
	 */
	private void FreeCloudBuyActiveSuccess() {
		// Called from onResume, either directly or 10000 ms later when Constant.isMuted is set, to
		// recheck the service and update the tips.
		if (currCam == null) {
			return;
		}
		// Once the user has changed date, the query is skipped unless guideline mode is still on.
		if (!isFreeCloudPlaybackGuidelines && isOnDateChange) {
			return;
		}

		GetCurrentCloudServerRequest request = new GetCurrentCloudServerRequest(currCam.getMacAddr());
	    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                }

                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    CurrentCloudServcer cloudServcer = (CurrentCloudServcer) data;
                    if (null == cloudServcer) {
                        return;
                    }

                	// The answer can arrive after onDestroy has unbound the views. The null check
                	// on the tip view stops the UI updates in that case.
                	if (null != cloud_video_tip) {
						if (cloudServcer.getStatus() == ECloudServiceStatus.GRANT_FAIL ||
							cloudServcer.getStatus() == ECloudServiceStatus.NOT_ACTIVE) {
	                        goToBuy.setVisibility(View.GONE);
							ly_cloud_service_img_tip.setVisibility(View.GONE);
	                        cloud_video_tip.setText(getString(R.string.has_failed_order_cloud_order_tip));
		                    isFreeCloudPlaybackGuidelines = true;
		                    ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
		                    ly_cloud_service_tip.setVisibility(View.VISIBLE);
		                    ll_cloud_video_list.setVisibility(View.GONE);

                        } else if (cloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
							ly_cloud_service_tip.setVisibility(View.GONE);
	                        ll_cloud_video_list.setVisibility(View.VISIBLE);
	                        ly_cloud_service_pic_tip.setVisibility(View.GONE);
	                        // 订阅成功 隐藏提示，恢复功能界面
	                        isFreeCloudPlaybackGuidelines = false;
	                        // After activation, the first-use dialog shows only while this
	                        // fragment is set to load cloud video.
	                        if(isLoadCloudVideo){
							    new CloudDialogs(getActivity()).showFirstDialog();
                            }
	                    }
                	}
						if(CommonUtils.isCnZone() && null != ly_cloud_service_img_tip){
							ly_cloud_service_img_tip.setVisibility(View.GONE);}
                }
            }, request).build(), GET_IS_HAVE_CLOUD_SERVER_TAG);
    }


	/**
	 * 升级提示弹框
	 */
	private void showUpgradeTip() {
		// Dialog 320 dp wide. The 'later' button cancels it, and the 'now' button opens the free
		// cloud service page for currCam's MAC.
		final ConfigurableDialog dialog = new ConfigurableDialog.Builder(getActivity())
				.setLayout(R.layout.dialog_content_upgrade_app)
				.setSize(
						(int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
				.create();

		dialog.setOnClickListener(R.id.upgrade_later, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		dialog.setOnClickListener(R.id.upgrade_now, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, Object> dataMap = new HashMap<>();
				dataMap.put(Constant.alarmMessageMacKey, currCam.getMacAddr());
				ActivityUtils.startActivityWithExtras(getActivity(), FreeCloudServiceIntroduceActivity.class, false, dataMap);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

    /***
     * 获取录像日期列表及录像列表
     */
    private void getRecodeList() {
        // Reloads the clip list for currDate. It stops playback, leaves delete mode and detaches
        // the scroll listener until a list answer or a failure reattaches it. It then runs
        // whichever step of the server, token and list chain is still missing.
        if (timeline == null) {
            return;
        }
        loadingStop();
        hideDeleteCloudVideoAll();
        // With no scroll listener, a scrub made during the load cannot start playback from the old
        // list.
        timeline.setScrollListener(null);
        VolleyUtil.getInstance().cancelByTag(GET_RECODE_LIST_TAG);
        if (videoView != null) {
            videoView.cancelCheck();
            stopPlayBackVideo();
        }
        // Builds the key used in the camera's date list: year, then month and day padded to two
        // digits, so month 3 and day 7 add "03" and "07".
        String sMonth = CalendarUtils.padTwoDigits(currDate.month);
        String sDay = CalendarUtils.padTwoDigits(currDate.day);

        // A day missing from the camera's known dates clears the list and map and empties the
        // timeline before any request.
        if (currCam == null || currCam.getDateList() == null ||
                !currCam.getDateList().contains(currDate.year + sMonth + sDay)) {

            if (null != cloudList) {
                cloudList.clear();
            }

            if (null != recodeMap) {
                recodeMap.clear();
            }

            timeline.setRecords(null, CHOSE_DAY.getStartTime());

            VolleyUtil.getInstance().cancelByTag(GET_RECODE_LIST_TAG);
            VolleyUtil.getInstance().cancelByTag(GET_RECODE_URL_TAG);

            // Order of steps: with no storage address, GetCloudServerInfo goes first; with sign or
            // expire missing, the token goes next; only with both does the list request go out.
            if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
                loadingRotateAnim(iv_reload_recodelist, false);
                // 1 获取储存服务器地址
                GetCloudServerInfoRequest request = new GetCloudServerInfoRequest();
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_SERVER_TAG);
            } else {

                if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
                        TextUtils.isEmpty(Account.getInstance().getExpire())) {
                    loadingRotateAnim(iv_reload_recodelist, false);
                    // 请求 sign & expire
                    CloudServerSignRequest request = new CloudServerSignRequest();
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_SERVER_TOKEN_TAG);
                } else {
                	if(!TextUtils.isEmpty(devMac)){
	                	// A clip list already cached on the camera is shown at once, and the fresh
	                	// request below still replaces it when it answers.
	                	if(currCam != null && currCam.getCloudVideoList() != null && currCam.getCloudVideoList().size() > 0) {
	                		getCloudRecodeListSuccess(currCam.getCloudVideoList());
	                		if (currCam.getCloudVideoList().size() > 0) {
							    FreeCloudPlaybackGuidelines(true);
	                        } else {
							    FreeCloudPlaybackGuidelines(false);
	                        }
	                	}
	                    // The month is sent zero-based, matching Calendar.MONTH, because
	                    // currDate.month is 1-based.
	                    CloudRecordListRequest request = new CloudRecordListRequest(devMac, currDate.year, (currDate.month - 1), currDate.day);
	                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                	}
                }
            }

        } else {
            loadingRotateAnim(iv_reload_recodelist, false);
            if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
                    TextUtils.isEmpty(Account.getInstance().getExpire())) {
                // 请求 sign & expire
                CloudServerSignRequest request = new CloudServerSignRequest();
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_SERVER_TOKEN_TAG);
            } else {
            	if(!TextUtils.isEmpty(devMac)) {
            		// currCam is non-null here because the date-list test above required it.
            		if (currCam.getCloudVideoList() != null && currCam.getCloudVideoList().size() > 0) {
            			getCloudRecodeListSuccess(currCam.getCloudVideoList());
            			if (currCam.getCloudVideoList().size() > 0) {
            				FreeCloudPlaybackGuidelines(true);
            			} else {
            				FreeCloudPlaybackGuidelines(false);
            			}
            		}
                    CloudRecordListRequest request = new CloudRecordListRequest(devMac, currDate.year, (currDate.month - 1), currDate.day);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
            	}
            }
        }
    }

    /***
     * 根据选择的时间播放对应的录像片段
     *
     * @param playTime 进度条游标拖动时刻
     */
    @SuppressLint("DefaultLocale")
	private void getVideoURL(long playTime) {
    	// Maps a timeline time to a clip, highlights it and requests its play URL. currCloudVideo
    	// is reset first, so it stays null when nothing matches, and the method then stops after
    	// the fallback search.
    	currCloudVideo = null;
        ly_play_error.setVisibility(View.GONE);
        loadingStart();

        if (videoView != null) {
            videoView.cancelCheck();

        }
        String time;
        // Without a grouped map and a list nothing can be matched, so loading only stops.
        if (recodeMap != null && cloudList != null) {
            // 24小时模式
            if (timeline.isTimeOfDayMode()) {
                // In time-of-day mode the map key is the HH:mm of the given seconds. In the other
                // mode the given value goes through formatHourMinute, and dateToSecond turns it
                // into seconds on currDate.
                this.playTime = playTime;
                time = TimeUtils.formatTime("HH:mm", playTime * 1000);
                playTime = TimeUtils.parseHourMinute(time);
            } else {
                // 进度点以小时、分钟规划
                this.playTime = dateToSecond(TimeUtils.formatHourMinute(playTime));
                time = TimeUtils.formatHourMinute(playTime);
            }
            // A key hit means one or more clips started in that minute.
            if (recodeMap.containsKey(time)) {
                List<FosVideo> videos = recodeMap.get(time);
                if (videos != null && videos.size() > 0) {
                    // 有重叠视频
                    if (videos.size() > 1) {
                        // 精准匹配
                        boolean isFirst = (this.playTime <= videos.get(0).getEndTime() && this.playTime >= videos.get(0).getStartTime());
                        boolean isSecond = ((this.playTime <= videos.get(1).getEndTime() && this.playTime >= videos.get(1).getStartTime()));
                        // When both overlapping clips contain the time, the longer one plays. For
                        // example, A at 100–400 and B at 200–800 with a time of 250 give B,
                        // highlighted from 250 to 800.
                        if (isFirst && isSecond) {
                            long diff1 = videos.get(0).getEndTime() - videos.get(0).getStartTime();
                            long diff2 = videos.get(1).getEndTime() - videos.get(1).getStartTime();
                            long endTime = (diff2 > diff1 ? videos.get(1) : videos.get(0)).getEndTime();
                            timeline.highlightRange(this.playTime, endTime);
                            currCloudVideo = (diff2 > diff1 ? videos.get(1) : videos.get(0));
                        } else {
                            // When only one clip contains the time, it plays from that time. When
                            // neither does, currCloudVideo stays null and the nearest-clip search
                            // below runs.
                            if (isFirst) {
                                timeline.highlightRange(this.playTime, videos.get(0).getEndTime());
                                currCloudVideo = videos.get(0);
                            }
                            if (isSecond) {
                                timeline.highlightRange(this.playTime, videos.get(1).getEndTime());
                                currCloudVideo = videos.get(1);
                            }
                        }
                    }else{// 只有单个视频，直接使用
                        if(videos!=null&&videos.size()==1){
                            // A lone clip in that minute plays from its own start, not from the
                            // scrubbed second.
                            this.playTime=videos.get(0).getStartTime();
                            timeline.highlightRange(this.playTime,videos.get(0).getEndTime());
                            currCloudVideo=videos.get(0);
                        }
                    }
				}
			} else {
                // No key for the minute: walk the groups that start at or before the time, and
                // take the first clip found that has not ended by this.playTime.
                for (Map.Entry<String, List<FosVideo>> entry : recodeMap.entrySet()) {
                    long pTime = TimeUtils.parseHourMinute(entry.getKey());
                    if (entry.getValue().size() == 1||entry.getValue().size()>1) {
                        if (playTime >= pTime) {
                            for(FosVideo fosVideo:entry.getValue()){
                            	if(this.playTime<=fosVideo.getEndTime() ){
                            		currCloudVideo=fosVideo;
                                	timeline.highlightRange(currCloudVideo.getStartTime(),fosVideo.getEndTime());
                                	break;
                                }
							}
                            if(currCloudVideo!=null){
                                break;
                            }
                        }
                    }
                }
			}

            LogUtil.logDebug("", "时间轴 onScrubbingEnd 就近播放0");
            // Still no clip: fall back to the nearest clip in cloudList, which
            // getCloudRecodeListSuccess sorted.
            if (cloudList.size() > 0 && currCloudVideo == null) {

                LogUtil.logDebug("", "时间轴 onScrubbingEnd 就近播放1");
                    // After the last clip's start, the last clip plays from its start.
                    if (cloudList.get((cloudList.size() - 1)).getStartTime() < this.playTime) {
                        LogUtil.logDebug("", "时间轴 onScrubbingEnd 就近播放2");

                        this.playTime = cloudList.get((cloudList.size() - 1)).getStartTime();
                        timeline.highlightRange(this.playTime, cloudList.get((cloudList.size() - 1)).getEndTime());
                        currCloudVideo = cloudList.get((cloudList.size() - 1));

                        finalPlayTime = this.playTime;
                    } else if(cloudList.get(0).getStartTime()>this.playTime){
                        LogUtil.logDebug("", "时间轴 onScrubbingEnd 就近播放3");

                        this.playTime = cloudList.get(0).getStartTime();
                        timeline.highlightRange(this.playTime, cloudList.get(0).getEndTime());
                        currCloudVideo = cloudList.get(0);
                        finalPlayTime = this.playTime;
					} else{
						 LogUtil.logDebug("", "时间轴 onScrubbingEnd 就近播放4");

                         // Between clips, find the first clip starting after the time and, from
                         // index 2 on, compare its start with the one before. With starts 100, 300
                         // and 700, a time of 600 picks 700 and a time of 350 picks 300. At index
                         // 1 the later clip is taken without comparing.
                         for(int i=0;i<cloudList.size();i++) {
                             if(cloudList.get(i).getStartTime()>this.playTime){
                                 long index1 = cloudList.get(i).getStartTime();
                                 if(i>1) {
                                     long index2 = cloudList.get(i - 1).getStartTime();

                                     this.playTime = Math.abs(index1 - this.playTime) > Math.abs(index2 - this.playTime) ? index2 : index1;
                                     currCloudVideo = Math.abs(index1 - this.playTime) > Math.abs(index2 - this.playTime) ? cloudList.get(i - 1) : cloudList.get(i);
                                     timeline.highlightRange(this.playTime, Math.abs(index1 - this.playTime) > Math.abs(index2 - this.playTime) ? cloudList.get(i - 1).getEndTime() : cloudList.get(i).getEndTime());
                                     finalPlayTime = this.playTime;
                                     break;
                                 }else {
                                     this.playTime = index1;
                                     timeline.highlightRange(this.playTime, cloudList.get(i).getEndTime());
                                     currCloudVideo = cloudList.get(i);
                                     finalPlayTime = this.playTime;
                                     break;
                                 }
                   		  }
						}
					}
            }


            // With no clip, no MAC, or no sign or expire, no URL request can be built.
            if (currCloudVideo == null || TextUtils.isEmpty(devMac) ||
                    TextUtils.isEmpty(Account.getInstance().getSign()) ||
                    TextUtils.isEmpty(Account.getInstance().getExpire())) {
                loadingStop();
                return;
            }

            // If a scrub started again while matching, the request is dropped and both times
            // become -1.
            if (!isScrubb) {

                // Playback is positioned at the clip start, while scruubTime keeps the requested
                // time for a retry.
                finalPlayTime = currCloudVideo.getStartTime();
                scruubTime = playTime;
                timeline.setCurrentTime(finalPlayTime);
                if(cloudVideoListAdapter != null){
                    cloudVideoListAdapter.setSelectedPosition(cloudVideoListAdapter.positionOf(currCloudVideo));
                }
                // The tip shows only with 24-hour support, in window mode, in the timeline's
                // 24-hour mode and with the list hidden.
                if (mSupport24H && !isFullscreen && timeline.is24HourMode() &&!lv_cloud_video_list.isShown()) {
                    tv_no_cloud_video_tip.setVisibility(View.VISIBLE);
                }else{
                    tv_no_cloud_video_tip.setVisibility(View.GONE);
                }
                // Clearing this lets the error-layout retry work for the new clip; a failed URL
                // answer sets it again.
                isDeletedCloudVideo = false;
                CloudRecordUrlRequest request = new CloudRecordUrlRequest(devMac, null, currCloudVideo);
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_URL_TAG);
            } else {
            	finalPlayTime = -1;
            	scruubTime = -1;
                loadingStop();
            }
        }else{
            loadingStop();
        }
    }

    
	/**
	 * 切换播放倍速
	 * @param doubleSpeedLevel 倍速
	 */
	private void handleDoubleSpeed(int doubleSpeedLevel) {
		// Applies a speed level of 1, 2, 4, 8, 16 or 32. Without a play URL, only the analytics
		// event is logged.
		AnalyticsTracker.getInstance().logCameraEvent("cloud_double_speed", null, currCam);
		if (currUrl == null) {
			return;
		}
		selectSpeedLevel = doubleSpeedLevel;
		dismissBottomDialog();
		// Levels of 4 and up disable both sound buttons; lower levels re-enable them.
		if (doubleSpeedLevel >= 4) {
			isExceed4Speed = true;
		} else {
			isExceed4Speed = false;
		}
		if (isExceed4Speed) {
			iv_sound_fullscreen.setEnabled(false);
			ib_cloud_play_audio.setEnabled(false);
		} else {
			iv_sound_fullscreen.setEnabled(true);
			ib_cloud_play_audio.setEnabled(true);
			iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.btn_sound_normal_bg));
			ib_cloud_play_audio.setSelected(ib_cloud_play_audio.isSelected());
		}
		// Crossing the 4x boundary changes the player's audio mode, so the stream is reloaded at
		// the saved play position. A change on the same side of the boundary only changes the
		// speed value.
		if(isExceed4Speed != currUrl.isDoubleSpeed()) {
			videoView.changePlayerPlayAudioWay(isExceed4Speed);
			currUrl.setDoubleSpeed(isExceed4Speed);
			videoView.setVideoURI(Uri.parse(currUrl.getCloudVideoUrl()));
			videoView.seekTo(currUrl.getPlayPosition());
			iv_pause_fullscreen.setBackground(getResources().getDrawable( R.drawable.en_pause_play_toolbar_btn_bg));
			iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
		}
		// In full screen the control bar comes back and the speed panel closes.
		if (isFullscreen) {
			fadeIn(ly_fullscreen_control);
			fadeIn(iv_back_fullscreen);
			rl_fullscreen_play_speed.setVisibility(View.GONE);
		}
		// Each case sets the window icon for theme 0 or the dark theme, the full-screen icon, the
		// player speed and the full-screen radio. Any other value changes none of these.
		switch (doubleSpeedLevel) {
		case 1:
			iv_double_speed
					.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_live_icon_browse_one_def : R.drawable.en_live_icon_browse_one_click));
			iv_double_speed_fullscreen.setBackgroundResource(R.drawable.fullscreen_speed_1x_btn_bg);
			videoView.setDoubleSpeedValue(1);
			tv_fullscreen_play_speed_1x.setChecked(true);
			break;
		case 2:
			iv_double_speed
					.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_live_icon_browse_two_def : R.drawable.en_live_icon_browse_two_click));
			iv_double_speed_fullscreen.setBackgroundResource(R.drawable.fullscreen_speed_2x_btn_bg);
			videoView.setDoubleSpeedValue(2);
			tv_fullscreen_play_speed_2x.setChecked(true);
			break;
		case 4:
			iv_double_speed
					.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_live_icon_browse_four_def : R.drawable.en_live_icon_browse_four_click));
			iv_double_speed_fullscreen.setBackgroundResource(R.drawable.fullscreen_speed_4x_btn_bg);
			videoView.setDoubleSpeedValue(4);
			tv_fullscreen_play_speed_4x.setChecked(true);
			break;
		case 8:
			iv_double_speed
					.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_live_icon_browse_eight_def : R.drawable.en_live_icon_browse_eight_click));
			iv_double_speed_fullscreen.setBackgroundResource(R.drawable.fullscreen_speed_8x_btn_bg);
			videoView.setDoubleSpeedValue(8);
			tv_fullscreen_play_speed_8x.setChecked(true);
			break;
		case 16:
			iv_double_speed
					.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_live_icon_browse_sixteen_def : R.drawable.en_live_icon_browse_sixteen_click));
			iv_double_speed_fullscreen.setBackgroundResource(R.drawable.fullscreen_speed_16x_btn_bg);
			videoView.setDoubleSpeedValue(16);
			tv_fullscreen_play_speed_16x.setChecked(true);
			break;
		case 32:
			iv_double_speed
					.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_live_icon_browse_thirty_two_def : R.drawable.en_live_icon_browse_thirty_two_click));
			iv_double_speed_fullscreen.setBackgroundResource(R.drawable.fullscreen_speed_32x_btn_bg);
			videoView.setDoubleSpeedValue(32);
			tv_fullscreen_play_speed_32x.setChecked(true);
			break;
		}
	}

	/**
	 * 由日期和分钟转成秒数
	 *
	 * @param playTime hours
	 * @return 秒数
	 */
	private long dateToSecond(String playTime) {
		// Builds "yyyy-MM-dd HH:mm" from currDate and the given HH:mm, parses it in the default
		// time zone and returns epoch seconds. For example, month 3, day 7 and "14:05" give
		// "<year>-03-07 14:05". A parse failure returns 0.
		StringBuilder sb = new StringBuilder();
		sb.append(currDate.year).append("-");
		if (currDate.month < 10) {
			sb.append("0");
		}
		sb.append(currDate.month).append("-");
		if (currDate.day < 10) {
			sb.append("0");
		}
		sb.append(currDate.day).append(" ");
		sb.append(playTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		Date date = null;
		try {
			date = format.parse(sb.toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			return date.getTime() / 1000;
		} else {
			return 0;
		}
	}

	/**
	 * Plays the hide animations on the control bar and the pause button, and sets each to GONE
	 * only when its animation ends. It runs only while the bar is shown.
	 */
	private void hideControlView() {
		if (rl_cloud_video_opra != null) {
			if (rl_cloud_video_opra.isShown()) {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.cloud_video_control_hide);
				rl_cloud_video_opra.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						rl_cloud_video_opra.setVisibility(View.GONE);
					}
				});

				Animation animP = AnimationUtils.loadAnimation(getActivity(), R.anim.play_pause_disappear);
				iv_history_video_pause.startAnimation(animP);
				animP.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_history_video_pause.setVisibility(View.GONE);
					}
				});

			}
		}
	}

	/**
	 * Mirror of hideControlView: the views become VISIBLE when their animations end, and it runs
	 * only while the bar is hidden.
	 */
	private void displayControlView() {
		if (rl_cloud_video_opra != null) {
			if (!rl_cloud_video_opra.isShown()) {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.cloud_video_control_show);
				rl_cloud_video_opra.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						rl_cloud_video_opra.setVisibility(View.VISIBLE);

					}
				});

				Animation animP = AnimationUtils.loadAnimation(getActivity(), R.anim.play_pause_appear);
				iv_history_video_pause.startAnimation(animP);
				animP.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						iv_history_video_pause.setVisibility(View.VISIBLE);

					}
				});

			}
		}
	}

	/**
	 * Starts the appear animation and makes the view visible at once.
	 */
	private void fadeIn(View view) {
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_pause_appear);
		anim.setInterpolator(new LinearInterpolator());
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts the disappear animation and sets the view to GONE at once.
	 */
	private void fadeOut(View view) {
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.play_pause_disappear);
		anim.setInterpolator(new LinearInterpolator());
		view.startAnimation(anim);
		view.setVisibility(View.GONE);
	}

	/**
	 * 显示控制按钮，5秒后自动隐藏
	 */
	private void showViewForWhile() {
		// Removing the pending hide first means each tap restarts the 5000 ms countdown instead of
		// stacking several hides.
		handler.removeCallbacks(hideViewTask);
		displayControlView();
		handler.postDelayed(hideViewTask, 5000);

	}

	/**
	 * 设置云录像列表和 云录像所在时间段
	 *
	 * @param list
	 */
	private void getCloudRecodeListSuccess(List<FosVideo> list) {

		// Takes a clip list (null for an error or no clips) and positions the timeline. It then
		// fills the list, groups the clips off the main thread and starts playback.
		if (timeline == null) {
			return;
		}
		timeline.setVisibility(View.VISIBLE);

		int hours = 0;
		int min = 0;
		// Picks the timeline's start hour. A rich-media launch uses its own time. Today uses the
		// hour of the last clip's start with the current minute. Other days start at 0.
		if (mFromRichMedia) {
		    hours = mRichmediaCalendar.get(Calendar.HOUR_OF_DAY);
		    min = mRichmediaCalendar.get(Calendar.MINUTE);
		} else {
		    Calendar c = Calendar.getInstance();
		    if (list != null && list.size() > 0) {
		        // Sorting with a FosVideo as the comparator sets the order that later code relies
		        // on for the first and last clip.
		        Collections.sort(list, new FosVideo());
		        // 当天则定位到最后一段录像的开始小时
		        if (CalendarUtils.isToday(currDate)) {
		            c.setTimeInMillis(list.get(list.size() - 1).getStartTime() * 1000);
		            hours = c.get(Calendar.HOUR_OF_DAY);
		            min = Calendar.getInstance().get(Calendar.MINUTE);
		        }
		    }
		}

		
		// Seconds into the day: 14 h 5 min gives 14×3600 + 5×60 = 50700.
		timeline.setTimeOfDay(hours * 60 * 60 + min * 60);

		if (cloudList != null) {
			cloudList.clear();
		}
        
		clearAlarmDatas();

		// 错误or服务器中无云录像
		if (list == null) {
			// A null list empties the timeline, hides the reload, list and delete views, and
			// clears the player's URI.
			timeline.setRecords(null, CHOSE_DAY.getStartTime());
			if (view_loadfail_bg != null) {
				view_loadfail_bg.setVisibility(View.GONE);
			}
			if (iv_reload_recodelist != null) {
				iv_reload_recodelist.setVisibility(View.GONE);
				iv_reload_recodelist.clearAnimation();
			}
			if (ll_cloud_video_list != null) {
				ll_cloud_video_list.setVisibility(View.GONE);
			}
			if (fl_delete_cloudVideo != null) {
			    fl_delete_cloudVideo.setVisibility(View.GONE);
			}
			videoView.resetUri();
		} else {
			cloudList = list;
			int listSize = list.size();
			if (listSize >= 0) {
				ly_no_cloud_list.setVisibility(View.GONE);
				
				// 后台整理录像片段，再回到主线程刷新界面
				final List<FosVideo> records = new ArrayList<FosVideo>(cloudList);
				// analyseRecodeList posts its field swap to mainThread before this runnable is
				// posted, so recodeMap is already set when playback starts below.
				AppGlobals.cachedExecutor.submit(() -> {
					HashMap<String, List<FosVideo>> dayRecodeMap = analyseRecodeList(records);
					mainThread.post(new Runnable() {
	
						@Override
						public void run() {
							// Views are unbound after onDestroy, and a result arriving then is
							// dropped.
							if (iv_reload_recodelist == null) {
								return;
							}
							clearAlarmDatas();
							iv_reload_recodelist.setVisibility(View.GONE);
							view_loadfail_bg.setVisibility(View.GONE);
							iv_reload_recodelist.clearAnimation();
							
							currCloudVideo = null;
							
							if(cloudList.size() > 0) {
								// The end of the last sorted clip tells the timeline where the
								// recordings stop.
								timeline.setLastestVideoEndTime(cloudList.get(cloudList.size() - 1).getEndTime());
							}
							
							ArrayList<FosVideo> alarms = (ArrayList<FosVideo>) cloudList;
							// A new adapter for each list resets the selection and edit mode.
							cloudVideoListAdapter = new CheckableVideoAdapter(getActivity(), alarms,lv_cloud_video_list);
							lv_cloud_video_list.setAdapter(cloudVideoListAdapter);
							cloudVideoListAdapter.setItems(cloudList);
							if (dayRecodeMap != null) {
								timeline.setRecords(dayRecodeMap, currDate.getStartTime());
								ly_play_error.setVisibility(View.GONE);
								isScrubb = false;
								fl_timeline.setVisibility(View.VISIBLE);
								ll_cloud_video_list.setVisibility(View.VISIBLE);
								
								// With clips, the delete and more controls appear and the list
								// counts as loaded, which the URL answer needs before it starts
								// the player.
								if(cloudList.size() > 0) {
									if (fl_delete_cloudVideo != null){
										fl_delete_cloudVideo.setVisibility(View.VISIBLE);
										if (getActivity() != null && getActivity().findViewById(R.id.iv_more) != null) {
											getActivity().findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
										}
									}
									isLoadCloudVideoList = true;
	
									// A rich-media launch is honoured once. It plays the clip
									// matching the media id from its start, or else the launch
									// time.
									if (mFromRichMedia) {
										mFromRichMedia = false;
										if (mediaIdRecordMap != null && !TextUtils.isEmpty(richMediaId)) {
											FosVideo video = mediaIdRecordMap.get(richMediaId);
											if (video != null) {
												startPlayBackVideo(video.getStartTime());
											} else {
												startPlayBackVideo(mRichmediaCalendar.getTimeInMillis() / 1000);
											}
										} else {
											startPlayBackVideo(mRichmediaCalendar.getTimeInMillis() / 1000);
										}
									} else {
										// Otherwise, descending order plays the last clip and
										// ascending order the first.
										if (videoOrderPlay == VideoOrder.DescendingOrder) {
											startPlayBackVideo(cloudList.get((cloudList.size()-1)).getStartTime());
										} else {
											startPlayBackVideo(cloudList.get(0).getStartTime());
										}
									}
								} else {
									if (fl_delete_cloudVideo != null) {
	                                    fl_delete_cloudVideo.setVisibility(View.GONE);
	                                }
								}
							}
						}
					});
				});
			}
		}
	}

    /**
	 * 更新时间轴 
	 * @param currentPosition 视频播放进度
	 * @param during 视频总时间长度
	 */
	public void updateTimeLine(int currentPosition,int during) {
		// Turns player progress into a wall-clock second by scaling the clip length. A 600 s clip
		// at position 30000 of 120000 gives 0.25, so finalPlayTime is start + 150. Nothing happens
		// while scrubbing or before a clip is positioned.
		if(!isScrubb && finalPlayTime != -1) {
			float prpgress =  ((float)currentPosition / during);
			if (currCloudVideo != null) {
				long time = currCloudVideo.getEndTime() - currCloudVideo.getStartTime();
				int timeLong = (int) (time * prpgress);
				finalPlayTime = currCloudVideo.getStartTime() + timeLong;
				timeline.setCurrentTime(finalPlayTime);
				String timeString = TimeUtils.formatTime("HH:mm:ss", finalPlayTime * 1000);
				LogUtil.logDebug(TAG, "currentPosition------>>" + currentPosition + ",,during--------->>>" + during
						+ ",,prpgress----------->>" + prpgress + ",,timeString-------->>" + timeString);
				if (cloudVideoListAdapter != null) {
					cloudVideoListAdapter.updateTimeText(timeString);
				}		
				// Outside scrubbing and scale mode 2, the cursor is also moved when the formatted
				// time's seconds are "00".
				if (!timeline.isScrubbing() && timeline.getScaleMode() != 2) {
					long progressTime = finalPlayTime * 1000;
					// finalPlayTime already includes the player position, in milliseconds.
					long playTime = progressTime;
					String sCurrTime;
					sCurrTime = TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", playTime);
					iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
					if (sCurrTime.endsWith("00")) {
						timeline.setCurrentTime(playTime / 1000);
					}
				}	
			}
		}
    }

	/**
	 * 清除录像列表数据
	 */
	private void clearAlarmDatas() {
		// Empties the adapter only; callers clear cloudList themselves.
		if (cloudVideoListAdapter != null) {
			cloudVideoListAdapter.clear();
		}
	}

	@Override
	public void onScrubbingStart() {

	}

	@Override
	public void onScrubbingMove(long time) {
		// Any move marks scrubbing and drops the retry time, so getVideoURL sends no URL request
		// until the scrub ends.
		isScrubb = true;
		scruubTime = -1;
	}

	@Override
	public void onScrubbingEnd(long time) {
		// Ends a scrub. Crossing the day's start or end moves to that day and reloads it through
		// the date line; otherwise the release time plays if the day has clips.
		LogUtil.logError(TAG, "onScrubbingEnd 界面接收到的:" + time);
		LogUtil.logDebug(TAG, "时间轴 onScrubbingEnd:" + time);

		AnalyticsTracker.getInstance().logCameraEvent("cloud_sliding_timeline", null, currCam);
		isScrubb = false;
		iv_pause_fullscreen.setBackground(getResources().getDrawable( R.drawable.en_pause_play_toolbar_btn_bg));
		iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
		// Going back a day sets descending order, so the earlier day opens at its last clip; going
		// forward sets ascending. The date listener keeps this order only when told the selection
		// was a double click.
		boolean toPreviousDay = timeline.isScrubbedToPreviousDay(time);
		if (toPreviousDay) {
			LogUtil.logDebug(TAG, "时间轴 onScrubbingEnd:getPreviousDay： " + time);
			currDate = currDate.getPreviousDay(currDate);
			CHOSE_DAY = currDate;
			videoOrderPlay = VideoOrder.DescendingOrder;
			dl_history_data.selectDay(currDate, true);
		} else {
			boolean toNextDay = timeline.isScrubbedToNextDay(time);
			if (toNextDay) {
				LogUtil.logDebug(TAG, "时间轴 onScrubbingEnd:getNextDay： " + time);
				currDate = currDate.getNextDay(currDate);
				CHOSE_DAY = currDate;
				videoOrderPlay = VideoOrder.AscendingOrder;
				dl_history_data.selectDay(currDate, true);
			} else {
				if (!isScrubb) {
					ly_play_error.setVisibility(View.GONE);
					if (cloudList != null && cloudList.size() > 0) {
						LogUtil.logDebug(TAG, "时间轴 onScrubbingEnd:play： " + time);
						startPlayBackVideo(time);
					} else {
						loadingStop();
					}
				}
			}
		}
	}

	/**
	 * 播放顺序
	 */
	private enum VideoOrder {
		/**
		 * Ascending starts a newly loaded day at its first clip, and descending at its last.
		 */
		AscendingOrder, // 升序播放
		DescendingOrder// 降序排列
	}

	/**
	 * Starts descending, so the first load opens at the latest clip.
	 */
	VideoOrder videoOrderPlay = VideoOrder.DescendingOrder;

	/**
	 * Every start by time goes through getVideoURL.
	 */
	private void startPlayBackVideo(long time) {
		getVideoURL(time);
	}

	/**
	 * Stops polling and playback and hides loading; currUrl and the selected clip are left as they
	 * are.
	 */
	private void stopPlayBackVideo() {
		if (videoView != null) {
			videoView.cancelCheck();
			videoView.stopPlayback();
		}
		loadingStop();

	}

	/**
	 * Registers on the EventBus before initControl runs; onDestroy unregisters.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 注册订阅事件
		EventBus.getInstance().register(this);
		initControl();
	}

	/**
	 * Reads the launch intent and caches, and sizes the player. It wires the timeline, player,
	 * list and date listeners, registers the network receiver and starts the first load through
	 * initTimeLine. The views must already be bound, which onCreateView does.
	 */
	private void initControl() {
		Intent intent = getActivity().getIntent();
		mFromRichMedia = intent != null && intent.getBooleanExtra("extra_from_page", false);
		if (mFromRichMedia) {
		    // A rich-media launch sets the day from the intent's calendar. Calendar.MONTH is
		    // zero-based, hence the +1.
		    mRichmediaCalendar = (Calendar) intent.getSerializableExtra("extra_cloud_play_time");
		    richMediaId = intent.getStringExtra("extra_cloud_play_media_id");
		    currDate = new CustomDateCalendar();
            currDate.year = mRichmediaCalendar.get(Calendar.YEAR);
		    currDate.setMonth((mRichmediaCalendar.get(Calendar.MONTH) + 1));
		    currDate.setDay(mRichmediaCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Other launches read the day from the application cache; currCam also comes from that
            // cache.
            currDate = (CustomDateCalendar) ZendevoApplication.getInstance().getCache("current_custom_date", false);
        }

		mDensity = getResources().getDisplayMetrics().density;
		currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		mOrEventListener = new OrientationListener(getActivity());
		CHOSE_DAY = currDate;
		// The player's height follows rate, and it sits below the view with that numeric id.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
		rlp.addRule(RelativeLayout.BELOW, 2131363958);
		ly_videoview.setLayoutParams(rlp);

		navigate_title.setText(R.string.control_base_menu_cloud);
		btn_navigate_left.setVisibility(View.VISIBLE);

		// 监听拖动时间条
		timeline.setScrollListener(this);
		if (currCam != null) {
			if (currCam.getProductAllInfo() != null) {
				// Cameras without the audio flag switch the player's audio mode.
				videoView.changePlayerPlayAudioWay(!CommonUtils.hasAudioFlag(currCam.getProductAllInfo()));
			}
			devMac = currCam.getMacAddr();
			mSupport24H = currCam.getUsingCloudService() != null && currCam.getUsingCloudService().getIsCrv() == 1 ? true : false;
			// The entry source picks the analytics event; sources other than 3, 4 and 5 log none.
			if (4 == AppGlobals.analyticsEntrySource) {
				AnalyticsTracker.getInstance().logCameraEvent("Home_Face_CloudReplay", null, currCam);	
			} else if (5 == AppGlobals.analyticsEntrySource) {
				AnalyticsTracker.getInstance().logCameraEvent("Alarm_CloudReplay", null, currCam);	
			} else if (3 == AppGlobals.analyticsEntrySource) {
				AnalyticsTracker.getInstance().logCameraEvent("Home_CloudReplay", null, currCam);					
			}
		}
		iv_double_speed
				.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_live_icon_browse_one_def : R.drawable.en_live_icon_browse_one_click));
		initTimeLine();

		// 监听网络变化
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkChangeReceiver();

		// Android 13 and up take an explicit export flag when registering.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			getActivity().registerReceiver(networkReceiver, filter);
		}

		videoView.setOnMoviePlayListener(new PlaybackListener() {
			
			// This player callback is handled as a failure: the error flag is set, loading is
			// hidden and the error layout is shown.
			@Override
			public void onStart() {
				isError = true;
				loadingStop(); 
				playError();
			}
			@Override
			public void onStop() {
				// When a clip ends the next one plays, except while delete mode's button is
				// visible.
				iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
				if (tv_cloud_video_delete != null && tv_cloud_video_delete.getVisibility() == View.VISIBLE) {
					return;
				}
				playNextVideo();
			}
			
			@Override
			public void onResume() {
			}
			
			@Override
			public void onPause() {
				loadingStop(); 
			}
			
			@Override
			public void onSeek(int complete, int arrived) {
				// Each progress report saves the position for speed reloads, moves the timeline
				// and clears the error flag.
				if (currUrl != null) {
					currUrl.setPlayPosition(complete);
				}	
				updateTimeLine(complete, arrived);
				isError = false;
			}
			
			@Override
			public void onPrepared() {
				// When the player is prepared the countdown stops, and 200 ms later loading hides
				// and the timeline centers on playTime.
				stopLiveCountDown();
				loading_progress.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadingStop();
						minToMiddleUpdate();
					}
				}, 200);
			}
			
			@Override
			public void onComplete() {
			}
		});
		// Tapping the row already selected does nothing. Another row stops playback and requests
		// that clip's URL from its start, without going through getVideoURL.
		lv_cloud_video_list.setOnItemClickListener((parent, view, position, id) -> {
            if (cloudVideoListAdapter != null) {
                if (cloudVideoListAdapter.getSelectedPosition() == position) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("cloud_list", null, currCam);
                cloudVideoListAdapter.setSelectedPosition(position);
                currCloudVideo = cloudVideoListAdapter.getItem(position);
                if (currCloudVideo != null) {
					stopPlayBackVideo();
                    loadingStart();
                    playTime = currCloudVideo.getStartTime();

                    finalPlayTime = currCloudVideo.getStartTime();
                    scruubTime = currCloudVideo.getStartTime();
                    timeline.highlightRange(playTime, currCloudVideo.getEndTime());
                    timeline.setCurrentTime(finalPlayTime);

                    isDeletedCloudVideo = false;

                    CloudRecordUrlRequest request = new CloudRecordUrlRequest(devMac, null, currCloudVideo);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_URL_TAG);
                }
            }
        });
		
		// Sound starts on.
		if(null != ib_cloud_play_audio) {
			ib_cloud_play_audio.setSelected(true);
		}
		
        if (currCam != null) {
            dl_history_data.setDataList(currCam.getDateList());
        }
        dl_history_data.setChosenDay(currDate);
        // A single tap picks descending order for today and ascending for other days. The list is
        // then cleared and reloaded.
        dl_history_data.setOnDateChangeListener((date, isDoubleClick) -> {
        	AnalyticsTracker.getInstance().logCameraEvent("cloud_sliding_date", null, currCam);
        	LogUtil.logDebug(TAG, "onDateChange date=" +date.year + date.month + date.day + ",," + date);
        	
        	if (!isDoubleClick) {
        		if (DateUtilCalendar.isToday(date)) {
                    videoOrderPlay = VideoOrder.DescendingOrder;
                } else {
                    videoOrderPlay = VideoOrder.AscendingOrder;
                }
			}
            
            currDate = date;
            CHOSE_DAY = date;
            clearAlarmDatas();
            cloudList.clear();
            if (null != cloudVideoListAdapter) {
                cloudVideoListAdapter.notifyDataSetChanged();
            }
            // Marks a date change, which stops the guideline query from hiding the list again.
            isOnDateChange = true;
			// If the purchase tip had replaced the list, the list comes back for the new day.
			if(isFreeCloudPlaybackGuidelines && !ll_cloud_video_list.isShown()) {
				ly_cloud_service_tip.setVisibility(View.GONE);
                ll_cloud_video_list.setVisibility(View.VISIBLE);
                ly_cloud_service_pic_tip.setVisibility(View.GONE);
			}
			getRecodeList();
        });

        
        // 未获取录像日期
        if (currCam != null && currCam.getDateList() != null && currCam.getDateList().size() == 0) {
            // An empty cached date list triggers a request for the camera's dates, and the answer
            // refreshes the date line.
            GetCloudRecordDateEntity request = new GetCloudRecordDateEntity(currCam);
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_DATE_TAG);
		}
        // The camera's service status is fetched and stored on it when not yet cached. This
        // request has no tag, so cancelByTag does not reach it.
        if (currCam != null && currCam.getCurrentCloudService() == null) {
			GetCurrentCloudServerRequest request = new GetCurrentCloudServerRequest(currCam.getMacAddr());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                }

                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    CurrentCloudServcer cloudServcer = (CurrentCloudServcer) data;
                    if (null != cloudServcer) {
                        currCam.setCurrentCloudService(cloudServcer);
                    }
                }
            }, request).build());
		}
	}

	public void initNoVideoTip() {
        // Builds grey tip text, an upload icon drawn over the first of three spaces, and a blue
        // underlined link over the first three characters of the upload text that opens the FAQ
        // page.
        SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString markd = new SpannableString(getString(R.string.share_device_cloud_tip)+"  ");
        markd.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bright_grey)), 0,markd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(markd);

		markd = new SpannableString("   ");
		Drawable drawable = getResources().getDrawable(R.drawable.upload_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		ImageSpan imgSpan = new ImageSpan(drawable);
		markd.setSpan(imgSpan, 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(markd);

        markd = new SpannableString(getString(R.string.share_pc_upload));
        markd.setSpan(new ClickableSpan() {

        	@Override
        	public void onClick(View widget) {
        		doRedirect(ApiUrls.faqUrl);
        	}

        	@Override
        	public void updateDrawState(TextPaint ds) {
        		super.updateDrawState(ds);
        		ds.setColor((getResources().getColor(R.color.vibrant_blue)));
        		ds.setUnderlineText(true);
        	}
        }, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(markd);

        tv_no_cloud_video_tip.setText(builder);
        // The custom movement method makes the ClickableSpan respond to taps.
        tv_no_cloud_video_tip.setMovementMethod(CloudLinkMovementMethod.getInstance());
	}
	
	/**
	 * Opens the URL in ThirdWebActivity through the redirectUrl extra.
	 */
	private void doRedirect(String redirectUrl) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), ThirdWebActivity.class);
		intent.putExtra("redirectUrl", redirectUrl);
		startActivity(intent);
	}

    private void initTimeLine() {
        // Puts the timeline at the current time of day and starts the first missing step of the
        // load chain.
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);

        timeline.setTimeOfDay(hours * 60 * 60 + min * 60);

        // The storage address lookup is told whether the camera uses KVS.
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl(currCam != null && 1 == currCam.getSupportKvs()))) {
            loadingRotateAnim(iv_reload_recodelist, false);
            // 1 获取储存服务器地址
            GetCloudServerInfoRequest request = new GetCloudServerInfoRequest();
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_SERVER_TAG);
        } else {

            if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
                    TextUtils.isEmpty(Account.getInstance().getExpire())) {
                loadingRotateAnim(iv_reload_recodelist, false);
                // 请求 sign & expire
                CloudServerSignRequest request = new CloudServerSignRequest();
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_SERVER_TOKEN_TAG);
            } else {
                if(!TextUtils.isEmpty(devMac)) {
	                // A cached list is shown here without a network request. getRecodeList, by
	                // contrast, requests the list whenever it reaches that step.
	                if (currCam.getCloudVideoList() != null && currCam.getCloudVideoList().size() > 0) {
	                    getCloudRecodeListSuccess(currCam.getCloudVideoList());
	                    if (currCam.getCloudVideoList().size() > 0) {
						    FreeCloudPlaybackGuidelines(true);
	                    } else {
						    FreeCloudPlaybackGuidelines(false);
	                    }
	                } else {
	                    loadingRotateAnim(iv_reload_recodelist, false);
	                    CloudRecordListRequest request = new CloudRecordListRequest(devMac, currDate.year, (currDate.month - 1), currDate.day);
	                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
	                }
                }
            }
        }
    }

	/**
	 * Single handler for this screen's load, URL and download requests; it branches on the
	 * response's request name, so a new request type needs a case in both methods.
	 */
	RequestCallback callback = new RequestCallback() {

		@Override
		public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {

			// Every failure sets isError, which blocks download, snapshot and full screen until
			// onSeek clears it.
			isError = true;
			String url = response.getRequestName();

			switch (url) {
				case "GetCloudRecodeList":
					getCloudServerFail();
					FreeCloudPlaybackGuidelines(false);
					break;
				case "GetCloudRecodeURL":
					// A failed URL clears the position and currUrl and sets isDeletedCloudVideo,
					// so the error layout's play button will not retry this clip.
					finalPlayTime = playTime = -1;
					loadingStop();

					currUrl = null;
					isDeletedCloudVideo = true;
					playError();
					break;
				case "GetCloudServerToken":
				case "GetCloudServerInfo":
					getCloudServerFail();
					break;
				case "GetCloudRecodeDownloadURL":
					// A failed download URL frees downloading, so a later tap can try again.
					downloading = false;
					break;
				default:
					break;
			}

		}

		@Override
		public void onResponseSucceed(Response2 response, Object data) {

			String requestName = response.getRequestName();
			switch (requestName) {
				case "GetCloudRecodeDate":
					if (null != dl_history_data && null != currCam) {
						dl_history_data.setDataList(currCam.getDateList());
					}
					break;
				// The chain continues with the token when sign or expire is missing, or else with
				// the list for currDate.
				case "GetCloudServerInfo":
					// 1 获取储存服务器地址
					// 2 获取token
					if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
							TextUtils.isEmpty(Account.getInstance().getExpire())) {
						CloudServerSignRequest request_sign = new CloudServerSignRequest();
						VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request_sign).build(), GET_RECODE_SERVER_TOKEN_TAG);
					} else {
						loadingRotateAnim(iv_reload_recodelist, false);
						// 3 获取录像列表
						if (currDate == null) {
							return;
						}
						CloudRecordListRequest request = new CloudRecordListRequest(devMac, currDate.year, (currDate.month - 1), currDate.day);
						VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
					}
					break;
				// After a token answer, the list is requested only if sign and expire are now
				// present; otherwise the load counts as failed.
				case "GetCloudServerToken":
					if (!TextUtils.isEmpty(Account.getInstance().getSign()) &&
							!TextUtils.isEmpty(Account.getInstance().getExpire()) && currDate != null) {
						loadingRotateAnim(iv_reload_recodelist, false);
						CloudRecordListRequest request_record = new CloudRecordListRequest(devMac, currDate.year, (currDate.month - 1), currDate.day);
						VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request_record).build(), GET_RECODE_LIST_TAG);
					} else {
						getCloudServerFail();
					}
					break;
				case "GetCloudRecodeList":
					// The scroll listener removed in getRecodeList comes back with any list
					// answer.
					if (timeline != null) {
						timeline.setScrollListener(CloudVideoPlayFragment.this);
					}
					// An Integer answer signals an expired token. The token is fetched again once,
					// and a second expiry fails the load.
					if (data instanceof Integer) {
						LogUtil.logDebug(TAG, "token过期重新获取token  50109");
						// 请求 sign & expire，只重试一次
						if (!tokenExpire) {
							tokenExpire = true;
							CloudServerSignRequest request = new CloudServerSignRequest();
							VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_SERVER_TOKEN_TAG);
						} else {
							getCloudServerFail();
							FreeCloudPlaybackGuidelines(false);
						}
					} else {

						// A String answer carries no clips: an empty string shows the empty state.
						// Either way, the service status then decides on tips.
						if (data instanceof String) {
							if (TextUtils.isEmpty((String) data)) {
								getCloudRecodeListSuccess(null);
							}
							FreeCloudPlaybackGuidelines(false);
						} else if (data instanceof List) {
							List list = (List) data;
							LogUtil.logDebug(TAG, "callback list size--------" + "->" + list.size());
							getCloudRecodeListSuccess((List<FosVideo>) data);
							if (((List<FosVideo>) data).size() > 0) {
								FreeCloudPlaybackGuidelines(true);
							} else {
								FreeCloudPlaybackGuidelines(false);
							}
						}
					}

					break;
				case "GetCloudRecodeURL":
					// Only a CloudVideoURL answer is handled. It takes the current speed mode so
					// that handleDoubleSpeed can compare against it later.
					if (data instanceof CloudVideoURL) {
						currUrl = (CloudVideoURL) data;
						currUrl.setDoubleSpeed(isExceed4Speed);
						LogUtil.logDebug(TAG, "视频url--> " + currUrl);
						LogUtil.logDebug(TAG, "视频url-finalPlayTime-> " + finalPlayTime);
						LogUtil.logDebug(TAG, "时间轴 onScrubbingEnd:play finalPlayTime： " + finalPlayTime);


						// The answer is used only if finalPlayTime still lies inside
						// currCloudVideo. If another choice was made while waiting, playback stops
						// instead.
						if (null != videoView && null != ly_play_error && null != currCloudVideo &&
								currCloudVideo.getStartTime() <= finalPlayTime &&
								currCloudVideo.getEndTime() >= finalPlayTime) {

							ly_play_error.setVisibility(View.GONE);
							if (isLoadCloudVideoList && isLoadCloudVideo) {
								LogUtil.logDebug(TAG, "startVideo---startVideo---start-->" + System.currentTimeMillis());
								// Start offset as a fraction of the clip: a clip at 1000–1600 with
								// finalPlayTime 1150 gives 0.25.
								float position = (float) (finalPlayTime - currCloudVideo.getStartTime()) / (float) (currCloudVideo.getEndTime() - currCloudVideo.getStartTime());
								videoView.setVideoPosition(position);
								videoView.startVideo(currUrl.getCloudVideoUrl());
								LogUtil.logDebug(TAG, "startVideo---startVideo---end-->" + System.currentTimeMillis());
								iv_history_video_pause.setBackground(getResources().getDrawable( R.drawable.history_play));
							}
						} else {
							// 如果当前选中点没有录像 就结束播放
							stopPlayBackVideo();
						}
					}
					break;
				case "GetCloudRecodeDownloadURL":
					// The download URL answer goes to performDownload as a .ts file, which is
					// converted after it arrives.
					if (data instanceof CloudRecordEntry) {
						CloudRecordEntry entry = (CloudRecordEntry) data;
						performDownload(entry.getUrl(), entry.getPlayTime(), false);
					}
					break;
				default:
					break;
			}

		}
	};

	/***
	 * 隐藏加载动画
	 */
	public void loadingStop() {
		// Hides loading and stops the countdown, but only while the progress image is shown. Calls
		// made before binding or after unbinding return early.
		if (loading_progress == null) {
			return;
		}
		if (loading_progress.isShown()) {
			stopLiveCountDown();
			loading_progress.setVisibility(View.GONE);
			ly_play_loading.setVisibility(View.GONE);
		}
	}

	/***
	 * 显示加载动画
	 */
	@SuppressLint("NewApi")
	public void loadingStart() {
		// Loading is shown only when the day has clips, using the frame animation from that
		// numeric drawable and a fresh 20 s countdown.
		if (null != cloudList && cloudList.size() > 0) {
			ly_play_loading.setVisibility(View.VISIBLE);
			loading_progress.setImageResource(2131231699);
			((AnimationDrawable) loading_progress.getDrawable()).start();
			loadingRotateAnim(loading_progress, false);
		}

		if (null != cloudList && cloudList.size() > 0) {
			loadingRotateAnim(loading_progress, true);
		}

		// The audio buttons follow the speed: 4x and up disables them, and lower speeds turn sound
		// on and unmute.
		if (isExceed4Speed) {
			iv_sound_fullscreen.setEnabled(false);
			ib_cloud_play_audio.setEnabled(false);
		} else {
			iv_sound_fullscreen.setEnabled(true);
			ib_cloud_play_audio.setEnabled(true);
			iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.btn_sound_normal_bg));
			videoView.setMute(false);
			ib_cloud_play_audio.setSelected(true);
		}
	}

	/**
	 * Tracks connectivity. Losing both Wi-Fi and mobile sets wifiless and stops playback. A
	 * reconnect clears wifiless only while loading is shown or a retry time is kept.
	 */
	class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager cm = (ConnectivityManager) ZendevoApplication.getInstance()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				// If either network type is unavailable on the device, the change is ignored.
				if (null == wifi || null == gprs) {
					return;
				}

				LogUtil.logInfo(TAG,"网络状态改变:" + wifi.isConnected() + " 3g:" + gprs.isConnected());
				if (!wifi.isConnected() && !gprs.isConnected()) {
					wifiless = true;
					if (videoView != null) {
						LogUtil.logInfo(TAG,"没有网络  停止播放了");
						stopPlayBackVideo();
					}
				} else {
					if (loading_progress.isShown() || scruubTime != -1) {
						LogUtil.logInfo(TAG,"网络恢复了  开始播放");
						wifiless = false;
						ly_play_error.isShown();
					}
				}

			}
		}
	}

	/**
	 * Set when neither network is connected. It blocks download, snapshot and the full-screen
	 * button.
	 */
	boolean wifiless;

	/**
	 * Follows the device sensor only after a full-screen control has been used and system
	 * auto-rotate is on.
	 */
	private class OrientationListener extends OrientationEventListener {

		OrientationListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int rotation) {
			final int oritation = rotation;
			int status = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
			if (isClickFullScrBtn && status == 1) {
				// Readings of 0–15° and of 345° and up count as upright, and return a
				// sensor-driven full screen to portrait.
				if ((oritation >= 0 && oritation <= 15) || (oritation >= 345)) {
					if (!isClickToPortrait && isFullscreen && !isClickToLandscape) {
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}
					isClickToPortrait = false;
				} else if ((oritation >= 70 && oritation <= 290)) {
					if (!isClickToLandscape && !isFullscreen && !isClickToPortrait) {
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					}
					isClickToLandscape = false;
				}
			}
		}
	}

	/**
	 * Views are bound here with ButterKnife before onActivityCreated runs initControl, and the
	 * unbinder is released in onDestroy.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cloud_video_play_fragment, container, false);
		unbinder = ButterKnife.bind(this, view);
		popwindow = new TipPopupWindow(getActivity());
		// ly_navigate_bar is the activity's bar (its ly_include) and is hidden in full screen;
		// navigate_bar inside this layout is always hidden.
		ly_navigate_bar = getActivity().findViewById(R.id.ly_include);
		navigate_bar.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Tears down in this order: bus, network receiver, player, view bindings, timer, and then the
	 * speed totals are sent. Unregistering a receiver that was never registered throws, so the
	 * call is wrapped in a catch.
	 */
	@Override
	public void onDestroy() {
		EventBus.getInstance().unregister(this);
		try {
			getActivity().unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		networkReceiver = null;
		mOrEventListener = null;
		if (null != videoView) {
			videoView.stopPlayback();
			videoView.release();
		}
		if (null != unbinder) {
			unbinder.unbind();
		}
		if (null != timerRecord) {
			timerRecord.cancel();
			timerRecord = null;
		}
		reportDoubleSpeedTime();
		isNeedRecord = false;
		super.onDestroy();
	}


	/**
	 * 上报不同速度播放时长
	 */
	private void reportDoubleSpeedTime() {
		// Sends one event per speed with a non-zero total. The same bundle is reused, and its
		// single key is overwritten each time.
		Bundle bundle = new Bundle();

		if (speed_x1_time > 0) {
			bundle.putInt("CloudReplay_speedTime", speed_x1_time);
			AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed1X", bundle, null);	
		}
		if (speed_x2_time > 0) {
			bundle.putInt("CloudReplay_speedTime", speed_x2_time);
			AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed2X", bundle, null);	
		}
		if (speed_x4_time > 0) {
			bundle.putInt("CloudReplay_speedTime", speed_x4_time);
			AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed4X", bundle, null);	
		}
		if (speed_x8_time > 0) {
			bundle.putInt("CloudReplay_speedTime", speed_x8_time);
			AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed8X", bundle, null);	
		}
		if (speed_x16_time > 0) {
			bundle.putInt("CloudReplay_speedTime", speed_x16_time);
			AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed16X", bundle, null);	
		}
		if (speed_x32_time > 0) {
			bundle.putInt("CloudReplay_speedTime", speed_x32_time);
			AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed32X", bundle, null);	
		}


	}

	/**
	 * 每秒累计当前倍速的播放时长
	 */
	private void statisticsDoubleSpeedTime() {
		// Every 1000 ms, on the timer's thread, adds one second to the counter for
		// selectSpeedLevel while isNeedRecord holds.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (isNeedRecord) {
					switch (selectSpeedLevel) {
					case 1:
						speed_x1_time += 1;
						break;
					case 2:
						speed_x2_time += 1;
						break;
					case 4:
						speed_x4_time += 1;
						break;
					case 8:
						speed_x8_time += 1;
						break;
					case 16:
						speed_x16_time += 1;
						break;
					case 32:
						speed_x32_time += 1;
						break;
					}
				}
			}
		};
		timerRecord.schedule(task, 0, 1000);
	}

	/**
	 * Pauses the player, stops speed counting and cancels any pending URL request, so a late
	 * answer cannot start playback in the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		is_run = false;
		if (videoView != null) {
			videoView.onPause();
		}
		isNeedRecord = false;
		VolleyUtil.getInstance().cancelByTag(GET_RECODE_URL_TAG);
	}

	/**
	 * When resuming in landscape, full screen is applied before super.onResume.
	 */
	@Override
	public void onResume() {
		is_run = true;
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			setFullScreen(true);
		super.onResume();

		if(mOrEventListener != null) {
			mOrEventListener.enable();
		}
		// A time zone change reloads the day before the resume check below.
		timeZoneChanged();

		LogUtil.logDebug(TAG, " onResume  timeline.getValue()-->" + timeline.getValue());
		// Playback restarts from currUrl only when there was no time zone change and no player
		// error flag, and a clip was positioned.
		if(TimeZoneReceiver.TIMEZONECHANGE || videoView == null || FosCloudVideoView.PLAYERROR || finalPlayTime == -1) {
			
		} else {
			LogUtil.logDebug("TAG", " mPlayer.onResume()---------pausePosition----------->" + pausePosition);
			if (isLoadCloudVideo && isLoadCloudVideoList) {
				if (currUrl != null) {
					loadingStart();
					videoView.startVideo(currUrl.getCloudVideoUrl());
				}
				iv_pause_fullscreen.setBackground(getResources().getDrawable( R.drawable.en_pause_play_toolbar_btn_bg));
				iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
			}
		}
		
		// With Constant.isMuted set, the service recheck waits 10000 ms and the flag is cleared;
		// otherwise the recheck runs now.
		if (Constant.isMuted) {
        	//延迟10s执行
			mainThread.postDelayed(new Runnable() {
						
				@Override
				public void run() {
					FreeCloudBuyActiveSuccess();
						
				}
			}, 10000);
					
			Constant.isMuted = false;
		}	else {
		    FreeCloudBuyActiveSuccess();
		}
        
		isNeedRecord = true;
		loadFirstPurchaseConfig();
	}


	/**
	 * 按付费转化配置延迟弹出购买页
	 */
	private void loadFirstPurchaseConfig() {
		// Shows each paid conversion prompt at most once, 2000 ms after resume, and records when
		// it was shown so it is not shown again.
		final AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
		long recordTryFree = prefs.getRecordTryFreeHalfScreenShown();
		long recordFirstDiscount = prefs.getRecordFirstDiscountHalfScreenShown();

		// Both prompts have already been shown, so there is nothing to do.
		if (recordTryFree != 0 && recordFirstDiscount != 0) {
			return;
		}

		Account account = Account.getInstance();
		if (account == null || account.getPaidConversionConfig() == null) {
			return;
		}

		final PaidConversionConfig config = account.getPaidConversionConfig();
		// Only a matched config, where getMatch() == 1, shows prompts.
		if (config == null || 1 != config.getMatch()) {
			return;
		}
		
		if (EPaidConversionType.TRY_FREE == config.getConversion_type()
				&& recordTryFree == 0) {
			// The record prompt needs the live prompt to have been shown more than 3 and less than
			// 15 days ago, that is more than 259,200,000 ms and less than 1,296,000,000 ms; both
			// bounds fit in an int. A 5-day gap passes.
			long time = System.currentTimeMillis() - prefs.getLiveTryFreeHalfScreenShown();
			if (time <= 3 * 24 * 60 * 60 * 1000
					|| 15 * 24 * 60 * 60 * 1000 <= time) {
				return;
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Checked again after the delay: the fragment must still be resumed and the
					// prompt still unshown.
					if (is_run) {
						if (prefs.getRecordTryFreeHalfScreenShown() == 0) {
							CommonUtils.showMessageDialog(getActivity(), config.getUrl());
							prefs.setRecordTryFreeHalfScreenShown(System.currentTimeMillis());
						}
					}
				}
			}, FIRST_PURCHASE_CONFIG_DELAY_MS);
		}

		// Same rule for the first-discount prompt, measured from the live first-discount time.
		if (EPaidConversionType.FIRST_DISCOUNT == config.getConversion_type()
				&& recordFirstDiscount == 0) {
			long time = System.currentTimeMillis() - prefs.getLiveFirstDiscountHalfScreenShown();
			if (time <= 3 * 24 * 60 * 60 * 1000
					|| 15 * 24 * 60 * 60 * 1000 <= time) {
				return;
			}

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (is_run) {
						if (prefs.getRecordFirstDiscountHalfScreenShown() == 0) {
							CommonUtils.showMessageDialog(getActivity(), config.getUrl());
							prefs.setRecordFirstDiscountHalfScreenShown(System.currentTimeMillis());
						}
					}
				}
			}, FIRST_PURCHASE_CONFIG_DELAY_MS);
		}
	}

	/**
	 * Sensor listening is enabled in onResume and disabled here.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(mOrEventListener != null){
			mOrEventListener.disable();
		}
	}

	/**
	 * Shows the error layout, hides and stops the player, and forces portrait so the error appears
	 * in the window layout.
	 */
	public void playError() {
		if (ly_play_error != null && videoView != null) {
			if (getActivity() != null) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			ly_play_error.setVisibility(View.VISIBLE);
			videoView.setVisibility(View.GONE);
			iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
			if (videoView != null) {
				videoView.stopPlayback();
			}
		}
	}


	/**
	 * 获取云录像失败
	 */
	private void getCloudServerFail() {
		// Common failure of the load chain. It clears the positions and the list, stops playback,
		// and shows the reload button with an empty timeline. It also reattaches the scroll
		// listener so the timeline responds again.
		if (getActivity() != null) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		playTime = -1;
		finalPlayTime = -1;
		if (videoView != null) {
			videoView.cancelCheck();
		}

		stopPlayBackVideo();

		if (null != cloudList) {
			cloudList.clear();
		}

		if (view_loadfail_bg != null) {
			view_loadfail_bg.setVisibility(View.VISIBLE);
		}
		if (iv_reload_recodelist != null) {
			iv_reload_recodelist.setVisibility(View.VISIBLE);
			iv_reload_recodelist.clearAnimation();
		}
		if (timeline != null) {
			timeline.setScrollListener(CloudVideoPlayFragment.this);
			if (CHOSE_DAY != null) {
				timeline.setRecords(null, CHOSE_DAY.getStartTime());
			}
		}
		if (ll_cloud_video_list != null) {
			ll_cloud_video_list.setVisibility(View.GONE);
		}
	}

	/**
	 * Called when a clip ends. It finds the clip containing playTime and requests the URL of the
	 * clip after it.
	 */
	public void playNextVideo() {
		// While the reload button shows there is no usable list, so the player is stopped and
		// hidden.
		if (iv_reload_recodelist.isShown()) {
			loadingStop();
			stopPlayBackVideo();
			videoView.setVisibility(View.INVISIBLE);
		}
		
		videoView.cancelCheck();
		if (playTime == 0 || recodeMap == null || cloudList == null) {
			return;
		}
		
		// i ends at the index after the match: with three clips and playTime inside clip 0, i is
		// 1. No match, or a match on the last clip, leaves i equal to the size, which ends
		// playback.
		int i = 0;
		boolean isIndex = true; 
		for (FosVideo video : cloudList) {
			// 找到当前播放的片段，下一个即为待播放片段
			if (video.getStartTime() == playTime || 
				(playTime >= video.getStartTime() && playTime < video.getEndTime())) {
				i++;
				break;
			}
			i++;
		}
		
		if (i <= 0 || i >= cloudList.size()) {
			isIndex = false;
		}
		
		if (isIndex) {
			FosVideo item = cloudList.get(i);
			if (item != null) {
				playTime = item.getStartTime();
				// The next clip plays from its start. A zero start, or a missing MAC, sign or
				// expire, stops here with the timeline unchanged.
				if (playTime == 0 || TextUtils.isEmpty(devMac) ||
						TextUtils.isEmpty(Account.getInstance().getSign()) ||
						TextUtils.isEmpty(Account.getInstance().getExpire())) {
					return;
				}
				loadingStart();
				finalPlayTime = playTime;
				timeline.highlightRange(finalPlayTime, item.getEndTime());
				timeline.setCurrentTime(finalPlayTime);
				cloudVideoListAdapter.setSelectedPosition(cloudVideoListAdapter.positionOf(item));
				
				currCloudVideo = item;
				
				if (mSupport24H && !isFullscreen && timeline.is24HourMode() &&!lv_cloud_video_list.isShown()) {
                    tv_no_cloud_video_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_no_cloud_video_tip.setVisibility(View.GONE);
                }
				
				isDeletedCloudVideo = false;
				CloudRecordUrlRequest request = new CloudRecordUrlRequest(devMac, null, currCloudVideo);
				VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_URL_TAG);
			}
		} else {
			// With no next clip the position is cleared, so resume and updateTimeLine do nothing.
			finalPlayTime = -1;
			loadingStop();
		}	
	}


	/**
	 * 控制全屏和窗屏显示
	 *
	 * @param isFullscreen
	 */
	public void setFullScreen(boolean isFullscreen) {
		// Switches between the full-screen and window layouts; isFullscreen is stored only at the
		// end.
		LogUtil.logDebug(TAG, "setFullScreen isFullscreen=" + isFullscreen);
		FragmentActivity fragment = getActivity();
		Window window = fragment.getWindow();

        if (isFullscreen) {
        	// Android 15 and up hide the system bars through the insets controller and draw edge
        	// to edge; older versions use window flags.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
	            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
				windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
	            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
	            window.setDecorFitsSystemWindows(false);
	        } else {
	        	window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        }
        	LogUtil.logDebug(TAG, "setFullScreen displayModeShortEagedFullScreen start");
			// 设置显示全面屏
			CommonUtils.enterImmersiveMode(getActivity());
			LogUtil.logDebug(TAG, "setFullScreen displayModeShortEagedFullScreen end");
			rl_cloud_video_opra.setVisibility(View.GONE);
			iv_history_video_pause.setVisibility(View.GONE);
			tv_no_cloud_video_tip.setVisibility(View.GONE);

			ly_navigate_bar.setVisibility(View.GONE);
			ly_control_button.setVisibility(View.GONE);
			dl_history_data.setVisibility(View.GONE); 
			view_calendar_top_line.setVisibility(View.GONE);
			iv_back_fullscreen.setVisibility(View.VISIBLE);
			ly_fullscreen_control.setVisibility(View.VISIBLE);
			fl_timeline.setVisibility(View.VISIBLE);
			// The video size follows the stretch toggle.
			isSupportVideoScreenStretch(true);

			RelativeLayout.LayoutParams fl_func_viewRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			fl_func_viewRlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			fl_func_view.setLayoutParams(fl_func_viewRlp);

			RelativeLayout.LayoutParams ly_calendar_dateRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ly_calendar_dateRlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			ly_calendar_date.setLayoutParams(ly_calendar_dateRlp);

			FrameLayout.LayoutParams timeLineLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			timeLineLayout.gravity = Gravity.BOTTOM;
			// The full-screen timeline is 50 dp tall at the bottom; the window layout uses 75 dp.
			timeLineLayout.height = (int) (mDensity * 50.0f);
			timeline.setLayoutParams(timeLineLayout);
			timeline.setFullScreentextPaint(true);
			timeline.enterFullScreenLayout();
			timeline.setBackgroundColor(getResources().getColor(R.color.black_alpha_50));
			timeline.postInvalidate();
			// 隐藏列表
			ll_cloud_video_list.setVisibility(View.GONE);

			// Delete mode's button is hidden in full screen and restored when leaving it.
			if (isCloudVideoDeleteMode) {
				if (getActivity() != null && getActivity().findViewById(R.id.fl_delete_cloudVideo) != null) {
					getActivity().findViewById(R.id.fl_delete_cloudVideo).setVisibility(View.GONE);
				}
			}
		} else {
			CommonUtils.applyThemeStatusBar(fragment);
			// 显示列表
			ll_cloud_video_list.setVisibility(View.VISIBLE);

			if (isCloudVideoDeleteMode) {
				if (getActivity() != null && getActivity().findViewById(R.id.fl_delete_cloudVideo) != null) {
					getActivity().findViewById(R.id.fl_delete_cloudVideo).setVisibility(View.VISIBLE);
				}
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
				windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
				windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
				window.setDecorFitsSystemWindows(true);
			} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			}
			

			ly_navigate_bar.setVisibility(View.VISIBLE);
			ly_control_button.setVisibility(View.VISIBLE);
			dl_history_data.setVisibility(View.VISIBLE);

			view_calendar_top_line.setVisibility(View.VISIBLE);
			iv_back_fullscreen.setVisibility(View.GONE);
			ly_fullscreen_control.setVisibility(View.GONE);
			rl_fullscreen_play_speed.setVisibility(View.GONE);
			ly_calendar_date.setVisibility(View.VISIBLE);
			// The window player goes back to screen width by width × rate.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
			rlp.addRule(RelativeLayout.BELOW, 2131363958);
			ly_videoview.setLayoutParams(rlp);

			RelativeLayout.LayoutParams editRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			editRlp.addRule(RelativeLayout.BELOW, R.id.ly_control_button);
			fl_func_view.setLayoutParams(editRlp);

			RelativeLayout.LayoutParams calendarDate = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			calendarDate.addRule(RelativeLayout.BELOW, R.id.dl_history_data);
			ly_calendar_date.setLayoutParams(calendarDate);

			FrameLayout.LayoutParams timeLineLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			timeLineLayout.height = (int) (mDensity * 75.0f);
			timeline.setLayoutParams(timeLineLayout);
			timeline.setFullScreentextPaint(false);
			timeline.exitFullScreenLayout();
			timeline.setBackgroundColor(getResources()
					.getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.white : R.color.pure_black));
			timeline.postInvalidate();
		}

		// The notch layout gets the opposite flag: entering full screen passes false, which
		// selects the branch that uses the notchHeight and notchTop margins.
		setFullScreenNorchParams(!isFullscreen);
		this.isFullscreen = isFullscreen;
	}

	/**
	 * 将时间轴移动到当前播放时间
	 */
	public void minToMiddleUpdate() {
		// Centers the timeline on playTime, the start chosen for the clip.
		if (timeline != null) {
			timeline.centerOnTime(playTime);
		}

	}

	/**
	 * When false, URL answers do not start the player and the loading countdown does not run.
	 */
	public void setIsLoadCloudVideo(boolean isLoadCloudVideo) {
		this.isLoadCloudVideo = isLoadCloudVideo;
	}
	
	/**
	 * Back from full screen returns to portrait and marks the click, so the orientation listener
	 * does not rotate straight back; otherwise the list is cleared.
	 */
	public void onBackPressedCompat() {
		if (isFullscreen) {
			setFullScreen(false);
			isClickFullScrBtn = true;
			isFullscreen = false;
			isClickToPortrait = true;
			isClickToLandscape = false;
			//避免找不到activity
			if (getActivity() != null) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			
		} else {
			if (cloudList != null) {
				cloudList.clear();
			}
			
		}
	}
	
	/**
	 * 刘海屏下调整全屏控制按钮的位置
	 */
	private void setFullScreenNorchParams(boolean isFullscreen) {
		// Only notch screens get these positions; other screens keep the layout's own values.
		if (CommonUtils.isNotchScreen(getActivity())) {
			if (isFullscreen) {
				CommonUtils.applyThemeStatusBar(getActivity());
				RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout_params.addRule(RelativeLayout.CENTER_VERTICAL);
				layout_params.setMargins(0, 0, (int) ConvertUtils.dpToPixels(20, getActivity()), 0);
				ly_fullscreen_control.setLayoutParams(layout_params);

				layout_params = new RelativeLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, getActivity()), (int) ConvertUtils.dpToPixels(33, getActivity()));
				layout_params.setMargins((int) ConvertUtils.dpToPixels(15, getActivity()), (int) ConvertUtils.dpToPixels(10, getActivity()), 0, 0);
				layout_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				iv_back_fullscreen.setLayoutParams(layout_params);
			} else {
				CommonUtils.enterImmersiveMode(getActivity());
				RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout_params.addRule(RelativeLayout.CENTER_VERTICAL);
				// Right margin of notchHeight / 2 and left margin of notchTop / 2, both treated as
				// dp.
				layout_params.setMargins(0, 0, (int) ConvertUtils.dpToPixels(AppGlobals.notchHeight / 2, getActivity()),0);
				ly_fullscreen_control.setLayoutParams(layout_params);

				layout_params = new RelativeLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, getActivity()), (int) ConvertUtils.dpToPixels(33, getActivity()));
				layout_params.setMargins((int) ConvertUtils.dpToPixels(AppGlobals.notchTop/2, getActivity()), (int) ConvertUtils.dpToPixels(20, getActivity()), 0, 0);
				layout_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				iv_back_fullscreen.setLayoutParams(layout_params);
			}
		}
	}
	
	public boolean isFree(){
		// true when usingCloudServices holds an entry for this camera's MAC.
		return AppGlobals.usingCloudServices.get(currCam.getMacAddr()) != null ? true : false;
	}
	
	/**
	 * True only when the camera has a cloud service that supports download.
	 */
	public boolean isCanDownload() {
		UsingCloudService service = currCam.getUsingCloudService();
		if (service != null && service.isSupportDownload()) {
			return true;
		}
		return false;
	}

	/**
	 * 下载当前播放的云录像
	 */
	private void downloadCloudVideo() {
		// Checks in order: storage mounted, at least 262144000 bytes (250 × 1024 × 1024) free, and
		// a settled playable state.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ToastHelper.showToast(R.string.device_storage_no_exist);
			return;
		}
		// 剩余空间不足 250MB
		if (DeviceInfo2.getAvailableStorageBytes() < 262144000L) {
			ToastHelper.showToast(2131953380);
			return;
		}
		// No download during network loss, an error, loading or a scrub, or without a play time.
		if (wifiless || isError || loading_progress.isShown() || isScrubb || playTime == -1) {
			return;
		}
		// The file name is the play time as yyyy-MM-dd-HH-mm-ss, so a time of 14:05:09 ends the
		// name in 14-05-09.mp4.
		String path = FileUtil.ensureAppDirPath() + TimeUtils.formatTime("yyyy-MM-dd-HH-mm-ss", playTime * 1000) + ".mp4";
		File file = new File(path);
		if (downloading) {
			popwindow.showMessage(ly_navigate_bar, 2131952539);
		} else if (file.exists()) {
			LogUtil.logDebug(TAG, file.getName() + " had exist!!!");
			popwindow.showMessage(ly_navigate_bar, R.string.cloud_record_download_have_exist);
		} else if (checkMid(playTime)) {
			LogUtil.logDebug(TAG, file.getName() + " had exist!!!");
			popwindow.showMessage(ly_navigate_bar, R.string.cloud_record_download_have_exist);
		} else {
			// KVS cameras download an .mp4 from a direct URL; other cameras first request a URL,
			// whose download is saved as .ts.
			if (currCam != null && 1 == currCam.getSupportKvs()) {
				performDownload(ApiUrls.getCloudVideoDownloadUrl(currCam.getMacAddr(), null, currCloudVideo, true),
						currCloudVideo.getStartTime(), true);
			} else {
				requestURL();
			}
		}
	}

	private void requestURL() {
		// Marks the download busy until the URL answer fails or a download callback clears it.
		downloading = true;
		if (currCam != null) {
			CloudRecordDownloadUrlRequest request = new CloudRecordDownloadUrlRequest(currCam.getMacAddr(), currCloudVideo);
			VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_DOWNLOAD_URL_TAG);
		}
	}

	// 下载文件
	@CancelTag("download_cloud_video")
	private void performDownload(final String url, long playTime, boolean isPlayTime) {
		// Downloads to the app directory under a name built from the given time. isPlayTime picks
		// .mp4; otherwise the file is .ts and is converted to .mp4 after success.
		String storeDir = FileUtil.ensureAppDirPath();
		final String fileName = TimeUtils.formatTime("yyyy-MM-dd-HH-mm-ss", playTime * 1000);
		String path = isPlayTime ? ".mp4" : ".ts";
		final String filePath = storeDir + fileName + path;
		DownloadTask task = new DownloadTask(url, filePath, new DownloadListener() {

			@Override
			public void onCancel() {
				// Cancel and error both delete the partial file.
				downloading = false;
				File file = new File(filePath);
				boolean delete = file.delete();
				LogUtil.logDebug(TAG, "onCancel delete file----->>" + fileName + "----->>" + delete);
			}

			@Override
			public void onSuccess() {
				downloading = false;
				if (null != popwindow) {
					popwindow.showMessage(ly_navigate_bar, R.string.cloud_record_download_success);
				}
				if (mDownloadButton != null) {
					mDownloadButton.setProgress(0);
					mDownloadButton.setSelected(true);
				}
				// The button shows its selected state for 500 ms after success.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (mDownloadButton != null) {
							mDownloadButton.setSelected(false);
						}
					}
				}, 500);
				LogUtil.logDebug(TAG, "file download complete----->>" + fileName);
               // ts 文件需转换为 mp4
               if (!isPlayTime) {
            	   // Converts the .ts into an .mp4 with the same name. It deletes the file at the
            	   // path the callback returns when that path is non-empty, then adds the .mp4 to
            	   // the gallery.
            	   EllaRaMethodImpl impl = new EllaRaMethodImpl();
                   impl.setDeviceOption(filePath, storeDir + fileName + ".mp4", 1,  new CommandCallback() {

                    @Override
                    public void onResult(Object object) {
                         String path = (String) object;
                         if (!TextUtils.isEmpty(path)) {
                             File file = new File(path);
                             file.delete();
                        }
                     UpdateGallery(new File(storeDir + fileName + ".mp4"));
                    }

                    @Override
                    public void onProgress(Object observer, int value) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
               }
			}

			@Override
			public void onProgress(float progress) {
				LogUtil.logDebug(TAG, "file downloading progress----->>" + (int) (progress * 100f));
				if (mDownloadButton != null) {
					mDownloadButton.setProgress((int) (progress * 100f));
				}
			}

			@Override
			public void onError(int error) {
				downloading = false;
				// 101：文件已存在
				if (error != 101) {
					if (null != popwindow) {
						popwindow.showMessage(ly_navigate_bar, R.string.cloud_record_download_fail);
					}
					File file = new File(filePath);
					boolean delete = file.delete();
					LogUtil.logDebug(TAG, "file download error:" + error + ",,delete file----->>" + fileName + "----->>" + delete);
				} else {
					LogUtil.logDebug(TAG, "file had exist---------->>" + fileName);
					if (null != popwindow) {
						popwindow.showMessage(ly_navigate_bar, R.string.cloud_record_download_have_exist);
					}
				}
				if (mDownloadButton != null) {
					mDownloadButton.setProgress(0);
				}
			}

			@Override
			public void onStart() {
				LogUtil.logDebug(TAG, "file download start----->>" + filePath);
			}

		});

		// The dispatcher tag is the same name as the @CancelTag annotation on this method.
		EventBus.getInstance().getDispatcher().add(task, "download_cloud_video");
	}

	/**
	 * Sizes change only in full screen. Stretched mode uses screenHeight × screenWidth. Otherwise
	 * the width is screenWidth / rate, so 1080 / 0.5625 gives 1920 px wide by 1080 px high,
	 * centered.
	 */
	private void isSupportVideoScreenStretch(boolean isFullscreen) {
		if (isFullscreen) {
			// Stretched full screen sizes the video to screenHeight × screenWidth (screen height × width) without
			// keeping the ratio.
			if (iv_screen_stretch_fullscreen.isSelected()) {
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				ly_videoview.setLayoutParams(rlp);
				RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
				flp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				videoView.setLayoutParams(flp);
				LogUtil.logDebug(TAG, "isSupportVideoScreenStretch 拉伸视频比例");
			} else {
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				ly_videoview.setLayoutParams(rlp);

				RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams((int) (AppGlobals.screenWidth / rate), AppGlobals.screenWidth);
				flp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				videoView.setLayoutParams(flp);
				LogUtil.logDebug(TAG, "isSupportVideoScreenStretch 不拉伸视频比例 h=" + AppGlobals.screenWidth + "  w=" + (int) (AppGlobals.screenWidth / rate));
			}

		}
	}

	/**
	 * Announces an existing file to the media scanner; a missing file is ignored.
	 */
	public void UpdateGallery(File file) {
		if (!file.exists()) {
			return;
		}
		ToastHelper.showToast(2131954804);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(file));
		if (getActivity() != null) {
			getActivity().sendBroadcast(intent);
		}
	}
  
    private void showDeleteCloudVideoDialog() {
        if(getActivity() == null) {
        	return;
        }
        // Confirm deletes the checked clips; cancel only closes the dialog.
        final android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.i_dialog);
        dialog.setContentView(R.layout.normal_dialog_layout);
        dialog.show();
        final TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel_tv);
        final TextView commit = (TextView) dialog.findViewById(R.id.dialog_commit_tv);
        TextView dialog_content_tv = (TextView) dialog.findViewById(R.id.dialog_content_tv);
        
        cancel.setText(R.string.cancel);
        
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteCloudVideo();
                AnalyticsTracker.getInstance().logCameraEvent("cloud_delete_successfully", null, currCam);
            }
        });
        
        cancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	dialog.dismiss();
            }
        });
    }
    
    /**
     * 删除云录像  多选
     */
	private void deleteCloudVideo() {
    	
    	// Needs an adapter and a connected network; without a network a network-error toast is
    	// shown.
    	if (cloudVideoListAdapter == null) {
    		return;
		}
		
		if (!isInNet()) {
			ToastHelper.showMessageToast(ZendevoApplication.getInstance(), getString(R.string.text_network_error));
			return;
		}
		
		// One delete request goes out per checked item. checkNum counts the requests still pending
		// and reaches 0 once every request has answered.
		List<FosVideo> list = cloudVideoListAdapter.getItems();
		checkNum = 0;
		for (int i = 0; i < list.size(); i++) {
		    boolean isChecked = list.get(i).isChecked();
		    checkNum = isChecked ? (checkNum + 1) : checkNum;
		    if (isChecked) {
		    	final FosVideo video = list.get(i);
		        final List<FosVideo> items = list;
		        long startTime = list.get(i).getStartTime();
		        long endTime = list.get(i).getEndTime();
		        // showProgress runs once per checked item, while hideProgress runs once, when the
		        // last answer arrives.
		        showProgress();
		        DeleteCloudVideoRequest request = new DeleteCloudVideoRequest(devMac, startTime, endTime);
		        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
		            @Override
		            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {

		                // A failed item stays in the list and counts as answered, so the pass
		                // can finish.
		                video.setDeleted(false);
		                deleteAnswered(false);
		            }

		            @Override
		            public void onResponseSucceed(Response2 response, Object data) {
		                video.setDeleted(true);
		                // A success removes the item from the adapter's list; the refresh waits
		                // until every answer is in.
		                items.remove(video);
		                deleteAnswered(true);
		            }
		        }, request).build());
		    }
		}
    }

    /**
     * Counts one delete answer. The last answer of the pass refreshes the list; when it is a
     * success it also says so and refreshes the date marks for the current day.
     */
    private void deleteAnswered(boolean succeeded) {
        checkNum--;
        if (checkNum == 0) {
        	hideProgress();
            if (succeeded) {
                ToastHelper.showMessageToast(ZendevoApplication.getInstance(), getString(R.string.device_cloud_video_delete_success));
            }
            if (cloudVideoListAdapter != null) {
            	cloudVideoListAdapter.notifyDataSetChanged();
            	hideDeleteCloudVideoUI();
            }

            // 删除成功后 重新刷新数据
            if (currDate != null && currCam != null) {
            	// getRecodeList runs after every pass, while the date marks are fetched again only
            	// when the last answer succeeded.
            	getRecodeList();
                if (succeeded) {
                    GetCloudRecordDateEntity request = new GetCloudRecordDateEntity(currCam);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_DATE_TAG);
                }
            }
        }
    }
    
    /**
     * Number of delete answers still pending in the current pass.
     */
    private int checkNum = 0;
    
    private void showDeleteCloudVideoUI() {
    	// Enters edit mode: the more button is hidden, select-all and delete are shown, and the
    	// adapter's checkboxes are turned on.
    	if(getActivity() == null) {
        	return;
        }

    	isCloudVideoDeleteMode = true;
    	
    	getActivity().findViewById(R.id.iv_more).setVisibility(View.GONE);
    	getActivity().findViewById(R.id.tv_select_all).setVisibility(View.VISIBLE);
    	
    	tv_cloud_video_delete.setVisibility(View.VISIBLE);
        if(cloudVideoListAdapter != null) {
            cloudVideoListAdapter.setEditMode(true);
        }
    }
    
    private void hideDeleteCloudVideoUI() {
    	// Leaves edit mode and brings the more button back.
    	if(getActivity() == null) {
        	return;
        }

    	isCloudVideoDeleteMode = false;
    	
    	getActivity().findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    	getActivity().findViewById(R.id.tv_select_all).setVisibility(View.GONE);
    	
    	tv_cloud_video_delete.setVisibility(View.GONE);
        if(cloudVideoListAdapter != null) {
            cloudVideoListAdapter.setEditMode(false);
        }
    }
    
    private void hideDeleteCloudVideoAll() {
    	// Leaves edit mode during a reload. Unlike hideDeleteCloudVideoUI it also hides the more
    	// button, which getCloudRecodeListSuccess shows again when clips arrive.
    	isCloudVideoDeleteMode = false;
    	
    	if(getActivity().findViewById(R.id.iv_more) != null) {
        	getActivity().findViewById(R.id.iv_more).setVisibility(View.GONE);
        }
    	
    	if(getActivity().findViewById(R.id.tv_select_all) != null) {
	    	getActivity().findViewById(R.id.tv_select_all).setVisibility(View.GONE);
        }
    	
    	if(tv_cloud_video_delete != null) {
    		tv_cloud_video_delete.setVisibility(View.GONE);	
    	}
    	
        if(cloudVideoListAdapter != null) {
            cloudVideoListAdapter.setEditMode(false);
        }
    }
    
    /**
     * False when detached from the activity or when no active network is connected.
     */
    private boolean isInNet(){
    	FragmentActivity activity = getActivity();
    	
    	if(activity == null) {
    		return false;
    	}
    	
        boolean net = false;
        ConnectivityManager manager = (ConnectivityManager) ZendevoApplication.getInstance().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            net = info != null && info.isConnected();
        }
        return net;
    }
    
    private void snapVideo() {
		// Grabs the frame on the UI thread and saves it on a new thread. It then shows a toast on
		// the UI thread and recycles the bitmap after saving.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ToastHelper.showToast(R.string.device_storage_no_exist);
			return;
		}
		final Bitmap bitmap = videoView.snapVideoBitmap();
		if (bitmap != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					String dir = FileUtil.ensureAppDirPath();
					String fileName = CommonUtils.createTimestampJpgName();
					 
					FileUtil.saveBitmapToAlbum(bitmap, dir, fileName);
					final FragmentActivity activity = getActivity();
					if (!TextUtils.isEmpty(dir) && activity != null) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastHelper.showTextToast(activity.getString(R.string.cloud_record_screnshot_complete));
							}
						});
					}
					bitmap.recycle();
				}
			}).start();
		}
	}
    
    /**
     * Shows the view and, when both load flags are set, restarts the 20 s loading countdown. The
     * cancel flag only makes a null view return early.
     */
    private void loadingRotateAnim(View view, boolean cancel) {
        if (cancel && null == view) {
            return;
        }

        if (null != view) {
        	view.setVisibility(View.VISIBLE);
        	 if (isLoadCloudVideoList && isLoadCloudVideo) {
        		stopLiveCountDown();
                startLiveCountDown(20, 0);
            }
        }
    }
	
	/**
	 * Posted by showViewForWhile to hide the window controls.
	 */
	private Runnable hideViewTask = new Runnable() {

		@Override
		public void run() {
			hideControlView();
		}
	};
	
	private void timeZoneChanged() {
		// 时区改变后重新加载当天的录像
		if (TimeZoneReceiver.TIMEZONECHANGE) {
			// Clearing the static flag first makes the reload run once per change.
			TimeZoneReceiver.TIMEZONECHANGE = false;
			iv_pause_fullscreen.setBackground(getResources().getDrawable( R.drawable.en_pause_play_toolbar_btn_bg));
			iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
			
			if(cloudList != null) {
				cloudList.clear();
			}
			
			if(recodeMap != null) {
				recodeMap.clear();	
			}
			
			if(videoView != null) {
				videoView.cancelCheck();
				if(videoView!=null&&videoView.isVideoPlaying()) {
					videoView.stopPlayback();	
				}
			}

			loadingStop();
			
			// The timeline is emptied using the cleared map.
			timeline.setRecords(recodeMap, CHOSE_DAY.getStartTime());
			
			if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
	                TextUtils.isEmpty(Account.getInstance().getExpire())) {

				CloudServerSignRequest request = new CloudServerSignRequest();
	            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_SERVER_TOKEN_TAG);
	        } else {
	        	if(!TextUtils.isEmpty(devMac)) {
	        		loadingRotateAnim(iv_reload_recodelist, false);
	        		// The reload uses a new CustomDateCalendar as the day, which also becomes
	        		// CHOSE_DAY.
	        		currDate = new CustomDateCalendar();
	        		CHOSE_DAY = currDate;
	                CloudRecordListRequest request = new CloudRecordListRequest(devMac, currDate.year, (currDate.month - 1), currDate.day);
	        		VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(callback, request).build(), GET_RECODE_LIST_TAG);
	        	}
            }
		}		
	}
	
	private HashMap<String, List<FosVideo>> analyseRecodeList(List<FosVideo> recordList) {
		// Builds new maps in local variables on the worker thread, keyed by the HH:mm of each
		// clip's start. Two clips starting at 14:05:10 and 14:05:40 share the key "14:05".
		final HashMap<String, List<FosVideo>> recodeMap = new HashMap<String, List<FosVideo>>();
		final HashMap<String, FosVideo> mediaIdRecordMap = new HashMap<String, FosVideo>();
		int size = recordList.size();
		
		// 86400 s after the day start is the next day's start; clips starting there or later are
		// left out.
		long longCHOSE_DAY = CHOSE_DAY.getStartTime()+86400;
		
		for (int i = 0; i < size; i++) {
			FosVideo video = recordList.get(i);
			
			// 跳过选中日期之后开始的录像
			if(video.getStartTime() >= longCHOSE_DAY) {
				continue;
			}
			
			String startTime = TimeUtils.formatTime("HH:mm", video.getStartTime() * 1000);
			
			// Clips with a media id are also indexed for the rich-media lookup.
			if (!TextUtils.isEmpty(video.getMediaId())) {
			    mediaIdRecordMap.put(video.getMediaId(), video);
            }

			if (!TextUtils.isEmpty(startTime)) {
			    if (recodeMap.containsKey(startTime)) {
			        if (recodeMap.get(startTime) != null) {
			            recodeMap.get(startTime).add(video);
                    }
			    } else {
			        List<FosVideo> videos = new ArrayList<FosVideo>();
	                videos.add(video);
	                recodeMap.put(startTime, videos);
			    }
			}
		}
		// The fields are swapped on the main thread, where they are read.
		mainThread.post(() -> {
			this.recodeMap = recodeMap;
			this.mediaIdRecordMap = mediaIdRecordMap;
		});
		return recodeMap;
	}
	
    private boolean checkMid(long playTime) {
    	// Finds the first clip containing playTime and reports whether an .mp4 named after that
    	// clip's start exists. It returns false when no clip contains the time.
    	if(cloudList != null) {
    		for(FosVideo video:cloudList) {
        		if(playTime>=video.getStartTime()&&playTime<=video.getEndTime()) {
        			String storeDir = FileUtil.ensureAppDirPath();
        			String fileName=TimeUtils.formatTime("yyyy-MM-dd-HH-mm-ss", video.getStartTime() * 1000);
        			String path = storeDir +fileName+".mp4";
        			File file =new File(path);
        			return file.exists();
        		}
        	}	
    	}
    	return false;
    	
    }
	
	/**
     * 开始计时
     */
    private void startLiveCountDown(int time,final int baseValue) {
    	// Ticks every 200 ms for time seconds, adding one per tick to baseValue. At 99, about 19.8
    	// s into a 20 s timer with base 0, loading counts as failed and the error layout shows.
    	if(mLoadingProgressTimer!= null||loading_progress==null){
    		return;
    	}
    	_progress=0;
		mLoadingProgressTimer = new CountDownTimer(time * 1000,200) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (loading_progress != null) {
                	
                    int mLoadingProgress = baseValue + (++_progress);
                	
                    LogUtil.logError("",  "LoadingProgress==  " + mLoadingProgress+ "  Thread.currentThread: " + Thread.currentThread().getName());
                    tv_play_loading_desc.setText(getString(R.string.play_video_loading, mLoadingProgress + "%"));
                    if (99 <= mLoadingProgress) {
                    	isError = true;
                    	loadingStop();
                        playError();
                    }
                }
            }

            @Override
            public void onFinish() {

            }

        }.start();
	}

    /**
	 * 停止计时
	 */
	private void stopLiveCountDown() {
		// The text is set to 100% before cancelling, so any stop leaves it at 100%.
		tv_play_loading_desc.setText(getString(R.string.play_video_loading, 100 + "%"));
		if (mLoadingProgressTimer != null) {
			mLoadingProgressTimer.cancel();
			mLoadingProgressTimer = null;
		}
	}

	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
		 // Portrait gives the window layout and landscape gives full screen; other orientation
		 // values change nothing.
		 LogUtil.logDebug(TAG, "newConfig.orientation=" + newConfig.orientation);
		 if (newConfig != null) {
			 if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				 setFullScreen(false);
			 } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				 setFullScreen(true);
			 }
		 }
		 super.onConfigurationChanged(newConfig);
	 }

	/**
	 * Tick count of the current loading countdown, reset at each start.
	 */
	int _progress = 0;

	/**
	 * One handler for the bound views and for the speed dialog's items, which set this fragment as
	 * their listener; ids given as raw numbers are matched the same way.
	 */
	@OnClick({R.id.go_to_buy, R.id.ib_cloud_play_audio, R.id.iv_sound_fullscreen, R.id.ib_cloud_play_full_screen,
		R.id.iv_back_fullscreen, R.id.iv_capture, R.id.iv_snap_fullscreen, R.id.iv_cloud_video_fold, 2131363164, 2131363165,
		2131363167, R.id.iv_history_video_pause, R.id.iv_pause_fullscreen, 2131363295, R.id.iv_reload_recodelist,
		R.id.iv_screen_stretch_fullscreen, R.id.ly_control_button, R.id.fl_delete_cloudVideo,
		R.id.tv_fullscreen_play_speed_32x, R.id.tv_fullscreen_play_speed_16x, R.id.tv_fullscreen_play_speed_8x,
		R.id.tv_fullscreen_play_speed_4x, R.id.tv_fullscreen_play_speed_2x, R.id.tv_fullscreen_play_speed_1x})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_to_buy: {
			// Opens the plan page for this camera and caches the camera for the payment flow.
			String toBuy_url = CommonUtils.getSmartServiceUrlFrom(currCam, "PlanPage_PV_12");
	        Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
	        intent.putExtra("redirectUrl", toBuy_url);
	        startActivity(intent);
	        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey , currCam);
			AnalyticsTracker.getInstance().logCameraEvent("DevicesReplay_Purchase", null, currCam);
			AnalyticsTracker.getInstance().logCameraEvent("cloud_sub", null, currCam);
			break;
		}
		case R.id.ib_cloud_play_audio:
		case R.id.iv_sound_fullscreen:
			AnalyticsTracker.getInstance().logCameraEvent("cloud_sound_switch", null, currCam);
			
			// At 4x and above, sound taps are logged but ignored.
			if(isExceed4Speed) {
				return;
			}
			
			if (!isSlient) {
				iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.btn_sound_silence_bg));
				ib_cloud_play_audio.setSelected(false);
				videoView.setMute(true);
			} else {
				iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.btn_sound_normal_bg));
				videoView.setMute(false);
				ib_cloud_play_audio.setSelected(true);
			}
			isSlient = !isSlient;
			break;
		case R.id.ib_cloud_play_full_screen:
	    	AnalyticsTracker.getInstance().logCameraEvent("cloud_full_screen", null, currCam);
	    	// Full screen toggles only while video is playing with no error, loading or network
	    	// loss, and the requested orientation follows the new state.
	    	if (!wifiless && !isError && !loading_progress.isShown()) {
	    		if (videoView != null && videoView.isVideoPlaying()) {
	    			isClickFullScrBtn = true;
	    			setFullScreen(!isFullscreen);
	    			if (isFullscreen) {
	    				isClickToLandscape = true;
	    				isClickToPortrait = false;
	    				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    			} else {
	    				isClickToPortrait = true;
	    				isClickToLandscape = false;
	    				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    			}
	    		}
	    	}
			break;
        // The back arrow toggles full screen without those checks.
        case R.id.iv_back_fullscreen:
        	isClickFullScrBtn = true;
			setFullScreen(!isFullscreen);
			if (isFullscreen) {
				isClickToLandscape = true;
				isClickToPortrait = false;
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				isClickToPortrait = true;
				isClickToLandscape = false;
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.iv_capture:
		case R.id.iv_snap_fullscreen: {
			AnalyticsTracker.getInstance().logCameraEvent("cloud_snap", null, currCam);
			
			if (wifiless || isError || loading_progress.isShown()) {
				break;
			}
			
			if (videoView == null || !videoView.isVideoPlaying()) {
				break;
			}
			
	    	if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
	    		// Android 10 以上保存到应用目录，不需要存储权限
	    		snapVideo();
	    		break;
	    	}
    		// Android 10 and below ask for storage write permission first, and a denial shows the
    		// rationale again.
    		final PermissionRequest request = PermissionRequest.create();
            request.requestCode(PERMISSIONS_CODE_SDCARD)
                    .rationale(new PermissionRationale(getString(R.string.p_camera_write_storage_denied_hint), "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.p_camera_write_storage_denied_description)))
                    .showSettingsDialog(true)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List deniedPermissions) {
                            if (request != null) {
                                request.showRationale(new PermissionRationale(getString(R.string.permission_write_storage_denial_hint), "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.permission_write_storage_denial_description)));
                            }

                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            snapVideo();
                        }
                    });
            request.start();
			break;
		}
		case R.id.iv_cloud_video_fold:
			// Flips the list position and animates it.
			listOut = !listOut;
			listSlideOut(listOut);
			break;
		case R.id.iv_more:
			AnalyticsTracker.getInstance().logCameraEvent("cloud_more", null, currCam);
			showDeleteCloudVideoUI();
			break;
		// This id opens the bottom speed dialog, and does nothing without a play URL. Speeds above
		// 2x are hidden when the URL does not support double speed.
		case 2131363164: {
			if (currUrl == null) {
				return;
			}
			AppCompatDialog dialog = showBottomDialog(2131558826);
			TextView tv32x = (TextView) dialog.findViewById(R.id.tv_32x);
			TextView tv16x = (TextView) dialog.findViewById(R.id.tv_16x);
			TextView tv8x = (TextView) dialog.findViewById(R.id.tv_8x);
			TextView tv4x = (TextView) dialog.findViewById(R.id.tv_4x);
			TextView tv2x = (TextView) dialog.findViewById(R.id.tv_2x);
			TextView tv1x = (TextView) dialog.findViewById(R.id.tv_1x);
			tv32x.setOnClickListener(this);
			tv16x.setOnClickListener(this);
			tv8x.setOnClickListener(this);
			tv4x.setOnClickListener(this);
			tv2x.setOnClickListener(this);
			tv1x.setOnClickListener(this);
			if (!currUrl.isSupportDoubleSpeed()) {
				tv32x.setVisibility(View.GONE);
				tv16x.setVisibility(View.GONE);
				tv8x.setVisibility(View.GONE);
				tv4x.setVisibility(View.GONE);
			}
			dialog.findViewById(2131365169).setOnClickListener(this);
			// 高亮当前倍速
			switch (selectSpeedLevel) {
			case 1:
				tv1x.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
				tv_fullscreen_play_speed_1x.setChecked(true);
				break;
			case 2:
				tv2x.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
				tv_fullscreen_play_speed_2x.setChecked(true);
				break;
			case 4:
				tv4x.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
				tv_fullscreen_play_speed_4x.setChecked(true);
				break;
			case 8:
				tv8x.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
				tv_fullscreen_play_speed_8x.setChecked(true);
				break;
			case 16:
				tv16x.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
				tv_fullscreen_play_speed_16x.setChecked(true);
				break;
			case 32:
				tv32x.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100146 : 2131099741));
				tv_fullscreen_play_speed_32x.setChecked(true);
				break;
			}
			break;
		}
		// This id shows the full-screen speed panel in place of the controls, with the same limit
		// on speeds above 2x.
		case 2131363165:
			ly_fullscreen_control.setVisibility(View.GONE);
			iv_back_fullscreen.setVisibility(View.GONE);
			ly_calendar_date.setVisibility(View.GONE);
			fadeIn(rl_fullscreen_play_speed);
			if (currUrl != null && !currUrl.isSupportDoubleSpeed()) {
				tv_fullscreen_play_speed_32x.setVisibility(View.GONE);
				tv_fullscreen_play_speed_16x.setVisibility(View.GONE);
				tv_fullscreen_play_speed_8x.setVisibility(View.GONE);
				tv_fullscreen_play_speed_4x.setVisibility(View.GONE);
			}
			break;
		// This id starts the download, asking for storage permission first on Android 10 and
		// below.
		case 2131363167: {
			AnalyticsTracker.getInstance().logCameraEvent("cloud_download", null, currCam);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
				downloadCloudVideo();
				break;
			}
			final PermissionRequest request = PermissionRequest.create();
			request.requestCode(PERMISSIONS_CODE_SDCARD)
					.rationale(new PermissionRationale(getString(R.string.p_camera_write_storage_denied_hint), "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.p_camera_write_storage_denied_description)))
					.showSettingsDialog(true)
					.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.callback(new PermissionCallback() {
						@Override
						public boolean onDenied(int requestCode, List deniedPermissions) {
							if (request != null) {
								request.showRationale(new PermissionRationale(getString(R.string.permission_write_storage_denial_hint), "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.permission_write_storage_denial_description)));
							}
							return true;
						}

						@Override
						public void onGranted(int requestCode) {
							super.onGranted(requestCode);
							downloadCloudVideo();
						}
					});
			request.start();
			break;
		}
		case R.id.iv_history_video_pause:
		case R.id.iv_pause_fullscreen:
			AnalyticsTracker.getInstance().logCameraEvent("cloud_pause", null, currCam);
			
			// While the error layout shows, the button retries from scruubTime unless the last URL
			// request failed.
			if (ly_play_error.isShown()) {
				// 播放失败时点击重新播放
				if(!isDeletedCloudVideo){
					iv_pause_fullscreen.setBackground(getResources().getDrawable( R.drawable.en_pause_play_toolbar_btn_bg));
					iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
					startPlayBackVideo(scruubTime);
				}
				break;
			}
			
			// Playing and not loading: pause, save the position, and stop polling and speed
			// counting.
			if (videoView != null && videoView.isVideoPlaying() && !loading_progress.isShown()) {
				iv_pause_fullscreen.setBackground(getResources().getDrawable( R.drawable.en_pause_toolbar_btn_bg));
				iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
				loadingStop();
				pausePosition = videoView.getCurrentPosition();
				videoView.pause();
				videoView.checkerRemove();
				isNeedRecord = false;
			} else {
				// Paused with a clip positioned: resume, restart polling and counting, and sync
				// the timeline.
				if(videoView != null && !videoView.isVideoPlaying() && !loading_progress.isShown() && finalPlayTime != -1) {
					if(cloudList == null || cloudList.size() == 0){
						return;
					}
					
					iv_pause_fullscreen.setBackground(getResources().getDrawable( R.drawable.en_pause_play_toolbar_btn_bg));
					iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
					videoView.checkerStart();
					videoView.start();
		            updateTimeLine(videoView.getCurrentPosition(), videoView.getDuration());
					isNeedRecord = true;
				}
			}
			break;
		// This id replays the current clip from its start using the URL already held, with no new
		// request.
		case 2131363295:
			// 从头重新播放当前片段
			if (currCloudVideo != null) {
				playTime = currCloudVideo.getStartTime();
				finalPlayTime = currCloudVideo.getStartTime();
				scruubTime = currCloudVideo.getStartTime();
				timeline.highlightRange(playTime, currCloudVideo.getEndTime());
				timeline.setCurrentTime(finalPlayTime);
				if (currUrl != null) {
					currUrl.setDoubleSpeed(isExceed4Speed);
					LogUtil.logDebug(TAG, "视频url--> " + currUrl.getCloudVideoUrl());
					LogUtil.logDebug(TAG, "视频url-finalPlayTime-> " + finalPlayTime);
					if (videoView != null && ly_play_error != null && finalPlayTime != 0 && finalPlayTime != -1) {
						ly_play_error.setVisibility(View.GONE);
						LogUtil.logDebug(TAG, "startVideo---startVideo---start-->" + System.currentTimeMillis());
						videoView.startVideo(currUrl.getCloudVideoUrl());
						LogUtil.logDebug(TAG, "startVideo---startVideo---end-->" + System.currentTimeMillis());
						iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
					}
				}
			}
			break;
        case R.id.iv_reload_recodelist:
            getRecodeList();
            break;
		case R.id.iv_screen_stretch_fullscreen:
			AnalyticsTracker.getInstance().logCameraEvent("cloud_full_stretching", null, currCam);
			
			iv_screen_stretch_fullscreen.setSelected(!iv_screen_stretch_fullscreen.isSelected());
			isSupportVideoScreenStretch(isFullscreen);
			break;
		case R.id.ly_control_button:
			// 点击画面切换控制按钮的显示
			if (isFullscreen) {
				// In full screen, a tap first closes the speed panel; otherwise it hides or shows
				// the back arrow, controls and dates together.
				if (rl_fullscreen_play_speed.getVisibility() == View.VISIBLE) {
					fadeOut(rl_fullscreen_play_speed);
					break;
				}
				if (iv_back_fullscreen.getVisibility() == View.VISIBLE) {
					fadeOut(iv_back_fullscreen);
					fadeOut(ly_fullscreen_control);
					fadeOut(ly_calendar_date);
					rl_fullscreen_play_speed.setVisibility(View.GONE);
					break;
				}
				fadeIn(iv_back_fullscreen);
				fadeIn(ly_fullscreen_control);
				fadeIn(ly_calendar_date);
				break;
			}
			// In window mode, a tap hides the shown controls at once, or else shows them for 5000
			// ms.
			if (rl_cloud_video_opra.getVisibility() == View.VISIBLE) {
				rl_cloud_video_opra.setVisibility(View.GONE);
				iv_history_video_pause.setVisibility(View.GONE);
				break;
			}
			showViewForWhile();
			break;
		// This id closes the bottom dialog.
		case 2131365169:
			dismissBottomDialog();
			break;
		// The select-all view leaves edit mode.
		case R.id.tv_select_all:
			hideDeleteCloudVideoUI();
			break;
		case R.id.fl_delete_cloudVideo:
		case R.id.tv_cloud_video_delete:
			AnalyticsTracker.getInstance().logCameraEvent("cloud_delete", null, currCam);
			
			// Deletion asks for confirmation only when at least one item is checked.
			if (cloudVideoListAdapter != null && cloudVideoListAdapter.hasCheckedItems()) {
	            showDeleteCloudVideoDialog();
	        }
			break;
		case R.id.tv_fullscreen_play_speed_16x:
		case R.id.tv_16x:
			handleDoubleSpeed(16);
			break;
		case R.id.tv_fullscreen_play_speed_1x:
		case R.id.tv_1x:
			handleDoubleSpeed(1);
			break;
		case R.id.tv_fullscreen_play_speed_2x:
		case R.id.tv_2x:
			handleDoubleSpeed(2);
			break;
		case R.id.tv_fullscreen_play_speed_32x:
		case R.id.tv_32x:
			handleDoubleSpeed(32);
			break;
		case R.id.tv_fullscreen_play_speed_4x:
		case R.id.tv_4x:
			handleDoubleSpeed(4);
			break;
		case R.id.tv_fullscreen_play_speed_8x:
		case R.id.tv_8x:
			handleDoubleSpeed(8);
			break;
		default:
			break;
		}
	}
	
	private void listSlideOut(boolean isclick) {
		// Animates the list's top margin between fl_func_view's bottom and 150 dp (450 px at
		// density 3), keeping the list above the delete bar.
		if (isclick) {
			AnalyticsTracker.getInstance().logCameraEvent("cloud_expand", null, currCam);
			// 展开
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.ABOVE, R.id.fl_delete_cloudVideo);
			int left = fl_func_view.getBottom();
			int right = (int) (mDensity * 150.0f);
			ValueAnimator anim = ValueAnimator.ofInt( left,  right);
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int currentValue = (Integer) animation.getAnimatedValue();
					params.setMargins(0, currentValue, 0, 0);
					ll_cloud_video_list.setLayoutParams(params);
				}
			});
			anim.start();
			iv_cloud_video_fold.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_shrinkage_list_icon_browse_unclicked : R.drawable.dark_shrinkage_list_icon_browse_unclicked);
		} else {
			AnalyticsTracker.getInstance().logCameraEvent("cloud_folded", null, currCam);
			// 收起
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.ABOVE, R.id.fl_delete_cloudVideo);
			int left = (int) (mDensity * 150.0f);
			int right = fl_func_view.getBottom();
			ValueAnimator anim = ValueAnimator.ofInt(left, right);
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int currentValue = (Integer) animation.getAnimatedValue();
					params.setMargins(0, currentValue, 0, 0);
					ll_cloud_video_list.setLayoutParams(params);
				}
			});
			anim.start();
			iv_cloud_video_fold.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.en_expand_list_icon_browse_unclicked : R.drawable.dark_expand_list_icon_browse_unclicked);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The player saves its own state into the same bundle.
		super.onSaveInstanceState(outState);
		
		if (videoView != null) {
			videoView.onSaveInstanceState(outState);
        }
	}
}
