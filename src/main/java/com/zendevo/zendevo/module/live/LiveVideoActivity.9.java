package com.zendevo.zendevo.module.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.dialog.AlertDialog;
import com.zendevo.zendevo.common.userwidget.dialog.ConfirmDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.prefs.ConnectionSettings;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.listener.LiveVideoListener;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.lowpoweripc.manager.LowPowerManager;
import com.zendevo.zendevo.module.main.cache.BitmapCache;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 描述： 直播界面<br/>
 * Class description:View for live stream playback
 */
public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,
        CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {

    private LivePresenter liveController2;

    private boolean connecting = false;
    private int connectAttempts2 = 0;


    private AlertDialog alertDialog;
    private ConfirmDialog alertDialog2;


    @BindView(R.id.nc_night_vision)
    NightVisionCollapsingView nc_night_vision;

    @BindView(R.id.ll_free_cloud_service)
    View ll_free_cloud_service;

    @BindView(R.id.img_reddot)
    ImageView img_reddot;

    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;


    @BindView(R.id.live_video_snap_view)
    SnapLiveVideoView live_video_snap_view;

    @BindView(R.id.imgv_cameraframe)
    ImageView imgv_cameraframe;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;

    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;


    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;

    @BindView(R.id.ly_menu_ptz)
    LinearLayout ly_menu_ptz;

    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;



    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    @BindView(R.id.rl_cloud_video)
    View rl_cloud_video;

    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;

    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;

    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;

    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;

    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;


    private CameraSession cameraSession;

    private Camera camera;
    private CountDownTimer countDownTimer;
    private CurrentCloudServcer currentCloudServer;

    private PtzOperFragment ptzFragment;

    private LightningOperFragment lightningFragment;

    private MoreFuncFragment moreFuncFragment;


    private String[] clearOptions = null;


    private boolean isFullScreen = false;
    private boolean isFreeCloudTipClicked = false;
    private Handler handler = new Handler();

    private int retryCount = 0;
    private int stateValue;
    private long lastActionTime = 0L;
    private long frameRequestTime = 0L;
    private List<String> dateList;

    private LiveVideoHandler delayHandler;

    // 每分钟重置一次设备的休眠计时
    Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            liveController2.resetSleepTimer(camera.getHandlerNO());
            // Reposts itself, so the reset repeats every 60 seconds until removeCallbacks is
            // called. It reads the camera field on each run, so it always targets whichever camera
            // is current at that moment.
            handler.postDelayed(keepAliveRunnable, 60000L);
        }
    };


    @Override
    public void onIrcutEvent(final JSONObject param) {
        String msg = param.toString();
        Logger.log("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + msg);

        // Missing or null keys keep these at 0.
        int onoff = 0;
        int modeData = 0;
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (!jsonObject.isNull("mode")) {
                    modeData = jsonObject.getInt("mode");
                }
                if (!jsonObject.isNull("onoff")) {
                    onoff = jsonObject.getInt("onoff");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every unmatched case falls back to auto: an unknown mode, mode 1 with onoff other than 0
        // or 1, and a parse failure, which leaves both values at 0.
        int modeState = R.id.rb_nightvision_auto;
        switch (modeData) {
            case 0:
                modeState = R.id.rb_nightvision_auto;
                break;
            case 1:
                if (onoff == 0) {
                    modeState = R.id.rb_nightvision_off;
                } else if (onoff == 1) {
                    modeState = R.id.rb_nightvision_open;
                }
                break;
            case 2:
                modeState = R.id.rb_nightvision_scheduled;
                break;
            default:
                break;

        }
        if (nc_night_vision != null)
            nc_night_vision.setNightVisionStatus(modeState);
    }

    public void switchCamera(int switchCam) {
        // -1 means no selection. Any other value is used directly as an index into
        // AppState.cameraList.
        if (-1 == switchCam) return;

        if (null == camera) return;

        Camera camera2 = AppState.cameraList.get(switchCam);

        // Compares by reference, so selecting the same object does nothing and keeps the current
        // connection.
        if (null == camera2 || camera == camera2) return;
        retryCount = 0;
        alertDialog2 = null;
        alertDialog = null;
        isFreeCloudTipClicked = false;
        cancelLoadingProgress();

        // These calls act on the old camera, so they must run before the camera field is
        // reassigned below. Otherwise the new camera would be stopped and cleared instead.
        liveController2.stopPreview(camera);

        handler.removeCallbacks(keepAliveRunnable);

        liveController2.clearCameraState(camera.getMacAddr());

        camera = camera2;
        // A low-power camera may be asleep. Its wake-up is requested and its Alexa and sleep flags
        // are cleared before connecting.
        if (CameraUtils.isLowPowerDevice(camera)) {
            LowPowerManager.getInstance().setNeedsWakeUp(true);
            camera.setAlexaState(null);
            camera.setLowPowerSleeping(false);
            camera.setLowPowerSleepEnable(false);

            Logger.log("LiveVideoActivity", "LoginNextCam isLowPowerSleepEnable=" + camera.isLowPowerSleepEnable());
        }
        if (ptzFragment != null) ptzFragment.bindCamera(this, camera);
        if (moreFuncFragment != null) moreFuncFragment.bindCamera(this, camera);
        if (lightningFragment != null) lightningFragment.bindCamera(this, camera);
        if (nc_night_vision != null) nc_night_vision.setNightVisionData(camera);
        if (ly_menu_talk != null) {
            ly_menu_talk.setVisibility(View.VISIBLE);
            ly_doorbell_menu_talk.setVisibility(View.GONE);
            doorbell_full_screen_talk.setVisibility(View.GONE);
            ib_full_screen_talk.setVisibility(View.VISIBLE);
        }
        if (ly_menu_ptz != null){
            ly_menu_ptz.setVisibility(View.GONE);
            ib_full_screen_ptz.setVisibility(View.GONE);
        }

        if (ly_menu_lightning != null) ly_menu_lightning.setVisibility(View.GONE);
        rl_cloud_video.setVisibility(View.VISIBLE);
        ll_free_cloud_service.setVisibility(View.GONE);
        liveController2.reset();

        updateHasVideoIcon(camera);

        hidePromotionViews(camera);

        liveController2.loadCameraInfo(camera);

        // In Wi-Fi-only mode, a connect starts only when the active network is a connected Wi-Fi
        // network. Otherwise the Wi-Fi-only panel replaces the loader and no connection is
        // attempted.
        if (AppState.wifiOnly) {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                liveController2.startConnect(camera);
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(camera.getDeviceName());
            }
        } else
            liveController2.startConnect(camera);

        // The same camera is published under two global keys, so both stay in step.
        ZendevoApplication.getInstance().setGlobalData(IntentKeys.CAMERA_KEY, camera);

        ZendevoApplication.getInstance().setGlobalData("global_current_camera", camera);
        connectAttempts2 = 0;


        // The session is pointed at the new camera's handler number only after reassignment, so
        // later session events use the new device.
        cameraSession.setHandlerNo(camera.getHandlerNO());
        cameraSession.setHandler(delayHandler);
    }


    /**
     * 加载快照显示界面
     *
     * @param macAddr    快照名
     * @param snapImgView 快照显示ImageView
     */
    public void loadSnapshot(final String macAddr, final ImageView snapImgView) {
        if (snapImgView == null) return;

        if (!TextUtils.isEmpty(macAddr)) {
            // 先判断cache中有没有
            Bitmap bitmap = BitmapCache.getInstance().get(macAddr);

            // The snapshot file is named after the MAC, e.g. "<dir>" + "AABB" + ".jpg" for MAC
            // "AABB".
            String fileName = macAddr + ".jpg";
            String filePath = CameraUtils.getSnapshotDir() + fileName;
            Uri photoUri = Uri.fromFile(new File(filePath));
            if (bitmap == null && photoUri != null) {// 缓存中没有，从文件读取
                try {
                    System.currentTimeMillis();
                    final Bitmap bitmapTmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                    // An unreadable or undecodable file leaves the snapshot view unchanged.
                    if (bitmapTmp == null) return;

                    // Before the first layout the window is 0x0, so drawing waits for a layout
                    // pass with a real size. The listener removes itself only after a successful
                    // draw, so zero-size passes keep it registered.
                    live_video_window.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            //获取布局的宽高
                            final int width = live_video_window.getWidth();
                            final int height = live_video_window.getHeight();

                            if (width == 0 || height == 0) return;

                            snapImgView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

                            snapImgView.setVisibility(View.VISIBLE);
                            // The frame is shown blurred with radius 25 as a placeholder while the
                            // live stream connects.
                            snapImgView.setImageBitmap(ImageUtils.blur(25.0F, LiveVideoActivity.this, bitmapTmp));

                            live_video_window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                final Bitmap finalBitmap = bitmap;

                live_video_window.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        //获取布局的宽高
                        final int width = live_video_window.getWidth();
                        final int height = live_video_window.getHeight();

                        if (width == 0 || height == 0) return;

                        snapImgView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

                        snapImgView.setVisibility(View.VISIBLE);
                        snapImgView.setImageBitmap(ImageUtils.blur(25.0F, LiveVideoActivity.this, finalBitmap));

                        live_video_window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }


    @Override
    public void resetConnectionView(int SDKstatus) {
        // A successful status clears the retry count, so later failures count from zero again.
        retryCount = 0;
        if (imgv_conn_fail != null) imgv_conn_fail.setVisibility(View.GONE);
        if (tv_connect_error_describe != null)
            tv_connect_error_describe.setVisibility(View.GONE);
        if (uv_connecting_describe != null) uv_connecting_describe.setVisibility(View.GONE);

        // A connection that comes back during an upgrade drops the upgrade state to UNKNOW.
        if (camera.getIsFirmwareUpgrading()) {
            camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    @Override
    public void onSnapshotPath(String macAddr) {
        if (TextUtils.isEmpty(macAddr)) return;

        if (live_video_snap_view == null) return;

        live_video_snap_view.showSnapshot(macAddr, isFullScreen, false, camera);
    }

    @Override
    public void onConnecting(String deviceName) {
        if (navigate_title != null) navigate_title.setText(deviceName);
        if (loading_progress != null) {
            loading_progress.setVisibility(View.VISIBLE);
            startLoadingProgress(30, 0, 60);
        }


        if (tv_connect_error_describe != null)
            tv_connect_error_describe.setVisibility(View.GONE);

        CameraUtils.isLowPowerDevice(camera);
        ll_alexa_wake_up.setVisibility(View.GONE);
        // Cleared here and checked 3 seconds later; if it is still false, the connecting hints are
        // shown.
        connecting = false;
        loadSnapshot(camera.getMacAddr(), imgv_cameraframe);

        // Posted on its own Handler rather than the field, so removing callbacks from the field
        // handler does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    if (uv_connecting_describe != null) {
                        uv_connecting_describe.setVisibility(View.VISIBLE);
                        if (dateList != null) {
                            uv_connecting_describe.setTextList(dateList);
                        }
                    }
                }
            }
        }, 3000L);
        if (imgv_conn_fail != null) imgv_conn_fail.setVisibility(View.GONE);

        updateControlsState();
    }

    @Override
    public void onSleepTimerFail() {
        Logger.log("LiveVideoActivity", "resetSleepTimerFail");
        LowPowerManager.getInstance().setNeedsWakeUp(true);
        camera.setAlexaState(EAlexaState.SLEEP);
        // The camera is marked as sleeping and the stream-start path is rerun, so the view
        // reflects the sleep state.
        onStreamStarted(camera);
    }

    @Override
    public void onCameraOffline(Camera camera, int statusCode) {
        // The current camera is marked offline even when the event names a different camera. The
        // fail view, however, shows only when the MACs match or no camera is given.
        if (this.camera != null) {
            this.camera.setOnline(false);
            if (null != camera) {

                if (this.camera.getMacAddr().equals(camera.getMacAddr())) {
                    showConnectFailView(statusCode);
                }
            } else {
                showConnectFailView(statusCode);
            }
        }
    }

    @Override
    public void onFirmwareVersionChanged(EFirmwareVersion event) {

        if (img_reddot != null) {
            // A new version always shows the dot. Otherwise, with reminders enabled, the dot is
            // shown only if shouldShowUpgradeDot agrees, and is otherwise left as it is. With
            // reminders disabled, it is hidden.
            if (event == EFirmwareVersion.HASNEWVERSION) {
                img_reddot.setVisibility(View.VISIBLE);
            } else {
                if (null != camera) {
                    if (new ConnectionSettings(this).isFirmwareReminderEnabled(camera.getMacAddr())) {
                        if (CameraUtils.shouldShowUpgradeDot(camera)) {
                            img_reddot.setVisibility(View.VISIBLE);
                        }

                    } else {
                        img_reddot.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The firmware state is stored even when the dot view is not bound.
        if (null != camera) {
            camera.setFirmwareState(event);
        }

    }

    @Override
    public void onBackPressed() {
        // In full screen, Back only leaves full screen and keeps the activity.
        if (isFullScreen) {
            toggleOrientation();
            return;
        }
        // If the main screen is gone, it is started first, so leaving does not exit the app.
        if (!AppState.isMainActivityAlive) {
            ActivityNavigator.start(this, MainActivity.class, true);
        } else {
            finish();
        }
        super.onBackPressed();
    }
}
