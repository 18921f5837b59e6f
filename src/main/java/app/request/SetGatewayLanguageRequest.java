/*
 * Sends a language change for a gateway. ApiUrls.updateLanguage builds one HttpQueryBuilder in the
 * constructor, and getUrl and getParams expose its URL and parameter map. parseResponse reduces
 * the reply to 0 on success or null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class SetGatewayLanguageRequest extends Response2 {
    private HttpQueryBuilder requestSpec;
    public SetGatewayLanguageRequest(String gwMac, String language) {
        super("SetGatewayLanguageEntity", 0, 0);
        this.requestSpec = ApiUrls.updateLanguage(gwMac, language);
    }

    @Override
    public Map getParams() {
        return requestSpec.params;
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
        return "update_language";
    }

    @Override
    public String getUrl() {
        return requestSpec.url;
    }
}
