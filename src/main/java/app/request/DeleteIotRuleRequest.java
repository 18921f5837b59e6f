/*
 * Deletes a rule by its id. The constructor builds the request through ApiUrls, getUrl and
 * getParams expose it, and parseResponse reports 0 on success or null on failure.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class DeleteIotRuleRequest extends Response2 {
    private String entityName = "DeleteIOTRuleEntity";
    private HttpQueryBuilder request;

    public DeleteIotRuleRequest(String ruleId) {
        super("DeleteIOTRule", 0, 0);
        request = ApiUrls.deleteIotRule(ruleId);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // No field of the reply body is read; only the success check decides the result.
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    

    @Override
    public String getApiName() {
        return "smart_ctrl_app.delete_iot_rule";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
