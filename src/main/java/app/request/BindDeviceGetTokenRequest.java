/*
 * Requests a device-binding token. The constructor builds the URL and parameter map once through
 * ApiUrls, and getUrl and getParams both read from that single builder. parseResponse logs the raw
 * reply and returns its "data" string.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class BindDeviceGetTokenRequest extends Response2 {
    private HttpQueryBuilder params;

    public BindDeviceGetTokenRequest() {
        super("bindDeviceGetToken", 0, 0);
        params = ApiUrls.bindDeviceGetToken(

        );
    }

    @Override
    public Map getParams() {
        return params.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logError("BindDeviceGetTokenEntity", resultJson.toString());
        // Returns null when isSuccess rejects the reply, and also when "data" is missing or
        // unreadable; that exception is logged, not thrown.
        if (isSuccess(resultJson)) {
            try {
                return resultJson.getString("data");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("BindDeviceGetTokenEntity", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "bindDeviceGetToken";
    }

    @Override
    public String getUrl() {
        return params.url;
    }


}
