/*
 * Asks whether a device is in its first-bind state and returns the reply's boolean data field,
 * with null standing for failure or absent data.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class GetDeviceFirstBindStatusRequest extends Response2 {
    private String logTag = "GetDeviceFirstBindStatusEntity";
    private String url;

    public GetDeviceFirstBindStatusRequest(String deviceId) {
        super("GetDeviceFirstBindStatus", 0, 0);
        url = ApiUrls.firstBindQueryUrl(deviceId);
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // The whole reply is logged at error level before the success check.
        LogUtil.logError("", "GetDeviceFirstBindStatusEntity resultJson" + resultJson.toString());
        if (isSuccess(resultJson)) {
            try {
                if (!resultJson.isNull("data")) {
                    // org.json getBoolean accepts a JSON boolean or the strings "true"/"false" in
                    // any case. Any other value throws, is logged, and the method falls through to
                    // null.
                    return resultJson.getBoolean("data");
                }
            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "GetDeviceFirstBindStatus";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
