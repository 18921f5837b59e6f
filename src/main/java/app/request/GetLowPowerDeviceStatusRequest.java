/*
 * Queries one device's low-power status from a url with no params. It returns the data field as a
 * string or null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetLowPowerDeviceStatusRequest extends Response2 {
    private String url;

    public GetLowPowerDeviceStatusRequest(String deviceId) {
        super("GetLowPowerDeviceStatus", 0, 0);
        url = ApiUrls.getLowPowerDeviceStatus(deviceId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // Logs before the success check, so data must not be null.
        LogUtil.logDebug("TAG", "result=" + data.toString());
        if (isSuccess(data)) {
            if (!data.isNull("data")) {
                // A failure to read data is swallowed without logging. It ends in null, the same
                // as a rejected reply or a reply with no data.
                try {
                    return data.getString("data");
                } catch (Exception e) {

                }
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name here is getLowPowerDeviceStatus.
        return "getLowPowerDeviceStatus";
    }


    @Override
    public String getUrl() {
        return url;
    }
}
