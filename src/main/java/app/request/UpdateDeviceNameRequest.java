/*
 * Sends a device rename and, on success, copies the new name into the in-memory camera list. The
 * deviceId and newDevName fields keep the constructor arguments for parseResponse, which needs
 * them after the reply arrives.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import com.zendevo.zendevo.AppGlobals;

import java.util.Map;

import org.json.JSONObject;

/**
 * Renames one device; on success parseResponse also updates the matching entry in
 * AppGlobals.cameras.
 */
public class UpdateDeviceNameRequest extends Response2 {

    private HttpQueryBuilder spec;
    private String logTag = "UpdateDeviceNameEntity";
    /**
     * Stays null when the two-argument constructor is used. In that case parseResponse updates no
     * camera with a non-null id, because equals(null) is false.
     */
    private String deviceId;
    private String newDevName;

    public UpdateDeviceNameRequest(String deviceId, String newDevName, String continentCode) {
        super("UpdateDeviceName", 0, 0);
        this.deviceId = deviceId;
        this.newDevName = newDevName;
        LogUtil.logDebug(logTag, "UpdateDeviceNameEntity----newDevName>" + newDevName);
        spec = ApiUrls.updateName(deviceId, newDevName, continentCode, "");
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (null != resultJson) {
            LogUtil.logDebug(logTag, "UpdateDeviceNameEntity----newDevName>" + resultJson.toString());
        }
        if (isSuccess(resultJson)) {
            // A linear search by id that stops at the first match. A device that is not in the
            // list is simply not updated, and the method still returns 0.
            for (int index = 0; index < AppGlobals.cameras.size(); index++) {
                if (AppGlobals.cameras.get(index).getId().equals(deviceId)) {
                    AppGlobals.cameras.get(index).setDeviceName(newDevName);
                    break;
                }
            }
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "user_ipc_setting_v2_0.update_name";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }

    /**
     * Builds the rename without a device id. It passes the continent code as the fourth argument
     * of updateName with an empty third argument, the reverse of the three-argument constructor.
     */
    public UpdateDeviceNameRequest(String newDevName, String continentCode) {
        super("UpdateDeviceName", 0, 0);
        this.newDevName = newDevName;
        LogUtil.logDebug(logTag, "UpdateDeviceNameEntity----newDevName>" + newDevName);
        spec = ApiUrls.updateName("", newDevName, "", continentCode);
    }
}
