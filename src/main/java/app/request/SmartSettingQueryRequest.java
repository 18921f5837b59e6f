/*
 * Loads one of two sets of per-device smart switches from the server into the device objects in
 * memory. switchType picks the set, both in the URL and when parsing. The reply's data.settingJson
 * is itself a JSON array held as a string. Each element names a device by mac, and all of that
 * element's keys become SmartSetting pairs on the device. An empty settingJson clears the chosen
 * list on every non-shared camera instead.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSetting;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

public class SmartSettingQueryRequest extends Response2 {

    private String entityName = "SmartSettingQuery";
    private String url;

    // 0 selects the go-home switches, any other value the leave-home switches
    private int switchType;

    public SmartSettingQueryRequest(int switchType) {
        super("SmartSettingQuery", 0, 0);
        this.switchType = switchType;
        this.url = ApiUrls.smartSettingQueryUrl(switchType);
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        if (!Response2.isSuccess(json)) {
            return null;
        }

        try {
            String settingJson;
            JSONArray jsonArray;
            JSONObject jsonObject;

            // optString with a null fallback sends both a missing data object and a missing
            // settingJson into the empty branch below.
            settingJson = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optString("settingJson", null);

            if (TextUtils.isEmpty(settingJson)) {
                List<Device> cameraList = CommonUtils.getNonSharedCameras();
                for (int i = 0; i < cameraList.size(); i++) {
                    Camera camera = (Camera) cameraList.get(i);

                    if (switchType == 0) {
                        camera.getSupportGoHomeSwitches().clear();
                    } else {
                        camera.getSupportLeaveHomeSwitches().clear();
                    }

                }
                return 0;
            }

            // The setting list arrives as a string rather than a nested array, so it is parsed a
            // second time here.
            jsonArray = new JSONArray(settingJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null || jsonObject.isNull("mac"))
                    continue;
                String mac = jsonObject.optString("mac");
                if (TextUtils.isEmpty(mac))
                    continue;
                Device device = CommonUtils.findDeviceByMac(mac);
                if (device == null)
                    continue;
                List<SmartSetting> smartSettings;
                if (switchType == 0) {
                    smartSettings = device.getSupportGoHomeSwitches();
                } else {
                    smartSettings = device.getSupportLeaveHomeSwitches();
                }
                // Lists are cleared only for devices named in the reply; devices absent from it
                // keep their earlier switches.
                smartSettings.clear();
                // The mac key is included too, so each device's list also holds a SmartSetting for
                // mac. Values are taken as strings: for example, {"mac":"m1","a":1} gives (mac,m1)
                // and (a,1).
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.optString(key);
                    smartSettings.add(new SmartSetting(key, value));
                }
            }
            return 0;
        } catch (Exception ex) {
            LogUtil.logError(entityName, "getResponseValue parse failed: " + ex.getMessage());
            return null;
        }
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
