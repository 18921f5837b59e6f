/*
 * Records on the server which firmware version and file a device, given by MAC address, has been
 * upgraded to.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 固件升级：记录已升级的固件版本号
 */
public class DeviceDebugSaveVersionEntity extends Response2 {

    private HttpQueryBuilder request;

    public DeviceDebugSaveVersionEntity(String macAddr, String firmwareVersion, String fileName) {
        super("DeviceDebugSaveVersion", 0, 0);
        request = ApiUrls.buildSaveVersionRequest(macAddr, firmwareVersion, fileName);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        // Logs the reply, or a placeholder when it is null, then returns 0 on success and null
        // otherwise. No data is read from the reply.
        LogUtil.logDebug("DeviceDebugSaveVersionEntity", response != null ? response.toString() : "return json is null.");
        if (isSuccess(response)) {
            return 0;
        }
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "device_debug.save_version";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
