/*
 * Sends a new license status for the given uid. ApiUrls builds the URL and the parameter map
 * together, and both getters read them from that single builder. parseResponse only signals the
 * outcome: 0 on success, null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

public class SetHumanDetectLicenseStatusRequest extends Response2 {
    private String logTag = "SetHumanDetectLicenseStatusEntity";
    private HttpQueryBuilder params;

    public SetHumanDetectLicenseStatusRequest(String uid, String status) {
        super("", 0, 0);
        params = ApiUrls.updateLicenseStatusRequest(uid, status);
    }

    @Override
    public Map getParams() {
        return params.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            return 0;
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "pedestrian_detect.updateLicenseStatus";
    }

    @Override
    public String getUrl() {
        return params.url;
    }


}
