/*
 * Asks the server for the account's authentication state and caches it. parseResponse reads the
 * integer "data" field, stores it on the shared Account instance, persists it to shared
 * preferences and returns it boxed. A response that fails isSuccess or has a null "data" yields
 * null.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class AuthenticationStateRequest extends Response2 {
    private String url = ApiUrls.getAuthenticationStateUrl();

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        LogUtil.logDebug("TAG", "result=" + jSONObject.toString());
        if (isSuccess(jSONObject) && !jSONObject.isNull("data")) {
            // Falls back to 1 when the value cannot be read
            int i = 1;
            try {
                // If getInt throws, the Account is left untouched and nothing is persisted, yet
                // the fallback value is still returned to the caller.
                i = jSONObject.getInt("data");
                Account instance = Account.getInstance();
                instance.setAuthentication(i);
                instance.writeSharePreference(ZendevoApplication.getInstance());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return Integer.valueOf(i);
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "get_authentication_state";
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public AuthenticationStateRequest() {
        super("GetAuthenticationStateEntity", 0, 0);
    }
}
