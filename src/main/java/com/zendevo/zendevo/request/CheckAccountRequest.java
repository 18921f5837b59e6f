package com.zendevo.zendevo.request;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Looks the account up in one cloud zone (cn when cnZone) before a third-party sign-in is linked to it: 0 when it exists there and is active, R.string.s_account_not_activation when it exists but is not activated, 1 when it is not there; null on failure.
 */
public class CheckAccountRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public CheckAccountRequest(String userName, boolean cnZone) {
        super("CheckAccountEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "account.check");
        params.put("openId", Account.getInstance().getOpenID());
        params.put("userName", userName == null ? "" : userName);
        params.put("zone", cnZone ? "cn" : "com");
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
        if (data == null || !data.optBoolean("exists", false)) {
            return 1;
        }
        return data.optInt("status", 0) == 1 ? 0 : R.string.s_account_not_activation;
    }

    @Override
    public String getApiName() {
        return "account.check";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
