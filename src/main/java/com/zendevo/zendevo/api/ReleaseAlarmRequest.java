package com.zendevo.zendevo.api;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Sends a control code to an IoT device (the smoke sensor's "17" silences its alarm); its result
 * is Boolean.TRUE when the cloud took it, null otherwise.
 */
public class ReleaseAlarmRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public ReleaseAlarmRequest(String ivid, String control) {
        super("ReleaseAlarmEntity", 0, 0);
        spec = ApiUrls.createSetDevControlRequest(ivid, control);
    }

    @Override
    public Map getParams() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        return isSuccess(resultJson) ? Boolean.TRUE : null;
    }

    @Override
    public String getApiName() {
        return "iot_app.set_dev_control";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
