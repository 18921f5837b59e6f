package com.zendevo.zendevo.request;

import android.content.Context;
import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Links the stored third-party sign-in (bindInfo, with userName and password of the account) to an account of the given zone. The answer is whether the account still needs activation (Boolean), null on failure.
 */
public class BindAccountRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public BindAccountRequest(Context context, HashMap<String, String> bindInfo, String zoneName) {
        super("BindAccountEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "third-party.bindAccount");
        params.put("openId", Account.getInstance().getOpenID());
        params.putAll(bindInfo);
        params.put("zone", zoneName == null ? "" : zoneName);
        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (!isSuccess(resultJson)) {
            return null;
        }
        JSONObject data = resultJson.optJSONObject("data");
        return data != null && data.optBoolean("needActivate", false);
    }

    @Override
    public String getApiName() {
        return "third-party.bindAccount";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
