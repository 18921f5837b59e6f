/*
 * Handles taps on a camera card in the home list and keeps the card's upgrade and 4G traffic
 * display in step with the bound Camera. The caller fills the public view fields, calls setCamera
 * and registers this listener on the card's views. onClick then picks an action by view id: it
 * shows a popup or dialog, starts a live, face, playback or web activity, or posts a message to
 * the handler. Before starting activities it often puts the camera into the application's global
 * cache under keys such as global_current_camera and Constant.paymentCameraKey, and it logs most
 * actions through AnalyticsTracker.
 */
package app.ui.listeners;

import app.prefs.AppPrefs;

import app.ui.dialog.CloseDialog;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.FocusTextView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.common.userwidget.DevicePopupDialog;

import cache.BitmapCache;
import api.ApiUrls;

import permission.PermissionRequest;
import permission.PermissionCallback;
import rationale.PermissionRationale;

import java.util.List;

public class CameraCardClickListener implements View.OnClickListener {

    private String logTag = "ViewHolder";
    /**
     * The view fields are public and filled in by the caller. updateUpgradeState and
     * updateTrafficStatus write to them, while onClick uses only camera, context, handler and
     * isNeedShowPop.
     */
    public View upgradeView;
    public TextView upgradeText;
    public ImageView upgradeImage;
    public TextView nameText;
    public TextView statusText;
    public TextView infoText;
    public TextView expireText;
    public FocusTextView focusText;
    public TextView detailTextView;
    public TextView trafficStatusText;
    public TextView rechargeText;
    public LinearLayout buttonLayout;
    public View liveView;
    public ImageView faceImage;
    public ImageView chatImage;
    public ImageView recordImage;
    public ImageView cloudImage;
    public ImageView moreImage;
    public ImageView thumbnailImageView;
    public ImageView previewImage;
    public View bottomView;
    public View overlayView;
    public CircleImageView iconImage;
    public CircleImageView avatarImage;
    public ImageView signalImage;
    public ImageView badgeImage;
    public ImageView stateImage;
    private Context context;
    /**
     * Bound card model, set through setCamera. onClick and both update methods dereference it, so
     * it must be set before any of them run.
     */
    public Camera camera;
    private Handler handler;
    /**
     * Passed unchanged to DevicePopupDialog when the more icon is tapped; this class never changes
     * it.
     */
    public boolean isNeedShowPop;
    private final int viewType = 1;

    public CameraCardClickListener(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Most branches first check IsEquipmentUpgrade and show CloseDialog instead of acting.
        // They use return rather than break, so nothing after the dialog runs and no analytics
        // event is logged. ll_smart_package, item_camera_image_sts_signal and tv_recharge skip this check.
        switch (id) {
            case R.id.item_camera_more_image:
                if (camera.IsEquipmentUpgrade()) {
                    CloseDialog dialog = new CloseDialog(context, R.style.myDialogTheme);
                    dialog.show();
                    return;
                }
                // The popup gets the camera and isNeedShowPop, and the Home_DeviesPopup event is
                // logged after show returns.
                DevicePopupDialog devicePopupWindow = new DevicePopupDialog(context, R.style.myDialogTheme, camera, isNeedShowPop);
                devicePopupWindow.show();
                AnalyticsTracker.getInstance().logCameraEvent("Home_DeviesPopup", null, camera);
                break;
            case R.id.item_circle_avatar:
                if (camera.IsEquipmentUpgrade()) {
                    CloseDialog dialog = new CloseDialog(context, R.style.myDialogTheme);
                    dialog.show();
                    return;
                }
                // Scans the active grant's rich-media services and stops at the first one with
                // intelligent recognition. An empty list leaves the flag false, which leads to the
                // introduction screen instead of face management.
                boolean isHavingService = false;
                List<CloudRecordService> riches = camera.getActiveGrant().getRichMediaServiceList();
                for (CloudRecordService service : riches) {
                    if (service.isIntelligentRecognition()) {
                        isHavingService = true;
                        break;
                    }
                }
                // The result is stored on the camera, and the camera is cached under
                // global_current_camera before either activity starts, so both paths leave the
                // same cached state.
                camera.setIntelligentCloudService(isHavingService);
                // home_face is logged on every tap that passes the upgrade check; Home_Face is
                // logged as well, but only when the service exists.
                AnalyticsTracker.getInstance().logCameraEvent("home_face", null, null);
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                if (isHavingService) {
                    Intent intent = new Intent(context, FaceManageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The key is the MAC with _face appended, so a MAC value m clears entry
                    // m_face. The removal happens after startActivity.
                    BitmapCache.getInstance().getCache().remove(camera.getMacAddr() + "_face");
                    AnalyticsTracker.getInstance().logCameraEvent("Home_Face", null, camera);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, FaceIntroduceActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.item_camera_view_record:
                if (camera.IsEquipmentUpgrade()) {
                    CloseDialog dialog = new CloseDialog(context, R.style.myDialogTheme);
                    dialog.show();
                    return;
                }
                // A null using-cloud-service sends the user to the plan page; any non-null service
                // opens playback.
                if (camera.getUsingCloudService() == null) {
                    openCloudPlan();
                } else {
                    openPlayback();
                }
                break;
            case R.id.item_camera_image_chat_free:
                if (camera.IsEquipmentUpgrade()) {
                    CloseDialog dialog = new CloseDialog(context, R.style.myDialogTheme);
                    dialog.show();
                    return;
                }

                // Above Android Q (SDK_INT 30 or more), no storage permission is requested and the
                // support page opens at once. Only on Q or lower is WRITE_EXTERNAL_STORAGE
                // requested first. Either way, only accounts whose IP country is exactly US get
                // any action.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if ("US".equals(Account.getInstance().getIpCountry())) {
                        // The first-add-device flag for this MAC is cleared before the support
                        // page opens.
                        new AppPrefs(ZendevoApplication.getInstance()).setAppFirstAddDevice(camera.getMacAddr(), false);
                        CommonUtils.openSupportPage(context, camera);
                        AnalyticsTracker.getInstance().logCameraEvent("home_support_chat", null, null);
                    }
                } else {
                    // The rationale text is built from three string resources, with the app name
                    // wrapped in curly quotes.
                    PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest
                            .setRequestCode(1)
                            .setRationale(new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.app_permission_manage_files), "“" + ZendevoApplication.getInstance().getString(R.string.app_name) + "”"
                                    + ZendevoApplication.getInstance().getString(R.string.app_permission_access_files)))
                            .setShowRationale(true)
                            .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {

                                // onDenied, onGranted and onPartialGranted all run the same
                                // US-only steps, so the support page opens whatever the user
                                // picks. onPartialGranted is the only one of the three that logs
                                // no analytics event.
                                @Override
                                public boolean onDenied(int requestCode, List permissions) {
                                    if ("US".equals(Account.getInstance().getIpCountry())) {
                                        new AppPrefs(ZendevoApplication.getInstance())
                                                .setAppFirstAddDevice(camera.getMacAddr(), false);
                                        CommonUtils.openSupportPage(context, camera);
                                        AnalyticsTracker.getInstance().logCameraEvent("home_support_chat",
                                                null, null);
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    if ("US".equals(Account.getInstance().getIpCountry())) {
                                        new AppPrefs(ZendevoApplication.getInstance())
                                                .setAppFirstAddDevice(camera.getMacAddr(), false);
                                        CommonUtils.openSupportPage(context, camera);
                                        AnalyticsTracker.getInstance().logCameraEvent("home_support_chat",
                                                null, null);
                                    }
                                }

                                @Override
                                public void onPartialGranted(int requestCode, List permissions) {
                                    super.onPartialGranted(requestCode, permissions);
                                    if ("US".equals(Account.getInstance().getIpCountry())) {
                                        new AppPrefs(ZendevoApplication.getInstance())
                                                .setAppFirstAddDevice(camera.getMacAddr(), false);
                                        CommonUtils.openSupportPage(context, camera);
                                    }
                                }
                            });
                    permissionRequest.request();
                }

                break;
            case R.id.item_new_camera_live_view:
            case R.id.item_new_camera_icon_image:
                // For online cameras, the cached preview keyed by MAC or UID is dropped before the
                // upgrade check. It is therefore cleared even when the upgrade dialog is shown
                // instead of live video.
                if (camera.isOnline()) {
                    String key = CommonUtils.getCameraMacOrUid(camera);
                    BitmapCache.getInstance().getCache().remove(key);
                }
                if (camera.IsEquipmentUpgrade()) {
                    CloseDialog dialog = new CloseDialog(context, R.style.myDialogTheme);
                    dialog.show();
                    return;
                }

                // isBaUid picks the binocular or the standard live activity. The extra repeats
                // that same test, so it is true for the first and false for the second.
                if (CommonUtils.isBaUid(camera)) {
                    Intent intent = new Intent(context, BinocularLiveVideoActivity.class);
                    intent.putExtra("isBinocularShootoutCamera",CommonUtils.isBaUid(camera));//是否双目camera跳转使用
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, IVYLiveVideoActivity.class);
                    intent.putExtra("isBinocularShootoutCamera", CommonUtils.isBaUid(camera));//是否双目camera跳转使用
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // For low-power cameras, the sleeping flag on the model is cleared as the live
                // screen opens.
                if (CommonUtils.isLowPowerCamera(camera)) {
                    camera.setLowPowerSleeping(false);
                }
                // The camera is cached under both global_current_camera and the payment key, after
                // startActivity has been called.
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, camera);
                // The cached face image is dropped for any share type other than SHARED. Because
                // ESharedType.SHARED.equals is used, a null share type counts as not shared.
                if (!ESharedType.SHARED.equals(camera.getShareType())) {
                    BitmapCache.getInstance().getCache().remove(camera.getMacAddr() + "_face");
                }
                AnalyticsTracker.getInstance().logCameraEvent("Home_Live", null, camera);
                break;

            case R.id.ll_smart_package:
                // With an AI service in the expired info, the page is a generative-AI URL and
                // nothing is cached. A null or non-AI expiredInfo caches the camera under the
                // payment key and opens the smart-service page tagged PlanPage_PV_6, unlike the
                // PlanPage_PV_5 tag used by openCloudPlan.
                CloudServiceExpiredInfo expiredInfo = camera.getExpiredInfo();
                if (expiredInfo != null && expiredInfo.isAiService() ) {
                    String url = CommonUtils.buildGenerativeAiUrl(camera);
                    Intent intent = new Intent();
                    intent.putExtra("extar_third_web_tittle", context.getString(R.string.app_guide_view_cloud_service));
                    intent.setClass(context, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    context.startActivity(intent);

                } else {

                    ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, camera);
                    String redirectUrl = CommonUtils.getSmartServiceUrlFrom(camera, "PlanPage_PV_6");
                    Intent intent = new Intent();
                    intent.putExtra("extar_third_web_tittle", context.getString(R.string.app_guide_view_cloud_service));
                    intent.setClass(context, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", redirectUrl);
                    context.startActivity(intent);
                }

                break;
            case R.id.item_camera_image_sts_signal:
                // Without a handler nothing happens, including the preference update. Message 1007
                // carries the camera as obj.
                if (handler != null) {
                    Message msg = new Message();
                    msg.obj = camera;
                    msg.what = 1007;
                    handler.sendMessage(msg);
                    AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
                    prefs.setAppFirstAddDevice(camera.getMacAddr(), false);

                }
                break;
            case R.id.tv_recharge:
                // The recharge URL is built from the camera's OEM code and ICCID number, and this
                // branch runs even while the camera is upgrading.
                Intent intent = new Intent(context,ThirdWebActivity.class);
                intent.putExtra("extar_third_web_tittle", context.getString(R.string.app_4g_tip10));
                intent.putExtra("redirectUrl", ApiUrls.getRechargeUrl(camera.getOemCode(),camera.getICCIDNumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Opens the cloud plan page tagged PlanPage_PV_5, then caches the camera under the payment key
     * and logs Home_Device_Cloud.
     */
    private void openCloudPlan() {
        String redirectUrl = CommonUtils.getSmartServiceUrlFrom(camera, "PlanPage_PV_5");
        Intent intent = new Intent();
        intent.putExtra("extar_third_web_tittle", context.getString(R.string.app_guide_view_cloud_service));
        intent.setClass(context, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", redirectUrl);
        context.startActivity(intent);
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, camera);
        AnalyticsTracker.getInstance().logCameraEvent("Home_Device_Cloud", null, camera);
    }

    /**
     * Caches the camera, and today's date from CalendarUtils under current_custom_date, before
     * starting the playback screen.
     */
    private void openPlayback() {
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());
        Intent intent = new Intent(context, PlaybackManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设备升级时的卡片状态显示
     */
    public void updateUpgradeState() {
        // When upgrading, it hides the status text, shows the upgrade view and text with the
        // upgrade icon, and dims five views to 0.2 alpha. Otherwise it hides the upgrade text and
        // sets those five views back to alpha 1.
        if (camera.IsEquipmentUpgrade()) {
            // ui处理 设备升级
            upgradeView.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            upgradeText.setVisibility(View.VISIBLE);
            upgradeImage.setBackgroundResource(R.drawable.drawable_card_icon_upgrade);
            iconImage.setAlpha(0.2f);
            thumbnailImageView.setAlpha(0.2f);
            liveView.setAlpha(0.2f);
            faceImage.setAlpha(0.2f);
            previewImage.setAlpha(0.2f);
        } else {
            upgradeText.setVisibility(View.GONE);
            iconImage.setAlpha(1f);
            thumbnailImageView.setAlpha(1f);
            liveView.setAlpha(1f);
            faceImage.setAlpha(1f);
            previewImage.setAlpha(1f);
        }
    }


    /**
     * 4g摄像机 检测套餐剩余流量时，显示状态
     */
    public void updateTrafficStatus() {
        // Only traffic_valid shows the traffic text and recharge link. It also clears the camera's
        // Alexa state and low-power sleeping flag, so this display call changes the model. Any
        // other status hides both views without touching the camera.
        if (camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
            trafficStatusText.setVisibility(View.VISIBLE);
            trafficStatusText.setText(R.string.app_4g_traffic_valid);
            rechargeText.setVisibility(View.VISIBLE);
            camera.setAlexaState(null);
            camera.setLowPowerSleeping(false);
        } else {
            trafficStatusText.setVisibility(View.GONE);
            rechargeText.setVisibility(View.GONE);
        }

    }


    /**
     * Call this before onClick, updateUpgradeState or updateTrafficStatus, since all three read
     * the camera.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}
