package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.api.CloudServiceCheckRequest;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constants.IntentKeys;
import com.zendevo.zendevo.core.http.RequestManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.devicedebug.view.DeviceDebugActivity;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.TalkIndicatorView;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.zendevo.zendevo.module.lowpoweripc.manager.LowPowerManager;
import com.zendevo.zendevo.module.pay.CloudServiceExpiredDetailActivity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.alert.HumanDetectIntroduceActivity;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.permission.PermissionCallback;
import com.zendevo.zendevo.util.permission.PermissionRequest;
import com.zendevo.zendevo.util.permission.dialog.PermissionRationale;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：实时直播界面
 *
 */
public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,
        CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {

    private CloudProductInfo cloudProductInfo;


    public enum DialogShowState {
        NONE,
        NOT_SHOW,
        ALREADY_SHOW
    }

    public interface DownloadCallback {
        void onStart();

        void onError(Exception e);

        void onSuccess();
    }

    public interface FinishCallback {
        void onFinish();
    }

    //数据
    private Camera camera;

    //控制器
    private LiveVideoHandler delayHandler2;
    private LivePresenter liveController2;

    private CustomDialog loadingDialog;

    private List<String> dateList;

    private boolean enabled = false;


    /**
     * 0.5625 equals 9/16.
     */
    private double aspectRatio = 0.5625;

    private String[] clearOptions = null;

    /**
     * Tag used to cancel and enqueue the cloud-service check, so at most one request under this
     * key is pending.
     */
    private String cloudServerOpenKey = "getCloudServerOpen";
    private CurrentCloudServcer currentCloudServer;


    private CalendarHelper.SlideDirection slideMode = CalendarHelper.SlideDirection.NO_SILDE;
    private CloudServiceExpiredInfo cloudServiceExpiredInfo;
    private boolean isFullScreen = false;
    private boolean isFreeCloudTipClicked = false;

    /**
     * delayHandler runs both the full-screen menu hide task and the control hide task.
     */
    private Handler delayHandler = new Handler();
    private Handler refreshHandler = new Handler();
    private int retryCount = 0;
    private Handler cloudHandler = new Handler();
    private int expiredRule = EExpiredRule.DEFAULT.value();
    private int directEvent = 2;
    private CustomDateCalendar calendar;
    private MoreFuncFragment moreFuncFragment;

    /**
     * Static, so it is shared by every instance and outlives this activity. The date handlers
     * overwrite it.
     */
    public static CustomDateCalendar currentCalendar;
    private TalkIndicatorView talkIndicatorView;

    /**
     * Hides the full-screen menu when posted through delayHandler.
     */
    Runnable hideFullScreenMenuTask = new Runnable() {
        @Override
        public void run() {
            LiveVideoActivity.this.hideFullScreenMenu();
        }
    };
    /**
     * When it runs, this task hides the controls. Handlers cancel it and post it again 5000 ms
     * after each control interaction, so the controls stay visible for 5 s after the latest tap.
     */
    Runnable delayedRefreshTask = new Runnable() {
        @Override
        public void run() {
            LiveVideoActivity.this.hideControls();
        }
    };

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;

    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;

    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;

    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;

    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.btn_play)
    Button btn_play;
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;
    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.ly_date_left_out)
    View ly_date_left_out;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.btn_alexa_wake_up)
    View btn_alexa_wake_up;
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.tv_cloud_service_expired_tip)
    MarqueeTextView tv_cloud_service_expired_tip;
    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;
    @BindView(R.id.tv_device_debug_tip)
    TextView tv_device_debug_tip;
    @BindView(R.id.tv_active_human_detect_tip)
    MarqueeTextView tv_active_human_detect_tip;
    @BindView(R.id.ly_cloud_video)
    View ly_cloud_video;
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    @BindView(R.id.ib_flip)
    ImageButton ib_flip;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.ib_mirror)
    ImageButton ib_mirror;
    @BindView(R.id.ib_promotion_silde_out)
    ImageButton mIbPromotionSlide;
    @BindView(R.id.promotion_silde_out)
    View mPromotionView;
    @BindView(R.id.ib_rotation)
    ImageButton ib_rotation;
    @BindView(R.id.ib_new_promotion_silde_out)
    ImageButton mIbNewPromotionSlide;
    @BindView(R.id.new_promotion_silde_out)
    View mNewPromotionView;

    /**
     * One handler serves every id listed here. A view id missing from the list never reaches it.
     */
    @OnClick({R.id.bt_play_continue, R.id.bt_play_exit, R.id.btn_activate_free_service, R.id.btn_alexa_wake_up,
            R.id.btn_navigate_left, R.id.btn_navigate_right, R.id.btn_play, R.id.cb_full_screen_record,
            R.id.cb_menu_record, R.id.doorbell_full_screen_talk, R.id.doorbell_menu_talk, R.id.ib_audio,
            R.id.ib_flip, R.id.ib_full_screen, R.id.ib_full_screen_capture, R.id.ib_full_screen_ptz,
            R.id.ib_full_screen_return, R.id.ib_menu_capture, R.id.ib_mirror, R.id.ib_new_promotion_silde_out,
            R.id.ib_promotion_silde_out, R.id.ib_rotation, R.id.ib_screen_stretch, R.id.imgv_conn_fail,
            R.id.tv_connect_error_describe, R.id.iv_NextMonth, R.id.iv_PreMonth, R.id.iv_hasvideo,
            R.id.ll_titleanddown, R.id.ly_close_calendar, R.id.ly_date_left_out, R.id.ly_date_right_out,
            R.id.new_promotion_product_close, R.id.new_promotion_product_content, R.id.promotion_product_close,
            R.id.promotion_product_content, R.id.tv_active_human_detect_tip, R.id.tv_calendar_date_out,
            R.id.tv_cloud_service_expired_tip, R.id.tv_device_debug_tip, R.id.tv_free_cloud_video_tip,
            R.id.tv_hdsd})
    public void onClick(@NonNull View v) {
        // Read once per click. On API levels above 29 the capture and record paths skip the
        // WRITE_EXTERNAL_STORAGE request. On 29 and below they run only from the grant callback.
        int versionSdk = Build.VERSION.SDK_INT;
        switch (v.getId()) {
            case R.id.btn_play:
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                // Continuing on mobile data turns the warning off in stored settings and in
                // AppState. Later sessions are therefore not asked again until something sets the
                // warning back.
                new ConnectionSettings(this).setMobileDataWarning(false);
                AppState.checkMobileNetwork = false;
                liveController2.startPlay(camera);
                break;
            case R.id.btn_navigate_left:
                onBackPressed();
                break;
            case R.id.btn_navigate_right:
                // The camera is passed through application-wide global data under
                // "global_current_camera", not through intent extras.
                ZendevoApplication.getInstance().putGlobalData("global_current_camera", camera);
                ActivityNavigator.startWithFlag(this,
                        CameraSettingActivity.class, false, true);
                AppState.liveEntrySource = 3;
                AnalyticsTracker.getInstance().trackEvent("Home_Live_Setup", null, camera);
                break;

            case R.id.bt_play_continue:
                // The choice is stored in LowPowerManager before playback continues.
                LowPowerManager.getInstance().setContinuePlay(true);
                liveController2.continuePlay(camera);
                break;
            case R.id.bt_play_exit:
                LowPowerManager.getInstance().setContinuePlay(false);
                // In full screen, the exit button starts MainActivity if it was never created, so
                // leaving does not end on an empty task. Otherwise it finishes. Outside full
                // screen it uses normal back handling.
                if (isFullScreen) {
                    if (!AppState.isMainActivityCreated) {
                        ActivityNavigator.start(this, MainActivity.class, true);
                    } else {
                        finish();
                    }
                } else {
                    onBackPressed();
                }
                break;

            case R.id.ib_menu_capture:
                // 截图
                AnalyticsTracker.getInstance().trackEvent("shoot", null, camera);
                if (versionSdk > 29) {
                    liveController2.capture(camera, live_surface_view);
                } else {
                    PermissionRequest permissionRequest = PermissionRequest.create();
                    // Request code 2 is shared by the capture and record storage requests.
                    permissionRequest.setRequestCode(2);
                    permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                            "“" + getString(R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)));
                    permissionRequest.setShowRationale(true);
                    permissionRequest.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionRequest.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (permissionRequest != null) {
                                permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }
                            // Returns true after showing the denied rationale.
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveController2.capture(camera, live_surface_view);
                        }
                    });
                    permissionRequest.request();
                }
                break;
            case R.id.ib_full_screen_capture:
                // 截图
                AnalyticsTracker.getInstance().trackEvent("shoot", null, camera);
                // Unlike the menu capture, the full-screen capture never requests storage
                // permission.
                liveController2.capture(camera, live_surface_view);
                break;
            case R.id.cb_menu_record:
                // 录像
                if (versionSdk > 29) {
                    liveController2.toggleRecord(camera);
                    AnalyticsTracker.getInstance().trackEvent("video", null, camera);
                } else {
                    PermissionRequest permissionRequest = PermissionRequest.create();
                    permissionRequest.setRequestCode(2);
                    permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                            "“" + getString(R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)));
                    permissionRequest.setShowRationale(true);
                    permissionRequest.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionRequest.setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (permissionRequest != null) {
                                permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveController2.toggleRecord(camera);
                            AnalyticsTracker.getInstance().trackEvent("video", null, camera);
                        }
                    });
                    permissionRequest.request();
                }
                break;
            // Unlike the menu record, the full-screen record never requests storage permission,
            // and the event is tracked before the toggle.
            case R.id.cb_full_screen_record:
                // 录像
                AnalyticsTracker.getInstance().trackEvent("video", null, camera);
                liveController2.toggleRecord(camera);
                break;
            case R.id.doorbell_menu_talk:
            case R.id.doorbell_full_screen_talk:
                // 双向语音
                if (enabled) {
                    liveController2.stopTalk(camera, false);
                    if (R.id.ib_full_screen_talk == v.getId()) {
                        delayHandler.postDelayed(hideFullScreenMenuTask, 5000L);
                    }
                } else {
                    requestMicPermission();
                    if (R.id.ib_full_screen_talk == v.getId()) {
                        delayHandler.removeCallbacks(hideFullScreenMenuTask);
                        //重绘控件
                        setFullScreenControls(false);
                    }
                }
                break;
            case R.id.ib_audio: {
                // 听筒
                if (!isFullScreen) {
                    // Removing the pending task before posting it again restarts the 5 s
                    // countdown. Otherwise an earlier post would still fire and hide the controls
                    // before the full 5 s after this tap had passed.
                    delayHandler.removeCallbacks(delayedRefreshTask);
                    //重绘控件
                    showControls();
                    //开启时延刷新任务
                    delayHandler.postDelayed(delayedRefreshTask, 5000L);
                }
                // Audio toggles only through the grant callback for MODIFY_AUDIO_SETTINGS, on
                // every API level. Request code 3 keeps it apart from the storage requests, which
                // use 2.
                PermissionRequest permissionRequest = PermissionRequest.create();
                permissionRequest.setRequestCode(3);
                permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                        "“" + getString(R.string.app_name) + "”" + getString(R.string.request_audio_permission_tip)));
                permissionRequest.setShowRationale(true);
                permissionRequest.setPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
                permissionRequest.setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (permissionRequest != null) {
                            permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_audio_no_permission_title),
                                    "“" + getString(R.string.app_name) + "”" + getString(R.string.request_audio_no_permission_des)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        liveController2.toggleAudio(camera);
                    }
                });
                permissionRequest.request();
                break;
            }

            case R.id.ll_titleanddown:
                showCameraSwitcher();
                break;

            case R.id.ib_full_screen:
                AnalyticsTracker.getInstance().trackEvent("full_scr", null, camera);
                toggleFullScreen();
                break;
            case R.id.ib_full_screen_return:
                toggleFullScreen();
                break;

            case R.id.ib_full_screen_ptz:
                // The PTZ panel is bound to the camera before it is shown, and it replaces the
                // function menu. Each view is null-checked on its own.
                if (live_full_screen_ptz_view != null) {
                    live_full_screen_ptz_view.bindCamera(this, camera);
                    live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }
                if (ll_full_screen_func_menu != null) {
                    ll_full_screen_func_menu.setVisibility(View.GONE);
                }

                break;
            case R.id.ib_screen_stretch:
                Logger.debug("LiveVideoActivity", "ib_screen_stretch.isSelected()=" + ib_screen_stretch.isSelected());
                // The selected state is flipped before the layout update. The log line shows the
                // value from before the flip.
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                updateFullScreenLayout();
                AnalyticsTracker.getInstance().trackEvent("full_scr_str", null, camera);
                break;

            case R.id.btn_activate_free_service:
                // Activation needs the loaded cloud server info for its activity code. Until that
                // arrives the tap does nothing.
                if (currentCloudServer != null) {
                    //激活免费
                    activateFreeCloud(camera, currentCloudServer.getActivityCode());
                }
                break;

            case R.id.tv_hdsd:
                // Outside full screen the same 5 s hide timer is restarted before the selector
                // opens.
                if (!isFullScreen) {
                    delayHandler.removeCallbacks(delayedRefreshTask);
                    //重绘控件
                    showControls();
                    //开启时延刷新任务
                    delayHandler.postDelayed(delayedRefreshTask, 5000L);
                }
                showClearSelector();

                break;

            case R.id.iv_PreMonth:
                // currentCalendar is parsed from the displayed text before the pager moves, and
                // slideMode records the direction. ViewPager clamps the index, so stepping below
                // the first page or past the last page stays in range.
                currentCalendar = CalendarHelper.parseDate(tv_calendar_date_out);
                slideMode = CalendarHelper.SlideDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonth:
                currentCalendar = CalendarHelper.parseDate(tv_calendar_date_out);
                slideMode = CalendarHelper.SlideDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            case R.id.tv_calendar_date_out:
                // While the calendar panel is shown, taps on the date text are ignored.
                if (ly_calendar_view_live.isShown()) {
                    return;
                }

                updateCalendarSelection();
                // The cloud info is only reloaded when the camera has an empty date list and
                // get_open_cloud() is -1. A null list or any other state skips the reload.
                if (camera != null && camera.getDateList() != null && camera.getDateList().size() == 0 && (camera.get_open_cloud() == -1)) {
                    loadCloudServerInfo();
                }

                break;
            case R.id.ly_date_left_out: {
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The local holds the same reference as this.calendar, so this.calendar and the
                // static currentCalendar point to the same object after this block.
                CustomDateCalendar calendar = this.calendar;
                CalendarHelper.previousDay(calendar);
                this.calendar = calendar;
                currentCalendar = calendar;
                if (tv_calendar_date_out != null) {
                    tv_calendar_date_out.setText(CalendarHelper.formatDate(calendar));
                }
                // Stepping back one day always leaves a later day to return to, so the right arrow
                // is re-enabled unconditionally.
                iv_date_right_out.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                ly_date_right_out.setEnabled(true);
                // The lookup key is the year followed by the formatted month and day strings. It
                // must match the format of the entries in camera.getDateList(), or the no-video
                // icon is shown.
                String monthStr = CalendarHelper.formatTwoDigits(this.calendar.month);
                String selDay = CalendarHelper.formatTwoDigits(this.calendar.day);
                if (camera != null && (camera.get_open_cloud() == 0 || camera.get_open_cloud() == 1)) {
                    if (camera.getDateList() != null && camera.getDateList().contains(this.calendar.year + monthStr + selDay)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                    }
                } else if (camera != null && (camera.get_open_cloud() == 10101)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }


                break;
            }
            case R.id.ly_date_right_out: {
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    return;
                }
                CustomDateCalendar caltoday = this.calendar;
                CalendarHelper.nextDay(caltoday);
                this.calendar = caltoday;
                // Once the displayed day is today, the right arrow is disabled so the user cannot
                // step past today. This branch never re-enables it; only the left step does.
                if (DateUtilCalendar.isToday(caltoday)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    ly_date_right_out.setEnabled(false);
                }
                currentCalendar = this.calendar;
                tv_calendar_date_out.setText(CalendarHelper.formatDate(this.calendar));
                String monthString = CalendarHelper.formatTwoDigits(this.calendar.month);
                String dayString = CalendarHelper.formatTwoDigits(this.calendar.day);
                if (camera != null && (camera.get_open_cloud() == 0 || camera.get_open_cloud() == 1)) {
                    if (camera.getDateList() != null && camera.getDateList().contains(this.calendar.year + monthString + dayString)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                    }
                } else if (camera != null && (camera.get_open_cloud() == 10101)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSetting.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
                break;
            }
            case R.id.ly_close_calendar:
                // Closing the calendar makes the promotion slide button clickable again.
                CalendarHelper.hideCalendar(ly_calendar_view_live, this);
                mIbPromotionSlide.setClickable(true);
                break;
            case R.id.iv_hasvideo:


                // The action depends on get_open_cloud(). For 10101 and 0 playback always opens.
                // For 1 and -1 it opens only when the date list is non-empty. A null camera does
                // nothing.
                if (camera != null) {
                    ZendevoApplication.getInstance().putGlobalData("global_current_camera", camera);
                    Logger.debug("LiveVideoActivity", "play_camera.get_open_cloud()-------->" + camera.get_open_cloud());
                    if (camera.get_open_cloud() == 10101) {
                        ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                        ActivityNavigator.start(this,
                                PlaybackManageActivity.class, false);
                    } else if ((camera.get_open_cloud() == 1)) {
                        if (camera.getDateList() != null && camera.getDateList().size() > 0) {
                            ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                            ActivityNavigator.start(this,
                                    PlaybackManageActivity.class, false);
                        }
                        // For state 1 the cloud info is reloaded even after playback is opened.
                        loadCloudServerInfo();
                    } else if ((camera.get_open_cloud() == 0)) {
                        if (camera.getDateList() != null && camera.getDateList().size() == 0) {
                            loadCloudServerInfo();
                        }
                        ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                        ActivityNavigator.start(this,
                                PlaybackManageActivity.class, false);
                    } else if ((camera.get_open_cloud() == -1)) {
                        if (camera.getDateList() != null && camera.getDateList().size() > 0) {
                            ZendevoApplication.getInstance().putGlobalData("current_custom_date", CalendarHelper.parseDate(tv_calendar_date_out));
                            ActivityNavigator.start(this,
                                    PlaybackManageActivity.class, false);
                        }
                        // Any pending request under cloudServerOpenKey is cancelled before the new
                        // check is queued under the same key, so only the latest cloud-service
                        // check for this screen can reach cloudCallback.
                        RequestManager.getInstance().cancel(cloudServerOpenKey);
                        CloudServiceCheckRequest cloudServiceCheckRequest = new CloudServiceCheckRequest(camera);
                        RequestManager.getInstance().enqueue(RequestManager.createTask(cloudCallback, cloudServiceCheckRequest).build(), cloudServerOpenKey);
                    }
                    // Set for every non-null camera, whichever branch ran above.
                    AppState.liveEntrySource = 3;
                    AnalyticsTracker.getInstance().trackEvent("Home_Live_TimeLine", null, camera);
                }

                break;
            case R.id.ib_flip:
                // While a connected camera is in Alexa SLEEP state, flip is refused with a toast
                // and the control timer is left untouched.
                if (camera.getIsConnected() && (camera.getAlexaState() == EAlexaState.SLEEP)) {
                    ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
                    return;
                }
                delayHandler.removeCallbacks(delayedRefreshTask);
                //重绘控件
                showControls();
                //开启时延刷新任务
                delayHandler.postDelayed(delayedRefreshTask, 5000L);
                // Both the value sent and the analytics event name come from the button's current
                // selected state, which is not flipped here. A selected button sends 0 and an
                // unselected one sends 1.
                liveController2.setFlip(camera, ib_flip.isSelected() ? 0 : 1);
                AnalyticsTracker.getInstance().trackEvent(ib_flip.isSelected() ? "li_Flip_ver_on" : "li_Flip_ver_off", null, camera);
                break;
            case R.id.ib_mirror:
                // Same sleep-state guard as flip.
                if (camera.getIsConnected() && (camera.getAlexaState() == EAlexaState.SLEEP)) {
                    ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
                    return;
                }
                delayHandler.removeCallbacks(delayedRefreshTask);
                //重绘控件
                showControls();
                //开启时延刷新任务
                delayHandler.postDelayed(delayedRefreshTask, 5000L);
                // As with flip, the mirror value and the event name come from the current selected
                // state, not a new one.
                liveController2.setMirror(camera, ib_mirror.isSelected() ? 0 : 1);
                AnalyticsTracker.getInstance().trackEvent(ib_mirror.isSelected() ? "li_Flip_hor_on" : "li_Flip_hor_off", null, camera);
                break;
            case R.id.ib_promotion_silde_out:
                // The view is made visible before the animation starts, so the slide-in is drawn.
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_right);
                mPromotionView.setVisibility(View.VISIBLE);
                mPromotionView.startAnimation(anim);
                break;
            case R.id.promotion_product_close:

                // Closing the promotion also shows the cloud video area and the slide button
                // again.
                ly_cloud_video.setVisibility(View.VISIBLE);
                mIbPromotionSlide.setVisibility(View.VISIBLE);
                mPromotionView.setVisibility(View.GONE);
                break;
            case R.id.new_promotion_product_close:

                mIbNewPromotionSlide.setVisibility(View.VISIBLE);
                mNewPromotionView.setVisibility(View.GONE);
                break;
            case R.id.ib_new_promotion_silde_out:
                Animation newAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_right);
                mNewPromotionView.setVisibility(View.VISIBLE);
                mNewPromotionView.startAnimation(newAnim);
                break;
            case R.id.promotion_product_content:
                // Both promotion panels share the one cloudProductInfo and ignore taps until it is
                // set.
                if (cloudProductInfo != null) {
                    mIbPromotionSlide.setVisibility(View.VISIBLE);
                    handlePromotionClick(cloudProductInfo);
                }
                break;
            case R.id.new_promotion_product_content:
                if (cloudProductInfo != null) {
                    mIbNewPromotionSlide.setVisibility(View.VISIBLE);
                    handlePromotionClick(cloudProductInfo);
                }
                break;
            case R.id.ib_rotation:
                delayHandler.removeCallbacks(delayedRefreshTask);
                //重绘控件
                showControls();
                //开启时延刷新任务
                delayHandler.postDelayed(delayedRefreshTask, 5000L);
                // The rotation value follows the same rule: a selected button sends 0 and an
                // unselected one sends 1.
                liveController2.setRotation(camera, ib_rotation.isSelected() ? 0 : 1);
                break;
            case R.id.tv_cloud_service_expired_tip:
                if (cloudServiceExpiredInfo != null) {
                    // The current expiredRule is stored under a key built from the device MAC
                    // before the details open. The tip is hidden and is not shown again from this
                    // handler.
                    new ConnectionSettings(this).putInt("service_expired_" + camera.getMacAddr(), expiredRule);
                    HashMap<String, Serializable> params = new HashMap<>();
                    params.put("expired_date", cloudServiceExpiredInfo.getExpireDate());
                    params.put("expired_product", cloudServiceExpiredInfo.getProductName());
                    tv_cloud_service_expired_tip.setVisibility(View.GONE);
                    ActivityNavigator.startWithExtras(this,
                            CloudServiceExpiredDetailActivity.class, false, params);
                }
                break;
            case R.id.tv_free_cloud_video_tip:
                if (camera != null) {
                    // The flag is set and the tip hidden before the introduce screen opens.
                    isFreeCloudTipClicked = true;
                    tv_free_cloud_video_tip.setVisibility(View.GONE);
                    HashMap<String, Serializable> params = new HashMap<>();
                    params.put(IntentKeys.MAC_ADDR, camera.getMacAddr());
                    ActivityNavigator.startWithExtras(LiveVideoActivity.this, FreeCloudServiceIntroduceActivity.class, false, params);
                }
                break;
            case R.id.tv_connect_error_describe:
            case R.id.imgv_conn_fail:
                if (tv_connect_error_describe != null) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                // Taps are counted in retryCount, which is incremented after the branch. Counts 0
                // and 1 call startPlay again, so the first two taps retry directly and the else
                // branch handles every later tap.
                if (retryCount < 2) {
                    liveController2.startPlay(camera);
                } else {
                    if (TextUtils.isEmpty("")) {
                        HashMap<String, Serializable> params = new HashMap<>();
                        params.put("isLowPower", CameraUtils.isLowPower(camera));
                        ActivityNavigator.startWithExtrasAndFlag(LiveVideoActivity.this,
                                TroubleShootingActivity.class, false, params, true);
                    } else {
                        liveController2.startPlay(camera);
                    }
                }
                retryCount++;
                break;
            case R.id.btn_alexa_wake_up:
                // A low-power camera is woken locally. Its Alexa state is cleared, it is marked as
                // not sleeping, and the surface background is removed before the live view
                // restarts.
                if (CameraUtils.isLowPower(camera)) {
                    // The Alexa state is cleared before the live view starts again.
                    camera.setAlexaState(null);
                    camera.setLowPowerSleeping(false);
                    live_surface_view.setBackgroundResource(0);
                    startLiveView();
                } else if (CameraUtils.supportsScheduleSleep(camera)) {
                    // The schedule-sleep config held by the camera is changed in place and then
                    // sent. Without a config nothing is sent.
                    if (camera.getScheduleSleepConfig() != null) {
                        camera.getScheduleSleepConfig().state = 1;
                        if (camera.getScheduleSleepConfig().mode == 1) {
                            camera.getScheduleSleepConfig().mode = 2;
                        }
                        liveController2.setScheduleSleepConfig(camera, camera.getScheduleSleepConfig());
                    }
                } else {
                    liveController2.wakeUpAlexa(camera);
                }
                break;
            case R.id.tv_active_human_detect_tip: {
                // The camera goes through global data, while directEvent is passed as the
                // "direct_event" extra.
                ZendevoApplication.getInstance().putGlobalData("global_current_camera", camera);
                HashMap<String, Serializable> params = new HashMap<>();
                params.put("direct_event", directEvent);
                ActivityNavigator.startWithExtras(this,
                        HumanDetectIntroduceActivity.class, false, params);
                break;
            }
            case R.id.tv_device_debug_tip:
                if (camera != null && camera.isDebug()) {
                    // Only the listed debug statuses open the debug screen. Any other status, or a
                    // camera that is not in debug mode, leaves the tap without effect.
                    if (camera.getDebugStatus() == 0
                            || camera.getDebugStatus() == 8
                            || camera.getDebugStatus() == 1
                            || camera.getDebugStatus() == 3
                            || camera.getDebugStatus() == 4
                            || camera.getDebugStatus() == 5
                            || camera.getDebugStatus() == 6
                            || camera.getDebugStatus() == 7
                    ) {
                        HashMap<String, Serializable> cameraMacAddr = new HashMap<>();
                        cameraMacAddr.put(IntentKeys.MAC_ADDR, camera.getMacAddr());
                        ActivityNavigator.startWithExtras(this,
                                DeviceDebugActivity.class, false, cameraMacAddr);
                    }
                }
                break;
            default:
                break;
        }
    }

}
