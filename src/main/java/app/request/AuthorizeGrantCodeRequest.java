/*
 * Fetches an authorize grant code for the given argument. ApiUrls.authorizeGrantCodeRequest turns
 * that argument into both the URL and the parameter map that this request serves. parseResponse
 * returns the "data" string, or null when the response fails isSuccess, "data" is null, or reading
 * it throws.
 */
package app.request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class AuthorizeGrantCodeRequest extends Response2 {
    private String tag = "GetAuthorizeGrantCodeEntity";
    private HttpQueryBuilder request;

    @Override
    public Map getParams() {
        return this.request.params;
    }

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        // The success state of the response is logged at error level on every call.
        LogUtil.logError("", "authorize grant code response, success=" + isSuccess(jSONObject));
        String str = null;
        if (isSuccess(jSONObject) && !jSONObject.isNull("data")) {
            try {
                str = jSONObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    @Override
    public String getUrl() {
        return this.request.url;
    }

    @Override
    public String getMethod() {
        return "oauth.authorize_grant_code_for_app";
    }

    public AuthorizeGrantCodeRequest(String str) {
        super("GetAuthorizeGrantCodeEntity", 0, 0);
        // The builder is created once here, so getUrl and getParams read the URL and parameters
        // from the same HttpQueryBuilder instance.
        this.request = ApiUrls.authorizeGrantCodeRequest(str);
    }
}
