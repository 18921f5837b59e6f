/*
 * Requests a device's alarm call list. The constructor stores the URL built from the device id,
 * and parseResponse returns the reply's data object. It returns null when Response2.isSuccess
 * rejects the reply, and 0 when data is null or cannot be read.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class AlarmCallsEntity extends Response2 {
    private String tag = "QueryGwCallListEntity";
    private String url;

    public AlarmCallsEntity(String deviceId) {
        super("QueryGwCallListEntity", 0, 0);
        this.url = ApiUrls.queryAlarmCallsUrl(deviceId);
    }

    @Override
    public Map getParams() {
        // No parameters are sent; the device id reaches the request only through the URL built in
        // the constructor.
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (!isSuccess(result)) {
            return null;
        }

        // a successful reply without readable data still yields 0
        try {
            if (result.isNull("data"))
                return 0;
            JSONObject json = result.getJSONObject("data");
            LogUtil.logDebug(tag, "result=" + json);
            return json;
        } catch (Exception e) {
            LogUtil.logError(tag, e.getMessage());
        }

        // Reached only after a parse failure has been logged.
        return 0;
    }

    @Override
    public String getApiName() {
        return "queryAlarmCalls";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
