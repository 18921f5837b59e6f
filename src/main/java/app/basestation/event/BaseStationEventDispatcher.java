/*
 * Decodes raw event messages posted to this Handler and hands each one to every registered
 * BaseStationEventListener2, choosing the callback by the message's what code. Each message
 * carries a byte[] of payload text joined to a station MAC by the "@##@##@" separator. Some codes
 * forward the payload bytes unchanged. Others first parse its JSON into ints, or into an
 * EventVideoStateCHG, EventBpiStatusChg or EventAbilityModel. The listener list is the shared
 * state: add, remove and the whole dispatch hold its lock, so a listener registered from another
 * thread mid-dispatch waits until the current message is delivered. The station field is only
 * stored here; EventPollingThread reads it to decide which station to poll.
 */
package app.basestation.event;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import app.log.LogUtil;
import app.util.CameraCapabilities;

import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EventAbilityModel;
import com.zendevo.zendevo.entity.basestation.EventBpiStatusChg;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseStationEventDispatcher extends Handler {

    /**
     * A raw list in which every entry is cast to BaseStationEventListener2 at dispatch time and
     * null entries are skipped. Its own monitor guards it in addListener, removeListener and
     * handleMessage.
     */
    private final ArrayList listeners = new ArrayList();

    /**
     * The station the poller should focus on. When it is null, or its SDK handler is not positive,
     * EventPollingThread sweeps every entry of AppGlobals.baseStations instead.
     */
    private BaseStation station;

    BaseStation getStation() {
        return station;
    }

    void setStation(BaseStation station) {
        this.station = station;
    }


    /**
     * Duplicates are kept, so a listener added twice gets every event twice. ArrayList.remove
     * drops only the first matching occurrence.
     */
    void addListener(BaseStationEventListener2 listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    void removeListener(BaseStationEventListener2 listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Runs on the Looper thread this Handler was bound to when it was created, so callbacks fire
     * there and not on the polling thread. All decoding and fan-out happens inside the listeners
     * lock.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        synchronized (this.listeners) {
            int i;
            int i2 = msg.what;
            // obj must hold a byte[]; anything else throws ClassCastException here. i2 keeps the
            // what code for the switch below.
            byte[] data = (byte[]) msg.obj;
            if (data == null || data.length <= 0) {
                LogUtil.logError("BaseStationEventListHandler", "ERROR:invalid FosEvent_Data");
                return;
            }
            final String eventStr = new String(data);
            // 事件数据与基站 MAC 以 "@##@##@" 分隔
            String[] eventStrArray = eventStr.split("@##@##@");
            // Example: "{"ch":2}@##@##@m1" splits into two parts, so data becomes the JSON bytes
            // and the MAC becomes "m1". With no separator, or with an empty MAC (split drops
            // trailing empty parts), only one part comes back: data stays the full text and the
            // MAC stays empty.
            String station_mac_addr = "";
            if (eventStrArray.length == 2) {
                data = eventStrArray[0].getBytes();
                station_mac_addr = eventStrArray[1];
            }
            // 防止有些解析出来的数据为空
            if (data.length == 0) {
                // For example, "@##@##@m1" passes the null and length check above but leaves an
                // empty payload, so no listener sees it.
                return;
            }

            LogUtil.logDebug("BaseStationEventListHandler", "eventData.id=" + i2 + ",mac(station)=" + station_mac_addr + ",data=" + new String(data));
            // Each case loops by index over the listeners and returns. Unknown codes reach default
            // and are dropped after the debug log above.
            switch (i2) {
                // Codes 92, 93, 91, 90, 2056 and 54225 each pass the payload bytes unchanged to
                // one callback.
                case 92:
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onPushEvent(data, station_mac_addr);
                        }
                    }
                    return;
                case 93:
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onAlarmEvent(data, station_mac_addr);
                        }
                    }
                    return;
                case 91:
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onMotionEvent(data, station_mac_addr);
                        }
                    }
                    return;
                case 90:
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onRecordEvent(data, station_mac_addr);
                        }
                    }
                    return;
                case 2056:
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onTalkEvent(data, station_mac_addr);
                        }
                    }
                    return;
                case 42019:
                    // Both default to 0. A missing key, a JSON null or text that is not JSON
                    // therefore reaches onStateChanged as 0. A getInt failure on channel keeps a
                    // state value that was already read.
                    int channel = 0;
                    int state = 0;
                    try {
                        JSONObject object = new JSONObject(new String(data));
                        if (!object.isNull("state")) {
                            state = object.getInt("state");
                        }
                        if (!object.isNull("channel")) {
                            channel = object.getInt("channel");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int i1 = 0; i1 < this.listeners.size(); i1++) {
                        if (this.listeners.get(i1) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i1)).onStateChanged(state, channel, data,station_mac_addr);
                        }
                    }
                    return;
                case 42020:
                    // The argument is a fresh String and never null, so a listener always gets an
                    // object, filled only as far as parsing got.
                    EventVideoStateCHG eventVideoStateCHG = parseVideoState(new String(data));
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onVideoStateChanged(eventVideoStateCHG, data,station_mac_addr);
                        }
                    }
                    return;
                case 42031:
                    // Read from key "ch" rather than "channel". The value stays 0 when the key is
                    // absent or the payload cannot be parsed.
                    int channel1 = 0;
                    try {
                        JSONObject jSONObject = new JSONObject(new String(data));
                        if (!jSONObject.isNull("ch")) {
                            channel1 = jSONObject.getInt("ch");
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onChannelChanged(channel1, station_mac_addr);
                        }
                    }
                    return;
                case 42032:
                    EventBpiStatusChg eventBpiStatusChg = parseBpiStatus(new String(data));
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onBpiStatusChanged(eventBpiStatusChg, station_mac_addr);
                        }
                    }
                    return;
                case 42037:
                    // If any required key is missing, listeners get a model holding only the
                    // fields read before that key.
                    EventAbilityModel eventAbilityModel = parseAbilityModel(new String(data));
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onAbilityChanged(eventAbilityModel, data,station_mac_addr);
                        }
                    }
                    return;
                case 42045:
                    // Case 42019 reads the same keys but defaults to 0. Here the defaults are -1,
                    // so a listener can tell an absent or unparseable field from a real 0.
                    int state1 = -1;
                    int channel3 = -1;
                    try {
                        JSONObject object = new JSONObject(new String(data));
                        if (!object.isNull("state")) {
                            state1 = object.getInt("state");
                        }
                        if (!object.isNull("channel")) {
                            channel3 = object.getInt("channel");
                        }
                    } catch (JSONException e5) {
                        e5.printStackTrace();
                    }
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onStateChannelChanged(state1,channel3,station_mac_addr);
                        }
                    }
                    return;
                // EventPollingThread.checkHandle posts this code when a station's handle state
                // changes. The payload is the fixed text "basestation_handle_change".
                case 54225:
                    for (i = 0; i < this.listeners.size(); i++) {
                        if (this.listeners.get(i) != null) {
                            ((BaseStationEventListener2) this.listeners.get(i)).onHandleChanged(data, station_mac_addr);
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    // 解析通道能力
    private EventAbilityModel parseAbilityModel(String eventStr) {
        // Every key is read with getInt or getString without an isNull check. The first missing or
        // mistyped key therefore throws JSONException and leaves the later fields unset, but the
        // partly filled model is still returned.
        if (eventStr == null) {
            return null;
        }

        EventAbilityModel current_model = new EventAbilityModel();
        try {
            JSONObject object = new JSONObject(eventStr);
            current_model.chn = object.getInt("channel");
            current_model.language = object.getInt("language");
            current_model.sensorType = object.getInt("sensorType");
            current_model.wifiType = object.getInt("wifiType");
            current_model.appVer = object.getString("appVer");
            current_model.modelName = object.getString("modelName");
            current_model.sysVer = object.getString("sysVer");
            current_model.mcuVer = object.getString("mcuVer");

            // 能力位：0 SD、1 室外、2 云台、3 变焦、4 RS485、5 IO 报警、6 ONVIF、7 P2P、8 WPS、9 音频、10 对讲
            int ability = object.getInt("ability");
            // Example: ability 5 is binary 101, so positions 0 and 2 are the set bits; by the map
            // above they feed sdFlag and ptFlag, and every other flag comes from a clear bit.
            current_model.sdFlag = CameraCapabilities.getBit(ability, 0);
            current_model.outdoorFlag = CameraCapabilities.getBit(ability, 1);
            current_model.ptFlag = CameraCapabilities.getBit(ability, 2);
            current_model.zoomFlag = CameraCapabilities.getBit(ability, 3);
            current_model.rs485Flag = CameraCapabilities.getBit(ability, 4);
            current_model.ioAlarmFlag = CameraCapabilities.getBit(ability, 5);
            current_model.onvifFlag = CameraCapabilities.getBit(ability, 6);
            current_model.p2pFlag = CameraCapabilities.getBit(ability, 7);
            current_model.wpsFlag = CameraCapabilities.getBit(ability, 8);
            current_model.audioFlag = CameraCapabilities.getBit(ability, 9);
            current_model.talkFlag = CameraCapabilities.getBit(ability, 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return current_model;
    }


    // 解析基站上电状态
    private EventBpiStatusChg parseBpiStatus(String data) {
        // Unlike parseAbilityModel, every key here is optional. isNull is true for an absent key
        // or a JSON null, and in that case the matching setter is skipped.
        if (data == null) {
            return null;
        }

        EventBpiStatusChg eventBpiStatusChg = new EventBpiStatusChg();
        try {
            JSONObject object = new JSONObject(data);
            if (!object.isNull("ch")) {
                eventBpiStatusChg.setCh(object.getInt("ch"));
            }
            if (!object.isNull("powerStatus")) {
                eventBpiStatusChg.setPower_status(object.getInt("powerStatus"));
            }
            if (!object.isNull("batteryLv")) {
                eventBpiStatusChg.setBattery_level(object.getInt("batteryLv"));
            }
            if (!object.isNull("wifiLv")) {
                eventBpiStatusChg.setWifi_level(object.getInt("wifiLv"));
            }
            if (!object.isNull("temperature")) {
                eventBpiStatusChg.setTemperature(object.getInt("temperature"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eventBpiStatusChg;
    }


    // 解析通道视频状态
    private EventVideoStateCHG parseVideoState(String eventStr) {
        if (eventStr == null) {
            return null;
        }

        EventVideoStateCHG videoState = new EventVideoStateCHG();
        try {
            JSONObject object = new JSONObject(eventStr);
            if (!object.isNull("rows")) {
                JSONArray jsonArray = object.getJSONArray("rows");
                // Each row describes one channel, and its channel value is the index into all
                // eight per-channel arrays of EventVideoStateCHG.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    int cn = jsonObject.getInt("channel");
                    // The index is checked against every array, so none of the writes below can go
                    // out of range even if the arrays differ in length. For example, channel 4
                    // with arrays of length 4 is logged and skipped, and later rows are still
                    // read.
                    if (cn < 0 || cn >= videoState.enCh.length || cn >= videoState.state.length
                            || cn >= videoState.battery_level.length || cn >= videoState.wifiLevel.length
                            || cn >= videoState.mac.length || cn >= videoState.name.length
                            || cn >= videoState.power_status.length || cn >= videoState.temperature.length) {
                        LogUtil.logError("BaseStationEventListHandler", "ERROR:invalid channel " + cn);
                        continue;
                    }

                    // Marks the channel as present in this event. Indexes that no row names keep
                    // their initial values.
                    videoState.enCh[cn] = 1;
                    // A key missing from a row throws JSONException, which the outer catch
                    // handles. That ends the loop, so rows after it are not read.
                    videoState.state[cn] = jsonObject.getInt("isOnline");
                    videoState.battery_level[cn] = jsonObject.getInt("batteryLevel");
                    videoState.wifiLevel[cn] = jsonObject.getInt("wifiLevel");
                    videoState.mac[cn] = jsonObject.getString("macAddr");

                    // 名称为 Base64 编码
                    try {
                        // Base64.decode throws IllegalArgumentException on bad input. It is caught
                        // here, so name[cn] keeps its previous value and the row's remaining
                        // fields are still read.
                        videoState.name[cn] = new String(Base64.decode(jsonObject.getString("name"), Base64.DEFAULT));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    videoState.power_status[cn] = jsonObject.getInt("powerStatus");
                    videoState.temperature[cn] = jsonObject.getInt("temperature");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoState;
    }
}
