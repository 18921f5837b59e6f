/*
 * Updates the name and region code of the smart device with the given MAC address. parseResponse
 * returns 0 on success and null otherwise, reading no data from the reply.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class UpdateSmartDeviceNameEntity extends Response2 {

    private HttpQueryBuilder request;
    private String entityName = "UpdateSmartDeviceConfigEntity";

    public UpdateSmartDeviceNameEntity(String macAddr,String name,String regionCode){
        super("UpdateAlexaDeviceNameEntity", 0, 0);
        request = ApiUrls.createUpdateSmartDeviceNameRequest(macAddr, name, regionCode);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        if (isSuccess(response)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "user_ipc_setting_v2_0.update_smart_device_name_and_region";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
