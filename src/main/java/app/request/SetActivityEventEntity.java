/*
 * Reports a click action for the device with the given MAC address, through a request built by
 * ApiUrls.activityEventRequest. The reply is reduced to 0 on success or null on failure; only
 * successful replies are logged.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class SetActivityEventEntity extends Response2 {

    private HttpQueryBuilder requestInfo;

    public SetActivityEventEntity(String macAddress, int clickAction) {
        super("SetActivityEventEntity", 0, 0);
        requestInfo = ApiUrls.activityEventRequest(macAddress, clickAction);
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (Response2.isSuccess(resultJson)) {
            // The reply is appended with string concatenation, so logging cannot fail on it here.
            LogUtil.logDebug("SetActivityEventEntity", "SetActivityEventEntity result=" + resultJson);
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
