/*
 * Fetches smart-switch data and applies it as a side effect. parseResponse matches each "data"
 * entry by MAC to a device that CommonUtils already knows, then rewrites that device's
 * supported-switch list and its need-smart-all-open flag. The return value carries no data, only 0
 * on success or null on failure.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

/**
 * Updates the smart switches of each known device from the response.
 */

public class GetAllSmartSwitchesRequest extends Response2 {
    private String logTag = "GetActivityCenterMsgEntity";

    private String url;

    public GetAllSmartSwitchesRequest() {
        super("get_all_smart_switch", 0, 0);
        url = ApiUrls.getAllSmartSwitchUrl();

    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            try {
                if (isSuccess(resultJson)) {
                    // "data" must be an array here; a missing key or another type throws, is
                    // logged, and yields null.
                    JSONArray jsonArray = resultJson.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Entries with no MAC, an empty MAC, or a MAC that matches no known device
                        // are skipped without error.
                        if (!jsonObject.isNull("mac")) {
                            String deviceMac = jsonObject.getString("mac");
                            if (!TextUtils.isEmpty(deviceMac)) {
                                Device device = CommonUtils.findDeviceByMac(deviceMac);
                                if (device != null) {
                                    // The list is cleared before "switches" is checked, so an
                                    // entry without "switches" leaves the device with no supported
                                    // switches and its need-smart-all-open flag unchanged.
                                    device.getSupportSmartSwitches().clear();
                                    if (!jsonObject.isNull("switches")) {
                                        JSONArray jsonSwitches = jsonObject.getJSONArray("switches");
                                        boolean needSmartAllOpen = false;
                                        for (int j = 0; j < jsonSwitches.length(); j++) {
                                            JSONObject json = jsonSwitches.getJSONObject(j);
                                            if (!json.isNull("initialized")) {
                                                // The flag becomes true as soon as any switch
                                                // reports initialized == 0 and then stays true, e.g.
                                                // values 1, 0, 1 give true, while 1, 1 or no values
                                                // give false.
                                                if (!needSmartAllOpen && json.getInt("initialized") == 0) {
                                                    needSmartAllOpen = true;
                                                }
                                            }
                                            // Names are appended in array order; a switch without
                                            // a name still counts toward the flag.
                                            if (!json.isNull("switchName")) {
                                                device.addSupportSmartSwitch(json.getString("switchName"));
                                            }

                                        }

                                        device.setNeedSmartAllOpen(needSmartAllOpen);
                                        LogUtil.logInfo(logTag, "GetAllSmartSwitchEntity device.mac = " + device.getMacAddr() + " device.setNeedSmartAllOpen = " + device.isNeedSmartAllOpen());
                                    }
                                }
                            }
                        }

                    }
                    // Devices updated before an exception keep their changes even though the call
                    // then returns null instead of 0.
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(logTag, e.getMessage());
            }
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "function_switch.get_all_smart_switch";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
