/*
 * Request object that closes the Viop switch of one device. ApiUrls builds both the URL and the
 * parameter map in the constructor, and getRequestUrl and getParams hand out those parts.
 * parseResponse reduces the reply to Integer 0 on success and null otherwise, and logs the full
 * reply on success.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CloseViopSwitchEntity extends Response2 {
    private HttpQueryBuilder requestInfo;

    public CloseViopSwitchEntity(String deviceId) {
        super("CloseViopSwitchEntity", 0, 0);
        this.requestInfo = ApiUrls.createCloseViopSwitchRequest(deviceId);
    }

    @Override
    public Map getParams() {
        return this.requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject responseJson) {
        if(Response2.isSuccess(responseJson)) {
            LogUtil.logDebug("CloseViopSwitchEntity", "CloseViopSwitchEntity result=" + responseJson);
            return Integer.valueOf(0);
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        // The API name is empty, so only the URL and params identify this call.
        return "";
    }

    @Override
    public String getRequestUrl() {
        return this.requestInfo.url;
    }
}
