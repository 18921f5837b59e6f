/*
 * Fetches the days on which a device has cloud recordings and writes them to the device as a list
 * of day strings through setDateList. The one-argument constructor decides from
 * device.getSupportKvs() equal to 1 whether the response is read as a timestamp array; otherwise
 * it is read as a dateList. parseResponse then takes the matching branch. On any failure the
 * device's list is replaced by an empty one.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.TimeUtils;

import com.zendevo.zendevo.base.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCloudRecordDateEntity extends Response2 {

    private String url;
    private String tag = "GetCloudRecodeDateEntity";
    private Device device;
    private boolean supportKvs = false;

    public GetCloudRecordDateEntity(Device device) {
        super("GetCloudRecodeDate", 0, 0);
        this.device = device;
        supportKvs = 1 == device.getSupportKvs();
        this.url = ApiUrls.recordDatesUrl(this.device.getMacAddr(), null, supportKvs);
    }

    /**
     * This form never sets supportKvs, so it stays false and parsing always uses the dateList
     * branch.
     */
    public GetCloudRecordDateEntity(Device device, String loginToken) {
        super("GetCloudRecodeDate", 0, 0);
        this.device = device;
        this.url = ApiUrls.recordDatesUrl(loginToken, device.getMacAddr(), supportKvs);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jRoot) {
        List<String> dataTimeList = new ArrayList<>();
        if (Response2.isSuccess(jRoot)) {
            try {
                // Each element of "data" is read as a Long timestamp and formatted as yyyyMMdd, so
                // several timestamps on the same day collapse into one entry.
                if (supportKvs) {
                    JSONArray timeList = jRoot.getJSONArray("data");
                    // An empty "data" array leaves the device's list untouched and still returns
                    // 0.
                    if (timeList.length() > 0) {
                        for (int t = 0; t < timeList.length(); t++) {
                            String time = TimeUtils.formatTime("yyyyMMdd", (Long) timeList.get(t));
                            if (!TextUtils.isEmpty(time) && !dataTimeList.contains(time)) {
                                dataTimeList.add(time);
                            }
                        }
                        device.setDateList(dataTimeList);
                    }
                } else {

                    if (!jRoot.isNull("dateList")) {
                        // An empty "dateList" string counts as success with no days: the device
                        // gets an empty list and 0 is returned.
                        if (TextUtils.isEmpty(jRoot.getString("dateList"))) {
                            dataTimeList.clear();
                            device.setDateList(dataTimeList);
                            return 0;
                        }
                        JSONArray jArray = jRoot.getJSONArray("dateList");
                        if (jArray != null && jArray.length() > 0) {
                            for (int i = 0; i < jArray.length(); i++) {
                                String datetime = (String) jArray.get(i);
                                // Eight-character entries are treated as yyyyMMdd already and kept
                                // as they are. Longer ones are reduced with TimeUtils.toDayString,
                                // and shorter ones are dropped.
                                if (datetime.length() == 8) {
                                    if (!dataTimeList.contains(datetime)) {
                                        dataTimeList.add(datetime);
                                    }
                                } else if (datetime.length() > 8) {
                                    String time = TimeUtils.toDayString(datetime);
                                    if (!TextUtils.isEmpty(time)) {
                                        if (!dataTimeList.contains(time)) {
                                            dataTimeList.add(time);
                                        }
                                    }
                                }


                            }
                        }
                    }
                    // The device list is set only when at least one day was parsed, so a dateList
                    // with no usable entries leaves the previous list in place while still
                    // returning 0.
                    if (dataTimeList.size() > 0) {
                        for (int i = 0; i < dataTimeList.size(); i++) {
                            String inputStr = dataTimeList.get(i);
                            LogUtil.logDebug(tag, "最后解析得到的时间为:  " + inputStr);
                            if (!dataTimeList.contains(inputStr)) {
                                dataTimeList.add(inputStr);
                            }
                            device.setDateList(dataTimeList);
                        }
                    }
                }
                return 0;
            } catch (Exception e) {
                LogUtil.logError(tag, e.getMessage());
            }
        } else {
            // A failed response also changes the device's open-cloud value from 1 to 10101; other
            // values are left alone.
            if (device.get_open_cloud() == 1) {
                device.set_open_cloud(10101);
            }
        }
        // Reached on a failed response or a caught exception; the device always ends up with an
        // empty list and the caller gets null.
        dataTimeList.clear();
        device.setDateList(dataTimeList);
        return null;
    }

    @Override
    public String getApiName() {
        return "record.date.query";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
