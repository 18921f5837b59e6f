package com.zendevo.zendevo.api;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Asks whether a sensor has paired with the camera under the key from CameraConnectRequest. Its
 * result is the reply's "data" object: "result" true with the new sensor's IoT id in "data", or
 * false with the id of a sensor added before. Fails while no sensor has answered yet.
 */
public class AddSensorRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public AddSensorRequest(String cameraIvid, String key) {
        super("AddSensorEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "iot_app.sensor_pair_result");
        params.put("openId", Account.getInstance().getOpenID());
        params.put("ivid", cameraIvid == null ? "" : cameraIvid);
        params.put("key", key == null ? "" : key);
        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getParams() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        return isSuccess(resultJson) ? resultJson.optJSONObject("data") : null;
    }

    @Override
    public String getApiName() {
        return "iot_app.sensor_pair_result";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
