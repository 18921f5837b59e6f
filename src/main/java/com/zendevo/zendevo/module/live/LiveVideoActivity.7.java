package com.zendevo.zendevo.module.live;

import android.bluetooth.BluetoothAdapter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.dialog.ConfirmDialog;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.f.CloudServiceStatusRequest;
import com.zendevo.zendevo.f.MigrateStatusRequest;
import com.zendevo.zendevo.g.c.Request;
import com.zendevo.zendevo.g.c.RequestCallback;
import com.zendevo.zendevo.g.c.RequestManager;
import com.zendevo.zendevo.g.d.DeviceStatusReporter;
import com.zendevo.zendevo.g.g.Logger;
import com.zendevo.zendevo.g.i.ConnectionSettings;
import com.zendevo.zendevo.j.ActivityNavigator;
import com.zendevo.zendevo.j.CameraUtils;
import com.zendevo.zendevo.j.FilePathUtils;
import com.zendevo.zendevo.j.ImageUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.h.LiveController;
import com.zendevo.zendevo.module.live.k.LivePresenter;
import com.zendevo.zendevo.module.live.l.LiveVideoListener;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.module.pay.FreeSmartPushDetailActivity;
import com.zendevo.zendevo.module.setting.a1.FirmwareInfo;
import com.zendevo.zendevo.service.CameraSession;
import com.ellara.sdk.ipc.ProductAllInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 实时视频画面
 */
public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,
        CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {
    public static CustomDateCalendar currentCalendar;
    private CloudProductInfo cloudProductInfo;
    /**
     * 夜视模式RadioButton的ID
     */
    int irModeRadioId;
    LiveController liveController;
    private CloudServiceExpiredInfo cloudServiceExpiredInfo;
    @BindView
    CheckBox cb_full_screen_record;
    @BindView
    CheckBox cb_menu_record;
    private int promotionDownloadCount;
    private LiveVideoHandler delayHandler2;
    private CameraSession cameraSession;
    @BindView
    ImageView ib_audio;
    @BindView
    ImageButton ib_flip;
    @BindView
    ImageButton ib_mirror;
    @BindView
    ImageButton ib_rotation;
    @BindView
    ImageView iv_device_batterry_chargeType;
    @BindView
    ImageView iv_device_batterry_status;
    @BindView
    ImageView iv_recording_status;
    @BindView
    Chronometer iv_recording_time;
    @BindView
    ImageView iv_snap_shot_live;
    @BindView
    ImageView iv_talk_indicator;
    private Camera camera;
    private LivePresenter livePresenter;
    private int connectRetryCount;
    @BindView
    View ll_free_cloud_service;
    private List<String> dateList;
    private CurrentCloudServcer currentCloudServer;
    @BindView
    ImageButton mIbNewPromotionSlide;
    @BindView
    ImageButton mIbPromotionSlide;
    @BindView
    ImageView mNewPromotionContent;
    @BindView
    ImageView mPromotionContent;
    @BindView
    NightVisionCollapsingView nc_night_vision;
    @BindView
    ImageButton net_type;
    private ConfirmDialog alertDialog2;
    @BindView
    View rl_cloud_video;
    @BindView
    RelativeLayout rl_recording_detail;
    @BindView
    MarqueeTextView tv_active_human_detect_tip;
    @BindView
    MarqueeTextView tv_cloud_service_expired_tip;
    @BindView
    TextView tv_device_batterry_num;
    @BindView
    TextView tv_free_cloud_service;
    @BindView
    TextView tv_free_cloud_video_tip;
    BluetoothHeadsetReceiver bluetoothReceiver;
    private boolean loadMore = false;
    private int connectAttempts2 = 0;
    /**
     * 视频画质
     */
    private String[] clearOptions = null;
    private boolean isFreeCloudTipClicked = false;
    private boolean isResumed = false;
    private Handler uiHandler = new Handler();
    private int retryCount = 0;
    private Handler cloudHandler = new Handler();
    private int expiredRule = EExpiredRule.DEFAULT.value();
    private int connectAttempts = 2;
    private long frameRequestTime = 0L;
    int firstIndex = -1;
    int loadingTicks = 0;

    /** Progress of a promotion image download. */
    public interface DownloadCallback {
        void onStart();

        void onFailure(Exception e);

        void onSuccess();
    }

    @Override
    public void showMigrateAuthorizeDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setLayout(R.layout.dialog_authorize_migrate);
        // The width is 320 dp in pixels, and -2 is WRAP_CONTENT for the height.
        builder.setSize((int) (getResources().getDisplayMetrics().density * 320.0F), -2);
        CustomDialog dialog = builder.build();
        dialog.setOnClickListener(R.id.tv_migrate_no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Status 2 is sent when migration is declined and status 1 when accepted. The
                // local status is set to 2 in both cases so the dialog is not offered again.
                MigrateStatusRequest request = new MigrateStatusRequest(LiveVideoActivity.this.camera.getIpcUid(), 2);
                RequestManager.getInstance().add(RequestManager.createTask(null, request).build());
                LiveVideoActivity.this.camera.setMigratedStatus(2);
            }
        });
        dialog.setOnClickListener(R.id.tv_migrate_yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MigrateStatusRequest request = new MigrateStatusRequest(LiveVideoActivity.this.camera.getIpcUid(), 1);
                RequestManager.getInstance().add(RequestManager.createTask(null, request).build());
                LiveVideoActivity.this.livePresenter.migrateDevice(LiveVideoActivity.this.camera.getHandlerNO());
                LiveVideoActivity.this.camera.setMigratedStatus(2);
                // The uid is captured now so the delayed check uses this camera even if the field
                // changes within 30 s.
                String ipcUid = LiveVideoActivity.this.camera.getIpcUid();
                // check the migration result after 30 seconds
                LiveVideoActivity.this.cloudHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveVideoActivity.this.checkMigrateResult(ipcUid);
                    }
                }, 30000L);
            }
        });
        dialog.show();
    }

    @Override
    public void hideNetType() {
        net_type.setVisibility(View.GONE);
    }

    @Override
    public void showFreeCloudServicePush(CurrentCloudServcer currentCloudServcer) {
        // Nothing is opened unless the activity is in the foreground.
        if (!isResumed) {
            return;
        }
        Map<String, Serializable> datas = new HashMap<>();
        datas.put("current_free_cloud_service", currentCloudServcer);
        ConnectionSettings connectionSettings = new ConnectionSettings(this);
        // Records per MAC that the free cloud popup has been shown.
        connectionSettings.putInt("freecloudservice_pop_tip_"+camera.getMacAddr(),1);
        ActivityNavigator.startActivity(this, FreeSmartPushDetailActivity.class, false, datas);
    }

    @Override
    public void onSnapshotSaved(String fileName) {
        if (camera != null) {
            saveSnapshotRecord(fileName);
            // Snapshots are read back as <snapshot dir for MAC>/<fileName>.jpg. The preview hides
            // itself when the pop-in animation ends.
            Bitmap bitmap = ImageUtils.decodeFile(FilePathUtils.getSnapshotDir(camera.getMacAddr()) + File.separator + fileName + ".jpg");
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            iv_snap_shot_live.setVisibility(View.VISIBLE);
            iv_snap_shot_live.setBackground(drawable);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.popview_in_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.iv_snap_shot_live.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            iv_snap_shot_live.startAnimation(animation);
        }
    }

    @Override
    public void showHumanDetectTip() {
        tv_active_human_detect_tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFreeCloudVideoTip() {
        // Once the tip has been clicked it is never shown again in this activity instance.
        if (isFreeCloudTipClicked) {
            return;
        }
        if (camera == null) {
            return;
        }
        if (tv_free_cloud_video_tip != null) {
            // The free tip appears only while the expiry tip is hidden and a cloud service entry
            // exists for this MAC.
            if (tv_cloud_service_expired_tip != null && !tv_cloud_service_expired_tip.isShown()
                    && (UsingCloudService) AppState.usingCloudServices.get(camera.getMacAddr()) != null) {
                tv_free_cloud_video_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPromotion(CloudProductInfo productInfo) {
        // At most three download attempts per activity instance. Failed downloads still count, so
        // a broken URL cannot cause endless retries.
        if (isResumed && promotionDownloadCount < 3) {
            if (TextUtils.isEmpty(productInfo.getIpcMac())) {
                return;
            }
            String imagePath = FilePathUtils.getPromotionDir(productInfo.getIpcMac()) + File.separator + productInfo.getIpcMac() + ".jpg";
            // The image is cached per MAC. After a download succeeds, showPromotion runs again,
            // finds the file and takes one of the display branches below.
            if (!new File(imagePath).exists()) {
                mIbPromotionSlide.setVisibility(View.GONE);
                promotionDownloadCount++;
                // The live-bottom image is preferred. The generic download URL is used only when
                // it is empty.
                String url = TextUtils.isEmpty(productInfo.getLiveBottomImgUrl()) ? productInfo.getDownloadUrl() : productInfo.getLiveBottomImgUrl();
                livePresenter.downloadPromotionImage(url, productInfo.getIpcMac(), new DownloadCallback() {
                    @Override
                    public void onStart() {
                        Logger.debug("LiveVideoActivity", "\u5f00\u59cb\u4e0b\u8f7d\u56fe\u7247");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Logger.debug("LiveVideoActivity",
                                "\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess() {
                        Logger.debug("LiveVideoActivity", "\u56fe\u7247\u4e0b\u8f7d\u6210\u529f");
                        LiveVideoActivity.this.showPromotion(productInfo);
                    }
                });
            } else if (!TextUtils.isEmpty(productInfo.getLiveBottomImgUrl())) {
                mIbNewPromotionSlide.setVisibility(View.VISIBLE);
                Bitmap bitmap = ImageUtils.decodeFile(imagePath);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                mNewPromotionContent.setBackground(drawable);
                cloudProductInfo = productInfo;
            } else {
                mIbPromotionSlide.setVisibility(View.VISIBLE);
                Bitmap bitmap = ImageUtils.decodeFile(imagePath);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                mPromotionContent.setBackground(drawable);
                cloudProductInfo = productInfo;
            }
        }
    }

    @Override
    public void onProductInfoLoaded(ProductAllInfo info) {
        Log.e("dasdsadas", "" + CameraUtils.isFullDuplexTalk(camera));
        // The bluetoothReceiver check makes audio routing run only once, even if product info
        // arrives several times.
        if (CameraUtils.isFullDuplexTalk(camera) && bluetoothReceiver == null) {
            registerHeadsetReceiver();
            AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService("audio");
            // Mode 3 is AudioManager.MODE_IN_COMMUNICATION, needed for two-way talk.
            audioManager.setMode(3);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Profile 1 is BluetoothProfile.HEADSET and state 2 is STATE_CONNECTED. A connected
            // headset gets SCO audio and the speaker stays off.
            if (bluetoothAdapter != null && 2 == bluetoothAdapter.getProfileConnectionState(1)) {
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
        refreshMenuView();
        clearOptions = getClearOptions();
        // connectAttempts2 holds the stream type read from the camera in onCreateContent, or 0 if
        // there was no camera then.
        updateStreamType(connectAttempts2);
        initProductInfo(info);
        nc_night_vision.setNightVisionData(camera);
    }

    @Override
    public void updateFlip(int flipMode) {
        // Only mode 1 clears the selection. Every other value selects both flip and rotation,
        // which share one state.
        if (flipMode == 1) {
            ib_flip.setSelected(false);
            ib_rotation.setSelected(false);
        } else {
            ib_flip.setSelected(true);
            ib_rotation.setSelected(true);
        }
    }

    @Override
    public void showFreeCloudService(CurrentCloudServcer cloudServer) {
        if (cloudServer != null) {
            currentCloudServer = cloudServer;
            // The arguments are swapped for Chinese locales: validity first there, service name
            // first elsewhere. The string resource must use the matching order.
            String tip = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getLanguage().endsWith("zh")
                    ? getString(R.string.free_cloud_service_detail_tip, cloudServer.getValidity(),
                    cloudServer.getServiceName())
                    : getString(R.string.free_cloud_service_detail_tip, cloudServer.getServiceName(),
                    cloudServer.getValidity());
            tv_free_cloud_service.setText(tip);
        }
        rl_cloud_video.setVisibility(View.GONE);
        ll_free_cloud_service.setVisibility(View.VISIBLE);
    }

    @Override
    public void restoreMusicVolume() {
        // -1 means no music volume is saved. Resetting to -1 after restoring makes a second call
        // do nothing.
        if (firstIndex != -1) {
            ((AudioManager) getSystemService("audio")).setStreamVolume(3, firstIndex, 0);
            firstIndex = -1;
        }
    }

    @Override
    public void onMirrorChanged(int mirrorMode) {
        // onMirrorReversedChanged uses the inverse test for the same mode value.
        ib_mirror.setSelected(mirrorMode == 1);
    }

    @Override
    public void onUpgradeCheckResult(FirmwareInfo firmwareInfo, Camera upgradeCamera) {
        if (!isResumed) {
            return;
        }
        Logger.info("", "===========needShowUpgradeDia  remind: " + firmwareInfo.remind);
        int remind = firmwareInfo.remind;
        // remind 2 shows the forced dialog. Values other than 1 and 2 do nothing and do not call
        // continueWithoutUpgrade.
        if (remind != 1) {
            if (remind == 2) {
                showForceUpgradeDialog(firmwareInfo.description);
            }
        } else {
            int index = findFirmwareIndex(firmwareInfo.version);
            // The dialog appears only if the version is found in the firmware list and no upgrade
            // is already running. Otherwise the flow continues as if the upgrade were declined.
            if (index > -1 && !camera.getIsFirmwareUpgrading()) {
                showUpgradeDialog(index, firmwareInfo.description, firmwareInfo.version);
            } else {
                livePresenter.continueWithoutUpgrade(upgradeCamera);
            }
        }
    }

    @Override
    public void onMirrorReversedChanged(int mirrorMode) {
        ib_mirror.setSelected(mirrorMode != 1);
    }

    @Override
    public void hideBatteryStatus() {
        iv_device_batterry_status.setVisibility(View.GONE);
        tv_device_batterry_num.setVisibility(View.GONE);
        iv_device_batterry_chargeType.setVisibility(View.GONE);
    }

    @Override
    public void checkFreeCloudService() {
        Camera current = camera;
        if (current == null) {
            return;
        }
        if (current.getSupportFaceAi() == 1) {
            return;
        }
        // The first-click flag is set on a pool thread, so the check on getFirstcCick below may
        // still read 0 in this same call.
        if (camera.getFirstcCick() == 0) {
            AppState.threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    DeviceStatusReporter.saveFirstClick(LiveVideoActivity.this.camera);
                    LiveVideoActivity.this.camera.setFirstcCick(1);
                }
            });
        }
        // Without device info the product name cannot be checked, so info is loaded and this
        // method stops.
        if (camera.getDeviceInfo() == null) {
            livePresenter.loadDeviceInfo(camera);
            return;
        }
        // Free cloud status is requested only if the switch is off, the app supports free cloud,
        // the camera supports storage, the product name is not in the excluded list and the camera
        // was clicked before.
        if (camera.getFreeCloudSwitch() == 0 && AppState.supportFreeCloud && camera.getSupportStore() == 1
                && !"P2".equals(camera.getDeviceInfo().productName) && !"P4".equals(camera.getDeviceInfo().productName)
                && !"P4 V2".equals(camera.getDeviceInfo().productName) && camera.getFirstcCick() != 0) {
            CloudServiceStatusRequest statusRequest = new CloudServiceStatusRequest(camera.getMacAddr());
            RequestManager.getInstance().add(RequestManager.createTask(new RequestCallback() {
                @Override
                public void onSuccess(Request request, Object result) {
                    CurrentCloudServcer servcer = (CurrentCloudServcer) result;
                    // Skipped while finishing, so no dialog is shown on a closing activity.
                    if (servcer.getStatus() == ECloudServiceStatus.FREE_SERVICE && !LiveVideoActivity.this.isFinishing()) {
                        LiveVideoActivity.this.showFreeCloudServiceDialog(servcer);
                    }
                }

                @Override
                public void onFailure(Request request, int errorCode, String errorMsg) {}
            }, statusRequest).build());
        }
    }

    @Override
    public void onAudioClosed() {

        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }

    @Override
    public void onNightVisionModeResult(JSONObject result) {
        try {
            JSONObject data = new JSONObject(result.toString());
            if (!data.isNull("lightVisionMode")) {
                int rbNightModeid = R.id.rb_nightvision_auto;
                // 0 means all night vision is off. Otherwise bit 1 selects off and bit 2 selects
                // on, and bit 2 wins because it is checked last. Example: 6 (bits 1 and 2) gives
                // rb_nightvision_open. 1 keeps the auto default.
                if (data.getInt("lightVisionMode") == 0) {
                    rbNightModeid = R.id.rb_nightvision_off_all;

                } else {
                    int auto = CameraUtils.getBit(data.getInt("lightVisionMode"),
                            0);

                    int off = CameraUtils.getBit(data.getInt("lightVisionMode"),
                            1);
                    int on = CameraUtils.getBit(data.getInt("lightVisionMode"),
                            2);
                    if (off == 1) {
                        rbNightModeid = R.id.rb_nightvision_off;
                    }

                    if (on == 1) {
                        rbNightModeid = R.id.rb_nightvision_open;
                    }
                }
                if (nc_night_vision != null) {
                    nc_night_vision.setNightVisionStatus(rbNightModeid);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTalkVolume(int uiVolume) {
        if (iv_talk_indicator != null) {
            // Buckets are 20 units wide. Example: 45 gives speak_voice_3. 0, negatives and 80 or
            // more all fall through to speak_voice_5.
            if (uiVolume > 0 && uiVolume < 20) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
            } else if (20 <= uiVolume && uiVolume < 40) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
            } else if (40 <= uiVolume && uiVolume < 60) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
            } else if (60 <= uiVolume && uiVolume < 80) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
            } else {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
            }
        }
    }

    @Override
    public void onAudioOpened() {
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    @Override
    public void showCloudServiceExpired(CloudServiceExpiredInfo cloudServiceExpiredInfo_) {
        // A non-null alertDialog2 means the expiry dialog was already created, so it is built at
        // most once per activity instance.
        if (alertDialog2 != null) {
            return;
        }
        if (!isResumed) {
            return;
        }
        if (cloudServiceExpiredInfo_ == null) {
            return;
        }
        if (TextUtils.isEmpty(cloudServiceExpiredInfo_.getIpcMac())) {
            return;
        }

        cloudServiceExpiredInfo = cloudServiceExpiredInfo_;
        // The cast truncates toward zero, so 1.9 left days counts as 1.
        int leftDay = (int) cloudServiceExpiredInfo_.getLeftDays();

        // More than six days remain, so the stored marker for this camera goes back to DEFAULT.
        // Each warning stage can then be shown again for a later expiry.
        if (EExpiredRule.SIX.value() < leftDay) {
            ConnectionSettings settings = new ConnectionSettings(this);
            settings.putInt("service_expired_" + camera.getMacAddr(),
                    EExpiredRule.DEFAULT.value());
            return;
        }

        ConnectionSettings connectionSettings = new ConnectionSettings(this);
        int isRead = connectionSettings.getInt("service_expired_" + camera.getMacAddr(),
                EExpiredRule.DEFAULT.value());
        // Only exact day counts (SIX, TWO, ZERO) or anything below ZERO set a rule. Other counts
        // keep the rule held in the field from an earlier call, which starts as DEFAULT.
        if (EExpiredRule.SIX.value() == leftDay) {
            expiredRule = EExpiredRule.SIX.value();
        } else if (EExpiredRule.TWO.value() == leftDay) {
            expiredRule = EExpiredRule.TWO.value();
        } else if (EExpiredRule.ZERO.value() == leftDay) {
            expiredRule = EExpiredRule.ZERO.value();
        } else if (EExpiredRule.ZERO.value() > leftDay) {
            expiredRule = EExpiredRule.EXPIRE.value();
        }

        // The dialog shows only when the stage differs from the one stored for this MAC and is not
        // DEFAULT, so each stage appears once per camera.
        if ((isRead != expiredRule) && (EExpiredRule.DEFAULT.value() != expiredRule)) {
            alertDialog2 = new ConfirmDialog(this, R.style.wifi_dialog, expiredRule, cloudServiceExpiredInfo_, camera);
            alertDialog2.show();
        }
    }

    @Override
    public void onRecordStopped() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_time != null) {
            // Resetting the base to now makes the next recording's timer start from zero.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        // 录像保存成功停止闪动
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
    }

    @Override
    public void onCameraOffline(Camera offlineCamera, int errorCode) {
        // Any pending reconnect is cleared first, so at most one reconnectTask is ever queued.
        uiHandler.removeCallbacks(reconnectTask);
        Camera current = camera;
        if (current != null) {
            current.setOnline(false);
            if (offlineCamera != null) {
                // Reconnect is retried after 30 s only for this activity's camera, matched by MAC,
                // or when no camera is given.
                if (camera.getMacAddr().equals(offlineCamera.getMacAddr())) {
                    uiHandler.postDelayed(reconnectTask, 30000L);
                }
            } else {
                uiHandler.postDelayed(reconnectTask, 30000L);
            }
        }
    }

    @Override
    public void onRecordingBlink() {
        if (iv_recording_status == null) {
            return;
        }
        // Each call flips visibility, so repeated calls make the indicator blink.
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateContent() {
        frameRequestTime = System.currentTimeMillis();
        Logger.debug("LiveVideoActivity", "LiveVideoActivity-------------->>>>>>>>>onCreate");
        setContentView(R.layout.live_video_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕常亮标记
        initView();
        delayHandler2 = new LiveVideoHandler(this);

        cameraSession = new CameraSession();
        includeLayout = findViewById(R.id.ly_include);
        //检查黑暗模式
        connectRetryCount = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // The camera may still be null here, and then the stream type stays 0.
        if (camera != null) {
            connectAttempts2 = camera.getStreamType();
        }

    }

    public void restartSnapshotTask() {
        // Removing before posting keeps a single snapshotTask queued and runs it again promptly.
        uiHandler.removeCallbacks(snapshotTask);
        uiHandler.post(snapshotTask);
    }

}
