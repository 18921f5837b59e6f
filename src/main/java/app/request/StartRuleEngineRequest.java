/*
 * Starts the rule engine for one device MAC, using a URL and parameter map from ApiUrls.
 * parseResponse logs the reply and, on success, returns the string under data. A failure or a
 * missing data key yields null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class StartRuleEngineRequest extends Response2 {
    private String entityName = "StartRuleEngineEntity";
    private HttpQueryBuilder httpQueryBuilder;

    public StartRuleEngineRequest(String mac) {
        super("startRuleEngine", 0, 0);
        this.httpQueryBuilder = ApiUrls.startRuleEngineRequest(mac);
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
                // getString throws when data is absent, and the catch turns that into null instead
                // of passing the exception on.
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
        return "startRuleEngine";
    }

    @Override
    public String getUrl() {
        return this.httpQueryBuilder.url;
    }
}
