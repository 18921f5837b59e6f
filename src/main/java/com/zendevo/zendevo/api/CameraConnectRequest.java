package com.zendevo.zendevo.api;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Puts the camera with this IoT id into sensor pairing; its result is the pairing key (the text
 * of "data") that the add-sensor poll then sends, null on failure.
 */
public class CameraConnectRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public CameraConnectRequest(String ivid) {
        super("CameraConnectEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "iot_app.sensor_pair_start");
        params.put("openId", Account.getInstance().getOpenID());
        params.put("ivid", ivid == null ? "" : ivid);
        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getParams() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        return isSuccess(resultJson) ? resultJson.optString("data") : null;
    }

    @Override
    public String getApiName() {
        return "iot_app.sensor_pair_start";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
