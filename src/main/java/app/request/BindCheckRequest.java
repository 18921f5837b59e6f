/*
 * Checks whether a device is already bound. The constructor fixes the URL from the device number
 * and no parameters are sent. parseResponse logs the reply as serialised by Gson, then returns the
 * raw JSONObject on success or null otherwise.
 */
package app.request;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class BindCheckRequest extends Response2{
    private String url;
    public BindCheckRequest(String deviceNo) {
        super("bindDeviceCheckIsBound", 0, 0);
        this.url = ApiUrls.bindDeviceCheckIsBoundUrl(deviceNo);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        String json = new Gson().toJson(result);
        LogUtil.logDebug("", "BindDeviceCheckIsBoundEntity getResponseValue=" + json);
        return isSuccess(result) ? result : null;
    }

    @Override
    public String getApiName() {
        return "bindDeviceCheckIsBound";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
