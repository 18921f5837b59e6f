/*
 * Sets the integer status of the rule identified by ruleId. The builder made in the constructor
 * supplies the URL and parameters, and parseResponse yields 0 on success or null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class UpdateIotRuleStatusRequest extends Response2 {
    private String entityName = "UpdateIOTRuleStatusEntity";
    private HttpQueryBuilder request;

    public UpdateIotRuleStatusRequest(String ruleId, int status) {
        super("UpdateIOTRuleStatus", 0, 0);
        request = ApiUrls.updateIotRuleStatus(ruleId, status);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // The reply is used only for its success check; nothing from it reaches the caller.
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }


    @Override
    public String getApiName() {
        return "smart_ctrl_app.update_iot_rule_status";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
