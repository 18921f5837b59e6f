package com.zendevo.zendevo.module.live;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.popup.FreeCloudServiceDialog;
import app.presenter.LiveVideoPresenter;
import app.prefs.AppPrefs;
import util.ActivityNavigator;
import app.util.BitmapUtils;
import util.CameraCapabilities;
import app.log.BehaviorLogs;
import app.log.LogUtil;

import view.LiveVideoView2;

import butterknife.BindView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoRecordView;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2, CloudVideoRecordView.VideoRecordListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    /**
     * The first matching check wins, so the order of these checks decides the resolution list for
     * a camera that matches more than one. Returns null until product info is loaded.
     */
    public String[] getDefinitionItems() {

        if (play_camera.getProductAllInfo() == null) {
            return null;
        }
        // Numeric-UID devices are decided only by the smart-UID and low-power checks; the model
        // and sensor checks below never apply to them.
        if (CameraCapabilities.isIpcUidNumeric(play_camera)) {
            if (CameraCapabilities.isSmartUid(play_camera.getIpcUid())) {
                return EDefinitionItem.R5.getResolutionItem(this);
            } else {
                if (CameraCapabilities.isLowPowerCamera(play_camera)) {
                    return EDefinitionItem.LOWPOWER.getResolutionItem(this);
                } else {
                    return EDefinitionItem.IVY_R3_1.getResolutionItem(this);
                }
            }
        } else {
            // Stream mode overrides every model and sensor check that follows.
            if (play_camera.getProductAllInfo().bStreamMode) {
                return EDefinitionItem.LOWEST.getResolutionItem(this);
            }
            if (CameraCapabilities.isModel9001To9003Camera(play_camera)) {

                return EDefinitionItem.MSTAR_313E.getResolutionItem(this);
            }
            if (CameraCapabilities.isMultiSensorCamera(play_camera)) {

                return EDefinitionItem.MSTAR_400W.getResolutionItem(this);
            }
            if (CameraCapabilities.isFirmwareUpgradeRequired(play_camera)) {

                return EDefinitionItem.Mstar_337DE_400W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialSensorModelA(play_camera)) {

                return EDefinitionItem.Mstar_337DE_300W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialSensorCamera(play_camera)) {

                return EDefinitionItem.Mstar_337DE_500W.getResolutionItem(this);
            }

            // This smart-UID check comes after the sensor-specific checks, so a device matching
            // one of those gets that list instead of R5.
            if (CameraCapabilities.isSmartUid(play_camera.getIpcUid())) {
                //R5
                return EDefinitionItem.R5.getResolutionItem(this);
            }


            if (CameraCapabilities.isSensor33Camera(play_camera)) {

                return EDefinitionItem.Mstar_30KD_500W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSensor11Model(play_camera)) {

                return EDefinitionItem.R4.getResolutionItem(this);
            }

            if (CameraCapabilities.isSensorType34Camera(play_camera)) {

                return EDefinitionItem.SSC338Q_800W.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialModelFamily(play_camera)) {

                return EDefinitionItem.Mstar_337DE_400W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isModelBetween11900And12000(play_camera)) {

                return EDefinitionItem.Mstar_337DE_300W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isSensor33Or29Camera(play_camera)) {

                return EDefinitionItem.Mstar_337DE_500W_NEW.getResolutionItem(this);
            }
            if (CameraCapabilities.isSensor33Or38Camera(play_camera)) {
                return EDefinitionItem.Mstar_377D_500W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isSpecialSensorModelB(play_camera)) {
                return EDefinitionItem.Mstar_378DE_800W_NEW.getResolutionItem(this);
            }

            if (CameraCapabilities.isModel12800Camera(play_camera)) {
                return EDefinitionItem.Mstar_378DE_800W.getResolutionItem(this);
            }
        }

        // Fallback for non-numeric-UID devices that match none of the checks above.
        return EDefinitionItem.NORMAL.getResolutionItem(this);
    }

    @Override
    public void getLatestFirwareVersion(EFirmwareVersion type) {
        if (img_reddot != null) {
            if (type == EFirmwareVersion.HASNEWVERSION) {
                img_reddot.setVisibility(View.VISIBLE);
            } else {
                //获取是否永久显示红点的标识位
                if (null != play_camera) {
                    AppPrefs appPrefs = new AppPrefs(this);
                    boolean isShowDot = appPrefs.getBooleanByKey(play_camera.getMacAddr());
                    // When the per-MAC flag is set, the dot's current visibility is left
                    // unchanged.
                    if (isShowDot) {
                        CameraCapabilities.hasWifi(play_camera);
                    } else {
                        img_reddot.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The firmware state is stored on the camera even when the red-dot view is not bound.
        if (null != play_camera) {
            play_camera.setFirmwareState(type);
        }
    }

    @Override
    public void getLightVisionSwitchModeConfig(JSONObject backcall) {
        try {
            JSONObject json = new JSONObject(backcall.toString());
            // When the key is absent, irCheckId and the night-vision view are left as they were.
            if (!json.isNull("lightVisionMode")) {
                irCheckId = R.id.btn_nv_auto;
                if (json.getInt("lightVisionMode") == 0) {
                    irCheckId = R.id.btn_nv_off;
                } else {
                    int bit0 = CameraCapabilities.getBit(json.getInt("lightVisionMode"), 0);
                    int bit1 = CameraCapabilities.getBit(json.getInt("lightVisionMode"), 1);
                    int bit2 = CameraCapabilities.getBit(json.getInt("lightVisionMode"), 2);

                    // Bits are tested from 0 to 2 and a later set bit overrides an earlier one.
                    // For example, 3 (bits 0 and 1) selects light and 5 (bits 0 and 2) selects on.
                    // A nonzero value with none of these bits set, such as 8, stays on auto.
                    if (bit0 == 1) {
                        irCheckId = R.id.btn_nv_auto;
                    }
                    if (bit1 == 1) {
                        irCheckId = R.id.btn_nv_light;
                    }
                    if (bit2 == 1) {
                        irCheckId = R.id.btn_nv_on;
                    }
                }
                loadNightVisionStatusView(irCheckId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getLivecameraRtmpSucc() {
        if (null != rl_rtmp && null != play_camera) {
            if (play_camera.getRTMPSTARTED() == 1) {
                rl_rtmp.setVisibility(View.VISIBLE);
            } else {
                rl_rtmp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getNetTypeSuccess(int backcall) {
        // Values other than 1 and 0 are ignored.
        if (backcall == 1) {//有线
            liveVideoPresentor.loadWiredNetState(play_camera);
        } else if (backcall == 0) { //无线
            if (null != play_camera) {
                // The unknown-signal icon is shown only for devices whose UID fails
                // isValidDeviceId2.
                if (!CameraCapabilities.isValidDeviceId2(play_camera.getIpcUid())) {
                    net_wifi_signal.setVisibility(View.VISIBLE);
                    net_wifi_signal.setBackgroundResource(R.drawable.btn_dynamic_unkown);
                }
            }
        }
    }

    @Override
    public void getNightVision(JSONObject backcall) {
        String msg_event = backcall.toString();
        LogUtil.logDebug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + msg_event);
        int mode = 0;
        int onoff = 0;
        if (!TextUtils.isEmpty(msg_event)) {
            try {
                JSONObject json = new JSONObject(msg_event);
                if (!json.isNull("mode")) {
                    mode = json.getInt("mode");
                }
                if (!json.isNull("onoff")) {
                    onoff = json.getInt("onoff");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A missing or unparsable mode counts as 0 (auto). Mode 1 with an onoff other than 0 or 1,
        // or any unknown mode, keeps the previous irCheckId, but the view is still reloaded.
        switch (mode) {
            case 0:
                irCheckId = R.id.btn_nv_auto;
                break;
            case 1:
                switch (onoff) {
                    case 0:
                        irCheckId = R.id.btn_nv_light;
                        break;
                    case 1:
                        irCheckId = R.id.btn_nv_on;
                        break;
                }
                break;
            case 2:
                irCheckId = R.id.cb_nv_smart;
                break;
        }
        loadNightVisionStatusView(irCheckId);
    }

    public void getPaidConversionResult(Camera camera) {
        if (null == camera) return;
        if (android.text.TextUtils.isEmpty(camera.getMacAddr())) return;
        if (CameraCapabilities.isValidDeviceId2(camera.getIpcUid())) return;
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        long countLiveTryFreeHalfScreen = appPrefs.getLiveTryFreeHalfScreenShown();
        long countLiveFirstDiscountShown = appPrefs.getLiveFirstDiscountHalfScreenShown();
        // A stored value of 0 means that prompt has never been shown. Once both prompts have been
        // shown there is nothing left to offer.
        if (0 != countLiveTryFreeHalfScreen && 0 != countLiveFirstDiscountShown)
            return;
        Account account = Account.getInstance();

        if (account == null || account.getPaidConversionConfig() == null)
            return;
        final PaidConversionConfig config = account.getPaidConversionConfig();
        if (config == null) return;
        // With match set to 1 the cached config is used directly. Otherwise the presenter is asked
        // to fetch it.
        if (1 == config.getMatch()) {
            //免费试用
            if (EPaidConversionType.TRY_FREE == config.getConversion_type() &&
                    0 == countLiveTryFreeHalfScreen) {
                // The prompt is delayed by 5 * 1000 ms, which is 5 seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-read the preference after the 5 s delay, because another call may
                        // have shown the prompt in the meantime. If the page is full screen at
                        // that moment, nothing is recorded, so a later call can try again.
                        if (is_run && 0 == appPrefs.getLiveTryFreeHalfScreenShown()) {
                            if (!isFullScreen) {
                                // Store the time before opening the page so that the prompt is
                                // shown at most once.
                                appPrefs.setLiveTryFreeHalfScreenShown(System.currentTimeMillis());
                                CameraCapabilities.showPaidConversionPage(BinocularLiveVideoActivity.this, config.getUrl());
                            }
                        }
                    }
                }, 5 * 1000);
            }
            // 首次优惠
            if (EPaidConversionType.FIRST_DISCOUNT == config.getConversion_type() &&
                    0 == countLiveFirstDiscountShown) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run && 0 == appPrefs.getLiveFirstDiscountHalfScreenShown()) {
                            if (!isFullScreen) {
                                appPrefs.setLiveFirstDiscountHalfScreenShown(System.currentTimeMillis());
                                CameraCapabilities.showPaidConversionPage(BinocularLiveVideoActivity.this, config.getUrl());
                            }
                        }
                    }
                }, 5 * 1000);
            }
        } else {
            if (null != liveVideoPresentor) {
                liveVideoPresentor.requestPaidConversion(camera);
            }
        }
    }

    public void gotoLightningFragment() {
        // && binds tighter than ||, so an enabled siren alone is enough to open the panel,
        // whatever the model and night-mode checks say.
        if ((CameraCapabilities.isP5(play_camera)
                || CameraCapabilities.isKSuffixUid(play_camera.getIpcUid())
                || CameraCapabilities.isNvrIdFormat(play_camera.getIpcUid()))
                && !CameraCapabilities.isAutoFullColorBackNightModeZendevoEnabled(play_camera)
                || CameraCapabilities.isSirenEnabled(play_camera)) {
            if (null == lightningOperFragment) {
                // Reuse a fragment already registered under this tag so that no second instance is
                // added after the activity is recreated.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(LightningOperFragment.class.getName());
                if (null == fragment) {
                    lightningOperFragment = new LightningOperFragment();
                } else {
                    lightningOperFragment = (LightningOperFragment) fragment;
                }
            }
            lightningOperFragment.setFragmentData(play_camera);
            showFragment(lightningOperFragment);
        }
    }

    public void gotoPtzFragment() {
        if (CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo())
                || CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo())
                || CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo())
                || CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo())) {
            // Uncheck the lightning menu before switching to the PTZ panel.
            if (null != cb_menu_lightning) {
                cb_menu_lightning.setChecked(false);
            }
            if (null == ptzFragment) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(IVYPtzOperFragment.class.getName());
                if (null == fragment) {
                    ptzFragment = new IVYPtzOperFragment();
                } else {
                    ptzFragment = (IVYPtzOperFragment) fragment;
                }
            }
            ptzFragment.setFragmentData(play_camera, this);
            showFragment(ptzFragment);
        }
    }

    public void gotoliveVideoGraphicsSetingFragment() {
        if (CameraCapabilities.isRtmpLiveEnabled(play_camera)) {
            if (null == liveVideoGraphicsSetingFragment) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(LiveVideoGraphicsSetingFragment.class.getName());
                if (null == fragment) {
                    liveVideoGraphicsSetingFragment = new LiveVideoGraphicsSetingFragment();
                } else {
                    liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) fragment;
                }
            }
            liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
            showFragment(liveVideoGraphicsSetingFragment);
        }
    }

    @Override
    public void hideActiveFreeCloudService() {
        if (freeCloudServiceDialog != null) {
            freeCloudServiceDialog.dismiss();
            // Clearing the reference makes a repeated call a no-op.
            freeCloudServiceDialog = null;
        }
    }

    public boolean isAllowOpenSwitch() {
        if (null == play_camera) return false;
        // Connection is checked before the Alexa sleep state, so at most one toast is shown. A
        // null camera returns false without a toast.
        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.record_device_connect_fail);
            return false;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.tip_alexa_onhibernation);
            return false;
        }
        return true;
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bmp) {
        LogUtil.logInfo("", "直播软解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime));
        BehaviorLogs.logShowTime(new Date().getTime() - showVideoStartTime, play_camera);
        if (null != play_camera) {
            // 0 means not yet recorded, so only the first frame after opening the page sets this
            // time.
            if (0 == play_camera.getFirstOpenVideoTime()) {
                play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
            }
        }
        isTopVideoPlaying = true;
        loadCameraFrameView();
        // The snapshot file is named from the camera's MAC or UID, so each first frame overwrites
        // the previous cached frame for that camera.
        String defaultPicPath = CameraCapabilities.getFrameCacheDir() + CameraCapabilities.getCameraMacOrUid(play_camera) + ".jpg";
        if (bmp != null) {
            LogUtil.logError("LiveVideoActivity", "saveBmp2file ");
            BitmapUtils.saveAsJpeg(bmp, defaultPicPath);
        }
        startBlackFrameCheck();
    }

    @Override
    public void liveVideoFrameWH(final int width, final int height) {
        if (live_video_frame != null) {
            // Posted to the view's queue so the resize runs on the UI thread after any pending
            // layout.
            live_video_frame.post(new Runnable() {
                public void run() {
                    live_video_frame.setViewSize(width, height);
                }
            });
        }
    }

    @Override
    public void loadAlexaWakeupView(Camera camera) {
        // Cancel any pending stop before the null checks, so it is removed even when this returns
        // early.
        playHandler.removeCallbacks(stopVideoRunnable);
        if (null == play_camera) return;
        if (null == live_surface_view) return;
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        // Stop the stream before stopping and clearing both surfaces, so that no frame is drawn
        // onto a cleared surface.
        liveVideoPresentor.stopLiveVideo();
        live_surface_view.stopRender();
        live_surface_view.clearSurface();
        live_surface_view_bottom.stopRender();
        live_surface_view_bottom.clearSurface();
        if (CameraCapabilities.isLowPowerCamera(play_camera)) {
            live_surface_view.setVisibility(View.INVISIBLE);
            live_surface_view_bottom.setVisibility(View.INVISIBLE);
            // Only low-power cameras are marked disconnected, and the flag is set on the camera
            // passed in, not on play_camera.
            camera.setIsConnected(false);
        }
        ll_alexa_wake_up.setVisibility(View.VISIBLE);
        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        stopLiveCountDown();
        if (null != tv_connect_error_describe)
            tv_connect_error_describe.setVisibility(View.GONE);
        if (null != uv_connecting_describe)
            uv_connecting_describe.setVisibility(View.GONE);
        if (null != iv_camera_frame_bottom)
            iv_camera_frame_bottom.setVisibility(View.GONE);
        if (null != iv_camera_frame_top) iv_camera_frame_top.setVisibility(View.GONE);
        if (null != imgv_conn_fail) imgv_conn_fail.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressedCompat() {
        // In full screen, back only sets the flag and does not call super, so the activity stays
        // open.
        if (isFullScreen) {
            isClickFullScrBtn = true;
        } else {
            // Both branches open MainActivity; with closeAllOnBack set, all activities are also
            // finished.
            if (!AppGlobals.closeAllOnBack) {
                ActivityNavigator.startActivity(this, MainActivity.class, true);
            } else {
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                CameraCapabilities.finishAllActivities2();
            }
            super.onBackPressedCompat();
        }
    }

    @Override
    public void onCaptureSuccess(String path) {
        // A capture with no path shows no toast.
        if (android.text.TextUtils.isEmpty(path))
            return;
        ToastHelper.showTextToast(getString(R.string.capture_success));
    }

    private LiveVideoPresenter liveVideoPresentor;
    private Camera play_camera;
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;
    @BindView

    ImageView img_reddot;
    @BindView

    ImageView iv_camera_frame_bottom;
    @BindView

    ImageView iv_camera_frame_top;
    @BindView

    LinearLayout ll_alexa_wake_up;
    @BindView

    ImageView imgv_loading;
    @BindView

    VideoSurfaceView live_surface_view;
    @BindView

    VideoSurfaceView live_surface_view_bottom;
    @BindView

    View rl_rtmp;
    @BindView

    ImageButton net_wifi_signal;
    @BindView

    ImageView  imgv_conn_fail;
    @BindView

    TextView tv_connect_error_describe;
    @BindView

    TextView uv_connecting_describe;
    @BindView

    CheckBox cb_menu_lightning;
    @BindView

    TextView iv_net_flow_speed;
    @BindView

    BinocularLiveVideoWindow live_video_frame;

    private boolean isFullScreen = false;

    public boolean isClickFullScrBtn = false;
    int irCheckId = 2131364369;

    private boolean is_run = false;
    private android.os.Handler playHandler = new android.os.Handler();
    private long showVideoStartTime;
    private long recordOpenPageTime;
    public LightningOperFragment lightningOperFragment;
    private IVYPtzOperFragment ptzFragment;
    private boolean isTopVideoPlaying;
    private FreeCloudServiceDialog freeCloudServiceDialog;
    Runnable stopVideoRunnable;
    final Handler handler;

}
