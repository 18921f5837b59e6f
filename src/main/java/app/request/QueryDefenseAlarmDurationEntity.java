/*
 * Reads the defense alarm duration for a device as an integer from "data" and logs it at debug
 * level before returning it. parseResponse returns null when the response fails, when "data" is
 * missing or null, or when "data" cannot be read as an int; the last case is logged at error
 * level.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import app.log.LogUtil;

import org.json.JSONObject;

public class QueryDefenseAlarmDurationEntity extends Response2 {

    private String url;
    private String tag = "QueryDefenseAlarmDurationEntity";

    public QueryDefenseAlarmDurationEntity(String uid) {
        super("QueryDefenseAlarmDurationEntity", 0, 0);
        this.url = ApiUrls.queryDefenseAlarmDurationUrl(uid);
    }

    @Override
    public String getMethod() {
        return "queryDefenseAlarmDuration";
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                if (!result.isNull("data")) {
                    int alarmDuration;
                    alarmDuration = result.getInt("data");
                    LogUtil.logDebug(tag, "result=" + alarmDuration);
                    return alarmDuration;
                }
            } catch (Exception e) {
                LogUtil.logError(tag, e.getMessage());
            }
        }
        return null;
    }

}
