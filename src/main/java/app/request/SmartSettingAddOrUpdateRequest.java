/*
 * Adds or updates a smart setting for a device at a station. ApiUrls supplies the URL and the
 * parameter map in one HttpQueryBuilder, which getUrl and getParams read. Success returns 0 and
 * failure returns null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class SmartSettingAddOrUpdateRequest extends Response2 {
    private HttpQueryBuilder request;

    public SmartSettingAddOrUpdateRequest(String deviceId, int stationId) {
        super("SmartSettingAddOrUpdate", 0, 0);
        request = ApiUrls.smartSettingAddOrUpdateRequest(deviceId, stationId);
    }

    @Override
    public Map getParams() {
        return request.params;
    }


    @Override
    public Object parseResponse(JSONObject jsonResult) {
        if (isSuccess(jsonResult)) {
            LogUtil.logDebug("SmartSettingAddOrUpdate", "SmartSettingAddOrUpdate result=" + jsonResult);
        } else {
            return null;
        }
        // Only the success check matters; the reply content is logged, not parsed.
        return 0;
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
