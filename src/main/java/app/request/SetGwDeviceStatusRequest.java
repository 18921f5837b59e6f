/*
 * Sets the status of a sub-device under a gateway. The gateway MAC, sub-device MAC and status go
 * to ApiUrls.updateDeviceStatus, whose HttpQueryBuilder supplies both the URL and the parameters.
 * parseResponse yields 0 on success and null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class SetGwDeviceStatusRequest extends Response2 {
    private HttpQueryBuilder requestSpec;
    public SetGwDeviceStatusRequest(String gwMac, String subDeviceMac, int status) {
        super("SetGwDeviceStatusEntity", 0, 0);
        this.requestSpec = ApiUrls.updateDeviceStatus(gwMac, subDeviceMac, status);
    }

    @Override
    public Map getParams() {
        return requestSpec.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "updateDeviceStatus";
    }

    @Override
    public String getUrl() {
        return requestSpec.url;
    }
}
