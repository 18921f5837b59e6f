/*
 * Asks for a gateway with the given MAC address and type to be added. The outcome is the reply's
 * data object, 0 for a success without usable data, or null when Response2.isSuccess rejects the
 * reply.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGatewayEntity extends Response2 {

    private HttpQueryBuilder requestInfo;

    public AddGatewayEntity(String macAddress, int type) {
        super("AddGateway", 0, 0);
        requestInfo = ApiUrls.addGwDeviceRequest(macAddress, type);
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (Response2.isSuccess(resultJson)) {
            if (!resultJson.isNull("data")) {
                try {
                    // getJSONObject throws when data is not an object. The exception is only
                    // printed and control falls through to return 0, so the call still counts as a
                    // success.
                    return resultJson.getJSONObject("data");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            return 0;
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "add_gw_device";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
