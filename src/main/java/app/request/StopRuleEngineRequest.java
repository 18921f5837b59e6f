/*
 * Stops the rule engine for one device MAC, in the same way as the start request. ApiUrls supplies
 * the URL and the parameter map, which is returned as headers. parseResponse logs every reply,
 * then returns the string under data on success.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class StopRuleEngineRequest extends Response2 {
    private String entityName = "IOTDeviceRebootEntity";
    private HttpQueryBuilder httpQueryBuilder;

    public StopRuleEngineRequest(String mac) {
        super("stopRuleEngine", 0, 0);
        this.httpQueryBuilder = ApiUrls.stopRuleEngineRequest(mac);
    }


    @Override
    public Map getHeaders() {
        return this.httpQueryBuilder.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        LogUtil.logError(entityName, json.toString());
        if (Response2.isSuccess(json)) {
            try {
                // A success reply with no data key throws here and is reported as null, the same
                // as a failed call.
                return json.getString("data");
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtil.logError(this.entityName, ex.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "stopRuleEngine";
    }

    @Override
    public String getUrl() {
        return this.httpQueryBuilder.url;
    }
}
