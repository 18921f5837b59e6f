package com.zendevo.zendevo.module.live;

import app.popup.FreeCloudServiceDialog;
import app.presenter.LiveVideoPresenter;
import app.prefs.AppPrefs;
import app.log.LogUtil;
import app.request.MigrateUserAuthorizedEntity;
import app.request.PopupSuccessEntity;
import app.ui.dialog.ConfigurableDialog;
import app.ui.dialog.ExpiredServiceDialog;
import app.ui.dialog.PresetSaveDialog;
import app.ui.dialog.UpgradeTipDialog;
import app.ui.dialog.WebDialog;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.TimeUtils;
import view.LiveVideoView2;
import api.VolleyUtil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.google.gson.Gson;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import xyz.adscope.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.adscope.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

/**
 * 双目核心
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2, CalendarView.CalendarListener
        , VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    private Camera play_camera;
    private LiveVideoPresenter liveVideoPresentor;
    private Handler mReloginHandler;
    
    private CloudServiceExpiredInfo cloudExpiredInfo;
    // 免费服务到期提示弹框
    private FreeCloudServiceDialog freeCloudServiceDialog;
    // 服务居留提示弹框
    private ExpiredServiceDialog ipcSeviceExpireTipDialog;
    private WebDialog mH5ActivityDialog;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;// 到期提示
    @BindView(R.id.navigate_title)
    TextView navigate_title;// 顶部标题
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;// 连接失败提示
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;
    UpgradeTipDialog liveCloudServiceDialog;
    private AMPSInterstitialAd mAMPSInterstitialAd;

    HeadsetPlugReceiver headsetPlugReceiver;

    private boolean isOpenDoubleAudio;
    private IVYPresetFragment presetFragment;
    private boolean mProhibitOrientation;
    /**
     * Reapplied through changeDefinitionSucc on every product-info update.
     */
    private int hdsdValue = 0;
    private boolean isFullScreen = false;
    /**
     * Dialog callbacks here return early while this is false.
     */
    private boolean is_run = false;
    private boolean isTopVideoPlaying;
    private boolean isBottomVideoPlaying;
    private boolean firstLoadFrame;
    boolean isShwoAddFavoritePlacesDialog;

    @Override
    public void setViewByProductAllInfo(ProductAllInfo mProductAllInfo) {
        // Audio opens when the camera's audio state is 1 or double audio is on. The selected check
        // keeps it from being opened a second time.
        if (play_camera != null && ib_audio != null &&
                (play_camera.getAudioState() == 1 || isOpenDoubleAudio) && !ib_audio.isSelected()) {
            liveVideoPresentor.openAudio(play_camera);
        }
        // The null check means the headset receiver is registered and audio rerouted only once per
        // activity, on the first update.
        if (CommonUtils.isFullDuplexSupported(play_camera) && null == headsetPlugReceiver) {
            registerHeadsetPlugReceiver();
            CommonUtils.routeAudioOutput();
        }
        refreshAllWidgetEnable();
        LogUtil.logDebug("", "fixbug721 changeDefinitionSucc index0:" + hdsdValue);
        changeDefinitionSucc(hdsdValue);

        getNetTypeState(mProductAllInfo);
        if (CommonUtils.isRtmpLiveEnabled(play_camera)
                && ESharedType.SHARED != play_camera.getShareType()) {//被分享者不能打开rtmp
            liveVideoPresentor.startRtmp(play_camera);
        }
    }


    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
        if (!is_run)
            return;
        LogUtil.logDebug("LiveVideoActivity", "currentCloudServcer.getMultiFreeServiceList=" + new Gson().toJson(currentCloudServcer.getMultiFreeServiceList()));
        // The dialog is built once from the first CurrentCloudServcer. Later calls reuse it and do
        // not apply their data. In full screen it is dismissed rather than shown.
        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.StyleCustomTransparentBg, currentCloudServcer);
        }
        if (!isFullScreen) {
            if (live_video_window != null)
                freeCloudServiceDialog.show();
        } else {
            LogUtil.logDebug("LiveVideoActivity", "showActiveFreeCloudService isFullScreen2=" + isFullScreen);
            freeCloudServiceDialog.dismiss();
        }
    }

    @Override
    public void showActiveFreeSmartPush(CurrentCloudServcer currentCloudServcer) {
        if (!is_run)
            return;
        // Shares the dialog field with showActiveFreeCloudService, so whichever runs first decides
        // its content.
        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.StyleCustomTransparentBg, currentCloudServcer);
        }
        if (!isFullScreen) {
            if (live_video_window != null)
                freeCloudServiceDialog.show();
        } else {
            freeCloudServiceDialog.dismiss();
        }
    }

    @Override
    public void showFirmwareUpgradeDia(FirmwareUpgradeLink upgradeLink, Camera camera) {
        if (!is_run) {
            return;
        }
        // No upgrade prompt is stacked over the free-service dialog.
        if (freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()) {
            return;
        }
        LogUtil.logError("", "===========needShowUpgradeDia  remind: " + upgradeLink.remind);
        // Values other than 1 and 2 do nothing.
        switch (upgradeLink.remind) {
            case 1:// 升级提示
                int upgradeType = needShowUpgradeDia(upgradeLink.version);
                // A negative upgrade type or an upgrade already in progress skips the prompt and
                // moves on to the authorization check, so at most one of the two follows.
                if (upgradeType > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDia(upgradeType, upgradeLink.description, upgradeLink.version);
                } else {// 不需处理则检测是否需要弹出授权的提示
                    liveVideoPresentor.showAuthorizeIfNeeded(camera);
                }
                break;
            case 2:// 强制升级
                showForceUpgradeDia(upgradeLink.description);
                break;
        }
    }

    @Override
    public void showIOTFirmwareUpgradeDia(IOTFirmwareUpgradeLink upgradeLink, Camera camera) {
        if (!is_run) {
            return;
        }
        if (freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()) {
            return;
        }
        LogUtil.logError("", "===========needShowUpgradeDia  remind: " + upgradeLink.upgradeModel);
        // Here 3 is the forced case and 2 is ignored, unlike remind in showFirmwareUpgradeDia.
        switch (upgradeLink.upgradeModel) {
            case 1:// 升级提示
                int upgradeType = needShowUpgradeDia(upgradeLink.firmwareVersion);
                if (upgradeType > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    // Chinese text is used only when the locale country is CN; every other country
                    // gets English.
                    showNormalUpgradeDia(upgradeType,
                            ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? upgradeLink.desChinese : upgradeLink.desEnglish,
                            upgradeLink.firmwareVersion);
                } else {// 不需处理则检测是否需要弹出授权的提示
                    liveVideoPresentor.showAuthorizeIfNeeded(camera);
                }
                break;
            case 3:// 强制升级
                showForceUpgradeDia(ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? upgradeLink.desChinese : upgradeLink.desEnglish);
                break;
        }
    }

    @Override
    public void showAuthorizeDialog() {
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setTitleResource(2131558810)
                .setImageResource((int) (320 * getResources().getDisplayMetrics().density), -2).create();
        dialog.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining reports status 2 for this UID. Both buttons set the local migrated
                // status to 2.
                MigrateUserAuthorizedEntity entity = new MigrateUserAuthorizedEntity(
                        play_camera.getIpcUid(), 2);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, entity).build());
                play_camera.setMigratedStatus(2);
            }
        });
        dialog.setOnClickListener(R.id.btn_agree, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Agreeing reports status 1, then resets the stream mode before the delayed
                // relogin.
                MigrateUserAuthorizedEntity entity = new MigrateUserAuthorizedEntity(
                        play_camera.getIpcUid(), 1);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, entity).build());
                liveVideoPresentor.resetStreamMode(play_camera.getHandlerNO());
                play_camera.setMigratedStatus(2);
                // The UID is copied now so the relogin 30 s later targets this camera even if
                // play_camera changes meanwhile.
                String ipcUid = play_camera.getIpcUid();
                // 30 秒后重新登录
                mReloginHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doRelogin(ipcUid);
                    }
                }, 30000);
            }
        });
        dialog.show();
    }

    @Override
    public void showCloudServiceExpireTip(CloudServiceExpiredInfo info) {
        if (null == info) {
            return;
        }
        if (play_camera == null) {
            return;
        }
        AppPrefs appPrefs = new AppPrefs(this);
        // 云录到期规则设置
        cloudExpiredInfo = info;
        // An expire time equal to ZERO's value means no service was opened. Both per-MAC dismissal
        // flags are cleared so a later tip for this camera is not suppressed.
        if (EExpiredRule.ZERO.value() == info.getExpireTime()) {
            tv_live_video_cloud_service.setText(R.string.Not_Open_Service);
            tv_live_video_cloud_service.setSelected(false);
            appPrefs.putBooleanByName("close_service_expired_" + play_camera.getMacAddr(), false);
            appPrefs.putBooleanByName("close_service_expires_" + play_camera.getMacAddr(), false);
            return;
        }
        // A value below ZERO's value counts as already expired.
        int leftDays = (int) info.getLeftDays();
        if (EExpiredRule.ZERO.value() > leftDays) {
            tv_live_video_cloud_service.setText(R.string.activation_expired);
        } else {
            tv_live_video_cloud_service.setText(R.string.past_due);
        }
        tv_live_video_cloud_service.setSelected(true);
        // The label above is refreshed on every call, but the dialog is created at most once per
        // activity instance and only while running.
        if (ipcSeviceExpireTipDialog != null) {
            return;
        }
        if (!is_run) {
            return;
        }
        // 过期处理
        if (EExpiredRule.ZERO.value() > leftDays) {
            // Expired and expiring use separate per-MAC flags, so dismissing one does not silence
            // the other.
            if (appPrefs.isFlagSet("close_service_expired_" + play_camera.getMacAddr())) {
                return;
            }
        } else {
            // 到期设置
            if (appPrefs.isFlagSet("close_service_expires_" + play_camera.getMacAddr())) {
                return;
            }
        }

        ipcSeviceExpireTipDialog =
                new ExpiredServiceDialog(this, 2132018587, info, play_camera);
        ipcSeviceExpireTipDialog.show();
    }

    @Override
    public void showConnectingView(String connectning) {
        if (navigate_title != null) {
            navigate_title.setText(connectning);
            refreshNavigateTitleMirror();
        }
        // Cleared on each connect. Both playing flags are also cleared when a camera is set.
        firstLoadFrame = false;
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            imgv_loading.setImageResource(R.drawable.loading_image_anim);
            AnimationDrawable crrAnimationDrawable = (AnimationDrawable) imgv_loading.getDrawable();
            crrAnimationDrawable.start();
            startLiveCountDown(30, 0, 60);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        CommonUtils.isLowPowerCamera(play_camera);
        ll_alexa_wake_up.setVisibility(View.GONE);
        if (play_camera != null) {
            beginImageTask(play_camera.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
            isTopVideoPlaying = false;
            isBottomVideoPlaying = false;
        }
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.VISIBLE);
            // Progress text starts at 0% on each connect.
            uv_connecting_describe.setText(getString(R.string.gl_live_connecting_qos, "0%"));
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        refreshAllWidgetEnable();
    }

    /**
     * Runs outside the CN zone only and needs the global motion-detected flag. A stored value
     * equal to the key name itself also suppresses it.
     */
    public void shwoLiveCloudServiceDialog() {

        if (CommonUtils.isCnZone()) {
            return;
        }
        boolean botmotiondetection;
        String botmotiondetectionDate;
        boolean isEndTimePast = false;
        AppPrefs appPrefs = new AppPrefs(this);
        String tip_30 = "upgrade_your_device_tip_30";
        botmotiondetectionDate = appPrefs.getNamedString(tip_30);

        botmotiondetection = AppGlobals.isMotionDetected;
        if (!botmotiondetection || tip_30.equals(botmotiondetectionDate)) {
            return;
        }

        boolean isNoHasCloudService = false;
        // The flag ends true only if the device list is non-empty and no camera uses a cloud
        // service. The first camera with one clears the stored start date. An empty list leaves it
        // false, so no dialog is shown.
        for (Camera camera : AppGlobals.deviceItems) {
            if (camera.getUsingCloudService() != null) {
                new AppPrefs(this).putStringForKey(tip_30, "");
                isNoHasCloudService = false;
                break;
            } else {
                isNoHasCloudService = true;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The local copy was read before the loop cleared the pref, but in that case the
        // no-service flag is false and no dialog follows.
        if (!TextUtils.isEmpty(botmotiondetectionDate)) {
            Date expireDate;
            try {
                // A stored string that does not parse as yyyy-MM-dd in the default locale leaves
                // this method as a RuntimeException.
                expireDate = format.parse(botmotiondetectionDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(expireDate);
            // 设置为30天以后
            calendar.add(Calendar.DAY_OF_YEAR, 30);
            Date date = calendar.getTime();
            // 判断日期是否过了，true为过期，false没过期
            isEndTimePast = new Date().after(date);
        } else if (TextUtils.isEmpty(botmotiondetectionDate) && isNoHasCloudService) {
            // The first call without any cloud service only records today as the start date, so
            // the dialog cannot appear in this call.
            String currentDate = format.format(new Date());
            new AppPrefs(this).putStringForKey(tip_30, currentDate);
        }

        // 判断过期未过期
        if (isEndTimePast && isNoHasCloudService && liveCloudServiceDialog == null) {
            liveCloudServiceDialog = new UpgradeTipDialog(this, 2132018587);
            liveCloudServiceDialog.show();
        }
    }

    /**
     * Shows at most two interstitial ads per camera MAC per calendar day, and only for the CN
     * cloud zone while ads are not disabled globally. A null camera or a null zone skips it.
     */
    public void showInterstitialAd() {
        LogUtil.logError("", "showInterstitialAd");
        try {
            if (play_camera == null) {
                return;
            }
            if (Account.getInstance().getZone() != null && EFosCloudZone.CN == Account.getInstance().getZone()
                    && !AppGlobals.adsDisabled) {
                String currentTime = TimeUtils.getCurrentDate();
                AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                long adDataMillis = appPrefs.getInterstitialAdRule(play_camera.getMacAddr());
                String adDataTime = TimeUtils.formatDate("yyyy-MM-dd", adDataMillis);
                int storedCount = appPrefs.getInterstitialAdCount(play_camera.getMacAddr());
                if (!adDataTime.equals(currentTime)) {//如果时间不是当前天的，则设置次数为0
                    appPrefs.setInterstitialAdCount(0, play_camera.getMacAddr());
                    storedCount = 0;
                }
                // Final copy so the listener can read the count. Since && binds tighter than ||, a
                // new day requests at once without the 10-minute gap. Example: a first load at
                // 09:00 sets the count to 1; a call at 09:05 requests nothing; at 09:12 a second
                // load sets it to 2; nothing more until the next day.
                final int adDataCount = storedCount;

                // 当天首次，或距上次超过10分钟且当天不足2次时请求广告
                if (!adDataTime.equals(currentTime)
                        || System.currentTimeMillis() - adDataMillis >= 600000L && adDataCount < 2) {
                    AMPSRequestParameters ampsRequestParameters = new AMPSRequestParameters.Builder()
                            .setSpaceId(Constant.chatAccountIdThree)
                            .setTimeOut(5 * 1000)// 5秒超时
                            .setWidth(600)
                            .setHeight(600)
                            .build();

                    mAMPSInterstitialAd = new AMPSInterstitialAd(this, ampsRequestParameters, new AMPSInterstitialLoadEventListener() {
                        @Override
                        public void onAmpsAdLoaded() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAdLoad");
                            // Time and count are written only once an ad has loaded, so a failed
                            // or timed-out request (5 s) uses none of the day's quota and the next
                            // call may try again.
                            appPrefs.setInterstitialAdRule(System.currentTimeMillis(), play_camera.getMacAddr());//记录本次弹出时间
                            if (adDataCount < 2) {//如果天数不是当前天，adDataCount还是为0
                                appPrefs.setInterstitialAdCount(adDataCount + 1, play_camera.getMacAddr());//设置显示的次数
                            }
                            mAMPSInterstitialAd.show(BinocularLiveVideoActivity.this);
                        }

                        @Override
                        public void onAmpsAdFailed(AMPSError error) {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAdError code:" + error.getCode() + "; message:" + error.getMessage());
                        }

                        @Override
                        public void onAmpsAdShow() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdShow");
                        }

                        @Override
                        public void onAmpsAdDismiss() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdDismiss");
                        }

                        @Override
                        public void onAmpsVideoPlayStart() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsVideoPlayStart");
                        }

                        @Override
                        public void onAmpsVideoPlayEnd() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsVideoPlayEnd");
                        }

                        @Override
                        public void onAmpsAdClicked() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdClicked");
                        }

                        @Override
                        public void onAmpsSkippedAd() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsSkippedAd");
                        }
                    });
                    mAMPSInterstitialAd.loadAd();
                }
            }
        } catch (Throwable e) {
            // Any throwable from the ad setup, including one from the ad library, is logged and
            // dropped so the live view keeps running.
            LogUtil.logInfo("", "Throwable=" + e.getMessage());
        }
    }

    @Override
    public void shwoAddFavoritePlacesDialog() {
        // The guard keeps a second save dialog from opening. It is set only when a frame was
        // captured, so a null capture lets a later call retry.
        if (isShwoAddFavoritePlacesDialog) {
            return;
        }

        //播放底部
        Bitmap bitmap = liveVideoPresentor.captureBitmap(play_camera, live_surface_view_bottom);
        if (bitmap != null) {
            isShwoAddFavoritePlacesDialog = true;
            PresetSaveDialog presetSaveDialog = new PresetSaveDialog(BinocularLiveVideoActivity.this,
                    2132018587, play_camera, bitmap);
            presetSaveDialog.setCallback(new PresetSaveDialog.SaveCallback() {
                @Override
                public void onSaved() {
                    if (null != presetFragment)
                        presetFragment.updatePrese();
                    hideProgress("");
                }

                @Override
                public void onError() {
                    showProgress();
                }
            });
            presetSaveDialog.show();

            // Portrait is forced while the dialog is open. The dismiss listener releases both the
            // lock and the guard.
            mProhibitOrientation = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            presetSaveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    mProhibitOrientation = false;
                    isShwoAddFavoritePlacesDialog = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            });
        }
    }

    @Override
    public void shwoH5ActivityDialog(int popId, String url, Camera crr_camera) {
        if (!is_run) {
            return;
        }
        // Shown at most once per activity instance. The display report is sent before the dialog
        // opens.
        if (null == mH5ActivityDialog) {
            PopupSuccessEntity succEntity = new PopupSuccessEntity(popId, 2, crr_camera);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, succEntity).build());
            mH5ActivityDialog = new WebDialog(this, R.style.StyleCustomTransparentBg, url);
            mH5ActivityDialog.show();
        }
    }

    @Override
    public void showPurchasedSservicesDialog() {
        AnalyticsTracker.getInstance().logCameraEvent("appera_set_ai", null, play_camera);
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        // Stores 1 under a per-MAC key to record that this dialog was shown for the camera.
        appPrefs.putIntByKey("sp_show_purchased_services_dialog" + play_camera.getMacAddr(), 1);
        Dialog dialog = new Dialog(this, R.style.StyleCustomTransparentBg);
        dialog.setContentView(R.layout.delete_alarm_msg_dialog);
        dialog.show();
        dialog.setCancelable(false);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_content = dialog.findViewById(R.id.digest_del_content);
        tv_confirm.setText(R.string.yes_text);
        tv_cancel.setText(R.string.no_text);
        tv_content.setText(R.string.set_alexa_notification);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnalyticsTracker.getInstance().logCameraEvent("set_ai", null, play_camera);
                ActivityUtils.startActivity(BinocularLiveVideoActivity.this,
                        IntelligentRecognitionActivity.class, false);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
