/*
 * Queries alarm settings for the id passed to the constructor, which goes into the URL, and hands
 * back the raw "data" object for the caller to read.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class QueryGwAlarmSettingsRequest extends Response2 {
    private String logTag = "QueryGwAlarmSettingsEntity";
    private String url;

    public QueryGwAlarmSettingsRequest(String bsUid) {
        super("QueryGwAlarmSettingsEntity", 0, 0);
        url = ApiUrls.alarmStatusUrl(bsUid);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            try {
                // A failed reply, a missing or null "data", and a "data" that is not an object all
                // return null.
                if (!resultJson.isNull("data")) {
                    JSONObject jsonData = resultJson.getJSONObject("data");
                    LogUtil.logDebug(logTag, "result=" + jsonData.toString());
                    return jsonData;
                }
            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
            }

        }

        return null;
    }

    @Override
    public String getApiName() {
        return "queryAlarmStatus";
    }

    @Override
    public String getUrl() {
        return url;
    }


}
