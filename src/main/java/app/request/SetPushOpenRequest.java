/*
 * Turns push on for the given argument. ApiUrls.openPush builds both the URL and the parameters
 * from it, and getUrl and getParams read them from the same builder. parseResponse returns 0 when
 * isSuccess passes and null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class SetPushOpenRequest extends Response2 {
    private String tag = "SetPushOpenEntity";
    private HttpQueryBuilder request;

    @Override
    public String getMethod() {
        return "push.open";
    }

    @Override
    public Map getParams() {
        return this.request.params;
    }

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            return Integer.valueOf(0);
        }
        return null;
    }

    @Override
    public String getUrl() {
        return this.request.url;
    }

    public SetPushOpenRequest(String str) {
        super("SetPushOpenEntity", 0, 0);
        this.request = ApiUrls.openPush(str);
    }
}
