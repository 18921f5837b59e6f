/*
 * Deletes a device by id, taking both the URL and the header parameters from one query builder
 * created in the constructor; parseResponse reports 0 on success and null on failure without
 * reading the body.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class DeleteGatewayRequest extends Response2 {
    private HttpQueryBuilder spec;

    public DeleteGatewayRequest(String deviceId) {
        super("DeleteGatewayEntity", 0, 0);
        spec = ApiUrls.deleteDevice(deviceId);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "deleteDevice";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
