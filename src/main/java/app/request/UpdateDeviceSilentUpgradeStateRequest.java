/*
 * Sets one device's firmware silent-upgrade switch from a string state and reports the outcome as
 * a Boolean: true when isSuccess accepts the reply, false otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 设置单个设备的固件静默升级开关
 */
public class UpdateDeviceSilentUpgradeStateRequest extends Response2 {
    /**
     * Package-private; getHeaders and getUrl both read from it.
     */
    HttpQueryBuilder spec;

    public UpdateDeviceSilentUpgradeStateRequest(String deviceId, String autoUpgradeState){
        super("UpdateDeviceSilentUpgradeStateEntity", 0, 0);
        spec = ApiUrls.updateSilentUpgradeState(deviceId, autoUpgradeState);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // The reply is logged before the check, and the body is not read beyond isSuccess.
        LogUtil.logDebug("UpdateDeviceSilentUpgradeStateEntity", "UpdateDeviceSilentUpgradeStateEntity resultJson=" + resultJson.toString());
        if(isSuccess(resultJson)){
            return true;
        }
        return false;
    }

    @Override
    public String getApiName() {
        // The API name is null.
        return null;
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
