/*
 * Builds the rename call in the constructor and hands its gateway parameters and URL to Response2.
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
 * Renames a family member (member management › save); 0 on success, null otherwise.
 */
public class UpdateMemberRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public UpdateMemberRequest(String userId, String name) {
        super("UpdateMemberEntity", 0, 0);
        Map params = new HashMap();
        params.put("service", "share-user.updateMember");
        params.put("openId", Account.getInstance().getOpenID());
        // The caller's userId goes out under the key memberId; null becomes an empty string.
        params.put("memberId", userId == null ? "" : userId);
        // An empty or null name is still sent, as an empty string, with no check here.
        params.put("name", name == null ? "" : name);
        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // Any reply that isSuccess rejects yields null, and the reply body is not read for
        // details.
        return isSuccess(resultJson) ? 0 : null;
    }

    @Override
    public String getApiName() {
        return "share-user.updateMember";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
