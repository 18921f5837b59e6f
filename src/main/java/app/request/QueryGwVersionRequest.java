/*
 * Queries a gateway's version for the given argument, which is built into the URL.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class QueryGwVersionRequest extends Response2 {
    private String tag = "QueryGwVersionEntity";
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            // The response body is not read. Callers get 0 when isSuccess passes and null
            // otherwise, and this request does not extract or store the version.
            return Integer.valueOf(0);
        }
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getMethod() {
        return "queryDeviceVersion";
    }

    @Override
    public Map getParams() {
        return null;
    }

    public QueryGwVersionRequest(String str) {
        super("QueryGwVersionEntity", 0, 0);
        this.url = ApiUrls.getDeviceVersionUrl(str);
    }
}
