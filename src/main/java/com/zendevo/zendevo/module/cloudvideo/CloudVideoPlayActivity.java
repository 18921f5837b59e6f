/*
 * Plays a camera's cloud recordings for one chosen day, with a timeline, a per-minute record list,
 * playback controls, speed changes, snapshots and downloads. Loading runs as a chain of requests
 * through the shared requestCallback, which switches on each request's name: server info, then a
 * token if sign or expire is missing, then the record list, and later one URL request per segment.
 * setVideoList sorts the records and groups them by HH:mm on a background executor. playAtTime,
 * the list click and resumePlayback resolve a FosVideo from that map and request its URL, and the
 * URL reply starts CloudVideoPlayer. The fields selectedTime, playTime and pendingTime hold epoch
 * seconds, with -1 meaning none, and most methods read or reset them. initContent must bind the
 * views before initView reads them, and releaseResources undoes the registrations initView makes.
 */
package com.zendevo.zendevo.module.cloudvideo;

import com.zendevo.zendevo.AppGlobals;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.apppush.TimeZoneReceiver;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.StorageUtils;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.core.annotation.TaskTag;
import com.zendevo.zendevo.core.command.AlertConfigRequest;
import com.zendevo.zendevo.core.command.CommandCallback;
import com.zendevo.zendevo.core.download.DownloadListener;
import com.zendevo.zendevo.core.download.Downloader;
import com.zendevo.zendevo.core.download.EventManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.network.CloudUrlBuilder;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.module.cloudvideo.adaper.CloudRecordAdapter;
import com.zendevo.zendevo.module.cloudvideo.userwidget.CloudVideoGuide;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.request.CameraConfigTask;
import com.zendevo.zendevo.request.CloudServiceStatusRequest;
import com.zendevo.zendevo.request.RecordDownloadUrlRequest;
import com.zendevo.zendevo.request.RecordListRequest;
import com.zendevo.zendevo.request.RecordServerRequest;
import com.zendevo.zendevo.request.RecordUrlRequest;
import com.zendevo.zendevo.request.ServerTokenRequest;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.utils.CommonUtils;
import com.zendevo.zendevo.util.DateUtils;
import com.zendevo.zendevo.util.DisplayUtils;
import com.zendevo.zendevo.util.FlowUtils;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CloudVideoPlayActivity extends BaseActivity
        implements View.OnClickListener, TimeLineView.ScrollListener {

    /**
     * Tag passed to Logger for this screen's debug output.
     */
    String logTag = "CloudVideoPlayActivity";
    /**
     * Becomes true once the user toggles fullscreen with a button or leaves it with the back key.
     * OrientationListener does nothing until then, so sensor rotation cannot switch the layout
     * before the user has used fullscreen once.
     */
    public boolean fullscreenToggled = false;
    /**
     * 云录像时间控件
     */
    @BindView(R.id.dl_history_data)
    DateLine dl_history_data;
    /**
     * 日历布局
     */
    @BindView(R.id.ly_calendar_date)
    View ly_calendar_date;
    /**
     * 排序升序还是降序
     */
    SortOrder sortOrder = SortOrder.DescendingOrder;
    /**
     * 当前选择日期
     */
    public static CustomDateCalendar selectedDate;
    /**
     * 日历布局上线
     */
    @BindView(R.id.view_calendar_top_line)
    View view_calendar_top_line;
    /**
     * 视频资源map
     */
    private HashMap<String, List<FosVideo>> groupedVideos;
    /**
     * 视频播放控件
     */
    @BindView(R.id.videoView)
    FosCloudVideoView videoView;
    /**
     * 播放器布局
     */
    @BindView(R.id.ly_videoview)
    View ly_videoview;
    /**
     * 画面截图控件
     */
    @BindView(R.id.snap_view_cloud)
    SnapLiveVideoView snap_view_cloud; // 界面上显示图片的控件

    /**
     * Its isShown() state acts as the "loading in progress" flag: download, snapshot, pause toggle
     * and network recovery all read it.
     */
    @BindView(R.id.loading_progress)
    ImageView loading_progress; // 加载的图标
    /**
     * 全屏加载布局
     */
    @BindView(R.id.ly_play_loading)
    View ly_play_loading;

    /**
     * 云录像视频列表
     */
    @BindView(R.id.lv_cloud_video_list)
    ListView lv_cloud_video_list;
    /**
     * 刷新控件
     */
    @BindView(R.id.iv_reload_recodelist)
    ImageView iv_reload_recodelist;
    /**
     * 时间轴布局
     */
    @BindView(R.id.fl_timeline)
    FrameLayout fl_timeline;
    /**
     * 时间轴控件
     */
    @BindView(R.id.timeline)
    TimeLineView timeline;
    /**
     * 视频列表
     */
    List<FosVideo> videoList = new ArrayList<>();
    /**
     * 当前选中日期
     */
    private CustomDateCalendar currentDate;

    /**
     * 当前相机对象
     */
    public static Camera currentCamera;
    /**
     * 云录像滑出控件
     */
    @BindView(R.id.iv_cloud_video_fold)
    ImageView iv_cloud_video_fold;
    /**
     * 标题
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * 返回按钮
     */
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;
    /**
     * 右侧按钮
     */
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    /**
     * 右侧按钮图片
     */
    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;
    /**
     * 提示
     */
    @BindView(R.id.tv_no_cloud_video_tip)
    TextView tv_no_cloud_video_tip;
    /**
     * Hidden when tapped, which also opens the free trial page, and hidden on entering fullscreen.
     */
    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;


    /**
     * Text is set by checkCloudService and refreshCloudService to either the not-activated message
     * or the not-purchased message.
     */
    @BindView(R.id.cloud_video_tip)
    TextView cloud_video_tip;
    /**
     * Shown only in the not-purchased branch of refreshCloudService and hidden in both
     * not-activated branches.
     */
    @BindView(R.id.go_to_buy)
    Button goToBuy;
    /**
     * Small-screen control bar. showControls and hideControls fade it in and out, and
     * showControlsTemporarily schedules hideControlsRunnable to hide it after 5 seconds.
     */
    @BindView(R.id.rl_cloud_video_opra)
    View rl_cloud_video_opra;
    /**
     * 暂停播放按钮
     */
    @BindView(R.id.iv_history_video_pause)
    ImageView iv_history_video_pause;

    /**
     * Small-screen button row, hidden by setFullscreen(true) and restored by setFullscreen(false).
     */
    @BindView(R.id.ly_control_button)
    View ly_control_button;
    /**
     * 全屏操作布局
     */
    @BindView(R.id.ly_fullscreen_control)
    View ly_fullscreen_control;
    /**
     * 返回按钮
     */
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    /**
     * 暂停按钮
     */
    @BindView(R.id.iv_pause_fullscreen)
    ImageView iv_pause_fullscreen;
    /**
     * 截图按钮
     */
    @BindView(R.id.iv_snap_fullscreen)
    ImageView iv_snap_fullscreen;
    /**
     * 图片全屏切换
     */
    @BindView(R.id.iv_screen_stretch_fullscreen)
    ImageView iv_screen_stretch_fullscreen;
    /**
     * 声音播放全屏控件
     */
    @BindView(R.id.iv_sound_fullscreen)
    ImageView iv_sound_fullscreen;

    /**
     * Shows download progress in percent. On completion it is reset to 0 and marked selected for
     * 500 ms through handler.
     */
    @BindView(R.id.iv_download)
    DownloadButton mDownloadButton;// 下载视频
    /**
     * Small-screen snapshot button, which shares its guard and permission flow with
     * iv_snap_fullscreen in onClick.
     */
    @BindView(R.id.iv_capture)
    ImageView iv_capture; // 截屏
    /**
     * 音频切换控件
     */
    @BindView(R.id.ib_cloud_play_audio)
    ImageButton ib_cloud_play_audio;// 音频播放开关
    /**
     * 全屏播放控件
     */
    @BindView(R.id.ib_cloud_play_full_screen)
    ImageButton ib_cloud_play_full_screen; // 全屏按钮
    /**
     * 多倍速播放布局
     */
    @BindView(R.id.rl_fullscreen_play_speed)
    View rl_fullscreen_play_speed;
    /**
     * 多倍速播放1X
     */
    @BindView(R.id.tv_fullscreen_play_speed_1x)
    RadioButton tv_fullscreen_play_speed_1x;
    /**
     * 多倍速播放2X
     */
    @BindView(R.id.tv_fullscreen_play_speed_2x)
    RadioButton tv_fullscreen_play_speed_2x;
    /**
     * 多倍速播放4X
     */
    @BindView(R.id.tv_fullscreen_play_speed_4x)
    RadioButton tv_fullscreen_play_speed_4x;
    /**
     * 多倍速播放8X
     */
    @BindView(R.id.tv_fullscreen_play_speed_8x)
    RadioButton tv_fullscreen_play_speed_8x;
    /**
     * 多倍速播放16X
     */
    @BindView(R.id.tv_fullscreen_play_speed_16x)
    RadioButton tv_fullscreen_play_speed_16x;
    /**
     * 多倍速播放32X
     */
    @BindView(R.id.tv_fullscreen_play_speed_32x)
    RadioButton tv_fullscreen_play_speed_32x;
    /**
     * 多倍速播放切换
     */
    @BindView(R.id.iv_double_speed_fullscreen)
    ImageView iv_double_speed_fullscreen;
    /**
     * Small-screen speed button that opens the bottom dialog. setPlaySpeed swaps its image for the
     * current speed and theme.
     */
    @BindView(R.id.iv_double_speed)
    ImageView iv_double_speed;
    /**
     * Its bottom edge is one end of the fold animation in toggleTimelineFold. setFullscreen moves
     * it to the parent's bottom, or back below the player.
     */
    @BindView(R.id.fl_func_view)
    FrameLayout fl_func_view;


    /**
     * Shared callback for the chained loading and playback requests, keyed by request.getName().
     * The tag given at each submit (getRecordListTag, getRecordUrlTag and others) is what
     * reloadRecordList, onStop and handleTimeZoneChange cancel, so a new request's tag must match
     * the one used for cancelling.
     */
    RequestCallback requestCallback = new RequestCallback() {

        @Override
        public void onSuccess(Request request, Object result) {

            // Names that match no case are ignored, so a request whose getName() differs from
            // these strings gets no reaction on success.
            switch (request.getName()) {
                // Server info has arrived. If sign or expire is still empty, a token is fetched
                // first and the GetCloudServerToken case continues the chain. Otherwise the record
                // list is requested at once.
                case "GetCloudServerInfo":

                    if (TextUtils.isEmpty(Account.getInstance().getSign())
                            || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        // 请求token

                        ServerTokenRequest request2 = new ServerTokenRequest();
                        RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request2).build(),
                                "getRecordServerTokenTag");
                    } else {

                        // Shows the refresh icon and restarts the 20-second loading countdown
                        // while the list is fetched.
                        showViewAndLoad(iv_reload_recodelist, false);
                        // Without a date there is nothing to request, so the chain stops here and
                        // the refresh icon and countdown stay as they are.
                        if (currentDate == null) {

                            return;
                        }
                        // CustomDateCalendar.month is 1-based (initView stores Calendar.MONTH +
                        // 1), so one is subtracted to give the request a 0-based month the way
                        // Calendar counts. March is stored as 3 and sent as 2.
                        RecordListRequest recordListRequest = new RecordListRequest(macAddress,
                                currentDate.year, currentDate.month - 1, currentDate.day);
                        // Submitted under getRecordListTag so that reloadRecordList can cancel it
                        // before asking again for another date.
                        RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, recordListRequest).build(),
                                "getRecordListTag");

                    }

                    break;
                // Token reply. If the account still has no sign or expire, or no date is set, the
                // list cannot be requested, so the failure view is shown. Otherwise the chain goes
                // on to the record list.
                case "GetCloudServerToken":
                    if (TextUtils.isEmpty(Account.getInstance().getSign())
                            || TextUtils
                            .isEmpty(Account.getInstance().getExpire())
                            || currentDate == null) {
                        showLoadFail();

                    } else {

                        showViewAndLoad(iv_reload_recodelist, false);

                        RecordListRequest recordListRequest = new RecordListRequest(macAddress,
                                currentDate.year, currentDate.month - 1, currentDate.day);
                        RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, recordListRequest).build(),
                                "getRecordListTag");
                    }

                    break;
                // The list request reports three shapes of result: an Integer for an expired
                // token, a String for an empty or absent list, or a List of FosVideo.
                case "GetCloudRecodeList":
                    // Puts the scroll listener back, because reloadRecordList removes it while a
                    // list is loading and timeline drags are ignored until now.
                    timeline.setScrollListener(CloudVideoPlayActivity.this);
                    // An Integer means the token expired. One new token is requested per activity.
                    // tokenRetried is not reset in this class, so any later expiry goes straight
                    // to the failure view and a status refresh with no videos.
                    if (result instanceof Integer) {
                        Logger.d(logTag, "token过期重新获取token" + "  50109");
                        // 请求中获得token
                        if (!tokenRetried) {
                            tokenRetried = true;
                            ServerTokenRequest request2 = new ServerTokenRequest();

                            RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request2).build(),
                                    "getRecordServerTokenTag");
                        } else {

                            showLoadFail();
                            refreshCloudService(false);
                        }
                    } else if (result instanceof String) {
                        // An empty string clears the timeline and list through setVideoList(null).
                        // A non-empty string leaves the current list as it is. Both cases refresh
                        // the service status as having no videos.
                        if (TextUtils.isEmpty((String) result)) {
                            setVideoList(null);

                        }
                        refreshCloudService(false);

                    } else if (result instanceof List<?>) {

                        // Unchecked cast: every element is taken to be a FosVideo.
                        List<FosVideo> list = (List<FosVideo>) result;

                        Logger.d(logTag, "callback list size-------->" + list.size());

                        setVideoList(list);
                        // A non-empty list passes hasVideo true, which lets refreshCloudService
                        // keep the list visible whatever the service status.
                        if (list.size() > 0) {
                            refreshCloudService(true);
                        } else {
                            refreshCloudService(false);
                        }
                    }
                    break;
                // Segment URL reply. It is stored as currentVideoUrl for retry and speed changes,
                // and tagged with the current doubleSpeed flag so the URL it yields matches the
                // active speed mode.
                case "GetCloudRecodeURL":

                    if (result instanceof CloudVideoURL) {
                        currentVideoUrl = (CloudVideoURL) result;
                        currentVideoUrl.setDoubleSpeed(doubleSpeed);
                        Logger.d(logTag, "视频url--> " + currentVideoUrl.getCloudVideoUrl());
                        Logger.d(logTag, "视频url-finalPlayTime-> " + playTime);
                        // Playback starts only when a target time is set. playTime is -1 after a
                        // URL failure, showLoadFail, scrubbing or the end of resumePlayback. In
                        // those cases, or when it is 0, the view is stopped instead, so a reply
                        // that arrives late does not start playback.
                        if (videoPlayer != null && ly_play_error != null && playTime != 0 && playTime != -1) {
                            // Saved so that resumePlayback can find the segment that began here
                            // and move on to the one after it.
                            playStartTime = playTime;
                            ly_play_error.setVisibility(View.GONE);
                            Logger.d(logTag, "startVideo---startVideo---start-->" + System.currentTimeMillis());
                            videoPlayer.startVideo(
                                    currentVideoUrl.getCloudVideoUrl());
                            Logger.d(logTag, "startVideo---startVideo---end-->" + System.currentTimeMillis());
                            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                        } else {
                            if (videoView != null) {
                                videoView.stopPlay();
                            }

                        }
                    }
                    break;
                case "GetCloudRecodeDownloadURL":

                    // Non-KVS downloads arrive here. They are saved as .ts (isMp4 false) and
                    // converted to .mp4 once complete.
                    if (result instanceof CloudRecordEntry) {
                        CloudRecordEntry record = (CloudRecordEntry) result;

                        downloadRecord(record.getUrl(), record.getPlayTime(), false);
                    }

                    break;

                // Refreshes the date strip from currentCamera.getDateList(). The result argument
                // itself is not read.
                case "GetCloudRecodeDate":


                    if (dl_history_data != null && currentCamera != null) {
                        dl_history_data.setDataList(currentCamera.getDateList());

                    }
                    break;

            }
        }

        // Every failure sets playFailed, which blocks download and snapshot until a progress
        // callback from the player clears it.
        @Override
        public void onFailure(Request request, int errorCode, String errorMsg) {

            playFailed = true;
            switch (request.getName()) {
                // Server info and token failures both leave nothing to load, so the list failure
                // view is shown.
                case "GetCloudServerToken":
                case "GetCloudServerInfo":
                    showLoadFail();

                    break;
                case "GetCloudRecodeList":
                    showLoadFail();
                    refreshCloudService(false);

                    break;
                case "GetCloudRecodeURL":

                    // Resetting both times to -1 makes a download click return early and makes
                    // onPlayProgress ignore progress updates until a new segment is chosen.
                    selectedTime = -1;
                    playTime = -1;
                    hideLoading();
                    showPlayError();
                    break;
                case "GetCloudRecodeDownloadURL":

                    // Clearing the flag allows another download attempt. No message is shown for
                    // this failure.
                    downloading = false;


            }
        }
    };

    /**
     * Copied from currentCamera in initView. When it is empty, the list and URL requests are
     * skipped.
     */
    private String macAddress;
    /**
     * Limits the expired-token recovery in the GetCloudRecodeList case to one retry.
     */
    private boolean tokenRetried = false;
    /**
     * 播放失败的时候点击播放器   应该播放的时间片段时间
     */
    private long pendingTime = -1;
    /**
     * 即将要播放的时间点
     */
    private long playTime = -1;
    /**
     * 播放的起始时间
     */
    private long playStartTime;
    /**
     * 是否静音
     */
    private boolean muted = false;
    /**
     * 是否全屏播放
     */
    private boolean fullscreen;

    /**
     * 当前播放的时间
     */
    private long selectedTime;


    /**
     * 云录像播放控制类
     */
    private CloudVideoPlayer videoPlayer;

    /**
     * 上次暂停的位置
     */
    private int pausePosition;

    /**
     * 播放失败
     */
    private boolean playFailed;

    /**
     * 是否请求竖屏
     */
    private boolean portraitRequested = false;
    /**
     * Together with portraitRequested, marks an orientation the activity asked for itself, so
     * OrientationListener skips one sensor reading instead of undoing the request.
     */
    private boolean landscapeRequested = false;

    /**
     * 当前的播放的视频
     */
    FosVideo selectedVideo;

    /**
     * 当前相机的云视频适配器
     */
    CloudRecordAdapter recordAdapter;

    /**
     * Registered in initView and unregistered in releaseResources.
     */
    private NetworkChangeReceiver myReceiver;

    /**
     * Holds the shutter sound loaded in initView. takeSnapshot plays sample ID 1, which is the
     * only sample this class loads.
     */
    private SoundPool soundPool;
    /**
     * Enabled in onResume and disabled in onStop, so rotation is followed only while the screen is
     * in the foreground.
     */
    private OrientationListener orientationListener;
    /**
     * 是否正在下载
     */
    private boolean downloading;

    /**
     * Runs the control auto-hide and the 500 ms download-button reset.
     */
    private Handler handler = new Handler();
    /**
     * Brings grouping results back to the main thread, and runs the delayed cloud service check.
     */
    private Handler uiHandler = new Handler();
    /**
     * Current fold state of the record list, flipped by the fold button before toggleTimelineFold
     * runs.
     */
    private boolean timelineFolded = false;
    /**
     * Pixels per dp, used for the 150 dp fold target, the 50 dp and 75 dp timeline heights, and
     * the 45 dp snapshot margin.
     */
    private float density;

    /**
     * Last segment URL received. The retry button and setPlaySpeed reuse it, and while it is null
     * the speed controls do nothing.
     */
    private CloudVideoURL currentVideoUrl;

    /**
     * True when the camera's cloud service reports getIsCrv() == 1. Only then can the no-video tip
     * appear while the timeline is outside a record.
     */
    private boolean crvEnabled;
    /**
     * Null whenever no countdown is running. startLoadingCountdown starts one only in that state,
     * and stopLoadingCountdown sets it back to null.
     */
    private CountDownTimer loadingTimer;


    /**
     * Runs the one-second speed counter task. releaseResources cancels it and sets it to null.
     */
    private Timer timer = new Timer();
    /**
     * 1倍速播放时长
     */
    private int time1x;
    /**
     * 2倍速播放时长
     */
    private int time2x;
    /**
     * 4倍速播放时长
     */
    private int time4x;
    /**
     * 8倍速播放时长
     */
    private int time8x;
    /**
     * 16倍速播放时长
     */
    private int time16x;
    /**
     * 32倍速播放时长
     */
    private int time32x;
    /**
     * Wall-clock milliseconds taken in initView. The player's onStart logs the time from this
     * moment to the first frame.
     */
    private long startTime = 0;
    /**
     * 是否计数倍数
     */
    private boolean countingEnabled = true;
    /**
     * True for speeds of 4x and above. It disables the audio buttons and selects the double-speed
     * variant of the URL and the view mode.
     */
    private boolean doubleSpeed = false;
    /**
     * 正在拖动时间轴
     */
    boolean scrubbing;
    /**
     * Current speed: 1, 2, 4, 8, 16 or 32. It picks which counter the timer adds to and which
     * option the dialogs highlight.
     */
    private int playSpeed = 1;
    /**
     * Set by the first date change. From then on refreshCloudService shows the list whatever the
     * status, and checkCloudService skips its request while the service is active.
     */
    private boolean dateChanged;
    /**
     * True while the service tip replaces the record list. onDateChanged uses it to bring the list
     * back.
     */
    private boolean cloudServiceInactive;

    @BindView(R.id.tv_play_loading_desc)
    TextView tv_play_loading_desc;
    /**
     * Comes from the extra_from_page intent extra. When true, the extra_cloud_play_time Calendar
     * sets the date and the initial timeline position.
     */
    boolean fromPage;
    /**
     * 需要播放的视频默认时间
     */
    Calendar cloudPlayTime;
    @BindView(R.id.ly_cloud_service_pic_tip)
    LinearLayout ly_cloud_service_pic_tip;
    @BindView(R.id.ly_cloud_service_tip)
    ScrollView ly_cloud_service_tip;
    /**
     * 展示云录像的布局
     */
    @BindView(R.id.ll_cloud_video_list)
    LinearLayout ll_cloud_video_list;
    /**
     * 播放失败
     */
    @BindView(R.id.ly_play_error)
    View ly_play_error;
    /**
     * 加载失败
     */
    @BindView(R.id.view_loadfail_bg)
    View view_loadfail_bg;
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;

    /**
     * Number of 200 ms ticks in the current countdown. Shown progress is baseProgress plus this
     * count, so with base 0 the 99 percent failure comes at about 19.8 seconds.
     */
    int loadingCounter = 0;

    /**
     * 是否网络断开
     */
    boolean networkLost = false;

    /**
     * Height-to-width ratio of 9:16. The small player's height is its width times 0.5625, so 1080
     * gives 607. A fullscreen width is the height divided by it, so 1080 gives 1920.
     */
    private double aspectRatio = 0.5625;

    /**
     * Posted 5 seconds after the controls are shown. showControlsTemporarily removes it before
     * posting again, so each tap restarts the delay.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };


    /**
     * Content must be set and ButterKnife bound before initView, which reads the bound views at
     * once. The EventManager registration made here is undone in releaseResources.
     */
    @Override
    public void initContent() {
        setContentView(R.layout.cloud_video_play);
        // Keeps the display on for as long as this window is shown, so the screen does not sleep
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);
        EventManager.getInstance().register(this);
        initView();
    }

    /**
     * Reads the camera and date from the global object store, sizes the player, starts the list
     * chain, then registers the network receiver, the shutter sound, the player callbacks, the
     * list and date listeners, and the speed timer.
     */
    private void initView() {
        Logger.d(logTag, "CommonUtils.getZoneIsCom=" + CommonUtils.getZoneIsCom());
        // In the zone for which CommonUtils.getZoneIsCom() is true, the right navigation button is
        // shown with the drawable from the topnav_smart_review theme attribute.
        if (CommonUtils.getZoneIsCom()) {
            // 设置右按钮
            btn_navigate_right.setVisibility(View.VISIBLE);
            // The drawable is resolved from the current theme, and the TypedArray is recycled once
            // it has been read, as the API requires.
            TypedArray ta = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review});
            Drawable leftSecondImg = ta.getDrawable(0);
            ta.recycle();
            im_navigate_right.setImageDrawable(leftSecondImg);

        }
        startTime = System.currentTimeMillis();
        // The flag is false when there is no intent or no extra.
        fromPage = getIntent() != null && getIntent().getBooleanExtra("extra_from_page", false);
        if (fromPage) {

            // When fromPage is set, cloudPlayTime must be present, because its fields are read
            // with no null check. Calendar's 0-based month becomes 1-based here.
            cloudPlayTime = (Calendar) getIntent()
                    .getSerializableExtra("extra_cloud_play_time");

            currentDate = new CustomDateCalendar();
            currentDate.setYear(cloudPlayTime.get(Calendar.YEAR));
            currentDate.setMonth(cloudPlayTime.get(Calendar.MONTH) + 1);
            currentDate.setDay(cloudPlayTime.get(Calendar.DAY_OF_MONTH));

        } else {
            // Otherwise the date comes from the global object store under current_custom_date.
            currentDate = (CustomDateCalendar) ZendevoApplication.getInstance().getGlobalObject("current_custom_date",
                    false);

        }

        density = getResources().getDisplayMetrics().density;

        // Both currentCamera and selectedDate are static, so every instance and any other reader
        // sees the last camera and date set here.
        currentCamera = (Camera) ZendevoApplication.getInstance().getGlobalObject("global_current_camera", false);
        orientationListener = new OrientationListener(this);

        // selectedDate supplies the day's start time to the timeline and to groupVideosByTime, so
        // it is kept equal to currentDate wherever the date changes.
        selectedDate = currentDate;

        // The container is AppGlobals.selectedIndex pixels wide and that value times 0.5625 high,
        // placed below the navigation bar. setFullscreen(false) builds the same layout again.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex,
                (int) (AppGlobals.selectedIndex * aspectRatio));
        videoParams.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        ly_videoview.setLayoutParams(videoParams);
        // Created before any request is sent, because the URL reply and setVideoList(null) both
        // call into videoPlayer.
        videoPlayer = new CloudVideoPlayer(videoView);
        navigate_title.setText(R.string.cloud_history);
        btn_navigate_left.setVisibility(View.VISIBLE);

        // Set here and again on each list reply or failure, because reloadRecordList removes it
        // while a list is loading.
        timeline.setScrollListener(this);

        if (currentCamera != null) {

            macAddress = currentCamera.getMacAddr();
            // Requires the camera to have a service in use. With no service in use the flag stays
            // false.
            crvEnabled = currentCamera.getUsingCloudService() != null && currentCamera.getUsingCloudService().getIsCrv() == 1;


            // Each of the values 3, 4 and 5 of AppGlobals.cloudReplaySource logs its own analytics
            // event. Any other value logs nothing.
            switch (AppGlobals.cloudReplaySource) {

                case 4:
                    AnalyticsTracker.getInstance().logEvent("Home_Face_CloudReplay", null, currentCamera);

                    break;

                case 5:
                    AnalyticsTracker.getInstance().logEvent("Alarm_CloudReplay", null, currentCamera);

                    break;

                case 3:
                    AnalyticsTracker.getInstance().logEvent("Home_CloudReplay", null, currentCamera);
                    break;

            }

        }

        // themeStyle 0 selects the light drawable and any other value selects the dark one, which
        // is the same rule setPlaySpeed uses.
        iv_double_speed.setImageDrawable(getResources().getDrawable(
                AppGlobals.appSetting.themeStyle == 0 ? R.drawable.a_sel_history_speed_1x_light
                        : R.drawable.a_sel_history_speed_1x_dark));
        // Runs after the player and timeline listener are ready, since a cached list can be pushed
        // to the timeline straight away.
        loadVideoList();
        /**
         * 注册广播  网络状态变化
         */
        IntentFilter mFilter = new IntentFilter();
        // Three actions are registered, but NetworkChangeReceiver acts only on
        // CONNECTIVITY_ACTION.
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new NetworkChangeReceiver();
        registerReceiver(myReceiver, mFilter);

        // API 21 and above use SoundPool.Builder. Older versions use the deprecated constructor on
        // the ring stream. Both allow 5 streams at once.
        if (Build.VERSION.SDK_INT >= 21) {

            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        } else {

            soundPool = new SoundPool(5, AudioManager.STREAM_RING, 5);

        }

        // 加载raw中的音频
        soundPool.load(this, R.raw.paizhao, 1);

        checkCamera();
        // Maps player events to the UI. Loading is hidden on start, error and pause, progress
        // drives the timeline, and the player's onPlay event is wired to resumePlayback, which
        // moves on to the next segment.
        videoPlayer.setPlayerCallback(new PlayerCallback() {

            @Override
            public void onStart() {
                // Logs the time from startTime to the first frame in milliseconds.
                Logger.i("", "云回放播放出画面的时间：" + (System.currentTimeMillis() - startTime));

                // Stops the countdown, which also sets the loading text to 100%, so the 99%
                // failure cannot fire once a frame has appeared.
                stopLoadingCountdown();
                // The 200 ms delay lets the first frame show before the overlay is hidden and the
                // timeline scrolls to selectedTime.
                loading_progress.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hideLoading();
                        scrollTimelineTo();
                    }
                }, 200);

            }

            @Override
            public void onProgress(int position, int duration) {
                CloudVideoURL url = currentVideoUrl;
                // A progress update proves playback works, so playFailed is cleared and download
                // and snapshot are allowed again.
                onPlayProgress(position, duration);

                playFailed = false;
            }

            @Override
            public void onError() {
                // Marks the failure so download and snapshot are blocked, then swaps the player
                // for the error view.
                playFailed = true;
                hideLoading();
                showPlayError();

            }

            // Pausing hides the loading overlay and stops its countdown.
            @Override
            public void onPause() {
                hideLoading();
            }

            // Resets the small-screen button drawable before resumePlayback picks the segment
            // after playStartTime.
            @Override
            public void onPlay() {
                iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
                resumePlayback();
            }

            // Buffering shows the loading overlay and restarts the 20-second countdown, so a stall
            // that lasts too long ends in the error view.
            @Override
            public void onBufferStar() {
                showPlayLoading();
            }
        });
        // List taps go to onVideoItemClick, which plays the tapped segment from its start.
        lv_cloud_video_list.setOnItemClickListener(((adapterView, view, position, l) -> onVideoItemClick(adapterView, view, position, l)));

        if (ib_cloud_play_audio != null) {

            // Selected means sound on, which matches the initial muted value of false.
            ib_cloud_play_audio.setSelected(true);
        }
        if (currentCamera != null) {
            // Shows the camera's recorded dates in the date strip.
            dl_history_data.setDataList(currentCamera.getDateList());

        }
        // Selects the current day in the strip and routes later date picks to onDateChanged.
        dl_history_data.setChosenDay(currentDate);
        dl_history_data.setOnDateChangeListener((date, fromUser) -> onDateChanged(date, fromUser));

        // Only an empty date list that is not null triggers CameraConfigTask to fetch the dates. A
        // null list is skipped.
        if (currentCamera != null && currentCamera.getDateList() != null && currentCamera.getDateList().size() == 0) {
            CameraConfigTask request = new CameraConfigTask(currentCamera);
            RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(), "getRecordDateLiveVideo");
        }
        //开始计算多倍率播放耗时
        startSpeedTimer();
    }

    /**
     * 加载视频列表
     */
    private void loadVideoList() {
        // 设置时间轴 指示图标位置
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Places the timeline indicator at the current time of day in seconds before any list
        // arrives, so 14:30 gives 14 * 3600 + 30 * 60 = 52200.
        int minuts = Calendar.getInstance().get(Calendar.MINUTE);

        timeline.initTimePosition(hour * 3600 + minuts * 60);

        // Picks the first missing step of the chain. With no store URL (the argument says whether
        // the camera supports KVS), server info is fetched. With no sign or expire, a token is
        // fetched. Otherwise, with a MAC address, the camera's cached list is used or the list for
        // the day is fetched.
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl(1 == currentCamera.getSupportKvs()))) {
            showViewAndLoad(iv_reload_recodelist, false);
            RecordServerRequest serverRequest = new RecordServerRequest();


            RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, serverRequest).build(),
                    "getRecordServerTag");

        } else if (TextUtils.isEmpty(Account.getInstance().getSign())
                || TextUtils.isEmpty(Account.getInstance().getExpire())) {
            showViewAndLoad(iv_reload_recodelist, false);
            ServerTokenRequest request = new ServerTokenRequest();


            RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                    "getRecordServerTokenTag");

        } else if (!TextUtils.isEmpty(macAddress)) {

            // A cached list on the camera is shown without any network call.
            if (currentCamera.getCloudVideoList() != null
                    && currentCamera.getCloudVideoList().size() > 0) {
                setVideoList(currentCamera.getCloudVideoList());
                if (currentCamera.getCloudVideoList().size() > 0) {

                    refreshCloudService(true);
                } else {

                    refreshCloudService(false);
                }
            } else {


                // Shows the refresh icon and starts the countdown, then fetches the list for
                // currentDate.
                showViewAndLoad(iv_reload_recodelist, false);

                RecordListRequest request = new RecordListRequest(macAddress, currentDate.year,
                        currentDate.month - 1, currentDate.day);
                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordListTag");

            }
        }

    }

    /**
     * 全屏时设置播放器布局
     *
     * @param fullscreen
     */
    private void applyVideoLayout(boolean fullscreen) {
        // Only the fullscreen case is handled. With false nothing changes, because
        // setFullscreen(false) rebuilds the small layout itself.
        if (fullscreen) {
            // Stretch mode fills screenHeight by screenWidth, treating AppGlobals.selectedIndex as the
            // landscape height.
            if (iv_screen_stretch_fullscreen.isSelected()) {// 广角

                // Stretch mode: the container fills the parent, and the video view is
                // AppGlobals.deviceListVersion by AppGlobals.selectedIndex, centered horizontally.
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                ly_videoview.setLayoutParams(parentParams);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppGlobals.deviceListVersion,
                        AppGlobals.selectedIndex);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(params);

            } else {// 设置16:9格式

                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                ly_videoview.setLayoutParams(parentParams);
                // 16:9 mode: the width is the height divided by 0.5625, so a height of 1080 gives
                // a width of 1920, centered horizontally.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (AppGlobals.selectedIndex / aspectRatio), AppGlobals.selectedIndex);

                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(params);

            }

        }
    }

    /**
     * 播放过程
     *
     * @param position
     * @param duration
     */
    public void onPlayProgress(int position, int duration) {

        // 拖动的时候不进行显示位置
        if (scrubbing || playTime == -1) {
            // Progress is ignored while the timeline is being dragged, so the indicator does not
            // jump under the finger, and while no target time is set.
            return;
        }
        // Fraction of the segment already played. A duration of 0 makes this float division give
        // Infinity or NaN.
        float progress = (float) position / duration;
        Logger.d(logTag, "currentPosition----------->>" + position + ",,during------------------>>>"
                + duration + ",,prpgress------------->>" + progress);
        timeline.setProgress(progress);

        // playTime is in seconds and position in milliseconds, so their sum in milliseconds is the
        // wall time now shown. A position of 65000 gives 65 seconds after the segment start.
        String hhMMss = DateUtils.format("HH:mm:ss", playTime * 1000 + position);
        if (recordAdapter != null)
            recordAdapter.setPlayingTime(hhMMss);

        // The timeline's current time is moved only when it is not being dragged and its scale
        // mode is not 2.
        if (!timeline.isDragging() && timeline.getScaleMode() != 2) {

            // Integer division drops the milliseconds, so a position of 65999 adds 65 seconds.
            long currentTime = playTime + position / 1000;
            String yyyyMMMdd = DateUtils.format("yyyy-MM-dd HH:mm:ss", currentTime * 1000);

            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
            // The formatted time ends in "00" only when the seconds are zero, so the timeline
            // moves about once a minute. A minute is missed if no progress update lands in its
            // zero second.
            if (yyyyMMMdd.endsWith("00")) {// 整分钟数时刷新时间线
                timeline.setCurrentTime(currentTime);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 滑动到指定位置
     */
    public void scrollTimelineTo() {
        // Scrolls to selectedTime, the start of the chosen segment, not the exact point that was
        // requested.
        timeline.scrollToTime(selectedTime);

    }

    /**
     * 刷新
     */
    private void reloadRecordList() {
        // Hides loading and removes the scroll listener so drags are ignored while a new list
        // loads. The GetCloudRecodeList reply or showLoadFail puts it back.
        hideLoading();
        timeline.setScrollListener(null);
        // Cancels a list request still in flight so that a reply for the old date cannot replace
        // the new one.
        RequestManager.getInstance().cancel("getRecordListTag");
        // 每次请求列表数据请求之前 应该停止当前的视频播放
        if (videoPlayer != null) {
            // Playback stops before the list request goes out, so the old segment does not keep
            // playing over the new date.
            videoPlayer.stop();
            stopVideo();

        }
        // Builds the yyyyMMdd key used in the camera's date list, so month 3 and day 7 become "03"
        // and "07" after the year.
        String monthString = CalendarHelper.formatTwoDigits(currentDate.month);
        String dayString = CalendarHelper.formatTwoDigits(currentDate.day);

        // A day with recordings needs a token, or shows any cached camera list first and then
        // fetches a fresh one anyway. Days outside the list are emptied and go through the full
        // chain in the else branch.
        if (currentCamera.getDateList() != null
                && currentCamera.getDateList().contains(currentDate.year + monthString + dayString)) {
            showViewAndLoad(iv_reload_recodelist, false);
            if (TextUtils.isEmpty(Account.getInstance().getSign())
                    || TextUtils.isEmpty(Account.getInstance().getExpire())) {

                ServerTokenRequest request = new ServerTokenRequest();

                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordServerTokenTag");

            } else if (!TextUtils.isEmpty(macAddress)) {

                if (currentCamera.getCloudVideoList() != null
                        && currentCamera.getCloudVideoList().size() > 0) {
                    setVideoList(currentCamera.getCloudVideoList());
                    if (currentCamera.getCloudVideoList().size() > 0) {

                        refreshCloudService(true);
                    } else {

                        refreshCloudService(false);
                    }
                }

                RecordListRequest request = new RecordListRequest(macAddress, currentDate.year,
                        currentDate.month - 1, currentDate.day);
                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordListTag");

            }
        } else {
            // Clears the old day's records and timeline, and cancels pending list and URL requests
            // so no late reply fills the empty day.
            if (videoList != null) {
                videoList.clear();
            }
            if (groupedVideos != null) {
                groupedVideos.clear();
            }

            // Passing null as the data leaves the timeline for the selected day with no records
            // drawn.
            timeline.setVideoData(null, selectedDate.getStartTime());

            // 回收所有网络请求
            RequestManager.getInstance().cancel("getRecordListTag");
            RequestManager.getInstance().cancel("getRecordUrlTag");


            // Same chain as loadVideoList, but getStoreUrl is called without the KVS argument
            // here.
            if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
                showViewAndLoad(iv_reload_recodelist, false);
                RecordServerRequest serverRequest = new RecordServerRequest();


                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, serverRequest).build(),
                        "getRecordServerTag");
            } else if (TextUtils.isEmpty(Account.getInstance().getSign())
                    || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                showViewAndLoad(iv_reload_recodelist, false);
                ServerTokenRequest request = new ServerTokenRequest();


                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordServerTokenTag");
            } else if (!TextUtils.isEmpty(macAddress)) {

                if (currentCamera.getCloudVideoList() != null
                        && currentCamera.getCloudVideoList().size() > 0) {
                    setVideoList(currentCamera.getCloudVideoList());
                    if (currentCamera.getCloudVideoList().size() > 0) {

                        refreshCloudService(true);
                    } else {

                        refreshCloudService(false);
                    }
                }

                RecordListRequest request = new RecordListRequest(macAddress, currentDate.year,
                        currentDate.month - 1, currentDate.day);
                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordListTag");
            }

        }
    }

    /**
     * 设置记录列表
     *
     * @param result
     */
    private void setVideoList(List<FosVideo> result) {

        // Returns early when the timeline view is not available.
        if (timeline == null) {
            return;
        }

        timeline.setVisibility(View.VISIBLE);

        Calendar calendar = Calendar.getInstance();
        int hour = 0;
        int minute = 0;
        // Initial timeline position. A fromPage start uses the passed time. For today it uses the
        // latest record's hour with the current minute. Other days start at 0:00.
        if (fromPage) {
            hour = cloudPlayTime.get(Calendar.HOUR_OF_DAY);
            minute = cloudPlayTime.get(Calendar.MINUTE);
        } else {
            if (result != null && result.size() > 0) {
                // The list is sorted in place with a FosVideo as comparator, so a list passed from
                // the camera cache is reordered as well.
                Collections.sort(result, new FosVideo());
                if (CalendarHelper.isToday(currentDate)) {
                    calendar.setTimeInMillis(result.get(result.size() - 1).getStartTime() * 1000);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    minute = Calendar.getInstance().get(Calendar.MINUTE);

                }
            }
        }

        // Position in seconds of the day, so 9:15 gives 9 * 3600 + 15 * 60 = 33300.
        timeline.initTimePosition(hour * 3600 + minute * 60);
        if (videoList != null) {
            videoList.clear();
        }
        // Empties the adapter before new data arrives, so rows from the old list do not stay
        // visible while grouping runs.
        clearAdapter();
        // A null list leaves an empty day. The timeline is cleared, the failure background,
        // refresh icon and list are hidden, and the player is reset.
        if (result == null) {

            timeline.setVideoData(null, selectedDate.getStartTime());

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

            videoPlayer.reset();

        } else {
            // 保存视频url列表
            videoList = result;


            // The copy is made on the UI thread so the background grouping reads a list nobody
            // else changes. The original is passed along only for the identity check in
            // postGroupedVideos.
            if (result.size() >= 0) {
                List<FosVideo> snapshot = new ArrayList<>(result);
                // Grouping runs on AppGlobals.cachedExecutor so that large lists do not block the
                // UI thread.
                AppGlobals.cachedExecutor.submit(() -> {

                    postGroupedVideos(result, snapshot);
                });
            }

        }
    }

    /**
     * Builds the map on the worker thread, then posts it to the main thread. There it is dropped
     * if videoList has since been replaced, so a late result for an older list cannot overwrite a
     * newer one.
     */
    private void postGroupedVideos(List<FosVideo> source, List<FosVideo> snapshot) {
        HashMap<String, List<FosVideo>> map = groupVideosByTime(snapshot);
        uiHandler.post(() -> {
            // The check compares references: only the very list object that started this grouping
            // is accepted.
            if (source != videoList) {
                return;
            }
            // groupedVideos is assigned here, on the main thread, and playAtTime and
            // resumePlayback read it there.
            groupedVideos = map;
            clearAdapter();
            // CloudRecordListUpdater is run directly on the main thread, not on another thread.
            new CloudRecordListUpdater(this, map).run();
        });
    }

    /**
     * 返回分组的云视频记录
     *
     * @param videoList
     * @return
     */

    private HashMap<String, List<FosVideo>> groupVideosByTime(List<FosVideo> videoList) {
        // This runs on AppGlobals.cachedExecutor (see setVideoList). It builds a new map and
        // returns it; the groupedVideos field is set on the UI thread.
        HashMap<String, List<FosVideo>> groupedVideos = new HashMap<>();

        // Day bounds in seconds: the start of the selected day plus 86400.
        long currentMills = selectedDate.getStartTime();
        long nextMills = currentMills + 24 * 3600;
        for (int i = 0; i < videoList.size(); i++) {
            FosVideo video = videoList.get(i);
            // 如果视频记录不包含在这一天  直接跳过本次处理
            if (video.getStartTime() >= nextMills) {
                continue;
            }

            // Records in the same minute share one list in the sorted input order, so starts at
            // 10:05:10 and 10:05:40 both go under "10:05".
            String hhMM = DateUtils.format("HH:mm", video.getStartTime() * 1000);
            if (!TextUtils.isEmpty(hhMM)) {// 存放到map中

                if (groupedVideos.containsKey(hhMM)) {// 如果包含了对应的key

                    // A key is only ever put with a new list, so the null check always finds a
                    // list here.
                    if (null != groupedVideos.get(hhMM)) {
                        groupedVideos.get(hhMM).add(video);
                    }
                } else {// 不包含key

                    List<FosVideo> temp = new ArrayList<FosVideo>();
                    temp.add(video);
                    groupedVideos.put(hhMM, temp);

                }
            }
        }

        return groupedVideos;
    }


    private void stopVideo() {

        // The view stops without the player wrapper. Callers that also need the wrapper stopped
        // call videoPlayer.stop() first.
        if (videoView != null)
            videoView.stopPlay();
    }

    /**
     * 播放指定时间的记录
     */
    @SuppressLint("DefaultLocale")
    private void playAtTime(long time) {
        // The error view is cleared and loading shown before the search, and each early exit below
        // hides the loading again.
        ly_play_error.setVisibility(View.GONE);
        showPlayLoading();



        if (videoPlayer != null) {
            videoPlayer.stop();
        }

        // Without grouped and flat lists there is nothing to resolve, so the method ends with
        // loading hidden.
        if (groupedVideos == null || videoList == null) {
            hideLoading();

            return;
        }
        boolean has = false;
        String hhMM;
        // In fine scale, time is a timestamp in seconds and becomes selectedTime, then time is
        // replaced by the DateUtils.parseHourMinute form of its HH:mm. Otherwise HH:mm comes from
        // DateUtils.toHourMinute and selectedTime from toTimestamp.
        if (timeline.isFineScale()) {        // 计算选中的时间

            selectedTime = time;
            hhMM = DateUtils.format("HH:mm", time * 1000);
            time = DateUtils.parseHourMinute(hhMM);
        } else {
            selectedTime = toTimestamp(DateUtils.toHourMinute(time));

            hhMM = DateUtils.toHourMinute(time);
        }

        // 包含了
        if (groupedVideos.containsKey(hhMM)) {
            List<FosVideo> tempList = groupedVideos.get(hhMM);
            if (null != tempList && tempList.size() > 0) {

                if (tempList.size() > 1) {
                    long entity1 = tempList.get(0).getEndTime() - tempList.get(0).getStartTime();
                    long entity2 = tempList.get(1).getEndTime() - tempList.get(1).getStartTime();
                    selectedTime = (entity2 > entity1 ? tempList.get(1).getStartTime()
                            : tempList.get(0).getStartTime());
                    long endTime = entity2 > entity1 ? tempList.get(1).getEndTime()
                            : tempList.get(0).getEndTime();
                    timeline.setPlayRange(selectedTime, endTime);
                    selectedVideo = entity2 > entity1 ? tempList.get(1) : tempList.get(0);
                } else if (tempList.size() == 1) {
                    selectedTime = tempList.get(0).getStartTime();
                    timeline.setPlayRange(selectedTime, tempList.get(0).getEndTime());
                    selectedVideo = tempList.get(0);
                }
            }
            has = true;
        } else {
            // No exact key. HashMap iteration order is unspecified, so the first matching entry
            // found wins: a minute at or before time whose record ends at or after selectedTime.
            Iterator<Map.Entry<String, List<FosVideo>>> entries = groupedVideos.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, List<FosVideo>> entry = entries.next();
                // Single-record minute: it matches when the requested time is at or after the
                // minute and selectedTime is not past the record's end.
                if (entry.getValue().size() == 1 && time >= DateUtils.parseHourMinute(entry.getKey())
                        && selectedTime <= entry.getValue().get(0).getEndTime()) {
                    selectedVideo = entry.getValue().get(0);
                    timeline.setPlayRange(selectedVideo.getStartTime(),
                            entry.getValue().get(0).getEndTime());

                    has = true;

                    break;
                }
                // Multi-record minute: takes the first record in it whose end is at or after
                // selectedTime.
                if (entry.getValue().size() > 1 && time >= DateUtils.parseHourMinute(entry.getKey())) {
                    for (FosVideo video : entry.getValue()) {
                        if (selectedTime <= video.getEndTime()) {
                            selectedVideo = video;
                            timeline.setPlayRange(video.getStartTime(), video.getEndTime());

                            has = true;
                            break;
                        }
                    }
                    if (has) {

                        break;
                    }

                }
            }

        }

        // Fallback on the sorted flat list. A time after the last start picks the last record, a
        // time before the first start picks the first, and otherwise the scan takes the nearer of
        // the first start after it and the start before that.
        if (!has && videoList.size() > 0) {

            if (videoList.get(videoList.size() - 1).getStartTime() < selectedTime) {
                selectedTime = videoList.get(videoList.size() - 1).getStartTime();
                timeline.setPlayRange(selectedTime, videoList.get(videoList.size() - 1).getEndTime());
                selectedVideo = videoList.get(videoList.size() - 1);
                has = true;
            } else if (videoList.get(0).getStartTime() > selectedTime) {

                selectedTime = videoList.get(0).getStartTime();
                timeline.setPlayRange(selectedTime, videoList.get(0).getEndTime());
                selectedVideo = videoList.get(0);
                has = true;
            } else {
                for (int i = 0; i < videoList.size(); i++) {
                    // For example, with starts 100, 200 and 300 and selectedTime 260, the scan
                    // stops at 300.
                    if ((videoList.get(i).getStartTime() > selectedTime)) {

                        long startTime = videoList.get(i).getStartTime();
                        // For i of 0 or 1, the record at i is taken directly, without comparing it
                        // with the one before.
                        if (i > 1) {

                            long lastStartTime = videoList.get(i - 1).getStartTime();

                            // 300 is 40 away and 200 is 60 away, so 300 is chosen. After
                            // selectedTime is reassigned, one of the two distances below becomes
                            // 0, so selectedVideo and the play range follow that same choice.
                            selectedTime = Math.abs(startTime - selectedTime) > Math
                                    .abs(lastStartTime - selectedTime) ? lastStartTime : startTime;

                            long distance = Math.abs(startTime - selectedTime);
                            long lastDistance = Math.abs(lastStartTime - selectedTime);
                            selectedVideo = distance > lastDistance ? videoList.get(i - 1)
                                    : videoList.get(i);
                            timeline.setPlayRange(selectedTime,
                                    distance > lastDistance ? videoList.get(i - 1).getEndTime()
                                            : videoList.get(i).getEndTime());


                            has = true;
                        } else {

                            selectedTime = startTime;
                            timeline.setPlayRange(startTime, videoList.get(i).getEndTime());

                            selectedVideo = videoList.get(i);
                            has = true;
                        }

                        break;
                    }


                }
            }
        }

        // The URL is requested only for a match with a nonzero time, a MAC address and a current
        // token. In every other case loading is hidden and nothing plays.
        if (has
                && selectedTime != 0 && !TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(Account.getInstance().getSign())
                && !TextUtils.isEmpty(Account.getInstance().getExpire())) {

            // If a new drag began while this ran, both targets are dropped so the result of the
            // drag takes over.
            if (!scrubbing) {
                // playTime is the segment start that progress is measured from. pendingTime keeps
                // the requested time for retry and for network recovery.
                playTime = selectedTime;
                pendingTime = time;
                timeline.setCurrentTime(playTime);


                if (recordAdapter != null) {
                    // Highlights the chosen segment's row in the list, if the adapter exists.
                    recordAdapter.setSelectedIndex(recordAdapter.indexOfVideo(selectedVideo));
                }

                // The no-video tip appears only with the CRV flag, in small screen, with the
                // timeline outside a record and the list hidden.
                if (crvEnabled && !fullscreen && timeline.isOutOfRecord()
                        && !lv_cloud_video_list.isShown()) {
                    tv_no_cloud_video_tip.setVisibility(View.VISIBLE);

                } else {
                    tv_no_cloud_video_tip.setVisibility(View.GONE);
                }

                // The GetCloudRecodeURL case of requestCallback receives this reply and starts
                // playback.
                RecordUrlRequest request = new RecordUrlRequest(macAddress, null, selectedVideo);

                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordUrlTag");// 获取播放地址

            } else {
                playTime = -1;
                pendingTime = -1;

                hideLoading();
            }

        } else {
            hideLoading();
        }
    }

    /**
     * 时间转时间戳
     *
     * @param time
     * @return
     */

    private long toTimestamp(String time) {

        // Builds "yyyy-MM-dd HH:mm" from currentDate and an HH:mm string, padding month and day,
        // so month 3, day 7 and "09:05" become "-03-07 09:05" after the year.
        StringBuilder c = new StringBuilder();
        c.append(currentDate.year).append("-");
        if (currentDate.month < 10) {
            c.append("0");
        }
        c.append(currentDate.month).append("-");
        if (currentDate.day < 10) {
            c.append("0");
        }
        c.append(currentDate.day).append(" ").append(time);

        // Parsed in the default time zone with US-locale digits. A parse failure returns 0, which
        // playAtTime treats as nothing to play.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Date date = null;
        try {

            date = format.parse(c.toString());
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date != null ? date.getTime() / 1000 : 0;

    }

    /**
     * One handler for bound views and for the dialog buttons that register this activity as their
     * listener.
     */
    @Override
    @OnClick
    public void onClick(View v) {


        switch (v.getId()) {
            //按钮的点击
            case R.id.iv_download:// 云录像下载
                // Download checks run in this order: storage mounted, at least 250 MiB (262144000
                // bytes) free, write permission on API 29 and below, not offline, not failed and
                // not loading, not dragging, and a segment selected.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    ToastUtils.show(R.string.live_video_not_find_sdcard);

                    return;
                }
                if (StorageUtils.getAvailableSize() < 250L * 1024 * 1024) {
                    ToastUtils.show(R.string.live_video_not_enough_sdsize);
                    return;
                }

                // Missing permission only returns. Unlike the snapshot path, no permission request
                // is made here.
                if (Build.VERSION.SDK_INT <= 29 && !PermissionRequest.getInstance().hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {

                    return;
                }

                if (networkLost || playFailed || loading_progress.isShown()) {

                    return;
                }
                if (scrubbing) {

                    return;
                }

                if (selectedTime == -1 || selectedVideo == null) {

                    return;
                }
                // The target name comes from selectedTime in seconds, formatted
                // yyyy-MM-dd-HH-mm-ss, with .mp4 added.
                String selectedTimeStr = DateUtils.format("yyyy-MM-dd-HH-mm-ss", selectedTime * 1000);

                String path = CommonUtils.getCloudVideoDir(
                        currentCamera);
                String fileName = path + selectedTimeStr + ".mp4";
                File file = new File(fileName);
                // A download already running shows a tip. An existing file with this name shows
                // "exists", and so does a file named after the start of the segment that contains
                // selectedTime.
                if (downloading) {

                    tipHelper.show(ly_navigate_bar, R.string.downloading);
                } else if (file.exists()) {
                    Logger.d(logTag, file.getName() + " had exist!!!");
                    tipHelper.show(ly_navigate_bar, R.string.file_had_exist);
                } else if (isVideoDownloaded(selectedTime)) {
                    Logger.d(logTag, file.getName() + " had exist!!!");
                    tipHelper.show(ly_navigate_bar, R.string.file_had_exist);
                } else {

                    // KVS cameras build the URL locally and download .mp4 directly. Other cameras
                    // first request a download URL and receive a .ts file.
                    if (1 == currentCamera.getSupportKvs()) {
                        String url = CloudUrlBuilder.getRecordUrl(currentCamera.getMacAddr(), null, selectedVideo, true);
                        downloading = true;
                        downloadRecord(url, selectedVideo.getStartTime(), true);

                    } else {
                        requestDownloadUrl();
                    }


                }
                break;
            case R.id.iv_back_fullscreen:
            case R.id.ib_cloud_play_full_screen:// 播放器进行全屏切换

                // The fullscreen toggle marks the orientation it requests, so OrientationListener
                // skips the next sensor reading instead of rotating back.
                fullscreenToggled = true;
                setFullscreen(!fullscreen);

                if (fullscreen) {
                    landscapeRequested = true;
                    portraitRequested = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {// 全屏切小屏
                    portraitRequested = true;
                    landscapeRequested = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            case R.id.iv_sound_fullscreen:
            case R.id.ib_cloud_play_audio:
                // Audio stays locked at 4x and above, matching the disabled buttons.
                if (doubleSpeed) {

                    return;
                }
                // Mute state is the opposite of the small button's selection and picks the
                // fullscreen button's drawable.
                if (!muted) {
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_close));
                    ib_cloud_play_audio.setSelected(false);
                    videoView.setMute(true);

                } else {
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
                    videoView.setMute(false);
                    ib_cloud_play_audio.setSelected(true);

                }
                muted = !muted;
                break;
            case R.id.iv_screen_stretch_fullscreen:


                // The stretch choice is kept on the button's selected state. applyVideoLayout does
                // nothing outside fullscreen, so the choice applies when fullscreen is next
                // entered.
                iv_screen_stretch_fullscreen.setSelected(!iv_screen_stretch_fullscreen.isSelected());
                applyVideoLayout(fullscreen);
                break;
            case R.id.btn_navigate_left:// 返回按钮

                finish();
                break;
            case R.id.iv_capture:
            case R.id.iv_snap_fullscreen:
                // Snapshots use the download's gate on network, failure and loading. Above API 29
                // no storage permission is asked. At 29 and below, WRITE_EXTERNAL_STORAGE is
                // requested with a rationale, and takeSnapshot runs on grant.
                if (networkLost || playFailed || loading_progress.isShown()) {

                    return;
                }
                if (Build.VERSION.SDK_INT > 29) {

                    takeSnapshot();
                } else {



                    PermissionRequest permissionRequest = PermissionRequest.getInstance();

                    permissionRequest.setRequestCode(1);
                    permissionRequest.setRationale(
                            new PermissionRationale(getString(R.string.request_permission_title), "“"
                                    + getString(R.string.app_name) + "”"
                                    + getString(R.string.request_write_external_storage_permission_tip)));
                    permissionRequest.setShowRationale(true);
                    permissionRequest.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionRequest.setCallback(new PermissionCallback() {

                        @Override
                        public boolean onDenied(int requestCode, @NonNull List<String> deniedPermissions) {

                            if (permissionRequest != null) {
                                // A denial shows a second dialog built from the
                                // no-storage-permission strings.
                                permissionRequest.showDeniedDialog(new PermissionRationale(
                                        getString(
                                                R.string.request_storage_no_permission_title),
                                        "“" + getString(R.string.app_name)
                                                + "”"
                                                + getString(
                                                R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            takeSnapshot();
                        }
                    });
                    permissionRequest.request();


                }

                break;
            case R.id.iv_history_video_pause:
            case R.id.iv_pause_fullscreen:// 播放器全屏暂停/播放切换

                // Three states. With the error view shown, the button retries at pendingTime.
                // While playing and not loading, it pauses. While paused and not loading, it
                // resumes, but only with a target time and a non-empty list.
                if (ly_play_error.isShown()) {
                    // 播放失败
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                    seekToTime(pendingTime);//若失败而再点播放继续播放

                } else if (videoView != null && videoView.isVideoPlaying() && !loading_progress.isShown()) {

                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_pause));
                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
                    hideLoading();

                    // Saves the view position, pauses both the view and the player, and stops the
                    // speed counters while paused.
                    pausePosition = videoView.getCurrentPosition();
                    videoView.pausePlay();
                    videoPlayer.pause();

                    countingEnabled = false;
                } else if (videoView != null && !videoView.isVideoPlaying() && !loading_progress.isShown()) {


                    if (playTime != -1) {

                        if (videoList != null && videoList.size() != 0) {

                            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));

                            videoPlayer.resume();

                            videoView.resumePlay();
                            // Updates the timeline and list at once instead of waiting for the
                            // first progress callback.
                            onPlayProgress(videoView.getCurrentPosition(), videoView.getDuration());//初始化进度条
                            countingEnabled = true;
                        }
                    }

                }

                break;

            case R.id.iv_history_video_sos:

                startActivity(new Intent(this, SosActivity.class));
                break;
            // Replays the selected segment from its start with the last URL, without a new
            // request. With no URL yet, only the timeline moves.
            case R.id.iv_play_error: {
                if (selectedVideo != null) {
                    selectedTime = selectedVideo.getStartTime();
                    playTime = selectedVideo.getStartTime();
                    pendingTime = selectedVideo.getStartTime();
                    timeline.setPlayRange(selectedTime, selectedVideo.getEndTime());
                    timeline.setCurrentTime(playTime);
                    if (currentVideoUrl != null) {
                        currentVideoUrl.setDoubleSpeed(doubleSpeed);
                        Logger.d(logTag, "视频url--> " + currentVideoUrl.getCloudVideoUrl());
                        Logger.d(logTag, "视频url-finalPlayTime-> " + playTime);
                        if (videoPlayer != null && ly_play_error != null && playTime != 0 && playTime != -1) {
                            playStartTime = playTime;
                            ly_play_error.setVisibility(View.GONE);
                            Logger.d(logTag, "startVideo---startVideo---start-->" + System.currentTimeMillis());
                            videoPlayer.startVideo(currentVideoUrl.getCloudVideoUrl());
                            Logger.d(logTag, "startVideo---startVideo---end-->" + System.currentTimeMillis());
                            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                        }
                    }
                }
                break;
            }
            // Opens the free trial page for this camera's MAC address and hides the tip.
            case R.id.tv_free_cloud_video_tip:// 进入免费试用页
                if (currentCamera != null) {
                    tv_free_cloud_video_tip.setVisibility(View.GONE);
                    Map<String, Serializable> obj2 = new HashMap<>();
                    obj2.put(IntentKeys.MAC_ADDRESS, currentCamera.getMacAddr());
                    ActivityNavigator.startWithExtras(this, FreeCloudServiceIntroduceActivity.class,
                            false, obj2);
                }
                break;

            case R.id.iv_cloud_video_fold:// 云录像列表展开或者收起

                // Flips the fold state, then animates the list to match it.
                timelineFolded = !timelineFolded;
                toggleTimelineFold(timelineFolded);
                break;


            // In small screen, a tap shows the control bar with auto-hide, or hides it at once. In
            // fullscreen, it first closes an open speed panel, and otherwise fades the back
            // button, controls and calendar in or out together.
            case R.id.ly_videoview:// 点击播放器进行控制区切换

                if (!fullscreen) {
                    if (rl_cloud_video_opra.getVisibility() != View.VISIBLE) {
                        showControlsTemporarily();
                    } else {

                        rl_cloud_video_opra.setVisibility(View.GONE);
                        iv_history_video_pause.setVisibility(View.GONE);
                    }
                } else {

                    if (rl_fullscreen_play_speed.getVisibility() == View.VISIBLE) {
                        fadeOutView(rl_fullscreen_play_speed);
                    } else if (iv_back_fullscreen.getVisibility() != View.VISIBLE) {
                        fadeInView(iv_back_fullscreen);
                        fadeInView(ly_fullscreen_control);
                        fadeInView(ly_calendar_date);
                    } else {
                        fadeOutView(iv_back_fullscreen);
                        fadeOutView(ly_fullscreen_control);
                        fadeOutView(ly_calendar_date);

                        rl_fullscreen_play_speed.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.iv_reload_recodelist:
                reloadRecordList();

                break;
            case R.id.iv_double_speed: {
                // Speed changes need a segment URL, so the dialog opens only after a URL has been
                // received.
                if (currentVideoUrl == null) {
                    return;
                }
                AppCompatDialog dialog = showBottomDialog(R.layout.dialog_from_bottom_view);
                TextView speed32x = dialog.findViewById(R.id.tv_play_speed_32x);
                TextView speed16x = dialog.findViewById(R.id.tv_play_speed_16x);
                TextView speed8x = dialog.findViewById(R.id.tv_play_speed_8x);
                TextView speed4x = dialog.findViewById(R.id.tv_play_speed_4x);
                TextView speed2x = dialog.findViewById(R.id.tv_play_speed_2x);
                TextView speedNormal = dialog.findViewById(R.id.tv_play_normal);
                speed32x.setOnClickListener(this);
                speed16x.setOnClickListener(this);
                speed8x.setOnClickListener(this);
                speed4x.setOnClickListener(this);
                speed2x.setOnClickListener(this);
                speedNormal.setOnClickListener(this);
                // Speeds above 2x are offered only when the URL supports double speed and the
                // camera is not KVS.
                if (!currentVideoUrl.isSupportDoubleSpeed() || 1 == currentCamera.getSupportKvs()) {
                    speed32x.setVisibility(View.GONE);
                    speed16x.setVisibility(View.GONE);
                    speed8x.setVisibility(View.GONE);
                    speed4x.setVisibility(View.GONE);
                }
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
                // 高亮当前倍速
                int selectedColor = AppGlobals.appSetting.themeStyle != 0 ? R.color.dark_blue : R.color.light_blue;
                switch (playSpeed) {
                    case 1:
                        speedNormal.setTextColor(getResources().getColor(selectedColor));
                        tv_fullscreen_play_speed_1x.setChecked(true);
                        break;
                    case 2:
                        speed2x.setTextColor(getResources().getColor(selectedColor));
                        tv_fullscreen_play_speed_2x.setChecked(true);
                        break;
                    case 4:
                        speed4x.setTextColor(getResources().getColor(selectedColor));
                        tv_fullscreen_play_speed_4x.setChecked(true);
                        break;
                    case 8:
                        speed8x.setTextColor(getResources().getColor(selectedColor));
                        tv_fullscreen_play_speed_8x.setChecked(true);
                        break;
                    case 16:
                        speed16x.setTextColor(getResources().getColor(selectedColor));
                        tv_fullscreen_play_speed_16x.setChecked(true);
                        break;
                    case 32:
                        speed32x.setTextColor(getResources().getColor(selectedColor));
                        tv_fullscreen_play_speed_32x.setChecked(true);
                        break;
                }
                break;
            }
            // Dialog rows and fullscreen radio buttons map to the same speeds.
            case R.id.tv_play_normal:
            case R.id.tv_fullscreen_play_speed_1x:
                setPlaySpeed(1);
                break;
            case R.id.tv_play_speed_2x:
            case R.id.tv_fullscreen_play_speed_2x:
                setPlaySpeed(2);
                break;
            case R.id.tv_play_speed_4x:
            case R.id.tv_fullscreen_play_speed_4x:
                setPlaySpeed(4);
                break;
            case R.id.tv_play_speed_8x:
            case R.id.tv_fullscreen_play_speed_8x:
                setPlaySpeed(8);
                break;
            case R.id.tv_play_speed_16x:
            case R.id.tv_fullscreen_play_speed_16x:
                setPlaySpeed(16);
                break;
            case R.id.tv_play_speed_32x:
            case R.id.tv_fullscreen_play_speed_32x:
                setPlaySpeed(32);
                break;
            case R.id.tv_cancel:// 多倍速模式取消
                dismissDialog();
                break;

            // The fullscreen speed panel replaces the controls. Before a URL exists, all options
            // stay visible.
            case R.id.iv_double_speed_fullscreen:
                ly_fullscreen_control.setVisibility(View.GONE);
                iv_back_fullscreen.setVisibility(View.GONE);
                ly_calendar_date.setVisibility(View.GONE);
                fadeInView(rl_fullscreen_play_speed);
                if (null != currentVideoUrl && (!currentVideoUrl.isSupportDoubleSpeed() || 1 == currentCamera.getSupportKvs())) {
                    tv_fullscreen_play_speed_32x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_16x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_8x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_4x.setVisibility(View.GONE);
                }
                break;
            case R.id.im_navigate_right:
                // With smartReviewEnabled, the native smart review screen opens. Otherwise the
                // click is recorded in ConnectionSettings and a web page opens with a title and a
                // redirect URL.
                if (ZendevoApplication.smartReviewEnabled) {
                    ActivityNavigator.start(CloudVideoPlayActivity.this, SmartReviewActivity.class, false);

                } else {


                    Intent intent = new Intent();

                    ConnectionSettings connectionSettings = new ConnectionSettings(this);
                    connectionSettings.setSmartRecognitionClicked(true);

                    String redirectUrl =
                            CommonUtils.getSmartReviewUrl();
                    intent.putExtra("extar_third_web_tittle",
                            getString(R.string.s_smart_recognition_service));
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", redirectUrl);
                    startActivity(intent);

                }

                break;
            // Opens the purchase page, stores the camera under CAMERA_KEY in the global store, and
            // logs the purchase event.
            case R.id.go_to_buy: {//跳转到购买服务页
                Intent intent = new Intent(this, CloudServiceProductH5Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ZendevoApplication.getInstance().putGlobalObject(IntentKeys.CAMERA_KEY, currentCamera);
                AnalyticsTracker.getInstance().logEvent("DevicesReplay_Purchase", null, currentCamera);
                break;
            }
            default:
                break;
        }
    }

    /**
     * With no mounted storage, a toast is shown and the method returns. Otherwise the shutter
     * sound plays before capture, whether or not a bitmap is returned.
     */
    private void takeSnapshot() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.show(R.string.live_video_not_find_sdcard);
            return;
        }
        soundPool.play(1, 1, 1, 0, 0, 1);
        // The bitmap is captured on the UI thread and saved on a new thread. The preview is posted
        // back only for a non-empty path, and the bitmap is recycled on the worker either way.
        final Bitmap bitmap = videoView.captureBitmap();
        if (bitmap != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    final String path = FlowUtils.saveSnapshot(currentCamera, bitmap);
                    if (!TextUtils.isEmpty(path)) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                snap_view_cloud.showSnap(path, fullscreen, false, currentCamera);
                            }
                        });
                    }
                    bitmap.recycle();
                }
            }).start();

        }
    }

    /**
     * seek到指定时间点
     */
    final void seekToTime(long time) {

        // Only forwards to playAtTime, the entry used by retry, timeline drops and network
        // recovery.
        playAtTime(time);

    }

    /**
     * 当前录像播放结束后播放下一段录像
     */
    public void resumePlayback() {

        // While the refresh icon is shown, a list is loading or has failed, so playback is stopped
        // and the video view hidden first.
        if (iv_reload_recodelist.isShown()) {
            hideLoading();
            stopVideo();
            videoView.setVisibility(View.INVISIBLE);


        }


        videoPlayer.stop();
        // Finds the segment that starts at or contains playStartTime and takes the next index.
        // With ends 150, 250 and 350 and starts 100, 200 and 300, a start of 200 matches i = 1, so
        // the segment starting at 300 plays.
        selectedTime = playStartTime;
        if (selectedTime != 0 && groupedVideos != null && videoList != null) {
            FosVideo video = null;
            int index = 0;
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).getStartTime() == selectedTime
                        || (selectedTime >= videoList.get(i).getStartTime()
                        && selectedTime < videoList.get(i).getEndTime())) {
                    index = i + 1;

                    break;
                }
            }

            // No match leaves index at 0, and the last segment gives index equal to the size. Both
            // end playback with playTime at -1.
            if (index <= 0 || index >= videoList.size()) {

                playTime = -1;
                hideLoading();
                return;
            }
            video = videoList.get(index);

            if (video == null) {
                return;
            }
            selectedTime = video.getStartTime();
            if (selectedTime == 0) {
                return;

            }

            // The URL is requested only with a MAC address and a current token. Otherwise the
            // method ends after stopping the player.
            if (!TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                showPlayLoading();
                playTime = selectedTime;
                timeline.setPlayRange(playTime, video.getEndTime());
                timeline.setCurrentTime(playTime);

                // Moves the list highlight to the new segment.
                recordAdapter.setSelectedIndex(recordAdapter.indexOfVideo(video));

                selectedVideo = video;

                if (crvEnabled && !fullscreen && timeline.isOutOfRecord()
                        && !lv_cloud_video_list.isShown()) {

                    tv_no_cloud_video_tip.setVisibility(View.VISIBLE);

                } else {
                    tv_no_cloud_video_tip.setVisibility(View.GONE);
                }
                // The URL reply starts this segment and sets playStartTime again, so segments keep
                // following one another.
                RecordUrlRequest request = new RecordUrlRequest(macAddress, null, selectedVideo);
                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordUrlTag");
            }


        }
    }

    /**
     * 点击列表项播放对应录像
     */
    private void onVideoItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tapping the row already selected does nothing. Another row sets all three times to that
        // segment's start and requests its URL, without the loading overlay playAtTime shows.
        if (recordAdapter != null) {

            if (recordAdapter.getSelectedIndex() == position) {

                return;
            }
            recordAdapter.setSelectedIndex(position);
            selectedVideo = recordAdapter.getItem(position);
            if (selectedVideo != null) {//配置云录像当前选中项


                stopVideo();
                selectedTime = selectedVideo.getStartTime();
                playTime = selectedVideo.getStartTime();
                pendingTime = selectedVideo.getStartTime();
                timeline.setPlayRange(selectedTime, selectedVideo.getEndTime());
                timeline.setCurrentTime(playTime);

                RecordUrlRequest request = new RecordUrlRequest(macAddress, null, selectedVideo);

                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordUrlTag");// 获取播放地址
            }

        }
    }

    /**
     * When the date is set from code, the sort order becomes descending for today and ascending
     * for other days. A date picked by the user keeps the current order.
     */
    private void onDateChanged(CustomDateCalendar date, boolean fromUser) {
        Logger.d(logTag, "onDateChange date=" + date.year + date.month + date.day + ",," + date);
        if (!fromUser) {
            if (DateUtilCalendar.isToday(date)) {
                sortOrder = SortOrder.DescendingOrder;
            } else {
                sortOrder = SortOrder.AscendingOrder;
            }
        }
        // Both date fields change together, because grouping and timeline drawing read
        // selectedDate.
        currentDate = date;
        selectedDate = date;
        clearAdapter();
        videoList.clear();
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
        // Marks that the date has changed at least once, which changes how both cloud service
        // checks react.
        dateChanged = true;
        // If the service tip was covering the list, the list comes back so the new day's result
        // can show.
        if (cloudServiceInactive && !ll_cloud_video_list.isShown()) {
            ly_cloud_service_tip.setVisibility(View.GONE);
            ll_cloud_video_list.setVisibility(View.VISIBLE);
            ly_cloud_service_pic_tip.setVisibility(View.GONE);
        }
        reloadRecordList();
    }

    /**
     * Each animation frame sets the list's top margin to the animated value. One params object is
     * reused for every frame.
     */
    private void onFoldAnimationUpdate(RelativeLayout.LayoutParams params, ValueAnimator animator) {
        params.setMargins(0, (Integer) animator.getAnimatedValue(), 0, 0);
        ll_cloud_video_list.setLayoutParams(params);
    }

    /**
     * Same update as the fold case, used for the reverse animation.
     */
    private void onUnfoldAnimationUpdate(RelativeLayout.LayoutParams params, ValueAnimator animator) {
        params.setMargins(0, (Integer) animator.getAnimatedValue(), 0, 0);
        ll_cloud_video_list.setLayoutParams(params);
    }

    /**
     * Folding animates the top margin from fl_func_view's bottom to 150 dp (450 px at density 3).
     * Unfolding runs the other way, and the icon changes with the theme.
     */
    private void toggleTimelineFold(boolean fold) {
        if (fold) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ValueAnimator animator = ValueAnimator.ofInt(fl_func_view.getBottom(), (int) (density * 150.0F));
            animator.addUpdateListener(animation -> onFoldAnimationUpdate(params, animation));
            animator.start();
            iv_cloud_video_fold.setImageResource(AppGlobals.appSetting.themeStyle == 0
                    ? R.drawable.lm_history_list_fold
                    : R.drawable.dm_history_list_fold);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ValueAnimator animator = ValueAnimator.ofInt((int) (density * 150.0F), fl_func_view.getBottom());
            animator.addUpdateListener(animation -> onUnfoldAnimationUpdate(params, animation));
            animator.start();
            iv_cloud_video_fold.setImageResource(AppGlobals.appSetting.themeStyle == 0
                    ? R.drawable.lm_history_list_unfold
                    : R.drawable.dm_history_list_unfold);
        }
    }

    /**
     * 显示控件并开始加载进度倒计时
     */
    private void showViewAndLoad(View view, boolean skipIfNull) {
        // With skipIfNull, a null view returns early. A null view without it does nothing either.
        // A shown view always restarts a fresh 20-second countdown from 0.
        if (skipIfNull && view == null) {
            return;
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            stopLoadingCountdown();
            startLoadingCountdown(20, 0);
        }
    }

    @TaskTag("download_cloud_video")
    private void downloadRecord(String url, long recordTime, boolean isMp4) {
        String dir = CommonUtils.getCloudVideoDir(currentCamera);
        String timeStr = DateUtils.format("yyyy-MM-dd-HH-mm-ss", recordTime * 1000L);
        String filePath = dir + timeStr + (isMp4 ? ".mp4" : ".ts");
        Downloader downloader = new Downloader<>(url, filePath, new DownloadListener() {
            @Override
            public void onCancel() {
                downloading = false;
                // A cancel removes the partial file and allows a new download.
                boolean delete = new File(filePath).delete();
                Logger.d(logTag, "onCancel delete file----->>" + timeStr + "----->>" + delete);
            }

            @Override
            public void onComplete() {
                // On completion the flag is cleared, a success tip is shown, and the button resets
                // to 0 and is selected for 500 ms.
                downloading = false;
                if (tipHelper != null) {
                    tipHelper.show(ly_navigate_bar, R.string.download_success);
                }
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0L);
                    mDownloadButton.setSelected(true);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDownloadButton != null) {
                            mDownloadButton.setSelected(false);
                        }
                    }
                }, 500L);
                Logger.d(logTag, "file download complete----->>" + timeStr);
                // A .ts file is converted to an .mp4 with the same name. On success, the path
                // returned in result is deleted and the media scanner is told about the .mp4. A
                // direct .mp4 download gets no media scan here.
                if (!isMp4) {
                    // ts文件转换为mp4
                    new AlertConfigRequest().convertToMp4(filePath, dir + timeStr + ".mp4", 1, new CommandCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            String tsPath = (String) result;
                            if (!TextUtils.isEmpty(tsPath)) {
                                new File(tsPath).delete();
                            }
                            notifyMediaScanner(new File(dir + timeStr + ".mp4"));
                        }

                        @Override
                        public void onCancel() {}

                        @Override
                        public void onFailure(Object result, int errorCode) {
                            // The conversion failure is posted to the UI thread before showing the
                            // tip.
                            runOnUiThread(() -> {
                                if (tipHelper != null) {
                                    tipHelper.show(ly_navigate_bar, R.string.download_fail);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onProgress(float progress) {
                // Progress is a fraction, so 0.425 becomes 42 percent after truncation.
                int percent = (int) (progress * 100.0F);
                Logger.d(logTag, "file downloading progress----->>" + percent);
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(percent);
                }
            }

            @Override
            public void onError(int errorCode) {
                downloading = false;
                // Error 101 is treated as "file exists" and the file is kept. Any other error
                // shows a failure tip and deletes the partial file.
                if (errorCode != 101) {
                    if (tipHelper != null) {
                        tipHelper.show(ly_navigate_bar, R.string.download_fail);
                    }
                    boolean delete = new File(filePath).delete();
                    Logger.d(logTag,
                            "file download error:" + errorCode + ",,delete file----->>" + timeStr + "----->>" + delete);
                } else {
                    Logger.d(logTag, "file had exist---------->>" + timeStr);
                    if (tipHelper != null) {
                        tipHelper.show(ly_navigate_bar, R.string.file_had_exist);
                    }
                }
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0L);
                }
            }

            @Override
            public void onStart() {
                Logger.d(logTag, "file download start----->>" + filePath);
            }
        });
        EventManager.getInstance().getDownloadQueue().add(downloader, "download_cloud_video");
    }

    /**
     * 上报各倍速播放时长
     */
    private void reportSpeedStats() {
        // One Bundle is reused for all events. Each event puts its own value under the same key
        // before logging, and counters at zero are skipped. Values are seconds counted by the
        // speed timer.
        Bundle bundle = new Bundle();
        if (time1x > 0) {
            bundle.putInt("CloudReplay_speedTime", time1x);
            AnalyticsTracker.getInstance().logEvent("CloudReplay_speed1X", bundle, null);
        }
        if (time2x > 0) {
            bundle.putInt("CloudReplay_speedTime", time2x);
            AnalyticsTracker.getInstance().logEvent("CloudReplay_speed2X", bundle, null);
        }
        if (time4x > 0) {
            bundle.putInt("CloudReplay_speedTime", time4x);
            AnalyticsTracker.getInstance().logEvent("CloudReplay_speed4X", bundle, null);
        }
        if (time8x > 0) {
            bundle.putInt("CloudReplay_speedTime", time8x);
            AnalyticsTracker.getInstance().logEvent("CloudReplay_speed8X", bundle, null);
        }
        if (time16x > 0) {
            bundle.putInt("CloudReplay_speedTime", time16x);
            AnalyticsTracker.getInstance().logEvent("CloudReplay_speed16X", bundle, null);
        }
        if (time32x > 0) {
            bundle.putInt("CloudReplay_speedTime", time32x);
            AnalyticsTracker.getInstance().logEvent("CloudReplay_speed32X", bundle, null);
        }
    }

    private void requestDownloadUrl() {
        // Marks the download as running before the request goes out, so a second tap meets the
        // "downloading" tip. The reply is handled in the GetCloudRecodeDownloadURL case.
        downloading = true;
        RecordDownloadUrlRequest request = new RecordDownloadUrlRequest(currentCamera.getMacAddr(), selectedVideo);
        RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                "getRecordDownloadUrlTag");
    }

    /**
     * 异形屏下调整全屏控制按钮的边距
     */
    private void adjustFullscreenControls(boolean portrait) {
        // Only notch screens are adjusted. Portrait leaves fullscreen and uses fixed margins of
        // 20, 15 and 10 dp. Landscape enters fullscreen, and two margins come from
        // AppGlobals.maxRetry / 2 and AppGlobals.reconnectCount / 2 in dp, using integer division.
        if (CommonUtils.isNotchScreen(this)) {
            if (portrait) {
                CommonUtils.exitFullscreen(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.rightMargin = (int) DisplayUtils.dp2px(20, this);
                ly_fullscreen_control.setLayoutParams(params);
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) DisplayUtils.dp2px(33, this),
                        (int) DisplayUtils.dp2px(33, this));
                backParams.leftMargin = (int) DisplayUtils.dp2px(15, this);
                backParams.topMargin = (int) DisplayUtils.dp2px(10, this);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(backParams);
            } else {
                CommonUtils.enterFullscreen(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.rightMargin = (int) DisplayUtils.dp2px(AppGlobals.maxRetry / 2, this);
                ly_fullscreen_control.setLayoutParams(params);
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) DisplayUtils.dp2px(33, this),
                        (int) DisplayUtils.dp2px(33, this));
                backParams.leftMargin = (int) DisplayUtils.dp2px(AppGlobals.reconnectCount / 2, this);
                backParams.topMargin = (int) DisplayUtils.dp2px(20, this);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(backParams);
            }
        }
    }

    private void checkCamera() {
        if (currentCamera == null) {}
    }

    /**
     * 显示控制栏，5秒后自动隐藏
     */
    private void showControlsTemporarily() {
        // Removing the pending hide first means a new tap restarts the full 5 seconds.
        handler.removeCallbacks(hideControlsRunnable);
        showControls();
        handler.postDelayed(hideControlsRunnable, 5000L);
    }

    /**
     * 开始加载进度倒计时，进度到99%时视为播放失败
     */
    private void startLoadingCountdown(int seconds, int baseProgress) {
        // A running countdown is left as it is. A new one resets the counter, shows 0%, and ticks
        // every 200 ms for seconds * 1000 ms.
        if (loadingTimer == null && loading_progress != null) {
            loadingCounter = 0;
            tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, "0%"));
            loadingTimer = new CountDownTimer(seconds * 1000, 200L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (loading_progress != null) {
                        // Progress is baseProgress plus the tick count, so about 100 ticks fit in
                        // 20 seconds and 99 is reached just before the end.
                        int progress = baseProgress + ++loadingCounter;
                        Logger.i("", "LoadingProgress==  " + progress);
                        tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, progress + "%"));
                        // List loading and playback loading share this countdown, so reaching 99
                        // during list loading also shows the play error view.
                        if (99 <= progress) {
                            playFailed = true;
                            hideLoading();
                            showPlayError();
                        }
                    }
                }

                @Override
                public void onFinish() {}
            }.start();
        }
    }

    /**
     * The request is skipped once the date has changed while the service is active. Otherwise
     * GRANT_FAIL or NOT_ACTIVE shows the not-activated tip, ACTIVE_SUCCESS shows the list, and
     * other statuses change nothing. Failures are ignored.
     */
    private void checkCloudService() {
        if (currentCamera == null) {
            return;
        }
        if (!cloudServiceInactive && dateChanged) {
            return;
        }
        CloudServiceStatusRequest request = new CloudServiceStatusRequest(currentCamera.getMacAddr());
        // Uses the same tag as refreshCloudService.
        RequestManager.getInstance().submit(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(Request request, Object result) {
                CurrentCloudServcer service = (CurrentCloudServcer) result;
                if (service == null) {
                    return;
                }
                if (cloud_video_tip != null) {
                    if (service.getStatus() != ECloudServiceStatus.GRANT_FAIL
                            && service.getStatus() != ECloudServiceStatus.NOT_ACTIVE) {
                        if (service.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                            ly_cloud_service_tip.setVisibility(View.GONE);
                            ll_cloud_video_list.setVisibility(View.VISIBLE);
                            ly_cloud_service_pic_tip.setVisibility(View.GONE);
                            cloudServiceInactive = false;
                        }
                    } else {
                        goToBuy.setVisibility(View.GONE);
                        cloud_video_tip.setText(getString(R.string.The_cloud_service_function_has_not_been_activated));
                        ly_cloud_service_tip.setVisibility(View.VISIBLE);
                        ll_cloud_video_list.setVisibility(View.GONE);
                        cloudServiceInactive = true;
                        ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Request request, int errorCode, String errorMsg) {}
        }, request).build(), "getIsHaveCloudServerTag");
    }

    /**
     * 开始计算各倍速播放时长
     */
    private void startSpeedTimer() {
        // Runs on the Timer's own thread every 1000 ms, starting at once. It adds one second to
        // the counter for playSpeed, but only while countingEnabled is true, which pause, onStop
        // and releaseResources turn off.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (countingEnabled) {
                    switch (playSpeed) {
                        case 1:
                            time1x += 1;
                            break;
                        case 2:
                            time2x += 1;
                            break;
                        case 4:
                            time4x += 1;
                            break;
                        case 8:
                            time8x += 1;
                            break;
                        case 16:
                            time16x += 1;
                            break;
                        case 32:
                            time32x += 1;
                            break;
                    }
                }
            }
        };
        timer.schedule(task, 0L, 1000L);
    }

    /**
     * Stores the status on the camera. Since && binds tighter than ||, a true dateChanged or
     * hasVideo skips both tip branches, leaving only ACTIVE_SUCCESS to show the list.
     */
    private void refreshCloudService(boolean hasVideo) {
        if (currentCamera == null) {
            return;
        }
        CloudServiceStatusRequest request = new CloudServiceStatusRequest(currentCamera.getMacAddr());
        RequestManager.getInstance().submit(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(Request request, Object result) {
                CurrentCloudServcer service = (CurrentCloudServcer) result;
                if (service != null) {
                    Camera camera = currentCamera;
                    if (camera != null) {
                        camera.setCurrentCloudService(service);
                        // NO_SERVER or FREE_SERVICE, with no date change and no videos, gives the
                        // not-purchased tip with the buy button.
                        if (service.getStatus() != ECloudServiceStatus.NO_SERVER
                                && service.getStatus() != ECloudServiceStatus.FREE_SERVICE
                                || dateChanged || hasVideo) {
                            // GRANT_FAIL or NOT_ACTIVE, with no date change and no videos, gives
                            // the not-activated tip without the buy button.
                            if (service.getStatus() != ECloudServiceStatus.GRANT_FAIL
                                    && service.getStatus() != ECloudServiceStatus.NOT_ACTIVE
                                    || dateChanged || hasVideo) {
                                if (service.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                                    ly_cloud_service_tip.setVisibility(View.GONE);
                                    ll_cloud_video_list.setVisibility(View.VISIBLE);
                                    ly_cloud_service_pic_tip.setVisibility(View.GONE);
                                    cloudServiceInactive = false;
                                }
                            } else {
                                goToBuy.setVisibility(View.GONE);
                                cloud_video_tip.setText(getString(R.string.The_cloud_service_function_has_not_been_activated));
                                ly_cloud_service_tip.setVisibility(View.VISIBLE);
                                ll_cloud_video_list.setVisibility(View.GONE);
                                cloudServiceInactive = true;
                                ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                            goToBuy.setVisibility(View.VISIBLE);
                            ll_cloud_video_list.setVisibility(View.GONE);
                            ly_cloud_service_tip.setVisibility(View.VISIBLE);
                            cloudServiceInactive = true;
                            cloud_video_tip.setText(getString(R.string.cloudvideo_not_have_purchased));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Request request, int errorCode, String errorMsg) {}
        }, request).build(), "getIsHaveCloudServerTag");
    }

    private void stopLoadingCountdown() {
        // The text is set to 100% even when no countdown is running.
        tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, "100%"));
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    /**
     * 时区改变后重新加载当天录像
     */
    private void handleTimeZoneChange() {
        // TimeZoneReceiver.TIMEZONECHANGE is a static flag, cleared here, so onResume's check just
        // after this call sees false. The record state is emptied and currentDate becomes a newly
        // built CustomDateCalendar before the list or a token is requested.
        if (TimeZoneReceiver.TIMEZONECHANGE) {
            TimeZoneReceiver.TIMEZONECHANGE = false;
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
            if (videoList != null) {
                videoList.clear();
            }
            if (groupedVideos != null) {
                groupedVideos.clear();
            }
            if (videoPlayer != null) {
                videoPlayer.stop();
                if (videoView != null && videoView.isVideoPlaying()) {
                    videoView.stopPlay();
                }
            }
            hideLoading();
            // The map was only cleared, not set to null, so the timeline gets an empty map.
            timeline.setVideoData(groupedVideos, selectedDate.getStartTime());
            if (!TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                if (!TextUtils.isEmpty(macAddress)) {
                    showViewAndLoad(iv_reload_recodelist, false);
                    currentDate = new CustomDateCalendar();
                    selectedDate = currentDate;
                    RecordListRequest request = new RecordListRequest(macAddress, currentDate.year,
                            currentDate.month - 1, currentDate.day);
                    RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                            "getRecordListTag");
                }
            } else {
                ServerTokenRequest request = new ServerTokenRequest();
                RequestManager.getInstance().submit(RequestManager.createTask(requestCallback, request).build(),
                        "getRecordServerTokenTag");
            }
        }
    }

    /**
     * 判断指定时间所在的录像是否已下载
     */
    private boolean isVideoDownloaded(long time) {
        // Returns whether the .mp4 exists for the first segment whose inclusive start to end range
        // contains time, named after that segment's start. With no such segment it returns false.
        if (videoList != null) {
            for (FosVideo video : videoList) {
                if (time >= video.getStartTime() && time <= video.getEndTime()) {
                    String path = CommonUtils.getCloudVideoDir(currentCamera)
                            + DateUtils.format("yyyy-MM-dd-HH-mm-ss", video.getStartTime() * 1000L) + ".mp4";
                    return new File(path).exists();
                }
            }
        }
        return false;
    }

    /**
     * Does nothing before the adapter exists.
     */
    private void clearAdapter() {
        if (recordAdapter != null) {
            recordAdapter.clearData();
        }
    }

    private void showControls() {
        // Runs only while the bar is hidden. Visibility turns on when the animation ends, so
        // during the fade-in isShown() is still false.
        if (rl_cloud_video_opra != null && !rl_cloud_video_opra.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
            rl_cloud_video_opra.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_cloud_video_opra.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            Animation pauseAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            iv_history_video_pause.startAnimation(pauseAnimation);
            pauseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_history_video_pause.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
        }
    }

    private void hideControls() {
        // Runs only while the bar is shown. It is set to GONE when the fade-out ends, and the
        // pause button fades out with it.
        if (rl_cloud_video_opra != null && rl_cloud_video_opra.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            rl_cloud_video_opra.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_cloud_video_opra.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            Animation pauseAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            iv_history_video_pause.startAnimation(pauseAnimation);
            pauseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_history_video_pause.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
        }
    }

    /**
     * Visibility changes at once and the linear animation is only visual, so isShown() reflects
     * the new state right away.
     */
    private void fadeInView(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Same as fadeInView but hiding. The view is GONE at once while the fade-out plays.
     */
    private void fadeOutView(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /**
     * 录像列表加载失败
     */
    private void showLoadFail() {
        // Puts the timeline listener back, forces portrait, clears both times, stops playback,
        // empties the day, and shows the failure background with the refresh icon.
        timeline.setScrollListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        selectedTime = -1;
        playTime = -1;
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        stopVideo();
        if (videoList != null) {
            videoList.clear();
        }
        if (view_loadfail_bg != null) {
            view_loadfail_bg.setVisibility(View.VISIBLE);
        }
        if (iv_reload_recodelist != null) {
            iv_reload_recodelist.setVisibility(View.VISIBLE);
            iv_reload_recodelist.clearAnimation();
        }
        if (timeline != null) {
            timeline.setVideoData(null, selectedDate.getStartTime());
        }
        if (ll_cloud_video_list != null) {
            ll_cloud_video_list.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a segment URL. Speeds of 4x and above lock audio. When the double-speed mode flips,
     * for example from 2x to 4x, the URI is reloaded and seeked to the URL's play position. From
     * 4x to 8x only the speed value changes.
     */
    private void setPlaySpeed(int speed) {
        if (currentVideoUrl == null) {
            return;
        }
        playSpeed = speed;
        dismissDialog();
        doubleSpeed = speed >= 4;
        if (doubleSpeed) {
            iv_sound_fullscreen.setEnabled(false);
            ib_cloud_play_audio.setEnabled(false);
        } else {
            iv_sound_fullscreen.setEnabled(true);
            ib_cloud_play_audio.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
            ib_cloud_play_audio.setSelected(ib_cloud_play_audio.isSelected());
        }
        if (doubleSpeed != currentVideoUrl.isDoubleSpeed()) {
            videoView.setDoubleSpeedMode(doubleSpeed);
            currentVideoUrl.setDoubleSpeed(doubleSpeed);
            videoView.setVideoURI(Uri.parse(currentVideoUrl.getCloudVideoUrl()));
            videoView.seekToPosition(currentVideoUrl.getPlayPosition());
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
        }
        // In fullscreen, the controls come back and the speed panel closes.
        if (fullscreen) {
            fadeInView(ly_fullscreen_control);
            fadeInView(iv_back_fullscreen);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
        }
        // Each speed sets its icons for both screen sizes, the view's speed value, and the
        // matching fullscreen radio button.
        switch (speed) {
            case 1:
                iv_double_speed.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0
                        ? R.drawable.a_sel_history_speed_1x_light
                        : R.drawable.a_sel_history_speed_1x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_1x_fullscreen);
                videoView.setDoubleSpeedValue(1.0F);
                tv_fullscreen_play_speed_1x.setChecked(true);
                break;
            case 2:
                iv_double_speed.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0
                        ? R.drawable.a_sel_history_speed_2x_light
                        : R.drawable.a_sel_history_speed_2x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_2x_fullscreen);
                videoView.setDoubleSpeedValue(2.0F);
                tv_fullscreen_play_speed_2x.setChecked(true);
                break;
            case 4:
                iv_double_speed.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0
                        ? R.drawable.a_sel_history_speed_4x_light
                        : R.drawable.a_sel_history_speed_4x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_4x_fullscreen);
                videoView.setDoubleSpeedValue(4.0F);
                tv_fullscreen_play_speed_4x.setChecked(true);
                break;
            case 8:
                iv_double_speed.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0
                        ? R.drawable.a_sel_history_speed_8x_light
                        : R.drawable.a_sel_history_speed_8x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_8x_fullscreen);
                videoView.setDoubleSpeedValue(8.0F);
                tv_fullscreen_play_speed_8x.setChecked(true);
                break;
            case 16:
                iv_double_speed.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0
                        ? R.drawable.a_sel_history_speed_16x_light
                        : R.drawable.a_sel_history_speed_16x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_16x_fullscreen);
                videoView.setDoubleSpeedValue(16.0F);
                tv_fullscreen_play_speed_16x.setChecked(true);
                break;
            case 32:
                iv_double_speed.setImageDrawable(getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0
                        ? R.drawable.a_sel_history_speed_32x_light
                        : R.drawable.a_sel_history_speed_32x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_32x_fullscreen);
                videoView.setDoubleSpeedValue(32.0F);
                tv_fullscreen_play_speed_32x.setChecked(true);
                break;
        }
    }

    @SuppressLint("NewApi")
    public void showPlayLoading() {
        // Only a non-empty list shows the overlay and its frame animation. The second call
        // restarts the countdown, so the net effect is one fresh 20-second countdown.
        if (videoList != null && videoList.size() > 0) {
            ly_play_loading.setVisibility(View.VISIBLE);
            loading_progress.setImageResource(R.drawable.cloud_video_encryption_load_anim);
            ((AnimationDrawable) loading_progress.getDrawable()).start();
            showViewAndLoad(loading_progress, false);
        }
        if (videoList != null && videoList.size() > 0) {
            showViewAndLoad(loading_progress, true);
        }
        // The audio buttons follow doubleSpeed, and when enabled they show the current muted
        // state.
        if (doubleSpeed) {
            iv_sound_fullscreen.setEnabled(false);
            ib_cloud_play_audio.setEnabled(false);
        } else {
            iv_sound_fullscreen.setEnabled(true);
            ib_cloud_play_audio.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(muted
                    ? R.drawable.a_sel_cloud_video_fullscreen_sound_close
                    : R.drawable.a_sel_cloud_video_fullscreen_sound_open));
            ib_cloud_play_audio.setSelected(!muted);
        }
    }

    @Override
    public void onScrubbingStart(long time) {
        scrubbing = true;
        pendingTime = -1;
    }

    public void hideLoading() {
        // Acts only while loading_progress is shown, so a countdown started from the refresh icon
        // alone is not stopped here.
        if (loading_progress != null && loading_progress.isShown()) {
            stopLoadingCountdown();
            loading_progress.setVisibility(View.GONE);
            ly_play_loading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void releaseResources() {
        EventManager.getInstance().unregister(this);
        try {
            // Unregistering a receiver that is not registered throws, so the call is wrapped and
            // only logged.
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        myReceiver = null;
        orientationListener = null;
        if (videoView != null) {
            videoView.stopPlay();
            videoView.releasePlayer();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countingEnabled = false;
        reportSpeedStats();
        if (soundPool != null) {
            soundPool.release();
        }
    }

    public void showPlayError() {
        // Forces portrait, shows the error view, removes the video view from layout, and stops
        // playback.
        if (ly_play_error != null && videoView != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ly_play_error.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
            if (videoView != null) {
                videoView.stopPlay();
            }
        }
    }

    /**
     * 设置全屏模式
     *
     * @param fullscreen
     */

    public void setFullscreen(boolean fullscreen) {

        // The snapshot preview is hidden first because its layout is rebuilt below. The field
        // fullscreen is assigned only at the end, so inside this method it still holds the
        // previous value.
        snap_view_cloud.hideSnap();
        Window window = getWindow();
        if (fullscreen) {

            CommonUtils.enterFullscreen(this);
            rl_cloud_video_opra.setVisibility(View.GONE);
            iv_history_video_pause.setVisibility(View.GONE);
            tv_no_cloud_video_tip.setVisibility(View.GONE);

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ly_navigate_bar.setVisibility(View.GONE);
            ly_control_button.setVisibility(View.GONE);
            dl_history_data.setVisibility(View.GONE);
            view_calendar_top_line.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ly_fullscreen_control.setVisibility(View.VISIBLE);
            fl_timeline.setVisibility(View.VISIBLE);
            // Called with true explicitly, since the field has not changed yet.
            applyVideoLayout(true);
            RelativeLayout.LayoutParams fPlayNotes = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            fPlayNotes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fl_func_view.setLayoutParams(fPlayNotes);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ly_calendar_date.setLayoutParams(lp1);
            FrameLayout.LayoutParams timelineParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            timelineParams.gravity = Gravity.BOTTOM;
            // The fullscreen timeline is 50 dp high at the bottom. The small screen uses 75 dp.
            timelineParams.height = (int) (50 * density);
            timeline.setLayoutParams(timelineParams);

            timeline.applyFullscreenStyle();
            timeline.setBackgroundColor(

                    getResources().getColor(R.color.timeline_bg_fullscreen));
            timeline.postInvalidate();
            RelativeLayout.LayoutParams fSnapLiveVideoView = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The preview sits 45 dp above the bottom to clear the fullscreen timeline.
            fSnapLiveVideoView.bottomMargin = (int) (45 * density);
            fSnapLiveVideoView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            snap_view_cloud.setLayoutParams(fSnapLiveVideoView);
            if (tv_free_cloud_video_tip != null && tv_free_cloud_video_tip.isShown()) {
                tv_free_cloud_video_tip.setVisibility(View.GONE);
            }

            ll_cloud_video_list.setVisibility(View.GONE);

        } else {
            CommonUtils.exitFullscreen(this);
            ll_cloud_video_list.setVisibility(View.VISIBLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ly_navigate_bar.setVisibility(View.VISIBLE);
            ly_control_button.setVisibility(View.VISIBLE);
            dl_history_data.setVisibility(View.VISIBLE);
            view_calendar_top_line.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE);
            ly_fullscreen_control.setVisibility(View.GONE);
            rl_fullscreen_play_speed.setVisibility(View.GONE);

            ly_calendar_date.setVisibility(View.VISIBLE);
            // Restores the small player with the same size rule as initView.
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex,
                    (int) (AppGlobals.selectedIndex * aspectRatio));
            videoParams.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            ly_videoview.setLayoutParams(videoParams);
            RelativeLayout.LayoutParams fPlayNotes = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            fPlayNotes.addRule(RelativeLayout.BELOW, R.id.ly_videoview);
            fl_func_view.setLayoutParams(fPlayNotes);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.BELOW, R.id.dl_history_data);
            ly_calendar_date.setLayoutParams(lp1);
            FrameLayout.LayoutParams timelineParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            timelineParams.height = (int) (75 * density);
            timeline.setLayoutParams(timelineParams);

            timeline.applyNormalStyle();
            timeline.setBackgroundColor(getResources()
                    .getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_cloud_video_date_line_bg
                            : R.color.dark_cloud_video_date_line_bg));
            timeline.postInvalidate();
            RelativeLayout.LayoutParams fSnapLiveVideoView = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            fSnapLiveVideoView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            snap_view_cloud.setLayoutParams(fSnapLiveVideoView);
            checkCamera();
        }
        // Notch adjustments take the portrait flag, which is the opposite of fullscreen.
        adjustFullscreenControls(!fullscreen);
        this.fullscreen = fullscreen;
    }

    /**
     * 通知系统媒体库扫描新文件
     */
    public void notifyMediaScanner(File file) {
        // A file that does not exist is skipped. Otherwise a saved toast is shown and a media scan
        // broadcast is sent for the file's URI.
        if (!file.exists()) {
            return;
        }
        ToastUtils.show(R.string.successfully_saved);
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    @Override
    public void onScrubbingEnd(long time) {
        Logger.i(logTag, "onScrubbingEnd \u754c\u9762\u63a5\u6536\u5230\u7684:" + time);
        scrubbing = false;
        iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
        iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
        if (timeline.isPreviousDay(time)) {
            CustomDateCalendar previousDay = currentDate.getPreviousDay(currentDate);
            currentDate = previousDay;
            selectedDate = previousDay;
            sortOrder = SortOrder.DescendingOrder;
            dl_history_data.selectDate(previousDay, true);
        } else if (timeline.isNextDay(time)) {
            CustomDateCalendar nextDay = currentDate.getNextDay(currentDate);
            currentDate = nextDay;
            selectedDate = nextDay;
            sortOrder = SortOrder.AscendingOrder;
            dl_history_data.selectDate(nextDay, true);
        } else if (!scrubbing) {
            ly_play_error.setVisibility(View.GONE);
            if (videoList != null && videoList.size() > 0) {
                seekToTime(time);
            } else {
                hideLoading();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The device orientation decides fullscreen: portrait leaves it and landscape enters it.
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullscreen(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen, back only leaves fullscreen and forces portrait, marking the request for
        // OrientationListener. Otherwise the list is cleared and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullscreen) {
                setFullscreen(false);
                fullscreenToggled = true;
                fullscreen = false;
                portraitRequested = true;
                landscapeRequested = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if (videoList != null) {
                videoList.clear();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the player wrapper react to the activity leaving the foreground.
        if (videoPlayer != null) {
            videoPlayer.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the listener on and handles a time zone change. The player resumes only with no
        // zone change, with CloudVideoPlayer.stopped false, and with a target time.
        if (orientationListener != null) {
            orientationListener.enable();
        }
        handleTimeZoneChange();
        Logger.d(logTag, " onResume  timeline.getValue()-->" + timeline.getValue());
        if (!TimeZoneReceiver.TIMEZONECHANGE && videoPlayer != null && !CloudVideoPlayer.stopped && playTime != -1) {
            Logger.d("TAG", " mPlayer.onResume()---------pausePosition----------->" + pausePosition);
            videoPlayer.onActivityResume();
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
        }
        // With IntentKeys.delayCloudServiceCheck set, the service check waits 10 seconds once and
        // the flag is cleared. Otherwise it runs at once.
        new CloudVideoGuide(this).show();
        if (IntentKeys.delayCloudServiceCheck) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkCloudService();
                }
            }, 10000L);
            IntentKeys.delayCloudServiceCheck = false;
        } else {
            checkCloudService();
        }
        countingEnabled = true;
        // Counting resumes, and a screen already in landscape goes straight to fullscreen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Passes the bundle to the player wrapper so it can store its own state.
        if (videoPlayer != null) {
            videoPlayer.saveState(bundle);
        }
    }

    @Override
    protected void onStop() {
        // Stops counting and playback, disables rotation tracking, and cancels any pending URL
        // request, so no segment starts while the screen is stopped.
        super.onStop();
        countingEnabled = false;
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        RequestManager.getInstance().cancel("getRecordUrlTag");
    }

    @Override
    public void onScrolling() {}

    enum SortOrder {
        AscendingOrder,
        DescendingOrder
    }

    /**
     * 根据手机方向切换横竖屏
     */
    private class OrientationListener extends OrientationEventListener {
        OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                    0);
            if (fullscreenToggled && autoRotate == 1) {
                // && binds tighter than ||, so this means 0 to 15 degrees, or 345 and above.
                // Portrait is requested only while in fullscreen with no request of the activity's
                // own pending.
                if (orientation >= 0 && orientation <= 15 || orientation >= 345) {
                    if (!portraitRequested && fullscreen && !landscapeRequested) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    // The pending portrait mark is used up by the first near-portrait reading.
                    portraitRequested = false;
                } else if (orientation >= 70 && orientation <= 290) {
                    // Between 70 and 290 degrees, landscape is requested only while in small
                    // screen with no pending request.
                    if (!landscapeRequested && !fullscreen && !portraitRequested) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    landscapeRequested = false;
                }
            }
        }
    }

    /**
     * 网络状态变化广播
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTIVITY_ACTION is handled, and only when both the mobile and the Wi-Fi
            // info exist. If either is null, nothing happens.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null && mobileInfo != null) {
                    Logger.e(logTag,
                            "\u7f51\u7edc\u72b6\u6001\u6539\u53d8:" + wifiInfo.isConnected() + " 3g:"
                                    + mobileInfo.isConnected());
                    // With both links down, networkLost is set and playback stops.
                    if (!wifiInfo.isConnected() && !mobileInfo.isConnected()) {
                        networkLost = true;
                        if (videoPlayer != null) {
                            Logger.e(logTag,
                                    "\u6ca1\u6709\u7f51\u7edc  \u505c\u6b62\u64ad\u653e\u4e86");
                            videoPlayer.stop();
                            stopVideo();
                            hideLoading();
                        }
                    } else if (loading_progress.isShown()
                            || pendingTime != -1) {
                        Logger.e(logTag, "\u7f51\u7edc\u6062\u590d\u4e86  \u5f00\u59cb\u64ad\u653e");
                        boolean wasLost = networkLost;
                        networkLost = false;
                        if (wasLost && pendingTime != -1) {
                            seekToTime(pendingTime);
                        }
                    }
                }
            }
        }
    }
}
