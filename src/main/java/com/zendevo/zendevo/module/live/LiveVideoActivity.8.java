package com.zendevo.zendevo.module.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.log.StatisticsReporter;
import com.zendevo.zendevo.core.request.RequestManager;
import com.zendevo.zendevo.core.settings.ConnectionSettings;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.TalkIndicatorView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.zendevo.zendevo.module.lowpoweripc.manager.LowPowerManager;
import com.zendevo.zendevo.module.pay.FreeCloudServiceDetailActivity;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DateUtils;
import com.zendevo.zendevo.util.FlowUtils;
import com.zendevo.zendevo.util.ImageUtils;
import com.ixtevex.sdk.FrameData;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <strong>Description : 直播页面</strong> <br>
 *
 */
public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,
        CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {

    /**
     * Static, so the last selected date is shared across instances and survives this activity.
     */
    public static CustomDateCalendar customDateCalendar;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.imgv_cameraframe)
    ImageView imgv_cameraframe;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;
    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;
    @BindView(R.id.tv_active_human_detect_tip)
    MarqueeTextView tv_active_human_detect_tip;
    @BindView(R.id.tv_cloud_service_expired_tip)
    MarqueeTextView tv_cloud_service_expired_tip;

    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;

    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.ib_promotion_slide)
    ImageButton mIbPromotionSlide;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    /**
     * 显示选中的设备
     */
    private Camera camera;
    /**
     * 是否执行了连接直播
     */
    private boolean connecting = false;

    private boolean isDoubleAudioOpen = false;
    //业务控制
    private LivePresenter liveController2;
    /*对讲界面控制类*/
    private TalkIndicatorView liveOverlay;
    //是否激活双向语音
    private boolean enabled = false;
    private CustomDialog loadingDialog;
    private CustomDialog activeDetectDialog;
    private CustomDialog cancelUpgradeDialog;
    /*
     *全屏对讲按钮
     */
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;

    /*直播界面对讲按钮*/
    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;

    /**
     * 直播对讲布局
     */
    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    /**
     * 月历
     */
    private CustomDateCalendar calendar;
    private int connectAttempts;

    private CalendarHelper.SlideDirection slideMode = CalendarHelper.SlideDirection.NO_SILDE;
    private LiveVideoHandler liveVideoHandler;
    private CameraSession cameraSession;
    private boolean isResumed = false;
    /**
     * new Handler() binds to the looper of the thread that constructs the activity, so posted
     * tasks run on the UI thread.
     */
    private Handler mainHandler = new Handler();
    private Handler cloudHandler = new Handler();
    private int directEvent = 2;
    private long lastActionTime = 0L;
    private long frameRequestTime = 0L;

    /**
     * First frame from the software-decode path. It hides the connecting views, loads config and
     * device state, and stores a snapshot. onFrameData runs the same steps for the hardware-decode
     * path.
     */
    @Override
    public void onSnapshot(Bitmap bitmap) {
        CameraUtils.streamEndTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
        Logger.debug("LowPowerTime", "LowPowerTime------->直播出图  uid:" + camera.getIpcUid() + " 拉流结束:" + CameraUtils.streamEndTime + " 拉流耗时：" + CameraUtils.getTimeDiff(CameraUtils.streamStartTime, CameraUtils.streamEndTime) + "  总耗时：" + CameraUtils.getTimeDiff(CameraUtils.connectStartTime, CameraUtils.streamEndTime));

        Logger.info("", "直播软解出画面的时间：" + (System.currentTimeMillis() - frameRequestTime));
        // lastActionTime is set by startPlayback; it starts at 0L, so this is a load duration in
        // milliseconds only if startPlayback ran first for this stream.
        StatisticsReporter.reportLiveLoadTime(new Date().getTime() - lastActionTime, camera);
        // This is set whether or not the activity is resumed; only the loading and flow-speed
        // views below depend on isResumed.
        connecting = true;
        // While paused, the progress bar and flow-speed label are left as they are, and double
        // audio is not resumed.
        if (isResumed) {
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingProgress();
            }
            if (null != iv_net_flow_speed)
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            if (isDoubleAudioOpen) {
                liveController2.resumeDoubleAudio(camera);
            }
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }
        // Once a frame has arrived, the 30-second timeout posted by startPlayback must not fire,
        // so it is removed here before the device state is refreshed.
        mainHandler.removeCallbacks(permissionTask);
        liveController2.refreshLiveState();
        liveController2.loadCameraInfo(camera);
        live_video_frame.setAllowScaleOperate(true);
        liveController2.loadDeviceAbility(camera);
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }

        // The file name is the snapshot directory plus the camera's snapshot name plus ".jpg".
        // With no decoded bitmap, the device is asked to take the picture into the same path
        // instead.
        String snapPath = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
        if (bitmap != null) {
            Logger.error("LiveVideoActivity", "saveBmp2file ");
            ImageUtils.saveBitmap(bitmap, snapPath);
        } else {
            liveController2.snapPicture(camera.getHandlerNO(), snapPath, false);
        }

        updateControlsState();
        updateFlowSpeedView();
        updateMenuView();
        if (CameraUtils.isLowPowerDevice(camera)) {
            liveController2.loadLowPowerState(camera);
        } else {
            loadNormalDeviceState();
        }

        // For low-power devices the timer callback is cleared and the continue flag reset before
        // the countdown view is shown, so the countdown starts from this frame.
        if (CameraUtils.isLowPowerDevice(camera)) {
            LowPowerManager.getInstance().setTimerCallback(null);
            LowPowerManager.getInstance().setContinue(false);
            showCountDownView();
        }
    }

    /**
     * The presenter is released before its listeners are removed. The pending request tagged
     * "getMigratedUid" is cancelled, and a null token clears every callback and message queued on
     * cloudHandler.
     */
    @Override
    protected void releaseResources() {
        Logger.debug("LiveVideoActivity", "LiveVideoActivity---------------->>>>>>>onDestroy");
        liveController2.release();
        liveController2.removeListeners();
        if (null != liveOverlay) {
            liveOverlay.release();
        }
        RequestManager.getInstance().cancel("getMigratedUid");
        if (null != cloudHandler) {
            cloudHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * First frame from the hardware-decode path. It mirrors onSnapshot, except that a non-null
     * frame is saved through saveFrameSnapshot rather than written as a bitmap.
     */
    @Override
    public void onFrameData(FrameData frameData) {
        Logger.info("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - frameRequestTime));
        CameraUtils.streamEndTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
        Logger.debug("LowPowerTime", "LowPowerTime------->直播出图  uid:" + camera.getIpcUid() + " 拉流结束:" + CameraUtils.streamEndTime + " 拉流耗时：" + CameraUtils.getTimeDiff(CameraUtils.streamStartTime, CameraUtils.streamEndTime) + "  总耗时：" + CameraUtils.getTimeDiff(CameraUtils.connectStartTime, CameraUtils.streamEndTime));

        StatisticsReporter.reportLiveLoadTime(new Date().getTime() - lastActionTime, camera);
        connecting = true;
        if (isResumed) {
            if (null != loading_progress) {
                loading_progress.setVisibility(View.GONE);
                cancelLoadingProgress();
            }
            if (null != iv_net_flow_speed)
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            if (isDoubleAudioOpen) {
                liveController2.resumeDoubleAudio(camera);
            }
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }
        mainHandler.removeCallbacks(permissionTask);
        liveController2.refreshLiveState();
        liveController2.loadCameraInfo(camera);
        live_video_frame.setAllowScaleOperate(true);
        liveController2.loadDeviceAbility(camera);
        if (CameraUtils.isAlternateConfigDevice(camera)) {
            liveController2.loadAlternateConfig(camera);
        } else {
            liveController2.loadDefaultConfig(camera);
        }

        String snapPath = CameraUtils.getSnapshotDir() + CameraUtils.getSnapshotName(camera) + ".jpg";
        // A null frame falls back to a device-side snapshot written to snapPath.
        if (frameData != null) {
            saveFrameSnapshot();
        } else {
            liveController2.snapPicture(camera.getHandlerNO(), snapPath, false);
        }

        updateControlsState();
        updateFlowSpeedView();
        updateMenuView();
        if (CameraUtils.isLowPowerDevice(camera)) {
            liveController2.loadLowPowerState(camera);
        } else {
            loadNormalDeviceState();
        }

        if (CameraUtils.isLowPowerDevice(camera)) {
            Logger.debug("LiveVideoActivity", "isContinue=" + LowPowerManager.getInstance().isContinue());
            Logger.debug("LiveVideoActivity", "stopTimerTask 3");
            LowPowerManager.getInstance().setTimerCallback(null);
            LowPowerManager.getInstance().setContinue(false);
            showCountDownView();
        }
    }

    @Override
    public void onSleepTimerReset() {
        Logger.debug("LiveVideoActivity", "resetSleepTimerSuccess");
        showCountDownView();
    }

    /**
     * 开始播放直播
     */
    @Override
    public void startPlayback(Camera camera) {
        // Nothing is started while paused, so no timeout task is posted either.
        if (!isResumed) {
            return;
        }
        cancelLoadingProgress();
        startLoadingProgress(30, 60, 39);
        // Rendering and the timeout are skipped when the camera or the surface view is null.
        // lastActionTime is still updated below.
        if (camera != null && live_surface_view != null) {
            live_surface_view.setVisibility(View.VISIBLE);
            live_surface_view.startRender(camera.getHandlerNO());
            // 超时检测
            mainHandler.postDelayed(permissionTask, 30000L);
        }
        lastActionTime = new Date().getTime();
    }

    @Override
    public void openAddAccount(String macAddress) {
        // Callbacks for any device other than the one on screen, matched by MAC address, are
        // ignored.
        if (!isResumed || camera == null || !camera.getMacAddr().equals(macAddress))
            return;
        Map<String, Serializable> map = new HashMap<>();
        if (CameraUtils.isDoorbell(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        } else if (CameraUtils.isSpotlight(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
        }
        if (CameraUtils.isFloodlight(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
        }
        if (CameraUtils.isIpcR5(camera.getIpcUid())) {
            map.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
        }
        if (CameraUtils.isLowPowerDevice(camera)) {
            map.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
        } else {
            map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        }
        // The target screen receives the device kind along with the add-camera type.
        map.put("live_device_type", EDeviceType.CAMERA.getValue());
        ActivityNavigator.startActivityWithExtras(this, LiveAccountConfirmActivity.class, false, map);
    }

    @Override
    public void openModifyAccount(String macAddress) {
        if (!isResumed || camera == null || !camera.getMacAddr().equals(macAddress))
            return;
        ActivityNavigator.startActivity(this, LiveModifyAccountActivity.class, false);
    }

    /**
     * Views are hidden and dialogs dismissed first. Then the timeout is removed, audio is stopped,
     * rendering is stopped and cleared, and only then is the video closed on the device. If the
     * surface view is not bound, the method returns before any of this.
     */
    @Override
    public void stopPlayback(Camera camera) {
        if (camera == null)
            return;
        if (null == live_surface_view) {
            return;
        }
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (tv_cloud_service_expired_tip != null) {
            tv_cloud_service_expired_tip.setVisibility(View.GONE);
        }
        if (tv_active_human_detect_tip != null)
            tv_active_human_detect_tip.setVisibility(View.GONE);
        if (tv_free_cloud_video_tip != null) {
            tv_free_cloud_video_tip.setVisibility(View.GONE);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (activeDetectDialog != null && activeDetectDialog.isShowing()) {
            activeDetectDialog.dismiss();
        }
        if (cancelUpgradeDialog != null && cancelUpgradeDialog.isShowing()) {
            cancelUpgradeDialog.dismiss();
        }
        // Without this, the timeout posted in startPlayback could fire after playback has already
        // stopped.
        mainHandler.removeCallbacks(permissionTask);
        liveController2.stopAudio();
        live_surface_view.stopRender();
        live_surface_view.clearFrame();
        liveController2.closeVideo(camera);
    }


    /**
     * A childCount of -1 moves the calendar one page back, and 1 moves it one page forward. Any
     * other value leaves the page as it is.
     */
    @Override
    public void onDateSelected(CustomDateCalendar customDateCalendar,
                               int childCount) {
        if (camera == null || vp_calendar == null || iv_hasvideo == null || iv_date_right_out == null || ly_date_right_out == null) {
            return;
        }
        // The static field is shared by every instance and outlives this activity.
        LiveVideoActivity.customDateCalendar = customDateCalendar;
        // Two-digit month and day, so the lookup key is the year followed by month and day with no
        // separators, e.g. month 3 becomes "03".
        String m = CalendarHelper.formatTwoDigits(customDateCalendar.month);
        String d = CalendarHelper.formatTwoDigits(customDateCalendar.day);
        if (childCount == -1) {
            slideMode = CalendarHelper.SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarHelper.scrollToDay(ly_scrollview, customDateCalendar.day);
        } else if (childCount == 1) {
            slideMode = CalendarHelper.SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        if (CalendarHelper.isValidDate(customDateCalendar)) {
            // With open_cloud 0 or 1, the icon changes only when the day has recordings. With
            // 10101 it shows the purchase icon. Any other value shows the no-video icon and the
            // date text.
            if ((camera.get_open_cloud() == 0 || camera.get_open_cloud() == 1)) {
                if (camera.getDateList() != null && camera.getDateList().contains(customDateCalendar.year + m + d)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                }
            } else if (camera.get_open_cloud() == 10101) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                if (CameraUtils.isYearFirstDateFormat())
                    tv_calendar_date_out.setText(customDateCalendar.year + "-" + m + "-" + d);
                else tv_calendar_date_out.setText(m + "-" + d + "-" + customDateCalendar.year);

            }
            // Only a day found in the camera's date list becomes the selected calendar and closes
            // the calendar view. The right arrow is enabled only for days before today.
            if (camera != null) {
                if (camera.getDateList() != null && camera.getDateList().contains(customDateCalendar.year + m + d)) {
                    this.calendar = customDateCalendar;
                    if (CameraUtils.isYearFirstDateFormat())
                        tv_calendar_date_out.setText(customDateCalendar.year + "-" + m + "-" + d);
                    else tv_calendar_date_out.setText(m + "-" + d + "-" + customDateCalendar.year);
                    slideMode = CalendarHelper.SlideDirection.NO_SILDE;
                    CalendarHelper.closeCalendarView(ly_calendar_view_live, this);
                    mIbPromotionSlide.setClickable(true);
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    if (DateUtilCalendar.isBeforeToday(customDateCalendar)) {
                        iv_date_right_out.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                        ly_date_right_out.setEnabled(true);
                    } else {
                        iv_date_right_out.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                        ly_date_right_out.setEnabled(false);
                    }

                }
            }
        }
    }

    @Override
    public void showFreeCloudServiceDetail(CurrentCloudServcer currentFreeCloudService) {
        if (!isResumed) {
            return;
        }
        // The flag is stored per device under a key ending in its MAC address, set to 1.
        new ConnectionSettings(this).putInt("freecloudservice_pop_tip_" + camera.getMacAddr(), 1);

        Map<String, Serializable> map = new HashMap<String, Serializable>();
        map.put("current_free_cloud_service", currentFreeCloudService);
        ActivityNavigator.startActivityWithExtras(this, FreeCloudServiceDetailActivity.class, false, map);
    }

    /**
     * This removes snapshotTask only; the permissionTask timeout is handled separately.
     */
    public void cancelTimeoutCheck() {
        mainHandler.removeCallbacks(snapshotTask);
    }

    //开始喊话回调
    @Override
    public void showTalkIndicator() {
        // enabled records whether talking is active. A 200 ms vibration confirms the start.
        enabled = true;
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        if (null != ll_talk_indicator) {
            ll_talk_indicator.setVisibility(View.VISIBLE);
            // Both doorbell talk buttons follow the indicator's state, so the normal and
            // full-screen layouts agree.
            if (CameraUtils.isDoorbellCamera(camera) || CameraUtils.isDoorbellVariant(camera)) {
                doorbell_menu_talk.setSelected(true);
                doorbell_full_screen_talk.setSelected(true);
            }
        }
    }

    //结束喊话回调
    @Override
    public void hideTalkIndicator() {
        enabled = false;
        if (null != ll_talk_indicator) {
            ll_talk_indicator.setVisibility(View.GONE);
            // The doorbell buttons are deselected only if the indicator layout is bound, matching
            // showTalkIndicator.
            if (CameraUtils.isDoorbellCamera(camera) || CameraUtils.isDoorbellVariant(camera)) {
                doorbell_menu_talk.setSelected(false);
                doorbell_full_screen_talk.setSelected(false);
            }
        }
    }

    @Override
    public void getCurrNetFlowSpeed() {
        // The flow value comes from the surface view, so there is nothing to show before it is
        // bound.
        if (null == live_surface_view)
            return;
        String netFlowText = FlowUtils.formatFlowSpeed(live_surface_view
                .getCurrFlowValue());
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setText(netFlowText);
        }
    }
}
