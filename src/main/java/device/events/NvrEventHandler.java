/*
 * Receives byte payloads from the polling thread, splits off the NVR MAC address appended after
 * the separator, and passes each known message code to every registered listener while holding the
 * listener-list lock. Code 89 reports a handle change and 2063 passes the raw event text. Code
 * 42020 carries an IPC list, which is parsed from JSON, merged with stored product info and saved
 * on the matching NVR. Code 42070 carries a channel and a value. The device field is only stored
 * here; the polling thread reads it to choose what to poll.
 */
package device.events;

import app.log.LogUtil;
import app.util.CommonUtils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class NvrEventHandler extends Handler {
    /**
     * Holds EventListener2 objects; every add, remove and dispatch happens while synchronized on
     * this list.
     */
    private final ArrayList listeners = new ArrayList();
    private Device device;

    /**
     * Accepts two JSON shapes: an ipcListInfo array, where the listed fields are required, or a
     * rows array, where every field is optional. Null input gives null, and an object with neither
     * key gives an empty list.
     */
    private ArrayList<NVRIPCInfo> parseIpcList(String data) {
        if (data == null) {
            return null;
        }
        ArrayList<NVRIPCInfo> ipcInfos = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            if (!json.isNull("ipcListInfo")) {
                JSONArray ipcArray = json.getJSONArray("ipcListInfo");
                for (int i = 0; i < ipcArray.length(); i++) {
                    JSONObject ipcJson = ipcArray.getJSONObject(i);
                    NVRIPCInfo ipc = new NVRIPCInfo();
                    ipc.channel = ipcJson.getInt("channel");
                    ipc.ip = ipcJson.getString("ip");
                    ipc.appVer = ipcJson.getString("appVer");
                    ipc.sysVer = ipcJson.getString("sysVer");
                    ipc.macAddr = ipcJson.getString("macAddr");
                    // Entries whose MAC is empty or the literal unknow are skipped before devName
                    // and isOnLine are read, so those keys need not exist on skipped entries.
                    if (!TextUtils.isEmpty(ipc.macAddr) && !"unknow".equals(ipc.macAddr)) {
                        String deviceName = ipcJson.getString("devName");
                        // The name is Base64-decoded only when CommonUtils accepts it; otherwise
                        // the raw string becomes the name. The decoded bytes are turned into text
                        // with the platform default charset.
                        if (!TextUtils.isEmpty(deviceName) && CommonUtils.isPrintableBase64(deviceName)) {
                            deviceName = new String(Base64.decode(deviceName, 0));
                        }
                        ipc.setDeviceName(deviceName);
                        // This shape reads the key isOnLine, while the rows shape reads isOnline.
                        ipc.isOnline = ipcJson.getInt("isOnLine");
                        if (!ipcJson.isNull("devType")) {
                            ipc.devType = ipcJson.getInt("devType");
                        }
                        ipcInfos.add(ipc);
                    }
                }
            } else {
                // In the rows shape every entry is kept, even one without a MAC, and absent keys
                // leave the fields as a new NVRIPCInfo has them.
                int i2 = 0;
                if (!json.isNull("rows")) {
                    JSONArray ipcArray2 = json.getJSONArray("rows");
                    while (i2 < ipcArray2.length()) {
                        JSONObject ipcJson2 = ipcArray2.getJSONObject(i2);
                        NVRIPCInfo ipc2 = new NVRIPCInfo();
                        if (!ipcJson2.isNull("channel")) {
                            ipc2.channel = ipcJson2.getInt("channel");
                        }
                        if (!ipcJson2.isNull("appVer")) {
                            ipc2.appVer = ipcJson2.getString("appVer");
                        }
                        if (!ipcJson2.isNull("sysVer")) {
                            ipc2.sysVer = ipcJson2.getString("sysVer");
                        }
                        if (!ipcJson2.isNull("macAddr")) {
                            ipc2.macAddr = ipcJson2.getString("macAddr");
                        }
                        if (!ipcJson2.isNull("channel")) {
                            ipc2.channel = ipcJson2.getInt("channel");
                        }
                        if (!ipcJson2.isNull("isOnline")) {
                            ipc2.isOnline = ipcJson2.getInt("isOnline");
                        }
                        if (!ipcJson2.isNull("batteryLevel")) {
                            ipc2.batteryLevel = ipcJson2.getInt("batteryLevel");
                        }
                        if (!ipcJson2.isNull("powerStatus")) {
                            ipc2.powerStatus = ipcJson2.getInt("powerStatus");
                        }
                        if (!ipcJson2.isNull("protocol")) {
                            ipc2.protocol = ipcJson2.getInt("protocol");
                        }
                        if (!ipcJson2.isNull("temperature")) {
                            ipc2.temperature = ipcJson2.getInt("temperature");
                        }
                        if (!ipcJson2.isNull("workState")) {
                            ipc2.workState = ipcJson2.getInt("workState");
                        }
                        if (!ipcJson2.isNull("wifiLevel")) {
                            ipc2.wifiLevel = ipcJson2.getInt("wifiLevel");
                        }
                        if (!ipcJson2.isNull("devType")) {
                            ipc2.devType = ipcJson2.getInt("devType");
                        }
                        ipcInfos.add(ipc2);
                        i2++;
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed field ends parsing, and null is returned rather than a partial list.
            e.printStackTrace();
            return null;
        }
        return ipcInfos;
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per message;
     * removeListener removes one occurrence at a time.
     */
    void addListener(EventListener2 listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    Device getDevice() {
        return this.device;
    }

    void removeListener(EventListener2 listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Stores the device that the polling thread reads through getDevice to choose between polling
     * one device and polling all NVRs.
     */
    void setDevice(Device device2) {
        this.device = device2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        synchronized (this.listeners) {
            // msg.obj must be a byte array; a missing or empty payload is logged and dropped.
            byte[] eventData = (byte[]) msg.obj;
            if (eventData == null || eventData.length <= 0) {
                LogUtil.logError("DeviceEventListHandler", "ERROR:invalid FosEvent_Data");
                return;
            }
            String data = new String(eventData);
            String macAddr = "";
            // Payload and MAC address are joined by this separator
            String[] split = data.split("@##@##@");
            // Only an exact two-part split is used. For example, "abc@##@##@AA" gives the payload
            // "abc" and the MAC "AA", while text with no separator stays whole as the payload with
            // an empty MAC.
            if (split.length == 2) {
                eventData = split[0].getBytes();
                macAddr = split[1];
            }
            // Checked again because a message such as "@##@##@AA" splits into an empty payload;
            // such messages are dropped without logging.
            if (eventData.length != 0) {
                LogUtil.logInfo("DeviceEventListHandler", "eventData.id=====" + msg.what + ",macAddr=" + macAddr + ",data====" + new String(eventData));
                int channelID;
                int value;
                switch (msg.what) {
                    case 89:
                        // The indexed loop re-reads size on each pass, so a listener added from a
                        // callback on this thread, where the lock is reentrant, also receives the
                        // current message.
                        for (int i = 0; i < this.listeners.size(); i++) {
                            if (this.listeners.get(i) != null) {
                                ((EventListener2) this.listeners.get(i)).onHandleChanged(macAddr);
                            }
                        }
                        return;
                    // Listeners get the payload text unchanged.
                    case 2063:
                        for (int i2 = 0; i2 < this.listeners.size(); i2++) {
                            if (this.listeners.get(i2) != null) {
                                ((EventListener2) this.listeners.get(i2)).onEventData(new String(eventData));
                            }
                        }
                        return;
                    case 42020:
                        // The list is null when the message is malformed; such messages are
                        // dropped so the stored list is kept.
                        ArrayList<NVRIPCInfo> ipcInfos = parseIpcList(new String(eventData));
                        if (ipcInfos == null) {
                            return;
                        }
                        // The stored NVR is looked up only when a MAC came with the message;
                        // without one, the list still reaches listeners but is saved nowhere.
                        NVR tNVR = null;
                        if (!TextUtils.isEmpty(macAddr)) {
                            tNVR = CommonUtils.findNvrByMac(macAddr);
                        }
                        // For an NVR whose uid is not a valid cloud UID and which already holds
                        // IPC entries, each new entry copies the product info stored for its
                        // channel, because parsing never sets it.
                        if (!(tNVR == null || CommonUtils.isValidCloudUid(tNVR.getUid()) || tNVR.getNvripcInfos().isEmpty())) {
                            for (NVRIPCInfo ipc : ipcInfos) {
                                if (!(tNVR.getNVRIPCInfo(ipc.channel) == null || tNVR.getNVRIPCInfo(ipc.channel).getProductAllInfo() == null)) {
                                    ipc.setProductAllInfo(tNVR.getNVRIPCInfo(ipc.channel).getProductAllInfo());
                                }
                            }
                        }
                        // Only such non-cloud NVRs have their list replaced; a cloud-UID NVR keeps
                        // its previous list.
                        if (tNVR != null && !CommonUtils.isValidCloudUid(tNVR.getUid())) {
                            tNVR.setNvripcInfos(ipcInfos);
                        }
                        for (int i3 = 0; i3 < this.listeners.size(); i3++) {
                            if (this.listeners.get(i3) != null) {
                                ((EventListener2) this.listeners.get(i3)).onIpcListReceived(ipcInfos, macAddr);
                            }
                        }
                        return;
                    // A missing channel or value becomes 0, and invalid JSON or a non-integer
                    // channel sets both to 0, so the message is still sent. For example,
                    // {"channel":3} yields channel 3 and value 0.
                    case 42070:
                        try {
                            JSONObject jsonObject = new JSONObject(new String(eventData));
                            channelID = 0;
                            if (!jsonObject.isNull("channel")) {
                                channelID = jsonObject.getInt("channel");
                            }
                            // A separate catch lets a non-integer value fall back to 0 while the
                            // parsed channel is kept.
                            try {
                                if (!jsonObject.isNull("value")) {
                                    value = jsonObject.getInt("value");
                                } else {
                                    value = 0;
                                }
                            } catch (JSONException e) {
                                value = 0;
                            }
                        } catch (JSONException e) {
                            channelID = 0;
                            value = 0;
                        }
                        for (int i4 = 0; i4 < this.listeners.size(); i4++) {
                            if (this.listeners.get(i4) != null) {
                                ((EventListener2) this.listeners.get(i4)).onChannelValueChanged(value, channelID, macAddr);
                            }
                        }
                        return;
                    // Other message codes are ignored.
                    default:
                        return;
                }
            } else {
                return;
            }
        }
    }
}
