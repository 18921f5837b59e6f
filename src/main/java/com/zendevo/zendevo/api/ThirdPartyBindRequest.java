/*
 * Merges the caller's sign-in fields into the gateway parameters when built and hands that map and
 * URL to Response2.
 */
package com.zendevo.zendevo.api;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Links a third-party sign-in (thirdPartyType, thirdUserId, nickname, name, gender, head_img) to
 * the account; 0 on success, null otherwise.
 */
public class ThirdPartyBindRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public ThirdPartyBindRequest(Map<String, String> loginParams) {
        super("ThirdPartyBindEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "third-party.bind");
        params.put("openId", Account.getInstance().getOpenID());
        // Copied last, so a loginParams entry named service or openId replaces the value set
        // above; a null map throws NullPointerException here.
        params.putAll(loginParams);
        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getHeaders() {
        // Gives back the builder's map itself on each call, so a change a caller makes to it
        // carries into later reads.
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        return isSuccess(resultJson) ? 0 : null;
    }

    @Override
    public String getApiName() {
        return "third-party.bind";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
