/*
 * Writes one property value on the device identified by uid. The property name and value go
 * through ApiUrls into a single builder that supplies both URL and parameter map. parseResponse
 * logs the reply together with the URL and reports only the outcome, 0 on success or null on
 * failure.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class SetIotDevicePropertyRequest extends Response2 {
    private String logTag = "SetIotDevicePropertyEntity";
    private HttpQueryBuilder params;

    public SetIotDevicePropertyRequest(String uid, String property, String value) {
        super("setIotDeviceProperty", 0, 0);
        params = ApiUrls.setIotDeviceProperty(uid, property, value);
    }

    @Override
    public Map getParams() {
        return params.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logError(logTag, resultJson.toString()+" url="+params.url);
        if (isSuccess(resultJson)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "setIotDeviceProperty";
    }

    @Override
    public String getUrl() {
        return params.url;
    }


}
