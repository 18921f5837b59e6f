/*
 * Deletes a rule engine entry by id. Unlike the plain delete requests, it hands back the reply's
 * "data" value as a string instead of a bare success marker.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class DeleteRuleEngineRequest extends Response2 {
    private HttpQueryBuilder request;
    private String entityName = "DeleteRuleEngineEntity";

    public DeleteRuleEngineRequest(String ruleEngineId) {
        super("deleteRuleEngine", 0, 0);
        request = ApiUrls.deleteRuleEngine(ruleEngineId);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // Logs the whole reply at error level before checking it; result must be non-null here, or
        // toString throws.
        LogUtil.logError(entityName, result.toString());
        if (isSuccess(result)) {
            try {
                // A missing "data" key makes getString throw, which leads to null.
                return result.getString("data");

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(entityName, e.getMessage());
                return null;
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "deleteRuleEngine";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
