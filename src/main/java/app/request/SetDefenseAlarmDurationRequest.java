/*
 * Sets how long a device's defense alarm lasts, using a query built from the device id and
 * defenceTime. It decides success from the errorCode field instead of isSuccess.
 */
package app.request;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class SetDefenseAlarmDurationRequest extends Response2 {
    private String entityName = "SetDefenseAlarmDurationEntity";
    private HttpQueryBuilder request;

    public SetDefenseAlarmDurationRequest(String deviceId, int defenceTime) {
        super("SetDefenseAlarmDurationEntity", 0, 0);
        request = ApiUrls.buildDefenseAlarmDurationRequest(deviceId, defenceTime);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // For {"errorCode":""} the result is 0. For {"errorCode":"1"} it is null. For {} getString
        // throws, the error is logged, and the result is null.
        try {
            if (data != null && !TextUtils.isEmpty(data.toString())) {
                String errCode=data.getString("errorCode");
                // Success needs errorCode to be present and empty; a missing key is not treated as
                // success.
                if (TextUtils.isEmpty(errCode)) {
                    return 0;
                }
            }
        } catch (Exception e) {
            LogUtil.logError(entityName, e.getMessage());
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is setDefenseAlarmDuration.
        return "setDefenseAlarmDuration";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
