/*
 * Asks the server about the custom AI label quota. The URL takes no per-call input, so it is built
 * when the field initialises, before the constructor body runs. parseResponse gives Integer 0 on
 * success and null on failure, and logs the reply on success. The API name is empty.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CustomAiLabelCheckQuotaEntity extends Response2 {
    private String requestParams = ApiUrls.buildCustomAIQuotaUrl();

    public CustomAiLabelCheckQuotaEntity() {
        super("CustomAILabelCheckQuotaEntity", 0, 0);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject responseJson) {
        if(Response2.isSuccess(responseJson)) {
            LogUtil.logDebug("CustomAILabelCheckQuotaEntity", "CustomAILabelCheckQuotaEntity result=" + responseJson);
            return Integer.valueOf(0);
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getRequestUrl() {
        return this.requestParams;
    }
}
