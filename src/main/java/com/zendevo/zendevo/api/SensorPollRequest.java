package com.zendevo.zendevo.api;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * The last report time of a sensor: its result is the reply's "data" array of {ivid, lastTime};
 * the details screen asks SensorDetailRequest again when lastTime moves.
 */
public class SensorPollRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public SensorPollRequest(String ivid) {
        super("SensorPollEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "iot_app.sensor_last_time");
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
        return isSuccess(resultJson) ? resultJson.optJSONArray("data") : null;
    }

    @Override
    public String getApiName() {
        return "iot_app.sensor_last_time";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
