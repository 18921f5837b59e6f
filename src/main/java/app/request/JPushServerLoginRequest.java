/*
 * Registers the app version, registration id and token with the push server. On success it sets
 * the application-wide jPushLoginSucc flag, which the logout request clears again.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class JPushServerLoginRequest extends Response2{
    private final String entityName = "JPushServerLoginEntity";

    private HttpQueryBuilder request;

    public JPushServerLoginRequest(String appVersion, String rid, String token) {
        super("JPushServerLogin", 0, 0);
        request = ApiUrls.jpushServerLogin(appVersion, rid, token);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // Logs the raw reply at error level; result must be non-null for toString.
        LogUtil.logError(entityName,entityName + " getResponseValue" + result.toString());
        if (isSuccess(result)) {
            // Shared static state, set only after a successful reply; a failure leaves it as it
            // was.
            ZendevoApplication.jPushLoginSucc = true;
            return 0;
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "jpush_login";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
