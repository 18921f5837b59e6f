/*
 * Sends device properties for a ring bell. ApiUrls.createSetDevPropertiesRequest builds the URL
 * and parameter map from the two constructor arguments. parseResponse returns 0 when isSuccess
 * passes and null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class SetRingBellPropertiesRequest extends Response2 {
    private String tag = "SetRingBellPropertiesEntity";
    private HttpQueryBuilder request;

    @Override
    public Map getParams() {
        return this.request.params;
    }

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        // Logging happens before the success check, so failed responses are also written in full
        // at error level.
        LogUtil.logError(this.tag, jSONObject.toString());
        if (isSuccess(jSONObject)) {
            return Integer.valueOf(0);
        }
        return null;
    }

    @Override
    public String getUrl() {
        return this.request.url;
    }

    @Override
    public String getMethod() {
        return "iot_app.set_dev_properties";
    }

    public SetRingBellPropertiesRequest(String str, String str2) {
        super("SetRingBellPropertiesEntity", 0, 0);
        this.request = ApiUrls.createSetDevPropertiesRequest(str, str2);
    }
}
