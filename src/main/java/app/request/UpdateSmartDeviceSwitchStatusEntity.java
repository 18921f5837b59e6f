/*
 * Updates a device's link switch status for a region, by MAC address; the integer status goes to
 * the request builder unchanged. parseResponse returns 0 on success and null otherwise, reading no
 * data from the reply.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

/**
 * 更新用户联动开关
 */
public class UpdateSmartDeviceSwitchStatusEntity extends Response2 {
    private HttpQueryBuilder request;

    public UpdateSmartDeviceSwitchStatusEntity(String macAddr, int alexaStatus, String region) {
        super("UpdateSmartDeviceSwitchStatusEntity", 0, 0);
        request = ApiUrls.alexaGoogleStatusRequest(macAddr, alexaStatus, region);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        if (isSuccess(response)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "user_ipc_setting_v2_0.update_alexa_and_google_status";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
