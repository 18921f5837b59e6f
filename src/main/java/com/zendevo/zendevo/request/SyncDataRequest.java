/*
 * Builds one gateway call from the service name and the account's open id. The answer is reduced
 * to 0 or null by isSuccess alone, and the response data is not read.
 */
package com.zendevo.zendevo.request;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Asks the cloud to sync the account's data after a third-party link; 0 on success, null otherwise.
 */
public class SyncDataRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public SyncDataRequest() {
        super("SyncDataEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "account.syncData");
        params.put("openId", Account.getInstance().getOpenID());

        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getHeaders() {
        // The query parameters are handed over as the request's headers.
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        return isSuccess(resultJson) ? 0 : null;
    }

    @Override
    public String getApiName() {
        return "account.syncData";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
