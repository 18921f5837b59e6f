/*
 * Maps an IoT event, reported as an event ID string plus an int value, to a constant that carries
 * a string resource for the log text. Several constants share one event ID and differ only by
 * value. getIOTEventMode therefore resolves the pair with a switch on the ID and if-chains on the
 * value, rather than by scanning the stored fields. Most IDs have a catch-all branch for unlisted
 * values. Unknown IDs and unlisted ringing values yield null, which callers must handle.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.R;

/**
 * 表示iot事件类型
 */
public enum EIOTEventMode {
    /**
     * Each constant is (event ID, event value, string resource ID). getEventValue returns the
     * stored value, but getIOTEventMode never reads it and hard-codes its own value checks, so a
     * new constant also needs a matching branch there.
     */
    IPC_SNAP_PHOTO("ipc_snap_photo", 1, R.string.suspend_logcontent_with_camera_detect_snapphoto),             //camera detected；
    SD_RECORDING("sd_recording", 1, R.string.suspend_logcontent_with_sd_recording),                          //start recording；
    IPC_SLEEP("ipc_sleep_wake", 0, R.string.suspend_logcontent_with_camera_sleep),                           //the device hibernates；
    IPC_WAKE("ipc_sleep_wake", 1, R.string.suspend_logcontent_with_camera_wake),                             //the device wakes up；
    HORIZONTAL_CRUISE("cruise_mode", 0, R.string.suspend_logcontent_with_camera_horizontal_cruise),           //horizontal cruise；
    VERTICAL_CRUISE("cruise_mode", 1, R.string.suspend_logcontent_with_camera_vertical_cruise),               //vertical cruise；
    PRESET_CRUISE("cruise_mode", 2, R.string.suspend_logcontent_with_camera_preset_cruise),                   //preset cruise；
    DEVICE_REBOOT("device_restart", 1, R.string.suspend_logcontent_with_camera_device_reboot),               //the device restarts；
    /**
     * DISABLE pairs with value 1 and ENABLE with value 0. getIOTEventMode keeps that pairing,
     * sending 0 to ENABLE and every other value to DISABLE.
     */
    DISABLE_ALERT_NOTIFICATION("alert_notification", 1, R.string.suspend_alert_notification_subscribe_prompt_2),
    ENABLE_ALERT_NOTIFICATION("alert_notification", 0, R.string.suspend_alert_notification_subscribe_prompt_1),
    ALARM("alarm", 1, R.string.suspend_logcontent_with_camera_alarm),                 //sounding the alarm；
    /**
     * PRESS shares the "alarm" ID with ALARM and is told apart only by value 18.
     */
    PRESS("alarm", 18, R.string.suspend_logcontent_with_camera_press),                //press;
    INFRARED_ALARM("infrared_alarm", 1, R.string.suspend_logcontent_with_camera_infrared_alarm),    //infrared alarm；
    INFRARED_ALARM_TAMPER_PROOF("infrared_alarm", 2, R.string.suspend_logcontent_with_camera_infrared_alarm_tamper_proof),    //infrared alarm tamper proof；
    DOOR_SENSOR_ALARM_CLOSE("door_sensor_alarm", 0, R.string.suspend_logcontent_with_camera_door_sensor_alarm_close),         //closed;
    DOOR_SENSOR_ALARM_OPEN("door_sensor_alarm", 1, R.string.suspend_logcontent_with_camera_door_sensor_alarm_open),         //open;
    DOOR_SENSOR_ALARM_TAMPER_PROOF("door_sensor_alarm", 2, R.string.suspend_logcontent_with_camera_door_sensor_alarm_tamper_proof),          //door sensor alarm tamper proof .
    SMOKE_ALARM("smoke_alarm", 1, R.string.suspend_logcontent_with_camera_smoke_alarm),                //smoke alarm;
    SMOKE_ALARM_TAMPER_PROOF("smoke_alarm", 2, R.string.suspend_logcontent_with_camera_smoke_alarm_tamper_proof),          //smoke alarm tamper proof;
    GAS_ALARM("gas_alarm", 1, R.string.suspend_logcontent_with_camera_gas_alarm),  //gas alarm;
    GAS_ALARM_TAMPER_PROOF("gas_alarm", 2, R.string.suspend_logcontent_with_camera_gas_alarm_tamper_proof),         //gas alarm tamper proof;
    FLOODING_ALARM("flooding_alarm", 1, R.string.suspend_logcontent_with_flooding_alarm),         //flooding alarm;
    EMERGENCY_ALARM("emergency_alarm", 1, R.string.suspend_logcontent_with_camera_emergency_alarm),          //emergency alarm;
    SECURITY_GATEWAY_HOST_ALARM_TAMPER_PROOF("security_gateway_host_alarm", 2, R.string.suspend_logcontent_with_security_gateway_host_alarm_tamper_proof),//gateway alarm host tamper proof；
    RING_BELL_DING_DONG("ringing", 0, R.string.suspend_logcontent_with_ringbell_dingdong),            //ring bell mode ding dong
    RING_BELL_BELL_TONE("ringing", 1, R.string.suspend_logcontent_with_ringbell_belltone),                //bell tone
    RING_BELL_BARK("ringing", 2, R.string.suspend_logcontent_with_ringbell_bark),                  //bark
    RING_BELL_ROTARY_RING("ringing", 3, R.string.suspend_logcontent_with_ringbell_rotaryring),          //rotary ring
    RING_BELL_PIANO("ringing", 4, R.string.suspend_logcontent_with_ringbell_piano),                //piano
    /**
     * Although it is listed last, it is resolved through the smoke_alarm branch, which checks
     * value 3 before its tamper-proof fallback.
     */
    SMOKE_ALARM_LOW_BATTERY("smoke_alarm", 3, R.string.dev_list_lowvoltage),           //smoke alarm low battery

    ;


    /**
     * These three fields are assigned only in the constructor, and no member here changes them
     * afterward.
     */
    private int _eventValue;
    private String _eventID;
    private int _resID;

    EIOTEventMode(String eventID, int event, int resID) {
        this._eventValue = event;
        this._eventID = eventID;
        this._resID = resID;
    }

    public String getEventID() {
        return _eventID;
    }

    /**
     * Returns a string resource ID, not text; to get the log message, resolve it through Android
     * resources, for example with Context.getString.
     */
    public int getEventDescribe() {
        return _resID;
    }

    public int getEventValue() {
        return _eventValue;
    }

    /**
     * Returns null when eventID matches no case, and for "ringing" with a value outside 0 to 4. A
     * null eventID throws NullPointerException, as any switch on a null String does.
     */
    public static EIOTEventMode getIOTEventMode(String eventID, int eventValue) {
        EIOTEventMode tEIOTEventMode = null;
        switch (eventID) {
            // IDs that have a single constant, here and further down, ignore eventValue entirely.
            case "ipc_snap_photo":
                tEIOTEventMode = EIOTEventMode.IPC_SNAP_PHOTO;
                break;
            case "sd_recording":
                tEIOTEventMode = EIOTEventMode.SD_RECORDING;
                break;
            // Only 1 means wake; any other value, such as 0 or 5, gives IPC_SLEEP.
            case "ipc_sleep_wake":
                if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.IPC_WAKE;
                } else {
                    tEIOTEventMode = EIOTEventMode.IPC_SLEEP;
                }
                break;
            // 1 is vertical and 2 is preset; any other value, including 0 or a negative number,
            // falls to horizontal.
            case "cruise_mode":
                if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.VERTICAL_CRUISE;
                } else if (2 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.PRESET_CRUISE;
                } else {
                    tEIOTEventMode = EIOTEventMode.HORIZONTAL_CRUISE;
                }
                break;
            case "device_restart":
                tEIOTEventMode = EIOTEventMode.DEVICE_REBOOT;
                break;
            // 0 enables; any other value, not just 1, gives DISABLE_ALERT_NOTIFICATION.
            case "alert_notification":
                if (0 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.ENABLE_ALERT_NOTIFICATION;
                } else {
                    tEIOTEventMode = EIOTEventMode.DISABLE_ALERT_NOTIFICATION;
                }
                break;
            // Values 18 and 1 break out at once. Any other alarm value falls through with no
            // break, and because it cannot be 1 at that point it always lands on
            // INFRARED_ALARM_TAMPER_PROOF; for example, alarm with value 2 gives that result.
            case "alarm":
                if (18 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.PRESS;
                    break;
                }
                if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.ALARM;
                    break;
                }
                // other alarm values are handled like infrared_alarm
            case "infrared_alarm":
                if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.INFRARED_ALARM;
                } else {
                    tEIOTEventMode = EIOTEventMode.INFRARED_ALARM_TAMPER_PROOF;
                }
                break;
            // 0 is closed and 1 is open; every other value, such as 2 or 7, is treated as
            // tamper-proof.
            case "door_sensor_alarm":
                if (0 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.DOOR_SENSOR_ALARM_CLOSE;
                } else if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.DOOR_SENSOR_ALARM_OPEN;
                } else {
                    tEIOTEventMode = EIOTEventMode.DOOR_SENSOR_ALARM_TAMPER_PROOF;
                }
                break;
            // Value 3 is checked before the fallback so that it maps to low battery; 0, 2 and any
            // other value give the tamper-proof constant.
            case "smoke_alarm":
                if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.SMOKE_ALARM;
                } else if (3 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.SMOKE_ALARM_LOW_BATTERY;
                } else {
                    tEIOTEventMode = EIOTEventMode.SMOKE_ALARM_TAMPER_PROOF;
                }
                break;
            case "gas_alarm":
                if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.GAS_ALARM;
                } else {
                    tEIOTEventMode = EIOTEventMode.GAS_ALARM_TAMPER_PROOF;
                }
                break;
            case "emergency_alarm":
                tEIOTEventMode = EIOTEventMode.EMERGENCY_ALARM;
                break;
            case "security_gateway_host_alarm":
                tEIOTEventMode = EIOTEventMode.SECURITY_GATEWAY_HOST_ALARM_TAMPER_PROOF;
                break;
            // There is no else branch, so a value outside 0 to 4 leaves the result null even
            // though the ID matched.
            case "ringing":
                if (eventValue == 0) {
                    tEIOTEventMode = EIOTEventMode.RING_BELL_DING_DONG;
                } else if (1 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.RING_BELL_BELL_TONE;
                } else if (2 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.RING_BELL_BARK;
                } else if (3 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.RING_BELL_ROTARY_RING;
                } else if (4 == eventValue) {
                    tEIOTEventMode = EIOTEventMode.RING_BELL_PIANO;
                }
                break;
            case "flooding_alarm":
                tEIOTEventMode = EIOTEventMode.FLOODING_ALARM;
                break;
        }
        return tEIOTEventMode;
    }
}
