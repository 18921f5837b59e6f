/*
 * Queries a gateway's device info for the given argument, which is built into the URL, and returns
 * the raw "data" object for the caller to read.
 */
package app.request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class QueryGwDeviceStatusRequest extends Response2 {
    private String tag = "QueryGwDeviceStatusEntity";
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject) && !jSONObject.isNull("data")) {
            try {
                // A failed response, a null "data" and a "data" that is not an object all yield
                // null, so callers cannot tell these cases apart.
                return jSONObject.getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "queryDeviceInfo";
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public QueryGwDeviceStatusRequest(String str) {
        super("QueryGwDeviceStatusEntity", 0, 0);
        this.url = ApiUrls.deviceInfoUrl(str);
    }
}
