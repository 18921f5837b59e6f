package com.zendevo.zendevo.util;

import android.app.Activity;
import android.content.Context;

import app.util.CommonUtils;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

/**
 * The name under which many screens call {@link CommonUtils} (through {@link CameraUtils}, whose
 * window and date helpers they share), with the other call forms they use.
 */
public abstract class AppUtils extends CameraUtils {

    /** The value's bits, bit 0 first, at least 32 of them. */
    public static String toBinaryString(long value) {
        return toReversedBinary(value).toString();
    }

    public static Camera getCameraByMac(String mac) {
        return findCameraByMac(mac);
    }

    public static String getDeviceNameByMac(String mac) {
        return getDeviceNameByAddress(mac);
    }

    public static boolean isPhoneAccount(String account) {
        return isPhoneNumber(account);
    }

    public static boolean isZhLanguage() {
        return isChineseLocale();
    }

    public static String getLanguage() {
        return getServerLanguageCode();
    }

    public static boolean isNumeric(String text) {
        return isDigitsOnly(text);
    }

    public static boolean isInteger(String text) {
        return isDigitsOnly(text);
    }

    public static boolean isBoolean(String text) {
        return isBooleanString(text);
    }

    public static boolean isFastClick() {
        return isDebounced();
    }

    public static boolean isCameraOnline(Camera camera) {
        return camera != null && camera.isOnline();
    }

    public static String getUserId() {
        return Account.getInstance().getUserId();
    }

    public static String getUserEmail() {
        return Account.getInstance().getEmail();
    }

    public static void enterFullScreenMode(Activity activity) {
        enterFullScreen(activity);
    }

    public static void exitFullScreenMode(Activity activity) {
        exitFullScreen(activity);
    }

    public static void setLandscapeNotchMode(Activity activity) {
        setNotchLandscape(activity);
    }

    public static void setPortraitNotchMode(Activity activity) {
        setNotchPortrait(activity);
    }

    /** The schedule as the detection screens show it: closed, all day, or the ranges. */
    public static String getScheduleText(Context context, long[] schedule) {
        return getDurationDescription(context, schedule);
    }

    public static boolean isFullAreaArray(int[] rows, int width, int height) {
        return isMotionAreaFull(rows, width, height);
    }

    public static boolean isFullAreaObject(com.ellara.sdk.nvr.MotionDetectConfig config) {
        return isFullAreaNvrConfig(config);
    }

    public static int getActiveAreaIndex(com.ellara.sdk.nvr.MotionDetectConfig config) {
        return findEnabledMotionAreaIndex(config);
    }

    public static HashMap getCountryMap(Context context) {
        return getRegisterCountryMap(context);
    }

    /** The international version: an account of the international cloud zone. */
    public static boolean isInternationalVersion() {
        return isComZone();
    }

    public static boolean isOverseas() {
        return isComZone();
    }

    /** Phone-number accounts exist only outside the international zone. */
    public static boolean isPhoneAccountDisabled() {
        return isComZone();
    }

    /** Closes the pages of the add-device flow, which register in the shared page list. */
    public static void finishAddDeviceFlow() {
        finishAllActivities2();
    }

    public static void finishPaymentPages() {
        finishAllActivities2();
    }
}
