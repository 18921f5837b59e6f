/*
 * Updates a device's IoT rule settings by passing the settings as one string into a query builder
 * whose url and params feed getUrl and getHeaders; the reply yields 0 on success and null
 * otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class UpdateIotRuleRequest extends Response2 {
    private HttpQueryBuilder spec;
    private String logTag = "UpdateIOTRuleEntity";

    public UpdateIotRuleRequest(String deviceId, String iotRuleSettings) {
        super("UpdateIOTRule", 0, 0);
        spec = ApiUrls.updateIotRule(deviceId, iotRuleSettings);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // Nothing from the body is read.
        if (isSuccess(resultJson)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "smart_ctrl_app.update_iot_rule";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
