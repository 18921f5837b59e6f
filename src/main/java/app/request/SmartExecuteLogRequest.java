/*
 * Fetches the smart-rule execution log and groups it by calendar day. Each entry in data becomes a
 * SmartExecuteLogs holding its time, its type and the per-device results parsed from a nested JSON
 * string. Adjacent entries that format to the same yyyy-MM-dd share one SmartExecuteDayLogs. The
 * result lists the day buckets in the order the server returned the entries.
 */
package app.request;

import com.zendevo.zendevo.entity.SmartExecuteDayLogs;
import com.zendevo.zendevo.entity.SmartExecuteLog;
import com.zendevo.zendevo.entity.SmartExecuteLogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.TimeUtils;

public class SmartExecuteLogRequest extends Response2 {

    private String tag = "SmartExecuteLogQuery";

    private String url = ApiUrls.smartExecuteLogQueryUrl();

    public SmartExecuteLogRequest() {
        super("SmartSettingQuery", 0, 0);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jsonResult) {
        if (isSuccess(jsonResult)) {
            LogUtil.logDebug("SmartExecuteLogQueryEntity", "SmartExecuteLogQueryEntity result=" + jsonResult);
            try {
                List<SmartExecuteLogs> logsList = new ArrayList<>();
                List<SmartExecuteDayLogs> dayLogsList = new ArrayList<>();
                JSONArray jArray = jsonResult
                        .getJSONArray("data");
                // Holds the previous entry's logTime, which becomes the day stamp of the bucket
                // being filled.
                long day = 0l;
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jo = jArray.getJSONObject(i);
                    long logTime = jo.getLong("logTime");
                    int type = jo.getInt("type");
                    String logContentJson = jo.getString("logContentJson");

                    // logContentJson is a JSON array stored as a string, so it is parsed
                    // separately; invalid text throws, and the whole call returns null.
                    JSONArray jArray2 = new JSONArray(logContentJson);


                    // When the new entry's day differs from the previous one, the collected
                    // entries are flushed into a bucket stamped with the previous logTime. For
                    // example, entries on days A, A, B give one bucket of two for A before B
                    // starts. Only adjacent entries are compared, so a day that appears again
                    // later gets a second bucket.
                    if (logsList.size() > 0) {
                        String dayPast = TimeUtils.formatTime("yyyy-MM-dd", day);
                        String dayCur = TimeUtils.formatTime("yyyy-MM-dd", logTime);
                        if (!dayPast.equals(dayCur)) {
                            SmartExecuteDayLogs info = new SmartExecuteDayLogs();
                            info.setDay(day);
                            info.getSmartExecuteLogss().addAll(logsList);
                            dayLogsList.add(info);
                            logsList.clear();
                        }
                    }
                    day = logTime;
                    ArrayList<SmartExecuteLog> logList = new ArrayList<>();
                    for (int j = 0; j < jArray2.length(); j++) {
                        JSONObject jo2 = jArray2.getJSONObject(j);
                        // A missing DeviceName, mac or result falls back to an empty string.
                        String deviceName = jo2.isNull("DeviceName")
                                ? "" : jo2.getString("DeviceName");
                        String mac = jo2.isNull("mac") ? "" : jo2
                                .getString("mac");
                        String result = jo2.isNull("result") ? "" : jo2
                                .getString("result");
                        SmartExecuteLog log = new SmartExecuteLog(deviceName, mac, result);
                        logList.add(log);
                    }
                    SmartExecuteLogs logs = new SmartExecuteLogs();
                    logs.setLastlogTime(logTime);
                    logs.setType(type);
                    logs.setSmartExecuteLogs(logList);
                    logsList.add(logs);
                }
                // The last day's entries are never flushed inside the loop, so they are added
                // here. An empty data array returns an empty list.
                if (logsList.size() > 0) {
                    SmartExecuteDayLogs info = new SmartExecuteDayLogs();
                    info.setDay(day);
                    info.getSmartExecuteLogss().addAll(logsList);
                    dayLogsList.add(info);
                }

                LogUtil.logInfo(tag, "SmartSettings = " + dayLogsList.size());
                return dayLogsList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
