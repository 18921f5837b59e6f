/*
 * Wakes a low-power device by id; the URL and header parameters come from one query builder
 * created in the constructor.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 唤醒低功耗设备
 */
public class InvokeLowPowerDeviceRequest extends Response2 {
    private HttpQueryBuilder spec;

    public InvokeLowPowerDeviceRequest(String deviceId) {
        super("InvokeLowPowerDeviceEntity", 0, 0);
        spec = ApiUrls.invokeLowPowerDeviceRequest(deviceId);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // The reply is logged only when it succeeds. The result is 0 on success and null
        // otherwise, and the body is not read.
        if (isSuccess(resultJson)) {
            LogUtil.logDebug("InvokeLowPowerDevice", "InvokeLowPowerDeviceEntity result=" + resultJson);
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        // The API name is an empty string, not null.
        return "";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
