/*
 * Asks the server which devices have push subscriptions and records the answer on each matching
 * device. The constructor walks the camera, base station, NVR and gateway lists in AppGlobals and
 * joins their MAC addresses into one string built into the URL, so the query covers only the
 * devices known when the request is created. parseResponse reads each entry's "ipcMac" and
 * "subscribed" values, finds the device by MAC through CommonUtils and sets its subscribe-status
 * flag.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

public class PushSubscribeStatusRequest extends Response2 {
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        Device findDeviceByMac;
        Object obj = null;
        try {
            if (isSuccess(jSONObject)) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // A successful response with an empty array leaves every device untouched and
                // returns null rather than 0.
                if (jSONArray != null && jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // opt returns the raw element, so a non-object entry makes the cast throw,
                        // and so does an entry missing "ipcMac" or "subscribed". The catch then
                        // ends the loop and returns null, but updates already made to earlier
                        // devices remain.
                        JSONObject jSONObject2 = (JSONObject) jSONArray.opt(i);
                        String string = jSONObject2.getString("ipcMac");
                        boolean z = jSONObject2.getBoolean("subscribed");
                        // Empty MACs, or MACs that match no known device, are skipped without
                        // failing the batch.
                        if (!TextUtils.isEmpty(string) && (findDeviceByMac = CommonUtils.findDeviceByMac(string)) != null) {
                            findDeviceByMac.setHasGetPushScribeStatus(z);
                        }
                    }
                    // 0 is reached only after every element of the array has been processed.
                    obj = Integer.valueOf(0);
                }
            }
        } catch (Exception e) {
            LogUtil.logError("GetPushSubscribeStatusEntity", e.getMessage());
        }
        return obj;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getMethod() {
        return "push.subscribe_status";
    }

    public PushSubscribeStatusRequest() {
        super("GetPushSubscribeStatusEntity", 0, 0);
        // Collects the MAC addresses of all known devices, separated by "|"
        StringBuilder sb = new StringBuilder();
        Iterator it = AppGlobals.cameras.iterator();
        while (it.hasNext()) {
            Camera camera = (Camera) it.next();
            if (!TextUtils.isEmpty(camera.getMacAddr())) {
                sb.append(camera.getMacAddr());
                sb.append("|");
            }
        }
        Iterator it2 = AppGlobals.baseStations.iterator();
        while (it2.hasNext()) {
            BaseStation baseStation = (BaseStation) it2.next();
            if (!TextUtils.isEmpty(baseStation.getMacAddr())) {
                sb.append(baseStation.getMacAddr());
                sb.append("|");
            }
        }
        Iterator it3 = AppGlobals.nvrs.iterator();
        while (it3.hasNext()) {
            NVR nvr = (NVR) it3.next();
            // For these NVRs the MACs of the attached IPCs are sent instead of the NVR's own
            if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                // An NVR that passes the uid check but has no IPC list contributes nothing to the
                // string.
                if (nvr.getNvripcInfos() != null) {
                    Iterator it4 = nvr.getNvripcInfos().iterator();
                    while (it4.hasNext()) {
                        NVRIPCInfo nVRIPCInfo = (NVRIPCInfo) it4.next();
                        if (!TextUtils.isEmpty(nVRIPCInfo.getMacAddr())) {
                            sb.append(nVRIPCInfo.getMacAddr());
                            sb.append("|");
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(nvr.getMacAddr())) {
                sb.append(nvr.getMacAddr());
                sb.append("|");
            }
        }
        Iterator it5 = AppGlobals.gateways.iterator();
        while (it5.hasNext()) {
            Gateway gateway = (Gateway) it5.next();
            if (!TextUtils.isEmpty(gateway.getMacAddr())) {
                sb.append(gateway.getMacAddr());
                sb.append("|");
            }
        }
        this.url = ApiUrls.pushSubscribeStatusUrl(sb.toString());
    }
}
