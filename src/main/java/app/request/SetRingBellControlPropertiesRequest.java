/*
 * Sends a control setting for a ring bell. ApiUrls.createSetDevControlRequest builds the URL and
 * parameter map from the two constructor arguments. parseResponse returns 0 when isSuccess passes
 * and null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class SetRingBellControlPropertiesRequest extends Response2 {
    private String tag = "SetRingBellControlPropertiesEntity";
    private HttpQueryBuilder request;

    @Override
    public Map getParams() {
        return this.request.params;
    }

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        // Logging happens before the success check, so every response, including a failed one, is
        // written in full at error level.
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
        return "iot_app.set_dev_control";
    }

    public SetRingBellControlPropertiesRequest(String str, String str2) {
        // The superclass receives the same first argument as SetRingBellPropertiesRequest, not
        // this class's tag field value.
        super("SetRingBellPropertiesEntity", 0, 0);
        this.request = ApiUrls.createSetDevControlRequest(str, str2);
    }
}
