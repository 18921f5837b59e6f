package app.bpi;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EventAbilityModel;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.basestation.event.BaseStationEventListener;
import app.util.CommonUtils;

/**
 * The base-station event manager's first listener: a video-state event sets the channels of the
 * station it came from before the screens' listeners redraw them, and an ability event a channel's
 * model and versions. Also the text form of a station's channels that tells whether a video-state
 * event changed any of them.
 */
public class BpiUtils extends BaseStationEventListener {

    @Override
    public void onVideoStateChanged(EventVideoStateCHG state, byte[] data, String mac) {
        BaseStation station = CommonUtils.findBaseStationByMac(mac);
        if (state == null || station == null) {
            return;
        }
        int onlineCount = 0;
        for (int i = 0; i < station.getMaxChannels(); i++) {
            if (station.getBpiInfos()[i] == null) {
                station.getBpiInfos()[i] = new BpiInfo();
            }
            BpiInfo info = station.getBpiInfos()[i];
            info.setChannel(i);
            info.setStation_mac(station.getMacAddr());
            info.setUserId(Account.getInstance().getUserName());
            if (state.enCh[i] == 0) {
                info.setOnline(-1);
                continue;
            }
            onlineCount++;
            info.setOnline(state.state[i]);
            info.setMacAddr(state.mac[i]);
            info.setDeviceName(state.name[i]);
            info.setWifi_level(state.wifiLevel[i]);
            info.getBatteryInfo().setLevel(state.battery_level[i]);
            info.getBatteryInfo().setStatus(state.power_status[i]);
            info.setTemperature(state.temperature[i]);
        }
        station.setDeviceCount(onlineCount);
    }

    /** A camera's abilities as its station reports them (event 42037): its model and versions. */
    @Override
    public void onAbilityChanged(EventAbilityModel model, byte[] data, String mac) {
        BaseStation station = CommonUtils.findBaseStationByMac(mac);
        if (model == null || station == null || model.chn < 0 || model.chn >= station.getMaxChannels()
                || station.getBpiInfos()[model.chn] == null) {
            return;
        }
        BpiInfo info = station.getBpiInfos()[model.chn];
        info.setModelName(model.modelName);
        info.setSysVer(model.sysVer);
        info.setAppver(model.appVer);
        info.setMcuVer(model.mcuVer);
    }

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
