/*
 * Fills and refreshes camera cards in a list. bindView inflates item_camera_new once per row and
 * collects its child views into a CameraCardClickListener. That listener is both the view holder,
 * stored as the root view's tag, and the click handler. bindView then sets the name, expiry
 * notice, chat icon, share-type controls, battery, online status and face avatar from the row's
 * Camera. refreshCameraItem later reads the camera back from that tag, recomputes its online flag
 * and redraws the status, and may call loadCameraSnapshot to fetch a new frame. Battery views go
 * through updateBatteryInfo, which posts showBatteryLevel to the main handler.
 */
package app.compensation;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.BitmapUtils;
import app.util.CommonUtils;

import static app.database.DatabaseQueries.checkLowPowerDeviceOnline;
import static app.log.LogUtil.logDebug;
import app.prefs.AppPrefs;
import app.ui.listeners.CameraCardClickListener;

import cache.BitmapCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.ESharedType;
import com.ellara.sdk.ipc.BatteryInfo;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CameraItemHelper {

    /**
     * Each of the four icon arrays holds six entries indexed 0 to 5 by batteryLevelIndex; theme
     * style 0 uses the grey variants and any other theme the plain ones.
     */
    private static final int[] batteryIconsNormalTheme0 = {
            R.drawable.ico_jy_0_grey,
            R.drawable.ico_jy_1_grey,
            R.drawable.ico_jy_2_grey,
            R.drawable.ico_jy_3_grey,
            R.drawable.ico_jy_4_grey,
            R.drawable.ico_jy_5_grey
    };

    private static final int[] batteryIconsNormalTheme1 = {
            R.drawable.ico_jy_0,
            R.drawable.ico_jy_1,
            R.drawable.ico_jy_2,
            R.drawable.ico_jy_3,
            R.drawable.ico_jy_4,
            R.drawable.ico_jy_5
    };

    /**
     * Charging icons (the _d variants), chosen when BatteryInfo.isCharge is 1; this array is for
     * theme style 0, the next for other themes.
     */
    private static final int[] batteryIconsChargingTheme0 = {
            R.drawable.ico_jy_0_d_grey,
            R.drawable.ico_jy_1_d_grey,
            R.drawable.ico_jy_2_d_grey,
            R.drawable.ico_jy_3_d_grey,
            R.drawable.ico_jy_4_d_grey,
            R.drawable.ico_jy_5_d_grey
    };

    private static final int[] batteryIconsChargingTheme1 = {
            R.drawable.ico_jy_0_d,
            R.drawable.ico_jy_1_d,
            R.drawable.ico_jy_2_d,
            R.drawable.ico_jy_3_d,
            R.drawable.ico_jy_4_d,
            R.drawable.ico_jy_5_d
    };

    /**
     * Maps a battery percentage to an icon index in 20-point steps, checked from the top down: 100
     * or more gives 5, 85 gives 4, 59 gives 2, and anything below 20, negatives included, gives 0.
     * The result is always 0 to 5, so it stays within every six-entry icon array.
     */
    private static int batteryLevelIndex(int percent) {
        if (percent >= 100) return 5;
        if (percent >= 80) return 4;
        if (percent >= 60) return 3;
        if (percent >= 40) return 2;
        if (percent >= 20) return 1;
        return 0;
    }

    /**
     * Adapter-style row binding: takes the Camera at position in dataList and returns a view for
     * it. It inflates a new view when convertView is null and otherwise reuses convertView, whose
     * tag must be the CameraCardClickListener this method stored. handler2 and mContext reach the
     * listener only when it is created, so a recycled row keeps those from its first binding. Most
     * visibilities are set on both sides of each branch because a recycled row still shows the
     * previous camera's state.
     */
    public static View bindView(int position,
                                View convertView,
                                boolean isWifiConnected,
                                ArrayList<Camera> dataList,
                                Context mContext,
                                Handler handler2) {
        CameraCardClickListener cardClickListener;
        View view;
        Camera camera = dataList.get(position);
        if (convertView == null) {
            // The layout is inflated with no parent; the listener keeps references to its child
            // views so later bindings skip findViewById.
            cardClickListener = new CameraCardClickListener(mContext, handler2);
            view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_new, null);
            cardClickListener.detailTextView = view.findViewById(R.id.item_new_camera_flag_my_face_detect_people_more_face);
            cardClickListener.nameText = view.findViewById(R.id.item_new_camera_name_my);
            cardClickListener.thumbnailImageView = view.findViewById(R.id.item_new_camera_thumbnail_image);
            cardClickListener.focusText = view.findViewById(R.id.item_new_camera_flag_text_high_low_cloudplayback);
            cardClickListener.iconImage = view.findViewById(R.id.item_new_camera_icon_image);
            cardClickListener.upgradeImage = view.findViewById(R.id.item_new_camera_upgrade_image);
            cardClickListener.statusText = view.findViewById(R.id.item_new_camera_flag_text_sleep);
            cardClickListener.upgradeText = view.findViewById(R.id.item_new_camera_upgrade_text);
            cardClickListener.trafficStatusText = view.findViewById(R.id.item_new_camera_traffic_status_text);
            cardClickListener.rechargeText = view.findViewById(R.id.tv_recharge);
            cardClickListener.expireText = view.findViewById(R.id.item_new_camera_expire_text);
            cardClickListener.upgradeView = view.findViewById(R.id.item_camera_image_update_icon);
            cardClickListener.avatarImage = view.findViewById(R.id.item_circle_avatar);
            cardClickListener.cloudImage = view.findViewById(R.id.item_face_hash);
            cardClickListener.liveView = view.findViewById(R.id.item_new_camera_live_view);
            cardClickListener.overlayView = view.findViewById(R.id.item_new_camera_ai_overlay_layer);
            cardClickListener.previewImage = view.findViewById(R.id.item_camera_image_sts_preview);
            cardClickListener.signalImage = view.findViewById(R.id.item_camera_image_sts_signal);
            cardClickListener.bottomView = view.findViewById(R.id.item_camera_layout_latest_media);
            cardClickListener.buttonLayout = view.findViewById(R.id.item_camera_button_layout);
            cardClickListener.moreImage = view.findViewById(R.id.item_camera_more_image);
            cardClickListener.badgeImage = view.findViewById(R.id.item_camera_badge_image);
            cardClickListener.infoText = view.findViewById(R.id.item_camera_info_text);
            cardClickListener.recordImage = view.findViewById(R.id.item_camera_view_record);
            cardClickListener.faceImage = view.findViewById(R.id.item_camera_view_passenger_status_icon);
            cardClickListener.chatImage = view.findViewById(R.id.item_camera_image_chat_free);
            // The height is AppGlobals.screenWidth * 9 / 16 in integer math, multiplied before
            // dividing. 1080 gives 607.
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppGlobals.screenWidth * 9 / 16);
            cardClickListener.iconImage.setLayoutParams(layoutParams3);
            // Twelve child views share this one listener; setCamera below hands it whichever
            // camera the row currently shows.
            cardClickListener.upgradeImage.setOnClickListener(cardClickListener);
            cardClickListener.iconImage.setOnClickListener(cardClickListener);
            cardClickListener.liveView.setOnClickListener(cardClickListener);
            cardClickListener.signalImage.setOnClickListener(cardClickListener);
            cardClickListener.thumbnailImageView.setOnClickListener(cardClickListener);
            cardClickListener.detailTextView.setOnClickListener(cardClickListener);
            cardClickListener.faceImage.setOnClickListener(cardClickListener);
            cardClickListener.recordImage.setOnClickListener(cardClickListener);
            cardClickListener.avatarImage.setOnClickListener(cardClickListener);
            cardClickListener.moreImage.setOnClickListener(cardClickListener);
            cardClickListener.chatImage.setOnClickListener(cardClickListener);
            cardClickListener.rechargeText.setOnClickListener(cardClickListener);
            // Storing the listener as the tag is what lets the recycle branch and
            // refreshCameraItem get it back from the view.
            view.setTag(cardClickListener);
        } else {
            cardClickListener = (CameraCardClickListener) convertView.getTag();
            // upgradeView is made visible only by the online-sleep case, and the offline path
            // never touches it. It is hidden here so a recycled row does not keep the previous
            // camera's sleep badge.
            cardClickListener.upgradeView.setVisibility(View.GONE);
            view = convertView;
        }
        // The icon view is tagged with the same MAC-or-UID key that BitmapCache and
        // loadCameraSnapshot use for this camera's image.
        cardClickListener.iconImage.setTag(CommonUtils.getCameraMacOrUid(camera));
        cardClickListener.isNeedShowPop = isWifiConnected;
        // setCamera gives the listener this row's camera; refreshCameraItem later reads the
        // listener's camera field.
        cardClickListener.setCamera(camera);
        cardClickListener.nameText.setText(camera.getDeviceName());
        // The expiry notice applies to every share type except SHARED. It stays hidden when there
        // is no expiry info or when expireTime is not above EExpiredRule.ZERO.value(). Otherwise
        // leftDays, narrowed to int, picks the text: below that value gives the power_off string,
        // and anything else gives the notice_theft one.
        if (camera.getShareType() != ESharedType.SHARED) {
            if (camera.getExpiredInfo() == null || EExpiredRule.ZERO.value() >= camera.getExpiredInfo().getExpireTime()) {
                cardClickListener.detailTextView.setVisibility(View.GONE);
            } else {
                int days = (int) camera.getExpiredInfo().getLeftDays();
                cardClickListener.detailTextView.setVisibility(View.VISIBLE);
                if (EExpiredRule.ZERO.value() > days) {
                    cardClickListener.detailTextView.setText(R.string.power_off_10900_in_overdue_period);
                } else {
                    cardClickListener.detailTextView.setText(R.string.notice_theft_10900_in_overdue_period);
                }
            }
        } else {
            cardClickListener.detailTextView.setVisibility(View.GONE);
        }
        AppPrefs appPrefs2 = new AppPrefs(ZendevoApplication.getInstance());
        // The chat icon and the bottom media row exist only for accounts whose IP country is US,
        // and not for SHARED cameras; in every other case the bottom row is hidden.
        if ("US".equals(Account.getInstance().getIpCountry()) && ESharedType.SHARED != camera.getShareType()) {
            String appFirstAddDeviceMac = appPrefs2.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
            // The chat icon shows for the account's first added device while it is still flagged
            // as first, or whenever the Freshchat or support chat holds unread messages.
            if ((!TextUtils.isEmpty(appFirstAddDeviceMac) && camera.getMacAddr().equals(appFirstAddDeviceMac) && appPrefs2.isAppFirstAddDevice(camera.getMacAddr())) || AppGlobals.hasUnreadFreshchat || AppGlobals.hasUnreadSupportChat) {
                cardClickListener.chatImage.setVisibility(View.VISIBLE);
            } else {
                cardClickListener.chatImage.setVisibility(View.GONE);
            }
            cardClickListener.bottomView.setVisibility(View.VISIBLE);
        } else {
            cardClickListener.bottomView.setVisibility(View.GONE);
        }
        // The AI overlay depends on a global CommonUtils check rather than on the camera, so it is
        // the same on every row.
        if (CommonUtils.isCustomAiLabelNeeded()) {
            cardClickListener.overlayView.setVisibility(View.VISIBLE);
        } else {
            cardClickListener.overlayView.setVisibility(View.GONE);
        }
        // The battery layout and signal badge belong to low-power cameras, and other cameras hide
        // both. A low-power camera with no BatteryInfo leaves those views as they were.
        if (CommonUtils.isLowPowerCamera(camera)) {
            BatteryInfo batteryInfo = camera.getBatteryInfo();
            if (batteryInfo != null) {
                updateBatteryInfo(batteryInfo, cardClickListener, camera);
            }
        } else {
            cardClickListener.buttonLayout.setVisibility(View.GONE);
            cardClickListener.badgeImage.setVisibility(View.GONE);
        }
        // The record icon shows only when the camera's IPC UID passes isValidDeviceId2.
        if (CommonUtils.isValidDeviceId2(camera.getIpcUid())) {
            cardClickListener.recordImage.setVisibility(View.VISIBLE);
        } else {
            cardClickListener.recordImage.setVisibility(View.GONE);
        }
        // Share type decides the playback controls. SHARE and the remaining types show the live
        // view and hide the signal icon. For them the thumbnail shows when supportStore is 1 or a
        // cloud service is in use, and it is selected only in the latter case. SHARE also shows
        // the preview icon. SHARED hides the thumbnail and live view and shows the preview and
        // signal icons.
        if (ESharedType.SHARE == camera.getShareType()) {
            cardClickListener.thumbnailImageView.setVisibility((camera.getSupportStore() == 1 || camera.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            cardClickListener.thumbnailImageView.setSelected(camera.getUsingCloudService() != null);
            cardClickListener.previewImage.setVisibility(View.VISIBLE);
            cardClickListener.liveView.setVisibility(View.VISIBLE);
            cardClickListener.signalImage.setVisibility(View.GONE);
        } else if (ESharedType.SHARED == camera.getShareType()) {
            cardClickListener.thumbnailImageView.setVisibility(View.GONE);
            cardClickListener.previewImage.setVisibility(View.VISIBLE);
            cardClickListener.liveView.setVisibility(View.GONE);
            cardClickListener.signalImage.setVisibility(View.VISIBLE);
        } else {
            cardClickListener.thumbnailImageView.setVisibility((camera.getSupportStore() == 1 || camera.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            cardClickListener.thumbnailImageView.setSelected(camera.getUsingCloudService() != null);
            cardClickListener.previewImage.setVisibility(View.GONE);
            cardClickListener.liveView.setVisibility(View.VISIBLE);
            cardClickListener.signalImage.setVisibility(View.GONE);
        }
        // Loads this camera's image from BitmapCache under its MAC-or-UID key into the icon view.
        BitmapCache.getInstance().displayImageWithDefault(mContext, CommonUtils.getCameraMacOrUid(camera), cardClickListener.iconImage);
        logDebug("CameraItemHelper", "fix801 cam.isOnline()=" + camera.isOnline() + " cam.isFirstConnect()=" + camera.isFirstConnect() + " dbOnlineStatus:" + checkLowPowerDeviceOnline(camera) + " name:" + camera.getDeviceName());
        // The database check is queried once and reused below. It decides the status for
        // first-connect cameras and for every offline camera that is not first-connect.
        boolean checkOnline = checkLowPowerDeviceOnline(camera);
        // Selection normally follows the live isOnline flag, but a first-connect camera takes the
        // database answer instead.
        cardClickListener.statusText.setSelected(camera.isOnline());
        if (camera.isFirstConnect()) {
            cardClickListener.statusText.setSelected(checkOnline);
        }
        // Online cameras hide the cloud notice. A camera whose Alexa state is SLEEP shows the
        // camera_sleep icon and the upgrade view instead of status text; any other state, null
        // included, shows the online text.
        if (camera.isOnline()) {
            cardClickListener.focusText.setVisibility(View.GONE);
            if (camera.getAlexaState() == null || camera.getAlexaState() != EAlexaState.SLEEP) {
                cardClickListener.upgradeView.setVisibility(View.GONE);
                cardClickListener.statusText.setText(R.string.common_online);
                cardClickListener.statusText.setVisibility(View.VISIBLE);
                cardClickListener.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
            } else {
                cardClickListener.statusText.setVisibility(View.GONE);
                cardClickListener.upgradeImage.setBackgroundResource(R.drawable.camera_sleep);
                cardClickListener.upgradeView.setVisibility(View.VISIBLE);
            }
        } else {
            // For an offline camera, counts the active cloud record grants whose status equals
            // Constant.typeOneValue; one or more shows focusText, and none hides it.
            int cloudGrant = 0;
            for (CloudRecordService cloudRecordService : camera.getActiveGrant().getCloudRecordServiceList()) {
                if (Constant.typeOneValue.equals(cloudRecordService.get_grantStatus())) {
                    cloudGrant++;
                }
            }
            if (cloudGrant == 0) {
                cardClickListener.focusText.setVisibility(View.GONE);
            } else {
                cardClickListener.focusText.setVisibility(View.VISIBLE);
            }
            cardClickListener.statusText.setVisibility(View.VISIBLE);
            // First-connect offline cameras: low-power ones always read offline and unselected,
            // and others follow the database check. For cameras that are not first-connect, the
            // database check sets both text and selection, so a camera whose isOnline is false but
            // whose database row says online reads online.
            if (camera.isFirstConnect()) {
                if (CommonUtils.isLowPowerCamera(camera)) {
                    cardClickListener.statusText.setText(R.string.offline);
                    cardClickListener.statusText.setSelected(false);
                    cardClickListener.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
                } else if (checkOnline) {
                    cardClickListener.statusText.setText(R.string.common_online);
                    cardClickListener.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
                } else {
                    cardClickListener.statusText.setText(R.string.offline);
                    cardClickListener.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
                }
            } else {
                cardClickListener.statusText.setSelected(checkOnline);
                cardClickListener.statusText.setText(checkOnline ? R.string.common_online : R.string.offline);
                cardClickListener.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
            }
        }
        // Both face views are tagged with the MAC plus _face key, the same key used for the
        // BitmapCache lookup below.
        cardClickListener.avatarImage.setTag(camera.getMacAddr() + "_face");
        cardClickListener.cloudImage.setTag(camera.getMacAddr() + "_face");
        // Face AI support is the value 1. A cached face bitmap is shown with true; without one,
        // the ai_firedetect drawable is decoded and shown with false. The multi-face marker
        // appears only when isMultiFace is true.
        if (1 == camera.getSupportFaceAi()) {
            Bitmap bitmap2 = BitmapCache.getInstance().getBitmap(camera.getMacAddr() + "_face");
            if (bitmap2 != null) {
                cardClickListener.avatarImage.setFaceBitmap(bitmap2, true);
            } else {
                cardClickListener.avatarImage.setFaceBitmap(BitmapUtils.decodeResource(mContext, R.drawable.ai_firedetect), false);
            }
            cardClickListener.avatarImage.setVisibility(View.VISIBLE);
            cardClickListener.cloudImage.setVisibility(camera.isMultiFace() ? View.VISIBLE : View.GONE);
        } else {
            cardClickListener.avatarImage.setVisibility(View.GONE);
            cardClickListener.cloudImage.setVisibility(View.GONE);
        }
        // The expiry text is reset to hidden on each bind so that only SHARED rows, set just
        // below, show it.
        cardClickListener.expireText.setVisibility(View.GONE);
        // This block runs after the face block, so for SHARED cameras its settings win: the face
        // views are hidden and the remaining share days are shown instead.
        if (ESharedType.SHARE == camera.getShareType()) {
            cardClickListener.thumbnailImageView.setVisibility((camera.getSupportStore() == 1 || camera.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            cardClickListener.thumbnailImageView.setSelected(camera.getUsingCloudService() != null);
            cardClickListener.previewImage.setVisibility(View.VISIBLE);
            cardClickListener.liveView.setVisibility(View.VISIBLE);
            cardClickListener.signalImage.setVisibility(View.GONE);
        } else if (ESharedType.SHARED == camera.getShareType()) {
            cardClickListener.thumbnailImageView.setVisibility(View.GONE);
            cardClickListener.previewImage.setVisibility(View.VISIBLE);
            cardClickListener.liveView.setVisibility(View.GONE);
            cardClickListener.signalImage.setVisibility(View.VISIBLE);
            cardClickListener.avatarImage.setVisibility(View.GONE);
            cardClickListener.cloudImage.setVisibility(View.GONE);
            cardClickListener.expireText.setVisibility(View.VISIBLE);
            cardClickListener.expireText.setText(camera.getSharedLeftDaysDes());
        } else {
            cardClickListener.thumbnailImageView.setVisibility((camera.getSupportStore() == 1 || camera.getUsingCloudService() != null) ? View.VISIBLE : View.GONE);
            cardClickListener.thumbnailImageView.setSelected(camera.getUsingCloudService() != null);
            cardClickListener.previewImage.setVisibility(View.GONE);
            cardClickListener.liveView.setVisibility(View.VISIBLE);
            cardClickListener.signalImage.setVisibility(View.GONE);
        }
        cardClickListener.focusText.setSelected(true);
        cardClickListener.focusText.requestFocus();
        // The listener's upgrade and traffic views are refreshed last, after setCamera;
        // refreshCameraItem ends with the same two calls.
        cardClickListener.updateUpgradeState();
        cardClickListener.updateTrafficStatus();
        return view;
    }

    /**
     * Hides the battery layout and signal badge when there is no BatteryInfo or quantity is -1.
     * When both quantity and isCharge are set, the drawing is posted to AppGlobals.mainHandler, so
     * it happens after this call returns. If only isCharge is -1, nothing changes.
     */
    public static void updateBatteryInfo(BatteryInfo batteryInfo,
                                         CameraCardClickListener cameraCardClickListener,
                                         Camera camera) {
        if (batteryInfo == null || batteryInfo.quantity == -1) {
            cameraCardClickListener.buttonLayout.setVisibility(View.GONE);
            cameraCardClickListener.badgeImage.setVisibility(View.GONE);
            return;
        }

        if (batteryInfo.quantity != -1 && batteryInfo.isCharge != -1) {
            AppGlobals.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showBatteryLevel(batteryInfo, cameraCardClickListener);
                    // The signal badge takes one of four levels from getTrafficSignal in steps of
                    // 20: 15 gives level_1, 35 gives level_2, 59 gives level_3, and 60 or more
                    // gives level_4. Zero or below hides the badge. Theme style 0 uses the plain
                    // drawables and other themes the _sel ones.
                    int level = camera.getTrafficSignal();
                    if (level > 0) {
                        cameraCardClickListener.badgeImage.setVisibility(View.VISIBLE);
                        if (level < 20) {
                            cameraCardClickListener.badgeImage.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.camera_level_1 : R.drawable.camera_level_1_sel);
                        } else if (level < 40) {
                            cameraCardClickListener.badgeImage.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.camera_level_2 : R.drawable.camera_level_2_sel);
                        } else if (level < 60) {
                            cameraCardClickListener.badgeImage.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.camera_level_3 : R.drawable.camera_level_3_sel);
                        } else {
                            cameraCardClickListener.badgeImage.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.camera_level_4 : R.drawable.camera_level_4_sel);
                        }
                    } else
                        cameraCardClickListener.badgeImage.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Draws the battery state. Only isCharge equal to 1 counts as charging, and the icon set is
     * chosen by charging state and theme. For quantity 65, isCharge 1 and theme style 1,
     * batteryLevelIndex gives 3 and the layout gets ico_jy_3_d. The text shows the raw quantity,
     * and moreImage shows the bolt icon only while charging.
     */
    private static void showBatteryLevel(BatteryInfo batteryInfo, CameraCardClickListener cardClickListener) {
        boolean isTheme0 = AppGlobals.appSetting.themeStyle == 0;
        boolean isCharging = batteryInfo.isCharge == 1;
        int level = batteryLevelIndex(batteryInfo.quantity);
        int[] icons = isCharging
                ? (isTheme0 ? batteryIconsChargingTheme0 : batteryIconsChargingTheme1)
                : (isTheme0 ? batteryIconsNormalTheme0 : batteryIconsNormalTheme1);

        cardClickListener.buttonLayout.setVisibility(View.VISIBLE);
        cardClickListener.buttonLayout.setBackgroundResource(icons[level]);

        cardClickListener.infoText.setText(String.valueOf(batteryInfo.quantity));
        cardClickListener.infoText.setTextColor(
                ContextCompat.getColor(
                        cardClickListener.infoText.getContext(),
                        isTheme0 ? R.color.batteryTextTheme0 : R.color.gray_txt));

        if (isCharging) {
            cardClickListener.moreImage.setVisibility(View.VISIBLE);
            cardClickListener.moreImage.setBackgroundResource(
                    isTheme0
                            ? R.drawable.ic_electricity_d_7
                            : R.drawable.ic_electricity_d_sel
            );
        } else {
            cardClickListener.moreImage.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws a row built by bindView. It takes the camera from the CameraCardClickListener tag
     * and returns at once if there is none. It also writes the camera's online flag, so later
     * readers of that Camera see the updated state.
     */
    public static void refreshCameraItem(View view, boolean refreshImage, boolean checkOnline, DeviceTaskHelper deviceTaskHelper) {
        Camera camera = ((CameraCardClickListener) view.getTag()).camera;
        if (camera == null) {
            return;
        }
        logDebug("CameraItemHelper", "refreshCameraItem isOnline=" + camera.isOnline());
        logDebug("CameraItemHelper", "refreshCameraItem checkHandle isOnline=" + camera.isOnline());
        // Low-power cameras always take their online flag from the database check. Other cameras
        // are probed with checkHandle(true) only when checkOnline is true; otherwise their current
        // flag is kept.
        if (CommonUtils.isLowPowerCamera(camera)) {
            if (checkLowPowerDeviceOnline(camera)) {
                camera.setOnline(true);
            } else {
                camera.setOnline(false);
            }
        } else {
            logDebug("CameraItemHelper", "refreshCameraItem isOnline=" + camera.isOnline());
            if (checkOnline) {
                camera.setOnline(camera.checkHandle(true));
            }
            logDebug("CameraItemHelper", "refreshCameraItem checkHandle isOnline=" + camera.isOnline());
        }

        CameraCardClickListener tag = (CameraCardClickListener) view.getTag();
        if (camera.isOnline()) {
            // Only non-low-power cameras fetch a fresh snapshot, and only when refreshImage is
            // set; low-power ones get their battery view redrawn instead.
            if (!CommonUtils.isLowPowerCamera(camera) && refreshImage) {
                loadCameraSnapshot(camera, tag, deviceTaskHelper);
            }

            if (CommonUtils.isLowPowerCamera(camera)) {
                BatteryInfo batteryInfo = camera.getBatteryInfo();
                logDebug("", "refresh batteryInfo:" + new Gson().toJson(batteryInfo));
                updateBatteryInfo(batteryInfo, tag, camera);
            }
            tag.focusText.setVisibility(View.GONE);
            // Same sleep and online handling as bindView, except that here the online text is also
            // marked selected.
            if (camera.getAlexaState() == null || camera.getAlexaState() != EAlexaState.SLEEP) {
                tag.upgradeView.setVisibility(View.GONE);
                tag.statusText.setText(R.string.common_online);
                tag.statusText.setVisibility(View.VISIBLE);
                tag.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
                tag.statusText.setSelected(true);
            } else {
                tag.statusText.setVisibility(View.GONE);
                tag.upgradeImage.setBackgroundResource(R.drawable.camera_sleep);
                tag.upgradeView.setVisibility(View.VISIBLE);
            }
        } else {
            // Same grant count as bindView: focusText shows when at least one active cloud record
            // grant has status Constant.typeOneValue.
            int i = 0;
            Iterator<CloudRecordService> it = camera.getActiveGrant().getCloudRecordServiceList().iterator();
            while (it.hasNext()) {
                if (Constant.typeOneValue.equals(it.next().get_grantStatus())) {
                    i++;
                }
            }
            if (i == 0) {
                tag.focusText.setVisibility(View.GONE);
            } else {
                tag.focusText.setVisibility(View.VISIBLE);
            }
            // Unlike bindView, a first-connect offline camera that is not low-power reads online
            // and selected without consulting the database. Every other offline case reads offline
            // and unselected.
            if (camera.isFirstConnect()) {
                if (CommonUtils.isLowPowerCamera(camera)) {
                    tag.statusText.setText(R.string.offline);
                    tag.statusText.setSelected(false);
                    tag.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
                } else {
                    tag.statusText.setText(R.string.common_online);
                    tag.statusText.setSelected(true);
                    tag.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
                }
            } else {
                tag.statusText.setText(R.string.offline);
                tag.statusText.setSelected(false);
                tag.upgradeImage.setBackgroundResource(R.drawable.ic_card_run);
            }
            tag.statusText.setVisibility(View.VISIBLE);
        }
        tag.updateUpgradeState();
        tag.updateTrafficStatus();
    }

    /**
     * Requests a fresh frame only when all of these hold: the camera is online, it is not
     * sleeping, EllaRaJNI.CheckHandle returns 2 for its handler, and external storage is mounted.
     * Otherwise the current image stays. The target path is the frame cache directory plus the MAC
     * and .jpg.
     */
    public static void loadCameraSnapshot(final Camera camera,
                                          final CameraCardClickListener cardClickListener,
                                          final DeviceTaskHelper deviceTaskHelper) {
        if (camera == null) {
            return;
        }
        if (camera.isOnline() && camera.getAlexaState() != EAlexaState.SLEEP && 2 == EllaRaJNI.CheckHandle(camera.getHandlerNO()) && Environment.getExternalStorageState().equals("mounted")) {
            String str = CommonUtils.getFrameCacheDir() + camera.getMacAddr() + ".jpg";
            if (!TextUtils.isEmpty(str)) {
                // The cached bitmap under the MAC-or-UID key is evicted before the new frame file is written.
                BitmapCache.getInstance().getCache().remove(CommonUtils.getCameraMacOrUid(camera));
                // netSnapPicture is given the handler number and the target path. On onResult the
                // image is reloaded through deviceTaskHelper under the MAC-or-UID key into the
                // icon view; onComplete and onProgress do nothing.
                new EllaRaMethodImpl().netSnapPicture(camera.getHandlerNO(), str, new CommandCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onResult(Object obj) {
                        deviceTaskHelper.loadImage(CommonUtils.getCameraMacOrUid(camera), cardClickListener.iconImage);
                    }

                    @Override
                    public void onProgress(Object obj, int i) {
                    }
                });
            }
        }
    }
}
