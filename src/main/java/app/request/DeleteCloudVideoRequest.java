/*
 * Builds a request that deletes one device's cloud video between two time values and reduces the
 * reply to a success flag; the URL is fixed at construction, and no headers or API name are
 * supplied.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class DeleteCloudVideoRequest extends Response2 {


    private String url;

    public DeleteCloudVideoRequest(String deviceId, long currentDate, long endDate) {
        super("DeleteCloudVideoEntity", 0, 0);
        url = ApiUrls.getDeleteCloudVideoUrl(deviceId, currentDate, endDate);
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // Returns Boolean true when isSuccess accepts the reply and null otherwise, so callers
        // test for null rather than for false.
        if (isSuccess(resultJson)) {
            return true;
        } else {
            return null;
        }
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
