package com.zendevo.zendevo.module.live;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.LiveOverlayHelper;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.core.api.AlertConfigRequest;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.request.RequestManager;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CurrencyInfo;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.exception.CameraCommandException;
import com.zendevo.zendevo.http.GetCloudServerOpenEntity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.live.controller.LiveMenuController;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.listener.LiveVideoListener;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.TalkIndicatorView;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.PromotionWebActivity;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.IOTDoorbellFirmwareUpgradeActivity;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DateUtils;
import java.util.Date;

public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener, CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {
    LiveMenuController liveController;//活动控制器
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;

    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;

    @BindView(R.id.cb_menu_more)
    CheckBox cb_menu_more;
    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;
    @BindView(R.id.ib_flip)
    ImageButton ib_flip;

    @BindView(R.id.ib_rotation)
    ImageButton ib_rotation;
    @BindView(R.id.ib_mirror)
    ImageButton ib_mirror;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;

    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;

    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;

    private LiveOverlayHelper overlayHelper;

    private TalkIndicatorView liveOverlay;
    private PtzOperFragment ptzFragment;
    private MoreFuncFragment moreFuncFragment;
    @BindView(R.id.img_reddot)
    ImageView img_reddot;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(R.id.ll_vertical_side_layout)
    LinearLayout ll_vertical_side_layout;
    @BindView(R.id.tv_cloud_service_expired_tip)
    MarqueeTextView tv_cloud_service_expired_tip;

    @BindView(R.id.tv_active_human_detect_tip)
    MarqueeTextView tv_active_human_detect_tip;
    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;
    private OrientationEventListener orientationListener;

    public boolean isLoading = false;

    private CameraSession cameraSession;
    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;

    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;

    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;

    private LiveVideoHandler delayHandler2;

    //活动和促销相关
    @BindView(R.id.new_promotion)
    View mNewPromotionView;
    @BindView(R.id.iv_promotion_slide)
    ImageButton mIbPromotionSlide;
    @BindView(R.id.promotion)
    View mPromotionView;
    private LivePresenter liveController2;

    private Handler delayHandler = new Handler();

    private Camera camera;
    private boolean isFullScreen = false;
    private boolean isResumed = false;
    private int retryCount = 0;

    private String cloudServerOpenKey = "getCloudServerOpen";
    BluetoothHeadsetReceiver bluetoothReceiver;

    // 竖屏下延时隐藏控制栏
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            LiveVideoActivity.this.hideControls();
        }
    };

    public enum DialogShowState {
        NONE, //未已经显示过对话框。
        NOT_SHOW, //不提示
        ALREADY_SHOW //已经显示
    }

    /**
     * Decides whether the upgrade prompt may show for this firmware version, based on the record
     * stored for this camera's MAC. Returns 0 when there is no record for this version, and 1, 2
     * or 3 when the stored cancel count equals that number and at least that many days have passed
     * since lastTime. Otherwise it returns -1. Example: cancelCount 2 with lastTime one day ago
     * gives -1; two days ago gives 2. A count of 0 or above 3 always gives -1 for the same
     * version.
     */
    private int needShowUpgradeDialog(String firmwareVersionStr) {

        //1.获取之前记录的信息
        String data = new ConnectionSettings(this).getUpgradeDialogRecord(camera.getMacAddr());
        Logger.info("", "===========needShowUpgradeDia: " + data);

        int cancelCount = 0;
        long lastTime = 0;
        String version;
        int dateCount;
        // An empty record and a record that fails to parse both leave version empty, so the method
        // returns 0.
        if (TextUtils.isEmpty(data)) {
            version = "";
        } else {
            try {
                h.c.c_2 json = new h.c.c_2(data);
                // Missing keys fall back to 0 or an empty string. A missing version makes the
                // method return 0 whatever the counts are.
                cancelCount = json.isNull("cancelCount") ? 0 : json.getInt("cancelCount");
                lastTime = json.isNull("lastTime") ? 0 : json.getLong("lastTime");
                version = json.isNull("version") ? "" : json.getString("version");
            } catch (h.c.b_2 e) {
                e.printStackTrace();
                version = "";
            }
        }

        Logger.info("", "===========needShowUpgradeDia cancelCount: " + cancelCount + " lastTime: " + lastTime + " version: " + version);

        //2、判断是否需要显示
        if (TextUtils.isEmpty(version) || !version.equals(firmwareVersionStr)) {
            return 0; //没有提示过可直接显示升级提示框
        } else {
            // lastTime is 0 when the key is absent, so in that case the span is measured from the
            // epoch start.
            dateCount = DateUtils.daysBetween(new Date(lastTime), new Date(System.currentTimeMillis()));
            switch (cancelCount) {
                case 1:
                    if (dateCount >= 1) return 1; //跨度1天,可显示提示框
                    break;
                case 2:
                    if (dateCount >= 2) return 2; //跨度2天,可显示提示框
                    break;
                case 3:
                    if (dateCount >= 3) return 3; //跨度3天，可显示提示框
                    break;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Resets the retry count and the loading flag, then reads the camera from the global value
     * "global_current_camera". If none is set, the method returns after only the orientation
     * listener has been updated. Views, video and session are left untouched.
     */
    private void startLiveView() {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        retryCount = 0;
        isResumed = true;
        isLoading = false;
        camera = (Camera) ZendevoApplication.getInstance().getGlobalValue("global_current_camera", false);
        if (camera == null) {
            return;
        }
        initViewsForCamera();
        // With the Wi-Fi-only setting on, video opens only on a connected Wi-Fi network. Otherwise
        // the Wi-Fi-only notice replaces the loading view and the title is set to the device name.
        if (AppState.wifiOnly) {
            //仅WiFi下播放
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetworkInfo.isConnected()) {
                liveController2.openVideo(camera);
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(camera.getDeviceName());
            }
        } else {
            liveController2.openVideo(camera);
        }
        // The handler number and the reply handler are set before the thread starts, so the
        // session has both as soon as it runs.
        cameraSession.setHandlerNo(camera.getHandlerNO());
        cameraSession.setHandler(delayHandler2);
        new Thread(cameraSession).start();
        if (img_reddot != null) {
            if (camera != null) {
                // In the IOT upgrade-check branch the red dot is only ever made visible, never
                // hidden.
                if (new ConnectionSettings(this).useIotUpgradeCheck(camera.getMacAddr())) {
                    if (CameraUtils.hasNewFirmware(camera)) {
                        img_reddot.setVisibility(View.VISIBLE);
                    }
                } else if (camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                    img_reddot.setVisibility(View.VISIBLE);
                } else {
                    img_reddot.setVisibility(View.GONE);
                }
            }
        }
        // The talk indicator is created only once, so later calls keep the one bound to the camera
        // of the first call.
        if (liveOverlay == null) {
            liveOverlay = new TalkIndicatorView(this, camera);
            liveOverlay.start();
        }
        liveController2.loadDeviceInfo(camera.getMacAddr());
        // In portrait the controls are shown, and hideControlsRunnable hides them again after 5
        // seconds.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showControls();
            delayHandler.postDelayed(hideControlsRunnable, 5000L);
        }
        // Only call devices switch audio, and only while no Bluetooth receiver is registered yet.
        // Output priority is a Bluetooth headset (SCO on, speaker off), then a wired headset
        // (speaker off), else the loudspeaker.
        if (CameraUtils.isCallDevice(camera) && bluetoothReceiver == null) {
            registerBluetoothReceiver();
            // 根据蓝牙/耳机连接状态切换音频输出
            AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET)) {
                Logger.debug("", "\u84dd\u7259\u5df2\u8fde\u63a5");
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else if (audioManager.isWiredHeadsetOn()) {
                Logger.debug("", "\u8033\u673a\u5df2\u8fde\u63a5");
                audioManager.setSpeakerphoneOn(false);
            } else {
                Logger.debug("", "\u8033\u673a\u548c\u84dd\u7259\u90fd\u672a\u8fde\u63a5");
                audioManager.setSpeakerphoneOn(true);
            }
        }
        // Runs last so the layout reflects the state set above. It does nothing until isResumed is
        // true, which this method sets at its start.
        handleOrientationChange();
    }

    /**
     * Makes full-screen state follow the current configuration. Landscape forces full screen and
     * hides the side layout and tip banners. Portrait leaves full screen and rebuilds the portrait
     * layout. The status bar is visible exactly when not full screen. Any other orientation only
     * updates the status bar.
     */
    private void handleOrientationChange() {
        if (!isResumed) {
            return;
        }
        Logger.debug("LiveVideoActivity",
                "orientationChg isFullScreen=" + isFullScreen + " orientation=" + getResources().getConfiguration().orientation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                // The overlay is dismissed only on the switch into full screen, not when already
                // full screen.
                if (overlayHelper != null) {
                    overlayHelper.dismiss();
                }
                enterFullScreen();
            }
            if (ll_vertical_side_layout != null && ll_vertical_side_layout.isShown()) {
                ll_vertical_side_layout.setVisibility(View.GONE);
            }
            if (tv_cloud_service_expired_tip != null && tv_cloud_service_expired_tip.isShown()) {
                tv_cloud_service_expired_tip.setVisibility(View.GONE);
            }
            if (tv_active_human_detect_tip != null && tv_active_human_detect_tip.isShown()) {
                tv_active_human_detect_tip.setVisibility(View.GONE);
            }
            if (tv_free_cloud_video_tip != null && tv_free_cloud_video_tip.isShown()) {
                tv_free_cloud_video_tip.setVisibility(View.GONE);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.warn("LiveVideoActivity", "\u89e6\u53d1\u7ad6\u5c4f");
            if (isFullScreen) {
                exitFullScreen();
            }
            refreshPortraitLayout();
        }
        Logger.debug("LiveVideoActivity", "liveVideo isFullScreen" + isFullScreen);
        setStatusBarVisible(!isFullScreen);
    }

    /**
     * 打开升级活动
     */
    private void openFirmwareUpgrade() {
        if (camera != null) {
            Intent intent;
            // New IOT platform devices go to the IOT doorbell upgrade screen. Others choose by
            // whether an ivid is set. Every path passes extar_upgrade_immediate as true. Nothing
            // opens when camera is null.
            if (camera.isNewIOTPlatform()) {
                intent = new Intent(this, IOTDoorbellFirmwareUpgradeActivity.class);
                intent.putExtra("extar_upgrade_immediate", true);
                startActivity(intent);
                return;
            } else {
                if (TextUtils.isEmpty(camera.getIvid())) {
                    intent = new Intent(this, FirmwareUpgradeActivity.class);
                    intent.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, DoorBellFirmwareUpgradeActivity.class);
                    intent.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * forwardType 2 opens the promotion web page. forwardType 1 reads forwardUrl as a code: "3"
     * opens upgrade, "2" opens product payment and "1" opens purchase. Any other value opens
     * nothing. Both promotion views are hidden afterwards in every case, even when no screen was
     * started.
     */
    private void handlePromotionClick(CloudProductInfo promotion) {

        Intent intent = new Intent();
        if (2 == promotion.getForwardType()) {
            intent.setClass(this, PromotionWebActivity.class);
            intent.putExtra("redirectUrl", promotion.getForwardUrl());
            intent.putExtra("promotion_ipc_mac", promotion.getIpcMac());
            intent.putExtra("activity_code", promotion.getActivityCode());
            intent.putExtra("promotion_ipc_name", promotion.getIpcName());
            startActivity(intent);
        }

        if (1 == promotion.getForwardType()) {
            if ("3".equals(promotion.getForwardUrl())) {
                //跳转升级页面
                intent.setClass(this, FirmwareUpgradeActivity.class);
                startActivity(intent);
            } else if ("2".equals(promotion.getForwardUrl())) {

                if (CameraUtils.isPaymentSupported() || !TextUtils.isEmpty("")) {
                    //直接跳转到在线支付页面
                    intent.setClass(this, CloudServiceProductH5Activity.class);

                    intent.putExtra("toConfirmPage", true);
                    intent.putExtra("product_name", promotion.getName());
                    intent.putExtra("serialNo", promotion.getSerialNo());
                    intent.putExtra("valid_desc", promotion.getValidDesc());
                    intent.putExtra("recurring", promotion.getRecurring());

                    //跳转H5传递价格
                    for (CurrencyInfo currency : promotion.getCurrencys()) {
                        if ("CNY".equals(currency.getCurrency())) {
                            intent.putExtra("product_currency", currency.getCurrency());
                            intent.putExtra("product_price", currency.getPrice());
                            break;
                        }
                    }
                    startActivity(intent);
                }

            } else if ("1".equals(promotion.getForwardUrl())) {
                //跳转到在线购买的页面(摄像机购买)
                intent.setClass(this, CloudServiceProductH5Activity.class);
                startActivity(intent);
            }
        }

        mPromotionView.setVisibility(View.GONE);
        mNewPromotionView.setVisibility(View.GONE);
    }

    /**
     * Alert config is requested only for a camera that exists, passes checkHandle and is not
     * excluded by skipAlertConfig. A failure is only printed.
     */
    private void refreshCurrentCamera() {
        camera = (Camera) ZendevoApplication.getInstance().getGlobalValue("global_current_camera", false);
        if (camera != null && !CameraUtils.skipAlertConfig(camera) && camera.checkHandle()) {
            try {
                new AlertConfigRequest().getAlertConfig(camera, null);
            } catch (CameraCommandException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the time-axis icon for the date shown in the calendar label. It shows have-video when
     * the date is in the camera's date list. It shows buy-video when the list is empty and
     * get_open_cloud is 10101. Otherwise it asks the server for cloud status. themeStyle 0 selects
     * lm drawables and any other value dm. The icon is reset to no-video first, so a stale state
     * never remains.
     */
    private void updateHasVideoIcon(Camera camera) {
        iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
        // An open calendar is closed first, and the promotion slide button becomes clickable
        // again.
        if (ly_calendar_view_live != null && ly_calendar_view_live.getVisibility() == View.VISIBLE) {
            CalendarHelper.closeCalendar(ly_calendar_view_live, this);
            mIbPromotionSlide.setClickable(true);
        }
        refreshCalendarViews();

        String date = tv_calendar_date_out.getText().toString();
        date = CalendarHelper.formatDate(date);
        if (camera.getDateList() != null && camera.getDateList().size() > 0) {
            if (!TextUtils.isEmpty(date) && camera.getDateList().contains(date)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        } else if (camera.get_open_cloud() == 10101) {
            iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
        } else {
            // A pending request under the same tag is cancelled first, so only one status query
            // runs at a time.
            RequestManager.getInstance().cancelByTag(this.cloudServerOpenKey);
            GetCloudServerOpenEntity request = new GetCloudServerOpenEntity(camera);
            RequestManager.getInstance().addRequest(RequestManager.createRequest(null, request).getRequestId(), cloudServerOpenKey);
            loadCloudServerInfo();

        }
    }

    /**
     * Sets each control's enabled state from connection and capabilities. Before resume only menu
     * visibility is refreshed.
     */
    private void updateControlsState() {

        if (!isResumed) {
            refreshMenuVisibility();
            return;
        }

        if (ptzFragment != null)
            ptzFragment.updateState();
        if (moreFuncFragment != null && camera != null) {
            moreFuncFragment.setCamera(camera);
            moreFuncFragment.updateState();
        }

        if (ib_audio != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_audio.setEnabled(false);
            } else {
                boolean result = CameraUtils.supportsAudio(camera.getProductAllInfo());
                ib_audio.setEnabled(result);
            }
        }
        if (ib_menu_talk != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_menu_talk.setEnabled(false);
            } else {
                boolean result = CameraUtils.supportsTalk(camera.getProductAllInfo());
                ib_menu_talk.setEnabled(result);
            }
        }

        if (tv_hdsd != null) {
            if (!CameraUtils.isConnected(camera) || CameraUtils.isStreamSwitchDisabled(camera)) {
                //没连接则禁用
                tv_hdsd.setEnabled(false);
            } else {
                tv_hdsd.setEnabled(true);
            }
        }


        if (ib_full_screen != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_full_screen.setEnabled(false);
            } else {
                ib_full_screen.setEnabled(true);
            }
        }

        if (ib_menu_capture != null) {
            if (!CameraUtils.isConnected(camera)) {
                //没连接则禁用
                ib_menu_capture.setEnabled(false);
            } else {
                ib_menu_capture.setEnabled(true);
            }
        }


        if (cb_menu_record != null) {
            if (!CameraUtils.isConnected(camera)) {

                //没连接则禁用录像
                cb_menu_record.setEnabled(false);
            } else {
                cb_menu_record.setEnabled(true);
            }
        }

        if (cb_menu_ptz != null && CameraUtils.supportsPtz(camera.getProductAllInfo()) || CameraUtils.supportsPtzLeftRight(camera.getProductAllInfo()) || CameraUtils.supportsPtzUpDown(camera.getProductAllInfo())||CameraUtils.supportsPtzSwipe(camera.getProductAllInfo())) {
            if (CameraUtils.isConnected(camera)) {
                cb_menu_ptz.setEnabled(true);
            } else {
                //1. 如果是未连接则禁用云台控制按钮，同并取消它的选中状态，关闭Fragment
                cb_menu_ptz.setChecked(false);
                cb_menu_ptz.setEnabled(false);

                if (liveController != null)
                    liveController.onClick(cb_menu_ptz);
            }


        }

        if (cb_menu_more != null) {
            if (CameraUtils.isConnected(camera)) {
                cb_menu_more.setEnabled(true);
            } else {
                //1. 如果是未连接则禁用更多面板按钮，同并取消它的选中状态，关闭Fragment
                cb_menu_more.setChecked(false);
                cb_menu_more.setEnabled(false);

                if (liveController != null)
                    liveController.onClick(cb_menu_more);
            }
        }


        if (cb_menu_lightning != null) {
            // The lighting button is only touched for white-light, spotlight, light-model or
            // floodlight-model devices. For others its state is left as it was.
            if (CameraUtils.supportsWhiteLight(camera) || CameraUtils.supportsSpotlight(camera)||CameraUtils.isLightModelUid(camera.getIpcUid()) ||CameraUtils.isFloodlightModelUid(camera.getIpcUid())) {
                boolean result = CameraUtils.isConnected(camera);
                if (result) {
                    cb_menu_lightning.setEnabled(true);
                } else {
                    //1. 如果是未连接则禁用灯光按钮，同并取消它的选中状态，关闭Fragment
                    cb_menu_lightning.setChecked(false);
                    cb_menu_lightning.setEnabled(false);

                    if (liveController != null)
                        liveController.onClick(cb_menu_lightning);
                }
            }

        }

        // Rotation support replaces the separate flip and mirror buttons, so only one of the two
        // schemes is ever visible.
        if (ib_flip != null && ib_mirror != null && ib_rotation != null) {
            if (CameraUtils.supportsRotation(camera.getProductAllInfo())) {
                ib_flip.setVisibility(View.GONE);
                ib_mirror.setVisibility(View.GONE);
                ib_rotation.setVisibility(View.VISIBLE);
            } else {
                boolean result = CameraUtils.supportsFlip(camera);
                ib_flip.setVisibility(result ? View.VISIBLE : View.GONE);
                result = CameraUtils.supportsMirror(camera);
                ib_mirror.setVisibility(result ? View.VISIBLE : View.GONE);
                ib_rotation.setVisibility(View.GONE);
            }

        }

        // Swipe PTZ on the frame is enabled when the capability reports it or when getIsSupportEpt
        // is 1.
        if (live_video_frame != null)
            live_video_frame.setSupportPtzSwipe(CameraUtils.supportsPtzSwipe(camera.getProductAllInfo()) || camera.getIsSupportEpt() == 1);

        // Runs after all enabled states are set, and also on the early return before resume.
        refreshMenuVisibility();

    }
}
