/*
 * Static helpers that extend CommonUtils so the camera and live screens can call its methods, plus
 * the call names those screens use. Most methods are aliases: many names route to one shared
 * check, so changing that check changes every alias together. The capability checks either pass
 * the camera or product information to a CommonUtils helper, or read a product field themselves
 * behind their own null guard, in which case a missing camera or product gives false. The window
 * helpers act on the Activity passed in, and the purchase and push helpers act on the application
 * singleton. The three timing fields are the only state, shared by every caller.
 */
package com.zendevo.zendevo.util;

import com.zendevo.zendevo.constant.Constant;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.manager.PushManager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import com.ellara.sdk.ipc.ProductAllInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * The name under which the camera screens call {@link CommonUtils}, with the capability checks
 * they name: each reads the flag of the camera's product information that CommonUtils reads for
 * the same feature. Also the live screens' window and orientation helpers and snapshot names.
 */
public abstract class CameraUtils extends CommonUtils {

    /** Times of the live stream's connection steps, kept for the timing log. */
    public static String connectStartTime;
    /**
     * Plain static fields with no locking: they are null until some screen sets them, and the last
     * writer wins.
     */
    public static String streamStartTime;
    public static String streamEndTime;

    /**
     * Four names, one result: all return hasZoomFlag, so zoom and PTZ zoom cannot differ for a
     * product here.
     */
    public static boolean isSupportZoom(ProductAllInfo p) {
        return hasZoomFlag(p);
    }

    public static boolean supportsZoom(ProductAllInfo p) {
        return hasZoomFlag(p);
    }

    public static boolean isSupportPtzZoom(ProductAllInfo p) {
        return hasZoomFlag(p);
    }

    public static boolean supportsPtzZoom(ProductAllInfo p) {
        return hasZoomFlag(p);
    }

    /**
     * Nine names route to isPtFlagEnabled, so pan, tilt, swipe and both PTZ axes share one answer;
     * isSwipeUnsupported below is its negation.
     */
    public static boolean isSupportPtz(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean supportsPtz(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean isSupportPan(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean isSupportTilt(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean supportsPtzLeftRight(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean supportsPtzUpDown(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean isSupportSwipePtz(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean supportsSwipePtz(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean supportsPtzSwipe(ProductAllInfo p) {
        return isPtFlagEnabled(p);
    }

    public static boolean isSwipeUnsupported(ProductAllInfo p) {
        return !isPtFlagEnabled(p);
    }

    /**
     * Reads the reset field directly, so a null product gives false instead of reaching the field.
     */
    public static boolean supportsPtzReset(ProductAllInfo p) {
        return p != null && p.isEnablePTZRESET;
    }

    public static boolean supportsAudio(ProductAllInfo p) {
        return hasAudioFlag(p);
    }

    public static boolean isSupportAudio(ProductAllInfo p) {
        return hasAudioFlag(p);
    }

    public static boolean supportsTalk(ProductAllInfo p) {
        return hasTalkFlag(p);
    }

    public static boolean isSupportTalk(ProductAllInfo p) {
        return hasTalkFlag(p);
    }

    public static boolean isTalkSupported(ProductAllInfo p) {
        return hasTalkFlag(p);
    }

    /**
     * Only the value 1 counts as supported; 0 or any other number gives false.
     */
    public static boolean supportsVolumeControl(ProductAllInfo p) {
        return p != null && p.isEnableSpeakVolume == 1;
    }

    /**
     * True when either flag is 1. For example, flip 0 and mirror 1 gives true, and both 0 gives
     * false.
     */
    public static boolean supportsRotation(ProductAllInfo p) {
        return p != null && (p.isEnableFlip == 1 || p.isEnableMirror == 1);
    }

    /**
     * The same expression as supportsRotation, so the two always agree.
     */
    public static boolean isFlipRotation(ProductAllInfo p) {
        return p != null && (p.isEnableFlip == 1 || p.isEnableMirror == 1);
    }

    /**
     * Tests only that product information is present, not any feature flag.
     */
    public static boolean isProductSupported(ProductAllInfo p) {
        return p != null;
    }

    /**
     * Camera-based aliases hand the camera straight to the CommonUtils helper, so how a null
     * camera is treated is decided there.
     */
    public static boolean supportsIr(Camera c) {
        return isNightVisionEnabled(c);
    }

    public static boolean isSupportNightVision(Camera c) {
        return isNightVisionEnabled(c);
    }

    public static boolean isSupportNightVisionControl(Camera c) {
        return isNightVisionEnabled(c);
    }

    public static boolean supportsLightModeSwitch(Camera c) {
        return isWhiteLightSwitchEnabled(c);
    }

    public static boolean isSupportLightVisionSwitch(Camera c) {
        return isWhiteLightSwitchEnabled(c);
    }

    public static boolean isSupportLedLamp(Camera c) {
        return isNightvisionLedEnabled(c);
    }

    public static boolean supportsLedIndicator(Camera c) {
        return isLedOnOffEnabled(c);
    }

    public static boolean supportsNightIndicator(Camera c) {
        return isNightLightEnabled(c);
    }

    public static boolean supportsTipVoice(Camera c) {
        return isIpcTipVoiceEnabled(c);
    }

    /**
     * Guards the camera itself, because the helper takes the product information, which a null
     * camera cannot supply.
     */
    public static boolean supportsFocus(Camera c) {
        return c != null && isAutoFocusEnabled(c.getProductAllInfo());
    }

    public static boolean supportsSpeakVolume(Camera c) {
        return isSpeakVolumeEnabled(c);
    }

    public static boolean supportsMusic(Camera c) {
        return isBabyMusicEnabled(c);
    }

    public static boolean supportsNetworkAutoadapt(Camera c) {
        // Two-step guard: a null camera, then null product information, each return false before
        // the flag is read.
        return c != null && c.getProductAllInfo() != null && c.getProductAllInfo().bNetworkAdapter;
    }

    public static boolean supportsWdr(Camera c) {
        return isWdrEnabled(c);
    }

    public static boolean supportsHdr(Camera c) {
        return isHdrEnabled(c);
    }

    public static boolean supportsOnvif(Camera c) {
        // Only onvifFlag equal to 1 counts; other values give false.
        return c != null && c.getProductAllInfo() != null && c.getProductAllInfo().onvifFlag == 1;
    }

    /**
     * Vertical flip maps to the flip check and horizontal flip to the mirror check below.
     */
    public static boolean supportsVerticalFlip(Camera c) {
        return isFlipEnabled(c);
    }

    public static boolean supportsFlip(Camera c) {
        return isFlipEnabled(c);
    }

    public static boolean supportsHorizontalFlip(Camera c) {
        return isMirrorEnabled(c);
    }

    public static boolean supportsMirrorControl(Camera c) {
        return isMirrorEnabled(c);
    }

    public static boolean supportsMirror(Camera c) {
        return isMirrorEnabled(c);
    }

    public static boolean supportsIntelligentSpeaker(Camera c) {
        return isIntelligentSpeakerEnabled(c);
    }

    public static boolean supportsLightSettings(Camera c) {
        return isWhiteLightSettingSupported(c);
    }

    public static boolean supportsWifiDetection(Camera c) {
        return isWiFiSettingEnabled(c);
    }

    public static boolean supportsAutoAcceptCall(Camera c) {
        return isDoorbellCallEnabled(c);
    }

    public static boolean supportsScheduleSleep(Camera c) {
        return isSleepPlanEnabled(c);
    }

    public static boolean hasScheduleSleep(Camera c) {
        return isSleepPlanEnabled(c);
    }

    public static boolean isSupportNightVisionSchedules(Camera c) {
        return c != null && c.getProductAllInfo() != null && c.getProductAllInfo().isEnableNightVisionSchedules;
    }

    public static boolean supportsNightVisionProgram(Camera c) {
        return c != null && c.getProductAllInfo() != null && c.getProductAllInfo().isEnableNightVisionProgram;
    }

    public static boolean isSupportAutoFullColorBackNightMode(Camera c) {
        return isAutoFullColorBackNightModeEnabled(c);
    }

    public static boolean isSupportDualLampSource(Camera c) {
        return isDualLampSourceEnabled(c);
    }

    public static boolean isSupportLight(Camera c) {
        return isWhiteLightEnabled(c);
    }

    public static boolean supportsLightControl(Camera c) {
        return isWhiteLightEnabled(c);
    }

    public static boolean hasLightCapability(Camera c) {
        return isWhiteLightEnabled(c);
    }

    public static boolean supportsWhiteLight(Camera c) {
        return isWhiteLightEnabled(c);
    }

    public static boolean supportsSpeakerDetect(Camera c) {
        return isAudioDetectEnabled(c);
    }

    public static boolean supportsPowerFrequency(Camera c) {
        return isPowerFrequencySupported(c);
    }

    public static boolean supportsHumiture(Camera c) {
        return isHumidityOrTemperatureEnabled(c);
    }

    public static boolean supportsAlexa(Camera c) {
        return isAlexaEnabled(c);
    }

    public static boolean supportsTimeOsd(Camera c) {
        return isShowDeviceTimeEnabled(c);
    }

    public static boolean supportsDevName(Camera c) {
        return isShowDeviceNameEnabled(c);
    }

    public static boolean supportsDropbox(Camera c) {
        return isDropboxStorageEnabled(c);
    }

    public static boolean hasDropboxSupport(Camera c) {
        return isDropboxStorageEnabled(c);
    }

    public static boolean supportsPrivacyMask(Camera c) {
        return isPrivacyMaskEnabled(c);
    }

    public static boolean supportsCruise(Camera c) {
        return isCruiseSupported(c);
    }

    public static boolean supportsStreamTypeSwitch(Camera c) {
        return c != null && c.getProductAllInfo() != null && c.getProductAllInfo().bStreamMode;
    }

    /**
     * The exact negation of supportsStreamTypeSwitch, so a null camera or missing product
     * information gives true here.
     */
    public static boolean isStreamSwitchDisabled(Camera c) {
        return !(c != null && c.getProductAllInfo() != null && c.getProductAllInfo().bStreamMode);
    }

    public static boolean isFullDuplexTalk(Camera c) {
        return isFullDuplexSupported(c);
    }

    public static boolean isLowPowerDevice(Camera c) {
        return isLowPowerCamera(c);
    }

    public static boolean isLowPower(Camera c) {
        return isLowPowerCamera(c);
    }

    public static boolean isOnline(Camera c) {
        // Online status comes from isOnline; the three methods below use getIsConnected instead,
        // so a camera can be online yet not count as connected.
        return c != null && c.isOnline();
    }

    public static boolean isConnected(Camera c) {
        return c != null && c.getIsConnected();
    }

    public static boolean isPlayable(Camera c) {
        return c != null && c.getIsConnected();
    }

    public static boolean canOperate(Camera c) {
        return c != null && c.getIsConnected();
    }
    /** A device of the IVY platform, which the cloud describes with a thing model. */
    public static boolean isIvyDevice(Camera c) {
        // Any non-null thing-model mode counts; its value is not inspected.
        return c != null && c.getIvyTSLMode() != null;
    }

    public static boolean isIVYUID(Camera c) {
        return isIvyDevice(c);
    }

    /** A camera that another account shares with this one. */
    public static boolean isSharedCamera(Camera c) {
        // Only the SHARED type counts; every other share type is treated as the account's own
        // camera.
        return c != null && c.getShareType() == ESharedType.SHARED;
    }

    /** A shared camera, whose owner-only settings are hidden. */
    public static boolean isRestricted(Camera c) {
        return isSharedCamera(c);
    }

    /** Milliseconds between two "yyyy-MM-dd HH:mm:ss.SSS" times; 0 if either does not parse. */
    public static long getTimeDiff(String from, String to) {
        // Both times use the same pattern, including milliseconds, and text in any other layout is
        // passed to the parser unchanged.
        long a = TimeUtils.parseDateToMillis(from, "yyyy-MM-dd HH:mm:ss.SSS");
        long b = TimeUtils.parseDateToMillis(to, "yyyy-MM-dd HH:mm:ss.SSS");
        // A 0 from either parse gives 0 rather than a difference. For example, 1000 and 3500 give
        // 2500, and a later "from" gives a negative result.
        return a == 0 || b == 0 ? 0 : b - a;
    }

    /** The folder of an NVR's channel pictures, ending with a separator. */
    public static String getSnapshotDir(NVR nvr) {
        return getNvrFrameCacheDir(nvr);
    }

    public static Camera findByUid(String uid) {
        return findCameraByUid(uid);
    }

    // ---- snapshots and recordings

    /** The folder of the camera roll's pictures, ending with a separator. */
    public static String getSnapshotDir() {
        // The relative folder "Image/" is passed to ensureAppDirectory, which builds the path
        // under the app folder.
        return FileUtil.ensureAppDirectory("Image/");
    }

    public static String getSnapshotName(Camera c) {
        // The MAC address, an underscore and the current time to the second. Two snapshots of the
        // same camera in the same second get the same name, and a null camera throws.
        return c.getMacAddr() + "_" + TimeUtils.format("yyyyMMddHHmmss");
    }

    public static String getSnapshotFileName(Camera c) {
        return getSnapshotName(c);
    }

    public static String getFileName(Camera c) {
        return getSnapshotName(c);
    }

    /** Path without ending of a new recording in the camera's video folder. */
    public static String getRecordFileName(Camera c) {
        // The camera's video folder plus the snapshot-style name; the caller appends the file
        // ending.
        return getVideoDirectory(c) + getSnapshotName(c);
    }

    // ---- window and orientation

    public static boolean isTablet(Context context) {
        // Uses the smallest width, which does not change when the device rotates, with 600dp as
        // the tablet threshold.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static void lockLandscape(Activity activity) {
        // Sensor landscape lets the screen follow either landscape side, while lockPortrait fixes
        // the normal portrait only.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void lockPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** True while the phone's auto-rotate is off. */
    public static boolean isRotationLocked() {
        // Three names return the same auto-rotate check.
        return isAutoRotateOff();
    }

    public static boolean isOrientationLocked() {
        return isAutoRotateOff();
    }

    public static boolean isPortraitLocked() {
        return isAutoRotateOff();
    }

    public static void enterFullScreen(Activity activity) {
        enterImmersiveMode(activity);
    }

    public static void exitFullScreen(Activity activity) {
        // Exiting undoes both parts: it clears the fullscreen window flag, then resets the system
        // UI flags to visible.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static boolean hasNotch(Activity activity) {
        return isNotchScreen(activity);
    }

    /** Lets the window reach into the notch (landscape) or keeps it below (portrait). */
    private static void cutoutMode(Activity activity, boolean intoCutout) {
        // The cutout mode field exists only from API 28, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Short-edges lets content reach into the notch, while default keeps it clear of the
            // notch.
            lp.layoutInDisplayCutoutMode = intoCutout
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            // The changed layout parameters must be passed back to setAttributes for the window to
            // apply them.
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * All four landscape names, including the left and right ones, pass true, so they set the same
     * mode.
     */
    public static void adaptNotchLandscape(Activity activity) {
        cutoutMode(activity, true);
    }

    public static void setNotchLandscape(Activity activity) {
        cutoutMode(activity, true);
    }

    public static void adjustForCutoutLeft(Activity activity) {
        cutoutMode(activity, true);
    }

    public static void adjustForCutoutRight(Activity activity) {
        cutoutMode(activity, true);
    }

    public static void adaptNotchPortrait(Activity activity) {
        cutoutMode(activity, false);
    }

    public static void setNotchPortrait(Activity activity) {
        cutoutMode(activity, false);
    }

    /** Window mode for the current orientation. */
    public static void refreshWindowStyle(Activity activity) {
        // Only landscape counts; portrait or an undefined orientation gets the default mode.
        cutoutMode(activity, activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * The float and int forms both reach dpToPx, so callers may pass either type.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    // ---- dates and regions

    /** True when the phone's date pattern starts with the year. */
    public static boolean isYearFirstLocale() {
        String pattern = getLocalizedDatePattern();
        // Leading spaces and case are ignored. For example, "y/M/d" gives true, "M/d/y" gives
        // false, and a null pattern gives false.
        return pattern != null && pattern.trim().toLowerCase().startsWith("y");
    }

    public static boolean isYearFirstDate() {
        return isYearFirstLocale();
    }

    public static boolean isYearFirstDateFormat() {
        return isYearFirstLocale();
    }

    /** The international cloud zone. */
    public static boolean isAwsRegion() {
        // Region checks here and in subclasses all come down to isComZone.
        return isComZone();
    }

    public static boolean isRegionAllowed() {
        return isComZone();
    }

    /** The cloud plan order page. */
    public static String getPurchaseUrl() {
        return getOrderServiceUrl();
    }

    public static String getLanguageCode() {
        // The no-argument form passes false to the inherited overload.
        return getLanguageCode(false);
    }

    /** The store page where cameras are sold. */
    public static String getShopUrl() {
        // The shop and third-party links are the same URL.
        return getZendevoMallUrl();
    }

    public static String getThirdPartyUrl() {
        return getZendevoMallUrl();
    }

    /** The purchase page closed: the camera it was opened for is no longer the one being paid for. */
    public static void onPageExit() {
        // Delegates so both names clear the same cache entry.
        resetPurchaseState();
    }

    public static void resetPurchaseState() {
        // Puts null under the payment camera key in the application cache, so a later purchase
        // page does not find the previous camera there.
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, null);
    }

    /** After a third-party log-in: the push client signs in for the account. */
    public static void onLoginSuccess() {
        // Starts the push client with the application instance rather than the calling screen, so
        // it is not tied to any Activity.
        PushManager.startPush(ZendevoApplication.getInstance());
    }
}
