/*
 * Calls the compare-device endpoint for a device id. The query is carried entirely in the URL key,
 * getParams returns null, and a successful reply is returned whole as its JSONObject.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

/**
 * 获取设备是否支持Alex
 */
public class GetDeviceSupportAlexRequest extends Response2 {
    private String key;
    private String entityName = "GetDeviceSupportAlexEntity";

    public GetDeviceSupportAlexRequest(String deviceId) {
        super("user_ipc_setting_v2_0.comparedDevice_v2_0", 0, 0);
        key = ApiUrls.compareDevice(deviceId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            // The caller gets the unparsed reply and must pick out the fields itself.
            return result;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "user_ipc_setting_v2_0.comparedDevice_v2_0";
    }

    @Override
    public String getUrl() {
        return key;
    }
}
