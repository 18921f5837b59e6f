/*
 * Looks up a device's product id by its device id. The id goes into a URL from
 * ApiUrls.buildIotProductByDeviceIdUrl, so getParams returns null. A successful reply with
 * non-null data yields that data as a string; anything else, including an exception while reading
 * it, gives null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取设备的productId
 */
public class GetIotProductByDeviceIdEntity extends Response2 {

    private String url;

    public GetIotProductByDeviceIdEntity(String deviceId) {
        super("getIotProductByDeviceId", 0, 0);
        url = ApiUrls.buildIotProductByDeviceIdUrl(deviceId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logDebug("TAG", "result=" + resultJson.toString());
        if (Response2.isSuccess(resultJson) && !resultJson.isNull("data")) {
            try {
                return resultJson.getString("data");
            } catch (Exception e) {
                return null;
            }
        }
        // error return null
        return null;
    }

    @Override
    public String getApiName() {
        return "getIotProductByDeviceId";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
