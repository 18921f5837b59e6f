/*
 * Refreshes the access token with a request spec that takes no arguments, so everything sent comes
 * from ApiUrls.refreshAccessToken; getUrl and getHeaders both read that spec.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class RefreshAccessTokenRequest extends Response2 {

    private HttpQueryBuilder spec;

    public RefreshAccessTokenRequest() {
        super("RefreshAccessTokenEntity", 0, 0);
        spec = ApiUrls.refreshAccessToken();
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // 0 on success, null otherwise; the body is not parsed.
        if (isSuccess(resultJson)) {
            // Only success is logged, and at error level; failures return null without logging.
            LogUtil.logError("", "RefreshAccessTokenEntity success");
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        // The API name is an empty string, not null.
        return "";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
