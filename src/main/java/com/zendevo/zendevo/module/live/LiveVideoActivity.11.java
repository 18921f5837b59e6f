package com.zendevo.zendevo.module.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;
import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.api.CameraCommand;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.dialog.AlertDialog;
import com.zendevo.zendevo.common.userwidget.dialog.ConfirmDialog;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.request.RequestManager;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.listener.LiveVideoListener;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.lowpoweripc.manager.LowPowerManager;
import com.zendevo.zendevo.utils.AnalyticsTracker;
import com.zendevo.zendevo.utils.CameraUtils;
import com.ellara.sdk.ipc.BatteryInfo;
import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时监控-视频流播放-界面
 */
public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener, CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {

    @BindView(R.id.imgv_cameraframe)
    ImageView imgv_cameraframe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.ib_flip)
    ImageButton ib_flip;
    @BindView(R.id.ib_mirror)
    ImageButton ib_mirror;
    @BindView(R.id.ib_rotation)
    ImageButton ib_rotation;
    private Camera camera;
    private boolean isFullScreen2;
    private int orientation = -1;
    private OrientationEventListener orientationListener;
    private CountDownTimer countDownTimer;
    LiveReceiver receiver;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;

    //直播控制器
    private LivePresenter liveController2;

    private boolean connecting = false;

    private AlertDialog alertDialog;

    private ConfirmDialog alertDialog2;

    private int definitionIndex = 0;
    private String[] clearOptions = null;
    private CalendarHelper.SlideDirection slideMode = CalendarHelper.SlideDirection.NO_SILDE;
    private CustomDialog loadingDialog;
    private boolean delayExpired;

    Handler delayHandler = new Handler();

    private boolean isResumed = false;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;

    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;

    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;

    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;

    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;

    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;

    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;

    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    @BindView(R.id.mIbPromotionSlide)
    ImageButton mIbPromotionSlide;

    @BindView(R.id.mIbNewPromotionSlide)
    ImageButton mIbNewPromotionSlide;

    @BindView(R.id.net_type)
    ImageButton net_type;

    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;

    @BindView(R.id.mPromotionView)
    View mPromotionView;

    @BindView(R.id.mNewPromotionView)
    View mNewPromotionView;

    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;

    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;

    @BindView(R.id.iv_device_batterry_status)
    ImageView iv_device_batterry_status;

    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;

    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    private Handler handler = new Handler();
    private int retryCount = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation handling runs before the framework update, and the theme is reapplied after
        // it.
        onOrientationChanged2();
        super.onConfigurationChanged(newConfig);
        applyTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The current camera is refreshed before super.onCreate, so it is already set when the
        // base class runs its creation.
        refreshCurrentCamera();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseResources2();

        // Sleep is re-enabled on pause and disabled on resume, so a low-power camera is kept awake
        // only while this screen is in the foreground. isLowPowerDevice receives camera before the
        // null check.
        if (CameraUtils.isLowPowerDevice(camera)) {
            if (camera != null)
                camera.setLowPowerSleepEnable(true);
            LowPowerManager.getInstance().setInLiveView(false);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        startLiveView();

        if (CameraUtils.isLowPowerDevice(camera)) {
            if (camera != null)
                camera.setLowPowerSleepEnable(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Clears the resumed flag and the retry counter, and drops a pending delayedRefreshTask so
        // it cannot hide controls after the screen stops.
        isResumed = false;
        retryCount = 0;
        delayHandler.removeCallbacks(delayedRefreshTask);
    }

    Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {

            liveController2.keepAlive(camera.getHandlerNO());
            // Reposts itself every 60 s on handler, so keep-alives continue until the callback is
            // removed from handler. camera and liveController2 must be non-null whenever it runs.
            handler.postDelayed(keepAliveRunnable, 60000);
        }
    };

    final Handler talkHandler = new Handler();

    @OnTouch
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.imgbtn_ptz_zoomadd:
                        // Zoom runs while the button is held. Release or cancel sends 0 with the
                        // stop flag. Returning false leaves the event to the button's own touch
                        // handling.
                        liveController2.ptzZoom(camera, 11, false);
                        return false;
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveController2.ptzZoom(camera, 12, false);
                        return false;
                    case R.id.ib_full_screen_talk:
                    case R.id.ib_menu_talk:
                        AnalyticsTracker.getInstance().onEvent("intercom", null, camera);
                        // Talk is started only through delayedTask after a 500 ms hold. Releasing
                        // earlier removes the task before it runs.
                        talkHandler.postDelayed(delayedTask, 500);
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case R.id.imgbtn_ptz_zoomadd:
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveController2.ptzZoom(camera, 0, true);
                        return false;
                    case R.id.ib_menu_talk:
                    case R.id.ib_full_screen_talk:
                        talkHandler.removeCallbacks(delayedTask);
                        // A stop is sent only when delayExpired is set. It is cleared here so that
                        // one release sends at most one stop.
                        if (delayExpired) {
                            delayExpired = false;
                            liveController2.setTalk(camera, false);
                            if (R.id.ib_full_screen_talk == v.getId()) {
                                // Releasing the full-screen talk button hides the full-screen menu
                                // 5 s later.
                                delayHandler.postDelayed(hideFullScreenMenuTask, 5 * 1000);
                            }
                        }
                        break;
                }
            // After the inner switch, ACTION_UP and ACTION_CANCEL fall through to default. Every
            // event not returned above is consumed with true.
            default:
                break;
        }
        return true;
    }

    Runnable hideFullScreenMenuTask = new Runnable() {
        @Override
        public void run() {
            hideFullScreenMenu();
        }
    };

    @Override
    public void onStreamStarted(Camera camera) {
        // permissionTask is removed before the early returns, so it cannot fire after the stream
        // has started even when the camera or surface is gone.
        handler.removeCallbacks(permissionTask);
        if (this.camera == null) {
            return;
        }

        if (live_surface_view == null) {
            return;
        }

        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }

        liveController2.handleStreamStarted();
        // The surface is reset before rendering restarts. Low-power cameras get a black background
        // behind the video.
        live_surface_view.resetSurface();
        live_surface_view.startRender();
        if (CameraUtils.isLowPowerDevice(this.camera)) {
            live_surface_view.setBackgroundResource(R.color.black);
        }
        ll_alexa_wake_up.setVisibility(View.VISIBLE);

        // connecting becomes true once the stream is up.
        connecting = true;


        if (null != loading_progress) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingProgress();
        }

        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (null != uv_connecting_describe) {
            uv_connecting_describe.setVisibility(View.GONE);
            uv_connecting_describe.stopMarquee();
        }

        if (null != imgv_cameraframe) {
            imgv_cameraframe.setVisibility(View.GONE);
        }

        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }

    }

    Runnable delayedRefreshTask = new Runnable() {
        @Override
        public void run() {

            hideControls();

        }

    };

    @Override
    public void onLiveViewPaused() {
    }

    @Override
    public void onLiveViewResumed() {

    }

    @Override
    public void onCameraInfoUpdated(Camera camera) {

    }

    @Override
    public void onStreamParamChanged(int width, int height) {

    }

    @Override
    public void updateCalendarDate(CustomDateCalendar calendar) {
        // Nothing changes unless the camera and all three views exist.
        if (camera == null || tvCurrentMonth == null || ly_scrollview == null || iv_hasvideo == null)
            return;
        String month = CalendarHelper.formatDatePart(calendar.month);
        tvCurrentMonth.setText(calendar.year + "-" + month);
        String day = CalendarHelper.formatDatePart(calendar.day);
        // A day is matched by joining the year, month and day strings without separators and
        // looking the result up in camera.getDateList(). While the scroll view shows, the icon is
        // only ever set to "has video" and never cleared.
        if (ly_scrollview.isShown()) {
            if (null != camera.getDateList() && camera.getDateList().contains(calendar.year + month + day)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            }
        } else {
            // Outside the scroll view the icon depends on get_open_cloud(). Values 0 and 1 check
            // the date list, 10101 shows the buy icon, and any other value shows no video.
            if (0 == camera.get_open_cloud()) {
                if (null != camera.getDateList() && camera.getDateList().contains(calendar.year + month + day)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
            } else if (camera != null && 10101 == camera.get_open_cloud()) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
            } else if (camera != null && 1 == camera.get_open_cloud()) {
                if (null != camera.getDateList() && camera.getDateList().contains(calendar.year + month + day)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        }
    }


    @Override
    public void updateFlipMirror(Object flipMirror) {
        String str = flipMirror.toString();
        Logger.log("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + str);
        // An empty string skips the refresh. A missing or null "flip" or "mirror" counts as 0. A
        // JSON error keeps whatever was read before it, and the buttons are still refreshed.
        if (!TextUtils.isEmpty(str)) {
            int flip = 0;
            int mirror = 0;
            try {
                JSONObject json = new JSONObject(str);
                if (!json.isNull("flip")) {
                    flip = json.getInt("flip");
                }
                if (!json.isNull("mirror")) {
                    mirror = json.getInt("mirror");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //刷新UI

            ib_flip.setSelected(1 == flip);
            ib_mirror.setSelected(1 == mirror);
            // Rotation is selected when either flip or mirror is on.
            ib_rotation.setSelected(1 == flip || 1 == mirror);
        }
    }

    public void refreshPromotion(Camera camera) {
        // Only a camera with a non-empty MAC address triggers a load. All four promotion views are
        // hidden before loading starts.
        if (camera != null && !TextUtils.isEmpty(camera.getMacAddr())) {
            mIbPromotionSlide.setVisibility(View.GONE);
            mPromotionView.setVisibility(View.GONE);
            mIbNewPromotionSlide.setVisibility(View.GONE);
            mNewPromotionView.setVisibility(View.GONE);
            liveController2.loadPromotion(camera);
        }
    }

    @Override
    public void onRecordingStarted(String filePath) {

        if (rl_recording_detail != null)
            rl_recording_detail.setVisibility(View.VISIBLE);
        if (iv_recording_status != null)
            iv_recording_status.setVisibility(View.VISIBLE);
        if (iv_recording_time != null) {
            // The base is reset to now, so the chronometer counts from zero for each recording.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }

        if (cb_menu_record != null)
            cb_menu_record.setChecked(true);
        if (cb_full_screen_record != null)
            cb_full_screen_record.setChecked(true);


    }


    @Override
    public void onRecordingStopped() {
        if (cb_menu_record != null)
            cb_menu_record.setChecked(false);
        if (cb_full_screen_record != null)
            cb_full_screen_record.setChecked(false);
    }

    @Override
    public void onNetTypeChanged(int type) {
        // 1 defers to the presenter and 0 shows the LAN icon. Other values change nothing.
        if (type == 1) {
            liveController2.updateNetType(camera);
        } else if (type == 0) {
            net_type.setVisibility(View.VISIBLE);
            net_type.setBackgroundResource(R.drawable.live_video_lan);
        }
    }

    @Override
    public void onDefinitionChanged(int definition) {
        definitionIndex = definition;
        // On 313E cameras, indices above 1 are clamped to 1. The log still shows the requested
        // value.
        if (CameraUtils.isMstar313E(camera) && definitionIndex > 1) {
            definitionIndex = 1;
        }
        Logger.log("LiveVideoActivity", "changeDefinitionSucc hdsdValueitems=" + new Gson().toJson(clearOptions) + " index=" + definition);
        if (null != clearOptions && null != tv_hdsd) {
            tv_hdsd.setText(clearOptions[definitionIndex]);
        }
    }

    public String[] getDefinitionItems() {
        // The order of checks matters. Missing product info gives NORMAL, and Ivy devices check R5
        // before low power. bStreamMode wins over the Mstar and R5 checks, and anything unmatched
        // falls back to NORMAL. camera must be non-null.
        if (null == camera.getProductAllInfo()) {
            return EDefinitionItem.NORMAL.getResolutionItem(this);
        }
        if (CameraUtils.isIvyDevice(camera)) {
            if (CameraUtils.isR5(camera.getIpcUid())) {
                return EDefinitionItem.R5.getResolutionItem(this);
            }
            if (CameraUtils.isLowPowerDevice(camera)) {
                return EDefinitionItem.LOWPOWER.getResolutionItem(this);
            }
            return EDefinitionItem.IVY_R3.getResolutionItem(this);
        } else if (camera.getProductAllInfo().bStreamMode) {
            return EDefinitionItem.LOWEST.getResolutionItem(this);
        } else {
            if (CameraUtils.isMstar313E(camera)) {
                return EDefinitionItem.MSTAR_313E.getResolutionItem(this);
            } else if (CameraUtils.isMstar400W(camera)) {
                return EDefinitionItem.MSTAR_400W.getResolutionItem(this);
            } else if (CameraUtils.isMstar337DE400W(camera)) {
                return EDefinitionItem.Mstar_337DE_400W.getResolutionItem(this);
            }else if (CameraUtils.isR5(camera.getIpcUid())) {
                return EDefinitionItem.R5.getResolutionItem(this);
            }
        }
        return EDefinitionItem.NORMAL.getResolutionItem(this);
    }

    @Override
    public void onVideoStopped() {

        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }

        if (null != live_video_frame) {
            // Scaling is disabled while no video plays, and the surface is reset.
            live_video_frame.setAllowScaleOperate(false);
        }

        if (null != live_surface_view) {
            live_surface_view.resetSurface();
        }

        updateControlsState();
    }


    //电池电量
    @Override
    public void onBatteryUpdate(final int quantity, final int isCharge, final int chargeType) {
        // A reading of -1 in quantity or isCharge means nothing is posted, so the battery views
        // and the camera's BatteryInfo stay as they were.
        if (quantity != -1 && isCharge != -1) {
            // All view changes go through AppState.mainHandler rather than being applied inside
            // the callback.
            AppState.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Level mapping: 100 gives 6, 80-99 gives 4, 60-79 gives 3, 40-59 gives 2,
                    // 20-39 gives 1 and 1-19 gives 0. A quantity of 0, or any value outside
                    // 1..100, stays at -1. That matches no icon case, so the previous status icon
                    // is kept but still made visible. For example, quantity 85 with isCharge 0
                    // gives level 4, home_list_battery_4 and the text "85%".
                    int percent = quantity;
                    int battery_numm;
                    switch (percent) {
                        case 100:
                            battery_numm = 6;
                            break;
                        default:
                            battery_numm = -1;
                            break;
                    }

                    if (80 <= percent && percent <= 99) {
                        battery_numm = 4;
                    }

                    if (60 <= percent && percent <= 79) {
                        battery_numm = 3;
                    }

                    if (40 <= percent && percent <= 59) {
                        battery_numm = 2;
                    }
                    if (20 <= percent && percent <= 39) {
                        battery_numm = 1;
                    }
                    if (1 <= percent && percent <= 19) {
                        battery_numm = 0;
                    }

                    // Charging overrides the level with 5, the charging icon, whatever the
                    // percentage. chargeType 0 shows the plug and 1 shows the solar icon. Any
                    // other value leaves the charge-type view as it was.
                    if (isCharge == 1) {
                        battery_numm = 5;

                        if (chargeType == 0) {
                            iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
                            iv_device_batterry_chargeType.setBackgroundResource(R.drawable.home_plug);
                        } else if (chargeType == 1) {
                            iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
                            iv_device_batterry_chargeType.setBackgroundResource(R.drawable.home_solar_energy);
                        }
                    } else {
                        iv_device_batterry_chargeType.setVisibility(View.GONE);
                    }
                    switch (battery_numm) {
                        case 0:
                            iv_device_batterry_status.setBackgroundResource(AppState.appConfig.themeStyle == 0 ? R.drawable.home_list_battery_0 : R.drawable.home_list_battery_0);
                            break;
                        case 1:
                            iv_device_batterry_status.setBackgroundResource(AppState.appConfig.themeStyle == 0 ? R.drawable.home_list_battery_1 : R.drawable.home_list_battery_1);
                            break;
                        case 2:
                            iv_device_batterry_status.setBackgroundResource(AppState.appConfig.themeStyle == 0 ? R.drawable.home_list_battery_2 : R.drawable.home_list_battery_2);
                            break;
                        case 3:
                            iv_device_batterry_status.setBackgroundResource(AppState.appConfig.themeStyle == 0 ? R.drawable.home_list_battery_3 : R.drawable.home_list_battery_3);
                            break;
                        case 4:
                            iv_device_batterry_status.setBackgroundResource(AppState.appConfig.themeStyle == 0 ? R.drawable.home_list_battery_4 : R.drawable.home_list_battery_4);
                            break;
                        case 5:
                            iv_device_batterry_status.setBackgroundResource(AppState.appConfig.themeStyle == 0 ? R.drawable.home_list_battery_charging : R.drawable.home_list_battery_charging);
                            break;
                        case 6:
                            iv_device_batterry_status.setBackgroundResource(AppState.appConfig.themeStyle == 0 ? R.drawable.home_list_battery_5 : R.drawable.home_list_battery_5);
                            break;
                    }

                    // The camera keeps the raw values, not the computed level.
                    BatteryInfo info = new BatteryInfo();
                    info.quantity = quantity;
                    info.isCharge = isCharge;
                    info.chargeType = chargeType;
                    if (camera != null) {
                        camera.setBatteryInfo(info);
                    }
                    iv_device_batterry_status.setVisibility(View.VISIBLE);
                    tv_device_batterry_num.setVisibility(View.VISIBLE);
                    tv_device_batterry_num.setText(String.valueOf(quantity) + "%");
                }
            });


        }

    }


    @Override
    public void showCameraDialog(int ret, String showMsg, Camera camera) {
        // The dialog is shown only while resumed. While alertDialog is non-null, later calls do
        // nothing, so the camera command is submitted only together with a new dialog.
        if (!isResumed) {
            return;
        }
        if (alertDialog == null) {
            CameraCommand cameraCommand = new CameraCommand(ret, 2, camera);
            RequestManager.getInstance().submit(RequestManager.createRequest(null, cameraCommand).build());
            alertDialog = new AlertDialog(this, R.style.myDialog, showMsg);
            alertDialog.show();
        }

    }

}
