/*
 * Wraps a gateway-mode search call for one device. The reply is only checked for success and
 * reduced to 0 or null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class GateWayModeSearchRequest extends Response2 {
    private HttpQueryBuilder request;

    public GateWayModeSearchRequest( String deviceId) {
        super("GateWayModeSerchEntity", 0, 0);
        request = ApiUrls.gatewayModeSearchRequest(deviceId);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // The body of an accepted reply is logged but never parsed, so nothing from the search
        // result reaches the caller.
        if (isSuccess(data)) {
            LogUtil.logDebug("GateWayModeSerchEntity","GateWayModeSerchEntity result=" + data);
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // Returns an empty method name; only the url and params describe this call.
        return "";
    }


    @Override
    public String getUrl() {
        return request.url;
    }
}
