/*
 * Binds the device id passed to the constructor. ApiUrls turns the id into one builder that
 * supplies both the URL and the parameter map. parseResponse logs the raw reply under logTag and
 * returns its "data" string.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class BindIotDeviceRequest extends Response2 {
    private String logTag = "BindIOTDeviceEntity";
    private HttpQueryBuilder params;

    public BindIotDeviceRequest(String deviceId) {
        super("iotBindDevice", 0, 0);
        params = ApiUrls.iotBindDeviceRequest(deviceId);
    }

    @Override
    public Map getParams() {
        return params.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logError(logTag, resultJson.toString());
        // Returns null on a failed reply or when "data" cannot be read as a string.
        if (isSuccess(resultJson)) {
            try {
                return resultJson.getString("data");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "iotBindDevice";
    }

    @Override
    public String getUrl() {
        return params.url;
    }


}
