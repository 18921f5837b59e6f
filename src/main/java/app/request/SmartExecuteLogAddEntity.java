/*
 * Sends a smart execution log entry for a device address and a numeric type, using the url and
 * params of the builder from ApiUrls.smartExecuteLogRequest. parseResponse returns 0 when
 * isSuccess accepts the response and null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class SmartExecuteLogAddEntity extends Response2 {

    private HttpQueryBuilder request;


    public SmartExecuteLogAddEntity(String macAddr, int type) {

        super("SmartExecuteLogAdd", 0, 0);
        request = ApiUrls.smartExecuteLogRequest(macAddr, type);
    }

    @Override

    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject jRoot) {

        if (Response2.isSuccess(jRoot)) {
            LogUtil.logDebug("SmartExecuteLogAdd", "SmartExecuteLogAdd result=" + jRoot);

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
        return request.url;
    }
}
