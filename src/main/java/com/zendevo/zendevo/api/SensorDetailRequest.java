package com.zendevo.zendevo.api;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.SmokeSensor;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

/**
 * Reads a smoke sensor's state (ApiUrls.deviceInfoUrl of its IoT id) into the sensor itself:
 * online, name, last message and the alarms of "alarming" (1706 smoke, 2906 low battery, the
 * codes the device list reads too). Its result is the sensor, null on failure.
 */
public class SensorDetailRequest extends Response2 {
    private final SmokeSensor sensor;
    private final String url;

    public SensorDetailRequest(SmokeSensor sensor) {
        super("SensorDetailEntity", 0, 0);
        this.sensor = sensor;
        url = ApiUrls.deviceInfoUrl(sensor.getIvid());
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        JSONObject data = isSuccess(resultJson) ? resultJson.optJSONObject("data") : null;
        if (data == null) {
            return null;
        }
        if (!data.isNull("online")) {
            sensor.setIOTonline(data.optInt("online") == 1);
        }
        if (!data.isNull("deviceName")) {
            sensor.setDeviceName(data.optString("deviceName"));
        }
        if (!data.isNull("lastMsgTime")) {
            sensor.setLastMsgTime(data.optString("lastMsgTime"));
        }
        if (!data.isNull("lastMsgType")) {
            sensor.setLastMsgType(data.optString("lastMsgType"));
        }
        if (!data.isNull("alarming")) {
            sensor.setSmokeAlarm(false);
            sensor.setLowBatteryAlarm(false);
            String alarming = data.optString("alarming");
            if (!TextUtils.isEmpty(alarming)) {
                for (String code : alarming.split(",")) {
                    if ("1706".equals(code)) {
                        sensor.setSmokeAlarm(true);
                    }
                    if ("2906".equals(code)) {
                        sensor.setLowBatteryAlarm(true);
                    }
                }
            }
        }
        return sensor;
    }

    @Override
    public String getApiName() {
        return "queryDeviceInfo";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
