/*
 * Sends a reboot command to one device, with the URL and header parameters taken from a query
 * builder built at construction, and returns the reply's data field as a string.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class IotDeviceRebootRequest2 extends Response2 {
    private HttpQueryBuilder spec;
    private String logTag = "IOTDeviceRebootEntity";

    public IotDeviceRebootRequest2(String deviceId) {
        super("iotDeviceReboot", 0, 0);
        spec = ApiUrls.deviceRebootRequest(deviceId);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // Every reply is logged at error level before the success check.
        LogUtil.logError(logTag, resultJson.toString());
        if (isSuccess(resultJson)) {
            try {
                // A null result comes from a failed reply or from a data key that cannot be read
                // as a string; in the second case the exception is printed and logged.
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
        return "iotDeviceReboot";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
