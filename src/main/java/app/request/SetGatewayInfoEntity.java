/*
 * Saves extra gateway information (name, device list and flag arrays) for a gateway UID and IoT
 * id, using a request built once in the constructor. parseResponse reads nothing from the body and
 * returns 0 when Response2.isSuccess accepts the result, and null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetGatewayInfoEntity extends Response2 {

    private HttpQueryBuilder request;

    public SetGatewayInfoEntity(String gwUid, String ivId, String name, JSONArray deviceList, JSONArray flag) {
        super("set_gateway_info", 0, 0);
        request = ApiUrls.addGatewayExtraInfo(gwUid, ivId, name, deviceList, flag);
    }

    @Override
    public String getMethod() {
        return "add_gw_extra_info";
    }

    @Override
    public String getUrl() {
        return request.url;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            return 0;
        }
        return null;
    }

}
