/*
 * Asks for the last device status of a MAC address through a plain URL with no parameters and
 * returns the data array from a successful reply. Every other path ends in the single null at the
 * bottom, including a null data field, a non-array data field and a rejected reply.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceDefenseStateRequest extends Response2 {
    private String url;
    private String logTag = "DeviceDefenseStateEntity";

    public DeviceDefenseStateRequest(String mac) {
        super("DeviceDefenseStateEntity", 0, 0);
        url = ApiUrls.getDeviceStatusLastTimeUrl(mac);
    }

    @Override
    public Map getParams() {
        // Returns null because everything the request needs is already built into the URL.
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                // isNull is true for an absent key and for a JSON null alike, so both skip
                // straight to the final null.
                if (!result.isNull("data")) {
                    JSONArray json = result.getJSONArray("data");
                    LogUtil.logDebug(logTag, "result=" + json);
                    return json;
                }
            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "deviceStatusLastTime";
    }

    @Override
    public String getRequestUrl() {
        return url;
    }

}
