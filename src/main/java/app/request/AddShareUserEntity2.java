/*
 * Sends a request, built by ApiUrls.addShareUserRequest, to share the device with the given MAC
 * address with another account id. parseResponse keeps nothing from the reply: it returns 0 when
 * Response2.isSuccess accepts it and null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class AddShareUserEntity2 extends Response2 {

    private HttpQueryBuilder requestInfo;

    public AddShareUserEntity2(String macAddress, String shareUserAccountId) {
        super("", 0, 0);
        requestInfo = ApiUrls.addShareUserRequest(macAddress, shareUserAccountId);
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (Response2.isSuccess(resultJson)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "share-device.add-shareuser";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
