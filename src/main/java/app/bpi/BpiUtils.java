package app.bpi;

import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.basestation.event.BaseStationEventListener;

/**
 * The base-station event manager's first listener (the base class's defaults), and the text form of
 * a station's channels that tells whether a video-state event changed any of them.
 */
public class BpiUtils extends BaseStationEventListener {

    /**
     * One JSON object a channel (null for an empty slot) with the values a video-state event sets:
     * online state, MAC, channel, name, Wi-Fi level, battery, temperature, user and station MAC.
     * The back link to the station is left out.
     */
    public static String serialize(BpiInfo[] bpiInfos) {
        JSONArray array = new JSONArray();
        if (bpiInfos == null) {
            return array.toString();
        }
        for (BpiInfo info : bpiInfos) {
            if (info == null) {
                array.put(JSONObject.NULL);
                continue;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("online", info.isOnline());
                json.put("mac", info.getMacAddr());
                json.put("channel", info.getChannel());
                json.put("name", String.valueOf(info.getDeviceName()));
                json.put("wifiLevel", info.getWifi_level());
                BatteryInfo battery = info.getBatteryInfo();
                if (battery != null) {
                    json.put("batteryLevel", battery.getLevel());
                    json.put("powerStatus", battery.getStatus());
                }
                json.put("temperature", info.getTemperature());
                json.put("userId", String.valueOf(info.getUserId()));
                json.put("stationMac", String.valueOf(info.getStation_mac()));
                array.put(json);
            } catch (JSONException e) {
                array.put(JSONObject.NULL);
            }
        }
        return array.toString();
    }
}
