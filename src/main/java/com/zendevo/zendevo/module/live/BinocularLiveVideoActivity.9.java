package com.zendevo.zendevo.module.live;
import app.ui.dialog.WebDialog;
import app.ui.dialog.ExpiredServiceDialog;

import util.BitmapUtils;
import app.util.StatusBarHelper;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.FileUtil;

import app.presenter.LiveVideoPresenter;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import view.LiveVideoView2;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoCalendarView;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import app.event.EventPollRunnable;
import app.countdown.CountDownManager;
import app.log.LogUtil;
import app.database.DatabaseQueries;
import java.util.HashMap;
import java.util.Map;
import app.request.GetCurrentCloudServerRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class BinocularLiveVideoActivity extends BaseFragmentActivity
        implements LiveVideoView2, CloudVideoCalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    @BindView(R.id.net_wifi_signal)
    ImageButton net_wifi_signal;
    @BindView(R.id.net_type)
    ImageButton net_type;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;

    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    @BindView(R.id.rl_rtmp)
    View rl_rtmp;


    private Camera play_camera;
    HeadsetPlugReceiver headsetPlugReceiver;
    public LightningOperFragment lightningOperFragment;
    private IVYPtzOperFragment ptzFragment;
    private IVYPresetFragment presetFragment;
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;

    private LiveVideoPresenter liveVideoPresentor;




    private ExpiredServiceDialog ipcSeviceExpireTipDialog;


    private BindCardInfo _cardInfo;

    private int hdsdValue = 0;
    private String[] hdsdValueitems = null;

    private WebDialog mH5ActivityDialog;

    private CountDownTimer mLoadingProgressTimer;

    private EventPollRunnable eventMessageRunnable;
    private ActivityEventHandler eventMsgHandler;
    private Handler animHandler = new Handler();
    private boolean is_run = false;
    private Handler playHandler = new Handler();


    private int connect_fail_time = 0;

    private Handler mReloginHandler;

    private long recordOpenPageTime;

    ConnectivityManager wifiConnectListen;
    ConnectivityManager.NetworkCallback NetworkCallBack;
    Runnable wifiLinkQuality;
    Runnable hideFullScreenRunnable;
    @Override
    protected void Status_Navigation_Bar() {
        if (StatusBarHelper.checkSmallNavBar(this)){
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, AppGlobals.appSetting.themeStyle == 0? R.color.White:R.color.Black));
        }
        CommonUtils.applyActivityTheme(this,true);
    }

    /**
     * Nulls the timer after cancelling it, so a repeated call is a no-op and a later null check
     * tells whether a countdown is still pending.
     */
    private void stopLiveCountDown() {
        if (mLoadingProgressTimer != null) {
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }

    /**
     * 切换横屏功能菜单的显示状态
     *
     * @return 控件未绑定时返回false，否则返回true
     */
    private boolean visibleFullScreenWidget() {
        if (ll_full_screen_func_menu == null
                || ib_full_screen_return == null) {
            return false;
        }

        // Removes the pending auto-hide before hiding the menu by hand, so that runnable cannot
        // fire later against a menu that is already hidden or shown again.
        if (ll_full_screen_func_menu.isShown()) {
            animHandler.removeCallbacks(hideFullScreenRunnable);
            displayfullscreenFuncMenu(false);
        } else {
            displayfullscreenFuncMenu(true);
        }

        return true;
    }
    /**
     * Switches playback to another camera. A null camera, or the same instance already playing,
     * returns at once, so choosing the current camera does not restart the stream. play_camera
     * must already be set on entry, because the teardown below calls it without a null check.
     */
    public void LoginNextCam(Camera camera) {
        if ((camera == null)||( play_camera==camera)) {
            return;
        }
        connect_fail_time = 0;
        hdsdValue = 0;
        ipcSeviceExpireTipDialog = null;
        mH5ActivityDialog = null;
        stopLiveCountDown();
        hideActiveFreeCloudService();

        if (net_type != null) {
            net_type.setVisibility(View.INVISIBLE);
        }
        if (net_wifi_signal != null) {
            net_wifi_signal.setVisibility(View.GONE);
        }
        if (ll_device_batterry != null) {
            ll_device_batterry.setVisibility(View.INVISIBLE);
        }
        if (iv_device_batterry_chargeType != null) {
            iv_device_batterry_chargeType.setVisibility(View.GONE);
        }
            if (_cardInfo != null) {
                _cardInfo = null;
            }
        if (rl_rtmp != null) {
            rl_rtmp.setVisibility(View.GONE);
        }
        // Teardown of the old camera has to run before play_camera is reassigned, because the
        // reset, the task cancel, the low-power flag and the audio cleanup all read play_camera.
        liveVideoPresentor.resetCameraState(play_camera);

        playHandler.removeCallbacks(wifiLinkQuality);
        liveVideoPresentor.cancelTask(play_camera.getMacAddr());

        // The outgoing low-power camera is marked as allowed to stop its service. Further down,
        // the incoming one is marked as not allowed, so it stays awake while it is being viewed.
        if(CommonUtils.isLowPowerCamera(play_camera)){
            CountDownManager.getInstance().stopWithContinueFlag(true);
            // 标记这个摄像机是否允许停止服务，true：允许
            play_camera.setLowPowerSleepEnable(true);
        }
        // Undoes the full-duplex audio route only when a headset receiver was registered.
        // Bluetooth SCO is stopped and the mode is reset to MODE_NORMAL before the receiver
        // reference is dropped.
        if(CommonUtils.isFullDuplexSupported(play_camera)){
            if (headsetPlugReceiver != null) {
                unregisterReceiver(headsetPlugReceiver);
                AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                LogUtil.logDebug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                headsetPlugReceiver = null;
            }
        }
        play_camera = camera;

        tv_live_video_cloud_service.setText(R.string.cloud);
        tv_live_video_cloud_service.setSelected(false);
        // Both caches are written after the reassignment, so they always hold the camera now being
        // played.
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, play_camera);
        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
        if (CommonUtils.isLowPowerCamera(play_camera)) {
            CountDownManager.getInstance().stopWithContinueFlag(true);
            play_camera.setAlexaState(null);
            play_camera.setLowPowerSleeping(false);
            play_camera.setLowPowerSleepEnable(false);
        }
        refreshAllWidgetEnable();

        if (ptzFragment != null) {
            ptzFragment.setFragmentData(play_camera, this);
        }

        if (lightningOperFragment != null) {
            lightningOperFragment.setFragmentData(play_camera);
        }

        if (liveVideoGraphicsSetingFragment != null) {
            liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
        }
        if (presetFragment != null) {
            presetFragment.setFragmentData(play_camera, this);
        }
        // Pending presenter requests for the old camera are cancelled before new promotion and
        // free-cloud queries are issued for the new one.
        liveVideoPresentor.cancelRequests();
        fetchPromotionProduct(play_camera);
        liveVideoPresentor.showFreeCloudService(play_camera);

        openVideoOnResume();

        // The event poller is pointed at the new camera's handler last, after playback has been
        // reopened.
        eventMessageRunnable.setHandlerNo(play_camera.getHandlerNO());
        eventMessageRunnable.setHandler(eventMsgHandler);
    }
    @Override
    public void Optimize7DFreeCloud() {
        // The free-cloud prompt is skipped for a missing camera, a shared camera, or one with face
        // AI support.
        if (this.play_camera == null) {
            return;
        }

        if (ESharedType.SHARED == play_camera.getShareType()) {
            return;
        }
        if(play_camera.getSupportFaceAi()==1){
            return;
        }

        // The first-click flag is written to the database and to the object on a background
        // thread, not on the UI thread.
        if ( play_camera.getFirstcCick()==0) {
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    DatabaseQueries.updateCameraFirstClick(play_camera);
                    play_camera.setFirstcCick(1);
                }
            });
        }

        // When device info is not loaded yet, only the load is requested and this call ends. The
        // product-name checks below need deviceInfo to be non-null.
        if (this.play_camera.getDeviceInfo() == null) {
            // 设备信息未加载时先请求设备信息
            liveVideoPresentor.loadDevInfo(play_camera);
            return;
        }

        // The server is asked for the cloud status only when the free-cloud switch is 0, storage
        // is supported, the product is not P2, P4 or P4 V2, and the first-click flag is already
        // set.
        if (play_camera.getFreeCloudSwitch() == 0 && AppGlobals.isShowingDialog
                && play_camera.getSupportStore() == 1 && !"P2".equals(play_camera.getDeviceInfo().productName)
                && !"P4".equals(play_camera.getDeviceInfo().productName)
                && !"P4 V2".equals(play_camera.getDeviceInfo().productName) && play_camera.getFirstcCick()!=0) {
            GetCurrentCloudServerRequest currentCloudServerRequest = new GetCurrentCloudServerRequest(play_camera.getMacAddr());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    CurrentCloudServcer serverModel = (CurrentCloudServcer) object;
                    // The dialog appears only for FREE_SERVICE and only while the activity is not
                    // finishing. A failed request shows nothing.
                    if (serverModel.getStatus() == ECloudServiceStatus.FREE_SERVICE && !isFinishing()) {
                        NewFunctionDialog(serverModel);
                    }

                }

                @Override
                public void onResponseFailed(Response2 response, int status, String msg) {

                }
            }, currentCloudServerRequest).getRequest());
        }
    }
    @Override
    public void activeFreeCloudServiceSucceedOrFail(boolean isSucceed) {
        hideProgress("");
        if (isSucceed) {
            Constant.isMuted = true;
            ToastHelper.showToast(R.string.active_success);
        } else {
            ToastHelper.showToast(R.string.email_save_failed);
        }
    }
    @Override
    public void audioOpenStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    @Override
    public void audioCloseStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }
    /**
     * Shows blurred cached frames while the stream loads: "<mac>.jpg" goes to the top view and
     * "<mac>1.jpg" to the bottom view. A missing or undecodable file leaves its view as it was.
     */
    public void beginImageTask(String ipcMac, ImageView blurFrameImage, ImageView defaultImageImage) {
        if (null == blurFrameImage || null == defaultImageImage || TextUtils.isEmpty(ipcMac)) {
            return;
        }
        String topCacheFrameImgePath = CommonUtils.getFrameCacheDir() + ipcMac + ".jpg";
        Bitmap topBitmap =  BitmapUtils.decodeSampledFile(topCacheFrameImgePath, 1);
        String bottomCacheFrameImgePath = CommonUtils.getFrameCacheDir() + ipcMac + "1.jpg";
        Bitmap bottomBitmap =  BitmapUtils.decodeSampledFile(bottomCacheFrameImgePath, 1);
        LogUtil.logError("", " beginImageTask ipcMac start: "+ipcMac+" null != bottomBitmap : "+(bottomBitmap != null)+" null != topBitmap : "+(topBitmap != null));
        if (bottomBitmap != null) {
            defaultImageImage.setVisibility(View.VISIBLE);
            // Blur radius 5.0. The view is brought to the front so the blurred frame covers the
            // surface until it is replaced.
            defaultImageImage.setImageBitmap(BitmapUtils.blurBitmap(5.0F, this, bottomBitmap));
            defaultImageImage.bringToFront();
        }
        if (topBitmap != null) {
            blurFrameImage.setVisibility(View.VISIBLE);
            blurFrameImage.setImageBitmap(BitmapUtils.blurBitmap(5.0F, this, topBitmap));
            blurFrameImage.bringToFront();
        }
        LogUtil.logError("", " beginImageTask ipcMac end: "+ipcMac+" null != bottomBitmap : "+(bottomBitmap != null)+" null != topBitmap : "+(topBitmap != null));
    }
    @Override
    public void changeDefinitionSucc(int index) {
        hdsdValueitems = getDefinitionItems();

        // These models top out at level 1, so an index of 2 is shown as level 1. For example,
        // index 2 shows hdsdValueitems[1].
        hdsdValue = index;
        // 该类摄像机的清晰度等级最高为1
        if (CommonUtils.isModel9001To9003Camera(play_camera)) {
            if (hdsdValue > 1) {
                hdsdValue = 1;
            }
        }
        LogUtil.logDebug("","fixbug721 changeDefinitionSucc index1:"+index);
        // The bound check uses index. Because hdsdValue is never larger than index, this also
        // keeps hdsdValue inside the array.
        if (hdsdValueitems != null && hdsdValueitems.length > index) {
            if (tv_hdsd != null) {
                tv_hdsd.setText(hdsdValueitems[hdsdValue]);
            }
        }

    }

    @Override
    public void create() {
        recordOpenPageTime = System.currentTimeMillis();
        LogUtil.logDebug("LiveVideoActivity", "LiveVideoActivity-------------->>>>>>>>>onCreate");
        // Keeps the screen on for the whole time live video is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.livevideoactivity);
        AppGlobals.messageItems.add(this);
        initControl();
        eventMsgHandler = new ActivityEventHandler(this);
        eventMessageRunnable = new EventPollRunnable();
        ly_include = findViewById(R.id.navigationbar_layout);

        wifiConnectListen = (ConnectivityManager)  ZendevoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(wifiConnectListen!=null) {
            // Registers NetworkCallBack with a default NetworkRequest. It is skipped when no
            // ConnectivityManager is returned.
            wifiConnectListen.registerNetworkCallback(new NetworkRequest.Builder().build(), NetworkCallBack);
        }

        showInterstitialAd();
    }
    @Override
    protected void destroy() {
        LogUtil.logDebug("LiveVideoActivity", "LiveVideoActivity---------------->>>>>>>onDestroy");

        // loginHotSpot runs while the presenter still holds its view, before clearView and
        // release.
        liveVideoPresentor.loginHotSpot(play_camera);
        liveVideoPresentor.clearView();

        liveVideoPresentor.release();


        VolleyUtil.getInstance().cancelByTag("getMigratedUid");
        // Drops every pending relogin callback so none of them runs after destroy.
        if (mReloginHandler != null) {
            mReloginHandler.removeCallbacksAndMessages(null);
        }



    }
    @Override
    public void forwardChangeUserOrPassword(String macAddr) {
        // Acts only while is_run is set and only for the MAC of the camera now playing. Callbacks
        // for any other camera are ignored.
        if (is_run&&(play_camera!=null)) {
            if(play_camera.getMacAddr().equals(macAddr)){
                ActivityUtils.startActivity(BinocularLiveVideoActivity.this, LiveModifyAccountActivity.class, false);
            }
        }
    }

    @Override
    public void forwardConfirmUserOrPassword(String macAddr) {
        if (is_run &&(play_camera!=null)) {
            if(play_camera.getMacAddr().equals(macAddr)) {
                Map maps = new HashMap();
                if (CommonUtils.isCloudUid(play_camera.getIpcUid())) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                } else if (CommonUtils.isKSuffixUid(play_camera.getIpcUid())) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
                }
                if(CommonUtils.isNvrIdFormat(play_camera.getIpcUid())){
                    maps.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                }
                if (CommonUtils.isSmartUid(play_camera.getIpcUid())) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
                }

                if (CommonUtils.isLowPowerCamera(play_camera)) {
                    maps.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
                } else {
                    // 添加IPC
                    maps.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                }
                // 当前要添加的摄像机的类型
                maps.put("live_device_type", EDeviceType.CAMERA.getValue());

                ActivityUtils.startActivityWithExtras(BinocularLiveVideoActivity.this, LiveAccountConfirmActivity.class, false, maps);
            }
        }
    }
    public void get4gQuality(int level) {
        if (net_type == null) {
            return;
        }
        net_type.setVisibility(View.VISIBLE);
        // The 4G level maps in bands of 20: below 20 gives one bar, 20 to 39 two, 40 to 59 three,
        // and 60 or more four. For example, 45 shows three bars.
        if (level < 20) {
            net_type.setBackgroundResource(R.drawable.signal_4g_one);
        } else if (level < 40) {
            net_type.setBackgroundResource(R.drawable.signal_4g_two);
        } else if (level < 60) {
            net_type.setBackgroundResource(R.drawable.signal_4g_three);
        } else {
            net_type.setBackgroundResource(R.drawable.signal_4g_four);
        }

    }

    @Override
    public void getCurrNetFlowSpeed() {
        if(live_surface_view==null){ return;}
        String flowSpeed = FileUtil.formatSpeed(live_surface_view.getCurrFlowValue());
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(flowSpeed);
        }
    }
    @Override
    public void getCurrentwifiLinkQualityFail() {
        net_wifi_signal.setVisibility(View.GONE);
    }

    @Override
    public void getCurrentwifiLinkQualitySuccess(int quality) {
        if (net_wifi_signal == null) {
            return;
        }
        net_wifi_signal.setVisibility(View.VISIBLE);
        // Quality maps in bands of 20 to the signal drawables. For example, 25 selects
        // signal_three, and any value of 60 or more selects signal_one.
        if (quality < 20) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_four);
        } else if (quality < 40) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_three);
        } else if (quality < 60) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_two);
        } else if (quality <= 100) {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_one);
        } else {
            net_wifi_signal.setBackgroundResource(R.drawable.signal_one);
        }
    }
}
