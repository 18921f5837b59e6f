package com.zendevo.zendevo.core.storage;

import android.content.Context;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.ZendevoApplication;

/**
 * The app's preferences ({@link AppPrefs}) under the names the live, message and setting screens
 * use, with the per-device flags they keep. Keys of values AppPrefs already keeps are AppPrefs'.
 */
public class ConnectionSettings extends AppPrefs {

    public ConnectionSettings() {
        this(ZendevoApplication.getInstance());
    }

    public ConnectionSettings(Context context) {
        super(context);
    }

    /** The gesture lock pattern saved for the user; "" when none is set. */
    public String getGesturePassword(String userName) {
        return getValueByKey(userName);
    }

    /** The firmware-upgrade dialog record of the camera (cancel count, time and version, as JSON). */
    public String getUpgradeDialogRecord(String mac) {
        return getIpcFirmwareUpgradeStr(mac);
    }

    public void saveFirmwareCancelInfo(String record, String mac) {
        setIpcFirmwareUpgradeStr(record, mac);
    }

    public void setOnlyWifiPlay(boolean value) {
        setWifiOnly(value);
    }

    public boolean isFirmwareReminderEnabled(String mac) {
        return getBoolean("firmware_reminder_" + mac, true);
    }

    public boolean useIotUpgradeCheck(String mac) {
        return getBoolean("iot_upgrade_check_" + mac, false);
    }

    /** True once the camera has been looked at, so it no longer counts as new. */
    public boolean isMacStored(String mac) {
        return getBoolean("mac_stored_" + mac, false);
    }

    public long getDeviceMaxMsgId(String mac) {
        return getLong("device_max_msg_id_" + mac, 0);
    }

    public void setDeviceMaxMsgId(String mac, long msgId) {
        putLong("device_max_msg_id_" + mac, msgId);
    }

    public long getLastMsgId(String mac) {
        return getLong("last_msg_id_" + mac, 0);
    }

    public void setLastMsgId(String mac, long msgId) {
        putLong("last_msg_id_" + mac, msgId);
    }

    public void setDevicePriority(String mac, int priority) {
        putInt("device_priority_" + mac, priority);
    }

    public String getAdInfoJson() {
        return getString("ad_info_json", "");
    }

    public void setAdInfoJson(String json) {
        putString("ad_info_json", json);
    }

    public String getNetworkTipCloseDate() {
        return getString("network_tip_close_date", "");
    }

    public void setNetworkTipCloseDate(String date) {
        putString("network_tip_close_date", date);
    }

    public boolean isAlarmVideoMute() {
        return getBoolean("alarm_video_mute", false);
    }

    public void setAlarmVideoMute(boolean mute) {
        putBoolean("alarm_video_mute", mute);
    }

    public void setAutoPlay(boolean autoPlay) {
        putBoolean("auto_play", autoPlay);
    }

    public void setMobileDataWarning(boolean warn) {
        putBoolean("mobile_data_warning", warn);
    }

    public void setEmailSubscriptionAgreed(boolean agreed) {
        putBoolean("email_subscription_agreed", agreed);
    }

    public void setSmartRecognitionClicked(boolean clicked) {
        putBoolean("smart_recognition_clicked", clicked);
    }

    public void saveDeleteFileEnabled(boolean enabled) {
        putBoolean("delete_file_enabled", enabled);
    }

    public boolean isWifiDialogShown() {
        return getBoolean("wifi_dialog_shown", false);
    }
}
