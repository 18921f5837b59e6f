/*
 * Asks the server for a device's firmware download address, by MAC address, and returns it as a
 * string.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 固件升级：获取文件下载地址
 */
public class DeviceDebugGetFirmwareEntity extends Response2 {
    private HttpQueryBuilder request;

    public DeviceDebugGetFirmwareEntity(String macAddr) {
        super("DeviceDebugFirmware", 0, 0);
        request = ApiUrls.getDeviceDebugFirmware(macAddr);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        // Logs the raw reply, or a placeholder when it is null, before any checks.
        LogUtil.logDebug("DeviceDebugGetFirmwareEntity", response != null ? response.toString() : "return json is null.");
        if (isSuccess(response)) {
            try {
                // Returns the data object's downloadUri, or an empty string when that key is
                // missing or null. A failed reply, or a data field that is absent or not an
                // object, gives null.
                JSONObject object = response.getJSONObject("data");
                return object.isNull("downloadUri") ? "" : object.getString("downloadUri");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("DeviceDebugGetFirmwareEntity", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public Map getParams() {
        // No parameter map is returned; only request.url from the built request is used.
        return null;
    }

    @Override
    public String getMethod() {
        return "device_debug.app_get_firmware";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
