/*
 * Switches a custom AI label for a device at a given level. ApiUrls builds both the URL and the
 * parameter map in one HttpQueryBuilder, and getUrl and getParams read from it. A successful reply
 * returns 0 and a failed one returns null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class CustomAILabelSwitchRequest extends Response2 {

    private HttpQueryBuilder request;

    public CustomAILabelSwitchRequest(String tag, int level, String deviceId) {
        super("CustomAILabelSwitchEntity", 0, 0);
        request = ApiUrls.switchCustomAiLabelRequest(tag, level, deviceId);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject jsonResult) {
        if (isSuccess(jsonResult)) {
            LogUtil.logDebug("CustomAILabelSwitchEntity", "CustomAILabelSwitchEntity result=" + jsonResult);
        } else {
            return null;
        }
        // The reply body is only logged; 0 simply signals success to the caller.
        return 0;
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getUrl() {
        return request.url;
    }

}
