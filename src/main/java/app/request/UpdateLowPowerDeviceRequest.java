/*
 * Posts a caller-supplied JSON string for a low power device, which ApiUrls turns into the
 * request. A successful reply is logged at debug level and mapped to 0, otherwise null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

/**
 * Update the low power consumption device information
 *
 */
public class UpdateLowPowerDeviceRequest extends Response2 {
    private HttpQueryBuilder request;

    public UpdateLowPowerDeviceRequest(String json) {
        super("UpdateLowPowerDeviceEntity", 0, 0);
        // The string is handed on unparsed; nothing here checks that it is valid JSON.
        request = ApiUrls.updateLowPowerDevice(json);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            LogUtil.logDebug("UpdateLowPowerDevice", "UpdateLowPowerDeviceEntity result=" + result);
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
