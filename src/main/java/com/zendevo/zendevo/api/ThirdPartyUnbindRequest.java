/*
 * Builds the unbind call from one sign-in type in the constructor and hands its gateway parameters
 * and URL to Response2.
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
 * Unlinks the third-party sign-in of the given type (1 QQ, 2 Weibo, 4 WeChat, 102 Twitter) from
 * the account; 0 on success, null otherwise.
 */
public class ThirdPartyUnbindRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public ThirdPartyUnbindRequest(String thirdPartyType) {
        super("ThirdPartyUnbindEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "third-party.unbind");
        params.put("openId", Account.getInstance().getOpenID());
        // The type goes out as the caller's string, e.g. "4" for WeChat, unchanged; null becomes
        // an empty string so the key is still present.
        params.put("thirdPartyType", thirdPartyType == null ? "" : thirdPartyType);
        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // The result is the boxed Integer 0, not a Boolean, so callers test for null rather than
        // for true.
        return isSuccess(resultJson) ? 0 : null;
    }

    @Override
    public String getApiName() {
        return "third-party.unbind";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
