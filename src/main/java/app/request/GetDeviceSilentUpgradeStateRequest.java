/*
 * Reads one device's firmware silent-upgrade switch and returns it as a Boolean.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取单个设备的固件静默升级开关
 */
public class GetDeviceSilentUpgradeStateRequest extends Response2 {
    private String url;

    public GetDeviceSilentUpgradeStateRequest(String id) {
        super("GetDeviceSilentUpgradeStateEntity", 0, 0);
        url = ApiUrls.getDeviceSilentUpgradeStateUrl(id);
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logDebug("GetDeviceSilentUpgradeStateEntity", "GetDeviceSilentUpgradeStateEntity resultJson=" + resultJson.toString());
        // A failed reply and a missing data field both yield false, the same value as a switch
        // that is off, so callers cannot tell failure apart from off.
        if (isSuccess(resultJson) && !resultJson.isNull("data")) {
            try {
                return resultJson.getBoolean("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
