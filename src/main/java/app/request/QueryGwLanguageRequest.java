/*
 * Queries a gateway's language for the given argument, which is built into the URL, and returns
 * the "data" field as a String.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class QueryGwLanguageRequest extends Response2 {
    private String tag = "QueryGwLanguageEntity";
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            try {
                if (!jSONObject.isNull("data")) {
                    String str = jSONObject.getString("data");
                    LogUtil.logDebug(this.tag, "result=" + str);
                    return str;
                }
            } catch (Exception e) {
                LogUtil.logError(this.tag, e.getMessage());
            }
            // A successful response whose "data" is null, or whose read throws, returns Integer 0
            // instead of a String, so callers must check the result's type. Only a failed response
            // yields null.
            return Integer.valueOf(0);
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "queryLanguage";
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public QueryGwLanguageRequest(String str) {
        super("QueryGwLanguageEntity", 0, 0);
        this.url = ApiUrls.languageQueryUrl(str);
    }
}
