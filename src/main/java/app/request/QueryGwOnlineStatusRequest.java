/*
 * Queries a gateway's online status for the given argument, which is built into the URL, and
 * returns the "data" field as a String.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class QueryGwOnlineStatusRequest extends Response2 {
    private String tag = "QueryGwOnlineStatusEntity";
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            try {
                if (!jSONObject.isNull("data")) {
                    String string = jSONObject.getString("data");
                    LogUtil.logDebug(this.tag, "result=" + string);
                    return string;
                }
            } catch (Exception e) {
                LogUtil.logError(this.tag, e.getMessage());
            }
        }
        // Unlike the language query, a successful response with a null "data" or a read failure
        // also yields null here. Null alone therefore does not show whether the request failed or
        // the data was missing.
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getMethod() {
        return "queryGwOnlineStatus";
    }

    @Override
    public Map getParams() {
        return null;
    }

    public QueryGwOnlineStatusRequest(String str) {
        super("QueryGwOnlineStatusEntity", 0, 0);
        this.url = ApiUrls.gatewayOnlineStatusUrl(str);
    }
}
