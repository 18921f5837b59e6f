/*
 * Queries a device's defense settings through a URL from ApiUrls.queryDefenseSettingUrl with no
 * parameters, and returns the data field as a JSONArray.
 */
package app.request;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class DefenseSettingEntity extends Response2 {

    private String url;
    private String tag = "QueryGwDefenseSettingEntity";

    public DefenseSettingEntity(String deviceId) {
        super("QueryGwDefenseSettingEntity", 0, 0);
        this.url = ApiUrls.queryDefenseSettingUrl(deviceId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (!isSuccess(result)) {
            return null;
        }
        try {
            if (result.isNull("data"))
                return null;
            // getJSONArray throws when data holds an object or a scalar. The exception is logged
            // and the method falls through to null, the same result as a failed or empty reply.
            JSONArray ja = result.getJSONArray("data");
            LogUtil.logDebug(tag, "result=" + ja.toString());
            return ja;
        } catch (Exception e) {
            LogUtil.logError(tag, e.getMessage());
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "queryDefenseSetting";
    }

    @Override
    public String getUrl() {
        return this.url;
    }

}
