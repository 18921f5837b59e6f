/*
 * Builds the add-IoT-rule query for one device once, in the constructor, and hands back its url
 * and params. The reply is reduced to 0 or null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class AddIotRuleRequest extends Response2 {
    private String entityName = "AddIOTRuleEntity";
    private HttpQueryBuilder request;

    public AddIotRuleRequest(String deviceId) {
        super("AddIOTRule", 0, 0);
        request = ApiUrls.addIotRuleRequest(deviceId);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
       // Only the success check is used and the reply body is never read, so every accepted reply
       // gives 0 and every other reply gives null.
       if (isSuccess(data)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "smart_ctrl_app.add_iot_rule";
    }


    @Override
    public String getUrl() {
        return request.url;
    }
}
