/*
 * Queries the storage permission for a device and writes the outcome back onto the Device given to
 * the constructor, so the caller's own instance is updated as a side effect of parsing. The query
 * is carried by a URL key built from the device MAC, and getParams returns null.
 */
package app.request;

import com.zendevo.zendevo.base.Device;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

/**
 * 获取设备存储信息
 */
public class GetDeviceStorageRequest extends Response2 {
    private String key;
    private String entityName = "GetDeviceStorageEntity";
    /**
     * Kept so that parseResponse can set the allowable flag on the same instance.
     */
    private Device device;

    public GetDeviceStorageRequest(Device device) {
        super("GetDeviceStorageEntity", 0, 0);
        key = ApiUrls.getDevStorageInfo(device.getMacAddr());
        this.device = device;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            try {
                JSONObject data = result.getJSONObject("data");
                String ipcMac;
                int allowable, universalCode, unallowCode;

                if (!data.isNull("ipcMac")) {
                    ipcMac = data.getString("ipcMac");
                }

                if (!data.isNull("allowable")) {
                    allowable = data.getInt("allowable");
                } else {
                    // A missing allowable is taken as 0, which sets the device's allowable flag to
                    // false.
                    allowable = 0;
                }

                if (!data.isNull("universalCode")) {
                    universalCode = data.getInt("universalCode");
                }

                if (!data.isNull("unallowCode")) {
                    unallowCode = data.getInt("unallowCode");
                } else {
                    // A missing unallowCode becomes 0; it only reaches the caller when allowable
                    // is 1.
                    unallowCode = 0;
                }

                device.setAllowable(allowable == 1 ? true : false);

                // When allowable is 1 the method returns unallowCode, otherwise allowable itself.
                // For example, allowable 1 with unallowCode 3 returns 3, allowable 0 returns 0,
                // and allowable 2 returns 2 while still setting the flag false.
                return 1 == allowable ? unallowCode : allowable;

            } catch (Exception e){
                e.printStackTrace();
                LogUtil.logError(entityName,e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "permission.query_storage_info";
    }

    @Override
    public String getUrl() {
        return key;
    }
}
