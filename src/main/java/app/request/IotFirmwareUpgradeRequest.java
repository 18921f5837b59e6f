/*
 * Starts a firmware upgrade for a device within a group, passing the auto-upgrade value through to
 * the URL builder, and reduces the reply to 0 on success or null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class IotFirmwareUpgradeRequest extends Response2 {
    private String url;
    private String logTag = "IotFirmwareUpgradeEntity";

    public IotFirmwareUpgradeRequest(String deviceId, String groupId, String autoUpgrade) {
        super("iot_firmware_upgrade", 0, 0);
        url = ApiUrls.firmwareUpgradeUrl(deviceId, groupId, autoUpgrade);
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // The reply is logged at error level on every call; the body is not otherwise read.
        LogUtil.logError(logTag, resultJson.toString());
        if (isSuccess(resultJson)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "iot_app.app_iot_firmware_upgrade";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
