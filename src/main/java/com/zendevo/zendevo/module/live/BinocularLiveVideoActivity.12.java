package com.zendevo.zendevo.module.live;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import app.presenter.LiveVideoPresenter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnTouch;

import view.LiveVideoView2;

import app.event.EventPollRunnable;
import app.countdown.CountDownManager;
import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.ellara.sdk.ipc.BatteryInfo;

import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.adscope.amps.ad.interstitial.AMPSInterstitialAd;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2, CalendarView.CalendarListener,VideoSurfaceView.VideoSurfaceListener,View.OnClickListener{
    private boolean LongPressed;

    ConnectivityManager wifiConnectListen;
    private AMPSInterstitialAd mAMPSInterstitialAd;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    public boolean isOnPaused = false;

    private boolean isFullScreen = false;

    private Handler animHandler = new Handler();
    private boolean is_run = false;
    private Handler playHandler = new Handler();

    private AnchorPopupAnimator popupAnimator;


    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(R.id.iv_rtmp_status)
    ImageView iv_rtmp_status;
    @BindView(R.id.rl_rtmp)
    View rl_rtmp;

    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;

    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;

    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;
    @BindView(R.id.tv_live_video_vertical_flip)
    TextView tv_live_video_vertical_flip;
    @BindView(R.id.tv_live_video_diagonal_flip)
    TextView tv_live_video_diagonal_flip;


    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;

    private int connect_fail_time = 0;

    private LiveVideoPresenter liveVideoPresentor;

    private Camera play_camera;

    private EventPollRunnable eventMessageRunnable;
    private EventMsgHandler eventMsgHandler;
    HeadsetPlugReceiver headsetPlugReceiver;
    private OrientationEventListener mOrientationListener;

    ConnectivityManager.NetworkCallback NetworkCallBack;
    /**
     * check wifi quality works
     */
    Runnable wifiLinkQuality = null;

    private Fragment currentFragment;

    Runnable stopVideoRunnable;
    final Handler handler;
    final Runnable mLongPressed;
    Runnable hideFullScreenRunnable;
    Runnable hidePortraitMenuRunable;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation handling runs on every configuration change; onResume also calls
        // orientationChg so a rotation that happened while paused is applied.
        orientationChg();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The camera comes from the application cache under "global_current_camera" and may be
        // null, which is why most handlers below check play_camera first.
        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // savedInstanceState, which may hold "last_fragment_index" written by onSaveInstanceState,
        // is passed to initFragments before super.onCreate runs.
        initFragments(savedInstanceState);
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the shared message list so the global list keeps no reference
        // after destroy.
        AppGlobals.messageItems.remove(this);

        // Both surface views lose their listener so neither calls back into a destroyed activity.
        if (live_surface_view != null) {
            live_surface_view.setVideoSurfaceExtendsListener(null);
            live_surface_view_bottom.setVideoSurfaceExtendsListener(null);
        }

        if (wifiConnectListen != null) {
            // The network callback is unregistered only when the connectivity manager was set.
            wifiConnectListen.unregisterNetworkCallback(NetworkCallBack);
        }

        if (mAMPSInterstitialAd != null) {
            // The ad is destroyed and the field nulled, so a later call cannot destroy it twice.
            mAMPSInterstitialAd.destroy();
            mAMPSInterstitialAd = null;
        }
    }

    /**
     * Base path of the current recording, set by recordOpenStatus; recordCloseSatus scans two
     * files built from it, with suffixes "_0.mp4" and "_1.mp4".
     */
    private String recordPath;

    @Override
    public void onGetBatteryFail() {
        if (ll_device_batterry != null) {
            ll_device_batterry.setVisibility(View.INVISIBLE);
        }
        if (iv_device_batterry_chargeType != null) {
            iv_device_batterry_chargeType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBatteryStatusSucc(int quantity, int charging, int chargeType) {
        // A value of -1 in quantity or charging is ignored: no battery info is stored on the
        // camera and the battery UI keeps its last state.
        if (quantity == -1 || charging == -1) {
            return;
        }

        final int quantityFinal = quantity;
        final int chargingFinal = charging;
        final int chargeTypeFinal = chargeType;

        // Posted to the main handler because the callback may arrive off the UI thread, and views
        // may only be touched on the main thread.
        AppGlobals.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.quantity = quantityFinal;
                batteryInfo.isCharge = chargingFinal;
                batteryInfo.chargeType = chargeTypeFinal;
                if (play_camera != null) {
                    play_camera.setBatteryInfo(batteryInfo);
                }
                refreshBatteryUi(BinocularLiveVideoActivity.this, quantityFinal, chargingFinal, chargeTypeFinal);
            }
        });
    }

    @Override
    public void onGetFlipMirrorSucc(Object flipMirror) {
        // flipMirror is parsed from its toString() as JSON with optional int keys "mirror" and
        // "flip"; a missing or null key counts as 0. Example: {"mirror":1,"flip":0} selects
        // horizontal and diagonal but not vertical, since diagonal is set when either value is 1.
        // If parsing fails, all three buttons are unselected.
        LogUtil.logDebug("LiveVideoActivity", "onGetFlipMirrorSucc " + flipMirror.toString());
        int isFlip = 0;
        int isMirror = 0;
        boolean isRegular = false;
        boolean isDiagonal = false;
        boolean isAxis = false;

        try {
            JSONObject mJSONObject=new JSONObject(flipMirror.toString());
            if (!mJSONObject.isNull("mirror"))
                isMirror = mJSONObject.getInt("mirror");
            isRegular   = isMirror == 1;
            if (!mJSONObject.isNull("flip"))
                isFlip = mJSONObject.getInt("flip");
            isDiagonal  = isFlip   == 1;
            isAxis      = isDiagonal||isRegular;
        } catch (JSONException e) {
            LogUtil.logDebug("","获取镜像翻转信息失败");
        }
        if(tv_live_video_horizontal_flip!=null)
            tv_live_video_horizontal_flip.setSelected(isRegular);
        if(tv_live_video_vertical_flip!=null)
            tv_live_video_vertical_flip .setSelected(isDiagonal);
        if(tv_live_video_diagonal_flip!=null)
            tv_live_video_diagonal_flip .setSelected(isAxis);
    }


    @Override
    public void onListerTalkDecibel(int talkDb) {
        if (iv_talk_indicator != null) {
            // Buckets: 1 to 19 shows the listen icon, 20 to 39, 40 to 59 and 60 to 79 show talk
            // icons 1 to 3. Everything else, including 0, negatives and 80 or more, shows
            // talk_icon_4.
            if (0 < talkDb && talkDb < 20) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.watch_listen_n);
            } else if (20 <= talkDb && talkDb < 40) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_1);
            } else if (40 <= talkDb && talkDb < 60) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_2);
            } else if (60 <= talkDb && talkDb < 80) {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_3);
            } else {
                iv_talk_indicator.setBackgroundResource(R.mipmap.talk_icon_4);
            }
        }
    }

    @Override
    public void onLoginDeviceFaild(Camera camera, int stateFailCode) {
        if (play_camera == null) {
            return;
        }
        // A new login is requested with no callback before the camera is marked offline. The
        // failure view appears only when the failed camera has play_camera's MAC address, or when
        // no camera is given.
        liveVideoPresentor.loginWithCallback(camera,null);
        play_camera.setOnline(false);
        if (camera != null) {
            if (play_camera.getMacAddr().equals(camera.getMacAddr())) {
                showConnFailView(stateFailCode);
            }
        } else {
            showConnFailView(stateFailCode);
        }
    }

    @Override
    public void onLoginDeviceSucc(Camera camera) {
        // start message event's thread

        LogUtil.logDebug("", "fxxxxxx eventMessageRunnable.setConnectionHandler:" + play_camera.getHandlerNO());
        if (play_camera != null) {
            // The poller gets the current handler number and the message handler before its thread
            // starts; every successful login starts a new thread.
            eventMessageRunnable.setHandlerNo(play_camera.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();
        }
    }

    @Override
    public void onOpenVideoFaild(Camera camera, int errorCode) {
        // Any pending stop is removed first so at most one stopVideoRunnable is queued. A failure
        // for this camera, or with a null camera, schedules it 30000 ms later.
        playHandler.removeCallbacks(stopVideoRunnable);
        if (play_camera == null) {
            return;
        }
        play_camera.setOnline(false);

        if (camera != null) {
            if (play_camera.getMacAddr().equals(camera.getMacAddr())) {
                playHandler.postDelayed(stopVideoRunnable, 30000L);
            }
        } else {
            playHandler.postDelayed(stopVideoRunnable, 30000L);
        }
    }

    @Override
    public void onOpenVideoSucc(int stateCode) {
        // A successful open clears the failure count and hides the error views; a camera flagged
        // as upgrading gets its firmware state reset to UNKNOW.
        connect_fail_time = 0;
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (play_camera.getIsFirmwareUpgrading()) {
            play_camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For full-duplex cameras the headset receiver is unregistered and audio routing restored:
        // Bluetooth SCO is stopped if on, and the mode goes back to MODE_NORMAL. The field is
        // nulled so a second pause does not unregister again, which would throw.
        if (CommonUtils.isFullDuplexSupported(play_camera)) {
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
        // A low-power camera may sleep again while paused; onResume turns sleep off. The countdown
        // stops with the continue flag false.
        if (CommonUtils.isLowPowerCamera(play_camera)) {
            if (play_camera != null) {
                LogUtil.logDebug("LowPowerTime", "LowPowerTime ivyLiveVideo onPause setLowPowerSleepEnable(true)");
                play_camera.setLowPowerSleepEnable(true);
            }
            CountDownManager.getInstance().stopWithContinueFlag(false);
        }
        isOnPaused = true;
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable();
        }
        ResetVolume();
        // Pause stops the Wi-Fi quality poll, event polling, camera state, the black-frame check
        // and the live countdown, then clears the run flag and failure count.
        playHandler.removeCallbacks(wifiLinkQuality);
        eventMessageRunnable.stop();
        liveVideoPresentor.resetCameraState(play_camera);
        liveVideoPresentor.cancelBlackFrameCheck();

        stopLiveCountDown();

        is_run = false;
        connect_fail_time = 0;

        // A pending hide of the portrait menu is dropped so it cannot fire while paused.
        animHandler.removeCallbacks(hidePortraitMenuRunable);
    }



    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logError("", "onResume---");
        openVideoOnResume();

        // Sleep stays disabled while visible; this pairs with the enable in onPause.
        if (CommonUtils.isLowPowerCamera(play_camera)) {
            if (play_camera != null) {
                play_camera.setLowPowerSleepEnable(false);
            }
        }
        resetLiveVideoMenuView();
        orientationChg();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        int lastFragmentIndex = getFragmentIndex(currentFragment);
        outState.putInt("last_fragment_index", lastFragmentIndex);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen forces portrait and closes any open popup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (popupAnimator != null) {
            popupAnimator.dismiss();
        }
    }

    @OnTouch
    public boolean onTouch(View v, MotionEvent event) {
        // Talk buttons: ACTION_DOWN logs an "intercom" event and schedules mLongPressed after 500
        // ms, and a release before then cancels it. Returning true consumes the touch so the
        // matching UP or CANCEL reaches this method.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.iv_recorddetail_talk2:
                case R.id.tv_talk_fullscreen_bottom:
                    // 记录事件
                    AnalyticsTracker.getInstance().logCameraEvent("intercom", null, play_camera);
                    handler.postDelayed(mLongPressed, 500);
                    break;
                // Night vision buttons send mode 11 or 12 with false on press and 0 with true on
                // release. They return false, so the touch is not consumed here.
                case R.id.tv_switch_nightvision_on:
                    liveVideoPresentor.setNightMode(play_camera, 11, false);
                    return false;
                case R.id.tv_switch_nightvision_off:
                    liveVideoPresentor.setNightMode(play_camera, 12, false);
                    return false;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            switch (v.getId()) {
                case R.id.tv_talk_fullscreen_bottom:
                case R.id.iv_recorddetail_talk2:
                    handler.removeCallbacks(mLongPressed);
                    // Only a press that reached the long-press state calls startLive(play_camera,
                    // false) on release; the full-screen button also schedules its controls to
                    // hide after 5000 ms.
                    if (LongPressed) {
                        LongPressed = false;
                        liveVideoPresentor.startLive(play_camera, false);
                        if (R.id.tv_talk_fullscreen_bottom == v.getId()) {
                            animHandler.postDelayed(hideFullScreenRunnable, 5000L);
                        }

                    }
                    break;
                case R.id.tv_switch_nightvision_on:
                case R.id.tv_switch_nightvision_off:
                    liveVideoPresentor.setNightMode(play_camera, 0, true);
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public void recordCloseSatus() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_time != null) {
            // The chronometer base is reset to now before stopping, so the next recording display
            // starts from zero.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
        ToastHelper.showTextToast(getString(R.string.camera_stop_recording_success));

        // Both recorded files are passed to the gallery scan, one per suffix.
        CommonUtils.notifyGalleryScan(new File(recordPath + "_0.mp4"));
        CommonUtils.notifyGalleryScan( new File( recordPath + "_1.mp4" ) );

    }

    @Override
    public void recordOpenFail() {
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////开启录像的接口实现
    @Override
    public void recordOpenStatus(String folderPath) {
        // Kept for recordCloseSatus, which builds the file names from it.
        recordPath = folderPath;
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }

        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }

        if (cb_menu_record != null) {
            cb_menu_record.setChecked(true);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(true);
        }
    }

    /////开启录像的接口实现
    @Override
    public void recordingStatus() {
        if (iv_recording_status == null) {
            return;
        }
        // toggle visibility so the recording indicator blinks
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    /////重置信息接口实现
    @Override
    public void resetLiveVideoMenuView() {
        live_video_fragment.setVisibility(View.GONE);
        sv_live_video_other_menu.setVisibility(View.VISIBLE);
        // The main menu row stays hidden in full screen.
        ll_live_video_menu_layout.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
        if (currentFragment != null) {
            hideFragment(currentFragment);
        }
        cb_menu_lightning.setChecked(false);
    }

    @Override
    public void resetSleepTimerFail() {
        LogUtil.logDebug("LiveVideoActivity", "resetSleepTimerFail");
        CountDownManager.getInstance().stopWithContinueFlag(true);
        // After a failed sleep-timer reset the countdown stops with the continue flag true. Unless
        // traffic status is traffic_valid, the camera is marked SLEEP and the wake-up view is
        // shown.
        if(play_camera.getTrafficStatus() != E4GTrafficStatus.traffic_valid){
            play_camera.setAlexaState(EAlexaState.SLEEP);
            loadAlexaWakeupView(play_camera);
        }

    }

    @Override
    public void resetSleepTimerSuccess() {
        LogUtil.logDebug("LiveVideoActivity", "resetSleepTimerSuccess");
        showCountDownView();
    }

    @Override
    public void rtmpingStatus() {
        boolean rtmpStatu = false;
        if (iv_rtmp_status == null) {
            return;
        }
        if (null != play_camera) {
            // Any non-zero RTMPSTARTED makes the indicator blink; setLivecameraStopRtmpSucc shows
            // rl_rtmp only for exactly 1.
            if (play_camera.getRTMPSTARTED() != 0) {
                rtmpStatu = true;
            }
        } else {
            rtmpStatu = false;
        }
        if (rtmpStatu) {
            if (iv_rtmp_status.isShown()) {
                iv_rtmp_status.setVisibility(View.INVISIBLE);
            } else {
                iv_rtmp_status.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setFlipFailed(int mCur) {
        // Vertical and diagonal both follow the flip value. On failure they take the opposite of
        // mCur == 1, so a failed mCur of 1 leaves both unselected.
        if(tv_live_video_vertical_flip!=null)
            tv_live_video_vertical_flip. setSelected(mCur!= 1);
        if(tv_live_video_diagonal_flip!=null)
            tv_live_video_diagonal_flip. setSelected(mCur!= 1);
    }

    @Override
    public void setFlipSuccess(int mCur) {
        if(tv_live_video_vertical_flip!=null)
            tv_live_video_vertical_flip .setSelected(mCur==1);
        if(tv_live_video_diagonal_flip!=null)
            tv_live_video_diagonal_flip .setSelected(mCur==1);
    }

    @Override
    public void setLivecameraStopRtmpSucc() {
        boolean rtmpStatu = false;
        if (rl_rtmp == null) {
            return;
        }
        if (null != play_camera) {
            if (play_camera.getRTMPSTARTED() == 1) {
                rtmpStatu = true;
            }
        } else {
            return;
        }
        if (rtmpStatu) {
            rl_rtmp.setVisibility(View.VISIBLE);
        } else {
            rl_rtmp.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMirrorFailed(int mCur) {
        // Same rule for mirror: a failed mCur of 1 leaves horizontal unselected.
        if(tv_live_video_horizontal_flip!=null)
            tv_live_video_horizontal_flip.setSelected(mCur!= 1);
    }

    @Override
    public void setMirrorSuccess(int mCur) {
        if(tv_live_video_horizontal_flip!=null)
            tv_live_video_horizontal_flip.setSelected(mCur==1);
    }
}
