/*
 * Removes a camera shared with this user, keyed by MAC address. The constructor builds the call
 * once, and parseResponse maps a successful reply to 0 and anything else to null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class DeleteSharedCameraRequest extends Response2{
    private HttpQueryBuilder request;

    public DeleteSharedCameraRequest(String mac) {
        super("DeleteSharedCameraEntity", 0, 0);
        // The mac string goes straight into the builder; no format check is done here.
        request = ApiUrls.createDeleteSharedCameraRequest(mac);
    }

    @Override
    public Map getParams() {
        return request.params;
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
        return "share-device.delete-sharedCamera";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
