/*
 * Binds an NVR's cameras into a container of B8kIPCView rows and routes taps on those rows and on
 * the NVR card to live video, playback, face features, support, cloud purchase and settings
 * screens. bindCameras builds or reuses one row per camera, keyed by MAC in a weak-reference
 * cache, and wires each row's callbacks to the private launchers. onClick and the live and
 * playback launchers read the nvr field set by setNvr, not the NVR given to bindCameras, so setNvr
 * must be called first for those paths. The NVR or camera is put in the application cache just
 * before most launches.
 */
package app.ui.listeners;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.common.ClickTimer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.B8kIPCView;
import com.zendevo.zendevo.common.userwidget.NvrDevicePopupDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.live.NVRLiveVideoActivity3;
import com.zendevo.zendevo.module.live.ShareNVRLiveVideoActivity;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;
import com.ellara.sdk.ipc.EllaRaJNI;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import app.log.LogUtil;

import cache.BitmapCache;

/**
 * View holder for an NVR and its cameras.
 */
public class NvrViewHolder implements View.OnClickListener{
    private NVR nvr;
    private Context context;
    private String tag = "B8kStationViewHolder";
    /**
     * The Container.
     */
    public LinearLayout container; // camera list holder
    /**
     * Maps a camera MAC string to a WeakReference of its row view. The map is raw, so lookups cast
     * the value back.
     */
    private HashMap viewCache = new HashMap();
    /**
     * Optional. The cloud button posts through it and does nothing when it is null.
     */
    private Handler handler;
    /**
     * The Thumbnail view.
     */
    public ImageView thumbnailView;
    /**
     * The Title view.
     */
    public TextView titleView;
    /**
     * The Name view.
     */
    public TextView nameView;
    /**
     * The Frame.
     */
    public View frame;
    /**
     * The Chat button.
     */
    public ImageButton chatButton;
    /**
     * The Settings button.
     */
    public ImageButton settingsButton;
    /**
     * The Cloud button.
     */
    public ImageButton cloudButton;
    /**
     * The Playback button.
     */
    public ImageButton playbackButton;
    private float density;

    /**
     * Instantiates a new NVR view holder.
     *
     * @param context the context
     * @param handler the handler
     */
    public NvrViewHolder(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
        density = getDensity(context);
    }

    /**
     * Caches the nvr field and today's date. It then caches the camera for the channel if
     * getNVRIPCInfo finds one; if none is found, an earlier "global_current_camera" entry is left
     * in place. Only the channel travels as an intent extra.
     */
    private void startPlaybackActivity(int channel) {
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
        ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());

        Intent intent = new Intent(context, NVRPlaybackManageActivity.class);
        NVRIPCInfo nvrCameraInfo = nvr.getNVRIPCInfo(channel);
        if (nvrCameraInfo != null) {
            ZendevoApplication.getInstance().putCache("global_current_camera", nvrCameraInfo);
        }
        intent.putExtra("current_channel", channel);
        context.startActivity(intent);
    }

    /**
     * A camera whose isOnline is -1 is ignored. Otherwise the tap time is stamped into
     * ClickTimer.lastClickTime and live video is launched for its channel.
     */
    private void playLive(NVRIPCInfo bpi, Context context) {
        if (bpi.isOnline != -1) {
            ClickTimer.lastClickTime = System.currentTimeMillis();
            LogUtil.logDebug(tag, "click play time------------------------->>>>>>" + ClickTimer.lastClickTime + ",,bpi.mac=" + bpi.macAddr);
            startLiveActivity(context, bpi.channel);
        }
    }

    /**
     * The tapped camera is cached first. startPlaybackActivity then replaces that entry with the
     * NVR's own record for the same channel whenever one exists.
     */
    private void openPlayback(NVRIPCInfo bpi) {
        ZendevoApplication.getInstance().putCache("global_current_camera", bpi);
        startPlaybackActivity(bpi.channel);
    }


    /**
     * Uses the NVR passed to bindCameras, not the nvr field.
     */
    private void openMoreSettings(NVR nvr, NVRIPCInfo bpi, Context context) {
        showSettingsDialog(nvr, bpi.channel, bpi, context);
    }


    /**
     * Scans the camera's active grant for a rich-media service with intelligent recognition and
     * stops at the first match. An empty list counts as no match. The result is stored on the
     * camera and the camera is cached. With a match, face management opens and the camera's
     * "<mac>_face" entry is removed from BitmapCache. Without one, the introduction screen opens.
     * For example, a grant of two services where only the second recognizes faces still enables
     * face management.
     */
    private static void openFaceFeature(NVRIPCInfo bpi, Context context) {
        boolean isFaceOk = false;

        List<CloudRecordService> cloudServiceList = bpi.getActiveGrant().getRichMediaServiceList();
        for (CloudRecordService cloudRecordService : cloudServiceList) {
            if (cloudRecordService.isIntelligentRecognition()) {
                isFaceOk = true;
                break;
            }
        }
        if (!isFaceOk) {
            bpi.setIntelligentCloudService(false);
        } else {
            bpi.setIntelligentCloudService(true);
        }

        ZendevoApplication.getInstance().putCache("global_current_camera", bpi);
        if (isFaceOk) {
            Intent intent = new Intent(context, FaceManageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
            BitmapCache.getInstance().getCache().remove(bpi.getMacAddr() + "_face");
        } else {
            Intent intent = new Intent();
            intent.setClass(context, FaceIntroduceActivity.class);

            context.startActivity(intent);
        }
    }

    /**
     * Reads the nvr field set by setNvr. NEW_TASK allows a non-Activity context.
     */
    private void startLiveActivity(Context context, int channel) {
        Intent intent = new Intent(context, NVRLiveVideoActivity3.class);

        intent.putExtra("current_channel", channel);
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * A null camera is skipped. The camera's plain batteryLevel and powerStatus values are wrapped
     * in a fresh BatteryInfo for the view.
     */
    private void bindCameraView(B8kIPCView bpiStatusView, NVRIPCInfo bpi, Context context, int sdkHandler) {

        if (bpi != null) {
            bpiStatusView.bindInfo(bpi, context, sdkHandler);
            bpiStatusView.setIPCName(bpi.getDeviceName());

            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.setLevel(bpi.batteryLevel);
            batteryInfo.setStatus(bpi.powerStatus);
            bpiStatusView.setBattery(batteryInfo);
        }
    }

    /**
     * The dialog is built with a fixed theme resource for the given channel and camera.
     */
    private void showSettingsDialog(NVR nvr, int channel, NVRIPCInfo bpiInfo, Context context) {
        NvrDevicePopupDialog settingsDialog = new NvrDevicePopupDialog(context, 2132018587, nvr, channel, bpiInfo);
        settingsDialog.show();
    }


    /**
     * Bind cameras.
     *
     * @param nvr      the nvr
     * @param context the context
     */
    public void bindCameras(NVR nvr, Context context) {
        // A null NVR returns before the container is cleared, so the previous rows stay visible.
        if (nvr == null) {
            return;
        }

        container.removeAllViews();

        // The handle check runs once per bind and is passed unchanged to each row. Unlike the
        // station holder, no camera status is rewritten here.
        int sdkHandler = EllaRaJNI.CheckHandle(nvr.getSDKHandler());
        for (NVRIPCInfo bpiInfo : nvr.getNvripcInfos()) {
            // Cameras with null info or an empty MAC get no row. Rows are added in the order of
            // getNvripcInfos().
            if (bpiInfo != null && !TextUtils.isEmpty(bpiInfo.getMacAddr())) {

                B8kIPCView childView = null;
                // Because the cache is keyed by MAC, a camera gets its earlier view back even if
                // its channel number changed, as long as the weak reference still holds it.
                if (viewCache.get(bpiInfo.macAddr) != null) {
                    childView = ((WeakReference<B8kIPCView>) viewCache.get(bpiInfo.macAddr)).get();
                }

                if (childView == null) {
                    childView = new B8kIPCView(context);
                }
                childView.getFrame().setTag(bpiInfo.macAddr);
                // Receives the camera's channel number, not the loop position.
                childView.setChannelCount(bpiInfo.channel);
                childView.setOnPlyClickListener(() -> playLive(bpiInfo, context));
                childView.setOnPlaybackClickListener(() -> openPlayback(bpiInfo));
                childView.setOnMoreSettingClickListener(() -> openMoreSettings(nvr, bpiInfo, context));
                childView.setOnFacePreviewClickListener(() -> openFaceFeature(bpiInfo, context));
                // Acts only when the account's IP country is "US". It then clears the first-add
                // flag for this camera's MAC in AppPrefs and opens the support page. In any other
                // country the tap does nothing.
                childView.setOnLiveChatClickListener(new B8kIPCView.LiveChatClickListener() {
                    @Override
                    public void onLiveChatClick() {
                        String country = Account.getInstance().getIpCountry();
                        if ("US".equals(country)) {
                            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                            appPrefs.setAppFirstAddDevice(bpiInfo.getMacAddr(), false);
                            CommonUtils.openSupportPage(NvrViewHolder.this.context, bpiInfo);
                        }
                    }
                });
                childView.setOnCloudExpireClickListener(new B8kIPCView.CloudExpireClickListener() {
                    @Override
                    public void onCloudExpireClick() {
                        // When the expired info marks an AI service, ThirdWebActivity opens with a
                        // URL from buildGenerativeAiUrl. Otherwise, including when there is no
                        // expired info, the camera is cached under Constant.paymentCameraKey and
                        // the cloud service product page opens.
                        CloudServiceExpiredInfo expiredInfo = bpiInfo.getExpiredInfo();
                        if (expiredInfo != null && expiredInfo.isAiService()) {
                            String redirectUrl = CommonUtils.buildGenerativeAiUrl(bpiInfo);
                            Intent intent = new Intent();
                            intent.putExtra("extar_third_web_tittle", context.getString(2131954420));
                            intent.setClass(context, ThirdWebActivity.class);
                            intent.putExtra("redirectUrl", redirectUrl);
                            context.startActivity(intent);
                        } else {
                            ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, bpiInfo);
                            Intent intent = new Intent(context, CloudServiceProductH5Activity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                childView.setTag(bpiInfo.macAddr);

                // The cache is refreshed with this row before binding, so the next bindCameras can
                // reuse it.
                viewCache.put(bpiInfo.macAddr, new WeakReference(childView));

                bindCameraView(childView, bpiInfo, context, sdkHandler);

                // add single camera view on camera list holder frame
                container.addView(childView);

            }
        }
    }

    /**
     * Gets density.
     *
     * @param context the context
     * @return the density
     */
    protected float getDensity(Context context) {
        // Called from the constructor, so an override runs before any subclass fields are
        // initialized.
        return context.getResources().getDisplayMetrics().density;
    }


    /**
     * Sets nvr.
     *
     * @param nvr the nvr
     */
    public void setNvr(NVR nvr) {
        this.nvr = nvr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Caches the nvr field and opens NVR settings with an animation. context must be an
            // Activity.
            case 2131362924:
                ZendevoApplication.getInstance().putCache("global_current_nvr", this.nvr);
                ActivityUtils.startActivityWithAnim((Activity) context, NVRSettingActivity.class, false, true);
                break;
            // The NVR is cached first. When isValidCloudUid accepts the UID, nothing else happens.
            // Otherwise a SHARED NVR opens the shared live screen and any other share type opens
            // the regular live screen, both with NEW_TASK.
            case R.id.nvr_overlay_view:
                ZendevoApplication.getInstance().putCache("global_current_nvr", this.nvr);
                if (CommonUtils.isValidCloudUid(this.nvr.getUid())) {

                } else {
                    if (ESharedType.SHARED == this.nvr.getShareType()) {
                        ZendevoApplication.getInstance().putCache("global_current_nvr", this.nvr);
                        Intent intent = new Intent(context, ShareNVRLiveVideoActivity.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        ZendevoApplication.getInstance().putCache("global_current_nvr", this.nvr);
                        Intent intent = new Intent(context, NVRLiveVideoActivity3.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

                break;
            // Posts a message with what 1013 and the NVR as obj. The handler's owner decides the
            // result.
            case R.id.cloudButton://在线服务摁钮
                if (handler != null) {
                    Message message1 = new Message();
                    message1.obj = nvr;
                    message1.what = 1013;
                    handler.sendMessage(message1);
                }
                break;
            // Follows the same "US"-only rule as a row's live-chat tap, but uses the NVR's own MAC
            // and the NVR itself.
            case R.id.nvr_chat_btn:
                String country = Account.getInstance().getIpCountry();
                if ("US".equals(country)) {
                    AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                    appPrefs.setAppFirstAddDevice(nvr.getMacAddr(), false);
                    CommonUtils.openSupportPage(context, nvr);
                }
                break;
            default:
                break;
        }
    }
}
