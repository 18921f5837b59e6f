/*
 * Unregisters a push registration id, sent together with a language value, from the push server.
 * It clears the shared jPushLoginSucc flag when the reply succeeds.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class JPushServerLogoutRequest extends Response2{
    private final String entityName = "JPushServerLogoutEntity"; //Log输出

    private HttpQueryBuilder request;

    //JPush Logout
    public JPushServerLogoutRequest(String lang, String rid) {
        super("JPushServerLogout", 0, 0);
        request = ApiUrls.jpushServerLogout(lang, rid);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        // The null branch still logs, so a missing reply shows up as "null" in the debug log
        // instead of throwing here.
        if (jsonObject != null) {
            String rsp = jsonObject.toString();
            LogUtil.logDebug(entityName, "getResponseValue:" + rsp);
        } else {
            String rsp = "null";
            LogUtil.logDebug(entityName, "getResponseValue:" + rsp);
        }

        if (isSuccess(jsonObject)) {
            // Clears the flag set by the login request; a failed logout leaves it unchanged.
            ZendevoApplication.jPushLoginSucc = false;
            return 0;
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "jpush_logout";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
